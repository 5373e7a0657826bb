package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * A delivery option chosen for one shop; its id goes into the order.
 */
public class DeliveryB implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
