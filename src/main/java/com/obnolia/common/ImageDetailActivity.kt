/*
 * Shows one image full screen under a transparent status bar: the URL in the launch form's data is
 * loaded by GlideUtils into a PhotoView, and tapping the image closes the activity.
 */
package com.obnolia.common

import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.photoview.src.main.photoview.PhotoView

class ImageDetailActivity : BaseActivity() {

    override fun initListener() {
        findViewById<PhotoView>(R.id.photo_view).setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_image_detail
    }

    override fun initView() {
        makeStatusBarTransparent(this)
        val form = getParam<CommonForm>()
        val imgUrl = form.data
        GlideUtils.loadImageView(this, imgUrl, findViewById<PhotoView>(R.id.photo_view))
    }
}
