/*
 * A form that wraps a single capacity detail object, storing it and returning it as given without
 * any checks.
 */
package com.calrifen.product.plant.form;

import com.obnolia.common.base.model.Form;
import com.calrifen.product.plant.CapacityDetailP;

public class ReleaseCapacityForm extends Form {

    private CapacityDetailP capacityDetailP;

    public CapacityDetailP getCapacityDetailP() {
        return capacityDetailP;
    }

    public void setCapacityDetailP(CapacityDetailP capacityDetailP) {
        this.capacityDetailP = capacityDetailP;
    }
}
