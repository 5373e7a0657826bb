package com.calrifen.store.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure handed to SingleClickAspect. run forwards the stored listener, view and join point to
 * ConfirmOrderActivity$4.onClickBody.
 */
public class ConfirmOrderActivity$4$AjcClosure1 extends AroundClosure {
    public ConfirmOrderActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfirmOrderActivity$4.onClickBody((ConfirmOrderActivity$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
