/*
 * Shows one purchase order: the id arrives in the launch form, the presenter loads the details,
 * and onProcurementDetailSuccess fills the views. The screen has two layouts, one for the order's
 * owner and one for a supplier, and each also depends on the order state, 1 to 5. The loaded
 * detail is kept in procurementDetailB. Every click handler that needs it returns early until it
 * has arrived. Child screens started with request codes 301, 302 and 4097 either reload this
 * screen or close it with RESULT_OK.
 */
package com.calrifen.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.dialog.ToVoidCommonDialog;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.UserAuthP;
import com.calrifen.product.plant.bean.PorcurementDetailsB;
import com.calrifen.product.plant.form.FillQuotationForm;
import com.calrifen.store.R;
import com.calrifen.store.adpater.PhyCheAdapter;
import com.calrifen.store.adpater.RVListDetailsAdapter;
import com.calrifen.store.iview.IPurchaseOrderDetailView;
import com.calrifen.store.presenter.PurchaseOrderDetailPresenter;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 采购单详情
 *
 */
public class  PurchaseOrderDetailsActivity extends BaseActivity  implements View.OnClickListener,IPurchaseOrderDetailView, OnItemClickListener {

  private  LinearLayout offerList;
  /**
   * TYPE_METERIAL and TYPE_SPARES are public flags; nothing in this class reads them.
   */
  public static final int TYPE_METERIAL = 0x01;
  public static final int TYPE_SPARES = 0x03;
  /**
   * The state values below match the literal case labels 1 to 5 in the state switches of
   * onProcurementDetailSuccess; order_option compares against PURCHASE_ORDER_QUOTE by name.
   */
  public static final int PURCHASE_ORDER_QUOTE = 0X01; //报价中
  public static final int PURCHASE_ORDER_STOP = 0X02; //已截止
  public static final int PURCHASE_ORDER_INVALID = 0X03; //已失效
  public static final int PURCHASE_ORDER_CANCEL = 0X04; //已作废
  public static final int PURCHASE_ORDER_CLOSE = 0X05; //已关闭

  private  View view_top_left;

  private TextView orderOption;
  private View tv_top_right;
  private TextView  tv_top_center;
  private   TextView tvProName;
  private TextView tvProModel;
  private RecyclerView  rvProCation;
  private RecyclerView rvPhyCheCations;
  private TextView tvPurNumber;
  private TextView supplyBottomOption;
  private TextView invalidDesc;

  private TextView tvQuoAsTime;
  private TextView tvGoodsTime;
  private TextView tvContactPerson;
  private TextView tvContactTel;
  private TextView tv_pur_remark;
  private TextView tv_the_quotation;
  private TextView tv_address_info;
  private TextView contactName;

  private TextView tv_expand_close;
  private TextView tv_n_offer;
  private LinearLayout ll_delivery_date;
  private TextView tv_comparison_table;
  private LinearLayout ll_expand;
  private LinearLayout ll_quotation_as;
  private LinearLayout directMessages;
  private  LinearLayout specsLayout;
  private  TextView tvPurchaseUnit;

  private ImageView iv_figure;
  private ImageView ivSubscript;
  private RecyclerView rv_list_details;
  /**
   * Holds the owner's quotations only when there is at least one, and it is the list that both
   * sorts act on; while it stays null or empty, price sorting does nothing.
   */
  private  List<PorcurementDetailsB.QuotationListBean> quotationList;
  private RVListDetailsAdapter rvListDetailsAdapter;
  /**
   * True means ll_expand is currently shown; expandAndClose reads the flag and then flips it, and
   * the supplier state 3 branch sets it so the toggle stays in step with the view.
   */
  private boolean isExpandClose = false;
  private  LinearLayout  ll_to_void;
  private  PurchaseOrderDetailPresenter presenter;
  private  LinearLayout priceSorted;
  /**
   * Set from the loaded order's purchaseId, so it stays null until details arrive; the candidate
   * list and void requests use it.
   */
  private  String purchaseID;
  /**
   * Direction for the next price sort (1 ascending, -1 descending); it is flipped after each sort,
   * so taps alternate.
   */
  int sortType = 1;
  /**
   * Null until the first successful load; it is stored even when the purchase order inside it is
   * missing, which is why handlers also check getPurchaseOrder().
   */
  private  PorcurementDetailsB procurementDetailB;
  /**
   * Taken from the launch form; when true, onProcurementDetailSuccess hides the owner and supplier
   * action controls after the state switches have run.
   */
  private boolean isHideBottom;
  private   LinearLayout quoteOptionLayout;
  /**
   * The id from the launch form; unlike purchaseID it is known before loading, so it is used to
   * request and re-request the details.
   */
  private String purchaseId;

