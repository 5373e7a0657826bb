/*
 * Registers handlers on the server's route map that read and change the shared in-memory JSON
 * state. Each purchase request is split into a summary row in "purchases" and a detail row in
 * "purchaseOrders" with the same id, and detail() joins the two. The close and void routes change
 * state through setState, so the summary's open flag stays true only while the state is 1.
 * Handlers that act for a user look up the session user or company first and throw
 * ChainServer.Fail with a message on refused input. They return a JSON object, an id string or
 * null. Quotations, products, capacities, enquiries, warehouse rows and weigh bills are plain rows
 * added to lists and found again by id or companyId. Price tables are built as HTML, stored in the
 * server's upload map and returned as paths.
 */
package server;

import static server.ChainServer.flag;
import static server.ChainServer.map;
import static server.ChainServer.num;
import static server.ChainServer.obj;
import static server.ChainServer.page;
import static server.ChainServer.sort;
import static server.ChainServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * The server stand-in's routes for purchase requests, quotations on them, suppliers with their products and capacity,
 * the stock list, and the signed deals with their weigh bills. Purchase requests are the shared "purchases" list
 * (what the information tab shows) with their details in "purchaseOrders"; the rest lives in seed-purchase.json.
 * Order states: 1 taking quotations, 2 past the deadline, 3 expired, 4 void, 5 closed.
 */
final class PurchaseApi {

    private PurchaseApi() {
    }

