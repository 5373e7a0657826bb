package server;

import static server.ChainServer.Fail;
import static server.ChainServer.Request;
import static server.ChainServer.flag;
import static server.ChainServer.map;
import static server.ChainServer.num;
import static server.ChainServer.obj;
import static server.ChainServer.page;
import static server.ChainServer.requireFile;
import static server.ChainServer.sort;
import static server.ChainServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The server stand-in's routes for enquiries, quotes, contracts (signs) and their dispatch notes, and the invite
 * quotation; ChainServer's helpers and state serve them. Enquiry states: 3 quoting, 4 past its deadline, 5 closed.
 * Sign states: 1 waiting for party B, 2 signing, 3 signed, 4 refused. Places are the codes of the app's own
 * province asset (src/main/assets/address.json), read here too.
 */
final class EnquiryApi {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final File ADDRESS = new File("src/main/assets/address.json");
    private static JsonArray provinces;

    private EnquiryApi() {
    }

    static void route(ChainServer server) {
        Map<String, ChainServer.Handler> routes = server.routes;
        routes.put("/mall/admin/category/listAll", request -> obj("list", categories(server, 0)));
        routes.put("/sale/areaList", request -> obj("list", areaList()));

        // ---- enquiries ----
        routes.put("/app/sale/enquiry/orderPublic", request -> publish(server, request));
        routes.put("/app/sale/enquiry/list", request -> {
            server.requireUser(request);
            String city = request.param("deliveryPlaceID");
            String search = request.param("searchWay") == null ? "" : request.param("searchWay").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> open = server.filter("enquiries", e -> state(e) == 3
                    && (city == null || city.isEmpty() || inPlace(str(e, "deliveryPlaceID"), city))
                    && (search.isEmpty() || (str(e, "title") + " " + e.get("productList")).toLowerCase(Locale.ROOT).contains(search)));
            int deadlineOrder = request.intParam("deadlineOrder", 0);
            Comparator<JsonObject> order = deadlineOrder != 0 ? Comparator.comparing((JsonObject e) -> str(e, "deadline"))
                    : Comparator.comparing((JsonObject e) -> str(e, "publicTime"));
            if (deadlineOrder == 1 || (deadlineOrder == 0 && request.intParam("publicTimeOrder", 1) != 2)) {
                order = order.reversed();
            }
            return obj("list", map(page(sort(open, order), request), e -> obj("enquiryId", str(e, "id"), "title", str(e, "title"),
                    "buyer", str(e, "inquirerName"), "deadline", str(e, "deadline"), "deliveryPlace", placeName(str(e, "deliveryPlaceID")),
                    "purchaseQuantity", quantity(e))));
        });
        routes.put("/app/sale/enquiry/own/list", request -> {
            JsonObject user = server.requireUser(request);
            int wanted = request.intParam("enquiryState", 0);
            List<JsonObject> own = sort(server.filter("enquiries", e -> sameCompany(e, user) && (wanted == 0 || state(e) == wanted)),
                    Comparator.comparing((JsonObject e) -> str(e, "publicTime")).reversed());
            return paged(own, request, e -> obj("id", str(e, "id"), "title", str(e, "title"), "publicTime", str(e, "publicTime"),
                    "deadline", str(e, "deadline"), "enquiryState", state(e), "quotedPriceCount", quotes(server, e).size()));
        });
        routes.put("/app/sale/enquiry/close", request -> {
            JsonObject enquiry = ownEnquiry(server, request, request.param("id"));
            if (state(enquiry) == 5) {
                throw new Fail(0, "该询价单已撤销");
            }
            enquiry.addProperty("closed", true);
            return "";
        });
        routes.put("/app/sale/enquiry/quoted", request -> {
            JsonObject enquiry = ownEnquiry(server, request, request.param("id"));
            if (state(enquiry) == 5) {
                throw new Fail(0, "询价单已撤销，无法查看报价");
            }
            return obj("id", str(enquiry, "id"), "title", str(enquiry, "title"), "publicTime", str(enquiry, "publicTime"),
                    "deadline", str(enquiry, "deadline"), "enquiryState", state(enquiry), "list", map(quotes(server, enquiry), q -> obj(
                            "id", str(q, "id"), "supplierName", str(q, "supplierName"), "effectiveTime", effectiveTime(q),
                            "overallQuote", new BigDecimal(str(q.getAsJsonObject("productQuotes"), "total")), "isYuan", true,
                            "signState", server.find("signs", "quotedPriceId", str(q, "id")) == null ? 2 : 1)));
        });
        for (JsonObject enquiry : server.all("enquiries")) {
            routeEnquiry(server, str(enquiry, "id"));
        }

        // ---- quotes ----
        routes.put("/app/sale/enquiry/quote", request -> publishQuote(server, request));
        routes.put("/app/sale/own/quotePrice/list", request -> {
            JsonObject user = server.requireUser(request);
            int wanted = request.intParam("enquiryState", 3);
            List<JsonObject> mine = sort(server.filter("enquiryQuotes", q -> num(q, "companyId") == num(user, "companyId")
                    && state(server.find("enquiries", "id", str(q, "enquiryId"))) == wanted), Comparator.comparing((JsonObject q) -> str(q, "time")).reversed());
            return paged(mine, request, q -> {
                JsonObject enquiry = server.find("enquiries", "id", str(q, "enquiryId"));
                return obj("id", str(q, "id"), "enquiryId", str(enquiry, "id"), "title", str(enquiry, "title"),
                        "purchaseQuantity", quantity(enquiry), "deadline", str(enquiry, "deadline"), "enquiryState", state(enquiry));
            });
        });
        routes.put("/app/sale/own/quotePrice/details", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject quote = server.find("enquiryQuotes", "id", request.param("id"));
            JsonObject enquiry = quote == null ? null : server.find("enquiries", "id", str(quote, "enquiryId"));
            if (enquiry == null || (num(quote, "companyId") != num(user, "companyId") && !sameCompany(enquiry, user))) {
                throw new Fail(0, "报价单不存在");
            }
            JsonArray files = new JsonArray();
            quote.getAsJsonArray("quoteFileList").forEach(f -> files.add(obj("id", str(f.getAsJsonObject(), "id"),
                    "url", str(f.getAsJsonObject(), "url"), "fileName", str(f.getAsJsonObject(), "url").replaceAll(".*/", ""))));
            return obj("id", str(enquiry, "id"), "title", str(enquiry, "title"), "expected", str(enquiry, "expected"),
                    "deliveryPlace", placeName(str(enquiry, "deliveryPlaceID")), "inquirerName", str(enquiry, "inquirerName"),
                    "productQuotes", quote.get("productQuotes"), "quoteTaxInclude", num(quote, "quoteTaxInclude"), "quoteTaxRate", str(quote, "quoteTaxRate"),
                    "quoteShippingInclude", num(quote, "quoteShippingInclude"), "supplement", str(quote, "supplement"), "quoteFileList", files,
                    "supplierName", str(quote, "supplierName"), "supplierContactMan", str(quote, "supplierContactMan"),
                    "supplierPhone", str(quote, "supplierTel").isEmpty() ? str(quote, "supplierPhone") : str(quote, "supplierTel"),
                    "supplierEmail", str(quote, "supplierEmail"));
        });

