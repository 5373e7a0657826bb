package com.calrifen.store.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure handed to SingleClickAspect. run forwards the stored listener, view and join point to
 * AddressClickListener.onClickBody.
 */
public class AddressClickListenerAjcClosure1 extends AroundClosure {
    public AddressClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddressClickListener.onClickBody((AddressClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
