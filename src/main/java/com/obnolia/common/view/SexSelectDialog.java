/*
 * Bottom dialog offering three choices and a cancel button. Builder creates the dialog, registers
 * itself as click listener on all four text views, and reports the chosen view's displayed text to
 * onItemListener before dismissing. Cancel only dismisses. The reported string is whatever label
 * the layout shows, not a fixed code.
 */
package com.obnolia.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obnolia.common.R;

public class SexSelectDialog extends Dialog {

    private TextView man, woman, other, cancel;

    public SexSelectDialog(Context context) {
        // The style and layout are applied in the constructor, so the views exist as soon as the
        // dialog is created.
        super(context, R.style.full_width_dialog_at_screen_bottom);
        setContentView(R.layout.sex_select_pop_menu);

        initView();
    }

    private void initView() {
        man = findViewById(R.id.sex_man);
        woman = findViewById(R.id.sex_woman);
        other = findViewById(R.id.sex_other);
        cancel = findViewById(R.id.btn_cancel);

        // Edits the window's attributes for bottom placement, full width and wrap-content height.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        setCanceledOnTouchOutside(true);

    }

    /**
     * Creates one dialog per Builder and routes all its clicks through onClick.
     */
    public static class Builder implements View.OnClickListener {
        private Context mContext;
        private SexSelectDialog dialog;
        private onItemListener listener;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setOnItemListener(onItemListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Later calls return the same dialog and just register the listeners again, so one Builder
         * always yields one dialog instance.
         */
        public SexSelectDialog create() {
            if (dialog == null) {
                dialog = new SexSelectDialog(mContext);
            }
            dialog.man.setOnClickListener(this);
            dialog.woman.setOnClickListener(this);
            dialog.other.setOnClickListener(this);
            dialog.cancel.setOnClickListener(this);
            return dialog;
        }

        @Override
        public void onClick(View v) {
            // Covers clicks before create and clicks with no listener set; in both cases nothing
            // happens, and cancel does not dismiss either.
            if (dialog == null || listener == null) {
                return;
            }
            int id = v.getId();
            // Each choice passes its current label text, then dismisses.
            if (id == R.id.sex_man) {
                listener.itemListener(dialog.man.getText().toString());
                dialog.dismiss();
            } else if (id == R.id.sex_woman) {
                listener.itemListener(dialog.woman.getText().toString());
                dialog.dismiss();
            } else if (id == R.id.sex_other) {
                listener.itemListener(dialog.other.getText().toString());
                dialog.dismiss();
            } else if (id == R.id.btn_cancel) {
                dialog.dismiss();
            }
        }

    }

    public interface onItemListener {
        void itemListener(String content);
    }
}