        // ---- contracts and signs ----
        routes.put("/sale/signing/uploadFile", request -> {
            JsonObject user = server.requireUser(request);
            Object[] file = requireFile(request, "file");
            if (!((String) file[0]).toLowerCase(Locale.ROOT).endsWith(".pdf")) {
                throw new Fail(0, "请上传PDF格式的合同文件");
            }
            JsonObject stored = server.upload(file);
            int id = server.nextId("contracts", "id");
            server.state.getAsJsonArray("contracts").add(obj("id", id, "userID", str(user, "userID"), "name", file[0], "pdfHref", str(stored, "url")));
            return obj("contractId", id, "pdfHref", str(stored, "url"));
        });
        routes.put("/app/sale/sign/initiateContract", request -> initiateContract(server, request));
        routes.put("/app/sale/sign/getContractInfo", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject sign = sign(server, request.param("signId"), user, 0);
            JsonObject contract = server.find("contracts", "id", str(sign, "contractId"));
            JsonObject info = sign.getAsJsonObject("partyA").deepCopy();
            info.addProperty("signId", str(sign, "id"));
            info.addProperty("state", num(sign, "state"));
            info.addProperty("identity", str(sign, "purchaserUserID").equals(str(user, "userID")) ? "1" : "2");
            info.addProperty("contractId", str(contract, "id"));
            info.addProperty("contractName", str(contract, "name"));
            info.addProperty("pdfHref", str(contract, "pdfHref"));
            return info;
        });
        routes.put("/app/sale/sign/refuseSign", request -> {
            JsonObject sign = sign(server, request.param("signId"), server.requireUser(request), 2);
            if (num(sign, "state") != 1) {
                throw new Fail(0, "该合同当前不能拒绝签约");
            }
            if (request.param("refuseReason") == null || request.param("refuseReason").trim().isEmpty()) {
                throw new Fail(0, "请填写拒绝签约理由");
            }
            sign.addProperty("state", 4);
            sign.addProperty("refuseReason", request.param("refuseReason").trim());
            return "";
        });
        routes.put("/app/sale/sign/signList", request -> {
            JsonObject user = server.requireUser(request);
            boolean purchaser = request.intParam("type", 1) == 1;
            int wanted = request.intParam("state", 1);
            List<JsonObject> signs = server.filter("signs", s -> num(s, "state") == wanted
                    && str(s, purchaser ? "purchaserUserID" : "supplierUserID").equals(str(user, "userID")));
            return paged(signs, request, s -> {
                JsonObject enquiry = server.find("enquiries", "id", str(s, "enquiryId"));
                JsonObject other = server.findUser("userID", str(s, purchaser ? "supplierUserID" : "purchaserUserID"));
                JsonObject otherCompany = server.find("companies", "id", str(other, "companyId"));
                return obj("signId", str(s, "id"), "enquiryId", str(s, "enquiryId"), "quotedPriceId", str(s, "quotedPriceId"),
                        "title", str(enquiry, "title"), "purchaseVolume", quantity(enquiry), "supplier", str(otherCompany, "name"),
                        "hxUid", str(other, "hxUID"), "state", num(s, "state"),
                        "pdfHref", str(server.find("contracts", "id", str(s, "contractId")), "pdfHref"),
                        "signHref", num(s, "state") == 2 ? "/static/sign/" + str(s, "id") + ".html" : "");
            });
        });

        // ---- dispatch notes of a signed contract ----
        routes.put("/app/sale/sign/getInvoice", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject sign = signed(server, request.param("signId"), user, 0);
            JsonObject out = paged(server.filter("dispatchNotes", d -> str(d, "signId").equals(str(sign, "id"))), request,
                    d -> obj("id", str(d, "id"), "state", num(d, "state"), "url", str(d, "url")));
            out.addProperty("identity", str(sign, "purchaserUserID").equals(str(user, "userID")) ? 1 : 2);
            return out;
        });
        routes.put("/app/sale/sign/uploadInvoice", request -> {
            JsonObject sign = signed(server, request.param("signId"), server.requireUser(request), 2);
            JsonArray ids = JsonParser.parseString(request.param("ids") == null ? "[]" : request.param("ids")).getAsJsonArray();
            if (ids.size() == 0) {
                throw new Fail(0, "请选择发货单");
            }
            for (JsonElement id : ids) {
                server.state.getAsJsonArray("dispatchNotes").add(obj("id", server.nextId("dispatchNotes", "id"), "signId", num(sign, "id"),
                        "url", uploaded(server, id.getAsString()), "state", 2));
            }
            return "";
        });
        routes.put("/app/sale/sign/againUpload", request -> {
            JsonObject note = pendingNote(server, request, 2);
            note.addProperty("url", uploaded(server, request.param("fileId")));
            return "";
        });
        routes.put("/app/sale/sign/deleteInvoice", request -> {
            JsonObject note = pendingNote(server, request, 2);
            server.state.getAsJsonArray("dispatchNotes").remove(note);
            return "";
        });
        routes.put("/app/sale/sign/receiveInvoice", request -> {
            pendingNote(server, request, 1).addProperty("state", 1);
            return "";
        });

        // ---- invite a supplier to quote on a product ----
        routes.put("/sale/quotation/addInviteQuotation", request -> {
            JsonObject user = server.requireUser(request);
            if (request.intParam("productId", 0) <= 0) {
                throw new Fail(0, "数据错误");
            }
            for (String field : new String[]{"collectCargo", "linkMan", "tel", "areaId", "supportTime"}) {
                if (request.param(field) == null || request.param(field).trim().isEmpty()) {
                    throw new Fail(0, "请完善邀请报价信息");
                }
            }
            if (!request.param("tel").matches("1\\d{10}")) {
                throw new Fail(0, "请输入正确的手机号");
            }
            server.state.getAsJsonArray("inviteQuotations").add(obj("id", server.nextId("inviteQuotations", "id"), "userID", str(user, "userID"),
                    "productId", request.intParam("productId", 0), "collectCargo", request.param("collectCargo"), "linkMan", request.param("linkMan"),
                    "tel", request.param("tel"), "areaId", request.param("areaId"), "remarks", request.param("remarks") == null ? "" : request.param("remarks"),
                    "supportTime", request.param("supportTime"), "state", 1));
            return "";
        });
        routes.put("/sale/search/filters", request -> {
            JsonArray provinceList = new JsonArray();
            JsonArray cities = new JsonArray();
            for (JsonElement element : provinces()) {
                JsonObject p = element.getAsJsonObject();
                provinceList.add(obj("id", str(p, "Code"), "provinceName", str(p, "Name")));
                p.getAsJsonArray("Citys").forEach(c -> cities.add(obj("id", num(c.getAsJsonObject(), "Code"), "name", str(c.getAsJsonObject(), "Name"))));
            }
            JsonArray regions = new JsonArray();
            String[] names = {"华北", "东北", "华东", "华中", "华南", "西南", "西北"};
            for (int i = 0; i < names.length; i++) {
                regions.add(obj("id", String.valueOf(i + 1), "regionName", names[i]));
            }
            JsonArray brands = new JsonArray();
            server.all("brands").forEach(b -> brands.add(str(b, "name")));
            return obj("provinces", provinceList, "citys", cities, "regions", regions, "brands", brands);
        });
        routes.put("/sale/quotation/inviteQuotationList", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject out = paged(server.filter("inviteQuotations", i -> str(i, "userID").equals(str(user, "userID"))), request, i -> {
                JsonObject goods = server.find("goods", "id", str(i, "productId"));
                return obj("inviteQuotationId", num(i, "id"), "quotationId", 0, "productName", str(goods, "name"), "area", placeName(str(i, "areaId")),
                        "unit", "", "companyName", "", "inviteTime", str(i, "supportTime"), "state", num(i, "state"), "stateContent", "等待响应",
                        "productStore", 0, "supplierId", 0);
            });
            out.remove("total");
            return out;
        });
    }

    /** The three views of one enquiry, whose id is part of the path. */
    static void routeEnquiry(ChainServer server, String id) {
        server.routes.put("/app/sale/enquiry/" + id, request -> details(server, ownEnquiry(server, request, id), server.requireUser(request)));
        server.routes.put("/app/sale/enquiry/publicView/" + id, request -> {
            JsonObject user = server.requireUser(request);
            return details(server, enquiry(server, id), user);
        });
        server.routes.put("/app/sale/enquiry/quoteView/" + id, request -> {
            JsonObject user = server.requireUser(request);
            JsonObject enquiry = enquiry(server, id);
            if (state(enquiry) != 3) {
                throw new Fail(0, "该询价单已停止报价");
            }
            return details(server, enquiry, user);
        });
    }

    // ---- enquiries ----

    static JsonObject publish(ChainServer server, Request request) {
        JsonObject user = server.requireUser(request);
        if (!permitted(server, user)) {
            throw new Fail(0, "无操作权限!");
        }
        String title = request.param("title") == null ? "" : request.param("title").trim();
        if (title.isEmpty()) {
            throw new Fail(0, "请输入询价单标题");
        }
        JsonArray products = parseArray(request.param("productList"));
        if (products.size() == 0) {
            throw new Fail(0, "请添加采购物品");
        }
        JsonArray productList = new JsonArray();
        for (JsonElement element : products) {
            JsonObject p = element.getAsJsonObject();
            BigDecimal quantity = new BigDecimal(str(p, "quantity").isEmpty() ? "0" : str(p, "quantity"));
            if (str(p, "goodsName").trim().isEmpty() || quantity.signum() <= 0 || str(p, "unit").trim().isEmpty()) {
                throw new Fail(0, "请完善采购物品信息");
            }
            productList.add(obj("goodsName", str(p, "goodsName").trim(), "categoryID", str(p, "categoryID"),
                    "categoryName", p.has("categoryName") && p.get("categoryName").isJsonArray() ? p.get("categoryName") : new JsonArray(),
                    "brandName", str(p, "brandName"), "modelName", str(p, "modelName"), "quantity", new BigDecimal(quantity.stripTrailingZeros().toPlainString()), "unit", str(p, "unit").trim()));
        }
        String deadline = request.param("deadline");
        if (millis(deadline) <= Instant.now().toEpochMilli()) {
            throw new Fail(0, "请选择报价截止日期");
        }
        if (placeName(request.param("deliveryPlaceID")).isEmpty()) {
            throw new Fail(0, "请选择交货地");
        }
        int id = server.nextId("enquiries", "id");
        JsonObject enquiry = obj("id", id, "userID", str(user, "userID"), "companyId", num(user, "companyId"), "title", title,
                "publicTime", new SimpleDateFormat(TIME, Locale.ROOT).format(new Date(Instant.now().toEpochMilli())), "deadline", deadline,
                "productList", productList, "enquiryFileList", parseArray(request.param("enquiryFileList")),
                "includeTax", request.intParam("includeTax", 1), "invoiceType", request.intParam("invoiceType", 1),
                "inquirerPublicInfo", request.intParam("inquirerPublicInfo", 1));
        for (String field : new String[]{"expected", "deliveryPlaceID", "address", "supplement", "invoiceTax", "supplierPlaceID", "supplierCapital",
                "supplierCertificate", "inquirerName", "inquirerContactMan", "inquirerPhone", "inquirerTel", "inquirerEmail", "payType"}) {
            enquiry.addProperty(field, request.param(field) == null ? "" : request.param(field).trim());
        }
        server.state.getAsJsonArray("enquiries").add(enquiry);
        routeEnquiry(server, String.valueOf(id));
        return obj("id", id);
    }

    /** EnquiryDetailsReps of the enquiry as the user sees it. */
    static JsonObject details(ChainServer server, JsonObject e, JsonObject user) {
        boolean identity = str(e, "userID").equals(str(user, "userID"));
        boolean sameCompany = sameCompany(e, user);
        JsonObject company = server.find("companies", "id", str(user, "companyId"));
        boolean admin = identity || (sameCompany && str(company, "adminUserID").equals(str(user, "userID")));
        JsonObject myQuote = null;
        for (JsonObject q : quotes(server, e)) {
            if (num(q, "companyId") == num(user, "companyId") && num(user, "companyId") != 0) {
                myQuote = q;
            }
        }
        int quoteState = myQuote != null || state(e) != 3 ? 2 : 1;
        boolean hidden = !admin && (num(e, "inquirerPublicInfo") == 3 || (num(e, "inquirerPublicInfo") == 2 && quoteState == 1));
        JsonArray products = new JsonArray();
        e.getAsJsonArray("productList").forEach(p -> {
            JsonObject product = p.getAsJsonObject().deepCopy();
            product.addProperty("data", 0);
            product.addProperty("priceValidPeriod", "");
            product.addProperty("deliveryPeriod", "");
            product.addProperty("price", 0);
            product.addProperty("remark", "");
            products.add(product);
        });
        String capital = str(e, "supplierCapital");
        JsonObject publisher = server.findUser("userID", str(e, "userID"));
        return obj("id", num(e, "id"), "title", str(e, "title"), "enquiryState", state(e), "feedback", "", "publicTime", str(e, "publicTime"),
                "deadline", str(e, "deadline"), "timestamp", Instant.now().toEpochMilli(), "expected", str(e, "expected"),
                "deliveryPlaceID", str(e, "deliveryPlaceID"), "deliveryPlace", placeName(str(e, "deliveryPlaceID")), "address", str(e, "address"),
                "supplierPlaceID", str(e, "supplierPlaceID"), "supplierPlace", placeName(str(e, "supplierPlaceID")),
                "supplierCapital", capital.matches("\\d+") ? Integer.valueOf(capital) : null, "supplierCertificate", str(e, "supplierCertificate"),
                "supplement", str(e, "supplement"), "includeTax", num(e, "includeTax"), "invoiceType", num(e, "invoiceType"), "invoiceTax", str(e, "invoiceTax"),
                "payType", str(e, "payType"), "inquirerName", str(e, "inquirerName"), "inquirerContactMan", str(e, "inquirerContactMan"),
                "inquirerTel", hidden ? "" : str(e, "inquirerTel"), "inquirerPhone", hidden ? "" : str(e, "inquirerPhone"),
                "inquirerEmail", hidden ? "" : str(e, "inquirerEmail"), "inquirerPublicInfo", num(e, "inquirerPublicInfo"),
                "publicUser", publisher == null ? str(e, "inquirerName") : str(publisher, "nickName"), "enquiryFileList", e.get("enquiryFileList"),
                "productList", products, "quotedPriceCount", quotes(server, e).size(), "quoteID", myQuote == null ? 0 : num(myQuote, "id"),
                "quoteState", quoteState, "identity", identity, "sameCompany", sameCompany, "isAdmin", admin, "deptQuote", myQuote != null);
    }

    static JsonObject enquiry(ChainServer server, String id) {
        JsonObject enquiry = server.find("enquiries", "id", id);
        if (enquiry == null) {
            throw new Fail(0, "询价单不存在");
        }
        return enquiry;
    }

    /** The enquiry of the user's company, or a refusal. */
    static JsonObject ownEnquiry(ChainServer server, Request request, String id) {
        JsonObject user = server.requireUser(request);
        JsonObject enquiry = enquiry(server, id);
        if (!sameCompany(enquiry, user)) {
            throw new Fail(0, "无权查看该询价单");
        }
        return enquiry;
    }

    static boolean sameCompany(JsonObject enquiry, JsonObject user) {
        return num(user, "companyId") != 0 && num(enquiry, "companyId") == num(user, "companyId");
    }

    /** 3 quoting, 4 past its deadline, 5 closed by its publisher. */
    static int state(JsonObject enquiry) {
        if (flag(enquiry, "closed")) {
            return 5;
        }
        return millis(str(enquiry, "deadline")) < Instant.now().toEpochMilli() ? 4 : 3;
    }

    static List<JsonObject> quotes(ChainServer server, JsonObject enquiry) {
        return server.filter("enquiryQuotes", q -> str(q, "enquiryId").equals(str(enquiry, "id")));
    }

    /** "20000 pc" for one item, "... 等2项" for more. */
    static String quantity(JsonObject enquiry) {
        JsonArray products = enquiry.getAsJsonArray("productList");
        JsonObject first = products.get(0).getAsJsonObject();
        return str(first, "quantity") + str(first, "unit") + (products.size() > 1 ? " 等" + products.size() + "项" : "");
    }

    // ---- quotes ----

    static Object publishQuote(ChainServer server, Request request) {
        JsonObject user = server.requireUser(request);
        if (!permitted(server, user)) {
            throw new Fail(0, "无操作权限!");
        }
        JsonObject enquiry = enquiry(server, request.param("enquiryID"));
        if (state(enquiry) != 3) {
            throw new Fail(0, "该询价单已停止报价");
        }
        if (sameCompany(enquiry, user)) {
            throw new Fail(0, "同公司不可报价");
        }
        for (JsonObject q : quotes(server, enquiry)) {
            if (num(q, "companyId") == num(user, "companyId")) {
                throw new Fail(0, "贵公司已对该询价单报价");
            }
        }
        JsonObject quote = JsonParser.parseString(request.param("enquiryProductQuote") == null ? "{}" : request.param("enquiryProductQuote")).getAsJsonObject();
        JsonArray lines = quote.has("quotes") ? quote.getAsJsonArray("quotes") : new JsonArray();
        if (lines.size() == 0 || request.param("supplierName") == null || request.param("supplierName").trim().isEmpty()) {
            throw new Fail(0, "请完善报价信息");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement line : lines) {
            JsonObject l = line.getAsJsonObject();
            BigDecimal price = new BigDecimal(str(l, "unit").isEmpty() ? "0" : str(l, "unit"));
            if (price.signum() <= 0) {
                throw new Fail(0, "请输入产品单价");
            }
            BigDecimal quantity = new BigDecimal(str(l, "quantity"));
            l.add("quantity", new JsonPrimitive(new BigDecimal(quantity.stripTrailingZeros().toPlainString())));
            total = total.add(price.multiply(quantity));
        }
        quote.addProperty("total", total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        int id = server.nextId("enquiryQuotes", "id");
        JsonObject stored = obj("id", id, "enquiryId", num(enquiry, "id"), "userID", str(user, "userID"), "companyId", num(user, "companyId"),
                "time", new SimpleDateFormat(TIME, Locale.ROOT).format(new Date(Instant.now().toEpochMilli())), "productQuotes", quote,
                "quoteTaxInclude", request.intParam("quoteTaxInclude", 1), "quoteShippingInclude", request.intParam("quoteShippingInclude", 1),
                "quoteFileList", parseArray(request.param("quoteFileList")));
        for (String field : new String[]{"quoteTaxRate", "supplement", "supplierName", "supplierContactMan", "supplierPhone", "supplierTel", "supplierEmail"}) {
            stored.addProperty(field, request.param(field) == null ? "" : request.param(field).trim());
        }
        server.state.getAsJsonArray("enquiryQuotes").add(stored);
        return obj("id", id);
    }

    /** The earliest price-valid date of the quote's lines, else the day it was given. */
    static String effectiveTime(JsonObject quote) {
        String earliest = null;
        for (JsonElement line : quote.getAsJsonObject("productQuotes").getAsJsonArray("quotes")) {
            String valid = str(line.getAsJsonObject(), "priceValidPeriod");
            if (valid.matches("\\d{4}-\\d{2}-\\d{2}.*") && (earliest == null || valid.compareTo(earliest) < 0)) {
                earliest = valid;
            }
        }
        return earliest != null ? earliest : str(quote, "time");
    }

    // ---- signs ----

    static Object initiateContract(ChainServer server, Request request) {
        JsonObject user = server.requireUser(request);
        int signState = request.intParam("signState", 0);
        JsonObject party = obj();
        for (String field : new String[]{"enterpriseName", "enterpriseID", "corporateRepresentative", "personalID", "tel", "accountName",
                "bankAccount", "openingBank"}) {
            if (request.param(field) == null || request.param(field).trim().isEmpty()) {
                throw new Fail(0, "请完善签约信息");
            }
            party.addProperty(field, request.param(field).trim());
        }
        if (!party.get("tel").getAsString().matches("1\\d{10}")) {
            throw new Fail(0, "请输入正确的手机号");
        }
        party.addProperty("email", request.param("email") == null ? "" : request.param("email").trim());
        party.addProperty("enterpriseIDType", request.intParam("enterpriseIDType", 1));
        if (signState == 2) {
            JsonObject sign = sign(server, request.param("signId"), user, 2);
            if (num(sign, "state") != 1) {
                throw new Fail(0, "该合同当前不能签约");
            }
            sign.add("partyB", party);
            sign.addProperty("state", 2);
            return "";
        }
        JsonObject contract = server.find("contracts", "id", request.param("contractId"));
        if (contract == null || !str(contract, "userID").equals(str(user, "userID"))) {
            throw new Fail(0, "请上传合同文件");
        }
        if (signState == 3) {
            JsonObject sign = sign(server, request.param("signId"), user, 1);
            if (num(sign, "state") != 4) {
                throw new Fail(0, "该合同当前不能重新编辑");
            }
            sign.add("partyA", party);
            sign.addProperty("contractId", num(contract, "id"));
            sign.addProperty("state", 1);
            sign.addProperty("refuseReason", "");
            return "";
        }
        if (signState != 1) {
            throw new Fail(0, "签约状态错误");
        }
        JsonObject quote = server.find("enquiryQuotes", "id", request.param("quotedPriceId"));
        JsonObject enquiry = quote == null ? null : server.find("enquiries", "id", str(quote, "enquiryId"));
        if (enquiry == null || !sameCompany(enquiry, user)) {
            throw new Fail(0, "报价单不存在");
        }
        if (server.find("signs", "quotedPriceId", str(quote, "id")) != null) {
            throw new Fail(0, "该报价已发起签约");
        }
        JsonObject supplier = server.findUser("userID", str(quote, "userID"));
        if (supplier == null) {
            JsonObject company = server.find("companies", "id", str(quote, "companyId"));
            supplier = server.findUser("userID", str(company, "adminUserID"));
        }
        if (supplier == null) {
            throw new Fail(0, "该供应商暂不支持线上签约");
        }
        server.state.getAsJsonArray("signs").add(obj("id", server.nextId("signs", "id"), "enquiryId", num(enquiry, "id"), "quotedPriceId", num(quote, "id"),
                "purchaserUserID", str(user, "userID"), "supplierUserID", str(supplier, "userID"), "state", 1, "contractId", num(contract, "id"),
                "refuseReason", "", "partyA", party));
        return "";
    }

    /** The sign the user takes part in: as its purchaser (side 1), its supplier (side 2) or either (side 0). */
    static JsonObject sign(ChainServer server, String id, JsonObject user, int side) {
        JsonObject sign = server.find("signs", "id", id);
        String me = str(user, "userID");
        boolean purchaser = sign != null && str(sign, "purchaserUserID").equals(me);
        boolean supplier = sign != null && str(sign, "supplierUserID").equals(me);
        if (!(side == 1 ? purchaser : side == 2 ? supplier : purchaser || supplier)) {
            throw new Fail(0, "合同不存在");
        }
        return sign;
    }

    static JsonObject signed(ChainServer server, String id, JsonObject user, int side) {
        JsonObject sign = sign(server, id, user, side);
        if (num(sign, "state") != 3) {
            throw new Fail(0, "合同尚未签署");
        }
        return sign;
    }

    /** A dispatch note not received yet, of a sign the user takes part in on the given side. */
    static JsonObject pendingNote(ChainServer server, Request request, int side) {
        JsonObject user = server.requireUser(request);
        JsonObject note = server.find("dispatchNotes", "id", request.param("id"));
        if (note == null) {
            throw new Fail(0, "发货单不存在");
        }
        signed(server, str(note, "signId"), user, side);
        if (num(note, "state") == 1) {
            throw new Fail(0, "发货单已接收");
        }
        return note;
    }

    /** The URL of a file uploaded here under the id. */
    static String uploaded(ChainServer server, String fileId) {
        String path = server.uploadPath(fileId);
        if (path == null) {
            throw new Fail(0, "文件不存在，请重新上传");
        }
        return path;
    }

    // ---- places, categories, permissions ----

    /** The provinces of the app's address asset. */
    static synchronized JsonArray provinces() {
        if (provinces == null) {
            try {
                provinces = JsonParser.parseString(new String(Files.readAllBytes(ADDRESS.toPath()), StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("data");
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + ADDRESS, e);
            }
        }
        return provinces;
    }

    /** "Province City County" of a county or city code; "" for an unknown one. */
    static String placeName(String code) {
        for (JsonElement p : provinces()) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("Citys")) {
                String cityName = str(p.getAsJsonObject(), "Name") + " " + str(c.getAsJsonObject(), "Name");
                if (str(c.getAsJsonObject(), "Code").equals(code)) {
                    return cityName;
                }
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("Areas")) {
                    if (str(a.getAsJsonObject(), "Code").equals(code)) {
                        return cityName + " " + str(a.getAsJsonObject(), "Name");
                    }
                }
            }
        }
        return "";
    }

    /** Whether the place (a county or city code) is the city, or lies in it. */
    static boolean inPlace(String place, String city) {
        return place.equals(city) || (city.endsWith("00") && place.length() == 6 && place.startsWith(city.substring(0, 4)));
    }

    /** SaleAreaListB's list: provinces with their cities, from the same asset. */
    /** {province, city}: the names of a city of the province asset, or null. */
    static JsonObject findCity(String cityId) {
        for (JsonElement province : areaList()) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("Citys")) {
                if (str(city.getAsJsonObject(), "id").equals(cityId)) {
                    return obj("province", str(province.getAsJsonObject(), "Name"), "city", str(city.getAsJsonObject(), "Name"));
                }
            }
        }
        return null;
    }

    static JsonArray areaList() {
        JsonArray out = new JsonArray();
        for (JsonElement element : provinces()) {
            JsonObject p = element.getAsJsonObject();
            JsonArray cities = new JsonArray();
            p.getAsJsonArray("Citys").forEach(c -> cities.add(obj("id", str(c.getAsJsonObject(), "Code"),
                    "Name", str(c.getAsJsonObject(), "Name"), "Code", str(c.getAsJsonObject(), "Code"))));
            out.add(obj("provinceID", str(p, "Code"), "Name", str(p, "Name"), "Code", str(p, "Code"), "Citys", cities));
        }
        return out;
    }

    /** GoodsCategoryReps' tree: each category with its children, in their order. */
    static JsonArray categories(ChainServer server, int parentId) {
        return map(server.subCategories(parentId), c -> obj("id", str(c, "id"), "name", str(c, "name"), "sort", num(c, "sort"),
                "children", categories(server, num(c, "id"))));
    }

    /** The publish, quote and sign permission: a member of an authenticated company. */
    static boolean permitted(ChainServer server, JsonObject user) {
        JsonObject company = server.find("companies", "id", str(user, "companyId"));
        return company != null && num(company, "companyAuth") == 2;
    }

    // ---- helpers ----

    static JsonObject paged(List<JsonObject> items, Request request, java.util.function.Function<JsonObject, JsonElement> shape) {
        return obj("pageNum", Math.max(1, request.intParam("pageNum", 1)), "pageSize", request.intParam("pageSize", 20),
                "total", items.size(), "list", map(page(items, request), shape));
    }


    static JsonArray parseArray(String json) {
        if (json == null || json.trim().isEmpty() || json.trim().equals("null")) {
            return new JsonArray();
        }
        JsonElement parsed = JsonParser.parseString(json);
        return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
    }

    static long millis(String time) {
        try {
            return time == null ? 0 : new SimpleDateFormat(TIME, Locale.ROOT).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
