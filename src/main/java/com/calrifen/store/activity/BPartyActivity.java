/*
 * Collects the second party's enterprise, representative, contact and bank details for a contract
 * signing and sends them to the presenter. initFormData takes the signing id and the contract page
 * address from the passed form, and closes the screen if either is missing. The view-contract row
 * opens that address. The enterprise certificate type is picked from a fixed list and stored as a
 * numbered code. submit checks the fields in order, stops at the first gap with a toast, and
 * otherwise builds an APartBeanP. A successful submit posts RefreshSignData on EventBus and closes
 * the screen.
 */
package com.calrifen.store.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.helper.TimerSelectHelper;
import com.calrifen.product.plant.APartBeanP;
import com.calrifen.product.plant.RefreshSignData;
import com.calrifen.store.R;
import com.calrifen.store.iview.IPartyBView;
import com.calrifen.store.presenter.PartyBPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 乙方合同签约
 */
public class BPartyActivity extends BaseActivity implements IPartyBView {

    /**
     * submit reads this input as the enterprise name. The other inputs map by their setters, not
     * their names: et_name is the enterprise ID number, et_account_name the corporate
     * representative, et_bank_deposit the personal ID, et_link_party the phone, et_link_tel the
     * optional email, et_fax the account name, et_email the bank account and et_bank_of_deposit
     * the opening bank.
     */
    private EditText et_a_party_name;
    /**
     * Display of the enterprise certificate type chosen in the picker; it stays empty until a type
     * is picked.
     */
    TextView et_address_party;
    private EditText et_name;
    private EditText et_account_name;
    private EditText et_bank_deposit;
    private EditText et_link_party;
    private EditText et_link_tel;
    private EditText et_fax;
    private EditText et_email;
    private View tv_submit;
    private String signingId;
    private String htmlhref;
    private EditText et_bank_of_deposit;
    private View ll_view_contract;
    private PartyBPresenter presenter;
    private TextView tv_certification_type;
    /**
     * Personal ID type code sent with every submit; nothing in this class changes it from 1.
     */
    private int personalIDType=1;
    private LinearLayout ll_enterprise;
    /**
     * One-based code of the picked enterprise certificate type, following certificateList order;
     * it stays 1 if no type is picked.
     */
    int enterpriseIDType=1;
    List<String>certificateList;

