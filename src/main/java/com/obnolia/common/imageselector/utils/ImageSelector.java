package com.obnolia.common.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.obnolia.common.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

/**
 * Picks pictures through the system picker or takes one with the camera. The caller's
 * onActivityResult gets the file paths under {@link #SELECT_RESULT} and, for a photo,
 * {@link #IS_CAMERA_IMAGE} = true.
 */
public class ImageSelector {

    public static final String SELECT_RESULT = "select_result";
    public static final String IS_CAMERA_IMAGE = "is_camera_image";

    public static final String KEY_USE_CAMERA = "use_camera";
    public static final String KEY_SINGLE = "single";
    public static final String KEY_MAX = "max_select_count";
    public static final String KEY_SELECTED = "selected";
    public static final String KEY_ONLY_PHOTO = "only_take_photo";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {

        private boolean useCamera = true;
        private boolean single;
        private int maxSelectCount;
        private boolean canPreview = true;
        private boolean onlyTakePhoto;
        private ArrayList<String> selected;

        /** Whether a photo may be taken instead of picking. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** At most this many pictures in the result (0: no limit). */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /**
         * Whether pictures can be looked at before they are chosen; the system picker always
         * offers its own preview, so this changes nothing there.
         */
        public ImageSelectorBuilder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        /** Pictures already chosen: they stay in the result, the new picks are added after them. */
        public ImageSelectorBuilder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        /** Goes straight to the camera. */
        public ImageSelectorBuilder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(KEY_USE_CAMERA, useCamera);
            intent.putExtra(KEY_SINGLE, single);
            intent.putExtra(KEY_MAX, maxSelectCount);
            intent.putExtra(KEY_ONLY_PHOTO, onlyTakePhoto);
            if (selected != null) {
                intent.putStringArrayListExtra(KEY_SELECTED, selected);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
