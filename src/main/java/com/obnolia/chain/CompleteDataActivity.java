/*
 * Profile-completion screen that collects an avatar, a nickname, a gender and a password typed
 * twice, then submits them through the presenter. Text watchers on the three text fields call
 * check(), which restyles the save button according to whether all three are filled. Leaving the
 * nickname field triggers a presenter nickname check, and its result shows or hides the tip view.
 * Picking a photo displays it and uploads it; a successful upload stores the upload id as headImg,
 * which saving requires. On success, the returned profile is merged into the global current user,
 * an event is posted, and the app moves to the main page.
 */
package com.obnolia.chain;

import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obnolia.chain.iview.ICompleteView;
import com.obnolia.chain.presenter.CompleteDataPresenter;
import com.obnolia.common.base.activity.BaseCameraActivity;
import com.obnolia.common.base.activity.CropActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.callback.RequestDataCallback;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.listener.CustomEditListener;
import com.obnolia.common.utils.BaseSPManager;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.UserSimpleB;

import org.greenrobot.eventbus.EventBus;

public class CompleteDataActivity extends BaseCameraActivity implements View.OnClickListener, ICompleteView {
    private FrameLayout fl_avatar;
    private ImageView iv_aventar;
    private EditText et_nick_name;
    private Spinner sp_gender;
    private EditText et_set_psw;
    private EditText et_input_again;
    private TextView tv_save_btn;
    /**
     * Created lazily in getPresenter(), so always reach it through that method; the field is null
     * until the first call.
     */
    private CompleteDataPresenter presenter;
    /**
     * Last non-empty local image path from the picker, used to redisplay the avatar when a later
     * pick returns nothing.
     */
    private String avatarPath;
    /**
     * Request body that is filled in gradually: headImg is set only by a successful upload, while
     * nickname, password and sex are set at save time.
     */
    private UserSimpleB userDataB;
    private BaseSPManager spManager;
    private TextView tv_nickname_tips;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_data;
    }

    @Override
    protected CompleteDataPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new CompleteDataPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.txt_complete_data));
        setRightText(getString(R.string.txt_skip), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        setLeftPic(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setRightTextColor(Color.parseColor("#1692FF"), 14);
        this.fl_avatar = (FrameLayout) findViewById(R.id.fl_avatar);
        this.iv_aventar = (ImageView) findViewById(R.id.iv_aventar);
        this.et_nick_name = (EditText) findViewById(R.id.et_nick_name);
        this.sp_gender = (Spinner) findViewById(R.id.sp_gender);
        this.et_set_psw = (EditText) findViewById(R.id.et_set_psw);
        this.et_input_again = (EditText) findViewById(R.id.et_input_again);
        this.tv_save_btn = (TextView) findViewById(R.id.tv_save_btn);
        tv_save_btn.setClickable(false);
        this.tv_save_btn.setOnClickListener(this);
        // Preselects spinner position 2; because save sends position + 1, leaving this default
        // sends sex "3".
        sp_gender.setSelection(2);
        tv_nickname_tips = (TextView) findViewById(R.id.tv_nickname_tips);
        userDataB = new UserSimpleB();
        spManager = BaseSPManager.getInstance();
        // Records "is_first_in_app" as "1" in preferences as soon as this screen is initialised.
        spManager.saveData("is_first_in_app", "1");
    }

    /**
     * Skip confirmation: the right button goes to the main page without saving anything; no
     * left-button action is set here.
     */
    private void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.isShowTitle(false)
                .setContent(getString(R.string.txt_not_save_tips))
                .setLeftTextColor("#1692FF")
                .setRightTextColor("#1692FF")
                .setRightListener(() -> {
                    ControllerFactory.getAppController().goMainPage();
                });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Reports result code 4097 to the caller on back, the same code set after a successful
        // save.
        setResult(4097);
        super.onBackPressed();
    }

    @Override
    protected void initListener() {
        fl_avatar.setOnClickListener(this);
        // Both callbacks are no-ops; the gender is read only when saving.
        sp_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        et_nick_name.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                check();
                // Clearing the nickname also hides any tip left by an earlier server check.
                if (BaseUtils.isEmptyStr(s.toString()) && tv_nickname_tips.getVisibility() == View.VISIBLE) {
                    tv_nickname_tips.setVisibility(View.GONE);
                }
                // Nickname is limited to 30 characters
                if (s.toString().length() > 30) {
                    // Removes from one before the cursor to the selection end. For example, typing
                    // a 31st character at the end with the cursor at 31 deletes range 30..31,
                    // which is the character just typed. The deletion fires this watcher again,
                    // which then sees 30 characters.
                    s.delete(et_nick_name.getSelectionStart() - 1, et_nick_name.getSelectionEnd());
                }
            }
        });
        et_nick_name.setOnFocusChangeListener((v, hasFocus) -> {
            // The check runs only when focus leaves a non-empty field; its answer arrives later
            // through checkNickNameIIIegal or checkNickNameSuccess.
            if (!hasFocus && !BaseUtils.isEmptyStr(BaseUtils.getEditText(et_nick_name))) {
                getPresenter().checkNickName(BaseUtils.getEditText(et_nick_name));
            }
        });
        et_set_psw.addTextChangedListener(new CustomEditListener() {
            @Override
            public void onTextChangedListener(CharSequence s, int start, int before, int count) {
                check();
            }
        });
        et_input_again.addTextChangedListener(new CustomEditListener() {
            @Override
            public void onTextChangedListener(CharSequence s, int start, int before, int count) {
                check();
            }
        });
    }

    /**
     * Looks only at emptiness; content rules such as length and character classes are applied in
     * onClick when saving.
     */
    private void check() {
        boolean isFill = !BaseUtils.isEmptyStr(BaseUtils.getEditText(et_input_again))
                && !BaseUtils.isEmptyStr(BaseUtils.getEditText(et_set_psw))
                && !BaseUtils.isEmptyStr(BaseUtils.getEditText(et_nick_name));
        if (isFill) {
            openLoginBtn();
        } else {
            closeLoginBtn();
        }
    }

    private void closeLoginBtn() {
        tv_save_btn.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
        tv_save_btn.setTextColor(getResColor(R.color.color_default_login_btn));
        tv_save_btn.setClickable(false);
    }

    private void openLoginBtn() {
        tv_save_btn.setBackgroundResource(R.drawable.shape_login_btn_blue_bg);
        tv_save_btn.setTextColor(getResColor(R.color.color_white));
        tv_save_btn.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_avatar:
                // Hides the soft keyboard before the picker opens.
                if (BaseUtils.isKeyBoardShowing(this)) {
                    BaseUtils.hideKeyBoard(this);
                }
                takePicture(new RequestDataCallback<String>() {
                    @Override
                    public void dataCallback(String obj) {
                        // For a non-empty path, the image is shown and uploaded (uploadAvator
                        // shows it again). An empty result restores the previous avatar, or the
                        // placeholder if there never was one.
                        if (!BaseUtils.isEmptyStr(obj)) {
                            avatarPath = obj;
                            GlideUtils.showImageView(CompleteDataActivity.this, avatarPath, iv_aventar);
                            uploadAvator(obj);
                        } else {
                            if (BaseUtils.isEmptyStr(avatarPath)) {
                                iv_aventar.setImageResource(R.drawable.img_unlogin_avatar);
                            } else {
                                GlideUtils.showImageView(CompleteDataActivity.this, avatarPath, iv_aventar);
                            }
                        }
                    }
                }, CropActivity.class, 0);
                break;
            case R.id.tv_save_btn:
                // Checks run in a fixed order: uploaded avatar id, nickname rules, password,
                // confirmation, then equality. The first failure shows a toast and returns without
                // sending a request.
                if (BaseUtils.isEmptyStr(userDataB.getHeadImg())) {
                    showToast(R.string.txt_select_avatar);
                    return;
                }
                if (!checkNickName()) {
                    showToast("昵称" + getString(R.string.txt_nick_tips));
                    return;
                }
                if (!checkPsw(et_set_psw)) {
                    showToast("密码" + getString(R.string.txt_input_psw_hint));
                    return;
                }
                if (!checkPsw(et_input_again)) {
                    showToast("确认密码" + getString(R.string.txt_input_psw_hint));
                    return;
                }
                if (!BaseUtils.getEditText(et_set_psw).equals(BaseUtils.getEditText(et_input_again))) {
                    showToast(getString(R.string.txt_psw_isnot_same));
                    return;
                }
                // Both guards always pass at this point, because checkNickName and checkPsw
                // already reject empty input.
                if (!BaseUtils.isEmptyStr(BaseUtils.getEditText(et_nick_name))) {
                    userDataB.setNickName(BaseUtils.getEditText(et_nick_name));
                }
                if (!BaseUtils.isEmptyStr(BaseUtils.getEditText(et_set_psw))) {
                    userDataB.setPassword(BaseUtils.getEditText(et_set_psw));
                }
                // Sex is sent as the 1-based spinner position, so position 0 becomes "1".
                userDataB.setSex(String.valueOf(sp_gender.getSelectedItemPosition() + 1));
                getPresenter().completeData(userDataB);
                break;
        }
    }

    /**
     * Stores the path again and redisplays it, then asks the presenter to upload. The outcome
     * comes back through uploadAvatorResult.
     */
    private void uploadAvator(String obj) {
        if (!BaseUtils.isEmptyStr(obj)) {
            avatarPath = obj;
            GlideUtils.showImageView(this, avatarPath, iv_aventar);
            getPresenter().uploadAvator(this, avatarPath);
        }
    }

    /**
     * Decision order: an empty name is rejected; all digits or all letters is accepted; then
     * isAccountChar15 accepts; otherwise isChar rejects; anything left is decided by
     * isNumAlpCharLine.
     */
    private boolean checkNickName() {
        String nickName = BaseUtils.getEditText(et_nick_name);
        if (BaseUtils.isEmptyStr(nickName)) {
            return false;
        }
        if (BaseUtils.isNumeric(nickName) || BaseUtils.isAlphabet(nickName)) {
            return true;
        }
        if (BaseUtils.isAccountChar15(nickName)) {
            return true;
        } else if (BaseUtils.isChar(nickName)) {
            return false;
        } else {
            return BaseUtils.isNumAlpCharLine(nickName);
        }
    }

    /**
     * Length is checked before the character tests, so "1234567" (7 characters) is rejected even
     * though it is all digits. At 8 or more characters, all digits or all letters passes, and
     * anything else goes to isNumAlpCharLine.
     */
    private boolean checkPsw(EditText et) {
        String psw = BaseUtils.getEditText(et);
        if (BaseUtils.isEmptyStr(psw)) {
            return false;
        }
        if (psw.length() < 8) {
            return false;
        }
        if (BaseUtils.isNumeric(psw) || BaseUtils.isAlphabet(psw)) {
            return true;
        }
        return BaseUtils.isNumAlpCharLine(psw);
    }

    /**
     * Username callbacks from the shared view interface do nothing, because this screen has no
     * username field.
     */
    @Override
    public void checkUserNameIllegal(String tip) {

    }

    @Override
    public void checkUserNameSuccess() {

    }

    @Override
    public void checkNickNameIIIegal(String tip) {
        // Shows the server-provided reason. The tip is hidden again by checkNickNameSuccess or by
        // clearing the field.
        tv_nickname_tips.setText(tip);
        tv_nickname_tips.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkNickNameSuccess() {
        if (tv_nickname_tips.getVisibility() == View.VISIBLE) {
            tv_nickname_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Copies five profile fields (not the password) into the existing global user object and
     * stores it back. It then posts an EventBusModel with code 8 for subscribers, sets result 4097
     * and opens the main page.
     */
    @Override
    public void updateDataSuccess(UserSimpleB userSimpleB) {
        UserSimpleB globalUser = ProductionControllerImp.getInstance().getCurrentUser();
        globalUser.setHeadImg(userSimpleB.getHeadImg());
        globalUser.setHeadImgUrl(userSimpleB.getHeadImgUrl());
        globalUser.setUsername(userSimpleB.getUsername());
        globalUser.setNickName(userSimpleB.getNickName());
        globalUser.setSex(userSimpleB.getSex());
        ProductionControllerImp.getInstance().serCurrentUser(globalUser);
        EventBusModel model = new EventBusModel(8);
        EventBus.getDefault().post(model);
        setResult(4097);
        ControllerFactory.getAppController().goMainPage();
    }

    @Override
    public void uploadAvatorResult(boolean isSuccess, UploadB uploadB) {
        // A result counts as success only if the URL is also non-empty, but the id, not the URL,
        // becomes headImg. On failure, only the placeholder image is restored; any headImg from an
        // earlier successful upload stays in userDataB.
        if (isSuccess && !BaseUtils.isEmptyStr(uploadB.getUrl())) {
            userDataB.setHeadImg(uploadB.getId());
        } else {
            iv_aventar.setImageResource(R.drawable.img_unlogin_avatar);
        }
    }
}
