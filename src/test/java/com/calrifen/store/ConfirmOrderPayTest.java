package com.calrifen.store;

import static com.calrifen.store.OrderScreens.all;
import static com.calrifen.store.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calrifen.mine.activity.MyOrderActivity;
import com.calrifen.product.dialog.ConfirmOrderPayDialog;
import com.calrifen.store.activity.ConfirmOrderActivity;
import com.calrifen.store.activity.OpenInvoiceActivity;
import com.calrifen.store.activity.PayComfirmActivity;
import com.calrifen.store.activity.PayErrorActivity;
import com.calrifen.store.activity.ShoppingCarActivity;
import com.google.gson.JsonObject;
import com.obnolia.chain.R;
import com.obnolia.common.base.application.ControllerFactory;
import com.valbedor.mobilepayment.activity.MainActivity;
import com.valbedor.mobilepayment.utils.Utils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.StandInState;

/** Confirm order (address, freight, invoice, submit), the ways to pay, and the payment result screens. */
@Config(qualifiers = "h2400dp")
public class ConfirmOrderPayTest extends OrderTest {

    /** Checks the account's cart goods of that name out onto ConfirmOrderActivity. */
    private static ActivityController<ConfirmOrderActivity> confirm(String account, String password, String goods) throws InterruptedException {
        logIn(account, password);
        ControllerFactory.getAppController().goShoppingCarPage();
        View cart = reach(ShoppingCarActivity.class).getWindow().getDecorView();
        // Sends a touch down and up to the select icon in the row of the named goods, so only that
        // item goes to checkout.
        OrderScreens.touch(OrderScreens.inRow(cart.findViewById(R.id.rv_list), goods, R.id.iv_merchandise_choose));
        tap(cart.findViewById(R.id.tv_click_calculate));
        settle();
        // Returns the controller so that tests can pause and resume the confirm screen when a
        // payment result has to be picked up.
        return reachController(ConfirmOrderActivity.class);
    }

    private static List<JsonObject> buyersOrders() {
        // These are the orders stored for user 1001, the account the buyer tests log in with.
        return StandInState.where(server, "orders", "userID", "1001");
    }

