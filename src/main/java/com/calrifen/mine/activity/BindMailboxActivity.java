/*
 * Drives a one-screen mailbox flow across four panels that are shown and hidden in turn. With no
 * mailbox in the page parameter, the user enters an address, requests a code and binds it. With an
 * existing mailbox, the user first verifies a code sent to that mailbox, then enters a new
 * address, requests a code and submits the change. Both paths end on the success panel. Clicks
 * push the address and code into the presenter and call it; the presenter's results come back
 * through the view callbacks, which store the returned uuid or step code in the presenter and
 * switch panels. Text watchers enable each confirm button only when its inputs are complete, and
 * one shared countdown blocks a send button for 60 seconds after each successful send.
 */
package com.calrifen.mine.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.IBindMailboxView;
import com.calrifen.mine.presenter.BindMailboxPresenter;
import com.calrifen.product.plant.bean.BindMailB;

/**
 * 功能描述 绑定邮箱页面<br/>
 */
public class BindMailboxActivity extends BaseActivity implements View.OnClickListener, IBindMailboxView {

    private TextView tv_mailbox, tv_old_send_code, tv_new_send_code;
    private EditText et_mailbox, et_old_code, et_new_code, et_send_code, et_new_mailbox;
    private TextView tv_confirm_bind, tv_confirm_verification, tv_confirm_change, tv_confirm_success, tv_bind_success, tv_send_code;
    private View v_bind_mailbox, v_mailbox_verification, v_change_mailbox, v_success;
    private boolean isBind = true;
    /**
     * Each of these three flags is set when its send button is tapped, not when the send succeeds,
     * and each confirm handler refuses to submit until its flag is set: isSendCode for the first
     * bind, isSendMailCode for the old-mailbox check and isSendNewCode for the new-mailbox change.
     */
    private boolean isSendNewCode;
    private boolean isSendMailCode;
    private boolean isSendCode;
    /**
     * The page parameter read in initData; whether its mail address is empty decides which path
     * the screen starts on.
     */
    private CommonForm form;
    private CountDownTimer timer;//验证码倒计时
    //---------------------P层-----------------------\\
    private BindMailboxPresenter presenter;

    /**
     * The presenter is created lazily and then reused, so the email, code, uuid and step code set
     * on it persist across clicks and callbacks.
     */
    @Override
    protected BindMailboxPresenter getPresenter() {
        if (presenter == null) {
            presenter = new BindMailboxPresenter(this);
        }
        return presenter;
    }

