/*
 * Starts InviteQuotationActivity and RightDialogActivity directly, putting a CommonForm in the
 * "param" extra, and checks what each sends or returns. The invite test fills the form, takes the
 * time and address pickers' current choices through EnquiryTest's helpers, and reads the sent
 * invitation back from the server's invite-quotation list. The filter test counts the choice lists
 * loaded after setup and parses the JSON that comes back in the result intent.
 */
package com.calrifen.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calrifen.store.R;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnolia.chain.AppTest;
import com.obnolia.common.base.model.CommonForm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The invite-quotation and purchase-filter screens, started as the host starts them (nothing in the app opens them). */
public class InviteQuotationTest extends AppTest {

    @Test
    public void aBuyerInvitesASupplierToQuoteOnAProduct() throws Exception {
        logIn("buyer", "buyer123");
        CommonForm form = new CommonForm();
        form.setProductId(301);
        form.setUnit("set");
        // The form carries product 301 and the unit "set"; the unit shows on screen right away,
        // and the product name later comes back in the sent invitation.
        InviteQuotationActivity invite = Robolectric.buildActivity(InviteQuotationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteQuotationActivity.class).putExtra("param", form)).setup().get();
        assertEquals("set", ((TextView) invite.findViewById(R.id.tv_unit)).getText().toString());
        EnquiryTest.type(invite, R.id.et_number, "20");
        EnquiryTest.type(invite, R.id.et_name, "Li Na");
        EnquiryTest.type(invite, R.id.et_tel, "13800000001");
        // Confirm stays disabled with number, name and phone filled; only after the time and
        // address pickers are also submitted does it become enabled.
        assertFalse(invite.findViewById(R.id.tv_confirm).isEnabled());
        invite.findViewById(R.id.ll_time).performClick();
        EnquiryTest.submitPicker();
        invite.findViewById(R.id.ll_address).performClick();
        // settle() runs between opening and submitting the address picker, while the time picker
        // is submitted straight away.
        settle();
        EnquiryTest.submitPicker();
        // On screen, the picked province and city are joined with "-", but the area sent to the
        // server joins them with a space.
        assertEquals("北京市-北京市", ((TextView) invite.findViewById(R.id.et_address)).getText().toString());
        assertTrue(invite.findViewById(R.id.tv_confirm).isEnabled());
        invite.findViewById(R.id.tv_confirm).performClick();
        settle();
        // Reads page 1 of the invitation list with a page size of 20 and takes entry 0 as the
        // invitation just sent.
        JsonObject sent = StandIn.get(server, "/sale/quotation/inviteQuotationList?pageNum=1&pageSize=20").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("18 V Cordless Drill Driver, 2 Batteries", sent.get("productName").getAsString());
        assertEquals("北京市 北京市", sent.get("area").getAsString());
    }

    @Test
    public void thePurchaseFilterLoadsItsChoicesAndAnswersThePickedOnes() throws Exception {
        logIn("buyer", "buyer123");
        CommonForm form = new CommonForm();
        form.setType(6);
        form.setData("{}");
        RightDialogActivity filter = Robolectric.buildActivity(RightDialogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RightDialogActivity.class).putExtra("param", form)).setup().get();
        // settle() after setup lets the province and brand choices finish loading before they are
        // counted.
        settle();
        RecyclerView provinces = filter.findViewById(R.id.rv_province);
        assertEquals(31, provinces.getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) filter.findViewById(R.id.rv_brand)).getAdapter().getItemCount());
        // Picks row 10 of the province list, and the result carries its code, 330000, as
        // "province".
        StandIn.row(provinces, 10).performClick();
        filter.findViewById(R.id.tv_select_ok).performClick();
        // The filter finishes with result code 2063 and puts the picked choices under
        // "filter_data" as a JSON string.
        assertEquals(2063, shadowOf(filter).getResultCode());
        JsonObject picked = JsonParser.parseString(shadowOf(filter).getResultIntent().getStringExtra("filter_data")).getAsJsonObject();
        assertEquals(330000, picked.get("province").getAsInt());
    }
}
