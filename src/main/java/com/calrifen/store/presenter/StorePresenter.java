/*
 * Loads the store's category tree: first-level classes, then the second and third levels for a
 * chosen top-level type. Successful non-empty responses are written through CylCacheUtils. On
 * error, the cached copy is read back and fed through the same onSuccess path, so the view can
 * still get the last cached data after a toast. Neither request changes the view's loading state.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.FirstClassificationB;
import com.calrifen.product.plant.bean.LevelTwoThreeClassB;
import com.calrifen.product.utils.CylCacheUtils;
import com.calrifen.store.iview.IStoreView;

public class StorePresenter extends Presenter {

    private IStoreView storeView;
    private IProductionController iUserController;

    public StorePresenter(IStoreView iView) {
        this.storeView = iView;
        iUserController = ProductionControllerImp.getInstance();
    }

    @Override
    public IStoreView getIView() {
        return storeView;
    }

    /**
     * 获取一级分类列表
     */
    public void firstClassification() {
        iUserController.firstClass(new SimpleCallBack<FirstClassificationB>() {
            @Override
            public void onError(ApiException e) {
                // The toast comes first, then the cache read, which takes a callback. A non-empty
                // cached value is replayed through onSuccess, which writes it to the cache again
                // and notifies the view; with an empty cache the view sees only the toast.
                getIView().showToast(e.getMessage());
                CylCacheUtils.getCacheFirstClassificationList(obj -> {
                    if (!BaseUtils.isEmptyObj(obj)){
                        onSuccess(obj);
                    }
                });
            }

            @Override
            public void onSuccess(FirstClassificationB firstClassificationBS) {
                // Empty results do not overwrite the cache.
                if (!BaseUtils.isEmptyObj(firstClassificationBS) && !BaseUtils.isEmptyList(firstClassificationBS.getList())) {
                    CylCacheUtils.cacheFirstClassificationList(firstClassificationBS);
                }
                // The view is notified even for an empty or null result; only the cache write is
                // skipped.
                getIView().onFirstClassificationSuccess(firstClassificationBS);
            }

            @Override
            public void finallyDo() {

            }
        });
    }

    /**
     * 获取二级三级分类
     */
    public void threeLevelClass(int topSelectType) {
        iUserController.threeLevelClass(topSelectType, new SimpleCallBack<LevelTwoThreeClassB>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
                // The cache read receives no topSelectType, and a non-empty cached value goes
                // through onSuccess just as in firstClassification.
                CylCacheUtils.getCacheThirdClassificationList(obj -> {
                    if (!BaseUtils.isEmptyObj(obj)){
                        onSuccess(obj);
                    }
                });
            }

            @Override
            public void onSuccess(LevelTwoThreeClassB levelTwoThreeClassBS) {
                // Here an empty result is neither cached nor shown, so unlike firstClassification
                // the view hears nothing.
                if (!BaseUtils.isEmptyObj(levelTwoThreeClassBS)) {
                    CylCacheUtils.cacheThirdClassificationList(levelTwoThreeClassBS);
                    getIView().threeLevel(levelTwoThreeClassBS);
                }
            }

            @Override
            public void finallyDo() {

            }
        });
    }

}
