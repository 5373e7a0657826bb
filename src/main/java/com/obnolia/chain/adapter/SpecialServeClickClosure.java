/*
 * Stores the listener, the view and the join point as state, and run passes those three in that
 * order to SpecialServeClickListener's click body, ignoring its argument.
 */
package com.obnolia.chain.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpecialServeClickClosure extends AroundClosure {

    public SpecialServeClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpecialServeClickListener._handleClick_aroundBody1((SpecialServeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
