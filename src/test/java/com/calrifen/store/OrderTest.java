package com.calrifen.store;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obnolia.chain.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The order tests' base: reaching the screens the app started on the way. */
public abstract class OrderTest extends AppTest {

    /**
     * The screen of the type the app started, built and shown, with its controller; screens the app started before it
     * on the way (the main page a login lands on) are passed by.
     */
    protected static <T extends Activity> ActivityController<T> reachController(Class<T> expected) throws InterruptedException {
        Intent intent = started(expected);
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        settle();
        return controller;
    }

    /** The intent the app started the screen of the type with, passing by the ones started before it. */
    protected static Intent started(Class<? extends Activity> expected) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !expected.getName().equals(intent.getComponent().getClassName()));
        assertNotNull("expected " + expected.getSimpleName() + " to be started", intent);
        return intent;
    }

    protected static <T extends Activity> T reach(Class<T> expected) throws InterruptedException {
        return reachController(expected).get();
    }
}
