/*
 * Backs the personal-information screen with two independent calls. updateInformation sends a head
 * URL, nickname and sex through the production controller and brackets the request with
 * startRequestData and requestDataFinish. uploadAvatar pushes a local image through the app
 * controller's uploadHead and hands the resulting UploadB to the view. The view receives that
 * UploadB and separately calls updateInformation with a head URL.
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
import com.calrifen.mine.iview.IPersonInformationView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;

/**
 * 功能： 个人信息Presenter
 */
public class PersonInformationPresenter extends Presenter {

    private IPersonInformationView view;
    private IProductionController userController;

    public PersonInformationPresenter(IPersonInformationView iView) {
        this.view = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IPersonInformationView getIView() {
        return view;
    }

    //设置个人信息
    public void updateInformation(String headUrl, String nick, String sex) {
        getIView().startRequestData();
        // The second argument is always an empty string; only the head URL, nickname and sex come
        // from the caller.
        userController.updatePersonInformation(headUrl, "", nick, sex, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().onUpdatePersonInfoSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    //上传头像
    public void uploadAvatar(BaseActivity baseActivity, String path) {
        // There is no startRequestData here and finallyDo is empty, so an avatar upload never
        // touches the view's loading state. The outcome arrives only through uploadAvatarResult:
        // true with the UploadB, or false with null after the optional toast.
        ControllerFactory.getAppController().uploadHead(baseActivity, true, path, new CustomUploadListener() {
            @Override
            public void onSuccess(UploadB obj) {
                getIView().uploadAvatarResult(true, obj);
            }

            @Override
            public void onFail(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
                getIView().uploadAvatarResult(false, null);
            }

            @Override
            public void finallyDo() {

            }
        });
    }
}
