/*
 * Upload result callbacks: UploadB on success, ApiException on failure, and finallyDo.
 */
package com.obnolia.common.listener;

import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.model.UploadB;

public interface CustomUploadListener {
    void onSuccess(UploadB message);
    void onFail(ApiException e);
    void finallyDo();
}
