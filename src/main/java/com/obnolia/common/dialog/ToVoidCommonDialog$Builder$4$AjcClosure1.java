package com.obnolia.common.dialog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ToVoidCommonDialog$Builder$4's click body when SingleClickAspect proceeds with this
 * closure.
 */
public class ToVoidCommonDialog$Builder$4$AjcClosure1 extends AroundClosure {
    public ToVoidCommonDialog$Builder$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        // Slots are fixed by the caller: target, view, join point.
        Object[] state = ((Object[]) this.state);
        ToVoidCommonDialog$Builder$4.onClickBody((com.obnolia.common.dialog.ToVoidCommonDialog$Builder$4) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
