/*
 * View callbacks for uploading weighbridge tickets: a presenter returns each uploaded picture or
 * signals a failed upload, and confirms purchase or supply ticket submission. It can also deliver
 * the existing purchase or supply ticket lists.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.obnolia.common.base.model.UploadB;
import com.calrifen.product.plant.bean.PurchasePoundB;
import com.calrifen.product.plant.bean.SupplyPoundB;

public interface IPoundUploadView extends IView{
    /**
     * 采购磅单上传图片
     * @param bean
     */
    void onUploadPicSuccess(UploadB bean);

    /**
     * 上传采购磅单成功
     */
    void onPurchasePoundSuccess();
    /**
     * 上传供给磅单成功
     */
    void onSupplyPoundSuccess();
    /**
     * 上传图片失败
     */
    void onUploadFail();

    /**
     * 获取采购磅单列表
     * @param bean
     */
    void onGetPurchasePoundListSuccess(PurchasePoundB bean);
    /**
     * 获取供给磅单列表
     * @param bean
     */
    void onGetSupplyPoundListSuccess(SupplyPoundB bean);
}
