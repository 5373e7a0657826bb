/*
 * Checks that UserLoginGuardAspect's around advice runs a guarded method only when
 * ProductionControllerImp reports a logged-in user, and otherwise asks the app controller for the
 * login page. The app controller is replaced by a dynamic proxy that records each method name it
 * receives and returns null, so routing is observed without opening any screen. callGuarded()
 * builds the join point and closure by hand and calls the advice directly, while bodyRuns counts
 * how often the guarded body really ran.
 */
package com.calrifen.product.annotation;

import static org.junit.Assert.assertEquals;

import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.UserSimpleB;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.controller.IAppController;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A @UserLoginGuard method runs only for a logged-in user; otherwise the login page opens. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginGuardAspectTest {


    private final ProductionControllerImp controller = ProductionControllerImp.getInstance();
    private final List<String> routed = new ArrayList<>();
    private int bodyRuns;

    @Before
    public void setUp() {
        controller.clearUserData();
        // Every IAppController call reaches this handler; returning null suits only void or object
        // results, since a primitive return type would fail when unboxed.
        ControllerFactory.setController((IAppController) Proxy.newProxyInstance(
                IAppController.class.getClassLoader(), new Class<?>[]{IAppController.class},
                (proxy, method, args) -> {
                    routed.add(method.getName());
                    return null;
                }));
    }

    @After
    public void tearDown() {
        // Both process-wide singletons are reset so neither the proxy nor a stored user carries
        // into later tests.
        ControllerFactory.setController(null);
        controller.clearUserData();
    }

    @UserLoginGuard
    public void guarded() {
        bodyRuns++;
    }

    /** Calls guarded() the way the woven click listeners do: through the aspect's around advice. */
    private void callGuarded() throws Throwable {
        // The static part describes a method-execution join point for guarded() with a void
        // return, matching the annotated method above.
        Factory factory = new Factory("UserLoginGuardAspectTest.java", UserLoginGuardAspectTest.class);
        JoinPoint.StaticPart part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "guarded",
                UserLoginGuardAspectTest.class.getName(), "", "", "", "void"), 1);
        JoinPoint joinPoint = Factory.makeJP(part, this, this);
        // The closure's run() is what proceeding inside the advice reaches: it takes the target
        // from the state array and calls guarded(), so bodyRuns rises only if the advice proceeds.
        AroundClosure closure = new AroundClosure(new Object[]{this, joinPoint}) {
            @Override
            public Object run(Object[] state) {
                ((UserLoginGuardAspectTest) state[0]).guarded();
                return null;
            }
        };
        UserLoginGuardAspect.aspectOf().aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
    }

    @Test
    public void loggedOutCallIsDroppedAndLoginPageOpens() throws Throwable {
        callGuarded();

        // Logged out, the body never ran and the proxy saw exactly one call, to goLoginPage.
        assertEquals(0, bodyRuns);
        assertEquals(List.of("goLoginPage"), routed);
    }

    @Test
    public void loggedInCallRuns() throws Throwable {
        UserSimpleB user = new UserSimpleB();
        user.setToken("tok-1");
        user.setUserID("42");
        // Storing a user with a token makes hasLogin true, so the advice proceeds and nothing is
        // routed.
        controller.serCurrentUser(user);

        callGuarded();

        assertEquals(1, bodyRuns);
        assertEquals(List.of(), routed);
    }
}
