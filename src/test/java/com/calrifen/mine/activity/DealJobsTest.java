/*
 * Checks the buyer's purchase list, the supplier's supply list, their weigh-bill screen and the
 * cooperation list against the server's seeded deals. Lists inside view pagers are reached through
 * page() and list(), which ask the pager adapter for the fragment at a position and look the list
 * up in its view. The last test adds 25 deals to the server state to force a second page, checks
 * both sides and removes them again in finally.
 */
package com.calrifen.mine.activity;

import static com.calrifen.store.activity.JobViews.count;
import static com.calrifen.store.activity.JobViews.idle;
import static com.calrifen.store.activity.JobViews.last;
import static com.calrifen.store.activity.JobViews.row;
import static com.calrifen.store.activity.JobViews.rowWith;
import static com.calrifen.store.activity.JobViews.signIn;
import static com.calrifen.store.activity.JobViews.text;
import static com.calrifen.store.activity.JobViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrifen.mine.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnolia.chain.AppTest;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StandInState;

/** My purchase and supply lists, their weigh bills, and the cooperation list. */
public class DealJobsTest extends AppTest {

    @Test
    public void buyerSeesASignedPurchasesWeighBillsAndUploadsOne() throws Exception {
        signIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToMyPurchaseList(2);
        MyPurchaseListActivity purchases = next(MyPurchaseListActivity.class);
        // Tab 2 of the purchase list holds the signed purchases, exactly one for this buyer.
        RecyclerView signed = list(purchases, R.id.vp_purchase, 2, R.id.rv_my_purchase);
        assertEquals(1, signed.getAdapter().getItemCount());
        assertEquals("Aluminium profiles 6063-T5", text(row(signed, 0), R.id.tv_product_name));
        // The row's weigh-bill link opens the bill screen for this deal, whose id later shows up
        // as dealId 901 in the uploaded bill.
        row(signed, 0).findViewById(R.id.tv_pound_order_details).performClick();

        PoundOrderDetailsActivity bills = next(PoundOrderDetailsActivity.class);
        // Page 0 lists the bills already recorded, one in this case.
        RecyclerView shipped = list(bills, R.id.vp_pound_detail, 0, R.id.rv_record);
        assertEquals(1, shipped.getAdapter().getItemCount());
        assertEquals("2024-05-24 15:10", text(row(shipped, 0), R.id.tv_time));

        ((ViewPager) bills.findViewById(R.id.vp_pound_detail)).setCurrentItem(1);
        settle();
        Fragment upload = page(bills, R.id.vp_pound_detail, 1);
        // Uploading before any picture is chosen is refused with a toast.
        upload.getView().findViewById(R.id.tv_upload).performClick();
        assertEquals("请选择图片", toast());
        upload.getView().findViewById(R.id.iv_img).performClick();
        // The image view opens a chooser dialog; choosing the album starts a pick intent, and the
        // picture is handed back through receiveResult on the bill screen, which hosts the
        // fragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera_pop_album).performClick();
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(bills).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        idle();
        // Bills are counted just before uploading, so only this upload is measured.
        int before = count(server, "poundLists");
        upload.getView().findViewById(R.id.tv_upload).performClick();
        settle();

        assertEquals("磅单上传成功", toast());
        assertEquals(before + 1, count(server, "poundLists"));
        JsonObject bill = last(server, "poundLists");
        // The new bill is tied to the signed deal and carries the path of the uploaded image.
        assertEquals(901, bill.get("dealId").getAsInt());
        assertEquals(2, bill.get("type").getAsInt());
        assertTrue(bill.get("imageUrls").getAsJsonArray().get(0).getAsString().startsWith("/static/upload/"));
    }

    @Test
    public void supplierSeesItsSuppliesAndTheBuyersWeighBill() throws Exception {
        signIn("seller", "seller123");
        // The supply list is built directly with Robolectric rather than through the controller,
        // after signing in as the seller.
        MySupplyListActivity supplies = Robolectric.buildActivity(MySupplyListActivity.class).setup().get();
        ((ViewPager) supplies.findViewById(R.id.vp_my_supply)).setCurrentItem(2);
        settle();
        RecyclerView signed = list(supplies, R.id.vp_my_supply, 2, R.id.rv_my_supply);
        assertEquals(2, signed.getAdapter().getItemCount());
        // The row is found by its buyer label, the txt_buyer string followed by the company name.
        rowWith(signed, R.id.tv_buy_name, supplies.getString(R.string.txt_buyer) + "Harbor Pump Works Ltd.")
                .findViewById(R.id.tv_pound_order_details).performClick();

        PoundOrderDetailsActivity bills = next(PoundOrderDetailsActivity.class);
        ((ViewPager) bills.findViewById(R.id.vp_pound_detail)).setCurrentItem(1);
        settle();
        RecyclerView received = list(bills, R.id.vp_pound_detail, 1, R.id.rv_record);
        assertEquals(1, received.getAdapter().getItemCount());
        assertEquals("2024-05-25 17:45", text(row(received, 0), R.id.tv_time));
    }

