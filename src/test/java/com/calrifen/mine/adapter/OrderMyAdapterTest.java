/*
 * Tests the action buttons, selection checkbox and price fields of OrderMyAdapter rows for plain
 * and custom orders. The adapter takes a mode, two lists and a trailing int: bindOrder() passes a
 * MyOrderP.ListBean list with the custom list null and 1 last, while bindCustomOrder() passes null
 * first and a CustomOrder list with 2, so that int picks which list feeds the rows. Both helpers
 * bind position 0 on a detached FrameLayout. Mode 1 is the selecting mode, in which the shop icon
 * gives way to a checkbox.
 */
package com.calrifen.mine.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrifen.mine.R;
import com.calrifen.product.plant.MyOrderP;
import com.calrifen.product.plant.customOrder.CustomOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Which actions an order row in "my orders" offers in each order state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderMyAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private View bindOrder(int orderState, int mode) {
        MyOrderP.ListBean.OrderMainBean.ShopInfoBean shop = new MyOrderP.ListBean.OrderMainBean.ShopInfoBean();
        shop.setShopName("Shop");
        MyOrderP.ListBean.OrderMainBean main = new MyOrderP.ListBean.OrderMainBean();
        main.setOrderState(orderState);
        main.setShopInfo(shop);
        main.setItem(1);
        main.setTotal("10");
        MyOrderP.ListBean bean = new MyOrderP.ListBean();
        bean.setOrderMain(main);
        // The order has an empty goods list, so only the order-level part of the row is checked.
        bean.setOrderFolloList(new ArrayList<>());
        List<MyOrderP.ListBean> list = new ArrayList<>(Collections.singletonList(bean));
        // Trailing 1 makes the adapter read the first list; the null custom list is never used.
        OrderMyAdapter adapter = new OrderMyAdapter(context, mode, list, null, 1);
        OrderMyAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private View bindCustomOrder(int orderState, int quotationState, int mode) {
        CustomOrder order = new CustomOrder();
        order.setOrderState(orderState);
        order.setQuotationState(quotationState);
        order.setPrice("8");
        order.setTotal("16");
        order.setCount(2);
        List<CustomOrder> customList = new ArrayList<>(Collections.singletonList(order));
        // Trailing 2 makes the adapter read the custom list, with null for the plain one.
        OrderMyAdapter adapter = new OrderMyAdapter(context, mode, null, customList, 2);
        OrderMyAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static int vis(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidOrderOffersCancelAndPay() {
        // An unpaid order in mode 0 shows both buttons, cancel on the left and pay on the confirm
        // button.
        View row = bindOrder(1, 0);
        assertEquals(View.VISIBLE, vis(row, R.id.tv_cancel));
        assertEquals("取消订单", text(row, R.id.tv_cancel));
        assertEquals(View.VISIBLE, vis(row, R.id.tv_confirm));
        assertEquals("付款", text(row, R.id.tv_confirm));
    }

    @Test
    public void paidOrderOffersOnlyShippingReminder() {
        // A paid order hides cancel and reuses the confirm button for the shipping reminder.
        View row = bindOrder(2, 0);
        assertEquals(View.GONE, vis(row, R.id.tv_cancel));
        assertEquals("提醒发货", text(row, R.id.tv_confirm));
    }

    @Test
    public void shippedOrderOffersOnlyConfirmReceipt() {
        // A shipped order likewise keeps only the confirm button, now for confirming receipt.
        View row = bindOrder(3, 0);
        assertEquals(View.GONE, vis(row, R.id.tv_cancel));
        assertEquals("确认收货", text(row, R.id.tv_confirm));
    }

    @Test
    public void completedOrderOffersOnlyDelete() {
        // Completed (4) and closed (5) orders both offer delete but on different buttons: confirm
        // for state 4, cancel for state 5.
        View row = bindOrder(4, 0);
        assertEquals(View.GONE, vis(row, R.id.tv_cancel));
        assertEquals(View.VISIBLE, vis(row, R.id.tv_confirm));
        assertEquals("删除订单", text(row, R.id.tv_confirm));
    }

    @Test
    public void closedOrderOffersDeleteOnTheCancelButton() {
        View row = bindOrder(5, 0);
        assertEquals(View.VISIBLE, vis(row, R.id.tv_cancel));
        assertEquals("删除订单", text(row, R.id.tv_cancel));
        assertEquals(View.GONE, vis(row, R.id.tv_confirm));
    }

    @Test
    public void selectModeShowsCheckboxInsteadOfShopIcon() {
        // The same unpaid order is bound in both modes, so only the mode decides between checkbox
        // and shop icon.
        View row = bindOrder(1, 1);
        assertEquals(View.VISIBLE, vis(row, R.id.checkbox));
        assertEquals(View.GONE, vis(row, R.id.iv_shopIcon));
        View plain = bindOrder(1, 0);
        assertEquals(View.GONE, vis(plain, R.id.checkbox));
        assertEquals(View.VISIBLE, vis(plain, R.id.iv_shopIcon));
    }

    @Test
    public void unquotedCustomOrderCannotBePaidAndHidesPrices() {
        // Quotation state 1 means not yet quoted: payment is hidden, cancel stays, and both price
        // fields are masked with four asterisks instead of 8 and 16.
        View row = bindCustomOrder(1, 1, 0);
        assertEquals(View.GONE, vis(row, R.id.tv_confirm));
        assertEquals(View.VISIBLE, vis(row, R.id.tv_cancel));
        assertEquals("****", text(row, R.id.tv_price));
        assertEquals("****", text(row, R.id.tv_totalPrice));
    }

    @Test
    public void quotedCustomOrderCanBePaidAndShowsPrices() {
        // Quotation state 2 shows the stored price 8 and total 16 exactly as given and enables
        // payment.
        View row = bindCustomOrder(1, 2, 0);
        assertEquals(View.VISIBLE, vis(row, R.id.tv_confirm));
        assertEquals("付款", text(row, R.id.tv_confirm));
        assertEquals("8", text(row, R.id.tv_price));
        assertEquals("16", text(row, R.id.tv_totalPrice));
    }

    @Test
    public void onlyQuotedCustomOrdersAreSelectable() {
        // In select mode only the quoted order gets a checkbox; the unquoted one keeps its shop
        // icon, so an order with no price yet cannot be selected.
        assertEquals(View.VISIBLE, vis(bindCustomOrder(1, 2, 1), R.id.checkbox));
        View unquoted = bindCustomOrder(1, 1, 1);
        assertEquals(View.GONE, vis(unquoted, R.id.checkbox));
        assertEquals(View.VISIBLE, vis(unquoted, R.id.iv_shopIcon));
    }
}
