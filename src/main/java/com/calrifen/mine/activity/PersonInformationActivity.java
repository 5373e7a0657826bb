/*
 * Edits the signed-in user's profile: nickname, gender and avatar, with a link to real-name
 * verification when no real name is stored. Fields are filled from the current user held by
 * ProductionControllerImp. A form type of 2 makes the screen read-only. The save button validates
 * the nickname and sends the update through the presenter. onUpdatePersonInfoSuccess writes the
 * new values back into the stored user, posts a refresh event and closes. isDataChange is set by
 * any edit and makes back press ask before discarding. A new avatar is uploaded as soon as it is
 * picked, and its returned id and url replace the old ones only on success.
 */
package com.calrifen.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnolia.common.base.activity.BaseCameraActivity;
import com.obnolia.common.base.activity.CropActivity;
import com.obnolia.common.base.callback.RequestDataCallback;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.SexSelectDialog;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.IPersonInformationView;
import com.calrifen.mine.presenter.PersonInformationPresenter;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.UserSimpleB;

import org.greenrobot.eventbus.EventBus;

public class PersonInformationActivity extends BaseCameraActivity implements View.OnClickListener, IPersonInformationView {

    private ImageView iv_avatar;
    private TextView et_user_name, sp_gender;
    private EditText et_nick_name;
    private LinearLayout sexLayout;

    private String avatarPath;
    private UserSimpleB globalUser;
    private CommonForm form;
    private PersonInformationPresenter presenter;
    private String headImgId; // 用户头像储存的id
    private String headImageUrl; // 用户头像网络地址
    private static final int AUTHENTICATION_REAL_NAME = 1001;

    private boolean isDataChange = false; // 监听信息是否有修改, 没保存进入编辑界面, 提示保存信息
    private boolean isSkipCheckUserName = false;
    private int type;

