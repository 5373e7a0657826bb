/*
 * An around closure whose run unpacks the stored activity, view and join point array, calls
 * RegisterActivity.onClickBody, and always returns null.
 */
package com.obnolia.chain;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterActivityAjcClosure1 extends AroundClosure {
    public RegisterActivityAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RegisterActivity.onClickBody((RegisterActivity) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
