/*
 * Drives the account and security screens end to end through the MineTests helpers. open takes the
 * Mine tab for the given account and password, taps through settings into account management, and
 * returns that activity. Each test taps views and calls settle after each step that goes to the
 * server. It reads verification codes from the test server by phone number or e-mail address. It
 * then asserts on the views shown, the last toast, and the user record the server stores. For both
 * phone and e-mail, the old contact's code must be accepted before the new one can be bound.
 */
package com.calrifen.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calrifen.mine.activity.AccountManageActivity;
import com.calrifen.mine.activity.BindMailboxActivity;
import com.calrifen.mine.activity.BindPhoneActivity;
import com.calrifen.product.controller.ProductionControllerImp;

import org.junit.Test;

/** Account and security, the phone and the e-mail changed with the old one's code, then the new one's. */
public class AccountSecurityTest extends MineTests {

    private static AccountManageActivity open(String account, String password) throws Exception {
        MineFragment mine = mineTab(account, password);
        tap(mine.getView().findViewById(R.id.iv_setting));
        SettingActivity settings = next(SettingActivity.class);
        tap(settings.findViewById(R.id.ll_account_manage));
        return next(AccountManageActivity.class);
    }

    @Test
    public void phoneMovesToANewNumberAfterBothCodes() throws Exception {
        // The account screen masks the middle digits, so 13800000003 shows as 138****0003.
        AccountManageActivity account = open("zhaomin", "zhaomin123");
        assertEquals("138****0003", ((TextView) account.findViewById(R.id.tv_phone_num)).getText().toString());
        tap(account.findViewById(R.id.ll_bind_phone));
        BindPhoneActivity bind = next(BindPhoneActivity.class);

        tap(bind.findViewById(R.id.tv_change_phone));
        // The code goes to the current number and is read back from the test server by that
        // number.
        tap(bind.findViewById(R.id.tv_old_send_code));
        settle();
        type(bind, R.id.et_old_code, server.smsCode("13800000003"));
        tap(bind.findViewById(R.id.tv_confirm_verification));
        settle();
        // v_change_phone appears only after the old code is accepted; phoneCodeMustBeSentAndRight
        // asserts that it stays hidden on a wrong code.
        assertTrue(bind.findViewById(R.id.v_change_phone).isShown());

        type(bind, R.id.et_phone, "13900000099");
        tap(bind.findViewById(R.id.tv_new_send_code));
        settle();
        type(bind, R.id.et_new_code, server.smsCode("13900000099"));
        tap(bind.findViewById(R.id.tv_confirm_bind));
        settle();
        assertTrue(bind.findViewById(R.id.v_success).isShown());
        // Checks both the server's record for user 1003 and the app's current user, so binding
        // must update the app's own copy too.
        assertEquals("13900000099", user("1003").get("tel").getAsString());
        assertEquals("13900000099", ProductionControllerImp.getInstance().getCurrentUser().getTel());
    }

    @Test
    public void phoneCodeMustBeSentAndRight() throws Exception {
        AccountManageActivity account = open("buyer", "buyer123");
        tap(account.findViewById(R.id.ll_bind_phone));
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        tap(bind.findViewById(R.id.tv_change_phone));
        // Confirming with an empty field must toast before any request; a typed code with none
        // sent then gives txt_please_send_code.
        tap(bind.findViewById(R.id.tv_confirm_verification));
        assertEquals("请输入验证码", lastToast());
        type(bind, R.id.et_old_code, "123456");
        tap(bind.findViewById(R.id.tv_confirm_verification));
        assertEquals(bind.getString(R.string.txt_please_send_code), lastToast());

        tap(bind.findViewById(R.id.tv_old_send_code));
        settle();
        String code = server.smsCode("13800000001");
        // Picks a code that differs from the real one: 000000, or 111111 when the sent code is
        // itself 000000.
        type(bind, R.id.et_old_code, code.equals("000000") ? "111111" : "000000");
        tap(bind.findViewById(R.id.tv_confirm_verification));
        settle();
        // The rejection text is asserted word for word, and the page must stay on the old-number
        // step.
        assertEquals("Wrong verification code", lastToast());
        assertFalse(bind.findViewById(R.id.v_change_phone).isShown());
    }

    @Test
    public void emailMovesToANewAddressAfterBothCodes() throws Exception {
        AccountManageActivity account = open("seller", "seller123");
        assertEquals("seller@example.com", ((TextView) account.findViewById(R.id.tv_email_state)).getText().toString());
        tap(account.findViewById(R.id.ll_bind_email));
        BindMailboxActivity bind = next(BindMailboxActivity.class);
        // seller already has an e-mail, so the page opens on the verification of the old address.
        assertTrue(bind.findViewById(R.id.v_mailbox_verification).isShown());

        tap(bind.findViewById(R.id.tv_old_send_code));
        settle();
        // smsCode is keyed by the address, just as it is by the phone number.
        type(bind, R.id.et_old_code, server.smsCode("seller@example.com"));
        tap(bind.findViewById(R.id.tv_confirm_verification));
        settle();
        assertTrue(bind.findViewById(R.id.v_change_mailbox).isShown());

        type(bind, R.id.et_new_mailbox, "wang.wei@eastline.example");
        tap(bind.findViewById(R.id.tv_new_send_code));
        settle();
        String code = server.smsCode("wang.wei@eastline.example");
        // Fails here if no code was sent to the new address, instead of typing null into the
        // field.
        assertNotNull(code);
        type(bind, R.id.et_new_code, code);
        tap(bind.findViewById(R.id.tv_confirm_change));
        settle();
        assertTrue(bind.findViewById(R.id.v_success).isShown());
        // Only the server record is checked here, not the app's current user as in the phone test.
        assertEquals("wang.wei@eastline.example", user("1002").get("email").getAsString());
    }
}
