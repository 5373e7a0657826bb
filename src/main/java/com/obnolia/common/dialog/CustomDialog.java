/*
 * Builds and shows a prompt dialog with a title, a content line, and either a left/right button
 * pair or a single button. The Builder creates the dialog right away: the constructor inflates
 * layout_custom_dialog and binds the views, so each Builder setter edits live views and returns
 * the same Builder for chaining until show() displays the dialog. Setters do nothing when
 * BaseUtils.activityIsDestory reports the owning activity as gone, and the text setters also
 * return early on empty text. Each listener setter replaces the button's previous click listener,
 * so the last call for a button wins.
 */
package com.obnolia.common.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obnolia.annotation.KeepNotProguard;
import com.obnolia.common.R;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.utils.BaseUtils;

@KeepNotProguard
public class CustomDialog extends Dialog {

    /**
     * Must run after setContentView, because findViewById looks up the inflated layout. The left
     * button starts with a dismiss-only listener that any left-button setter later replaces. The
     * right button and the single button get no listener here, so tapping them does nothing until
     * a setter installs one.
     */
    private void initView(){
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView ) findViewById(R.id.tv_content);
        tv_left = (TextView)findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        v_double_btn = findViewById(R.id.v_double_btn);
        tv_only_btn = (TextView) findViewById(R.id.v_only_btn);

