/*
 * Increments the cart quantity of one item row when its plus control is tapped. onClick does not
 * run the increment directly: it packs this listener, the view and a join point into
 * AddClickListenerAjcClosure1 and passes that to SingleClickAspect's around advice. handleClick
 * runs only when that advice proceeds. It reads the row's input field and asks the adapter's
 * setCount for one more.
 */
package com.calrifen.store.adpater;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.CartListGoodsItemB;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddClickListener implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once by preClinit during class
     * initialisation and reused by every click.
     */
    private static JoinPoint.StaticPart tjp0 = null;
    final ShoppingCarItemAdapter.ViewHolder holder;
    final CartListGoodsItemB goodsItemB;
    final ShoppingCarItemAdapter adapter;

    static {
        preClinit();
    }

    AddClickListener(ShoppingCarItemAdapter shoppingCarItemAdapter, ShoppingCarItemAdapter.ViewHolder viewHolder, CartListGoodsItemB cartListGoodsItemB) {
        this.adapter = shoppingCarItemAdapter;
        this.holder = viewHolder;
        this.goodsItemB = cartListGoodsItemB;
    }

    static final void handleClick(AddClickListener addClickListener, View v, JoinPoint joinPoint) {
        String content = BaseUtils.getEditText(addClickListener.holder.tv_input);
        int count = 0;
        // An empty field counts as 0, so a tap on an empty field requests 1.
        if (!BaseUtils.isEmptyStr(content)) {
            count = Integer.parseInt(content);
        }

        // Quantities stop at 99999, so a tap at that count does nothing; the adapter also disables
        // the plus control at that value. Example: field "42" requests 43.
        if (count >= 99999) {
            return;
        }

        addClickListener.adapter.setCount(addClickListener.goodsItemB, addClickListener.holder, count + 1);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(tjp0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = {this, v, linkClosureAndJoinPoint};
            aspectOf.aroundJoinPoint(new AddClickListenerAjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void preClinit() {
        Factory factory = new Factory("ShoppingCarItemAdapter.java", AddClickListener.class);
        tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.adpater.AddClickListener", "android.view.View", "v", "", "void"), 203);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
