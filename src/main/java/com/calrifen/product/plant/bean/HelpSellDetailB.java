package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * Detail of one help-sell entry (sale/helpSell detail). No screen reads a field of it yet.
 */
public class HelpSellDetailB implements Serializable {
}
