/*
 * Pairs a ZXing Result with the SourceData frame it was decoded from. The text, format and point
 * getters and toString all read from the Result, so it must not be null.
 */
package com.obnolia.common.view.qrcode.barcodescanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

/**
 * A decoded barcode together with the frame it came from.
 */
public class BarcodeResult {

    private final Result mResult;
    private final SourceData sourceData;

    public BarcodeResult(Result result, SourceData sourceData) {
        this.mResult = result;
        this.sourceData = sourceData;
    }

    public Result getResult() {
        return mResult;
    }

    public SourceData getSourceData() {
        return sourceData;
    }

    public String getText() {
        return mResult.getText();
    }

    public BarcodeFormat getBarcodeFormat() {
        return mResult.getBarcodeFormat();
    }

    public ResultPoint[] getResultPoints() {
        return mResult.getResultPoints();
    }

    @Override
    public String toString() {
        // Gives the decoded text, the same value as getText.
        return mResult.getText();
    }
}
