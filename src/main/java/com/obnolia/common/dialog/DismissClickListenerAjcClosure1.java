/*
 * Holds the listener, view and join point as state so that run() can pass them to
 * DismissClickListener.handleClick; the args given to run are not used.
 */
package com.obnolia.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissClickListenerAjcClosure1 extends AroundClosure {
    public DismissClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        DismissClickListener.handleClick((DismissClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
