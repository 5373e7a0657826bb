package server;

/** The server stand-in's routes for one area of jobs; ChainServer's helpers and state serve them. */
final class MessageApi {

    private MessageApi() {
    }

    static void route(ChainServer server) {
    }
}
