/*
 * These tests drive one UnionPay payment under Robolectric. An OrderInfo parsed by Gson goes to
 * UnionPayUtils.pay, and the Intent that pay starts must name the plug-in's MainActivity and carry
 * mode "00" and the order as a JSON extra. That MainActivity is then started with the same Intent.
 * It finishes at once and leaves a result whose response code is not "0000".
 */
package com.obnolia.pay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.valbedor.mobilepayment.activity.MainActivity;
import com.valbedor.mobilepayment.bean.OrderInfo;
import com.valbedor.mobilepayment.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** UnionPay: the order goes to the payment plug-in as JSON with mode "00", and it comes back unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionPayUtilsTest {

    @Test
    public void orderGoesToPluginAndEndsUnpaid() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only these four fields are set, and the test later checks that no Version key is added
        // to the JSON that is sent.
        OrderInfo order = new Gson().fromJson(
                "{\"MerOrderNo\":\"42\",\"OrderAmt\":\"1000\",\"TranType\":\"0005\",\"Signature\":\"sig\"}", OrderInfo.class);

        UnionPayUtils.getInstance().pay(host, order);

        // pay starts the plug-in through the host activity, so its Intent is taken from the host's
        // shadow rather than launched.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("00", started.getStringExtra("mode"));
        JSONObject json = new JSONObject(started.getStringExtra("orderInfo"));
        assertEquals("42", json.getString("MerOrderNo"));
        assertEquals("1000", json.getString("OrderAmt"));
        assertEquals("sig", json.getString("Signature"));
        assertFalse(json.has("Version"));

        // Building MainActivity from the captured Intent runs the plug-in as a real start would.
        // It must be finishing by the end of setup, and the response code in Utils.getResultInfo()
        // must differ from "0000".
        MainActivity plugin = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertTrue(plugin.isFinishing());
        assertNotEquals("0000", Utils.getResultInfo().getRespCode());
    }
}
