/*
 * Drives SweepQRCodeActivity by handing synthetic camera frames straight to onPreview. start()
 * builds the activity through Robolectric's lifecycle, and frame() renders text as a QR code into
 * a square luminance buffer. A readable code must finish the activity with RESULT_OK and the
 * decoded text under "sweep_qrcode_key". A frame without one must leave it running.
 */
package com.obnolia.common.view.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.ImageFormat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obnolia.common.view.qrcode.barcodescanner.SourceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The scan screen answers its caller with the text of the first QR code a camera frame shows. */
@RunWith(RobolectricTestRunner.class)
public class SweepQRCodeActivityTest {

    /**
     * Query parameters and a nested URL in the text check that the result carries the decoded
     * string unchanged.
     */
    private static final String CODE = "https://example.test/contract?id=7&name=a.pdf&url=https://example.test/a.pdf";

    private SweepQRCodeActivity start() {
        ActivityController<SweepQRCodeActivity> controller = Robolectric.buildActivity(SweepQRCodeActivity.class);
        // The theme is set before setup(), which runs onCreate and inflates the layout.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    private static SourceData frame(String text) throws Exception {
        int size = 240;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] plane = new byte[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Dark modules become byte 0 and light ones 255, stored row by row, so the 240x240
                // matrix fills the whole frame.
                plane[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return new SourceData(plane, size, size, ImageFormat.NV21, 0);
    }

    @Test
    public void frameWithACodeAnswersItsText() throws Exception {
        SweepQRCodeActivity activity = start();
        activity.onPreview(frame(CODE));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(CODE, shadowOf(activity).getResultIntent().getStringExtra("sweep_qrcode_key"));
    }

    @Test
    public void frameWithoutACodeKeepsScanning() {
        SweepQRCodeActivity activity = start();
        byte[] grey = new byte[320 * 240];
        // A uniform grey 320x240 frame holds nothing to decode.
        Arrays.fill(grey, (byte) 128);
        activity.onPreview(new SourceData(grey, 320, 240, ImageFormat.NV21, 0));
        assertFalse(activity.isFinishing());
    }
}
