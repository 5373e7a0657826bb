/*
 * Drives a company-profile screen that either creates a company or shows and edits the user's
 * existing one. getData reads the passed form: its type picks the admin or staff path, and its
 * has-company flag picks between loading the existing organisation and asking for a default name.
 * Presenter callbacks (getUserSelfOrgSuccess, getCompanyNameSuccess, getOrgSelectList,
 * getAddressSuccess, uploadSuccess, addCompanySuccess) fill the views and the shared addCompanyB
 * request object. saveData validates the fields, copies them into that object, and sends it as an
 * add or an update. isDataChange is set by text watchers and picker choices, and it decides
 * whether leaving the screen asks for confirmation.
 */
package com.calrifen.mine.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.activity.BaseCameraActivity;
import com.obnolia.common.base.activity.CropActivity;
import com.obnolia.common.base.callback.RequestDataCallback;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.listener.CustomFaxNumberKeyListener;
import com.obnolia.common.listener.CustomLetterNumberLineKeyListener;
import com.obnolia.common.listener.CustomNumberKeyListener;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.ICreateCompanyInfoView;
import com.calrifen.mine.presenter.CreateCompanyInfoPresenter;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.helper.TimerSelectHelper;
import com.calrifen.product.plant.CompanyNameB;
import com.calrifen.product.plant.OrgSelectListP;
import com.calrifen.product.plant.bean.AddCompanyB;
import com.calrifen.product.plant.bean.OrgSelectListB;
import com.calrifen.product.plant.bean.SaleAreaListB;
import com.calrifen.product.plant.bean.UserSimpleB;

/**
 * 创建企业
 */
