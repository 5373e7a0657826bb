/*
 * A one-method callback that receives an ApiException. An implementation can be registered through
 * HttpControllerFactory.setController.
 */
package com.zhouyou.http;

import com.zhouyou.http.exception.ApiException;

public interface IHttpController {
    void onSpecialCode(ApiException e);
}
