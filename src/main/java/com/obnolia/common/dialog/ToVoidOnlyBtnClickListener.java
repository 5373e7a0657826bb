/*
 * Handles a click on the dialog's single button. onClick wraps the call in a join point and a
 * closure and passes them to SingleClickAspect.aroundJoinPoint; onClickBody runs only when the
 * aspect proceeds through ToVoidOnlyBtnClickListenerAjcClosure1. onClickBody then calls the button
 * listener with an empty string and dismisses the dialog reached through builder.dialog.
 */
package com.obnolia.common.dialog;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.utils.BaseUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 唯一按钮（带文字）的点击事件，点击经 SingleClickAspect 防重复处理
 */
class ToVoidOnlyBtnClickListener implements View.OnClickListener {
    /**
     * May be null; onClickBody checks it before calling.
     */
    final ToVoidCommonDialog.OnClickButtonListener listener;
    /**
     * Kept so the click can reach the dialog and its activity through builder.dialog.
     */
    final ToVoidCommonDialog.Builder builder;

    /**
     * Created once at class initialization, before any click needs it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    ToVoidOnlyBtnClickListener(ToVoidCommonDialog.Builder builder, ToVoidCommonDialog.OnClickButtonListener onClickButtonListener) {
        this.builder = builder;
        this.listener = onClickButtonListener;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ToVoidCommonDialog.java", ToVoidOnlyBtnClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.obnolia.common.dialog.ToVoidOnlyBtnClickListener", "android.view.View", "v", "", "void"), 358);
    }

    /**
     * Passes an empty string only while the activity is alive and the listener is non-null. It
     * dismisses in every case.
     */
    static final void onClickBody(ToVoidOnlyBtnClickListener target, View v, JoinPoint joinPoint) {
        // The activity check comes before the listener check, so no callback runs once the
        // activity is destroyed.
        if (!BaseUtils.activityIsDestory(target.builder.dialog.activity)) {
            if (!BaseUtils.isEmptyObj(target.listener)) {
                target.listener.onClick("");
            }
        }
        // Outside both checks, so the dialog closes even when the callback is skipped.
        target.builder.dialog.dismiss();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The array order, this, view, join point, must match the slots the closure reads.
            aspectOf.aroundJoinPoint(new ToVoidOnlyBtnClickListenerAjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged and unwrapped.
        throw (T) thrown;
    }
}
