/*
 * Handles the left button once a cancel callback is set through the Builder: it calls that
 * callback and then dismisses the builder's dialog. onClick only builds a join point and closure
 * for SingleClickAspect. The work in handleClick happens only if the aspect runs the closure. The
 * join point descriptor is built once, in the static block.
 */
package com.obnolia.common.dialog;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LeftClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final CustomCenterCountDialog.Builder builder;
    final CustomCenterCountDialog.ClickCancelBtnListener listener;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CustomCenterCountDialog.java", LeftClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.obnolia.common.dialog.LeftClickListener",
                        "android.view.View", "v", "", "void"), 109);
    }

    LeftClickListener(CustomCenterCountDialog.Builder builder, CustomCenterCountDialog.ClickCancelBtnListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    // Actual click work, run by SingleClickAspect through the closure
    static final void handleClick(LeftClickListener clickListener, View v, JoinPoint point) {
        // The callback runs before dismiss, so it sees the dialog still open. The callback must be
        // non-null, or this line throws before the dialog closes.
        clickListener.listener.onClick();
        clickListener.builder.dialog.dismiss();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new LeftClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect or the callback pass through unchanged, checked ones
            // included.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
