/*
 * Screen for starting or re-editing a contract signing: it collects a contract file plus
 * enterprise, representative, contact and bank details, then sends them through APartyPresenter.
 * initFormData reads a CommonForm whose data is a quotation id for a new signing or a sign id for
 * a re-edit, and a re-edit asks the presenter for existing info, which onContractInfo uses to
 * prefill the form. A contract either uploads from a local path or arrives as a scanned link via
 * UploadContractActivity; both routes set contractId, which submit requires before it validates
 * fields and builds an APartBeanP. Clicks pass through the AspectJ SingleClick aspect before
 * reaching onClickBody.
 */
package com.calrifen.store.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.dialog.CommonDialog;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.helper.TimerSelectHelper;
import com.calrifen.product.plant.APartBeanP;
import com.calrifen.product.plant.ContractInfoData;
import com.calrifen.product.plant.RefreshSignData;
import com.calrifen.product.plant.bean.ContractUploadB;
import com.calrifen.product.plant.bean.SigningB;
import com.calrifen.store.R;
import com.calrifen.store.iview.IAPartyView;
import com.calrifen.store.presenter.APartyPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/*
 * 发起合同
 */
public class APartyActivity extends BaseActivity implements View.OnClickListener, IAPartyView {
    /**
     * Static join point for onClick, built once in the static initializer and reused for every
     * click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private View ll_upload_contact;//上传合同文件
    private TextView tv_file;//上传的合同文件
    private EditText et_a_party_name;//甲方组织名称
    TextView et_address_party;//企业证件类型
    private EditText et_name;//信用代码
    private EditText et_account_name;//法人姓名
    private TextView tv_certification_type;//证件类型
    private EditText et_bank_deposit;//证件号码
    private EditText et_link_party;//手机号码
    private EditText et_link_tel;//电子邮箱
    private EditText et_fax;//户名
    private EditText et_email;//银行账号
    private EditText et_bank_of_deposit;//开户行名称
    private View tv_submit;//提交
    private View tv_see_file;//查看合同
    private View tv_update_upload;//再次上传
    private View ll_see_update_file;//选择好文件之后展示
    /**
     * True once contractId refers to a file the server already holds, whether from an upload
     * callback, a scanned link or prefilled contract info.
     */
    private boolean isUploaded;//文件是否上传
    List<String> certificateList;//证件类型列表
    private View ll_enterprise;//选择证件类型
    private APartyPresenter presenter;
    /**
     * initFormData sets only one of these: quotationId for a new signing, signId for a re-edit.
     */
    private String quotationId, signId;
    /**
     * contractPath is a local file picked for upload; contractUrl is the server PDF link. The
     * view-file button prefers the local path and falls back to the URL when the path is empty.
     */
    private String contractPath, contractUrl;
    /**
     * Compared with "1" in initView to choose the name hint; any other value gets the second-party
     * hint.
     */
    private String stateAB;//A:1、B：2
    private boolean isReEdit = false;
    private String contractId;
    /**
     * Never changed here, so every submission sends 1.
     */
    private int personalIDType = 1;//个人证件类型
    /**
     * Example: picking the third entry (position 2) stores 3, and onContractInfo subtracts 1 to
     * look the name back up.
     */
    int enterpriseIDType = 1;//企业证件类型：certificateList 下标 + 1
    /**
     * Shared by the first-upload and re-upload buttons; onActivityResult ignores results carrying
     * any other request code.
     */
    private int UPLOAD_FILE_REQUEST = 1009;

    static {
        // Must run before any click so onClickStaticPart is set when onClick builds its join
        // point.
        initJoinPoints();
    }

