/*
 * Covers finding suppliers by category and region, the supplier profile with its product and
 * capacity pages, and a product's or capacity's stocking, enquiry, editing and taking down. Tests
 * sign in through JobViews, open screens through the app controller and take each started activity
 * with next(...). They then check both the screen and the server's records, using JobViews' last
 * and find and the local listed helper. Popups are read after idle() through the application's
 * latest popup, and dialogs through ShadowDialog. Profile counts are compared with the server
 * state rather than fixed numbers.
 */
package com.calrifen.store.activity;

import static com.calrifen.store.activity.JobViews.count;
import static com.calrifen.store.activity.JobViews.find;
import static com.calrifen.store.activity.JobViews.idle;
import static com.calrifen.store.activity.JobViews.last;
import static com.calrifen.store.activity.JobViews.row;
import static com.calrifen.store.activity.JobViews.signIn;
import static com.calrifen.store.activity.JobViews.text;
import static com.calrifen.store.activity.JobViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrifen.store.R;
import com.google.gson.JsonObject;
import com.obnolia.chain.AppTest;
import com.obnolia.common.base.application.ControllerFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInState;

/** Find suppliers and their profile, supply products and capacity with their publishing. */
public class SupplierJobsTest extends AppTest {

    @Test
    public void buyerFindsSuppliersByCategoryAndRegionAndOpensAProfile() throws Exception {
        signIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToFindSupplierList();
        FindSupplierActivity find = next(FindSupplierActivity.class);
        RecyclerView suppliers = find.findViewById(R.id.rv_list);
        // Four suppliers show before any filter is applied.
        assertEquals(4, suppliers.getAdapter().getItemCount());

        find.findViewById(R.id.ll_goods_select).performClick();
        View categories = popup().getContentView();
        row(categories.findViewById(R.id.rv_second), 0).performClick();          // Standard parts, Hex bolts
        // Only sure applies the pick. The category label then shows the chosen second-level entry,
        // and two suppliers match.
        categories.findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals("Hex bolts", text(find, R.id.tv_goods_select));
        assertEquals(2, suppliers.getAdapter().getItemCount());

        find.findViewById(R.id.ll_location).performClick();
        View regions = popup().getContentView();
        row(regions.findViewById(R.id.rv_province), 9).performClick();          // 江苏省
        row(regions.findViewById(R.id.rv_city), 3).performClick();              // 苏州市
        // Region and category add up: with both applied, a single supplier remains.
        regions.findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals(1, suppliers.getAdapter().getItemCount());
        assertEquals("Eastline Industrial Supply Ltd.", text(row(suppliers, 0), R.id.tv_company_name));

        // The profile's product count is compared with the server's still-listed products of
        // company 502, so it follows the seeded data.
        row(suppliers, 0).performClick();
        SupplierDataActivity profile = next(SupplierDataActivity.class);
        assertEquals("Eastline Industrial Supply Ltd.", text(profile, R.id.tv_commodity_name));
        assertEquals("128", text(profile, R.id.tv_all_saled_count));
        assertEquals(listed("saleProducts", 502), list(profile, 0).getAdapter().getItemCount());
        ((ViewPager) profile.findViewById(R.id.vp_content)).setCurrentItem(1);
        settle();
        assertEquals(listed("saleCapacities", 502), list(profile, 1).getAdapter().getItemCount());
    }

    @Test
    public void supplierFiltersTakeOnlyACityOfTheProvinceAndResetToTheFirstCategory() throws Exception {
        signIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToFindSupplierList();
        FindSupplierActivity find = next(FindSupplierActivity.class);
        RecyclerView suppliers = find.findViewById(R.id.rv_list);

        // a city of one province, then another province without a city: sure takes nothing
        find.findViewById(R.id.ll_location).performClick();
        View regions = popup().getContentView();
        row(regions.findViewById(R.id.rv_province), 9).performClick();          // 江苏省
        row(regions.findViewById(R.id.rv_city), 3).performClick();              // 苏州市
        // Choosing another province after a city leaves no city chosen, so sure applies nothing.
        // The label falls back to its default string, and all four suppliers return.
        row(regions.findViewById(R.id.rv_province), 0).performClick();
        regions.findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals(find.getString(R.string.txt_location2), text(find, R.id.tv_location));
        assertEquals(4, suppliers.getAdapter().getItemCount());

        // a pick under the second category, then reset: the first category's entries, the old pick cleared
        tap(find.findViewById(R.id.ll_goods_select));
        View categories = popup().getContentView();
        RecyclerView second = categories.findViewById(R.id.rv_second);
        row(categories.findViewById(R.id.rv_first), 1).performClick();          // Aluminium
        row(second, 0).performClick();                                          // Aluminium profiles
        // Reset clears the earlier pick and returns the first list to its first category, so
        // reopening shows that category's first entry. Going back to the second category shows its
        // entry in colour #31455D.
        tap(categories.findViewById(R.id.tv_reset));
        settle();
        tap(find.findViewById(R.id.ll_goods_select));
        assertEquals("Hex bolts", text(row(second, 0), R.id.tv_province));
        row(categories.findViewById(R.id.rv_first), 1).performClick();
        assertEquals("Aluminium profiles", text(row(second, 0), R.id.tv_province));
        assertEquals(Color.parseColor("#31455D"), ((TextView) row(second, 0).findViewById(R.id.tv_province)).getCurrentTextColor());
    }

