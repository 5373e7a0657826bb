/*
 * Shows another user's profile and lets the viewer accept or refuse that user's request, with the
 * user id and notice id taken from the CommonForm passed to the screen. getData asks the presenter
 * for the profile and the request state, and the presenter answers through the IOtherUserInfoView
 * callbacks. The agree and refuse buttons are shown only while the request is not done. After a
 * decision succeeds they are hidden and an EventBus event tells other screens which notice was
 * handled and how.
 */
package com.calrifen.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.IOtherUserInfoView;
import com.calrifen.mine.presenter.OtherUserInfoPresenter;
import com.calrifen.product.plant.bean.ApplyStateB;
import com.calrifen.product.plant.bean.UserSimpleB;

import org.greenrobot.eventbus.EventBus;

public class OtherUserInfoActivity extends BaseActivity implements View.OnClickListener, IOtherUserInfoView {

    private ImageView iv_avatar;
    private TextView tv_nick_name, tv_real_name, tv_sex, tv_refuse, tv_agree;
    private OtherUserInfoPresenter presenter;
    private String userId;
    private int noticeId;//前一个页面跳转携带参数


    @Override
    public OtherUserInfoPresenter getPresenter() {
        // Created lazily, so every caller shares one presenter bound to this view.
        if (BaseUtils.isEmptyObj(presenter))
            presenter = new OtherUserInfoPresenter(this);
        return presenter;
    }

    @Override
    protected void initTop() {
        setLeftPic(R.drawable.icon_back_black, new BackClickListener(this));
        setTitle(getString(R.string.txt_person_information));
    }

    @Override
    protected void initFormData() {
        CommonForm commonForm = (CommonForm) getParam();
        // Without a form or a non-empty user id there is nothing to load, so the screen closes at
        // once.
        if (BaseUtils.isEmptyObj(commonForm) || BaseUtils.isEmptyStr(commonForm.getUserId())) {
            finish();
            return;
        }
        userId = commonForm.getUserId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_user_info;
    }

    @Override
    protected void initView() {
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_real_name = findViewById(R.id.tv_real_name);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        tv_sex = findViewById(R.id.tv_sex);
        tv_refuse = findViewById(R.id.tv_refuse);
        tv_agree = findViewById(R.id.tv_agree);
        CommonForm commonForm = (CommonForm) getParam();
        // The notice id is only read here and is sent back with the decision event.
        noticeId = commonForm.getNoticeId();
    }

    @Override
    protected void initListener() {
        tv_refuse.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // The two requests are independent; each result arrives through its own callback.
        getPresenter().getOtherUserInfo(userId);
        getPresenter().getApplyState(userId);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Both buttons send the same request, differing only in the agree flag.
        switch (v.getId()) {
            case R.id.tv_agree:
                getPresenter().applyCompanyResultByManager(userId, true);
                break;
            case R.id.tv_refuse:
                getPresenter().applyCompanyResultByManager(userId, false);
                break;
            default:
                break;
        }
    }


    @Override
    public void getUserInfoSuccess(UserSimpleB data) {
        // Async results may arrive after the activity is gone or with no data; both cases are
        // ignored so no view is touched.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(data))
            return;
        tv_nick_name.setText(data.getNickName());
        tv_real_name.setText(data.getRealName());
        tv_sex.setText(data.getSexContent());
        GlideUtils.showImageView(this,data.getHeadImgUrl(),R.drawable.img_unlogin_avatar,iv_avatar);
    }

    @Override
    public void applyResultSuccess(boolean agree) {
        // Hiding both buttons stops a second decision on the same request.
        hideView(tv_agree);
        hideView(tv_refuse);
        EventBusModel model = new EventBusModel();
        // Listeners tell this event apart by code 18, and use the notice id to find the entry and
        // the flag to know the outcome.
        model.setCode(18);
        model.setNoticeId(noticeId);
        model.setAgree(agree);
        EventBus.getDefault().post(model);
    }

    @Override
    public void getApplyStateSuccess(ApplyStateB data) {
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(data))
            return;
        // The buttons stay in their layout state when the request is already done.
        if (!data.isDone()) {
            showView(tv_refuse);
            showView(tv_agree);
        }
    }
}
