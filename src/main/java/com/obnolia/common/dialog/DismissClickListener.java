/*
 * Closes a CustomCenterCountDialog when its left button is clicked and no other left action has
 * been set. onClick builds a join point for the call and hands SingleClickAspect a closure holding
 * this listener, the view and that join point. The dismiss in handleClick happens only when the
 * aspect runs that closure. The static join point descriptor is built once, when the class loads.
 */
package com.obnolia.common.dialog;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 默认关闭弹窗
 */
class DismissClickListener implements View.OnClickListener {
    /**
     * The static block fills this before any instance exists, and all instances share it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final CustomCenterCountDialog dialog;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CustomCenterCountDialog.java", DismissClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.obnolia.common.dialog.DismissClickListener",
                        "android.view.View", "v", "", "void"), 71);
    }

    DismissClickListener(CustomCenterCountDialog dialog) {
        this.dialog = dialog;
    }

    // Actual click work, run by SingleClickAspect through the closure
    static final void handleClick(DismissClickListener listener, View v, JoinPoint point) {
        listener.dialog.dismiss();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new DismissClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect leaves onClick unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast is erased, so the original Throwable is thrown as is. The RuntimeException return
     * type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
