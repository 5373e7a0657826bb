/*
 * Presenter for order confirmation and checkout. It loads the confirm data for a set of cart ids,
 * places a product order or a custom order, and queries the delivery price. Each method sends its
 * request through the shared production-controller singleton and reports to IConfirmOrderView.
 * Both order-placing calls pass the ApiException to DecryptUtil.dealWiht. That helper either
 * yields a parsed payload through success or a message through faild, so the error path can still
 * end in a success callback.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.DecryptUtil;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.ConfirmP;
import com.calrifen.product.plant.bean.ConfirmOrderUploadB;
import com.calrifen.product.plant.bean.DeliveryPriceB;
import com.calrifen.product.plant.bean.OrderB;
import com.calrifen.product.plant.customOrder.CreateCustomOrder;
import com.calrifen.store.iview.IConfirmOrderView;

import java.util.List;

public class ConfirmOrderPresenter extends Presenter {

    private IConfirmOrderView iView;
    private IProductionController userController;

    public ConfirmOrderPresenter(IConfirmOrderView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IConfirmOrderView getIView() {
        return iView;
    }

    //确认订单
    public void getOrderConfirm(List<Integer> cartIds) {
        userController.getMallConfirm(cartIds, new SimpleCallBack<ConfirmP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ConfirmP confirmP) {
                getIView().getOrderConfirmData(confirmP);
            }

            @Override
            public void finallyDo() {
            }
        });

    }

    //下单产品
    public void createOrder(ConfirmOrderUploadB confirmOrderUploadB) {
        getIView().startRequestData();
        userController.orderAdd(confirmOrderUploadB, new SimpleCallBack<OrderB>() {
            @Override
            public void onError(ApiException e) {
                // The exception goes to DecryptUtil with OrderB as the target type. A parsed
                // non-empty OrderB is treated as a placed order even though the request reported
                // an error.
                DecryptUtil.dealWiht(e, OrderB.class, new DecryptUtil.dealWithCallBack<OrderB>() {
                    @Override
                    public void success(OrderB classOfT) {
                        if (!BaseUtils.isEmptyObj(classOfT)) {
                            getIView().createOrderSuccess(classOfT);
                        }
                    }

                    @Override
                    public void faild(String msg) {
                        getIView().showToast(msg);
                        getIView().requestDataFinish();
                    }
                });

            }

            @Override
            public void onSuccess(OrderB orderB) {
                getIView().createOrderSuccess(orderB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    //下单定制
    public void createOrderCustom(CreateCustomOrder createCustomOrder) {
        getIView().startRequestData();
        userController.orderAddCustom(createCustomOrder, new SimpleCallBack<OrderB>() {
            @Override
            public void onError(ApiException e) {
                // The custom-order error is decoded as a String. The success branch only calls
                // isEmptyObj and triggers no view callback.
                DecryptUtil.dealWiht(e, String.class, new DecryptUtil.dealWithCallBack<String>() {
                    @Override
                    public void success(String classOfT) {
                        BaseUtils.isEmptyObj(classOfT);
                    }

                    @Override
                    public void faild(String msg) {
                        if (BaseUtils.isEmptyStr(msg)) {
                        } else {
                            // A failure message containing 请求成功 counts as a completed custom order
                            // and triggers createCustomOrderSuccess. The toast that follows shows
                            // the same message in every case.
                            if (msg.contains("请求成功")) {
                                getIView().createCustomOrderSuccess();
                            }
                        }
                        getIView().showToast(msg);
                        getIView().requestDataFinish();
                    }
                });
            }

            @Override
            public void onSuccess(OrderB orderB) {
                // A normal success response reports through createOrderSuccess with the OrderB,
                // not through createCustomOrderSuccess.
                getIView().createOrderSuccess(orderB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 查询运费
     */
    public void getDeliveryPrice(DeliveryPriceB deliveryPriceB) {
        getIView().startRequestData();
        userController.getDeliveryPrice(deliveryPriceB, new SimpleCallBack<DeliveryPriceB>() {
            @Override
            public void onError(ApiException e) {
                // The error message is shown even when blank or null.
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(DeliveryPriceB deliveryPriceB) {
                // The view receives the response object, which replaces the request bean of the
                // same name inside this callback.
                getIView().onGetDeliveryPriceSuceess(deliveryPriceB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
