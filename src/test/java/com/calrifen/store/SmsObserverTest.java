/*
 * Checks SmsObserver against a content provider registered under the "sms" authority: Outbox
 * answers queries on the /outbox path with one row per body in the shared OUTBOX list, and other
 * paths with an empty cursor. setUp empties that list, registers the provider, makes a bare
 * BaseActivity the current activity in RuntimeData and builds the observer with a callback that
 * counts shares. Each test fills OUTBOX, grants the SMS permissions or not, then calls onChange
 * directly, so no real change notification is needed.
 */
package com.calrifen.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.RuntimeData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A share sent by SMS counts as done once the outbox holds the share message, and only with SMS permissions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsObserverTest {

    /**
     * Static so the provider instance Robolectric creates and the tests read the same list;
     * cleared in setUp so bodies do not carry over between tests.
     */
    static final List<String> OUTBOX = new ArrayList<>();

    public static class Outbox extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Columns are address, subject, body and date; every row has the same address and
         * timestamp and only the body varies. Projection, selection and sort order are ignored.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"address", "subject", "body", "date"});
            if ("/outbox".equals(uri.getPath())) {
                for (String body : OUTBOX) c.addRow(new Object[]{"10086", null, body, 1_600_000_000_000L});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Has no layout (id 0) and no views; it is only built, never taken through its lifecycle, and
     * serves as the current activity.
     */
    public static class Screen extends BaseActivity {
        @Override protected void initView() { }
        @Override protected int getLayoutId() { return 0; }
        @Override protected void initListener() { }
    }

    /**
     * Incremented by the observer's callback; each test compares it with the number of shares it
     * expects reported.
     */
    private int shares;
    private SmsObserver observer;

    @Before
    public void setUp() {
        OUTBOX.clear();
        Robolectric.setupContentProvider(Outbox.class, "sms");
        RuntimeData.getInstance().setCurrentActivity(Robolectric.buildActivity(Screen.class).get());
        observer = new SmsObserver(new Handler(Looper.getMainLooper()), RuntimeEnvironment.getApplication(), () -> shares++);
    }

    private void grantSms() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
    }

    @Test
    public void shareMessageInOutboxReportsSuccess() {
        grantSms();
        OUTBOX.add("hello");
        // Of two outbox messages only the one holding the share text counts, once, even with a
        // link after it.
        OUTBOX.add("我在产业链发现了一个不错的商品，快来看看吧 https://example.invalid/g/1");
        observer.onChange(false);
        assertEquals(1, shares);
    }

    @Test
    public void otherMessagesReportNothing() {
        grantSms();
        OUTBOX.add("see you at 5");
        observer.onChange(false);
        assertEquals(0, shares);
    }

    @Test
    public void withoutSmsPermissionTheOutboxIsNotRead() {
        // The share text is in the outbox, but no permission was granted, so nothing is reported.
        OUTBOX.add("我在产业链发现了一个不错的商品，快来看看吧");
        observer.onChange(false);
        assertEquals(0, shares);
    }
}
