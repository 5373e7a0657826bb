package com.obnolia.chain.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.BannerP;
import com.calrifen.product.plant.HomeListP;

/**
 * Information (home) tab: banner and the page's lists.
 */
public interface IHomePageView extends IView {

    void getBannerSuccess(BannerP bannerP);

    void getHomePageListSuccess(HomeListP homeListP);
}
