package com.calrifen.product.plant;

import com.calrifen.product.plant.bean.EnterPriseInfoB;
import com.zhouyou.http.model.BasePlant;

/**
 * The user's certification state: the company id (empty when in no company) and the enterprise info.
 */
public class UserAuthP extends BasePlant {
    private String orgId;
    private EnterPriseInfoB enterpriseInfo;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public EnterPriseInfoB getEnterpriseInfo() {
        return enterpriseInfo;
    }

    public void setEnterpriseInfo(EnterPriseInfoB enterpriseInfo) {
        this.enterpriseInfo = enterpriseInfo;
    }
}
