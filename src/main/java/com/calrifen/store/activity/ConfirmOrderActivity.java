/*
 * Drives the order-confirmation screen for cart orders (orderType 1) and custom orders (orderType
 * 2). initView parses the form's JSON, and initShopList fills the adapter and asks the presenter
 * for confirm data. getOrderConfirmData then shows the default address and, when that address has
 * an area id, requests delivery prices whose callback refreshes the total. A submit click passes
 * SingleClickAspect and a permission check before confirmSubmitOrder sends createOrder or
 * createOrderCustom. Activity results update the address or the last-tapped invoice, and EventBus
 * events with onResume decide when the page closes after an order exists.
 */
package com.calrifen.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.dialog.CommonDialog;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.SpacesItemDecoration;
import com.calrifen.product.dialog.ConfirmOrderPayDialog;
import com.calrifen.product.pay.PayUtils;
import com.calrifen.product.permission.CheckPermission;
import com.calrifen.product.plant.CartListP;
import com.calrifen.product.plant.ConfirmP;
import com.calrifen.product.plant.bean.AddressB;
import com.calrifen.product.plant.bean.CartListGoodsItemB;
import com.calrifen.product.plant.bean.ConfirmOrderUploadB;
import com.calrifen.product.plant.bean.DeliveryPriceB;
import com.calrifen.product.plant.bean.InvoiceB;
import com.calrifen.product.plant.bean.OrderB;
import com.calrifen.product.plant.customOrder.CreateCustomOrder;
import com.calrifen.product.plant.customOrder.CreateCustomOrderGoods;
import com.calrifen.product.plant.customOrder.CustomOrder;
import com.calrifen.product.plant.form.InvoiceForm;
import com.calrifen.store.R;
import com.calrifen.store.adpater.ConfirmOrderAdapter;
import com.calrifen.store.iview.IConfirmOrderView;
import com.calrifen.store.listener.ClickInvoiceListener;
import com.calrifen.store.presenter.ConfirmOrderPresenter;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener, IConfirmOrderView, ClickInvoiceListener {

    // onClick 的切点，交由 SingleClickAspect 处理防重复点击
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Host whose children checkDeliveryLocation and setNoLocationView replace with either the
     * address card or the no-address view.
     */
    private RelativeLayout rl_address;
    private ConfirmOrderPresenter presenter;
    private ConfirmOrderAdapter confirmOrderAdapter;
    private TextView tv_submit_order;
    private TextView tv_total_money;
    private TextView tv_total_count;
    private TextView tv_invoice;
    /**
     * Set only by setNoLocationView; the 4101 activity result later swaps its listener for an
     * AddressClickListener.
     */
    private View ll_add_address;
    /**
     * Page parameter; supplies the JSON data, the order type, the goods id and the from-cart flag
     * read when the cart order is built.
     */
    private CommonForm dataForm;
    /**
     * Created on the first payWayDialog call and reused afterwards; onResume reads its pay type
     * and paid state.
     */
    private ConfirmOrderPayDialog payDialog;
    /**
     * Set by createOrderSuccess and by events -4 and -3, cleared by events -6 and 303; onResume
     * finishes the page while it is true.
     */
    private boolean isCreateOrder = false;
    /**
     * Shop whose invoice was last tapped in onClickInvoice; for orderType 1 the invoice result
     * (request code 7) is written into it.
     */
    private CartListP.CartListShopItemB cartListShopItemB;
    /**
     * Cart shops parsed from the form for orderType 1; source of the adapter data, the order
     * request and the delivery-price request.
     */
    private List<CartListP.CartListShopItemB> cardListShopItemBList;
    //默认地址
    AddressB addressB;
    //订单类型
    private int orderType = 1;

    /**
     * Custom goods parsed from the form whenever orderType is not 1; placed in the single goods
     * entry of createCustomOrder.
     */
    private List<CustomOrder> customOrders;
    /**
     * Custom-order request built in initView with one goods entry; it receives the address id and
     * the remarks on submit.
     */
    private CreateCustomOrder createCustomOrder;
    /**
     * Goods entry whose invoice was last tapped; it stays null until onClickInvoice runs with
     * orderType 2, and invoice results are not stored before then.
     */
    private CreateCustomOrderGoods createCustomOrderGoods;
    /**
     * Goods id from the form; parsed as an Integer to request confirm data for custom orders.
     */
    private String spuId;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Builds the static join point for onClick when the class loads, so it exists before the
        // first click.
        Factory factory = new Factory("ConfirmOrderActivity.java", ConfirmOrderActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.calrifen.store.activity.ConfirmOrderActivity", "android.view.View", "v", "", "void"), 273);
    }

    @Override
    public ConfirmOrderPresenter getPresenter() {
        // Created lazily on first use so every call shares one presenter.
        if(BaseUtils.isEmptyObj(presenter)) {
            presenter = new ConfirmOrderPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for both @Subscribe handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        try {
            // A parameter of the wrong type throws ClassCastException, which the catch below turns
            // into finish().
            dataForm = (CommonForm) getParam();
            if(BaseUtils.isEmptyObj(dataForm) || BaseUtils.isEmptyStr(dataForm.getData())) {
                finish();
            }
            // Any value other than 1 is parsed as custom-order data below, but initShopList acts
            // only on 1 and 2.
            orderType = dataForm.getOrderType();
            if (orderType == 1) {
                cardListShopItemBList = new Gson().fromJson(dataForm.getData(), new TypeToken<List<CartListP.CartListShopItemB>>() {
                }.getType());
            } else {
                customOrders = new Gson().fromJson(dataForm.getData(), new TypeToken<List<CustomOrder>>() {
                }.getType());
                spuId = dataForm.getGoodsId();
                // The custom goods and the spu id are wrapped in one CreateCustomOrderGoods, so
                // createCustomOrder's list holds a single entry here.
                createCustomOrder = new CreateCustomOrder();
                CreateCustomOrderGoods goods = new CreateCustomOrderGoods();
                goods.setGoodsList(customOrders);
                goods.setSpuId(spuId);
                createCustomOrder.getList().add(goods);
            }
        } catch (Exception e) {
            MLog.i(AppConfig.LOG_TAG, "ConfirmOrderActivity:获取数据模型失败");
            finish();
        }
        setTitle(getString(R.string.txt_confirm_order));
        // The total views must be found before initShopList, which writes to them.
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        tv_submit_order = (TextView) findViewById(R.id.tv_submit_order);
        initShopList();
    }

    @Override
    protected void initListener() {
        tv_submit_order.setOnClickListener(this);
        // The back arrow closes the page without setting a result.
        setLeftPic(R.drawable.icon_back_black, v -> finish());
    }

    private void checkDeliveryLocation() {
        // An address with an empty detail address counts as no address, the same rule
        // confirmSubmitOrder applies before submitting.
        if (!BaseUtils.isEmptyObj(addressB)) {
            if (BaseUtils.isEmptyStr(addressB.getDetailAddress())) {
                setNoLocationView();
            } else {
                View v_default_adress = LayoutInflater.from(this).inflate(R.layout.layout_default_address, rl_address, false);
                TextView tv_name = v_default_adress.findViewById(R.id.tv_name);
                TextView tv_phone = v_default_adress.findViewById(R.id.tv_phone);
                TextView tv_address_1 = v_default_adress.findViewById(R.id.tv_address_1);
                View iv_arrow = v_default_adress.findViewById(R.id.iv_arrow);
                tv_name.setText(addressB.getReceiveName());
                tv_phone.setText(addressB.getTel());
                tv_address_1.setText(addressB.getAreaAddress());
                // The null check reads addressB at click time, so the address list opens with id 0
                // if the address was cleared after the card was built.
                v_default_adress.setOnClickListener(v -> ControllerFactory.getAppController().goToAddressList(addressB == null ? 0 : addressB.getAddressId()));
                // Old content is removed first so only one address view is shown at a time.
                rl_address.removeAllViews();
                rl_address.addView(v_default_adress);
            }
        } else {
            setNoLocationView();
        }
    }

    private void setNoLocationView() {
        View rl_no_addressew = LayoutInflater.from(this).inflate(R.layout.layout_no_location, rl_address, false);
        // Kept in a field so onActivityResult can replace its click listener; until then its
        // clicks reach onClick, which opens the add-address page.
        ll_add_address = rl_no_addressew.findViewById(R.id.ll_add_address);
        ll_add_address.setOnClickListener(this);
        rl_address.removeAllViews();
        rl_address.addView(rl_no_addressew);
    }

    private void initShopList() {
        RecyclerView rv_goods_list = (RecyclerView) findViewById(R.id.rv_goods_list);
        rv_goods_list.setLayoutManager(new LinearLayoutManager(this));
        rv_goods_list.setNestedScrollingEnabled(false);
        rv_goods_list.addItemDecoration(new SpacesItemDecoration(this, LinearLayout.VERTICAL, getResColor(R.color.color_notice_bg), 30));
        confirmOrderAdapter = new ConfirmOrderAdapter(this);
        // Cart orders take the item count and the confirm request from the adapter's shop data.
        // Custom orders hide both totals, show a toast saying the seller quotes after submission,
        // and request confirm data for the spu id alone.
        if (orderType == 1) {
            confirmOrderAdapter.setData(cardListShopItemBList);
            tv_total_count.setText(String.format(getString(R.string.txt_count_total), confirmOrderAdapter.getAllShopAllCount()));
            getPresenter().getOrderConfirm(confirmOrderAdapter.getShopIds());
        } else if (orderType == 2) {
            showToast("提交订单后商家报价");
            tv_total_count.setVisibility(View.GONE);
            tv_total_money.setVisibility(View.GONE);
            confirmOrderAdapter.setCustomData(createCustomOrder, orderType);
            List<Integer> ids = new ArrayList<>();
            // spuId must be a numeric string; Integer.valueOf throws otherwise.
            ids.add(Integer.valueOf(spuId));
            getPresenter().getOrderConfirm(ids);
        }
        rv_goods_list.setAdapter(confirmOrderAdapter);
    }

    private void showNoLocationDialog() {
        // Only the right button acts, opening the add-address page; cancel just closes the dialog.
        new CommonDialog(this).setMessage(getString(R.string.txt_not_address_tips))
                .setLeftText(getString(R.string.txt_cancel))
                .setRightText(getString(R.string.txt_fill_now))
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onConfirmClick() {
                        ControllerFactory.getAppController().goToAddAddress();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).show();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            // The activity is both the this and the target of the join point, and the clicked view
            // is its only argument.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            // The closure carries the activity, view and join point; onClickBody runs only when
            // SingleClickAspect runs that closure.
            SingleClickAspect.aspectOf().aroundJoinPoint(new ConfirmOrderActivityAjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is passed on unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    /**
     * Static, so the activity comes in as a parameter; views with any other id do nothing.
     */
    static final void onClickBody(ConfirmOrderActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.ll_add_address:
                ControllerFactory.getAppController().goToAddAddress();
                break;
            case R.id.tv_submit_order:
                // confirmSubmitOrder runs only inside the callback passed to CheckPermission, so
                // nothing is sent unless that check calls back.
                CheckPermission.INSTANCE.checkPermission(activity, 2, 1, "", () -> {
                    activity.confirmSubmitOrder();
                });
                break;
            default:
                break;
        }
    }

    private void confirmSubmitOrder() {
        // With no address, or one with an empty detail address, no request is sent and the dialog
        // offers the add-address page instead.
        if (BaseUtils.isEmptyObj(addressB) || BaseUtils.isEmptyStr(addressB.getDetailAddress())) {
            showNoLocationDialog();
        } else {
            if (orderType == 1) {
                getNewOrderParams();
            } else if (orderType == 2) {
                createCustomOrder.setAddressId(addressB.getAddressId());
                // Adapter remarks overwrite the remarks of every goods entry only when non-empty;
                // otherwise each entry keeps what it had.
                if (!BaseUtils.isEmptyStr(confirmOrderAdapter.getRemarks())) {
                    for (CreateCustomOrderGoods gooods : createCustomOrder.getList()) {
                        gooods.setRemarks(confirmOrderAdapter.getRemarks());
                    }
                }
                getPresenter().createOrderCustom(createCustomOrder);
            }
        }
    }

    private void payWayDialog(long orderId) {
        // One dialog is reused; each call refreshes it with the adapter's total price and the new
        // order id.
        if (BaseUtils.isEmptyObj(payDialog)) {
            payDialog = new ConfirmOrderPayDialog(this);
        }
        payDialog.updateData(String.valueOf(confirmOrderAdapter.getAllShopAllPrice()), orderId);
        payDialog.show();
    }

    /**
     * 获取提交订单参数
     */
    private void getNewOrderParams() {
        // Builds one shop entry per cart shop, each with its own sku list; for example two shops
        // holding 3 and 1 goods give two entries with 3 and 1 sku items.
        ConfirmOrderUploadB confirmOrderUploadB = new ConfirmOrderUploadB();
        confirmOrderUploadB.setAddressId(addressB.getAddressId());
        List<ConfirmOrderUploadB.ConfirmOrderUploadShopB> confirmOrderUploadShopBList = new ArrayList<>();
        for (int shopPosition = 0; shopPosition < BaseUtils.getListSize(cardListShopItemBList); shopPosition++) {
            CartListP.CartListShopItemB shopItemB = cardListShopItemBList.get(shopPosition);
            ConfirmOrderUploadB.ConfirmOrderUploadShopB uploadShopB = new ConfirmOrderUploadB.ConfirmOrderUploadShopB();
            // The delivery id is set only when the shop has a delivery chosen.
            if (!BaseUtils.isEmptyObj(shopItemB.getDeliveryB())) {
                uploadShopB.setDeliveryId(shopItemB.getDeliveryB().getId());
            }
            uploadShopB.setShopId(shopItemB.getShopId());
            uploadShopB.setInvoiceVO(shopItemB.getInvoiceB());
            uploadShopB.setRemarks(shopItemB.getRemarks());
            List<ConfirmOrderUploadB.ConfirmOrderUploadGoodB> orderGoodList = new ArrayList<>();
            for (int goodPosition = 0; goodPosition < BaseUtils.getListSize(shopItemB.getGoodsDetails()); goodPosition++) {
                CartListGoodsItemB goodsItemB = shopItemB.getGoodsDetails().get(goodPosition);
                ConfirmOrderUploadB.ConfirmOrderUploadGoodB orderGoodItemB = new ConfirmOrderUploadB.ConfirmOrderUploadGoodB();
                orderGoodItemB.setCount(goodsItemB.getNum());
                orderGoodItemB.setSkuId(goodsItemB.getSkuId());
                orderGoodList.add(orderGoodItemB);
            }
            uploadShopB.setSkuList(orderGoodList);
            confirmOrderUploadShopBList.add(uploadShopB);
        }
        confirmOrderUploadB.setList(confirmOrderUploadShopBList);
        // existCart is 1 when the form came from the cart, otherwise 2.
        confirmOrderUploadB.setExistCart(dataForm.isFromCart() ? 1 : 2);
        // Only the first shop's invoice is logged; the log does not change the request.
        InvoiceB invoice = confirmOrderUploadB.getList().get(0).getInvoiceVO();
        if (invoice != null) {
            Log.e("TAG", "getNewOrderParams: " + BaseUtils.getGsonString(invoice));
        }
        getPresenter().createOrder(confirmOrderUploadB);
    }


    /**
     * 选择地址、发票返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by request and result code pairs: address chosen (200, 200),
        // invoice (7, 7), address with a helper param (200, 4101) and delivery reset (200, -1010).
        if (requestCode == 200 && resultCode == 200) {
            if (!BaseUtils.isEmptyObj(data)) {
                try {
                    addressB = (AddressB) data.getSerializableExtra("choose_deliver");
                    checkDeliveryLocation();
                    // Delivery prices are requested only when the new address has an area id.
                    if (!BaseUtils.isEmptyObj(addressB) && !BaseUtils.isEmptyStr(addressB.getAreaId())) {
                        getAreaId();
                    }
                } catch (Exception e) {
                    MLog.i("选择地址失败");
                }
            }
        } else if (requestCode == 7 && resultCode == 7) {
            //设置发票
            try {
                // An empty result removes the invoice from the shop or goods entry last tapped and
                // shows the no-invoice text.
                if (BaseUtils.isEmptyObj(data)) {
                    tv_invoice.setText(getString(R.string.txt_no_invoice));
                    if (orderType == 1) {
                        cartListShopItemB.setInvoiceB(null);
                    } else if (orderType == 2 && createCustomOrderGoods != null) {
                        createCustomOrderGoods.setInvoiceVO(null);
                    }
                } else {
                    InvoiceB invoiceB = (InvoiceB) data.getSerializableExtra("invoice_data");
                    if (orderType == 1) {
                        cartListShopItemB.setInvoiceB(invoiceB);
                    } else if (orderType == 2) {
                        if (createCustomOrderGoods != null) {
                            createCustomOrderGoods.setInvoiceVO(invoiceB);
                        }
                    }
                    if (tv_invoice != null) {
                        // Invoice type 1 is shown as a personal invoice, every other type as a
                        // company invoice.
                        tv_invoice.setText(invoiceB.getType() == 1 ? "个人发票" : "企业发票");
                    }
                }
            } catch (Exception e) {
                MLog.i("获取发票信息失败");
            }
        } else if (requestCode == 200 && resultCode == 4101) {
            if (!BaseUtils.isEmptyObj(data)) {
                try {
                    // Read before the address so the listener built below can choose between the
                    // address-list and add-address pages.
                    String param = data.getStringExtra("select_no_address_but_have");
                    addressB = (AddressB) data.getSerializableExtra("select_address");
                    if (!BaseUtils.isEmptyObj(addressB)) {
                        checkDeliveryLocation();
                        if (!BaseUtils.isEmptyStr(addressB.getAreaId())) {
                            getAreaId();
                        }
                    }
                    // If the no-location view was never shown, ll_add_address is null here and the
                    // catch below logs the failure.
                    ll_add_address.setOnClickListener(new AddressClickListener(this, param));
                } catch (Exception e) {
                    MLog.i("获取地址信息失败");
                }
            }
        } else if (requestCode == 200 && resultCode == -1010) {
            // Deliveries are cleared and the total is recomputed from the adapter without them.
            confirmOrderAdapter.clearShopDelivery();
            tv_total_money.setText(BaseUtils.getSpecialPrice(confirmOrderAdapter.getAllShopAllPrice().doubleValue(), 14, 17));
        }
    }

    private void getAreaId() {
        // Delivery prices apply to cart orders only.
        if (orderType != 1) {
            return;
        }
        DeliveryPriceB deliveryPriceB = new DeliveryPriceB();
        // areaId must be numeric; Integer.parseInt throws NumberFormatException otherwise.
        deliveryPriceB.setAreaId(Integer.parseInt(addressB.getAreaId()));
        List<DeliveryPriceB.SkuIdB> list = new ArrayList<>();
        // Builds one SkuIdB per shop that lists each sku id with its quantity; the whole list is
        // sent as a JSON string in skuIdJson.
        for (CartListP.CartListShopItemB cartListShopItemB : cardListShopItemBList) {
            List<DeliveryPriceB.SkuB> tempList = new ArrayList<>();
            for (CartListGoodsItemB cartListGoodsItemB : cartListShopItemB.getGoodsDetails()) {
                DeliveryPriceB.SkuB skuB = new DeliveryPriceB.SkuB();
                skuB.setSkuId(cartListGoodsItemB.getSkuId());
                skuB.setNumber(cartListGoodsItemB.getNum());
                tempList.add(skuB);
            }
            DeliveryPriceB.SkuIdB skuIdB = new DeliveryPriceB.SkuIdB();
            skuIdB.setShopId(cartListShopItemB.getShopId());
            skuIdB.setSkuList(tempList);
            list.add(skuIdB);
        }
        deliveryPriceB.setSkuIdJson(new Gson().toJson(list));
        getPresenter().getDeliveryPrice(deliveryPriceB);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isCreateOrderOrNot(EventBusModel eventBusModel) {
        if (BaseUtils.isEmptyObj(eventBusModel)) {
            return;
        }
        // Only these four codes change the flag; every other code leaves it as it is.
        switch (eventBusModel.getCode()) {
            case -6:
            case 303:
                isCreateOrder = false;
                break;
            case -4:
            case -3:
                // 订单已创建，回到本页时关闭
                isCreateOrder = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a pay dialog exists with pay type 1 and reports paid, the page stays open even
        // after an order was created. In every other case a true isCreateOrder finishes it; for
        // example, after createOrderSuccess with no payment made, the next resume closes the page.
        if (!BaseUtils.isEmptyObj(payDialog)) {
            if (payDialog.getPayType() == 1) {
                if (payDialog.isPayed()) {
                    return;
                }
            }
        }
        if (isCreateOrder) {
            finish();
        }
    }

    @Override
    public void getOrderConfirmData(ConfirmP confirmP) {
        // Results that arrive after the page is destroyed, or that are null, are ignored.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(confirmP)) {
            return;
        }
        // The server's default address replaces any address chosen earlier.
        this.addressB = confirmP.getDefaultAddress();
        checkDeliveryLocation();
        // With an area id the total waits for onGetDeliveryPriceSuceess; otherwise cart orders
        // show the adapter total at once and custom orders show none.
        if (!BaseUtils.isEmptyObj(addressB) && !BaseUtils.isEmptyStr(addressB.getAreaId())) {
            getAreaId();
        }else {
            if (orderType == 1) {
                tv_total_money.setText(BaseUtils.getSpecialPrice(confirmOrderAdapter.getAllShopAllPrice().doubleValue(), 14, 17));
            }
        }
    }

    @Override
    public void createOrderSuccess(OrderB orderB) {
        // A missing order or an order id of 0 or less is ignored, so no pay dialog appears.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(orderB) || orderB.getOrderId() <= 0) {
            return;
        }
        // The flag is set first so onResume closes the page later, and the cart refresh event goes
        // out before the pay dialog opens.
        isCreateOrder = true;
        refreshShoppingCar();
        //跳转收银台支付
        payWayDialog(orderB.getOrderId());
    }

    @Override
    public void createCustomOrderSuccess() {
        // The caller gets RESULT_OK, and goToMyOder opens the order list before this page
        // finishes.
        setResult(RESULT_OK);
        getController().goToMyOder(1, 2);
        finish();
    }

    @Override
    public void onGetDeliveryPriceSuceess(DeliveryPriceB deliveryPriceB) {
        // A missing or empty delivery list leaves the shown total unchanged.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(deliveryPriceB) || BaseUtils.isEmptyList(deliveryPriceB.getList())) {
            return;
        }
        // The total is recomputed after the adapter takes the delivery entries.
        confirmOrderAdapter.setShopDelivery(deliveryPriceB.getList());
        tv_total_money.setText(BaseUtils.getSpecialPrice(confirmOrderAdapter.getAllShopAllPrice().doubleValue(), 14, 17));
    }

    private void refreshShoppingCar() {
        // Posts code 4102; neither handler in this class acts on that code.
        EventBusModel eventBusModel = new EventBusModel();
        eventBusModel.setCode(4102);
        EventBus.getDefault().post(eventBusModel);
    }

    @Override
    public void onClickInvoice(@NonNull TextView tv, int position) {
        // The text view and the shop or goods entry are kept so the invoice result (request code
        // 7) can update them.
        this.tv_invoice = tv;
        InvoiceForm invoiceForm = new InvoiceForm();
        InvoiceB invoiceB = null;
        if (orderType == 1) {
            cartListShopItemB = cardListShopItemBList.get(position);
            invoiceB = cartListShopItemB.getInvoiceB();
            if (!BaseUtils.isEmptyObj(invoiceB)) {
                invoiceForm.setInvoiceB(invoiceB);
            }
        } else if (orderType == 2) {
            createCustomOrderGoods = createCustomOrder.getList().get(position);
            invoiceB = createCustomOrderGoods.getInvoiceVO();
            // For custom goods the stored invoice is set even when null; the check below then
            // replaces it.
            invoiceForm.setInvoiceB(invoiceB);
        }
        // With no invoice yet, a new one is prefilled from the current address by
        // setInvoiceAddress.
        if (invoiceB == null) {
            invoiceB = new InvoiceB();
            setInvoiceAddress(invoiceB);
            invoiceForm.setInvoiceB(invoiceB);
        }
        // Request code 7 matches the invoice branch of onActivityResult.
        ControllerFactory.getAppController().goToForResult(OpenInvoiceActivity.class, invoiceForm, 7);
    }

    /**
     * Fills the mail address only when its id is unset or 0. Nothing is filled when addressB is null.
     */
    private void setInvoiceAddress(InvoiceB invoiceB) {
        if (addressB != null && (invoiceB.getInvoiceMailAddressId() == null || invoiceB.getInvoiceMailAddressId() == 0)) {
            invoiceB.setInvoiceMailAddressId(addressB.getAddressId());
            invoiceB.setAddressName(addressB.getReceiveName());
            invoiceB.setAddrssDetail(addressB.getDetailAddress());
            invoiceB.setAddressTel(addressB.getTel());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserData(EventBusModel eventBusModel) {
        if (BaseUtils.isEmptyObj(eventBusModel)) {
            return;
        }
        switch (eventBusModel.getCode()) {
            case 4100:
                // Code 4100 for the id of the shown address clears it and shows the no-address
                // view; other ids are ignored.
                if (!BaseUtils.isEmptyObj(addressB) && addressB.getAddressId() == eventBusModel.getAddressId()) {
                    addressB = null;
                    checkDeliveryLocation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach a destroyed page.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
