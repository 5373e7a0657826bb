/* Stand-in for the SVGA animation player (com.opensource.svgaplayer), which no registry serves: only the members this app calls. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Decodes animations from the app's assets. The stand-in opens the asset as an SVGA 1.x container (a zip of
 * movie.spec and its images) on a worker thread and answers on the main thread: onComplete with an entity holding
 * the first image, a still of the animation, or onError when there is no context, no name or no such asset.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Kotlin-style companion: callers write SVGAParser.Companion.shareParser(). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final SVGAParser SHARED = new SVGAParser();

        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    private Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        final Context ctx = context;
        new Thread(() -> {
            boolean found = false;
            Bitmap still = null;
            if (ctx != null && name != null && !name.isEmpty()) {
                try (ZipInputStream in = new ZipInputStream(ctx.getAssets().open(name))) {
                    found = true;
                    for (ZipEntry entry = in.getNextEntry(); entry != null && still == null; entry = in.getNextEntry()) {
                        if (entry.getName().endsWith(".png")) {
                            still = BitmapFactory.decodeStream(in);
                        }
                    }
                } catch (IOException e) {
                    found = still != null;
                }
            }
            final boolean ok = found;
            final Bitmap image = still;
            main.post(() -> {
                if (ok) {
                    callback.onComplete(new SVGAVideoEntity(name, image));
                } else {
                    callback.onError();
                }
            });
        }, "SVGAParser").start();
    }
}
