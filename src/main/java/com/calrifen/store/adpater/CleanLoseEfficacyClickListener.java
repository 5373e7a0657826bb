/*
 * Handles a tap on a lost-goods group's clean control by calling the OnClickDelNoUseListener held
 * by the owning ShoppingCarLoseEfficacyAdapter. onClick does not act itself: it builds a join
 * point, packs itself, the view and that join point into a closure, and passes the closure to
 * SingleClickAspect's around advice. The listener call in handleClick happens only when that
 * advice proceeds through the closure.
 */
package com.calrifen.store.adpater;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CleanLoseEfficacyClickListener implements View.OnClickListener {
    /**
     * Static join point description, set once in the static block; it must exist before any
     * onClick builds its per-click join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Adapter whose listener field handleClick reads on each accepted tap.
     */
    final ShoppingCarLoseEfficacyAdapter this$0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShoppingCarLoseEfficacyAdapter.java", CleanLoseEfficacyClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.adpater.CleanLoseEfficacyClickListener", "android.view.View", "v", "", "void"), 97);
    }

    CleanLoseEfficacyClickListener(ShoppingCarLoseEfficacyAdapter shoppingCarLoseEfficacyAdapter) {
        this.this$0 = shoppingCarLoseEfficacyAdapter;
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, (Object) view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] closureState = {this, view, joinPoint};
            aspect.aroundJoinPoint(new CleanLoseEfficacyClickListenerAjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void handleClick(CleanLoseEfficacyClickListener listener, View view, JoinPoint joinPoint) {
        listener.this$0.listener.onClickDelNoUse();
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
