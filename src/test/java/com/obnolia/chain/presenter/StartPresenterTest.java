/*
 * Tests StartPresenter.activateToken on its own against a ReplyServer, which also points the app's
 * HTTP client at it. setUp stores a user with an old token, each test sets the reply, and
 * activate() runs the presenter and waits for the view's answer. The view records only the success
 * and failure callbacks into calls. received holds each request as its path plus body. tearDown
 * stops the server and clears the user, because the controller is a singleton shared by all tests.
 */
package com.obnolia.chain.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.UserSimpleB;
import com.obnolia.chain.ReplyServer;
import com.obnolia.chain.iview.IStartView;
import com.sun.net.httpserver.HttpServer;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.utils.DesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start page's token activation against a loopback server that answers /uc/auth/access/activate
 * with its payload DES-encoded, as the real one does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPresenterTest {


    /**
     * The process-wide controller: whatever a test stores here outlives that test unless tearDown
     * clears it.
     */
    private final ProductionControllerImp controller = ProductionControllerImp.getInstance();
    private final List<String> calls = new ArrayList<>();
    /**
     * Written on the server's handler thread and read on the test thread, hence the synchronized
     * block where requests are recorded.
     */
    private final List<String> received = new ArrayList<>();
    private HttpServer server;
    /**
     * Volatile because the test thread sets it and the server thread reads it through the
     * supplier.
     */
    private volatile String reply;

    /**
     * Records only which outcome came back; the toast and loading callbacks are left empty.
     */
    private final IStartView view = new IStartView() {
        @Override
        public void activateTokenSuccess() {
            calls.add("success");
        }

        @Override
        public void activateTokenFail(ApiException e) {
            calls.add("fail");
        }

        @Override
        public void showToast(String message) {
        }

        @Override
        public void showToast(int messageId) {
        }

        @Override
        public void startRequestData() {
        }

        @Override
        public void requestDataFinish() {
        }

        @Override
        public void requestDataFail(String message) {
        }
    };

    @Before
    public void setUp() throws Exception {
        server = ReplyServer.start((exchange, body) -> {
            synchronized (received) {
                // E.g. "/uc/auth/access/activate token=tok-old&tel=13800000001", the exact string
                // activate() expects.
                received.add(exchange.getRequestURI().getPath().trim() + " " + body);
            }
        }, () -> reply);
        UserSimpleB user = new UserSimpleB();
        user.setToken("tok-old");
        user.setUserID("7");
        user.setTel("13800000001");
        controller.serCurrentUser(user);
    }

    @After
    public void tearDown() {
        // The server is null if ReplyServer.start threw during setUp.
        if (server != null) server.stop(0);
        controller.clearUserData();
    }

    private static String encodedReply(String envelope) {
        // The outer envelope always says code 1; the real outcome is in the DES-encoded inner
        // envelope, as encodedRefusalFails shows with an inner code of 0.
        return "{\"code\":1,\"msg\":\"success\",\"data\":\"" + DesUtil.encode("DES_KEY_PLACEHOLDER", envelope) + "\"}";
    }

    private void activate() throws InterruptedException {
        new StartPresenter(view).activateToken();
        // The answer arrives asynchronously. The loop idles the main looper so posted callbacks
        // run, sleeps 10 ms per turn and gives up after 10 s; an empty calls list then fails the
        // test's own check.
        long end = System.currentTimeMillis() + 10_000;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one request, carrying the old token and the stored phone as form fields.
        assertEquals(List.of("/uc/auth/access/activate token=tok-old&tel=13800000001"), received);
    }

    @Test
    public void encodedAcceptanceStoresTheUserAndGoesOn() throws Exception {
        reply = encodedReply("{\"code\":1,\"msg\":\"\",\"data\":{\"user\":{\"token\":\"tok-new\",\"userID\":\"7\",\"tel\":\"13800000001\"}}}");

        activate();

        assertEquals(List.of("success"), calls);
        assertEquals("tok-new", controller.getCurrentUser().getToken());
        // Acceptance stores the new token both in the current user and in the client's common
        // "token" header.
        assertEquals("tok-new", EasyHttp.getInstance().getCommonHeaders().get("token"));
    }

    @Test
    public void encodedRefusalFails() throws Exception {
        reply = encodedReply("{\"code\":0,\"msg\":\"Login expired, please log in again\"}");

        activate();

        assertEquals(List.of("fail"), calls);
        // An encoded refusal leaves the stored token unchanged.
        assertEquals("tok-old", controller.getCurrentUser().getToken());
    }

    @Test
    public void plainRefusalFails() throws Exception {
        reply = "{\"code\":0,\"msg\":\"Please log in again\"}";

        activate();

        assertEquals(List.of("fail"), calls);
        // A refusal sent unencoded also ends in failure, and the presenter leaves the login in
        // place.
        assertTrue(controller.hasLogin());
    }
}
