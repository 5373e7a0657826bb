package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * Login of the chat (IM) account: uid and pass.
 */
public class HxB implements Serializable {
    private String uid;
    private String pass;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
