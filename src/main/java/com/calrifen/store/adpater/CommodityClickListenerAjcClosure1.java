/*
 * Carries the listener, view and join point to the aspect and, when run, passes them from the
 * state array to onClick_aroundBody0, ignoring its args parameter and returning null.
 */
package com.calrifen.store.adpater;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommodityClickListenerAjcClosure1 extends AroundClosure {
   public CommodityClickListenerAjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] closureState = this.state;
      CommodityClickListener.onClick_aroundBody0((CommodityClickListener)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
      return null;
   }
}
