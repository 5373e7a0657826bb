/*
 * Walks account flows end to end. Screens are built with Robolectric, taps and typing go through
 * the real views, and the app talks to the server at server.baseUrl, which the tests also query
 * directly through codeFor. Answers arrive off the main thread, so checks on toasts, login state
 * and new screens go through await. await idles the main looper until the condition holds or 15 s
 * pass. Started activities are read off the application's queue, so tests call clearStarted before
 * the tap whose screen they expect. backToMain replays how an already running MainActivity is
 * brought back.
 */
package com.obnolia.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calrifen.mine.LogoutActivity;
import com.calrifen.mine.LogoutResultActivity;
import com.calrifen.mine.SettingActivity;
import com.calrifen.mine.activity.AccountManageActivity;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.UserSimpleP;
import com.calrifen.product.plant.bean.UserSimpleB;
import com.obnolia.common.utils.BaseSPManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Start and account jobs: launch, log in, register, token expiry, log out, cancel the account. */
public class AccountJobsTest extends AppTest {

    /** Lets the app run (up to 15 s, the server's answers included) until the condition holds. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 300 rounds of 50 ms give the 15 s limit. Each round first runs whatever the main looper
        // has queued, such as callbacks of answered requests, then sleeps so those requests can
        // progress. On timeout it just returns, and the caller's own assertion fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void assertToast(String expected) throws InterruptedException {
        // Waiting first and asserting afterwards turns a timeout into a plain
        // expected-versus-actual failure.
        await(() -> expected.equals(lastToast()));
        assertEquals(expected, lastToast());
    }

    /** Waits until the app asks for a screen, then starts it. */
    private static <T extends Activity> T nextScreen(Class<T> expected) throws InterruptedException {
        // Peeks without taking, so next() still finds the intent on the queue.
        await(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(expected);
    }

    private static void clearStarted() {
        // Drops intents from earlier steps, so the next one read belongs to the tap that follows.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The newest dialog still showing (loading dialogs come and go meanwhile). */
    private static Dialog dialog() {
        // Later list entries overwrite earlier ones, so the last still-showing dialog wins. If
        // none is showing, the test fails.
        Dialog showing = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing = dialog;
            }
        }
        assertTrue("a dialog shows", showing != null);
        return showing;
    }

    private static String text(Object root, int id) {
        // A root that is neither an Activity nor a Dialog fails with a ClassCastException.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((Dialog) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static String string(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    private static ActivityController<MainActivity> main() throws InterruptedException {
        // setup() takes the activity through create, start and resume before settle() is called.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return main;
    }

    /** Main as the router brings it back (launchMode singleTask): the intent it gets, the screens above it closed. */
    private static void backToMain(ActivityController<MainActivity> main, ActivityController<?> above) throws InterruptedException {
        // Takes the next started intent off the queue and requires it to be for MainActivity.
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Order matters here. The screen above is torn down first, then the existing main receives
        // the intent through newIntent instead of a new instance being built, and settle() lets it
        // refresh.
        above.pause().stop().destroy();
        main.newIntent(intent);
        settle();
    }

    private static int currentTab(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem();
    }

    /** A request with the given token as the stand-in answers it: its envelope's code. */
    private static int codeFor(String path, String token) throws Exception {
        // path.substring(1) drops the leading slash, so the path joins baseUrl, which must end in
        // one; "/msg/message/unReadNum" becomes "msg/message/unReadNum". The token goes in the
        // "token" header, the same name whose removal from EasyHttp's common headers is checked in
        // the log-out test.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path.substring(1)).openConnection();
        connection.setRequestProperty("token", token);
        try (InputStream in = connection.getInputStream()) {
            // Reads the whole body as UTF-8 and returns the envelope's code; in these tests, 1
            // answers a live session.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getInt("code");
        }
    }

