/*
 * Callback through which a presenter delivers each fetched page of the organization list.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.CompanyInfoP;

public interface IAddCompanyView extends IView{
    /**
     * 获取用户所在组织机构列表成功
     * @param bean
     */
    void getListSuccess(CompanyInfoP bean);
}
