/*
 * Handles a tap on a pot row's cart icon. onClick gives SingleClickAspect a
 * ShoppingCartGuardClosure, and proceeding from it runs onClickGuardedBody. That method gives
 * UserLoginGuardAspect a ShoppingCartBodyClosure, and proceeding from it runs onClickBody. The
 * body marks the current activity as loading and asks ProductionControllerImp to add the ids to
 * the current user's first enterprise warehouse, with AddShopCallback reporting the result. If
 * either aspect does not proceed, no request is sent.
 */
package com.calrifen.store.adpater;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.annotation.UserLoginGuard;
import com.calrifen.product.annotation.UserLoginGuardAspect;
import com.calrifen.product.controller.ProductionControllerImp;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCartClickListener implements View.OnClickListener {
    /**
     * Created once for the class in the static initializer and reused for every click's join
     * point.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    final PotListAdapter adapter;
    /**
     * Raw list of product ids built by PotListAdapter, holding one id.
     */
    final List productIds;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("PotListAdapter.java", ShoppingCartClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.calrifen.store.adpater.ShoppingCartClickListener",
                        "android.view.View", "v", "", "void"), 125);
    }

    ShoppingCartClickListener(PotListAdapter adapter, List productIds) {
        this.adapter = adapter;
        this.productIds = productIds;
    }

    // single-click aspect first, then the login guard, then the body
    @UserLoginGuard
    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundJoinPoint(new ShoppingCartGuardClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickGuardedBody(ShoppingCartClickListener listener, View v,
                                         JoinPoint joinPoint) {
        try {
            UserLoginGuardAspect aspect = UserLoginGuardAspect.aspectOf();
            Object[] state = {listener, v, joinPoint};
            aspect.aroundJoinPoint(new ShoppingCartBodyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(ShoppingCartClickListener listener, View v,
                                  JoinPoint joinPoint) {
        // Takes the activity tracked by RuntimeData, not the view's context. The request is
        // skipped if that activity is already destroyed.
        BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (BaseUtils.activityIsDestory(activity)) return;
        // Must come before the request, because AddShopCallback.finallyDo calls requestDataFinish
        // on the same activity.
        activity.startRequestData();
        ProductionControllerImp.getInstance().addSaleWareHouse(listener.productIds
                , ProductionControllerImp.getInstance().getCurrentUser().getFirstEnterpriseId()
                , new AddShopCallback(listener, activity));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
