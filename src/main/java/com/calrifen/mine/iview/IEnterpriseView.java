/*
 * View callbacks for company authentication. A presenter reports the selected company, each
 * uploaded image as an UploadB (licence or ID card) and completion of the four-document
 * submission.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.obnolia.common.base.model.UploadB;
import com.calrifen.product.plant.SelectCompanyB;

public interface IEnterpriseView extends IView {
    /**
     * 选择公司成功(选择主体)
     * @param selectCompany
     */
    void onSelectCompanySuccess(SelectCompanyB selectCompany);

    /**
     * 五证合一上传成功(五证合一)
     */
    void businessAuth(UploadB uploadB);
    /**
     * 身份证上传成功(五证合一)
     */
    void adminIdCard(UploadB uploadB);

    /**
     * 四证文件上传成功(四证合一)
     */
    void onCompanySuccess();
}
