/*
 * Wraps one tel string. toString puts it in quotes after the class name, so a tel of 123 prints as
 * ServiceTelResponse{tel='123'}, and a null tel prints as tel='null'.
 */
package com.calrifen.product.plant.bean;

public class ServiceTelResponse {


    private String tel;

    @Override
    public String toString() {
        return "ServiceTelResponse{" +
                "tel='" + tel + '\'' +
                '}';
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
