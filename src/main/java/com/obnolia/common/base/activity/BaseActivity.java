/*
 * Abstract activity base that fixes the creation sequence for every screen and bundles shared
 * helpers for the title bar, navigation, permissions, toasts and a loading dialog. onCreate
 * registers the activity with RuntimeData, applies status bar styling, pins the font scale and
 * inflates getLayoutId(). It then calls the subclass hooks initFormData, initTop, initView,
 * initListener, getData and afterCreate in that order. Title bar views are found lazily by fixed
 * ids from the subclass layout and cached in the protected fields, so the null-checked helpers
 * skip work when the layout lacks those ids. Activity results fan out to a registered
 * IActivityResult, the Presenter and the share API, while startRequestData, requestDataFail and
 * requestDataFinish drive the shared LoadingDialog.
 */
package com.obnolia.common.base.activity;

import analysis.UmengUtils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.umeng.socialize.UMShareAPI;
import com.obnolia.common.R;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.base.controller.IAppController;
import com.obnolia.common.base.iview.IActivityResult;
import com.obnolia.common.base.model.Form;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.dialog.LoadingDialog;
import com.obnolia.common.toast.CustomToast;
import com.obnolia.common.utils.BaseUtils;

import spa.lyh.cn.statusbarlightmode.ImmersionConfiguration;
import spa.lyh.cn.statusbarlightmode.ImmersionMode;

public abstract class BaseActivity extends AppCompatActivity {
	// base bar 默认样式
	protected View viewTitle = null;
	protected TextView btnLeft = null;
	protected TextView btnRight = null;
	protected ImageView ivLeft = null;
	protected ImageView ivRight = null;
	/**
	 * Clickable containers around the left and right icon or text; the set helpers attach the same
	 * listener here as on the inner view, so the whole area responds to taps.
	 */
	protected View viewLeft = null;
	protected View viewRight = null;
	protected TextView txtTitle = null;
	/**
	 * Replaced with the runtime class name at the start of onCreate, so this literal only holds
	 * before that.
	 */
	private String TAG = "zsts_industry_chain";
	private IActivityResult activityResult = null;
	private Presenter presenter;
	// 权限监听回调
	protected onRequestPermissionsResult onRequestPermissionInterface;
	public final int PERMS_REQUEST_CODE = 200;
	/**
	 * Set from outside through tokenIsFaild(boolean); the next onResume shows the controller's
	 * expired-token dialog once and then clears the flag.
	 */
	private boolean tokenIsFaild;
	/**
	 * Built in onCreate, recreated on demand by showProgress and released in onDestroy after being
	 * dismissed.
	 */
	private LoadingDialog loadingDialog;

	protected abstract void initView();

	protected abstract int getLayoutId();

	protected abstract void initListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		TAG = getClass().getName();
		// Window features have to be requested before setContentView, so this comes ahead of the
		// layout inflation further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs before super.onCreate, so an override executes before fragment state is restored
		// and before any view exists; it must not touch views.
		beforeCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
		UmengUtils.getInstance().pushStart(this);
		// The activity is added to RuntimeData here and removed again in onDestroy.
		RuntimeData.getInstance().addActivity(this);
		RuntimeData.getInstance().setCurrentActivity(this);

		// Overridable hook defined below; the default locks the screen to portrait.
		setRequestedOrientation();
		ImmersionMode.getInstance().execImmersionMode(this);//设置状态栏字体颜色

		// Any font scale other than 1.0 is replaced by a fresh default Configuration before the
		// layout is inflated, so the system font-size setting never enlarges text here.
		// setToDefaults resets every field, not only fontScale.
		Resources res = super.getResources();
		Configuration config = res.getConfiguration();
		if (config != null && config.fontScale != 1f) {//non-default font size
			config = new Configuration();
			config.setToDefaults();
			//非默认字体大小不进行字体的放大
			res.updateConfiguration(config, res.getDisplayMetrics());
		}
		setContentView(getLayoutId());

