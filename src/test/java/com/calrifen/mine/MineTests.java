package com.calrifen.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obnolia.chain.AppTest;
import com.obnolia.chain.LoginActivity;
import com.obnolia.chain.MainActivity;
import com.calrifen.product.controller.ProductionControllerImp;
import com.zhouyou.http.EasyHttp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ThreadPoolExecutor;

import server.StandInState;

/** What the Mine area's tests share: the stand-in's state, the Mine tab, dialogs, a picked picture. */
public abstract class MineTests extends AppTest {

    /** The stand-in's state (read only by the tests). */
    static JsonObject state() {
        return StandInState.state(server);
    }

    /** The stand-in's record of the user. */
    static JsonObject user(String userId) throws Exception {
        for (JsonElement user : state().getAsJsonArray("users")) {
            if (userId.equals(user.getAsJsonObject().get("userID").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + userId);
    }

    /**
     * Lets the main looper run what the app posts until the app's requests are answered and nothing is left to run
     * (however slow the machine), instead of a fixed wait.
     */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) EasyHttp.getInstance().getExecutor();
        int quiet = 0;
        for (int i = 0; i < 1200 && quiet < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            quiet = requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    /** AppTest's login, waiting as long as the answer takes. */
    public static void logIn(String account, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(com.obnolia.chain.R.id.tv_login_type).performClick();
        ((TextView) login.findViewById(com.obnolia.chain.R.id.et_account)).setText(account);
        ((TextView) login.findViewById(com.obnolia.chain.R.id.et_password)).setText(password);
        login.findViewById(com.obnolia.chain.R.id.tv_login_btn).performClick();
        settle();
        assertTrue("logged in as " + account, ProductionControllerImp.getInstance().hasLogin());
    }

    /** Lays the view out on a phone-sized screen, as its window would. */
    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The row at the position of a list, made and bound by the list's adapter as the list does. */
    @SuppressWarnings("unchecked")
    static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** AppTest's next, then waiting for what the new screen asked the server. */
    public static <T extends Activity> T next(Class<T> expected) throws InterruptedException {
        T activity = AppTest.next(expected);
        settle();
        return activity;
    }

    /** Logs in, then opens the Mine tab of the main page the login went to. */
    static MineFragment mineTab(String account, String password) throws Exception {
        logIn(account, password);
        MainActivity main = next(MainActivity.class);
        main.findViewById(com.obnolia.chain.R.id.tv_mine).performClick();
        settle();
        ViewPager pages = main.findViewById(com.obnolia.chain.R.id.vp_content);
        Fragment page = (Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
        return (MineFragment) page;
    }

    /** The shown view whose text is the given one, in the given tree. */
    static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the button of the dialog shown last that bears the text. */
    static void tapInDialog(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        View button = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("'" + text + "' in the dialog", button);
        tap(button);
        settle();
    }

    /** A small picture on the device, as a gallery has it. */
    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90, 140, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** In the picture menu the app shows, chooses the album, and the gallery answers with the picture. */
    static void pickFromAlbum(Activity activity, File picture) throws InterruptedException {
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(com.obnolia.common.R.id.btn_camera_pop_album).performClick();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the gallery", gallery);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }
}
