/*
 * Default click listener for the dialog's left button; a click only dismisses the dialog. onClick
 * does not dismiss directly. It builds a join point from a static part prepared when the class
 * loads and hands it, with a closure over this listener and the view, to
 * SingleClickAspect.aroundJoinPoint. That aspect decides whether the click goes on to onClickBody,
 * which holds the actual dismiss.
 */
package com.obnolia.common.dialog;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 左侧按钮默认点击事件：关闭弹框，点击经 SingleClickAspect 防重复处理
 */
class ToVoidDismissClickListener implements View.OnClickListener {
    /**
     * The dialog this listener dismisses, fixed at construction.
     */
    final ToVoidCommonDialog dialog;

    /**
     * Join point description for onClick. It is filled in once by the static initializer before
     * any click arrives.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    ToVoidDismissClickListener(ToVoidCommonDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Describes onClick by name, declaring class, parameter type and name, and void return, so
     * that the aspect sees a join point for that method.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ToVoidCommonDialog.java", ToVoidDismissClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.obnolia.common.dialog.ToVoidDismissClickListener", "android.view.View", "v", "", "void"), 78);
    }

    /**
     * Real click work, run only when the aspect lets the call through.
     */
    static final void onClickBody(ToVoidDismissClickListener target, View v, JoinPoint joinPoint) {
        target.dialog.dismiss();
    }

    /**
     * The aspect decides whether the body runs. Whatever it throws is passed on unchanged by
     * rethrow.
     */
    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(new ToVoidDismissClickListenerAjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
