/*
 * Shared dialog with a title, an editable content field, and either a left/right pair of buttons
 * or a single button. It is configured only through the nested Builder: the constructor is
 * private, the Builder creates the dialog at once, and each setter changes its views directly and
 * returns the Builder for chaining. Every setter does nothing once the owning activity is
 * destroyed, and setters that take text also do nothing for empty text. Button callbacks receive
 * either the content field's text or an empty string, and most of them then dismiss the dialog.
 */
package com.obnolia.common.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obnolia.annotation.KeepNotProguard;
import com.obnolia.common.R;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.utils.BaseUtils;

/***         ========== 公共弹框 ===========
 *
 * 该弹窗用作各类公用的弹窗使用
 */
@KeepNotProguard
public class ToVoidCommonDialog extends Dialog {

    /**
     * Only reachable through Builder. The layout is inflated with a null parent and then set as
     * the content, after which initView binds the views.
     */
    private ToVoidCommonDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.dialogstyle);
        this.activity = activity;
        View v = LayoutInflater.from(getContext()).inflate(R.layout.to_void_dialog,null);
        setContentView(v);
        initView();
    }

    private TextView tv_title, tv_left, tv_right, tv_only_btn;
    private EditText tv_content;
    private View v_double_btn;
    /**
     * Package-private so that Builder and the click listeners can check whether the owner is
     * destroyed before they touch views or call back.
     */
    BaseActivity activity;

    /**
     * Before any Builder setter runs, the left button only dismisses. Any later left-button setter
     * replaces this listener.
     */
    private void initView() {
        // 初始化控件
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        v_double_btn = findViewById(R.id.v_double_btn);
        tv_only_btn = findViewById(R.id.v_only_btn);

        // 设置左侧按钮默认取消
        tv_left.setOnClickListener(new ToVoidDismissClickListener(this));
    }

    /**
     * Button callback that receives a string. Depending on the setter, this is the content field's
     * text or an empty string.
     */
    public interface OnClickButtonListener{
        void onClick(String content);
    }

    /**
     * Each setter applies its change to the dialog immediately, so calling the same setter twice
     * keeps only the last value or listener.
     */
    public static class Builder{

        ToVoidCommonDialog dialog;

        public Builder(@NonNull BaseActivity activity) {
            dialog = new ToVoidCommonDialog(activity);
        }

        /**
         * isShowTitle
         *
         * @param isShowTitle 是否显示标题
         */
        public Builder isShowTitle(boolean isShowTitle){

            // Returning early on a destroyed activity avoids touching the views of a window that
            // can no longer be shown. The same guard repeats in every setter below.
            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            if (isShowTitle) {
                dialog.tv_title.setVisibility(View.VISIBLE);
            }else
                dialog.tv_title.setVisibility(View.GONE);

            return this;
        }

        /**
         *  设置标题
         *
         * @param title 标题
         */
        public Builder setTitle(String title){

            // The empty check comes first, so a blank title keeps the layout's default text.
            if (BaseUtils.isEmptyStr(title))
                return this;

            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            dialog.tv_title.setText(title);
            return this;
        }

        /**
         * 是否显示内容
         *
         * @param isShowContent 是否显示
         */
        public Builder isShowContent(boolean isShowContent){

            // The content view is an EditText, so showing it also gives the user an input field
            // whose text some button callbacks pass on.
            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            if (isShowContent) {
                dialog.tv_content.setVisibility(View.VISIBLE);
            }else
                dialog.tv_content.setVisibility(View.GONE);


            return this;
        }

        /**
         * 设置内容
         *
         * @param content 内容描述
         */
        public Builder setContent(String content){

            if (BaseUtils.isEmptyStr(content))
                return this;

            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            dialog.tv_content.setText(content);
            return this;
        }

        /**
         * 设置内容带颜色
         *
         * @param content 内容描述
         */
        public Builder setContent(String content, String colorStr){

            // colorStr goes to Color.parseColor, which throws IllegalArgumentException for a
            // string it cannot parse, and then the text is not set either.
            if (BaseUtils.isEmptyStr(content))
                return this;

            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            dialog.tv_content.setTextColor(Color.parseColor(colorStr));
            dialog.tv_content.setText(content);
            return this;
        }

        /**
         * 设置左侧显示内容和点击事件
         *
         * @param leftStr 显示内容
         * @param listener 点击事件
         */
        public Builder setLeftTextAndListener(String leftStr, OnClickButtonListener listener){

            if (BaseUtils.isEmptyStr(leftStr))
                return this;

            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            dialog.tv_left.setText(leftStr);
            // The callback gets an empty string, not the content text. The dialog is dismissed
            // after the click even when the activity check skips the callback.
            dialog.tv_left.setOnClickListener(v -> {

                if (!BaseUtils.activityIsDestory(dialog.activity))
                    if (!BaseUtils.isEmptyObj(listener)) {
                        listener.onClick("");
                    }

                dialog.dismiss();
            });

            return this;
        }

        /**
         * 设置左侧按钮点击事件
         *
         * @param listener 点击事件
         */
        public Builder setLeftListener(OnClickButtonListener listener){

            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            // The callback gets the content text, and only when that text is not empty. Otherwise
            // the click just dismisses.
            dialog.tv_left.setOnClickListener(v -> {

                if (!BaseUtils.activityIsDestory(dialog.activity)) {
                    if (!BaseUtils.isEmptyObj(listener) && !BaseUtils.isEmptyStr(BaseUtils.getEditText(dialog.tv_content))) {
                        listener.onClick(BaseUtils.getEditText(dialog.tv_content));
                    }
                }

                dialog.dismiss();
            });

            return this;
        }

        /**
         * 设置左侧按钮点击事件（回调内容为空）
         *
         * @param listener 点击事件
         */
        public Builder setLeftListenerNoCancel(OnClickButtonListener listener){

            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            // Like the left listener above, but it always passes an empty string and still
            // dismisses after the click.
            dialog.tv_left.setOnClickListener(v -> {

                if (!BaseUtils.activityIsDestory(dialog.activity)) {
                    if (!BaseUtils.isEmptyObj(listener)) {
                        listener.onClick("");
                    }
                }

                dialog.dismiss();
            });

            return this;
        }

        /**
         * 设置左侧按钮显示字符串颜色
         *
         * @param colorStr 颜色码字符串
         */
        public Builder setLeftTextColor(String colorStr){
            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            dialog.tv_left.setTextColor(Color.parseColor(colorStr));

            return this;
        }

        /**
         * 设置左侧按钮颜色
         *
         * @param color 颜色值
         */
        public Builder setLeftBtnColor(int color){
            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            dialog.tv_left.setTextColor(color);

            return this;
        }

        /**
         * 设置右侧按钮颜色
         *
         * @param colorStr 颜色码字符串
         */
        public Builder setRightTextColor(String colorStr){
            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            dialog.tv_right.setTextColor(Color.parseColor(colorStr));

            return this;
        }

        /**
         * 设置右侧显示内容和点击事件
         *
         * @param rightStr 显示内容
         * @param listener 点击事件
         */
        public Builder setRightTextAndListener(String rightStr, OnClickButtonListener listener){

            if (BaseUtils.isEmptyStr(rightStr))
                return this;

            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            dialog.tv_right.setText(rightStr);
            // The callback gets the content field's current text, which may be empty, and the
            // dialog is dismissed afterwards.
            dialog.tv_right.setOnClickListener(v -> {

                if (!BaseUtils.activityIsDestory(dialog.activity))
                    if (!BaseUtils.isEmptyObj(listener)) {
                        listener.onClick(BaseUtils.getEditText(dialog.tv_content));
                    }

                dialog.dismiss();
            });

            return this;
        }

        /**
         * 设置右侧显示内容和点击事件（不关闭弹出框）
         *
         * @param rightStr 显示内容
         * @param listener 点击事件
         */
        public Builder setRightTextAndListenerNoCancel(String rightStr, OnClickButtonListener listener){

            if (BaseUtils.isEmptyStr(rightStr))
                return this;

            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            dialog.tv_right.setText(rightStr);
            // This listener never calls dismiss, so the dialog stays open after the callback. The
            // caller must close it, for example through getDialog.
            dialog.tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!BaseUtils.activityIsDestory(dialog.activity))
                        if (!BaseUtils.isEmptyObj(listener)) {
                            listener.onClick("");
                        }
                }
            });

            return this;
        }

        /**
         * 设置右侧按钮点击事件
         *
         * @param listener 点击事件
         */
        public Builder setRightListener(OnClickButtonListener listener){

            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            // Passes an empty string and then dismisses, whether or not the activity check let the
            // callback run.
            dialog.tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!BaseUtils.activityIsDestory(dialog.activity)) {
                        if (!BaseUtils.isEmptyObj(listener)) {
                            listener.onClick("");
                        }
                    }
                    dialog.dismiss();
                }
            });

            return this;
        }

        /**
         * 设置右侧按钮颜色
         *
         * @param color 颜色值
         */
        public Builder setRightBtnColor(int color){
            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            dialog.tv_right.setTextColor(color);

            return this;
        }

        /**
         * 设置唯一按钮颜色
         *
         * @param color 颜色值
         */
        public Builder setOnlyBtnColor(int color){
            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            dialog.tv_only_btn.setTextColor(color);

            return this;
        }

        /**
         * 设置显示唯一按钮开关
         *
         * @param isShow 开关
         */
        public Builder isShowOnlyOneBtn(boolean isShow){
            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            // The single button and the two-button row are switched as a pair, so exactly one of
            // them is visible after this call.
            if (isShow) {
                dialog.tv_only_btn.setVisibility(View.VISIBLE);
                dialog.v_double_btn.setVisibility(View.GONE);
            }else {
                dialog.tv_only_btn.setVisibility(View.GONE);
                dialog.v_double_btn.setVisibility(View.VISIBLE);
            }

            return this;
        }

        /**
         * 唯一按钮设置显示设置和点击事件
         *
         * @param text 显示内容
         * @param listener 点击事件
         */
        public Builder setOnlyOneBtnTextAndListener(String text, OnClickButtonListener listener){

            if (BaseUtils.isEmptyStr(text))
                return this;

            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            dialog.tv_only_btn.setText(text);
            // The text is set here and the click handling goes to ToVoidOnlyBtnClickListener,
            // which receives this Builder and the callback.
            dialog.tv_only_btn.setOnClickListener(new ToVoidOnlyBtnClickListener(this, listener));

            return this;
        }

        /**
         * 唯一按钮设置点击事件
         *
         * @param listener 点击事件
         */
        public Builder setOnlyOneBtnListener(OnClickButtonListener listener){

            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            // ToVoidOnlyBtnListener calls back with an empty string when the activity is still
            // alive, and then dismisses.
            dialog.tv_only_btn.setOnClickListener(new ToVoidOnlyBtnListener(this, listener));

            return this;
        }

        /**
         * 唯一按钮设置字体颜色
         *
         * @param color 颜色值
         */
        public Builder setOnlyOneBtnColor(int color){

            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            dialog.tv_only_btn.setTextColor(color);

            return this;
        }

        /**
         * 设置是否能取消
         *
         * @param isCanCancel 是否能取消
         */
        public Builder isCanCancel(boolean isCanCancel){
            if (BaseUtils.activityIsDestory(dialog.activity))
                return this;

            // One flag controls both the back key and outside touches, so they cannot be set
            // separately through this Builder.
            dialog.setCancelable(isCanCancel);
            dialog.setCanceledOnTouchOutside(isCanCancel);

            return this;
        }

        /**
         * Shows the dialog as configured so far. Later setter calls still change the dialog that
         * is on screen.
         */
        public void show(){
            dialog.show();
        }

        public ToVoidCommonDialog.Builder getBuilder(){
            return this;
        }

        /**
         * Exposes the dialog so callers can dismiss it themselves, which the non-dismissing
         * right-button setter requires.
         */
        public ToVoidCommonDialog getDialog(){
            return dialog;
        }
    }
}
