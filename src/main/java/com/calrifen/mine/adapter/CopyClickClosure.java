/*
 * Fits the copy-button click to AspectJ's around-closure contract: when the advice proceeds, run
 * unpacks the listener, view and join point that onClick stored and calls the copy body.
 */
package com.calrifen.mine.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CopyClickClosure extends AroundClosure {
    public CopyClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        CopyClickListener.onClick_aroundBody0((CopyClickListener)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
        return null;
    }
}
