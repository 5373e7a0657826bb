/*
 * Holds the activity, the clicked view and the join point in its state array, so SingleClickAspect
 * can proceed by calling OrderDetailsActivity.onClickAround.
 */
package com.calrifen.mine.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderDetailsActivityAjcClosure1 extends AroundClosure {
    public OrderDetailsActivityAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OrderDetailsActivity.onClickAround((OrderDetailsActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
