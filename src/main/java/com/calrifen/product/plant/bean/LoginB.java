package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * Answer to sending a verification code: the uuid that goes back with the code.
 */
public class LoginB implements Serializable {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
