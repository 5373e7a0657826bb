/*
 * Serializable event payload that carries a single integer state, with a plain getter and setter.
 */
package com.obnolia.common.base.model.eventBus;

import java.io.Serializable;

/**
 * 筛选产品界面，市场交易界面刷新
 *
 */
public class PickUpAndSellProductScreen implements Serializable {

    int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
