/*
 * Abstract base fragment that inflates its layout once, caches it in root, and runs initBundle,
 * initTop, getPresenter, initView, initListener and getData in that order only on that first
 * creation. Later onCreateView calls return the same cached tree, and onDestroyView detaches it so
 * it can be reattached. The rest are helpers for subclasses: toasts guarded on the host activity,
 * a single loading dialog driven by the request start/fail/finish calls, and navigation through
 * the app controller or startActivityForResult with a "param" extra. Title-bar views are looked up
 * lazily from root and cached in fields for reuse.
 */
package com.obnolia.common.base.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntegerRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obnolia.common.R;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.iview.IActivityResult;
import com.obnolia.common.base.model.Form;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.dialog.LoadingDialog;
import com.obnolia.common.toast.CustomToast;
import com.obnolia.common.utils.BaseUtils;

/**
 * core fragment
 */
public abstract class CoreFragment extends Fragment {

    /**
     * Fixed value of 200 for permission requests; it is an instance field, not static, so it is
     * read through a fragment instance.
     */
    public final int PERMS_REQUEST_CODE = 200;

    /**
     * 在getPresenter方法中初始化
     */
    protected Presenter presenter;

    /**
     * Only stored by setActivityResult and returned by getActivityResult; nothing in this class
     * invokes it.
     */
    protected IActivityResult activityResult = null;
    /**
     * 本页面的总view
     */
    protected View root;
    /**
     * Title bar container from R.id.layout_title, looked up on the first background change and
     * reused afterwards.
     */
    protected View viewTitle = null;
    /**
     * The title-bar widgets below stay null until a load method or setTitle finds them; if the
     * layout lacks those ids they remain null and most title setters quietly do nothing.
     */
    protected TextView btnLeft = null;
    protected TextView btnRight = null;
    protected ImageView ivLeft = null;
    protected ImageView ivRight = null;
    protected View viewLeft = null;
    protected View viewRight = null;
    protected TextView txtTitle = null;
    /**
     * Typed as BaseActivity's callback interface, not the nested interface of the same name
     * declared at the end of this class; it is only stored here.
     */
    protected BaseActivity.onRequestPermissionsResult onRequestPermissionInterface;
    private String TAG = "zsts_industry_chain";
    /**
     * Created in onCreateView, recreated on demand by the progress methods if null, dismissed in
     * onDestroyView and cleared in onDestroy.
     */
    private LoadingDialog loadingDialog;

    /**
     * Returns layout R.layout.xx <br>
     *
     * @return R.layout.xx
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initListener();

    protected abstract void initView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs every time the fragment's activity is created, including after a view rebuild,
        // whereas the init chain in onCreateView runs only once per fragment instance.
        afterCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation and the init chain happen only while root is empty, so returning from the back
        // stack reuses the same views and keeps their state, listeners and loaded data.
        if (BaseUtils.isEmptyObj(root)) {
            // Assumes a non-null container, because its context is read directly; attachToRoot is
            // false since the fragment manager adds the returned view itself.
            View view = LayoutInflater.from(container.getContext()).inflate(getLayoutId(), container, false);
            // Root must be stored before the init steps, because the findViewById helper and every
            // title lookup search inside root.
            setRootView(view);

            loadingDialog = new LoadingDialog(getContext());

            // Bundle values are read first so that initTop, initView and getData can use them.
            initBundle();//初始化intent中bundle数据

            initTop();//初始化页面头部

            // The return value is ignored, so an override must assign the presenter field itself,
            // directly or through setPresenter, before initView uses it.
            getPresenter();//初始化presenter

            initView();//初始化布局

            initListener();//初始化布局监听

            // Remote loading starts last, once views and listeners exist to receive the results.
            getData();//初始化远程数据
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed but kept, so a rebuilt view can show it again; the reference is
        // only cleared in onDestroy.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        super.onDestroyView();
        // The cached root stays attached to the old container after the view is destroyed.
        // Detaching it lets onCreateView hand the same root to a new container, because a view
        // that still has a parent cannot be added somewhere else. Newer fragment versions detach the view themselves
        // before this runs.
        if (root != null && root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /**
     * 获取远程数据
     */
    protected void getData() {

    }

