/*
 * Handles taps on the confirm button the same way. onClick wraps the listener, view and a join
 * point in a closure for SingleClickAspect's around advice, and only when the advice proceeds does
 * onClickBody run. That body hands the chosen second-level item to the host through clickSure and
 * then closes the popup. The join-point description is built once, when the class loads.
 */
package com.calrifen.store.widget;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SupplierSureClickListener implements View.OnClickListener {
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
            aspectOf.aroundJoinPoint(new SupplierSureClickListenerAjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The generic cast rethrows any Throwable, checked or not, unchanged.
            throw rethrow(throwable);
        }
    }

    static {
        initClickPoint();
    }

    private static void initClickPoint() {
        Factory factory = new Factory("SupplierProductScreenPopWindow.java", SupplierSureClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.widget.SupplierSureClickListener", "android.view.View", "v", "", "void"), 122);
    }

    SupplierSureClickListener(SupplierProductScreenPopWindow supplierProductScreenPopWindow) {
        this.popWindow = supplierProductScreenPopWindow;
    }

    final static void onClickBody(SupplierSureClickListener supplierSureClickListener, View view, JoinPoint joinPoint) {
        supplierSureClickListener.popWindow.clickSure();
        // The popup closes after every confirm tap; when an item was chosen, lastSecond is still
        // set, so dismiss skips onDismiss.
        supplierSureClickListener.popWindow.dismiss();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
