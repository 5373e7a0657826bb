/*
 * Drives the publish-enquiry form. It lets the user choose attachment files and checks them,
 * uploads the local ones, and submits the PublishEnquiryRequest. It also shows three bottom picker
 * dialogs, for region, goods category and invoice requirement. Region data is read once from
 * address.json and goods categories are fetched once from the server; both are cached in fields,
 * so later picker openings reuse them. Each picker passes the chosen items to IPublishEnquiryView
 * and then dismisses itself through a lateinit field that is assigned when the picker is built.
 * setPickerViewCommonStyle makes every picker a full-width dialog anchored to the bottom.
 */
package com.calrifen.store.presenter

import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.model.MultipleUploadB
import com.obnolia.common.base.model.UploadP
import com.obnolia.common.base.presenter.Presenter
import com.obnolia.common.listener.CustomUploadListener2
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.GetJsonDataUtil
import com.obnolia.common.view.TakePictureTypeDialog
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.CategoryBean
import com.calrifen.product.plant.GoodsCategoryReps
import com.calrifen.product.plant.JsonAddress
import com.calrifen.product.plant.OpenInvoiceRequire
import com.calrifen.product.plant.OpenInvoiceType
import com.calrifen.product.plant.PublishEnquiryRequest
import com.calrifen.store.R

import java.io.File
import java.util.ArrayList

/**
 * Top-level compile-time constant, so it is visible across the package without an instance.
 */
const val UPLOAD_FILE_MAX = 5

/**
 * <pre>
 *     desc   : 发布询盘 presenter
 * </pre>
 */
class PublishEnquiryPresenter(private val iView: IPublishEnquiryView) : Presenter() {

     override fun getIView(): IView {
          return this.iView
     }


     //region - 上传文件相关的方法 -

     fun selectUploadFile(
          context: BaseActivity,
          mFileList: List<String>
     ) {
          // Shows a two-option dialog. The camera entry is relabelled to pick any file through the
          // system document picker, and the album entry opens a multi-image picker. The document
          // picker's result returns to the activity with request code 10011, so the activity's
          // onActivityResult must handle that code.
          TakePictureTypeDialog.Builder(context).also { builder ->
               builder.setCameraText("选择文件")
                    .setOnItemListener(object : TakePictureTypeDialog.onItemListener {
                         override fun CamearListener(dialog: DialogInterface) {
                              dialog.dismiss()
                              Intent(Intent.ACTION_GET_CONTENT).also { intent ->
                                   intent.type = "*/*"//设置类型
                                   // CATEGORY_OPENABLE restricts results to content that can be
                                   // opened as a stream.
                                   intent.addCategory(Intent.CATEGORY_OPENABLE)
                                   context.startActivityForResult(intent, 10011)
                              }
                         }

                         override fun AlbumListener(dialog: DialogInterface) {
                              // The image limit is 5 minus the number of documents already chosen.
                              // Example: with 2 PDFs and 1 image in mFileList, 5 - 2 = 3 images
                              // may be picked, because images already in the list are not
                              // subtracted. The extension match is case-sensitive, so "a.PDF" is
                              // not counted. The cast requires the caller to pass a real
                              // ArrayList; any other List implementation throws
                              // ClassCastException.
                              ControllerFactory.getAppController().multipleSelectPic(
                                   context, 200, 5 - mFileList.count {
                                        it.endsWith(".pdf")
                                             || it.endsWith(".doc")
                                             || it.endsWith(".docx")
                                             || it.endsWith(".xls")
                                             || it.endsWith(".xlsx")
                                   }, mFileList as ArrayList<String>
                              )

                              dialog.dismiss()
                         }
                    }).create().show()
          }
     }

