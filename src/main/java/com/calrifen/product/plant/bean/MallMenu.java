/*
 * Declares an empty public class with no fields or methods.
 */
package com.calrifen.product.plant.bean;

public class MallMenu {
}