    /**
     * 初始化页面头部 子类中实现当前页头部
     */
    protected void initTop() {
    }

    /**
     * 获取view获取参数intent中的bundle参数值<br>
     * 访问view时,需要bundle参数时调用.
     */
    protected void initBundle() {

    }

    /**
     * View创建前调用
     * @param savedInstanceState
     */
    protected void beforeCreate(Bundle savedInstanceState) {

    }

    /**
     * view创建后调用
     * @param savedInstanceState
     */
    protected void afterCreate(Bundle savedInstanceState) {

    }

    public void setOnRequestPermissionInterface(BaseActivity.onRequestPermissionsResult onRequestPermissionInterface) {
        this.onRequestPermissionInterface = onRequestPermissionInterface;
    }

    /**
     * Returns this fragment's appropriate presenter inheriting the {@link
     * com.obnolia.common.base.presenter.Presenter} interface <br>
     *
     * @return an implementation of Presenter
     */
    protected Presenter getPresenter() {
        // The default just returns the field, which stays null unless a subclass or setPresenter
        // fills it.
        return presenter;
    }

    /**
     * Sets the root view for this fragment <br>
     *
     * @param root the fragment's root view where UI elements are controlled
     *             and managed
     */
    protected void setRootView(View root) {
        this.root = root;
    }

    /**
     * 打开网络设置界面
     */
    protected void openNetSetting() {
        Intent intent;
        // Above API level 10 the public wireless settings action is used; older releases get an
        // explicit component in the settings app opened with the VIEW action.
        if (Build.VERSION.SDK_INT > 10) {
            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            intent.setComponent(componentName);
            intent.setAction("android.intent.action.VIEW");
        }
        // startActivity throws ActivityNotFoundException if no activity handles the intent.
        startActivity(intent);
    }

    /**
     * 显示中间位置的Toast
     *
     * @param msgResId
     */
    public void showToast(int msgResId) {
        // Every toast helper returns early when BaseUtils.activityIsDestory reports the host
        // activity gone, so resources and context are not touched on a dead screen.
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        // Resource ids are positive, so 0 or a negative id is dropped without a toast.
        if (msgResId > 0) {
            String txt = getResources().getString(msgResId);
            showToast(txt);
        }
    }

    /**
     * 显示中间位置的Toast
     *
     * @param text
     */
    public void showToast(String text) {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        if (!BaseUtils.isEmptyStr(text)) {
            // Delegates with -1 for both colours, the same pair the bottom and top variants pass;
            // how CustomToast reads them is decided there.
            showToast(text,-1,-1);
        }
    }

    /**
     * 显示中间位置带背景的Toast
     *
     * @param text
     */
    protected void showToast(String text, int bgColor, int txtColor) {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        if (!BaseUtils.isEmptyStr(text)) {
            // The centre, bottom and top variants share the toast_msg layout and its text view;
            // only the Gravity passed differs.
            CustomToast.Instance().showToastCustom(getContext(), text,R.layout.toast_msg, R.id.txt_toast_message,Gravity.CENTER, bgColor,txtColor);
        }
    }

    protected void showToastBottom(String text) {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        if (!BaseUtils.isEmptyStr(text)) {
            showToastBottom(text, -1, -1);
        }
    }

    protected void showToastBottom(String text, int bgColor, int txtColor) {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }

