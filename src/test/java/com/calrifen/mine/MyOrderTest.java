/*
 * Drives the buyer's order screens through Robolectric and checks both what the screens show and
 * what the server state records afterwards. Each test logs in, asks the app controller to
 * navigate, builds or reaches the started activity, then taps rows or buttons. It calls settle()
 * after any action that sends a request, then reads toasts, list texts or server records. Expected
 * counts and order states rest on the seed data and on the order of steps inside each test, since
 * later steps see what earlier ones changed.
 */
package com.calrifen.mine;

import static com.calrifen.store.OrderScreens.all;
import static com.calrifen.store.OrderScreens.clickInDialog;
import static com.calrifen.store.OrderScreens.inRow;
import static com.calrifen.store.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;


import com.calrifen.mine.activity.GoodDeliveryActivity;
import com.calrifen.mine.activity.MyOrderActivity;
import com.calrifen.mine.activity.MyOrderSearchActivity;
import com.calrifen.mine.activity.OrderDetailsActivity;
import com.calrifen.store.activity.PayErrorActivity;
import com.calrifen.store.activity.StandIn;
import com.google.gson.JsonObject;
import com.calrifen.store.OrderTest;
import com.obnolia.chain.R;
import com.obnolia.chain.ReplyServer;
import com.obnolia.common.base.application.ControllerFactory;
import com.sun.net.httpserver.HttpServer;
import com.valbedor.mobilepayment.activity.MainActivity;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.StandInState;

/** My orders by state tab, normal and customized, their actions and search; order details; logistics. */
@Config(qualifiers = "h2400dp")
public class MyOrderTest extends OrderTest {

