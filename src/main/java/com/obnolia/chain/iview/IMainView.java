package com.obnolia.chain.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.HxB;

/**
 * Main tab page.
 */
public interface IMainView extends IView {

    /**
     * New chat (IM) credentials for the logged-in user.
     */
    void getHxBSuccess(HxB data);

    /**
     * Number of unread chat messages.
     */
    void callBackUnReadMsgCount(int mUnreadMsgCount);
}
