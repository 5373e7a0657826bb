/*
 * Exercises the settings screen and the screens it opens, each reached from the Mine tab's
 * settings icon after logging in. Results are read from toasts, dialog texts, files on the device
 * and the server state, including a second server started for the base-URL switch.
 */
package com.calrifen.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.LoginB;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.ChainServer;

/** Settings, with the cache cleared, the debug base-URL switch, about with its version check, feedback. */
public class SettingsTest extends MineTests {

    private static SettingActivity open(String account, String password) throws Exception {
        MineFragment mine = mineTab(account, password);
        tap(mine.getView().findViewById(R.id.iv_setting));
        return next(SettingActivity.class);
    }

    @Test
    public void clearCacheEmptiesTheCacheAfterConfirming() throws Exception {
        SettingActivity settings = open("buyer", "buyer123");
        // The file exists before clearing, so its absence afterwards shows the cache was really
        // emptied and not only the size label reset.
        File cached = picture("cached");
        tap(settings.findViewById(R.id.ll_clear_cache));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Clearing happens only after the right-hand button of the confirmation dialog is tapped.
        tap(confirm.findViewById(com.obnolia.common.R.id.tv_right));
        assertEquals("缓存清理成功", lastToast());
        assertEquals("0KB", ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void debugSwitchMovesTheAppToTheUrlTyped() throws Exception {
        // A second server built from the same seed file gives the app another address that holds
        // the same accounts.
        ChainServer other = ChainServer.start(new File("stubs/server/seed.json"));
        try {
            SettingActivity settings = open("buyer", "buyer123");
            assertTrue(settings.findViewById(R.id.ip_switch).isShown());
            ((TextView) settings.findViewById(R.id.et_ip)).setText(other.baseUrl());
            tap(settings.findViewById(R.id.tv_ip));
            // Applying the typed URL closes the settings screen.
            assertTrue(settings.isFinishing());

            // The callbacks are left empty because the test only checks which server received the
            // code request.
            ProductionControllerImp.getInstance().sendTelCode("13800000002", 2, new SimpleCallBack<LoginB>() {
                @Override
                public void onError(ApiException e) {
                }

                @Override
                public void onSuccess(LoginB loginB) {
                }

                @Override
                public void finallyDo() {
                }
            });
            settle();
            // The code must exist on the second server and not on the main one, which shows
            // requests now go to the typed URL.
            assertNotNull(other.smsCode("13800000002"));
            assertNull(server.smsCode("13800000002"));
        } finally {
            // The second server is stopped even if an assertion failed.
            other.stop();
        }
    }

    @Test
    public void aboutShowsTheVersionAndFindsItIsTheLatest() throws Exception {
        SettingActivity settings = open("buyer", "buyer123");
        tap(settings.findViewById(R.id.rl_about));
        AboutActivity about = next(AboutActivity.class);
        assertEquals("v1.3.1", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        // Checking for updates opens a dialog whose content text is compared once settle() has
        // run.
        tap(about.findViewById(R.id.tvUpdate));
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您所使用的已是最新版本",
                ((TextView) dialog.findViewById(com.obnolia.common.R.id.tv_content)).getText().toString());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        SettingActivity settings = open("seller", "seller123");
        tap(settings.findViewById(R.id.rl_suggest));
        SuggestActivity suggest = next(SuggestActivity.class);
        ((TextView) suggest.findViewById(R.id.etSuggest)).setText("Please add a filter for in-stock goods.");
        ((TextView) suggest.findViewById(R.id.etPhone)).setText("13800000002");
        // The counter is the typed length over the limit: the suggestion has 39 characters, so it
        // reads 39/500, and the phone field is not counted.
        assertEquals("39/500", ((TextView) suggest.findViewById(R.id.tvNum)).getText().toString());
        tap(suggest.findViewById(R.id.tvSubmit));
        settle();
        assertEquals("请求成功", lastToast());
        // Sending closes the screen, and the content appears as the first feedback entry in the
        // server state.
        assertTrue(suggest.isFinishing());
        assertEquals("Please add a filter for in-stock goods.",
                state().getAsJsonArray("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }
}
