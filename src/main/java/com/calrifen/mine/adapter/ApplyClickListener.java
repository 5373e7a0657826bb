/*
 * Sends a join-company request when a company row's apply button is tapped. onClick does not run
 * the request itself. It wraps the listener, view and join point in an ApplyClickClosure and hands
 * that to SingleClickAspect's around advice, which reaches onClickBody through the closure.
 * onClickBody marks the current activity as loading and starts the request. ApplyCallback later
 * updates this listener's company and refreshes the adapter.
 */
package com.calrifen.mine.adapter;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.CompanyInfoB;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ApplyClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and reused by every click; onClick needs it set before
     * it can make a join point.
     */
    private static JoinPoint.StaticPart applyPoint = null;

    final CompanyInfoB companyInfoB;
    final CompanyAdapter.MyViewHolder holder;
    final CompanyAdapter adapter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CompanyAdapter.java", ApplyClickListener.class);
        applyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.mine.adapter.ApplyClickListener", "android.view.View", "v", "", "void"), 132);
    }

    ApplyClickListener(CompanyAdapter adapter, CompanyInfoB companyInfoB, CompanyAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.companyInfoB = companyInfoB;
        this.holder = holder;
    }

    /**
     * Returns without a request when the current activity is reported destroyed. Each
     * startRequestData here is matched by ApplyCallback.finallyDo calling requestDataFinish on the
     * same activity.
     */
    static final void onClickBody(ApplyClickListener listener, View v, JoinPoint joinPoint) {

        BaseActivity baseActivity = RuntimeData.getInstance().getCurrentActivity();
        if (BaseUtils.activityIsDestory(baseActivity)) {
            return;
        }
        baseActivity.startRequestData();
        ProductionControllerImp.getInstance().applyJoinCompany(listener.companyInfoB.getCompanyId(), new ApplyCallback(listener, baseActivity));
    }

    // The click body runs through SingleClickAspect, which filters repeated clicks
    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(applyPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{this, v, joinPoint};
            ApplyClickClosure linkClosuer = new ApplyClickClosure(state);
            aspect.aroundJoinPoint(linkClosuer.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged: T is inferred as an unchecked type at the call site, so
     * checked exceptions from the advice leave onClick without being wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