    @Override
    public PartyBPresenter getPresenter() {
        if(BaseUtils.isEmptyObj(presenter)){
            presenter=new PartyBPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void initFormData() {
        super.initFormData();
        CommonForm commonForm= (CommonForm) getParam();
        // The signing id and the contract address are both required. A destroyed activity, a null
        // form or an empty value in either closes the screen, leaving signingId null.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(commonForm) || BaseUtils.isEmptyStr(commonForm.getData()) || BaseUtils.isEmptyStr(commonForm.getHtmlhref()))
        {
            finish();
            return;
        }
        signingId=commonForm.getData();
        htmlhref=commonForm.getHtmlhref();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_party_b;
    }

    @Override
    protected void initTop() {
        setLeftPic(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle("填写信息");
    }

    @Override
    protected void initView() {
        // List order matters: the picker position plus one becomes enterpriseIDType, so 统一社会信用代码
        // is 1 and 政府批文 is 11.
        certificateList=new ArrayList<>();
        certificateList.add("统一社会信用代码");
        certificateList.add("组织机构代码证");
        certificateList.add("工商注册号");
        certificateList.add("工商登记证");
        certificateList.add("税务登记证");
        certificateList.add("法人代码证");
        certificateList.add("事业单位法人证书");
        certificateList.add("社会团体登记证书");
        certificateList.add("民办非机构登记证书");
        certificateList.add("外国机构常驻代表机构登记证");
        certificateList.add("政府批文");

        et_a_party_name=findViewById(R.id.et_a_party_name);
        et_address_party=findViewById(R.id.et_address_party);
        et_name=findViewById(R.id.et_name);
        et_account_name=findViewById(R.id.et_account_name);
        et_bank_deposit=findViewById(R.id.et_bank_deposit);
        et_link_party=findViewById(R.id.et_link_party);
        et_link_tel=findViewById(R.id.et_link_tel);
        et_fax=findViewById(R.id.et_fax);
        et_email=findViewById(R.id.et_email);
        tv_submit=findViewById(R.id.tv_submit);
        ll_view_contract=findViewById(R.id.ll_view_contract);
        et_bank_of_deposit=findViewById(R.id.et_bank_of_deposit);
        tv_certification_type=findViewById(R.id.tv_certification_type);
        ll_enterprise=findViewById(R.id.ll_enterprise);
        et_name.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable afterStr) {
                // Only warns: typing an enterprise ID number before choosing a certificate type
                // shows a toast on each change, but the text is kept.
                if(BaseUtils.isEmptyStr(BaseUtils.getEditText(et_address_party))){
                    showToast("请选择企业证件类型");
                    return;
                }
            }
        });
        et_bank_deposit.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable afterStr) {
                // Same warning for the personal ID input, shown when tv_certification_type is
                // empty.
                if(BaseUtils.isEmptyStr(BaseUtils.getEditText(tv_certification_type))){
                    showToast("请输入个人证件类型");
                    return;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        tv_submit.setOnClickListener(v -> {
            submit();
        });
        ll_view_contract.setOnClickListener(v -> {
            // Opens the contract page at the htmlhref checked in initFormData.
            ControllerFactory.getAppController().goToFileDetailsAcrivity(htmlhref);
        });
        ll_enterprise.setOnClickListener(v -> {
            TimerSelectHelper.initCertificateType(certificateList,v.getContext(),new TimerSelectHelper.selectorCallBack(){
                @Override
                public void callBack(int position) {
                    // Shows the chosen name and stores its one-based code; for example, position 2
                    // (工商注册号) gives 3.
                    et_address_party.setText(certificateList.get(position));
                    enterpriseIDType=position+1;
                }
            });
        });
    }

    /**
     * 提交
     */
    private void submit() {
        // Checks run top to bottom and stop at the first failure, so only one toast shows per tap.
        if(BaseUtils.isEmptyStr(BaseUtils.getEditText(et_a_party_name))){
            showToast("请输入企业名称");
            return;
        }
        if(BaseUtils.isEmptyStr(BaseUtils.getEditText(et_name))){
            showToast("请输入证件号");
            return;
        }
        if(BaseUtils.isEmptyStr(BaseUtils.getEditText(et_account_name))){
            showToast("请输入姓名");
            return;
        }
        if(BaseUtils.isEmptyStr(tv_certification_type.getText().toString())){
            showToast("请选择大陆身份证");
            return;
        }
        if(BaseUtils.isEmptyStr(BaseUtils.getEditText(et_bank_deposit))){
            showToast("请输入证件号");
            return;
        }
        if(BaseUtils.isEmptyStr(BaseUtils.getEditText(et_link_party))){
            showToast("请输入手机号");
            return;
        }
        // Only the length is checked, so any 11-character text passes; a ten-digit number fails
        // with 请输入正确的手机号.
        if(BaseUtils.getEditText(et_link_party).length()!=11){
            showToast("请输入正确的手机号");
            return;
        }
        if(BaseUtils.isEmptyStr(BaseUtils.getEditText(et_fax))){
            showToast("请输入户名");
            return;
        }
        if(BaseUtils.isEmptyStr(BaseUtils.getEditText(et_email))){
            showToast("请输入银行账号");
            return;
        }
        if(BaseUtils.isEmptyStr(BaseUtils.getEditText(et_bank_of_deposit))){
            showToast("请输入开户行名称");
            return;
        }
        APartBeanP APartBeanP=new APartBeanP();
        APartBeanP.setEnterpriseName(BaseUtils.getEditText(et_a_party_name));
        APartBeanP.setEnterpriseID(BaseUtils.getEditText(et_name));
        APartBeanP.setCorporateRepresentative(BaseUtils.getEditText(et_account_name));
        APartBeanP.setPersonalID(BaseUtils.getEditText(et_bank_deposit));
        APartBeanP.setTel(BaseUtils.getEditText(et_link_party));
        // Email is optional and is left unset on the bean when blank.
        if(!BaseUtils.isEmptyStr(BaseUtils.getEditText(et_link_tel))){
            APartBeanP.setEmail(BaseUtils.getEditText(et_link_tel));
        }
        APartBeanP.setAccountName(BaseUtils.getEditText(et_fax));
        APartBeanP.setBankAccount(BaseUtils.getEditText(et_email));
        APartBeanP.setOpeningBank(BaseUtils.getEditText(et_bank_of_deposit));
        // signingId is sent twice, as a parsed long id and as the raw signId string.
        // Long.parseLong throws NumberFormatException if it is not a plain integer.
        APartBeanP.setId(Long.parseLong(signingId));
        APartBeanP.setSignState(2);
        APartBeanP.setPersonalIDType(personalIDType);
        APartBeanP.setEnterpriseIDType(enterpriseIDType);
        APartBeanP.setSignId(signingId);
        getPresenter().InitiateContract(APartBeanP);
    }

    @Override
    public void onSubmitContract() {
        showToast("签约成功");
        // Tells subscribers that signing data changed before closing, so screens listening for
        // RefreshSignData can reload.
        EventBus.getDefault().post(new RefreshSignData());
        finish();
    }
}
