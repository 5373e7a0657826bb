/*
 * A form that carries one address together with a mode, ADD or EDIT, telling whether the address
 * is being added or edited.
 */
package com.calrifen.product.plant.form;

import com.obnolia.common.base.model.Form;
import com.calrifen.product.plant.bean.AddressB;

public class AddAddressForm extends Form {
    public final static int ADD = 1;
    public final static int EDIT = 2;

    private AddressB addressB;
    private int type;

    /**
     * The mode is stored as given; nothing checks that it equals ADD or EDIT.
     */
    public AddAddressForm(int type) {
        this.type = type;
    }

    public AddressB getAddressB() {
        return addressB;
    }

    public void setAddressB(AddressB addressB) {
        this.addressB = addressB;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
