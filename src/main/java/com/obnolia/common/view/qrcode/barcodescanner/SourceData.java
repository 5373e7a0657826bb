/*
 * Holds one raw preview frame and turns it into a ZXing luminance source. createSource first turns
 * the luminance plane upright with rotateLuminance. It then clips the optional crop rectangle to
 * the upright size and hands both to PlanarYUVLuminanceSource, with isRotated deciding whether
 * width and height swap.
 */
package com.obnolia.common.view.qrcode.barcodescanner;

import android.graphics.Rect;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * One camera preview frame (YUV, luminance plane first) with its rotation, and the part of it to
 * decode (the crop rectangle, in the rotated frame's coordinates).
 */
public class SourceData {

    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int imageFormat;
    private final int rotation;
    private Rect cropRect;

    /**
     * @param rotation clockwise rotation in degrees (0, 90, 180 or 270) that turns the frame
     *                 upright
     */
    public SourceData(byte[] data, int dataWidth, int dataHeight, int imageFormat, int rotation) {
        // Only the luminance plane, dataWidth times dataHeight bytes, has to fit.
        if (dataWidth * dataHeight > data.length) {
            throw new IllegalArgumentException("Frame data is smaller than " + dataWidth + "x" + dataHeight);
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.imageFormat = imageFormat;
        this.rotation = rotation;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    public byte[] getData() {
        return data;
    }

    public int getDataWidth() {
        return dataWidth;
    }

    public int getDataHeight() {
        return dataHeight;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public boolean isRotated() {
        return rotation % 180 != 0;
    }

    /** The luminance of the upright frame, limited to the crop rectangle (whole frame when none). */
    public PlanarYUVLuminanceSource createSource() {
        byte[] upright = rotateLuminance();
        int width = isRotated() ? dataHeight : dataWidth;
        int height = isRotated() ? dataWidth : dataHeight;
        Rect crop = cropRect == null ? new Rect(0, 0, width, height) : new Rect(cropRect);
        // intersect shrinks crop to the part inside the frame; e.g. a 480x640 upright frame with
        // crop (400, 600, 600, 800) gives (400, 600, 480, 640). With no overlap at all the whole
        // frame is used.
        if (!crop.intersect(0, 0, width, height)) {
            crop = new Rect(0, 0, width, height);
        }
        return new PlanarYUVLuminanceSource(upright, width, height, crop.left, crop.top, crop.width(), crop.height(), false);
    }

    private byte[] rotateLuminance() {
        // Normalizes negative or larger angles, e.g. -90 becomes 270 and 450 becomes 90.
        int turn = ((rotation % 360) + 360) % 360;
        if (turn == 0) {
            // An unturned frame is passed as it is, chroma included; the source reads the
            // luminance bytes at its front.
            return data;
        }
        byte[] out = new byte[dataWidth * dataHeight];
        for (int y = 0; y < dataHeight; y++) {
            for (int x = 0; x < dataWidth; x++) {
                byte value = data[y * dataWidth + x];
                switch (turn) {
                    case 90:
                        // Clockwise: row x of the output, counted from the right by y. In a 4x2
                        // frame, pixel (0, 0) lands at output index 1, the top right of the 2-wide
                        // result.
                        out[x * dataHeight + (dataHeight - 1 - y)] = value;
                        break;
                    case 180:
                        out[(dataHeight - 1 - y) * dataWidth + (dataWidth - 1 - x)] = value;
                        break;
                    default:
                        // Any other turn, which is 270 for the documented angles, is
                        // counter-clockwise: pixel (x, y) goes to row dataWidth - 1 - x, column y.
                        out[(dataWidth - 1 - x) * dataHeight + y] = value;
                        break;
                }
            }
        }
        return out;
    }
}
