package server;

import static server.ChainServer.map;
import static server.ChainServer.num;
import static server.ChainServer.obj;
import static server.ChainServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The server stand-in's routes for the Mine area: profile, account security (phone and e-mail with codes), company
 * (search, join, create, edit, review of applicants), real-name authentication, feedback and shipping addresses.
 * E-mail codes are made as SMS codes are: kept under smsCodes with the address in "tel", so smsCode(address) reads them.
 * An authentication is judged at once: a personal one passes with a name and an uploaded photo, an enterprise one
 * passes unless another company bears the name.
 */
final class MineApi {

    private static final Random RANDOM = new SecureRandom();
    private static final long CODE_LIFETIME = 5 * 60_000L;

    private MineApi() {
    }

    static void route(ChainServer server) {
        Map<String, ChainServer.Handler> routes = server.routes;

        // ---- profile and account --------------------------------------------------------------------------------
        routes.put("/uc/user/updateInfo", request -> {
            JsonObject user = server.requireUser(request);
            String nickName = request.param("nickName");
            if (nickName == null || nickName.trim().isEmpty()) {
                throw new ChainServer.Fail(0, "Please enter a nickname");
            }
            String headImg = request.param("headImg");
            if (headImg != null && !headImg.isEmpty() && !headImg.equals(str(user, "headImg"))) {
                user.addProperty("headImgUrl", uploadUrl(server, headImg));
                user.addProperty("headImg", headImg);
            }
            user.addProperty("nickName", nickName.trim());
            String sex = request.param("sex");
            if (sex != null && sex.matches("[0-3]")) {
                user.addProperty("sex", sex);
            }
            return null;
        });
        routes.put("/uc/user/getAccountInfo", request -> {
            JsonObject user = server.requireUser(request);
            return obj("tel", str(user, "tel"), "email", str(user, "email"),
                    "password", str(user, "password").isEmpty() ? "" : "******");
        });
        routes.put("/uc/user/getOtherUserInfo", request -> {
            server.requireUser(request);
            JsonObject other = server.findUser("userID", request.param("userID"));
            if (other == null) {
                throw new ChainServer.Fail(0, "No such user");
            }
            return obj("userID", str(other, "userID"), "nickName", str(other, "nickName"), "realName", str(other, "realName"),
                    "sex", str(other, "sex"), "headImg", str(other, "headImg"), "headImgUrl", str(other, "headImgUrl"));
        });

        // the old phone's code gives a step code, which with the new phone's code moves the account to the new phone
        routes.put("/uc/user/checkHisTel", request -> {
            JsonObject user = server.requireUser(request);
            if (!str(user, "tel").equals(request.param("tel"))) {
                throw new ChainServer.Fail(0, "This is not the phone number of your account");
            }
            server.useSmsCode(request);
            return obj("stepCode", stepCode(server, user, "tel"));
        });
        routes.put("/uc/user/updateNewTel", request -> {
            JsonObject user = server.requireUser(request);
            useStepCode(server, user, "tel", request.param("stepCode"));
            String tel = request.param("tel");
            if (tel == null || !tel.matches("1\\d{10}")) {
                throw new ChainServer.Fail(0, "Please enter a valid phone number");
            }
            if (server.findUser("tel", tel) != null) {
                throw new ChainServer.Fail(0, "This phone number is already registered");
            }
            server.useSmsCode(request);
            user.addProperty("tel", tel);
            return server.userData(user, request.headers.get("token"));
        });

        // codeType 1: an address to bind (nobody may use it yet), 2: the account's own address
        routes.put("/msg/access/sendEmailCode", request -> {
            String email = request.param("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ChainServer.Fail(0, "Please enter a valid e-mail address");
            }
            int codeType = request.intParam("codeType", 0);
            JsonObject owner = server.findUser("email", email);
            if (codeType == 1 && owner != null) {
                throw new ChainServer.Fail(0, "This e-mail address is already bound to an account");
            }
            if (codeType == 2 && owner == null) {
                throw new ChainServer.Fail(0, "This e-mail address is not bound to any account");
            }
            String uuid = UUID.randomUUID().toString();
            String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
            server.state.getAsJsonObject("smsCodes").add(uuid, obj("tel", email, "code", code, "codeType", codeType,
                    "expires", System.currentTimeMillis() + CODE_LIFETIME));
            System.out.println("ChainServer: e-mail code " + code + " sent to " + email);
            return obj("uuid", uuid);
        });
        routes.put("/uc/user/checkHisEmail", request -> {
            JsonObject user = server.requireUser(request);
            if (!str(user, "email").equals(request.param("email"))) {
                throw new ChainServer.Fail(0, "This is not the e-mail address of your account");
            }
            useEmailCode(server, request);
            return obj("email", str(user, "email"), "stepCode", stepCode(server, user, "email"));
        });
        routes.put("/uc/user/bindEmail", request -> {
            JsonObject user = server.requireUser(request);
            if (!str(user, "email").isEmpty()) {
                throw new ChainServer.Fail(0, "Your account already has an e-mail address");
            }
            bindEmail(server, user, request);
            return null;
        });
        routes.put("/uc/user/updateNewEmail", request -> {
            JsonObject user = server.requireUser(request);
            useStepCode(server, user, "email", request.param("stepCode"));
            bindEmail(server, user, request);
            return null;
        });

        // ---- company --------------------------------------------------------------------------------------------
        routes.put("/uc/org/searchList", request -> {
            JsonObject user = server.requireUser(request);
            String name = request.param("companyName");
            List<JsonObject> found = ChainServer.sort(server.filter("companies", c -> name == null
                            || str(c, "name").toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT))),
                    Comparator.comparingInt(c -> num(c, "id")));
            return obj("pageNum", request.intParam("pageNum", 1), "list", map(ChainServer.page(found, request), c -> {
                JsonObject profile = profile(server, c);
                int state = str(c, "id").equals(str(user, "companyId")) ? 2 : pendingApplication(server, str(user, "userID"), str(c, "id")) != null ? 1 : -1;
                return obj("companyId", num(c, "id"), "companyName", str(c, "name"), "address", str(profile, "address"),
                        "companyAddress", str(profile, "address"), "businessScope", optionName(server, "businessScopes", num(profile, "businessScope")),
                        "businessProducts", str(profile, "businessProducts"), "imageUrl", companyImage(c, profile), "state", state);
            }));
        });
        routes.put("/uc/org/applyJoinCompany", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject company = server.find("companies", "id", request.param("orgId"));
            if (company == null) {
                throw new ChainServer.Fail(0, "No such company");
            }
            if (num(user, "companyId") != 0) {
                throw new ChainServer.Fail(0, "You already belong to a company");
            }
            if (pendingApplication(server, str(user, "userID"), str(company, "id")) != null) {
                throw new ChainServer.Fail(0, "You have already applied to join this company");
            }
            server.state.getAsJsonArray("companyApplications").add(obj("id", server.nextId("companyApplications", "id"),
                    "userID", str(user, "userID"), "orgId", num(company, "id"), "state", 0));
            if (!str(company, "adminUserID").isEmpty()) {
                int noticeId = server.nextId("notices", "id");
                server.state.getAsJsonArray("notices").add(obj("id", noticeId, "noticeType", 1, "userID", str(company, "adminUserID"),
                        "type", 2, "title", "Request to join your company",
                        "content", str(user, "nickName") + " asked to join " + str(company, "name") + ".",
                        "time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date()),
                        "fromUserID", str(user, "userID"), "resultMsg", "Pending review",
                        "activityPath", "cyl://zsts/message/apply?userId=" + str(user, "userID") + "&state=0&noticeId=" + noticeId));
            }
            return null;
        });
        routes.put("/uc/org/applyState", request -> {
            JsonObject admin = server.requireUser(request);
            return obj("done", pendingApplication(server, request.param("userId"), str(admin, "companyId")) == null);
        });
        routes.put("/uc/org/applyReview", request -> {
            JsonObject admin = server.requireUser(request);
            JsonObject company = server.find("companies", "id", str(admin, "companyId"));
            if (company == null || !str(company, "adminUserID").equals(str(admin, "userID"))) {
                throw new ChainServer.Fail(0, "Only the company's administrator can review applications");
            }
            String userId = request.param("userId");
            JsonObject application = pendingApplication(server, userId, str(company, "id"));
            if (application == null) {
                throw new ChainServer.Fail(0, "This application has already been handled");
            }
            boolean agree = "1".equals(request.param("state"));
            application.addProperty("state", agree ? 1 : 2);
            JsonObject applicant = server.findUser("userID", userId);
            if (agree && applicant != null && num(applicant, "companyId") == 0) {
                applicant.addProperty("companyId", num(company, "id"));
            }
            for (JsonObject notice : server.filter("notices", n -> str(n, "fromUserID").equals(userId)
                    && str(n, "userID").equals(str(admin, "userID")))) {
                notice.addProperty("resultMsg", agree ? "Approved" : "Refused");
            }
            return null;
        });
        routes.put("/uc/org/selectList", request -> obj(
                "companyType", options(server, "companyTypes"), "businessScope", options(server, "businessScopes")));
        routes.put("/uc/org/getCompanyName", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject company = server.find("companies", "id", str(user, "companyId"));
            JsonObject auth = server.find("companyAuths", "userID", str(user, "userID"));
            return obj("companyName", company != null ? str(company, "name") : str(auth, "companyName"));
        });
        routes.put("/uc/org/add", request -> {
            JsonObject user = server.requireUser(request);
            if (num(user, "companyId") != 0) {
                throw new ChainServer.Fail(0, "You already belong to a company");
            }
            JsonObject auth = server.find("companyAuths", "userID", str(user, "userID"));
            if (auth == null || num(auth, "state") != 1) {
                throw new ChainServer.Fail(0, "Please pass the enterprise authentication first");
            }
            JsonObject org = orgJson(request);
            int id = server.nextId("companies", "id");
            JsonObject company = obj("id", id, "name", str(auth, "companyName"), "adminUserID", str(user, "userID"), "companyAuth", 1);
            saveProfile(server, company, obj("id", id), org);
            server.state.getAsJsonArray("companies").add(company);
            user.addProperty("companyId", id);
            return null;
        });
        routes.put("/uc/org/select", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject company = server.find("companies", "id", str(user, "companyId"));
            if (company == null) {
                throw new ChainServer.Fail(0, "You have not joined a company yet");
            }
            JsonObject p = profile(server, company);
            return obj("id", num(company, "id"), "name", str(company, "name"), "address", str(p, "address"),
                    "businessScope", num(p, "businessScope"), "businessScopeStr", optionName(server, "businessScopes", num(p, "businessScope")),
                    "companyType", num(p, "companyType"), "companyTypeStr", optionName(server, "companyTypes", num(p, "companyType")),
                    "businessProducts", str(p, "businessProducts"), "contacts", str(p, "contacts"), "tel", str(p, "tel"),
                    "fax", str(p, "fax"), "wechat", str(p, "wechat"), "fileId", num(p, "fileId"), "imageUrl", companyImage(company, p),
                    "subordinateAddress", num(p, "subordinateAddress"), "subordinateAddressStr", cityName(server, str(p, "subordinateAddress")));
        });
        routes.put("/uc/org/update", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject company = server.find("companies", "id", str(user, "companyId"));
            if (company == null || !str(company, "adminUserID").equals(str(user, "userID"))) {
                throw new ChainServer.Fail(0, "Only the company's administrator can edit its information");
            }
            saveProfile(server, company, profile(server, company), orgJson(request));
            return null;
        });

        // ---- real-name authentication ---------------------------------------------------------------------------
        routes.put("/uc/org/selectPersonalAuth", request -> {
            JsonObject auth = server.find("personalAuths", "userID", str(server.requireUser(request), "userID"));
            return auth == null ? null : obj("realName", str(auth, "realName"), "idcardFile", num(auth, "idcardFile"),
                    "imageUrl", str(auth, "imageUrl"), "state", num(auth, "state"));
        });
        routes.put("/uc/org/personalAuth", request -> personalAuth(server, request, false));
        routes.put("/uc/org/updatePersonalAuth", request -> personalAuth(server, request, true));
        routes.put("/uc/org/selectCompanyAuth", request -> {
            JsonObject auth = server.find("companyAuths", "userID", str(server.requireUser(request), "userID"));
            return auth == null ? null : obj("companyName", str(auth, "companyName"),
                    "businessLicense", obj("licenseFile", num(auth, "licenseFile"), "imageUrl", str(auth, "licenseUrl"), "state", num(auth, "state")),
                    "admin", obj("realName", str(auth, "realName"), "idcardFile", num(auth, "idcardFile"), "imageUrl", str(auth, "idcardUrl")));
        });
        routes.put("/uc/org/companyAuth", request -> companyAuth(server, request, false));
        routes.put("/uc/org/updateCompanyAuth", request -> companyAuth(server, request, true));

        // ---- feedback -------------------------------------------------------------------------------------------
        routes.put("/app/mall/feedback", request -> {
            JsonObject user = server.requireUser(request);
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new ChainServer.Fail(0, "Please enter your feedback");
            }
            if (content.length() > 500) {
                throw new ChainServer.Fail(0, "Feedback can be at most 500 characters");
            }
            server.state.getAsJsonArray("feedback").add(obj("userID", str(user, "userID"), "tel", text(request, "tel"), "content", content.trim()));
            return null;
        });

        // ---- shipping addresses ---------------------------------------------------------------------------------
        routes.put("/mall/address/list", request -> {
            String userId = str(server.requireUser(request), "userID");
            return obj("list", map(ChainServer.sort(server.filter("addresses", a -> str(a, "userID").equals(userId)),
                    Comparator.comparingInt((JsonObject a) -> num(a, "state") == 1 ? 0 : 1).thenComparingInt(a -> num(a, "addressId"))), MineApi::address));
        });
        routes.put("/mall/address/add", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject added = obj("addressId", server.nextId("addresses", "addressId"), "userID", str(user, "userID"));
            fillAddress(server, user, added, request);
            server.state.getAsJsonArray("addresses").add(added);
            return address(added);
        });
        routes.put("/mall/address/update", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject address = ownAddress(server, user, request);
            fillAddress(server, user, address, request);
            return obj("list", map(server.filter("addresses", a -> str(a, "userID").equals(str(user, "userID"))), MineApi::address));
        });
        routes.put("/mall/address/delete", request -> {
            JsonObject user = server.requireUser(request);
            server.state.getAsJsonArray("addresses").remove(ownAddress(server, user, request));
            return null;
        });
    }

    // ---- helpers ------------------------------------------------------------------------------------------------

    /** The URL of an upload by its id, refused when nothing was uploaded under it. */
    static String uploadUrl(ChainServer server, String id) {
        String path = server.uploadPath(id);
        if (path == null) {
            throw new ChainServer.Fail(0, "Please upload the picture again");
        }
        return path;
    }

    /** The request's parameter, trimmed, or "". */
    static String text(ChainServer.Request request, String name) {
        String value = request.param(name);
        return value == null ? "" : value.trim();
    }

    static String stepCode(ChainServer server, JsonObject user, String kind) {
        String stepCode = UUID.randomUUID().toString().replace("-", "");
        server.state.getAsJsonObject("stepCodes").add(stepCode, obj("userID", str(user, "userID"), "kind", kind));
        return stepCode;
    }

    static void useStepCode(ChainServer server, JsonObject user, String kind, String stepCode) {
        JsonObject codes = server.state.getAsJsonObject("stepCodes");
        JsonObject step = stepCode == null ? null : codes.getAsJsonObject(stepCode);
        if (step == null || !str(step, "userID").equals(str(user, "userID")) || !str(step, "kind").equals(kind)) {
            throw new ChainServer.Fail(0, "Please verify your identity first");
        }
        codes.remove(stepCode);
    }

    /** Checks the request's email, code and uuid against the code sent under that uuid, which is then used up. */
    static void useEmailCode(ChainServer server, ChainServer.Request request) {
        JsonObject codes = server.state.getAsJsonObject("smsCodes");
        String uuid = request.param("uuid");
        JsonObject sent = uuid == null ? null : codes.getAsJsonObject(uuid);
        if (sent == null || !str(sent, "tel").equals(request.param("email")) || !str(sent, "code").equals(request.param("code"))) {
            throw new ChainServer.Fail(0, "Wrong verification code");
        }
        codes.remove(uuid);
        if (sent.get("expires").getAsLong() < System.currentTimeMillis()) {
            throw new ChainServer.Fail(0, "The verification code has expired, please get a new one");
        }
    }

    static void bindEmail(ChainServer server, JsonObject user, ChainServer.Request request) {
        if (server.findUser("email", request.param("email")) != null) {
            throw new ChainServer.Fail(0, "This e-mail address is already bound to an account");
        }
        useEmailCode(server, request);
        user.addProperty("email", request.param("email"));
    }

    static JsonObject pendingApplication(ChainServer server, String userId, String orgId) {
        for (JsonObject application : server.all("companyApplications")) {
            if (str(application, "userID").equals(userId) && str(application, "orgId").equals(orgId) && num(application, "state") == 0) {
                return application;
            }
        }
        return null;
    }


    static List<JsonObject> arrayItems(JsonArray array) {
        List<JsonObject> items = new java.util.ArrayList<>();
        if (array != null) {
            array.forEach(item -> items.add(item.getAsJsonObject()));
        }
        return items;
    }

    static JsonObject profile(ChainServer server, JsonObject company) {
        JsonObject profile = server.find("companyProfiles", "id", str(company, "id"));
        return profile == null ? new JsonObject() : profile;
    }

    static String companyImage(JsonObject company, JsonObject profile) {
        return str(profile, "imageUrl").isEmpty() ? ChainServer.image("company", company) : str(profile, "imageUrl");
    }

    static JsonArray options(ChainServer server, String list) {
        return map(server.all(list), o -> obj("id", num(o, "id"), "name", str(o, "name")));
    }

    static String optionName(ChainServer server, String list, int id) {
        return str(server.find(list, "id", String.valueOf(id)), "name");
    }

    static String cityName(ChainServer server, String cityId) {
        JsonObject city = EnquiryApi.findCity(cityId);
        return city == null ? "" : str(city, "province") + "  " + str(city, "city");
    }

    static JsonObject orgJson(ChainServer.Request request) {
        try {
            JsonElement org = JsonParser.parseString(request.param("orgJson"));
            if (org.isJsonObject()) {
                return org.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // answered below
        }
        throw new ChainServer.Fail(0, "Please fill in the company information");
    }

    /** Takes the company's editable fields from an AddCompanyB; the address must be at least 10 characters. */
    static void saveProfile(ChainServer server, JsonObject company, JsonObject profile, JsonObject org) {
        if (str(org, "address").length() < 10) {
            throw new ChainServer.Fail(0, "Please enter the company's full address");
        }
        boolean newFile = num(org, "fileId") != 0 && num(org, "fileId") != num(profile, "fileId");
        String fileUrl = newFile ? uploadUrl(server, String.valueOf(num(org, "fileId"))) : null;
        if (!str(org, "name").trim().isEmpty()) {
            company.addProperty("name", str(org, "name").trim());
        }
        for (String text : new String[]{"address", "businessProducts", "contacts", "tel", "fax", "wechat"}) {
            profile.addProperty(text, str(org, text));
        }
        for (String number : new String[]{"businessScope", "companyType", "subordinateAddress"}) {
            if (num(org, number) != 0) {
                profile.addProperty(number, num(org, number));
            }
        }
        if (newFile) {
            profile.addProperty("imageUrl", fileUrl);
            profile.addProperty("fileId", num(org, "fileId"));
        }
        if (server.find("companyProfiles", "id", str(company, "id")) == null) {
            server.state.getAsJsonArray("companyProfiles").add(profile);
        }
    }

    static Object personalAuth(ChainServer server, ChainServer.Request request, boolean update) {
        JsonObject user = server.requireUser(request);
        JsonObject auth = server.find("personalAuths", "userID", str(user, "userID"));
        if (update != (auth != null)) {
            throw new ChainServer.Fail(0, update ? "Please submit your authentication first" : "You have already submitted your authentication");
        }
        String realName = text(request, "realName");
        if (realName.isEmpty()) {
            throw new ChainServer.Fail(0, "Please enter your real name");
        }
        String file = text(request, "idcardFile");
        String url = uploadUrlOrKept(server, auth, "idcardFile", "imageUrl", file);
        if (auth == null) {
            auth = obj("userID", str(user, "userID"));
            server.state.getAsJsonArray("personalAuths").add(auth);
        }
        auth.addProperty("realName", realName);
        auth.addProperty("idcardFile", Integer.parseInt(file));
        auth.addProperty("imageUrl", url);
        auth.addProperty("state", 1);
        user.addProperty("realName", realName);
        user.addProperty("personalAuth", 1);
        return null;
    }

    static Object companyAuth(ChainServer server, ChainServer.Request request, boolean update) {
        JsonObject user = server.requireUser(request);
        JsonObject auth = server.find("companyAuths", "userID", str(user, "userID"));
        if (update != (auth != null)) {
            throw new ChainServer.Fail(0, update ? "Please submit your authentication first" : "You have already submitted your authentication");
        }
        String companyName = text(request, "companyName");
        String realName = text(request, "realName");
        if (companyName.isEmpty() || realName.isEmpty()) {
            throw new ChainServer.Fail(0, "Please enter the company name and your real name");
        }
        String licenseUrl = uploadUrlOrKept(server, auth, "licenseFile", "licenseUrl", text(request, "licenseFile"));
        String idcardUrl = uploadUrlOrKept(server, auth, "idcardFile", "idcardUrl", text(request, "idcardFile"));
        if (auth == null) {
            auth = obj("userID", str(user, "userID"));
            server.state.getAsJsonArray("companyAuths").add(auth);
        }
        boolean taken = !server.filter("companies", c -> str(c, "name").equalsIgnoreCase(companyName)
                && !str(c, "id").equals(str(user, "companyId"))).isEmpty();
        auth.addProperty("companyName", companyName);
        auth.addProperty("realName", realName);
        auth.addProperty("licenseFile", Integer.parseInt(text(request, "licenseFile")));
        auth.addProperty("licenseUrl", licenseUrl);
        auth.addProperty("idcardFile", Integer.parseInt(text(request, "idcardFile")));
        auth.addProperty("idcardUrl", idcardUrl);
        auth.addProperty("state", taken ? 2 : 1);
        return null;
    }

    /** An update may send the file it had before: its URL is kept; any other id must be an upload. */
    static String uploadUrlOrKept(ChainServer server, JsonObject auth, String fileField, String urlField, String id) {
        if (auth != null && str(auth, fileField).equals(id)) {
            return str(auth, urlField);
        }
        if (!id.matches("\\d+")) {
            throw new ChainServer.Fail(0, "Please upload the pictures");
        }
        return uploadUrl(server, id);
    }

    static JsonObject address(JsonObject address) {
        JsonObject out = address.deepCopy();
        out.remove("userID");
        return out;
    }

    static JsonObject ownAddress(ChainServer server, JsonObject user, ChainServer.Request request) {
        JsonObject address = server.find("addresses", "addressId", request.param("addressId"));
        if (address == null || !str(address, "userID").equals(str(user, "userID"))) {
            throw new ChainServer.Fail(0, "No such address");
        }
        return address;
    }

    /** The address's fields from the request; state 1 makes it the default, which the user's others then are not. */
    static void fillAddress(ChainServer server, JsonObject user, JsonObject address, ChainServer.Request request) {
        String receiveName = text(request, "receiveName");
        String tel = text(request, "tel");
        String areaId = text(request, "areaId");
        String detail = text(request, "detailAddress");
        if (receiveName.isEmpty() || !tel.matches("1\\d{10}") || areaId.isEmpty() || detail.isEmpty()) {
            throw new ChainServer.Fail(0, "Please complete the receiver, phone number, region and address");
        }
        int state = request.intParam("state", 2) == 1 ? 1 : 2;
        if (state == 1) {
            server.filter("addresses", a -> str(a, "userID").equals(str(user, "userID"))).forEach(a -> a.addProperty("state", 2));
        }
        address.addProperty("receiveName", receiveName);
        address.addProperty("tel", tel);
        address.addProperty("areaId", areaId);
        address.addProperty("areaName", text(request, "areaName"));
        address.addProperty("detailAddress", detail);
        address.addProperty("state", state);
    }
}
