/*
 * Drives the phone-number change flow across four panels on one screen. The first panel shows the
 * current number masked, and tapping change opens a verification panel where a code sent to the
 * current number is checked. The next panel takes a new 11-character number, requests a code and
 * submits it, ending on a success panel. Clicks store the number and code in the presenter and
 * call it; its callbacks store the returned uuid or step code back on it and switch panels. Once
 * the new number is accepted, the current user is replaced, and both the success button and any
 * back action log the app out instead of returning.
 */
package com.calrifen.mine.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.IBindPhoneView;
import com.calrifen.mine.presenter.BindPhonePresenter;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.UserSimpleP;
import com.calrifen.product.plant.bean.BindPhoneB;
import com.calrifen.product.plant.bean.LoginB;

/**
 * 功能描述 绑定手机号页面<br/>
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, IBindPhoneView {
    private TextView tv_phone, tv_old_send_code, tv_new_send_code, tv_change_phone, tv_confirm_verification, tv_confirm_bind, tv_confirm_success, tv_phone_2;
    private EditText et_phone, et_old_code, et_new_code;
    private View v_bind_phone, v_phone_verification, v_change_phone, v_success;
    /**
     * Each flag is set when its send button is tapped, and its confirm handler will not submit
     * until it is set: isSendCode for the current number, isSendNewCode for the new one.
     */
    private boolean isSendCode;
    private boolean isSendNewCode;
    private CommonForm form;
    private CountDownTimer timer;//验证码倒计时
    /**
     * Set only by newTelVerificationSuccess; from then on, back handling logs out.
     */
    private boolean changePhoneSuccess = false;
    //---------------------P层-----------------------\\
    private BindPhonePresenter presenter;

    @Override
    protected BindPhonePresenter getPresenter() {
        // Lazily created and reused, so the number, code, uuid and step code set on it persist
        // between steps.
        if (presenter == null) {
            presenter = new BindPhonePresenter(this);
        }
        return presenter;
    }
    //------------------------基类------------------------\\

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        v_bind_phone = findViewById(R.id.v_bind_phone);
        v_phone_verification = findViewById(R.id.v_phone_verification);
        v_change_phone = findViewById(R.id.v_change_phone);
        v_success = findViewById(R.id.v_success);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone_2 = (TextView) findViewById(R.id.tv_phone_2);
        et_old_code = (EditText) findViewById(R.id.et_old_code);
        et_new_code = (EditText) findViewById(R.id.et_new_code);
        tv_old_send_code = (TextView) findViewById(R.id.tv_old_send_code);
        tv_new_send_code = (TextView) findViewById(R.id.tv_new_send_code);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_change_phone = (TextView) findViewById(R.id.tv_change_phone);
        tv_confirm_verification = (TextView) findViewById(R.id.tv_confirm_verification);
        tv_confirm_bind = (TextView) findViewById(R.id.tv_confirm_bind);
        tv_confirm_success = (TextView) findViewById(R.id.tv_confirm_success);
    }

    @Override
    public void onBackPressed() {
        // After a successful change, leaving the screen always goes through appLoginOut rather
        // than the normal back behaviour.
        if (changePhoneSuccess) {
            ControllerFactory.getAppController().appLoginOut();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initListener() {
        // Routing the back icon through onBackPressed gives it the same logout rule as the system
        // back key.
        setLeftPic(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tv_old_send_code.setOnClickListener(this);
        tv_new_send_code.setOnClickListener(this);
        tv_change_phone.setOnClickListener(this);
        tv_confirm_verification.setOnClickListener(this);
        tv_confirm_bind.setOnClickListener(this);
        tv_confirm_success.setOnClickListener(this);
        // Reads the page parameter before the text watchers below are attached.
        initData();

        //---验证码的输入处理---\\
        et_old_code.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable editable) {
                if (!BaseUtils.isEmptyObj(editable)) {
                    //根据验证码是否达到6位来判断是否展示可点击按钮样式
                    if (BaseUtils.getEditText(et_old_code).length() >= 6) {
                        openBtn();
                    } else {
                        closemBtn();
                    }
                }
            }
        });

        et_phone.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable editable) {
                check();
            }
        });
        et_new_code.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable editable) {
                check();
            }
        });

    }

    /**
     * Enables the bind button only for exactly 11 number characters and exactly 6 code characters;
     * a 10-character number keeps it disabled.
     */
    private void check() {
        if (BaseUtils.getEditText(et_phone).length() == 11 &&
                BaseUtils.getEditText(et_new_code).length() == 6) {
            open1Btn();
        } else {
            close1Btn();
        }
    }

    /**
     * close1Btn and open1Btn style the bind button; closemBtn and openBtn do the same for the
     * verification button.
     */
    private void close1Btn() {
        tv_confirm_bind.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
        tv_confirm_bind.setTextColor(getResColor(R.color.color_default_login_btn));
        tv_confirm_bind.setClickable(false);
    }

    private void open1Btn() {
        tv_confirm_bind.setBackgroundResource(R.drawable.shape_login_btn_blue_bg);
        tv_confirm_bind.setTextColor(getResColor(R.color.color_white));
        tv_confirm_bind.setClickable(true);
    }

    private void closemBtn() {
        tv_confirm_verification.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
        tv_confirm_verification.setTextColor(getResColor(R.color.color_default_login_btn));
        tv_confirm_verification.setClickable(false);
    }

    /**
     * 功能描述 <br/>
     * 让验证按钮可点击
     */
    private void openBtn() {
        tv_confirm_verification.setBackgroundResource(R.drawable.shape_login_btn_blue_bg);
        tv_confirm_verification.setTextColor(getResColor(R.color.color_white));
        tv_confirm_verification.setClickable(true);
    }

    private void initData() {
        setTitle("绑定手机");
        //获取页面参数
        form = (CommonForm) getParam();
        // finish() does not return, so initListener still attaches the watchers afterwards.
        if (form == null) {
            finish();
        } else {
            // The current number is the one the old-number code request uses.
            getPresenter().setTel(form.getPhoneNumber());//设置当前手机号
            // Both panels that show the current number display the same masked form.
            tv_phone.setText(BaseUtils.HidePhoneNum(form.getPhoneNumber()));
            tv_phone_2.setText(BaseUtils.HidePhoneNum(form.getPhoneNumber()));
        }
    }

    /**
     * 功能描述 <br/>
     * 所有需要点击的控件
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_change_phone) {
            // Switches panels locally with no request.
            setTitle("身份验证");
            hideView(v_bind_phone);
            showView(v_phone_verification);
        } else if (id == R.id.tv_old_send_code) {
            // The flag is set before the request and uses the current number from initData; 3 is
            // passed to the presenter as it stands.
            isSendCode = true;
            getPresenter().sendCode(3);
        } else if (id == R.id.tv_new_send_code) {
            // Checks only for 11 characters; any other length shows a toast and sends nothing.
            if (et_phone.getText().toString().length() == 11) {
                isSendNewCode = true;
                // Replaces the stored current number with the typed one before requesting a code
                // for it.
                getPresenter().setTel(et_phone.getText().toString());
                getPresenter().sendCode(4);
            } else {
                showToast("请输入正确的手机号");
            }
        } else if (id == R.id.tv_confirm_verification) {
            if (et_old_code.getText().toString().length() == 0) {
                showToast("请输入验证码");
            } else {
                if (!isSendCode) {
                    showToast(getString(R.string.txt_please_send_code));
                    return;
                }
                //用户输入验证码提交
                getPresenter().setCode(et_old_code.getText().toString());
                getPresenter().hisTelVerification();
            }
        } else if (id == R.id.tv_confirm_bind) {
            if (et_new_code.getText().toString().length() == 0) {
                showToast("请输入验证码");
            } else {
                if (!isSendNewCode) {
                    showToast(getString(R.string.txt_please_send_code));
                    return;
                }
                // Re-reads the field so the presenter submits the number typed now, even if it was
                // edited after the code was sent.
                getPresenter().setTel(BaseUtils.getEditText(et_phone));
                getPresenter().setCode(et_new_code.getText().toString());
                getPresenter().newTelVerification();
            }
        } else if (id == R.id.tv_confirm_success) {
            //退出登录
            ControllerFactory.getAppController().appLoginOut();
        }
    }
    //------------------------iView层------------------------\\

    @Override
    public void sendOldCodeSuccess(LoginB b) {
        // A missing activity, result or uuid ends here with no countdown; otherwise the uuid goes
        // to the presenter and the old-number button starts counting.
        if (BaseUtils.activityIsDestory(this))
            return;
        if (BaseUtils.isEmptyObj(b))
            return;
        if (BaseUtils.isEmptyStr(b.getUuid()))
            return;
        getPresenter().setUuid(b.getUuid());
        countTimer(tv_old_send_code);
    }

    @Override
    public void sendNewCodeSuccess(LoginB b) {
        if (BaseUtils.activityIsDestory(this))
            return;
        if (BaseUtils.isEmptyObj(b))
            return;
        if (BaseUtils.isEmptyStr(b.getUuid()))
            return;
        // Keeps this uuid for newTelVerification and starts the countdown on the new-number
        // button.
        getPresenter().setUuid(b.getUuid());
        countTimer(tv_new_send_code);
    }

    @Override
    public void hisTelVerificationSuccess(BindPhoneB b) {
        if (BaseUtils.activityIsDestory(this))
            return;
        if (BaseUtils.isEmptyObj(b))
            return;
        // Only a non-empty step code advances; it is stored on the presenter and the new-number
        // panel replaces the verification panel.
        if (BaseUtils.isEmptyStr(b.getStepCode())) {
            return;
        }
        getPresenter().setStepCode(b.getStepCode());
        setTitle("绑定新手机");
        hideView(v_phone_verification);
        showView(v_change_phone);

    }

    @Override
    public void newTelVerificationSuccess(UserSimpleP b) {
        if (BaseUtils.activityIsDestory(this))
            return;
        if (BaseUtils.isEmptyObj(b))
            return;
        if (BaseUtils.isEmptyObj(b.getUser())) {
            return;
        }
        // Replaces the app's current user before showing success; the flag is set last, so back
        // only logs out once the user has been replaced.
        ProductionControllerImp.getInstance().serCurrentUser(b.getUser());
        setTitle("绑定新手机");
        hideView(v_change_phone);
        showView(v_success);
        changePhoneSuccess = true;
    }
    /*----------------------------------------各类请求成功调用---------------------------------------*/

    /**
     * 功能描述 <br/>
     * 验证码倒计时
     */
    public void countTimer(final TextView view) {
        // Only one countdown runs at a time; CountDownTimer.cancel does not call onFinish.
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 60000 ms, ticking every 1000 ms.
        timer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, by integer division: 42,700 ms left shows 42 in brackets
                // after the re-send text.
                view.setText(getString(R.string.txt_re_send) + getString(R.string.txt_left_parenthesis) + millisUntilFinished / 1000 + getString(R.string.txt_right_parenthesis));
                view.setClickable(false);
                view.setTextColor(getResColor(R.color.color_login_timer_start));
                view.setBackgroundResource(R.drawable.shape_send_phone_code_bg2);
            }

            @Override
            public void onFinish() {
                // Restores the send label and makes the button clickable again.
                view.setText(R.string.txt_send_code);
                view.setClickable(true);
                view.setTextColor(getResColor(R.color.color_white));
                view.setBackgroundResource(R.drawable.shape_send_phone_code_bg);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps ticks from updating views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
/*----------------------------------------自定义方法---------------------------------------*/
}
