/*
 * Serves the app's order, payment, after-sale and invoice requests by reading and changing the
 * in-memory JSON collections held in server.state. The payment routes only record a payment order
 * and return the parameters each payment plug-in reads, signed with a keyless SHA-256 digest, so
 * nothing in this file ever marks an order paid.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Orders, payment orders, logistics, after-sale returns and invoices.
 * <ul>
 * <li>"orders": one per shop: {orderMainId, orderId (the submission, shared by its shops' orders and paid as one),
 * userID, orderType 1 (goods) or 2 (customized), shopId, orderState 1 unpaid, 2 paid, 3 shipped, 4 received,
 * 5 closed; address, freight, items [{orderFollowId, goodsId, specId, count, price, returnState, returnId}], ...}.
 * A customized order has one item and waits for the shop's quotation (quotationState 1, then 2 with its price).</li>
 * <li>"payments": the payment orders each way of paying asks for; nothing here marks an order paid.</li>
 * <li>"returns": returnState 1 waiting, 2 return agreed, 3 refunding, 4 done, 5 refused, 6 cancelled.</li>
 * <li>"invoices": one per order that asked for one; "invoiceTitles": a user's saved invoice titles.</li>
 * </ul>
 */
final class OrderApi {

    private static final long DAY = 24 * 3600_000L;

    private OrderApi() {
    }

    static void route(ChainServer server) {
        routeOrders(server);
        routePayment(server);
        routeReturns(server);
        routeInvoices(server);
    }

    // ---- confirm, submit, list, details, state changes --------------------------------------------------------------

