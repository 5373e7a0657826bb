/*
 * Drives the buyer's enquiry screens end to end on the AppTest base: it logs in, opens the enquiry
 * list through the app controller, withdraws one enquiry through its gray button and a dialog
 * confirmation, then follows another enquiry's blue button to its quotations and signs with the
 * one quoting supplier. Each click is followed by settle() before the next screen or the server
 * state is read, and next() supplies the activity each step opens.
 */
package com.calrifen.mine.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.mine.R;
import com.calrifen.store.activity.APartyActivity;
import com.calrifen.store.activity.StandIn;
import com.obnolia.chain.AppTest;
import com.obnolia.common.base.application.ControllerFactory;

import org.junit.Test;

/** My enquiries, closing one, its received quotations, signing with a supplier. */
public class InquiryOrderTest extends AppTest {

    @Test
    public void myEnquiriesCloseOneAndOpenTheQuotesOfAnotherToSign() throws Exception {
        logIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToInquiryOrderActivity();
        InquiryOrderActivity orders = next(InquiryOrderActivity.class);
        // The enquiry pager holds one fragment per type, and the page whose type argument is 0 is
        // the one expected to list 8 enquiries.
        RecyclerView list = page(orders, "type", 0);
        assertEquals(8, list.getAdapter().getItemCount());
        StandIn.later();
        StandIn.row(list, R.id.tvTitle, "M12 hex bolts for the spring maintenance").findViewById(R.id.tvGray).performClick();
        settle();
        StandIn.inDialog(R.id.tv_right).performClick();
        settle();
        // The withdrawal is checked on the server, not in the row: enquiry 1 must now report
        // enquiryState 5, the state the adapter tests treat as withdrawn.
        assertEquals(5, StandIn.get(server, "/app/sale/enquiry/1").getAsJsonObject().get("enquiryState").getAsInt());

        // The same list is searched again by title, and this time the blue button opens the
        // enquiry's received quotations.
        StandIn.row(list, R.id.tvTitle, "Nitrile-coated work gloves").findViewById(R.id.tvBlue).performClick();
        settle();
        InquiryQuotedPriceListActivity quotes = next(InquiryQuotedPriceListActivity.class);
        RecyclerView received = quotes.findViewById(R.id.recyclerView);
        assertEquals(1, received.getAdapter().getItemCount());
        assertEquals("Eastline Industrial Supply Ltd.", ((TextView) StandIn.row(received, 0).findViewById(R.id.tvInquirer)).getText().toString());
        StandIn.later();
        StandIn.row(received, 0).findViewById(R.id.tvBlue).performClick();
        settle();
        APartyActivity party = next(APartyActivity.class);
        // Signing passes a CommonForm in the param extra whose data must be the string 8.
        assertEquals("8", ((com.obnolia.common.base.model.CommonForm) party.getIntent().getSerializableExtra("param")).getData());
    }

    /** The list of the pager's fragment whose argument has the value. */
    static RecyclerView page(FragmentActivity activity, String argument, int value) {
        // Only the first matching fragment is returned; getInt with default -1 stops a fragment
        // that lacks the key from matching value 0.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt(argument, -1) == value) {
                return fragment.requireView().findViewById(R.id.recyclerView);
            }
        }
        // Throwing AssertionError makes a missing page fail here rather than as a
        // NullPointerException later.
        throw new AssertionError("no page with " + argument + " " + value);
    }
}
