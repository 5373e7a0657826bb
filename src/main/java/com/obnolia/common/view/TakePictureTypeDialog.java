/*
 * Bottom-anchored, full-width dialog offering camera, album and cancel buttons, assembled through
 * the nested Builder. The dialog constructor inflates the layout and looks up the three buttons.
 * Builder.create then makes itself their click listener and applies any label overrides.
 * Builder.onClick passes camera and album choices to the caller's onItemListener and dismisses the
 * dialog on cancel.
 */
package com.obnolia.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.obnolia.common.R;
import com.obnolia.common.utils.BaseUtils;

public class TakePictureTypeDialog extends Dialog {
    private Button camera, cancel, album;

    public TakePictureTypeDialog(Context context) {
        super(context, R.style.full_width_dialog_at_screen_bottom);
        setContentView(R.layout.dialog_camera_menu);
        initView();
    }

    private void initView() {
        camera = findViewById(R.id.btn_camera_pop_camera);
        album = findViewById(R.id.btn_camera_pop_album);
        cancel = findViewById(R.id.btn_camera_pop_cancel);

        // Bottom gravity, full width and content height place the dialog as a strip along the
        // bottom edge of the screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Tapping outside closes the dialog without calling any onItemListener method.
        setCanceledOnTouchOutside(true);
    }

    public static class Builder implements View.OnClickListener {
        private Context mContext;
        private TakePictureTypeDialog dialog;
        private onItemListener listener;
        private String cameraBtm;
        private String album;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setOnItemListener(onItemListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCameraText(String text) {
            this.cameraBtm = text;
            return this;
        }

        public Builder setAlbumText(String text) {
            this.album = text;
            return this;
        }

        /**
         * Each Builder keeps one dialog, so a second create returns the same instance with its
         * listeners and labels applied again. A null or empty label keeps the layout's default
         * text.
         */
        public TakePictureTypeDialog create() {
            if (dialog == null)
                dialog = new TakePictureTypeDialog(mContext);
            dialog.camera.setOnClickListener(this);
            dialog.album.setOnClickListener(this);
            dialog.cancel.setOnClickListener(this);
            if (!BaseUtils.isEmptyStr(cameraBtm)) {
                dialog.camera.setText(cameraBtm);
            }
            if (!BaseUtils.isEmptyStr(album)){
                dialog.album.setText(album);
            }
            return dialog;
        }

        @Override
        public void onClick(View view) {
            // Without a listener even the cancel button does nothing, because this return comes
            // before the id checks.
            if (dialog == null) return;
            if (listener == null) return;
            int id = view.getId();
            if (id == R.id.btn_camera_pop_camera) {
                // The camera and album choices leave the dialog open; the listener receives it and
                // must dismiss it itself.
                listener.CamearListener(dialog);

            } else if (id == R.id.btn_camera_pop_album) {
                listener.AlbumListener(dialog);

            } else if (id == R.id.btn_camera_pop_cancel) {
                dialog.dismiss();
            }
        }


    }

    public interface onItemListener {
        void CamearListener(DialogInterface dialog);

        void AlbumListener(DialogInterface dialog);
    }

}
