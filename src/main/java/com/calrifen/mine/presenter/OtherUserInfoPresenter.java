/*
 * Serves a profile view of another user. It loads that user's basic info, loads their company
 * application state, and sends a manager's approval or rejection of that application. Each call
 * that sends a request opens the view's loading state first and closes it in finallyDo. Failures
 * are shown as the exception message.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.iview.IOtherUserInfoView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.ApplyStateB;
import com.calrifen.product.plant.bean.UserSimpleB;

public class OtherUserInfoPresenter extends Presenter {

    private IOtherUserInfoView iView;
    private IProductionController productionController;

    public OtherUserInfoPresenter(IOtherUserInfoView iView) {
        this.iView = iView;
        productionController = ProductionControllerImp.getInstance();
    }

    @Override
    public IOtherUserInfoView getIView() {
        return iView;
    }

    /**
     * 获取其他用户信息
     */
    public void getOtherUserInfo(String otherUserId) {
        // An empty or missing id returns before any loading state opens, so no requestDataFinish
        // follows either.
        if (BaseUtils.isEmptyStr(otherUserId)) {
            return;
        }

        getIView().startRequestData();
        productionController.getOtherUserInfo(otherUserId, new SimpleCallBack<UserSimpleB>() {
            @Override
            public void onError(ApiException e) {
                // The exception message is shown as given, without the emptiness check used
                // elsewhere.
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(UserSimpleB userSimpleB) {
                getIView().getUserInfoSuccess(userSimpleB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 通过或拒绝企业申请
     */
    public void applyCompanyResultByManager(String toUserId, boolean isAgree) {
        getIView().startRequestData();
        productionController.applyCompanyResult(toUserId, isAgree, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                // The decision is passed back so the view can tell an approval from a rejection;
                // the response string is not used.
                getIView().applyResultSuccess(isAgree);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 获取申请企业状态
     **/
    public void getApplyState(String userId) {
        getIView().startRequestData();
        // userId is passed to the controller as given; unlike getOtherUserInfo, there is no empty
        // check before loading starts.
        productionController.getApplyState(userId, new SimpleCallBack<ApplyStateB>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(ApplyStateB applyStateB) {
                getIView().getApplyStateSuccess(applyStateB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }


}
