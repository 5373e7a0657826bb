/* Stand-in for glide-transformations for Glide 3 (jp.wasabeef.glide.transformations), which no registry serves: only the members this app calls. */
package jp.wasabeef.glide.transformations.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.Arrays;

/**
 * Darkens the edges: from the centre (fractions of width and height) the image is untouched up
 * to vignetteStart, then fades into vignetteColor (r, g, b in 0..1) until vignetteEnd; both are
 * fractions of the image's larger side.
 */
public class VignetteFilterTransformation extends BitmapTransformation {

    private final PointF mCenter;
    private final float[] mVignetteColor;
    private final float mVignetteStart;
    private final float mVignetteEnd;

    public VignetteFilterTransformation(Context context) {
        this(context, new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.0f, 0.75f);
    }

    public VignetteFilterTransformation(Context context, PointF center, float[] color, float start, float end) {
        super(context);
        mCenter = center;
        mVignetteColor = color;
        mVignetteStart = start;
        mVignetteEnd = end;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);

        float radius = Math.max(width, height);
        float end = Math.max(mVignetteEnd, mVignetteStart + 0.001f);
        int rgb = Color.rgb(channel(0), channel(1), channel(2));
        int clear = rgb & 0x00FFFFFF;
        // The vignette is painted as a linear canvas radial gradient over the image's larger side.
        // The library runs GPUImage's vignette shader, which measures distance in 0..1 texture
        // coordinates and blends with a smoothstep curve, so the falloff and the point of full
        // colour differ.
        RadialGradient gradient = new RadialGradient(mCenter.x * width, mCenter.y * height, radius,
                new int[]{clear, clear, 0xFF000000 | rgb, 0xFF000000 | rgb},
                new float[]{0f, Math.max(0f, Math.min(1f, mVignetteStart)), Math.min(1f, end), 1f},
                Shader.TileMode.CLAMP);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(gradient);
        canvas.drawRect(0, 0, width, height, paint);
        return result;
    }

    private int channel(int index) {
        float value = mVignetteColor != null && mVignetteColor.length > index ? mVignetteColor[index] : 0f;
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255);
    }

    @Override
    public String getId() {
        return "VignetteFilterTransformation(center=" + mCenter + ",color=" + Arrays.toString(mVignetteColor)
                + ",start=" + mVignetteStart + ",end=" + mVignetteEnd + ")";
    }
}