    /**
     * Opens My Orders as the seeded buyer at the given state tab, with order type 1 for normal and
     * 2 for customized orders as the tests use them.
     */
    private static ActivityController<MyOrderActivity> myOrders(int tab, int orderType) throws InterruptedException {
        logIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToMyOder(tab, orderType);
        // Robolectric records the activity the controller starts without launching it, so the
        // started intent is taken here and replayed into buildActivity, whose setup() runs the
        // lifecycle up to resumed.
        Intent intent = started(MyOrderActivity.class);
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** The list of the tab on screen. */
    private static View shownList(MyOrderActivity activity) {
        return com.calrifen.store.OrderScreens.shownOrders(activity);
    }

    /**
     * Changing the pager page is what makes shownList() return that tab's list; settle() follows
     * so its rows are in place before they are read.
     */
    private static void tab(MyOrderActivity activity, int index) throws InterruptedException {
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_list_order)).setCurrentItem(index);
        settle();
    }

    /**
     * Reads orderState from the server's order record with this main id; the call throws if the
     * record or the field is absent.
     */
    private static int state(String orderMainId) {
        return StandInState.find(server, "orders", "orderMainId", orderMainId).get("orderState").getAsInt();
    }

    /**
     * Tabs 1 to 4 are worked in order, and the check on tab 4 depends on tab 3, because the order
     * whose receipt is confirmed there must then be listed as done.
     */
    @Test
    public void stateTabsListTheOrdersAndTheirActionsChangeThem() throws Exception {
        MyOrderActivity activity = myOrders(0, 1).get();
        // Only the first two rows are compared, so further seeded orders in the first tab do not
        // affect this check.
        assertEquals(Arrays.asList("Brightshield Safety Supply", "Tarrow Tools Direct"), texts(shownList(activity), R.id.tv_shopName).subList(0, 2));

        tab(activity, 1);
        View unpaid = shownList(activity);
        assertEquals(Arrays.asList("等待买家付款", "等待买家付款"), texts(unpaid, R.id.tv_tip));
        // Cancelling asks for confirmation in a dialog; afterwards the success toast, state 5 on
        // the server and the unpaid tab shrinking from two rows to one are all checked.
        tap(inRow(unpaid, "Combination Wrench Set, 14 Pieces, Metric", R.id.tv_cancel));
        settle();
        clickInDialog(R.id.btn_confirm);
        settle();
        assertEquals("取消成功", lastToast());
        assertEquals(5, state("202405140002"));
        assertEquals(Collections.singletonList("等待买家付款"), texts(shownList(activity), R.id.tv_tip));

        tab(activity, 2);
        tap(inRow(shownList(activity), "Deep Groove Ball Bearing 6205-2RS", R.id.tv_confirm));
        settle();
        // Either toast passes because a second reminder on the same day is refused with the
        // server's message, as the reminder test below shows; in both cases exactly one reminder
        // row must exist for the order.
        assertTrue(Arrays.asList("已提醒商家发货", "You have already reminded the seller today").contains(lastToast()));
        assertEquals(1, StandInState.where(server, "orderReminders", "orderMainId", "202405100003").size());

        tab(activity, 3);
        tap(inRow(shownList(activity), "Angle Grinder 125 mm, 1100 W", R.id.tv_confirm));
        settle();
        assertEquals("确认收货成功", lastToast());
        // Confirming receipt sets the order to state 4, the same result the details screen gives
        // for the same action.
        assertEquals(4, state("202405080010"));

        tab(activity, 4);
        assertTrue(texts(shownList(activity), R.id.tv_name).contains("Angle Grinder 125 mm, 1100 W"));
        // Deleting also goes through a confirm dialog; the server still finds the record
        // afterwards and only marks it deleted.
        tap(inRow(shownList(activity), "Anti-Fog Safety Glasses, Clear Lens", R.id.tv_confirm));
        settle();
        clickInDialog(R.id.btn_confirm);
        settle();
        assertEquals("删除成功", lastToast());
        assertTrue(StandInState.find(server, "orders", "orderMainId", "202405010004").get("deleted").getAsBoolean());
    }

    @Test
    public void mergedPaymentOfChosenUnpaidOrdersEndsOnThePaymentErrorScreen() throws Exception {
        ActivityController<MyOrderActivity> controller = myOrders(1, 1);
        View unpaid = shownList(controller.get());
        // Every checkbox in the unpaid list is ticked, so the merged payment must carry as many
        // order ids as there are boxes.
        List<View> boxes = all(unpaid, R.id.checkbox);
        assertTrue(boxes.size() > 0);
        for (View box : boxes) {
            box.setPressed(true);
            ((CheckBox) box).setChecked(true);
        }
        // Payments of this way are counted before submitting, so seeded or earlier payments do not
        // change the expected totals.
        int before = StandInState.where(server, "payments", "way", "unionpay").size();
        tap(controller.get().findViewById(R.id.tvSubmit));
        settle();
        List<JsonObject> payments = StandInState.where(server, "payments", "way", "unionpay");
        assertEquals(before + 1, payments.size());
        assertEquals(boxes.size(), payments.get(payments.size() - 1).getAsJsonArray("orderMainIds").size());
        // Once the payment screen has started, pausing and resuming the orders screen stands for
        // coming back from it, and that return leads to the payment error screen.
        reach(MainActivity.class);
        controller.pause().resume();
        settle();
        PayErrorActivity error = reach(PayErrorActivity.class);
        // Paying again from the error screen creates one more payment record, two in all since the
        // count was taken.
        tap(error.findViewById(R.id.tv_re_payment));
        settle();
        assertEquals(before + 2, StandInState.where(server, "payments", "way", "unionpay").size());
    }

    @Test
    public void customizedOrdersAndSearchShowTheirOwnLists() throws Exception {
        MyOrderActivity activity = myOrders(0, 2).get();
        View custom = shownList(activity);
        assertEquals(Arrays.asList("等待商家报价", "等待买家付款"), texts(custom, R.id.tv_tip));

        tap(activity.findViewById(R.id.tvSearch));
        MyOrderSearchActivity search = reach(MyOrderSearchActivity.class);
        EditText key = search.findViewById(R.id.etSearch);
        key.setText("torque");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard key would; the key
        // must bring back exactly one order, whose product name holds the word.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(Collections.singletonList("Click Torque Wrench 1/2 in, 40-200 Nm"), texts(search.findViewById(R.id.xrv_order_my), R.id.tv_name));
    }

    @Test
    public void orderDetailsShowTheShippedOrderItsLogisticsAndConfirmReceipt() throws Exception {
        logIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToOrderDetails("202405120001", 1);
        OrderDetailsActivity details = reach(OrderDetailsActivity.class);
        assertEquals("卖家已发货", ((TextView) details.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("运单号：SF1402568831", ((TextView) details.findViewById(R.id.tv_waybillNumber)).getText().toString());
        assertEquals(Collections.singletonList("Hex Bolt DIN 933, Zinc Plated, Box of 100"), texts(details.findViewById(R.id.rv_list), R.id.tv_name));

        tap(details.findViewById(R.id.ll_delivery));
        settle();
        GoodDeliveryActivity delivery = reach(GoodDeliveryActivity.class);
        later();
        androidx.recyclerview.widget.RecyclerView shipped = delivery.findViewById(R.id.rv_list);
        // The last toast is the failure message, so if the logistics query is refused the reason
        // shows in the test report.
        assertEquals(lastToast(), 1, shipped.getAdapter().getItemCount());
        // laidOut reads the rows as drawn; the one row joins the carrier with the same waybill
        // number the details screen showed.
        assertEquals(Collections.singletonList("SF Express: SF1402568831"), texts(com.calrifen.store.OrderScreens.laidOut(shipped), R.id.tv_num));

        // On a shipped order this button confirms receipt; the server state becomes 4 and the
        // details screen updates its state label without being reopened.
        tap(details.findViewById(R.id.tv_cancel));
        settle();
        assertEquals(4, state("202405120001"));
        assertEquals("交易成功", ((TextView) details.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void aSecondReminderTheSameDayAndAnotherUsersOrderAreRefusedWithTheServersMessage() throws Exception {
        logIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToOrderDetails("202405100003", 1);
        OrderDetailsActivity details = reach(OrderDetailsActivity.class);
        assertEquals("买家已付款", ((TextView) details.findViewById(R.id.tv_state)).getText().toString());
        // On a paid order the same button sends a reminder; the second tap on the same day is
        // refused with the server's message and no second reminder row is stored.
        tap(details.findViewById(R.id.tv_cancel));
        settle();
        tap(details.findViewById(R.id.tv_cancel));
        settle();
        assertEquals("You have already reminded the seller today", lastToast());
        assertEquals(1, StandInState.where(server, "orderReminders", "orderMainId", "202405100003").size());

        // A different account opening the buyer's order gets the server's refusal as a toast
        // instead of the details.
        logIn("seller", "seller123");
        ControllerFactory.getAppController().goToOrderDetails("202405120001", 1);
        reach(OrderDetailsActivity.class);
        assertEquals("No such order", lastToast());
    }

    @Test
    public void aNormalOrderComingWithoutShopInfoStillCopiesItsNumber() throws Exception {
        logIn("buyer", "buyer123");
        // The real details reply is fetched as the buyer and only shopInfo is removed, so
        // everything else the screen needs is still present.
        JsonObject order = StandIn.get(server, "/mall/order/orderDetails?mainId=202405120001").getAsJsonObject();
        order.getAsJsonObject("orderMain").remove("shopInfo");
        // The order is wrapped in the reply envelope with code 1 and the order as data.
        String reply = "{\"code\":1,\"msg\":\"success\",\"data\":" + order + "}";
        // This server ignores each request and answers every one with the same prepared reply.
        HttpServer shopless = ReplyServer.start((request, body) -> { }, () -> reply);
        try {
            ControllerFactory.getAppController().goToOrderDetails("202405120001", 1);
            OrderDetailsActivity details = reach(OrderDetailsActivity.class);
            tap(details.findViewById(R.id.tv_copy));
            assertEquals("复制成功", lastToast());
        } finally {
            shopless.stop(0);
            // The HTTP client is pointed back at the main server even when an assertion failed, so
            // later tests reach it.
            EasyHttp.getInstance().setBaseUrl(server.baseUrl());
        }
    }
}
