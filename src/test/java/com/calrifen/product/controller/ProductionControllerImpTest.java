/*
 * Tests the session held by the ProductionControllerImp singleton and the common headers it writes
 * into EasyHttp, then sends a real login request to a loopback HttpServer started by ReplyServer.
 * The server's handler appends a line of method, path, token header and body to received, and
 * answers with whatever reply holds at that moment. login() calls accessLogin and pumps the main
 * looper until the callback's finallyDo has run, so later assertions see a finished callback. The
 * last two tests install a recording HttpControllerFactory controller to see which API codes are
 * also forwarded there.
 */
package com.calrifen.product.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrifen.product.plant.UserSimpleP;
import com.calrifen.product.plant.bean.UserSimpleB;
import com.obnolia.chain.ReplyServer;
import com.sun.net.httpserver.HttpServer;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.HttpControllerFactory;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The user session of ProductionControllerImp and one real request through it to a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class ProductionControllerImpTest {


    private final ProductionControllerImp controller = ProductionControllerImp.getInstance();
    private final HttpHeaders headers = EasyHttp.getInstance().getCommonHeaders();
    private HttpServer server;
    /**
     * Volatile because the server thread reads it while the test thread assigns it before each
     * request.
     */
    private volatile String reply;
    /**
     * The handler appends from the server's thread, so the append synchronizes on the list itself.
     */
    private final List<String> received = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The controller and EasyHttp are process-wide: start each test logged out, with no userID header.
        controller.clearUserData();
        headers.remove("userID");
        server = ReplyServer.start((exchange, body) -> {
            synchronized (received) {
                received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                        + " token=" + exchange.getRequestHeaders().getFirst("token") + " " + body);
            }
        }, () -> reply);
    }

    @After
    public void tearDown() {
        // The null check covers a setUp that failed before the server started; stop(0) closes it
        // without waiting for open exchanges.
        if (server != null) server.stop(0);
        // Only two tests install a controller, and clearing it here keeps the recorder from seeing
        // later tests' errors.
        HttpControllerFactory.setController(null);
    }

    private static UserSimpleB user(String token, String userID) {
        UserSimpleB u = new UserSimpleB();
        u.setToken(token);
        u.setUserID(userID);
        return u;
    }

    @Test
    public void serCurrentUserLogsInAndSetsTokenHeaders() {
        assertFalse(controller.hasLogin());
        controller.serCurrentUser(user("tok-1", "42"));

        assertTrue(controller.hasLogin());
        assertEquals("tok-1", controller.getCurrentUser().getToken());
        assertEquals("42", controller.getCurrentUser().getUserID());
        // Logging in with a token writes both token and userID into EasyHttp's common headers.
        assertEquals("tok-1", headers.get("token"));
        assertEquals("42", headers.get("userID"));
    }

    @Test
    public void userWithoutTokenIsStoredButLeavesHeadersAlone() {
        controller.serCurrentUser(user("tok-1", "42"));
        // The second user without a token replaces the stored user, yet both headers keep the
        // first user's values, so userID 43 is never sent.
        controller.serCurrentUser(user(null, "43"));

        assertTrue(controller.hasLogin());
        assertEquals("43", controller.getCurrentUser().getUserID());
        assertEquals("tok-1", headers.get("token"));
        assertEquals("42", headers.get("userID"));
    }

    @Test
    public void clearUserDataLogsOutAndDropsOnlyTheTokenHeader() {
        controller.serCurrentUser(user("tok-1", "42"));
        // After clearing, the token header is gone but userID 42 remains, which is why setUp
        // removes userID itself.
        controller.clearUserData();

        assertFalse(controller.hasLogin());
        assertNull(controller.getCurrentUser());
        assertNull(headers.get("token"));
        assertEquals("42", headers.get("userID"));
    }

    /** Records what reached the callback; done once finallyDo ran. */
    private static class Login extends SimpleCallBack<UserSimpleP> {
        UserSimpleP success;
        ApiException error;
        boolean done;

        @Override
        public void onSuccess(UserSimpleP p) {
            success = p;
        }

        @Override
        public void onError(ApiException e) {
            error = e;
        }

        @Override
        public void finallyDo() {
            done = true;
        }
    }

    private Login login() throws InterruptedException {
        Login callback = new Login();
        controller.accessLogin("alice", "secret", callback);
        // The loop idles Robolectric's main looper so work queued there can reach the callback,
        // every 10 ms for at most 10 seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!callback.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // On timeout done stays false and the test fails here instead of on a null success or
        // error later.
        assertTrue("callback finished", callback.done);
        return callback;
    }

    @Test
    public void loginReplyReachesCallbackAsBeanAndRequestCarriesToken() throws Exception {
        controller.serCurrentUser(user("tok-1", "42"));
        // The request should carry the stored session's token tok-1, while the reply hands tok-2
        // and userID 7 to the callback.
        reply = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"user\":{\"token\":\"tok-2\",\"userID\":\"7\"}}}";

        Login callback = login();

        assertNull(callback.error);
        assertEquals("tok-2", callback.success.getUser().getToken());
        assertEquals("7", callback.success.getUser().getUserID());
        // Account and password travel form-encoded in a POST body to the login path, alongside the
        // old token header.
        assertEquals(List.of("POST /uc/auth/access/login token=tok-1 account=alice&password=secret"), received);
    }

    @Test
    public void otherCodeReachesCallbackAsApiException() throws Exception {
        List<ApiException> special = new ArrayList<>();
        HttpControllerFactory.setController(special::add);
        // Code 0 is an ordinary failure: it reaches onError with the server's message but is not
        // forwarded to the recording controller.
        reply = "{\"code\":0,\"msg\":\"wrong password\",\"data\":null}";

        Login callback = login();

        assertNull(callback.success);
        assertEquals(0, callback.error.getCode());
        assertEquals("wrong password", callback.error.getMessage());
        assertTrue(special.isEmpty());
    }

    @Test
    public void specialCodeAlsoReachesTheHttpController() throws Exception {
        List<ApiException> special = new ArrayList<>();
        HttpControllerFactory.setController(special::add);
        // Code -1011, sent without a data field, reaches onError and the recording controller, and
        // assertSame shows both received the same exception object.
        reply = "{\"code\":-1011,\"msg\":\"token expired\"}";

        Login callback = login();

        assertEquals(-1011, callback.error.getCode());
        assertEquals(1, special.size());
        assertSame(callback.error, special.get(0));
    }
}
