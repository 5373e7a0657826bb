package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * Target of a filter link: the page url goToPage opens.
 */
public class FilterB implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