  @Override
  public PurchaseOrderDetailPresenter getPresenter() {
    // Created lazily on first use and reused afterwards, so every request and callback goes
    // through one presenter.
    if(BaseUtils.isEmptyObj(presenter)){
      presenter = new PurchaseOrderDetailPresenter(this);
    }
    return presenter;
  }

  @Override
  protected int getLayoutId() {
    // Sets the keyboard to pan the window instead of resizing it, as a side effect before the
    // layout id is returned.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    return R.layout.activity_purcahse_order_details;
  }

  @Override
  protected void initFormData() {
    CommonForm common = (CommonForm) getParam();
    // Nothing is requested if the activity is destroyed, the form is missing, or its data is
    // empty; the screen then stays unfilled and the click guards keep every action inert.
    if(!BaseUtils.activityIsDestory(this) && !BaseUtils.isEmptyObj(common) && !BaseUtils.isEmptyStr(common.getData())){
        purchaseId = common.getData();
        isHideBottom = common.isHideBottom();
        getPresenter().supplierDetailTwo(purchaseId );
    }
  }

  @Override
  protected void initView() {
    // onProcurementDetailSuccess writes to these fields, so they must be bound before any load
    // result is delivered.
    offerList = findViewById(R.id.offer_list_layout);
    view_top_left = findViewById(R.id.view_top_left);
    orderOption = findViewById(R.id.order_option);
    tv_top_right = findViewById(R.id.tv_top_right);
    tv_top_center = findViewById(R.id.tv_top_center);
    tvProName = findViewById(R.id.tv_pro_name);
    tvProModel = findViewById(R.id.tv_pro_model);
    rvProCation = findViewById(R.id.rv_pro_cations);
    rvPhyCheCations = findViewById(R.id.rv_phy_che_cations);
    tvPurNumber = findViewById(R.id.tv_pur_number);
    tvQuoAsTime = findViewById(R.id.tv_quotation_as_time);
    tvGoodsTime = findViewById(R.id.tv_goods_time);
    tvContactPerson = findViewById(R.id.tv_contact_person);
    tvContactTel = findViewById(R.id.tv_contact_tel);
    tv_pur_remark = findViewById(R.id.tv_pur_remark);
    tv_the_quotation = findViewById(R.id.tv_the_quotation);
    tv_comparison_table = findViewById(R.id.tv_comparison_table);
    tv_address_info = findViewById(R.id.tv_address_info);
    tv_expand_close = findViewById(R.id.tv_expand_close);
    tv_n_offer = findViewById(R.id.tv_n_offer);
    ll_expand = findViewById(R.id.ll_expand);
    ll_quotation_as = findViewById(R.id.ll_quotation_as);

    ll_delivery_date = findViewById(R.id.ll_delivery_date);
    ll_to_void = findViewById(R.id.ll_to_void);
    iv_figure = findViewById(R.id.iv_figure);
    rv_list_details = findViewById(R.id.rv_list_details);
    directMessages = findViewById(R.id.ll_direct_messages);
    contactName = findViewById(R.id.tv_contact_name);
    specsLayout = findViewById(R.id.specs_layout);
    tvPurchaseUnit = findViewById(R.id.tv_purchase_unit);
    invalidDesc = findViewById(R.id.invalid_desc);
    supplyBottomOption = findViewById(R.id.tv_offer_detailOne);
    quoteOptionLayout = findViewById(R.id.quote_option_layout);
    priceSorted = findViewById(R.id.price_sorted);
    ivSubscript = findViewById(R.id.iv_subscript);
  }

