/*
 * Exercises the receive-address screens through their views after a real login, then checks the
 * result in the server's state rather than only on screen. Each test opens the list from the Mine
 * tab or through the app controller. It moves to the add/edit screen, saves through the top-right
 * button, and calls settle() so the request and the screen's finish complete before the
 * assertions. The addresses() helper reads the server's "addresses" array filtered by user ID.
 * Assertions pick entries by index, so they depend on that array's order.
 */
package com.calrifen.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.mine.activity.AddAddressActivity;
import com.calrifen.mine.activity.ReceiveAddressActivity;
import com.calrifen.product.plant.bean.AddressB;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obnolia.common.base.application.ControllerFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Shipping addresses, listed and selected, added with the region picker, edited and deleted. */
public class AddressTest extends MineTests {

    /**
     * Keeps the array's order and returns an empty list when no entry matches, so callers can
     * compare sizes before and after and pick entries by position.
     */
    private static List<JsonObject> addresses(String userId) throws Exception {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement address : state().getAsJsonArray("addresses")) {
            if (address.getAsJsonObject().get("userID").getAsString().equals(userId)) {
                mine.add(address.getAsJsonObject());
            }
        }
        return mine;
    }

    /**
     * Tapping the Mine tab's address entry launches the list screen, and next() waits for the
     * list's request to be answered, so the adapter is already filled when this returns.
     */
    private static ReceiveAddressActivity open(String account, String password) throws Exception {
        MineFragment mine = mineTab(account, password);
        tap(mine.getView().findViewById(R.id.tv_address));
        return next(ReceiveAddressActivity.class);
    }

    @Test
    public void addressIsAddedWithItsRegionAsTheNewDefault() throws Exception {
        ReceiveAddressActivity list = open("seller", "seller123");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The seller starts with two saved addresses, which is why the new one is expected at
        // index 2 further down.
        assertEquals(2, rows.getAdapter().getItemCount());
        tap(list.findViewById(com.obnolia.common.R.id.btn_top_right));
        AddAddressActivity add = next(AddAddressActivity.class);
        type(add, R.id.et_name, "Sun Hao");
        type(add, R.id.et_phone, "13700000077");
        tap(add.findViewById(R.id.ll_area));
        // The region picker is accepted with whatever it preselects, so the test can't know the
        // region text in advance; it only requires it non-empty here and later compares the saved
        // areaName with it.
        tapInDialog("确定");
        String region = ((TextView) add.findViewById(R.id.et_area)).getText().toString();
        assertFalse(region.isEmpty());
        type(add, R.id.et_address, "18 Tongda Road, Building 5, Room 301");
        // Turning the default switch on is what the state assertions check: the new entry ends
        // with state 1 and the seller's first address, previously the default, with state 2.
        tap(add.findViewById(R.id.iv_switch));
        tap(add.findViewById(com.obnolia.common.R.id.btn_top_right));
        settle();

        assertTrue(add.isFinishing());
        List<JsonObject> saved = addresses("1002");
        assertEquals(3, saved.size());
        // Index 2 is the third entry for user 1002: the two seeded ones keep positions 0 and 1 and
        // the saved one follows them.
        JsonObject added = saved.get(2);
        assertEquals("Sun Hao", added.get("receiveName").getAsString());
        assertEquals(region, added.get("areaName").getAsString());
        assertEquals(1, added.get("state").getAsInt());
        assertEquals(2, saved.get(0).get("state").getAsInt());
    }

    @Test
    public void addressIsEditedThenDeleted() throws Exception {
        ReceiveAddressActivity list = open("buyer", "buyer123");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertEquals(3, rows.getAdapter().getItemCount());
        // row() creates and binds a fresh holder from the adapter, so row 1 can be read without
        // the RecyclerView having laid anything out.
        assertEquals("Chen Gang", ((TextView) row(rows, 1).findViewById(R.id.tv_name)).getText().toString());
        tap(row(rows, 1).findViewById(R.id.tv_edit));
        AddAddressActivity edit = next(AddAddressActivity.class);
        assertEquals("13900000011", ((TextView) edit.findViewById(R.id.et_phone)).getText().toString());
        type(edit, R.id.et_address, "5 Wensan Road, Building C, Floor 2");
        tap(edit.findViewById(com.obnolia.common.R.id.btn_top_right));
        settle();
        assertTrue(edit.isFinishing());
        // The edited address keeps its position 1 in the user's list, so only its detailAddress
        // changed in place.
        assertEquals("5 Wensan Road, Building C, Floor 2", addresses("1001").get(1).get("detailAddress").getAsString());

        // The same row is reopened for deletion; delete is reached from the edit screen and needs
        // its confirmation dialog tapped before the request is sent.
        tap(row(rows, 1).findViewById(R.id.tv_edit));
        AddAddressActivity delete = next(AddAddressActivity.class);
        tap(delete.findViewById(R.id.ll_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(com.obnolia.common.R.id.btn_confirm));
        settle();
        // The buyer had three addresses, so one deletion leaves two, and the loop below checks
        // that the deleted receiver is the one gone.
        assertEquals(2, addresses("1001").size());
        for (JsonObject left : addresses("1001")) {
            assertFalse(left.get("receiveName").getAsString().equals("Chen Gang"));
        }
    }

    @Test
    public void choosingAnAddressForAnOrderAnswersIt() throws Exception {
        mineTab("buyer", "buyer123");
        // Opened through the controller with 1, the list works as a chooser: tapping a row
        // finishes it with result code 200 and the chosen AddressB under "choose_deliver", instead
        // of opening the edit screen.
        ControllerFactory.getAppController().goToAddressList(1);
        ReceiveAddressActivity list = next(ReceiveAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        tap(row(rows, 0).findViewById(R.id.item_View));
        assertTrue(list.isFinishing());
        assertEquals(200, shadowOf(list).getResultCode());
        AddressB chosen = (AddressB) shadowOf(list).getResultIntent().getSerializableExtra("choose_deliver");
        assertEquals(1, chosen.getAddressId());
    }

    @Test
    public void shortReceiverNameIsRefusedWithoutSending() throws Exception {
        ReceiveAddressActivity list = open("buyer", "buyer123");
        // Counting first keeps the check independent of how many addresses the buyer has seeded.
        int before = addresses("1001").size();
        tap(list.findViewById(com.obnolia.common.R.id.btn_top_right));
        AddAddressActivity add = next(AddAddressActivity.class);
        // A one-character receiver name is below the length the screen accepts, so saving is
        // stopped before any request.
        type(add, R.id.et_name, "S");
        tap(add.findViewById(com.obnolia.common.R.id.btn_top_right));
        settle();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("收货人姓名需在2-10个字符之间",
                ((TextView) refused.findViewById(com.obnolia.common.R.id.tv_content)).getText().toString());
        // The screen stays open, the server's count is unchanged and no result intent is set,
        // which together show the form was refused locally and nothing was sent or returned.
        assertFalse(add.isFinishing());
        assertEquals(before, addresses("1001").size());
        assertNull(shadowOf(add).getResultIntent());
    }
}
