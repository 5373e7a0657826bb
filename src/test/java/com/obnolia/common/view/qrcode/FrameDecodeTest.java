package com.obnolia.common.view.qrcode;

import static org.junit.Assert.assertEquals;

import android.graphics.ImageFormat;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obnolia.common.view.qrcode.barcodescanner.Decoder;
import com.obnolia.common.view.qrcode.barcodescanner.SourceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A frame from a camera mounted a quarter turn off is turned upright before the part to decode
 * (given in upright coordinates) is cut out of it.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameDecodeTest {

    private static final String CODE = "https://example.test/contract?id=7";

    @Test
    public void turnedFrameIsCutAndReadInUprightCoordinates() throws Exception {
        int width = 240;
        int height = 320;
        // upright picture: white band of 80 rows, then the code filling a 240x240 square
        byte[] upright = new byte[width * height];
        java.util.Arrays.fill(upright, (byte) 255);
        BitMatrix matrix = new QRCodeWriter().encode(CODE, BarcodeFormat.QR_CODE, width, width);
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < width; x++) {
                upright[(y + 80) * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // the sensor stores it turned a quarter anticlockwise, 320 wide and 240 high
        byte[] stored = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                stored[(width - 1 - x) * height + y] = upright[y * width + x];
            }
        }
        SourceData frame = new SourceData(stored, height, width, ImageFormat.NV21, 90);
        frame.setCropRect(new Rect(0, 80, 240, 320));
        assertEquals(CODE, new Decoder(new MultiFormatReader()).decode(frame.createSource()).getText());
    }
}
