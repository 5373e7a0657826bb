/*
 * Shows and submits a company authentication made of a business licence photo, an administrator ID
 * card photo, a company name and a real name. When the fragment first becomes visible it asks the
 * presenter for any existing record, and onSelectCompanySuccess either fills a locked, read-only
 * form with review badges or leaves an empty editable form. Picked photos are uploaded through the
 * presenter, whose businessAuth and adminIdCard callbacks store the returned id and url and re-run
 * checkData to set the submit button's state. Submission creates or updates the record depending
 * on isUpdate, and the host AuthenticationActivity's edit button follows isShowEditBtn while this
 * fragment is visible.
 */
package com.calrifen.mine.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.callback.RequestDataCallback;
import com.obnolia.common.base.fragment.BaseCameraFragment;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.toast.ToastUtils;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.activity.AuthenticationActivity;
import com.calrifen.mine.iview.IEnterpriseView;
import com.calrifen.mine.presenter.EnterprisePresenter;
import com.calrifen.product.plant.SelectCompanyB;

public class EnterPAuthentionFragment extends BaseCameraFragment implements IEnterpriseView, View.OnClickListener {

    private TextView tv_enter_submission_btn;
    private ImageView iv_business_license;
    private ImageView iv_admin_id_card;
    private EditText et_company_name;
    private EnterprisePresenter presenter;
    private ImageView iv_in_audit_business;
    private ImageView iv_in_audit_admin;
    private TextView tv_admin_modify;
    private TextView tv_enter_modify;
    private View tv_enter_line;
    private LinearLayout ll_commit;
    private EditText realName;
    private View companyLine;
    private TextView tvCompanyName;
    private TextView tvRealName;
    /**
     * True once an existing record has loaded; it selects updateCompanyAuth over companyAuth and
     * switches checkData from ids to urls.
     */
    private boolean isUpdate;
    private String adminIdCardId;
    private String adminIdCardUrl;
    private String businessId;
    private String businessUrl;
    /**
     * Set by text edits or a newly picked photo; submission is refused while it is false.
     */
    private boolean isDataChange = false;
    /**
     * Loaded values used as the baseline for change detection; both stay empty when no record
     * exists.
     */
    private String companyName = "";
    private String realNameStr = "";
    /**
     * Whether the host activity should show its edit button when this fragment becomes visible.
     */
    private boolean isShowEditBtn = false;

