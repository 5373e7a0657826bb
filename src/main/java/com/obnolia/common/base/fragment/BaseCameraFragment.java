package com.obnolia.common.base.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.obnolia.common.R;
import com.obnolia.common.base.callback.RequestDataCallback;
import com.obnolia.common.base.iview.ICameraPresenterView;
import com.obnolia.common.base.presenter.CameraPresenter;
import com.obnolia.common.view.TakePictureTypeDialog;

/**
 * A lazy page that can take a picture or pick one from the album (optionally through a crop
 * screen); the path arrives in the RequestDataCallback. Same flow as BaseCameraActivity.
 */
public abstract class BaseCameraFragment extends BaseFragment implements ICameraPresenterView {

    /** Choice shown as a bottom menu. */
    protected final int CAMERA_STYLE_MENU = 0;
    /** Choice shown as a list dialog. */
    protected final int CAMERA_STYLE_DIALOG = 1;

    private CameraPresenter cameraPresenter = null;

    private void initCameraPresenter() {
        if (cameraPresenter == null) {
            cameraPresenter = new CameraPresenter(this, getContext());
            setActivityResult(cameraPresenter);
        }
    }

    /**
     * Asks camera or album (menu or dialog style); the picture path, or null when the user gave
     * up, goes to the callback. With a crop screen the picture is cropped first.
     */
    public void takePicture(RequestDataCallback<String> callback, Class<?> cropActivity, int style) {
        initCameraPresenter();
        cameraPresenter.setCallback(callback, cropActivity);
        if (style == CAMERA_STYLE_DIALOG) {
            showTakePictureDialog();
        } else if (style == CAMERA_STYLE_MENU) {
            showTakePictureMenu();
        }
    }

    /** Picks from the album straight away. */
    public void selectAlbum(RequestDataCallback<String> callback, Class<?> cropActivity) {
        initCameraPresenter();
        cameraPresenter.setCallback(callback, cropActivity);
        cameraPresenter.getPicFromAlbum();
    }

    /** Takes a photo straight away. */
    public void camera(RequestDataCallback<String> callback, Class<?> cropActivity) {
        initCameraPresenter();
        cameraPresenter.setCallback(callback, cropActivity);
        showSystemCamera();
    }

    @Override
    public void showTakePictureMenu() {
        TakePictureTypeDialog.Builder builder = new TakePictureTypeDialog.Builder(getActivity());
        builder.setOnItemListener(new TakePictureTypeDialog.onItemListener() {
            @Override
            public void CamearListener(android.content.DialogInterface dialog) {
                showSystemCamera();
                dialog.dismiss();
            }

            @Override
            public void AlbumListener(android.content.DialogInterface dialog) {
                cameraPresenter.getPicFromAlbum();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void showTakePictureDialog() {
        String[] items = getResources().getStringArray(R.array.array_takepic);
        new AlertDialog.Builder(getActivity()).setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    showSystemCamera();
                    break;
                case 1:
                    cameraPresenter.getPicFromAlbum();
                    break;
                default:
                    cameraPresenter.callback();
                    dialog.cancel();
                    break;
            }
        }).setCancelable(false).show();
    }

    /** Opens the camera once camera and storage may be used; asks for them otherwise. */
    private void showSystemCamera() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                && (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMS_REQUEST_CODE);
            return;
        }
        cameraPresenter.getPicFromCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMS_REQUEST_CODE && cameraPresenter != null) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                cameraPresenter.getPicFromCamera();
            } else {
                cameraPresenter.callback();
            }
        }
    }

    @Override
    public void goForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResult != null) {
            activityResult.onActivityResult(requestCode, resultCode, data);
        }
    }
}
