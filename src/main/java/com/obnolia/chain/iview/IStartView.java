package com.obnolia.chain.iview;

import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.iview.IView;

/**
 * Start page: outcome of re-activating the stored login.
 */
public interface IStartView extends IView {

    /**
     * The stored token is valid again; the refreshed user is already stored.
     */
    void activateTokenSuccess();

    /**
     * The stored login could not be activated.
     */
    void activateTokenFail(ApiException e);
}
