/*
 * Handles a click on the add-address view of ConfirmOrderActivity once an address-selection result
 * has arrived. onClick builds an AspectJ join point and hands SingleClickAspect a closure, and
 * onClickBody runs only when the aspect runs that closure. onClickBody reads the param given at
 * construction and the activity's addressB at click time, so an address chosen later is still
 * used.
 */
package com.calrifen.store.activity;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.controller.IAppController;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.AddressB;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddressClickListener implements View.OnClickListener {
    /**
     * Static join point shared by every instance; built once when the class loads and passed to
     * Factory.makeJP on each click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    final ConfirmOrderActivity activity;
    /**
     * Value of the "select_no_address_but_have" result extra; only whether it is empty matters
     * here.
     */
    final String param;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ConfirmOrderActivity.java", AddressClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.activity.AddressClickListener", "android.view.View", "v", "", "void"), 405);
    }

    AddressClickListener(ConfirmOrderActivity confirmOrderActivity, String str) {
        this.activity = confirmOrderActivity;
        this.param = str;
    }

    @Override // android.view.View.OnClickListener
    @SingleClick
    public void onClick(View view) {
        try {
            // The listener is both the this and the target of the join point, and the clicked view
            // is its only argument.
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect.aspectOf().aroundJoinPoint(new AddressClickListenerAjcClosure1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the around advice leaves unchanged, checked ones included,
            // because rethrow bypasses Java's checked-exception rules.
            throw rethrow(throwable);
        }
    }

    /**
     * Static, so the closure passes the listener in explicitly. A non-empty param opens the
     * address list with the current address id, or 0 when the activity has no address. An empty
     * param opens the add-address page.
     */
    static final void onClickBody(AddressClickListener listener, View view, JoinPoint joinPoint) {
        if (!BaseUtils.isEmptyStr(listener.param)) {
            IAppController appController = ControllerFactory.getAppController();
            AddressB addressB = listener.activity.addressB;
            appController.goToAddressList(addressB == null ? 0 : addressB.getAddressId());
            return;
        }
        ControllerFactory.getAppController().goToAddAddress();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
