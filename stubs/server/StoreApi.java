/*
 * Registers request handlers on the given server, one lambda per path in server.routes; each reads
 * the request's parameters, queries the server's JSON collections through ChainServer's find,
 * filter and all helpers, and answers with a JsonObject built by obj and map, or throws
 * ChainServer.Fail when goods, a shop, a spec or a quantity is rejected. These handlers exist only
 * once route has run. route also adds an empty cart array to server.state if none is there. It
 * registers one equipment detail path for each equipment entry present at that moment, and that
 * handler looks its entry up again on every call. State changes happen in two handlers: the goods
 * list raises a hot word's count, or appends the word, on a first-page keyword search; cart/add
 * merges a new quantity into the user's existing line for that spec after checking the sum against
 * the spec's stock. The static helpers after route serve the handlers for matching, sorting,
 * shaping list items and pages, and spec id arithmetic.
 */
package server;

import static server.ChainServer.image;
import static server.ChainServer.limit;
import static server.ChainServer.map;
import static server.ChainServer.num;
import static server.ChainServer.obj;
import static server.ChainServer.page;
import static server.ChainServer.price;
import static server.ChainServer.sort;
import static server.ChainServer.stock;
import static server.ChainServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The server stand-in's routes for the store: the permission check, search (hot words, suggestions, the goods list
 * with its sort and filters), goods details and specs, adding to the cart, shops, the brand hall and equipment.
 * A goods' specs are its SKUs: the spec at index i of goods g has the id g * 100 + i + 1 (goods 101: 10101, 10102...).
 * The cart is the state's list "cart", one item per user and spec: {userID, goodsId, specId, count, shopId, spec}.
 */
final class StoreApi {

    private StoreApi() {
    }

