/*
 * Carries three strings that a form sets and a request reads: the phone, the code the user typed,
 * and the uuid that goes with that code.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;

/**
 * A phone number with the code sent to it, for checkTelCode.
 */
public class TelCodeB extends BasePlant {
    private String tel;
    private String code;
    /**
     * Sent back unchanged together with code; this class neither creates nor checks it.
     */
    private String uuid;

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
}
