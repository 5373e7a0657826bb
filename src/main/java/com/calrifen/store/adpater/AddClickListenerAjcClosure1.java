/*
 * Hands one AddClickListener click to SingleClickAspect's around advice, and runs its handleClick
 * when invoked.
 */
package com.calrifen.store.adpater;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddClickListenerAjcClosure1 extends AroundClosure {
    public AddClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order 0, 1, 2 must match the array built in AddClickListener.onClick.
        AddClickListener.handleClick((AddClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
