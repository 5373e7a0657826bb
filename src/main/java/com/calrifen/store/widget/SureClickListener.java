/*
 * Handles the confirm button through the same SingleClickAspect around advice as reset. When the
 * advice proceeds, sureClick hands the current picks to onClickSure and dismisses the popup if
 * either secoudChoose or thirdChoose is set. Otherwise it shows a toast asking for a product type.
 */
package com.calrifen.store.widget;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.toast.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SureClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ProductScreeningPop screeningPop;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("ProductScreeningPop.java", SureClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.widget.SureClickListener", "android.view.View", "v", "", "void"), 107);
    }

    SureClickListener(ProductScreeningPop screeningPop) {
        this.screeningPop = screeningPop;
    }

    static final void sureClick(SureClickListener thiz, View v, JoinPoint joinPoint) {
        // With no listener the click does nothing.
        if (thiz.screeningPop.clickListener != null) {
            // Either pick may be null here. A third pick made under a left item flagged by setData
            // arrives with a null second pick.
            if (thiz.screeningPop.secoudChoose != null || thiz.screeningPop.thirdChoose != null) {
                thiz.screeningPop.clickListener.onClickSure(thiz.screeningPop.secoudChoose, thiz.screeningPop.thirdChoose);
                // dismiss runs after onClickSure, and it also fires onDismiss when thirdChoose is
                // null.
                thiz.screeningPop.dismiss();
                return;
            }
            ToastUtils.showToast(thiz.screeningPop.getActivity(), "请选择产品类型", 0);
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(new SureClickListenerAjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows checked throwables from the aspect without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
