/*
 * Runs StartActivity, the first screen, and checks where it goes next. With "used_app" false it
 * shows the three-page guide and starts nothing. With it true it starts MainActivity, unless a
 * stored user's token must first be activated: a token the server knows leads to MainActivity, and
 * an unknown one clears the login and leads to LoginActivity. start, login and nextStarted build
 * the screen, store a user without a server call, and read the screen it launched. Two more tests
 * check MainActivity itself: text ignores the system font size, and each of four tabs opens its
 * own fragment.
 */
package com.obnolia.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calrifen.mine.MineFragment;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.UserSimpleB;
import com.calrifen.store.fragment.StoreFragment;
import com.obnolia.chain.fragment.InformationFragment;
import com.obnolia.common.utils.BaseSPManager;
import com.obnolia.message.fragment.MessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start path as the manifest's Application joins it, against the server stand-in (AppTest's). */
public class StartTest extends AppTest {

    /** AppTest starts each test logged out past the guide; these start from a first run. */
    @Before
    public void firstRun() {
        // Runs after AppTest's own setup and turns the guide back on; tests that need the used
        // path set the flag true again before calling start().
        BaseSPManager.getInstance().saveData("used_app", false);
    }

    private static StartActivity start() throws InterruptedException {
        // settle() lets any request started during setup finish before the caller looks at where
        // the screen went.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Puts a user straight into the controller. Only the token differs between tests, and the
     * start page then has that token to activate.
     */
    private static void login(String token) {
        UserSimpleB user = new UserSimpleB();
        user.setUserID("1001");
        user.setTel("13800000001");
        user.setToken(token);
        ProductionControllerImp.getInstance().serCurrentUser(user);
    }

    private static String nextStarted(StartActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when the screen started nothing, so the guide test can assert that no activity was
        // launched.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuideWithEnterOnTheLastPage() throws Exception {
        StartActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.vp);
        View enter = activity.findViewById(R.id.enter_app);
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(enter.isShown());
        // Page index 2 is the last of the 3; only there does the enter button show.
        pager.setCurrentItem(2, false);
        assertTrue(enter.isShown());
        assertEquals(null, nextStarted(activity));
    }

    @Test
    public void aLargeSystemFontDoesNotEnlargeTheScreensText() throws Exception {
        RuntimeEnvironment.setFontScale(1.5f);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tab = main.findViewById(R.id.tv_information);
        // The font scale is 1.5, yet the tab text is exactly 11 dp in pixels (11 times density,
        // within 0.01), so the system font size is not applied.
        assertEquals(11 * main.getResources().getDisplayMetrics().density, tab.getTextSize(), 0.01f);
    }

    @Test
    public void usedGuideWithoutLoginOpensMainWhoseFourTabsOpen() throws Exception {
        BaseSPManager.getInstance().saveData("used_app", true);
        assertEquals(MainActivity.class.getName(), nextStarted(start()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ViewPager pages = main.findViewById(R.id.vp_content);
        int[] tabs = {R.id.tv_information, R.id.tv_message, R.id.tv_mine, R.id.tv_store};
        // Parallel to tabs: the tab clicked at index i must show the fragment class at index i.
        Class<?>[] shown = {InformationFragment.class, MessageFragment.class, MineFragment.class, StoreFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            // The adapter is asked for the page at the pager's current position, which is the one
            // the click selected.
            Fragment page = (Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
            assertEquals(shown[i], page.getClass());
            // The page must be resumed and its view on screen, not just selected in the pager.
            assertTrue(page.isResumed() && page.getView().isShown());
        }
    }

    @Test
    public void knownTokenIsActivatedAndOpensMain() throws Exception {
        BaseSPManager.getInstance().saveData("used_app", true);
        // A token the test server accepts; the nickname below then comes from the server's reply,
        // showing that activation replaced the stored user.
        login("seedtoken1001");
        StartActivity start = start();
        assertEquals(MainActivity.class.getName(), nextStarted(start));
        assertTrue("the start page closes behind main", start.isFinishing());
        assertEquals("Buyer One", ProductionControllerImp.getInstance().getCurrentUser().getNickName());
    }

    @Test
    public void unknownTokenClearsTheLoginAndOpensLogin() throws Exception {
        BaseSPManager.getInstance().saveData("used_app", true);
        // The server does not know this token, so activation fails, the stored login is dropped
        // and the login screen opens.
        login("no-such-token");
        assertEquals(LoginActivity.class.getName(), nextStarted(start()));
        assertFalse(ProductionControllerImp.getInstance().hasLogin());
    }
}
