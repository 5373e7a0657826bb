/*
 * Covers the enquiry flows: a buyer publishing, the market of open enquiries, and a supplier
 * quoting. Each test logs in, opens a screen either by building it or through the app controller,
 * and takes started activities with next. Fields are filled with type, which focuses a field
 * before setting its text, and pickers are confirmed with submitPicker, which clicks the "确定" text
 * in the latest dialog; ContractTest reuses both helpers for its party forms. Results are checked
 * through toasts and through the enquiry and quote records read back from the server with
 * StandIn.get.
 */
package com.calrifen.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.mine.activity.InquiryProductsActivity;
import com.calrifen.mine.activity.QuotedPriceActivity;
import com.calrifen.mine.activity.QuotedPriceInfoActivity;
import com.google.gson.JsonObject;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.chain.AppTest;
import com.obnolia.chain.MainActivity;
import com.calrifen.store.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Publish an enquiry, the enquiry market, quote on an enquiry. */
public class EnquiryTest extends AppTest {

    @Test
    public void aBuyerPublishesAnEnquiryFromTheMiddleTab() throws Exception {
        logIn("buyer", "buyer123");
        // The main screen is built and shown; tapping its enquiry tab opens the publish screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        StandIn.later();
        main.findViewById(com.obnolia.chain.R.id.tv_enquiry).performClick();
        settle();
        PublishEnquiryActivity publish = next(PublishEnquiryActivity.class);
        type(publish, R.id.et_enquiry_title, "Stainless hex nuts M10");
        RecyclerView goods = publish.findViewById(R.id.rl_enquiry_goods);
        // The goods list starts with one row; name, quantity and unit are typed into that row.
        View row = goods.getLayoutManager().findViewByPosition(0);
        type(row.findViewById(R.id.et_goods_name), "Hex nut M10 A2");
        type(row.findViewById(R.id.et_goods_number), "5000");
        type(row.findViewById(R.id.et_goods_unit), "pc");
        // Requirement, delivery address and invoice requirement are each set by confirming the
        // picker with whatever it shows on opening; the address picker's first choice gives the
        // address shown and stored.
        publish.findViewById(R.id.ed_enquiry_require).performClick();
        submitPicker();
        publish.findViewById(R.id.ed_delivery_address).performClick();
        submitPicker();
        publish.findViewById(R.id.tv_invoice_require_select).performClick();
        submitPicker();
        type(publish, R.id.ed_tax_rate, "13");
        type(publish, R.id.et_company_name, "Northbridge Machinery Co., Ltd.");
        type(publish, R.id.et_contract_tel, "13800000001");
        publish.findViewById(R.id.tv_publish).performClick();
        settle();
        assertEquals("发布成功", lastToast());
        assertEquals("北京市 北京市 东城区", ((TextView) publish.findViewById(R.id.ed_delivery_address)).getText().toString());
        // Enquiry 12 is the new one; it keeps the title, the address, the first goods name and
        // enquiryState 3.
        JsonObject stored = StandIn.get(server, "/app/sale/enquiry/12").getAsJsonObject();
        assertEquals("Stainless hex nuts M10", stored.get("title").getAsString());
        assertEquals("北京市 北京市 东城区", stored.get("deliveryPlace").getAsString());
        assertEquals("Hex nut M10 A2", stored.getAsJsonArray("productList").get(0).getAsJsonObject().get("goodsName").getAsString());
        assertEquals(3, stored.get("enquiryState").getAsInt());
        // a successful publish answers RESULT_OK, and the main screen opens the enquiry market
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        next(EnquiryListActivity.class);
        // the quantity comes back as the plain number typed
        ControllerFactory.getAppController().goToEnquiryDetails("12", 1, 666);
        assertEquals("5000pc", ((TextView) next(EnquiryDetailsActivity.class).findViewById(R.id.tv_goods_number)).getText().toString());
    }

