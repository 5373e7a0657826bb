package server;

/** The server stand-in's routes for one area of jobs; ChainServer's helpers and state serve them. */
final class PurchaseApi {

    private PurchaseApi() {
    }

    static void route(ChainServer server) {
    }
}
