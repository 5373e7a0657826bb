/*
 * Shows one device's details: its name, company, rich-text description, an image banner with a
 * page counter, and a parameter list. The device id comes lazily from the passed CommonForm's
 * productId. initView asks the presenter for the details, and onDeviceDetailResponse fills the
 * views. Images and parameters are each bound only when the response contains them.
 */
package com.calrifen.store.activity

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoaderInterface
import com.youth.banner.transformer.DefaultTransformer
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.model.CommonForm
import com.calrifen.product.plant.DeviceDetailResponse
import com.calrifen.store.R
import com.calrifen.store.adpater.DeviceParamAdapter
import com.calrifen.store.presenter.DeviceDetailPresenter
import com.calrifen.store.presenter.IDeviceDetailView
import com.zzhoujay.richtext.RichText

import kotlinx.android.synthetic.main.activity_device_detail.*

class DeviceDetailActivity : BaseActivity(), IDeviceDetailView {
  private val mPresenter: DeviceDetailPresenter by lazy { DeviceDetailPresenter(this) }
  // Read on first access, in initView's request, so the passed parameter must be a CommonForm.
  private val mDeviceId: Int by lazy { (getParam() as CommonForm).productId }
  private val paramAdapter: DeviceParamAdapter by lazy { DeviceParamAdapter() }

  override fun initListener() {
    head_layout.findViewById<ImageView>(R.id.iv_top_left).setOnClickListener { finish() }
  }

  override fun getLayoutId() = R.layout.activity_device_detail

  override fun initView() {
    head_layout.findViewById<TextView>(R.id.middle_view)
        .text = getString(R.string.txt_device_param)
    mPresenter.getDeviceDetail(mDeviceId)
  }

  override fun onDeviceDetailResponse(detail: DeviceDetailResponse) {
    tv_device_name.text = detail.name
    tv_company_name.text = detail.enterpriseName
    // The cache directory is set before RichText renders the description into tv_goods_introduce.
    RichText.initCacheDir(this)
    RichText.from(detail.describe).into(tv_goods_introduce)
    // Inside run, this and size refer to the image list, so the counter starts at 1/size; for
    // example, 3 images show 1/3.
    detail.imageUrls?.run {
      tv_device_image_count.text = "1/$size"
      bindDeviceParamAdapter(this)
      vp_device_param.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
          // position is zero-based, so the second page of 3 shows 2/3.
          tv_device_image_count.text = "${position + 1}/$size"
        }
      })
    }
    detail.parameters?.run {
      // this@DeviceDetailActivity is needed here because this inside run is the parameter list.
      rl_device_param.layoutManager = LinearLayoutManager(this@DeviceDetailActivity)
      rl_device_param.adapter = paramAdapter
      paramAdapter.setNewData(this)
    }
  }

  private fun bindDeviceParamAdapter(imageList: List<String>) {
    vp_device_param.setBannerAnimation(DefaultTransformer::class.java)
        .setImages(imageList)
        .setBannerStyle(2)
        .setIndicatorGravity(6)
        .setImageLoader(object : ImageLoaderInterface<ImageView> {
          override fun createImageView(context: Context): ImageView {
            return ImageView(context)
          }

          override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            Glide.with(context).load(path).into(imageView)
          }
        })
        .setOnBannerListener { getController().goImageDetailActivity(imageList[it]) }
        .start()
  }
}
