/*
 * Declares a bean type with no fields or methods of its own.
 */
package com.calrifen.product.plant.bean;

public class ProductSelectB {
}
