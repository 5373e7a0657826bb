/*
 * Carries the activity, clicked view and join point from onClick so that SingleClickAspect can run
 * the click logic later.
 */
package com.calrifen.mine.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddCompanyClickClosure extends AroundClosure {
    public AddCompanyClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Ignores args and unpacks state in the order onClick built it.
        AddCompanyActivity.onClickAroundBody((AddCompanyActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
