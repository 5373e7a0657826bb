package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * Whether the other user's application to join the company has been handled.
 */
public class ApplyStateB implements Serializable {
    private boolean done;

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
