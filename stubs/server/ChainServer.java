/*
 * Stand-in for the app's API server (BuildConfig.API_HOST), which can't be had here. Plain Java on the JDK's
 * HttpServer, bound to a free loopback port; its state lives in memory, seeded from seed.json beside this file.
 * Every answer is the envelope the app parses: {code, msg, data}, code 1 = success; a missing token answers -1010,
 * a token replaced by a newer login -1012. Replies the app reads through DecryptUtil come as one DES-encoded body.
 * Seed values starting with /static/ (pictures, the apk, news pages) go out as URLs on this server, which answers
 * them itself: a picture is a small solid PNG whose colour follows its name.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zhouyou.http.utils.DesUtil;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

public class ChainServer {

    /** The key DecryptUtil decodes with. */
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
    private static final Gson GSON = new Gson();
    /** How long a sent SMS code can be used. */
    private static final long SMS_CODE_LIFETIME = 5 * 60_000L;
    private static final Random RANDOM = new SecureRandom();

    /** A request as a handler sees it: path, method, params (query, form or JSON body) and headers. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        /** Multipart file parts: form name to {file name, bytes}. */
        public final Map<String, Object[]> files = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A refusal: answered as {code, msg}. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A payload sent DES-encoded inside data, as the app's DecryptUtil expects it. */
    static class Encoded {
        final JsonObject envelope;

        Encoded(JsonObject envelope) {
            this.envelope = envelope;
        }
    }

    interface Handler {
        Object handle(Request request);
    }

    private final HttpServer http;
    final JsonObject state;
    final Map<String, Handler> routes = new HashMap<>();

    private ChainServer(JsonObject state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        routeAccount();
        routeStore();
        routeInformation();
        routeMessage();
        routeMine();
        routeFiles();
        AccountApi.route(this);
        StoreApi.route(this);
        CartApi.route(this);
        OrderApi.route(this);
        PurchaseApi.route(this);
        EnquiryApi.route(this);
        MineApi.route(this);
        MessageApi.route(this);
        MiscApi.route(this);
    }

    /** Starts the server on a free loopback port, seeded from the given file and each seed-*.json beside it. */
    public static ChainServer start(File seed) throws IOException {
        JsonObject state = readJson(seed);
        File[] areas = seed.getAbsoluteFile().getParentFile().listFiles((dir, name) -> name.matches("seed-.+\\.json"));
        for (File area : areas == null ? new File[0] : areas) {
            readJson(area).entrySet().forEach(e -> state.add(e.getKey(), e.getValue()));
        }
        ChainServer server = new ChainServer(state);
        server.http.start();
        return server;
    }

    private static JsonObject readJson(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The base URL the app's AppConfig.BASE_URL takes, with its trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The newest SMS code sent to tel, or null: no SMS leaves this stand-in, so the code is read here (and logged). */
    public synchronized String smsCode(String tel) {
        String code = null;
        for (Map.Entry<String, JsonElement> sent : state.getAsJsonObject("smsCodes").entrySet()) {
            if (str(sent.getValue().getAsJsonObject(), "tel").equals(tel)) {
                code = str(sent.getValue().getAsJsonObject(), "code");
            }
        }
        return code;
    }

    public static void main(String[] args) throws IOException {
        ChainServer server = start(new File(args.length > 0 ? args[0] : "stubs/server/seed.json"));
        System.out.println(server.baseUrl());
    }

    // ---- account ------------------------------------------------------------------------------------------------

    private void routeAccount() {
        routes.put("/uc/auth/access/login", request -> {
            JsonObject user = findUser("username", request.param("account"));
            if (user == null) {
                user = findUser("tel", request.param("account"));
            }
            if (user == null || !user.get("password").getAsString().equals(request.param("password"))) {
                throw new Fail(0, "Wrong account or password");
            }
            return userData(user, login(user));
        });
        routes.put("/uc/auth/access/activate", request -> encoded(() -> {
            AccountApi.renew(this, request.param("token"), request.param("tel"));
            JsonObject user = sessionUser(request.param("token"));
            if (user == null || !user.get("tel").getAsString().equals(request.param("tel"))) {
                throw new Fail(0, "Login expired, please log in again");
            }
            return userData(user, request.param("token"));
        }));
        routes.put("/msg/access/sendTelCode", request -> encoded(() -> sendTelCode(request)));
        routes.put("/uc/auth/access/telLogin", request -> {
            useSmsCode(request);
            JsonObject user = findUser("tel", request.param("tel"));
            if (user == null) {
                throw new Fail(0, "This phone number is not registered");
            }
            return userData(user, login(user));
        });
        routes.put("/uc/auth/access/signState", request -> {
            JsonObject settings = state.getAsJsonObject("settings");
            return obj("state", flag(settings, "registerOpen"), "prompt", str(settings, "registerPrompt"));
        });
        routes.put("/uc/auth/loginOut", request -> {
            String token = request.headers.get("token");
            if (token != null) {
                state.getAsJsonObject("sessions").remove(token);
            }
            return null;
        });
        routes.put("/uc/user/token/hx", request -> {
            JsonObject user = requireUser(request);
            return obj("uid", str(user, "hxUID"), "pass", str(user, "hxPass"));
        });
    }

    /**
     * Records a new code for the phone under a new uuid (the answer) and logs it. codeType 1 (register) and 4 (new
     * phone) want a phone nobody uses yet, 2 (login) and 3 (password, old phone) a registered one.
     */
    JsonObject sendTelCode(Request request) {
        String tel = request.param("tel");
        if (tel == null || !tel.matches("1\\d{10}")) {
            throw new Fail(0, "Please enter a valid phone number");
        }
        int codeType = request.intParam("codeType", 0);
        boolean registered = findUser("tel", tel) != null;
        if (registered && (codeType == 1 || codeType == 4)) {
            throw new Fail(0, "This phone number is already registered");
        }
        if (!registered && (codeType == 2 || codeType == 3)) {
            throw new Fail(0, "This phone number is not registered");
        }
        String uuid = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        state.getAsJsonObject("smsCodes").add(uuid, obj("tel", tel, "code", code, "codeType", codeType,
                "expires", System.currentTimeMillis() + SMS_CODE_LIFETIME));
        System.out.println("ChainServer: SMS code " + code + " sent to " + tel);
        return obj("uuid", uuid);
    }

    /** Checks the request's tel, code and uuid against the code sent under that uuid, which is then used up. */
    void useSmsCode(Request request) {
        JsonObject codes = state.getAsJsonObject("smsCodes");
        String uuid = request.param("uuid");
        JsonObject sent = uuid == null ? null : codes.getAsJsonObject(uuid);
        if (sent == null || !str(sent, "tel").equals(request.param("tel")) || !str(sent, "code").equals(request.param("code"))) {
            throw new Fail(0, "Wrong verification code");
        }
        codes.remove(uuid);
        if (sent.get("expires").getAsLong() < System.currentTimeMillis()) {
            throw new Fail(0, "The verification code has expired, please get a new one");
        }
    }

    /** The logged-in user of a request: -1010 without a token, -1011 for a stale one, -1012 when a newer login replaced it. */
    JsonObject requireUser(Request request) {
        String token = request.headers.get("token");
        if (token == null || token.isEmpty()) {
            throw new Fail(-1010, "Please log in first");
        }
        JsonObject user = sessionUser(token);
        if (user == null) {
            if (AccountApi.stale(this, token)) {
                throw new Fail(-1011, "Login expired, activating it again");
            }
            throw new Fail(state.getAsJsonObject("replaced").has(token) ? -1012 : -1010, "Please log in again");
        }
        return user;
    }

    JsonObject sessionUser(String token) {
        JsonObject sessions = state.getAsJsonObject("sessions");
        if (token == null || !sessions.has(token)) {
            return null;
        }
        return findUser("userID", sessions.get(token).getAsString());
    }

    /** A new session for the user; the tokens it had before are replaced. */
    String login(JsonObject user) {
        String userId = user.get("userID").getAsString();
        JsonObject sessions = state.getAsJsonObject("sessions");
        for (String token : sessions.keySet().toArray(new String[0])) {
            if (sessions.get(token).getAsString().equals(userId)) {
                sessions.remove(token);
                state.getAsJsonObject("replaced").addProperty(token, userId);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.addProperty(token, userId);
        return token;
    }

    /** UserSimpleP: the user without its password, with the token and the user's company as its enterprise. */
    JsonObject userData(JsonObject user, String token) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("token", token);
        JsonArray enterprises = new JsonArray();
        JsonObject company = find("companies", "id", str(user, "companyId"));
        if (company != null) {
            enterprises.add(obj("id", num(company, "id"), "enterpriseName", str(company, "name")));
        }
        copy.add("enterprises", enterprises);
        return obj("user", copy);
    }

    JsonObject findUser(String field, String value) {
        return find("users", field, value);
    }

    // ---- store: categories, banners, goods, shops, brands ----------------------------------------------------------

    private void routeStore() {
        routes.put("/mall/category/firstList", request -> obj("list", map(subCategories(0), c -> category(c, false))));
        routes.put("/mall/category/secondList", request ->
                obj("list", map(subCategories(request.intParam("id", -1)), c -> category(c, true))));
        routes.put("/mall/category/thirdList", request -> obj("list", map(subCategories(request.intParam("id", -1)), c -> {
            JsonObject second = category(c, false);
            second.add("sub_list", map(subCategories(num(c, "id")), third -> category(third, true)));
            return second;
        })));
        routes.put("/mall/banner/list", request -> obj("list", map(sort(filter("banners",
                        b -> num(b, "location") == request.intParam("location", 0)), Comparator.comparingInt(b -> num(b, "sort"))),
                b -> obj("url", str(b, "image"), "href", str(b, "href"), "action", num(b, "action")))));
        routes.put("/mall/goods/hotSale", request -> obj("page_num", request.intParam("pageNum", 1),
                "list", map(page(hotGoods(request.param("categoryId")), request), g -> obj("product_id", num(g, "id"),
                        "product_name", str(g, "name"), "image_url", image("goods", g), "price", price(g),
                        "before_price", str(g, "beforePrice"), "area", str(g, "area"), "tags", g.get("tags")))));
        routes.put("/app/mall/goods/popularHot", request -> map(limit(hotGoods(request.param("categoryId")), 6),
                g -> obj("id", str(g, "id"), "imgUrl", image("goods", g), "goodsName", str(g, "name"), "price", price(g),
                        "label", g.get("tags"))));
        routes.put("/app/mall/category/popularCategories", request -> obj("list", map(filter("categories", c -> flag(c, "popular")),
                c -> obj("categoryName", str(c, "name"), "imageUrl", image("category", c),
                        "spuList", map(limit(hotGoods(str(c, "id")), 4), g -> obj("product_id", str(g, "id"),
                                "product_name", str(g, "name"), "image_url", image("goods", g), "price", price(g),
                                "before_price", str(g, "beforePrice"), "area", str(g, "area"), "tags", g.get("tags"),
                                "goods_type", num(g, "goodsType")))))));
        routes.put("/app/mall/shop", request -> obj("list", map(page(sort(all("shops"),
                        Comparator.comparingInt((JsonObject s) -> sales(shopGoods(s))).reversed()), request),
                s -> obj("id", num(s, "id"), "shopName", str(s, "name"), "managementType", str(s, "managementType"),
                        "img", image("shop", s), "type", num(s, "type"), "goodsList", map(limit(shopGoods(s), 4),
                                g -> obj("spuId", num(g, "id"), "goodsName", str(g, "name"), "imgUrl", image("goods", g),
                                        "price", price(g), "area", str(g, "area"), "label", g.get("tags")))))));
        routes.put("/app/mall/brand/brandSelection", request -> obj("list", map(filter("brands", b -> flag(b, "selected")),
                b -> obj("brandId", str(b, "id"), "brandName", str(b, "name"), "letter", str(b, "name").substring(0, 1).toUpperCase(Locale.ROOT),
                        "imageUrl", image("brand", b)))));
        routes.put("/app/mall/access/platformRec", request -> map(sort(all("platformRec"), Comparator.comparingInt(r -> num(r, "sort"))),
                r -> r));
        routes.put("/app/mall/goods/moreRecommend", request -> {
            List<JsonObject> goods = sort(all("goods"), Comparator.comparing((JsonObject g) -> str(g, "listed")).reversed());
            return obj("total", goods.size(), "pageNum", request.intParam("pageNum", 1), "pageSize", request.intParam("pageSize", 20),
                    "list", map(page(goods, request), g -> obj("spuId", num(g, "id"), "goodsName", str(g, "name"),
                            "url", image("goods", g), "area", str(g, "area"), "price", price(g), "totalStore", stock(g),
                            "label", g.get("tags"), "goodsType", num(g, "goodsType"))));
        });
    }

    List<JsonObject> subCategories(int parentId) {
        return sort(filter("categories", c -> num(c, "parentId") == parentId), Comparator.comparingInt(c -> num(c, "sort")));
    }

    static JsonObject category(JsonObject c, boolean withImage) {
        JsonObject out = obj("category_id", num(c, "id"), "category_name", str(c, "name"));
        if (withImage) {
            out.addProperty("image_url", image("category", c));
        }
        return out;
    }

    /** Goods of the category (at any level below it; all goods without one), best-selling first. */
    List<JsonObject> hotGoods(String categoryId) {
        return sort(filter("goods", g -> categoryId == null || categoryId.isEmpty() || inCategory(g, categoryId)),
                Comparator.comparingInt((JsonObject g) -> num(g, "sales")).reversed());
    }

    boolean inCategory(JsonObject goods, String categoryId) {
        for (JsonObject c = find("categories", "id", str(goods, "categoryId")); c != null; c = find("categories", "id", str(c, "parentId"))) {
            if (str(c, "id").equals(categoryId)) {
                return true;
            }
        }
        return false;
    }

    List<JsonObject> shopGoods(JsonObject shop) {
        return sort(filter("goods", g -> num(g, "shopId") == num(shop, "id")), Comparator.comparingInt((JsonObject g) -> num(g, "sales")).reversed());
    }

    static int sales(List<JsonObject> goods) {
        return goods.stream().mapToInt(g -> num(g, "sales")).sum();
    }

    /** The goods' price: its cheapest spec's. */
    static String price(JsonObject goods) {
        BigDecimal min = null;
        for (JsonElement spec : goods.getAsJsonArray("specs")) {
            BigDecimal price = new BigDecimal(str(spec.getAsJsonObject(), "price"));
            min = min == null || price.compareTo(min) < 0 ? price : min;
        }
        return min == null ? "0.00" : min.toPlainString();
    }

    static int stock(JsonObject goods) {
        int stock = 0;
        for (JsonElement spec : goods.getAsJsonArray("specs")) {
            stock += num(spec.getAsJsonObject(), "stock");
        }
        return stock;
    }

    static String image(String kind, JsonObject item) {
        return "/static/img/" + kind + "-" + str(item, "id") + ".png";
    }

    // ---- information: home page, service tel, version ---------------------------------------------------------------

    private void routeInformation() {
        routes.put("/news/appHomePage/appHomePageList", request -> obj(
                "informationList", map(limit(sort(all("news"), Comparator.comparing((JsonObject n) -> str(n, "publicTime")).reversed()), 5),
                        n -> obj("title", str(n, "title"), "url", str(n, "image"), "publicTime", str(n, "publicTime"),
                                "jumpUrl", "/static/news/" + str(n, "id") + ".html")),
                "menuList", map(sort(all("menus"), Comparator.comparingInt(m -> num(m, "sort"))), m -> m),
                "purchaseList", map(limit(sort(filter("purchases", p -> flag(p, "open")),
                                Comparator.comparing((JsonObject p) -> str(p, "publicTime")).reversed()), 5),
                        p -> obj("productName", str(p, "productName"), "price", "¥" + str(p, "price") + "/" + str(p, "unit"),
                                "orgName", str(find("companies", "id", str(p, "companyId")), "name")))));
        routes.put("/news/getServiceTel", request -> obj("tel", str(state.getAsJsonObject("settings"), "serviceTel")));
        routes.put("/app/version/access/check", request -> {
            String packageName = request.param("packageName");
            List<JsonObject> versions = sort(filter("versions", v -> num(v, "os") == request.intParam("os", 1)
                            && (packageName == null || packageName.equals(str(v, "packageName")))),
                    Comparator.comparingInt((JsonObject v) -> num(v, "version")).reversed());
            if (versions.isEmpty()) {
                throw new Fail(0, "No version information");
            }
            JsonObject latest = versions.get(0);
            return obj("version", num(latest, "version"), "versionState", num(latest, "versionState"),
                    "sourceUrl", str(latest, "sourceUrl"), "description", str(latest, "description"));
        });
    }

    // ---- messages: chats, notices ---------------------------------------------------------------------------------

    private void routeMessage() {
        routes.put("/msg/message/msgList", request -> {
            String content = request.param("content");
            List<JsonObject> chats = chats(requireUser(request));
            if (content != null && !content.isEmpty()) {
                chats.removeIf(c -> !(str(c, "nickName") + "\n" + str(c, "newestContent")).toLowerCase(Locale.ROOT)
                        .contains(content.toLowerCase(Locale.ROOT)));
            }
            return obj("page_num", request.intParam("pageNum", 1), "page_size", request.intParam("pageSize", 20),
                    "list", map(page(chats, request), c -> c));
        });
        routes.put("/msg/message/unReadNum", request ->
                obj("unReadNum", chats(requireUser(request)).stream().mapToInt(c -> num(c, "unReadNum")).sum()));
        routes.put("/msg/message/deleteChatBox", request -> {
            JsonObject user = requireUser(request);
            String me = str(user, "hxUID");
            String other = request.param("otherHxId");
            for (JsonObject message : all("messages")) {
                if ((me.equals(str(message, "from")) && str(message, "to").equals(other))
                        || (me.equals(str(message, "to")) && str(message, "from").equals(other))) {
                    if (!message.has("deletedBy")) {
                        message.add("deletedBy", new JsonArray());
                    }
                    message.getAsJsonArray("deletedBy").add(str(user, "userID"));
                }
            }
            return null;
        });
        routes.put("/app/msg/notice", request -> {
            String userId = str(requireUser(request), "userID");
            return map(page(sort(filter("notices", n -> num(n, "noticeType") == request.intParam("type", 0)
                            && (!n.has("userID") || str(n, "userID").equals(userId))),
                    Comparator.comparing((JsonObject n) -> str(n, "time")).reversed()), request), this::notice);
        });
        routes.put("/msg/msgMessage/lists", request -> obj("list", map(sort(filter("notices",
                        n -> num(n, "noticeType") == 1 && !n.has("userID")), Comparator.comparing((JsonObject n) -> str(n, "time")).reversed()),
                this::notice)));
    }

    /** The user's conversations (MessageListB.ListBean), newest first: one per chat partner, with its unread count. */
    List<JsonObject> chats(JsonObject user) {
        String me = str(user, "hxUID");
        Map<String, JsonObject> byPartner = new LinkedHashMap<>();
        for (JsonObject message : sort(filter("messages", m -> (me.equals(str(m, "from")) || me.equals(str(m, "to")))
                        && !(m.has("deletedBy") && m.getAsJsonArray("deletedBy").contains(new JsonPrimitive(str(user, "userID"))))),
                Comparator.comparing((JsonObject m) -> str(m, "time")).reversed())) {
            String partner = me.equals(str(message, "from")) ? str(message, "to") : str(message, "from");
            JsonObject chat = byPartner.get(partner);
            if (chat == null) {
                JsonObject peer = findUser("hxUID", partner);
                chat = obj("otherHxId", partner, "fromHxUId", str(message, "from"), "toHxUId", str(message, "to"),
                        "newestType", str(message, "type"), "newestContent", str(message, "content"), "newsTime", millis(str(message, "time")),
                        "nickName", peer == null ? partner : str(peer, "nickName"), "headImg", peer == null ? "" : str(peer, "headImgUrl"),
                        "unReadNum", 0);
                byPartner.put(partner, chat);
            }
            if (me.equals(str(message, "to")) && !flag(message, "read")) {
                chat.addProperty("unReadNum", num(chat, "unReadNum") + 1);
            }
        }
        return new ArrayList<>(byPartner.values());
    }

    /** NoticeBean: the seeded notice with its time stamp, and the goods or the applicant it is about. */
    JsonObject notice(JsonObject notice) {
        JsonObject out = notice.deepCopy();
        for (String internal : new String[]{"noticeType", "userID", "goodsId", "spec", "count", "fromUserID"}) {
            out.remove(internal);
        }
        out.addProperty("timeStamp", millis(str(notice, "time")));
        JsonObject goods = find("goods", "id", str(notice, "goodsId"));
        if (goods != null) {
            out.addProperty("imgUrl", image("goods", goods));
            out.add("goodsInfo", obj("goodsName", str(goods, "name"), "goodsModel", str(notice, "spec"), "count", str(notice, "count")));
        }
        JsonObject applicant = findUser("userID", str(notice, "fromUserID"));
        if (applicant != null) {
            out.addProperty("avatarUrl", str(applicant, "headImgUrl"));
        }
        for (String text : new String[]{"title", "content", "time", "imgUrl", "resultMsg", "avatarUrl", "activityPath"}) {
            if (!out.has(text)) {
                out.addProperty(text, "");
            }
        }
        return out;
    }

    // ---- mine ------------------------------------------------------------------------------------------------------

    private void routeMine() {
        routes.put("/uc/org/userAuth", request -> {
            JsonObject user = requireUser(request);
            JsonObject company = find("companies", "id", str(user, "companyId"));
            // companyAuth: the user's enterprise authentication (0 none, 1 passed, 2 refused, 3 in review); one who
            // passed it without a company is the administrator of the company to create
            JsonObject auth = find("companyAuths", "userID", str(user, "userID"));
            return obj("orgId", company == null ? "" : str(company, "id"), "enterpriseInfo", obj(
                    "personalAuth", num(user, "personalAuth"),
                    "companyAuth", auth == null ? 0 : num(auth, "state"),
                    "isShow", company == null ? 0 : 1,
                    "isAdmin", company != null ? (str(company, "adminUserID").equals(str(user, "userID")) ? 1 : 2)
                            : auth != null && num(auth, "state") == 1 ? 1 : 0));
        });
    }

    // ---- files: uploads kept in memory, served back under /static/upload/ -------------------------------------------

    final Map<String, byte[]> uploads = new HashMap<>();

    private void routeFiles() {
        routes.put("/mall/fileUpload/fileUpload", request -> upload(requireFile(request, "multipartFile")));
        routes.put("/mall/fileUpload/appUpload", request -> upload(requireFile(request, "multipartFile")));
        routes.put("/mall/fileUpload/multifile", request -> {
            JsonArray list = new JsonArray();
            request.files.values().forEach(file -> list.add(upload(file)));
            return obj("list", list);
        });
    }

    /** The named file part of the request; refused when it is missing. */
    static Object[] requireFile(Request request, String name) {
        Object[] file = request.files.get(name);
        if (file == null) {
            throw new Fail(0, "Please choose a file");
        }
        return file;
    }

    /** Keeps an uploaded {name, bytes} and answers UploadB: its id (a number: the publish screens send picture ids as integers) and its URL here. */
    JsonObject upload(Object[] file) {
        String id = String.valueOf(100001 + uploads.size());
        String path = "/static/upload/" + id + "-" + ((String) file[0]).replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, (byte[]) file[1]);
        return obj("id", id, "url", path);
    }

    /** The path an upload is served under, found by its id; null when there is none. */
    String uploadPath(String id) {
        for (String path : uploads.keySet()) {
            if (path.startsWith("/static/upload/" + id + "-")) {
                return path;
            }
        }
        return null;
    }

    // ---- state helpers ----------------------------------------------------------------------------------------------

    /** One more than the highest value of the field in the named list (1 for an empty list). */
    int nextId(String list, String field) {
        return all(list).stream().mapToInt(item -> num(item, field)).max().orElse(0) + 1;
    }

    List<JsonObject> all(String name) {
        return filter(name, item -> true);
    }

    List<JsonObject> filter(String name, Predicate<JsonObject> keep) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray(name)) {
            if (keep.test(element.getAsJsonObject())) {
                items.add(element.getAsJsonObject());
            }
        }
        return items;
    }

    /** The first item of the named list whose field has the value, or null. */
    JsonObject find(String name, String field, String value) {
        for (JsonObject item : all(name)) {
            if (value != null && !value.isEmpty() && item.has(field) && value.equals(str(item, field))) {
                return item;
            }
        }
        return null;
    }

    static List<JsonObject> sort(List<JsonObject> items, Comparator<JsonObject> order) {
        items.sort(order);
        return items;
    }

    static List<JsonObject> limit(List<JsonObject> items, int max) {
        return items.subList(0, Math.min(max, items.size()));
    }

    /** The page the request asks for with pageNum (from 1) and pageSize. */
    static List<JsonObject> page(List<JsonObject> items, Request request) {
        int size = Math.max(1, request.intParam("pageSize", 20));
        int from = (Math.max(1, request.intParam("pageNum", 1)) - 1) * size;
        return items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
    }

    static JsonArray map(List<JsonObject> items, Function<JsonObject, JsonElement> shape) {
        JsonArray out = new JsonArray();
        items.forEach(item -> out.add(shape.apply(item)));
        return out;
    }

    /** An object of the given name/value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            out.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1] : GSON.toJsonTree(pairs[i + 1]));
        }
        return out;
    }

    static String str(JsonObject item, String field) {
        JsonElement value = item == null ? null : item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int num(JsonObject item, String field) {
        JsonElement value = item == null ? null : item.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    static boolean flag(JsonObject item, String field) {
        JsonElement value = item == null ? null : item.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    /** Milliseconds of a seeded time, "yyyy-MM-dd HH:mm". */
    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The DES-encoded envelope of what the supplier gives, or of its refusal. */
    static Encoded encoded(Supplier<JsonObject> data) {
        JsonObject envelope = new JsonObject();
        try {
            JsonObject payload = data.get();
            envelope.addProperty("code", 1);
            envelope.addProperty("msg", "success");
            envelope.add("data", payload);
        } catch (Fail fail) {
            envelope.addProperty("code", fail.code);
            envelope.addProperty("msg", fail.getMessage());
        }
        return new Encoded(envelope);
    }

    // ---- transport ----------------------------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        if (path.startsWith("/static/")) {
            serveStatic(exchange, path);
            return;
        }
        Request request = new Request(exchange.getRequestMethod(), path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.contains("json") && body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e -> request.params.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            }
        } else if (type.contains("form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.contains("multipart/form-data")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), request);
        }
        JsonObject envelope = new JsonObject();
        Handler handler = routes.get(request.path);
        try {
            if (handler == null) {
                throw new Fail(404, "No such endpoint: " + request.path);
            }
            Object data;
            synchronized (this) {
                data = handler.handle(request);
            }
            if (data instanceof Encoded) {
                // the whole body is the DES-encoded envelope: the app reads it from the parse error's message
                reply(exchange, DesUtil.encode(DES_KEY, absolute(((Encoded) data).envelope).toString()).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            envelope.addProperty("code", 1);
            envelope.addProperty("msg", "success");
            if (data != null) {
                envelope.add("data", absolute(data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data)));
            }
        } catch (Fail fail) {
            envelope.addProperty("code", fail.code);
            envelope.addProperty("msg", fail.getMessage());
        }
        reply(exchange, envelope.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** A copy with every /static/ path made a URL on this server. */
    private JsonElement absolute(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/static/")) {
            return new JsonPrimitive(baseUrl() + element.getAsString().substring(1));
        }
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            element.getAsJsonArray().forEach(item -> out.add(absolute(item)));
            return out;
        }
        if (element.isJsonObject()) {
            JsonObject out = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), absolute(e.getValue())));
            return out;
        }
        return element;
    }

    /** /static/...png: an 8x8 picture of one colour taken from its name; /static/news/ID.html: that news item. */
    private void serveStatic(HttpExchange exchange, String path) throws IOException {
        JsonObject news;
        synchronized (this) {
            news = path.matches("/static/news/\\d+\\.html") ? find("news", "id", path.replaceAll("\\D", "")) : null;
        }
        byte[] uploaded;
        synchronized (this) {
            uploaded = uploads.get(path);
        }
        if (uploaded != null) {
            reply(exchange, uploaded, "application/octet-stream");
        } else if (path.endsWith(".png")) {
            BufferedImage picture = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
            for (int i = 0; i < 64; i++) {
                picture.setRGB(i % 8, i / 8, rgb);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            reply(exchange, png.toByteArray(), "image/png");
        } else if (news != null) {
            String title = str(news, "title").replace("&", "&amp;").replace("<", "&lt;");
            String text = str(news, "summary").replace("&", "&amp;").replace("<", "&lt;");
            reply(exchange, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>" + str(news, "publicTime") + "</p><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, byte[] out, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body at its boundary: text parts into params, file parts into files. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (head.contains("filename=")) {
                // several files may come under one name: each is kept, the later ones as name#2, name#3, ...
                for (int i = 2; request.files.containsKey(name); i++) {
                    name = name.replaceAll("#\\d+$", "") + "#" + i;
                }
                request.files.put(name, new Object[]{head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"),
                        content.getBytes(StandardCharsets.ISO_8859_1)});
            } else {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