    @Test
    public void publishingChecksTheFormBeforeSendingAndNeedsACompany() throws Exception {
        logIn("buyer", "buyer123");
        PublishEnquiryActivity publish = Robolectric.buildActivity(PublishEnquiryActivity.class).setup().get();
        // The form is checked in order: title, then goods name, then quantity; each failure stops
        // at its toast.
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("请输入询价单标题", lastToast());
        type(publish, R.id.et_enquiry_title, "Hex nuts");
        publish.findViewById(R.id.tv_publish).performClick();
        settle();
        assertEquals("请输入物品名称", lastToast());
        // a quantity of only a decimal point counts as none
        View row = ((RecyclerView) publish.findViewById(R.id.rl_enquiry_goods)).getLayoutManager().findViewByPosition(0);
        type(row.findViewById(R.id.et_goods_name), "Hex nut M10");
        type(row.findViewById(R.id.et_goods_number), ".");
        tap(publish.findViewById(R.id.tv_publish));
        assertEquals("请输入物品采购量", lastToast());
        // 8 is the count expected when none of the three refused attempts was stored.
        assertEquals(8, StandIn.get(server, "/app/sale/enquiry/own/list?enquiryState=0").getAsJsonObject().get("total").getAsInt());

        // A user without the permission taps the enquiry tab: a toast, and none of the started
        // activities the loop drains is the publish screen.
        logIn("zhaomin", "zhaomin123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.later();
        main.findViewById(com.obnolia.chain.R.id.tv_enquiry).performClick();
        settle();
        assertEquals("无操作权限!", lastToast());
        for (Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); started != null;
             started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            // An implicit intent has no component and is compared as null.
            assertFalse(PublishEnquiryActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
    }

    @Test
    public void theMarketFiltersByRegionThenOpensAnEnquiryAndItsGoods() throws Exception {
        logIn("seller", "seller123");
        // The market lists 4 enquiries once the server has answered.
        EnquiryListActivity market = Robolectric.buildActivity(EnquiryListActivity.class).setup().get();
        settle();
        RecyclerView list = market.findViewById(R.id.rl_enquiry);
        assertEquals(4, list.getAdapter().getItemCount());
        market.findViewById(R.id.tv_delivery_address).performClick();
        settle();
        // The region popup's province and city lists are picked by position; click scrolls each
        // row into view first.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.rv_province), 10); // 浙江省
        click(popup.findViewById(R.id.rv_city), 1); // 宁波市
        popup.findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals("宁波市", ((TextView) market.findViewById(R.id.tv_delivery_address)).getText().toString());
        // The region leaves one enquiry, which opens its detail with the full address.
        assertEquals(1, list.getAdapter().getItemCount());
        click(list, 0);
        EnquiryDetailsActivity details = next(EnquiryDetailsActivity.class);
        assertEquals("M12 hex bolts for the spring maintenance", ((TextView) details.findViewById(R.id.tv_enquiry_title)).getText().toString());
        assertEquals("浙江省 宁波市 鄞州区", ((TextView) details.findViewById(R.id.tv_delivery_address)).getText().toString());
        // The more button lists the enquiry's goods: 2 of them.
        details.findViewById(R.id.tv_enquiry_goods_more).performClick();
        EnquiryGoodsListActivity goods = next(EnquiryGoodsListActivity.class);
        assertEquals(2, ((RecyclerView) goods.findViewById(R.id.rl_goods)).getAdapter().getItemCount());
    }

    @Test
    public void aSupplierQuotesOnAnOpenEnquiry() throws Exception {
        logIn("seller", "seller123");
        // Enquiry 4's detail; its publish button opens the quote screen.
        ControllerFactory.getAppController().goToEnquiryDetails("4", 1, 666);
        EnquiryDetailsActivity details = next(EnquiryDetailsActivity.class);
        StandIn.later();
        details.findViewById(R.id.tv_publish).performClick();
        settle();
        PublishQuoteActivity quote = next(PublishQuoteActivity.class);
        // Publishing with no price entered is refused.
        quote.findViewById(R.id.tv_publish).performClick();
        assertEquals("请输入产品单价", lastToast());
        RecyclerView goods = quote.findViewById(R.id.rl_quote_goods);
        // Both goods rows get a price, 8.5 and 21, and a delivery time of 10; the total label
        // follows the typed prices, with one decimal place, while the stored total has two.
        for (int i = 0; i < 2; i++) {
            View row = goods.findViewHolderForAdapterPosition(i).itemView;
            type(row.findViewById(R.id.et_goods_price), i == 0 ? "8.5" : "21");
            type(row.findViewById(R.id.et_delivery_data), "10");
        }
        assertEquals("29700.0", ((TextView) quote.findViewById(R.id.tv_total_money)).getText().toString());
        type(quote, R.id.et_company_name, "Eastline Industrial Supply Ltd.");
        type(quote, R.id.et_contract_tel, "13800000002");
        // The tax rate is typed only when its group is shown.
        if (quote.findViewById(R.id.group_tax).getVisibility() == View.VISIBLE) {
            type(quote, R.id.ed_tax_rate, "13");
        }
        quote.findViewById(R.id.tv_publish).performClick();
        settle();
        assertEquals("报价成功", lastToast());
        // Quote 10 is the one just made, attached to the enquiry's title.
        JsonObject stored = StandIn.get(server, "/app/sale/own/quotePrice/details?id=10").getAsJsonObject();
        assertEquals("Cut-resistant gloves for the new site", stored.get("title").getAsString());
        assertEquals("29700.00", stored.getAsJsonObject("productQuotes").get("total").getAsString());
    }

    @Test
    public void mySupplierQuotesOpenTheirDetailAndTheQuotedProducts() throws Exception {
        logIn("seller", "seller123");
        // My quotes list; the row is found by title and its blue button opens the quote's detail,
        // whose more button lists 2 products totalling "17600.00元".
        ControllerFactory.getAppController().goToMyOfferActivity();
        QuotedPriceActivity quotes = next(QuotedPriceActivity.class);
        RecyclerView list = quotes.findViewById(com.calrifen.mine.R.id.recyclerView);
        StandIn.later();
        StandIn.row(list, com.calrifen.mine.R.id.tvTitle, "M12 hex bolts for the spring maintenance").findViewById(com.calrifen.mine.R.id.tvBlue).performClick();
        settle();
        QuotedPriceInfoActivity info = next(QuotedPriceInfoActivity.class);
        assertEquals("M12 hex bolts for the spring maintenance", ((TextView) info.findViewById(com.calrifen.mine.R.id.tvTitle)).getText().toString());
        info.findViewById(com.calrifen.mine.R.id.tvMore).performClick();
        InquiryProductsActivity products = next(InquiryProductsActivity.class);
        assertEquals(2, ((RecyclerView) products.findViewById(com.calrifen.mine.R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("17600.00元", ((TextView) products.findViewById(com.calrifen.mine.R.id.tvTotal)).getText().toString());
    }

    /** Taps the row at the position, scrolled into view first. */
    static void click(RecyclerView list, int position) {
        // Scrolling and idling the main looper lets the list lay out, so a view holder exists at
        // the position; idling again runs work the click posted.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the submit word of the picker on top. */
    static void submitPicker() {
        // Fails unless a dialog exists and is showing; the latest dialog is taken to be the
        // picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View submit = findText(dialog.getWindow().getDecorView(), "确定");
        submit.performClick();
    }

    /**
     * Looks the field up by id in the activity and types into it.
     */
    public static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    /** Types into a field as a user does: focused first. */
    static void type(View field, String text) {
        // The cast fails for a view that is not a TextView; EditText is one.
        field.requestFocus();
        ((TextView) field).setText(text);
    }
}

