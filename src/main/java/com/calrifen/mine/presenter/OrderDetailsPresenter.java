/*
 * Loads one order's details for a detail view and runs actions on that order. setMainId and
 * setOrderType must be called first, because getData reads mainId as the order key and orderType
 * to choose the regular (1) or custom (2) details endpoint. Cancel, delete and confirm receipt
 * report back through view callbacks instead of reloading. Each public request opens the view's
 * loading state before it is sent and closes it in the callback's finallyDo.
 */
package com.calrifen.mine.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.DecryptUtil;
import com.calrifen.mine.iview.IOrderDetailsView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.OrderDetailsP;
import com.calrifen.product.plant.bean.UpdateOrderStrateExptionResponse;
import com.calrifen.product.plant.customOrder.CustomOrderDetails;

public class OrderDetailsPresenter extends Presenter {

    private IOrderDetailsView iView;
    private IProductionController userController;

    /**
     * Order key passed to both details endpoints; set through setMainId before getData.
     */
    private String mainId;
    /**
     * 1 selects regular order details and 2 custom details; the default of 0 fetches nothing.
     */
    private int orderType;


    public OrderDetailsPresenter(IOrderDetailsView iView) {
        super();
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IOrderDetailsView getIView() {
        return iView;
    }


    /**
     * 获取数据
     */
    public void getData() {
        // Loading starts before the branch, so orderType must be 1 or 2 for a request, and its
        // finallyDo, to follow.
        iView.startRequestData();
        if (orderType == 1) {
            getNarmalData();
        } else if (orderType == 2) {
            getCustomData();
        }
    }

    /**
     * 获取数据普通
     */
    private void getNarmalData() {
        userController.getOrderDetails(mainId, new SimpleCallBack<OrderDetailsP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(OrderDetailsP orderDetailsP) {
                getIView().getDataSuccess(orderDetailsP);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 获取数据个人定制
     */
    private void getCustomData() {
        // Same flow as getNarmalData against the custom order endpoint, reporting through
        // getCustomDataSuccess.
        userController.getCustomOrderDetails(mainId, new SimpleCallBack<CustomOrderDetails>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(CustomOrderDetails orderDetails) {
                getIView().getCustomDataSuccess(orderDetails);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 取消订单
     */
    public void orderCancel(String orderId) {
        iView.startRequestData();
        userController.orderCancel(orderId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().showToast("取消成功");
                // The view is told through cancelSuccess; this presenter does not reload the
                // details itself.
                getIView().cancelSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 删除订单
     */
    public void orderDelete(String orderId) {
        iView.startRequestData();
        userController.orderDel(orderId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().showToast("删除成功");
                // deleteSuccess is a separate view callback from cancelSuccess.
                getIView().deleteSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 确认收货
     **/
    public void updateOrderState(String orderId) {
        iView.startRequestData();
        userController.updateOrderState(orderId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // The failure is decoded to text by DecryptUtil.dealWiht. If that text parses into
                // a response with code 1, the receipt counts as confirmed; any other code shows
                // the response's msg.
                String errorstring = DecryptUtil.dealWiht(e);
                if (!TextUtils.isEmpty(errorstring)) {
                    try {
                        UpdateOrderStrateExptionResponse response =
                                new Gson().fromJson(errorstring, UpdateOrderStrateExptionResponse.class);

                        if (response != null && response.getCode() == 1) {// 操作成功的逻辑判断
                            getIView().showToast("确认收货成功");
                            // A confirmed receipt reuses the cancelSuccess view callback, both
                            // here and in onSuccess, so the view handles it the same way as a
                            // cancel.
                            getIView().cancelSuccess();
                        } else if (response != null) {
                            getIView().showToast(response.getMsg());
                        }
                    } catch (Exception exception) {
                        // A parse failure is logged and the exception message is shown, and
                        // finallyDo still ends loading.
                        MLog.e(exception.toString());
                        if (!BaseUtils.isEmptyStr(e.getMessage())) {
                            getIView().showToast(e.getMessage());
                        }
                    }
                } else {
                    // When no decoded text is available, the raw exception message is shown
                    // without an emptiness check.
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().showToast("确认收货成功");
                getIView().cancelSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 提醒商家发货
     **/
    public void msgMessageAdd(String user_id, String order_id) {
        iView.startRequestData();
        userController.msgMessageAdd(user_id, order_id, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                // Success only shows a toast; no presenter state or view data changes.
                getIView().showToast("已提醒商家发货");
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    /**
     * Only 1 and 2 make getData send a request.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