    static void route(ChainServer server) {
        if (!server.state.has("cart")) {
            server.state.add("cart", new JsonArray());
        }

        // ---- search ------------------------------------------------------------------------------------------------
        server.routes.put("/mall/goods/hotsearch", request -> obj("list", map(limit(sort(server.all("hotWords"),
                Comparator.comparingInt((JsonObject w) -> num(w, "count")).reversed()), 10), w -> obj("name", str(w, "word")))));
        server.routes.put("/mall/goods/searchAssociation", request -> {
            String keyword = lower(request.param("keyword")).trim();
            Set<String> names = new LinkedHashSet<>();
            if (!keyword.isEmpty()) {
                server.all("categories").forEach(c -> addIfMatches(names, str(c, "name"), keyword));
                server.hotGoods(null).forEach(g -> addIfMatches(names, str(g, "name"), keyword));
            }
            JsonArray list = new JsonArray();
            names.stream().limit(10).forEach(name -> list.add(obj("category_name", name)));
            return obj("list", list);
        });
        server.routes.put("/mall/goods/list", request -> {
            String keyword = request.param("keyword") == null ? "" : request.param("keyword").trim();
            if (!keyword.isEmpty() && request.intParam("pageNum", 1) == 1) {
                countSearch(server, keyword);
            }
            List<JsonObject> goods = server.filter("goods", g -> matches(server, g, request));
            Comparator<JsonObject> byPrice = Comparator.comparing(g -> new BigDecimal(price(g)));
            if (request.intParam("price", 0) == 1) {
                goods.sort(byPrice.reversed());
            } else if (request.intParam("price", 0) == 2) {
                goods.sort(byPrice);
            } else if (request.intParam("salesVolume", 0) == 1) {
                goods.sort(Comparator.comparingInt((JsonObject g) -> num(g, "sales")).reversed());
            }
            return obj("page_num", request.intParam("pageNum", 1), "list", map(page(goods, request), g -> listItem(g)));
        });
        server.routes.put("/mall/category/screenList", request -> {
            String categoryId = request.param("id");
            List<JsonObject> goods = server.filter("goods", g -> "0".equals(categoryId) || server.inCategory(g, categoryId));
            Set<String> brandIds = new LinkedHashSet<>();
            Map<String, JsonObject> cities = new TreeMap<>();
            goods.forEach(g -> {
                brandIds.add(str(g, "brandId"));
                JsonObject area = server.find("areas", "city", str(g, "area"));
                if (area != null) {
                    cities.put(str(area, "city"), area);
                }
            });
            Set<String> provinces = new java.util.TreeSet<>();
            Set<String> regions = new LinkedHashSet<>();
            cities.values().forEach(a -> {
                provinces.add(str(a, "province"));
                regions.add(str(a, "region"));
            });
            JsonArray provinceList = new JsonArray();
            provinces.forEach(p -> provinceList.add(obj("id", p, "name", p)));
            JsonArray regionList = new JsonArray();
            int id = 1;
            for (String region : regions) {
                regionList.add(obj("id", id++, "name", region));
            }
            return obj("brands", map(server.filter("brands", b -> brandIds.contains(str(b, "id"))),
                            b -> obj("id", num(b, "id"), "brand_name", str(b, "name"))),
                    "province", provinceList,
                    "city", map(new ArrayList<>(cities.values()), a -> obj("id", num(a, "id"), "name", str(a, "city"))),
                    "region", regionList);
        });

        // ---- goods -------------------------------------------------------------------------------------------------
        server.routes.put("/mall/goods/detail", request -> {
            JsonObject goods = requireGoods(server, request.param("spuId"));
            JsonObject shop = server.find("shops", "id", str(goods, "shopId"));
            JsonObject profile = server.find("shopProfiles", "shopId", str(goods, "shopId"));
            JsonObject extra = server.find("goodsExtras", "goodsId", str(goods, "id"));
            String low = price(goods);
            String high = low;
            for (JsonElement spec : goods.getAsJsonArray("specs")) {
                high = new BigDecimal(str(spec.getAsJsonObject(), "price")).compareTo(new BigDecimal(high)) > 0 ? str(spec.getAsJsonObject(), "price") : high;
            }
            String id = str(goods, "id");
            JsonArray parameters = new JsonArray();
            parameters.add(obj("name", "Brand", "value", str(server.find("brands", "id", str(goods, "brandId")), "name")));
            parameters.add(obj("name", "Place of delivery", "value", str(goods, "area")));
            if (extra != null && extra.has("parameters")) {
                extra.getAsJsonArray("parameters").forEach(parameters::add);
            }
            return obj("spu_id", num(goods, "id"), "goods_name", str(goods, "name"), "goods_type", num(goods, "goodsType"),
                    "shop_id", num(goods, "shopId"), "shop_name", str(shop, "name"), "hx_uid", str(profile, "hxUid"),
                    "area", str(goods, "area"), "goods_price", low, "priceRange", low.equals(high) ? "" : low + "-" + high,
                    "total_store", stock(goods), "total_sales_volume", num(goods, "sales"), "goods_model", str(extra, "model"),
                    "master_img_url", image("goods", goods),
                    "image_urls", array(obj("image_url", image("goods", goods)), obj("image_url", "/static/img/goods-" + id + "-side.png")),
                    "introduction_images", array(obj("introduction_image", "/static/img/goods-" + id + "-intro.png")),
                    "parameters", parameters, "customized_instructions", str(extra, "customizedInstructions"),
                    "expected_delivery_time", extra == null ? "" : "Ships within " + num(extra, "deliveryDays") + " days",
                    "shareUrl", "cyl://zsts/mall/goodsdetail?id=" + id);
        });
        server.routes.put("/mall/spec/list", request -> {
            JsonObject goods = requireGoods(server, request.param("spuId"));
            JsonArray values = new JsonArray();
            JsonArray skus = new JsonArray();
            JsonArray specs = goods.getAsJsonArray("specs");
            for (int i = 0; i < specs.size(); i++) {
                JsonObject spec = specs.get(i).getAsJsonObject();
                int skuId = specId(goods, i);
                values.add(obj("specValueId", skuId, "specValue", str(spec, "name")));
                skus.add(obj("skuId", skuId, "specValueIds", array(skuId), "price", str(spec, "price"), "store", num(spec, "stock"),
                        "model", str(spec, "name"), "imgUrl", image("goods", goods)));
            }
            return obj("specList", array(obj("specId", num(goods, "id"), "specName", "Model", "specValues", values)), "skuList", skus);
        });
        server.routes.put("/mall/cart/add", request -> {
            JsonObject user = server.requireUser(request);
            JsonObject goods = requireGoods(server, request.param("spuId"));
            JsonArray specs = goods.getAsJsonArray("specs");
            int index = request.intParam("skuId", 0) - specId(goods, 0);
            if (index < 0 || index >= specs.size()) {
                throw new ChainServer.Fail(0, "Please choose a specification");
            }
            int count = request.intParam("num", 0);
            if (count < 1) {
                throw new ChainServer.Fail(0, "The quantity must be at least 1");
            }
            JsonObject spec = specs.get(index).getAsJsonObject();
            JsonObject item = null;
            for (JsonObject line : server.all("cart")) {
                if (str(line, "userID").equals(str(user, "userID")) && num(line, "specId") == specId(goods, index)) {
                    item = line;
                }
            }
            int total = count + (item == null ? 0 : num(item, "count"));
            if (total > num(spec, "stock")) {
                throw new ChainServer.Fail(0, "Only " + num(spec, "stock") + " left in stock");
            }
            if (item == null) {
                server.state.getAsJsonArray("cart").add(obj("userID", str(user, "userID"), "goodsId", num(goods, "id"),
                        "specId", specId(goods, index), "count", total, "shopId", num(goods, "shopId"), "spec", str(spec, "name")));
            } else {
                item.addProperty("count", total);
            }
            return null;
        });

        // ---- shops -------------------------------------------------------------------------------------------------
        server.routes.put("/app/mall/shop/detail", request -> {
            JsonObject shop = requireShop(server, request.param("shopId"));
            JsonObject profile = server.find("shopProfiles", "shopId", str(shop, "id"));
            return obj("shopName", str(shop, "name"), "companyName", str(server.find("companies", "id", str(profile, "companyId")), "name"),
                    "shopNumber", str(profile, "shopNumber"), "businessScope", str(shop, "managementType"), "area", str(profile, "area"),
                    "imageUrl", image("shop", shop), "createTime", str(profile, "createTime"), "hxUid", str(profile, "hxUid"),
                    "jumpUrl", "cyl://zsts/mall/shop?shopId=" + str(shop, "id"));
        });
        server.routes.put("/app/mall/shop/hotSale", request -> {
            List<JsonObject> goods = server.shopGoods(requireShop(server, request.param("shopId")));
            return goodsPage(limit(goods, 6), goods.size(), 1, 6);
        });
        server.routes.put("/app/mall/shop/homePage", request -> {
            List<JsonObject> goods = sortShopGoods(server.shopGoods(requireShop(server, request.param("shopId"))), request.intParam("type", 1));
            return goodsPage(goods, goods.size(), 1, goods.size());
        });
        server.routes.put("/app/mall/shop/allGoods", request -> {
            String keyword = lower(request.param("keyword")).trim();
            String categoryId = request.param("categoryId");
            List<JsonObject> goods = server.shopGoods(requireShop(server, request.param("shopId")));
            goods.removeIf(g -> (categoryId != null && !server.inCategory(g, categoryId))
                    || (!keyword.isEmpty() && !"null".equals(keyword) && !lower(str(g, "name")).contains(keyword)));
            goods = sortShopGoods(goods, request.intParam("type", 1));
            return goodsPage(page(goods, request), goods.size(), request.intParam("pageNum", 1), request.intParam("pageSize", 20));
        });
        server.routes.put("/app/mall/shop/categoryList", request -> {
            List<JsonObject> goods = server.shopGoods(requireShop(server, request.param("shopId")));
            Map<String, JsonObject> parents = new LinkedHashMap<>();
            for (JsonObject leaf : sort(server.filter("categories", c -> goods.stream().anyMatch(g -> str(g, "categoryId").equals(str(c, "id")))),
                    Comparator.comparingInt(c -> num(c, "id")))) {
                JsonObject parent = server.find("categories", "id", str(leaf, "parentId"));
                JsonObject level1 = parents.computeIfAbsent(str(parent, "id"), k -> obj("categoryId", num(parent, "id"),
                        "categoryName", str(parent, "name"), "children", new JsonArray()));
                level1.getAsJsonArray("children").add(obj("categoryId", num(leaf, "id"), "categoryName", str(leaf, "name")));
            }
            JsonArray list = new JsonArray();
            parents.values().forEach(list::add);
            return obj("list", list);
        });

        // ---- brands and equipment ----------------------------------------------------------------------------------
        server.routes.put("/app/mall/brand/brandHall", request -> {
            Map<String, JsonArray> byLetter = new TreeMap<>();
            for (JsonObject brand : sort(server.all("brands"), Comparator.comparing(b -> str(b, "name")))) {
                String letter = str(brand, "name").substring(0, 1).toUpperCase(Locale.ROOT);
                byLetter.computeIfAbsent(letter, k -> new JsonArray()).add(obj("letter", letter, "brandName", str(brand, "name"),
                        "brandId", str(brand, "id"), "imageUrl", image("brand", brand)));
            }
            JsonArray list = new JsonArray();
            byLetter.forEach((letter, brands) -> list.add(obj("letter", letter, "brandList", brands)));
            return obj("list", list);
        });
        server.routes.put("/app/mall/equipment/categoryList", request -> obj("list", map(server.filter("equipmentCategories",
                c -> num(c, "parentId") == 0), c -> obj("categoryId", str(c, "id"), "categoryName", str(c, "name"),
                "children", map(server.filter("equipmentCategories", child -> num(child, "parentId") == num(c, "id")),
                        child -> obj("categoryId", str(child, "id"), "categoryName", str(child, "name")))))));
        server.routes.put("/app/mall/equipment", request -> {
            String categoryId = request.param("categoryId");
            String name = lower(request.param("name")).trim();
            List<JsonObject> equipment = server.filter("equipment", e -> (categoryId == null || categoryId.isEmpty()
                    || str(e, "categoryId").equals(categoryId) || str(server.find("equipmentCategories", "id", str(e, "categoryId")), "parentId").equals(categoryId))
                    && (name.isEmpty() || lower(str(e, "name")).contains(name)));
            return obj("list", map(page(equipment, request), e -> obj("id", num(e, "id"), "name", str(e, "name"),
                    "enterpriseName", str(server.find("companies", "id", str(e, "companyId")), "name"), "imageUrl", image("equipment", e))));
        });
        for (JsonObject seeded : server.all("equipment")) {
            String id = str(seeded, "id");
            server.routes.put("/app/mall/equipment/" + id, request -> {
                JsonObject e = server.find("equipment", "id", id);
                if (e == null) {
                    throw new ChainServer.Fail(0, "This equipment no longer exists");
                }
                return obj("name", str(e, "name"), "enterpriseName", str(server.find("companies", "id", str(e, "companyId")), "name"),
                        "describe", str(e, "describe"), "imageUrls", array(image("equipment", e), "/static/img/equipment-" + id + "-side.png"),
                        "parameters", e.get("parameters"));
            });
        }
    }

