package com.obnolia.common.view.qrcode.barcodescanner.impl;

import com.google.zxing.DecodeHintType;
import com.obnolia.common.view.qrcode.barcodescanner.Decoder;

import java.util.Map;

/**
 * An interface to create a Decoder with given hints.
 */
public interface DecoderFactory {
    /**
     * Create a decoder.
     *
     * @param hints the ZXing hints
     * @return a Decoder instance
     */
    Decoder createDecoder(Map<DecodeHintType, ?> hints);
}
