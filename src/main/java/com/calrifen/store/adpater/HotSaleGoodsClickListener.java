/*
 * Opens the commodity details page for a hot-sale product when its row is tapped. onClick builds a
 * join point and a closure holding itself, the view and that join point, then hands the closure to
 * SingleClickAspect's around advice. handleClick runs only if that advice proceeds, and it passes
 * the captured bean's product id to the app controller obtained from ControllerFactory.
 */
package com.calrifen.store.adpater;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.application.ControllerFactory;
import com.calrifen.product.plant.PopularGoodsBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HotSaleGoodsClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final StoreHotSaleGoodsAdapter this$0;
    /**
     * Bean bound to the row when StoreHotSaleGoodsAdapter made this listener; a new listener is
     * made on every bind, so a recycled row points at its current product.
     */
    final PopularGoodsBean val$goodItemB;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("StoreHotSaleGoodsAdapter.java", HotSaleGoodsClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.adpater.HotSaleGoodsClickListener", "android.view.View", "v", "", "void"), 115);
    }

    HotSaleGoodsClickListener(StoreHotSaleGoodsAdapter storeHotSaleGoodsAdapter, PopularGoodsBean popularGoodsBean) {
        this.this$0 = storeHotSaleGoodsAdapter;
        this.val$goodItemB = popularGoodsBean;
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, (Object) view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] closureState = {this, view, joinPoint};
            aspect.aroundJoinPoint(new HotSaleGoodsClickListenerAjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void handleClick(HotSaleGoodsClickListener listener, View view, JoinPoint joinPoint) {
        ControllerFactory.getAppController().goToCommodityDetails(listener.val$goodItemB.getProduct_id());
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
