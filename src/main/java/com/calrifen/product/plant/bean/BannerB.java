/*
 * Holds one banner's image url, its link target and an int action code that decides what a tap
 * does.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * One banner: image url, link href and the action (1 opens href).
 */
public class BannerB implements Serializable {
    private String url;
    private String href;
    /**
     * Action code; 0 if it is never set, which is not the value that opens href.
     */
    private int action;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
