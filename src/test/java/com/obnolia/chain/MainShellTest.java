/*
 * Drives MainActivity's shell through the store test base: logging in, switching tabs, checking
 * the message tab's icon, starting an enquiry, and leaving with two back presses. A second test
 * checks that the enquiry button routes a guest to login and refuses a user without a company.
 * Both tests learn what the shell started through nextStarted and allStarted, and read its answers
 * through toastText.
 */
package com.obnolia.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;


import com.calrifen.product.app_static_res.AppStaticRes;
import com.calrifen.store.StoreAppTest;
import com.calrifen.store.activity.PublishEnquiryActivity;
import com.obnolia.common.utils.BaseSPManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main shell's tabs, the enquiry action, back twice to leave, the unread badge and the service phone. */
public class MainShellTest extends StoreAppTest {

    /** The resource of the tab's top icon as it shows now. */
    private static int icon(TextView tab) {
        // Index 1 of the relative compound drawables is the top one. getCurrent picks the drawable
        // that a state list shows for the tab's present state.
        Drawable current = tab.getCompoundDrawablesRelative()[1].getCurrent();
        // A BitmapDrawable may not record the resource it came from, so the id is read from its
        // bitmap's shadow instead.
        return current instanceof BitmapDrawable && shadowOf(current).getCreatedFromResId() <= 0
                ? shadowOf(((BitmapDrawable) current).getBitmap()).getCreatedFromResId() : shadowOf(current).getCreatedFromResId();
    }

    @Test
    public void loggedInBuyerSwitchesTabsPublishesAnEnquirySeesTheBadgeAndLeavesWithTwoBacks() throws Exception {
        logIn("buyer", "buyer123");
        MainActivity main = next(MainActivity.class);
        assertEquals("400-820-6618", BaseSPManager.getInstance().getStringValue(AppStaticRes.CUSTOMER_TEL));
        // the buyer has unread chat messages on the stand-in
        assertEquals(R.drawable.icon_tab_message_red_normal, icon(main.findViewById(R.id.tv_message)));

        main.findViewById(R.id.tv_mine).performClick();
        assertTrue(main.findViewById(R.id.tv_mine).isSelected());
        assertFalse(main.findViewById(R.id.tv_store).isSelected());
        // The mine tab is page 3 of vp_content, and its tab alone must be selected.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());

        main.findViewById(R.id.tv_enquiry).performClick();
        settle();
        assertEquals(PublishEnquiryActivity.class.getName(), nextStarted());

        // The first back press only shows the press-again toast and keeps the activity open. The
        // second back press finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", toastText());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void enquiryAsksAGuestToLogInAndRefusesAUserWithoutACompany() throws Exception {
        // Built with no login, so the enquiry button must send the user to LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.tv_enquiry).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());

        logIn("zhaomin", "zhaomin123");
        // Drains the activity that the login started, so the later check sees only what the
        // enquiry button starts.
        nextStarted();
        main.findViewById(R.id.tv_enquiry).performClick();
        settle();
        assertEquals("无操作权限!", toastText());
        // Searches every started activity, not only the next one, so a PublishEnquiryActivity
        // started in any order would still fail the test.
        java.util.List<String> started = allStarted();
        assertFalse(started.toString(), started.contains(PublishEnquiryActivity.class.getName()));
    }
}
