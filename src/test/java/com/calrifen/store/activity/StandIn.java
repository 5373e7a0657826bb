package com.calrifen.store.activity;

import com.calrifen.product.controller.ProductionControllerImp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.ChainServer;

/** Reads the server stand-in's state the way the app asks for it: a GET with the logged-in user's token. */
public final class StandIn {

    private StandIn() {
    }

    /**
     * Lets a second pass, as between two taps of a user: the permission check drops calls less than a second (of real
     * time) apart, the click guard (SingleClick) taps on the same view less than a second (of the looper's clock) apart.
     */
    public static void later() throws InterruptedException {
        Thread.sleep(1100);
        com.obnolia.chain.AppTest.later();
    }

    /** The row of the list at the position, scrolled into view and laid out. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first row of the list showing the text in the view of the id. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = row(list, i);
            if (text.equals(((android.widget.TextView) row.findViewById(id)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The view of the id in the dialog on top. */
    public static android.view.View inDialog(int id) {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The data of GET path?query as the current user, failing on any other code than 1. */
    public static JsonElement get(ChainServer server, String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery.substring(1)).openConnection();
        connection.setRequestProperty("token", ProductionControllerImp.getInstance().getCurrentUser().getToken());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            JsonObject envelope = JsonParser.parseString(out.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            if (envelope.get("code").getAsInt() != 1) {
                throw new AssertionError(pathAndQuery + ": " + envelope);
            }
            return envelope.get("data");
        }
    }
}
