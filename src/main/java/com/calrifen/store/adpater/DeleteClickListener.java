/*
 * Decrements the cart quantity of one item row when its minus control is tapped. Like the plus
 * listener, onClick hands a DeleteClickListenerAjcClosure1 holding this listener, the view and a
 * join point to SingleClickAspect's around advice. handleClick runs only if that advice proceeds.
 * It reads the row's input field and asks the adapter's setCount for one less.
 */
package com.calrifen.store.adpater;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.CartListGoodsItemB;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DeleteClickListener implements View.OnClickListener {
    /**
     * Built once in preClinit at class initialisation and shared by every onClick call to describe
     * that method's execution.
     */
    private static JoinPoint.StaticPart tjp0 = null;
    final ShoppingCarItemAdapter.ViewHolder holder;
    final CartListGoodsItemB goodsItemB;
    final ShoppingCarItemAdapter adapter;

    static {
        preClinit();
    }

    DeleteClickListener(ShoppingCarItemAdapter shoppingCarItemAdapter, ShoppingCarItemAdapter.ViewHolder viewHolder, CartListGoodsItemB cartListGoodsItemB) {
        this.adapter = shoppingCarItemAdapter;
        this.holder = viewHolder;
        this.goodsItemB = cartListGoodsItemB;
    }

    static final void handleClick(DeleteClickListener deleteClickListener, View v, JoinPoint joinPoint) {
        int count = Integer.parseInt(BaseUtils.getEditText(deleteClickListener.holder.tv_input));

        // The quantity floor is 1: at 1 or below the tap is ignored, so setCount never receives 0
        // from here. Example: field "5" requests 4.
        if (count <= 1) {
            return;
        }

        deleteClickListener.adapter.setCount(deleteClickListener.goodsItemB, deleteClickListener.holder, count - 1);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(tjp0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = {this, v, linkClosureAndJoinPoint};
            aspectOf.aroundJoinPoint(new DeleteClickListenerAjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void preClinit() {
        Factory factory = new Factory("ShoppingCarItemAdapter.java", DeleteClickListener.class);
        tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.adpater.DeleteClickListener", "android.view.View", "v", "", "void"), 227);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
