/*
 * Runs the login screen, which has two modes: SMS code login and account/password login. Text
 * watchers on the input fields turn the login button on or off. Clicks go to a lazily created
 * LoginPresenter, which reports back through the ILoginVew callbacks. State shared across these
 * methods includes isMsgLogin, which picks the active mode, and uuid and isSendMsg, which the SMS
 * flow needs before it can log in. A successful login stores the user, posts an EventBus event and
 * navigates away.
 */
package com.obnolia.chain;

import analysis.UmengUtils;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnolia.annotation.SingleClick;
import com.obnolia.chain.iview.ILoginVew;
import com.obnolia.chain.presenter.LoginPresenter;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.listener.CustomEditListener;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.CheckRegisterPermissionReponse;
import com.calrifen.product.plant.UserSimpleP;
import com.calrifen.product.plant.bean.LoginB;
import com.calrifen.product.plant.bean.UserSimpleB;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginVew{
    private View iv_left;
    private TextView tv_login_btn;
    private EditText et_input_phone_num;
    private EditText et_input_phone_code;
    private TextView tv_send_code;
    private View v_register;
    private View v_forget_password;
    private TextView tv_login_type;
    private CountDownTimer timer;
    private View v_msg_code;
    private View v_account_password;
    private EditText et_account;
    private EditText et_password;
    private ImageView iv_open_view;
    /**
     * Starts true, so SMS code login is the default mode. It decides which text watcher may change
     * the button and which presenter call clickLogin makes, and only clickChangeLoginType flips
     * it.
     */
    private boolean isMsgLogin = true;
    /**
     * Tracks whether the password is currently shown in plain text, kept in step with the eye
     * icon.
     */
    private boolean isShowCode;
    /**
     * Filled only by sendCodeSuccess and passed with the code to phoneLogin.
     */
    private String uuid = "";
    /**
     * Set true only after a send succeeds and never cleared here; SMS login is refused until then.
     */
    private boolean isSendMsg;
    /**
     * Screen parameter read in initFormData; it may be null, and its type decides where the back
     * arrow leads.
     */
    private CommonForm commonForm;

    private LoginPresenter loginPresenter;

    @Override
    protected LoginPresenter getPresenter() {
        // Created on first request and reused afterwards, so every call below goes to the same
        // presenter.
        if (BaseUtils.isEmptyObj(loginPresenter)){
            loginPresenter = new LoginPresenter(this);
        }
        return loginPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initFormData() {
        // Cast from the generic parameter; initTop relies on this having run to decide whether to
        // show the back arrow.
        commonForm = (CommonForm) getParam();
    }

    @Override
    protected void initTop() {
        iv_left = findViewById(R.id.iv_left);
        if (BaseUtils.isEmptyObj(commonForm)){
            hideView(iv_left);
        }else {
            showView(iv_left);
        }
    }

    @Override
    protected void initView() {
        et_input_phone_num = (EditText) findViewById(R.id.et_input_phone_num);
        et_input_phone_code = (EditText) findViewById(R.id.et_input_phone_code);
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        tv_login_btn = (TextView) findViewById(R.id.tv_login_btn);
        v_register = findViewById(R.id.tv_register);
        v_forget_password = findViewById(R.id.tv_forget_password);
        tv_login_type = (TextView) findViewById(R.id.tv_login_type);
        v_msg_code = findViewById(R.id.v_msg_code);
        v_account_password = findViewById(R.id.v_account_password);
        et_account = (EditText) findViewById(R.id.et_account);
        et_password = (EditText) findViewById(R.id.et_password);
        iv_open_view = (ImageView) findViewById(R.id.iv_open_view);
    }

    @Override
    protected void initListener() {
        tv_login_btn.setOnClickListener(this);
        v_register.setOnClickListener(this);
        v_forget_password.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        tv_login_type.setOnClickListener(this);
        iv_left.setOnClickListener(this);

        //初始化登陆按钮
        tv_login_btn.setClickable(false);

        setClickOpenView();

        // Both SMS fields call the same check, so typing in either one re-reads the lengths of
        // both.
        et_input_phone_num.addTextChangedListener(new CustomEditListener() {
            @Override
            public void onTextChangedListener(CharSequence charSequence, int start, int before, int count) {
                setMsgCodeListener(charSequence);
            }
        });

        et_input_phone_code.addTextChangedListener(new CustomEditListener() {
            @Override
            public void onTextChangedListener(CharSequence charSequence, int start, int before, int count) {
                setMsgCodeListener(charSequence);
            }
        });

        // Both account fields share one check, which looks at the lengths of both fields.
        et_account.addTextChangedListener(new CustomEditListener() {
            @Override
            public void onTextChangedListener(CharSequence charSequence, int start, int before, int count) {
                setAccountPasswordListener(charSequence);
            }
        });

        et_password.addTextChangedListener(new CustomEditListener() {
            @Override
            public void onTextChangedListener(CharSequence charSequence, int start, int before, int count) {
                setAccountPasswordListener(charSequence);
            }
        });
    }

    @Override
    protected void getData() {
        // If a user is already stored, the phone field is filled with their number and focus moves
        // to the code field.
        UserSimpleB userSimpleB = ProductionControllerImp.getInstance().getCurrentUser();
        if (!BaseUtils.isEmptyObj(userSimpleB)){
            et_input_phone_num.setText(userSimpleB.getTel());
            et_input_phone_code.requestFocus();
        }
    }

    /**
     * 监听手机号和验证码输入情况设置登陆按钮状态
     * @param charSequence
     */
    private void setMsgCodeListener(CharSequence charSequence) {
        if (BaseUtils.isEmptyObj(charSequence)){
            return;
        }
        // Ignored in account mode, so typing in the hidden SMS fields cannot change the button.
        if (!isMsgLogin){
            return;
        }
        int phoneLength = BaseUtils.getEditText(et_input_phone_num).length();
        int codeLength = BaseUtils.getEditText(et_input_phone_code).length();
        // Enabled only when both minimums hold; for example, an 11-character phone with a
        // 5-character code closes the button, and a 6th code character opens it.
        if (phoneLength >= 11 && codeLength >= 6){
            openLoginBtn();
        }else {
            closeLoginBtn();
        }
    }

    /**
     * 监听账号密码输入情况设置登陆按钮状态
     * @param charSequence
     */
    private void setAccountPasswordListener(CharSequence charSequence) {
        if (BaseUtils.isEmptyObj(charSequence)){
            return;
        }
        // Ignored in SMS mode, mirroring the check in setMsgCodeListener.
        if (isMsgLogin){
            return;
        }
        int passwordLength = BaseUtils.getEditText(et_password).length();
        int accountLength = BaseUtils.getEditText(et_account).length();
        // For example, account "abcd" (4) with a 5-character password keeps the button closed, and
        // a 6th password character opens it.
        if (passwordLength >= 6 && accountLength >= 4){
            openLoginBtn();
        }else {
            closeLoginBtn();
        }
    }

    /**
     * 设置是否可见
     */
    private void setClickOpenView() {
        iv_open_view.setOnTouchListener((view, motionEvent) -> {
            // The state flips on finger down, so each tap toggles it once; the icon and the field
            // state are set from the old value before it flips.
            if (motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                if (isShowCode){
                    iv_open_view.setImageResource(R.drawable.img_close_view);
                    BaseUtils.changeEditTextState(et_password, false);
                }
                else {
                    iv_open_view.setImageResource(R.drawable.img_open_view);
                    BaseUtils.changeEditTextState(et_password, true);
                }
                 isShowCode = !isShowCode;
            }
            // Returning false does not consume the touch, so the view's other touch and click
            // handling still runs.
            return false;
        });
    }

    /**
     * 设置登陆按钮不可点击
     */
    private void closeLoginBtn() {
        tv_login_btn.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
        tv_login_btn.setTextColor(getResColor(R.color.color_default_login_btn));
        tv_login_btn.setClickable(false);
    }

    /**
     * 设置登陆按钮可点击
     */
    private void openLoginBtn() {
        tv_login_btn.setBackgroundResource(R.drawable.shape_login_btn_blue_bg);
        tv_login_btn.setTextColor(getResColor(R.color.color_white));
        tv_login_btn.setClickable(true);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_register: //注册
                getPresenter().checkRegisterPermission(this);
                break;
            case R.id.tv_send_code: //发送验证码
                String content = BaseUtils.getEditText(et_input_phone_num);
                // A number shorter than 11 characters, for example 10 digits, shows a toast and
                // sends no request.
                if (BaseUtils.isEmptyStr(content) || content.length() < 11){
                    showToast(R.string.txt_please_input_phone_num2);
                    return;
                }
                getPresenter().sendCode(content);
                break;
            case R.id.tv_login_btn: //登陆
                clickLogin();
                break;
            case R.id.tv_forget_password: //忘记密码
                ControllerFactory.getAppController().goToChangePsw();
                break;
            case R.id.tv_login_type: //切换登陆类型
                clickChangeLoginType();
                break;
            case R.id.iv_left: //返回
                BaseUtils.hideKeyBoard(this);
                // Type 1 clears the stored user and goes to the main page; any other type falls
                // back to the overridden onBackPressed.
                if (commonForm.getType() == 1){
                    ProductionControllerImp.getInstance().clearUserData();
                    ControllerFactory.getAppController().goMainPage();
                }else {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always navigates to the main page's user position instead of the default finish.
        ControllerFactory.getAppController().goMainPagePositionUser();
    }

    /**
     * 点击登陆按钮
     */
    private void clickLogin(){
        //验证码登陆
        if (isMsgLogin){
            // In SMS mode the login call needs the uuid returned by a successful send, so without
            // one only a prompt is shown.
            if (!isSendMsg){
                showToast(getString(R.string.txt_please_send_code));
                return;
            }
            getPresenter().phoneLogin(BaseUtils.getEditText(et_input_phone_num),
                    BaseUtils.getEditText(et_input_phone_code), uuid);
            MLog.i(AppConfig.LOG_TAG, "验证码登陆");
        }else { //账号密码登陆
            getPresenter().accountLogin(BaseUtils.getEditText(et_account),BaseUtils.getEditText(et_password));
            MLog.i(AppConfig.LOG_TAG, "账号密码登陆");

        }
    }

    /**
     * 点击切换登陆类型
     */
    private void clickChangeLoginType(){
        if (isMsgLogin){
            // Switching to account mode: a non-empty phone number is copied into the account field
            // and the typed code is cleared.
            tv_login_type.setText(getString(R.string.txt_msg_code_login));;
            hideView(v_msg_code);
            showView(v_account_password);
            if (!BaseUtils.isEmptyStr(et_input_phone_num.getText().toString())){
                et_account.setText(et_input_phone_num.getText().toString());
            }
            et_input_phone_code.setText("");
        }else {
            tv_login_type.setText(getString(R.string.txt_account_password_login));
            hideView(v_account_password);
            showView(v_msg_code);
            if (!BaseUtils.isEmptyStr(et_account.getText().toString())){
                et_input_phone_num.setText(et_account.getText().toString());
            }
            // Switching back clears the password and forces it hidden, so isShowCode, the field
            // state and the eye icon agree when the user returns.
            et_password.setText("");
            isShowCode = false;
            BaseUtils.changeEditTextState(et_password, false);
            iv_open_view.setImageResource(R.drawable.img_close_view);
        }
        // Flipped last because both branches above pick their work from the old value.
        isMsgLogin = !isMsgLogin;
    }

    /**
     * 倒计时接口
     */
    public void countTimer(){
        // Counts down 60 seconds with a tick each second, and disables the send button while it
        // runs.
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the seconds left as whole seconds; for example, 59400 ms left gives 59
                // inside the parentheses.
                tv_send_code.setText(getString(R.string.txt_re_send) + getString(R.string.txt_left_parenthesis) + millisUntilFinished / 1000 + getString(R.string.txt_right_parenthesis));
                tv_send_code.setClickable(false);
                tv_send_code.setTextColor(getResColor(R.color.color_login_timer_start));
                tv_send_code.setBackgroundResource(R.drawable.shape_send_phone_code_bg2);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is clickable again with its normal colours
                // and reads as a resend.
                tv_send_code.setText(getString(R.string.txt_re_send));
                tv_send_code.setClickable(true);
                tv_send_code.setTextColor(getResColor(R.color.color_white));
                tv_send_code.setBackgroundResource(R.drawable.shape_send_phone_code_bg);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, whether or not login succeeded.
        EventBusModel eventBusModel = new EventBusModel(8);
        EventBus.getDefault().post(eventBusModel);

        // Cancelled so that no further ticks touch this screen's views after it is destroyed.
        if (!BaseUtils.isEmptyObj(timer)){
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void sendCodeSuccess(LoginB loginB) {
        // Presenter callbacks can arrive after the activity is gone, so each callback first checks
        // for that and then does nothing.
        if (BaseUtils.activityIsDestory(this)){
            return;
        }
        // A missing response or empty uuid leaves isSendMsg false and starts no countdown.
        if (BaseUtils.isEmptyObj(loginB) || BaseUtils.isEmptyStr(loginB.getUuid())){
            return;
        }
        isSendMsg = true;
        showToast(getString(R.string.txt_send_success));
        uuid = loginB.getUuid();
        countTimer();
    }

    @Override
    public void phoneLoginSuccess(UserSimpleP userSimpleP) {
        loginSuccess(userSimpleP);
    }

    @Override
    public void accountLoginSuccess(UserSimpleP userSimpleP) {
        loginSuccess(userSimpleP);
    }

    @Override
    public void onAllowRegister(CheckRegisterPermissionReponse checkRegisterPermissionReponse) {
        if (BaseUtils.activityIsDestory(this)){
            return;
        }
        // When registration is allowed, RegisterActivity opens with request code 4097; when it is
        // not, the server prompt is shown.
        boolean state = checkRegisterPermissionReponse.getState();
        if (state){
            goToForResult(RegisterActivity.class, 4097);
        }else {
            // With no prompt text, a refusal shows nothing at all.
            if (BaseUtils.isEmptyStr(checkRegisterPermissionReponse.getPrompt())){
                return;
            }

            new CustomDialog.Builder(this)
                    .isShowTitle(false)
                    .setContent(checkRegisterPermissionReponse.getPrompt())
                    .setOnlyBtnColor(ContextCompat.getColor(this, R.color.color_1692ff))
                    .isShowOnlyOneBtn(true)
                    .setOnlyOneBtnTextAndListener(getString(R.string.txt_sure), () -> {

                    })
                    .show();
        }
    }

    /**
     * 登陆成功
     * @param userSimpleP
     */
    private void loginSuccess(UserSimpleP userSimpleP){
        if (BaseUtils.activityIsDestory(this)){
            return;
        }
        if (BaseUtils.isEmptyObj(userSimpleP) || BaseUtils.isEmptyObj(userSimpleP.getUser())){
            return;
        }
        showToast(getString(R.string.txt_login_success));
        // The user is stored before the 1023 event is posted, so any code handling that event can
        // read the new current user.
        ProductionControllerImp.getInstance().serCurrentUser(userSimpleP.getUser());

        EventBusModel eventBusModel = new EventBusModel(1023);
        EventBus.getDefault().post(eventBusModel);

        ControllerFactory.getAppController().goMainPagePositionUser();
        // Registers the logged-in user's ID as the alias through UmengUtils.
        UmengUtils.getInstance().setAlias(userSimpleP.getUser().getUserID());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same 4097 value is checked as both the request code and the result code, and only
        // that pair closes this screen and goes to the main page.
        if (resultCode == 4097 && requestCode == 4097){
            ControllerFactory.getAppController().goMainPage();
            finish();
        }
    }
}
