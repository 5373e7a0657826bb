/*
 * Carries one DetailClickListener click into the around advice; run calls handleClick with the
 * listener, view and join point stored at construction.
 */
package com.calrifen.store.adpater;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailClickListenerAjcClosure1 extends AroundClosure {
    public DetailClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DetailClickListener.handleClick((DetailClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
