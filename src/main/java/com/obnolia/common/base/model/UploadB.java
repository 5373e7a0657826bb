package com.obnolia.common.base.model;

import java.io.Serializable;

/**
 * A file on the server: the id the forms send back and the URL it is shown from.
 */
public class UploadB implements Serializable {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UploadB{id='" + id + "', url='" + url + "'}";
    }
}
