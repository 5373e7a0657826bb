package server;

/** The server stand-in's routes for one area of jobs; ChainServer's helpers and state serve them. */
final class OrderApi {

    private OrderApi() {
    }

    static void route(ChainServer server) {
    }
}