    // 为 onClick 的 SingleClick 切面准备连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("APartyActivity.java", APartyActivity.class);
        // Describes the public onClick(View) method as a method-execution join point, so the
        // aspect sees its name, declaring type and parameter.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.calrifen.store.activity.APartyActivity",
                        "android.view.View", "v", "", "void"), 227);
    }

    @Override
    public APartyPresenter getPresenter() {
        // Created lazily and cached, so every caller shares one presenter instance.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new APartyPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void initFormData() {
        super.initFormData();
        CommonForm commonForm = (CommonForm) getParam();
        // Closes the screen when the activity is already destroyed, no form was passed, or the
        // form's data or party flag is empty, since later steps need both.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(commonForm) || BaseUtils.isEmptyStr(commonForm.getData()) || BaseUtils.isEmptyStr(commonForm.getStateAB())) {
            finish();
            return;
        }
        stateAB = commonForm.getStateAB();
        isReEdit = commonForm.isReEdit();
        // For a re-edit the data string is a sign id and the existing contract is fetched;
        // otherwise it is a quotation id used only at submit.
        if (isReEdit) {
            signId = commonForm.getData();
            getPresenter().getContractInfo(signId);
        } else {
            quotationId = commonForm.getData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_a_party;
    }

    @Override
    protected void initTop() {
        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());
        setTitle("发起签约");
    }

    @Override
    protected void initView() {
        ll_upload_contact = findViewById(R.id.ll_upload_contact);
        tv_file = findViewById(R.id.tv_file);
        et_a_party_name = findViewById(R.id.et_a_party_name);
        et_address_party = findViewById(R.id.et_address_party);
        et_name = findViewById(R.id.et_name);
        et_account_name = findViewById(R.id.et_account_name);
        et_bank_deposit = findViewById(R.id.et_bank_deposit);
        et_link_party = findViewById(R.id.et_link_party);
        et_link_tel = findViewById(R.id.et_link_tel);
        et_fax = findViewById(R.id.et_fax);
        et_email = findViewById(R.id.et_email);
        tv_submit = findViewById(R.id.tv_submit);
        tv_see_file = findViewById(R.id.tv_see_file);
        tv_update_upload = findViewById(R.id.tv_update_upload);
        ll_see_update_file = findViewById(R.id.ll_see_update_file);
        ll_enterprise = findViewById(R.id.ll_enterprise);
        et_bank_of_deposit = findViewById(R.id.et_bank_of_deposit);
        tv_certification_type = findViewById(R.id.tv_certification_type);
        certificateList = new ArrayList<>();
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
        if (BaseUtils.isEquals(stateAB, "1")) {
            et_a_party_name.setHint("请输入甲方名称");
        } else {
            et_a_party_name.setHint("请输入乙方名称");
        }
        // These watchers only warn by toast when a number is typed before its type is chosen; they
        // never block or clear the input.
        et_name.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable editable) {
                if (BaseUtils.isEmptyStr(BaseUtils.getEditText(et_address_party))) {
                    showToast("请选择企业证件类型");
                    return;
                }

            }
        });
        et_bank_deposit.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable editable) {
                if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tv_certification_type))) {
                    showToast("请输入个人证件类型");
                    return;
                }
            }
        });

        //创建规则
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            Pattern pattern = Pattern.compile("[0-9|a-zA-Z|\u4e00-\u9fa5]+");
            //最后的\u4e00-\u9fa5中就是汉字
            Matcher matcher = pattern.matcher(source.toString());
            if (!matcher.matches()) {
                return "";
            }
            return null;

        };
    }

    @Override
    protected void initListener() {
        ll_upload_contact.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_see_file.setOnClickListener(this);
        tv_update_upload.setOnClickListener(this);
        ll_enterprise.setOnClickListener(this);
    }

    /**
     * Static, so it reaches instance state through the passed activity; it runs only when the
     * SingleClick advice lets the click through.
     */
    static final void onClickBody(APartyActivity activity, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.ll_upload_contact) {
            activity.goToForResult(UploadContractActivity.class, activity.UPLOAD_FILE_REQUEST);
        } else if (id == R.id.tv_see_file) {
            if (BaseUtils.isEmptyStr(activity.contractPath)) {
                ControllerFactory.getAppController().goToFileDetailsAcrivity(activity.contractUrl);
            } else {
                ControllerFactory.getAppController().goToFileDetailsAcrivity(activity.contractPath);
            }
        } else if (id == R.id.tv_update_upload) {
            activity.goToForResult(UploadContractActivity.class, activity.UPLOAD_FILE_REQUEST);
        } else if (id == R.id.tv_submit) {
            activity.submit();
        } else if (id == R.id.ll_enterprise) {
            // The selector reports a zero-based position, stored as position + 1 to match the
            // numbering sent as enterpriseIDType.
            TimerSelectHelper.initCertificateType(activity.certificateList, activity, new TimerSelectHelper.selectorCallBack() {
                @Override
                public void callBack(int position) {
                    activity.et_address_party.setText(activity.certificateList.get(position));
                    activity.enterpriseIDType = position + 1;
                }
            });
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // Binds this click's target and view to the static join point so the advice sees the
            // actual call.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            // The advice receives the closure; the click body runs only if the advice proceeds,
            // which calls OnClickClosure.run with this, v and point.
            aspect.aroundJoinPoint(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes the advice's Throwable on unchanged, checked ones included, since onClick
            // cannot declare them.
            throw rethrow(throwable);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the contract state untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == UPLOAD_FILE_REQUEST) {
                // upload_type 1 brings a local file path to upload, 2 a scanned link naming a
                // contract the server already holds; -1 or any other value is ignored.
                int type = data.getIntExtra("upload_type", -1);
                if (type == 1) {
                    contractPath = data.getStringExtra("contractPath");
                    if (!BaseUtils.isEmptyStr(contractPath)) {
                        // Shows only the file name: for "/sdcard/doc/a.pdf" the text after the
                        // last slash is "a.pdf"; a path with no slash stays whole, since -1 + 1 is
                        // 0.
                        tv_file.setText(contractPath.substring(contractPath.lastIndexOf("/") + 1));
                        // Clears the previous contract so submit cannot send the old id while the
                        // new upload is pending.
                        contractId = null;
                        isUploaded = false;
                        doUpload(contractPath);
                    }
                } else if (type == 2) {
                    String qrcode = data.getStringExtra("sweep_qrcode_key");
                    // The scanned text is read as a URI whose id, name and url query parameters
                    // describe the contract; for example "?id=7&name=a.pdf" gives contractId "7"
                    // and shows "a.pdf".
                    Uri uri = Uri.parse(qrcode);
                    contractId = uri.getQueryParameter("id");
                    String fileName = uri.getQueryParameter("name");
                    contractUrl = uri.getQueryParameter("url");
                    // An empty local path makes the view button open contractUrl instead.
                    this.contractPath = "";
                    tv_file.setText(fileName);
                    this.isUploaded = true;
                    showView(ll_see_update_file);

                }
            }
        }
    }

    /*
     * 上传合同文件
     */
    private void doUpload(String contractPath) {
        // An empty path shows a tip instead of calling the presenter; submit reaches this when no
        // file was picked.
        if (BaseUtils.isEmptyStr(contractPath)) {
            showToast(getString(R.string.txt_select_file_tips));
            return;
        }
        // The result arrives later through onUploadContractSuccess, which sets contractId and
        // isUploaded.
        presenter.uploadContract(this, contractPath, true);
    }

    /**
     * 提交
     */
    private void submit() {
        // Starts the upload for a picked but unsent file; the check below reads contractId as it
        // stands now, and the upload's result only fills it later through the callback.
        if (!isUploaded) {
            doUpload(contractPath);
        }
        if (BaseUtils.isEmptyStr(contractId)) {
            showToast("请上传合同文件");
            return;
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(et_a_party_name))) {
            showToast("请输入企业名称");
            return;
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(et_name))) {
            showToast("请输入姓名");
            return;
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(et_account_name))) {
            showToast("请输入法人姓名");
            return;
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tv_certification_type))) {
            showToast("请选择法人证件类型");
            return;
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(et_bank_deposit))) {
            showToast("请输入证件号");
            return;
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(et_link_party))) {
            showToast("请输入手机号");
            return;
        }
        // The number must be exactly 11 characters and also pass isMobileNumber.
        if (BaseUtils.getEditText(et_link_party).length() != 11 || !BaseUtils.isMobileNumber(BaseUtils.getEditText(et_link_party))) {
            showToast("请输入正确的手机号");
            return;
        }
        // Email is optional: an empty field skips the format check and is sent empty.
        if (!BaseUtils.getEditText(et_link_tel).isEmpty() && !BaseUtils.isEmail(BaseUtils.getEditText(et_link_tel))) {
            showToast("请输入正确的邮箱");
            return;
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(et_fax))) {
            showToast("请输入户名");
            return;
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(et_email))) {
            showToast("请输入银行账号");
            return;
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(et_bank_of_deposit))) {
            showToast("请输入开户行名称");
            return;
        }
        APartBeanP aPartBeanP = new APartBeanP();
        // contractId is parsed as a long and quotationId as an int; either parse throws
        // NumberFormatException on non-numeric text.
        if (!BaseUtils.isEmptyStr(contractId)) {
            aPartBeanP.setContractId(Long.parseLong(contractId));
        }
        if (!BaseUtils.isEmptyStr(quotationId)) {
            aPartBeanP.setQuotationId(Integer.parseInt(quotationId));
        }
        aPartBeanP.setEnterpriseName(BaseUtils.getEditText(et_a_party_name));//企业名称
        aPartBeanP.setEnterpriseIDType(enterpriseIDType);//企业证件类型
        aPartBeanP.setEnterpriseID(BaseUtils.getEditText(et_name));//证件号
        aPartBeanP.setCorporateRepresentative(BaseUtils.getEditText(et_account_name));//法人代表姓名
        aPartBeanP.setPersonalIDType(personalIDType);
        aPartBeanP.setPersonalID(BaseUtils.getEditText(et_bank_deposit));
        aPartBeanP.setTel(BaseUtils.getEditText(et_link_party));//手机号
        aPartBeanP.setEmail(BaseUtils.getEditText(et_link_tel));//邮箱
        aPartBeanP.setAccountName(BaseUtils.getEditText(et_fax));//账户名
        aPartBeanP.setBankAccount(BaseUtils.getEditText(et_email));//银行账户
        aPartBeanP.setOpeningBank(BaseUtils.getEditText(et_bank_of_deposit));//开户银行
        if (isReEdit) {
            aPartBeanP.setSignState(3);//重新编辑
        } else {
            aPartBeanP.setSignState(1);//发起签约
        }

        // signId is set only for a re-edit, so a new signing sends no sign id.
        if (!BaseUtils.isEmptyObj(signId)) {
            aPartBeanP.setSignId(signId);
        }
        // Success comes back through onSubmitContract.
        getPresenter().initiateContract(aPartBeanP);

    }

    @Override
    public void onSubmitContract() {
        showToast("已发起签约");
        EventBus.getDefault().post(new RefreshSignData());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUploadContractSuccess(ContractUploadB confirmOrderUploadB) {
        // A result arriving after destruction or with no body changes nothing, leaving isUploaded
        // false so the next submit starts the upload again.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(confirmOrderUploadB)) {
            return;
        }
        contractId = String.valueOf(confirmOrderUploadB.getContractId());
        contractUrl = confirmOrderUploadB.getPdfHref();
        isUploaded = true;
        showView(ll_see_update_file);
    }

    @Override
    public void onSelectContractById(SigningB signingB) {

    }

    @Override
    public void onContractInfo(ContractInfoData data) {
        // A non-empty PDF link counts as an already uploaded contract, so submit does not upload
        // again.
        contractUrl = data.getPdfHref();
        contractId = data.getContractId();
        if (!BaseUtils.isEmptyStr(contractUrl)) {
            isUploaded = true;
            tv_file.setText(data.getContractName());
            ll_see_update_file.setVisibility(View.VISIBLE);
        }
        enterpriseIDType = data.getEnterpriseIDType();
        et_a_party_name.setText(data.getEnterpriseName());
        // The server type is 1-based: type 1 shows the name at index 0; a value outside 1 to 11
        // throws IndexOutOfBoundsException.
        et_address_party.setText(certificateList.get(data.getEnterpriseIDType() - 1));
        et_name.setText(data.getEnterpriseID());
        et_account_name.setText(data.getCorporateRepresentative());
        tv_certification_type.setText("大陆身份证");
        et_bank_deposit.setText(data.getPersonalID());
        et_link_party.setText(data.getTel());
        // An empty email leaves whatever the field already holds.
        if (!BaseUtils.isEmptyStr(data.getEmail())) {
            et_link_tel.setText(data.getEmail());
        }
        et_fax.setText(data.getAccountName());
        et_email.setText(data.getBankAccount());
        et_bank_of_deposit.setText(data.getOpeningBank());
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the dialog's confirm button finishes the activity
        // and cancel keeps the form.
        showReturnDialog();
    }


    /**
     * 返回的时候提示
     */
    private void showReturnDialog() {
        new CommonDialog(this).setMessage("退出后您的信息将无法保存").setRightText("确定")
                .setLeftText("取消").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onConfirmClick() {
                finish();
            }

            @Override
            public void onCancelClick() {
            }
        }).show();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
