/*
 * Handles the reset button. onClick wraps the call in an AspectJ join point and passes a closure
 * to SingleClickAspect's around advice. When the advice proceeds, resetClick clears the popup's
 * picks and then dismisses it. Since clickReset nulls thirdChoose, that dismiss also sends
 * onDismiss.
 */
package com.calrifen.store.widget;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ResetClickListener implements View.OnClickListener {
    /**
     * Describes onClick; it is built once in the static initializer and shared by every click's
     * join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ProductScreeningPop screeningPop;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("ProductScreeningPop.java", ResetClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.widget.ResetClickListener", "android.view.View", "v", "", "void"), 98);
    }

    ResetClickListener(ProductScreeningPop screeningPop) {
        this.screeningPop = screeningPop;
    }

    static final void resetClick(ResetClickListener thiz, View v, JoinPoint joinPoint) {
        thiz.screeningPop.clickReset();
        thiz.screeningPop.dismiss();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // A new join point per click carries this listener and the clicked view.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(new ResetClickListenerAjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows checked throwables from the aspect without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
