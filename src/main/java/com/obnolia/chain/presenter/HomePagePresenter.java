/*
 * Loads the home tab's banner and list through the production controller. A non-empty answer is
 * written to CylCacheUtils before it reaches the view. On an error, a toast is shown and then the
 * last cached copy is asked for. That copy reaches the view through the same success method, so
 * the view must accept both fresh and cached data.
 */
package com.obnolia.chain.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.chain.iview.IHomePageView;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.BannerP;
import com.calrifen.product.plant.HomeListP;
import com.calrifen.product.utils.CylCacheUtils;

/**
 * Information (home) tab: banner and page lists. Good answers are cached, and a failed request
 * shows the cached ones instead, as the store home does.
 */
public class HomePagePresenter extends Presenter {
    /** Banner location of the home page (the store's is 2, mine's 3). */
    public static final int BANNER_LOCATION_HOME = 1;

    private IProductionController userController;
    private IHomePageView view;

    public HomePagePresenter(IHomePageView view) {
        this.view = view;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IHomePageView getIView() {
        return view;
    }

    public void getBanner() {
        // BANNER_LOCATION_HOME picks which banner set the server returns; other screens use other
        // locations.
        userController.getBanner(BANNER_LOCATION_HOME, new SimpleCallBack<BannerP>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
                // Cached data is handed over in a callback from CylCacheUtils, not returned
                // directly.
                CylCacheUtils.getCacheHomeBanner(bannerP -> getIView().getBannerSuccess(bannerP));
            }

            @Override
            public void onSuccess(BannerP bannerP) {
                // An empty answer is not cached, so the last good copy is kept for the next
                // failure. The empty answer is still passed to the view below.
                if (!BaseUtils.isEmptyObj(bannerP)) {
                    CylCacheUtils.cacheHomeBanner(bannerP);
                }
                getIView().getBannerSuccess(bannerP);
            }

            @Override
            public void finallyDo() {

            }
        });
    }

    /**
     * The page's refresh spinner shows the load, so no loading dialog; requestDataFinish stops it.
     */
    public void getList() {
        userController.getHomePageList(new SimpleCallBack<HomeListP>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
                CylCacheUtils.getCacheHomeList(homeListP -> getIView().getHomePageListSuccess(homeListP));
            }

            @Override
            public void onSuccess(HomeListP homeListP) {
                if (!BaseUtils.isEmptyObj(homeListP)) {
                    CylCacheUtils.cacheHomeList(homeListP);
                }
                getIView().getHomePageListSuccess(homeListP);
            }

            @Override
            public void finallyDo() {
                // Stops the refresh after either outcome, including after the cached list is
                // requested on error.
                getIView().requestDataFinish();
            }
        });
    }
}
