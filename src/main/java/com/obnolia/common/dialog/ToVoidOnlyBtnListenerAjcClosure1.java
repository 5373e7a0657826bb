/*
 * Packs an intercepted click's arguments for around advice, which resumes the click body by
 * calling run.
 */
package com.obnolia.common.dialog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ToVoidOnlyBtnListener's click body when SingleClickAspect proceeds with this
 * closure.
 */
public class ToVoidOnlyBtnListenerAjcClosure1 extends AroundClosure {
    public ToVoidOnlyBtnListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ToVoidOnlyBtnListener.onClickBody((com.obnolia.common.dialog.ToVoidOnlyBtnListener) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        // The click body returns nothing, so proceeding through this closure yields null.
        return null;
    }
}