    @Test
    public void theCooperationListShowsTheCompanysDeals() throws Exception {
        signIn("buyer", "buyer123");
        CooperationDetailActivity cooperation = Robolectric.buildActivity(CooperationDetailActivity.class).setup().get();
        settle();
        RecyclerView deals = cooperation.findViewById(R.id.rv_cooperation_detail);
        assertEquals(3, deals.getAdapter().getItemCount());
        assertEquals("交易中", text(row(deals, 0), R.id.tv_state));
        assertEquals("已完成", text(row(deals, 1), R.id.tv_state));
    }

    @Test
    public void aFirstPageRowOpensItsOwnContractAfterTheSecondPageCame() throws Exception {
        // The deals go straight into the server's live state array, so finally must take them out
        // again to leave the state as it was found.
        JsonArray deals = StandInState.state(server).getAsJsonArray("purchaseDeals");
        List<JsonElement> lots = new ArrayList<>();
        for (int i = 10; i < 35; i++) {                  // 25 rejected deals of the buyer with the supplier: more than a page
            // Each added deal gets id 1000+i, product name "Lot i" and a contract path ending in
            // lot-i.pdf; with i = 17 that is id 1017, "Lot 17" and /static/upload/lot-17.pdf.
            lots.add(JsonParser.parseString(String.format("{\"id\": %d, \"purchaseId\": 5, \"buyerCompanyId\": 501, \"supplierCompanyId\": 502,"
                    + " \"state\": 4, \"productName\": \"Lot %d\", \"purchaseVolume\": \"1 t\", \"publicTime\": \"2024-04-01 10:%d\","
                    + " \"pdfHref\": \"/static/upload/lot-%d.pdf\"}", 1000 + i, i, i, i)));
            deals.add(lots.get(lots.size() - 1));
        }
        try {
            signIn("buyer", "buyer123");
            // Tab 3 of both lists shows these deals, to the buyer as purchases and to the seller
            // as supplies.
            ControllerFactory.getAppController().goToMyPurchaseList(3);
            MyPurchaseListActivity purchases = next(MyPurchaseListActivity.class);
            aFirstPageContractAfterTheSecondPage(list(purchases, R.id.vp_purchase, 3, R.id.rv_my_purchase));

            signIn("seller", "seller123");
            MySupplyListActivity supplies = Robolectric.buildActivity(MySupplyListActivity.class).setup().get();
            ((ViewPager) supplies.findViewById(R.id.vp_my_supply)).setCurrentItem(3);
            settle();
            aFirstPageContractAfterTheSecondPage(list(supplies, R.id.vp_my_supply, 3, R.id.rv_my_supply));
        } finally {
            // JsonArray.remove with an element drops the first equal one, here the very objects
            // added above.
            lots.forEach(deals::remove);
        }
    }

    /** Scrolls the list to its end for the second page, then opens the contract of row 10, one of the first page. */
    private static void aFirstPageContractAfterTheSecondPage(RecyclerView list) throws Exception {
        // A page holds 20 rows, so the first load shows exactly 20 although at least 25 deals
        // match.
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling far past the end makes the list ask for the next page.
        list.scrollBy(0, 100000);
        settle();
        assertTrue(list.getAdapter().getItemCount() > 20);
        // Row 10 lies inside the first page (rows 0 to 19), so its contract link must still use
        // its own row's data after the second page was appended.
        View tenth = row(list, 10);
        tap(tenth.findViewById(R.id.tv_view_contract));
        Intent contract = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The expected URL is rebuilt from the row's own name: substring(4) drops "Lot ", so "Lot
        // 17" gives the base URL followed by static/upload/lot-17.pdf.
        assertEquals(server.baseUrl() + "static/upload/lot-" + text(tenth, R.id.tv_product_name).substring(4) + ".pdf",
                ((CommonForm) contract.getSerializableExtra("param")).getData());
    }

    /**
     * instantiateItem on a fragment pager adapter returns the fragment already added for that
     * position, so this reads the pager's own page; a page that was never built has no view yet.
     */
    private static Fragment page(Activity activity, int pagerId, int index) {
        ViewPager pager = activity.findViewById(pagerId);
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    private static RecyclerView list(Activity activity, int pagerId, int index, int listId) {
        return page(activity, pagerId, index).getView().findViewById(listId);
    }

    /** A small picture on the device, as the album hands one back. */
    private static File picture() throws Exception {
        // The file is written into the app's cache folder, where the app can read it back through
        // the file URI.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pound.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap is enough for a real PNG; the quality argument has no effect on
            // PNG, and try-with-resources closes the stream before the file is returned.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
