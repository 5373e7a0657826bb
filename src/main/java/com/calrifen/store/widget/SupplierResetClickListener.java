/*
 * Handles taps on the reset button. onClick packs the listener, view and a join point into a
 * closure and hands it to SingleClickAspect's around advice, which decides whether the body runs.
 * When it runs, onClickBody resets the popup's selections and then dismisses it. The static
 * join-point description is built once, when the class loads.
 */
package com.calrifen.store.widget;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SupplierResetClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPoint = null;
    final SupplierProductScreenPopWindow popWindow;

    // 点击事件交由SingleClickAspect处理
    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(clickPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = new Object[]{this, view, makeJP};
            aspectOf.aroundJoinPoint(new SupplierResetClickListenerAjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The unchecked generic cast lets any Throwable from the advice, checked ones
            // included, leave onClick without being wrapped.
            throw rethrow(throwable);
        }
    }

    static {
        initClickPoint();
    }

    private static void initClickPoint() {
        Factory factory = new Factory("SupplierProductScreenPopWindow.java", SupplierResetClickListener.class);
        // Describes onClick(View) of this class as a method-execution join point for the aspect.
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.widget.SupplierResetClickListener", "android.view.View", "v", "", "void"), 113);
    }

    SupplierResetClickListener(SupplierProductScreenPopWindow supplierProductScreenPopWindow) {
        this.popWindow = supplierProductScreenPopWindow;
    }

    final static void onClickBody(SupplierResetClickListener supplierResetClickListener, View view, JoinPoint joinPoint) {
        supplierResetClickListener.popWindow.clickReset();
        // Reset runs first, so unless the activity is gone, dismiss finds no second-level choice
        // and reports onDismiss.
        supplierResetClickListener.popWindow.dismiss();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