  @Override
  protected void initListener() {
    // The title text is set here along with the listeners.
    tv_top_center.setText(getString(R.string.txt_purchase_details));
    view_top_left.setOnClickListener(this);
    tv_top_right.setOnClickListener(this);
    tv_comparison_table.setOnClickListener(this);
    tv_the_quotation.setOnClickListener(this);
    orderOption.setOnClickListener(this);
    findViewById(R.id.ll_private_letter).setOnClickListener(this);
    findViewById(R.id.ll_contact_person).setOnClickListener(this);
    findViewById(R.id.tv_offer_detailOne).setOnClickListener(this);
    priceSorted.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.view_top_left) {
      onBackPressed();
    }else if(id == R.id.price_sorted){
      // Sorting needs both a built adapter and a non-empty list; both exist only for an owner
      // whose order has quotations.
      if( rvListDetailsAdapter ==null || BaseUtils.isEmptyList(quotationList)){
        return;
      }
        // Example: prices 5, 3, 8 load as 8, 5, 3. The first tap sorts with 1 to 3, 5, 8, sets -1
        // and shows the up arrow; the next tap gives 8, 5, 3 and the down arrow.
        sortList(quotationList, sortType);
        rvListDetailsAdapter.notifyDataSetChanged();
        if (sortType == 1){
          sortType = -1;
          ivSubscript.setImageResource(R.drawable.icon_arrow_up_blue);

        }else {
          sortType = 1;
          ivSubscript.setImageResource(R.drawable.icon_arrow_down_blue);
        }
    }else if(id == R.id.tv_top_right){  //候选人列表
        // Launched with request 4097; an OK result finishes this screen with RESULT_OK.
        ControllerFactory.getAppController().gotoCandidateList(purchaseID, 4097);
    }else if(id == R.id.order_option){  //作废或重新发布
        if(procurementDetailB == null  ||  procurementDetailB.getPurchaseOrder() == null ){
          return;
        }
        PorcurementDetailsB.PurchaseOrderBean supplyDetailBS = procurementDetailB.getPurchaseOrder();
        // Only the quoting state offers voiding; every other state goes to re-release.
        if(supplyDetailBS.getState() == PURCHASE_ORDER_QUOTE) { //作废

          new ToVoidCommonDialog.Builder(this)
                  .isShowTitle(true)
                  .setTitle(getString(R.string.txt_invalid_description))
                  .isCanCancel(true)
                  .setLeftTextAndListener(getString(R.string.txt_cancel),content -> {

                  })
                  .setRightTextAndListener("确定", content ->{
                      // The dialog text is sent as the void reason; the screen closes later in
                      // onpurchaseOrderToVoid when the presenter reports success.
                      getPresenter().purchaseOrderToVoid(purchaseID, content);
                      // Posted right after the void request is started, without waiting for its
                      // result.
                      EventBusModel model = new EventBusModel(61166);
                      EventBus.getDefault().post(model);
                  })
                  .show();
        }else {  //重新发布
          // Safe to dereference inside initReRelease because this branch already checked the
          // detail and its purchase order.
          initReRelease( );
        }
      }else if(id == R.id.tv_comparison_table){  //查看比价表
        CommonForm form = new CommonForm();
        if(procurementDetailB == null){
          return;
        }
        // Only the detail object is checked here; the share url is passed as is, with "1" marking
        // the comparison table, while the quotation table below passes "2" and also requires a
        // non-empty href.
        form.setData(procurementDetailB.getShareUrl());
        form.setIsPriceTable("1");
        goTo(PriceTableActivity.class,form);
      }else if(id == R.id.tv_the_quotation ){ //查看报价表
      if(procurementDetailB == null || BaseUtils.isEmptyStr( procurementDetailB.getOfferHref())){
        return;
      }
      CommonForm form = new CommonForm();
      form.setData(procurementDetailB.getOfferHref());
      form.setIsPriceTable("2");
      goTo(PriceTableActivity.class,form);

    }else if(id == R.id.ll_private_letter){
      if(procurementDetailB == null  ||  procurementDetailB.getPurchaseOrder() == null ){
        return;
      }
      PorcurementDetailsB.PurchaseOrderBean purchaseOrderB = procurementDetailB.getPurchaseOrder();
      // Opens a chat with the order's hxUid.
      ControllerFactory.getAppController().goToSingleChatActivity(purchaseOrderB.getHxUid());

    }else if(id == R.id.ll_contact_person){
      if(procurementDetailB == null  ||  procurementDetailB.getPurchaseOrder() == null ){
        return;
      }
      // The contact number is turned into text with String.valueOf before being passed to
      // cellNum2.
      BaseUtils.cellNum2(this, String.valueOf(procurementDetailB.getPurchaseOrder().getTel()));
    }else if(id == R.id.tv_offer_detailOne){
      if(procurementDetailB == null  ||  procurementDetailB.getPurchaseOrder() == null ){
        return;
      }
      PorcurementDetailsB.PurchaseOrderBean supplyDetailBS = procurementDetailB.getPurchaseOrder();

      // A supplier who has already quoted goes straight to that quotation; otherwise the
      // enterprise check below has to pass first.
      if(supplyDetailBS.isIsquoted()) { //已报价,查看报价详情
        ControllerFactory.getAppController().gotoQuotationDetail( String.valueOf(supplyDetailBS.getQuotationId()), false, true);
      }else {
        // The check runs asynchronously; the quotation form is built only in onSuccess, from the
        // order captured when the button was tapped.
        ProductionControllerImp.getInstance().getUserAuth(new SimpleCallBack<UserAuthP>() {
          @Override
          public void onError(ApiException e) {
            showToast(e.getMessage());
          }

          @Override
            public void onSuccess(UserAuthP userAuthP) {
            // Only an enterprise isShow of exactly 1 lets the user quote. Any other value, or a
            // null result, shows the company-setup prompt instead. Errors show the error message.
            if(userAuthP == null  ||   userAuthP.getEnterpriseInfo().getIsShow() != 1) {
              new CustomDialog.Builder(PurchaseOrderDetailsActivity.this)
                      .isShowTitle(false)
                      .isCanCancel(true)
                      .setContent(getString(R.string.txt_add_company_tips))
                      .setLeftTextAndListener(getString(R.string.txt_cancel), () -> {

                      })
                      .setRightTextAndListener(getString(R.string.txt_go_to_set), () -> {
                        ControllerFactory.getAppController().goMainPagePositionUser();
                      })
                      .show();
              return;
            }
              // Type 1 plus the order's category, id, model, product type, unit, targets and specs
              // prefill the quotation form.
              FillQuotationForm form = new FillQuotationForm();
              form.setType(1);
              form.setCategoryId(supplyDetailBS.getCategoryId());
              form.setId(String.valueOf(supplyDetailBS.getPurchaseId()));
              form.setProductModel(supplyDetailBS.getModelName());
              form.setProductType(supplyDetailBS.getProductType());
              form.setUnit(supplyDetailBS.getUnit());
              form.setTargetsList(supplyDetailBS.getTargetsList());
              form.setSpecList(supplyDetailBS.getSpecList());
              // Request 302 is matched in onActivityResult to reload the details after a quote is
              // submitted.
              goToForResult(FillQuotationActivity.class,form, 302);

          }

          @Override
          public void finallyDo() {

          }
        });

      }
    }
  }

  private void initReRelease( ) {
    CommonForm form = new CommonForm();
    // The current purchase order, converted to a string by getGsonString, is the form data for the
    // release screen; request 301 closes this screen once that screen returns OK.
    form.setData(BaseUtils.getGsonString(procurementDetailB.getPurchaseOrder()));
    goToForResult(ReleasePurchaseActivity.class,form, 301 );
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored, and so are codes other than 301, 302 and 4097.
    if(resultCode == RESULT_OK){
      // After quoting, the same order is reloaded with purchaseId so the supplier button and state
      // reflect the new quotation.
      if(requestCode == 302){
        getPresenter().supplierDetailTwo(purchaseId);  //刷新接口
      }else if(requestCode == 301 || requestCode == 4097){
        setResult(RESULT_OK);
        finish();
      }
    }

  }

  public void expandAndClose(View view) {
    // Collapses when the flag is true and expands when it is false; the icon and label are swapped
    // to match before the flag flips.
    if (isExpandClose) {
      hideView(ll_expand); // 折叠
      iv_figure.setImageDrawable(getDrawable(R.drawable.icon_figure));
      tv_expand_close.setText(getString(R.string.txt_open));
    } else {
      showView(ll_expand); //展开
      iv_figure.setImageDrawable(getDrawable(R.drawable.icon_pack_up));
      tv_expand_close.setText(getString( R.string.txt_retract));
    }
    isExpandClose = !isExpandClose;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onProcurementDetailSuccess(PorcurementDetailsB procurementDetailB) {
    // A null result leaves the previous detail and views untouched.
    if(BaseUtils.isEmptyObj(procurementDetailB )){
      return;
    }
    this.procurementDetailB = procurementDetailB;
    // The detail is stored first, so later handlers can still use it, for example the comparison
    // table, even when the purchase order is missing and the views stay unfilled.
    if(BaseUtils.isEmptyObj( procurementDetailB.getPurchaseOrder())){
      return;
    }
    PorcurementDetailsB.PurchaseOrderBean bean = procurementDetailB.getPurchaseOrder();
    purchaseID = String.valueOf( bean.getPurchaseId());
    tvProName.setText(bean.getProductName());
    tvProModel.setText(bean.getModelName());
    // Product type 1 hides the specs block; for other types the block shows, but the spec list
    // gets an adapter only when it is non-empty.
    if(bean.getProductType() == 1){
      specsLayout.setVisibility(View.GONE);
    }else {
      specsLayout.setVisibility(View.VISIBLE);
      if(!BaseUtils.isEmptyList(bean.getSpecList())){
        rvProCation.setLayoutManager(new LinearLayoutManager(this));
        rvProCation.setNestedScrollingEnabled(false);
        PhyCheAdapter adapter = new PhyCheAdapter(bean.getSpecList());
        rvProCation.setAdapter(adapter);
      }

    }
    if(!BaseUtils.isEmptyList(bean.getTargetsList())){
      rvPhyCheCations.setLayoutManager(new LinearLayoutManager(this));
      rvPhyCheCations.setNestedScrollingEnabled(false);
      PhyCheAdapter adapter = new PhyCheAdapter(bean.getTargetsList());
      rvPhyCheCations.setAdapter(adapter);
    }
    // The owner sees the order action and the quotation list; a supplier sees direct messages and
    // the expandable section instead.
    if(bean.isIsOwner()){  //自己发布的采购单
      orderOption.setVisibility(View.VISIBLE);
      directMessages.setVisibility(View.GONE);
      ll_expand.setVisibility(View.GONE);
      offerList.setVisibility(View.VISIBLE);


      // Uses the count text only when the count is above zero, for example "您共有3条报价消息!" for three
      // quotes; otherwise it shows the no-quotes text.
      tv_n_offer.setText(BaseUtils.getListSize(procurementDetailB.getQuotationList())  > 0 ? "您共有" +
              BaseUtils.getListSize(procurementDetailB.getQuotationList()) + "条报价消息!": "没有供货方给您报价");
      if(!BaseUtils.isEmptyList(procurementDetailB.getQuotationList( ))){  //有报价
        quotationList = procurementDetailB.getQuotationList();
        // Quotes start in descending price order, while sortType starts at 1, so the first tap on
        // price sorting switches to ascending.
        sortList(quotationList,-1);
        rv_list_details.setLayoutManager(new LinearLayoutManager(this));
        rv_list_details.setNestedScrollingEnabled(false);
        // The adapter also gets the order state and isHideBottom, and this activity as its item
        // click listener.
        rvListDetailsAdapter = new RVListDetailsAdapter(quotationList,this,bean.getState(),isHideBottom);
        rv_list_details.setAdapter(rvListDetailsAdapter);
      }
      switch (bean.getState()){
        case 1: //报价中
          // Candidate list access (tv_top_right) is shown only for state 2; every other owner
          // state hides it.
          quoteOptionLayout.setVisibility(View.GONE);
          orderOption.setText(getString(R.string.txt_void_po));
          hideView(tv_top_right);
          break;
        case 2: //已截止
          orderOption.setText(getString(R.string.txt_re_release));
          showView(tv_top_right);
          break;
        case 3: //已失效
          orderOption.setText(getString(R.string.txt_re_release));

          hideView(tv_top_right);
          break;
        case 4: //已作废
          // Only voided orders (state 4) show the void reason block, filled with the stored
          // description.
          showView(ll_to_void);  //显示作废原因
          invalidDesc.setText(bean.getInvalidDescription());
          orderOption.setText(getString(R.string.txt_re_release));

          hideView(tv_top_right);
          break;
        case 5: //已关闭
          orderOption.setText(getString(R.string.txt_re_release));

          hideView(tv_top_right );
          break;
      }

    }else {  //供货方 来查看
      hideView(tv_top_right);
      orderOption.setVisibility(View.GONE);
      directMessages.setVisibility(View.VISIBLE);
      ll_expand.setVisibility(View.VISIBLE);
      offerList.setVisibility(View.GONE);
      // For states 2 and 3 the supplier button turns grey and stops taking clicks; for states 4
      // and 5 direct messages are hidden.
      switch (bean.getState()){
        case 1:  //报价中
          if(bean.isIsquoted()){  //已报价
            supplyBottomOption.setText("报价详情");

          }else {   //未报价
            supplyBottomOption.setText("立即报价");
          }
          hideView(ll_to_void);
          orderOption.setText(getString(R.string.txt_void_po));
          break;
        case 2:  //已截止
          supplyBottomOption.setText("已截止");
          supplyBottomOption.setBackgroundResource(R.drawable.shape_gray_button_bg);
          supplyBottomOption.setClickable(false);
          hideView(ll_to_void);
          orderOption.setText(getString(R.string.txt_re_release));
          break;
        case 3:  //已失效
          supplyBottomOption.setText("已失效");
          supplyBottomOption.setBackgroundResource(R.drawable.shape_gray_button_bg);
          supplyBottomOption.setClickable(false);
          hideView(ll_to_void);
          orderOption.setText(getString(R.string.txt_re_release));
          // With quotes present, an expired order opens the section at once and sets
          // isExpandClose, so the next toggle collapses it.
          if(!BaseUtils.isEmptyList(procurementDetailB.getQuotationList())){
            isExpandClose = true;
             showView(ll_expand);
            iv_figure.setImageDrawable(getDrawable(R.drawable.icon_pack_up));
            tv_expand_close.setText(getString( R.string.txt_retract));
          }

          break;
        case 4:  //已作废
          directMessages.setVisibility(View.GONE);
          showView(ll_to_void);
          orderOption.setText(getString(R.string.txt_re_release));
          invalidDesc.setText(bean.getInvalidDescription());
          break;
        case 5:  //已关闭
          directMessages.setVisibility(View.GONE);
          hideView(ll_to_void);
          orderOption.setText(getString(R.string.txt_re_release));
          break;
      }

    }
    // getAmount() must not be null, because toString is called on it.
    tvPurNumber.setText(bean.getAmount().toString());
    // Falls back to the literal "吨" when the order has no unit.
    tvPurchaseUnit.setText(BaseUtils.isEmptyStr(bean.getUnit()) ? "吨" :bean.getUnit());
    if(!BaseUtils.isEmptyStr(bean.getStopTime())){
      // Keeps the first 16 characters, for example "yyyy-MM-dd HH:mm" from a "yyyy-MM-dd HH:mm:ss"
      // string; a non-empty value shorter than 16 characters makes substring throw.
      tvQuoAsTime.setText(bean.getStopTime().substring(0,16));
    }else {
      hideView(ll_quotation_as);
    }
    if(!BaseUtils.isEmptyStr(bean.getExpectedTime())){
      // Keeps the first 10 characters, the date part of such a timestamp; the same length
      // precondition applies.
      tvGoodsTime.setText(bean.getExpectedTime().substring(0,10));
    }else {
      hideView(ll_delivery_date);
    }
    tvContactPerson.setText(bean.getLinkMan());
    // The person row shows the raw link man, and this row shows the result of getLinkManName on
    // the same value.
    contactName.setText(BaseUtils.getLinkManName(bean.getLinkMan()));
    tvContactTel.setText(String.valueOf(bean.getTel()));
    if(!BaseUtils.isEmptyObj(bean.getAddressInfo())){
      // Area name and detail address are joined with no separator.
      tv_address_info.setText(bean.getAddressInfo().getAreaName() + bean.getAddressInfo().getDetailAddress());
    }
    tv_pur_remark.setText(bean.getRemarks());
    // Applied last so it overrides whatever the owner or supplier branches made visible.
    if(isHideBottom){
      hideView(tv_top_right);
      hideView(orderOption);
      hideView(directMessages);
    }
  }



  @Override
  public void onPurchaseOrderClose() {
    showToast(getResString(R.string.txt_purcahse_order_close));
    // The caller receives RESULT_OK before this screen closes.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onpurchaseOrderToVoid() {
    showToast(getResString(R.string.txt_purchase_order_to_void));
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onItemClick(View v, int position) {
    // Passes the clicked row position, as text, with false and -1.
    ControllerFactory.getAppController().gotoQuotationDetail(String.valueOf(position),false,-1);

  }

  /**
   * Sorts in place and returns the same list, or null for a null list; callers here ignore the
   * return value.
   */
  private List<PorcurementDetailsB.QuotationListBean> sortList(List<PorcurementDetailsB.QuotationListBean>  list, int sort){
    if (list == null) {
      return null;
    }
    // Collections.sort is stable, so quotes with equal prices keep their existing relative order.
    Collections.sort(list, (listBean,o1) -> {
        // When compareTo equals sort, the first item goes after the second. With -1 a lower price
        // moves back, so prices end up descending; with 1 a higher price moves back, so they end
        // up ascending.
        // Equal prices compare as equal.
        return Integer.signum(listBean.getPrice().compareTo(o1.getPrice())) * sort;  // 降序  -1  升序 1
    });
    return list;
 }
}
