/*
 * Keeps the activity, the clicked view and the join point in its state array; run passes them to
 * ConfirmOrderActivity.onClickBody in that order and returns null.
 */
package com.calrifen.store.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmOrderActivityAjcClosure1 extends AroundClosure {
    public ConfirmOrderActivityAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfirmOrderActivity.onClickBody((ConfirmOrderActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
