/*
 * Makes a small, heavily blurred copy of a bitmap for Glide. transform scales the source down by
 * SAMPLING, runs boxBlur three times in each direction on the raw ARGB pixel array, and writes the
 * result into a new bitmap. The requested output size is not used, so the returned bitmap always
 * has the shrunk size.
 */
package com.obnolia.common.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A soft background blur: the picture is shrunk 8 times, box-blurred (radius 10, three passes)
 * and handed back small; the view scales it up.
 */
public class GlideBlurTransformation extends BitmapTransformation {

    /**
     * Shrink factor per side. Blurring the small image keeps each pass cheap and widens the
     * visible blur once the view scales it back up.
     */
    private static final int SAMPLING = 8;
    private static final int RADIUS = 10;

    public GlideBlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Floored at 1 so a source under 8 pixels wide or tall still yields a valid bitmap; a
        // 100x60 source becomes 12x7.
        int width = Math.max(1, source.getWidth() / SAMPLING);
        int height = Math.max(1, source.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Alternating horizontal and vertical passes blur in both directions, and repeating the
        // box blur three times approaches a Gaussian look.
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(pixels, width, height, RADIUS, true);
            pixels = boxBlur(pixels, width, height, RADIUS, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        // createScaledBitmap can return the source itself when no scaling is needed, and the
        // source must not be recycled here.
        if (small != source) {
            small.recycle();
        }
        return result;
    }

    /** One pass of a moving-average blur along rows (horizontal) or columns. */
    private static int[] boxBlur(int[] in, int width, int height, int radius, boolean horizontal) {
        // Results go to a fresh array because every average must read only values from the
        // previous pass.
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the ends of the line and count tracks its real size, so
                // edge pixels average fewer neighbours. With radius 10 and a line length of 12,
                // every pixel averages the whole line.
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    int p = in[horizontal ? line * width + k : k * width + line];
                    // The unsigned shift keeps alpha in 0-255 even when the pixel's top bit is
                    // set.
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    count++;
                }
                out[horizontal ? line * width + i : i * width + line] =
                        ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
        return out;
    }

    @Override
    public String getId() {
        return "GlideBlurTransformation." + SAMPLING + "." + RADIUS;
    }
}
