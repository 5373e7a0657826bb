package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;

/**
 * Page of the help-sell list. getHelpSellList asks for pageNum + 1 of the page it is given.
 */
public class HelpSellListP extends BasePlant {
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
