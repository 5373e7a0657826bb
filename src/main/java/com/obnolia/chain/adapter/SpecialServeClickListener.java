/*
 * Shows a fixed toast on the current activity when a special-service item is clicked, with the
 * click sent through SingleClickAspect's around advice. onClick wraps the listener, the view and a
 * join point into a SpecialServeClickClosure and gives it to the aspect. The toast in
 * _handleClick_aroundBody1 appears only if the advice proceeds through that closure.
 */
package com.obnolia.chain.adapter;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.application.RuntimeData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SpecialServeClickListener implements View.OnClickListener {

    final SpecialServeAdapter adapter;

    SpecialServeClickListener(SpecialServeAdapter adapter) {
        this.adapter = adapter;
    }


    static final void _handleClick_aroundBody1(SpecialServeClickListener listener, View v, JoinPoint jp) {
        // Shows the toast on whichever activity RuntimeData reports as current, not on the view's
        // own context.
        RuntimeData.getInstance().getCurrentActivity().showToast("敬请期待");
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            SpecialServeClickClosure specialServeClickClosure = new SpecialServeClickClosure(new Object[]{this, v, point});
            aspectOf.aroundJoinPoint(specialServeClickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice leave onClick unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Sets ajc$tjp_0 when the class loads, before onClick can use it to build a join point.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SpecialServeAdapter.java", SpecialServeClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.obnolia.chain.adapter.SpecialServeClickListener", "android.view.View", "v", "", "void"), 88);
    }
}
