package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * A mailbox binding step: the mail, the code sent, its uuid, and the step code of the old-mail check.
 */
public class BindMailB implements Serializable {
    private String email;
    private String code;
    private String uuid;
    private String stepCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
