package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * A phone (re)binding step: the code sent, its uuid, the phone, and the step code of the old-phone check.
 */
public class BindPhoneB implements Serializable {
    private String tel;
    private String code;
    private String uuid;
    private String stepCode;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public String getStepCode() {
        return stepCode;
    }

    public void setStepCode(String stepCode) {
        this.stepCode = stepCode;
    }
}
