/*
 * Opens commodity details for a lost cart item, but only when its state is 2. onClick wraps the
 * call in a join point and a closure handed to SingleClickAspect's around advice, so handleClick
 * runs only when the advice proceeds. The item is captured at bind time by
 * ShoppingCarItemLoseEfficacyAdapter, which labels state 2 with the txt_stock_not_enough text and
 * state 1 with the txt_down_stock text.
 */
package com.calrifen.store.adpater;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.application.ControllerFactory;
import com.calrifen.product.plant.bean.CartListGoodsItemB;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LoseProductClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ShoppingCarItemLoseEfficacyAdapter this$0;
    final CartListGoodsItemB val$loseProduct;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShoppingCarItemLoseEfficacyAdapter.java", LoseProductClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.adpater.LoseProductClickListener", "android.view.View", "v", "", "void"), 97);
    }

    LoseProductClickListener(ShoppingCarItemLoseEfficacyAdapter shoppingCarItemLoseEfficacyAdapter, CartListGoodsItemB cartListGoodsItemB) {
        this.this$0 = shoppingCarItemLoseEfficacyAdapter;
        this.val$loseProduct = cartListGoodsItemB;
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, (Object) view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] closureState = {this, view, joinPoint};
            aspect.aroundJoinPoint(new LoseProductClickListenerAjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void handleClick(LoseProductClickListener listener, View view, JoinPoint joinPoint) {
        // Example: an item in state 2 opens details for its spu id turned into a String with
        // String.valueOf; state 1 or any other state ignores the tap.
        if (listener.val$loseProduct.getState() == 2) {
            ControllerFactory.getAppController().goToCommodityDetails(String.valueOf(listener.val$loseProduct.getSpuId()));
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
