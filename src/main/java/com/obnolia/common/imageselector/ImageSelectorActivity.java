/*
 * Runs one pick-or-capture round and then returns. onCreate starts either the camera or the system
 * picker, based on the extras ImageSelector put in the intent. onActivityResult turns the returned
 * Uris, or the photo file, into paths, merges earlier selections, applies the count limit and
 * finishes with the list. photoPath is the only state carried between launching the camera and
 * getting its result, which is why it is saved with the instance state.
 */
package com.obnolia.common.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.obnolia.common.imageselector.utils.ImageSelector;
import com.obnolia.common.utils.UriUtlis;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The screen behind {@link ImageSelector}: it opens the system picker (or the camera), turns what
 * comes back into file paths and answers the caller with them. It shows nothing of its own.
 */
public class ImageSelectorActivity extends Activity {

    /**
     * Request codes that tell the picker result apart from the camera result in onActivityResult.
     */
    private static final int PICK = 1;
    private static final int PHOTO = 2;
    private static final String KEY_PHOTO_PATH = "photo_path";

    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the screen was recreated while the picker or camera was open.
        // Launching again would open a second one, so only the photo path is restored and the
        // pending result is awaited.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
            return;
        }
        Intent args = getIntent();
        // The camera opens only when both only-photo and use-camera are set. Every other
        // combination goes to the picker, which allows several items unless single was asked for.
        if (args.getBooleanExtra(ImageSelector.KEY_ONLY_PHOTO, false) && args.getBooleanExtra(ImageSelector.KEY_USE_CAMERA, true)) {
            takePhoto();
        } else {
            pick(!args.getBooleanExtra(ImageSelector.KEY_SINGLE, false));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHOTO_PATH, photoPath);
    }

    private void pick(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        startActivityForResult(Intent.createChooser(intent, null), PICK);
    }

    private void takePhoto() {
        File dir = new File(getCacheDir(), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each capture its own file name in the cache.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getAbsolutePath();
        // The camera app gets a content Uri from the FileProvider, plus a write grant carried by
        // the clip data, since it cannot write to this app's cache by file path.
        Uri uri = FileProvider.getUriForFile(this, "com.obnolia.chain.provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including backing out of the picker, cancels the whole round
        // and returns nothing, not even the earlier selection.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        boolean camera = requestCode == PHOTO;
        if (camera) {
            // An empty or missing file means the camera wrote nothing, so the list stays empty
            // while the result is still OK.
            if (photoPath != null && new File(photoPath).length() > 0) {
                result.add(photoPath);
            }
        } else {
            ArrayList<String> selected = getIntent().getStringArrayListExtra(ImageSelector.KEY_SELECTED);
            // Earlier picks go first, and only in multi mode; new picks whose path is already in
            // the list are skipped.
            if (selected != null && !getIntent().getBooleanExtra(ImageSelector.KEY_SINGLE, false)) {
                result.addAll(selected);
            }
            for (Uri uri : pickedUris(data)) {
                String path = toPath(uri);
                if (path != null && !result.contains(path)) {
                    result.add(path);
                }
            }
            int max = getIntent().getIntExtra(ImageSelector.KEY_MAX, 0);
            if (getIntent().getBooleanExtra(ImageSelector.KEY_SINGLE, false)) {
                max = 1;
            }
            // Trimming from the end drops the newest picks first. With max 9, 7 kept and 4 new,
            // the list holds 11 and the last two new ones go. A max of 0 means no limit.
            while (max > 0 && result.size() > max) {
                result.remove(result.size() - 1);
            }
        }
        Intent answer = new Intent();
        answer.putStringArrayListExtra(ImageSelector.SELECT_RESULT, result);
        answer.putExtra(ImageSelector.IS_CAMERA_IMAGE, camera);
        setResult(RESULT_OK, answer);
        finish();
    }

    private static ArrayList<Uri> pickedUris(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // Multi-select pickers return their items in ClipData; a single pick may come only through
        // getData.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The file behind the Uri; a copy in the cache when the provider gives no file. */
    private String toPath(Uri uri) {
        // If the resolved path names an existing file, it is used as is; otherwise the content is
        // copied into the cache.
        String path = UriUtlis.getPath(this, uri);
        if (path != null && new File(path).isFile()) {
            return path;
        }
        File dir = new File(getCacheDir(), "picked");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File copy = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // A provider that gives no stream, an I/O error or a denied permission returns null,
            // and onActivityResult leaves that Uri out of the result.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