		// Shared dialog used by the progress helpers and the request lifecycle methods near the
		// end of the class.
		loadingDialog=new LoadingDialog(BaseActivity.this);
		// The base version only returns the field and the result is discarded, so this line
		// matters only when a subclass overrides getPresenter.
		getPresenter();
		// Hook order matters: form data is ready before the title and views are built, listeners
		// are attached once views exist, and getData runs after listeners are in place.
		initFormData();
		initTop();
		initView();
		initListener();
		getData();
		afterCreate(savedInstanceState);
	}
	/**
	 * 让状态栏变为透明
	 * */
	public void makeStatusBarTransparent(Activity activity) {
		// Below KitKat (API 19) nothing is changed and no permissions are requested.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			// 4.4以下不支持
			return;
		}
		// 获得窗口
		final Window window = activity.getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// 5.0以上直接覆盖4.4配置
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Existing visibility flags are kept and only LAYOUT_STABLE and LAYOUT_FULLSCREEN are
			// added, so content is laid out under the now transparent status bar.
			int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
			systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			window.getDecorView().setSystemUiVisibility(systemUiVisibility);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else {
			// android 4.4以上--android 5.0以下透明状态栏
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// On Marshmallow (API 23) and above, the same call also asks for four runtime permissions
		// under request code 123 rather than PERMS_REQUEST_CODE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			String[] mPermissionList = new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_APN_SETTINGS};
			ActivityCompat.requestPermissions(this, mPermissionList,  123);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again here as well as in onCreate, so that returning to an activity lower in the
		// stack makes it current again.
		RuntimeData.getInstance().setCurrentActivity(this);
		if (!AppConfig.IS_DEBUG) {
			// 利用友盟进行统计
			UmengUtils.getInstance().onResume(this);
		}

		if (tokenIsFaild) {
			//show dialog
			getController().showTokenfaildDialog(this);
			// Cleared after showing, so the dialog appears only on the first resume after the flag
			// is set.
			tokenIsFaild=false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (!AppConfig.IS_DEBUG) {
			// 利用友盟进行统计
			UmengUtils.getInstance().onPause(this);
		}
	}

	protected void getData() {

	}

	/**
	 * 初始化 主题标题
	 */
	protected void initTop() {

	}

	/**
	 * 初始化表单数据
	 */
	protected void initFormData() {

	}

	/**
	 * 在onCreate方法末尾调用，子类可重写
	 *
	 * @param savedInstanceState
	 */
	protected void afterCreate(Bundle savedInstanceState) {
	}

	/**
	 * 在super.onCreate之前调用，子类可重写
	 *
	 * @param savedInstanceState
	 */
	protected void beforeCreate(Bundle savedInstanceState) {
	}

	public void setOnRequestPermissionInterface(onRequestPermissionsResult onRequestPermissionInterface) {
		this.onRequestPermissionInterface = onRequestPermissionInterface;
	}

	/**
	 * Outcome pair for a storage permission request, held in onRequestPermissionInterface and set
	 * through the method above.
	 */
	public interface onRequestPermissionsResult {
		//获取到写SD卡权限
		void storageAccepted();

		//拒绝
		void storageRefuse();
	}

	protected Presenter getPresenter() {
		return presenter;
	}

	public void setPresenter(Presenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * 子类可重写此方法来获取想要的方向
	 */
	protected void setRequestedOrientation() {
		// 默认竖版
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void goTo(Class<? extends Activity> clazz) {
		goTo(clazz, null);
	}

	public void goTo(Class<? extends Activity> clazz, int intentFlag) {
		goTo(clazz, null, intentFlag);
	}

	public void goTo(Class<? extends Activity> clazz, Form param) {
		goTo(clazz, param, -1);
	}

	/**
	 * Every goTo overload ends here; a missing Form becomes null and a missing flag becomes -1
	 * before the call is handed to the app controller.
	 */
	public void goTo(Class<? extends Activity> clazz, Form param, int intentFlag) {
		ControllerFactory.getAppController().goTo(this, clazz, param, false, intentFlag);
	}

	/**
	 * Unlike goTo, this builds the intent locally; a non-null Form goes into the extras under key
	 * "param", and the answer comes back through onActivityResult carrying requestCode.
	 */
	public void goToForResult(Class<? extends Activity> clazz, Form param, int requestCode) {
		Intent intent = new Intent();
		if (param != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("param", param);
			intent.putExtras(bundle);
		}
		intent.setClass(this, clazz);
		startActivityForResult(intent, requestCode);
	}

	public void goToForResult(Class<? extends Activity> clazz, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(this, clazz);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * A null or empty string adds no extras, so the target receives the same intent as from the
	 * two-argument overload.
	 */
	public void goToForResult(Class<? extends Activity> clazz, String param, int requestCode) {
		Intent intent = new Intent();
		if (param != null && !param.equals("")) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("param", param);
			intent.putExtras(bundle);
		}
		intent.setClass(this, clazz);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Because of erasure, the unchecked cast really happens at the caller's assignment, so asking
	 * for the wrong type fails there with ClassCastException rather than inside this method.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getParam() {
		Intent intent = this.getIntent();
		return (T) ControllerFactory.getAppController().getParam(intent);
	}

	public String getResString(int resId) {
		return this.getString(resId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to all three receivers in this order with no requestCode filter, so
		// each receiver must ignore codes it did not start.
		if (activityResult != null)
			activityResult.onActivityResult(requestCode, resultCode, data);
		if (presenter != null) {
			presenter.onActivityResult(requestCode, resultCode, data);
		}
		UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
	}

	public IActivityResult getActivityResult() {
		return activityResult;
	}

	public void setActivityResult(IActivityResult activityResult) {
		this.activityResult = activityResult;
	}

	/**
	 * 设置标题的背景颜色
	 *
	 * @param color
	 */
	protected void setTitleBackgroundColor(int color) {
		// Looked up once by layout_title and cached; if the layout lacks that id, the field stays
		// null and the call does nothing.
		if (viewTitle == null) {
			viewTitle = this.findViewById(R.id.layout_title);
		}
		if (viewTitle != null) {
			viewTitle.setBackgroundColor(color);
		}
	}

	/**
	 * 设置标题的背景资源
	 *
	 * @param resId
	 */
	protected void setTitleBackgroundResource(int resId) {
		if (viewTitle == null) {
			viewTitle = this.findViewById(R.id.layout_title);
		}
		if (viewTitle != null) {
			viewTitle.setBackgroundResource(resId);
		}
	}

	/**
	 * 设置标题的文字大小
	 *
	 * @param size
	 */
	protected void setTitleTextSize(int size, boolean isBold) {
		// Unlike the other title setters, this one does no lookup, so it has no effect until
		// setTitle or setTitleTextColor has cached txtTitle. The size is in sp.
		if (txtTitle != null) {
			txtTitle.setTextSize(size);
			TextPaint tp = txtTitle.getPaint();
			tp.setFakeBoldText(isBold);
		}
	}

	/**
	 * 设置view标题的内容
	 *
	 * @param resId
	 */
	@Override
	public void setTitle(int resId) {
		// Looked up lazily and cached; a failed lookup is retried on each later call.
		if (txtTitle == null) {
			txtTitle = (TextView) this.findViewById(R.id.txt_top_center);
		}
		if (txtTitle != null) {
			txtTitle.setText(resId);
		}
	}

	/**
	 * 设置view标题的内容
	 *
	 * @param title
	 */
	public void setTitle(String title) {
		if (txtTitle == null) {
			txtTitle = (TextView) this.findViewById(R.id.txt_top_center);
		}
		if (txtTitle != null) {
			txtTitle.setText(title);
		}
	}

	protected void setTitleTextColor(int color) {
		if (txtTitle == null) {
			txtTitle = (TextView) this.findViewById(R.id.txt_top_center);
		}
		if (txtTitle != null) {
			txtTitle.setTextColor(color);
		}
	}

	/**
	 * 显示左边关闭图标
	 *
	 * @param listener
	 */
	protected void showLeftClose(View.OnClickListener listener) {
		setLeftPic(R.drawable.close_icon_white, listener);
	}

	/**
	 * 显示左边返回图标
	 *
	 * @param listener
	 */
	protected void showLeftBack(View.OnClickListener listener) {
		setLeftPic(R.drawable.icon_title_back, listener);
	}

	/**
	 * 设置左边图标
	 *
	 * @param resId
	 * @param listener
	 */
	protected void setLeftPic(int resId, View.OnClickListener listener) {
		// ivLeft and viewLeft are found once and cached. A null listener leaves any earlier
		// listener in place; otherwise the same listener goes on both the icon and its container.
		this.loadLeftImageView();
		if (ivLeft != null) {
			ivLeft.setVisibility(View.VISIBLE);
			ivLeft.setImageResource(resId);
			if (listener != null) {
				ivLeft.setOnClickListener(listener);
				viewLeft.setOnClickListener(listener);
			}
		}
	}

	/**
	 * 设置左边文本
	 *
	 * @param txtResId
	 */
	protected void setLeftText(int txtResId) {
		String txt = getResString(txtResId);
		setLeftText(txt);
	}

	/**
	 * 设置左边文本
	 *
	 * @param txt
	 */
	protected void setLeftText(String txt) {
		setLeftText(txt, null);
	}

	/**
	 * 设置左边图标文本
	 *
	 * @param txtResId
	 * @param listener
	 */
	protected void setLeftText(int txtResId, View.OnClickListener listener) {
		String txt = getResString(txtResId);
		setLeftText(txt, listener);
	}

	/**
	 * 设置左边文本
	 *
	 * @param txt
	 * @param listener
	 */
	protected void setLeftText(String txt, View.OnClickListener listener) {
		// Same rules as setLeftPic, applied to the text button that shares the left container.
		this.loadLeftButton();
		if (btnLeft != null) {
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setText(txt);
			if (listener != null) {
				btnLeft.setOnClickListener(listener);
				viewLeft.setOnClickListener(listener);
			}
		}
	}

	/**
	 * 设置右边文本
	 *
	 * @param txtResId
	 */
	protected void setRightText(int txtResId) {
		String txt = getResString(txtResId);
		setRightText(txt);
	}

	/**
	 * 设置右边文本
	 *
	 * @param txt
	 */
	protected void setRightText(String txt) {
		setRightText(txt, null);
	}

	/**
	 * 设置右边图标文本
	 *
	 * @param txtResId
	 * @param listener
	 */
	protected void setRightText(int txtResId, View.OnClickListener listener) {
		String txt = getResString(txtResId);
		setRightText(txt, listener);
	}

	/**
	 * 设置右边图标文本
	 *
	 * @param txtResId
	 * @param colorResId
	 * @param dpi
	 * @param listener
	 */
	protected void setRightText(int txtResId, int colorResId, int dpi, View.OnClickListener listener) {
		// Colour comes from a resource id and the size is in dp, unlike setRightTextColor, which
		// takes a colour value and an sp size.
		String txt = getResString(txtResId);
		this.setRightText(txt, listener);
		btnRight.setTextColor(this.getResources().getColor(colorResId));
		btnRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpi);
		btnRight.getPaint().setFakeBoldText(false);
	}

	/**
	 * 设置右边文本
	 *
	 * @param txt
	 * @param listener
	 */
	protected void setRightText(String txt, View.OnClickListener listener) {
		this.loadRightButton();
		if (btnRight != null) {
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setText(txt);
			if (listener != null) {
				btnRight.setOnClickListener(listener);
				viewRight.setOnClickListener(listener);
			}
		}
	}

	/**
	 * 改变文本颜色
	 *
	 * @param color
	 */
	protected void setRightTextColor(int color, float size) {
		btnRight.setTextColor(color);
		btnRight.setTextSize(size);
		btnRight.getPaint().setFakeBoldText(false);
	}

	/**
	 * 显示右边刷新图标
	 *
	 * @param listener
	 */
	protected void showRightRefresh(View.OnClickListener listener) {
		setRightPic(R.drawable.refresh, listener);
	}

	/**
	 * 设置右边图标
	 *
	 * @param resId
	 * @param listener
	 */
	protected void setRightPic(int resId, View.OnClickListener listener) {
		this.loadRightImageView();
		if (ivRight != null) {
			ivRight.setVisibility(View.VISIBLE);
			// The icon is set as the view's background, not as its image as in setLeftPic, so the
			// drawable is stretched to the view's bounds.
			ivRight.setBackgroundResource(resId);
			if (listener != null) {
				ivRight.setOnClickListener(listener);
				viewRight.setOnClickListener(listener);
			}
		}
	}

	/**
	 * Hides only the text button; an icon set through setRightPic stays visible. hiddenLeft below
	 * behaves the same way on the left.
	 */
	protected void hiddenRight() {
		if (btnRight != null) {
			btnRight.setVisibility(View.GONE);
		}
	}

	protected void hiddenLeft() {
		if (btnLeft != null) {
			btnLeft.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置 标题左背景图片
	 *
	 * @param resId
	 */
	public void setLeftBackgroudResourceId(int resId) {
		// No lookup happens here, so this only takes effect after setLeftText or loadLeftButton
		// has cached btnLeft.
		if (btnLeft != null) {
			btnLeft.setBackgroundResource(resId);
		}
	}

	public Drawable getLeftBackgroudDrawable() {
		if (btnLeft != null) {
			return btnLeft.getBackground();
		}
		return null;
	}

	/**
	 * 设置 标题右背景图片
	 *
	 * @param resId
	 */
	public void setRightBackgroudResourceId(int resId) {
		if (btnRight != null) {
			btnRight.setBackgroundResource(resId);
		}
	}

	public Drawable getRightBackgroudDrawable() {
		if (btnRight != null) {
			return btnRight.getBackground();
		}
		return null;
	}

	/**
	 * 设置 标题背景图片
	 *
	 * @param resId
	 */
	public void setTitleBackgroudResourceId(int resId) {
		if (txtTitle != null) {
			txtTitle.setBackgroundResource(resId);
		}
	}

	/**
	 * Caches the first successful lookup. Both left loaders set viewLeft from the same id, so
	 * either one prepares the shared container.
	 */
	protected void loadLeftButton() {
		if (btnLeft == null) {
			View v = this.findViewById(R.id.btn_top_left);
			if (v != null) {
				btnLeft = (TextView) v;
				viewLeft = this.findViewById(R.id.view_top_left);
			}
		}
	}

	/**
	 * Not guarded by a null check, so each call repeats findViewById and overwrites btnRight and
	 * viewRight.
	 */
	protected void loadRightButton() {
		View v = this.findViewById(R.id.btn_top_right);
		if (v != null) {
			btnRight = (TextView) v;
			viewRight = this.findViewById(R.id.view_top_right);
		}
	}

	protected void loadLeftImageView() {
		if (ivLeft == null) {
			View v = this.findViewById(R.id.iv_top_left);
			if (v != null) {
				ivLeft = (ImageView) v;
				viewLeft = this.findViewById(R.id.view_top_left);
			}
		}
	}

	/**
	 * Like loadRightButton, this looks up the views again on every call instead of caching them.
	 */
	protected void loadRightImageView() {
		View v = this.findViewById(R.id.iv_top_right);
		if (v != null) {
			ivRight = (ImageView) v;
			viewRight = this.findViewById(R.id.view_top_right);
		}
	}

	public Drawable getTitleBackgroudDrawable() {
		if (txtTitle != null) {
			return txtTitle.getBackground();
		}
		return null;
	}

	protected void openNetSetting() {
		Intent intent = null;
		// API levels above 10 use the public wireless-settings action; older levels target the
		// settings component by explicit class name.
		if (Build.VERSION.SDK_INT > 10) {
			intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		} else {
			intent = new Intent();
			ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
			intent.setComponent(component);
			intent.setAction("android.intent.action.VIEW");
		}
		startActivity(intent);
	}

	/**
	 * 检查单个权限是否被授权
	 *
	 * @param permisson
	 * @return
	 */
	public boolean checkSinglePermission(String permisson) {
		// An empty name returns false without querying; otherwise the package manager checks the
		// grant for this app's own package.
		if (BaseUtils.isEmptyStr(permisson))
			return false;
		PackageManager pm = this.getPackageManager();
		return (pm.checkPermission(permisson, this.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * 请求一个权限
	 *
	 * @param permisson
	 * @param request_code
	 */
	public void requestSinglePermission(String permisson, int request_code) {
		// Request code 0 is rejected along with empty names. A permission that is already granted
		// triggers no dialog, and so no result callback.
		if (BaseUtils.isEmptyStr(permisson) || request_code == 0) {
			return;
		}

		if (this.checkSelfPermission(permisson) != PackageManager.PERMISSION_GRANTED) {
			this.requestPermissions(new String[]{permisson}, request_code);
		}
	}

	/**
	 * 检查权限组是否被授权
	 */
	protected boolean checkGroupPermissions(String[] permissions) {
		boolean hasPermission = true;
		// An empty array counts as not granted instead of vacuously granted. The loop stops at the
		// first denial, e.g. {CAMERA granted, RECORD_AUDIO denied} returns false after two checks.
		if (permissions.length == 0) {
			return false;
		}
		for (String permission : permissions) {
			if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				hasPermission = false;
				break;
			}
		}
		return hasPermission;
	}

	/**
	 * 请求权限
	 *
	 * @param permissions
	 * @param request_code
	 */
	protected void requestGroupPermissions(String[] permissions, int request_code) {
		if (permissions.length == 0 || request_code == 0) {
			return;
		}

		// Every listed permission is requested, including any already granted.
		this.requestPermissions(permissions, request_code);
	}

	/**
	 * 弹出消息提示
	 *
	 * @param resId
	 */
	public void showToast(int resId) {
		if (BaseUtils.activityIsDestory(this)) {
			return;
		}
		// Non-positive ids are ignored, so an id of 0 shows nothing instead of making getString
		// throw Resources.NotFoundException.
		if (resId <= 0) {
			return;
		}
		String msg = this.getResources().getString(resId);
		this.showToast(msg);
	}

	/**
	 * 弹出消息提示
	 *
	 * @param msg
	 */
	public void showToast(String msg) {
		if (BaseUtils.activityIsDestory(this))
			return;
		if (BaseUtils.isEmptyStr(msg)) {
			return;
		}
		showToast(msg, -1, -1);
	}

	/**
	 * 弹出消息提示
	 *
	 * @param msg
	 * @param bgColor  背景色
	 * @param txtColor 文字颜色
	 */
	protected void showToast(String msg, int bgColor, int txtColor) {
		if (BaseUtils.activityIsDestory(this)) {
			return;
		}
		if (BaseUtils.isEmptyStr(msg)) {
			return;
		}
		// All toast variants share the toast_msg layout and its message view and differ only in
		// gravity: CENTER here, BOTTOM and TOP below.
		CustomToast.Instance().showToastCustom(this, msg, R.layout.toast_msg, R.id.txt_toast_message, Gravity.CENTER, bgColor, txtColor);
	}

	/**
	 * 弹出消息提示
	 *
	 * @param msg
	 */
	protected void showToastBottom(String msg) {
		if (BaseUtils.activityIsDestory(this)) {
			return;
		}
		if (BaseUtils.isEmptyStr(msg)) {
			return;
		}
		showToastBottom(msg, -1, -1);
	}

	/**
	 * 弹出消息提示
	 *
	 * @param msg
	 * @param bgColor  背景色
	 * @param txtColor 文字颜色
	 */
	protected void showToastBottom(String msg, int bgColor, int txtColor) {
		if (BaseUtils.activityIsDestory(this)) {
			return;
		}
		if (BaseUtils.isEmptyStr(msg)) {
			return;
		}
		CustomToast.Instance().showToastCustom(this, msg, R.layout.toast_msg, R.id.txt_toast_message, Gravity.BOTTOM, bgColor, txtColor);
	}

	/**
	 * 弹出消息提示
	 *
	 * @param msg
	 */
	protected void showToastTop(String msg) {
		if (BaseUtils.activityIsDestory(this)) {
			return;
		}
		if (BaseUtils.isEmptyStr(msg)) {
			return;
		}
		showToastTop(msg, -1, -1);
	}

	/**
	 * 弹出消息提示
	 *
	 * @param msg
	 * @param bgColor  背景色
	 * @param txtColor 文字颜色
	 */
	protected void showToastTop(String msg, int bgColor, int txtColor) {
		if (BaseUtils.activityIsDestory(this)) {
			return;
		}
		if (BaseUtils.isEmptyStr(msg)) {
			return;
		}
		CustomToast.Instance().showToastCustom(this, msg, R.layout.toast_msg, R.id.txt_toast_message, Gravity.TOP, bgColor, txtColor);
	}

	protected void cancelToast() {
		CustomToast.Instance().cancel();
	}

	@Override
	protected void onDestroy() {
		// Teardown runs before super.onDestroy, so the toast is cancelled and the dialog dismissed
		// while the window still exists; the activity also leaves the RuntimeData list.
		cancelToast();
		RuntimeData.getInstance().removeActivity(this);
		hideProgress();

		// After this, hideProgress returns early, and showProgress would build a new dialog.
		loadingDialog = null;
		super.onDestroy();
	}

	/**
	 * 隐藏进度条
	 */
	protected void hideProgress() {
		if (BaseUtils.isEmptyObj(loadingDialog)) {
			return;
		}
		loadingDialog.dismiss();
	}

	protected void showProgress(){
		if(BaseUtils.activityIsDestory(this))
			return;
		// Recreated when onDestroy has released it; otherwise the instance from onCreate is
		// reused.
		if(BaseUtils.isEmptyObj(loadingDialog))
			loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
	}
	protected void showProgress(String content){
		if(BaseUtils.activityIsDestory(this))
			return;
		if(BaseUtils.isEmptyObj(loadingDialog))
			loadingDialog = new LoadingDialog(this);
		loadingDialog.showDialog(content);
	}

	/**
	 * Request lifecycle: startRequestData shows the dialog, and requestDataFail or
	 * requestDataFinish hides it. All three return early once BaseUtils.activityIsDestory reports
	 * this activity gone.
	 */
	public void startRequestData() {
		if (BaseUtils.activityIsDestory(this)) {
			return;
		}
		showProgress();
	}

	public void requestDataFail(String msg) {
		if (BaseUtils.activityIsDestory(this)) {
			return;
		}
		hideProgress();
		// A null or empty message falls back to the generic txt_error_request_fail string.
		if(TextUtils.isEmpty(msg)){
			showToast(R.string.txt_error_request_fail);
		}else{
			showToast(msg);
		}
	}

	public void requestDataFinish() {
		if (BaseUtils.activityIsDestory(this)) {
			return;
		}
		hideProgress();
	}

	/**
	 * Null views are ignored. showView, hideView and transparentView set VISIBLE, GONE (no space
	 * taken) and INVISIBLE (space kept).
	 */
	protected void showView(View view) {
		if (BaseUtils.isEmptyObj(view)) {
			return;
		}
		view.setVisibility(View.VISIBLE);
	}

	protected void hideView(View view) {
		if (BaseUtils.isEmptyObj(view)) {
			return;
		}
		view.setVisibility(View.GONE);
	}

	protected void transparentView(View view) {
		if (BaseUtils.isEmptyObj(view)) {
			return;
		}
		view.setVisibility(View.INVISIBLE);
	}

	public void changeStatusBarColor(int ResId) {
		// Only on API 19 and above; the colour is stored as a temporary config and applied at once
		// by re-running execImmersionMode on this activity.
		if (Build.VERSION.SDK_INT >= 19) {
			ImmersionConfiguration tConfig = new ImmersionConfiguration.Builder(this).setColor(ResId).build();
			ImmersionMode.getInstance().setTemporaryConfig(tConfig);
			ImmersionMode.getInstance().execImmersionMode(this);
		}
	}

	public void changeStatusBarColor(String color) {
		if (Build.VERSION.SDK_INT >= 19) {
			ImmersionConfiguration tConfig = new ImmersionConfiguration.Builder(this).setColor(color).build();
			ImmersionMode.getInstance().setTemporaryConfig(tConfig);
			ImmersionMode.getInstance().execImmersionMode(this);
		}
	}

	/**
	 * 寻找触摸点所在的最内层子view
	 *
	 * @param viewGroup
	 * @param event
	 * @return 找到则返回 view，否则null
	 */
	protected View findViewFocus(ViewGroup viewGroup, MotionEvent event) {
		// Depth-first search in child order using screen coordinates, since getRawX/getRawY and
		// getGlobalVisibleRect both work in screen space. The first child containing the point
		// wins; if that child is a ViewGroup whose own children all miss, null is returned without
		// trying later siblings.
		int childCount = viewGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = viewGroup.getChildAt(i);
			Rect outRect = new Rect();
			view.getGlobalVisibleRect(outRect);
			if (outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
				if (view instanceof ViewGroup) {// 这个view 父布局
					return findViewFocus((ViewGroup) view, event);
				} else { // 子view
					return view;
				}
			}
		}
		return null;
	}

	public int getResColor(int resId) {
		return getResources().getColor(resId);
	}

	/**
	 * The same controller that goTo and getParam use.
	 */
	public IAppController getController() {
		return ControllerFactory.getAppController();
	}

	public BaseActivity getAcivity() {
		return this;
	}

	/**
	 * Only records the flag; the dialog is deferred to the next onResume so that it is shown on a
	 * visible activity.
	 */
	public void tokenIsFaild(boolean tokenIsFaild) {
		this.tokenIsFaild = tokenIsFaild;
	}
}
