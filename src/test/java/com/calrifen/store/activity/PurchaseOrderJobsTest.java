/*
 * Runs purchase-order flows as a buyer and as a seller: publishing a purchase request, refusing
 * incomplete requests and quotations, voiding an order once a reason is given, a closed round's
 * candidates, alternative and price table, filling a quotation, and re-releasing a saved order.
 * Screens are reached from MainActivity or through the app controller, driven with JobViews
 * helpers, and checked against the toast, whether the activity is finishing, and the server's
 * purchaseOrders, purchases and purchaseQuotations lists. JobViews.signIn clears the started main
 * page, so next() then picks up the screen the controller opens; the first test uses logIn and
 * takes MainActivity with next() instead. Results between screens are handed over with
 * shadowOf(...).receiveResult.
 */
package com.calrifen.store.activity;

import static com.calrifen.store.activity.JobViews.count;
import static com.calrifen.store.activity.JobViews.find;
import static com.calrifen.store.activity.JobViews.idle;
import static com.calrifen.store.activity.JobViews.last;
import static com.calrifen.store.activity.JobViews.row;
import static com.calrifen.store.activity.JobViews.rowWith;
import static com.calrifen.store.activity.JobViews.signIn;
import static com.calrifen.store.activity.JobViews.submitPicker;
import static com.calrifen.store.activity.JobViews.text;
import static com.calrifen.store.activity.JobViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.mine.activity.PurchaseOrderActivity;
import com.calrifen.mine.activity.ReceiveAddressActivity;
import com.calrifen.product.plant.bean.AddressB;
import com.calrifen.store.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obnolia.chain.AppTest;
import com.obnolia.chain.MainActivity;
import com.obnolia.common.base.application.ControllerFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInState;

/** Publish a purchase request, my purchase orders and their details, a supplier's quotation. */
public class PurchaseOrderJobsTest extends AppTest {

    @Test
    public void buyerPublishesAPurchaseRequestFromTheInformationTab() throws Exception {
        logIn("buyer", "buyer123");
        // The main page is kept because publishing starts from its information tab.
        MainActivity main = next(MainActivity.class);
        main.findViewById(com.obnolia.chain.R.id.tv_information).performClick();
        idle();
        main.findViewById(com.obnolia.chain.R.id.v_send_purchase_order).performClick();
        settle();
        // The first type in the dialog opened from the information tab leads to the release form.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_type1).performClick();
        ReleasePurchaseActivity form = next(ReleasePurchaseActivity.class);

        // Each submitPicker takes the picker's current choice, so the test depends on the first
        // entries of the lists loaded with settle().
        form.findViewById(R.id.ll_points).performClick();
        settle();
        submitPicker();                                   // Hex bolts: its models come
        settle();
        submitPicker();                                   // Grade 8.8: its targets to fill in
        idle();
        RecyclerView targets = form.findViewById(R.id.rv_phy_che_cations);
        // The two target rows get 12 and 60; they come back in the order as ids 1 and 2 in the
        // same order.
        type(row(targets, 0), R.id.tv_physical_value, "12");
        type(row(targets, 1), R.id.tv_physical_value, "60");
        type(form, R.id.et_purchase_number, "5000");
        form.findViewById(R.id.ll_quotation_as).performClick();
        submitPicker();
        type(form, R.id.et_the_contact_name, "Li Na");
        type(form, R.id.et_the_contact_phone, "13800000001");
        // The address is handed back as a result, because the address list screen itself is not
        // driven here.
        chooseAddress(form);
        form.findViewById(R.id.tv_issue_purchase_order).performClick();
        settle();

        assertEquals("您的采购单已发布成功！", toast());
        assertTrue(form.isFinishing());
        // Publishing appends one entry to purchaseOrders and one to purchases, and last() reads
        // the newest entry of each.
        JsonObject order = last(server, "purchaseOrders");
        JsonObject summary = last(server, "purchases");
        // The summary name joins the product, the grade and the quantity with the unit.
        assertEquals("Hex bolts Grade 8.8, 5000 pc", summary.get("productName").getAsString());
        // Company 501 is the buyer's company, the same one ownOrders(501) counts in the voiding
        // test.
        assertEquals(501, summary.get("companyId").getAsInt());
        assertTrue(summary.get("open").getAsBoolean());
        assertEquals(111, order.get("modelId").getAsInt());
        assertEquals("[{\"id\":1,\"value\":\"12\"},{\"id\":2,\"value\":\"60\"}]", order.get("targets").toString());
    }

    @Test
    public void aPurchaseRequestMissingItsFieldsIsNotSent() throws Exception {
        signIn("buyer", "buyer123");
        int before = count(server, "purchases");
        // Opens the release form through the controller rather than the information tab. Only the
        // quantity is typed, so publishing meets empty required fields.
        ControllerFactory.getAppController().gotoReleasePurchase(701, 21);
        ReleasePurchaseActivity form = next(ReleasePurchaseActivity.class);
        type(form, R.id.et_purchase_number, "12");
        form.findViewById(R.id.tv_issue_purchase_order).performClick();
        idle();
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("您有重要信息未填，无法发布采购单", prompt.getText().toString());
        // The refused form shows a dialog prompt, and the purchases count stays at what it was
        // before.
        assertEquals(before, count(server, "purchases"));
    }

