/*
 * Wraps one unread-message count, which is 0 until set and is not range-checked.
 */
package com.calrifen.product.plant;

public class GetMessageUnreadNumB {
    private int unReadNum;

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
