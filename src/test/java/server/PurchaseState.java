package server;

import com.google.gson.JsonObject;

/** Lets the purchase job tests outside this package read the server stand-in's state and what it keeps as uploads. */
public final class PurchaseState {

    private PurchaseState() {
    }

    public static JsonObject of(ChainServer server) {
        return server.state;
    }

    public static byte[] file(ChainServer server, String path) {
        return server.uploads.get(path);
    }
}
