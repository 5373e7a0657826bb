/* Stand-in for Banner 1.x (com.youth.banner), which no registry serves: only the members this app calls. */
package com.youth.banner.listener;

/** Told which page (0-based index into the images) was clicked. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
