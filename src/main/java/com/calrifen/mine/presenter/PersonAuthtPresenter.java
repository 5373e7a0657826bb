/*
 * Drives the personal identity-verification screen: each public method calls startRequestData,
 * sends one request, and reports back through IPersionAuthView callbacks, while finallyDo ends
 * that state with requestDataFinish. ID-card images go through the app controller's uploadHead and
 * come back to the view as an UploadB. uploadPersonalAuth and updatePersonalAuth send a card URL
 * and a real name through the production controller, and selectPersonalAuth loads the saved
 * record. Error text is shown as a toast only when it is non-empty.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.listener.CustomUploadListener;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.iview.IPersionAuthView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.SelectPersonB;

/**
 * 功能： 个人认证Presenter
 */
public class PersonAuthtPresenter extends Presenter {

    private IPersionAuthView iPersionAuthView;
    /**
     * Fetched from ProductionControllerImp.getInstance() in the constructor and used for the
     * submit, query and update calls; the image upload uses ControllerFactory's app controller
     * instead.
     */
    private IProductionController userController;

    public PersonAuthtPresenter(IPersionAuthView iPersionAuthView) {
        this.iPersionAuthView = iPersionAuthView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IPersionAuthView getIView() {
        return iPersionAuthView;
    }

    //上传图片
    public void uploadIdCard(BaseActivity baseActivity, String path) {
        getIView().startRequestData();
        ControllerFactory.getAppController().uploadHead(baseActivity, true, path, new CustomUploadListener() {
            @Override
            public void onSuccess(UploadB obj) {
                getIView().onUploadIdCardSuccesss(obj);
            }

            @Override
            public void onFail(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    //上传个人认证信息
    public void uploadPersonalAuth(String cardUrl, String trueName) {
        // An empty card URL returns before startRequestData, so nothing is sent and the view
        // receives no callback at all; trueName is not checked.
        if (BaseUtils.isEmptyStr(cardUrl)) {
            return;
        }
        MLog.e("id", cardUrl);
        getIView().startRequestData();
        // The success string is ignored; the view is only told that the submit succeeded.
        userController.uploadPersonAth(cardUrl, trueName, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().onUploadPersonSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
    //个人认证详情
    public void selectPersonalAuth () {
        getIView().startRequestData();
        userController.selectPersonalAuth(new SimpleCallBack<SelectPersonB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
                // On error the view still receives selectPersonalAuth, with null, so it can tell a
                // failed lookup apart from a loaded record; on success the record is passed
                // through unchanged.
                getIView().selectPersonalAuth(null);
            }

            @Override
            public void onSuccess(SelectPersonB selectPersonB) {
                getIView().selectPersonalAuth(selectPersonB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    //修改个人认证信息
    public void updatePersonalAuth(String frontPhotoURL,String realName) {
        getIView().startRequestData();
        // Success goes to the same onUploadPersonSuccess callback as uploadPersonalAuth, so the
        // view cannot tell which call finished. Unlike uploadPersonalAuth, an empty photo URL is
        // not checked and is sent as given.
        userController.updatePersonalAuth(frontPhotoURL,realName, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().onUploadPersonSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