public class CreateCompanyInfoActivity extends BaseCameraActivity implements View.OnClickListener, ICreateCompanyInfoView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_has_company;
    }

    private EditText et_company_name;
    private EditText et_business_product;
    private EditText et_phone_number;
    private EditText et_wechat;
    private EditText et_fax;
    private EditText et_contact_person;
    private EditText et_address;
    private OrgSelectListP orgSelectListP;
    private TextView tv_business_type;
    private TextView tv_company_type;
    private TextView tv_company_area;
    private View v_business_type;
    private View v_company_type;
    private View v_address_area;
    private ImageView iv_company_img;
    /**
     * Set to true by the watchers that setTextListener adds and by a type-picker choice, and never
     * reset here; onBackPressed reads it to decide whether to show the discard prompt.
     */
    private boolean isDataChange = false;
    private String avatarPath;
    /**
     * Compared with the form's type in getData, clickImg and initListener; a type matching neither
     * constant runs neither switch branch in getData.
     */
    public static final int COMPANY_ADMIN = 1;
    public static final int COMPANY_STAFF = 2;
    private int isAdmin;
    private CommonForm form;
    /**
     * Request object built up across several callbacks: the type pickers write ids, uploadSuccess
     * writes the file id, getUserSelfOrgSuccess copies stored ids, and saveData writes the text
     * fields. Only the admin branch creates it up front; saveData and uploadSuccess create it if
     * it is still null.
     */
    private AddCompanyB addCompanyB;
    private UserSimpleB globalUser;
    private CreateCompanyInfoPresenter createCompanyInfoPresenter;
    /**
     * City id as a string from the area picker; saveData parses it to an int only when it is not
     * empty.
     */
    private String cityID;
    private ImageView iv_company_area_more;
    private ImageView iv_business_type_more;
    private ImageView iv_company_type_more;
    /**
     * Whether the company already exists; it picks getUserSelfOrg over getCompanyName on entry and
     * updateOrgData over addCompany on save.
     */
    private boolean isShow;
    private long companyId;      // 公司id

    @Override
    protected void initView() {
        iv_company_img = (ImageView) findViewById(R.id.iv_company_img);
        et_company_name = (EditText) findViewById(R.id.et_company_name);
        et_company_name.clearFocus();
        et_address = (EditText) findViewById(R.id.et_address);
        tv_business_type = (TextView) findViewById(R.id.tv_business_type);

        et_business_product = (EditText) findViewById(R.id.et_business_product);
        tv_company_type = (TextView) findViewById(R.id.tv_company_type);

        et_contact_person = (EditText) findViewById(R.id.et_contact_person);
        et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        et_fax = (EditText) findViewById(R.id.et_fax);
        et_wechat = (EditText) findViewById(R.id.et_wechat);

        v_business_type = findViewById(R.id.v_business_type);
        v_company_type = findViewById(R.id.v_company_type);

        iv_company_area_more = (ImageView) findViewById(R.id.iv_company_area_more);
        iv_business_type_more = (ImageView) findViewById(R.id.iv_business_type_more);
        iv_company_type_more = (ImageView) findViewById(R.id.iv_company_type_more);

        v_address_area = findViewById(R.id.v_address_area);
        tv_company_area = (TextView) findViewById(R.id.tv_company_area);

        globalUser = ProductionControllerImp.getInstance().getCurrentUser();
        createCompanyInfoPresenter = new CreateCompanyInfoPresenter(this);
    }

    @Override
    protected void initListener() {
        et_phone_number.setKeyListener(new CustomNumberKeyListener());
        et_fax.setKeyListener(new CustomFaxNumberKeyListener());
        et_wechat.setKeyListener(new CustomLetterNumberLineKeyListener());

        // 设置点击监听
        iv_company_img.setOnClickListener(this);
        v_address_area.setOnClickListener(this);
        v_business_type.setOnClickListener(this);
        v_company_type.setOnClickListener(this);

        if (isAdmin != COMPANY_ADMIN) {
            hideView(iv_business_type_more);
            hideView(iv_company_type_more);
        }
    }

    @Override
    protected void getData() {
        // An empty or missing form leaves nothing to show, so the screen closes before any
        // presenter call.
        form = (CommonForm) getParam();
        if (BaseUtils.isEmptyObj(form)) {
            finish();
            return;
        }
        isAdmin = form.getType();
        isShow = form.isHasCompany();
        switch (isAdmin) {
            case COMPANY_ADMIN:// 管理员
                addCompanyB = new AddCompanyB();
                if (isShow) {
                    //有企业信息，查询企业信息，并显示
                    createCompanyInfoPresenter.getUserSelfOrg();
                    // Stays read-only until the Edit button is tapped; that handler enables the
                    // fields and calls clickSave, which replaces the right button with Save.
                    isAllowEdit(false);
                    setRightText(R.string.txt_edit, R.color.color_search_result, 14, v -> {
                        isAllowEdit(true);
                        clickSave();
                    });
                } else {
                    // 无企业信息，获取默认公司名称
                    createCompanyInfoPresenter.getCompanyName();
                    // A new company is editable at once and its watchers are attached right away.
                    // In the existing-company path, setTextListener runs only after
                    // getUserSelfOrgSuccess fills the fields, so loading the data does not count
                    // as a change.
                    isAllowEdit(true);
                    clickSave();
                    setTextListener();
                }
                // Only admins load the business-scope and company-type options, since only they
                // can open the type pickers.
                createCompanyInfoPresenter.getOrgSelectList();
                break;

            case COMPANY_STAFF:// 员工
                // 查询员工公司信息详情
                isAllowEdit(false);
                createCompanyInfoPresenter.getUserSelfOrg();
                break;
        }
    }

    //是否允许编辑
    private void isAllowEdit(boolean isAllowEdit) {
        iv_company_img.setEnabled(isAllowEdit);
        et_wechat.setEnabled(isAllowEdit);
        et_fax.setEnabled(isAllowEdit);
        et_phone_number.setEnabled(isAllowEdit);
        et_contact_person.setEnabled(isAllowEdit);
        et_business_product.setEnabled(isAllowEdit);
        et_address.setEnabled(isAllowEdit);
        v_business_type.setEnabled(isAllowEdit);
        v_company_type.setEnabled(isAllowEdit);
        v_address_area.setEnabled(isAllowEdit);
        iv_company_area_more.setVisibility(isAllowEdit ? View.VISIBLE : View.GONE);
        iv_business_type_more.setVisibility(isAllowEdit ? View.VISIBLE : View.GONE);
        iv_company_type_more.setVisibility(isAllowEdit ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initTop() {
        setTitle(getString(R.string.txt_company_data));
        setLeftPic(R.drawable.icon_back_black, new BackClickListener(CreateCompanyInfoActivity.this));
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard first so it does not cover the prompt.
        BaseUtils.hideKeyBoard(this);
        if (isDataChange) {
            // The prompt's right button finishes the screen without saving anything.
            new CustomDialog.Builder(this)
                    .setTitle(getString(R.string.txt_warm_prompt))
                    .setContent(getString(R.string.txt_save_tips))
                    .setRightListener(() -> finish())
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    public void setEditListener(EditText editText) {
        // Each call adds one more watcher. Duplicates only set the same flag to true, so repeated
        // calls change nothing visible.
        editText.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                isDataChange = true;
            }
        });
    }

    private void showDialog() {
        new CustomDialog.Builder(this)
                .isShowTitle(false)
                .setContent(getString(R.string.txt_save_tip))
                .setRightListener(() -> saveData())
                .show();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: the name must not be empty,
     * the address needs at least 10 characters, the contact at most 10, the phone exactly 11 if
     * given, and the fax at least 10 if given. For example, a 9-character address is rejected
     * before the phone is checked. length() counts UTF-16 units, so each Chinese character counts
     * as one.
     */
    private void saveData() {
        if (checkIsEmptyInput()) {
            showToast(getString(R.string.txt_complete_company_data));
            return;
        }
        // 企业地址不能少于10个字
        String addressContent = BaseUtils.getEditText(et_address);
        if (addressContent.length() < 10) {
            showToast(getString(R.string.txt_complete_address));
            return;
        }

        // 联系人
        String contactContent = BaseUtils.getEditText(et_contact_person);
        if (contactContent.length() > 10) {
            showToast(getString(R.string.txt_complete_right_company));
            return;
        }

        // 电话
        String phoneContent = BaseUtils.getEditText(et_phone_number);
        if (!BaseUtils.isEmptyStr(phoneContent)) {
            if (phoneContent.length() != 11) {
                showToast(getString(R.string.txt_please_input_right_num));
                return;
            }
        }

        // 传真
        String faxContent = BaseUtils.getEditText(et_fax);
        if (!BaseUtils.isEmptyStr(faxContent)) {
            if (faxContent.length() < 10) {
                showToast(getString(R.string.txt_complete_fax));
                return;
            }
        }

        if (BaseUtils.isEmptyObj(addCompanyB)) {
            addCompanyB = new AddCompanyB();
        }
        addCompanyB.setName(BaseUtils.getEditText(et_company_name));
        addCompanyB.setWechat(BaseUtils.getEditText(et_wechat));
        addCompanyB.setTel(BaseUtils.getEditText(et_phone_number));
        addCompanyB.setAddress(BaseUtils.getEditText(et_address));
        addCompanyB.setContacts(BaseUtils.getEditText(et_contact_person));
        addCompanyB.setFax(BaseUtils.getEditText(et_fax));
        addCompanyB.setBusinessProducts(BaseUtils.getEditText(et_business_product));
        // parseInt needs cityID to be a decimal integer string; anything else throws
        // NumberFormatException here.
        if (!BaseUtils.isEmptyStr(cityID)) {
            addCompanyB.setSubordinateAddress(Integer.parseInt(cityID));
        }

        // isShow comes from the form, so a first save always calls add, even if the user pressed
        // Edit first.
        if (!isShow) {
            createCompanyInfoPresenter.addCompany(addCompanyB);
        } else {
            createCompanyInfoPresenter.updateOrgData(addCompanyB);
        }
    }

    /**
     * Only the company name is required; the other fields are either optional or checked for
     * length in saveData.
     */
    private boolean checkIsEmptyInput() {
        return BaseUtils.isEmptyEdit(et_company_name);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_company_img) {
            //点击选择图
            clickImg();
        } else if (id == R.id.v_business_type) {
            //点击公司经营类型
            showType(true);
        } else if (id == R.id.v_company_type) {
            //点击公司类型
            showType(false);
        } else if (id == R.id.v_address_area) {
            //点击城市
            createCompanyInfoPresenter.getAddress();
        }
    }

    private void clickImg() {
        // Staff can only view the company, so the picture picker never opens for them; isAllowEdit
        // also disables this view.
        if (isAdmin == COMPANY_STAFF) {
            // 员工不能编辑公司信息
            return;
        }
        // Opens the camera or picker with CropActivity for cropping. A non-empty path is shown at
        // once as a preview and then uploaded; the server file id arrives later in uploadSuccess.
        takePicture(new RequestDataCallback<String>() {
            @Override
            public void dataCallback(String obj) {
                MLog.i("zsh", "obj:" + obj);
                if (!BaseUtils.isEmptyStr(obj)) {
                    avatarPath = obj;
                    GlideUtils.showImageView(CreateCompanyInfoActivity.this, avatarPath, iv_company_img);
                    createCompanyInfoPresenter.uploadPicture(CreateCompanyInfoActivity.this, avatarPath);
                }
            }
        }, CropActivity.class, 0);
    }

    @Override
    public void addCompanySuccess() {
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }
        // Tells the caller that a company was created before this screen closes.
        setResult(4097);
        finish();
    }

    @Override
    public void getOrgSelectList(OrgSelectListP orgSelectListP) {
        // Both option lists must be present. Otherwise the field stays null, and showType fetches
        // the options again on the next tap.
        if (BaseUtils.isEmptyObj(orgSelectListP) || BaseUtils.isEmptyList(orgSelectListP.getBusinessScope()) || BaseUtils.isEmptyList(orgSelectListP.getCompanyType())) {
            return;
        }
        this.orgSelectListP = orgSelectListP;
    }

    @Override
    public void uploadSuccess(UploadB uploadB) {
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(uploadB)) {
            return;
        }
        if (BaseUtils.isEmptyObj(addCompanyB)) {
            addCompanyB = new AddCompanyB();
        }
        // The uploaded file id replaces any id copied from the stored organisation, so saving
        // sends the new picture. The id string must parse as an int.
        addCompanyB.setFileId(Integer.parseInt(uploadB.getId()));
    }

    @Override
    public void getUserSelfOrgSuccess(AddCompanyB addCompanyB) {
        // The parameter hides the field of the same name; this.addCompanyB is the request object,
        // and addCompanyB here is the server's copy.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(addCompanyB)) {
            return;
        }
        et_address.setText(addCompanyB.getAddress());
        et_business_product.setText(addCompanyB.getBusinessProducts());
        et_contact_person.setText(addCompanyB.getContacts());
        et_phone_number.setText(addCompanyB.getTel());
        et_fax.setText(addCompanyB.getFax());
        et_wechat.setText(addCompanyB.getWechat());
        avatarPath = addCompanyB.getImageUrl();
        tv_business_type.setText(addCompanyB.getBusinessScopeStr());
        tv_company_type.setText(addCompanyB.getCompanyTypeStr());
        tv_company_area.setText(addCompanyB.getSubordinateAddressStr());
        // A stored company with no name falls back to the default-name request; its answer fills
        // the field in getCompanyNameSuccess.
        if (BaseUtils.isEmptyStr(addCompanyB.getName())) {
            createCompanyInfoPresenter.getCompanyName();
        } else {
            et_company_name.setText(addCompanyB.getName());
        }
        if (!BaseUtils.isEmptyStr(addCompanyB.getImageUrl())) {
            // Rounds the image corners with a radius of 8; the bundled default image is used when
            // there is no URL.
            GlideUtils.showImageViewToRoundedCorners(this, addCompanyB.getImageUrl(), iv_company_img, 8);
        } else {
            GlideUtils.showImageViewToRoundedCorners(this, R.drawable.img_company_default, iv_company_img, 8);
        }
        // Only the admin path has created the request object. Copying the ids that no text field
        // holds keeps the stored picture and types when an update is sent without new choices.
        if (this.addCompanyB != null) {
            this.addCompanyB.setFileId(addCompanyB.getFileId());
            this.addCompanyB.setCompanyType(addCompanyB.getCompanyType());
            this.addCompanyB.setBusinessScope(addCompanyB.getBusinessScope());
        }
        // Attached after every setText above, so text filled in by the load does not mark the
        // screen as changed.
        setTextListener();
    }

    private void clickSave() {
        // Replaces whatever right-hand button was set before with a Save button that runs the full
        // validation.
        setRightText(R.string.txt_save, R.color.color_search_result, 14, v -> {
            saveData();
        });
    }

    private void setTextListener() {
        setEditListener(et_wechat);
        setEditListener(et_phone_number);
        setEditListener(et_fax);
        setEditListener(et_contact_person);
        setEditListener(et_business_product);
        setEditListener(et_address);
    }

    @Override
    public void getCompanyNameSuccess(CompanyNameB companyNameB) {
        et_company_name.setText(companyNameB.getCompanyName());
    }

    @Override
    public void getAddressSuccess(SaleAreaListB saleAreaListB) {
        // An empty area list opens no picker and leaves the current city unchanged.
        if (!BaseUtils.isEmptyList(saleAreaListB.getList())) {
            TimerSelectHelper.showAddressDialog(this, saleAreaListB.getList(), (options1, options2, options3, v) -> {
                // options1 selects a top-level area and options2 a city within it. The label joins
                // both names with two spaces, for example "A  B", and only the city's id is kept
                // for saving. Choosing an area does not set isDataChange.
                String tx = saleAreaListB.getList().get(options1).getName()
                        + "  " + saleAreaListB.getList().get(options1).getCitys().get(options2).getName();
                // 选择的市id
                cityID = saleAreaListB.getList().get(options1).getCitys().get(options2).getId();
                tv_company_area.setText(tx);
            });
        }
    }

    /**
     * 显示类型和公司经营类型
     *
     * @param isBusiness true:公司经营类型；false:公司类型
     */
    private void showType(final boolean isBusiness) {
        // Without the options the user has to tap again once getOrgSelectList has stored them.
        if (BaseUtils.isEmptyObj(orgSelectListP)) {
            //如果没有获取到类型List，则再次获取
            createCompanyInfoPresenter.getOrgSelectList();
            return;
        }

        // The picker has one column, so only options1 is used; it indexes the list for the kind
        // being chosen. The choice updates both the label and the id on the request object and
        // marks the screen as changed.
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if(isBusiness) {
                OrgSelectListB listB=orgSelectListP.getBusinessScope().get(options1);
                tv_business_type.setText(listB.getName());
                addCompanyB.setBusinessScope(listB.getId());
            } else {
                OrgSelectListB listB=orgSelectListP.getCompanyType().get(options1);
                tv_company_type.setText(listB.getName());
                addCompanyB.setCompanyType(listB.getId());
            }
            isDataChange=true;
        })
                .isDialog(true)//实现弹窗在屏幕下方显示，(默认状态下镶在底部，占半屏状态)
                .setTitleText(isBusiness ? "选择经营类型" : "公司类型")
                .setTitleColor(Color.parseColor("#31455D"))
                .setTitleSize(16)//标题文字大小
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitColor(Color.parseColor("#31455D"))
                .setSubmitText("确定")
                .setCancelColor(Color.parseColor("#ffffff"))
                .setSubCalSize(14)//确定和取消文字大小
                .setDividerColor(Color.parseColor("#ffffff"))
                .setContentTextSize(16)
                .build();
        // Loads the name list that belongs to the picker's kind, so indices line up with the list
        // read in the select callback.
        if (isBusiness) {
            optionsPickerView.setPicker(orgSelectListP.getBusinessNameList());
        } else {
            optionsPickerView.setPicker(orgSelectListP.getCompanyNameList());
        }

        // A picker built with isDialog(true) shows inside a Dialog. Its window is moved to the
        // bottom, stretched to full width and given the slide animation so it looks like a bottom
        // sheet.
        Dialog mDialog = optionsPickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            // Zero side margins let the container span the full width of the window.
            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        optionsPickerView.show();
    }

}
