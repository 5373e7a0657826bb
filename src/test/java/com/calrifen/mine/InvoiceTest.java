/*
 * Checks invoice records and invoice titles through their screens, with the helpers of the order
 * tests: texts() and all() read row views and clickInDialog() taps a dialog button.
 * StandInState.find() looks up server records by field and returns null when none matches. The
 * tall screen qualifier gives the lists room to lay out their rows, which reading rows by child
 * index relies on. Title changes are asserted in the server's invoiceTitles. The validation test
 * shows the refusal comes from the server's message shown as a toast.
 */
package com.calrifen.mine;

import static com.calrifen.store.OrderScreens.all;
import static com.calrifen.store.OrderScreens.clickInDialog;
import static com.calrifen.store.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calrifen.mine.activity.EditInvoiceTitleActivity;
import com.calrifen.mine.activity.InvoiceActivity;
import com.calrifen.mine.activity.InvoiceDetailActivity;
import com.calrifen.mine.activity.InvoiceTitleActivity;
import com.google.gson.JsonObject;
import com.calrifen.store.OrderTest;
import com.obnolia.chain.R;
import com.obnolia.common.base.application.ControllerFactory;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import server.StandInState;

/** Invoice records and an invoice's detail; invoice titles listed, added, edited and deleted. */
@Config(qualifiers = "h2400dp")
public class InvoiceTest extends OrderTest {

    /**
     * Logs in, then opens the invoice records straight through the app controller instead of the
     * Mine tab, and waits until that screen is reached.
     */
    private static InvoiceActivity invoices() throws InterruptedException {
        logIn("buyer", "buyer123");
        ControllerFactory.getAppController().goTo(InvoiceActivity.class);
        return reach(InvoiceActivity.class);
    }

    @Test
    public void invoiceRecordsListTheUsersInvoicesAndOneOpensItsDetail() throws Exception {
        InvoiceActivity list = invoices();
        View records = list.findViewById(R.id.rv_incoice);
        // Both records carry the buyer's company title, so the shop names are what tell them apart
        // and fix their order.
        assertEquals(Arrays.asList("Northbridge Machinery Co., Ltd.", "Northbridge Machinery Co., Ltd."), texts(records, R.id.tv_invoice_title));
        assertEquals(Arrays.asList("Nordlund Bearing Center", "Brightshield Safety Supply"), texts(records, R.id.tv_shop_name));

        // The second laid-out row is the second shop's invoice, whose detail is checked below.
        tap(((androidx.recyclerview.widget.RecyclerView) records).getChildAt(1));
        InvoiceDetailActivity detail = reach(InvoiceDetailActivity.class);
        assertEquals("增值税电子普通发票", ((TextView) detail.findViewById(R.id.tv_invoice_type)).getText().toString());
        assertEquals("202405010004", ((TextView) detail.findViewById(R.id.tv_order_number)).getText().toString());
        // The detail shows the order number and the amount with a currency sign and two decimals.
        assertEquals("¥725.00", ((TextView) detail.findViewById(R.id.tv_invoice_price)).getText().toString());
    }

    @Test
    public void invoiceTitlesAreAddedEditedAndDeleted() throws Exception {
        // On the records screen the header's top-right text opens the list of invoice titles.
        tap(invoices().findViewById(R.id.head_view).findViewById(R.id.tv_top_right));
        InvoiceTitleActivity titles = reach(InvoiceTitleActivity.class);
        View list = titles.findViewById(R.id.rl_invoice_title);
        assertEquals(Arrays.asList("Northbridge Machinery Co., Ltd.", "Li Na", "Northbridge Machinery Shanghai Branch"),
                texts(list, R.id.tv_invoice_title_name));

        tap(titles.findViewById(R.id.tv_add_invoice_title));
        EditInvoiceTitleActivity add = reach(EditInvoiceTitleActivity.class);
        tap(add.findViewById(R.id.rb_company));
        ((EditText) add.findViewById(R.id.ed_invoice_title)).setText("Northbridge Machinery Qingdao Branch");
        ((EditText) add.findViewById(R.id.ed_invoice_tax)).setText("91370200MA3C5L9D2X");
        // Marking the new title default is checked both ways: it is saved with isDefault true and
        // type 2 for the company choice, and title 1 loses its default flag.
        tap(add.findViewById(R.id.iv_switch));
        tap(add.findViewById(R.id.tv_submit));
        settle();
        assertTrue(add.isFinishing());
        JsonObject added = StandInState.find(server, "invoiceTitles", "title", "Northbridge Machinery Qingdao Branch");
        assertEquals(2, added.get("type").getAsInt());
        assertTrue(added.get("isDefault").getAsBoolean());
        assertTrue(!StandInState.find(server, "invoiceTitles", "id", "1").get("isDefault").getAsBoolean());

        // The second row's edit button belongs to title id 2, whose saved title is checked after
        // submitting.
        tap(all(list, R.id.tv_invoice_edit).get(1));
        EditInvoiceTitleActivity edit = reach(EditInvoiceTitleActivity.class);
        assertEquals("Li Na", ((EditText) edit.findViewById(R.id.ed_invoice_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.ed_invoice_title)).setText("Li Na (personal)");
        tap(edit.findViewById(R.id.tv_submit));
        settle();
        assertEquals("Li Na (personal)", StandInState.find(server, "invoiceTitles", "id", "2").get("title").getAsString());

        // On the titles screen the same header text toggles a selection mode. The first tap shows
        // checkboxes, checking a row changes its label, and the second tap asks for confirmation.
        TextView manage = titles.findViewById(R.id.head_view).findViewById(R.id.tv_top_right);
        tap(manage);
        ((CheckBox) all(list, R.id.checkbox).get(2)).setChecked(true);
        assertEquals("删除", manage.getText().toString());
        tap(manage);
        // Confirming in the dialog sends the deletion of the checked third title, id 3.
        clickInDialog(R.id.tv_right);
        settle();
        assertNull(StandInState.find(server, "invoiceTitles", "id", "3"));
    }

    @Test
    public void aCompanyTitleWithoutAValidTaxpayerNumberIsRefusedWithTheServersMessage() throws Exception {
        logIn("buyer", "buyer123");
        // Passing null opens the title form empty, as for adding a new title.
        ControllerFactory.getAppController().goToEditInvoiceTitleActivity(null);
        EditInvoiceTitleActivity add = reach(EditInvoiceTitleActivity.class);
        tap(add.findViewById(R.id.rb_company));
        ((EditText) add.findViewById(R.id.ed_invoice_title)).setText("Harbor Pump Works Ltd.");
        ((EditText) add.findViewById(R.id.ed_invoice_tax)).setText("12345");
        tap(add.findViewById(R.id.tv_submit));
        settle();
        assertEquals("Please enter a valid taxpayer identification number", lastToast());
        assertNull(StandInState.find(server, "invoiceTitles", "title", "Harbor Pump Works Ltd."));
    }
}
