/*
 * Handles the right button: it reads the number field's text through BaseUtils.getEditText, gives
 * it to the sure callback and then dismisses the dialog. onClick builds a join point and closure
 * for SingleClickAspect, and handleClick runs only if the aspect runs that closure. The join point
 * descriptor is built once, in the static block.
 */
package com.obnolia.common.dialog;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.utils.BaseUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RightClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final CustomCenterCountDialog.Builder builder;
    final CustomCenterCountDialog.ClickSureBtnListener listener;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CustomCenterCountDialog.java", RightClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.obnolia.common.dialog.RightClickListener",
                        "android.view.View", "v", "", "void"), 123);
    }

    RightClickListener(CustomCenterCountDialog.Builder builder, CustomCenterCountDialog.ClickSureBtnListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    // Actual click work, run by SingleClickAspect through the closure
    static final void handleClick(RightClickListener clickListener, View v, JoinPoint point) {
        // The value is read before dismiss, while the field still holds what was typed. The
        // callback must be non-null, or this line throws before the dialog closes.
        clickListener.listener.onClick(BaseUtils.getEditText(clickListener.builder.dialog.et_content));
        clickListener.builder.dialog.dismiss();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new RightClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect or the callback leaves onClick unchanged, checked ones
            // included.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
