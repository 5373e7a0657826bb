/* Stand-in for the SVGA animation player (com.opensource.svgaplayer), which no registry serves: only the members this app calls. */
package com.opensource.svgaplayer;

/** A decoded animation. This stand-in does not decode frames: it only names the asset it came from. */
public class SVGAVideoEntity {
    private final String assetName;

    SVGAVideoEntity(String assetName) {
        this.assetName = assetName;
    }

    String getAssetName() {
        return assetName;
    }
}
