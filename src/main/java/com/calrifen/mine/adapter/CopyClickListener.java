/*
 * Copies a delivery row's waybill number when its copy view is tapped, but only by way of
 * SingleClickAspect's around advice. onClick builds a join point from the static part that the
 * class initializer prepares once. It packs this listener, the view and that join point into a
 * CopyClickClosure and passes the linked closure to aroundJoinPoint. The copy in
 * onClick_aroundBody0 runs only if that advice proceeds.
 */
package com.calrifen.mine.adapter;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.OrderDeliveryB;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class CopyClickListener implements View.OnClickListener {
    final GoodDeliveryAdapter adapter;
    final OrderDeliveryB orderDeliveryB;

    CopyClickListener(GoodDeliveryAdapter adapter, OrderDeliveryB orderDeliveryB) {
        this.adapter = adapter;
        this.orderDeliveryB = orderDeliveryB;
    }

    /**
     * Shared by every instance; the static block below sets it before any onClick can use it.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GoodDeliveryAdapter.java", CopyClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.calrifen.mine.adapter.CopyClickListener", "android.view.View", "v", "", "void"), 101);
    }

    final static void onClick_aroundBody0(CopyClickListener listener, View view, JoinPoint joinPoint) {
        // Reads the entry captured when the row was bound, so the copied number belongs to the row
        // this listener was attached to.
        BaseUtils.copy(listener.orderDeliveryB.getWaybillNumber());
    }

    @SingleClick
    @Override
    public void onClick(View v) {//实现单击事件
        try {

            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{this, v, point};
            AroundClosure closure = new CopyClickClosure(state);
            aspect.aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * At the call site T is inferred as RuntimeException, so any Throwable from the advice,
     * checked or not, propagates unchanged without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T) ex;
    }
}
