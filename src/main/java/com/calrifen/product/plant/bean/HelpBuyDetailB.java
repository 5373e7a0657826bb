package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * Detail of one help-buy entry (sale/helpBuy detail). No screen reads a field of it yet.
 */
public class HelpBuyDetailB implements Serializable {
}
