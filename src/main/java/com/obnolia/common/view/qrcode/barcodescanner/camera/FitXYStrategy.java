/*
 * Picks a camera preview size by scoring each candidate on how close it is to the view in size and
 * in aspect ratio, then stretches the chosen preview over the whole view.
 */
package com.obnolia.common.view.qrcode.barcodescanner.camera;

import android.graphics.Rect;

import com.obnolia.common.view.qrcode.barcodescanner.Size;

/**
 * The same as CENTER_INSIDE, but will stretch the image if necessary.
 */
public class FitXYStrategy extends PreviewScalingStrategy {
    private static final String TAG = FitXYStrategy.class.getSimpleName();
    /**
     * Folds a ratio onto values of 1 or more, so 0.5 and 2 both give 2 and score the same.
     */
    private static float absRatio(float d) {
        return d < 1 ? 1/d : d;
    }

    @Override
    protected float getScore(Size solution, Size desired) {
        if (solution.width <= 0 || solution.height <= 0) {
            return 0f;
        }
        //缩放比例
        float scaling = absRatio((1f * solution.width) / desired.width);
        // Example: a 1280x720 candidate for a 1080x1920 view gives scaling ≈ 1.185 and scaling1 ≈
        // 2.667, so scaleScore ≈ 0.316.
        float scaling1 = absRatio((1f * solution.height) / (desired.height ));
        //每一个缩放比例正向映射到越接近1的分数区间 0 < score < 1
        float scaleScore = (1f / scaling / scaling1);

        // 当图片缩放大小不一致时计算拉伸比例
        //拉伸比例正向映射到越接近1的分数区间 0 < distortionScore < 1
        float distortionScore = (1f / absRatio((1f * solution.width / solution.height)/ (1f * desired.width / desired.height)))/
                absRatio((1f * solution.width / solution.height)/ (1f * desired.width / desired.height))/
                absRatio((1f * solution.width / solution.height)/ (1f * desired.width / desired.height));

        // The distortion score equals 1/a³, where a is the folded aspect-ratio mismatch, so aspect
        // differences weigh far more than size. In the same example a ≈ 3.16 gives ≈ 0.032, for a
        // total of about 0.010.
        return scaleScore * distortionScore;
    }

    @Override
    public Rect scalePreview(Size previewSize, Size viewfinderSize) {
        // previewSize is ignored, and the rect always covers the full view, so a preview whose
        // aspect ratio differs from the view's is stretched on both axes.
        return new Rect(0, 0, viewfinderSize.width, viewfinderSize.height);
    }
}
