package com.calrifen.store.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obnolia.chain.AppTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ChainServer;
import server.StandInState;

/** What the purchase and supply job tests do on screens and read from the server stand-in. */
public final class JobViews {

    private JobViews() {
    }

    /** Logs in through LoginActivity and stays on it: the main page it asks for is not opened. */
    public static void signIn(String account, String password) throws InterruptedException {
        AppTest.logIn(account, password);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Runs what the main looper has queued, without waiting for the server. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list's row at the position, laid out (a list no frame has laid out yet is laid out here). */
    public static View row(RecyclerView list, int position) {
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            int width = list.getWidth() > 0 ? list.getWidth() : 1080;
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            list.layout(0, 0, width, list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The text of the latest toast: the app shows its own view in it. */
    public static String toast() {
        idle();
        return com.obnolia.chain.AppTest.lastToast();
    }

    /** The list's row whose view with the id shows the text. */
    public static View rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text.equals(text(row, id))) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Presses the submit button of the picker on screen, taking its current choice. */
    public static void submitPicker() {
        View submit = AppTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNotNull("picker submit", submit);
        submit.performClick();
        idle();
    }

    // ---- the server stand-in's state ----------------------------------------------------------------------------------

    public static JsonObject find(ChainServer server, String list, int id) {
        for (JsonElement item : StandInState.state(server).getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    public static JsonObject last(ChainServer server, String list) {
        return StandInState.state(server).getAsJsonArray(list).get(count(server, list) - 1).getAsJsonObject();
    }

    public static int count(ChainServer server, String list) {
        return StandInState.state(server).getAsJsonArray(list).size();
    }

    /** How many items of the list have the field at the value. */
    public static int count(ChainServer server, String list, String field, String value) {
        int count = 0;
        for (JsonElement item : StandInState.state(server).getAsJsonArray(list)) {
            JsonElement actual = item.getAsJsonObject().get(field);
            count += actual != null && actual.getAsString().equals(value) ? 1 : 0;
        }
        return count;
    }
}
