/*
 * Same shape as CustomUploadListener, but success delivers an UploadP instead of an UploadB.
 */
package com.obnolia.common.listener;

import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.model.UploadP;

public interface CustomUploadListener2 {
    void onSuccess(UploadP message);
    void onFail(ApiException e);
    void finallyDo();
}
