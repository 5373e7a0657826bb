/*
 * Unpacks the listener, clicked view and join point from the state array, in the order
 * ApplyClickListener.onClick packs them, and passes them to onClickBody; run always returns null.
 */
package com.calrifen.mine.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyClickClosure extends AroundClosure {
    public ApplyClickClosure(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] sharedState) {
        Object[] state = this.state;
        ApplyClickListener listener = (ApplyClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ApplyClickListener.onClickBody(listener, view, joinPoint);
        return null;
    }
}