    @Test
    public void buyerAddsAnotherCompanysProductToStockAndStartsAnEnquiry() throws Exception {
        signIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToProductDetails(705);
        ProductDetailsActivity product = next(ProductDetailsActivity.class);
        // Product 705 belongs to another company: the price carries its unit suffix, the merchant
        // bar is hidden and the enquiry bar is shown.
        assertEquals("21300元/t", text(product, R.id.tv_price));
        assertFalse(product.findViewById(R.id.ll_merchant).isShown());
        assertTrue(product.findViewById(R.id.ll_initiate_inquiry).isShown());

        // Adding to stock shows the success toast and writes a saleWarehouse record for product
        // 705 with userID 1001.
        product.findViewById(R.id.ll_shopping_car).performClick();
        settle();
        assertEquals("加入购物仓成功", toast());
        JsonObject stock = last(server, "saleWarehouse");
        assertEquals(705, stock.get("productId").getAsInt());
        assertEquals("1001", stock.get("userID").getAsString());

        // The enquiry dialog asks for a purchase order. Picking its first row sends the enquiry at
        // once with that order's id 2, with no further confirm.
        product.findViewById(R.id.tv_initiate_inquiry).performClick();
        settle();
        android.app.Dialog enquiry = ShadowDialog.getLatestDialog();
        enquiry.findViewById(R.id.ll_select_purchase_order).performClick();
        row(enquiry.findViewById(R.id.xrv_purchase_order), 0).performClick();      // the buyer's open order 2
        settle();
        assertEquals("保存成功", toast());
        JsonObject sent = last(server, "purchaseInquiries");
        assertEquals(705, sent.get("productId").getAsInt());
        assertEquals(2, sent.get("purchaseId").getAsInt());
    }