        tv_left.setOnClickListener(new DismissOnClickListener(this));
    }

    /**
     * Owning activity; the Builder setters and the button handlers pass it to
     * BaseUtils.activityIsDestory before they touch views or call back.
     */
    BaseActivity activity;

    /**
     * Private, so callers can get a dialog only through Builder.
     */
    private CustomDialog(@NonNull BaseActivity context) {
        super(context, R.style.dialogstyle);
        this.activity = context;
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dialog, null);
        setContentView(v);
        initView();
    }
    private TextView tv_title,tv_content, tv_left, tv_right, tv_only_btn;
    private View v_double_btn;

    /**
     * Callback for a button tap; it takes no arguments, so callers capture any state they need.
     */
    public interface OnClickButtonListener{
        void onClick();
    }

    public static class Builder{

        CustomDialog dialog;
        /**
         * Creating the Builder already builds the dialog and binds its views, which lets every
         * later setter apply its change directly.
         */
        public Builder(@NonNull BaseActivity context){
            dialog = new CustomDialog(context);
        }

        /**
         * Uses GONE rather than INVISIBLE, so a hidden title gives up its layout space.
         */
        public Builder isShowTitle(boolean isShowTitle){
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                if(isShowTitle){
                    dialog.tv_title.setVisibility(View.VISIBLE);
                }else{
                    dialog.tv_title.setVisibility(View.GONE);
                }
            }
            return this;
        }
        public Builder setTitle(String title){
            // A title that BaseUtils.isEmptyStr rejects leaves the current text in place.
            if(BaseUtils.isEmptyStr(title)){
                return this;
            }
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_title.setText(title);
            }
            return this;
        }

        /**
         * Same as isShowTitle, but it applies to the content view.
         */
        public Builder isShowContent(boolean isShowTitle){
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                if(isShowTitle){
                    dialog.tv_content.setVisibility(View.VISIBLE);
                }else{
                    dialog.tv_content.setVisibility(View.GONE);
                }
            }
            return this;
        }
        public Builder setContent(String content){
            if(BaseUtils.isEmptyStr(content)){
                return this;
            }
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_content.setText(content);
            }
            return this;
        }
        /**
         * The color string goes to Color.parseColor, for example "#FF0000". An unparseable string
         * throws IllegalArgumentException before the text is set.
         */
        public Builder setContent(String content,String color){
            if(BaseUtils.isEmptyStr(content)){
                return this;
            }
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_content.setTextColor(Color.parseColor(color));
                dialog.tv_content.setText(content);
            }
            return this;
        }

        /**
         * Sets the left label and a handler that runs the listener and then dismisses the dialog.
         * An empty label returns early, so the previous left handler stays; by default that
         * handler only dismisses.
         */
        public Builder setLeftTextAndListener(String leftText, OnClickButtonListener listener){
            if(BaseUtils.isEmptyStr(leftText)){
                return this;
            }
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_left.setText(leftText);
                dialog.tv_left.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // The callback is skipped when the activity is gone, but the dismiss below
                        // still runs, so the dialog closes either way.
                        if(!BaseUtils.activityIsDestory(dialog.activity)){
                            if(!BaseUtils.isEmptyObj(listener)){
                                listener.onClick();
                            }
                        }

                        dialog.dismiss();
                    }
                });
            }
            return this;
        }

        /**
         * Like setLeftTextAndListener, but it keeps the current label and is not skipped for empty
         * text.
         */
        public Builder setLeftListener(OnClickButtonListener listener){
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_left.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(!BaseUtils.activityIsDestory(dialog.activity)){
                            if(!BaseUtils.isEmptyObj(listener)){
                                listener.onClick();
                            }
                        }
                        dialog.dismiss();
                    }
                });
            }
            return this;
        }

        /**
         * 左侧按钮点击监听，点击后弹框关闭
         * @param listener
         * @return
         */
        public Builder setLeftListenerNoCancel(OnClickButtonListener listener){
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_left.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(!BaseUtils.activityIsDestory(dialog.activity)){
                            if(!BaseUtils.isEmptyObj(listener)){
                                listener.onClick();
                            }
                        }
                        dialog.dismiss();
                    }
                });
            }
            return this;
        }
        /**
         * Takes a color string for Color.parseColor, whereas setLeftBtnColor takes an ARGB int
         * instead.
         */
        public Builder setLeftTextColor(String color){
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_left.setTextColor(Color.parseColor(color));
            }
            return this;
        }

        /**
         * Expects a color int such as Color.RED, not a color resource id.
         */
        public Builder setLeftBtnColor(int color){
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_left.setTextColor(color);
            }
            return this;
        }

        public Builder setRightTextColor(String color){
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_right.setTextColor(Color.parseColor(color));
            }
            return this;
        }
        public Builder setRightTextAndListener(String rightText, OnClickButtonListener listener){
            if(BaseUtils.isEmptyStr(rightText)){
                return this;
            }
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_right.setText(rightText);
                dialog.tv_right.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(!BaseUtils.activityIsDestory(dialog.activity)){
                            if(!BaseUtils.isEmptyObj(listener)){
                                listener.onClick();
                            }
                        }
                        dialog.dismiss();
                    }
                });
            }
            return this;
        }

        //点击时不需要取消弹框
        public Builder setRightTextAndListenerNoCancel(String rightText, OnClickButtonListener listener){
            if(BaseUtils.isEmptyStr(rightText)){
                return this;
            }
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_right.setText(rightText);
                dialog.tv_right.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(!BaseUtils.activityIsDestory(dialog.activity)){
                            if(!BaseUtils.isEmptyObj(listener)){
                                listener.onClick();
                            }
                        }
                    }
                });
            }
            return this;
        }
        /**
         * Replaces only the right button's handler; the label stays as the layout or
         * setRightTextAndListener left it.
         */
        public Builder setRightListener(OnClickButtonListener listener){
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_right.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(!BaseUtils.activityIsDestory(dialog.activity)){
                            if(!BaseUtils.isEmptyObj(listener)){
                                listener.onClick();
                            }
                        }
                        dialog.dismiss();
                    }
                });
            }
            return this;
        }
        public Builder setRightBtnColor(int color){
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_right.setTextColor(color);
            }
            return this;
        }

        /**
         * Colors the single button, which shows only after isShowOnlyOneBtn(true).
         */
        public Builder setOnlyBtnColor(int color){
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_only_btn.setTextColor(color);
            }
            return this;
        }

        /**
         * Switches between the single button and the two-button row v_double_btn, and exactly one
         * of them is visible after the call. Setting the single button's label or listener does
         * not make it visible.
         */
        public Builder isShowOnlyOneBtn(boolean isShow){

            if(!BaseUtils.activityIsDestory(dialog.activity)){
                if(isShow){
                    dialog.tv_only_btn.setVisibility(View.VISIBLE);
                    dialog.v_double_btn.setVisibility(View.GONE);
                }else{
                    dialog.tv_only_btn.setVisibility(View.GONE);
                    dialog.v_double_btn.setVisibility(View.VISIBLE);
                }
            }

            return this;
        }
        public Builder setOnlyOneBtnTextAndListener(String text, OnClickButtonListener listener){
            if(BaseUtils.isEmptyStr(text)){
                return this;
            }
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_only_btn.setText(text);
                // OnlyBtnClickListener reaches the dialog through this Builder, calls the listener
                // when it is set and the activity check passes, and then dismisses.
                dialog.tv_only_btn.setOnClickListener(new OnlyBtnClickListener(this, listener));
            }
            return this;
        }
        public Builder setOnlyOneBtnListener(OnClickButtonListener listener){
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                // Installs OnlyBtnListener, which runs the same steps as OnlyBtnClickListener; the
                // label is left unchanged.
                dialog.tv_only_btn.setOnClickListener(new OnlyBtnListener(this, listener));
            }
            return this;
        }
        public Builder setOnlyOneBtnColor(int color){
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.tv_only_btn.setTextColor(color);
            }
            return this;
        }

        //点击外侧，或者点击back键取消弹框
        public Builder isCanCancel(boolean isCanCancel){
            // Both settings take the same flag, so back-key cancel and outside-touch cancel cannot
            // differ here.
            if(!BaseUtils.activityIsDestory(dialog.activity)){
                dialog.setCancelable(isCanCancel);
                dialog.setCanceledOnTouchOutside(isCanCancel);
            }
            return this;
        }

        /**
         * Shows the dialog as configured so far. Setters called afterwards still change the
         * visible views, because they edit this same dialog.
         */
        public void show(){
            dialog.show();
        }
        /**
         * Returns this Builder, the same object that the setters return.
         */
        public Builder getBuilder(){
            return this;
        }

        /**
         * Gives callers the dialog so they can dismiss it themselves, as
         * setRightTextAndListenerNoCancel requires.
         */
        public CustomDialog getDialog(){
            return dialog;
        }

    }

}
