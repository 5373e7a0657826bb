/*
 * Gets an image from the camera or the gallery, optionally sends it through a crop screen, and
 * reports the file path through a string callback. takePic stores the callback and the crop
 * screen, then asks the view to show a menu. getPicFromCamera or getPicFromAlbum then starts an
 * activity for a result, and onActivityResult routes that result by request code. Camera and
 * gallery results go to cropAction, which either passes the path straight to the callback or
 * starts the crop screen, whose result comes back under the clip code. pictureUri and pFile hold
 * the latest image until delete clears them.
 */
package com.obnolia.common.base.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.callback.RequestDataCallback;
import com.obnolia.common.base.iview.IActivityResult;
import com.obnolia.common.base.iview.ICameraPresenterView;
import com.obnolia.common.base.iview.IView;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.UriUtlis;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照、相册选图及裁剪处理
 *
 */
@SuppressLint("ObsoleteSdkInt")
public class CameraPresenter extends Presenter implements IActivityResult {
    /**
     * Request codes that goForResult sends out and onActivityResult matches, so the three values
     * must stay distinct.
     */
    private final static int AR_TAKE_PIC = 0;
    private final static int AR_CLIP_PIC = 1;
    private final static int AR_SELECT_PIC = 2;
    private ICameraPresenterView iView;
    /**
     * Holds the latest image Uri: the camera output target, then the Uri returned by the gallery
     * or the crop screen.
     */
    private Uri pictureUri = null;
    private Context ctx;
    /**
     * Crop screen to start; when it is null and a callback is set, the path skips cropping.
     */
    private Class<?> cropActivity = null;
    private RequestDataCallback<String> pictureCallback = null;
    /**
     * Set as a side effect by getNewPictureFileName, so it points to the newest file created: the
     * camera target, or the crop output once cropAction runs.
     */
    private File pFile;

    /*---------------------------takepic---------------------------*/

    public CameraPresenter(ICameraPresenterView iView, Context ctx) {
        this.iView = iView;
        this.ctx = ctx;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, including a user cancel, ends the flow with a null path whatever the
        // request code.
        if (resultCode != Activity.RESULT_OK) {
            MLog.d(AppConfig.LOG_TAG, "拍照取消");
            callback();
            return;
        }
        // Checked before the switch so that the camera case can call pFile.getPath() without a
        // null check.
        if (requestCode == AR_TAKE_PIC && pFile == null) {
            callback();
            return;
        }
        switch (requestCode) {
            case AR_TAKE_PIC:
                if (TextUtils.isEmpty(pFile.getPath())) {
                    callback();
                } else {
                    cropAction(pFile.getPath());
                }
                break;
            case AR_CLIP_PIC:
                if (data != null) {
                    // The crop screen returns its output as the intent data, and that Uri's path
                    // is what reaches the callback.
                    pictureUri = data.getData();
                    if (pictureCallback != null)
                        pictureCallback.dataCallback(pictureUri.getPath());
                } else {
                    callback();
                }
                break;
            case AR_SELECT_PIC:
                if (data != null) {
                    pictureUri = data.getData();
                    // The gallery returns a content Uri, which UriUtlis turns into a file path
                    // that cropAction and the crop screen can use.
                    String datafilePath = UriUtlis.getPath(ctx, pictureUri);

                    MLog.d("--------------->" + datafilePath);

                    cropAction(datafilePath);
                } else {
                    callback();
                }
                break;
        }
    }

    @Override
    public IView getIView() {
        return null;
    }

    /**
     * 设置图片回调和裁剪界面
     *
     * @param callback
     * @param cropActivity
     */
    public void setCallback(RequestDataCallback<String> callback, Class<?> cropActivity) {
        this.pictureCallback = callback;
        this.cropActivity = cropActivity;
    }

    /*---------------------------takepic---------------------------*/

    /**
     * 拍照并得到图片
     *
     * @param callback
     * @param cropActivity
     */
    public void takePic(RequestDataCallback<String> callback, Class<?> cropActivity) {
        // The callback is stored before the menu shows, so whichever source the user picks later
        // reports to it.
        setCallback(callback, cropActivity);
        iView.showTakePictureMenu();
    }

