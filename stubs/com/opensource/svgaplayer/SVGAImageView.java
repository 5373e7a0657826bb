/* Stand-in for the SVGA animation player (com.opensource.svgaplayer), which no registry serves: only the members this app calls. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The view that plays an animation. This stand-in plays none: it keeps the video item and the frame it was asked
 * to show, and shows the item's still image.
 */
public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private int frame;
    private boolean playing;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        this.frame = 0;
        this.playing = false;
        setContentDescription(videoItem == null ? null : videoItem.getAssetName());
        setImageBitmap(videoItem == null ? null : videoItem.getStill());
    }

    public void stepToFrame(int frame, boolean andPlay) {
        this.frame = frame;
        this.playing = andPlay && videoItem != null;
        invalidate();
    }
}
