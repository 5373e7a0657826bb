/*
 * Runs the three requests of profile completion: the nickname check, saving the profile and the
 * avatar upload. Each one calls the controller with a callback that maps the outcome onto
 * ICompleteView methods. Only completeData drives the loading state, with startRequestData before
 * it sends and requestDataFinish from finallyDo. The nickname check and the upload leave that
 * state alone.
 */
package com.obnolia.chain.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.chain.iview.ICompleteView;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.listener.CustomUploadListener;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.UserNameB;
import com.calrifen.product.plant.bean.UserSimpleB;

/**
 * Profile completion: nickname check, avatar upload and saving the profile.
 */
public class CompleteDataPresenter extends Presenter {
    private IProductionController userController;
    private ICompleteView view;

    public CompleteDataPresenter(ICompleteView view) {
        this.view = view;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public ICompleteView getIView() {
        return view;
    }

    /**
     * A refused nickname comes back as an error whose message says why.
     */
    public void checkNickName(String nickName) {
        userController.checkNickName(nickName, new SimpleCallBack<UserNameB>() {
            @Override
            public void onError(ApiException e) {
                // The error message is passed as the reason even if it is empty.
                getIView().checkNickNameIIIegal(e.getMessage());
            }

            @Override
            public void onSuccess(UserNameB userNameB) {
                // The UserNameB result is not used; success only tells the view the name was
                // accepted.
                getIView().checkNickNameSuccess();
            }

            @Override
            public void finallyDo() {

            }
        });
    }

    public void completeData(UserSimpleB userB) {
        // Loading starts before the request is sent, so the view shows it even if the callback
        // comes quickly.
        getIView().startRequestData();
        userController.completeData(userB, new SimpleCallBack<UserSimpleB>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(UserSimpleB userSimpleB) {
                // The server may answer without the user: the sent values are what was saved.
                getIView().updateDataSuccess(userSimpleB == null ? userB : userSimpleB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * Uploads the picked avatar through the app controller, with its progress dialog.
     */
    public void uploadAvator(BaseActivity activity, String path) {
        // The true argument asks uploadHead to show its progress dialog during the upload.
        getAppController().uploadHead(activity, true, path, new CustomUploadListener() {
            @Override
            public void onSuccess(UploadB uploadB) {
                // A success that carries no UploadB is reported as a failure, but without a toast.
                getIView().uploadAvatorResult(uploadB != null, uploadB);
            }

            @Override
            public void onFail(ApiException e) {
                // The toast comes first, then the same false-with-null result as an empty success,
                // so the view handles both kinds of failure in one place.
                getIView().showToast(e.getMessage());
                getIView().uploadAvatorResult(false, null);
            }

            @Override
            public void finallyDo() {

            }
        });
    }
}
