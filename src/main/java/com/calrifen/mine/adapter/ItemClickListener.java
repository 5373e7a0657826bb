/*
 * Handles taps on a whole delivery row by routing them through SingleClickAspect's around advice.
 * onClick makes a join point from the static part that the class initializer builds once. It wraps
 * this listener, the view and that join point in an ItemClickClosure and hands the linked closure
 * to aroundJoinPoint. That advice decides whether onClick_aroundBody0 runs.
 */
package com.calrifen.mine.adapter;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements View.OnClickListener {
    final GoodDeliveryAdapter adapter;

    ItemClickListener(GoodDeliveryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A join point description shared by the whole class; the static block fills it in before any
     * instance handles a click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GoodDeliveryAdapter.java", ItemClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.calrifen.mine.adapter.ItemClickListener", "android.view.View", "v", "", "void"), 95);
    }

    final static void onClick_aroundBody0(ItemClickListener listener, View view, JoinPoint joinPoint) {
    }

    @SingleClick
    @Override
    public void onClick(View v) {//实现单击事件
        try {

            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{this, v, point};
            AroundClosure closure = new ItemClickClosure(state);
            aspect.aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * At the call site T is inferred as RuntimeException, so checked throwables from the advice
     * leave onClick without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T) ex;
    }
}
