/*
 * Runs the app's main four-page screen. The pager cannot be swiped, and its inner adapter creates
 * each page the first time it is asked for. Tab highlighting follows last_index. On startup it
 * asks for notification permission, starts an update check that downloads into the cache, watches
 * connectivity, and logs into the Hyphenate chat service. If the stored chat credentials are
 * incomplete, it logs in later from the credentials returned to getHxBSuccess. EventBus events and
 * presenter callbacks switch the message tab between its plain and red-dot icons. The receiver,
 * network observer and EventBus registrations are released in onDestroy. Back must be pressed
 * twice within 2 seconds to exit.
 */
package com.obnolia.chain;

import analysis.UmengUtils;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.obnolia.annotation.SingleClick;
import com.obnolia.chain.fragment.InformationFragment;
import com.obnolia.chain.iview.IMainView;
import com.obnolia.chain.presenter.MainPresenter;
import com.obnolia.common.NetStateChangeObserver;
import com.obnolia.common.NetStateChangeReceiver;
import com.obnolia.common.NetworkType;
import com.obnolia.common.NetworkUtil;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.base.model.NotificationModel;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.AuthorityUtils;
import com.obnolia.common.utils.BaseSPManager;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.NotificationUtils;
import com.obnolia.common.view.NoScrollViewPager;
import com.obnolia.message.fragment.MessageFragment;
import com.obnolia.message.listener.ChainEMLoginListener;
import com.obnolia.message.utils.IMUtils;
import com.calrifen.mine.MineFragment;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.permission.CheckPermission;
import com.calrifen.product.permission.CheckPermissionCallback;
import com.calrifen.product.plant.bean.ChatHistoryB;
import com.calrifen.product.plant.bean.HxB;
import com.calrifen.product.plant.bean.UserSimpleB;
import com.calrifen.store.activity.EnquiryListActivity;
import com.calrifen.store.activity.PublishEnquiryActivity;
import com.calrifen.store.fragment.StoreFragment;
import com.calrifen.store.listener.CustomPageChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements IMainView, NetStateChangeObserver, View.OnClickListener {

    private NoScrollViewPager vp_content;
    private TextView tvStore;
    private TextView tvMine;
    private TextView tvInformation;
    private TextView tvEnquiry;
    private TextView tvMessage;
    private TextView[] tv_tabs;
    private StoreFragment storeFragment;
    private InformationFragment informationFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;

    private EMConnectionListener listener;
    private int last_index = -1;
    private long last_back_time;

    private MainPresenter presenter;

    private NetStateChangeReceiver receiver;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A CommonForm extra of type 1 moves the pager to index 3, the mine page. A missing extra
        // or any other type leaves the page as it is. The tab highlight then follows through the
        // page-change listener set in initListener, not through setTabSelect.
        CommonForm commonForm = (CommonForm) intent.getSerializableExtra("CommonForm");
        if (commonForm != null) {
            if (commonForm.getType() == 1) {
                vp_content.setCurrentItem(3);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkNotification();
        checkUpdate();
        // The receiver gets system connectivity broadcasts, and the NetworkUtil registration
        // routes them to onNetDisConnected and onNetConnected here. Both are undone in onDestroy,
        // so each registration must stay paired with its removal.
        receiver = new NetStateChangeReceiver();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        NetworkUtil.registerObserver(this);
        UserSimpleB userSimpleB = ProductionControllerImp.getInstance().getCurrentUser();
        // The push alias is set only when a current user exists and has a non-empty ID.
        if (!BaseUtils.isEmptyObj(userSimpleB) && !BaseUtils.isEmptyStr(userSimpleB.getUserID())) {
            UmengUtils.getInstance().setAlias(userSimpleB.getUserID());
        }

        getPresenter().initServiceTel();
        // The unread count is fetched separately, in initListener.
        testLoginHxAccount();
    }

    private void checkUpdate(){
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setChat(false);
        notificationModel.setType(1);
        // The external cache is preferred. getExternalCacheDir returns null when external storage
        // is unavailable, so the internal cache is the fallback. Either way downloads go to a
        // subfolder named app, such as <cacheDir>/app.
        String filePath = "";
        if (getExternalCacheDir() != null) {
            filePath = getExternalCacheDir().getAbsolutePath();
        } else {
            filePath = getCacheDir().getAbsolutePath();
        }
        notificationModel.setSaveFilePath(filePath + "/app");
        notificationModel.setShowProgress(true);
        notificationModel.setNotify(true);
        notificationModel.setDataBaseKey("app_db_download_key");
        ControllerFactory.getAppController().checkUpdate(notificationModel,null);
    }

    private void checkNotification() {
        // The check runs inside try so that any failure is only logged and never stops startup.
        // The dialog appears only when notifications are disabled, and its right button opens the
        // system notification settings.
        try {
            if (!AuthorityUtils.getInstance().isNotificationEnable()) {
                new CustomDialog.Builder(this)
                        .isShowTitle(true)
                        .setTitle(getString(R.string.txt_warm_prompt))
                        .setContent("经检测,您的手机尚未开启通知权限! 是否前往开启?")
                        .setRightListener(() -> {
                            AuthorityUtils.getInstance().toNotificationSetting();
                        })
                        .show();
            }
        } catch (Exception e) {
            MLog.i("通知权限检测失败:" + e);
        }
    }

    @Override
    public void onBackPressed() {
        long second_time = System.currentTimeMillis();
        // Worked example: a first press at 10,000 ms gives 10,000 − 0 > 2000, so it shows the
        // toast and stores 10,000. A second press at 11,500 gives 1,500 ≤ 2000, so the app exits.
        // A second press after 12,000 would only show the toast again.
        if (second_time - last_back_time > 2000) {
            showToastBottom("再按一次退出");
            last_back_time = second_time;
        } else {
            try {
                MLog.i("测试:关闭应用程序");

                ControllerFactory.getAppController().appExit();
            } catch (Exception e) {
                MLog.i("测试:非正常关闭应用程序");
                // If the controller's exit throws, the process is killed directly instead.
                System.exit(0);
            }
        }
    }

    @Override
    protected MainPresenter getPresenter() {
        // The presenter is created lazily and then reused. The calls from onCreate, initListener
        // and the chat login all go through the same instance.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new MainPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTop() {
        makeStatusBarTransparent(this);
    }

    @Override
    protected void initView() {
        // The select_mine_tab extra starts the screen on index 3 instead of 0.
        boolean isSelectMineTab = getIntent().getBooleanExtra("select_mine_tab",false);
        vp_content = findViewById(R.id.vp_content);
        tvStore = findViewById(R.id.tv_store);
        tvInformation = findViewById(R.id.tv_information);
        tvEnquiry = findViewById(R.id.tv_enquiry);
        tvMessage = findViewById(R.id.tv_message);
        tvMine = findViewById(R.id.tv_mine);

        // initTabs must run before setAdapter and setTabSelect, because getCount reads
        // tv_tabs.length and setTabAnim indexes into tv_tabs.
        initTabs();

        // With swiping disabled, the page changes only through tab clicks, onNewIntent or
        // setTabSelect.
        vp_content.setScroll(false);
        MyPageAdapter adapter = new MyPageAdapter(getSupportFragmentManager());
        vp_content.setAdapter(adapter);

        if(isSelectMineTab){
            setTabSelect(3);
        }else{
            setTabSelect(0);
        }

        storeFragment = new StoreFragment();
        // This registration is what delivers events to the @Subscribe methods below, and onDestroy
        // removes it.
        EventBus.getDefault().register(this);
    }

    /**
     * Supplies the four pages. Each fragment is kept in a field of the activity and handed back on
     * later requests.
     */
    private class MyPageAdapter extends FragmentPagerAdapter {
        MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseFragment getItem(int position) {
            switch (position) {
                case 0:
                    if (BaseUtils.isEmptyObj(storeFragment)) {
                        storeFragment = new StoreFragment();
                    }
                    return storeFragment;
                case 1:
                    if (BaseUtils.isEmptyObj(informationFragment)) {
                        informationFragment = new InformationFragment();
                    }
                    return informationFragment;
                case 2:
                    if (BaseUtils.isEmptyObj(messageFragment)) {
                        messageFragment = new MessageFragment();
                    }
                    return messageFragment;
                // Any position other than 0–2 maps to the mine page. With getCount fixed at 4,
                // that is only position 3.
                default:
                    if (BaseUtils.isEmptyObj(mineFragment)) {
                        mineFragment = new MineFragment();
                    }
                    return mineFragment;
            }
        }

        @Override
        public int getCount() {
            // The page count follows the tabs array, so it is 4. The enquiry tab is not in the
            // array: it opens an activity instead of a page.
            return tv_tabs.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page view belongs to a fragment when it is that fragment's root view.
            return view == ((Fragment) object).getView();
        }
    }

    private <T> void initTabs() {
        // The array order sets the page indexes: 0 store, 1 information, 2 message, 3 mine.
        // setTabSelect and onClick rely on these numbers.
        tv_tabs = new TextView[]{tvStore, tvInformation, tvMessage, tvMine};
        // A limit equal to the page count keeps all four pages created at once.
        vp_content.setOffscreenPageLimit(tv_tabs.length);
    }

    @Override
    protected void initListener() {
        tvStore.setOnClickListener(this);
        tvInformation.setOnClickListener(this);
        tvEnquiry.setOnClickListener(this);
        tvMessage.setOnClickListener(this);
        tvMine.setOnClickListener(this);
        vp_content.addOnPageChangeListener(new CustomPageChangeListener() {
            @Override
            public void onViewPageSelected(int position) {
                setTabAnim(position);
                last_index = position;
            }
        });

        if (ProductionControllerImp.getInstance().hasLogin()) {
            // The result comes back in callBackUnReadMsgCount and sets the message tab icon.
            getPresenter().getChatUnreadNum();
        }
    }


    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_store:
                setTabSelect(0);
                break;
            case R.id.tv_information:
                setTabSelect(1);
                break;
            case R.id.tv_enquiry:
                // Enquiry does not change page. A logged-in user goes through the permission check
                // with code 4 and, once it passes, opens the publish screen for a result. A
                // logged-out user is sent to login.
                if (ProductionControllerImp.getInstance().hasLogin()) {
                    CheckPermission.INSTANCE.checkPermission(this, 4, -1, "", new CheckPermissionCallback() {
                        @Override
                        public void invoke() {
                            goToForResult(PublishEnquiryActivity.class, publish_enquiry_success);
                        }
                    });
                } else {
                    ControllerFactory.getAppController().goLoginPage();
                }
                break;
            case R.id.tv_message:
                setTabSelect(2);
                break;
            case R.id.tv_mine:
                setTabSelect(3);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retryLogInHX(EventBusModel event) {

    }

    public void testLoginHxAccount() {
        // Nothing happens when no user is logged in.
        if (ProductionControllerImp.getInstance().hasLogin()) {
            UserSimpleB currentUser = ProductionControllerImp.getInstance().getCurrentUser();
            String hxAccount = currentUser.getHxUID();
            String hxPassword = currentUser.getHxPass();
            // If either credential is empty, the presenter fetches both, and the login continues
            // in getHxBSuccess.
            if (BaseUtils.isEmptyStr(hxAccount) || BaseUtils.isEmptyStr(hxPassword)) {
                //缺少环信账号或密码, 重新获取
                getPresenter().getHxAccountPassword();
            } else {
                //使用已有的环信账号登录
                loginHX(hxAccount, hxPassword);
            }
        }
    }

    private void loginHX(String name, String pwd) {
        // ChainEMLoginListener receives the outcome of the login.
        IMUtils.loginAccount(name, pwd, new ChainEMLoginListener());
    }



    /**
     * Request code 1001 ties the launch of the publish screen to the check in onActivityResult.
     */
    int publish_enquiry_success = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == publish_enquiry_success) {
            // After a successful publish, the enquiry list is opened.
            goTo(EnquiryListActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNoticeBg(EventBusModel event) {
        if (BaseUtils.isEmptyObj(event)) {
            return;
        }
        // Code 22 shows the red dot and code 21 clears it. Other codes, such as 17 posted by
        // sendMessageToOthers, reach this method but change nothing.
        switch (event.getCode()) {
            case 22:
                tvMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.select_message_red_point), null, null);
                break;
            case 21:
                tvMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.select_message), null, null);
                break;
        }
    }

    /**
     * Turns a chat message into a ChatB record. Types other than VOICE and IMAGE are handled as
     * text, with the body cast to EMTextMessageBody.
     */
    private void sendMessageToOthers(EMMessage messages) {
        ChatHistoryB.ChatB chatB = new ChatHistoryB.ChatB();
        chatB.setFromHxId(messages.getFrom());
        chatB.setToHxId(messages.getTo());
        chatB.setSend_time(String.valueOf(messages.getMsgTime()));
        switch (messages.getType()) {
            case VOICE:
                chatB.setMessageType("voice");
                EMVoiceMessageBody emVoiceMessageBody = (EMVoiceMessageBody) messages.getBody();
                chatB.setVoice_duration(emVoiceMessageBody.getLength());
                chatB.setContent(emVoiceMessageBody.getRemoteUrl());
                break;
            case IMAGE:
                chatB.setMessageType("img");
                EMImageMessageBody emImageMessageBody = (EMImageMessageBody) messages.getBody();
                chatB.setThumbnailUrl(emImageMessageBody.getThumbnailUrl());
                chatB.setRemoteUrl(emImageMessageBody.getRemoteUrl());
                chatB.setContent(emImageMessageBody.getRemoteUrl());
                break;
            default:
                chatB.setMessageType("text");
                EMTextMessageBody emTextMessageBody = (EMTextMessageBody) messages.getBody();
                chatB.setContent(emTextMessageBody.getMessage());
                break;
        }
        // The record's JSON is posted as a code 17 event. An empty serialization is posted as an
        // empty string.
        String gsonString = BaseUtils.getGsonString(chatB);
        EventBusModel eventBusModel = new EventBusModel(17);
        eventBusModel.setRecentMessage(BaseUtils.isEmptyStr(gsonString) ? "" : gsonString);
        EventBus.getDefault().post(eventBusModel);

        String isOpen = BaseSPManager.getInstance().getStringValue("is_message_open");
        // In the background, a system notification is shown only when is_message_open is unset or
        // "0". Any other value returns before the red dot is set. In the foreground, the message
        // is only logged.
        if (getController().isBackground()) {
            if(BaseUtils.isEmptyStr(isOpen) || BaseUtils.isEquals(isOpen,"0")){
                MLog.i("app\u5728\u540e\u53f0");
                NotificationModel notificationModel = new NotificationModel();
                notificationModel.setTitle("收到一条新消息");
                notificationModel.setContent(chatB.getTypeContent());
                notificationModel.setChat(true);
                notificationModel.setOtherHxId(messages.getFrom());
                NotificationUtils.getInstance().show(notificationModel);
            } else {
                return;
            }
        } else {
            MLog.i("app\u5728\u524d\u53f0");
        }
        // The red dot is reached in the foreground, or after the background notification has been
        // shown.
        tvMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.select_message_red_point), null, null);
    }

    @Override
    public void getHxBSuccess(HxB data) {
        // The credentials are ignored once the activity is destroyed, and also when either uid or
        // pass is empty.
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }
        if (BaseUtils.isEmptyObj(data)) {
            return;
        }

        if (BaseUtils.isEmptyStr(data.getUid()) || BaseUtils.isEmptyStr(data.getPass())) {
            return;
        }

        loginHX(data.getUid(), data.getPass());
    }

    @Override
    public void callBackUnReadMsgCount(int mUnreadMsgCount) {
        // Any count above zero shows the red dot. Zero or a negative count shows the plain icon.
        if (mUnreadMsgCount > 0) {
            tvMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.select_message_red_point), null, null);
        } else {
            tvMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.select_message), null, null);
        }
    }


    private void setTabSelect(int position) {
        // setTabAnim must run before last_index is overwritten, because it clears the previous
        // tab. Example: with last_index 0, selecting 2 clears tab 0, highlights tab 2 and stores
        // 2. The page listener may then repeat the same update.
        setTabAnim(position);
        vp_content.setCurrentItem(position);
        last_index = position;
    }

    private void setTabAnim(int position) {
        // A value of -1 means no tab has been highlighted yet, so on the first call there is
        // nothing to clear.
        if (last_index != -1) {
            tv_tabs[last_index].setSelected(false);
        }
        tv_tabs[position].setSelected(true);
    }


    @Override
    protected void onDestroy() {
        // These calls release what initView and onCreate registered, before the base class is torn
        // down.
        EventBus.getDefault().unregister(this);
        NetworkUtil.unRegisterObserver(this);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onNetDisConnected() {
        // Losing connectivity only shows a toast.
        showToast(getString(R.string.txt_network_disconnect));
    }

    @Override
    public void onNetConnected(NetworkType networkType) {

    }
}
