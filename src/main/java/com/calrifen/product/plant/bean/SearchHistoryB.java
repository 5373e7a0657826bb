/*
 * Carries one search-history entry as a single text value, which getHistoryname returns through
 * BaseUtils.getString.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

public class SearchHistoryB {
    /**
     * historyname : 章鱼
     */

    private String historyname;

    public String getHistoryname() {
        return BaseUtils.getString(historyname);
    }

    public void setHistoryname(String historyname) {
        this.historyname = historyname;
    }
}
