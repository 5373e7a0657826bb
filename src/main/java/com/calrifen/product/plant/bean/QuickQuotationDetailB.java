package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * One row of a forwarded / invited quotation (QuickQuotationDetailP.list). No screen reads a field of it yet.
 */
public class QuickQuotationDetailB implements Serializable {
}
