/*
 * Opens the menu URL of one company item when its image is clicked, sending the click through
 * SingleClickAspect's around advice. onClick builds a join point from the static part prepared in
 * the static initializer. It packs the listener, view and join point into a
 * CompanySelectClickClosure and hands that closure to the aspect. Navigation in
 * _handleClick_aroundBody1 happens only if the advice proceeds through the closure.
 */
package com.obnolia.chain.adapter;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.application.ControllerFactory;
import com.calrifen.product.plant.HomeListP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CompanySelectClickListener implements View.OnClickListener {

    final CompanySelectAdapter adapter;
    final int position;

    CompanySelectClickListener(CompanySelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    static final void _handleClick_aroundBody1(CompanySelectClickListener listener, View v, JoinPoint jp) {
        // The item is looked up by index at click time, so it reflects the adapter's current list
        // rather than the list at bind time.
        HomeListP.MenuListBean.ChildrenBean companyBean = listener.adapter.itemList.get(listener.position);

        ControllerFactory.getAppController().goToPage(companyBean.getMenuUrl());
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            CompanySelectClickClosure companySelectClickClosure = new CompanySelectClickClosure(new Object[]{this, v, point});
            aspectOf.aroundJoinPoint(companySelectClickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice or the click body leaves onClick unchanged, checked
            // ones included.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Has to run before any onClick, or makeJP would receive a null static part.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CompanySelectAdapter.java", CompanySelectClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.obnolia.chain.adapter.CompanySelectClickListener", "android.view.View", "v", "", "void"), 114);
    }
}
