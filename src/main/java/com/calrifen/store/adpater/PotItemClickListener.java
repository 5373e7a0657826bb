/*
 * Handles a tap on a pot list row. onClick builds a join point for itself and gives
 * SingleClickAspect a closure holding the listener, the view and the join point. The closure calls
 * onClickBody, which reports the row's position to the adapter's OnItemClickListener. Whether the
 * body runs is left to the aspect's around advice.
 */
package com.calrifen.store.adpater;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

 class PotItemClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by all instances, so a click only creates
     * its own join point.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    final PotListAdapter adapter;
    /**
     * Adapter position captured when the row was bound.
     */
    final int position;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("PotListAdapter.java", PotItemClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.calrifen.store.adpater.PotItemClickListener",
                        "android.view.View", "v", "", "void"), 108);
    }

    PotItemClickListener(PotListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    // the click body runs through the single-click aspect
    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundJoinPoint(new PotItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    static final void onClickBody (PotItemClickListener listener,View v,JoinPoint joinPoint){
        listener.adapter.onItemClickListener .onItemClick(v,listener.position);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
