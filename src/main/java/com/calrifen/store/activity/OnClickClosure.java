/*
 * Holds the activity, clicked view and join point as closure state, so when the SingleClick advice
 * proceeds, run hands them to APartyActivity.onClickBody.
 */
package com.calrifen.store.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        APartyActivity.onClickBody((APartyActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
