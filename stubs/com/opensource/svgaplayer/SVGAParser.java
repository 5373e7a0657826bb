/* Stand-in for the SVGA animation player (com.opensource.svgaplayer), which no registry serves: only the members this app calls. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes animations from the app's assets. The stand-in checks that the asset exists (and can be
 * opened) on a worker thread and answers on the main thread: onComplete with an entity naming the
 * asset, or onError when there is no context, no name or no such asset.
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
            if (ctx != null && name != null && !name.isEmpty()) {
                try (InputStream in = ctx.getAssets().open(name)) {
                    found = true;
                } catch (IOException e) {
                    found = false;
                }
            }
            final boolean ok = found;
            main.post(() -> {
                if (ok) {
                    callback.onComplete(new SVGAVideoEntity(name));
                } else {
                    callback.onError();
                }
            });
        }, "SVGAParser").start();
    }
}
