/*
 * Declares an empty type with no fields or methods, so an instance carries no data.
 */
package com.calrifen.product.plant.bean;

public class SupplyAllBean {
}
