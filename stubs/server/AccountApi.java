package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The server stand-in's account routes beside ChainServer.routeAccount(): register (phone check, sign-in by SMS
 * code, nickname check, profile), password (code check, set, retrieve) and cancelling the account. A token the server
 * let go stale (staleSessions) answers -1011 until /uc/auth/access/activate renews it.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void route(ChainServer server) {
        // true when the phone is free to register
        server.routes.put("/uc/access/checkTel", request -> server.findUser("tel", request.param("tel")) == null);
        // signs in with the code, registering the phone first when nobody uses it
        server.routes.put("/uc/auth/access/telSignIn", request -> {
            server.useSmsCode(request);
            JsonObject user = server.findUser("tel", request.param("tel"));
            if (user == null) {
                user = newUser(server, request.param("tel"));
                server.state.getAsJsonArray("users").add(user);
            }
            return server.userData(user, server.login(user));
        });
        server.routes.put("/uc/user/checkNickName", request -> {
            freeNickName(server, server.sessionUser(request.headers.get("token")), request.param("nickName"));
            return new JsonObject();
        });
        server.routes.put("/uc/user/completeData", request -> {
            JsonObject user = server.requireUser(request);
            if (request.param("nickName") != null) {
                freeNickName(server, user, request.param("nickName"));
            }
            String headImg = request.param("headImg");
            if (headImg != null) {
                String url = server.uploadPath(headImg);
                if (url == null) {
                    throw new ChainServer.Fail(0, "Please upload the avatar first");
                }
                user.addProperty("headImg", headImg);
                user.addProperty("headImgUrl", url);
            }
            for (String field : new String[]{"nickName", "sex", "realName", "username", "password"}) {
                if (request.param(field) != null) {
                    user.addProperty(field, request.param(field));
                }
            }
            return server.userData(user, request.headers.get("token")).get("user");
        });
        // checks a code without using it up: the password step after it sends the same code again
        server.routes.put("/msg/access/checkTelCode", request -> {
            JsonObject codes = server.state.getAsJsonObject("smsCodes");
            String uuid = request.param("uuid");
            JsonElement sent = uuid == null ? null : codes.get(uuid);
            server.useSmsCode(request);
            codes.add(uuid, sent);
            return null;
        });
        server.routes.put("/uc/auth/setPass", request -> {
            JsonObject user = server.requireUser(request);
            if (!ChainServer.str(user, "tel").equals(request.param("tel"))) {
                throw new ChainServer.Fail(0, "Wrong verification code");
            }
            server.useSmsCode(request);
            user.addProperty("password", request.param("password"));
            return null;
        });
        server.routes.put("/uc/auth/access/retrievePassword", request -> {
            server.useSmsCode(request);
            JsonObject user = server.findUser("tel", request.param("tel"));
            if (user == null) {
                throw new ChainServer.Fail(0, "This phone number is not registered");
            }
            user.addProperty("password", request.param("newPass"));
            return null;
        });
        server.routes.put("/uc/user/logout/state", request -> cancelState(server, server.requireUser(request)));
        // cancels the account when every condition holds: the user and its sessions are gone
        server.routes.put("/uc/user/logout/apply", request -> {
            JsonObject user = server.requireUser(request);
            for (Map.Entry<String, JsonElement> condition : cancelState(server, user).entrySet()) {
                if (!condition.getValue().getAsBoolean()) {
                    throw new ChainServer.Fail(0, "This account cannot be cancelled yet");
                }
            }
            server.state.getAsJsonArray("users").remove(user);
            JsonObject sessions = server.state.getAsJsonObject("sessions");
            for (String token : sessions.keySet().toArray(new String[0])) {
                if (sessions.get(token).getAsString().equals(ChainServer.str(user, "userID"))) {
                    sessions.remove(token);
                }
            }
            return null;
        });
    }

    /** Makes a stale token of the user with this phone a live session again (activation); others are left as they are. */
    static void renew(ChainServer server, String token, String tel) {
        JsonObject stale = server.state.getAsJsonObject("staleSessions");
        if (token != null && stale != null && stale.has(token)
                && ChainServer.str(server.findUser("userID", stale.get(token).getAsString()), "tel").equals(tel)) {
            server.state.getAsJsonObject("sessions").add(token, stale.remove(token));
        }
    }

    /** Whether the token is one the server let go stale: such a request answers -1011. */
    static boolean stale(ChainServer server, String token) {
        JsonObject stale = server.state.getAsJsonObject("staleSessions");
        return stale != null && stale.has(token);
    }

    /**
     * LogoutState: not the admin of a company (accountState), and no hold of the seed's cancelHolds naming one of
     * the other conditions (unfinished orders, an open shop, a request not yet in effect).
     */
    private static JsonObject cancelState(ChainServer server, JsonObject user) {
        String userId = ChainServer.str(user, "userID");
        JsonObject state = ChainServer.obj("effective", true, "orderState", true, "accountState",
                server.find("companies", "adminUserID", userId) == null, "shopState", true);
        for (JsonObject hold : server.filter("cancelHolds", h -> userId.equals(ChainServer.str(h, "userID")))) {
            state.addProperty(ChainServer.str(hold, "state"), false);
        }
        return state;
    }

    private static void freeNickName(ChainServer server, JsonObject me, String nickName) {
        if (nickName == null || nickName.trim().isEmpty()) {
            throw new ChainServer.Fail(0, "Please enter a nickname");
        }
        JsonObject other = server.findUser("nickName", nickName.trim());
        if (other != null && other != me) {
            throw new ChainServer.Fail(0, "This nickname is already taken");
        }
    }

    /** A user for a newly registered phone: no password, nickname or company yet. */
    private static JsonObject newUser(ChainServer server, String tel) {
        int id = 1000;
        for (JsonObject user : server.all("users")) {
            id = Math.max(id, Integer.parseInt(ChainServer.str(user, "userID")));
        }
        String userId = String.valueOf(id + 1);
        return ChainServer.obj("userID", userId, "username", "", "tel", tel, "password", "", "nickName", "",
                "realName", "", "sex", "3", "email", "", "companyId", 0, "headImg", "", "headImgUrl", "",
                "hxUID", "hx" + userId, "hxPass", "hxpass" + userId, "personalAuth", 0);
    }
}
