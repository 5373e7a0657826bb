package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart (list "cart": {id, userID, goodsId, specId, count}, with the goods' name, price and shop kept as they were
 * when added) and the permission gate the cart and order screens pass through. A spec's id is its "id" in the goods'
 * specs, or else goodsId * 100 + its place (from 1), so spec 2 of goods 101 is 10102: the cart's and orders' skuId.
 */
final class CartApi {

    private CartApi() {
    }

    static void route(ChainServer server) {
        server.routes.put("/mall/cart/list", request -> {
            JsonObject user = server.requireUser(request);
            Map<Integer, JsonObject> shops = new LinkedHashMap<>();
            JsonArray invalid = new JsonArray();
            for (JsonObject item : cart(server, user)) {
                JsonObject goods = server.find("goods", "id", ChainServer.str(item, "goodsId"));
                JsonObject spec = spec(goods, ChainServer.num(item, "specId"));
                int state = goods == null || spec == null || ChainServer.flag(goods, "offShelf") ? 1
                        : ChainServer.num(spec, "stock") < ChainServer.num(item, "count") ? 2 : 0;
                JsonObject line = line(item, goods, spec, state);
                if (state != 0) {
                    invalid.add(line);
                    continue;
                }
                int shopId = ChainServer.num(goods, "shopId");
                JsonObject shop = shops.get(shopId);
                if (shop == null) {
                    shop = ChainServer.obj("shopId", shopId, "shopName", ChainServer.str(server.find("shops", "id", String.valueOf(shopId)), "name"),
                            "goodsDetails", new JsonArray(), "money", 0);
                    shops.put(shopId, shop);
                }
                shop.getAsJsonArray("goodsDetails").add(line);
            }
            JsonArray valid = new JsonArray();
            shops.values().forEach(valid::add);
            return ChainServer.obj("cartList", valid, "goodsDetailsList", invalid);
        });
        ChainServer.Handler delete = request -> {
            JsonObject user = server.requireUser(request);
            List<Integer> skuIds = ids(request.param("skuIds"));
            if (skuIds.isEmpty()) {
                throw new ChainServer.Fail(0, "Please choose the goods to delete");
            }
            remove(server, user, item -> skuIds.contains(ChainServer.num(item, "specId")));
            return null;
        };
        server.routes.put("/mall/cart/del", delete);
        server.routes.put("/mall/cart/del ", delete);
        server.routes.put("/mall/cart/modifiedNum", request -> {
            JsonObject user = server.requireUser(request);
            int skuId = request.intParam("skuId", 0);
            int num = request.intParam("num", 0);
            JsonObject item = null;
            for (JsonObject candidate : cart(server, user)) {
                if (ChainServer.num(candidate, "specId") == skuId) {
                    item = candidate;
                }
            }
            if (item == null) {
                throw new ChainServer.Fail(0, "These goods are no longer in your cart");
            }
            if (num < 1) {
                throw new ChainServer.Fail(0, "The quantity must be at least 1");
            }
            JsonObject spec = spec(server.find("goods", "id", ChainServer.str(item, "goodsId")), skuId);
            if (spec == null) {
                throw new ChainServer.Fail(0, "These goods are no longer on sale");
            }
            if (num > ChainServer.num(spec, "stock")) {
                throw new ChainServer.Fail(0, "Only " + ChainServer.num(spec, "stock") + " left in stock");
            }
            item.addProperty("count", num);
            return null;
        });
        server.routes.put("/mall/cart/delNoUse", request -> {
            JsonObject user = server.requireUser(request);
            remove(server, user, item -> {
                JsonObject goods = server.find("goods", "id", ChainServer.str(item, "goodsId"));
                JsonObject spec = spec(goods, ChainServer.num(item, "specId"));
                return goods == null || spec == null || ChainServer.flag(goods, "offShelf")
                        || ChainServer.num(spec, "stock") < ChainServer.num(item, "count");
            });
            return null;
        });
    }

    static List<JsonObject> cart(ChainServer server, JsonObject user) {
        return server.filter("cart", item -> ChainServer.str(item, "userID").equals(ChainServer.str(user, "userID")));
    }

    static void remove(ChainServer server, JsonObject user, java.util.function.Predicate<JsonObject> which) {
        JsonArray kept = new JsonArray();
        for (JsonElement element : server.state.getAsJsonArray("cart")) {
            JsonObject item = element.getAsJsonObject();
            if (!(ChainServer.str(item, "userID").equals(ChainServer.str(user, "userID")) && which.test(item))) {
                kept.add(item);
            }
        }
        server.state.add("cart", kept);
    }

    /** CartListGoodsItemB of a cart item; goods that are gone keep the name and price they were added with. */
    static JsonObject line(JsonObject item, JsonObject goods, JsonObject spec, int state) {
        return ChainServer.obj("skuId", ChainServer.num(item, "specId"), "spuId", ChainServer.num(item, "goodsId"),
                "goodsName", goods == null ? ChainServer.str(item, "goodsName") : ChainServer.str(goods, "name"),
                "imgUrl", goods == null ? ChainServer.str(item, "imgUrl") : ChainServer.image("goods", goods),
                "goodsCategory", spec == null ? ChainServer.str(item, "spec") : ChainServer.str(spec, "name"),
                "model", spec == null ? ChainServer.str(item, "spec") : ChainServer.str(spec, "name"),
                "price", Double.parseDouble(spec != null ? ChainServer.str(spec, "price") : item.has("price") ? ChainServer.str(item, "price") : "0"),
                "num", ChainServer.num(item, "count"),
                "expected_delivery_time", goods == null ? "" : ChainServer.num(goods, "goodsType") == 2 ? "15 days" : "3 days",
                "state", state);
    }

    /** The goods' spec with that id (see above), or null. */
    static JsonObject spec(JsonObject goods, int specId) {
        if (goods == null) {
            return null;
        }
        JsonArray specs = goods.getAsJsonArray("specs");
        for (int i = 0; i < specs.size(); i++) {
            JsonObject spec = specs.get(i).getAsJsonObject();
            if ((spec.has("id") ? ChainServer.num(spec, "id") : ChainServer.num(goods, "id") * 100 + i + 1) == specId) {
                return spec;
            }
        }
        return null;
    }

    /** Ids written as a JSON list or as "[1, 2]". */
    static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            return ids;
        }
        try {
            JsonElement parsed = JsonParser.parseString(text);
            if (!parsed.isJsonArray()) {
                ids.add(parsed.getAsInt());
            }
            for (JsonElement id : parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray()) {
                ids.add(id.getAsInt());
            }
        } catch (RuntimeException e) {
            throw new ChainServer.Fail(0, "Invalid ids: " + text);
        }
        return ids;
    }
}
