/*
 * Covers both sides of company membership. A user with no company gets the choice screen, searches
 * the company list, and applies to one; the server then holds a pending application. A company
 * administrator instead opens the company form directly, read-only. The same top-right button
 * switches the form to editing and then saves it, and the result is checked in the server's
 * companyProfiles. Every step that sends a request is followed by settle() before asserting.
 */
package com.calrifen.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.mine.activity.AddCompanyActivity;
import com.calrifen.mine.activity.CompanyInfoActivity;
import com.calrifen.mine.activity.CreateCompanyInfoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The company, searched and applied to, and its information edited by its administrator. */
public class CompanyTest extends MineTests {

    @Test
    public void userWithoutCompanySearchesOneAndAppliesToJoin() throws Exception {
        MineFragment mine = mineTab("zhaomin", "zhaomin123");
        tap(mine.getView().findViewById(R.id.tv_company));
        settle();
        CompanyInfoActivity choose = next(CompanyInfoActivity.class);
        tap(choose.findViewById(R.id.ll_add_company));
        AddCompanyActivity add = next(AddCompanyActivity.class);
        RecyclerView list = add.findViewById(R.id.rv_company_list);
        // Before any search the list shows all four companies the server returns.
        assertEquals(4, list.getAdapter().getItemCount());

        ((TextView) add.findViewById(R.id.et_search)).setText("harbor");
        tap(add.findViewById(R.id.tv_search));
        settle();
        // Searching the keyword narrows the same adapter to a single company, which is the one
        // with orgId 503 checked below.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView apply = row(list, 0).findViewById(R.id.tv_add);
        assertEquals("Apply to join", apply.getText().toString());
        tap(apply);
        settle();
        // the row bound again, as after a scroll, still shows the application and can't be tapped
        TextView rebound = row(list, 0).findViewById(R.id.tv_add);
        assertEquals("Applied", rebound.getText().toString());
        // Having no click listener is what keeps a second application from being sent from the
        // rebound row.
        assertFalse(rebound.hasOnClickListeners());
        boolean applied = false;
        for (JsonElement application : state().getAsJsonArray("companyApplications")) {
            JsonObject a = application.getAsJsonObject();
            // The new application is pending (state 0) for user 1003 and company 503; the loop
            // passes if any entry matches all three.
            applied |= a.get("userID").getAsString().equals("1003") && a.get("orgId").getAsInt() == 503 && a.get("state").getAsInt() == 0;
        }
        assertTrue(applied);
    }

    @Test
    public void administratorEditsTheCompanyInformation() throws Exception {
        MineFragment mine = mineTab("seller", "seller123");
        tap(mine.getView().findViewById(R.id.tv_company));
        settle();
        // The seller administers a company, so the company entry skips the choice screen and opens
        // the company form in view mode with the saved values.
        CreateCompanyInfoActivity company = next(CreateCompanyInfoActivity.class);
        TextView products = company.findViewById(R.id.et_business_product);
        assertEquals("Fasteners, bearings, tools", products.getText().toString());
        assertEquals("Eastline Industrial Supply Ltd.", ((TextView) company.findViewById(R.id.et_company_name)).getText().toString());
        assertEquals("Distributor", ((TextView) company.findViewById(R.id.tv_company_type)).getText().toString());
        // Fields are disabled until the top-right button switches the form to editing.
        assertEquals(false, products.isEnabled());

        tap(company.findViewById(com.obnolia.common.R.id.btn_top_right)); // edit
        products.setText("Fasteners, bearings, tools, safety wear");
        tap(company.findViewById(R.id.v_company_type));
        tapInDialog("确定"); // the first type: Manufacturer
        tap(company.findViewById(com.obnolia.common.R.id.btn_top_right)); // save
        settle();

        // Success is reported by a toast and result code 4097, and the form is not left to the
        // caller to check.
        assertEquals("Company information saved", lastToast());
        assertEquals(4097, shadowOf(company).getResultCode());
        JsonObject profile = null;
        for (JsonElement p : state().getAsJsonArray("companyProfiles")) {
            // Profile 502 is the seller's company; if it were missing, profile would stay null and
            // the next line would throw.
            if (p.getAsJsonObject().get("id").getAsInt() == 502) {
                profile = p.getAsJsonObject();
            }
        }
        assertEquals("Fasteners, bearings, tools, safety wear", profile.get("businessProducts").getAsString());
        // Choosing the first type in the dialog is saved as companyType 1.
        assertEquals(1, profile.get("companyType").getAsInt());
    }
}