    @Test
    public void supplierEditsAndTakesDownItsOwnProduct() throws Exception {
        signIn("seller", "seller123");
        ControllerFactory.getAppController().goToSupplierData(502);
        SupplierDataActivity profile = next(SupplierDataActivity.class);
        // On the seller's own product the merchant bar, with edit and take-down, is shown.
        JobViews.rowWith(list(profile, 0), R.id.tv_name, "Aluminium profiles").performClick();
        ProductDetailsActivity product = next(ProductDetailsActivity.class);
        assertTrue(product.findViewById(R.id.ll_merchant).isShown());

        product.findViewById(R.id.tv_edit).performClick();
        StockIssuedActivity edit = next(StockIssuedActivity.class);
        // The edit form starts filled from the product, with 19800 in the price field.
        assertEquals("19800", text(edit, R.id.et_price2));
        type(edit, R.id.et_price2, "19500");
        type(edit, R.id.et_stock, "40");
        edit.findViewById(R.id.tv_complete).performClick();
        settle();
        assertEquals("您的现货已发布成功", toast());
        // The saved record holds the new price and stock as strings, with productType 4.
        JsonObject saved = find(server, "saleProducts", 701);
        assertEquals("19500", saved.get("price").getAsString());
        assertEquals("40", saved.get("stock").getAsString());
        assertEquals(4, saved.get("productType").getAsInt());

        // The product screen gets the edit screen's answer by hand, with result code 200 and no
        // data. It then shows the new price.
        shadowOf(product).receiveResult(edit.getIntent(), 200, null);
        settle();
        assertEquals("19500元/t", text(product, R.id.tv_price));
        // Taking down needs the dialog's right button. The screen then finishes, and the record is
        // no longer listed.
        product.findViewById(R.id.tv_sold_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        settle();
        assertTrue(product.isFinishing());
        assertFalse(find(server, "saleProducts", 701).get("listed").getAsBoolean());
    }

    @Test
    public void anAluminiumProductPricedByTheFirstTypeIsSentWithoutItsHiddenAddition() throws Exception {
        signIn("seller", "seller123");
        ControllerFactory.getAppController().goToProductDetails(701);
        ProductDetailsActivity product = next(ProductDetailsActivity.class);
        product.findViewById(R.id.tv_edit).performClick();
        StockIssuedActivity edit = next(StockIssuedActivity.class);
        // For this product the price-addition field is hidden. Choosing the first price type and
        // filling its price stores priceType 1.
        assertFalse(edit.findViewById(R.id.ll_price_addition).isShown());
        edit.findViewById(R.id.iv_price1).performClick();
        type(edit, R.id.et_price1, "19500");
        edit.findViewById(R.id.tv_complete).performClick();
        settle();
        assertEquals("您的现货已发布成功", toast());
        assertEquals(1, find(server, "saleProducts", 701).get("priceType").getAsInt());
    }

    @Test
    public void aStockFormMissingItsFieldsIsNotSent() throws Exception {
        signIn("seller", "seller123");
        ControllerFactory.getAppController().goToProductDetails(702);
        ProductDetailsActivity product = next(ProductDetailsActivity.class);
        product.findViewById(R.id.tv_edit).performClick();
        StockIssuedActivity edit = next(StockIssuedActivity.class);
        assertTrue(edit.findViewById(R.id.et_price).isShown());
        // With the contact field cleared, complete leaves a dialog showing, and the server record
        // keeps its earlier contact.
        type(edit, R.id.et_linkMan, "");
        edit.findViewById(R.id.tv_complete).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Wang Wei", find(server, "saleProducts", 702).get("linkMan").getAsString());
    }

    @Test
    public void capacityIsAddedToStockEditedAndTakenDown() throws Exception {
        // As the buyer, adding capacity 802 to stock writes a saleWarehouse record of type 2.
        signIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToCapacityDetails(802);
        CapacityDetailsActivity capacity = next(CapacityDetailsActivity.class);
        assertTrue(capacity.findViewById(R.id.ll_purchaser).isShown());
        capacity.findViewById(R.id.ll_shopping_car).performClick();
        settle();
        assertEquals(capacity.getString(R.string.txt_add_shop_warehouse_success), toast());
        assertEquals(2, last(server, "saleWarehouse").get("type").getAsInt());

        // Signing in as the seller in the same test switches user. The seller's capacity page then
        // shows the gloves' monthly yield and minimum order as text prefixes.
        signIn("seller", "seller123");
        ControllerFactory.getAppController().goToSupplierData(502);
        SupplierDataActivity profile = next(SupplierDataActivity.class);
        ((ViewPager) profile.findViewById(R.id.vp_content)).setCurrentItem(1);
        settle();
        View gloves = JobViews.rowWith(list(profile, 1), R.id.tv_name, "Work gloves");
        assertTrue(text(gloves, R.id.tv_month_capacity).startsWith("月产量：40000"));
        assertTrue(text(gloves, R.id.tv_base_subscribe_count).startsWith("起订量：1000"));
        gloves.performClick();
        capacity = next(CapacityDetailsActivity.class);
        assertTrue(capacity.findViewById(R.id.ll_merchant).isShown());
        capacity.findViewById(R.id.tv_edit).performClick();
        ReleaseCapacityActivity edit = next(ReleaseCapacityActivity.class);
        assertEquals("40000", text(edit, R.id.et_monthly_yield));
        type(edit, R.id.et_monthly_yield, "45000");
        // The edited yield is stored as the string "45000".
        edit.findViewById(R.id.tv_complete).performClick();
        settle();
        assertEquals("您的产能已发布成功", toast());
        assertEquals("45000", find(server, "saleCapacities", 802).get("monthlyYield").getAsString());

        // Take-down is done on the seller's capacity screen, opened from the gloves row.
        capacity.findViewById(R.id.tv_sold_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        settle();
        assertTrue(capacity.isFinishing());
        assertFalse(find(server, "saleCapacities", 802).get("listed").getAsBoolean());
    }

    /**
     * idle() runs first, so the popup opened by the preceding click is shown before the latest one
     * is taken.
     */
    private static PopupWindow popup() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The list on the profile's page: 0 its products, 1 its capacity. */
    private static RecyclerView list(SupplierDataActivity profile, int page) {
        ViewPager pager = profile.findViewById(R.id.vp_content);
        // Asks the pager's adapter for the page's fragment instead of searching the activity,
        // since both pages use the id rv_list.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return fragment.getView().findViewById(R.id.rv_list);
    }

    /**
     * Counts entries of the named server list that belong to the company and are still listed, so
     * taken-down entries are left out of the number the profile is checked against.
     */
    private static int listed(String list, int companyId) {
        int count = 0;
        for (com.google.gson.JsonElement item : StandInState.state(server).getAsJsonArray(list)) {
            JsonObject o = item.getAsJsonObject();
            count += o.get("companyId").getAsInt() == companyId && o.get("listed").getAsBoolean() ? 1 : 0;
        }
        return count;
    }
}
