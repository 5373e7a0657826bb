/*
 * Stores password, tel and email as given by the setters; each getter passes its field through
 * BaseUtils.getString, so a read returns that call's result rather than the raw stored value.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

public class AccountInfoB {
    private String password;
    private String tel;
    private String email;

    public String getPassword() {
        return BaseUtils.getString(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTel() {
        return BaseUtils.getString(tel);
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return BaseUtils.getString(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
