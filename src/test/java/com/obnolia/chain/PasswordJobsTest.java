/*
 * Drives ChangePswActivity's two password flows through real screens and checks that the new
 * password takes effect. Reached from LoginActivity's forgotten-password link, the screen first
 * checks a phone number by SMS code. Reached from account management, it first checks a code for
 * the logged-in user. Both flows then fill the set-password panel. Each test ends the same way:
 * refusedLogin must fail with the old password and logIn must pass with the new one. shown tells
 * which panel of the screen is visible, and each step that talks to the server is followed by
 * settle() before its outcome is asserted.
 */
package com.obnolia.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calrifen.mine.SettingActivity;
import com.calrifen.mine.activity.AccountManageActivity;
import com.calrifen.mine.activity.ChangePswActivity;
import com.calrifen.product.controller.ProductionControllerImp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Forgotten password (from login) and changed password (from account management), on a server of their own. */
public class PasswordJobsTest extends AppTest {

    /**
     * Reads the view's own visibility flag, so it tells which panel the screen has switched to,
     * not whether every parent is visible too.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Refused password login on LoginActivity: the server's message. */
    private static String refusedLogin(String account, String password) throws InterruptedException {
        // A fresh LoginActivity on each call, so nothing typed on an earlier screen carries over.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_login_type));
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        tap(login.findViewById(R.id.tv_login_btn));
        settle();
        // Only a login that was really refused counts, so the returned toast is the refusal and
        // not some other message.
        assertFalse(ProductionControllerImp.getInstance().hasLogin());
        return lastToast();
    }

    @Test
    public void forgottenPasswordFromLoginSetsANewOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_forget_password));
        // The forgotten-password link opens the screen on its phone-check panel.
        ChangePswActivity change = next(ChangePswActivity.class);
        assertTrue(shown(change, R.id.include_check_phone));
        type(change, R.id.et_input_phone_num, "13800000003");
        tap(change.findViewById(R.id.tv_send_code1));
        settle();
        // The code is read back from the test server for that phone, so the check can pass.
        type(change, R.id.et_input_phone_code, server.smsCode("13800000003"));
        tap(change.findViewById(R.id.tv_next_btn));
        settle();
        // A correct code swaps the phone check for the set-password panel.
        assertTrue(shown(change, R.id.include_set_password));
        type(change, R.id.et_password, "zhaomin2026");
        type(change, R.id.et_password_again, "zhaomin2026");
        tap(change.findViewById(R.id.tv_confirm1));
        settle();
        assertEquals("找回密码成功", lastToast());
        assertTrue(change.isFinishing());

        // The old password is refused after the change, which shows the change reached the server.
        assertEquals("Wrong account or password", refusedLogin("zhaomin", "zhaomin123"));
        logIn("zhaomin", "zhaomin2026");
    }

    @Test
    public void changedPasswordFromAccountManagementAfterTheCodeCheck() throws Exception {
        logIn("buyer", "buyer123");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Drops whatever the login or SettingActivity's setup started, so next() takes the screen
        // the account-management tap opens.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(setting.findViewById(R.id.ll_account_manage));
        AccountManageActivity manage = next(AccountManageActivity.class);
        tap(manage.findViewById(R.id.ll_bind_psw));
        ChangePswActivity change = next(ChangePswActivity.class);
        // From account management the screen opens on the person check, not on phone entry.
        assertTrue(shown(change, R.id.include_check_person));

        // the code is checked before it was sent, then a wrong one, then the right one
        tap(change.findViewById(R.id.tv_confirm));
        // Confirming before any code was sent is refused at once, with no server round trip and no
        // settle().
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_please_send_code), lastToast());
        tap(change.findViewById(R.id.tv_send_code));
        settle();
        String code = server.smsCode("13800000001");
        // Types a code sure to differ from the real one: "111111" when the real code is "000000",
        // otherwise "000000".
        type(change, R.id.et_num, code.equals("000000") ? "111111" : "000000");
        tap(change.findViewById(R.id.tv_confirm));
        settle();
        assertEquals("Wrong verification code", lastToast());
        type(change, R.id.et_num, code);
        tap(change.findViewById(R.id.tv_confirm));
        settle();
        assertTrue(shown(change, R.id.include_set_password));

        // a password under 8 characters and two that differ are refused on the screen; the tip states that rule
        type(change, R.id.et_password, "buyer26");
        tap(change.findViewById(R.id.tv_confirm1));
        // "buyer26" has 7 characters, one under the minimum, so the length tip is shown before any
        // server call.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_psw_tips), lastToast());
        assertTrue(lastToast().contains("at least 8"));
        type(change, R.id.et_password, "buyer2026x");
        type(change, R.id.et_password_again, "buyer2026y");
        tap(change.findViewById(R.id.tv_confirm1));
        // Two passwords of valid length that differ only in their last character are refused on
        // the screen.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_psw_isnot_same), lastToast());
        type(change, R.id.et_password_again, "buyer2026x");
        tap(change.findViewById(R.id.tv_confirm1));
        settle();
        assertTrue(shown(change, R.id.v_success));
        tap(change.findViewById(R.id.tv_confirm_success));
        // The success panel's button leads back to LoginActivity.
        next(LoginActivity.class);

        // Ends the session first; otherwise refusedLogin's check that nobody is logged in would
        // fail.
        ProductionControllerImp.getInstance().clearUserData();
        assertEquals("Wrong account or password", refusedLogin("buyer", "buyer123"));
        logIn("buyer", "buyer2026x");
    }
}
