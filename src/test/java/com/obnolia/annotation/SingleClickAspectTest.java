/*
 * Checks SingleClickAspect's around advice by handing it an AspectJ join point and closure built
 * by hand for onClick, then counting how often onClick runs. Robolectric's clock is moved between
 * clicks to place a repeat inside or past the interval.
 */
package com.obnolia.annotation;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** A @SingleClick click runs once; a repeat on the same view within the interval is dropped. */
@RunWith(RobolectricTestRunner.class)
public class SingleClickAspectTest {

    /**
     * Counts the clicks the advice lets through. JUnit builds a fresh test object for each test,
     * so each test starts at 0.
     */
    private int clicks;

    @SingleClick
    public void onClick(View v) {
        clicks++;
    }

    /** Clicks the way the woven listeners do: join point + closure handed to the around advice. */
    private void click(View v) throws Throwable {
        Factory factory = new Factory("SingleClickAspectTest.java", SingleClickAspectTest.class);
        // A method-execution static part for onClick(View v) of this class, matching the signature
        // of the annotated method above.
        JoinPoint.StaticPart part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                SingleClickAspectTest.class.getName(), "android.view.View", "v", "", "void"), 1);
        JoinPoint joinPoint = Factory.makeJP(part, this, this, v);
        // The closure's state holds the target, the argument and the join point. run() replays the
        // call, so onClick runs only if the advice proceeds.
        AroundClosure closure = new AroundClosure(new Object[]{this, v, joinPoint}) {
            @Override
            public Object run(Object[] state) {
                ((SingleClickAspectTest) state[0]).onClick((View) state[1]);
                return null;
            }
        };
        SingleClickAspect.aspectOf().aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
    }

    private View newView() {
        return new View(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstClickRunsAndQuickRepeatIsDropped() throws Throwable {
        View button = newView();
        click(button);
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        click(button);
        // A repeat 300 ms later on the same view is dropped.
        assertEquals(1, clicks);
    }

    @Test
    public void repeatAfterTheIntervalRuns() throws Throwable {
        View button = newView();
        click(button);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        click(button);
        // After 1000 ms the repeat runs, so the interval lies between 300 and 1000 ms.
        assertEquals(2, clicks);
    }

    @Test
    public void quickClickOnAnotherViewRuns() throws Throwable {
        click(newView());
        // Two new views: the drop is per view, so a quick click on another view still runs.
        click(newView());
        assertEquals(2, clicks);
    }
}
