/*
 * Drives a shop goods screen. It fetches a paged goods list, the spec data of one item and one
 * goods detail, and it adds items to the cart. Each call goes through the shared production
 * controller, and its result reaches IShopGoodsView. Failures become a toast. Only the spec and
 * detail requests end the view's loading state in finallyDo. addCart checks login first and opens
 * the login page instead of sending a request.
 */
package com.calrifen.store.contract

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.GoodsListData
import com.calrifen.product.plant.bean.AddShoppingCarB
import com.calrifen.product.plant.bean.GoodsDetailsB
import com.calrifen.product.plant.bean.LeftStoreModelB

class ShopGoodsPresenter(val mView: IShopGoodsView) : Presenter(){

    private val userController: IProductionController = ProductionControllerImp.getInstance()

    override fun getIView(): IView {
        return mView
    }

    /**
     * By default this asks for the first page of 10 entries. type, categoryId and keyword are
     * passed to the controller unchanged.
     */
    fun getGoodsList(shopId: Int, type: Int = 1, pageNum: Int = 1,
                     pageSize: Int = 10, categoryId: Int = 0, keyword: String = "") {
        userController.shopAllGoods(shopId, type, pageNum, pageSize, categoryId, keyword,
            object : SimpleCallBack<GoodsListData?>() {
                override fun onError(e: ApiException?) {
                    iView.showToast(e?.message)
                }

                /**
                 *  数据请求是成功成功需要处理的逻辑会回调此方法
                 * @param t 请求结果成功返回的实体
                 */
                override fun onSuccess(t: GoodsListData?) {
                    // A null body is forwarded, so the view must accept null.
                    mView.shopGoodsList(t)
                }

                override fun finallyDo() {

                }
            })
    }

    fun specList(spu_id: Int) {
        userController.specList(spu_id, object : SimpleCallBack<LeftStoreModelB?>() {
            override fun onError(e: ApiException) {

                // When the error has an empty message, no toast is shown.
                if(BaseUtils.isEmptyStr(e.message)) return

                getIView().showToast(e.message)
            }

            override fun onSuccess(lsm: LeftStoreModelB?) {

                // When BaseUtils.isEmptyObj reports the result empty, the view is not called and
                // keeps whatever it showed before.
                if(BaseUtils.isEmptyObj(lsm)) return

                mView.specList(lsm)
            }

            override fun finallyDo() {
                // This ends the loading state, which the view is expected to have started.
                iView.requestDataFinish()
            }
        })
    }

    /**
     * A null id is passed on to the controller without a check.
     */
    fun goodsDetail(comDetailsId: String?) {

        userController.goodsDetails(comDetailsId, object : SimpleCallBack< GoodsDetailsB>() {
            override fun onError(e: ApiException) {

                if(BaseUtils.isEmptyStr(e.message)) return

                getIView().showToast(e.message)
            }

            override fun onSuccess(commoditySuccessBean:  GoodsDetailsB?) {

                if(BaseUtils.isEmptyObj(commoditySuccessBean)) return

                // The let turns the nullable result into the non-null value that
                // getCommoditySuccessData requires.
                commoditySuccessBean?.let {
                    mView.getCommoditySuccessData(it)
                }

            }

            override fun finallyDo() {
                iView. requestDataFinish()
            }
        })

    }

    fun addCart(addShoppingCarB: AddShoppingCarB?) {

        // The login check uses a fresh getInstance() call rather than userController. A guest is
        // sent to the login page and no cart request is made.
        if (!ProductionControllerImp.getInstance().hasLogin()) {
            ControllerFactory.getAppController().goLoginPage()
            return
        }

        userController.mallCartAdd(addShoppingCarB, object : SimpleCallBack<String?>() {
            override fun onError(e: ApiException) {

                if(BaseUtils.isEmptyStr(e.message)) return

                getIView().showToast(e.message)
            }

            override fun onSuccess(s: String?) {
                // The returned string is ignored, and a fixed success toast is shown.
                getIView().showToast("添加购物车成功")
            }

            // The loading state is not ended after a cart request.
            override fun finallyDo() {

            }
        })
    }

}
