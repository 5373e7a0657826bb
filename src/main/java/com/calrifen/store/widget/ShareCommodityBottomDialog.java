/*
 * A bottom sheet that offers share targets for a product link. The sharingPlatform code picks
 * which rows are visible. Each tap either hands the link to the share utility with a platform key,
 * opens an SMS, copies the link to the clipboard or goes to email, and most paths then close the
 * sheet. An optional shareText, set before tapping, replaces the default message used for SMS and
 * share.
 */
package com.calrifen.store.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.dialog.CustomBottomDialog;
import com.obnolia.common.umeng.UMShareUtil;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.store.R;

//商品 底部分享弹窗
public class ShareCommodityBottomDialog extends CustomBottomDialog implements View.OnClickListener {
    private LinearLayout ll_share_shop; //分享
    private LinearLayout ll_wechat_moments; //微信朋友圈
    private LinearLayout ll_short_message; //短信
    private LinearLayout ll_replication_link; //复制链接
    private LinearLayout ll_qq_share; //qq分享
    private LinearLayout ll_email_share; //邮箱分享
    private TextView tv_cancel; //取消

    private Activity activity;
    private String shareUrl; //分享的链接
    /**
     * Only codes 0 and 1 change visibility; any other code leaves the rows as the layout defines
     * them.
     */
    private int sharingPlatform; //分享平台： 0-微信、朋友圈、短信、复制链接，1-微信、QQ、复制链接
    private String shopName; //店铺名
    private String imgUrl; //图片Url
    /**
     * Optional; when it is empty, SMS and share use a fixed default message instead.
     */
    private String shareText; //需要发送的信息

    /**
     * onAfterSend is called after an SMS is sent; a null listener is allowed.
     */
    private onSmsPermissionListener listener;

    public ShareCommodityBottomDialog(@NonNull Activity activity, String shareUrl, String shopName, String imgUrl, int sharingPlatform, onSmsPermissionListener listener) {
        super(activity);
        this.activity = activity;
        this.shopName = shopName;
        this.imgUrl = imgUrl;
        this.listener = listener;
        this.shareUrl = shareUrl;
        this.sharingPlatform = sharingPlatform;
        // Visibility is applied once at construction, and sharingPlatform is never reassigned
        // afterwards.
        initSharePlatform();
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.linear_share;
    }

    @Override
    protected void initView() {
        ll_share_shop = findViewById(R.id.ll_share_shop);
        ll_wechat_moments = findViewById(R.id.ll_wechat_moments);
        ll_short_message = findViewById(R.id.ll_short_message);
        ll_replication_link = findViewById(R.id.ll_replication_link);
        ll_qq_share = findViewById(R.id.ll_qq_share);
        ll_email_share = findViewById(R.id.ll_email_share);
        tv_cancel = findViewById(R.id.tv_cancel);

        initListener();
    }

    private void initSharePlatform() { //初始化分享平台
        switch (sharingPlatform) {
            case 0:
                ll_share_shop.setVisibility(View.VISIBLE);
                ll_wechat_moments.setVisibility(View.VISIBLE);
                ll_short_message.setVisibility(View.VISIBLE);
                ll_replication_link.setVisibility(View.VISIBLE);
                ll_qq_share.setVisibility(View.GONE);
                ll_email_share.setVisibility(View.GONE);
                break;
            case 1:
                ll_share_shop.setVisibility(View.VISIBLE);
                ll_wechat_moments.setVisibility(View.GONE);
                ll_short_message.setVisibility(View.GONE);
                ll_replication_link.setVisibility(View.VISIBLE);
                ll_qq_share.setVisibility(View.VISIBLE);
                ll_email_share.setVisibility(View.GONE);
                break;
        }
    }

    private void initListener() {
        ll_share_shop.setOnClickListener(this);
        ll_wechat_moments.setOnClickListener(this);
        ll_short_message.setOnClickListener(this);
        ll_replication_link.setOnClickListener(this);
        ll_qq_share.setOnClickListener(this);
        ll_email_share.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_share_shop) { //分享给朋友
            share("WX");
        } else if (id == R.id.ll_wechat_moments) { //微信朋友圈
            share("WXCircle");
        } else if (id == R.id.ll_short_message) { //短信
            // SMS checks the activity here, while share and copy check it inside their own
            // methods.
            if (BaseUtils.activityIsDestory(activity)) return;
            sendSMS();
        } else if (id == R.id.ll_replication_link) { //复制链接
            setCopy();
        } else if (id == R.id.ll_qq_share) { //qq分享
            share("QQ");
        } else if (id == R.id.ll_email_share) { //邮件分享
            // Email receives only the link, not shareText.
            ControllerFactory.getAppController().goToEmail(shareUrl);
        } else if (id == R.id.tv_cancel) { //取消
            dismiss();
        }
    }

    public void sendSMS() {
        // The message is either the default text or shareText, with the link appended directly and
        // no separator. For example, shareText "Hi " and link U give "Hi U".
        String url = BaseUtils.isEmptyStr(shareText) ? "我在产业链发现了一个不错的商品，快来看看吧" + shareUrl : shareText+shareUrl;
        BaseUtils.sendSMS(url, activity);
        dismiss();
        // onAfterSend runs after the sheet has been dismissed.
        if (listener != null) listener.onAfterSend();
    }

    /** 复制链接 **/
    private void setCopy() {
        if (BaseUtils.activityIsDestory(activity)) return;
        // An empty link shows a toast instead of copying, and the sheet closes either way.
        if (!BaseUtils.isEmptyStr(shareUrl)) {
            String url = shareUrl;
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", url);
            cm.setPrimaryClip(mClipData);
            // The toast goes through the current activity from RuntimeData, not through the stored
            // activity.
            RuntimeData.getInstance().getCurrentActivity().showToast("复制成功");
        } else {
            RuntimeData.getInstance().getCurrentActivity().showToast("没有连接，不能复制");
        }
        dismiss();
    }

    /** 分享  platformName 平台：WX-微信, WXCircle-微信朋友圈, QQ **/
    private void share(String platformName) {
        if (BaseUtils.activityIsDestory(activity)) return;
        String productName = shopName;
        // The share text falls back to the default message, and the shop name is passed as
        // productName.
        String sharingFriendText = BaseUtils.isEmptyStr(shareText) ? "我在产业链发现了一个不错的商品，快来看看吧" : shareText;
        // Without an image URL nothing is shared and the sheet stays open.
        if (!BaseUtils.isEmptyStr(imgUrl)) {
            UMShareUtil.getInstance().openShare(activity, shareUrl, productName, imgUrl, sharingFriendText, platformName);
            dismiss();
        }
    }

    public interface onSmsPermissionListener {
        boolean onBeforeSend();
        void onAfterSend(); //在发送短信后调用
    }

}
