/*
 * Walks a user through verifying a phone code and then setting a new password, in one of two modes
 * picked by whether getParam() is non-empty: a logged-in change, which sends the code to the
 * current user's phone, or a forgot-password flow, where the user types the phone number. Each
 * click goes to ChangePswPresenter, which reports back through the IChangePswView callbacks.
 * sendCodeSuccess stores the uuid that the verify step and the final password request both send
 * back. The visible panel moves from a verification panel to include_set_password, then to
 * include_v_success or straight to finish().
 */
package com.calrifen.mine.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.IChangePswView;
import com.calrifen.mine.presenter.ChangePswPresenter;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.TelCodeB;
import com.calrifen.product.plant.bean.FindPasswordB;
import com.calrifen.product.plant.bean.LoginB;
import com.calrifen.product.plant.bean.UserSimpleB;

public class ChangePswActivity extends BaseActivity implements View.OnClickListener, IChangePswView {

    /**
     * Created on first use by getPresenter() and reused after that, so all requests go through one
     * presenter.
     */
    private ChangePswPresenter presenter;
    private TextView tv_confirm, tv_confirm1, tv_next_btn, tv_send_code, tv_send_code1, tv_confirm_success, tv_bind_success;
    private EditText et_code, et_password, et_password_again, et_input_phone_num, et_input_phone_code;
    /**
     * False means et_password is currently hidden; each press on iv_open_view flips it.
     */
    private boolean isShowCode = false;
    private boolean isShowCodeAgain = false;
    /**
     * Set to true as soon as a send request is issued, before any reply, and never cleared; both
     * verify buttons refuse to run until it is true.
     */
    private boolean isSendCode = false;
    private ImageView iv_open_view, iv_open_view_again;
    /**
     * Filled only when a user is logged in; the tv_confirm branch reads its phone number.
     */
    private UserSimpleB currentUser;
    /**
     * Comes from the send-code reply and is null until sendCodeSuccess runs; verification and the
     * final password request both send it.
     */
    private String uuid;
    /**
     * At most one countdown runs at a time: countTimer cancels the old one before starting a new
     * one, and onDestroy cancels it too.
     */
    private CountDownTimer countDownTimer;
    private View include_check_person, include_set_password, include_check_phone, include_v_success;

