/*
 * Checks the sums of the cart and order-confirmation adapters on beans built in code, with no
 * screen or server. Each test feeds shops of goods through setData, then reads back a count, a
 * total or the chosen items. The cart, shop and goods helpers at the end build those beans, and
 * goods(skuId, price, num, select) sets only the fields the sums read.
 */
package com.calrifen.store.adpater;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calrifen.product.plant.CartListP;
import com.calrifen.product.plant.bean.CartListGoodsItemB;
import com.calrifen.product.plant.bean.DeliveryPriceB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The sums the shopping cart and the order confirmation show and send. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartAmountsTest {

    @Test
    public void cartCountTakesAllGoodsOfAChosenShopAndTheChosenGoodsOfOthers() {
        // Shop 1 is chosen though none of its three goods is, and all three count; shop 2 is not
        // chosen, so only its chosen sku 4 counts: 3 + 1 = 4.
        ShoppingCarAdapter cart = cart(shop(1, true, goods(1, 1, 1, false), goods(2, 1, 1, false), goods(3, 1, 1, false)),
                shop(2, false, goods(4, 1, 1, true), goods(5, 1, 1, false)));

        assertEquals(4, cart.getChooseGoodsCount());
    }

    @Test
    public void cartTotalSumsPriceTimesQuantityOfChosenGoodsOnly() {
        ShoppingCarAdapter cart = cart(shop(1, false, goods(1, 0.1, 3, true), goods(2, 2.5, 2, true)),
                shop(2, false, goods(3, 100, 1, false)));

        // 0.1 × 3 + 2.5 × 2 = 5.3. Shop 2's 100 is left out because its goods is not chosen. The
        // zero delta asks for an exact double match.
        assertEquals(5.3, cart.getAllPrice(), 0);
    }

    @Test
    public void checkoutKeepsOnlyTheChosenGoodsOfAPartlyChosenShop() {
        CartListGoodsItemB chosen = goods(2, 3, 1, true);
        ShoppingCarAdapter cart = cart(shop(1, false, goods(1, 1, 1, false), chosen), shop(2, false, goods(3, 1, 1, false)));

        // Shop 2 has nothing chosen and is left out, so one shop comes back, holding only sku 2.
        List<CartListP.CartListShopItemB> items = cart.getChooseItems();

        assertEquals(1, items.size());
        assertEquals(1, items.get(0).getShopId());
        assertEquals(Collections.singletonList(chosen), items.get(0).getGoodsDetails());
    }

    @Test
    public void deletingGoodsDropsShopsLeftEmpty() {
        ShoppingCarAdapter cart = cart(shop(1, false, goods(1, 1, 1, true)), shop(2, false, goods(2, 1, 1, true), goods(3, 1, 1, false)));

        // getDelSkuIds collects the chosen skus 1 and 2. Deleting them empties shop 1, which is
        // dropped, and leaves shop 2 with its unchosen sku 3, so one row and no chosen goods
        // remain.
        cart.delItemGoods(cart.getDelSkuIds());

        assertEquals(1, cart.getItemCount());
        assertEquals(0, cart.getChooseGoodsCount());
    }

    @Test
    public void orderTotalAddsEachShopsDeliveryPrice() {
        ConfirmOrderAdapter order = new ConfirmOrderAdapter(null);
        order.setData(Arrays.asList(shop(1, true, goods(1, 12.5, 2, true), goods(2, 3, 1, true)),
                shop(2, true, goods(3, 10, 1, true))));
        DeliveryPriceB.PriceB delivery = new DeliveryPriceB.PriceB();
        delivery.setShopId(1);
        delivery.setMoney(5);

        order.setShopDelivery(Collections.singletonList(delivery));

        // Shop 1 gives 12.5 × 2 + 3 × 1 + 5 delivery = 33. Shop 2 has no delivery entry and adds
        // only 10, so 33 + 10 = 43. The count, 2 + 1 + 1, comes back as a string.
        assertEquals(43.0, order.getAllShopAllPrice(), 0);
        assertEquals("4", order.getAllShopAllCount());
    }

    private static ShoppingCarAdapter cart(CartListP.CartListShopItemB... shops) {
        ShoppingCarAdapter cart = new ShoppingCarAdapter(null);
        cart.setData(Arrays.asList(shops));
        return cart;
    }

    private static CartListP.CartListShopItemB shop(int id, boolean select, CartListGoodsItemB... goods) {
        CartListP.CartListShopItemB shop = new CartListP.CartListShopItemB();
        shop.setShopId(id);
        shop.setSelect(select);
        // A mutable ArrayList, so deleting goods can shrink the list; a fixed-size Arrays.asList
        // view would throw on remove.
        shop.setGoodsDetails(new ArrayList<>(Arrays.asList(goods)));
        return shop;
    }

    private static CartListGoodsItemB goods(int skuId, double price, int num, boolean select) {
        CartListGoodsItemB goods = new CartListGoodsItemB();
        goods.setSkuId(skuId);
        goods.setPrice(price);
        goods.setNum(num);
        goods.setSelect(select);
        return goods;
    }
}