    //------------------------基类------------------------\\

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mailbox;
    }

    /**
     * initListener and every callback use these fields, so they must be filled before either runs.
     */
    @Override
    protected void initView() {
        v_bind_mailbox = findViewById(R.id.v_bind_mailbox);
        v_mailbox_verification = findViewById(R.id.v_mailbox_verification);
        v_change_mailbox = findViewById(R.id.v_change_mailbox);
        v_success = findViewById(R.id.v_success);
        tv_mailbox = (TextView) findViewById(R.id.tv_mailbox);
        et_mailbox = (EditText) findViewById(R.id.et_mailbox);
        et_old_code = (EditText) findViewById(R.id.et_old_code);
        et_new_code = (EditText) findViewById(R.id.et_new_code);
        et_send_code = (EditText) findViewById(R.id.et_send_code);
        et_new_mailbox = (EditText) findViewById(R.id.et_new_mailbox);
        tv_old_send_code = (TextView) findViewById(R.id.tv_old_send_code);
        tv_new_send_code = (TextView) findViewById(R.id.tv_new_send_code);
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        tv_confirm_bind = (TextView) findViewById(R.id.tv_confirm_bind);
        tv_confirm_verification = (TextView) findViewById(R.id.tv_confirm_verification);
        tv_confirm_change = (TextView) findViewById(R.id.tv_confirm_change);
        tv_confirm_success = (TextView) findViewById(R.id.tv_confirm_success);
        tv_bind_success = (TextView) findViewById(R.id.tv_bind_success);
    }

    @Override
    protected void initListener() {
        setLeftPic(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // setOnClickListener also makes each TextView clickable, so a confirm button accepts taps
        // until its text watcher first disables it; the empty-code checks in onClick cover that
        // window.
        tv_old_send_code.setOnClickListener(this);
        tv_new_send_code.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        tv_confirm_bind.setOnClickListener(this);
        tv_confirm_verification.setOnClickListener(this);
        tv_confirm_change.setOnClickListener(this);
        tv_confirm_success.setOnClickListener(this);
        // initData runs only after the click listeners are attached.
        initData();
    }

    /**
     * 功能描述 <br/>初始数据
     */
    private void initData() {
        tv_bind_success.setText("绑定邮箱成功");
        //获取页面参数
        form = (CommonForm) getParam();
        if (form == null) {
            // finish() does not return, so the text watchers below are still attached after it.
            finish();
        } else {
            // An empty address leaves panel visibility as the layout sets it, for a first bind.
            // Otherwise the address goes to the presenter for the old-mailbox code, and the
            // verification panel replaces the bind panel.
            if (BaseUtils.isEmptyStr(form.getMailAddress())) {
                setTitle("绑定邮箱");
            } else {
                getPresenter().setEmail(form.getMailAddress());
                setTitle("身份验证");
                hideView(v_bind_mailbox);
                showView(v_mailbox_verification);
                tv_mailbox.setText(form.getMailAddress());
            }
        }
        //根据输入框内容来判断是否可以点击确认按钮
        et_send_code.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable editable) {
                check();
            }
        });
        et_mailbox.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable editable) {
                check();
            }
        });
        et_new_mailbox.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable editable) {
                check1();
            }
        });
        et_new_code.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable editable) {
                check1();
            }
        });
        et_old_code.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable editable) {
                // The verification button opens at exactly 6 characters; for example, 5 or 7
                // characters keep it grey and unclickable.
                if (BaseUtils.getEditText(et_old_code).length() == 6) {
                    openbtn(tv_confirm_verification);
                } else {
                    closebtn(tv_confirm_verification);
                }
            }
        });

    }

    /**
     * Enables the change button only when the new address is non-empty and the code has exactly 6
     * characters; a filled address with a 5-character code stays disabled.
     */
    private void check1() {
        if (BaseUtils.getEditText(et_new_mailbox).length() > 0 &&
                BaseUtils.getEditText(et_new_code).length() == 6) {
            openbtn(tv_confirm_change);
        } else {
            closebtn(tv_confirm_change);
        }
    }

    /**
     * Applies the same rule to the first-bind panel: a non-empty address and exactly 6 code
     * characters.
     */
    private void check() {
        if (BaseUtils.getEditText(et_mailbox).length() > 0 &&
                BaseUtils.getEditText(et_send_code).length() == 6) {
            openbtn(tv_confirm_bind);
        } else {
            closebtn(tv_confirm_bind);
        }
    }

    /**
     * Clearing clickable stops taps on the grey button from reaching onClick.
     */
    private void closebtn(TextView tv) {
        tv.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
        tv.setTextColor(getResColor(R.color.color_default_login_btn));
        tv.setClickable(false);
    }

    private void openbtn(TextView tv) {
        tv.setBackgroundResource(R.drawable.shape_login_btn_blue_bg);
        tv.setTextColor(getResColor(R.color.color_white));
        tv.setClickable(true);
    }

    /**
     * 功能描述 <br/>
     * 所有需要点击的控件
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm_bind) {
            if (et_send_code.getText().toString().length() == 0) {
                showToast("请输入验证码");
            } else {
                // Blocks submitting a typed code before any code was requested on this panel.
                if (!isSendCode) {
                    showToast(getString(R.string.txt_please_send_code));
                    return;
                }
                //用户输入验证码提交
                getPresenter().setCode(et_send_code.getText().toString());
                getPresenter().bindEmail();
            }
        } else if (id == R.id.tv_send_code) {
            if (!BaseUtils.isEmptyEdit(et_mailbox)) {
                // The flag is set before the request, so it stays true even if the send later
                // fails.
                isSendCode = true;
                getPresenter().setEmail(et_mailbox.getText().toString());
                // The typed address replaces any earlier one on the presenter; the two numeric
                // arguments are passed to the presenter as they stand.
                getPresenter().sendCode(0, 1);
            } else {
                showToast("请输入邮箱地址");
            }
        } else if (id == R.id.tv_old_send_code) {
            // The old-mailbox send uses the address set in initData, so no input check is needed
            // here.
            isSendMailCode = true;
            getPresenter().sendCode(1, 2);
        } else if (id == R.id.tv_confirm_verification) {
            if (et_old_code.getText().toString().length() == 0) {
                showToast("请输入验证码");
            } else {
                if (!isSendMailCode) {
                    showToast(getString(R.string.txt_please_send_code));
                    return;
                }
                // Stores the old-mailbox code before asking the presenter to check it.
                getPresenter().setCode(et_old_code.getText().toString());
                getPresenter().checkEmailCode();
            }
        } else if (id == R.id.tv_new_send_code) {
            if (!BaseUtils.isEmptyEdit(et_new_mailbox)) {
                isSendNewCode = true;
                // Overwrites the old address on the presenter, so later calls use the new mailbox.
                getPresenter().setEmail(et_new_mailbox.getText().toString());
                getPresenter().sendCode(2, 1);
            } else {
                showToast("请输入邮箱地址");
            }
        } else if (id == R.id.tv_confirm_change) {
            if (et_new_code.getText().toString().length() == 0) {
                showToast("请输入验证码");
            } else {
                if (!isSendNewCode) {
                    showToast(getString(R.string.txt_please_send_code));
                    return;
                }
                getPresenter().setCode(et_new_code.getText().toString());
                getPresenter().bindNewEmail();
            }
        } else if (id == R.id.tv_confirm_success) {
            finish();
        }
    }

    //------------------------iView层------------------------\\

    @Override
    public void sendCodeSuccess(BindMailB b) {
        // If the activity is gone, the result is missing or the uuid is empty, no countdown starts
        // and the send button stays clickable. Otherwise the uuid is kept on the presenter for the
        // confirm step.
        if (BaseUtils.activityIsDestory(this))
            return;
        if (BaseUtils.isEmptyObj(b))
            return;
        if (BaseUtils.isEmptyStr(b.getUuid()))
            return;
        getPresenter().setUuid(b.getUuid());
        countTimer(tv_send_code);
    }

    @Override
    public void sendOldCodeSuccess(BindMailB b) {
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
    public void sendNewCodeSuccess(BindMailB b) {
        if (BaseUtils.activityIsDestory(this))
            return;
        if (BaseUtils.isEmptyObj(b))
            return;
        if (BaseUtils.isEmptyStr(b.getUuid()))
            return;
        getPresenter().setUuid(b.getUuid());
        countTimer(tv_new_send_code);
    }

    @Override
    public void bindMailSuccess() {
        setTitle("绑定邮箱");
        hideView(v_bind_mailbox);
        showView(v_success);
    }

    @Override
    public void bindNewMailSuccess() {
        setTitle("绑定邮箱");
        hideView(v_change_mailbox);
        showView(v_success);
    }

    /**
     * Only a non-empty step code moves the user on; it is stored on the presenter for
     * bindNewEmail, and the change panel replaces the verification panel.
     */
    @Override
    public void checkMailCodeSuccess(BindMailB b) {
        if (BaseUtils.activityIsDestory(this))
            return;
        if (BaseUtils.isEmptyObj(b))
            return;
        if (BaseUtils.isEmptyStr(b.getStepCode())) {
            return;
        }
        getPresenter().setStepCode(b.getStepCode());
        setTitle("绑定邮箱");
        hideView(v_mailbox_verification);
        showView(v_change_mailbox);
    }
    /*----------------------------------------各类请求成功调用---------------------------------------*/
    //------------------------自定义方法------------------------\\
    /**
     * 功能描述 <br/>
     * 验证码倒计时
     */
    public void countTimer(final TextView view) {
        // Only one countdown runs at a time; CountDownTimer.cancel does not call onFinish on the
        // timer it stops.
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 60000 ms with a tick every 1000 ms.
        timer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, by integer division: 42,700 ms left shows 42 between the
                // re-send brackets.
                view.setText(getString(R.string.txt_re_send) + getString(R.string.txt_left_parenthesis) + millisUntilFinished / 1000 + getString(R.string.txt_right_parenthesis));
                view.setClickable(false);
                view.setTextColor(getResColor(R.color.color_login_timer_start));
                view.setBackgroundResource(R.drawable.shape_send_phone_code_bg2);
            }

            @Override
            public void onFinish() {
                // Restores the send label, colour, background and clickability once the minute is
                // up.
                view.setText(R.string.txt_send_code);
                view.setClickable(true);
                view.setTextColor(getResColor(R.color.color_white));
                view.setBackgroundResource(R.drawable.shape_send_phone_code_bg);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from touching views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
/*----------------------------------------自定义方法---------------------------------------*/
}