     /**
      * Accepts a path only if it is non-empty, ends with one of eight lowercase extensions, and is
      * at most 5 MiB. Otherwise it shows a toast naming the failed rule and returns false.
      * Extension checks are case-sensitive, so "scan.PDF" is rejected as a wrong type. A path that
      * does not exist has a File length of 0, so it passes the size check.
      */
     fun checkFile(
          filePath: String
     ): Boolean {
          return when {
               !BaseUtils.isEmptyStr(filePath) && (filePath.endsWith(".pdf")
                    || filePath.endsWith(".doc")
                    || filePath.endsWith(".docx")
                    || filePath.endsWith(".xls")
                    || filePath.endsWith(".xlsx")
                    || filePath.endsWith(".png")
                    || filePath.endsWith(".jpg")
                    || filePath.endsWith(".jpeg")) -> {
                    val targetFile = File(filePath)
                    // The size is measured in fractional MiB, so any file over 5 MiB is rejected.
                    val fileSize = targetFile.length() / (1024.0 * 1024)
                    return when {
                         // Example: 5,242,880 bytes gives exactly 5.0 and passes, while 5,242,881
                         // bytes gives just over 5.0 and is rejected.
                         fileSize <= 5 -> {
                              true
                         }

                         else -> {
                              iView.showToast("文件大小不能超过5M，请重新选择")
                              false
                         }
                    }
               }

               else -> {
                    iView.showToast("文件类型不符，请重新选择")
                    false
               }
          }
     }

     /**
      * Paths starting with "http" are treated as already uploaded and skipped. Each remaining
      * local path becomes a file part under the key "multipartFile", and all of them are sent in
      * one multipleUpload call.
      */
     fun uploadFiles(
          context: BaseActivity,
          fileList: List<String>
     ) {
          val multipleUploadBS = ArrayList<MultipleUploadB>().apply {
               fileList.forEach {
                    if (!it.startsWith("http")) {
                         MultipleUploadB().also { bean ->
                              bean.setKey("multipartFile")
                              bean.setFile(true)
                              bean.setValue(it)

                              add(bean)
                         }
                    }
               }
          }

          when {
               // When no local path remains, uploadFileSuccess(null) is called at once, with no
               // request and no loading state. Callers must therefore treat null as "nothing new
               // uploaded".
               BaseUtils.isEmptyList(multipleUploadBS) -> {
                    iView.uploadFileSuccess(null)
               }

               else -> {
                    iView.startRequestData()

                    ControllerFactory.getAppController().multipleUpload(
                         context,
                         false,
                         multipleUploadBS,
                         object : CustomUploadListener2 {
                              // A null UploadP calls no view method; the loading state still ends
                              // in finallyDo.
                              override fun onSuccess(obj: UploadP?) {
                                   obj?.also {
                                        iView.uploadFileSuccess(it.list)
                                   }
                              }

                              override fun onFail(e: ApiException) {
                                   // The toast shows the exception's toString, not only its
                                   // message as the other error handlers do.
                                   iView.showToast(e.toString())
                              }

                              override fun finallyDo() {
                                   iView.requestDataFinish()
                              }
                         }
                    )
               }
          }
     }

     //endregion

     fun publishEnquiry(
          request: PublishEnquiryRequest
     ) {
          // Any non-error response counts as a successful publish; the body is not read.
          iView.startRequestData()

          ProductionControllerImp.getInstance().publishEnquiry(
               request,
               object : SimpleCallBack<Any>() {
                    override fun onError(e: ApiException?) {
                         iView.showToast(e?.message)
                    }

                    override fun onSuccess(t: Any?) {
                         iView.onPublishSuccess()
                    }

                    override fun finallyDo() {
                         iView.requestDataFinish()
                    }
               }
          )
     }

     //region - 地址级联相关的方法 -
     private var jsonAddress: JsonAddress? = null
     /**
      * Rebuilt on every selectAddress call and assigned before show. The picker's own selection
      * listener reads it to dismiss itself.
      */
     private lateinit var deliveryAddress: OptionsPickerView<JsonAddress.JsonAddressModel>