    @Override
    protected PersonInformationPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter))
            presenter = new PersonInformationPresenter(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void getData() {
        form = (CommonForm) getParam();
        // Without a form the screen cannot tell its mode, so it closes.
        if (BaseUtils.isEmptyObj(form)) {
            finish();
            return;
        }
        type = form.getType();
        switch (type) {
            case 1:
                break;
            case 2:
                // Type 2 shows the profile read-only; type 1 and any other value leave editing on.
                closeEdit();
                showButtons();
                break;
            default:
                break;
        }
    }

    private void showButtons() {
    }

    private void closeEdit() {
        et_nick_name.setEnabled(false);
        et_user_name.setEnabled(false);
        sp_gender.setEnabled(false);
        iv_avatar.setEnabled(false);
        sexLayout.setEnabled(false);
    }

    private boolean checkNickName() {
        // Checks run in order and the first match decides, so a name that passes an earlier check
        // is accepted before the pure-character rejection is reached.
        String nickName = BaseUtils.getEditText(et_nick_name);
        if (BaseUtils.isEmptyStr(nickName))
            return false;
        if (BaseUtils.isNumeric(nickName))
            return true;
        if (BaseUtils.isAlphabet(nickName)) // 纯英文
            return true;
        if (BaseUtils.isAccountChar15(nickName)) // 计算字符长度, 长度15
            return true;
        if (BaseUtils.isChar(nickName)) // 纯字符
            return false;
        if (BaseUtils.isNumAlpCharLine(nickName))
            return true;
        return false;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.txt_mine_info));

        //设置导航栏右键
        setRightText(getString(R.string.txt_save), v -> {
            // In read-only mode save does nothing.
            if (type == 2) {
                return;
            } else if (BaseUtils.getEditText(et_nick_name).isEmpty()) {
                showToast("昵称不能为空");
            } else if (!checkNickName()) {
                showToast("昵称格式不正确");
            } else {
                // headImgId is filled only after a successful avatar upload, so otherwise the
                // stored head image id is sent unchanged.
                getPresenter().updateInformation(BaseUtils.isEmptyStr(headImgId) ? globalUser.getHeadImg() : headImgId,
                        BaseUtils.getEditText(et_nick_name), getSex());
            }
        });
        setRightTextColor(Color.parseColor("#1692FF"), 14);

        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());

        globalUser = ProductionControllerImp.getInstance().getCurrentUser();

        //定义控件
        iv_avatar = findViewById(R.id.iv_avatar);
        et_user_name = findViewById(R.id.et_user_name);
        et_nick_name = findViewById(R.id.et_nick_name);
        et_nick_name.setText(globalUser.getNickName());
        sp_gender = findViewById(R.id.sp_gender);
        sexLayout = findViewById(R.id.sex_layout);

        //性别设置
        sp_gender.setText(globalUser.getSexContent());

        // With no real name the field shows a hint and a tap opens verification (see onClick);
        // once verified it shows the name in a darker colour.
        if (BaseUtils.isEmptyStr(globalUser.getRealName())) {
            et_user_name.setHint("去认证");
            isSkipCheckUserName = false;
        } else {
            et_user_name.setText(globalUser.getRealName());
            et_user_name.setTextColor(ContextCompat.getColor(this, R.color.color_061e3a));
        }

        //onclick
        iv_avatar.setOnClickListener(this);
        sexLayout.setOnClickListener(this);

        GlideUtils.showImageView(this, globalUser.getHeadImgUrl(), R.drawable.img_unlogin_avatar, iv_avatar);
    }

    @Override
    public void onBackPressed() {
        // The right button of the dialog finishes without saving; nothing is written.
        if (isDataChange)
            showDialog();
        else
            super.onBackPressed();
    }

    private void showDialog() {
        //创建对象
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.isShowTitle(false)
                .setContent(getString(R.string.txt_save_tips))
                .setLeftTextColor("#1692FF")
                .setRightTextColor("#1692FF")
                .setRightListener(() -> finish());
        builder.show();
    }

    @Override
    protected void initListener() {
        et_user_name.setOnClickListener(this);
        et_nick_name.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                // Any change, even one later undone, counts as a modification.
                isDataChange = true;
                if (s.toString().length() > 30) {
                    // Above 30 characters, the character before the cursor through the selection
                    // end is removed, e.g. typing a 31st character at the end with the cursor at
                    // 31 deletes the range 30 to 31. The deletion fires this listener again with
                    // 30 characters, so it stops there.
                    s.delete(et_nick_name.getSelectionStart() - 1, et_nick_name.getSelectionEnd());
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:// 调用相机
                takePicture(new RequestDataCallback<String>() {
                    @Override
                    public void dataCallback(String obj) {
                        // Set before the path check, so cancelling the picker still counts as a
                        // change.
                        isDataChange = true;
                        MLog.i("zsh","obj:"+obj);
                        if (!BaseUtils.isEmptyStr(obj)) {
                            avatarPath = obj;
                            // The local image is shown right away; uploadAvatarResult puts the old
                            // avatar back if the upload fails.
                            GlideUtils.showImageView(PersonInformationActivity.this,avatarPath,iv_avatar);
                            getPresenter().uploadAvatar(PersonInformationActivity.this, avatarPath);
                        }
                    }
                }, CropActivity.class, 0);
                break;
            case R.id.et_user_name:
                // Once a real name exists the field is inert.
                if (BaseUtils.isEmptyStr(globalUser.getRealName()))
                    goToForResult(AuthenticationActivity.class, AUTHENTICATION_REAL_NAME);
                break;
            case R.id.sex_layout: {
                //弹窗
                SexSelectDialog.Builder builderSex = new SexSelectDialog.Builder(this);
                //设置监听
                builderSex.setOnItemListener(content -> {
                    sp_gender.setText(content);
                    isDataChange = true;
                }).create().show();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == AUTHENTICATION_REAL_NAME) {
            // initView reloads the user after verification, but its setText on the nickname fires
            // the text listener and would set isDataChange; the flag is saved and restored around
            // it.
            boolean changed = isDataChange;
            initView();
            isDataChange = changed;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event is always passed on so views still
        // get it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();

            if (isShouldHideKeyboard(view, ev)) {
                BaseUtils.hideKeyBoard(PersonInformationActivity.this);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // True when the touch is outside the focused EditText's box; the strict comparisons
            // treat a touch on an edge as outside. Example: left 100 and width 200 give right 300,
            // so a touch at x 350 hides the keyboard.
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onUpdatePersonInfoSuccess() {
        UserSimpleB currentUser = ProductionControllerImp.getInstance().getCurrentUser();
        // The stored user is updated locally from the form so it matches what was saved without
        // reloading it.
        currentUser.setUsername(BaseUtils.getString(BaseUtils.getEditText(et_user_name)));
        currentUser.setNickName(BaseUtils.getEditText(et_nick_name));
        currentUser.setSex(getSex());
        currentUser.setHeadImg(BaseUtils.isEmptyStr(headImgId) ? globalUser.getHeadImg() : headImgId);
        currentUser.setHeadImgUrl(BaseUtils.isEmptyStr(headImageUrl) ? globalUser.getHeadImgUrl() : headImageUrl);
        ProductionControllerImp.getInstance().serCurrentUser(currentUser);

        // Event code 8 is posted so other screens reload the profile before this one closes.
        EventBusModel eventBusModel = new EventBusModel(8);
        EventBus.getDefault().post(eventBusModel);//刷新个人信息
        finish();
    }

    @Override
    public void uploadAvatarResult(boolean result, UploadB data) {
        // A failed upload or empty response keeps the previous id and url and restores the
        // previous avatar image.
        if (result && !BaseUtils.isEmptyObj(data)) {
            showToast("头像上传成功");
            headImgId = data.getId();
            headImageUrl = data.getUrl();
        } else
            GlideUtils.showImageView(this, globalUser.getHeadImgUrl(), iv_avatar);
        // Cleared on both outcomes.
        avatarPath = null;
    }

    private String getSex() {
        int sex = 0;
        // Text equal to "男" maps to 1 and "女" to 2; anything else, including empty text, maps to
        // 3, and the result is returned as a string such as "2".
        if (sp_gender.getText().equals("男"))
            sex = 1;
        else if (sp_gender.getText().equals("女"))
            sex = 2;
        else
            sex = 3;

        return String.valueOf(sex);
    }
}
