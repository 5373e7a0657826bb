/*
 * Handles a tap on a commodity row by routing the click through SingleClickAspect's around advice
 * instead of running the body directly. The static part, built once in the class initializer, and
 * a per-call join point are packed with the listener and view into a closure. The aspect then
 * decides whether the closure runs onClick_aroundBody0, which opens the detail page for the
 * captured item's product id.
 */
package com.calrifen.store.adpater;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.application.ControllerFactory;
import com.calrifen.product.plant.bean.XrvSearchResultB;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CommodityClickListener implements View.OnClickListener {
   /**
    * Static join point for onClick, filled in once by ajc$preClinit before any instance exists.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;
   final XrvSearchResultB.ListBean val$goodItemB;
   final RecPagingCommodityAdapter this$0;

   static {
      ajc$preClinit();
   }

   CommodityClickListener(RecPagingCommodityAdapter adapter, XrvSearchResultB.ListBean goodItemB) {
      this.this$0 = adapter;
      this.val$goodItemB = goodItemB;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("RecPagingCommodityAdapter.java", CommodityClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.adpater.CommodityClickListener", "android.view.View", "v", "", "void"), 131);
   }

   // Original click body, run by the SingleClick aspect
   static final void onClick_aroundBody0(CommodityClickListener listener, View v, JoinPoint joinPoint) {
      // Reads the product id from the item captured at construction, so each row's listener opens
      // the item it was bound with.
      ControllerFactory.getAppController().goToCommodityDetails(String.valueOf(listener.val$goodItemB.getProduct_id()));
   }

   @Override
   @SingleClick
   public void onClick(View v) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
         SingleClickAspect aspect = SingleClickAspect.aspectOf();
         Object[] args = new Object[]{this, v, joinPoint};
         aspect.aroundJoinPoint(new CommodityClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         // Any Throwable from the advice, checked or not, leaves onClick unchanged; the throw
         // keyword only satisfies Java's flow analysis, since rethrowUnchecked never returns.
         throw rethrowUnchecked(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
