/*
 * Opens the commodity details screen for one cart item when its row is tapped. onClick wraps this
 * listener, the view and a join point in DetailClickListenerAjcClosure1 and passes it to
 * SingleClickAspect's around advice. If the advice proceeds, handleClick asks the app controller
 * to navigate using the item's getSpuId value.
 */
package com.calrifen.store.adpater;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.application.ControllerFactory;
import com.calrifen.product.plant.bean.CartListGoodsItemB;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DetailClickListener implements View.OnClickListener {
    /**
     * Execution description of onClick. preClinit assigns it once from the static initializer,
     * before any click can use it.
     */
    private static JoinPoint.StaticPart tjp0 = null;
    final CartListGoodsItemB goodsItemB;
    final ShoppingCarItemAdapter adapter;

    static {
        preClinit();
    }

    DetailClickListener(ShoppingCarItemAdapter shoppingCarItemAdapter, CartListGoodsItemB cartListGoodsItemB) {
        this.adapter = shoppingCarItemAdapter;
        this.goodsItemB = cartListGoodsItemB;
    }

    static final void handleClick(DetailClickListener detailClickListener, View v, JoinPoint joinPoint) {
        // String.valueOf turns the id into its text form; for example, 123 is passed as "123".
        ControllerFactory.getAppController().goToCommodityDetails(String.valueOf(detailClickListener.goodsItemB.getSpuId()));
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(tjp0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = {this, v, linkClosureAndJoinPoint};
            // The listener itself is slot 0 so that the closure's call to handleClick can reach
            // goodsItemB.
            aspectOf.aroundJoinPoint(new DetailClickListenerAjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void preClinit() {
        Factory factory = new Factory("ShoppingCarItemAdapter.java", DetailClickListener.class);
        tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.adpater.DetailClickListener", "android.view.View", "v", "", "void"), 132);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