    /** The id of the goods' spec at the index. */
    static int specId(JsonObject goods, int index) {
        return num(goods, "id") * 100 + index + 1;
    }

    /** XrvSearchResultB.ListBean of a goods. */
    static JsonObject listItem(JsonObject g) {
        return obj("product_id", num(g, "id"), "product_name", str(g, "name"), "image_url", image("goods", g), "price", price(g),
                "before_price", str(g, "beforePrice"), "area", str(g, "area"), "tags", g.get("tags"));
    }

    /** Whether the goods answers the list request's keyword, category and condition (area, brand, price range). */
    static boolean matches(ChainServer server, JsonObject g, ChainServer.Request request) {
        String keyword = lower(request.param("keyword")).trim();
        String categoryId = request.param("categoryId");
        if (!keyword.isEmpty() && !lower(str(g, "name") + "\n" + str(server.find("brands", "id", str(g, "brandId")), "name")
                + "\n" + str(server.find("categories", "id", str(g, "categoryId")), "name")).contains(keyword)) {
            return false;
        }
        if (categoryId != null && !categoryId.isEmpty() && !server.inCategory(g, categoryId)) {
            return false;
        }
        String condition = request.param("condition");
        if (condition == null || condition.isEmpty()) {
            return true;
        }
        JsonObject c = JsonParser.parseString(condition).getAsJsonObject();
        JsonObject area = server.find("areas", "city", str(g, "area"));
        String wanted = str(c, "area");
        if (!wanted.isEmpty() && !wanted.equals(str(g, "area")) && !wanted.equals(str(area, "province")) && !wanted.equals(str(area, "region"))) {
            return false;
        }
        if (!str(c, "brand").isEmpty() && !str(c, "brand").equals(str(g, "brandId"))) {
            return false;
        }
        BigDecimal price = new BigDecimal(price(g));
        return (str(c, "lowPrice").isEmpty() || price.compareTo(new BigDecimal(str(c, "lowPrice"))) >= 0)
                && (str(c, "highPrice").isEmpty() || price.compareTo(new BigDecimal(str(c, "highPrice"))) <= 0);
    }