    static void route(ChainServer server) {
        Map<String, ChainServer.Handler> routes = server.routes;
        // ---- categories, specs, units, areas -------------------------------------------------------------------------
        routes.put("/sale/category/list", request -> obj("list", map(children(server, 0), first -> obj(
                "firstCategoryId", num(first, "id"), "firstCategoryName", str(first, "name"),
                "secondList", map(children(server, num(first, "id")), second -> obj(
                        "secondCategoryId", num(second, "id"), "secondCategoryName", str(second, "name"),
                        "isAluminum", num(second, "isAluminum"),
                        "thirdList", map(children(server, num(second, "id")), third -> obj(
                                "thirdCategoryId", num(third, "id"), "thirdCategoryName", str(third, "name")))))))));
        routes.put("/sale/product/getSpecs", request -> {
            JsonObject specs = specs(server, request.param("categoryId"));
            return obj("unit", str(specs, "unit"), "models", specs.get("models"),
                    "specs", fields(specs, "specs", null), "targets", fields(specs, "targets", null));
        });
        routes.put("/sale/spareparts/list", request -> obj("list", map(server.all("saleUnits"), u -> u)));
        routes.put("/sale/category/findUnitById", request -> obj("unit", str(specs(server, request.param("id")), "unit")));

        // ---- purchase requests ---------------------------------------------------------------------------------------
        routes.put("/sale/purchaseOrder/add", request -> addPurchaseOrder(server, request));
        routes.put("/sale/purchaseOrder/list", request -> {
            JsonObject company = requireCompany(server, request);
            int state = request.intParam("state", 0);
            List<JsonObject> orders = sort(server.filter("purchases", p -> num(p, "companyId") == num(company, "id")
                            && (state == 0 || num(detail(server, p), "state") == state)),
                    Comparator.comparing((JsonObject p) -> str(p, "publicTime")).reversed());
            return obj("pageNum", request.intParam("pageNum", 1), "list", map(page(orders, request), p -> {
                JsonObject d = detail(server, p);
                return obj("purchaseId", num(p, "id"), "categoryName", str(p, "productName"), "createTime", str(p, "publicTime"),
                        "amount", new BigDecimal(str(d, "amount")), "unit", str(p, "unit"), "addressInfo", addressText(d),
                        "stopTime", str(d, "stopTime"), "state", num(d, "state"));
            }));
        });
        routes.put("/sale/purchaseOrder/procurementDetail", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject order = requireOrder(server, request.param("purchaseId"));
            boolean owner = owns(user, order);
            List<JsonObject> quotations = quotations(server, order);
            String id = str(order, "id");
            JsonObject out = obj("purchaseOrder", orderBean(server, user, order),
                    "quotationList", map(owner ? quotations : new ArrayList<>(), q -> obj("quotationId", num(q, "id"),
                            "companyName", companyName(server, q), "price", new BigDecimal(str(q, "price")),
                            "unit", str(order, "unit"), "area", cityName(server, str(q, "areaId")), "supplyDay", str(q, "supplyDay"))),
                    "waitQuotationList", map(quotations, q -> obj("companyName", companyName(server, q),
                            "area", cityName(server, str(q, "areaId")))),
                    "shareUrl", htmlPage(server, "price-table-" + id, "Price table: " + str(order, "productName"), priceRows(server, order, quotations)),
                    "offerHref", owner ? htmlPage(server, "quotations-" + id, "Quotations: " + str(order, "productName"),
                            priceRows(server, order, quotations)) : "");
            return out;
        });
        routes.put("/sale/purchaseOrder/close", request -> {
            JsonObject order = requireOwnOrder(server, request);
            int state = num(detail(server, order), "state");
            if (state != 1 && state != 2) {
                throw new ChainServer.Fail(0, "This purchase order can no longer be closed");
            }
            setState(server, order, 5);
            return null;
        });
        routes.put("/sale/purchaseOrder/toVoid", request -> {
            JsonObject order = requireOwnOrder(server, request);
            String reason = request.param("invalidDescription");
            if (reason == null || reason.trim().isEmpty()) {
                throw new ChainServer.Fail(0, "Please give a reason");
            }
            if (num(detail(server, order), "state") != 1) {
                throw new ChainServer.Fail(0, "Only a purchase order taking quotations can be made void");
            }
            setState(server, order, 4);
            detail(server, order).addProperty("invalidDescription", reason.trim());
            return null;
        });
        routes.put("/sale/purchaseOrder/supplierDetail", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject bean = orderBean(server, user, requireOrder(server, request.param("purchaseId")));
            bean.addProperty("comId", num(requireOrder(server, request.param("purchaseId")), "companyId"));
            return obj("purchaseOrder", bean);
        });
        routes.put("/sale/purchaseOrder/getPurchaseOrders", request -> {
            JsonObject company = requireCompany(server, request);
            List<JsonObject> open = sort(server.filter("purchases", p -> num(p, "companyId") == num(company, "id")
                    && num(detail(server, p), "state") == 1), Comparator.comparing((JsonObject p) -> str(p, "publicTime")).reversed());
            return obj("pageNum", request.intParam("pageNum", 1), "list", map(page(open, request), p -> obj(
                    "purchaseOrderId", str(p, "id"), "productName", str(p, "productName"),
                    "purchaseVolume", str(detail(server, p), "amount") + " " + str(p, "unit"), "publicTime", str(p, "publicTime"))));
        });

        // ---- quotations ------------------------------------------------------------------------------------------------
        routes.put("/sale/quotation/add", request -> addQuotation(server, request));
        routes.put("/sale/quotation/detail", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject quotation = server.find("purchaseQuotations", "id", request.param("quotationId"));
            JsonObject order = quotation == null ? null : server.find("purchases", "id", str(quotation, "purchaseId"));
            boolean mine = quotation != null && num(quotation, "companyId") == num(user, "companyId");
            if (order == null || !(mine || owns(user, order))) {
                throw new ChainServer.Fail(0, "This quotation does not exist");
            }
            JsonObject d = detail(server, order);
            JsonObject specs = specs(server, str(d, "categoryId"));
            return obj("id", num(quotation, "id"), "type", mine ? 1 : 2, "state", quotationState(server, quotation),
                    "productType", num(d, "productType"), "companyName", companyName(server, quotation),
                    "model", modelName(specs, num(d, "modelId")), "spec", fields(specs, "specs", quotation.getAsJsonArray("spec")),
                    "targets", fields(specs, "targets", quotation.getAsJsonArray("targets")), "price", str(quotation, "price"),
                    "taxRate", str(quotation, "taxRate"), "supplyNumber", str(quotation, "supplyNumber"), "supplyDay", str(quotation, "supplyDay"),
                    "unit", str(order, "unit"), "linkMan", str(quotation, "linkMan"), "tel", str(quotation, "tel"),
                    "area", cityName(server, str(quotation, "areaId")), "remarks", str(quotation, "remarks"), "pdfHref", str(quotation, "pdfHref"));
        });
        routes.put("/sale/quotation/alternativeList", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject order = requireOrder(server, request.param("purchaseId"));
            if (!owns(user, order)) {
                throw new ChainServer.Fail(0, "This purchase order does not exist");
            }
            List<JsonObject> alternatives = new ArrayList<>();
            quotations(server, order).forEach(q -> {
                if (flag(q, "alternative")) {
                    alternatives.add(q);
                }
            });
            return obj("pageNum", request.intParam("pageNum", 1), "list", map(page(alternatives, request), q -> obj(
                    "quotationId", num(q, "id"), "companyName", companyName(server, q), "price", str(q, "price"),
                    "unit", str(order, "unit"), "area", cityName(server, str(q, "areaId")),
                    "expectTime", str(q, "supplyDay") + " days")));
        });
        routes.put("/sale/quotation/addAlternative", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject quotation = server.find("purchaseQuotations", "id", request.param("quotationId"));
            JsonObject order = quotation == null ? null : server.find("purchases", "id", str(quotation, "purchaseId"));
            if (order == null || !owns(user, order)) {
                throw new ChainServer.Fail(0, "This quotation does not exist");
            }
            if (num(detail(server, order), "state") != 2) {
                throw new ChainServer.Fail(0, "Alternatives can be chosen once quotation has closed");
            }
            if (flag(quotation, "alternative")) {
                throw new ChainServer.Fail(0, "This quotation is already in the candidate list");
            }
            quotation.addProperty("alternative", true);
            return null;
        });

        // ---- suppliers, their products and capacity ----------------------------------------------------------------
        routes.put("/sale/supplierList", request -> {
            String name = request.param("supplierName");
            int label = request.intParam("supplierLabel", 4);
            int stock = request.intParam("stock", 3);
            String city = request.param("cityID");
            int category = request.intParam("productID", 0);
            List<JsonObject> suppliers = sort(server.filter("supplierProfiles", s -> {
                        JsonObject company = server.find("companies", "id", str(s, "companyId"));
                        boolean hasStock = !products(server, s, 1).isEmpty();
                        return (name == null || name.isEmpty() || str(company, "name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))
                                && (label == 4 || label == 1 && "Manufacturer".equals(str(s, "nature"))
                                || label == 2 && "Trader".equals(str(s, "nature")) || label == 3 && num(s, "member") == 1)
                                && (stock == 3 || stock == 1 && hasStock || stock == 2 && !hasStock)
                                && (city == null || city.isEmpty() || city.equals(str(s, "cityId")))
                                && (category <= 0 || supplies(server, s, category));
                    }),
                    Comparator.comparingInt((JsonObject s) -> num(s, "member")).reversed().thenComparingInt(s -> num(s, "companyId")));
            return obj("pageNum", request.intParam("pageNum", 1), "pageSize", request.intParam("pageSize", 20),
                    "list", map(page(suppliers, request), s -> obj("supplierID", num(s, "companyId"),
                            "supplierName", str(server.find("companies", "id", str(s, "companyId")), "name"),
                            "supplierImg", "/static/img/company-" + str(s, "companyId") + ".png", "supplierJoinWay", num(s, "joinWay"),
                            "selfSupport", num(s, "selfSupport"), "supplierStock", products(server, s, 1).isEmpty() ? 2 : 1,
                            "member", num(s, "member"), "supplierNature", str(s, "nature"), "mainProduct", str(s, "mainProduct"),
                            "supplierAddr", cityName(server, str(s, "cityId")))));
        });
        routes.put("/sale/product/companyDetails", request -> {
            JsonObject profile = server.find("supplierProfiles", "companyId", request.param("orgId"));
            JsonObject company = server.find("companies", "id", request.param("orgId"));
            if (profile == null || company == null) {
                throw new ChainServer.Fail(0, "This supplier does not exist");
            }
            return obj("companyId", num(company, "id"), "companyName", str(company, "name"),
                    "companyAddress", cityName(server, str(profile, "cityId")) + " " + str(profile, "address"),
                    "address", str(profile, "address"), "businessProducts", str(profile, "mainProduct"),
                    "businessScope", str(profile, "mainProduct"), "dealNum", str(profile, "dealNum"), "authInfo", str(profile, "authInfo"),
                    "imageUrl", "/static/img/company-" + str(company, "id") + ".png", "state", num(company, "companyAuth"));
        });
        routes.put("/sale/product/productCapacityList", request -> {
            JsonObject profile = server.find("supplierProfiles", "companyId", request.param("orgId"));
            int type = request.intParam("type", 1);
            if (request.intParam("pageSize", 0) <= 0) {
                // the first page is asked for with page size 0: the default size, given back in the answer
                request.params.put("pageSize", "10");
            }
            List<JsonObject> items = profile == null ? new ArrayList<>() : products(server, profile, type);
            return obj("orgId", request.intParam("orgId", 0), "type", type, "pageNum", request.intParam("pageNum", 1),
                    "pageSize", request.intParam("pageSize", 20), "list", map(page(items, request), item -> type == 1
                            ? listedProduct(server, item) : listedCapacity(server, item)));
        });
        routes.put("/sale/product/details", request -> productDetail(server, request, server.find("saleProducts", "id", request.param("id"))));
        routes.put("/sale/helpbuy/helpBuyDetail", request ->
                productDetail(server, request, server.find("saleProducts", "id", request.param("helpBuyId"))));
        routes.put("/sale/capacity/details", request -> {
            JsonObject user = server.sessionUser(request.headers.get("token"));
            JsonObject capacity = server.find("saleCapacities", "id", request.param("id"));
            if (capacity == null || !flag(capacity, "listed") && !ownsItem(user, capacity)) {
                throw new ChainServer.Fail(0, "This capacity has been taken down");
            }
            JsonObject specs = specs(server, str(capacity, "categoryId"));
            JsonObject profile = server.find("supplierProfiles", "companyId", str(capacity, "companyId"));
            return obj("id", num(capacity, "id"), "categoryId", num(capacity, "categoryId"), "banners", banners(capacity),
                    "productName", categoryName(server, str(capacity, "categoryId")), "sendAddress", num(capacity, "sendAddress"),
                    "sendAddressName", cityName(server, str(capacity, "sendAddress")),
                    "monthlyYield", new BigDecimal(str(capacity, "monthlyYield")), "deviceProduction", decimal(str(capacity, "deviceProduction")),
                    "startingQuantity", decimal(str(capacity, "startingQuantity")), "publicTime", str(capacity, "publicTime"),
                    "model", obj("id", num(capacity, "modelId"), "name", modelName(specs, num(capacity, "modelId"))),
                    "productExplain", str(capacity, "productExplain"), "companyName", companyName(server, capacity),
                    "companyAddress", cityName(server, str(profile, "cityId")) + " " + str(profile, "address"),
                    "isAuth", ownsItem(user, capacity) ? 1 : 0, "linkMan", str(capacity, "linkMan"), "tel", str(capacity, "tel"),
                    "unit", str(specs, "unit"), "hxUid", adminHx(server, num(capacity, "companyId")));
        });
        routes.put("/sale/product/underCarriage", request -> takeDown(server, request, "saleProducts"));
        routes.put("/sale/capacity/underCarriage", request -> takeDown(server, request, "saleCapacities"));
        routes.put("/sale/warehouse/add", request -> {
            JsonObject user = server.requireUser(request);
            int type = request.intParam("type", 1);
            JsonArray ids = JsonParser.parseString(request.param("productId") == null ? "[]" : request.param("productId")).getAsJsonArray();
            if (ids.isEmpty()) {
                throw new ChainServer.Fail(0, "Please choose a product");
            }
            for (JsonElement id : ids) {
                JsonObject item = server.find(type == 2 ? "saleCapacities" : "saleProducts", "id", id.getAsString());
                if (item == null || !flag(item, "listed")) {
                    throw new ChainServer.Fail(0, "This product has been taken down");
                }
                boolean added = !server.filter("saleWarehouse", w -> str(w, "userID").equals(str(user, "userID"))
                        && num(w, "type") == type && str(w, "productId").equals(id.getAsString())).isEmpty();
                if (!added) {
                    server.state.getAsJsonArray("saleWarehouse").add(obj("userID", str(user, "userID"), "type", type,
                            "productId", id.getAsInt(), "addTime", now("yyyy-MM-dd HH:mm")));
                }
            }
            return null;
        });
        routes.put("/sale/product/initiateInquiry", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject product = server.find("saleProducts", "id", request.param("productId"));
            JsonObject order = server.find("purchases", "id", request.param("purchaseOrderId"));
            if (product == null || !flag(product, "listed")) {
                throw new ChainServer.Fail(0, "This product has been taken down");
            }
            if (order == null || !owns(user, order) || num(detail(server, order), "state") != 1) {
                throw new ChainServer.Fail(0, "Please choose one of your purchase orders taking quotations");
            }
            if (!server.filter("purchaseInquiries", i -> num(i, "productId") == num(product, "id")
                    && num(i, "purchaseId") == num(order, "id")).isEmpty()) {
                throw new ChainServer.Fail(0, "You have already sent this enquiry");
            }
            server.state.getAsJsonArray("purchaseInquiries").add(obj("productId", num(product, "id"), "purchaseId", num(order, "id"),
                    "userID", str(user, "userID"), "time", now("yyyy-MM-dd HH:mm")));
            return null;
        });
        routes.put("/sale/product/save", request -> saveProduct(server, request));
        routes.put("/sale/capacity/save", request -> saveCapacity(server, request));

        // ---- deals: my purchases and supplies, weigh bills, cooperation --------------------------------------------------
        routes.put("/sale/purchaseAndSale/myPurchase", request -> {
            JsonObject company = requireCompany(server, request);
            return deals(server, request, "buyerCompanyId", num(company, "id"), d -> obj("id", str(d, "id"),
                    "purchaseOrderId", str(d, "purchaseId"), "supplier", str(server.find("companies", "id", str(d, "supplierCompanyId")), "name"),
                    "hxUid", adminHx(server, num(d, "supplierCompanyId")), "contractId", num(d, "contractId"),
                    "poundList", server.filter("poundLists", p -> num(p, "dealId") == num(d, "id")).size()));
        });
        routes.put("/sale/supply/list", request -> {
            JsonObject company = requireCompany(server, request);
            return deals(server, request, "supplierCompanyId", num(company, "id"), d -> obj("id", num(d, "id"),
                    "purchaseOrderId", num(d, "purchaseId"), "purchaser", str(server.find("companies", "id", str(d, "buyerCompanyId")), "name"),
                    "hxUid", adminHx(server, num(d, "buyerCompanyId")), "contractId", num(d, "contractId"),
                    "signingId", num(d, "signingId")));
        });
        routes.put("/sale/purchaseAndSale/poundListDetails", request -> poundList(server, request, "buyerCompanyId"));
        routes.put("/sale/supply/poundListDetails", request -> poundList(server, request, "supplierCompanyId"));
        routes.put("/sale/purchaseAndSale/uploadPoundList", request -> uploadPound(server, request, "buyerCompanyId", 2));
        routes.put("/sale/supply/uploadPoundList", request -> uploadPound(server, request, "supplierCompanyId", 1));
        routes.put("/sale/helpbuy/list", request -> {
            JsonObject company = requireCompany(server, request);
            List<JsonObject> deals = sort(server.filter("purchaseDeals", d -> num(d, "buyerCompanyId") == num(company, "id")
                            || num(d, "supplierCompanyId") == num(company, "id")),
                    Comparator.comparing((JsonObject d) -> str(d, "publicTime")).reversed());
            return obj("pageNum", request.intParam("pageNum", 1), "list", map(page(deals, request), d -> obj("id", num(d, "id"),
                    "productName", str(d, "productName"), "purchaseVolume", str(d, "purchaseVolume"), "state", num(d, "state"))));
        });
    }

    // ---- purchase requests ------------------------------------------------------------------------------------------

    private static Object addPurchaseOrder(ChainServer server, ChainServer.Request request) {
        JsonObject company = requireCompany(server, request);
        JsonObject user = server.requireUser(request);
        JsonObject category = server.find("saleCategories", "id", request.param("categoryId"));
        if (category == null) {
            throw new ChainServer.Fail(0, "Please choose a product category");
        }
        JsonObject specs = specs(server, str(category, "id"));
        BigDecimal amount = decimal(request.param("amount"));
        if (amount == null || amount.signum() <= 0) {
            throw new ChainServer.Fail(0, "Please enter the quantity");
        }
        if (blank(request.param("linkMan")) || blank(request.param("tel"))) {
            throw new ChainServer.Fail(0, "Please enter the contact and phone");
        }
        int productType = request.intParam("productType", 1);
        String stopTime = request.param("stopTime");
        if (productType != 4 && (blank(stopTime) || !stopTime.matches("\\d{4}-\\d{2}-\\d{2}-\\d{2}"))) {
            throw new ChainServer.Fail(0, "Please choose the quotation deadline");
        }
        String unit = str(specs, "unit");
        JsonObject sparePart = server.find("saleUnits", "id", request.param("sparePartsId"));
        if (sparePart != null) {
            unit = str(sparePart, "unit");
        }
        int modelId = request.intParam("modelId", 0);
        String model = modelName(specs, modelId);
        int id = server.nextId("purchases", "id");
        JsonObject address = server.state.has("addresses") ? server.find("addresses", "addressId", request.param("addressId")) : null;
        JsonObject detail = obj("id", id, "state", 1, "categoryId", num(category, "id"), "productType", productType, "modelId", modelId,
                "spec", values(request.param("specJson")), "targets", values(request.param("targets")), "amount", amount.toPlainString(),
                "stopTime", blank(stopTime) ? "" : stopTime.substring(0, 10) + " " + stopTime.substring(11) + ":00:00",
                "expectedTime", blank(request.param("expectedTime")) ? "" : request.param("expectedTime") + " 00:00:00",
                "linkMan", request.param("linkMan"), "tel", request.param("tel"), "userID", str(user, "userID"),
                "addressId", request.intParam("addressId", 0), "remarks", request.param("remarks") == null ? "" : request.param("remarks"),
                "sparePartsId", sparePart == null ? 0 : num(sparePart, "id"), "productId", request.intParam("productId", 0));
        if (address != null) {
            detail.add("addressInfo", obj("areaId", str(address, "areaId"), "receiveName", str(address, "receiveName"),
                    "areaName", str(address, "areaName"), "detailAddress", str(address, "detailAddress")));
        }
        server.state.getAsJsonArray("purchaseOrders").add(detail);
        server.state.getAsJsonArray("purchases").add(obj("id", id,
                "productName", str(category, "name") + (model.isEmpty() ? "" : " " + model) + ", " + amount.toPlainString() + " " + unit,
                "price", "", "unit", unit, "companyId", num(company, "id"), "publicTime", now("yyyy-MM-dd"), "open", true));
        return String.valueOf(id);
    }

    /** PorcurementDetailsB.PurchaseOrderBean of a purchase request, as the given user sees it. */
    private static JsonObject orderBean(ChainServer server, JsonObject user, JsonObject order) {
        JsonObject d = detail(server, order);
        JsonObject specs = specs(server, str(d, "categoryId"));
        JsonObject own = null;
        for (JsonObject q : quotations(server, order)) {
            if (num(q, "companyId") == num(user, "companyId")) {
                own = q;
            }
        }
        JsonObject owner = server.find("users", "userID", str(d, "userID"));
        JsonObject bean = obj("purchaseId", num(order, "id"), "categoryId", num(d, "categoryId"), "productType", num(d, "productType"),
                "productName", str(order, "productName"), "modelId", num(d, "modelId"), "modelName", modelName(specs, num(d, "modelId")),
                "specList", fields(specs, "specs", d.getAsJsonArray("spec")), "targetsList", fields(specs, "targets", d.getAsJsonArray("targets")),
                "amount", new BigDecimal(str(d, "amount")), "unit", str(order, "unit"), "expectedTime", str(d, "expectedTime"),
                "stopTime", str(d, "stopTime"), "linkMan", str(d, "linkMan"), "tel", str(d, "tel"),
                "hxUid", owner == null ? adminHx(server, num(order, "companyId")) : str(owner, "hxUID"), "remarks", str(d, "remarks"),
                "addressId", num(d, "addressId"), "state", num(d, "state"), "invalidDescription", str(d, "invalidDescription"),
                "isOwner", owns(user, order), "isquoted", own != null, "quotationId", own == null ? 0 : num(own, "id"));
        if (d.has("addressInfo")) {
            bean.add("addressInfo", d.get("addressInfo"));
        }
        return bean;
    }

    private static void setState(ChainServer server, JsonObject order, int state) {
        detail(server, order).addProperty("state", state);
        order.addProperty("open", state == 1);
    }

    private static JsonObject requireOrder(ChainServer server, String id) {
        JsonObject order = server.find("purchases", "id", id);
        if (order == null || detail(server, order) == null) {
            throw new ChainServer.Fail(0, "This purchase order does not exist");
        }
        return order;
    }

    private static JsonObject requireOwnOrder(ChainServer server, ChainServer.Request request) {
        JsonObject user = server.requireUser(request);
        JsonObject order = requireOrder(server, request.param("purchaseId"));
        if (!owns(user, order)) {
            throw new ChainServer.Fail(0, "This purchase order does not exist");
        }
        return order;
    }

    private static JsonObject detail(ChainServer server, JsonObject order) {
        return server.find("purchaseOrders", "id", str(order, "id"));
    }

    private static boolean owns(JsonObject user, JsonObject order) {
        return num(user, "companyId") != 0 && num(user, "companyId") == num(order, "companyId");
    }

    private static List<JsonObject> quotations(ChainServer server, JsonObject order) {
        return sort(server.filter("purchaseQuotations", q -> num(q, "purchaseId") == num(order, "id")),
                Comparator.comparing((JsonObject q) -> str(q, "createTime")));
    }

    private static String addressText(JsonObject detail) {
        JsonObject address = detail.has("addressInfo") ? detail.getAsJsonObject("addressInfo") : null;
        return address == null ? "" : str(address, "areaName") + " " + str(address, "detailAddress");
    }

    /** The rows of a price table: each quotation's company, price, quantity and days, cheapest first. */
    private static List<String> priceRows(ChainServer server, JsonObject order, List<JsonObject> quotations) {
        List<JsonObject> sorted = sort(new ArrayList<>(quotations), Comparator.comparing((JsonObject q) -> new BigDecimal(str(q, "price"))));
        List<String> rows = new ArrayList<>();
        for (JsonObject q : sorted) {
            rows.add(companyName(server, q) + "|" + str(q, "price") + " / " + str(order, "unit") + "|" + str(q, "supplyNumber") + "|"
                    + str(q, "supplyDay") + " days");
        }
        return rows;
    }

    /** An HTML page of the rows, kept with the uploads so the server serves it; its path. */
    private static String htmlPage(ChainServer server, String name, String title, List<String> rows) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(escape(title))
                .append("</title></head><body><h1>").append(escape(title)).append("</h1><table><tr><th>Supplier</th><th>Price</th>")
                .append("<th>Quantity</th><th>Supply</th></tr>");
        for (String row : rows) {
            html.append("<tr>");
            for (String cell : row.split("\\|")) {
                html.append("<td>").append(escape(cell)).append("</td>");
            }
            html.append("</tr>");
        }
        String path = "/static/upload/" + name + ".html";
        server.uploads.put(path, html.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        return path;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }

    // ---- quotations ---------------------------------------------------------------------------------------------------

    private static Object addQuotation(ChainServer server, ChainServer.Request request) {
        JsonObject company = requireCompany(server, request);
        JsonObject user = server.requireUser(request);
        JsonObject order = requireOrder(server, request.param("id"));
        if (owns(user, order)) {
            throw new ChainServer.Fail(0, "You cannot quote on your own purchase order");
        }
        if (num(detail(server, order), "state") != 1) {
            throw new ChainServer.Fail(0, "This purchase order is no longer taking quotations");
        }
        if (quotations(server, order).stream().anyMatch(q -> num(q, "companyId") == num(company, "id"))) {
            throw new ChainServer.Fail(0, "Your company has already quoted on this purchase order");
        }
        BigDecimal price = decimal(request.param("price"));
        BigDecimal taxRate = decimal(request.param("taxRate"));
        if (price == null || price.signum() <= 0) {
            throw new ChainServer.Fail(0, "Please enter a valid price");
        }
        if (taxRate == null || taxRate.signum() < 0 || taxRate.compareTo(BigDecimal.valueOf(100)) > 0) {
            throw new ChainServer.Fail(0, "The tax rate must be between 0 and 100");
        }
        if (findCity(server, request.param("areaId")) == null) {
            throw new ChainServer.Fail(0, "Please choose the region");
        }
        int id = server.nextId("purchaseQuotations", "id");
        server.state.getAsJsonArray("purchaseQuotations").add(obj("id", id, "purchaseId", num(order, "id"), "companyId", num(company, "id"),
                "userID", str(user, "userID"), "type", request.intParam("type", 1), "spec", values(request.param("spec")),
                "targets", values(request.param("targets")), "price", price.toPlainString(), "taxRate", taxRate.toPlainString(),
                "supplyNumber", request.param("supplyNumber"), "supplyDay", request.param("supplyDay"), "linkMan", request.param("linkMan"),
                "tel", request.param("tel"), "areaId", request.param("areaId"),
                "remarks", request.param("remarks") == null ? "" : request.param("remarks"), "alternative", false,
                "createTime", now("yyyy-MM-dd HH:mm:ss")));
        return String.valueOf(id);
    }

    /** A quotation's state: one set on it (a contract's), 5 once a candidate, else its purchase order's. */
    private static int quotationState(ChainServer server, JsonObject quotation) {
        if (quotation.has("state")) {
            return num(quotation, "state");
        }
        return flag(quotation, "alternative") ? 5 : num(detail(server, server.find("purchases", "id", str(quotation, "purchaseId"))), "state");
    }

    // ---- products and capacity -----------------------------------------------------------------------------------------

    /** A supplier's listed products (type 1) or capacity (type 2), newest first. */
    private static List<JsonObject> products(ChainServer server, JsonObject profile, int type) {
        return sort(server.filter(type == 2 ? "saleCapacities" : "saleProducts", p -> num(p, "companyId") == num(profile, "companyId")
                && flag(p, "listed")), Comparator.comparing((JsonObject p) -> str(p, "publicTime")).reversed());
    }

    /** Whether the supplier lists a product or capacity in the category or below it. */
    private static boolean supplies(ChainServer server, JsonObject profile, int categoryId) {
        List<JsonObject> items = products(server, profile, 1);
        items.addAll(products(server, profile, 2));
        for (JsonObject item : items) {
            for (JsonObject c = server.find("saleCategories", "id", str(item, "categoryId")); c != null;
                 c = server.find("saleCategories", "id", str(c, "parentId"))) {
                if (num(c, "id") == categoryId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject listedProduct(ChainServer server, JsonObject product) {
        JsonObject specs = specs(server, str(product, "categoryId"));
        JsonArray payments = new JsonArray();
        product.getAsJsonArray("paymentType").forEach(p -> payments.add(paymentName(p.getAsInt())));
        JsonArray shown = new JsonArray();
        fields(specs, "specs", product.getAsJsonArray("spec")).forEach(shown::add);
        fields(specs, "targets", product.getAsJsonArray("targets")).forEach(shown::add);
        return obj("id", num(product, "id"), "banner", bannerUrl(first(product.getAsJsonArray("banners"))), "publicTime", str(product, "publicTime"),
                "unit", unit(server, product), "price", str(product, "price"), "productName", productName(server, product),
                "priceType", num(product, "priceType"), "priceDescribe", num(product, "priceType") == 3 ? "Negotiable" : "",
                "paymentType", payments, "specs", shown, "tel", str(product, "tel"), "linkMan", str(product, "linkMan"), "stock", str(product, "stock"));
    }

    private static JsonObject listedCapacity(ChainServer server, JsonObject capacity) {
        return obj("id", num(capacity, "id"), "banner", bannerUrl(first(capacity.getAsJsonArray("banners"))),
                "publicTime", str(capacity, "publicTime"), "unit", str(specs(server, str(capacity, "categoryId")), "unit"),
                "productName", categoryName(server, str(capacity, "categoryId")), "tel", str(capacity, "tel"), "linkMan", str(capacity, "linkMan"),
                "monthlyYield", Double.parseDouble(str(capacity, "monthlyYield")),
                "startingQuantity", str(capacity, "startingQuantity").isEmpty() ? 0 : Double.parseDouble(str(capacity, "startingQuantity")));
    }

    private static JsonObject productDetail(ChainServer server, ChainServer.Request request, JsonObject product) {
        JsonObject user = server.sessionUser(request.headers.get("token"));
        if (product == null || !flag(product, "listed") && !ownsItem(user, product)) {
            throw new ChainServer.Fail(0, "This product has been taken down");
        }
        JsonObject specs = specs(server, str(product, "categoryId"));
        JsonObject profile = server.find("supplierProfiles", "companyId", str(product, "companyId"));
        JsonArray payments = new JsonArray();
        product.getAsJsonArray("paymentType").forEach(p -> payments.add(obj("id", p.getAsInt(), "name", paymentName(p.getAsInt()))));
        JsonObject sparePart = server.find("saleUnits", "id", str(product, "sparePartsId"));
        boolean inquired = user != null && !server.filter("purchaseInquiries", i -> num(i, "productId") == num(product, "id")
                && str(i, "userID").equals(str(user, "userID"))).isEmpty();
        JsonObject out = obj("id", num(product, "id"), "categoryId", num(product, "categoryId"), "productType", num(product, "productType"),
                "productName", productName(server, product), "spec", fields(specs, "specs", product.getAsJsonArray("spec")),
                "targets", fields(specs, "targets", product.getAsJsonArray("targets")), "banners", banners(product),
                "unit", str(specs, "unit"), "stock", new BigDecimal(str(product, "stock")), "placeOfStock", str(product, "placeOfStock"),
                "placeOfStockName", cityName(server, str(product, "placeOfStock")), "publicTime", str(product, "publicTime"),
                "productionTime", str(product, "productionTime"), "manufacturer", str(product, "manufacturer"), "brand", str(product, "brand"),
                "priceType", num(product, "priceType"), "basePrice", num(product, "priceType") == 1 ? str(product, "price") : "",
                "bonusFee", str(product, "bonusFee"), "unitPrice", decimal(str(product, "price")) == null ? BigDecimal.ZERO : decimal(str(product, "price")),
                "paymentType", payments, "taxRate", str(product, "taxRate"), "freightState", num(product, "freightState"),
                "freightExplain", str(product, "freightExplain"), "linkMan", str(product, "linkMan"), "tel", str(product, "tel"),
                "hxUid", adminHx(server, num(product, "companyId")), "remarks", str(product, "remarks"),
                "companyName", companyName(server, product), "companyAddress", cityName(server, str(profile, "cityId")) + " " + str(profile, "address"),
                "isAuth", ownsItem(user, product) ? 1 : 0, "isInquiry", inquired ? 2 : 3);
        if (num(product, "modelId") != 0) {
            out.add("model", obj("id", num(product, "modelId"), "name", modelName(specs, num(product, "modelId"))));
        }
        if (sparePart != null) {
            out.add("spareParts", obj("id", num(sparePart, "id"), "unit", str(sparePart, "unit")));
        }
        return out;
    }

    private static Object takeDown(ChainServer server, ChainServer.Request request, String list) {
        JsonObject user = server.requireUser(request);
        JsonObject item = server.find(list, "id", request.param("id"));
        if (item == null || !ownsItem(user, item)) {
            throw new ChainServer.Fail(0, "This item does not exist");
        }
        if (!flag(item, "listed")) {
            throw new ChainServer.Fail(0, "This item has already been taken down");
        }
        item.addProperty("listed", false);
        return null;
    }

    private static Object saveProduct(ChainServer server, ChainServer.Request request) {
        JsonObject company = requireCompany(server, request);
        JsonObject item = editable(server, request, "saleProducts");
        JsonObject category = server.find("saleCategories", "id", request.param("categoryId"));
        if (category == null) {
            throw new ChainServer.Fail(0, "Please choose a product category");
        }
        BigDecimal stock = decimal(request.param("stock"));
        if (stock == null || stock.signum() <= 0) {
            throw new ChainServer.Fail(0, "Please enter the quantity");
        }
        int priceType = request.intParam("priceType", 2);
        if (priceType != 3 && (decimal(request.param("price")) == null || decimal(request.param("price")).signum() <= 0)) {
            throw new ChainServer.Fail(0, "Please enter the price");
        }
        BigDecimal taxRate = decimal(request.param("taxRate"));
        if (taxRate == null || taxRate.signum() < 0 || taxRate.compareTo(BigDecimal.valueOf(100)) > 0) {
            throw new ChainServer.Fail(0, "The tax rate must be between 0 and 100");
        }
        if (findCity(server, request.param("placeOfStock")) == null) {
            throw new ChainServer.Fail(0, "Please choose the place of stock");
        }
        JsonArray banners = ids(request.param("banners"));
        if (banners.isEmpty()) {
            throw new ChainServer.Fail(0, "Please add at least one picture");
        }
        JsonArray payments = new JsonArray();
        for (String payment : (request.param("paymentType") == null ? "" : request.param("paymentType")).split("[^0-9]+")) {
            if (!payment.isEmpty()) {
                payments.add(Integer.parseInt(payment));
            }
        }
        item.addProperty("companyId", num(company, "id"));
        item.addProperty("productType", request.intParam("productType", 1));
        item.addProperty("categoryId", num(category, "id"));
        item.addProperty("modelId", request.intParam("modelId", 0));
        item.add("spec", values(request.param("specs")));
        item.add("targets", values(request.param("targets")));
        item.addProperty("stock", stock.toPlainString());
        item.addProperty("placeOfStock", request.param("placeOfStock"));
        item.addProperty("publicTime", now("yyyy-MM-dd"));
        for (String text : new String[]{"productionTime", "manufacturer", "brand", "bonusFee", "freightExplain", "linkMan", "tel", "remarks"}) {
            item.addProperty(text, request.param(text) == null ? "" : request.param(text));
        }
        item.addProperty("priceType", priceType);
        item.addProperty("price", priceType == 3 ? "" : request.param("price"));
        item.add("paymentType", payments);
        item.addProperty("taxRate", taxRate.toPlainString());
        item.addProperty("freightState", request.intParam("freightState", 2));
        item.add("banners", banners);
        item.addProperty("sparePartsId", request.intParam("sparePartsId", 0));
        item.addProperty("listed", true);
        return String.valueOf(num(item, "id"));
    }

    private static Object saveCapacity(ChainServer server, ChainServer.Request request) {
        JsonObject company = requireCompany(server, request);
        JsonObject item = editable(server, request, "saleCapacities");
        JsonObject category = server.find("saleCategories", "id", request.param("categoryId"));
        if (category == null) {
            throw new ChainServer.Fail(0, "Please choose a product category");
        }
        BigDecimal yield = decimal(request.param("monthlyYield"));
        if (yield == null || yield.signum() <= 0) {
            throw new ChainServer.Fail(0, "Please enter the monthly output");
        }
        if (findCity(server, request.param("sendAddress")) == null) {
            throw new ChainServer.Fail(0, "Please choose where it ships from");
        }
        JsonArray banners = ids(request.param("banners"));
        if (banners.isEmpty()) {
            throw new ChainServer.Fail(0, "Please add at least one picture");
        }
        item.addProperty("companyId", num(company, "id"));
        item.addProperty("categoryId", num(category, "id"));
        item.addProperty("modelId", request.intParam("modelId", 0));
        item.addProperty("monthlyYield", yield.toPlainString());
        for (String text : new String[]{"deviceProduction", "startingQuantity", "productExplain", "linkMan", "tel", "sendAddress"}) {
            item.addProperty(text, request.param(text) == null ? "" : request.param(text));
        }
        item.add("banners", banners);
        item.addProperty("publicTime", now("yyyy-MM-dd"));
        item.addProperty("listed", true);
        return String.valueOf(num(item, "id"));
    }

    /** The user's own item the request's id names (refused when it is another's), or a new one added to the list. */
    private static JsonObject editable(ChainServer server, ChainServer.Request request, String list) {
        JsonObject user = server.requireUser(request);
        if (request.intParam("id", 0) != 0) {
            JsonObject item = server.find(list, "id", request.param("id"));
            if (item == null || !ownsItem(user, item)) {
                throw new ChainServer.Fail(0, "This item does not exist");
            }
            return item;
        }
        JsonObject item = obj("id", server.nextId(list, "id"));
        server.state.getAsJsonArray(list).add(item);
        return item;
    }

    private static boolean ownsItem(JsonObject user, JsonObject item) {
        return user != null && num(user, "companyId") != 0 && num(user, "companyId") == num(item, "companyId");
    }

    private static String productName(ChainServer server, JsonObject product) {
        String model = modelName(specs(server, str(product, "categoryId")), num(product, "modelId"));
        return categoryName(server, str(product, "categoryId")) + (model.isEmpty() ? "" : " " + model);
    }

    private static String unit(ChainServer server, JsonObject product) {
        JsonObject sparePart = server.find("saleUnits", "id", str(product, "sparePartsId"));
        return sparePart != null ? str(sparePart, "unit") : str(specs(server, str(product, "categoryId")), "unit");
    }

    private static JsonArray banners(JsonObject item) {
        JsonArray out = new JsonArray();
        item.getAsJsonArray("banners").forEach(id -> out.add(obj("id", id.getAsInt(), "imageUrl", bannerUrl(id.getAsInt()))));
        return out;
    }

    private static String bannerUrl(int id) {
        return id == 0 ? "" : "/static/img/sale-banner-" + id + ".png";
    }

    private static int first(JsonArray ids) {
        return ids == null || ids.isEmpty() ? 0 : ids.get(0).getAsInt();
    }

    private static String paymentName(int id) {
        switch (id) {
            case 1:
                return "Full payment";
            case 2:
                return "Deposit";
            case 3:
                return "Acceptance bill";
            case 4:
                return "Bank transfer";
            default:
                return "Payment on delivery";
        }
    }

    // ---- deals and weigh bills ------------------------------------------------------------------------------------------

    private static JsonObject deals(ChainServer server, ChainServer.Request request, String side, int companyId,
                                    Function<JsonObject, JsonObject> ids) {
        int state = request.intParam("state", 1);
        List<JsonObject> deals = sort(server.filter("purchaseDeals", d -> num(d, side) == companyId && num(d, "state") == state),
                Comparator.comparing((JsonObject d) -> str(d, "publicTime")).reversed());
        return obj("pageNum", request.intParam("pageNum", 1), "pageSize", request.intParam("pageSize", 20),
                "list", map(page(deals, request), d -> {
                    JsonObject row = ids.apply(d);
                    for (String text : new String[]{"publicTime", "productName", "purchaseVolume", "pdfHref", "signHref"}) {
                        row.addProperty(text, str(d, text));
                    }
                    row.addProperty("state", num(d, "state"));
                    row.addProperty("docHref", str(d, "pdfHref"));
                    if (!row.has("signingId")) {
                        row.addProperty("signingId", str(d, "signingId"));
                    }
                    return row;
                }));
    }

    /** The deal the request's id names, of which the user's company is on the given side. */
    private static JsonObject requireDeal(ChainServer server, ChainServer.Request request, String side) {
        JsonObject company = requireCompany(server, request);
        JsonObject deal = server.find("purchaseDeals", "id", request.param("id"));
        if (deal == null || num(deal, side) != num(company, "id")) {
            throw new ChainServer.Fail(0, "This order does not exist");
        }
        return deal;
    }

    private static JsonObject poundList(ChainServer server, ChainServer.Request request, String side) {
        JsonObject deal = requireDeal(server, request, side);
        int type = request.intParam("type", 1);
        List<JsonObject> bills = sort(server.filter("poundLists", p -> num(p, "dealId") == num(deal, "id") && num(p, "type") == type),
                Comparator.comparing((JsonObject p) -> str(p, "uploadDate")).reversed());
        return obj("pageNum", request.intParam("pageNum", 1), "list", map(page(bills, request),
                p -> obj("uploadDate", str(p, "uploadDate"), "imageUrls", p.get("imageUrls"))));
    }

    /** Records a weigh bill of the given type (1 shipping, 2 receiving) from the request's uploaded picture ids. */
    private static Object uploadPound(ChainServer server, ChainServer.Request request, String side, int type) {
        JsonObject deal = requireDeal(server, request, side);
        if (num(deal, "state") != 3) {
            throw new ChainServer.Fail(0, "Weigh bills can be uploaded once the contract is signed");
        }
        JsonArray urls = new JsonArray();
        for (String id : (request.param("fileIds") == null ? "" : request.param("fileIds")).replaceAll("[\\[\\]\\s]", "").split(",")) {
            for (String path : server.uploads.keySet()) {
                if (!id.isEmpty() && path.startsWith("/static/upload/" + id + "-")) {
                    urls.add(path);
                }
            }
        }
        if (urls.isEmpty()) {
            throw new ChainServer.Fail(0, "Please upload the weigh bill picture first");
        }
        server.state.getAsJsonArray("poundLists").add(obj("dealId", num(deal, "id"), "type", type, "uploadDate", now("yyyy-MM-dd HH:mm"),
                "imageUrls", urls));
        return null;
    }

    // ---- shared helpers --------------------------------------------------------------------------------------------------

    private static JsonObject requireCompany(ChainServer server, ChainServer.Request request) {
        JsonObject user = server.requireUser(request);
        JsonObject company = server.find("companies", "id", str(user, "companyId"));
        if (company == null) {
            throw new ChainServer.Fail(0, "Please join a company first");
        }
        return company;
    }

    private static List<JsonObject> children(ChainServer server, int parentId) {
        return sort(server.filter("saleCategories", c -> num(c, "parentId") == parentId), Comparator.comparingInt(c -> num(c, "sort")));
    }

    /** The specs of the category (the nearest one up the tree that has them); refused for an unknown category. */
    private static JsonObject specs(ChainServer server, String categoryId) {
        for (JsonObject c = server.find("saleCategories", "id", categoryId); c != null; c = server.find("saleCategories", "id", str(c, "parentId"))) {
            JsonObject specs = server.find("saleSpecs", "categoryId", str(c, "id"));
            if (specs != null) {
                return specs;
            }
        }
        if (server.find("saleCategories", "id", categoryId) == null) {
            throw new ChainServer.Fail(0, "This product category does not exist");
        }
        return obj("unit", "", "models", new JsonArray(), "specs", new JsonArray(), "targets", new JsonArray());
    }

    /** The category's spec or target fields (TargetsBean), with the given {id, value} values filled in. */
    private static JsonArray fields(JsonObject specs, String kind, JsonArray values) {
        JsonArray out = new JsonArray();
        for (JsonElement field : specs.getAsJsonArray(kind)) {
            JsonObject copy = field.getAsJsonObject().deepCopy();
            if (values != null) {
                for (JsonElement value : values) {
                    if (num(value.getAsJsonObject(), "id") == num(copy, "id")) {
                        copy.addProperty("value", str(value.getAsJsonObject(), "value"));
                    }
                }
                if (!copy.has("value")) {
                    continue;
                }
            }
            out.add(copy);
        }
        return out;
    }

    private static String modelName(JsonObject specs, int modelId) {
        for (JsonElement model : specs.getAsJsonArray("models")) {
            if (num(model.getAsJsonObject(), "id") == modelId) {
                return str(model.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private static String categoryName(ChainServer server, String id) {
        return str(server.find("saleCategories", "id", id), "name");
    }

    private static String companyName(ChainServer server, JsonObject item) {
        return str(server.find("companies", "id", str(item, "companyId")), "name");
    }

    /** The Huanxin id of the company's administrator, to chat with. */
    private static String adminHx(ChainServer server, int companyId) {
        return str(server.find("users", "userID", str(server.find("companies", "id", String.valueOf(companyId)), "adminUserID")), "hxUID");
    }

    private static JsonObject findCity(ChainServer server, String cityId) {
        return EnquiryApi.findCity(cityId);
    }

    private static String cityName(ChainServer server, String cityId) {
        JsonObject city = findCity(server, cityId);
        return city == null ? "" : str(city, "province").equals(str(city, "city")) ? str(city, "city") : str(city, "province") + " " + str(city, "city");
    }

    /** The [{id, value}] JSON the app sends for specs and targets, without empty values. */
    private static JsonArray values(String json) {
        JsonArray out = new JsonArray();
        if (blank(json)) {
            return out;
        }
        for (JsonElement value : JsonParser.parseString(json).getAsJsonArray()) {
            if (!str(value.getAsJsonObject(), "value").isEmpty()) {
                out.add(obj("id", num(value.getAsJsonObject(), "id"), "value", str(value.getAsJsonObject(), "value")));
            }
        }
        return out;
    }

    /** A JSON array of picture ids ("[12,7]"), or empty. */
    private static JsonArray ids(String json) {
        JsonArray out = new JsonArray();
        if (!blank(json)) {
            JsonParser.parseString(json).getAsJsonArray().forEach(id -> out.add(id.getAsInt()));
        }
        return out;
    }

    private static BigDecimal decimal(String text) {
        try {
            return blank(text) ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }


    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }
}
