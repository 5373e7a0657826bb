/*
 * Shows the account's masked phone number, email binding and password state, and sends taps to the
 * bind, change-password or logout screens. The presenter is made on first use and asked for
 * account info in initListener and again in every onRestart, so the labels refresh after the user
 * returns from a bind or change screen. The presenter hands the result to getAccountInfoSuccess,
 * which fills the labels and keeps the object for the click handler. Until that first result
 * arrives, taps on the phone and email rows do nothing.
 */
package com.calrifen.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.ISettingView;
import com.calrifen.mine.presenter.AccountManagePresenter;
import com.calrifen.product.plant.bean.AccountInfoB;

/**
 * @description 账号管理
 */
public class AccountManageActivity extends BaseActivity implements View.OnClickListener, ISettingView {

    /**
     * Made on the first getPresenter call and reused after that; the rest of the class reaches it
     * only through getPresenter.
     */
    private AccountManagePresenter presenter;
    private TextView tv_phone_num, tv_email_state, tv_email_state_tip, tv_password_state, tv_password_state1;

    private TextView tvLogout;
    /**
     * Last account received from the presenter; null until the first non-empty result. The phone
     * and email rows need it to prefill the form they pass on.
     */
    private AccountInfoB accountInfoB;

    @Override
    protected AccountManagePresenter getPresenter() {
        // Lazy creation means every later call works with the same presenter instance.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new AccountManagePresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.txt_account_manage));
        setLeftPic(R.drawable.icon_back_black,v -> onBackPressed());

        tv_phone_num = findViewById(R.id.tv_phone_num);
        tv_email_state = findViewById(R.id.tv_email_state);
        tv_email_state_tip = findViewById(R.id.tv_email_state_tip);
        tv_password_state = findViewById(R.id.tv_password_state);
        tv_password_state1 = findViewById(R.id.tv_password_state1);

        tvLogout = findViewById(R.id.tvLogout);

        LinearLayout ll_bind_phone = findViewById(R.id.ll_bind_phone);
        LinearLayout ll_bind_email = findViewById(R.id.ll_bind_email);
        LinearLayout ll_bind_psw = findViewById(R.id.ll_bind_psw);

        ll_bind_phone.setOnClickListener(this);
        ll_bind_email.setOnClickListener(this);
        ll_bind_psw.setOnClickListener(this);

        tvLogout.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        getPresenter().getAccountInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_bind_phone) {//绑定手机号码
            // Ignore the tap while no account data has arrived, since the form would have no
            // number to carry.
            if (accountInfoB == null) {
                return;
            }
            CommonForm form = new CommonForm();
            form.setPhoneNumber(accountInfoB.getTel());
            goTo(BindPhoneActivity.class, form);
        } else if (id == R.id.ll_bind_email) {//绑定邮箱
            if (accountInfoB == null) {
                return;
            }
            CommonForm form1 = new CommonForm();
            form1.setMailAddress(accountInfoB.getEmail());
            goTo(BindMailboxActivity.class, form1);
        } else if (id == R.id.tvLogout) {//退出登录
            ControllerFactory.getAppController().goToLogoutActivity();
        } else {//修改密码
            goTo(ChangePswActivity.class);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Query again when coming back to this screen, so a newly bound phone, email or password
        // shows up.
        getPresenter().getAccountInfo();
    }

    @Override
    public void getAccountInfoSuccess(AccountInfoB accountInfoB) {
        // Skip the update if the activity is already destroyed or the result is empty; the cached
        // account then keeps its earlier value.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(accountInfoB)) {
            return;
        }
        this.accountInfoB = accountInfoB;
        tv_phone_num.setText(BaseUtils.HidePhoneNum(accountInfoB.getTel()));
        // With no email, only the state label changes; the tip label keeps whatever text it
        // already had.
        if (BaseUtils.isEmptyStr(accountInfoB.getEmail())) {
            tv_email_state.setText(getString(R.string.txt_unbind));
        } else {
            tv_email_state.setText(accountInfoB.getEmail());
            tv_email_state_tip.setText("去修改");
        }
        // An empty password means none has been set yet, so both labels offer to set one;
        // otherwise they offer to change it.
        if (BaseUtils.isEmptyStr(accountInfoB.getPassword())) {
            tv_password_state.setText(getString(R.string.txt_unset));
            tv_password_state1.setText(getString(R.string.txt_goto_set));
        } else {
            tv_password_state.setText(getString(R.string.txt_set));
            tv_password_state1.setText("去修改");
        }

    }
}
