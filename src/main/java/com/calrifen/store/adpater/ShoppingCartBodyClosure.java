/*
 * Closure given to UserLoginGuardAspect's around advice. When the advice proceeds, run unpacks the
 * listener, the view and the join point and calls the cart click body that sends the add request.
 */
package com.calrifen.store.adpater;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShoppingCartBodyClosure extends AroundClosure {
    public ShoppingCartBodyClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoppingCartClickListener.onClickBody((ShoppingCartClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
