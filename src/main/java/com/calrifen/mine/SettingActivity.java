/*
 * Drives the settings screen: it binds the layout's rows, shows the current user's avatar, and
 * routes row taps to login-gated pages, an agreement web page, a cache-clearing dialog, feedback,
 * about and a logout dialog. A notification switch turns push on or off and saves the choice under
 * the preference key is_message_open. onResume reads that key back to redraw the switch and set
 * isOn. In debug builds an editable base URL rewrites AppConfig.BASE_URL as it is typed, and a
 * button reinitialises the HTTP setup. The activity is subscribed to the default EventBus from
 * onCreate to onDestroy so it can refresh the avatar.
 */
package com.calrifen.mine;

import analysis.UmengUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.base.application.BaseApplication;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.AuthorityUtils;
import com.obnolia.common.utils.BaseSPManager;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.activity.AccountManageActivity;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.UserSimpleB;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述：设置界面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ipSwitch;
    private TextView tv_ip;
    private LinearLayout ll_account_manage, ll_person_infomation, ll_clear_cache, llPrivacyAgreement;
    private RelativeLayout rl_suggest, rl_about;
    private TextView tv_cache_size;
    private ImageView iv_avatar, iv_switch;
    private EditText et_ip;
    private TextView tv_login_out;
    private BaseSPManager spManager;
    private View top_divider, bottom_divider;
    /**
     * Tracks whether push is currently on; the switch's touch handler flips it and onResume resets
     * it from stored state.
     */
    private boolean isOn = true;

    /**
     * Created lazily on the first logout tap and reused on later taps.
     */
    private LogoutDialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus holds no reference to the activity
        // after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        setTitle(getString(R.string.txt_setting));
        setLeftPic(R.drawable.icon_back_black, v -> finish());
        ll_person_infomation = findViewById(R.id.ll_person_infomation);
        ll_account_manage = findViewById(R.id.ll_account_manage);
        ll_clear_cache = findViewById(R.id.ll_clear_cache);
        tv_cache_size = findViewById(R.id.tv_cache_size);
        ipSwitch = findViewById(R.id.ip_switch);
        rl_suggest = findViewById(R.id.rl_suggest);
        rl_about = findViewById(R.id.rl_about);
        ipSwitch.setVisibility(AppConfig.IS_DEBUG ? View.VISIBLE : View.GONE);//如果是正式环境,去掉ip切换开关

        // If the cache size cannot be computed, the label keeps the text the layout gives it.
        try {
            tv_cache_size.setText(BaseUtils.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_avatar = findViewById(R.id.iv_avatar);
        iv_switch = findViewById(R.id.iv_switch);
        llPrivacyAgreement = findViewById(R.id.ll_privacy_agreement);
        //退出登录按钮
        tv_login_out = findViewById(R.id.tv_login_out);
        top_divider = findViewById(R.id.top_divider);
        bottom_divider = findViewById(R.id.bottom_divider);
        //是否登录
        if (!ProductionControllerImp.getInstance().hasLogin()) {
            tv_login_out.setVisibility(View.GONE);
            bottom_divider.setVisibility(View.GONE);
        }

        // Must run after iv_avatar is looked up above, because initData shows or hides that view.
        initData();
        et_ip = findViewById(R.id.et_ip);
        et_ip.setText(AppConfig.BASE_URL);
        // Every edit overwrites the shared AppConfig.BASE_URL at once, before the confirm text is
        // tapped.
        et_ip.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                AppConfig.BASE_URL = s.toString();
            }
        });
        tv_ip = findViewById(R.id.tv_ip);
        // Reinitialises the HTTP config with whatever BASE_URL holds at that moment, then closes
        // the screen.
        tv_ip.setOnClickListener(v -> {
            //重新初始化网络配置
            ControllerFactory.getAppController().initHttpConfig((BaseApplication) getApplication());
            finish();
        });
    }

    /**
     * Loads the current user's head image into iv_avatar, passing the unlogged avatar drawable to
     * GlideUtils, or hides the avatar when there is no current user; code-8 events call this
     * again.
     */
    private void initData() {
        UserSimpleB globalUser = ProductionControllerImp.getInstance().getCurrentUser();
        if (!BaseUtils.isEmptyObj(globalUser)) {
            iv_avatar.setVisibility(View.VISIBLE);
            GlideUtils.showImageView(SettingActivity.this, globalUser.getHeadImgUrl(), R.drawable.img_unlogin_avatar, iv_avatar);
        } else {
            iv_avatar.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        //开启通知
        iv_switch.setOnTouchListener((v, event) -> {
            // Acts only on ACTION_DOWN and returns false in every case, so the touch is never
            // consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // When notifications are disabled, checkNotification has already shown its prompt,
                // and the switch state is left unchanged.
                if (!checkNotification()) return false;
                if (isOn) {
                    UmengUtils.getInstance().closePush();
                    iv_switch.setImageResource(R.drawable.icon_off);
                    // Stored value 1 means push off and 0 means push on, and onResume relies on
                    // this encoding. spManager is assigned in onResume, which runs before the user
                    // can touch the switch.
                    spManager.saveData("is_message_open", "1");//保存通知状态
                } else {
                    UmengUtils.getInstance().openPush();
                    iv_switch.setImageResource(R.drawable.icon_on);
                    spManager.saveData("is_message_open", "0");
                }
                isOn = !isOn;
            }
            return false;
        });
        //退出登录
        tv_login_out.setClickable(true);
        tv_login_out.setOnClickListener(this);
        ll_account_manage.setOnClickListener(this);
        ll_person_infomation.setOnClickListener(this);
        ll_clear_cache.setOnClickListener(this);
        llPrivacyAgreement.setOnClickListener(this);
        rl_suggest.setOnClickListener(this);
        rl_about.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        spManager = BaseSPManager.getInstance();
        try {
            if (AuthorityUtils.getInstance().isNotificationEnable(this)) {
                // Notifications allowed but nothing stored yet: push is recorded as on, and the
                // icon is left as the layout draws it.
                if (BaseUtils.isEmptyStr(spManager.getStringValue("is_message_open"))) {
                    spManager.saveData("is_message_open", "0");//申请获取通知权限时,设置为true
                    isOn = true;
                } else {
                    if (spManager.getStringValue("is_message_open").equals("0")) {
                        iv_switch.setImageResource(R.drawable.icon_on);
                        isOn = true;
                    } else {
                        iv_switch.setImageResource(R.drawable.icon_off);
                        isOn = false;
                    }
                }
            } else {
                // With the notification permission off, the icon shows off regardless of the
                // stored value, and the stored value is left untouched.
                iv_switch.setImageResource(R.drawable.icon_off);
                isOn = true;
            }
        } catch (Exception e) {
            // A failure leaves isOn and the icon as they were before this resume.
            MLog.i("通知权限检测失败:" + e);
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_person_infomation || id == R.id.ll_account_manage) {//个人信息
            checkHasLogin(id);
        } else if (id == R.id.ll_privacy_agreement) {
            ControllerFactory.getAppController().goToH5("https://company.example/dashboard/agreement/user");
        } else if (id == R.id.ll_clear_cache) {
            showClearDialog();
        } else if (id == R.id.rl_suggest) {
            // Feedback needs a logged-in user; otherwise the login page opens instead.
            if (!ProductionControllerImp.getInstance().hasLogin()) {
                ControllerFactory.getAppController().goLoginPage();
            } else {
                ControllerFactory.getAppController().goToSuggestActivity();
            }
        } else if (id == R.id.rl_about) {
            ControllerFactory.getAppController().goToAboutActivity();
        } else {
            // Of the views registered with this listener in initListener, only tv_login_out has no
            // branch above, so this opens the logout confirmation.
            showDialog();
        }
    }

    /**
     * 判断是否登录
     *
     * @param id
     */
    private void checkHasLogin(int id) {
        if (!ProductionControllerImp.getInstance().hasLogin()) {
            ControllerFactory.getAppController().goLoginPage();
        } else {
            if (id == R.id.ll_person_infomation) {
                // Opens the personal info page with argument 1; the only other id routed here,
                // ll_account_manage, opens AccountManageActivity.
                ControllerFactory.getAppController().goToPersonInfoActivity(1);
            } else {
                goTo(AccountManageActivity.class);
            }

        }
    }

    /**
     * 清理缓存弹窗
     */
    private void showClearDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(SettingActivity.this);
        builder.isShowTitle(false)
                .setContent(getString(R.string.txt_clear_cache_tip))
                .setLeftTextColor("#1692FF").setRightTextColor("#1692FF")
                .setRightListener(() -> {
                    try {
                        //清理缓存
                        BaseUtils.clearAllCache(getApplicationContext());
                        showToast("缓存清理成功");
                        tv_cache_size.setText("0KB");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        builder.show();
    }

    private void showDialog() {
        //1.创建退出登陆窗口
        if (logoutDialog == null) {
            logoutDialog = new LogoutDialog(this, new LogoutDialog.OnLogoutListener() {
                @Override
                public void onLogout() {
                    //登出操作
                    ControllerFactory.getAppController().appLoginOut();
                }
            });
        }
        //2.显示窗口
        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserData(EventBusModel eventBusModel) {
        if (!BaseUtils.isEmptyObj(eventBusModel)) {
            int code = eventBusModel.getCode();
            // Only events with code 8 reload the avatar; all other codes are ignored.
            if (code == 8) {
                initData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Returns false and shows a dialog that offers the system notification settings when
     * notifications are off. Returns true when they are on or when the check throws, so a failed
     * check still lets the switch toggle.
     */
    private boolean checkNotification() {
        try {
            if (!AuthorityUtils.getInstance().isNotificationEnable()) {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.isShowTitle(true)
                        .setTitle(getString(R.string.txt_warm_prompt))
                        .setContent("经检测,您的手机尚未开启通知权限! 是否前往开启?")
                        .setRightListener(() -> AuthorityUtils.getInstance().toNotificationSetting())
                        .show();
                return false;
            }
        } catch (Exception e) {
            MLog.i("通知权限检测失败:" + e);
        }
        return true;
    }
}