     /**
      * The first call reads address.json, parses it and caches the result in jsonAddress; later
      * calls skip straight to the picker. An empty read shows a toast. A parse exception is
      * swallowed and leaves jsonAddress null, so the next call tries again. An exception thrown
      * from selectAddress is swallowed too, but the parsed data stays cached.
      */
     fun getAddress(
          context: BaseActivity,
          showThirdSwitch: Boolean = true
     ) {
          when {
               BaseUtils.isEmptyObj(jsonAddress) -> {
                    // The loading state covers only the synchronous file read, so it opens and
                    // closes within this call.
                    iView.startRequestData()

                    val jsonData = GetJsonDataUtil().getJson(context, "address.json")

                    iView.requestDataFinish()

                    when {
                         BaseUtils.isEmptyStr(jsonData) -> {
                              iView.showToast("获取地址数据失败")
                         }

                         else -> {
                              try {
                                   jsonAddress = Gson().fromJson(jsonData, JsonAddress::class.java)

                                   jsonAddress?.also {
                                        selectAddress(context, it, showThirdSwitch)
                                   }
                              } catch (e: Exception) {
                              }
                         }
                    }
               }

               else -> {
                    jsonAddress?.also {
                         selectAddress(context, it, showThirdSwitch)
                    }
               }
          }
     }

     private fun selectAddress(
          context: BaseActivity,
          jsonAddress: JsonAddress,
          showThirdSwitch: Boolean
     ) {
          if (BaseUtils.isEmptyObj(jsonAddress)) {
               return
          }

          // Builds the parallel lists the three-column picker needs: options2Items[i] holds the
          // cities of province i, and options3Items[i][j] holds the areas of city j in province i.
          // Example: two provinces with 3 and 1 cities give options2Items sizes [3, 1] and
          // options3Items shaped [[areas, areas, areas], [areas]].
          val options2Items =
               ArrayList<MutableList<JsonAddress.JsonAddressModel>>()//二级区域，即市
          val options3Items =
               ArrayList<MutableList<MutableList<JsonAddress.JsonAddressModel>>>()//三级区域，即区/县
          //遍历地址数据
          for (i in 0 until jsonAddress.data.size) {
               jsonAddress.data[i].Citys.also {
                    options2Items.add(it)
               }
               val options3AreaItems =
                    ArrayList<MutableList<JsonAddress.JsonAddressModel>>()//三级区域，即区/县
               for (j in 0 until jsonAddress.data[i].Citys.size) {
                    jsonAddress.data[i].Citys[j].Areas.also {
                         options3AreaItems.add(it)
                    }
               }
               options3Items.add(options3AreaItems)
          }
          deliveryAddress = OptionsPickerBuilder(
               context,
               OnOptionsSelectListener { options1, options2, options3, v ->
                    val p = jsonAddress.data[options1]

                    var c: JsonAddress.JsonAddressModel? = null
                    var a: JsonAddress.JsonAddressModel? = null

                    // The bounds checks turn a missing or out-of-range city or area into null
                    // instead of throwing. The province index itself is used without a check.
                    if (p.Citys != null) {
                         if (p.Citys.size > options2) {
                              c = p.Citys[options2]

                              if (c.Areas != null && c.Areas.size > options3) {
                                   a = c.Areas[options3]
                              }
                         }
                    }

                    // showThirdSwitch is passed through so the view knows whether the area column
                    // was offered.
                    iView.onSelectedAddress(
                         showThirdSwitch,
                         p,
                         c,
                         a
                    )

                    // The listener runs on a later user tap, after the assignment below has
                    // completed, so the lateinit field is already set.
                    deliveryAddress.dismiss()
               })
               .setTitleSize(16)
               .setTitleText("选择地区")
               .setTitleBgColor(ContextCompat.getColor(context, R.color.color_white))
               .setTitleColor(ContextCompat.getColor(context, R.color.color_061e3a))
               .setSubCalSize(14)
               .setSubmitText("确定")
               .setSubmitColor(ContextCompat.getColor(context, R.color.color_061e3a))
               .setContentTextSize(16)
               .setCancelText("")
               .setCancelColor(ContextCompat.getColor(context, R.color.color_white))
               .isDialog(true)
               .build<JsonAddress.JsonAddressModel>()
          // With showThirdSwitch false, only the province and city columns are bound, although
          // options3Items is still built.
          deliveryAddress.also {
               if (showThirdSwitch) {
                    it.setPicker(jsonAddress.data, options2Items, options3Items)
               } else {
                    it.setPicker(jsonAddress.data, options2Items)
               }

               setPickerViewCommonStyle(it)

               it.show()
          }
     }

