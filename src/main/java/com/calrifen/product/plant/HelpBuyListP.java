package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;

/**
 * Page of the help-buy list. getHelpBuyList asks for pageNum + 1 of the page it is given.
 */
public class HelpBuyListP extends BasePlant {
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