    /**
     * 获取相机图片
     */
    public void getPicFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File pFile = getNewPictureFileName();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            pictureUri = FileProvider.getUriForFile(ControllerFactory.getAppController().getCurrentActivity(), "com.obnolia.chain.provider", pFile);
        } else {
            pictureUri = Uri.fromFile(pFile);
        }
        // The camera writes the full image to this Uri; onActivityResult later reads the path from
        // the pFile field, not from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        intent.putExtra("camerasensortype", 2);// 调用前置摄像头
        intent.putExtra("autofocus", true);// 自动对焦
        intent.putExtra("fullScreen", false);
        intent.putExtra("showActionIcons", false);
        intent.putExtra("actionId", "camera");
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);// 设置视频的质量
        intent.putExtra("orientation", 1);
        iView.goForResult(intent, AR_TAKE_PIC);
    }

    /**
     * 获取图片库图片
     */
    public void getPicFromAlbum() {
        String phoneModle = Build.MODEL;
        if (!TextUtils.isEmpty(phoneModle)) {
            // Devices whose model name contains "Redmi" get a bare ACTION_GET_CONTENT intent
            // without a chooser. Every other device uses ACTION_PICK inside a chooser.
            if (phoneModle.contains("Redmi")) {
                Intent intentImg = new Intent(Intent.ACTION_GET_CONTENT);
                intentImg.setType("image/*");
                iView.goForResult(intentImg, AR_SELECT_PIC);
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            Intent wrapperIntent = Intent.createChooser(intent, "请选择照片");
            iView.goForResult(wrapperIntent, AR_SELECT_PIC);
        } catch (Exception e) {
            if (MLog.debug)
                e.printStackTrace();
        }
    }

    /**
     * Ends the flow by passing null to the callback; it does nothing if no callback is set.
     */
    public void callback() {
        if (pictureCallback != null) {
            pictureCallback.dataCallback(null);
        }
    }

    /**
     * 裁剪
     *
     * @param img_path 图片路径
     */
    private void cropAction(String img_path) {
        // Example: with a callback set and cropActivity null, a camera path goes straight to
        // dataCallback. With a crop screen set, the path is sent as "path" and the result comes
        // back under AR_CLIP_PIC.
        if (cropActivity == null && pictureCallback != null) {// 不需要裁剪
            pictureCallback.dataCallback(img_path);
        } else {// 裁剪图片
            Intent imageLoaderIntent = new Intent(ctx, cropActivity);
            float bili = 1.0f;
            imageLoaderIntent.putExtra("bili", bili);
            imageLoaderIntent.putExtra("path", img_path);
            // Creates a new timestamped target file for the crop output; this also moves the pFile
            // field to that new file.
            imageLoaderIntent.putExtra("new_path", Uri.fromFile(getNewPictureFileName()).getPath());
            iView.goForResult(imageLoaderIntent, CameraPresenter.AR_CLIP_PIC);
        }
    }

    public void delete() {
        // Deletes both the file at pictureUri's path and the pFile file, then clears both fields.
        // It does nothing when pictureUri is null.
        if (pictureUri != null) {
            File file = new File(pictureUri.getPath());
            if (file.exists())
                file.delete();
            if (pFile != null && pFile.exists())
                pFile.delete();
            pFile = null;
            pictureUri = null;
        }
    }

    private File getNewPictureFileName() {
        String pSDCardPath;
        String fileName;
        // 以时间命名图片
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd_HHmmss");
        // The name pattern only goes down to the second, so two calls within the same second
        // produce the same path.
        String date = dateFormat.format(new Date());
        pSDCardPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File pFileFolder = new File(pSDCardPath);
        if (!pFileFolder.exists()) {
            // 如果文件夹不存在，创建文件夹
            if (!pFileFolder.mkdirs()) {
                MLog.w("XX", "Failed to create directory");
                // If DCIM/Camera cannot be created, the image goes directly into the external
                // storage root.
                pFileFolder = Environment.getExternalStorageDirectory();
            }
        }
        fileName = pFileFolder.getPath() + File.separator + "_IMG_" + date + ".jpg";
        pFile = new File(fileName);
        return pFile;
    }
}
