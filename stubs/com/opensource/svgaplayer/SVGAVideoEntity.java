/* Stand-in for the SVGA animation player (com.opensource.svgaplayer), which no registry serves: only the members this app calls. */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

/** A decoded animation. This stand-in decodes no frames: it names the asset and keeps its first image as a still. */
public class SVGAVideoEntity {
    private final String assetName;
    private final Bitmap still;

    SVGAVideoEntity(String assetName, Bitmap still) {
        this.assetName = assetName;
        this.still = still;
    }

    String getAssetName() {
        return assetName;
    }

    Bitmap getStill() {
        return still;
    }
}
