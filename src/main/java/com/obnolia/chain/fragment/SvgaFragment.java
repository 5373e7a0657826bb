/*
 * Plays one SVGA animation from the app's assets. newInstance stores the asset path in the
 * arguments. Each time the fragment becomes visible, the shared parser decodes that asset and the
 * result is shown in the image view.
 */
package com.obnolia.chain.fragment;

import android.os.Bundle;
import android.util.Log;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.obnolia.chain.R;
import com.obnolia.common.base.fragment.BaseFragment;

public class SvgaFragment extends BaseFragment {

    private SVGAImageView svgaImg;

    /**
     * The only way the path reaches the fragment; one made without this has null arguments, and
     * onFragmentVisibleChange then fails.
     */
    public static SvgaFragment newInstance(String imgPath) {
        Bundle args = new Bundle();
        args.putString("svgaImgPath", imgPath);
        SvgaFragment fragment = new SvgaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_svga;
    }

    @Override
    protected void initView() {
        svgaImg = findViewById(R.id.svga_img);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (!isVisible) {
            return;
        }
        // Decoding runs again on every show, so the animation starts afresh each time the fragment
        // becomes visible.
        String svgaImgPath = getArguments().getString("svgaImgPath");
        SVGAParser.Companion.shareParser().decodeFromAssets(svgaImgPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaImg.setVideoItem(videoItem);
                // Moves to frame 0 and starts playback from there.
                svgaImg.stepToFrame(0, true);
            }

            @Override
            public void onError() {
                // A failed decode is only logged, and the view keeps whatever it showed before.
                Log.w("SvgaFragment", "Failed to decode SVGA asset: " + svgaImgPath);

            }
        });
    }

}
