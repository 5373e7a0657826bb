/*
 * Receives each camera preview frame, or the exception that interrupted the preview.
 */
package com.obnolia.common.view.qrcode.barcodescanner.impl;

import com.obnolia.common.view.qrcode.barcodescanner.SourceData;

public interface PreviewCallback {
    //预览回调
    void onPreview(SourceData sourceData);

    //预览异常
    void onPreviewError(Exception e);
}
