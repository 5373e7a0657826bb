/*
 * Runs the personal identity-authentication form: a photo, a real name and a submit button. On
 * first visibility the presenter looks up an existing record, and selectPersonalAuth either locks
 * the form and shows its review state or leaves it open for entry. A picked photo is uploaded, and
 * onUploadIdCardSuccesss keeps the returned UploadB, whose id the submit sends as a new or an
 * updated record depending on isUpdate. The host must be an AuthenticationActivity, because its
 * edit button is driven through casts from isShowEditBtn.
 */
package com.calrifen.mine.fragment;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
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
import com.calrifen.mine.iview.IPersionAuthView;
import com.calrifen.mine.presenter.PersonAuthtPresenter;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.SelectPersonB;
import com.calrifen.product.plant.bean.UserSimpleB;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonAuthentionFragment extends BaseCameraFragment implements IPersionAuthView, View.OnClickListener
{

    /**
     * Static join-point descriptor built once by ajc$preClinit in the static initializer and
     * reused by each onClick call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private ImageView iv_person_photo;

    private TextView tv_submission_btn;

    private ImageView iv_in_audit_person;

    private PersonAuthtPresenter presenter;

    private TextView tv_person_modify;

    private TextView tv_person_modify_prompt;

    /**
     * Photo reference whose id is submitted; onUploadIdCardSuccesss sets it, or setPersonCard
     * builds it from an existing record.
     */
    private UploadB uploadB;

    private EditText realName;

    /**
     * Whether the host's edit button should show; onFragmentVisibleChange pushes it to the
     * activity whenever this tab appears.
     */
    private boolean isShowEditBtn = false;

    //是否显示修改按钮
    public boolean isShowEditBtn() {
        return isShowEditBtn;
    }

    private LinearLayout ll_commit;

    private View line;

    private TextView tvRealName;

    /**
     * Becomes true once an existing record is loaded, and from then on submit calls
     * updatePersonalAuth instead of uploadPersonalAuth.
     */
    private boolean isUpdate;

    public boolean isUpdate() {
        return isUpdate;
    }

    /**
     * Describes the public void onClick(View) method of this class so the join point made in
     * onClick carries that signature.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("PersonAuthentionFragment.java", PersonAuthentionFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.calrifen.mine.fragment.PersonAuthentionFragment",
                        "android.view.View", "v", "", "void"), 135);
    }

    @Override
    public PersonAuthtPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new PersonAuthtPresenter(this);
        }
        return presenter;
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (!BaseUtils.isAttachedFragment(this, false)) return;
        // The lookup result comes back through selectPersonalAuth.
        getPresenter().selectPersonalAuth();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_authention;
    }

    @Override
    protected void initView() {
        iv_person_photo = findViewById(R.id.iv_person_photo);
        tv_submission_btn = findViewById(R.id.tv_submission_btn);
        iv_in_audit_person = findViewById(R.id.iv_in_audit_person);
        tv_person_modify = findViewById(R.id.tv_person_modify);
        tv_person_modify_prompt = findViewById(R.id.tv_person_modify_prompt);
        ll_commit = findViewById(R.id.ll_commit);
        realName = findViewById(R.id.et_real_name);
        line = findViewById(R.id.tv_enter_line);
        tvRealName = findViewById(R.id.tv_real_name);
    }

    @Override
    protected void initListener() {
        iv_person_photo.setOnClickListener(PersonAuthentionFragment.this);
        tv_submission_btn.setOnClickListener(PersonAuthentionFragment.this);
        // Submit starts unclickable and only openSubmitBtn makes it clickable again.
        tv_submission_btn.setClickable(false);
        tv_person_modify.setOnClickListener(PersonAuthentionFragment.this);
        realName.addTextChangedListener(new CustomEditChangeListener()
        {
            @Override
            public void afterTextChangedListener(Editable s) {
                // Submit opens only when the name is non-empty and a photo has been uploaded;
                // either one missing keeps it closed.
                if (BaseUtils.isEmptyStr(s.toString()) || BaseUtils.isEmptyObj(uploadB)) {
                    closeSubmitBtn();
                } else {
                    openSubmitBtn();
                }
            }
        });
    }

    /**
     * Holds the real click handling; it is reached through the closure that onClick hands to
     * SingleClickAspect.
     */
    static final void onClick_aroundBody0(PersonAuthentionFragment fragment, View v, JoinPoint point) {
        BaseUtils.hideKeyBoard(fragment.getActivity());
        int id = v.getId();
        if (id == R.id.iv_person_photo) {
            fragment.choosePic();
        } else if (id == R.id.tv_submission_btn) {
            String name = BaseUtils.getEditText(fragment.realName);
            // A name that BaseUtils.isEmail accepts is rejected with a toast before the photo
            // check.
            if (BaseUtils.isEmail(name)) {
                fragment.showToast("请检查真实姓名");
                return;
            }
            UploadB uploadB = fragment.uploadB;
            if (uploadB == null || BaseUtils.isEmptyStr(uploadB.getId())) {
                fragment.showToast("请检查证件照片");
                return;
            }

            // The trimmed name is sent together with the photo id, as a new record or as an update
            // to the loaded one.
            if (!fragment.isUpdate) {
                fragment.getPresenter().uploadPersonalAuth(fragment.uploadB.getId(), fragment.realName.getText().toString().trim());

            } else {

                fragment.getPresenter().updatePersonalAuth(fragment.uploadB.getId(), fragment.realName.getText().toString().trim());
            }
        } else if (id == R.id.tv_person_modify) {
            fragment.choosePic();
        }
    }

    // 点击处理经 SingleClickAspect 包装后执行
    @SingleClick
    @Override
    public void onClick(View v) {
        // Packs this fragment, the view and a fresh join point into a closure for
        // SingleClickAspect's around advice. Whether onClick_aroundBody0 runs depends on that
        // advice.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundJoinPoint(new PersonAuthentionFragmentAjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable on unchanged, including checked ones, without wrapping it.
            throw rethrow(throwable);
        }
    }

    private void choosePic() {
        takePicture(new RequestDataCallback<String>() {
            @Override
            public void dataCallback(String path) {
                if (!BaseUtils.isEmptyStr(path)) {

                    // The preview shows at once, but submit only opens after
                    // onUploadIdCardSuccesss returns an upload.
                    iv_person_photo.setImageBitmap(BitmapFactory.decodeFile(path));
                    uploadPersonPhoto(path);
                    hideView(iv_in_audit_person);

                }
            }
        }, null, 0);
    }

    private void uploadPersonPhoto(String path) {
        getPresenter().uploadIdCard((BaseActivity) getActivity(), path);
    }


    @SuppressLint("ResourceType")
    private void closeSubmitBtn() {
        tv_submission_btn.setBackgroundResource(R.drawable.shape_person_btn_gray_bg);
        tv_submission_btn.setTextColor(getResColor(R.color.color_default_login_btn));
        tv_submission_btn.setClickable(false);
    }

    @SuppressLint("ResourceType")
    private void openSubmitBtn() {
        tv_submission_btn.setBackgroundResource(R.drawable.shape_login_btn_blue_bg);
        tv_submission_btn.setTextColor(getResColor(R.color.color_white));
        tv_submission_btn.setClickable(true);
    }


    @Override
    public void onUploadIdCardSuccesss(UploadB uploadB) {
        // A null upload result is ignored, which keeps any earlier photo reference.
        if (BaseUtils.isEmptyObj(uploadB)) {
            return;
        }
        this.uploadB = uploadB;
        // Covers the case where the photo finishes after the name was typed; the text watcher
        // covers the reverse order.
        if (!BaseUtils.isEmptyStr(realName.getText().toString())) {
            openSubmitBtn();
        }

    }

    /**
     * 上传个人认证成功后关闭页面
     */
    @Override
    public void onUploadPersonSuccess() {
        ToastUtils.showToast(getContext(), "上传成功", Toast.LENGTH_SHORT);
        getActivity().finish();
    }


    @Override
    public void onUpdatePersonalSuccess() {
    }

    @Override
    public void selectPersonalAuth(SelectPersonB selectPersonB) {
        // An existing record locks the photo and the name field and hides the commit row, turning
        // the form into a read-only status view.
        if (!BaseUtils.isEmptyObj(selectPersonB)) {//选择过个人认证了
            iv_person_photo.setClickable(false);
            realName.setFocusable(false);
            realName.setFocusableInTouchMode(false);
            setPersonCard(selectPersonB);

            // The order matters: setPersonCard already set isShowEditBtn to true and called
            // showEdit, so state 3 has to override that afterwards.
            if (selectPersonB.getState() == 3) {//审核中不显示修改按钮
                isShowEditBtn = false;
                ((AuthenticationActivity)getActivity()).hideEdit();
            } else {
                isShowEditBtn = true;
                ((AuthenticationActivity)getActivity()).showEdit();
            }

            hideView(ll_commit);
            hideView(line);

            showView(tvRealName);
            tv_person_modify_prompt.setVisibility(View.INVISIBLE);

        } else {//没有选择过个人认证
            ((AuthenticationActivity)getActivity()).hideEdit();
            // With no record, the photo and name stay open for a first submission, and the host's
            // edit button stays hidden.
            iv_person_photo.setClickable(true);
            realName.setClickable(true);

            showView(line);
            hideView(tvRealName);
            showView(tv_person_modify_prompt);

        }

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

        // Applies the stored flag each time this tab appears, and always hides the host's edit
        // button when the tab is left.
        if (isVisible) {
            if (isShowEditBtn()) {
                ((AuthenticationActivity)getActivity()).showEdit();
            } else {
                ((AuthenticationActivity)getActivity()).hideEdit();
            }
        } else {
            ((AuthenticationActivity)getActivity()).hideEdit();

        }
    }

    /**
     * 显示修改按钮
     */
    public void showModifyBtn() {
        // Reopens the form for editing but keeps submit closed. Because uploadB still holds the
        // loaded file id, editing only the name can reopen submit without a new photo.
        showView(tv_person_modify);
        showView(ll_commit);
        showView(line);
        hideView(tv_person_modify_prompt);
        hideView(tvRealName);

        BaseUtils.editTextable(realName, true);
        isShowEditBtn = false;
        closeSubmitBtn();
    }

    //个人认证
    private void setPersonCard(SelectPersonB selectPersonB) {
        // Reuses an existing UploadB or creates one, so a later submit sends the stored file id
        // and URL as if the photo had just been uploaded.
        if (BaseUtils.isEmptyObj(uploadB)) {
            uploadB = new UploadB();
        }
        uploadB.setUrl(selectPersonB.getImageUrl());
        uploadB.setId(String.valueOf(selectPersonB.getIdcardFile()));
        isUpdate = true;
        isShowEditBtn = true;
        ((AuthenticationActivity)getActivity()).showEdit();
        GlideUtils.showImageViewFit(getContext(), selectPersonB.getImageUrl(), iv_person_photo);
        realName.setText(selectPersonB.getRealName());


        // Only state 1 copies the real name into the current user held by ProductionControllerImp.
        if(selectPersonB.getState() == 1){
            UserSimpleB userSimpleB = ProductionControllerImp.getInstance().getCurrentUser();
            userSimpleB.setRealName(selectPersonB.getRealName());
            ProductionControllerImp.getInstance().serCurrentUser(userSimpleB);
        }
        // States 1, 2 and 3 show the icon_verify_pass, icon_not_pass and icon_in_audit badges; any
        // other state hides the badge.
        switch (selectPersonB.getState()) {
            case 1:
                showView(iv_in_audit_person);
                iv_in_audit_person.setImageResource(R.drawable.icon_verify_pass);
                break;

            case 2:
                showView(iv_in_audit_person);
                iv_in_audit_person.setImageResource(R.drawable.icon_not_pass);
                break;

            case 3:
                showView(iv_in_audit_person);
                iv_in_audit_person.setImageResource(R.drawable.icon_in_audit);
                break;
            default:
                iv_in_audit_person.setVisibility(View.GONE);


        }

    }

    /**
     * Returns false for an empty name and true for purely numeric or purely alphabetic names.
     * Other names pass if isAccountChar7 accepts them, fail if isChar does, and otherwise
     * isNumAlpCharLine decides.
     */
    private boolean checkUserName() {

        String name = BaseUtils.getEditText(realName);

        if (BaseUtils.isEmptyStr(name)) {//姓名为空
            return false;
        }
        if (!BaseUtils.isNumeric(name) && !BaseUtils.isAlphabet(name)) {
            if (BaseUtils.isAccountChar7(name)) {
                return true;
            } else if (BaseUtils.isChar(name)) {
                return false;
            } else {
                return BaseUtils.isNumAlpCharLine(name);

            }
        }
        return true;
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that does not declare it;
     * the return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
