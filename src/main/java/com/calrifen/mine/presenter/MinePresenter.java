/*
 * Serves the user's own profile screen. It fetches the user's authentication status, uploads an
 * avatar, saves personal information, pages recommended goods and loads banners. The avatar upload
 * goes through the app-wide upload controller and the other calls through the production
 * controller, and each result goes to its own view method. Error messages are toasted only when
 * non-empty, except in getUserAuth, which toasts them unconditionally.
 */
package com.calrifen.mine.presenter;

import android.util.Log;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.listener.CustomUploadListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.iview.IMineView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.BannerP;
import com.calrifen.product.plant.GoodsListData;
import com.calrifen.product.plant.UserAuthP;

public class MinePresenter extends Presenter {
    private IMineView iView;
    private IProductionController userController;

    public MinePresenter(IMineView iView) {
        this.iView = iView;
        getAppController();
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IMineView getIView() {
        return this.iView;
    }

    /**
     * type is not sent to the server. The callback captures it and hands it back with the result
     * in getUserAuthSuccess. On success, requestDataFinish runs before getUserAuthSuccess and
     * again in finallyDo.
     */
    public void getUserAuth(int type) {
        getIView().startRequestData();
        userController.getUserAuth(new SimpleCallBack<UserAuthP>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(UserAuthP userAuthP) {
                getIView().requestDataFinish();
                getIView().getUserAuthSuccess(type, userAuthP);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void uploadAvatar(BaseActivity activity, String path) {
        // Uses the upload flag false, unlike the other uploads in this package. Success always
        // reports true to uploadAvatarResult, and failure makes no uploadAvatarResult call at all.
        ControllerFactory.getAppController().uploadHead(activity, false, path, new CustomUploadListener() {
            @Override
            public void onSuccess(UploadB obj) {
                getIView().uploadAvatarResult(true, obj);
            }

            @Override
            public void onFail(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void finallyDo() {
            }
        });
    }

    /**
     * All four values are forwarded as given, and the response string is ignored; success only
     * triggers onUpdatePersonInfoSuccess.
     */
    public void updateInformation(String headImg, String userName, String nickName, String sex) {
        getIView().startRequestData();
        userController.updatePersonInformation(headImg, userName, nickName, sex, new SimpleCallBack<String>() {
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

    /**
     * pageNum is forwarded unchanged. This presenter keeps no paging state, so the caller must
     * track which page to ask for next.
     */
    public void moreRecommend(int pageNum) {
        userController.moreRecommend(pageNum, new SimpleCallBack<GoodsListData>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(GoodsListData s) {
                getIView().getMoreRecommendSuccess(s);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void getBanner() {
        // Calls ProductionControllerImp.getInstance() directly rather than going through the
        // userController field.
        ProductionControllerImp.getInstance().getBanner(3, new SimpleCallBack<BannerP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(BannerP bannerP) {
                // Logs the whole banner object through its toString before passing it on to the
                // view.
                Log.e("TAG", "onSuccess: " + bannerP.toString());
                getIView().getBannerSuccess(bannerP);
            }

            @Override
            public void finallyDo() {

            }
        });
    }
}
