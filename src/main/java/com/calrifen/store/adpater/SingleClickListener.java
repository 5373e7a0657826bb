/*
 * Click handler set on every PurchaseCarGoodsAdapter row, whose onClick passes through
 * SingleClickAspect instead of acting directly. Each click builds a join point from the shared
 * static part, packs listener, view and join point into a SingleClickClosure, and hands the linked
 * closure to the aspect's aroundJoinPoint. Any throwable from that call leaves onClick unchanged.
 */
package com.calrifen.store.adpater;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleClickListener implements View.OnClickListener {
   /**
    * Static description of onClick, built once when the class loads and shared by every instance.
    */
   private static JoinPoint.StaticPart clickJoinPoint;
   final PurchaseCarGoodsAdapter adapter;

   static {
      initJoinPoints();
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("PurchaseCarGoodsAdapter.java", SingleClickListener.class);
      // Describes onClick's signature: its declaring class, one View parameter named v and a void
      // return.
      clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.adpater.SingleClickListener", "android.view.View", "v", "", "void"), 131);
   }

   SingleClickListener(final PurchaseCarGoodsAdapter adapter) {
      this.adapter = adapter;
   }

   // Click body run by the aspect; it does nothing
   static final void onClickBody(final SingleClickListener listener, final View view, final JoinPoint point) {
   }

   @Override
   @SingleClick
   public void onClick(final View view) {
      try {
         // A fresh join point is made per click, carrying this listener and the clicked view.
         JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
         SingleClickAspect aspect = SingleClickAspect.aspectOf();
         Object[] args = new Object[]{this, view, point};
         aspect.aroundJoinPoint((new SingleClickClosure(args)).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Throwables from the aspect leave through rethrow unchanged, since onClick cannot
         // declare checked exceptions.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable unchanged, checked ones included
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
