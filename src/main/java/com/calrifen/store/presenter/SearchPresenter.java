/*
 * Serves the search screen with two independent lookups: the hot search terms, and keyword
 * suggestions for typed text. Neither request touches the view's loading state, since both
 * finallyDo hooks are empty. Failures surface only as a toast, and only when the error carries a
 * message.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.RvPopularB;
import com.calrifen.product.plant.bean.SearchKeyB;
import com.calrifen.store.iview.ISearchView;

public class SearchPresenter extends Presenter {
    private ISearchView iView;
    private IProductionController userController;

    public SearchPresenter(ISearchView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public ISearchView getIView() {
        return iView;
    }
    /**
     * 热门搜索词条
     * */
    public void popularSearch() {
        // No arguments are needed, so repeated calls fetch the same hot list again.
        userController.mallGoodsHotSearch(new SimpleCallBack<RvPopularB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage()))
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(RvPopularB rvPopularBS) {
                getIView().getSearchSuccessData(rvPopularBS);
            }

            @Override
            public void finallyDo() {

            }
        });
    }
    /**
     * 搜索关键字联想
     * */
    public void searchAssociation(String keyword) {
        // The keyword is sent as given, with no trimming, length check or empty check in this
        // method.
        userController.searchAssociation(keyword, new SimpleCallBack<SearchKeyB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage()))
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(SearchKeyB searchKeyBList) {
                // Each response is handed over as it arrives, and nothing here ties a suggestion
                // list to the keyword that produced it.
                getIView().getSearchKeyWordList(searchKeyBList);
            }

            @Override
            public void finallyDo() {

            }
        });
    }
}
