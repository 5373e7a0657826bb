/*
 * Opens a news item's jump URL when the item is clicked, with the click sent through
 * SingleClickAspect's around advice. onClick wraps the listener, the view and a join point built
 * from the static part into a NewsItemClickClosure. Navigation in _handleClick_aroundBody1 runs
 * only if the advice proceeds through that closure.
 */
package com.obnolia.chain.adapter;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.application.ControllerFactory;
import com.calrifen.product.plant.HomeListP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewsItemClickListener implements View.OnClickListener {

    final NewsAdapter adapter;
    final HomeListP.InformationListBean info;

    NewsItemClickListener(NewsAdapter adapter, HomeListP.InformationListBean infoBean) {
        this.adapter = adapter;
        this.info = infoBean;
    }


    static final void _handleClick_aroundBody1(NewsItemClickListener listener, View v, JoinPoint jp) {
        // The URL comes from the bean captured when the row was bound.
        ControllerFactory.getAppController().goToPage(listener.info.getJumpUrl());
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            NewsItemClickClosure newsItemClickClosure = new NewsItemClickClosure(new Object[]{this, v, point});
            aspectOf.aroundJoinPoint(newsItemClickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice pass through unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Fills ajc$tjp_0 before any click can reach onClick, so makeJP never gets a null static
        // part.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewsAdapter.java", NewsItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.obnolia.chain.adapter.NewsItemClickListener", "android.view.View", "v", "", "void"), 55);
    }
}
