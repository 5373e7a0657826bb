package com.calrifen.product.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obnolia.chain.ReplyServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The permission gate: the action runs only when the server grants publicPermit. */
@RunWith(RobolectricTestRunner.class)
public class CheckPermissionTest {

    private HttpServer server;
    /**
     * This is volatile because the server thread reads it when it answers, while the test thread
     * writes it before calling check.
     */
    private volatile String reply;
    private final List<String> received = new ArrayList<>();
    private int actionRuns;

    @Before
    public void setUp() throws Exception {
        // Calls less than a second after the previous one are dropped, whichever test made it.
        Thread.sleep(1100);
        // The first lambda records each request. The second supplies the reply when a request
        // arrives, so a test can set reply after the server has started.
        server = ReplyServer.start((exchange, body) -> {
            synchronized (received) {
                received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            }
        }, () -> reply);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for exchanges that are still open.
        server.stop(0);
    }

    /** Idles the main looper until the action ran or a toast showed (at most 10 s). */
    private void awaitOutcome() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // The loop also ends at the deadline, so an outcome that never arrives fails the
        // assertions instead of hanging the test.
        while (actionRuns == 0 && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            // Runs whatever is queued on the main looper so that callbacks posted there can run.
            // The sleep then gives the server thread time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void check() {
        // The arguments 2, 1 and "7" show up in the request as type=2, idType=1 and id=7.
        CheckPermission.INSTANCE.checkPermission(RuntimeEnvironment.getApplication(), 2, 1, "7", () -> {
            actionRuns++;
            // The action is a Kotlin function, so the lambda has to return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
    }

    @Test
    public void grantedPermissionRunsTheAction() throws Exception {
        reply = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"publicPermit\":true}}";

        check();
        awaitOutcome();

        assertEquals(1, actionRuns);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, received.size());
        String request = received.get(0);
        // Splitting on "?" leaves only the path to compare. The parameters below are checked with
        // contains, which does not depend on their order.
        assertEquals("GET /uc/auth/publicPermit", request.split("\\?")[0]);
        assertTrue(request.contains("type=2"));
        assertTrue(request.contains("idType=1"));
        assertTrue(request.contains("id=7"));
    }

    @Test
    public void deniedPermissionShowsToastInstead() throws Exception {
        reply = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"publicPermit\":false}}";

        check();
        awaitOutcome();

        assertEquals(0, actionRuns);
        assertEquals("无操作权限!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondTapWithinASecondSendsNothing() throws Exception {
        reply = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"publicPermit\":true}}";

        check();
        // The second call comes at once, inside the one-second window, so it must produce no
        // request and no second run.
        check();
        awaitOutcome();
        // The extra wait and idle give a late request or a second action run time to show up
        // before the counts are checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, actionRuns);
        assertEquals(1, received.size());
    }
}
