/*
 * Runs the reset body for the around advice, calling resetClick with the listener, view and join
 * point packed by onClick; run's own argument is ignored.
 */
package com.calrifen.store.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetClickListenerAjcClosure1 extends AroundClosure {
   public ResetClickListenerAjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ResetClickListener.resetClick((ResetClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
