/*
 * Runs the confirm body for the around advice, calling sureClick with the listener, view and join
 * point packed by onClick and ignoring run's own argument.
 */
package com.calrifen.store.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SureClickListenerAjcClosure1 extends AroundClosure {
   public SureClickListenerAjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SureClickListener.sureClick((SureClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
