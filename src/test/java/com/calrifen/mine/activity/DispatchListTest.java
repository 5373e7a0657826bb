/*
 * Checks the dispatch notes of signed contracts from both sides: the purchaser opens and receives
 * notes, the supplier uploads, replaces and deletes them, and both lists load a second page on
 * scrolling. Files reach the screens through receiveResult as if they had been picked. Results are
 * read back with notes(), which asks the server's own invoice endpoint for contract 2. The paging
 * test inserts a contract and 25 notes into the live state and removes them in finally.
 */
package com.calrifen.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.mine.R;
import com.calrifen.store.activity.StandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obnolia.chain.AppTest;
import com.obnolia.common.base.application.ControllerFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import server.StandInState;

/** The signing list's signed contracts and their dispatch notes: upload, upload again, delete, receive. */
public class DispatchListTest extends AppTest {

    /**
     * receiveResult finds the pending request by comparing intents, so action, type and category
     * here must match the pick request the screen starts.
     */
    private static final Intent PICK_FILE = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);

    @Test
    public void thePurchaserOpensTheDispatchNotesOfASignedContractAndReceivesOne() throws Exception {
        logIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToSignUpActivity(1, 2);
        SignUpActivity signs = next(SignUpActivity.class);
        // The page of the signing list for state 3 holds the signed contracts.
        RecyclerView signed = InquiryOrderTest.page(signs, "state", 3);
        StandIn.later();
        // A contract's notes are opened from its row, found by title, through its tvBlue button.
        StandIn.row(signed, R.id.tvTitle, "Roller chain ANSI 40").findViewById(R.id.tvBlue).performClick();
        settle();
        PurchaseDispatchListActivity notes = next(PurchaseDispatchListActivity.class);
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        // Three notes are listed for this contract, the same ones notes() reads for contract 2.
        assertEquals(3, list.getAdapter().getItemCount());
        StandIn.later();
        StandIn.row(list, 1).findViewById(R.id.tvReceive).performClick();
        settle();
        // Receiving the second note sets its state to 1 on the server.
        assertEquals(1, notes().get(1).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void theSupplierUploadsUploadsAgainAndDeletesDispatchNotes() throws Exception {
        logIn("seller", "seller123");
        // The supplier's list is opened directly for contract 2 by its id.
        ControllerFactory.getAppController().goToSupplyDispatchListActivity("2");
        SupplyDispatchListActivity notes = next(SupplyDispatchListActivity.class);
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        StandIn.later();
        notes.findViewById(R.id.tvUpload).performClick();
        settle();
        // The upload chooser's album entry leads to a file pick, answered with dispatch-a.png; the
        // list then grows from three to four.
        StandIn.inDialog(R.id.btn_camera_pop_album).performClick();
        shadowOf(notes).receiveResult(PICK_FILE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("dispatch-a.png"))));
        settle();
        assertEquals(4, list.getAdapter().getItemCount());
        // The fourth note's URL is kept so the replacement below can be shown to change it.
        String uploaded = notes().get(3).getAsJsonObject().get("url").getAsString();

        StandIn.later();
        StandIn.row(list, 3).findViewById(R.id.tvEdit).performClick();
        settle();
        // On an existing row the edit dialog's camera entry replaces the file, so the note keeps
        // its place and gets a new URL.
        StandIn.inDialog(R.id.btn_camera_pop_camera).performClick();
        shadowOf(notes).receiveResult(PICK_FILE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("dispatch-b.png"))));
        settle();
        assertNotEquals(uploaded, notes().get(3).getAsJsonObject().get("url").getAsString());

        StandIn.later();
        StandIn.row(list, 2).findViewById(R.id.tvEdit).performClick();
        settle();
        // The same dialog's album entry on row 2 removes that note, bringing both server and list
        // back to three.
        StandIn.inDialog(R.id.btn_camera_pop_album).performClick();
        settle();
        assertEquals(3, notes().size());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndOfTheDispatchNotesBringsTheNextPage() throws Exception {
        JsonArray signs = StandInState.state(server).getAsJsonArray("signs");
        JsonArray notes = StandInState.state(server).getAsJsonArray("dispatchNotes");
        // Contract 9 joins buyer 1001 and supplier 1002 with state 3, so both accounts can open
        // its notes.
        JsonElement sign = JsonParser.parseString("{\"id\": 9, \"purchaserUserID\": \"1001\", \"supplierUserID\": \"1002\", \"state\": 3}");
        signs.add(sign);
        for (int i = 0; i < 25; i++) {                    // 25 notes of a signed contract: more than a page
            notes.add(JsonParser.parseString("{\"id\": " + (100 + i) + ", \"signId\": 9, \"url\": \"/static/img/dispatch-1.png\", \"state\": 2}"));
        }
        try {
            logIn("buyer", "buyer123");
            ControllerFactory.getAppController().goToPurchaseDispatchListActivity("9");
            // Both screens are opened first, each right after its own login, and then checked in
            // one loop.
            RecyclerView received = next(PurchaseDispatchListActivity.class).findViewById(R.id.recyclerView);
            logIn("seller", "seller123");
            ControllerFactory.getAppController().goToSupplyDispatchListActivity("9");
            RecyclerView sent = next(SupplyDispatchListActivity.class).findViewById(R.id.recyclerView);
            for (RecyclerView list : new RecyclerView[]{received, sent}) {
                // Each list first shows a page of 20 and, after scrolling to the end, all 25.
                assertEquals(20, list.getAdapter().getItemCount());
                list.scrollBy(0, 100000);
                settle();
                assertEquals(25, list.getAdapter().getItemCount());
            }
        } finally {
            signs.remove(sign);
            // Walking from the end keeps the indexes of elements not yet visited stable while
            // removing.
            for (int i = notes.size() - 1; i >= 0; i--) {
                if (notes.get(i).getAsJsonObject().get("signId").getAsInt() == 9) {
                    notes.remove(i);
                }
            }
        }
    }

    /** The dispatch notes of the signed contract 2 as the stand-in keeps them. */
    private static JsonArray notes() throws Exception {
        // Reads page 1 with 20 per page for contract 2, enough for the three or four notes the
        // tests leave there.
        return StandIn.get(server, "/app/sale/sign/getInvoice?signId=2&pageNum=1&pageSize=20").getAsJsonObject().getAsJsonArray("list");
    }

    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file holds a short fixed header followed by one byte taken from the name's hash
        // code, so files with different names can carry different content.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, (byte) name.hashCode()});
        return file;
    }
}
