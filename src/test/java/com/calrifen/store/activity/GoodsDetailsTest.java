/*
 * Drives the goods-details screen under Robolectric and checks both what it shows and what it
 * writes into the server's JSON state, read back through state("cart") and state("goods"). Each
 * test logs in or stays a guest, opens a goods page by id, clicks its buttons, runs the queued
 * work with settle(), and then checks the latest dialog, the toast, the next started intent or the
 * cart lines. After the first add-to-cart or buy click, the tests keep using the spec dialog they
 * caught and do not look it up again, so they rely on the screen showing that same dialog each
 * time. Customized goods are followed into CustomizedGoodsActivity and then to
 * ConfirmOrderActivity.
 */
package com.calrifen.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.calrifen.store.R;
import com.calrifen.store.StoreAppTest;
import com.calrifen.store.widget.ShareCommodityBottomDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Goods details (SKU, add to cart, buy now, share, the shop) and the customized goods request. */
public class GoodsDetailsTest extends StoreAppTest {

    /**
     * Asks the app controller to open the goods id and returns the details activity that the base
     * helper next() picks up. The id stays a string because goToCommodityDetails takes one.
     */
    private static GoodsDetailsActivity open(String goodsId) throws InterruptedException {
        ControllerFactory.getAppController().goToCommodityDetails(goodsId);
        return next(GoodsDetailsActivity.class);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the spec value at the index in the open spec dialog. */
    private static View pickSpec(Dialog dialog, int index) {
        // Takes the first spec group row of the dialog's model list, then the value row at the
        // index inside that group's own list. Only values of the first group can be picked this
        // way.
        View group = item(dialog.findViewById(R.id.rc_select_model), 0);
        item(group.findViewById(R.id.nrv_des), index).performClick();
        return dialog.getWindow().getDecorView();
    }

    /**
     * Scans the cart array for the line owned by the user id with the spec id. userID is compared
     * as a string and specId as an int. It returns null when there is no such line, and callers
     * read that null as a count of zero.
     */
    private static JsonObject cartLine(String userId, int specId) {
        for (JsonElement line : state("cart")) {
            JsonObject item = line.getAsJsonObject();
            if (item.get("userID").getAsString().equals(userId) && item.get("specId").getAsInt() == specId) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void buyerPicksASkuAddsItToTheCartBuysItNowSharesAndOpensTheShop() throws Exception {
        logIn("buyer", "buyer123");
        nextStarted();
        GoodsDetailsActivity details = open("101");
        assertEquals("Hex Bolt DIN 933, Zinc Plated, Box of 100", text(details, R.id.tv_goods_name));
        // The header shows the span from the lowest to the highest spec price. Picking spec index
        // 1 below narrows the dialog price to 11.50.
        assertEquals("¥9.80-16.20", text(details, R.id.tv_goods_price));
        assertEquals("库存：1050", text(details, R.id.tv_goods_stock));
        assertEquals("Ningbo", text(details, R.id.tv_goods_address));
        // tv_customized is hidden for goods 101, which has no made-to-order option; goods 202 in a
        // later test shows it.
        assertFalse(details.findViewById(R.id.tv_customized).isShown());

        details.findViewById(R.id.tv_add_shop_car).performClick();
        settle();
        Dialog specs = ShadowDialog.getLatestDialog();
        // The buyer's count for spec 10102 is read before adding, because the cart state may
        // already hold that line. The check after the add expects before + 3, so a line already at
        // 2 must end at 5.
        int before = cartLine("1001", 10102) == null ? 0 : cartLine("1001", 10102).get("count").getAsInt();
        pickSpec(specs, 1);
        assertEquals("11.50", ((TextView) specs.findViewById(R.id.tv_select_popup_price)).getText().toString());
        ((EditText) specs.findViewById(R.id.tv_select_number)).setText("3");
        specs.findViewById(R.id.tv_select_model_add_cart_determine).performClick();
        settle();
        assertEquals("添加购物车成功", toastText());
        JsonObject line = cartLine("1001", 10102);
        // This line proves that spec index 1 of the first group is spec 10102 and belongs to goods
        // 101.
        assertEquals(before + 3, line.get("count").getAsInt());
        assertEquals(101, line.get("goodsId").getAsInt());

        // Buy now opens the spec dialog again. The test confirms with the spec and quantity still
        // selected from the add-to-cart step, without picking again, and the order data still
        // carries sku 10102.
        details.findViewById(R.id.tv_buy).performClick();
        settle();
        specs.findViewById(R.id.tv_select_model_buying_determine).performClick();
        settle();
        Intent confirm = nextIntent();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The order travels as a JSON string inside the CommonForm, so it is checked by substring.
        // The message argument prints the whole string if the check fails.
        String order = ((CommonForm) confirm.getSerializableExtra("param")).getData();
        assertTrue(order, order.contains("\"skuId\":10102") && order.contains("\"shopId\":1"));

        details.findViewById(R.id.iv_top_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareCommodityBottomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        details.findViewById(R.id.tv_shop).performClick();
        Intent shop = nextIntent();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // Shop id 1 is the same shopId that appeared in the buy-now order data above.
        assertEquals(1, ((CommonForm) shop.getSerializableExtra("param")).getShopId());
    }

    @Test
    public void cartRefusesAMissingSpecAndMoreThanTheStock() throws Exception {
        // The seller account owns user id 1002, which is the id the cart lines below are looked up
        // with.
        logIn("seller", "seller123");
        nextStarted();
        GoodsDetailsActivity details = open("304");
        details.findViewById(R.id.tv_add_shop_car).performClick();
        settle();
        Dialog specs = ShadowDialog.getLatestDialog();
        // Confirming before any spec is picked is refused at once. The toast is read without
        // settle(), and no cart line for spec 30401 appears.
        specs.findViewById(R.id.tv_select_model_add_cart_determine).performClick();
        assertEquals("请选择商品属性", toastText());
        assertNull(cartLine("1002", 30401));

        // 25 in stock: 20 go in, 10 more are refused
        pickSpec(specs, 0);
        ((EditText) specs.findViewById(R.id.tv_select_number)).setText("20");
        specs.findViewById(R.id.tv_select_model_add_cart_determine).performClick();
        settle();
        // Reopening the dialog keeps the spec picked before, so only the quantity is changed. 20
        // already in the cart plus 10 more makes 30, which is over the 25 in stock, so the toast
        // names the stock and the line stays at 20.
        details.findViewById(R.id.tv_add_shop_car).performClick();
        settle();
        ((EditText) specs.findViewById(R.id.tv_select_number)).setText("10");
        specs.findViewById(R.id.tv_select_model_add_cart_determine).performClick();
        settle();
        assertEquals("Only 25 left in stock", toastText());
        assertEquals(20, cartLine("1002", 30401).get("count").getAsInt());
    }

    @Test
    public void guestFindsGoodsBySearchAndIsSentToLogInToAddThemToTheCart() throws Exception {
        // The whole cart size is noted, not one line, so the last check proves that no line at all
        // was added for the guest.
        int lines = state("cart").size();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search_supplies);
        box.setText("6205");
        // The search runs on the keyboard's search action, not on a button press.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity results = next(SearchResultActivity.class);
        clickItem(results.getWindow().getDecorView(), R.id.xrv_search_result, 0);
        GoodsDetailsActivity details = next(GoodsDetailsActivity.class);
        assertEquals("Deep Groove Ball Bearing 6205-2RS", text(details, R.id.tv_goods_name));
        details.findViewById(R.id.tv_add_shop_car).performClick();
        settle();
        Dialog specs = ShadowDialog.getLatestDialog();
        pickSpec(specs, 0);
        specs.findViewById(R.id.tv_select_model_add_cart_determine).performClick();
        // A guest who confirms a spec is sent to LoginActivity, and the cart is left as it was.
        assertEquals(com.obnolia.chain.LoginActivity.class.getName(), nextStarted());
        assertEquals(lines, state("cart").size());
    }

    @Test
    public void customizedGoodsAreFilledInAndGoToTheCustomOrderConfirmation() throws Exception {
        logIn("buyer", "buyer123");
        nextStarted();
        GoodsDetailsActivity details = open("202");
        assertTrue(details.findViewById(R.id.tv_customized).isShown());
        // Goods 202 shows the customized button and a hint, unlike goods 101 in the first test.
        assertTrue(text(details, R.id.tv_customized_hint).startsWith("Made to order"));
        details.findViewById(R.id.tv_customized).performClick();
        CustomizedGoodsActivity custom = next(CustomizedGoodsActivity.class);

        // an entry left empty is refused with the screen's own dialog
        custom.findViewById(R.id.tv_submit_order).performClick();
        // An empty entry is refused with a dialog, and nextStarted() returning null shows that no
        // screen was opened.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());

        custom.findViewById(R.id.add_customized).performClick();
        // After one entry is added, the submit label carries the entry count, which is 2.
        assertEquals("提交（2）", text(custom, R.id.tv_submit_order));
        // The first pass fills model 3026, "Bore 30 mm" and 100. The second pass fills 3027, "Bore
        // 35 mm" and 200, and the final check looks for that second entry's values in the data.
        for (int i = 0; i < 2; i++) {
            View entry = item(custom.findViewById(R.id.rl_customized), i);
            ((EditText) entry.findViewById(R.id.ed_goods_model)).setText("302" + (i + 6));
            ((EditText) entry.findViewById(R.id.ed_goods_param)).setText("Bore " + (30 + 5 * i) + " mm");
            ((EditText) entry.findViewById(R.id.tv_select_number)).setText(String.valueOf(100 * (i + 1)));
        }
        custom.findViewById(R.id.tv_submit_order).performClick();
        Intent confirm = nextIntent();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        CommonForm form = (CommonForm) confirm.getSerializableExtra("param");
        // A customized order goes out with order type 2 and carries the goods id as a string.
        assertEquals(2, form.getOrderType());
        assertEquals("202", form.getGoodsId());
        assertTrue(form.getData(), form.getData().contains("\"goodsModel\":\"3027\"") && form.getData().contains("\"count\":200"));
    }

    @Test
    public void soldOutGoodsReloadOnAStockUpdateWithoutDoublingAndKeepTheQuantityAtOne() throws Exception {
        // the stand-in's goods 302 sold out: its only spec's stock set to 0
        for (JsonElement goods : state("goods")) {
            // Goods 302 is matched by its numeric id, and the change is made before the page is
            // opened, so the page loads with zero stock.
            if (goods.getAsJsonObject().get("id").getAsInt() == 302) {
                goods.getAsJsonObject().getAsJsonArray("specs").get(0).getAsJsonObject().addProperty("stock", 0);
            }
        }
        logIn("buyer", "buyer123");
        nextStarted();
        GoodsDetailsActivity details = open("302");
        assertEquals(1, count(details.getWindow().getDecorView(), R.id.rv_goods_introduce));
        // Posts the EventBus event with code 300, which the screen reloads on. After settle() the
        // introduce list is still counted once, so the reload replaces the list rather than adding
        // a second one.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.obnolia.common.base.model.EventBusModel(300));
        settle();
        assertEquals(1, count(details.getWindow().getDecorView(), R.id.rv_goods_introduce));

        details.findViewById(R.id.tv_add_shop_car).performClick();
        settle();
        EditText quantity = ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_number);
        quantity.setText("2");
        // With no stock, the dialog puts a typed quantity of 2 back to 1.
        assertEquals("1", quantity.getText().toString());
    }
}
