/*
 * Carries one DeleteClickListener click into the around advice; run unpacks listener, view and
 * join point and calls handleClick.
 */
package com.calrifen.store.adpater;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteClickListenerAjcClosure1 extends AroundClosure {
    public DeleteClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteClickListener.handleClick((DeleteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
