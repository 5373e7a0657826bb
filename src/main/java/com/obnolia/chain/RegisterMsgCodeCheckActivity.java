/*
 * Registration's second step reads the phone number and uuid passed in a CommonForm, shows the
 * number split by spaces, and enables the next button once six code characters are entered. Next
 * calls phoneSignIn with the number, the code and the current uuid. Resend calls sendCode; on
 * success it stores the new uuid and restarts the 60-second countdown that locks the resend link.
 * After sign-in it sets the current user, posts an EventBus event, saves a preference and opens
 * CompleteDataActivity, and a 4097 result from there is passed back to RegisterActivity.
 */
package com.obnolia.chain;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.obnolia.chain.iview.IRegisterMsgCodeCheckView;
import com.obnolia.chain.presenter.RegisterMsgCodeCheckPresenter;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseSPManager;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.VerificationCodeView;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.UserSimpleP;
import com.calrifen.product.plant.bean.LoginB;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户注册 验证码输入页面
 */
public class RegisterMsgCodeCheckActivity extends BaseActivity implements View.OnClickListener, IRegisterMsgCodeCheckView {

    private RegisterMsgCodeCheckPresenter registerMsgCodeCheckPresenter;
    private CommonForm phoneNumberParam;
    private String phoneNum;
    /**
     * Replaced by each successful resend, so phoneSignIn sends the uuid from the latest code
     * request.
     */
    private String uuid;
    private BaseSPManager baseSPManager;

    @Override
    public RegisterMsgCodeCheckPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(registerMsgCodeCheckPresenter)) {
            registerMsgCodeCheckPresenter = new RegisterMsgCodeCheckPresenter(this);
        }
        return registerMsgCodeCheckPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_msg_check;
    }


    private VerificationCodeView inputCodeView;
    private TextView tv_send_code_to_phone;
    private TextView tv_next_step_btn;
    private TextView tv_re_send_code;

    @Override
    protected void initView() {
        setTitle(R.string.txt_register);
        setTitleTextColor(0xff061e3a);
        setLeftPic(R.drawable.icon_back_black, this);

        inputCodeView = findViewById(R.id.input_code_view);
        tv_send_code_to_phone = findViewById(R.id.tv_send_code_to_phone);
        tv_next_step_btn = findViewById(R.id.tv_next_step_btn);
        tv_re_send_code = findViewById(R.id.tv_re_send_code);

        // A missing form, number or uuid finishes the screen at once, since both sign-in and
        // resend need the number and uuid.
        phoneNumberParam = (CommonForm) getParam();
        if (BaseUtils.isEmptyObj(phoneNumberParam) || BaseUtils.isEmptyStr(phoneNumberParam.getPhoneNumber())
                || BaseUtils.isEmptyStr(phoneNumberParam.getUuid())) {
            finish();
            return;
        }
        phoneNum = phoneNumberParam.getPhoneNumber();
        uuid = phoneNumberParam.getUuid();
        tv_send_code_to_phone.setText(getResources().getString(R.string.txt_send_code) + phoneNumberDeal(phoneNum));
        baseSPManager = BaseSPManager.getInstance();
    }
    //手机号码的时候四个一个空格
    private String phoneNumberDeal(String phoneNumber) {
        // Puts a space before each index where i % 4 == 3, that is before positions 3, 7, 11 and
        // so on; for example "12345678901" becomes "123 4567 8901".
        char[] charArray = phoneNumber.toCharArray();
        String phoneNum = "";
        for (int i = 0; i < charArray.length; i++) {
            if (i % 4 == 3) {
                phoneNum += " ";
            }
            phoneNum += charArray[i];
        }
        return phoneNum;
    }


    @Override
    protected void initListener() {
        tv_next_step_btn.setOnClickListener(this);
        tv_next_step_btn.setClickable(false);
        tv_re_send_code.setOnClickListener(this);
        inputCodeView.setOnChangeListener(new VerificationCodeView.OnCodeChangeListener() {
            @Override
            public void codeChange(String content) {
                // Six or more characters enable the next button; fewer disable it again.
                if (content.length() < 6) {
                    closeNextBtn();
                } else {
                    openNextBtn();
                }
            }
        });
        // Starts the countdown as soon as the listeners are set, so the resend link is locked for
        // the first 60 seconds.
        countTimer();
    }

    private void closeNextBtn() {
        tv_next_step_btn.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
        tv_next_step_btn.setTextColor(getResColor(R.color.color_default_login_btn));
        tv_next_step_btn.setClickable(false);
    }

    private void openNextBtn(){
        tv_next_step_btn.setBackgroundResource(R.drawable.shape_login_btn_blue_bg);
        tv_next_step_btn.setTextColor(getResColor(R.color.color_white));
        tv_next_step_btn.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_re_send_code) {
            getPresenter().sendCode(phoneNum);
        } else if (id == R.id.tv_next_step_btn) {
            // getResult supplies the entered code, and uuid is the value from the latest
            // successful send.
            getPresenter().phoneSignIn(phoneNum, inputCodeView.getResult(), uuid);
        } else if (id == R.id.view_top_left) {
            finish();
        }
    }

    private CountDownTimer timer;

    public void countTimer() {
        // The timer is built once and kept in the field; each later call starts that same instance
        // again.
        if (BaseUtils.isEmptyObj(timer)) {
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the whole seconds left; with 59000 ms remaining it shows "59" followed
                    // by the txt_re_send_after text, and the link stays unclickable until
                    // onFinish.
                    tv_re_send_code.setText((millisUntilFinished / 1000) + getString(R.string.txt_re_send_after));
                    tv_re_send_code.setClickable(false);
                    tv_re_send_code.setTextColor(0xff8c929a);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the resend text, click ability and blue colour are
                    // restored.
                    tv_re_send_code.setText(R.string.txt_re_send);
                    tv_re_send_code.setClickable(true);
                    tv_re_send_code.setTextColor(0xff0976f5);
                }
            };
        }
        timer.start();
    }

    @Override
    public void sendCodeSuccess(LoginB headParam) {
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }
        // A response without a uuid gives no toast and leaves both the uuid and the timer
        // unchanged.
        if (!BaseUtils.isEmptyObj(headParam) && !BaseUtils.isEmptyStr(headParam.getUuid())) {
            showToast(getString(R.string.txt_send_success));
            uuid = headParam.getUuid();
            countTimer();
        }
    }

    @Override
    public void phoneSignInSuccess(UserSimpleP userSimplePlant) {
        MLog.i(AppConfig.LOG_TAG, "手机号注册成功");
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }
        // A missing result or user leaves the screen open and shows nothing.
        if (BaseUtils.isEmptyObj(userSimplePlant) || BaseUtils.isEmptyObj(userSimplePlant.getUser())) {
            return;
        }
        ProductionControllerImp.getInstance().serCurrentUser(userSimplePlant.getUser());
        EventBusModel eventBusModel = new EventBusModel(8);
        EventBus.getDefault().post(eventBusModel);
        // Saves "0" under is_first_in_app after the new user is set and the event is posted.
        baseSPManager.saveData("is_first_in_app", "0");
        // 注册成功就完善信息界面
        goToForResult(CompleteDataActivity.class, 4097);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same chain as RegisterActivity: a 4097 result is passed to its own caller, which then
        // closes too.
        if (requestCode == 4097 && resultCode == 4097) {
            setResult(4097);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from changing views after the activity is destroyed, and
        // clearing the field means the next countTimer call builds a new timer.
        if (!BaseUtils.isEmptyObj(timer)) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
