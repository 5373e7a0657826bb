/*
 * Wraps one UserSimpleB; getUser returns null until setUser is called.
 */
package com.calrifen.product.plant;

import com.calrifen.product.plant.bean.UserSimpleB;

public class UserSimpleP {

    private UserSimpleB user;

    public UserSimpleB getUser() {
        return user;
    }

    public void setUser(UserSimpleB user) {
        this.user = user;
    }
}
