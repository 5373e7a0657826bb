package server;

import com.google.gson.JsonObject;

import java.util.List;

/** Reads the server stand-in's state for the order tests' checks (same package, so its package-private state). */
public final class StandInState {

    private StandInState() {
    }

    /** The items of the named list whose field has the value. */
    public static List<JsonObject> where(ChainServer server, String list, String field, String value) {
        synchronized (server) {
            return server.filter(list, item -> value.equals(ChainServer.str(item, field)));
        }
    }

    /** The first item of the named list whose field has the value, or null. */
    public static JsonObject find(ChainServer server, String list, String field, String value) {
        synchronized (server) {
            return server.find(list, field, value);
        }
    }

    /** The whole state, for checks that walk it. */
    public static JsonObject state(ChainServer server) {
        return server.state;
    }

    /** What the stand-in keeps at an uploaded file's path, or null. */
    public static byte[] file(ChainServer server, String path) {
        return server.uploads.get(path);
    }

    /** The number of items in the named list. */
    public static int size(ChainServer server, String list) {
        synchronized (server) {
            return server.state.getAsJsonArray(list).size();
        }
    }
}
