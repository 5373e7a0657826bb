/*
 * Loads paged order lists for the view and runs order actions through the shared production
 * controller. A type of 1 selects the regular order list and 2 the custom order list; the actions
 * are cancel, delete, confirm receipt and remind the seller. Filters set through setOrderState and
 * setKeyWords are read when each request is sent, so they must be set before getFirstPage or
 * getNextPage. Both list kinds write the same pageNum and currentSize fields, which getNextPage
 * reads to decide whether to ask for another page. Successful cancel, delete and confirm actions
 * reload page 1 of the list type last chosen by getFirstPage(int).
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
import com.calrifen.mine.iview.IMyOrderView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.MyOrderP;
import com.calrifen.product.plant.bean.UpdateOrderStrateExptionResponse;
import com.calrifen.product.plant.customOrder.CustomOrderList;

public class MyOrderPresenter extends Presenter {

    private IMyOrderView iView;
    private IProductionController userController;

    /**
     * Last page number confirmed by a non-empty response; getNextPage asks for pageNum + 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Item count of the latest accepted list response of either type; a count under 10 stops
     * further page requests.
     */
    private int currentSize = 0;
    private String keyWords = "";
    private int orderState;
    /**
     * Type stored by getFirstPage(int) and reused by the action callbacks to reload the same list;
     * 1 is the regular list and 2 the custom list.
     */
    private int orderType = 1;


    public MyOrderPresenter(IMyOrderView iView) {
        super();
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IMyOrderView getIView() {
        return iView;
    }


    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    /**
     * 获取数据
     */
    private void getData(int pageNum) {
        // orderState, pageSize and keyWords are read at the moment of this call, not when page 1
        // was loaded, so changing a filter mid-paging mixes filters unless page 1 is reloaded.
        userController.getOrderList(orderState, pageNum, pageSize, keyWords, new SimpleCallBack<MyOrderP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(MyOrderP orderList) {
                // A null response, or one whose page number is 0 or less, is ignored: neither the
                // view nor the paging fields change, and finallyDo still ends loading.
                if (orderList != null && orderList.getPageNum() > 0) {
                    currentSize = BaseUtils.getListSize(orderList.getList());
                    // An empty page leaves pageNum unchanged. For example, with pageNum 2, a
                    // request for page 3 that returns zero items keeps pageNum at 2 and sets
                    // currentSize to 0, which stops later getNextPage calls.
                    if (!BaseUtils.isEmptyList(orderList.getList())) {
                        // The qualified this is needed because the method parameter named pageNum
                        // hides the field.
                        MyOrderPresenter.this.pageNum = orderList.getPageNum();
                    }
                    getIView().getDataSuccess(orderList);
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    private void getCustomData(int pageNum) {
        // Same flow as getData but against the custom order endpoint. It shares pageNum and
        // currentSize with the regular list, so a change of type should start with
        // getFirstPage(int).
        userController.getCustomOrderList(orderState, pageNum, pageSize, keyWords, new SimpleCallBack<CustomOrderList>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(CustomOrderList customOrderList) {
                if (customOrderList != null && customOrderList.getPageNum() > 0) {
                    currentSize = BaseUtils.getListSize(customOrderList.getList());
                    if (!BaseUtils.isEmptyList(customOrderList.getList())) {
                        MyOrderPresenter.this.pageNum = customOrderList.getPageNum();
                    }
                    MLog.e("customOrderList : " + customOrderList.getList());
                    getIView().getCustomDataSuccess(customOrderList);
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 订单取消
     **/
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
                // The page 1 reload opens its own loading state, and the reload's callback closes
                // it in its own finallyDo.
                getIView().startRequestData();
                //重新请求一次
                getFirstPage(orderType);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 订单删除
     **/
    public void orderDis(String orderId) {
        userController.orderDel(orderId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            // On success the list is reloaded from page 1 of the last chosen type, the same as
            // after a cancel.
            @Override
            public void onSuccess(String s) {
                getIView().showToast("删除成功");
                getIView().startRequestData();
                //重新请求一次
                getFirstPage(orderType);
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
        userController.updateOrderState(orderId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Confirm receipt can report success through the error path. The error is turned
                // into text by DecryptUtil.dealWiht and parsed. Code 1 counts as confirmed and
                // reloads the list. Another code shows its msg. A parse failure is logged and
                // the exception message is shown.
                String errorstring = DecryptUtil.dealWiht(e);
                if (!TextUtils.isEmpty(errorstring)) {
                    try {
                        UpdateOrderStrateExptionResponse response =
                                new Gson().fromJson(errorstring, UpdateOrderStrateExptionResponse.class);

                        if (response != null && response.getCode() == 1) {// 操作成功的逻辑判断
                            getIView().showToast("确认收货成功");
                            getIView().startRequestData();
                            //重新请求一次
                            getFirstPage(orderType);
                        } else if (response != null) {
                            getIView().showToast(response.getMsg());
                        }
                    } catch (Exception exception) {
                        MLog.e(exception.toString());
                        if (!BaseUtils.isEmptyStr(e.getMessage())) {
                            getIView().showToast(e.getMessage());
                        }
                    }
                } else {
                    // When no decoded text is available, the raw exception message is shown
                    // without the emptiness check used in the catch branch.
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().showToast("确认收货成功");
                getIView().startRequestData();
                //重新请求一次
                getFirstPage(orderType);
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
                getIView().showToast("已提醒商家发货");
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
        // Always loads the regular list and leaves orderType as it was, so later action reloads
        // still follow the last getFirstPage(int) type.
        getData(1);
    }

    /**
     * 获取第一页
     */
    public void getFirstPage(int type) {
        // The type is stored before the branch; only 1 and 2 start a request, and any other value
        // is still stored.
        this.orderType = type;
        if (type == 1) {
            getData(1);
        } else if (type == 2) {
            getCustomData(1);
        }
    }

    /**
     * 获取下一页
     */
    public void getNextPage() {
        // The threshold is 10, which matches the default pageSize. A last page of 10 items allows
        // a request for pageNum + 1, while a last page of 7 items ends paging with a log entry and
        // requestDataFinish.
        if (currentSize < 10) {
            MLog.i("订单列表:已经没有更多了");
            getIView().requestDataFinish();
            return;
        }
        // Always continues the regular list, whichever type loaded the current page.
        getData(pageNum + 1);
    }

    /**
     * 获取下一页
     */
    public void getNextPage(int type) {
        // The type given here is not stored, so action reloads still use the orderType from
        // getFirstPage(int).
        if (currentSize < 10) {
            MLog.i("订单列表:已经没有更多了");
            getIView().requestDataFinish();
            return;
        }
        if (type == 1) {
            getData(pageNum + 1);
        } else if (type == 2) {
            getCustomData(pageNum + 1);
        }
    }

    /**
     * 设置订单状态
     */
    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getOrderState() {
        return orderState;
    }

    /**
     * Sets the page number that getNextPage builds on; the next response with items overwrites it
     * again.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}
