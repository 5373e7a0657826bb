/*
 * Fetches three things for the main tab page from the production controller: the customer service
 * number, the unread chat count and the IM account. None of these calls opens or closes a loading
 * state, and all three finallyDo bodies are empty. A failure is only logged through MLog and never
 * shown, so the page keeps what it had when a request fails.
 */
package com.obnolia.chain.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.chain.iview.IMainView;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseSPManager;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.app_static_res.AppStaticRes;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.GetMessageUnreadNumB;
import com.calrifen.product.plant.bean.HxB;
import com.calrifen.product.plant.bean.ServiceTelResponse;

/**
 * Main tab page: the customer service number, the unread chat count and the chat (IM) login.
 */
public class MainPresenter extends Presenter {
    private IProductionController userController;
    private IMainView view;

    public MainPresenter(IMainView view) {
        this.view = view;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IMainView getIView() {
        return view;
    }

    /**
     * Stores the customer service number under "customer_tel", where the pay-error and product
     * pages read it. A failure keeps the number stored before.
     */
    public void initServiceTel() {
        userController.getServiceTel(new SimpleCallBack<ServiceTelResponse>() {
            @Override
            public void onError(ApiException e) {
                MLog.i("获取客服电话失败:" + e.getMessage());
            }

            @Override
            public void onSuccess(ServiceTelResponse response) {
                // An empty or missing number is not saved, so a blank answer cannot overwrite a
                // number stored earlier.
                if (response != null && !BaseUtils.isEmptyStr(response.getTel())) {
                    BaseSPManager.getInstance().saveData(AppStaticRes.CUSTOMER_TEL, response.getTel());
                }
            }

            @Override
            public void finallyDo() {

            }
        });
    }

    public void getChatUnreadNum() {
        userController.getMessageUnreadNum(new SimpleCallBack<GetMessageUnreadNumB>() {
            @Override
            public void onError(ApiException e) {
                MLog.i("获取未读消息数失败:" + e.getMessage());
            }

            @Override
            public void onSuccess(GetMessageUnreadNumB unreadNumB) {
                // A null answer is reported as 0, so the view always receives a count; a body with
                // no data gives a badge of 0.
                getIView().callBackUnReadMsgCount(unreadNumB == null ? 0 : unreadNumB.getUnReadNum());
            }

            @Override
            public void finallyDo() {

            }
        });
    }

    /**
     * Only the success path reaches the view; when the request fails, getHxBSuccess is not called
     * and the view hears nothing.
     */
    public void getHxAccountPassword() {
        userController.getHxAccountPassword(new SimpleCallBack<HxB>() {
            @Override
            public void onError(ApiException e) {
                MLog.i("获取环信账号失败:" + e.getMessage());
            }

            @Override
            public void onSuccess(HxB hxB) {
                // hxB is passed on as it came, null included, so the view must handle a missing
                // account itself.
                getIView().getHxBSuccess(hxB);
            }

            @Override
            public void finallyDo() {

            }
        });
    }
}
