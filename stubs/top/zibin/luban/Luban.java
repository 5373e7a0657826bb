/* Stand-in for Luban (top.zibin.luban), which no registry serves: only the members this app calls. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compressor. launch() hands every loaded file back through the listener: a file no larger
 * than ignoreBy KB comes back as it is; a larger image is scaled down (longest side at most
 * 1280 px) and saved as a JPEG in the target directory (default: the app's cache directory);
 * any other larger file is copied there.
 */
public final class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 75;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context mContext;
        private final List<String> mPaths = new ArrayList<>();
        private int mIgnoreBy = 100;
        private String mTargetDir;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            mPaths.add(path);
            return this;
        }

        public Builder load(File file) {
            mPaths.add(file.getAbsolutePath());
            return this;
        }

        /** Files up to this size in KB are handed back unchanged. */
        public Builder ignoreBy(int sizeKb) {
            mIgnoreBy = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        /** Compresses on a worker thread; results come back on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            // With no files loaded, nothing happens and the listener is never called; Luban
            // instead reports an error to the listener when nothing was loaded.
            for (final String path : mPaths) {
                if (mListener != null) {
                    // onStart runs here on the thread that called launch(), once per file and
                    // before that file's work begins; Luban posts it to the main thread from its
                    // worker instead.
                    mListener.onStart();
                }
                // Each file gets its own daemon thread, so several files compress at once and
                // their results can arrive in any order, unlike Luban, which handles loaded files
                // one after another on a serial executor.
                Thread worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File out = compress(path);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mListener != null) {
                                        mListener.onSuccess(out);
                                    }
                                }
                            });
                        } catch (final Throwable e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mListener != null) {
                                        mListener.onError(e);
                                    }
                                }
                            });
                        }
                    }
                }, "luban-compress");
                worker.setDaemon(true);
                worker.start();
            }
        }

        private File targetDir() {
            File dir = mTargetDir != null ? new File(mTargetDir) : new File(mContext.getCacheDir(), "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
                return mContext.getCacheDir();
            }
            return dir;
        }

        private File compress(String path) throws IOException {
            if (path == null) {
                throw new IOException("No file to compress");
            }
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("No such file: " + path);
            }
            if (source.length() <= mIgnoreBy * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            String name = System.currentTimeMillis() + "_" + (int) (Math.random() * 1000);
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                int sample = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap != null) {
                    int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
                    if (longest > MAX_SIDE) {
                        float scale = MAX_SIDE / (float) longest;
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                        if (scaled != bitmap) {
                            bitmap.recycle();
                        }
                        bitmap = scaled;
                    }
                    File out = new File(targetDir(), name + ".jpg");
                    try (OutputStream os = new FileOutputStream(out)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os);
                    } finally {
                        bitmap.recycle();
                    }
                    return out;
                }
            }
            int dot = source.getName().lastIndexOf('.');
            String suffix = dot >= 0 ? source.getName().substring(dot) : "";
            File out = new File(targetDir(), name + suffix);
            try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            }
            return out;
        }
    }
}
