/*
 * An AspectJ around advice on methods annotated @SingleClick. It finds the first View argument and
 * lets the method run unless that same view already had an accepted click within the interval. One
 * instance, returned by aspectOf, holds the last accepted time, view id and view, so the check is
 * shared across all annotated methods. A call with no View argument always proceeds.
 */
package com.obnolia.annotation;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * Drops a repeated click on the same view that comes within the {@link SingleClick#value()}
 * interval of the previous accepted one; every other click proceeds.
 */
@Aspect
public class SingleClickAspect {

    private static final long DEFAULT_INTERVAL = 1000;
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /**
     * -1 means no click accepted yet, since elapsedRealtime is never negative.
     */
    private long lastClickTime = -1;
    private int lastViewId = View.NO_ID;
    /**
     * The weak reference keeps the remembered view from holding a closed screen in memory.
     */
    private WeakReference<View> lastView = new WeakReference<>(null);

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    @Pointcut("execution(@com.obnolia.annotation.SingleClick * *(..))")
    public void methodAnnotated() {
    }

    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        View view = null;
        Object[] args = joinPoint.getArgs();
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof View) {
                    view = (View) arg;
                    break;
                }
            }
        }
        if (view == null) {
            joinPoint.proceed();
            return;
        }
        if (!isFastDoubleClick(view, intervalOf(joinPoint))) {
            joinPoint.proceed();
        }
    }

    /**
     * The interval is the method's own SingleClick value; otherwise it is DEFAULT_INTERVAL
     * milliseconds.
     */
    private long intervalOf(ProceedingJoinPoint joinPoint) {
        Signature signature = joinPoint.getSignature();
        if (signature instanceof MethodSignature) {
            try {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    return method.getAnnotation(SingleClick.class).value();
                }
            } catch (RuntimeException ignored) {
                // the declaring class cannot be resolved: use the annotation's default
            }
        }
        return DEFAULT_INTERVAL;
    }

    /**
     * synchronized because every annotated method shares these three fields.
     */
    private synchronized boolean isFastDoubleClick(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        // Clicks count as the same view if they come from the same object, or from another object
        // with the same id that is not NO_ID, such as a recreated view.
        boolean sameView = view == lastView.get() || (view.getId() != View.NO_ID && view.getId() == lastViewId);
        // Example with interval 1000 and a click accepted at 5000: a click at 5600 gives 600 <
        // 1000 and is dropped. A dropped click does not move lastClickTime, so a click at 6100
        // gives 1100 and proceeds.
        if (sameView && lastClickTime >= 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        lastViewId = view.getId();
        lastView = new WeakReference<>(view);
        return false;
    }
}
