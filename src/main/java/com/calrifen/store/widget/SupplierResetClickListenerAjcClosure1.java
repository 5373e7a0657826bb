/*
 * Closure the single-click aspect runs for the reset tap; it unpacks listener, view and join point
 * from its state, in the order onClick stored them, and calls onClickBody.
 */
package com.calrifen.store.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplierResetClickListenerAjcClosure1 extends AroundClosure {
    public SupplierResetClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplierResetClickListener.onClickBody((SupplierResetClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
