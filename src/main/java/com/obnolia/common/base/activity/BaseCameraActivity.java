/*
 * Gives subclass activities one way to get a picture from the camera or the album, optionally
 * through a crop activity, and to load the resulting file as a bitmap. Callers pass a result
 * callback and a crop class to takePicture, selectAlbum or camera. Each of these first makes sure
 * the shared CameraPresenter exists, gives it the callback, and then either opens a chooser or
 * asks the presenter directly. Above API 22, camera access goes through a runtime permission check
 * whose answer comes back in onRequestPermissionsResult under request code 200. A finished image
 * path can be passed to checkImageListener, which downscales the file and corrects its EXIF
 * rotation before handing the bitmap to a listener.
 */
package com.obnolia.common.base.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;

import com.obnolia.common.R;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.base.callback.RequestDataCallback;
import com.obnolia.common.base.iview.ICameraPresenterView;
import com.obnolia.common.base.presenter.CameraPresenter;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.listener.CustomSetImageListener;
import com.obnolia.common.log.MLog;
import com.obnolia.common.view.TakePictureTypeDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 调动相机，拍照，选择图库选择图片抽象类
 */
public abstract class BaseCameraActivity extends BaseActivity implements
		ICameraPresenterView, BaseActivity.onRequestPermissionsResult {
	/**
	 * 选择框样式列表
	 */
	protected final int CAMERA_STYLE_MENU = 0;
	/**
	 * 对话框样式列表
	 */
	protected final int CAMERA_STYLE_DIALOG = 1;
	/**
	 * Created lazily by initPresenter or getPresenter, whichever runs first, and reused by every
	 * picture request after that.
	 */
	private CameraPresenter cameraPresenter = null;

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		// The presenter is built here and the activity registers itself for permission results, so
		// later grants reach onRequestPermissionsResult below.
		super.afterCreate(savedInstanceState);
		initPresenter();
		setOnRequestPermissionInterface(this);
	}

	@Override
	public void onRequestPermissionsResult(int permsRequestCode,
			String[] permissions, int[] grantResults) {
		// Code 200 is the one showSystemCamera uses; any other code is ignored.
		switch (permsRequestCode) {
		case 200:
			// Only the first entry, CAMERA in the request order, is checked; an empty result array
			// counts as a refusal.
			boolean cameraAccepted = grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED;
			if (cameraAccepted) {
				cameraPresenter.getPicFromCamera();
			} else {
				// A refusal ends the activity through storageRefuse.
				storageRefuse();
			}
			break;
		}
	}

	@Override
	public void storageAccepted() {
	}

	@Override
	public void storageRefuse() {
		finish();
	}

	/**
	 * 提供统一的接口给子类调用
	 * 
	 * @param callback
	 * @param cropActivity
	 *            裁剪的activity
	 * @param style
	 */
	public void takePicture(RequestDataCallback<String> callback,
			Class<?> cropActivity, int style) {
		// Repeated calls keep the same presenter but replace its callback and crop class each
		// time.
		initPresenter();
		cameraPresenter.setCallback(callback, cropActivity);
		// A style other than the two constants still sets the callback but shows nothing.
		if (style == CAMERA_STYLE_DIALOG) {
			showTakePictureDialog();
		} else if (style == CAMERA_STYLE_MENU) {
			showTakePictureMenu();
		}
	}

	/**
	 * 从图库中选择
	 */
	public void selectAlbum(RequestDataCallback<String> callback,
			Class<?> cropActivity) {
		initPresenter();
		cameraPresenter.setCallback(callback, cropActivity);
		cameraPresenter.getPicFromAlbum();
	}

	/**
	 * 拍照
	 * 
	 * @param callback
	 * @param cropActivity
	 */
	public void camera(RequestDataCallback<String> callback, Class<?> cropActivity) {
		initPresenter();
		cameraPresenter.setCallback(callback, cropActivity);
		cameraPresenter.getPicFromCamera();
	}

	/**
	 * 照片选择的菜单样式
	 */
	@Override
	public void showTakePictureMenu() {
		TakePictureTypeDialog.Builder builder = new TakePictureTypeDialog.Builder(
				this);
		builder.setOnItemListener(new TakePictureTypeDialog.onItemListener() {

			@Override
			public void CamearListener(DialogInterface dialog) {
				// The camera choice goes through the permission check in showSystemCamera, while
				// the album choice calls the presenter directly.
				showSystemCamera();
				dialog.dismiss();
			}

			@Override
			public void AlbumListener(DialogInterface dialog) {
				cameraPresenter.getPicFromAlbum();
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 照片选择的对话框样式
	 */
	public void showTakePictureDialog() {
		final String[] mListArray = getResources().getStringArray(
				R.array.array_takepic);
		AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so back or an outside tap cannot close it. Positions in
		// array_takepic are fixed: 0 opens the camera, 1 opens the album, and 2 calls the
		// presenter's callback() and closes the dialog.
		mDialog.setItems(mListArray, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					showSystemCamera();
					break;
				case 1:
					cameraPresenter.getPicFromAlbum();
					break;
				case 2:
					cameraPresenter.callback();
					dialog.cancel();
					break;
				}
			}
		}).setCancelable(false).show();
	}

	@SuppressLint("ObsoleteSdkInt")
	protected void showSystemCamera() {
		// Runtime permissions apply from API 23; older versions go straight to the camera.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
					&& checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				cameraPresenter.getPicFromCamera();
			} else {
				// The answer arrives later in onRequestPermissionsResult with the same code 200.
				requestPermissions(new String[]{Manifest.permission.CAMERA,
								Manifest.permission.RECORD_AUDIO,
								Manifest.permission.WRITE_EXTERNAL_STORAGE},
						200);
			}
		} else {
			cameraPresenter.getPicFromCamera();
		}
	}

	@Override
	public void goForResult(Intent intent, int code) {
		startActivityForResult(intent, code);
	}

	/**
	 * Shares its lazy creation with getPresenter; whichever runs first passes the new presenter to
	 * setActivityResult, and it does so only once.
	 */
	private void initPresenter() {
		if (cameraPresenter == null) {
			cameraPresenter = new CameraPresenter(this, this);
			setActivityResult(cameraPresenter);
		}
	}

	@Override
	protected Presenter getPresenter() {
		if (cameraPresenter == null) {
			cameraPresenter = new CameraPresenter(this, this);
			setActivityResult(cameraPresenter);
		}

		return cameraPresenter;
	}

	/**
	 * Every failure is swallowed and the listener is still called. If the file cannot be decoded,
	 * the listener receives null.
	 */
	public void checkImageListener(final String img_path,
			final CustomSetImageListener listener) {
		// 检查相机是否影响了图片的旋转方向
		int degree = readPictureDegree(img_path);
		// Stays null if decoding fails or throws, and in that case the listener receives null.
		Bitmap bitmap = null;
		try {
			File file = new File(img_path);
			bitmap = decodeFile(file);

			// Rotation runs only when the EXIF angle is non-zero and the decode produced a bitmap.
			if (degree != 0 && bitmap != null) {
				bitmap = rotaingImageView(degree, bitmap);
			}
		} catch (Exception e) {
			if (MLog.debug) {
				e.printStackTrace();
			}
		}
		// The listener is called on the calling thread only after the whole decode and rotation
		// have finished.
		listener.onSetImage(bitmap);
	}

	private Bitmap decodeFile(File f) {
		// Target for the longest side. Because the sample size is rounded to the nearest power of
		// two, the decoded side can end up somewhat above or below 720.
		int IMAGE_MAX_SIZE = 720;
		Bitmap b = null;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the dimensions into outWidth and outHeight and allocates
			// no pixel memory.
			o.inJustDecodeBounds = true;

			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			int scale = 1;
			if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
				// The sample size is 2 raised to round(log2(longest side / 720)). For a 4000x3000
				// image, 720/4000 = 0.18, which gives a log ratio of about 2.47, rounded to 2, so
				// the scale is 4 and the result is 1000x750. A 1000-pixel side gives about 0.47,
				// rounded to 0, so the scale is 1.
				scale = (int) Math.pow(
						2,
						(int) Math.round(Math.log(IMAGE_MAX_SIZE
								/ (double) Math.max(o.outHeight, o.outWidth))
								/ Math.log(0.5)));
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			// The bounds pass consumed and closed the first stream, so the file is opened again
			// for the real decode.
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
		} catch (IOException e) {
			// An IOException returns null instead of propagating.
			e.printStackTrace();
		}
		return b;
	}

	public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// Rotates clockwise by the EXIF angle; with this matrix, createBitmap swaps the width and
		// height for 90 and 270 degrees.
		matrix.postRotate(angle);
		MLog.i(AppConfig.LOG_TAG + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * 读取图片属性：旋转的角度
	 *
	 * @param path
	 *            图片地址
	 * @return 图片旋转角度
	 */
	public static int readPictureDegree(String path) {
		// Stays 0 for a normal, missing or mirrored orientation, or when the file cannot be read,
		// so callers skip rotation.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
}
