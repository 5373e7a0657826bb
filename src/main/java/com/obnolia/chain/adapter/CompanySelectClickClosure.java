/*
 * Stores the listener, the clicked view and the join point as its state array; run ignores its
 * argument and passes those three, in that order, to CompanySelectClickListener's click body.
 */
package com.obnolia.chain.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CompanySelectClickClosure extends AroundClosure {

    public CompanySelectClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CompanySelectClickListener._handleClick_aroundBody1((CompanySelectClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
