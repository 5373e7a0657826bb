/*
 * Downscales a picture in stages before upload. A bounds-only decode picks a power-of-two sample
 * size, and the sampled bitmap is then scaled to exactly the side limit if it is still larger.
 * JPEG quality is stepped down until the bytes fit or quality reaches 30. The result goes to a
 * timestamped file in the app cache, or beside the original when no app context is available.
 */
package com.obnolia.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obnolia.common.base.application.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before it is uploaded.
 */
public class PhotoUtils {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 500 * 1024;

    /**
     * Writes a JPEG copy of the picture, at most 1280px on its longer side and about 500KB, into
     * the app cache and returns its path. The original path is returned when the picture cannot
     * be read or written.
     */
    public static String compressImage(String path) {
        if (path == null || !new File(path).isFile()) {
            return path;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles inSampleSize only while the halved size would still be at least 1280, so the
        // decoded side never drops below the limit: a 5000px side stops at sample 2 (2500px),
        // since 5000/4 is 1250.
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            // Both sides are scaled by the same ratio using integer division and are never below
            // 1px: 2500x1875 becomes 1280x960.
            int w = Math.max(1, bitmap.getWidth() * MAX_SIDE / side);
            int h = Math.max(1, bitmap.getHeight() * MAX_SIDE / side);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // After 90, at most six lower qualities are tried (80 down to 30), so the output can still
        // exceed 500KB.
        while (out.size() > MAX_BYTES && quality > 30) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        Context context = BaseApplication.getAppContext();
        File dir = context != null ? context.getCacheDir() : new File(path).getParentFile();
        File target = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
            return target.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
