/*
 * Fits the row click to AspectJ's around-closure contract: when the advice proceeds, run unpacks
 * the listener, view and join point that onClick stored and calls the click body.
 */
package com.calrifen.mine.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        ItemClickListener.onClick_aroundBody0((ItemClickListener)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
        return null;
    }
}