     //endregion

     //region - 商品类型级联相关的方法 -
     private var goodsCategoryReps: GoodsCategoryReps? = null

     /**
      * Assigned in showGoodsCategory before show; the picker's listener relies on it to dismiss
      * itself.
      */
     private lateinit var goodsCategory: OptionsPickerView<CategoryBean>

     fun getGoodsCategory(
          context: BaseActivity
     ) {
          when {
               // Categories are fetched once and cached. On error a toast is shown and the cache
               // stays null, so the next call requests them again.
               BaseUtils.isEmptyObj(goodsCategoryReps) -> {
                    iView.startRequestData()

                    // The picker opens from the success callback, so it appears only after the
                    // response arrives.
                    ProductionControllerImp.getInstance()
                         .goodsCategoryAllList(
                              object : SimpleCallBack<GoodsCategoryReps>() {
                                   override fun onSuccess(t: GoodsCategoryReps?) {
                                        t?.also {
                                             // The response is cached before the picker is shown,
                                             // so later calls reuse it without a request.
                                             goodsCategoryReps = it
                                             showGoodsCategory(context, it)
                                        }
                                   }

                                   // Errors are shown as a toast; only finallyDo ends the
                                   // loading state.
                                   override fun onError(e: ApiException?) {
                                        iView.showToast(e?.message)
                                   }

                                   override fun finallyDo() {
                                        iView.requestDataFinish()
                                   }
                              }
                         )
               }

               else -> {
                    goodsCategoryReps?.also {
                         showGoodsCategory(context, it)
                    }
               }
          }
     }

     /**
      * Flattens the category tree into the three parallel lists the picker needs, in the same
      * shape as the address picker. secondCategory[i] holds the children of top category i, and
      * thirdCategory[i][j] holds the children of second-level category j under i. Because the
      * method is public, it can be called with any GoodsCategoryReps, which bypasses the cache.
      */
     fun showGoodsCategory(
          context: BaseActivity,
          t: GoodsCategoryReps
     ) {
          val secondCategory =
               ArrayList<List<CategoryBean>>()//二级类目
          val thirdCategory =
               ArrayList<MutableList<List<CategoryBean>>>()//三级类目
          t.list.forEach {
               secondCategory.add(it.children)
          }

          secondCategory.forEach {
               val mThird =
                    ArrayList<List<CategoryBean>>()//三级类目
               it.forEach { f ->
                    mThird.add(f.children)
               }

               thirdCategory.add(mThird)
          }

          OptionsPickerBuilder(
               context,
               OnOptionsSelectListener { options1, options2, options3, v ->
                    var first: CategoryBean? = null
                    var second: CategoryBean? = null
                    var third: CategoryBean? = null

                    when {
                         // Each level is resolved only when its index is in range; deeper levels
                         // stay null otherwise. Example: a top category whose children list is
                         // empty yields first set, with second and third null.
                         t.list.size > options1 -> {
                              first = t.list[options1]

                              val secondList = t.list[options1].children
                              when {
                                   secondList.size > options2 -> {
                                        // secondCategory[options1] is the same list as
                                        // t.list[options1].children, so this equals
                                        // secondList[options2].
                                        second = secondCategory[options1][options2]

                                        val thirdList = secondList[options2].children
                                        when {
                                             thirdList.size > options3 -> {
                                                  third = thirdList[options3]
                                             }
                                        }
                                   }
                              }
                         }
                    }

                    iView.onSelectedGoodsClassify(
                         first,
                         second,
                         third
                    )

                    goodsCategory.dismiss()
               })
               .setTitleSize(16)
               .setTitleText("所属类目")
               .setTitleBgColor(ContextCompat.getColor(context, R.color.color_white))
               .setTitleColor(ContextCompat.getColor(context, R.color.color_061e3a))
               .setSubCalSize(14)
               .setSubmitText("确定")
               .setSubmitColor(ContextCompat.getColor(context, R.color.color_061e3a))
               .setContentTextSize(16)
               .setCancelText("")
               .setCancelColor(ContextCompat.getColor(context, R.color.color_white))
               .isDialog(true)
               .build<CategoryBean>()
               .also {
                    // Assigned before show, so the listener's dismiss call finds the field
                    // initialised.
                    goodsCategory = it

                    it.setPicker(t.list, secondCategory, thirdCategory)

                    setPickerViewCommonStyle(it)

                    it.show()
               }
     }

