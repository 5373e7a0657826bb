/*
 * Shows an image file in a clipping view at a fixed crop ratio and saves the clipped region to a
 * second path as a JPEG. The source path, output path and ratio arrive as intent extras read in
 * initView. Loading starts on a background thread that waits one second and then messages a
 * WeakHandler, whose callback checks storage permission and decodes the image into the view,
 * downscaled and with its EXIF rotation corrected. The submit button in the title bar calls crop,
 * which saves the file, sets the result and finishes. The decoded bitmap is kept in a field so it
 * can be recycled before a reload and in onDestroy.
 */
package com.obnolia.common.base.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.obnolia.common.R;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.handler.WeakHandler;
import com.obnolia.common.handler.WeakListener;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.thread.ThreadUtils;
import com.obnolia.common.view.ClipImageView;
import com.obnolia.common.view.ClipView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪 <br>
 *
 */
public class CropActivity extends BaseActivity{
	private ClipImageView imgClipView;
	/**
	 * Crop ratio for both views; initView replaces it with the "bili" extra, which defaults to
	 * 1.0.
	 */
	private float bili = 1.0f;
	private String  img_path;
	private String img_path_new;
	public void setBili(float bili) {
		this.bili = bili;
	}

	/**
	 * Only storage write is requested, and code 200 links the request to
	 * onRequestPermissionsResult.
	 */
	private String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE};
	private final int PERMS_REQUEST_CODE = 200;
	private Handler handler = null;
	/**
	 * The bitmap currently shown in imgClipView.
	 */
	private Bitmap bitmap = null;

	public CropActivity() {
	}

	public CropActivity(float bili) {
		this.bili = bili;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_crop;
	}

	@Override
	protected void initView() {
		initHandler();
		showProgress();
		Intent it = getIntent();
		bili = it.getFloatExtra("bili", 1.0f);
		img_path = it.getStringExtra("path");
		img_path_new = it.getStringExtra("new_path");
		imgClipView = (ClipImageView) findViewById(R.id.src_pic);
		//设置比例
		imgClipView.setBili(bili);
		ClipView clipview = (ClipView) findViewById(R.id.clipview);
		//设置比例
		clipview.setBili(bili);
		// With an empty path nothing is loaded.
		if (!TextUtils.isEmpty(img_path)) {
			ThreadUtils.getInstance().getThreadRun(new ThreadUtils.DealWithRunnable() {
				@Override
				public void dealWithCallBack() {
					//延时1s 执行sendEmptyMessage方法
					try {
						// After this one-second wait, the message makes the handler's dealMessage
						// run the permission check and the decode.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					handler.sendEmptyMessage(0);
				}
			});
		}
	}

	private void initHandler() {
		handler = new WeakHandler(this, new WeakListener() {
			@Override
			public void dealMessage(Object msg) {
				hideProgress();
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
					PackageManager localPackageManager = getPackageManager();
					// A result of 0 is the value of PERMISSION_GRANTED.
					if (localPackageManager.checkPermission(
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							getPackageName()) == 0) {
						getPermissionsSuccess();
					} else {
						requestPermissions(perms, PERMS_REQUEST_CODE);
					}
				} else {
					getPermissionsSuccess();
				}
			}
		});
	}

	@Override
	protected void initListener() {
		setRightText(R.string.crop_submit, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				crop();
			}
		});
		showLeftBack(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void getPermissionsSuccess() {
		int degree = readPictureDegree(img_path);
		try {
			File file = new File(img_path);
			// Recycled before decoding so two full bitmaps are not held at the same time.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			bitmap = decodeFile(file);
			// If decoding returned null and the angle is non-zero, the rotation throws and the
			// catch skips setImageBitmap.
			if (degree != 0) {
				bitmap = rotaingImageView(degree, bitmap);
			}
			imgClipView.setImageBitmap(bitmap);
		} catch (Exception e) {
			if (MLog.debug) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int permsRequestCode,
			String[] permissions, int[] grantResults) {
		switch (permsRequestCode) {
			case PERMS_REQUEST_CODE:
				boolean writeAccepted = grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED;
				// On refusal the image stays unloaded and only a toast is shown.
				if (writeAccepted) {
					getPermissionsSuccess();
				} else {
					showToast(R.string.no_permissions);
				}
				break;
		}
	}



	/**
	 * 关闭Activity时，自动释放bitmap
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		imgClipView.clearFocus();
		// The null check is needed because getPermissionsSuccess may never have run.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * 裁剪
	 */
	public void crop() {
		try {
			// This local bitmap is the clipped copy, separate from the field, and it is recycled
			// once it has been written.
			Bitmap bitmap = imgClipView.clip();
			if (MLog.debug) {
				MLog.d("XX", "bitmap宽高:" + bitmap.getWidth() + ","
						+ bitmap.getHeight());
			}
			FileOutputStream fos = new FileOutputStream(
					new File(img_path_new));
			// Writes at quality 100 into the file at img_path_new.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			bitmap.recycle();
			Intent intent = new Intent();
			// The result carries the output path as a parsed Uri for the caller to read back.
			Uri  uri  =Uri.parse(img_path_new);
			intent.setData(uri);
			this.setResult(RESULT_OK, intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs on success and on failure; on failure no result is set, so the caller gets the
		// default cancelled result.
		finish();
	}

	protected void zoomIn() {
		imgClipView.scaleBig();
	}

	protected void zoomOut() {
		imgClipView.scaleSmall();
	}

	/**
	 * Uses the same two-pass downscale as BaseCameraActivity: a 4000x3000 image gets sample size 4
	 * and decodes at 1000x750.
	 */
	private Bitmap decodeFile(File f) {
		int IMAGE_MAX_SIZE = 720;
		Bitmap b = null;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			int scale = 1;
			if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
				scale = (int) Math.pow(
						2,
						(int) Math.round(Math.log(IMAGE_MAX_SIZE
								/ (double) Math.max(o.outHeight, o.outWidth))
								/ Math.log(0.5)));
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b;
	}



	public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		//旋转图片 动作
		Matrix matrix = new Matrix();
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
	 *            图片绝对路径
	 * @return degree旋转的角度
	 */
	public static int readPictureDegree(String path) {
		// Any orientation other than the three rotations, or an unreadable file, gives 0.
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
