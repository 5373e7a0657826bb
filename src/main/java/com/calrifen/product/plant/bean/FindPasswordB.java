/*
 * Carries the five values of a password reset: phone, new password, the code that was sent and its
 * uuid, and an int check type.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * A password reset as findPassword sends it.
 */
public class FindPasswordB implements Serializable {
    private String tel;
    /**
     * New password as given; nothing in this class checks it or transforms it.
     */
    private String newPass;
    private String code;
    private String uuid;
    /**
     * Which check is used, as an int code; 0 until set.
     */
    private int checkType;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNewPass() {
        return newPass;
    }

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }
}
