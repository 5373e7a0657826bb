/*
 * Carries the listener, the view and the join point into SingleClickAspect's around advice. When
 * the advice proceeds, run unpacks them in that order and calls the row click body.
 */
package com.calrifen.store.adpater;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PotItemClickClosure extends AroundClosure {
    public PotItemClickClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        PotItemClickListener.onClickBody((PotItemClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
