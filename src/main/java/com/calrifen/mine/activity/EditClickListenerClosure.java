/*
 * Carries the listener, clicked view and join point from EditClickListener.onClick so that the
 * aspect can run the click body.
 */
package com.calrifen.mine.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditClickListenerClosure extends AroundClosure {
    public EditClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Ignores args and unpacks state in the order onClick built it.
        EditClickListener.onClickAroundBody((EditClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