    @Override
    protected ChangePswPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new ChangePswPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psw;
    }

    @Override
    protected void initView() {
        // The masked phone number is shown only for a logged-in user; in forgot mode tv_phone_num
        // keeps its layout text.
        if (ProductionControllerImp.getInstance().hasLogin()) {
            currentUser = ProductionControllerImp.getInstance().getCurrentUser();
            TextView tv_phone_num = findViewById(R.id.tv_phone_num);
            tv_phone_num.setText(BaseUtils.HidePhoneNum(currentUser.getTel()));
        }
        et_password = findViewById(R.id.et_password);
        et_password_again = findViewById(R.id.et_password_again);

        iv_open_view = findViewById(R.id.iv_open_view);
        iv_open_view_again = findViewById(R.id.iv_open_view_again);
        tv_confirm1 = findViewById(R.id.tv_confirm1);

        et_code = findViewById(R.id.et_num);
        tv_send_code = findViewById(R.id.tv_send_code);
        tv_confirm = findViewById(R.id.tv_confirm);

        include_check_person = findViewById(R.id.include_check_person);
        include_set_password = findViewById(R.id.include_set_password);
        include_check_phone = findViewById(R.id.include_check_phone);
        include_v_success = findViewById(R.id.v_success);

        setTitle(getString(R.string.txt_authentication));
        et_input_phone_num = findViewById(R.id.et_input_phone_num);
        et_input_phone_code = findViewById(R.id.et_input_phone_code);

        tv_send_code1 = findViewById(R.id.tv_send_code1);
        tv_next_btn = findViewById(R.id.tv_next_btn);
        tv_bind_success = findViewById(R.id.tv_bind_success);
        tv_confirm_success = findViewById(R.id.tv_confirm_success);

        // A non-empty param means forgot-password mode, so the phone-entry panel replaces the
        // person-check panel.
        if (!BaseUtils.isEmptyObj(getParam())) {
            hideView(include_check_person);
            showView(include_check_phone);
            setTitle("忘记密码");
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListener() {
        setLeftPic(R.drawable.icon_back_black, view -> {
            onBackPressed();
        });
        tv_send_code1.setOnClickListener(this);
        tv_next_btn.setOnClickListener(this);
        tv_confirm1.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_confirm_success.setOnClickListener(this);

        // Lights up the next button once the code has at least 6 characters, for example 5
        // characters leaves it gray and not clickable, while 6 makes it blue and clickable.
        et_input_phone_code.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                if (!BaseUtils.isEmptyObj(s)) {
                    if (BaseUtils.getEditText(et_input_phone_code).length() >= 6) {
                        openNextBtn();
                    } else {
                        closeNextBtn();
                    }
                }
            }
        });
        // The code field of the logged-in panel gets its 6-character gating only when a user is
        // logged in.
        if (ProductionControllerImp.getInstance().hasLogin()) {
            et_code.addTextChangedListener(new CustomEditChangeListener() {
                @Override
                public void afterTextChangedListener(Editable s) {
                    if (!BaseUtils.isEmptyObj(s)) {
                        if (BaseUtils.getEditText(et_code).length() >= 6) {
                            openConfirmBtn();
                        } else {
                            closeConfirmBtn();
                        }
                    }
                }
            });
        }
        // Acts only on ACTION_DOWN, so a single tap toggles the state once, and returns false so
        // the touch is not consumed.
        iv_open_view.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isShowCode) {
                    iv_open_view.setImageResource(R.drawable.img_close_view);//关闭
                    BaseUtils.changeEditTextState(et_password, false);
                } else {
                    iv_open_view.setImageResource(R.drawable.img_open_view);//打开
                    BaseUtils.changeEditTextState(et_password, true);
                }
                isShowCode = !isShowCode;
            }
            return false;
        });
        iv_open_view_again.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isShowCodeAgain) {
                    iv_open_view_again.setImageResource(R.drawable.img_close_view);//关闭
                    BaseUtils.changeEditTextState(et_password_again, false);
                } else {
                    iv_open_view_again.setImageResource(R.drawable.img_open_view);//打开
                    BaseUtils.changeEditTextState(et_password_again, true);
                }
                isShowCodeAgain = !isShowCodeAgain;
            }
            return false;
        });
    }

    /**
     * openNextBtn and closeNextBtn change the look and clickability together, so a gray button
     * also ignores taps.
     */
    private void openNextBtn() {
        tv_next_btn.setBackgroundResource(R.drawable.shape_login_btn_blue_bg);
        tv_next_btn.setTextColor(getResColor(R.color.color_white));
        tv_next_btn.setClickable(true);
    }

    private void closeNextBtn() {
        tv_next_btn.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
        tv_next_btn.setTextColor(getResColor(R.color.color_default_login_btn));
        tv_next_btn.setClickable(false);
    }

    private void closeConfirmBtn() {
        tv_confirm.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
        tv_confirm.setTextColor(getResColor(R.color.color_default_login_btn));
        tv_confirm.setClickable(false);
    }

    private void openConfirmBtn() {
        tv_confirm.setBackgroundResource(R.drawable.shape_login_btn_blue_bg);
        tv_confirm.setTextColor(getResColor(R.color.color_white));
        tv_confirm.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Logged-in mode: the code goes to the current user's stored phone, not to typed input.
        if (id == R.id.tv_send_code) {//发送验证码
            isSendCode = true;
            getPresenter().sendCode(ProductionControllerImp.getInstance().getCurrentUser().getTel());
        } else if (id == R.id.tv_confirm) {//验证验证码
            // Blocks verification until a code was requested in this screen; the request may not
            // have succeeded yet.
            if (!isSendCode) {
                showToast(getString(R.string.txt_please_send_code));
                return;
            }
            // An empty code sends nothing and shows no message.
            if (!BaseUtils.isEmptyStr(BaseUtils.getEditText(et_code))) {
                TelCodeB telCodeB = new TelCodeB();
                telCodeB.setTel(currentUser.getTel());
                telCodeB.setCode(BaseUtils.getEditText(et_code));
                telCodeB.setUuid(uuid);
                getPresenter().checkTelCode(telCodeB);
            }
        } else if (id == R.id.tv_send_code1) {//找回密码：发送验证码
            String content = BaseUtils.getEditText(et_input_phone_num);
            // Rejects a number shorter than 11 characters, for example a 10-digit entry shows the
            // prompt and sends nothing.
            if (BaseUtils.isEmptyStr(content) || content.length() < 11) {
                showToast(R.string.txt_please_input_phone_num2);
                return;
            }
            isSendCode = true;
            getPresenter().sendCode(content);
        } else if (id == R.id.tv_next_btn) {//找回密码：验证验证码
            if (!isSendCode) {
                showToast(getString(R.string.txt_please_send_code));
                return;
            }
            if (!BaseUtils.isEmptyStr(BaseUtils.getEditText(et_input_phone_code))) {
                TelCodeB telCodeB = new TelCodeB();
                // Forgot mode checks the code against the typed number, so the number must stay
                // the same between sending and verifying.
                telCodeB.setTel(BaseUtils.getEditText(et_input_phone_num));
                telCodeB.setCode(BaseUtils.getEditText(et_input_phone_code));
                telCodeB.setUuid(uuid);
                getPresenter().checkTelCode(telCodeB);
            }
        } else if (id == R.id.tv_confirm_success) {//确定  回到登录页面
            // Opens the login page and closes this screen so the user signs in again with the new
            // password.
            ControllerFactory.getAppController().goLoginPage();
            finish();
        } else {//设置密码
            // checkPassword returns true when a password is NOT acceptable, so true here means
            // stop.
            if (checkPassword(et_password)) {
                showToast(getString(R.string.txt_psw_tips));
                return;
            }

            if (checkPassword(et_password_again)) {
                showToast(getString(R.string.txt_psw_tips));
                return;
            }

            if (!BaseUtils.getEditText(et_password).equals(BaseUtils.getEditText(et_password_again))) {
                showToast(getString(R.string.txt_psw_isnot_same));
                return;
            }

            // The mode test matches initView: logged-in mode sends the current user's phone and
            // et_code, while forgot mode sends the typed phone and et_input_phone_code with
            // checkType 1.
            if (BaseUtils.isEmptyObj(getParam())) {
                getPresenter().setPassword(BaseUtils.getEditText(et_password),
                        ProductionControllerImp.getInstance().getCurrentUser().getTel(), uuid, BaseUtils.getEditText(et_code));
            } else {
                FindPasswordB findPasswordB = new FindPasswordB();
                findPasswordB.setTel(BaseUtils.getEditText(et_input_phone_num));
                findPasswordB.setNewPass(BaseUtils.getEditText(et_password));
                findPasswordB.setCode(BaseUtils.getEditText(et_input_phone_code));
                findPasswordB.setUuid(uuid);
                findPasswordB.setCode(BaseUtils.getEditText(et_input_phone_code));
                findPasswordB.setCheckType(1);//固定
                getPresenter().findPassword(findPasswordB);
            }
        }
    }

    /**
     * Returns true when the password should be rejected: it is empty, shorter than 8 characters,
     * or passes neither BaseUtils.isNumericLimit nor BaseUtils.isAlphabetLimit while also failing
     * BaseUtils.isNumAlpCharLine. A string of 8 or more characters that passes either of the first
     * two checks is accepted without the third check.
     */
    private boolean checkPassword(EditText et) {
        // 至少8个字符以上
        String psw = BaseUtils.getEditText(et);
        if (BaseUtils.isEmptyStr(psw)) return true;
        if (psw.length() < 8) return true;
        if (!BaseUtils.isNumericLimit(psw) && !BaseUtils.isAlphabetLimit(psw)) {
            return !BaseUtils.isNumAlpCharLine(psw);
        }
        return false;
    }

    /**
     * Counts down 60 seconds in 1-second ticks, keeping the button unclickable and showing the
     * remaining whole seconds, for example 45300 ms left shows 45. When it finishes, the button
     * returns to the send label and becomes clickable again.
     */
    private void countTimer(TextView tv) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                tv.setText(getString(R.string.txt_re_send) + getString(R.string.txt_left_parenthesis) + millisUntilFinished / 1000 + getString(R.string.txt_right_parenthesis));
                tv.setClickable(false);
                tv.setTextColor(getResColor(R.color.color_login_timer_start));
                tv.setBackgroundResource(R.drawable.shape_send_phone_code_bg2);
            }

            @Override
            public void onFinish() {
                tv.setText(R.string.txt_send_code);
                tv.setClickable(true);
                tv.setTextColor(getResColor(R.color.color_white));
                tv.setBackgroundResource(R.drawable.shape_send_phone_code_bg);
            }
        }.start();
    }

    /**
     * 发送验证码
     */
    @Override
    public void sendCodeSuccess(LoginB loginB) {
        // Ignores the reply if the activity is already gone or no uuid came back; then no
        // countdown starts and the button stays clickable.
        if (BaseUtils.activityIsDestory(this) || loginB == null
                || BaseUtils.isEmptyStr(loginB.getUuid())) return;
        uuid = loginB.getUuid();
        // The countdown goes to the send button of whichever panel is shown, chosen by getParam()
        // the same way initView chose the panel.
        if (BaseUtils.isEmptyObj(getParam())) {
            countTimer(tv_send_code);
        } else {
            countTimer(tv_send_code1);
        }
    }

    /**
     * 设置密码
     */
    @Override
    public void setPasswordSuccess() {
        // Reached only through the logged-in setPassword request; its success panel leads to the
        // login page through tv_confirm_success.
        tv_bind_success.setText("设置密码成功");
        hideView(include_set_password);
        showView(include_v_success);
    }

    /**
     * 验证成功
     */
    @Override
    public void onCheckCodeSuccess() {
        // Hides whichever verification panel the current mode showed, so only the set-password
        // panel stays visible.
        if (BaseUtils.isEmptyObj(getParam())) {
            hideView(include_check_person);
            showView(include_set_password);
        } else {
            hideView(include_check_phone);
            showView(include_set_password);
        }
        setTitle(getString(R.string.txt_set_new_psw));
    }

    /**
     * 找回密码成功
     */
    @Override
    public void onUpdatePasswordSuccess() {
        // Forgot mode skips the success panel and closes the screen directly after the toast.
        showToast("找回密码成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from changing views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
