/* Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: only the members this app calls. */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Shows HTML in a TextView through android.text.Html: RichText.from(html).into(textView).
 * Links are clickable; <img> pictures are fetched on a worker thread and fitted to the view's width.
 */
public class RichText {

    private static final ExecutorService IMAGE_LOADER = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "richtext-image");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static File sCacheDir;

    private final String mSource;

    private RichText(String source) {
        mSource = source == null ? "" : source;
    }

    /** Sets (and makes) the folder kept for rich-text images: the app's cache dir / richText. */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (dir.isDirectory() || dir.mkdirs()) {
            // The folder is only recorded here: fetch neither reads nor writes it, whereas
            // RichText keeps the images it downloads there as a disk cache.
            sCacheDir = dir;
        }
    }

    public static File getCacheDir() {
        return sCacheDir;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText into(final TextView textView) {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadImage(textView, source);
            }
        };
        textView.setText(Html.fromHtml(mSource, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /** An empty drawable now; the picture replaces it once it has been fetched. */
    private static Drawable loadImage(final TextView textView, final String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        holder.setBounds(0, 0, 0, 0);
        if (source == null || source.isEmpty()) {
            return holder;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        IMAGE_LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(source);
                if (bitmap == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        if (maxWidth > 0 && width > maxWidth) {
                            height = height * maxWidth / width;
                            width = maxWidth;
                        }
                        holder.addLevel(1, 1, drawable);
                        holder.setBounds(0, 0, width, height);
                        holder.setLevel(1);
                        textView.setText(textView.getText());
                    }
                });
            }
        });
        return holder;
    }

    /** The picture at an http(s) URL or a file path; null when it cannot be read. */
    private static Bitmap fetch(String source) {
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            }
            return BitmapFactory.decodeFile(source.startsWith("file://") ? source.substring(7) : source);
        } catch (Exception e) {
            return null;
        }
    }
}