        if (!BaseUtils.isEmptyStr(text)) {
            CustomToast.Instance().showToastCustom(getContext(), text,R.layout.toast_msg, R.id.txt_toast_message,Gravity.BOTTOM, bgColor,txtColor);
        }
    }

    protected void showToastTop(String text) {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        if (!BaseUtils.isEmptyStr(text)) {
            showToastTop(text,-1,-1);
        }
    }

    protected void showToastTop(String text, int bgColor, int txtColor) {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        if (!BaseUtils.isEmptyStr(text)) {
            CustomToast.Instance().showToastCustom(getContext(), text,R.layout.toast_msg, R.id.txt_toast_message,Gravity.TOP, bgColor,txtColor);
        }
    }

    protected void cancelToast(){
        // Cancels through the same CustomToast.Instance() used to show toasts.
        CustomToast.Instance().cancel();
    }

    @Override
    public void onDestroy() {
        // Teardown order: cancel any toast, dismiss the dialog while the reference still exists,
        // then drop the reference so showProgress builds a fresh one if needed.
        cancelToast();
        hideProgress();
        loadingDialog = null;
        super.onDestroy();
    }

    /**
     * 显示请求的滚动条
     */
    protected void showProgress() {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }

        // Rebuilds the dialog when onDestroy has cleared it or it was never created.
        if (BaseUtils.isEmptyObj(loadingDialog)) {
            loadingDialog = new LoadingDialog(getContext());
        }
        // The isShowing check keeps overlapping requests from calling show twice on the same
        // dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 显示请求的滚动条
     */
    protected void showProgress(String content) {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        if (BaseUtils.isEmptyObj(loadingDialog)) {
            loadingDialog = new LoadingDialog(getContext());
        }
        // Unlike showProgress(), this has no isShowing check; repeated calls rely on
        // LoadingDialog.showDialog to handle an already visible dialog.
        loadingDialog.showDialog(content);
    }

    /**
     * 隐藏请求的滚动条
     */
    protected void hideProgress() {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        if (BaseUtils.isEmptyObj(loadingDialog)) {
            return;
        }
        loadingDialog.dismiss();
    }

    /**
     * 开始网络请求
     */
    public void startRequestData() {
        if (BaseUtils.activityIsDestory(getActivity()))
            return;
        // Start, fail and finish form one request cycle: start shows the dialog, and either fail
        // or finish hides it.
        showProgress();
    }

    /**
     * 获取数据失败
     */
    public void requestDataFail(String message) {
        if (BaseUtils.activityIsDestory(getActivity()))
            return;
        hideProgress();
        // A null or empty message falls back to R.string.txt_error_request_fail; for example,
        // requestDataFail(null) shows that string, while requestDataFail("timeout") shows
        // "timeout" as is.
        if (TextUtils.isEmpty(message)) {
            showToast(R.string.txt_error_request_fail);
        } else {
            showToast(message);
        }
    }

    /**
     * 获取数据完成(无数据或成功获取数据)
     */
    public void requestDataFinish() {
        if (BaseUtils.activityIsDestory(getActivity()))
            return;
        hideProgress();
    }


    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 跳转到指定类 通过AppController
     *
     * @param next
     */
    public void goTo(Class<? extends Activity> next) {
        // All goTo overloads end in goTo(next, params, intentFlag); for example, goTo(Foo.class)
        // becomes goTo(Foo.class, null, -1) and then the controller call with false and -1.
        goTo(next, null);
    }

    /**
     * 跳转到指定类 通过AppController
     *
     * @param next
     */
    public void goTo(Class<? extends Activity> next, int intentFlag) {
        goTo(next, null, intentFlag);
    }

    /**
     * 跳转到指定类 通过AppController
     *
     * @param next
     * @param params
     */
    public void goTo(Class<? extends Activity> next, Form params) {
        goTo(next, params, -1);
    }

    public void goTo(Class<? extends Activity> next, Form params, int intentFlag) {
        // getActivity() is passed as is, so a call after detach hands the controller a null
        // activity.
        ControllerFactory.getAppController().goTo(getActivity(), next, params, false, intentFlag);
    }

    /**
     * 跳转到指定acticity 带返回数据
     *
     * @param next        下一个页面
     * @param params      参数
     * @param requestCode 请求码
     */
    public void goToForResult(Class<? extends Activity> next, Form params, int requestCode) {
        // The Form is stored as a Serializable under key "param"; since the request starts from
        // this fragment, the result comes back to this fragment's onActivityResult with
        // requestCode.
        Intent intent = new Intent();
        if (params != null) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("param", params);
            intent.putExtras(mBundle);
        }
        intent.setClass(getContext(), next);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到指定acticity 带返回数据
     *
     * @param next
     * @param requestCode
     */
    public void goToForResult(Class<? extends Activity> next, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getContext(), next);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到指定acticity 带返回数据
     *
     * @param next
     * @param params
     * @param requestCode
     */
    public void goToForResult(Class<? extends Activity> next, String params, int requestCode) {
        Intent intent = new Intent();
        // Null and empty strings add no extra, so the target sees no "param" at all; it uses the
        // same key as the Form overload, so the receiver must know which type to expect.
        if (params != null && !params.equals("")) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("param", params);
            intent.putExtras(mBundle);
        }
        intent.setClass(getContext(), next);
        startActivityForResult(intent, requestCode);
    }


    protected <T extends View> T findViewById(int resId) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment; root must already be set, or this throws NullPointerException.
        return (T) root.findViewById(resId);
    }

    public IActivityResult getActivityResult() {
        return activityResult;
    }

    public void setActivityResult(IActivityResult activityResult) {
        this.activityResult = activityResult;
    }

    /**
     * 显示隐藏View VISIBLE
     *
     * @param view
     */
    protected void showView(View view) {
        // Null views are ignored, so callers may pass optional views straight from a lookup.
        if (BaseUtils.isEmptyObj(view)) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏View GONE
     *
     * @param view
     */
    protected void hideView(View view) {
        if (BaseUtils.isEmptyObj(view)) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * 透明View INVISIBLE
     *
     * @param view
     */
    protected void transparentView(View view) {
        if (BaseUtils.isEmptyObj(view)) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置顶部栏填充色
     *
     * @param color
     */
    protected void setTitleBackgroundColor(int color) {
        // If the layout has no layout_title, the lookup is repeated on each call and the colour is
        // never applied.
        if (viewTitle == null) {
            viewTitle = findViewById(R.id.layout_title);
        }
        if (viewTitle != null) {
            viewTitle.setBackgroundColor(color);
        }
    }

    protected void setTitleBackgroundResource(int resourceId) {
        if (viewTitle == null) {
            viewTitle = findViewById(R.id.layout_title);
        }
        if (viewTitle != null) {
            viewTitle.setBackgroundResource(resourceId);
        }

    }

    /**
     * 字体加粗
     *
     * @param textSizeSP
     * @param bold
     */
    protected void setTitleTextSize(float textSizeSP, boolean bold) {
        // Does no lookup, so it takes effect only after setTitle has cached txtTitle;
        // setTextSize(float) takes sp units.
        if (txtTitle != null) {
            txtTitle.setTextSize(textSizeSP);
            TextPaint tp = txtTitle.getPaint();
            tp.setFakeBoldText(bold);
        }
    }

    /**
     * 设置顶部抬头
     *
     * @param resId
     */
    public void setTitle(int resId) {
        if (txtTitle == null) {
            // Cached after the first hit, so both setTitle overloads share the same TextView.
            txtTitle = (TextView) findViewById(R.id.txt_top_center);
        }
        if (txtTitle != null) {
            txtTitle.setText(resId);
        }

    }

    /**
     * 设置顶部抬头
     *
     * @param resId
     */
    public void setTitle(String resId) {
        if (txtTitle == null) {
            txtTitle = (TextView) findViewById(R.id.txt_top_center);
        }
        if (txtTitle != null) {
            txtTitle.setText(resId);
        }

    }

    /**
     * 顶部栏X关闭
     */
    protected void showLeftClose(View.OnClickListener leftListener) {
        setLeftPic(R.drawable.close_icon_white, leftListener);
    }

    /**
     * 顶部栏返回按钮
     */
    protected void showLeftBack(View.OnClickListener leftListener) {
        setLeftPic(R.drawable.icon_title_back, leftListener);
    }

    /**
     * 设置左侧图片
     *
     * @param drawableID   图片id
     * @param leftListener 点击监听
     */
    protected void setLeftPic(int drawableID, View.OnClickListener leftListener) {
        // The listener goes on both the icon and the surrounding view_top_left container, so the
        // whole container is tappable; a layout with iv_top_left must also contain view_top_left
        // when a listener is given.
        loadLeftImageView();
        if (ivLeft != null) {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageResource(drawableID);
            // 顶部左按钮
            if (leftListener != null) {
                ivLeft.setOnClickListener(leftListener);
                viewLeft.setOnClickListener(leftListener);
            }
        }
    }

    /**
     * 设置左侧文字按钮
     *
     * @param textID
     */
    protected void setLeftText(int textID) {
        setLeftText(getResString(textID));
    }

    /**
     * 设置左侧文字按钮
     *
     * @param text
     */
    protected void setLeftText(String text) {
        // A null listener attaches nothing, so any listener set earlier stays on the button.
        setLeftText(text, null);
    }

    /**
     * 设置左侧文字按钮
     *
     * @param textID
     * @param leftListener
     */
    protected void setLeftText(int textID, View.OnClickListener leftListener) {
        setLeftText(getResString(textID), leftListener);
    }

    /**
     * 设置左侧文字按钮
     *
     * @param text
     * @param leftListener
     */
    protected void setLeftText(String text, View.OnClickListener leftListener) {
        // loadLeftButton caches on first success, so later calls reuse the same button.
        loadLeftButton();
        if (btnLeft != null) {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(text);
            // 顶部左按钮
            if (leftListener != null) {
                btnLeft.setOnClickListener(leftListener);
                viewLeft.setOnClickListener(leftListener);
            }
        }
    }

    /**
     * 设置右方文字按钮
     *
     * @param textID
     */
    protected void setRightText(int textID) {
        setRightText(getResString(textID));
    }

    /**
     * 设置右方文字按钮
     *
     * @param text
     */
    protected void setRightText(String text) {
        setRightText(text, null);
    }

    /**
     * 设置右方文字按钮
     *
     * @param textID
     * @param rightListener
     */
    protected void setRightText(int textID, View.OnClickListener rightListener) {
        setRightText(getResString(textID), rightListener);
    }

    /**
     * 设置右方文字按钮
     */
    protected void setRightText(int textID, int colorResId, int TextSizeDpi, View.OnClickListener rightListener) {
        // Needs btn_top_right in the layout, because btnRight is used directly; colorResId is a
        // colour resource id, and the size is in dp, unlike setRightTextColor, which uses sp.
        setRightText(getResString(textID), rightListener);
        btnRight.setTextColor(getResources().getColor(colorResId));
        btnRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeDpi);
        final TextPaint tp = btnRight.getPaint();
        tp.setFakeBoldText(false);
    }

    /**
     * 设置右方文字按钮
     *
     * @param text
     * @param rightListener
     */
    protected void setRightText(String text, View.OnClickListener rightListener) {
        // The right-side loaders look up their views on every call, unlike the left-side ones,
        // which stop once cached.
        loadRightButton();
        if (btnRight != null) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(text);
            // 顶部右按钮
            if (rightListener != null) {
                btnRight.setOnClickListener(rightListener);
                viewRight.setOnClickListener(rightListener);
            }
        }
    }

    /**
     * 设置右侧按钮TextView的文字大小和颜色
     *
     * @param color
     * @param size
     */
    protected void setRightTextColor(int color, float size) {
        // Assumes the right button was already loaded by a setRightText call; otherwise btnRight
        // is null.
        btnRight.setTextColor(color);
        btnRight.setTextSize(size);
        final TextPaint tp = btnRight.getPaint();
        tp.setFakeBoldText(false);
    }

    /**
     * 右上角刷新按钮
     *
     * @param rightListener
     */
    protected void showRightRefresh(View.OnClickListener rightListener) {
        setRightPic(R.drawable.refresh, rightListener);
    }

    /**
     * 设置右侧图片
     *
     * @param drawableID    图片id
     * @param rightListener 点击监听
     */
    protected void setRightPic(int drawableID, View.OnClickListener rightListener) {
        loadRightImageView();
        if (ivRight != null) {
            ivRight.setVisibility(View.VISIBLE);
            // The icon is set as a background, so it stretches to the view bounds, while
            // setLeftPic sets an image source.
            ivRight.setBackgroundResource(drawableID);
            // 顶部右按钮
            if (rightListener != null) {
                ivRight.setOnClickListener(rightListener);
                viewRight.setOnClickListener(rightListener);
            }
        }
    }

    /**
     * 顶部栏隐藏右按钮
     */
    protected void hiddenRight() {
        // Only the text button is hidden, not the image view; this does nothing if the button was
        // never loaded.
        if (btnRight != null) {
            btnRight.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部栏隐藏左按钮
     */
    protected void hiddenLeft() {
        if (btnLeft != null) {
            btnLeft.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左边背景图片
     *
     * @param redId
     */
    public void setLeftBackgroudResourceId(int redId) {
        // Acts only once the left button has been loaded by a setLeftText call.
        if (btnLeft != null) {
            btnLeft.setBackgroundResource(redId);
        }
    }

    public Drawable getLeftBackgroudDrawable() {
        if (btnLeft != null) {
            return btnLeft.getBackground();
        }
        return null;
    }

    /**
     * 右侧标题背景
     *
     * @param redId
     */
    public void setRightBackgroudResourceId(int redId) {
        if (btnRight != null) {
            btnRight.setBackgroundResource(redId);
        }
    }

    public Drawable getRightBackgroudDrawable() {
        if (btnRight != null) {
            return btnRight.getBackground();
        }
        return null;
    }

    /**
     * 设置中间标题背景
     *
     * @param redId
     */
    public void setTitleBackgroudResourceId(int redId) {
        // txtTitle is filled only by setTitle, so this needs an earlier setTitle call.
        if (txtTitle != null) {
            txtTitle.setBackgroundResource(redId);
        }
    }

    /**
     * viewLeft is shared with loadLeftImageView; both look up the same view_top_left, so whichever
     * runs first fills it.
     */
    protected void loadLeftButton() {
        if (btnLeft == null) {
            View v = findViewById(R.id.btn_top_left);
            if (v != null) {
                btnLeft = (TextView) v;
                viewLeft = findViewById(R.id.view_top_left);
            }
        }
    }

    protected void loadRightButton() {
        View v = findViewById(R.id.btn_top_right);
        if (v != null) {
            btnRight = (TextView) v;
            viewRight = findViewById(R.id.view_top_right);
        }
    }

    protected void loadLeftImageView() {
        if (ivLeft == null) {
            View v = findViewById(R.id.iv_top_left);
            if (v != null) {
                ivLeft = (ImageView) v;
                viewLeft = findViewById(R.id.view_top_left);
            }
        }
    }

    /**
     * Reassigns ivRight and viewRight on each call.
     */
    protected void loadRightImageView() {
        View v = findViewById(R.id.iv_top_right);
        if (v != null) {
            ivRight = (ImageView) v;
            viewRight = findViewById(R.id.view_top_right);
        }
    }

    public Drawable getTitleBackgroudDrawable() {
        if (txtTitle != null) {
            return txtTitle.getBackground();
        }
        return null;
    }


    public String getResString(int resId) {
        // Fragment.getString throws IllegalStateException when the fragment is not attached.
        return getString(resId);
    }

    public int getResColor(@IntegerRes int colorId) {
        // Resolves a colour resource through the single-argument Resources.getColor, without a
        // theme.
        return getResources().getColor(colorId);
    }


    /**
     * 存储权限结果回调
     */
    public interface onRequestPermissionsResult {
        /**
         * Storage permission granted; nothing in this class calls it.
         */
        void storageAccepted();

        /**
         * Storage permission refused; like storageAccepted, it is left for implementers and
         * callers outside this class.
         */
        void storageRefuse();
    }


}
