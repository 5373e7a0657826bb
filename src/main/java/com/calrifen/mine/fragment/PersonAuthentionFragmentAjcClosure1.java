/*
 * Runs the click body for SingleClickAspect: when invoked, it unpacks the fragment, view and join
 * point that onClick packed, in that order, and calls onClick_aroundBody0.
 */
package com.calrifen.mine.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonAuthentionFragmentAjcClosure1 extends AroundClosure {
    public PersonAuthentionFragmentAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonAuthentionFragment.onClick_aroundBody0((PersonAuthentionFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
