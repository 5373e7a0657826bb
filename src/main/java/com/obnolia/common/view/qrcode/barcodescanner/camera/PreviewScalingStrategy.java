package com.obnolia.common.view.qrcode.barcodescanner.camera;

import android.graphics.Rect;

import com.obnolia.common.view.qrcode.barcodescanner.Size;

import java.util.List;

/**
 * Chooses the camera preview size for a viewfinder and where the preview goes in it. Each
 * strategy scores candidate sizes (higher is better) and places the chosen one.
 */
public abstract class PreviewScalingStrategy {

    /** The candidate with the best score for the viewfinder; null when there is none. */
    public Size getBestPreviewSize(List<Size> sizes, Size desired) {
        Size best = null;
        float bestScore = -1f;
        if (sizes == null || desired == null) {
            return null;
        }
        for (Size size : sizes) {
            float score = getScore(size, desired);
            if (score > bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best;
    }

    /** Score of a preview size for the desired viewfinder size, from 0 (unusable) up. */
    protected float getScore(Size solution, Size desired) {
        return 0.5f;
    }

    /** Where the preview of previewSize is drawn inside a viewfinder of viewfinderSize. */
    public abstract Rect scalePreview(Size previewSize, Size viewfinderSize);
}
