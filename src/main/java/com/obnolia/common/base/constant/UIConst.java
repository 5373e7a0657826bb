/*
 * Holds three distinct int codes, 0 to 2, for taking, clipping and selecting a picture.
 */
package com.obnolia.common.base.constant;

public class UIConst {
    public static final int AR_TAKE_PIC=0;
    public static final int AR_CLIP_PIC=1;
    public static final int AR_SELECT_PIC=2;
}
