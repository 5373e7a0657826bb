/*
 * Registration's first step collects a phone number, enables the next button once the field holds
 * at least 11 characters, and requires the agreement checkbox before calling
 * RegisterPresenter.checkPhoneNum. Clicks pass through SingleClickAspect with a join point and a
 * RegisterActivityAjcClosure1, which calls back into onClickBody. When the presenter reports a
 * uuid in onSendCodeSuccess, the number and uuid go in a CommonForm to
 * RegisterMsgCodeCheckActivity. A 4097 result coming back from that screen is passed on to this
 * activity's own caller before it finishes.
 */
package com.obnolia.chain;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.chain.iview.IRegisterView;
import com.obnolia.chain.presenter.RegisterPresenter;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.listener.CustomEditListener;
import com.obnolia.common.listener.CustomNumberKeyListener;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.SpannableStringUtils;
import com.calrifen.product.plant.bean.LoginB;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, IRegisterView {

    // AspectJ join point of onClick, handed to SingleClickAspect
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Created lazily by getPresenter, so code in this class reaches it through that method rather
     * than the field.
     */
    private RegisterPresenter presenter;
    private TextView tv_next_step_btn;
    private EditText et_input_phone_num;
    private View iv_clean;
    private TextView protocolTv;
    private CheckBox cbAgreementSwitch;

    static {
        // Runs once when the class loads, so onClickStaticPart is set before any onClick builds a
        // join point from it.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        // Describes onClick(View v) returning void as a method-execution join point; the aspect
        // receives this metadata through every JoinPoint built in onClick.
        onClickStaticPart = (factory = new Factory("RegisterActivity.java", RegisterActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.obnolia.chain.RegisterActivity", "android.view.View", "v", "",
                "void"), 155);
    }

    @Override
    public RegisterPresenter getPresenter() {
        // Builds the presenter on first use and returns the same instance afterwards.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new RegisterPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    protected void initView() {
        et_input_phone_num = findViewById(R.id.et_input_phone_num);
        tv_next_step_btn = findViewById(R.id.tv_next_step_btn);
        iv_clean = findViewById(R.id.iv_clean);
        protocolTv = findViewById(R.id.tv_read_and_agree);
        cbAgreementSwitch = findViewById(R.id.cb_agreement_switch);
        //利用工具类 添加指定的点击颜色高亮文字
        setTitle(R.string.txt_register);
        setTitleTextColor(0xff061e3a);
        setLeftPic(R.drawable.icon_back_black, this);
        // Starts with the button greyed and unclickable because the phone field is empty when the
        // view is built.
        closeNextBtn();

        // Colours two fixed character ranges of the agreement text, 11 to 19 and 20 to 30, and
        // makes each open its own agreement page through the app controller; the offsets are tied
        // to the current wording of that text.
        protocolTv.setText(SpannableStringUtils.addMoreForeColorSpan(protocolTv.getText().toString(), ContextCompat.getColor(this, R.color.color_1692ff), 11, 19, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ControllerFactory.getAppController().goToH5("https://shop.example/dashboard/agreement/register");
            }
        }, 20, 30, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ControllerFactory.getAppController().goToH5("https://shop.example/dashboard/agreement/user");
            }
        }));
        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // hides the coloured background a tapped span would otherwise show.
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTv.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
    }

    @Override
    protected void initListener() {
        tv_next_step_btn.setOnClickListener(this);
        tv_next_step_btn.setClickable(false);
        iv_clean.setOnClickListener(this);
        // Limits typing to the characters CustomNumberKeyListener accepts.
        et_input_phone_num.setKeyListener(new CustomNumberKeyListener());
        et_input_phone_num.addTextChangedListener(new CustomEditListener() {
            @Override
            public void onTextChangedListener(CharSequence charSequence, int start, int before, int count) {
                if (!BaseUtils.isEmptyObj(charSequence)) {
                    // Any length of 11 or more opens the button, but onClickBody still demands
                    // exactly 11 characters, so a 12-digit entry is enabled here yet rejected with
                    // the invalid-number toast.
                    if (charSequence.length() >= 11) {
                        openNextBtn();
                    } else {
                        closeNextBtn();
                    }
                }

                // The clear icon is shown whenever the field has text and hidden when it is empty.
                if (!BaseUtils.isEmptyStr(charSequence.toString())) {
                    showView(iv_clean);
                } else {
                    hideView(iv_clean);
                }
            }
        });
    }

    /**
     * Grey background, default text colour and not clickable; openNextBtn reverses the same three
     * settings.
     */
    private void closeNextBtn() {
        tv_next_step_btn.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
        tv_next_step_btn.setTextColor(getResColor(R.color.color_default_login_btn));
        tv_next_step_btn.setClickable(false);
    }

    private void openNextBtn() {
        tv_next_step_btn.setBackgroundResource(R.drawable.shape_login_btn_blue_bg);
        tv_next_step_btn.setTextColor(getResColor(R.color.color_white));
        tv_next_step_btn.setClickable(true);
    }

    /**
     * Holds the actual click handling. It runs from RegisterActivityAjcClosure1.run when
     * SingleClickAspect lets the click through.
     */
    static final void onClickBody(RegisterActivity activity, View v, JoinPoint point) {
        // Checks run in a fixed order: exact 11-character length, then the agreement checkbox, and
        // only then the presenter request; each failed check shows a toast and returns without a
        // request.
        int id = v.getId();
        if (id == R.id.tv_next_step_btn) {
            if (BaseUtils.getEditText(activity.et_input_phone_num).length() != 11) {
                activity.showToast(activity.getString(R.string.txt_please_input_right_num));
                return;
            }
            if (!activity.cbAgreementSwitch.isChecked()) {
                activity.showToast("请阅读并同意《用户注册协议》和《用户隐私保障协议》");
                return;
            }
            activity.getPresenter().checkPhoneNum(BaseUtils.getEditText(activity.et_input_phone_num));
        } else if (id == R.id.iv_clean) {
            // Emptying the field fires the text watcher, which hides the clear icon again.
            activity.et_input_phone_num.setText("");
        } else if (id == R.id.view_top_left) {
            // setLeftPic in initView registers this activity as a click listener, and the
            // view_top_left id closes the screen.
            activity.finish();
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // The array order {activity, view, join point} must match what
            // RegisterActivityAjcClosure1.run unpacks.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] os = {this, v, point};
            // The aspect's around advice decides whether to run the closure; if it does not,
            // onClickBody is skipped and the click has no effect.
            aspect.aroundJoinPoint(new RegisterActivityAjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Rethrows through rethrow, so checked throwables from the advice can leave onClick
            // even though onClick declares none.
            throw rethrow(undeclared);
        }
    }

    @Override
    public void onSendCodeSuccess(LoginB headParam) {
        // Returns early when the activity is already destroyed, so no new screen is started from
        // it.
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }
        // Without a response object or a non-empty uuid nothing happens and no message is shown.
        if (!BaseUtils.isEmptyObj(headParam) && !BaseUtils.isEmptyStr(headParam.getUuid())) {
            CommonForm registerParams = new CommonForm();
            registerParams.setPhoneNumber(BaseUtils.getEditText(et_input_phone_num));
            registerParams.setUuid(headParam.getUuid());
            // Request code 4097 is the value onActivityResult matches.
            goToForResult(RegisterMsgCodeCheckActivity.class, registerParams, 4097);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录成功就关闭注册界面
        if (requestCode == 4097 && resultCode == 4097) {
            setResult(4097);
            finish();
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked, so the original throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
