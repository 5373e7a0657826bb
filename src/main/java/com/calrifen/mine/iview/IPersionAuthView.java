/*
 * View callbacks for personal authentication: a presenter returns the current auth status and each
 * uploaded ID card image as an UploadB. It also confirms when the three images are submitted and
 * when personal info is updated.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.obnolia.common.base.model.UploadB;
import com.calrifen.product.plant.bean.SelectPersonB;

public interface IPersionAuthView extends IView{

    /**
     * 查询个人认证状态(个人认证三张图片上传)
     * @param authB
     */
    void selectPersonalAuth(SelectPersonB authB);

    /**
     * 个人三证上传成功(个人认证三张图片上传)
     */
    void onUploadPersonSuccess();

    /**
     * 身份证上传成功
     * @param uploadB
     */
    void onUploadIdCardSuccesss(UploadB uploadB);

    /**
     * 更新个人信息成功
     */
    void onUpdatePersonalSuccess();
}
