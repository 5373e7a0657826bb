/*
 * Checks how DecryptUtil.dealWiht turns an ApiException whose message carries a DES-encoded {code,
 * msg, data} envelope into exactly one callback. encoded() builds such an exception and deal()
 * runs dealWiht with a UserSimpleP callback that logs each call and keeps the bean. Code 1 must
 * reach success with the nested user, code 0 must reach faild with msg, and a message without the
 * wrapped payload must reach neither.
 */
package com.obnolia.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calrifen.product.plant.UserSimpleP;
import com.obnolia.common.utils.DecryptUtil;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.utils.DesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * How DecryptUtil reads an encoded answer (the start page's token activation relies on it): the
 * message "Value <DES payload> of type ..." carries {code, msg, data}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecryptUtilTest {

    /**
     * Records every callback in order, so comparing the whole list proves that exactly one fired.
     * JUnit builds a fresh instance per test, so the list always starts empty.
     */
    private final List<String> calls = new ArrayList<>();
    private UserSimpleP decoded;

    private ApiException encoded(String envelope) {
        String payload = DesUtil.encode("DES_KEY_PLACEHOLDER", envelope);
        // The payload sits inside the text a JSON parser gives when a string arrives where an
        // object was expected; dealWiht reads it from there.
        return new ApiException(0, "Value " + payload + " of type java.lang.String cannot be converted to JSONObject", null);
    }

    private void deal(ApiException e) {
        DecryptUtil.dealWiht(e, UserSimpleP.class, new DecryptUtil.dealWithCallBack<UserSimpleP>() {
            @Override
            public void success(UserSimpleP userSimpleP) {
                calls.add("success");
                decoded = userSimpleP;
            }

            @Override
            public void faild(String msg) {
                calls.add("faild " + msg);
            }
        });
    }

    @Test
    public void codeOneGivesTheBean() {
        // The bean's fields come from data.user, so the user object must nest under data for
        // getUser() to see tok-9 and 7.
        deal(encoded("{\"code\":1,\"msg\":\"\",\"data\":{\"user\":{\"token\":\"tok-9\",\"userID\":\"7\"}}}"));

        assertEquals(List.of("success"), calls);
        assertEquals("tok-9", decoded.getUser().getToken());
        assertEquals("7", decoded.getUser().getUserID());
    }

    @Test
    public void otherCodeGivesTheMessage() {
        deal(encoded("{\"code\":0,\"msg\":\"Login expired\"}"));

        assertEquals(List.of("faild Login expired"), calls);
        assertNull(decoded);
    }

    @Test
    public void plainMessageCallsNeither() {
        // This message has no "Value ... of type" wrapper, so there is no payload to decode and no
        // callback may run.
        deal(new ApiException(0, "Wrong account or password", null));

        assertTrue(calls.isEmpty());
    }
}
