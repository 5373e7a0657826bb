/*
 * Drives personal and enterprise authentication through their forms. Photos are supplied with
 * pickFromAlbum, which answers the picture menu's album choice with a generated PNG. The server's
 * personalAuths, companyAuths and companies records are then checked. The enterprise test
 * continues on the same company-choice screen. Once authentication has passed, the create entry
 * opens the company form filled with the authenticated name, and saving it creates a company
 * administered by the user.
 */
package com.calrifen.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrifen.mine.activity.AuthenticationActivity;
import com.calrifen.mine.activity.CompanyInfoActivity;
import com.calrifen.mine.activity.CreateCompanyInfoActivity;
import com.calrifen.mine.fragment.EnterPAuthentionFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Real-name authentication, personal and enterprise, with their photos; a passed enterprise creates its company. */
public class AuthenticationTest extends MineTests {

    /**
     * Returns the first entry of the named array whose userID matches, or null; callers
     * dereference the result at once, so a missing record fails the test with an exception.
     */
    private static JsonObject record(String list, String userId) throws Exception {
        for (JsonElement item : state().getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("userID").getAsString().equals(userId)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void personalAuthenticationWithIdCardPhoto() throws Exception {
        MineFragment mine = mineTab("zhaomin", "zhaomin123");
        tap(mine.getView().findViewById(R.id.tv_authentication_data));
        AuthenticationActivity auth = next(AuthenticationActivity.class);
        // Tapping the photo shows the picture menu that pickFromAlbum expects as the latest
        // dialog, so this tap must come right before it.
        tap(auth.findViewById(R.id.iv_person_photo));
        pickFromAlbum(auth, picture("idcard"));
        ((TextView) auth.findViewById(R.id.et_real_name)).setText("Zhao Min");
        tap(auth.findViewById(R.id.tv_submission_btn));
        settle();

        JsonObject personal = record("personalAuths", "1003");
        assertEquals("Zhao Min", personal.get("realName").getAsString());
        // The stored imageUrl being a server upload path shows the picked file was uploaded before
        // the authentication was submitted.
        assertTrue(personal.get("imageUrl").getAsString().startsWith("/static/upload/"));
        // The user record's personalAuth flag becomes 1 once the submission is accepted.
        assertEquals(1, user("1003").get("personalAuth").getAsInt());
        assertTrue(auth.isFinishing());
    }

    @Test
    public void enterpriseAuthenticationThenTheCompanyIsCreated() throws Exception {
        MineFragment mine = mineTab("zhaomin", "zhaomin123");
        tap(mine.getView().findViewById(R.id.tv_company));
        settle();
        CompanyInfoActivity choose = next(CompanyInfoActivity.class);
        tap(choose.findViewById(R.id.ll_create_company));
        settle();
        AuthenticationActivity auth = next(AuthenticationActivity.class);
        // The enterprise page is looked up among the activity's fragments; if none matches, page
        // stays null and the isShown check fails with an exception.
        View page = null;
        for (Fragment fragment : auth.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EnterPAuthentionFragment) {
                page = fragment.getView();
            }
        }
        // Being shown confirms that the create-company entry opened authentication on its
        // enterprise page.
        assertTrue(page.isShown());
        ((TextView) page.findViewById(R.id.et_company_name)).setText("Riverside Valves Co.");
        ((TextView) page.findViewById(R.id.et_real_name)).setText("Zhao Min");
        tap(page.findViewById(R.id.iv_business_license));
        pickFromAlbum(auth, picture("license"));
        tap(page.findViewById(R.id.iv_admin_id_card));
        pickFromAlbum(auth, picture("admin"));
        tap(page.findViewById(R.id.tv_enter_submission_btn));
        settle();
        // A companyAuths record for the user with state 1 is what lets the later create step open
        // the company form.
        assertEquals(1, record("companyAuths", "1003").get("state").getAsInt());
        assertTrue(auth.isFinishing());

        // The choice screen is still open underneath, so tapping create again now leads to
        // CreateCompanyInfoActivity instead of authentication.
        tap(choose.findViewById(R.id.ll_create_company));
        settle();
        CreateCompanyInfoActivity create = next(CreateCompanyInfoActivity.class);
        assertEquals("Riverside Valves Co.", ((TextView) create.findViewById(R.id.et_company_name)).getText().toString());
        ((TextView) create.findViewById(R.id.et_address)).setText("7 Jiangbin Road, Binjiang District, Hangzhou");
        tap(create.findViewById(com.obnolia.common.R.id.btn_top_right));
        settle();
        // The form finishes with result code 4097, as the company edit test also expects.
        assertEquals(4097, shadowOf(create).getResultCode());
        int companyId = user("1003").get("companyId").getAsInt();
        boolean created = false;
        for (JsonElement company : state().getAsJsonArray("companies")) {
            JsonObject c = company.getAsJsonObject();
            // Accumulated over every company, so the test passes if any entry has the user's new
            // companyId, the typed name and the user as administrator.
            created |= c.get("id").getAsInt() == companyId && c.get("name").getAsString().equals("Riverside Valves Co.")
                    && c.get("adminUserID").getAsString().equals("1003");
        }
        assertTrue(created);
    }
}
