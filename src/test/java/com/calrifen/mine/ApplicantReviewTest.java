/*
 * Opens an applicant's profile through the same deep link a join-request notice carries, logged in
 * as the buyer who administers the company. Tapping agree or refuse updates the server's
 * application and the applicant's companyId, and the screen hides both buttons. The @Before step
 * resets the seeded application to pending and takes the applicant out of any company. Each test
 * therefore starts from the same point, and the refuse test's companyId of 0 shows nothing
 * changed.
 */
package com.calrifen.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calrifen.mine.activity.OtherUserInfoActivity;
import com.obnolia.common.base.application.ControllerFactory;

import org.junit.Before;
import org.junit.Test;

/** The administrator reviews who asked to join the company, opened from the notice's link. */
public class ApplicantReviewTest extends MineTests {

    /** Each test starts from Zhao Min's seeded request to join the buyer's company, still pending. */
    @Before
    public void pendingRequest() throws Exception {
        // State 0 is the pending value the link also carries; companyId 0 is the value the refuse
        // test expects to find unchanged.
        state().getAsJsonArray("companyApplications").get(0).getAsJsonObject().addProperty("state", 0);
        user("1003").addProperty("companyId", 0);
    }

    private static OtherUserInfoActivity openNotice(String account, String password) throws Exception {
        mineTab(account, password);
        // The link names the applicant (userId 1003), the request's state and the notice, and the
        // controller resolves it to the profile screen.
        ControllerFactory.getAppController().goToPage("cyl://zsts/message/apply?userId=1003&state=0&noticeId=3");
        return next(OtherUserInfoActivity.class);
    }

    @Test
    public void administratorAgreesAndTheApplicantJoins() throws Exception {
        OtherUserInfoActivity applicant = openNotice("buyer", "buyer123");
        assertEquals("Zhao Min", ((TextView) applicant.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("女", ((TextView) applicant.findViewById(R.id.tv_sex)).getText().toString());
        assertTrue(applicant.findViewById(R.id.tv_agree).isShown());

        tap(applicant.findViewById(R.id.tv_agree));
        settle();
        assertFalse(applicant.findViewById(R.id.tv_agree).isShown());
        assertFalse(applicant.findViewById(R.id.tv_refuse).isShown());
        // Agreeing puts the applicant into company 501 and marks the application with state 1.
        assertEquals(501, user("1003").get("companyId").getAsInt());
        assertEquals(1, state().getAsJsonArray("companyApplications").get(0).getAsJsonObject().get("state").getAsInt());

        // Reopening the same link, still saying state=0, no longer shows agree, so the screen
        // follows the handled application on the server rather than the link's parameter.
        ControllerFactory.getAppController().goToPage("cyl://zsts/message/apply?userId=1003&state=0&noticeId=3");
        OtherUserInfoActivity again = next(OtherUserInfoActivity.class);
        assertFalse(again.findViewById(R.id.tv_agree).isShown()); // handled already
    }

    @Test
    public void administratorRefusesAndTheApplicantStaysOut() throws Exception {
        OtherUserInfoActivity applicant = openNotice("buyer", "buyer123");
        tap(applicant.findViewById(R.id.tv_refuse));
        settle();
        assertFalse(applicant.findViewById(R.id.tv_refuse).isShown());
        // Refusing leaves the applicant outside any company and records state 2 on the
        // application.
        assertEquals(0, user("1003").get("companyId").getAsInt());
        assertEquals(2, state().getAsJsonArray("companyApplications").get(0).getAsJsonObject().get("state").getAsInt());
    }
}
