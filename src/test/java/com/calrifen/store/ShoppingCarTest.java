/*
 * Drives the cart screen end to end. Each test logs in, asks the app controller for the cart page
 * and picks up the started cart activity through OrderTest.reach, then taps views and checks both
 * what is shown and the cart records the server holds. Valid goods (rv_list) and invalid goods
 * (rv_lose_efficacy) sit in separate lists and are checked separately. Every action that reaches
 * the server is followed by settle() before any assertion, so the reply has reached both the
 * screen and the state that count and StandInState.find read.
 */
package com.calrifen.store;

import static com.calrifen.store.OrderScreens.all;
import static com.calrifen.store.OrderScreens.clickInDialog;
import static com.calrifen.store.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calrifen.store.activity.ConfirmOrderActivity;
import com.calrifen.store.activity.ShoppingCarActivity;
import com.obnolia.chain.R;
import com.obnolia.common.base.application.ControllerFactory;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import server.StandInState;

/** The cart by shop, its quantities, choosing, deleting, clearing invalid goods and checking out. */
@Config(qualifiers = "h2400dp")
public class ShoppingCarTest extends OrderTest {

    /**
     * Logs in with the account, opens the cart and returns the cart window's root view; reach
     * drains started intents up to the cart activity, so screens the login started are skipped.
     */
    private static View openCart(String account, String password) throws InterruptedException {
        logIn(account, password);
        ControllerFactory.getAppController().goShoppingCarPage();
        return reach(ShoppingCarActivity.class).getWindow().getDecorView();
    }

    /**
     * Reads the stored quantity of the cart entry with the spec id; find returns null when no
     * entry matches, so this throws a NullPointerException and is only used for entries known to
     * exist.
     */
    private static int count(String specId) {
        return StandInState.find(server, "cart", "specId", specId).get("count").getAsInt();
    }

    @Test
    public void cartListsGoodsByShopChangesAQuantityAndChecksOutTheChosenGoods() throws Exception {
        View cart = openCart("buyer", "buyer123");
        View valid = cart.findViewById(R.id.rv_list);
        // One shop name per shop, in the server's order, while the quantity fields list one entry
        // per valid item: four items under three shops.
        assertEquals(Arrays.asList("Kessler Fastening Official Store", "Nordlund Bearing Center", "Brightshield Safety Supply"),
                texts(valid, R.id.tv_merchant_name));
        assertEquals(Arrays.asList("20", "5", "50", "10"), texts(valid, R.id.tv_input));
        assertEquals(2, all(cart.findViewById(R.id.rv_lose_efficacy), R.id.tv_name).size());
        // the invalid marks show on the invalid goods alone
        for (int mark : new int[]{R.id.tv_lose_efficacy, R.id.tv_clean_lose_efficacy}) {
            assertTrue(all(valid, mark).stream().allMatch(view -> view.getVisibility() == View.GONE));
            assertEquals(View.VISIBLE, all(cart.findViewById(R.id.rv_lose_efficacy), mark).get(0).getVisibility());
        }

        // The first item's plus button raises its quantity from 20 to 21, both in the server's
        // entry for spec 10102 and in the field, once settle has applied the reply.
        tap(all(valid, R.id.v_add).get(0));
        settle();
        assertEquals(21, count("10102"));
        assertEquals("21", texts(valid, R.id.tv_input).get(0));

        // Choosing all selects every valid item, so the total is 241.50 + 93.00 + 1075.00 + 360.00
        // = 1769.50; contains("1769") holds whatever decimals or sign the label adds.
        tap(cart.findViewById(R.id.ll_all_choose));
        // 21 x 11.50 + 5 x 18.60 + 50 x 21.50 + 10 x 36.00
        assertTrue(((TextView) cart.findViewById(R.id.tv_all_count)).getText().toString().contains("1769"));
        // Checkout with every item chosen opens the order confirmation, grouped by the same three
        // shops in the same order.
        tap(cart.findViewById(R.id.tv_click_calculate));
        settle();
        ConfirmOrderActivity confirm = reach(ConfirmOrderActivity.class);
        assertEquals(Arrays.asList("Kessler Fastening Official Store", "Nordlund Bearing Center", "Brightshield Safety Supply"),
                texts(confirm.findViewById(R.id.rv_goods_list), R.id.tv_shop_name));
    }

    @Test
    public void deletingChosenGoodsAndClearingInvalidOnesChangeTheCart() throws Exception {
        View cart = openCart("seller", "seller123");
        View valid = cart.findViewById(R.id.rv_list);
        // Deleting with nothing chosen only shows a toast; nothing is sent.
        tap(cart.findViewById(R.id.btn_top_right));
        assertEquals("请选择商品", lastToast());

        // One row is chosen by its name; delete then asks in a dialog, and its right button
        // confirms.
        OrderScreens.touch(OrderScreens.inRow(valid, "Classic V-Belt Section B", R.id.iv_merchandise_choose));
        tap(cart.findViewById(R.id.btn_top_right));
        clickInDialog(R.id.tv_right);
        settle();
        // After the confirmation spec 20302's entry is gone from the server and a single valid
        // item is left on screen.
        assertNull(StandInState.find(server, "cart", "specId", "20302"));
        assertEquals(Arrays.asList("Angle Grinder 125 mm, 1100 W"), texts(valid, R.id.tv_name));

        // Clearing from the first invalid row removes every cart entry of goods 106 and hides the
        // invalid list.
        tap(all(cart.findViewById(R.id.rv_lose_efficacy), R.id.tv_clean_lose_efficacy).get(0));
        settle();
        assertNull(StandInState.find(server, "cart", "goodsId", "106"));
        assertEquals(View.GONE, cart.findViewById(R.id.rv_lose_efficacy).getVisibility());
    }

    @Test
    public void aQuantityBeyondStockIsRefusedWithTheServersMessageAndCheckoutNeedsAChoice() throws Exception {
        View cart = openCart("seller", "seller123");
        // Checkout with nothing chosen is refused with the app's own string, before any item is
        // touched.
        tap(cart.findViewById(R.id.tv_click_calculate));
        assertEquals(getString(R.string.txt_please_choose_good), lastToast());
        View valid = cart.findViewById(R.id.rv_list);
        // Tapping the quantity field opens an edit dialog; 100 is typed into its content field and
        // confirmed with the right button.
        tap(OrderScreens.inRow(valid, "Angle Grinder 125 mm, 1100 W", R.id.tv_input));
        ((android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("100");
        clickInDialog(R.id.tv_right);
        settle();
        // The server refuses 100 and its message is shown as the toast; the stored count for spec
        // 30201 and the field both stay at 2.
        assertEquals("Only 70 left in stock", lastToast());
        assertEquals(2, count("30201"));
        assertEquals("2", ((TextView) OrderScreens.inRow(valid, "Angle Grinder 125 mm, 1100 W", R.id.tv_input)).getText().toString());
    }

    /**
     * Resolves a string resource through the test application, so the expected toast follows the
     * app's own text.
     */
    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
