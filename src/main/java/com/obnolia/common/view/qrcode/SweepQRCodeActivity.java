package com.obnolia.common.view.qrcode;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.obnolia.common.R;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.log.MLog;
import com.obnolia.common.view.qrcode.barcodescanner.BarcodeResult;
import com.obnolia.common.view.qrcode.barcodescanner.Decoder;
import com.obnolia.common.view.qrcode.barcodescanner.SourceData;
import com.obnolia.common.view.qrcode.barcodescanner.impl.DecoderFactory;
import com.obnolia.common.view.qrcode.barcodescanner.impl.PreviewCallback;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a QR code and answers the caller with its text under {@link #RESULT_KEY}. Camera frames
 * come in through onPreview and are decoded with ZXing; the first code found ends the screen.
 * The preview area shows a plain stand-in: no camera is opened here.
 */
public class SweepQRCodeActivity extends BaseActivity implements PreviewCallback {

    public static final String RESULT_KEY = "sweep_qrcode_key";

    private final DecoderFactory decoderFactory = hints -> {
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        return new Decoder(reader);
    };
    private Decoder decoder;
    private boolean finished;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweep_qrcode;
    }

    @Override
    protected void initView() {
        setTitle(R.string.txt_sweep_qrcode);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        decoder = decoderFactory.createDecoder(hints);
    }

    @Override
    protected void initListener() {
        showLeftBack(v -> finish());
    }

    /** Decodes one frame; a QR code in it answers the caller. */
    @Override
    public void onPreview(SourceData sourceData) {
        if (finished || sourceData == null) {
            return;
        }
        Result result = decoder.decode(sourceData.createSource());
        if (result != null) {
            onBarcode(new BarcodeResult(result, sourceData));
        }
    }

    @Override
    public void onPreviewError(Exception e) {
        MLog.e("SweepQRCode", String.valueOf(e));
        showToast(R.string.txt_sweep_qrcode_fail);
    }

    private void onBarcode(BarcodeResult barcodeResult) {
        finished = true;
        Intent data = new Intent();
        data.putExtra(RESULT_KEY, barcodeResult.getText());
        setResult(RESULT_OK, data);
        finish();
    }
}