    @Test
    public void buyerVoidsAPurchaseOrderFromMyPurchaseOrdersOnceAReasonIsGiven() throws Exception {
        signIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToPurchaseOrder();
        PurchaseOrderActivity orders = next(PurchaseOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.xrv_quote);
        // The list shows as many rows as purchases whose companyId is 501.
        assertEquals(ownOrders(501), list.getAdapter().getItemCount());
        // The row is found by its shown name, not by position, so the test does not depend on list
        // order.
        rowWith(list, R.id.tv_quote_name, "Deep groove ball bearings 6306-2RS, 800 pcs").findViewById(R.id.ll_to_quote).performClick();
        PurchaseOrderDetailsActivity details = next(PurchaseOrderDetailsActivity.class);
        assertEquals("您共有2条报价消息!", text(details, R.id.tv_n_offer));
        assertEquals(details.getString(R.string.txt_void_po), text(details, R.id.order_option));

        // The first try confirms with no reason typed. It gets a toast, and order 2 stays in state
        // 1.
        details.findViewById(R.id.order_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals("Please give a reason", toast());
        assertEquals(1, find(server, "purchaseOrders", 2).get("state").getAsInt());

        // The reason is typed into the dialog's tv_content. Order 2 then moves to state 4 and
        // stores the reason, and its purchases summary closes.
        details.findViewById(R.id.order_option).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.tv_content)).setText("Bought elsewhere");
        reason.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals(details.getString(R.string.txt_purchase_order_to_void), toast());
        assertTrue(details.isFinishing());
        JsonObject order = find(server, "purchaseOrders", 2);
        assertEquals(4, order.get("state").getAsInt());
        assertEquals("Bought elsewhere", order.get("invalidDescription").getAsString());
        assertFalse(find(server, "purchases", 2).get("open").getAsBoolean());
    }

    @Test
    public void aClosedQuotationRoundHasCandidatesAQuotationToAddAndAPriceTable() throws Exception {
        signIn("buyer", "buyer123");
        ControllerFactory.getAppController().gotoPurchaserOrderDetails("5", false, 4097);
        PurchaseOrderDetailsActivity details = next(PurchaseOrderDetailsActivity.class);
        // Order 5, opened with these controller arguments, shows the top-right candidates button
        // and the re-release option.
        assertTrue(details.findViewById(R.id.tv_top_right).isShown());
        assertEquals(details.getString(R.string.txt_re_release), text(details, R.id.order_option));

        details.findViewById(R.id.tv_top_right).performClick();
        CandidateListActivity candidates = next(CandidateListActivity.class);
        RecyclerView alternatives = candidates.findViewById(R.id.rv_candidate_list);
        assertEquals(1, alternatives.getAdapter().getItemCount());

        RecyclerView offers = details.findViewById(R.id.rv_list_details);
        assertEquals(3, offers.getAdapter().getItemCount());
        // Row 1 is the quotation priced 20100, which the server holds as purchaseQuotations 604.
        row(offers, 1).performClick();                    // highest price first: 20900, 20100, 19600
        QuotationDetailActivity quotation = next(QuotationDetailActivity.class);
        assertEquals("20100 元/t", text(quotation, R.id.tv_price));
        quotation.findViewById(R.id.tv_add_alternative).performClick();
        settle();
        assertEquals("已成功将此报价单加入备选列表", toast());
        // Adding it as an alternative sets the flag on quotation 604 in the server state.
        assertTrue(find(server, "purchaseQuotations", 604).get("alternative").getAsBoolean());

        details.findViewById(R.id.tv_comparison_table).performClick();
        PriceTableActivity table = next(PriceTableActivity.class);
        String url = shadowOf((WebView) table.findViewById(R.id.webView)).getLastLoadedUrl();
        // The price table page loads a file named after order 5, and the server's copy of that
        // file holds a supplier's name.
        assertTrue(url, url.endsWith("/static/upload/price-table-5.html"));
        assertTrue(new String(StandInState.file(server, "/static/upload/price-table-5.html")).contains("Eastline Industrial Supply Ltd."));
    }

    @Test
    public void supplierQuotesOnAPurchaseOrder() throws Exception {
        signIn("seller", "seller123");
        ControllerFactory.getAppController().gotoPurchaserOrderDetails("3", false, -1);
        PurchaseOrderDetailsActivity details = next(PurchaseOrderDetailsActivity.class);
        // The seller sees the quote button on order 3.
        assertEquals("立即报价", text(details, R.id.tv_offer_detailOne));
        details.findViewById(R.id.tv_offer_detailOne).performClick();
        settle();
        FillQuotationActivity quote = next(FillQuotationActivity.class);
        // The unit shown after the price comes from the order's unit.
        assertEquals("元/pair", text(quote, R.id.unit_price));

        type(quote, R.id.et_price, "4.35");
        type(quote, R.id.et_tax_rate, "13");
        type(quote, R.id.et_supply_number, "3000");
        type(quote, R.id.et_supply_day, "6");
        type(quote, R.id.et_link_man, "Wang Wei");
        type(quote, R.id.et_tel, "13800000002");
        quote.findViewById(R.id.tv_address).performClick();
        settle();
        submitPicker();                                   // 北京市, 北京市
        // The quotation form joins province and city with a long dash, unlike the invite screen's
        // "-".
        assertEquals("北京市—北京市", text(quote, R.id.tv_address));
        quote.findViewById(R.id.tv_submit_quote).performClick();
        settle();

        assertTrue(quote.isFinishing());
        // The newest quotation is for order 3 from company 502, the seller's. Its areaId is the
        // picked area's code, and its targets include one the test never typed.
        JsonObject quotation = last(server, "purchaseQuotations");
        assertEquals(3, quotation.get("purchaseId").getAsInt());
        assertEquals(502, quotation.get("companyId").getAsInt());
        assertEquals("4.35", quotation.get("price").getAsString());
        assertEquals("110100", quotation.get("areaId").getAsString());
        assertEquals("[{\"id\":3,\"value\":\"L\"}]", quotation.get("targets").toString());

        // Returns RESULT_OK to the details screen, as the quote screen does when it finishes, and
        // the button then switches to the details label.
        shadowOf(details).receiveResult(quote.getIntent(), Activity.RESULT_OK, new Intent());
        settle();
        assertEquals("报价详情", text(details, R.id.tv_offer_detailOne));
    }

    @Test
    public void aQuotationMissingItsPriceIsNotSentAndAUserWithoutACompanyCannotQuote() throws Exception {
        signIn("seller", "seller123");
        ControllerFactory.getAppController().gotoPurchaserOrderDetails("1", false, -1);
        PurchaseOrderDetailsActivity details = next(PurchaseOrderDetailsActivity.class);
        details.findViewById(R.id.tv_offer_detailOne).performClick();
        settle();
        FillQuotationActivity quote = next(FillQuotationActivity.class);
        int before = count(server, "purchaseQuotations");
        // An empty price is refused at once with a toast, and the quotation count does not change.
        quote.findViewById(R.id.tv_submit_quote).performClick();
        assertEquals("请输入商品价格", toast());
        assertEquals(before, count(server, "purchaseQuotations"));

        // This account has no company. Its quote button shows a prompt dialog instead of opening
        // the quotation form.
        signIn("zhaomin", "zhaomin123");
        ControllerFactory.getAppController().gotoPurchaserOrderDetails("1", false, -1);
        details = next(PurchaseOrderDetailsActivity.class);
        details.findViewById(R.id.tv_offer_detailOne).performClick();
        settle();
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(details.getString(R.string.txt_add_company_tips), prompt.getText().toString());
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void aSavedAluminiumOrderIsReleasedAgainWithItsSpecs() throws Exception {
        signIn("buyer", "buyer123");
        ControllerFactory.getAppController().gotoPurchaserOrderDetails("5", false, 4097);
        PurchaseOrderDetailsActivity details = next(PurchaseOrderDetailsActivity.class);
        // The re-release option opens the release form already filled from saved order 5. Only the
        // quotation-as picker is taken again before publishing.
        details.findViewById(R.id.order_option).performClick();
        ReleasePurchaseActivity form = next(ReleasePurchaseActivity.class);
        form.findViewById(R.id.ll_quotation_as).performClick();
        submitPicker();
        form.findViewById(R.id.tv_issue_purchase_order).performClick();
        settle();

        assertEquals("您的采购单已发布成功！", toast());
        // The new order keeps the saved order's spec.
        assertEquals("[{\"id\":4,\"value\":\"6063-T5\"}]", last(server, "purchaseOrders").get("spec").toString());
    }

    /** The address list the form opens hands back the buyer's address, as ReceiveAddressActivity does. */
    private static void chooseAddress(ReleasePurchaseActivity form) {
        // Clicking this row starts ReceiveAddressActivity. The test checks that intent, then hands
        // result code 200 back to the form with an AddressB under "choose_deliver".
        form.findViewById(R.id.ll_the_goods_no).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReceiveAddressActivity.class.getName(), pick.getComponent().getClassName());
        AddressB address = new AddressB();
        address.setAddressId(1);
        address.setAreaId("320200");
        address.setReceiveName("Li Na");
        address.setTel("13800000001");
        address.setAreaName("Jiangsu Wuxi");
        address.setDetailAddress("88 Xinhua Road");
        shadowOf(form).receiveResult(pick, 200, new Intent().putExtra("choose_deliver", address));
    }

    /**
     * Counts purchases whose companyId, read as a string, equals the id. Items without a companyId
     * are not counted.
     */
    static int ownOrders(int companyId) {
        return count(server, "purchases", "companyId", String.valueOf(companyId));
    }
}
