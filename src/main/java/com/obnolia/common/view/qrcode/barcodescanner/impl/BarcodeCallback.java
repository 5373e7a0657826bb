package com.obnolia.common.view.qrcode.barcodescanner.impl;

import com.google.zxing.ResultPoint;
import com.obnolia.common.view.qrcode.barcodescanner.BarcodeResult;

import java.util.List;

/**
 * A callback for scanning results.
 */
public interface BarcodeCallback {
    /**
     * A valid barcode has been found.
     * @param result The result.
     */
    void barcodeResult(BarcodeResult result);

    /**
     * Some points considered to be part of the barcode found. This can be used to display
     * visual feedback, like a frame around the barcode.
     *
     * @param resultPoints The points.
     */
    void possibleResultPoints(List<ResultPoint> resultPoints);
}
