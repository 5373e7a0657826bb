/*
 * Shows the party details of a contract and lets the user refuse it or go on to sign it. The
 * contract id and state string come from the CommonForm; the presenter fetches the contract and
 * calls back onContractInfo, which stores contractInfoB and fills the fields. Signing has two
 * steps: the first tap on the read box opens the PDF, later taps toggle isRead, and agree-sign
 * moves to BPartyActivity only when isRead is true and the permission check calls back. A refusal
 * sends a reason through the presenter; onRefuseSgining then sets result 1001, posts
 * RefreshSignData and closes. The activity is registered with EventBus from initTop to onDestroy,
 * and any RefreshSignData finishes it.
 */
package com.calrifen.store.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnolia.common.DocumentType;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.permission.CheckPermission;
import com.calrifen.product.permission.CheckPermissionCallback;
import com.calrifen.product.plant.ContractInfoData;
import com.calrifen.product.plant.RefreshSignData;
import com.calrifen.store.R;
import com.calrifen.store.dialog.RefusedSignDialog;
import com.calrifen.store.iview.IContractDetailsView;
import com.calrifen.store.presenter.ContractDetailsPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContractDetailsActivity extends BaseActivity implements View.OnClickListener, IContractDetailsView {


    private TextView tv_go_details;//点击详情 进入详情
    private TextView tv_refused_sign;//拒绝签署
    private TextView tv_agree_sign;//同意签约


    private ContractDetailsPresenter presenter;

    /**
     * isRead is true while the read box is ticked and is required for agree-sign. isClickRead
     * becomes true once the PDF has been opened; until then a tap on the box opens the PDF instead
     * of toggling it.
     */
    private boolean isRead;
    private boolean isClickRead;


    private CommonForm common;
    private ContractInfoData contractInfoB;

    private TextView tv_a_company;

    private TextView txt_a_address;//企业证件类型
    private TextView tv_legal_person;//企业证件号
    private TextView tv_link_man;//法人代表
    private TextView txt_details_tel;//个人证件类型
    private TextView tv_fax;//个人证件号
    private TextView tv_email;//电话
    private TextView tv_bank_name;//银行开户
    private TextView tv_bank_account;//银行帐户
    private TextView tv_bank_person;//银行开户人
    private TextView tv_email_one;//电子邮件
    private ImageView iv_contract_read;//点击同意签约 变成打勾
    private LinearLayout agreenSignLayout,bottomOptionLayout;

    @Override
    public ContractDetailsPresenter getPresenter() {
        // The presenter is created lazily on first use and then reused.
        if(BaseUtils.isEmptyObj(presenter)){
            presenter=new ContractDetailsPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void initFormData() {
        super.initFormData();
        common= (CommonForm) getParam();
        // Without a contract id or a state string the screen closes before any request is made.
        if(BaseUtils.isEmptyObj(common)||BaseUtils.isEmptyStr(common.getData())||BaseUtils.isEmptyStr(common.getStateAB())){
            finish();
            return;
        }
        //根据合同id 查看合同详情
        getPresenter().getContractInfo(common.getData(),common.getStateAB());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_details;
    }

    @Override
    protected void initTop() {
        // Registered here and unregistered in onDestroy; the refreshSign subscriber needs this
        // registration.
        EventBus.getDefault().register(this);
        setTitle("合同信息");
        setLeftPic(R.drawable.icon_back_black, v -> finish());
    }

    @Override
    protected void initView() {

        tv_go_details = (TextView) findViewById(R.id.tv_go_details);
        // setFlags replaces all paint flags, so anti-aliasing has to be switched back on
        // afterwards.
        tv_go_details.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_go_details.getPaint().setAntiAlias(true);

        tv_refused_sign = (TextView) findViewById(R.id.tv_refused_sign);
        tv_agree_sign = (TextView) findViewById(R.id.tv_agree_sign);


        tv_a_company = (TextView) findViewById(R.id.tv_a_company);
        txt_a_address = (TextView) findViewById(R.id.txt_a_address);
        tv_legal_person = (TextView) findViewById(R.id.tv_legal_person);
        tv_link_man = (TextView) findViewById(R.id.txt_link_man);
        txt_details_tel = (TextView) findViewById(R.id.txt_details_tel);
        tv_fax = (TextView) findViewById(R.id.tv_fax);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
        tv_bank_account = (TextView) findViewById(R.id.tv_bank_account);
        tv_bank_person = (TextView) findViewById(R.id.tv_bank_person);
        iv_contract_read= (ImageView) findViewById(R.id.iv_contract_read);
        tv_email_one = (TextView) findViewById(R.id.tv_email_one);
        bottomOptionLayout=findViewById(R.id.bottom_option_layout);
        agreenSignLayout=findViewById(R.id.agreen_sign_layout);

    }

    @Override
    protected void initListener() {
        tv_go_details.setOnClickListener(this);
        tv_refused_sign.setOnClickListener(this);
        tv_agree_sign.setOnClickListener(this);
        agreenSignLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_details://进入合同详情 h5
                // Taps before the contract info has loaded are ignored.
                if(BaseUtils.isEmptyObj(contractInfoB)){
                    break;
                }
                isClickRead=true;
                ControllerFactory.getAppController().goToFileDetailsAcrivity(contractInfoB.getPdfHref());
                break;
            case R.id.tv_refused_sign://点击拒绝签约 弹出dialog
                if(BaseUtils.isEmptyObj(contractInfoB)){
                    break;
                }

                // The refusal dialog is only opened from the permission check's callback, which
                // receives the contract's sign id.
                CheckPermission.INSTANCE.checkPermission(this, 6, 6, contractInfoB.getSignId(), new CheckPermissionCallback() {
                    @Override
                    public void invoke() {
                        new RefusedSignDialog(ContractDetailsActivity.this)
                                .setOnClickBottomListener(new RefusedSignDialog.OnClickBottomListener() {
                                    @Override
                                    public void onConfirmClick(String reason) {
                                        // An empty reason only shows a toast and sends no request.
                                        if(!BaseUtils.isEmptyStr(reason)){
                                            getPresenter().refuseSigning(String.valueOf(contractInfoB.getSignId()),reason);
                                        }else {
                                            showToast("请填写拒绝签约理由");
                                        }
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                }).show();
                    }
                });
                break;
            case R.id.tv_agree_sign://点击同意签署 已勾选阅读合同则进入乙方签约页面 否则提示阅读合同
                // isRead can only become true through the read box, which needs contractInfoB, so
                // contractInfoB is set when this branch runs.
                if(isRead){
                    CheckPermission.INSTANCE.checkPermission(this, 6, 6, contractInfoB.getSignId(), new CheckPermissionCallback() {
                        @Override
                        public void invoke() {
                            CommonForm form=new CommonForm();
                            // The signing screen receives the sign id and the PDF link.
                            form.setData(contractInfoB.getSignId());
                            form.setHtmlhref(contractInfoB.getPdfHref());
                            ControllerFactory.getAppController().goTo(BPartyActivity.class,form);
                        }
                    });

                }else {
                    showToast("请阅读合同");
                }
                break;
            case R.id.agreen_sign_layout://仅允许在合同状态为 待签约时进入此逻辑
                if(BaseUtils.isEmptyObj(contractInfoB)){
                    break;
                }
                // Example: the first tap opens the PDF without ticking the box, the second tap
                // ticks it (isRead true), and the third tap unticks it. Opening the PDF from
                // tv_go_details first skips the opening step.
                if(!isClickRead){
                    ControllerFactory.getAppController().goToFileDetailsAcrivity(contractInfoB.getPdfHref());
                    isClickRead=true;
                }else {
                    isRead=!isRead;//点击勾选框 强制用户阅读合同后 才能签约
                    if(isRead){
                        iv_contract_read.setImageResource(R.drawable.icon_contract_check);
                    }else {
                        iv_contract_read.setImageResource(R.drawable.icon_contract_check_no);
                    }
                }
                break;
            default:
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 4097 is passed on to the caller, and the screen then
        // closes.
        if (resultCode == RESULT_OK&&requestCode==4097){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRefuseSgining() {
        // Result code 1001 tells the launching screen that the contract was refused; the event
        // also reaches this activity's own refreshSign subscriber.
        setResult(1001);
        EventBus.getDefault().post(new RefreshSignData());
        finish();
    }

    @Override
    public void onContractInfo(ContractInfoData contractInfoData) {
        contractInfoB=contractInfoData;
        // The sign and refuse buttons and the read box are shown only for state 1; in any other
        // state they are hidden, so no signing action can be started.
        bottomOptionLayout.setVisibility(contractInfoB.getState()==1?View.VISIBLE:View.GONE);
        agreenSignLayout.setVisibility(contractInfoB.getState()==1?View.VISIBLE:View.GONE);
        DocumentType documentType=DocumentType.getInstance();
        // initData is called before the lookup that turns the enterprise ID type code into its
        // display text.
        documentType.initData();
        String stateA=documentType.getEnterPriceDataString(contractInfoData.getEnterpriseIDType());
        txt_a_address.setText(stateA);

        // The "" + concatenation shows a null field as the text "null"; only tel and email fall
        // back to an empty string.
        tv_a_company.setText(""+contractInfoData.getEnterpriseName());
        tv_legal_person.setText(""+contractInfoData.getEnterpriseID());
        tv_link_man.setText(""+contractInfoData.getCorporateRepresentative());
        // The personal ID type is always shown as the mainland identity card label, whatever the
        // data holds.
        txt_details_tel.setText("大陆身份证");
        tv_fax.setText(""+contractInfoData.getPersonalID());
        tv_email.setText(BaseUtils.isEmptyStr(contractInfoData.getTel())?"":contractInfoData.getTel());
        tv_email_one.setText(BaseUtils.isEmptyStr(contractInfoData.getEmail())?"":contractInfoData.getEmail());
        tv_bank_name.setText(""+contractInfoData.getOpeningBank());
        tv_bank_account.setText(""+contractInfoData.getBankAccount());
        tv_bank_person.setText(""+contractInfoData.getAccountName());


    }



    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSign(RefreshSignData data) {
        finish();
    }
}
