/*
 * Closure that the cart click listener gives to SingleClickAspect's around advice. Proceeding
 * calls onClickGuardedBody, which wraps the request in the login-guard aspect.
 */
package com.calrifen.store.adpater;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShoppingCartGuardClosure extends AroundClosure {
    public ShoppingCartGuardClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoppingCartClickListener.onClickGuardedBody((ShoppingCartClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
