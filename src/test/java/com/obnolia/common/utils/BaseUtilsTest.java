/*
 * Checks how BaseUtils writes numbers and masks phone numbers as text.
 */
package com.obnolia.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Number and phone display rules the goods, order and account screens show. */
public class BaseUtilsTest {

    @Test
    public void bigNumbersAreWrittenOutWithoutExponentOrTrailingZeros() {
        assertEquals("500", BaseUtils.getBigNum(String.valueOf(500.0)));
        // String.valueOf(1.5E7) is "1.5E7", which getBigNum writes out as 15000000, just as it
        // turns "500.0" into "500".
        assertEquals("15000000", BaseUtils.getBigNum(String.valueOf(1.5E7)));
        assertEquals("12.5", BaseUtils.getBigNum("12.50"));
        assertEquals("0", BaseUtils.getBigNum("0.00"));
    }

    @Test
    public void phoneNumbersShowOnlyTheFirstThreeAndLastFourDigits() {
        assertEquals("138****5678", BaseUtils.HidePhoneNum("13812345678"));
        // A five-digit input comes back unchanged, and null becomes an empty string.
        assertEquals("12345", BaseUtils.HidePhoneNum("12345"));
        assertEquals("", BaseUtils.HidePhoneNum(null));
    }
}
