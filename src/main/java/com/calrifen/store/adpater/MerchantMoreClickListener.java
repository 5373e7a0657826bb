/*
 * Opens the supplier page for the merchant bound to a cart row, sending each click through
 * SingleClickAspect's around advice. The static initializer builds the join point's static part
 * once. Each onClick then wraps the listener, the view and a fresh join point into a closure and
 * passes it to the aspect. When the closure runs, it calls performClick, which gives the merchant
 * id to the app controller.
 */
package com.calrifen.store.adpater;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.application.ControllerFactory;
import com.calrifen.product.plant.bean.PurchaseShoppingCarB;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class MerchantMoreClickListener implements View.OnClickListener {
    final PurchaseCarMerchantAdapter adapter;
    final PurchaseShoppingCarB shoppingCar;


    MerchantMoreClickListener(PurchaseCarMerchantAdapter adapter, PurchaseShoppingCarB shoppingCar) {
        this.adapter = adapter;
        this.shoppingCar = shoppingCar;
    }


    /**
     * Shared static part of the join point; it stays null until the static initializer runs, and
     * makeJP in onClick relies on it being set.
     */
    private static JoinPoint.StaticPart ajc$testJP = null;

    /**
     * 创建连接点的静态部分时会执行的方法
     */
    private static void ajc$createJoinPoint() {
        Factory factory = new Factory("PurchaseCarMerchantAdapter.java", MerchantMoreClickListener.class);
        // Describes onClick(View v) on this class as a void method execution; the aspect sees the
        // click through this signature.
        ajc$testJP = factory.makeSJP("method-execution",
                //void 方法的返回值类型
                factory.makeMethodSig("1", "onClick",
                        "com.calrifen.store.adpater.MerchantMoreClickListener",
                        "android.view.View",
                        "v", "", "void"), 150);
    }

    /**
     * Uses the merchant captured when the listener was created, so the page opened matches the row
     * as it was bound.
     */
    static final void performClick(MerchantMoreClickListener object, View v, JoinPoint joinPoint) {
        ControllerFactory.getAppController().goToSupplierData(object.shoppingCar.getId());
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // A new join point per click, with this listener as both this and target and v as the
            // argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$testJP, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The order is fixed: the closure's run reads state[0] as the listener, state[1] as
            // the view and state[2] as the join point.
            Object[] args = {this, v, joinPoint};
            AroundClosure around = new MerchantMoreClickListenerAjcClosure1(args);
            // Only the aspect's around advice decides whether the closure runs; performClick is
            // never called directly from here.
            aspectOf.aroundJoinPoint(around.linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * 类静态初始化的自动调用
     * makeJP要有个初始化的过程
     */
    static {
        ajc$createJoinPoint();
    }

    /**
     * Rethrows any Throwable without wrapping. The cast to T is erased, so a checked exception
     * from the advice leaves onClick undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
