package com.obnolia.chain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calrifen.product.controller.ProductionControllerImp;
import com.obnolia.common.utils.BaseSPManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import server.ChainServer;

/**
 * What the job tests share: the server stand-in (one per test class, fresh from its seed), the app pointed at it,
 * each test starting past the first-run guide and logged out, a login made through LoginActivity as a user makes it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ChainServer server;

    private static int sessions;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ChainServer.start(new File("stubs/server/seed.json"));
        System.setProperty(ChainApplication.API_HOST_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void usedAppLoggedOut() throws ReflectiveOperationException {
        BaseSPManager.getInstance().saveData("used_app", true);
        ProductionControllerImp.getInstance().clearUserData();
        // Each test's clock starts over, while the click guard (SingleClickAspect, one for the process) keeps the last
        // click of the test before: each test so begins an hour after the one before, as a user's next session would.
        ShadowSystemClock.advanceBy(Duration.ofHours(++sessions));
        // Each test has its own storage folders under the host, while FileProvider keeps the first test's in a static cache.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Lets the main looper run what the app posts, the server's answers included. */
    public static void settle() throws InterruptedException {
        Launch.settle();
    }

    /** Logs in with account and password on LoginActivity, as a user does; the seed has buyer/buyer123, seller/seller123. */
    public static void logIn(String account, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_type).performClick();
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login_btn).performClick();
        settle();
        assertTrue("logged in as " + account, ProductionControllerImp.getInstance().hasLogin());
    }

    /** Starts the activity the app asked for next (through the router's goToX), which must be the expected one. */
    public static <T extends Activity> T next(Class<T> expected) throws InterruptedException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + ", got " + intent,
                intent != null && expected.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    /** The first view in the tree whose text is the given one, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the view as a user does some time after the last click: the app's click guard (SingleClick) drops a click
     * coming within a second of the one before, by the looper's clock, which only moves when told.
     */
    public static void tap(View view) {
        later();
        view.performClick();
    }

    /** Types the text into the field with the id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types the text into the field with the id in a row or dialog. */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Moves the looper's clock on two seconds, running what was due meanwhile (frames, posted work). */
    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The text of the latest toast, or null; the app's own toasts (CustomToast) show it in their view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.txt_toast_message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
