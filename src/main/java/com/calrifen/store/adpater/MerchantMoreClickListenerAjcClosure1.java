/*
 * Closure given to SingleClickAspect for the merchant "more" click. run ignores its argument and
 * calls MerchantMoreClickListener.performClick with the listener, view and join point stored at
 * construction, in that order.
 */
package com.calrifen.store.adpater;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 单点击事件
 */
public class MerchantMoreClickListenerAjcClosure1 extends AroundClosure {
    public MerchantMoreClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MerchantMoreClickListener.performClick((MerchantMoreClickListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