    /** Alipay's answer, in the tests alone: the payment ends with the status the test sets (9000 paid, 4000 failed). */
    @Implements(PayTask.class)
    public static class AnsweringAlipay {
        /**
         * Static, because Robolectric creates the shadow instance. The test sets it before tapping
         * pay.
         */
        static String status;

        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            // Contacts nothing. resultStatus is the status the test set, and result is a fixed
            // JSON body.
            return Map.of("resultStatus", status, "result", "{\"alipay_trade_app_pay_response\": {\"timestamp\": \"2026-12-17 10:00:00\"}}");
        }
    }

    private static int payments(String way) {
        // Tests compare this count before and after a step, so records from earlier tests cancel
        // out.
        return StandInState.where(server, "payments", "way", way).size();
    }

    /** Submits the confirmed order; the cashier dialog then shows. */
    private static ConfirmOrderPayDialog submit(ConfirmOrderActivity confirm) throws InterruptedException {
        tap(confirm.findViewById(R.id.tv_submit_order));
        settle();
        // Of the dialogs shown, the latest ConfirmOrderPayDialog is returned.
        return OrderScreens.shown(ConfirmOrderPayDialog.class);
    }

    @Test
    public void confirmOrderShowsAddressAndFreightTakesAnInvoiceAndSubmitsTheOrder() throws Exception {
        ActivityController<ConfirmOrderActivity> controller = confirm("buyer", "buyer123", "Deep Groove Ball Bearing 6205-2RS");
        ConfirmOrderActivity confirm = controller.get();
        View screen = confirm.getWindow().getDecorView();
        assertEquals("Li Na", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // 50 x 21.50 = 1075.00 is over the shop's free-freight line
        String total = ((TextView) screen.findViewById(R.id.tv_total_money)).getText().toString();
        // The total is passed as the message, so a failure shows the text that was actually
        // displayed.
        assertTrue(total, total.contains("1075"));

        tap(all(screen, R.id.ll_invoice).get(0));
        Intent invoiceRequest = started(OpenInvoiceActivity.class);
        // Robolectric does not start the requested activity itself. The invoice screen is built
        // from the intent that confirm started.
        ActivityController<OpenInvoiceActivity> invoiceScreen = Robolectric.buildActivity(OpenInvoiceActivity.class, invoiceRequest).setup();
        OpenInvoiceActivity invoice = invoiceScreen.get();
        settle();
        tap(invoice.findViewById(R.id.iv_select_title));
        Dialog titles = ShadowDialog.getLatestDialog();
        // Measuring the title list creates its rows so that the first one can be tapped.
        titles.findViewById(R.id.rl_invoice_title).measure(0, 0);
        tap(((androidx.recyclerview.widget.RecyclerView) titles.findViewById(R.id.rl_invoice_title)).getChildAt(0));
        assertEquals("Northbridge Machinery Co., Ltd.", ((EditText) invoice.findViewById(R.id.ed_invoice_title)).getText().toString());
        tap(invoice.findViewById(R.id.btn_complete));
        assertTrue(invoice.isFinishing());
        // The invoice screen is shut down before its result goes back to confirm, in the order the
        // system would use after finish.
        invoiceScreen.pause().stop().destroy();
        shadowOf(confirm).receiveResult(invoiceRequest, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());

        // Counted before submitting, so exactly one new order must appear.
        int before = buyersOrders().size();
        tap(screen.findViewById(R.id.tv_submit_order));
        settle();
        List<JsonObject> orders = buyersOrders();
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(orders.size() - 1);
        // The newest order is for shop 2 and in state 1. The ordered cart entry (spec 20101) is
        // gone, and the invoice is stored under that orderMainId with the chosen title.
        assertEquals(2, order.get("shopId").getAsInt());
        assertEquals(1, order.get("orderState").getAsInt());
        assertEquals(null, StandInState.find(server, "cart", "specId", "20101"));
        assertEquals("Northbridge Machinery Co., Ltd.",
                StandInState.find(server, "invoices", "orderMainId", order.get("orderMainId").getAsString()).get("title").getAsString());

        // the cashier is offered, and the new order is among the unpaid ones "my orders" loads
        assertTrue(OrderScreens.shown(ConfirmOrderPayDialog.class).isShowing());
        List<String> unpaid = new java.util.ArrayList<>();
        // Calls the order-list request directly with arguments 1, 1, 10 and "" and collects the
        // returned ids. onError does nothing, so a failure shows up as the id missing.
        com.calrifen.product.controller.ProductionControllerImp.getInstance().getOrderList(1, 1, 10, "",
                new com.zhouyou.http.callback.SimpleCallBack<com.calrifen.product.plant.MyOrderP>() {
                    @Override
                    public void onSuccess(com.calrifen.product.plant.MyOrderP page) {
                        page.getList().forEach(o -> unpaid.add(String.valueOf(o.getOrderMain().getOrderMainId())));
                    }

                    @Override
                    public void onError(com.zhouyou.http.exception.ApiException e) {
                    }

                    @Override
                    public void finallyDo() {
                    }
                });
        // settle lets the request finish and its callback fill unpaid before the check.
        settle();
        assertTrue(unpaid.contains(order.get("orderMainId").getAsString()));
    }

    @Test
    public void eachWayToPayAsksTheServerForItsPaymentOrderAndEndsUnpaid() throws Exception {
        ActivityController<ConfirmOrderActivity> controller = confirm("buyer", "buyer123", "Hex Nut DIN 934, Stainless A2, Box of 200");
        int wechat = payments("wechat");
        int union = payments("unionpay");
        int alipay = payments("alipay");
        ConfirmOrderPayDialog cashier = submit(controller.get());
        List<JsonObject> orders = buyersOrders();
        // The buyer's last order is the one just submitted, and later steps check that it stays in
        // state 1.
        String orderMainId = orders.get(orders.size() - 1).get("orderMainId").getAsString();

        tap(cashier.findViewById(R.id.ll_wx_pay));
        tap(cashier.findViewById(R.id.tv_ok));
        settle();
        // Choosing WeChat still asks the server for a payment order, since the count goes up by
        // one. It then shows a toast and leaves the cashier open.
        assertEquals("未安装微信,请选择其他支付方式", lastToast());
        assertEquals(wechat + 1, payments("wechat"));
        assertTrue(cashier.isShowing());

        // Alipay's stand-in answers "cancelled by the user": the app goes to the unpaid orders
        tap(cashier.findViewById(R.id.ll_alipay));
        tap(cashier.findViewById(R.id.tv_ok));
        settle();
        assertEquals(alipay + 1, payments("alipay"));
        // After the Alipay attempt, the app moves on to MyOrderActivity.
        ActivityController<MyOrderActivity> unpaid = reachController(MyOrderActivity.class);

        // UnionPay from the order's pay button: the plug-in's stand-in records a code other than 0000
        tap(OrderScreens.inRow(OrderScreens.shownOrders(unpaid.get()), "Hex Nut DIN 934, Stainless A2, Box of 200", R.id.tv_confirm));
        settle();
        assertEquals(union + 1, payments("unionpay"));
        reach(MainActivity.class);
        // Pausing and resuming the order screen makes it read the plug-in's result, which then
        // opens the error page.
        unpaid.pause().resume();
        settle();
        PayErrorActivity error = reach(PayErrorActivity.class);
        assertFalse(texts(error.getWindow().getDecorView(), R.id.tv_goods_name).isEmpty());
        tap(error.findViewById(R.id.tv_re_payment));
        settle();
        // "Pay again" asks for a second UnionPay payment order, but the order stays in state 1.
        assertEquals(union + 2, payments("unionpay"));
        assertEquals(1, StandInState.find(server, "orders", "orderMainId", orderMainId).get("orderState").getAsInt());
    }

    @Test
    public void aPaymentTheTestMarksPaidLeadsToTheConfirmationWithRecommendations() throws Exception {
        ActivityController<ConfirmOrderActivity> controller = confirm("buyer", "buyer123", "Hex Bolt DIN 933, Zinc Plated, Box of 100");
        Dialog cashier = submit(controller.get());
        tap(cashier.findViewById(R.id.ll_unionpay));
        tap(cashier.findViewById(R.id.tv_ok));
        settle();
        MainActivity plugin = reach(MainActivity.class);
        // billing is a stand-in that never pays: only this test records the plug-in's success code
        Utils.returnResultInfo(plugin, "0000", "paid in a test", "");
        // The confirm screen's pause and resume pick up the recorded success code and open the
        // confirmation page.
        controller.pause().resume();
        settle();
        PayComfirmActivity paid = reach(PayComfirmActivity.class);
        List<String> recommended = texts(paid.getWindow().getDecorView(), R.id.tv_goods_name);
        assertFalse(recommended.isEmpty());
        // The recommendations shown there exclude the goods that were just bought.
        assertFalse(recommended.contains("Hex Bolt DIN 933, Zinc Plated, Box of 100"));
        tap(paid.findViewById(R.id.tv_see_order));
        assertNotNull(reach(MyOrderActivity.class));
    }

    @Test
    @Config(shadows = AnsweringAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
    public void anAlipayPaymentTheTestAnswersOpensTheResultOfItsOrder() throws Exception {
        // With status 9000, the order's confirmation page opens.
        payByAlipay("Classic V-Belt Section B", "9000");
        PayComfirmActivity paid = reach(PayComfirmActivity.class);
        assertFalse(texts(paid.getWindow().getDecorView(), R.id.tv_goods_name).isEmpty());
        tap(paid.findViewById(R.id.tv_see_order));
        assertNotNull(reach(MyOrderActivity.class));

        // a failed payment opens the error page, whose "pay again" pays that order
        String orderMainId = payByAlipay("Angle Grinder 125 mm, 1100 W", "4000");
        PayErrorActivity failed = reach(PayErrorActivity.class);
        assertFalse(texts(failed.getWindow().getDecorView(), R.id.tv_goods_name).isEmpty());
        tap(failed.findViewById(R.id.tv_re_payment));
        settle();
        List<JsonObject> union = StandInState.where(server, "payments", "way", "unionpay");
        // "Pay again" switches to UnionPay, and the latest UnionPay record's subject names the
        // failed order, so the retry pays that same order.
        assertEquals("Order " + orderMainId, union.get(union.size() - 1).get("subject").getAsString());
    }

    /** The seller orders the goods and pays with Alipay, which answers the status: the order's id. */
    private static String payByAlipay(String goods, String status) throws InterruptedException {
        // Set before the cashier opens, so the shadow answers with it when payV2 runs.
        AnsweringAlipay.status = status;
        ConfirmOrderPayDialog cashier = submit(confirm("seller", "seller123", goods).get());
        // Read after submit, so the last entry for user 1002 is the order this call placed.
        List<JsonObject> orders = StandInState.where(server, "orders", "userID", "1002");
        tap(cashier.findViewById(R.id.ll_alipay));
        tap(cashier.findViewById(R.id.tv_ok));
        settle();
        return orders.get(orders.size() - 1).get("orderMainId").getAsString();
    }

    @Test
    public void withoutAnAddressTheTotalIsTheGoodsAlone() throws Exception {
        // zhaomin, who has no address, joins an authenticated company and has 10 helmets in the cart
        synchronized (server) {
            StandInState.find(server, "users", "userID", "1003").addProperty("companyId", 503);
            StandInState.state(server).getAsJsonArray("cart").add(com.google.gson.JsonParser.parseString(
                    "{\"id\": 99, \"userID\": \"1003\", \"goodsId\": 402, \"specId\": 40201, \"count\": 10}"));
        }
        TextView total = confirm("zhaomin", "zhaomin123", "Vented Safety Helmet with Ratchet Harness").get().findViewById(R.id.tv_total_money);
        // 10 x 36.00, and no delivery cost before an address is chosen
        assertTrue(total.getText().toString(), total.getText().toString().contains("360"));
    }

    @Test
    public void freightFollowsTheShopsFreeLineAndTheAddressesProvince() throws Exception {
        ConfirmOrderActivity confirm = confirm("buyer", "buyer123", "Vented Safety Helmet with Ratchet Harness").get();
        TextView total = confirm.findViewById(R.id.tv_total_money);
        // 10 helmets at 36.00 are under the shop's free line of 500.00: 8.00 freight
        assertTrue(total.getText().toString(), total.getText().toString().contains("368"));

        // The address is built by hand with area 650102, and the test answers the address request
        // with result code 200 and this address under choose_deliver.
        com.calrifen.product.plant.bean.AddressB urumqi = new com.calrifen.product.plant.bean.AddressB();
        urumqi.setAddressId(4);
        urumqi.setAreaId("650102");
        urumqi.setReceiveName("Chen Jie");
        urumqi.setDetailAddress("9 Xinhua South Road");
        tap(((android.view.ViewGroup) confirm.findViewById(R.id.rl_address)).getChildAt(0));
        Intent addressRequest = started(com.calrifen.mine.activity.ReceiveAddressActivity.class);
        shadowOf(confirm).receiveResult(addressRequest, 200, new Intent().putExtra("choose_deliver", urumqi));
        settle();
        // a remote province adds the shop's 15.00
        assertTrue(total.getText().toString(), total.getText().toString().contains("383"));
        assertEquals("Chen Jie", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());
    }
}