     //endregion

     //region - 发票要求相关的方法 -
     private val mInvoiceEnquiryOption by lazy {
          ArrayList<OpenInvoiceRequire>()
     }

     /**
      * Fills the options once per presenter with every OpenInvoiceType, in enum order, so picker
      * row i maps to the i-th constant. The lazy property must stay declared above this block:
      * Kotlin runs initialisers in textual order, and reading its delegate before it is set would
      * fail.
      */
     init {
          OpenInvoiceType.values().forEach {
               mInvoiceEnquiryOption.add(
                    OpenInvoiceRequire(
                         it.value,
                         it.key
                    )
               )
          }
     }

     private lateinit var pvOptions: OptionsPickerView<OpenInvoiceRequire>

     /**
      * Builds a new single-column picker on each call. The chosen row options1 indexes straight
      * into mInvoiceEnquiryOption.
      */
     fun showInvoiceEnquiryOption(
          context: BaseActivity
     ) {
          pvOptions = OptionsPickerBuilder(
               context,
               OnOptionsSelectListener { options1, option2, options3, v ->
                    //返回的分别是三个级别的选中位置
                    iView.onSelectedInvoiceType(mInvoiceEnquiryOption[options1])

                    // pvOptions is assigned only after the also block, including show, returns.
                    // The listener runs on a later user tap, by which time the field is set.
                    pvOptions.dismiss()
               }
          ).setTitleSize(16)
               .setTitleText("发票要求")
               .setTitleBgColor(ContextCompat.getColor(context, R.color.color_white))
               .setTitleColor(ContextCompat.getColor(context, R.color.color_061e3a))
               .setSubCalSize(14)
               .setSubmitText("确定")
               .setSubmitColor(ContextCompat.getColor(context, R.color.color_061e3a))
               .setContentTextSize(16)
               .setCancelText("")
               .setCancelColor(ContextCompat.getColor(context, R.color.color_white))
               .isDialog(true)
               .build<OpenInvoiceRequire>()
               .also {
                    it.setPicker(mInvoiceEnquiryOption)

                    setPickerViewCommonStyle(it)

                    it.show()
               }
     }
     //endregion


     //region - 通用方法 -
     private fun <T> setPickerViewCommonStyle(
          pickerView: OptionsPickerView<T>
     ) {
          // Styles only pickers that have a dialog; every picker in this class is built with
          // isDialog(true).
          pickerView.dialog?.also {
               if (!BaseUtils.isEmptyObj(it)) {
                    // Stretches the picker content to full width with no side margins and pins it
                    // to the bottom of its dialog container.
                    FrameLayout.LayoutParams(
                         FrameLayout.LayoutParams.MATCH_PARENT,
                         FrameLayout.LayoutParams.WRAP_CONTENT,
                         Gravity.BOTTOM
                    ).also { params ->
                         params.leftMargin = 0
                         params.rightMargin = 0

                         pickerView.dialogContainerLayout
                              .also { parent ->
                                   parent.layoutParams = params
                              }
                    }

                    // The dialog window itself is also made full width and wrap height, with
                    // bottom gravity and the library's slide animation. The attributes are
                    // assigned back so the window applies the changed values.
                    it.window?.also { dialogWindow ->
                         //设置dialog的动画
                         dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)
                         //设置显示的位置
                         dialogWindow.setGravity(Gravity.BOTTOM)
                         //设置宽高
                         dialogWindow.attributes.also { lp ->
                              lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                              lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                              dialogWindow.attributes = lp
                         }
                    }
               }
          }
     }
     //endregion
}
