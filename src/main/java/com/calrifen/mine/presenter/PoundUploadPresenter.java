/*
 * Serves the weighing-slip upload screen. uploadFile sends a picture through the app controller's
 * uploadFile and hands back an UploadB. uploadSupplyPound and uploadPurchasePound submit arrays of
 * photo ids against a supply or purchase record. The class also carries the same paged supply and
 * purchase slip loading as PoundListPresenter: the last page of each list is cached in a field
 * that is passed back to the controller and also used to detect the last page. setPurchaseId and
 * setPurchaseType are read when each list request is built.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.listener.CustomUploadListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.IPoundUploadView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.PurchasePoundB;
import com.calrifen.product.plant.bean.SupplyPoundB;

/**
 * 功能： 磅单信息Presenter
 */
public class PoundUploadPresenter extends Presenter {

    private IPoundUploadView view;
    private IProductionController controller;
    private String purchaseId;
    private int purchaseType;
    private PurchasePoundB purchasePoundB;
    /**
     * This is the last successful page of each list. It is null before the first load and replaced
     * whole by every new response.
     */
    private SupplyPoundB supplyPoundB;

    public PoundUploadPresenter(IPoundUploadView view) {
        this.view = view;
        controller = ProductionControllerImp.getInstance();
    }

    //设置采购类型
    public void setPurchaseType(int type) {
        this.purchaseType = type;
    }

    //设置采购id
    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    @Override
    public IPoundUploadView getIView() {
        return view;
    }

    //上传图片
    public void uploadFile(BaseActivity baseActivity, String path, boolean showProgress) {
        // showProgress is passed straight to the app controller. There is no startRequestData and
        // finallyDo is empty, so the loading state is untouched. A failure calls onUploadFail with
        // no toast and no error detail.
        ControllerFactory.getAppController().uploadFile(baseActivity, showProgress, path, new CustomUploadListener() {
            @Override
            public void onSuccess(UploadB obj) {
                getIView().onUploadPicSuccess(obj);
            }

            @Override
            public void onFail(ApiException e) {
                getIView().onUploadFail();
            }

            @Override
            public void finallyDo() {

            }
        });
    }

    //供应磅单图片信息上传
    public void uploadSupplyPound(String supplyId, String[] arrPhotoId) {
        // There is no startRequestData here, yet finallyDo still calls requestDataFinish. The
        // array is passed as given without a null or empty check, and the success string is
        // ignored.
        controller.uploadSupplyPound(supplyId, arrPhotoId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                getIView().onSupplyPoundSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    //采购磅单图片上传
    public void uploadPurchasePound(String purchaseRecodeId, String[] arrPhotoId) {
        // This works like the supply submit but targets a purchase record id and reports through
        // onPurchasePoundSuccess.
        controller.uploadPurchasePound(purchaseRecodeId, arrPhotoId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                getIView().onPurchasePoundSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    //获取供应磅单列表
    public void getSupplyFirstPage() {
        // Issues the same request as the next-page call, without the end check and without
        // resetting supplyPoundB.
        getSupplyList();
    }

    //请求下一页数据
    public void getSupplyNextPage() {
        // If the cached page has fewer than 20 entries, for example 7, the toast and finish run
        // and no request is sent. A full page of 20, or no cache at all, lets the request go out.
        if (!BaseUtils.isEmptyObj(supplyPoundB) && BaseUtils.getListSize(supplyPoundB.getList()) < 20) {
            getIView().showToast(R.string.txt_already_no_data);
            getIView().requestDataFinish();
            return;
        }
        getSupplyList();
    }

    //获取采购磅单列表
    public void getPurchaseFirstPage() {
        getPurchaseList();
    }

    //请求下一页采购数据
    public void getPurchaseNextPage() {
        // This is the same 20-entry end check, applied to the cached purchase page.
        if (!BaseUtils.isEmptyObj(purchasePoundB) && BaseUtils.getListSize(purchasePoundB.getList()) < 20) {
            getIView().showToast(R.string.txt_already_no_data);
            getIView().requestDataFinish();
            return;
        }
        getPurchaseList();
    }

    //查询采购磅单列表
    private void getPurchaseList() {
        // purchaseId is passed directly, so an unset id stays null, whereas PoundListPresenter
        // turns it into the text "null".
        controller.getPurchasePoundListDetail(purchasePoundB, purchaseId, purchaseType, new SimpleCallBack<PurchasePoundB>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(PurchasePoundB purchasePoundB) {
                PoundUploadPresenter.this.purchasePoundB = purchasePoundB;
                getIView().onGetPurchasePoundListSuccess(purchasePoundB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    //查询供应磅单列表
    private void getSupplyList() {
        // The new page replaces the cache before the view is called, so a next-page check made
        // from the view's callback already sees it.
        controller.getSupplyPoundListDetail(supplyPoundB, purchaseId, purchaseType, new SimpleCallBack<SupplyPoundB>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(SupplyPoundB supplyPoundB) {
                PoundUploadPresenter.this.supplyPoundB = supplyPoundB;
                getIView().onGetSupplyPoundListSuccess(supplyPoundB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