    @Test
    public void firstRunEnterSavesTheGuideAndGoesStraightToMain() throws Exception {
        // used_app false makes StartActivity treat this as a first run and show the guide pager.
        BaseSPManager.getInstance().saveData("used_app", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((ViewPager) start.findViewById(R.id.vp)).setCurrentItem(2, false);
        tap(start.findViewById(R.id.enter_app));
        assertTrue(BaseSPManager.getInstance().getBoolean("used_app", false));
        next(MainActivity.class);
        // Entering saves used_app, starts MainActivity and finishes the start screen.
        assertTrue(start.isFinishing());
    }

    @Test
    public void logInBySmsCodeFromTheMineTab() throws Exception {
        ActivityController<MainActivity> main = main();
        tap(main.get().findViewById(R.id.tv_mine));
        assertEquals(string(R.string.txt_never_login), text(main.get(), R.id.tv_user_name));
        // Clears earlier intents, so the one read next is the login that the name tap asks for.
        clearStarted();
        tap(main.get().findViewById(R.id.tv_user_name));

        Intent toLogin = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built from that intent, so the login screen gets whatever extras the mine tab put in it.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        type(login.get(), R.id.et_input_phone_num, "13800000001");
        tap(login.get().findViewById(R.id.tv_send_code));
        assertToast(string(R.string.txt_send_success));
        // The code comes from the server's record of what it sent to that phone.
        type(login.get(), R.id.et_input_phone_code, server.smsCode("13800000001"));
        tap(login.get().findViewById(R.id.tv_login_btn));
        await(() -> ProductionControllerImp.getInstance().hasLogin());

        assertEquals("1001", ProductionControllerImp.getInstance().getCurrentUser().getUserID());
        backToMain(main, login);
        // Back on main, the mine tab (index 3) is still current and shows the account's name.
        assertEquals(3, currentTab(main.get()));
        assertEquals("Buyer One", text(main.get(), R.id.tv_user_name));
    }

    @Test
    public void loginRefusalsShowTheirMessageAndLogNobodyIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // a code login before any code was sent: nothing goes out
        type(login, R.id.et_input_phone_num, "13800000001");
        type(login, R.id.et_input_phone_code, "123456");
        tap(login.findViewById(R.id.tv_login_btn));
        // No code was sent, so the refusal comes at once and lastToast is read without waiting.
        assertEquals(string(R.string.txt_please_send_code), lastToast());
        // a wrong code for a sent one
        tap(login.findViewById(R.id.tv_send_code));
        assertToast(string(R.string.txt_send_success));
        String sent = server.smsCode("13800000001");
        // Types a code sure to differ from the sent one: 111111 when 000000 was sent, 000000
        // otherwise.
        type(login, R.id.et_input_phone_code, sent.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.tv_login_btn));
        assertToast("Wrong verification code");
        // a wrong password
        tap(login.findViewById(R.id.tv_login_type));
        type(login, R.id.et_account, "buyer");
        type(login, R.id.et_password, "wrong-password");
        tap(login.findViewById(R.id.tv_login_btn));
        assertToast("Wrong account or password");
        // None of the three refusals logged anybody in.
        assertFalse(ProductionControllerImp.getInstance().hasLogin());
    }

    @Test
    public void registerByPhoneAndCodeThenCompleteTheProfile() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_register));
        RegisterActivity register = nextScreen(RegisterActivity.class);
        type(register, R.id.et_input_phone_num, "13900000009");
        ((CheckBox) register.findViewById(R.id.cb_agreement_switch)).setChecked(true);
        tap(register.findViewById(R.id.tv_next_step_btn));
        RegisterMsgCodeCheckActivity check = nextScreen(RegisterMsgCodeCheckActivity.class);
        // The phone shows in 3-4-4 groups after the send-code prompt.
        assertEquals(string(R.string.txt_send_code) + "139 0000 0009", text(check, R.id.tv_send_code_to_phone));
        type(check, R.id.input_code_view, server.smsCode("13900000009"));
        tap(check.findViewById(R.id.tv_next_step_btn));
        CompleteDataActivity complete = nextScreen(CompleteDataActivity.class);
        // The code check already makes the phone's user current, before the profile is saved.
        assertEquals("13900000009", ProductionControllerImp.getInstance().getCurrentUser().getTel());
        pickAvatar(complete);
        type(complete, R.id.et_nick_name, "Newcomer");
        type(complete, R.id.et_set_psw, "newcomer88");
        type(complete, R.id.et_input_again, "newcomer88");
        tap(complete.findViewById(R.id.tv_save_btn));
        nextScreen(MainActivity.class);
        UserSimpleB user = ProductionControllerImp.getInstance().getCurrentUser();
        assertEquals("Newcomer", user.getNickName());
        // The avatar was uploaded, so the stored URL points under /static/upload/.
        assertTrue(user.getHeadImgUrl().contains("/static/upload/"));

        // Dropping the local user and logging in with the phone and the new password shows that
        // the server kept the profile.
        ProductionControllerImp.getInstance().clearUserData();
        logIn("13900000009", "newcomer88");
        assertEquals("Newcomer", ProductionControllerImp.getInstance().getCurrentUser().getNickName());
    }

    /** The avatar: the gallery (a device) hands a picture, the crop screen answers with its cut, the app uploads it. */
    private static void pickAvatar(CompleteDataActivity complete) throws Exception {
        ShadowActivity screen = shadowOf(complete);
        // Each call in the condition takes one pending request off, so the loop ends with the
        // queue empty.
        while (screen.getNextStartedActivityForResult() != null) {
            // the screens before asked for results too: only what this one asks next counts
        }
        tap(complete.findViewById(R.id.fl_avatar));
        // The album button in the avatar dialog asks the gallery for a picture.
        tap(dialog().findViewById(R.id.btn_camera_pop_album));
        File picture = new File(complete.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 16 × 16 PNG written to the cache is the picked photo.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the gallery request with the file's URI, after which the app asks for a crop.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // The crop request names in "new_path" where the cut should land. The test copies the
        // picture there, creating its folders first, and answers with that file.
        File cut = new File(crop.getStringExtra("new_path"));
        cut.getParentFile().mkdirs();
        java.nio.file.Files.copy(picture.toPath(), cut.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cut)));
        settle();
        // Leaves the queue empty for the screen that the save will start.
        clearStarted();
    }

    @Test
    public void registerRefusesATakenPhoneAndAskForTheAgreement() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_input_phone_num, "13800000002");
        tap(register.findViewById(R.id.tv_next_step_btn));
        // With the agreement unticked, the next step only toasts about the agreement 《用户注册协议》.
        assertTrue(lastToast().contains("《用户注册协议》"));
        ((CheckBox) register.findViewById(R.id.cb_agreement_switch)).setChecked(true);
        tap(register.findViewById(R.id.tv_next_step_btn));
        assertToast(string(R.string.txt_phone_registered));
        // A taken phone is refused before any code is sent, and no new screen starts.
        assertNull("no code sent", server.smsCode("13800000002"));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void profileIsRefusedWithoutAnAvatarAndATakenNicknameIsFlagged() throws Exception {
        // The seller's own nickname is Seller Two; the typed Buyer One belongs to the buyer
        // account.
        logIn("seller", "seller123");
        CompleteDataActivity complete = Robolectric.buildActivity(CompleteDataActivity.class).setup().get();
        type(complete, R.id.et_nick_name, "Buyer One");
        type(complete, R.id.et_set_psw, "seller2026");
        type(complete, R.id.et_input_again, "seller2026");
        tap(complete.findViewById(R.id.tv_save_btn));
        // With no avatar picked, the save is refused at once with the avatar toast.
        assertEquals(string(R.string.txt_select_avatar), lastToast());

        // Moving focus from the nickname field to the password field sets off the nickname check.
        // Its answer arrives later, hence the await.
        complete.findViewById(R.id.et_nick_name).requestFocus();
        complete.findViewById(R.id.et_set_psw).requestFocus();
        await(() -> complete.findViewById(R.id.tv_nickname_tips).getVisibility() == View.VISIBLE);
        assertEquals("This nickname is already taken", text(complete, R.id.tv_nickname_tips));
        // The refused profile leaves the current user's nickname as it was.
        assertEquals("Seller Two", ProductionControllerImp.getInstance().getCurrentUser().getNickName());
    }

    @Test
    public void expiredSessionOnAGuardedRequestBringsTheLoginDialogThenLogsInAgain() throws Exception {
        logIn("buyer", "buyer123");
        String token = ProductionControllerImp.getInstance().getCurrentUser().getToken();
        // the server ends the session (here: the app's own log-out call), the app still holds its user
        ProductionControllerImp.getInstance().appLoginOut();
        settle();
        // The server now answers -1010 for the old token, while the app still holds it locally.
        assertEquals(-1010, codeFor("/msg/message/unReadNum", token));
        clearStarted();

        ActivityController<MainActivity> main = main();
        // Main's first guarded request meets that answer, so the app drops its login and shows the
        // please-login dialog.
        Dialog dialog = dialog();
        assertEquals(string(R.string.txt_please_login), text(dialog, R.id.tv_content));
        assertFalse(ProductionControllerImp.getInstance().hasLogin());
        tap(dialog.findViewById(R.id.v_only_btn));

        // The dialog's only button asks for LoginActivity.
        Intent toLogin = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        tap(login.get().findViewById(R.id.tv_login_type));
        type(login.get(), R.id.et_account, "buyer");
        type(login.get(), R.id.et_password, "buyer123");
        tap(login.get().findViewById(R.id.tv_login_btn));
        await(() -> ProductionControllerImp.getInstance().hasLogin());
        backToMain(main, login);
        assertEquals(3, currentTab(main.get()));
        assertEquals("Buyer One", text(main.get(), R.id.tv_user_name));
        // The fresh token answers 1.
        assertEquals(1, codeFor("/msg/message/unReadNum", ProductionControllerImp.getInstance().getCurrentUser().getToken()));
    }

    @Test
    public void staleTokenIsActivatedAgainAndTheUserStaysLoggedIn() throws Exception {
        // a login from an earlier run whose token the server let go stale (seed-account.json)
        UserSimpleB user = new UserSimpleB();
        user.setUserID("1002");
        user.setTel("13800000002");
        user.setToken("staletoken1002");
        // Puts the user into the controller directly, with no login call.
        ProductionControllerImp.getInstance().serCurrentUser(user);
        // The server answers -1011 for that token before the app starts.
        assertEquals(-1011, codeFor("/msg/message/unReadNum", "staletoken1002"));

        main();
        // Starting main makes the app reactivate the token, and the test waits for the
        // reactivation toast.
        await(() -> "TOKEN失效:重新激活成功".equals(lastToast()));
        assertEquals("TOKEN失效:重新激活成功", lastToast());
        assertEquals("staletoken1002", ProductionControllerImp.getInstance().getCurrentUser().getToken());
        // The same token is kept, and the profile is refreshed from the server with user 1002's
        // nickname.
        assertEquals("Seller Two", ProductionControllerImp.getInstance().getCurrentUser().getNickName());
        assertEquals(1, codeFor("/msg/message/unReadNum", "staletoken1002"));
    }

    @Test
    public void loginElsewhereShowsItsDialogWhenTheAppComesBackThenLogin() throws Exception {
        logIn("buyer", "buyer123");
        String token = ProductionControllerImp.getInstance().getCurrentUser().getToken();
        // the same account logs in on another device
        ProductionControllerImp.getInstance().accessLogin("buyer", "buyer123", new SimpleCallBack<UserSimpleP>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(UserSimpleP userSimpleP) {
            }

            @Override
            public void finallyDo() {
            }
        });
        settle();
        // The first token now answers -1012.
        assertEquals(-1012, codeFor("/msg/message/unReadNum", token));
        clearStarted();

        ActivityController<MainActivity> main = main();
        assertFalse(ProductionControllerImp.getInstance().hasLogin());
        // Main already counts the user as logged out. The dialog appears only on pause and resume,
        // as when the app returns to the front.
        main.pause().resume();
        Dialog dialog = dialog();
        assertEquals(string(R.string.txt_login_token_pass2), text(dialog, R.id.tv_content));
        tap(dialog.findViewById(R.id.v_only_btn));
        // The dialog's button leads to LoginActivity.
        next(LoginActivity.class);
    }

    @Test
    public void logOutFromSettingsEndsTheSessionAndMainShowsLoggedOut() throws Exception {
        logIn("buyer", "buyer123");
        String token = ProductionControllerImp.getInstance().getCurrentUser().getToken();
        ActivityController<MainActivity> main = main();
        tap(main.get().findViewById(R.id.tv_mine));
        assertEquals("Buyer One", text(main.get(), R.id.tv_user_name));
        // Clears main's start-up intents, so the next ones come from the settings taps.
        clearStarted();

        tap(main.get().findViewById(R.id.iv_setting));
        SettingActivity setting = next(SettingActivity.class);
        tap(setting.findViewById(R.id.tv_login_out));
        // Confirms in the log-out dialog.
        tap(dialog().findViewById(R.id.tv_logout));
        settle();
        assertFalse(ProductionControllerImp.getInstance().hasLogin());
        // Log-out also removes the token from EasyHttp's common headers, so later requests carry
        // none.
        assertNull(com.zhouyou.http.EasyHttp.getInstance().getCommonHeaders().get("token"));
        assertEquals(-1010, codeFor("/msg/message/unReadNum", token));
        assertTrue(setting.isFinishing());

        Intent toLogin = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        // Backing out of login returns to main, which now shows the logged-out name.
        login.get().onBackPressed();
        backToMain(main, login);
        assertEquals(string(R.string.txt_never_login), text(main.get(), R.id.tv_user_name));
    }

    @Test
    public void logOutConfirmedWhileSettingsIsClosingStillEndsTheSession() throws Exception {
        logIn("buyer", "buyer123");
        String token = ProductionControllerImp.getInstance().getCurrentUser().getToken();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.tv_login_out));
        Dialog confirm = dialog();
        // The settings screen finishes while its confirm dialog is still open, and the dialog's
        // tap must still end the session.
        setting.finish();
        tap(confirm.findViewById(R.id.tv_logout));
        settle();
        assertFalse(ProductionControllerImp.getInstance().hasLogin());
        assertEquals(-1010, codeFor("/msg/message/unReadNum", token));
    }

    @Test
    public void cancelTheAccountFromAccountManagement() throws Exception {
        logIn("zhaomin", "zhaomin123");
        clearStarted();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.ll_account_manage));
        AccountManageActivity manage = next(AccountManageActivity.class);
        tap(manage.findViewById(R.id.tvLogout));
        LogoutActivity cancel = next(LogoutActivity.class);
        // The cancel button stays disabled until the checkbox is ticked.
        assertFalse(cancel.findViewById(R.id.tvLogout).isEnabled());
        ((CheckBox) cancel.findViewById(R.id.checkbox)).setChecked(true);
        tap(cancel.findViewById(R.id.tvLogout));
        // tv_right confirms in the dialog.
        tap(dialog().findViewById(R.id.tv_right));
        LogoutResultActivity result = nextScreen(LogoutResultActivity.class);
        assertEquals("账号注销成功", text(result, R.id.tvResult));
        tap(result.findViewById(R.id.tvClose));
        assertFalse(ProductionControllerImp.getInstance().hasLogin());
        // Closing the result after a successful cancel leaves the user logged out and starts
        // MainActivity.
        next(MainActivity.class);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_login_type));
        type(login, R.id.et_account, "zhaomin");
        type(login, R.id.et_password, "zhaomin123");
        tap(login.findViewById(R.id.tv_login_btn));
        // The cancelled account can no longer log in with its old password.
        assertToast("Wrong account or password");
    }

    @Test
    public void cancellingIsRefusedWhileOrdersAShopOrACompanyHoldTheAccount() throws Exception {
        logIn("seller", "seller123");
        clearStarted();
        LogoutActivity cancel = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        ((CheckBox) cancel.findViewById(R.id.checkbox)).setChecked(true);
        tap(cancel.findViewById(R.id.tvLogout));
        tap(dialog().findViewById(R.id.tv_right));
        LogoutResultActivity result = nextScreen(LogoutResultActivity.class);
        // The seller's refusal shows text1 and result groups 2 to 4, while groupResult stays
        // hidden.
        assertEquals(View.VISIBLE, result.findViewById(R.id.text1).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.groupResult2).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.groupResult3).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.groupResult4).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.groupResult).getVisibility());
        tap(result.findViewById(R.id.tvClose));
        // Closing only finishes the result screen: the seller stays logged in and the token still
        // answers 1.
        assertTrue(result.isFinishing());
        assertTrue(ProductionControllerImp.getInstance().hasLogin());
        assertEquals(1, codeFor("/msg/message/unReadNum", ProductionControllerImp.getInstance().getCurrentUser().getToken()));
    }
}
