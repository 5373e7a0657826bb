/*
 * Carries the saved arguments of one SingleClickListener click so SingleClickAspect's around
 * advice can run onClickBody later through run.
 */
package com.calrifen.store.adpater;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleClickClosure extends AroundClosure {
    public SingleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      // state holds the listener, view and join point in the order onClick packs them.
      Object[] state = this.state;
      SingleClickListener.onClickBody((SingleClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
