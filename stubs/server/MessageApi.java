package server;

import static server.ChainServer.flag;
import static server.ChainServer.map;
import static server.ChainServer.millis;
import static server.ChainServer.num;
import static server.ChainServer.obj;
import static server.ChainServer.sort;
import static server.ChainServer.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One-to-one chat: the peer's nickname and avatar, the history between two IM ids (newest page first, older pages
 * before a message id), a sent message reported by the app kept as a new message, and leaving a chat, which marks
 * what the peer sent as read. The chat list, its unread counts and deleting a chat are in ChainServer.routeMessage().
 * publishNotice stands for the platform's operators, who publish system notices (and announce them by push).
 */
public final class MessageApi {

    /** Times of reported messages, to the millisecond; the seed's are to the minute. */
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss.SSS";

    private MessageApi() {
    }

    static void route(ChainServer server) {
        server.routes.put("/msg/message/queryByHxId", request -> {
            server.requireUser(request);
            JsonObject peer = server.findUser("hxUID", request.param("hxUid"));
            if (peer == null) {
                throw new ChainServer.Fail(0, "No such user");
            }
            return obj("hxUid", str(peer, "hxUID"), "nick_name", str(peer, "nickName"), "url", str(peer, "headImgUrl"));
        });
        server.routes.put("/msg/message/hisChatLog", request -> {
            JsonObject user = server.requireUser(request);
            String me = str(user, "hxUID");
            if (!me.equals(request.param("fromHxID"))) {
                throw new ChainServer.Fail(0, "This is not your chat");
            }
            String other = request.param("toHxID");
            int before = request.intParam("pageId", 0);
            int size = Math.max(1, request.intParam("pageSize", 10));
            List<JsonObject> chat = sort(server.filter("messages", m -> between(m, me, other) && !deletedBy(m, user)
                    && (before <= 0 || num(m, "id") < before)), Comparator.comparingInt((JsonObject m) -> num(m, "id")).reversed());
            List<JsonObject> page = chat.subList(0, Math.min(size, chat.size()));
            for (JsonObject message : page) {
                if (me.equals(str(message, "to"))) {
                    message.addProperty("read", true);
                }
            }
            return obj("page_num", 1, "page_size", size, "list", map(page, m -> chatB(server, m)));
        });
        server.routes.put("/msg/message/berichten", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject report;
            try {
                report = JsonParser.parseString(request.param("instantMessageJson")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ChainServer.Fail(0, "Message missing");
            }
            if (!str(user, "hxUID").equals(str(report, "fromHxId")) || server.findUser("hxUID", str(report, "toHxId")) == null) {
                throw new ChainServer.Fail(0, "Sender or receiver is wrong");
            }
            String type = str(report, "messageType");
            if (!type.equals("text") && !type.equals("img") && !type.equals("voice") || str(report, "content").isEmpty()) {
                throw new ChainServer.Fail(0, "Message missing");
            }
            int id = server.all("messages").stream().mapToInt(m -> num(m, "id")).max().orElse(0) + 1;
            JsonObject message = obj("id", id, "from", str(report, "fromHxId"), "to", str(report, "toHxId"), "type", type,
                    "content", str(report, "content"), "time", new SimpleDateFormat(SECOND, Locale.ROOT).format(new Date()), "read", false);
            server.state.getAsJsonArray("messages").add(message);
            return chatB(server, message);
        });
        server.routes.put("/msg/message/exitChat", request -> {
            String me = str(server.requireUser(request), "hxUID");
            for (JsonObject message : server.filter("messages", m -> me.equals(str(m, "to"))
                    && str(m, "from").equals(request.param("otherHxId")) && !flag(m, "read"))) {
                message.addProperty("read", true);
            }
            return null;
        });
    }

    /** The platform publishes a system notice to every user, dated now. */
    public static void publishNotice(ChainServer server, String title, String content) {
        synchronized (server) {
            int id = server.all("notices").stream().mapToInt(n -> num(n, "id")).max().orElse(0) + 1;
            server.state.getAsJsonArray("notices").add(obj("id", id, "noticeType", 1, "type", 1, "title", title, "content", content,
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()), "imgUrl", "", "activityPath", ""));
        }
    }

    static boolean between(JsonObject message, String me, String other) {
        return me.equals(str(message, "from")) && str(message, "to").equals(other)
                || me.equals(str(message, "to")) && str(message, "from").equals(other);
    }

    static boolean deletedBy(JsonObject message, JsonObject user) {
        return message.has("deletedBy") && message.getAsJsonArray("deletedBy").contains(new JsonPrimitive(str(user, "userID")));
    }

    /** ChatHistoryB.ChatB: the message with both sides' names and avatars, its time in milliseconds. */
    static JsonObject chatB(ChainServer server, JsonObject message) {
        JsonObject from = server.findUser("hxUID", str(message, "from"));
        JsonObject to = server.findUser("hxUID", str(message, "to"));
        return obj("id", num(message, "id"), "fromHxId", str(message, "from"), "toHxId", str(message, "to"),
                "fromUid", str(from, "userID"), "toUid", str(to, "userID"), "messageType", str(message, "type"),
                "content", str(message, "content"), "send_time", String.valueOf(sentAt(str(message, "time"))),
                "fromNickName", str(from, "nickName"), "toNickName", str(to, "nickName"),
                "fromUrl", str(from, "headImgUrl"), "toUrl", str(to, "headImgUrl"));
    }

    static long sentAt(String time) {
        try {
            return new SimpleDateFormat(SECOND, Locale.ROOT).parse(time).getTime();
        } catch (ParseException e) {
            return millis(time);
        }
    }
}