    /** A search counts for the hot words: its word gains one, a new word joins the list. */
    static void countSearch(ChainServer server, String keyword) {
        for (JsonObject word : server.all("hotWords")) {
            if (str(word, "word").equalsIgnoreCase(keyword)) {
                word.addProperty("count", num(word, "count") + 1);
                return;
            }
        }
        server.state.getAsJsonArray("hotWords").add(obj("word", keyword, "count", 1));
    }

    /** A shop's goods in the order of the shop's sort type: 2 sales, 4 newest, 5 price high to low, 6 low to high. */
    static List<JsonObject> sortShopGoods(List<JsonObject> goods, int type) {
        Comparator<JsonObject> byPrice = Comparator.comparing(g -> new BigDecimal(price(g)));
        switch (type) {
            case 2:
                return sort(goods, Comparator.comparingInt((JsonObject g) -> num(g, "sales")).reversed());
            case 4:
                return sort(goods, Comparator.comparing((JsonObject g) -> str(g, "listed")).reversed());
            case 5:
                return sort(goods, byPrice.reversed());
            case 6:
                return sort(goods, byPrice);
            default:
                return sort(goods, Comparator.comparingInt(g -> num(g, "id")));
        }
    }

    /** GoodsListData of some goods. */
    static JsonObject goodsPage(List<JsonObject> goods, int total, int pageNum, int pageSize) {
        return obj("total", total, "pageNum", pageNum, "pageSize", pageSize, "list", map(goods, g -> obj("spuId", num(g, "id"),
                "goodsName", str(g, "name"), "url", image("goods", g), "area", str(g, "area"), "price", price(g),
                "totalStore", stock(g), "label", g.get("tags"), "goodsType", num(g, "goodsType"))));
    }

    static JsonObject requireGoods(ChainServer server, String id) {
        JsonObject goods = server.find("goods", "id", id);
        if (goods == null) {
            throw new ChainServer.Fail(0, "This goods is no longer on sale");
        }
        return goods;
    }

    static JsonObject requireShop(ChainServer server, String id) {
        JsonObject shop = server.find("shops", "id", id);
        if (shop == null) {
            throw new ChainServer.Fail(0, "This shop does not exist");
        }
        return shop;
    }

    static JsonArray array(Object... items) {
        JsonArray out = new JsonArray();
        for (Object item : items) {
            out.add(item instanceof JsonElement ? (JsonElement) item : obj("v", item).get("v"));
        }
        return out;
    }

    static void addIfMatches(Set<String> names, String name, String keyword) {
        if (lower(name).contains(keyword)) {
            names.add(name);
        }
    }

    static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }
}
