package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * Answer of the search-tips request (HttpDefine.SEARCH_TIPS). No screen reads a field of it yet.
 */
public class SearchTipsBean implements Serializable {
}
