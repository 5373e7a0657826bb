/*
 * Holds the search-result query state (keyword, category, sort values, filter condition, display
 * index and last page) and turns it into paged goods-list requests. Setters fill in the query.
 * getFirstPage clears the stored page and fetches, and getNextPage fetches again unless the stored
 * page came back short. listCommodities builds a fresh GoodsListP from the fields on every call
 * and passes the stored page along with it. index decides which view callback receives a result.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.ConditionP;
import com.calrifen.product.plant.GoodsListP;
import com.calrifen.product.plant.bean.XrvSearchResultB;
import com.calrifen.store.iview.ISearchResultView;

public class SearchResultPresenter extends Presenter {
    private IProductionController userController;
    private ISearchResultView searchResultView;
    /**
     * index is set only through setIndex, and while it is null or empty, results are stored but
     * not delivered to the view.
     */
    private String keyWords, categoryId, index;
    private ConditionP conditionP;
    /**
     * Sort values are kept as numeric strings that start at "0" and are parsed on every request.
     */
    private String price = "0";
    private String salesVolume = "0";
    /**
     * This is the last non-empty page returned. It is null before the first load and right after
     * getFirstPage.
     */
    private XrvSearchResultB goodCommodityB;

    public SearchResultPresenter(ISearchResultView iSearchResultView) {
        this.searchResultView = iSearchResultView;
        userController = ProductionControllerImp.getInstance();
    }

    public ConditionP getConditionP() {
        return conditionP;
    }

    public void setConditionP(ConditionP conditionP) {
        this.conditionP = conditionP;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public ISearchResultView getIView() {
        return searchResultView;
    }

    /**
     * 商品列表
     */
    public void listCommodities() {
        GoodsListP goodsListP = new GoodsListP();
        goodsListP.setKeyword(keyWords);
        goodsListP.setCategoryId(categoryId);
        // A non-empty salesVolume or price must be integer text, because Integer.parseInt throws
        // NumberFormatException otherwise. An empty value leaves that field unset in the request.
        if (!BaseUtils.isEmptyStr(salesVolume))
            goodsListP.setSalesVolume(Integer.parseInt(salesVolume));
        if (conditionP != null)
            goodsListP.setCondition(conditionP);
        if (!BaseUtils.isEmptyStr(price))
            goodsListP.setPrice(Integer.parseInt(price) == -1 ? 0 : Integer.parseInt(price));
        // The previous page, or null after getFirstPage, is handed to the controller together with
        // the new request.
        userController.listCommodit(goodsListP, goodCommodityB, new SimpleCallBack<XrvSearchResultB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage()))
                    getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(XrvSearchResultB goodCommodityBs) {
                if (!BaseUtils.isEmptyObj(goodCommodityBs)) {
                    // The page is stored before dispatch, so getNextPage can judge its size even
                    // when index suppresses delivery.
                    SearchResultPresenter.this.goodCommodityB = goodCommodityBs;
                    if (!BaseUtils.isEmptyStr(index)) {
                        if (index.equals("0")) {
                            getIView().onCommonListSuccess(SearchResultPresenter.this.goodCommodityB);
                        } else {
                            getIView().onAccordingSuccess(goodCommodityBs);
                        }
                    }
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 获取第一页
     */
    public void getFirstPage() {
        goodCommodityB = null;
        listCommodities();
    }

    /**
     * 获取下一页
     */
    public void getNextPage() {
        if (!BaseUtils.isEmptyObj(goodCommodityB)) {
            // A page with fewer than 20 items counts as the last one: 12 items leads to loadNoMore
            // and no request, while 20 items leads to another request. If no page is stored yet,
            // the request goes ahead.
            if (BaseUtils.getListSize(goodCommodityB.getList()) < 20) {
                getIView().loadNoMore();
                return;
            }
        }
        listCommodities();
    }

    /**
     * 为"0"时回调onCommonListSuccess,其他值回调onAccordingSuccess
     */
    public void setIndex(String index) {
        this.index = index;
    }
}
