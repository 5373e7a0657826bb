/*
 * Handles taps on the authentication screen's edit button. Each tap is routed through
 * SingleClickAspect, and when the aspect proceeds, onClickAroundBody tells the fragment on the
 * current page to show its modify button and then hides the edit button.
 */
package com.calrifen.mine.activity;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EditClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused to make each call's JoinPoint.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final AuthenticationActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AuthenticationActivity.java", EditClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.calrifen.mine.activity.EditClickListener",
                        "android.view.View", "v", "", "void"), 100);
    }

    EditClickListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View v){
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{this, v, point};
            aspect.aroundJoinPoint((new EditClickListenerClosure(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由切面闭包调用的点击逻辑
    static final void onClickAroundBody(EditClickListener listener, View v, JoinPoint point) {
        // Page 0 is the personal fragment and any other index is the enterprise fragment, matching
        // the order in initData.
        if (listener.activity.vp_authention.getCurrentItem() == 0) {
            listener.activity.personAuthentionFragment.showModifyBtn();
        } else {
            listener.activity.enterPAuthentionFragment.showModifyBtn();
        }

        listener.activity.hideEdit();
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original Throwable without wrapping it.
        throw (T) thrown;
    }

}
