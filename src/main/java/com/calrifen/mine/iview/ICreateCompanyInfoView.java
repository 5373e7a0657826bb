/*
 * View callbacks for the organization-creation screen, each with its own method and bean type. A
 * presenter reports fetched area data, second-level organization choices, an uploaded image's
 * UploadB, completed creation, an AddCompanyB for the user's organization and a CompanyNameB.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.obnolia.common.base.model.UploadB;
import com.calrifen.product.plant.CompanyNameB;
import com.calrifen.product.plant.OrgSelectListP;
import com.calrifen.product.plant.bean.AddCompanyB;
import com.calrifen.product.plant.bean.SaleAreaListB;

public interface ICreateCompanyInfoView extends IView{
    /**
     * 获取地址成功
     * @param bean
     */
    void getAddressSuccess(SaleAreaListB bean);

    /**
     * 获取选择组织机构二级列表
     * @param bean
     */
    void getOrgSelectList(OrgSelectListP bean);

    /**
     * 创建组织机构
     */
    void addCompanySuccess();

    /**
     * 组织机构上传图片
     * @param uploadB
     */
    void uploadSuccess(UploadB uploadB);

    void getUserSelfOrgSuccess(AddCompanyB b);

    void getCompanyNameSuccess(CompanyNameB b);
}