    private static void routeOrders(ChainServer server) {
        server.routes.put("/mall/order/confirm", request -> {
            JsonObject user = server.requireUser(request);
            JsonArray delivery = new JsonArray();
            for (int shopId : CartApi.ids(request.param("shopIds"))) {
                JsonArray ways = new JsonArray();
                ways.add(ChainServer.obj("id", 1));
                delivery.add(ChainServer.obj("shopId", shopId, "money", 0, "deliveryList", ways));
            }
            JsonObject address = defaultAddress(server, user);
            return ChainServer.obj("defaultAddress", address == null ? null : address(address), "shopDelivery", delivery);
        });
        server.routes.put("/mall/order/getFreight", request -> {
            server.requireUser(request);
            String areaId = request.param("areaId");
            JsonArray list = new JsonArray();
            for (JsonElement shop : json(request.param("skuIdJson")).getAsJsonArray()) {
                JsonObject skus = shop.getAsJsonObject();
                BigDecimal goods = BigDecimal.ZERO;
                for (JsonElement sku : skus.getAsJsonArray("skuList")) {
                    goods = goods.add(price(server, sku.getAsJsonObject().get("skuId").getAsInt())
                            .multiply(BigDecimal.valueOf(sku.getAsJsonObject().get("number").getAsInt())));
                }
                list.add(ChainServer.obj("shopId", ChainServer.num(skus, "shopId"), "money", freight(server, ChainServer.num(skus, "shopId"), goods, areaId)));
            }
            return ChainServer.obj("list", list);
        });
        server.routes.put("/app/mall/order/add", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject upload = json(request.param("orderJson")).getAsJsonObject();
            JsonObject address = userAddress(server, user, ChainServer.num(upload, "addressId"));
            JsonArray shops = upload.getAsJsonArray("list");
            if (shops == null || shops.size() == 0) {
                throw new ChainServer.Fail(0, "Please choose the goods to buy");
            }
            List<JsonObject> orders = new ArrayList<>();
            String orderId = nextNumber(server);
            Set<Integer> bought = new HashSet<>();
            for (JsonElement element : shops) {
                JsonObject shop = element.getAsJsonObject();
                JsonArray items = new JsonArray();
                BigDecimal goods = BigDecimal.ZERO;
                for (JsonElement skuElement : shop.getAsJsonArray("skuList")) {
                    JsonObject sku = skuElement.getAsJsonObject();
                    int skuId = ChainServer.num(sku, "skuId");
                    int count = ChainServer.num(sku, "count");
                    JsonObject item = orderItem(server, skuId, count, ChainServer.num(shop, "shopId"));
                    items.add(item);
                    goods = goods.add(new BigDecimal(ChainServer.str(item, "price")).multiply(BigDecimal.valueOf(count)));
                    bought.add(skuId);
                }
                JsonObject order = newOrder(server, user, orderId, orders.isEmpty() ? orderId : nextNumber(server), 1,
                        ChainServer.num(shop, "shopId"), address, items);
                order.addProperty("freight", freight(server, ChainServer.num(shop, "shopId"), goods, ChainServer.str(address, "areaId")).toPlainString());
                order.addProperty("remarks", ChainServer.str(shop, "remarks"));
                orders.add(order);
                if (shop.has("invoiceVO") && shop.get("invoiceVO").isJsonObject()) {
                    applyInvoice(server, user, order, shop.getAsJsonObject("invoiceVO"));
                }
            }
            orders.forEach(order -> server.state.getAsJsonArray("orders").add(order));
            if (ChainServer.num(upload, "existCart") == 1) {
                CartApi.remove(server, user, item -> bought.contains(ChainServer.num(item, "specId")));
            }
            return ChainServer.obj("orderId", Long.parseLong(orderId));
        });
        // the app takes the customized order as made when the DES-encoded answer's msg says 请求成功 ("request succeeded")
        server.routes.put("/app/mall/customizedOrder/add", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject envelope;
            try {
                JsonObject upload = json(request.param("orderJson")).getAsJsonObject();
                JsonObject address = userAddress(server, user, ChainServer.num(upload, "addressId"));
                List<JsonObject> orders = new ArrayList<>();
                String orderId = nextNumber(server);
                for (JsonElement element : upload.getAsJsonArray("list")) {
                    JsonObject custom = element.getAsJsonObject();
                    JsonObject goods = server.find("goods", "id", ChainServer.str(custom, "spuId"));
                    if (goods == null) {
                        throw new ChainServer.Fail(0, "These goods are no longer on sale");
                    }
                    for (JsonElement wanted : custom.getAsJsonArray("goodsList")) {
                        JsonObject line = wanted.getAsJsonObject();
                        if (ChainServer.num(line, "count") < 1 || ChainServer.str(line, "goodsModel").isEmpty()) {
                            throw new ChainServer.Fail(0, "Please fill in the model and the quantity");
                        }
                        JsonArray items = new JsonArray();
                        items.add(ChainServer.obj("orderFollowId", nextFollowId(server, orders), "goodsId", ChainServer.num(goods, "id"),
                                "count", ChainServer.num(line, "count"), "price", "", "returnState", 0, "returnId", ""));
                        JsonObject order = newOrder(server, user, orderId, orders.isEmpty() ? orderId : nextNumber(server), 2,
                                ChainServer.num(goods, "shopId"), address, items);
                        order.addProperty("quotationState", 1);
                        order.addProperty("goodsModel", ChainServer.str(line, "goodsModel"));
                        order.addProperty("specifications", ChainServer.str(line, "specifications"));
                        order.addProperty("remarks", ChainServer.str(custom, "remarks"));
                        orders.add(order);
                        if (custom.has("invoiceVO") && custom.get("invoiceVO").isJsonObject()) {
                            applyInvoice(server, user, order, custom.getAsJsonObject("invoiceVO"));
                        }
                    }
                }
                orders.forEach(order -> server.state.getAsJsonArray("orders").add(order));
                envelope = ChainServer.obj("code", 1, "msg", "请求成功");
            } catch (ChainServer.Fail fail) {
                envelope = ChainServer.obj("code", fail.code, "msg", fail.getMessage());
            }
            return new ChainServer.Encoded(envelope);
        });
        server.routes.put("/app/mall/order/list", request -> {
            JsonObject user = server.requireUser(request);
            return ChainServer.obj("pageNum", request.intParam("pageNum", 1), "pageSize", request.intParam("pageSize", 10),
                    "list", ChainServer.map(ChainServer.page(myOrders(server, user, 1, request), request), order -> {
                        JsonObject details = details(server, order);
                        return ChainServer.obj("orderMain", details.get("orderMain"), "orderFolloList", details.get("orderFolloList"));
                    }));
        });
        server.routes.put("/app/mall/customizedOrder/list", request -> {
            JsonObject user = server.requireUser(request);
            return ChainServer.obj("pageNum", request.intParam("pageNum", 1), "pageSize", request.intParam("pageSize", 10),
                    "list", ChainServer.map(ChainServer.page(myOrders(server, user, 2, request), request), order -> {
                        JsonObject custom = customDetails(server, order);
                        JsonObject line = new JsonObject();
                        for (String field : new String[]{"orderMainId", "orderId", "total", "shopName", "shopId", "orderState", "goodsModel",
                                "specifications", "count", "quotationState", "goodsName", "url", "price", "returnState", "returnId"}) {
                            line.add(field, custom.get(field));
                        }
                        line.addProperty("returnType", returnType(server, ChainServer.str(custom, "returnId")));
                        return line;
                    }));
        });
        server.routes.put("/mall/order/orderDetails", request ->
                details(server, ownOrder(server, request, request.param("mainId"))));
        server.routes.put("/mall/order/customizedOrderDetails", request ->
                customDetails(server, ownOrder(server, request, request.param("mainId"))));
        server.routes.put("/mall/order/del", request -> {
            JsonObject order = ownOrder(server, request, request.param("orderId"));
            if (ChainServer.num(order, "orderState") != 1) {
                throw new ChainServer.Fail(0, "Only an unpaid order can be cancelled");
            }
            order.addProperty("orderState", 5);
            order.addProperty("closeTime", now());
            return null;
        });
        server.routes.put("/mall/order/delete", request -> {
            JsonObject order = ownOrder(server, request, request.param("orderId"));
            if (ChainServer.num(order, "orderState") != 4 && ChainServer.num(order, "orderState") != 5) {
                throw new ChainServer.Fail(0, "Only a finished or closed order can be deleted");
            }
            order.addProperty("deleted", true);
            return null;
        });
        server.routes.put("/mall/order/updateOrderState", request -> {
            JsonObject order = ownOrder(server, request, request.param("orderId"));
            if (ChainServer.num(order, "orderState") != 3) {
                throw new ChainServer.Fail(0, "The order has not been shipped yet");
            }
            order.addProperty("orderState", 4);
            order.addProperty("receiveTime", now());
            return null;
        });
        server.routes.put("/msg/msgMessage/add", request -> {
            JsonObject order = ownOrder(server, request, request.param("orderId"));
            if (ChainServer.num(order, "orderState") != 2) {
                throw new ChainServer.Fail(0, "Only a paid order waiting for shipment can be reminded");
            }
            String today = now().substring(0, 10);
            for (JsonObject reminder : server.all("orderReminders")) {
                if (ChainServer.str(reminder, "orderMainId").equals(ChainServer.str(order, "orderMainId"))
                        && ChainServer.str(reminder, "time").startsWith(today)) {
                    throw new ChainServer.Fail(0, "You have already reminded the seller today");
                }
            }
            server.state.getAsJsonArray("orderReminders").add(ChainServer.obj("orderMainId", ChainServer.str(order, "orderMainId"),
                    "shopId", ChainServer.num(order, "shopId"), "userId", request.param("userId"), "time", now()));
            return null;
        });
        server.routes.put("/mall/order/getWayBillNumber", request -> {
            JsonObject order = ownOrder(server, request, request.param("mainId"));
            if (ChainServer.str(order, "waybillNumber").isEmpty()) {
                throw new ChainServer.Fail(0, "The order has not been shipped yet");
            }
            JsonArray list = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject goods = server.find("goods", "id", ChainServer.str(item, "goodsId"));
                JsonObject spec = CartApi.spec(goods, ChainServer.num(item, "specId"));
                list.add(ChainServer.obj("transportCompany", ChainServer.str(order, "transportCompany"),
                        "waybillNumber", ChainServer.str(order, "waybillNumber"), "count", ChainServer.num(item, "count"),
                        "specValue", ChainServer.str(spec, "name"), "goodsName", ChainServer.str(goods, "name"),
                        "url", ChainServer.image("goods", goods), "spuId", ChainServer.num(goods, "id"),
                        "orderType", ChainServer.num(order, "orderType"), "goodsModel", ChainServer.str(order, "goodsModel"),
                        "specifications", ChainServer.str(order, "specifications")));
            }
            return ChainServer.obj("list", list);
        });
    }

    /** The request user's orders of one type, newest first, in the state tab asked for and matching keyWords. */
    static List<JsonObject> myOrders(ChainServer server, JsonObject user, int orderType, ChainServer.Request request) {
        int state = request.intParam("state", 0);
        String keyWords = request.param("keyWords") == null ? "" : request.param("keyWords").trim().toLowerCase(Locale.ROOT);
        return ChainServer.sort(server.filter("orders", order -> ChainServer.str(order, "userID").equals(ChainServer.str(user, "userID"))
                        && ChainServer.num(order, "orderType") == orderType && !ChainServer.flag(order, "deleted")
                        && (state == 0 || ChainServer.num(order, "orderState") == state)
                        && (keyWords.isEmpty() || searchText(server, order).contains(keyWords))),
                Comparator.comparing((JsonObject order) -> ChainServer.str(order, "orderTime")).reversed());
    }

    static String searchText(ChainServer server, JsonObject order) {
        StringBuilder text = new StringBuilder(ChainServer.str(order, "orderMainId")).append('\n').append(ChainServer.str(order, "goodsModel"))
                .append('\n').append(ChainServer.str(server.find("shops", "id", ChainServer.str(order, "shopId")), "name"));
        for (JsonElement item : order.getAsJsonArray("items")) {
            text.append('\n').append(ChainServer.str(server.find("goods", "id", ChainServer.str(item.getAsJsonObject(), "goodsId")), "name"));
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    /** The order by its orderMainId, or the first of a submission by its orderId. */
    static JsonObject order(ChainServer server, String id) {
        JsonObject order = server.find("orders", "orderMainId", id);
        return order != null ? order : server.find("orders", "orderId", id);
    }

    static JsonObject ownOrder(ChainServer server, ChainServer.Request request, String id) {
        JsonObject user = server.requireUser(request);
        JsonObject order = order(server, id);
        if (order == null || !ChainServer.str(order, "userID").equals(ChainServer.str(user, "userID"))) {
            throw new ChainServer.Fail(0, "No such order");
        }
        return order;
    }

    static JsonObject newOrder(ChainServer server, JsonObject user, String orderId, String orderMainId, int orderType, int shopId,
                               JsonObject address, JsonArray items) {
        if (server.find("shops", "id", String.valueOf(shopId)) == null) {
            throw new ChainServer.Fail(0, "No such shop");
        }
        return ChainServer.obj("orderMainId", Long.parseLong(orderMainId), "orderId", orderId, "userID", ChainServer.str(user, "userID"),
                "orderType", orderType, "shopId", shopId, "orderState", 1, "addressId", ChainServer.num(address, "addressId"),
                "address", ChainServer.obj("receiveName", ChainServer.str(address, "receiveName"), "tel", ChainServer.str(address, "tel"),
                        "areaName", ChainServer.str(address, "areaName"), "detailAddress", ChainServer.str(address, "detailAddress")),
                "freight", "0.00", "discount", "0.00", "remarks", "", "orderTime", now(), "items", items);
    }

    /** An order line for the spec: it must be of the shop's goods and in stock; its price is the spec's price now. */
    static JsonObject orderItem(ChainServer server, int skuId, int count, int shopId) {
        JsonObject goods = server.find("goods", "id", String.valueOf(skuId / 100));
        JsonObject spec = CartApi.spec(goods, skuId);
        if (goods == null || spec == null) {
            for (JsonObject candidate : server.all("goods")) {
                if (CartApi.spec(candidate, skuId) != null) {
                    goods = candidate;
                    spec = CartApi.spec(candidate, skuId);
                }
            }
        }
        if (goods == null || spec == null || ChainServer.flag(goods, "offShelf") || ChainServer.num(goods, "shopId") != shopId) {
            throw new ChainServer.Fail(0, "Some goods are no longer on sale");
        }
        if (count < 1) {
            throw new ChainServer.Fail(0, "The quantity must be at least 1");
        }
        if (count > ChainServer.num(spec, "stock")) {
            throw new ChainServer.Fail(0, ChainServer.str(goods, "name") + ": only " + ChainServer.num(spec, "stock") + " left in stock");
        }
        return ChainServer.obj("orderFollowId", 0, "goodsId", ChainServer.num(goods, "id"), "specId", skuId, "count", count,
                "price", ChainServer.str(spec, "price"), "returnState", 0, "returnId", "");
    }

    /** A new order number: today's date and a running number. Follow ids are numbered across all orders. */
    static String nextNumber(ChainServer server) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        long next = Long.parseLong(day + "0001");
        for (JsonObject order : server.all("orders")) {
            next = Math.max(next, order.get("orderMainId").getAsLong() + 1);
        }
        JsonObject counter = server.state.getAsJsonObject("orderCounter");
        if (counter == null) {
            counter = new JsonObject();
            server.state.add("orderCounter", counter);
        }
        next = Math.max(next, counter.has("next") ? counter.get("next").getAsLong() : 0);
        counter.addProperty("next", next + 1);
        return String.valueOf(next);
    }

    static int nextFollowId(ChainServer server, List<JsonObject> pending) {
        int next = 1;
        List<JsonObject> orders = new ArrayList<>(server.all("orders"));
        orders.addAll(pending);
        for (JsonObject order : orders) {
            for (JsonElement item : order.getAsJsonArray("items")) {
                next = Math.max(next, ChainServer.num(item.getAsJsonObject(), "orderFollowId") + 1);
            }
        }
        return next;
    }

    /** MyOrderP.ListBean / OrderDetailsP: orderMain and orderFolloList. */
    static JsonObject details(ChainServer server, JsonObject order) {
        numberItems(server, order);
        JsonObject shop = server.find("shops", "id", ChainServer.str(order, "shopId"));
        JsonArray lines = new JsonArray();
        BigDecimal goods = BigDecimal.ZERO;
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = server.find("goods", "id", ChainServer.str(item, "goodsId"));
            JsonObject spec = CartApi.spec(product, ChainServer.num(item, "specId"));
            BigDecimal amount = new BigDecimal(ChainServer.str(item, "price")).multiply(BigDecimal.valueOf(ChainServer.num(item, "count")));
            goods = goods.add(amount);
            JsonArray specs = new JsonArray();
            if (spec != null) {
                specs.add(ChainServer.str(spec, "name"));
            }
            lines.add(ChainServer.obj("orderFollowId", ChainServer.num(item, "orderFollowId"), "goodsName", ChainServer.str(product, "name"),
                    "url", ChainServer.image("goods", product), "specsAndValues", specs, "count", ChainServer.num(item, "count"),
                    "pricePerUnit", ChainServer.str(item, "price"), "expectedDeliveryTime", ChainServer.num(product, "goodsType") == 2 ? "15 days" : "3 days",
                    "maxReturnPrice", amount, "returnState", ChainServer.num(item, "returnState"),
                    "returnType", returnType(server, ChainServer.str(item, "returnId")), "returnId", ChainServer.str(item, "returnId")));
        }
        BigDecimal freight = new BigDecimal(ChainServer.str(order, "freight"));
        BigDecimal discount = new BigDecimal(ChainServer.str(order, "discount"));
        JsonObject main = ChainServer.obj("orderMainId", order.get("orderMainId").getAsLong(), "orderId", ChainServer.str(order, "orderId"),
                "orderState", ChainServer.num(order, "orderState"), "userId", ChainServer.str(order, "userID"),
                "shopInfo", ChainServer.obj("id", ChainServer.num(shop, "id"), "shopName", ChainServer.str(shop, "name")),
                "addressInfo", order.get("address"), "item", lines.size(),
                "total", goods.add(freight).subtract(discount).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "totalFreight", freight, "discount", discount,
                "orderTime", ChainServer.str(order, "orderTime"), "paymentTime", ChainServer.str(order, "paymentTime"),
                "deliveryTime", ChainServer.str(order, "deliveryTime"), "closeTime", ChainServer.str(order, "closeTime"),
                "packageInfo", ChainServer.str(order, "packageInfo"), "remarks", ChainServer.str(order, "remarks"),
                "waybillNumber", ChainServer.str(order, "waybillNumber"), "state", ChainServer.flag(order, "deleted") ? 2 : 1,
                "loseEfficacyTime", loseEfficacyTime(order), "now", System.currentTimeMillis());
        return ChainServer.obj("orderMain", main, "orderFolloList", lines);
    }

    /** CustomOrderDetails: the one customized line with its quotation. */
    static JsonObject customDetails(ChainServer server, JsonObject order) {
        numberItems(server, order);
        JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
        JsonObject goods = server.find("goods", "id", ChainServer.str(item, "goodsId"));
        JsonObject shop = server.find("shops", "id", ChainServer.str(order, "shopId"));
        boolean quoted = ChainServer.num(order, "quotationState") == 2;
        BigDecimal amount = quoted ? new BigDecimal(ChainServer.str(item, "price")).multiply(BigDecimal.valueOf(ChainServer.num(item, "count")))
                : BigDecimal.ZERO;
        BigDecimal freight = new BigDecimal(ChainServer.str(order, "freight"));
        return ChainServer.obj("orderMainId", ChainServer.str(order, "orderMainId"), "orderId", ChainServer.str(order, "orderId"),
                "total", quoted ? amount.add(freight).setScale(2, RoundingMode.HALF_UP).toPlainString() : "",
                "shopName", ChainServer.str(shop, "name"), "shopId", ChainServer.num(shop, "id"),
                "orderState", ChainServer.num(order, "orderState"), "goodsModel", ChainServer.str(order, "goodsModel"),
                "specifications", ChainServer.str(order, "specifications"), "count", ChainServer.num(item, "count"),
                "quotationState", ChainServer.num(order, "quotationState"), "freight", freight, "addressInfo", order.get("address"),
                "now", System.currentTimeMillis(), "url", ChainServer.image("goods", goods), "goodsName", ChainServer.str(goods, "name"),
                "price", ChainServer.str(item, "price"), "orderTime", ChainServer.str(order, "orderTime"),
                "paymentTime", ChainServer.str(order, "paymentTime"), "quotationTime", ChainServer.str(order, "quotationTime"),
                "remarks", ChainServer.str(order, "remarks"), "loseEfficacyTime", loseEfficacyTime(order),
                "returnState", ChainServer.num(item, "returnState"), "orderFollowId", ChainServer.str(item, "orderFollowId"),
                "returnId", ChainServer.str(item, "returnId"), "discount", new BigDecimal(ChainServer.str(order, "discount")),
                "maxReturnPrice", amount, "packageInfo", ChainServer.str(order, "packageInfo"),
                "deliveryTime", ChainServer.str(order, "deliveryTime"), "closeTime", ChainServer.str(order, "closeTime"),
                "state", ChainServer.flag(order, "deleted") ? 2 : 1);
    }

    /** Gives seeded lines without a follow id one. */
    static void numberItems(ChainServer server, JsonObject order) {
        for (JsonElement item : order.getAsJsonArray("items")) {
            if (ChainServer.num(item.getAsJsonObject(), "orderFollowId") == 0) {
                item.getAsJsonObject().addProperty("orderFollowId", nextFollowId(server, new ArrayList<>()));
            }
        }
    }

    /** Unpaid orders close a day after they were placed; shipped ones are taken as received ten days after shipping. */
    static long loseEfficacyTime(JsonObject order) {
        switch (ChainServer.num(order, "orderState")) {
            case 1:
                return millis(ChainServer.str(order, "orderTime")) + DAY;
            case 3:
                return millis(ChainServer.str(order, "deliveryTime")) + 10 * DAY;
            default:
                return 0;
        }
    }

    static JsonObject defaultAddress(ChainServer server, JsonObject user) {
        List<JsonObject> addresses = server.filter("addresses", a -> ChainServer.str(a, "userID").equals(ChainServer.str(user, "userID")));
        for (JsonObject address : addresses) {
            if (ChainServer.num(address, "state") == 1) {
                return address;
            }
        }
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    static JsonObject userAddress(ChainServer server, JsonObject user, int addressId) {
        JsonObject address = server.find("addresses", "addressId", String.valueOf(addressId));
        if (address == null || !ChainServer.str(address, "userID").equals(ChainServer.str(user, "userID"))) {
            throw new ChainServer.Fail(0, "Please choose a shipping address");
        }
        return address;
    }

    /** AddressB. */
    static JsonObject address(JsonObject address) {
        return ChainServer.obj("addressId", ChainServer.num(address, "addressId"), "receiveName", ChainServer.str(address, "receiveName"),
                "tel", ChainServer.str(address, "tel"), "areaId", ChainServer.str(address, "areaId"), "areaName", ChainServer.str(address, "areaName"),
                "detailAddress", ChainServer.str(address, "detailAddress"), "state", ChainServer.num(address, "state"));
    }

    /** The spec's price now. */
    static BigDecimal price(ChainServer server, int skuId) {
        for (JsonObject goods : server.all("goods")) {
            JsonObject spec = CartApi.spec(goods, skuId);
            if (spec != null) {
                return new BigDecimal(ChainServer.str(spec, "price"));
            }
        }
        throw new ChainServer.Fail(0, "Some goods are no longer on sale");
    }

    /**
     * A shop's freight ("freights": {shopId, base, freeOver, remoteAreas, remoteExtra}): free from freeOver on,
     * else the base, plus the extra for a remote province (areaId's first two digits).
     */
    static BigDecimal freight(ChainServer server, int shopId, BigDecimal goods, String areaId) {
        JsonObject rule = server.find("freights", "shopId", String.valueOf(shopId));
        if (rule == null || goods.compareTo(new BigDecimal(ChainServer.str(rule, "freeOver"))) >= 0) {
            return BigDecimal.ZERO.setScale(2);
        }
        BigDecimal freight = new BigDecimal(ChainServer.str(rule, "base"));
        String province = areaId == null || areaId.length() < 2 ? "" : areaId.substring(0, 2);
        for (JsonElement remote : rule.getAsJsonArray("remoteAreas")) {
            if (remote.getAsString().equals(province)) {
                freight = freight.add(new BigDecimal(ChainServer.str(rule, "remoteExtra")));
            }
        }
        return freight.setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal total(JsonObject order) {
        BigDecimal total = new BigDecimal(ChainServer.str(order, "freight")).subtract(new BigDecimal(ChainServer.str(order, "discount")));
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            String price = ChainServer.str(item, "price");
            total = total.add(price.isEmpty() ? BigDecimal.ZERO : new BigDecimal(price).multiply(BigDecimal.valueOf(ChainServer.num(item, "count"))));
        }
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    // ---- payment orders ----------------------------------------------------------------------------------------------

    private static void routePayment(ChainServer server) {
        server.routes.put("/mall/aliPay/appPay", request -> {
            JsonObject payment = payment(server, request, "alipay", submission(server, request, request.param("orderId")));
            String content = ChainServer.obj("out_trade_no", ChainServer.str(payment, "payNo"), "total_amount", ChainServer.str(payment, "amount"),
                    "subject", ChainServer.str(payment, "subject"), "product_code", "QUICK_MSECURITY_PAY").toString();
            // Alipay expects each value in the orderString to be URL-encoded, and for
            // sign_type=RSA2 it expects a Base64 SHA256withRSA signature made with the merchant's
            // private key. Here the values are left unencoded and the sign is a lowercase hex
            // SHA-256 digest of the string, so the string cannot pass Alipay's own signature
            // check.
            String unsigned = "app_id=" + ChainServer.str(settings(server), "alipayAppId") + "&biz_content=" + content
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + ChainServer.str(payment, "created") + "&version=1.0";
            return ChainServer.obj("outTradeNo", request.param("orderId"), "orderString", unsigned + "&sign=" + sign(unsigned));
        });
        server.routes.put("/mall/weChatPay/appPay", request -> {
            JsonObject payment = payment(server, request, "wechat", submission(server, request, request.param("orderId")));
            String appId = ChainServer.str(settings(server), "wechatAppId");
            String partnerId = ChainServer.str(settings(server), "wechatPartnerId");
            // The prepay id is built from the payment number. WeChat Pay hands out a prepay_id
            // only from its unified-order call.
            String prepayId = "wx" + ChainServer.str(payment, "payNo");
            String nonce = sign(ChainServer.str(payment, "payNo")).substring(0, 16);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // The signed fields are joined in alphabetical key order, as WeChat Pay requires.
            // WeChat Pay then signs them with MD5 or HMAC-SHA256 using the merchant's API key.
            // This code appends no key and upper-cases a plain SHA-256 hex digest instead.
            return ChainServer.obj("orderId", request.param("orderId"), "appid", appId, "partnerid", partnerId, "prepayid", prepayId,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp,
                    "sign", sign("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                            + "&prepayid=" + prepayId + "&timestamp=" + timestamp).toUpperCase(Locale.ROOT));
        });
        // PayFragment reads the UnionPay order from the DES-encoded answer (its error path), single or merged
        server.routes.put("/mall/valbeDor/pay", request -> ChainServer.encoded(() ->
                unionOrder(server, payment(server, request, "unionpay", submission(server, request, request.param("orderId"))))));
        server.routes.put("/mall/valbeDor/mergePay", request -> ChainServer.encoded(() -> {
            List<JsonObject> orders = new ArrayList<>();
            for (String id : request.param("mainIds") == null ? new String[0] : request.param("mainIds").replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (!id.isEmpty()) {
                    orders.add(ownOrder(server, request, id));
                }
            }
            if (orders.isEmpty()) {
                throw new ChainServer.Fail(0, "Please choose the orders to pay");
            }
            return unionOrder(server, payment(server, request, "unionpay", orders));
        }));
        server.routes.put("/mall/goods/like", request -> {
            JsonObject user = server.requireUser(request);
            List<JsonObject> orders = new ArrayList<>();
            String orderId = request.param("orderId");
            if (orderId != null && !orderId.isEmpty()) {
                orders.addAll(server.filter("orders", o -> ChainServer.str(o, "orderId").equals(orderId) || ChainServer.str(o, "orderMainId").equals(orderId)));
            }
            for (String id : request.param("mainIds") == null ? new String[0] : request.param("mainIds").replaceAll("[\\[\\]\\s]", "").split(",")) {
                JsonObject order = id.isEmpty() ? null : order(server, id);
                if (order != null) {
                    orders.add(order);
                }
            }
            orders.removeIf(o -> !ChainServer.str(o, "userID").equals(ChainServer.str(user, "userID")));
            Set<String> bought = new HashSet<>();
            Set<String> categories = new HashSet<>();
            for (JsonObject order : orders) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    JsonObject goods = server.find("goods", "id", ChainServer.str(item.getAsJsonObject(), "goodsId"));
                    bought.add(ChainServer.str(goods, "id"));
                    categories.add(topCategory(server, goods));
                }
            }
            List<JsonObject> like = ChainServer.sort(server.filter("goods", g -> !bought.contains(ChainServer.str(g, "id"))),
                    Comparator.comparing((JsonObject g) -> !categories.contains(topCategory(server, g)))
                            .thenComparing(Comparator.comparingInt((JsonObject g) -> ChainServer.num(g, "sales")).reversed()));
            return ChainServer.obj("list", ChainServer.map(ChainServer.limit(like, 6), g -> ChainServer.obj("spuId", ChainServer.str(g, "id"),
                    "goodsName", ChainServer.str(g, "name"), "imgUrl", ChainServer.image("goods", g), "price", ChainServer.price(g))));
        });
    }

    static String topCategory(ChainServer server, JsonObject goods) {
        JsonObject category = server.find("categories", "id", ChainServer.str(goods, "categoryId"));
        while (category != null && ChainServer.num(category, "parentId") != 0) {
            category = server.find("categories", "id", ChainServer.str(category, "parentId"));
        }
        return ChainServer.str(category, "id");
    }

    static JsonObject settings(ChainServer server) {
        return server.state.getAsJsonObject("paymentSettings");
    }

    /** The user's orders of one submission (by orderId, or one order by its orderMainId). */
    static List<JsonObject> submission(ChainServer server, ChainServer.Request request, String orderId) {
        JsonObject user = server.requireUser(request);
        List<JsonObject> orders = server.filter("orders", o -> ChainServer.str(o, "userID").equals(ChainServer.str(user, "userID"))
                && (ChainServer.str(o, "orderId").equals(orderId) || ChainServer.str(o, "orderMainId").equals(orderId)));
        if (orderId == null || orderId.isEmpty() || orders.isEmpty()) {
            throw new ChainServer.Fail(0, "No such order");
        }
        return orders;
    }

    /** Records the payment order a way of paying asks for, for unpaid, quoted orders of the user. */
    static JsonObject payment(ChainServer server, ChainServer.Request request, String way, List<JsonObject> orders) {
        JsonObject user = server.requireUser(request);
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray mainIds = new JsonArray();
        for (JsonObject order : orders) {
            if (ChainServer.num(order, "orderState") != 1 || ChainServer.flag(order, "deleted")) {
                throw new ChainServer.Fail(0, "Order " + ChainServer.str(order, "orderMainId") + " is not waiting for payment");
            }
            if (ChainServer.num(order, "orderType") == 2 && ChainServer.num(order, "quotationState") != 2) {
                throw new ChainServer.Fail(0, "The seller has not quoted order " + ChainServer.str(order, "orderMainId") + " yet");
            }
            amount = amount.add(total(order));
            mainIds.add(ChainServer.str(order, "orderMainId"));
        }
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        JsonObject payment = ChainServer.obj("payNo", "P" + (System.currentTimeMillis() % 100_000_000L) + String.format(Locale.ROOT, "%04d",
                        server.state.getAsJsonArray("payments").size() + 1), "way", way, "userID", ChainServer.str(user, "userID"),
                "orderMainIds", mainIds, "amount", amount.toPlainString(), "subject", orders.size() == 1
                        ? "Order " + ChainServer.str(orders.get(0), "orderMainId") : orders.size() + " orders", "state", "created", "created", created);
        server.state.getAsJsonArray("payments").add(payment);
        return payment;
    }

    /** The plug-in's OrderInfo for a payment order: amount in fen, signed over its fields. */
    static JsonObject unionOrder(ChainServer server, JsonObject payment) {
        Date now = new Date();
        JsonObject settings = settings(server);
        JsonObject info = ChainServer.obj("Version", "20150922", "BusiType", "0001", "MerId", ChainServer.str(settings, "unionMerId"),
                "MerBgUrl", server.baseUrl() + "mall/valbeDor/notify", "RemoteAddr", "127.0.0.1", "MerOrderNo", ChainServer.str(payment, "payNo"),
                "OrderAmt", new BigDecimal(ChainServer.str(payment, "amount")).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString(),
                "TranDate", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(now), "TranTime", new SimpleDateFormat("HHmmss", Locale.ROOT).format(now),
                "AccessType", "0", "InstuId", "", "AcqCode", "", "TranType", "0001", "CurryNo", "CNY", "SplitType", "", "SplitMethod", "",
                "MerSplitMsg", "", "BankInstNo", "", "MerPageUrl", "", "CommodityMsg", ChainServer.str(payment, "subject"), "MerResv", "",
                "TranReserved", "", "CardTranData", "", "PayTimeOut", "30", "TimeStamp", String.valueOf(now.getTime()), "RiskData", "");
        StringBuilder unsigned = new StringBuilder();
        info.entrySet().forEach(e -> unsigned.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&'));
        info.addProperty("Signature", sign(unsigned.toString()));
        return info;
    }

    /**
     * Returns the lowercase hex SHA-256 digest of the text's UTF-8 bytes, two characters per byte,
     * 64 in all. Alipay, WeChat Pay and UnionPay signatures here, and the WeChat nonce, all come
     * from this digest, and no key or certificate is involved.
     */
    static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- after-sale returns ------------------------------------------------------------------------------------------

    private static void routeReturns(ChainServer server) {
        server.routes.put("/mall/return/reasonList", request -> {
            server.requireUser(request);
            int type = request.intParam("reasonType", 0);
            return ChainServer.obj("list", ChainServer.map(server.filter("returnReasons", r -> ChainServer.num(r, "reasonType") == type),
                    r -> ChainServer.obj("reasonId", ChainServer.str(r, "reasonId"), "description", ChainServer.str(r, "description"))));
        });
        server.routes.put("/mall/return/apply", request -> ChainServer.encoded(() -> {
            JsonObject user = server.requireUser(request);
            JsonObject apply = json(request.param("orderJson")).getAsJsonObject();
            JsonObject[] found = followLine(server, user, ChainServer.str(apply, "followId"));
            JsonObject order = found[0];
            JsonObject item = found[1];
            if (ChainServer.num(order, "orderState") < 2 || ChainServer.num(order, "orderState") > 4) {
                throw new ChainServer.Fail(0, "After-sale is for paid orders only");
            }
            if (ChainServer.num(item, "returnState") != 0 && ChainServer.num(item, "returnState") != 5) {
                throw new ChainServer.Fail(0, "These goods already have an after-sale application");
            }
            JsonObject application = ChainServer.obj("returnId", "R" + nextReturnNumber(server), "userID", ChainServer.str(user, "userID"),
                    "orderMainId", ChainServer.str(order, "orderMainId"), "followId", ChainServer.str(item, "orderFollowId"),
                    "returnState", 1, "haveTransport", 2, "createTime", now(), "transportCompany", "", "waybillNumber", "", "refuseReason", "");
            fill(server, application, apply, order, item);
            server.state.getAsJsonArray("returns").add(application);
            if (!ChainServer.str(item, "returnId").isEmpty()) {
                server.find("returns", "returnId", ChainServer.str(item, "returnId")).addProperty("returnState", 6);
            }
            item.addProperty("returnState", 1);
            item.addProperty("returnId", ChainServer.str(application, "returnId"));
            return ChainServer.obj("returnId", ChainServer.str(application, "returnId"));
        }));
        server.routes.put("/mall/return/update", request -> ChainServer.encoded(() -> {
            JsonObject user = server.requireUser(request);
            JsonObject apply = json(request.param("orderJson")).getAsJsonObject();
            JsonObject application = ownReturn(server, user, ChainServer.str(apply, "returnId"));
            if (ChainServer.num(application, "returnState") != 1) {
                throw new ChainServer.Fail(0, "Only an application the seller has not handled can be changed");
            }
            JsonObject[] found = followLine(server, user, ChainServer.str(application, "followId"));
            fill(server, application, apply, found[0], found[1]);
            return ChainServer.obj("returnId", ChainServer.str(application, "returnId"));
        }));
        server.routes.put("/mall/return/detail", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject application = ownReturn(server, user, request.param("returnId"));
            JsonObject[] found = followLine(server, user, ChainServer.str(application, "followId"));
            JsonObject order = found[0];
            JsonObject item = found[1];
            JsonObject goods = server.find("goods", "id", ChainServer.str(item, "goodsId"));
            JsonObject spec = CartApi.spec(goods, ChainServer.num(item, "specId"));
            JsonObject reason = server.find("returnReasons", "reasonId", ChainServer.str(application, "reasonId"));
            JsonArray certificate = new JsonArray();
            application.getAsJsonArray("certificate").forEach(c -> certificate.add(c));
            return ChainServer.obj("returnId", ChainServer.str(application, "returnId"), "returnType", ChainServer.num(application, "type"),
                    "returnState", ChainServer.num(application, "returnState"), "createTime", ChainServer.str(application, "createTime"),
                    "agreeTime", ChainServer.str(application, "agreeTime"), "now", System.currentTimeMillis(),
                    "goodsName", ChainServer.str(goods, "name"), "goodsUrl", ChainServer.image("goods", goods), "goodsCount", ChainServer.num(item, "count"),
                    "goodsSpec", ChainServer.str(spec, "name"), "goodsPrice", ChainServer.str(item, "price"),
                    "reasonId", ChainServer.str(application, "reasonId"), "reasonDescription", ChainServer.str(reason, "description"),
                    "problemDescription", ChainServer.str(application, "problemDescription"), "orderMainId", ChainServer.str(order, "orderMainId"),
                    "certificate", certificate, "returnPrice", ChainServer.str(application, "price"),
                    "haveTransport", ChainServer.num(application, "haveTransport"), "transportCompany", ChainServer.str(application, "transportCompany"),
                    "waybillNumber", ChainServer.str(application, "waybillNumber"), "refuseReason", ChainServer.str(application, "refuseReason"),
                    "goodsModel", ChainServer.str(order, "goodsModel"), "specifications", ChainServer.str(order, "specifications"),
                    "orderType", ChainServer.num(order, "orderType"), "reasonType", ChainServer.num(reason, "reasonType"),
                    "loseEfficacyTime", ChainServer.num(application, "returnState") == 1 ? millis(ChainServer.str(application, "createTime")) + 3 * DAY
                            : ChainServer.num(application, "returnState") == 2 ? millis(ChainServer.str(application, "agreeTime")) + 7 * DAY : 0,
                    "followId", ChainServer.str(item, "orderFollowId"), "maxReturnPrice", maxReturnPrice(item),
                    "orderState", ChainServer.num(order, "orderState"));
        });
        server.routes.put("/mall/return/addTransport", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject application = ownReturn(server, user, request.param("returnId"));
            if (ChainServer.num(application, "returnState") != 2 || !ChainServer.str(application, "waybillNumber").isEmpty()) {
                throw new ChainServer.Fail(0, "The seller has not agreed to a return yet");
            }
            String company = request.param("transportCompany");
            String number = request.param("waybillNumber");
            if (company == null || company.trim().isEmpty() || number == null || !number.trim().matches("[A-Za-z0-9]{6,30}")) {
                throw new ChainServer.Fail(0, "Please enter the courier company and a valid tracking number");
            }
            application.addProperty("transportCompany", company.trim());
            application.addProperty("waybillNumber", number.trim());
            application.addProperty("haveTransport", 1);
            return null;
        });
        server.routes.put("/mall/return/cancel", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject application = ownReturn(server, user, request.param("returnId"));
            if (ChainServer.num(application, "returnState") != 1 && ChainServer.num(application, "returnState") != 2) {
                throw new ChainServer.Fail(0, "This application can no longer be cancelled");
            }
            application.addProperty("returnState", 6);
            JsonObject item = followLine(server, user, ChainServer.str(application, "followId"))[1];
            item.addProperty("returnState", 0);
            item.addProperty("returnId", "");
            return null;
        });
    }

    /** Takes the application's type, amount, reason, description and uploaded pictures, checked against the line. */
    static void fill(ChainServer server, JsonObject application, JsonObject apply, JsonObject order, JsonObject item) {
        int type = ChainServer.num(apply, "type");
        if (type != 1 && type != 2) {
            throw new ChainServer.Fail(0, "Please choose refund or return");
        }
        if (type == 2 && ChainServer.num(order, "orderState") == 2) {
            throw new ChainServer.Fail(0, "Goods not shipped yet can only be refunded");
        }
        JsonObject reason = server.find("returnReasons", "reasonId", ChainServer.str(apply, "reasonId"));
        if (reason == null) {
            throw new ChainServer.Fail(0, "Please choose a reason");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(ChainServer.str(apply, "price"));
        } catch (NumberFormatException e) {
            throw new ChainServer.Fail(0, "Please enter a valid refund amount");
        }
        if (price.signum() <= 0 || price.compareTo(maxReturnPrice(item)) > 0) {
            throw new ChainServer.Fail(0, "The refund can be at most " + maxReturnPrice(item).toPlainString());
        }
        JsonArray certificate = new JsonArray();
        if (apply.has("certificate") && apply.get("certificate").isJsonArray()) {
            for (JsonElement id : apply.getAsJsonArray("certificate")) {
                String url = uploaded(server, id.getAsString());
                if (url == null) {
                    throw new ChainServer.Fail(0, "A picture was not uploaded, please add it again");
                }
                certificate.add(ChainServer.obj("id", id.getAsString(), "imgUrl", url));
            }
        }
        application.addProperty("type", type);
        application.addProperty("reasonId", ChainServer.str(reason, "reasonId"));
        application.addProperty("price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        application.addProperty("problemDescription", ChainServer.str(apply, "problemDescription"));
        application.add("certificate", certificate);
    }

    /** The URL of an upload (see ChainServer.upload) by its id, or a seeded picture's; null when there is none. */
    static String uploaded(ChainServer server, String id) {
        String path = server.uploadPath(id);
        if (path != null) {
            return server.baseUrl() + path.substring(1);
        }
        for (JsonObject application : server.all("returns")) {
            for (JsonElement picture : application.getAsJsonArray("certificate")) {
                if (ChainServer.str(picture.getAsJsonObject(), "id").equals(id)) {
                    return ChainServer.str(picture.getAsJsonObject(), "imgUrl");
                }
            }
        }
        return null;
    }

    static BigDecimal maxReturnPrice(JsonObject item) {
        String price = ChainServer.str(item, "price");
        return price.isEmpty() ? BigDecimal.ZERO : new BigDecimal(price).multiply(BigDecimal.valueOf(ChainServer.num(item, "count")));
    }

    /** {order, line} of the user's order line with that follow id. */
    static JsonObject[] followLine(ChainServer server, JsonObject user, String followId) {
        for (JsonObject order : server.all("orders")) {
            numberItems(server, order);
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (ChainServer.str(item.getAsJsonObject(), "orderFollowId").equals(followId)
                        && ChainServer.str(order, "userID").equals(ChainServer.str(user, "userID"))) {
                    return new JsonObject[]{order, item.getAsJsonObject()};
                }
            }
        }
        throw new ChainServer.Fail(0, "No such goods in your orders");
    }

    static JsonObject ownReturn(ChainServer server, JsonObject user, String returnId) {
        JsonObject application = server.find("returns", "returnId", returnId);
        if (application == null || !ChainServer.str(application, "userID").equals(ChainServer.str(user, "userID"))) {
            throw new ChainServer.Fail(0, "No such after-sale application");
        }
        return application;
    }

    static int returnType(ChainServer server, String returnId) {
        return ChainServer.num(server.find("returns", "returnId", returnId), "type");
    }

    static String nextReturnNumber(ChainServer server) {
        long next = Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + "001");
        for (JsonObject application : server.all("returns")) {
            next = Math.max(next, Long.parseLong(ChainServer.str(application, "returnId").substring(1)) + 1);
        }
        return String.valueOf(next);
    }

    // ---- invoices and invoice titles ---------------------------------------------------------------------------------

    private static void routeInvoices(ChainServer server) {
        server.routes.put("/app/mall/invoice/list", request -> {
            JsonObject user = server.requireUser(request);
            return ChainServer.obj("list", ChainServer.map(ChainServer.page(ChainServer.sort(server.filter("invoices", i -> mine(i, user)),
                    Comparator.comparing((JsonObject i) -> ChainServer.str(i, "time")).reversed()), request), i -> {
                JsonObject order = order(server, ChainServer.str(i, "orderMainId"));
                return ChainServer.obj("id", ChainServer.str(i, "id"), "kind", ChainServer.num(i, "kind"), "way", ChainServer.num(i, "way"),
                        "type", ChainServer.num(i, "type"), "title", ChainServer.str(i, "title"), "price", total(order).toPlainString(),
                        "shopName", ChainServer.str(server.find("shops", "id", ChainServer.str(order, "shopId")), "name"),
                        "shopId", ChainServer.str(order, "shopId"), "mainId", ChainServer.str(order, "orderMainId"),
                        "time", ChainServer.str(i, "time"), "orderType", ChainServer.num(order, "orderType"));
            }));
        });
        server.routes.put("/app/mall/invoice/details", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject invoice = server.find("invoices", "id", request.param("id"));
            if (invoice == null || !mine(invoice, user)) {
                throw new ChainServer.Fail(0, "No such invoice");
            }
            JsonObject order = order(server, ChainServer.str(invoice, "orderMainId"));
            return ChainServer.obj("title", ChainServer.str(invoice, "title"), "taxpayerCode", ChainServer.str(invoice, "taxpayerCode"),
                    "kind", ChainServer.num(invoice, "kind"), "way", ChainServer.num(invoice, "way"), "type", ChainServer.num(invoice, "type"),
                    "price", total(order).toPlainString(), "content", ChainServer.str(invoice, "content"),
                    "invoiceVoucher", invoice.has("invoiceVoucher") ? invoice.get("invoiceVoucher") : new JsonArray(),
                    "mainId", ChainServer.str(order, "orderMainId"),
                    "shopName", ChainServer.str(server.find("shops", "id", ChainServer.str(order, "shopId")), "name"),
                    "shopId", ChainServer.str(order, "shopId"), "orderType", ChainServer.num(order, "orderType"));
        });
        server.routes.put("/app/mall/invoice/invoiceTitle", request -> {
            JsonObject user = server.requireUser(request);
            return ChainServer.obj("list", ChainServer.map(ChainServer.page(ChainServer.sort(server.filter("invoiceTitles", t -> mine(t, user)),
                    Comparator.comparing((JsonObject t) -> !ChainServer.flag(t, "isDefault"))), request), t -> {
                JsonObject out = t.deepCopy();
                out.remove("userID");
                return out;
            }));
        });
        server.routes.put("/app/mall/invoice/invoiceTitle/delete", request -> {
            JsonObject user = server.requireUser(request);
            List<Integer> ids = CartApi.ids(request.param("ids"));
            if (ids.isEmpty()) {
                throw new ChainServer.Fail(0, "Please choose the invoice titles to delete");
            }
            JsonArray kept = new JsonArray();
            for (JsonObject title : server.all("invoiceTitles")) {
                if (!(mine(title, user) && ids.contains(ChainServer.num(title, "id")))) {
                    kept.add(title);
                }
            }
            server.state.add("invoiceTitles", kept);
            return null;
        });
        server.routes.put("/app/mall/invoice/invoiceTitle/add", request -> {
            JsonObject user = server.requireUser(request);
            int id = 1;
            for (JsonObject title : server.all("invoiceTitles")) {
                id = Math.max(id, ChainServer.num(title, "id") + 1);
            }
            JsonObject title = ChainServer.obj("id", String.valueOf(id), "userID", ChainServer.str(user, "userID"));
            fillTitle(server, user, title, request);
            server.state.getAsJsonArray("invoiceTitles").add(title);
            return null;
        });
        server.routes.put("/app/mall/invoice/invoiceTitle/update", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject title = server.find("invoiceTitles", "id", request.param("id"));
            if (title == null || !mine(title, user)) {
                throw new ChainServer.Fail(0, "No such invoice title");
            }
            fillTitle(server, user, title, request);
            return null;
        });
    }

    /** A title needs a name; a company's (type 2) its taxpayer code too. Only one of a user's titles is the default. */
    static void fillTitle(ChainServer server, JsonObject user, JsonObject title, ChainServer.Request request) {
        String name = request.param("title") == null ? "" : request.param("title").trim();
        int type = request.intParam("type", 1);
        String taxpayerCode = request.param("taxpayerCode") == null ? "" : request.param("taxpayerCode").trim();
        if (name.isEmpty()) {
            throw new ChainServer.Fail(0, "Please enter the invoice title");
        }
        if (type == 2 && !taxpayerCode.matches("[0-9A-Z]{15,20}")) {
            throw new ChainServer.Fail(0, "Please enter a valid taxpayer identification number");
        }
        boolean isDefault = "true".equals(request.param("isDefault"));
        if (isDefault) {
            server.filter("invoiceTitles", t -> mine(t, user)).forEach(t -> t.addProperty("isDefault", false));
        }
        title.addProperty("title", name);
        title.addProperty("type", type);
        title.addProperty("taxpayerCode", taxpayerCode);
        for (String field : new String[]{"address", "tel", "bank", "cardNumber"}) {
            title.addProperty(field, request.param(field) == null ? "" : request.param(field).trim());
        }
        title.addProperty("isDefault", isDefault);
        title.addProperty("isChecked", false);
    }

    /** An invoice asked for with an order: a title is needed, a company's taxpayer code too, a paper one a mail address. */
    static void applyInvoice(ChainServer server, JsonObject user, JsonObject order, JsonObject invoice) {
        if (ChainServer.str(invoice, "title").trim().isEmpty()) {
            throw new ChainServer.Fail(0, "Please enter the invoice title");
        }
        if (ChainServer.num(invoice, "type") == 2 && ChainServer.str(invoice, "taxpayerCode").trim().isEmpty()) {
            throw new ChainServer.Fail(0, "Please enter the taxpayer identification number");
        }
        if (ChainServer.num(invoice, "way") == 2 && ChainServer.num(invoice, "invoiceMailAddressId") == 0) {
            throw new ChainServer.Fail(0, "Please choose where to mail the invoice");
        }
        int id = 1;
        for (JsonObject existing : server.all("invoices")) {
            id = Math.max(id, ChainServer.num(existing, "id") + 1);
        }
        server.state.getAsJsonArray("invoices").add(ChainServer.obj("id", String.valueOf(id), "userID", ChainServer.str(user, "userID"),
                "orderMainId", ChainServer.str(order, "orderMainId"), "kind", ChainServer.num(invoice, "kind") == 1 ? 1 : 2,
                "way", ChainServer.num(invoice, "way") == 2 ? 2 : 1, "type", ChainServer.num(invoice, "type") == 2 ? 2 : 1,
                "title", ChainServer.str(invoice, "title").trim(), "taxpayerCode", ChainServer.str(invoice, "taxpayerCode").trim(),
                "content", "Goods details", "invoiceVoucher", new JsonArray(), "time", now()));
    }

    static boolean mine(JsonObject item, JsonObject user) {
        return ChainServer.str(item, "userID").equals(ChainServer.str(user, "userID"));
    }

    // ---- helpers -----------------------------------------------------------------------------------------------------

    static JsonElement json(String text) {
        try {
            return JsonParser.parseString(text == null ? "" : text);
        } catch (RuntimeException e) {
            throw new ChainServer.Fail(0, "Invalid request");
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** Milliseconds of "yyyy-MM-dd HH:mm[:ss]", 0 when empty. */
    static long millis(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat(time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm", Locale.ROOT).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