    public boolean isShowEditBtn() {
        return isShowEditBtn;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    @Override
    public EnterprisePresenter getPresenter() {
        // Created lazily on first use, so every caller shares one presenter bound to this view.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new EnterprisePresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Skips the load when the fragment is no longer attached, because the result callbacks
        // cast getActivity().
        if (!BaseUtils.isAttachedFragment(this, false)) {
            return;
        }
        getPresenter().selectCompanyAuth();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterp_authention;
    }

    @Override
    protected void initView() {
        tv_enter_submission_btn = findViewById(R.id.tv_enter_submission_btn);
        iv_business_license = findViewById(R.id.iv_business_license);
        iv_admin_id_card = findViewById(R.id.iv_admin_id_card);
        et_company_name = findViewById(R.id.et_company_name);
        iv_in_audit_business = findViewById(R.id.iv_in_audit_business);
        iv_in_audit_admin = findViewById(R.id.iv_in_audit_admin);
        tv_admin_modify = findViewById(R.id.tv_admin_modify);
        tv_enter_modify = findViewById(R.id.tv_enter_modify);
        tv_enter_line = findViewById(R.id.tv_enter_line);
        ll_commit = findViewById(R.id.ll_commit);
        realName = findViewById(R.id.et_real_name);
        companyLine = findViewById(R.id.company_et_line);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvRealName = findViewById(R.id.tv_real_name);
    }

    @Override
    protected void initListener() {
        iv_business_license.setOnClickListener(this);
        iv_admin_id_card.setOnClickListener(this);
        tv_enter_submission_btn.setOnClickListener(this);
        // The submit button starts disabled, and only openSubmitBtn makes it clickable again.
        tv_enter_submission_btn.setClickable(false);
        et_company_name.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                // The company text is compared untrimmed but the name is trimmed: with a loaded
                // "Acme", typing "Acme " counts as a change. When both match the baseline,
                // checkData is not run and the button keeps its current state.
                if (s.toString().equals(companyName) && realNameStr.equals(realName.getText().toString().trim())) {
                    isDataChange = false;
                } else {
                    isDataChange = true;
                    checkData();
                }
            }
        });
        realName.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                if (s.toString().equals(realNameStr) && companyName.equals(et_company_name.getText().toString().trim())) {
                    isDataChange = false;
                } else {
                    isDataChange = true;
                    checkData();
                }
            }
        });
        tv_admin_modify.setOnClickListener(this);
        tv_enter_modify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard first, so a toast or the camera is not covered.
        BaseUtils.hideKeyBoard(getActivity());
        int viewId = v.getId();
        // Checks run in a fixed order and stop at the first failure, with one toast each; the
        // upload ids are checked last.
        if (viewId == R.id.tv_enter_submission_btn) {
            String userName = BaseUtils.getEditText(realName);
            if (BaseUtils.isEmail(userName)) {
                showToast("请检查真实姓名");
                return;
            }
            if (!isDataChange) {
                showToast("没有修改数据");
                return;
            }
            if (BaseUtils.isEmptyStr(businessId)) {
                showToast("请检查营业执照");
                return;
            }
            if (BaseUtils.isEmptyStr(adminIdCardId)) {
                showToast("管理员身份证照片");
                return;
            }
            submissionBtn();
        } else if (viewId == R.id.iv_business_license) {
            chooseBusinessPic();
        } else if (viewId == R.id.iv_admin_id_card) {
            chooseAdminPic();
        } else if (viewId == R.id.tv_admin_modify) {
            chooseAdminPic();
        } else if (viewId == R.id.tv_enter_modify) {
            chooseBusinessPic();
        }
    }

    private void chooseBusinessPic() {
        // The callback gets a picture path. A non-empty path starts the upload, previews the local
        // image and hides the old review badge. businessId only changes later, when the presenter
        // calls businessAuth.
        takePicture(new RequestDataCallback<String>() {
            @Override
            public void dataCallback(String obj) {
                if (!BaseUtils.isEmptyStr(obj)) {
                    isDataChange = true;
                    getPresenter().businessAuth((BaseActivity) getActivity(), obj);
                    GlideUtils.showImageViewFit(getContext(), obj, iv_business_license);
                    hideView(iv_in_audit_business);
                }
            }
        }, null, 0);
    }

    private void chooseAdminPic() {
        takePicture(new RequestDataCallback<String>() {
            @Override
            public void dataCallback(String obj) {
                if (!BaseUtils.isEmptyStr(obj)) {
                    isDataChange = true;
                    getPresenter().adminIdCard((BaseActivity) getActivity(), obj);
                    GlideUtils.showImageViewFit(getContext(), obj, iv_admin_id_card);
                    hideView(iv_in_audit_admin);
                } else {
                    // An empty result, for example a cancelled pick, disables submission.
                    closeSubmitBtn();
                }
            }
        }, null, 0);
    }

    @SuppressLint("ResourceType")
    private void closeSubmitBtn() {
        tv_enter_submission_btn.setBackgroundResource(R.drawable.shape_person_btn_gray_bg);
        tv_enter_submission_btn.setTextColor(getResColor(R.color.color_default_login_btn));
        tv_enter_submission_btn.setClickable(false);
    }

    @SuppressLint("ResourceType")
    private void openSubmitBtn() {
        tv_enter_submission_btn.setBackgroundResource(R.drawable.shape_login_btn_blue_bg);
        tv_enter_submission_btn.setTextColor(getResColor(R.color.color_white));
        tv_enter_submission_btn.setClickable(true);
    }

    private void submissionBtn() {
        // Both calls send the same four values; only the presenter method differs.
        if (!isUpdate) {
            getPresenter().companyAuth(businessId, adminIdCardId, BaseUtils.getEditText(et_company_name), BaseUtils.getEditText(realName));
        } else {
            getPresenter().updateCompanyAuth(businessId, adminIdCardId, BaseUtils.getEditText(et_company_name), BaseUtils.getEditText(realName));
        }
    }

    @Override
    public void onSelectCompanySuccess(SelectCompanyB selectCompanyB) {
        // A null result means no record exists, and the else branch leaves the form editable.
        if (!BaseUtils.isEmptyObj(selectCompanyB)) {
            ((AuthenticationActivity) getActivity()).showEdit();
            isUpdate = true;
            // The edit button is hidden only for state 3, the case that shows the in-audit badge.
            if (selectCompanyB.getBusinessLicense().getState() == 3) {
                isShowEditBtn = false;
                ((AuthenticationActivity) getActivity()).hideEdit();
            } else {
                isShowEditBtn = true;
                ((AuthenticationActivity) getActivity()).showEdit();
            }
            businessUrl = selectCompanyB.getBusinessLicense().getImageUrl();
            // Kept as a string so submission can send the stored licence id unchanged when no new
            // photo is picked.
            businessId = String.valueOf(selectCompanyB.getBusinessLicense().getLicenseFile());
            if (selectCompanyB.getAdmin() != null) {
                adminIdCardUrl = selectCompanyB.getAdmin().getImageUrl();
                adminIdCardId = String.valueOf(selectCompanyB.getAdmin().getIdcardFile());
            }
            // Images stop taking clicks in read-only mode; a new photo can only be picked through
            // the modify links.
            iv_business_license.setClickable(false);
            iv_admin_id_card.setClickable(false);
            // Assigned before setText, so the company watcher already compares against the loaded
            // name.
            companyName = selectCompanyB.getCompanyName();
            et_company_name.setText(companyName);
            // Puts the cursor after the loaded name.
            et_company_name.setSelection(companyName.length());
            if (selectCompanyB.getAdmin() != null) {
                realName.setText(selectCompanyB.getAdmin().getRealName());
                realNameStr = selectCompanyB.getAdmin().getRealName();
            }
            // Both fields stay locked until showModifyBtn unlocks them.
            BaseUtils.editTextable(et_company_name, false);
            BaseUtils.editTextable(realName, false);
            changeCompanyUI(selectCompanyB);
            changeManagerUI(selectCompanyB);
            // Read-only mode hides the commit row and the input underlines and shows the plain
            // text labels.
            hideView(ll_commit);
            hideView(tv_enter_line);
            hideView(companyLine);
            showView(tvCompanyName);
            showView(tvRealName);
        } else {
            ((AuthenticationActivity) getActivity()).hideEdit();
            // With no record, every input is enabled so a first submission can be made.
            iv_admin_id_card.setClickable(true);
            iv_business_license.setClickable(true);
            BaseUtils.editTextable(et_company_name, true);
            BaseUtils.editTextable(realName, true);
            showView(tv_enter_line);
            showView(companyLine);
            hideView(tvCompanyName);
            hideView(tvRealName);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The activity's edit button is always hidden while this tab is not visible, and otherwise
        // follows isShowEditBtn.
        if (isVisible) {
            if (isShowEditBtn()) {
                ((AuthenticationActivity) getActivity()).showEdit();
            } else {
                ((AuthenticationActivity) getActivity()).hideEdit();
            }
        } else {
            ((AuthenticationActivity) getActivity()).hideEdit();
        }
    }

    /**
     * Switches a loaded record into edit mode. Clearing isShowEditBtn keeps the edit button hidden
     * on later visits, and the submit button stays off until an edit or upload makes checkData
     * open it.
     */
    public void showModifyBtn() {
        showView(tv_enter_modify);
        showView(tv_admin_modify);
        showView(ll_commit);
        showView(companyLine);
        showView(tv_enter_line);
        hideView(tvCompanyName);
        hideView(tvRealName);
        BaseUtils.editTextable(et_company_name, true);
        BaseUtils.editTextable(realName, true);
        isShowEditBtn = false;
        closeSubmitBtn();
    }

    private void changeCompanyUI(SelectCompanyB selectCompanyB) {
        GlideUtils.showImageViewFit(getContext(), selectCompanyB.getBusinessLicense().getImageUrl(), iv_business_license);
        // States 1, 2 and 3 show the pass, not-pass and in-audit badges; any other state leaves
        // the badge as it was.
        switch (selectCompanyB.getBusinessLicense().getState()) {
            case 1:
                iv_in_audit_business.setVisibility(View.VISIBLE);
                iv_in_audit_business.setImageResource(R.drawable.icon_verify_pass);
                break;
            case 2:
                iv_in_audit_business.setVisibility(View.VISIBLE);
                iv_in_audit_business.setImageResource(R.drawable.icon_not_pass);
                break;
            case 3:
                iv_in_audit_business.setVisibility(View.VISIBLE);
                iv_in_audit_business.setImageResource(R.drawable.icon_in_audit);
                break;
            default:
                break;
        }
    }

    private void changeManagerUI(SelectCompanyB selectCompanyB) {
        if (selectCompanyB.getAdmin() != null) {
            GlideUtils.showImageViewFit(getContext(), selectCompanyB.getAdmin().getImageUrl(), iv_admin_id_card);
        }
        // The administrator badge takes the business licence state, so both badges always match.
        switch (selectCompanyB.getBusinessLicense().getState()) {
            case 1:
                showView(iv_in_audit_admin);
                iv_in_audit_admin.setImageResource(R.drawable.icon_verify_pass);
                break;
            case 2:
                showView(iv_in_audit_admin);
                iv_in_audit_admin.setImageResource(R.drawable.icon_not_pass);
                break;
            case 3:
                showView(iv_in_audit_admin);
                iv_in_audit_admin.setImageResource(R.drawable.icon_in_audit);
                break;
            default:
                break;
        }
        // In read-only mode the upload prompt gives way to a spacer.
        hideView(findViewById(R.id.tv_manager_prompt));
        showView(findViewById(R.id.v_space));
    }

    @Override
    public void businessAuth(UploadB obj) {
        // Called by the presenter after a licence upload; the stored id and url are what
        // submission and checkData read.
        businessId = obj.getId();
        businessUrl = obj.getUrl();
        checkData();
    }

    @Override
    public void adminIdCard(UploadB obj) {
        adminIdCardId = obj.getId();
        adminIdCardUrl = obj.getUrl();
        checkData();
    }

    @Override
    public void onCompanySuccess() {
        // After a successful create or update, the host activity is closed.
        ToastUtils.showToast(getContext(), "上传成功", 0);
        getActivity().finish();
    }

    /**
     * Both text fields must be non-empty (untrimmed). In create mode both upload ids are then
     * needed, and in update mode both urls. For example, in update mode the urls come from the
     * loaded record, so filling both names is enough to open the button.
     */
    private void checkData() {
        if (BaseUtils.isEmptyStr(et_company_name.getText().toString()) ||
                BaseUtils.isEmptyStr(realName.getText().toString())) {
            closeSubmitBtn();
            return;
        }
        if (!isUpdate) {
            if (BaseUtils.isEmptyStr(businessId) || BaseUtils.isEmptyStr(adminIdCardId)) {
                closeSubmitBtn();
            } else {
                openSubmitBtn();
            }
        } else {
            if (BaseUtils.isEmptyStr(adminIdCardUrl) || BaseUtils.isEmptyStr(businessUrl)) {
                closeSubmitBtn();
            } else {
                openSubmitBtn();
            }
        }
    }


    /**
     * Checks run in order and the first match decides. An empty name fails, all digits or all
     * letters passes, isAccountChar7 passes, isChar fails, isNumAlpCharLine passes, and anything
     * else fails.
     */
    private boolean checkUserName() {
        String userName = BaseUtils.getEditText(realName);
        if (BaseUtils.isEmptyStr(userName)) {
            return false;
        }
        if (BaseUtils.isNumeric(userName) || BaseUtils.isAlphabet(userName)) {
            return true;
        }
        if (BaseUtils.isAccountChar7(userName)) {
            return true;
        }

        if (BaseUtils.isChar(userName)) {
            return false;
        }
        if (BaseUtils.isNumAlpCharLine(userName)) {
            return true;
        }
        return false;
    }

}
