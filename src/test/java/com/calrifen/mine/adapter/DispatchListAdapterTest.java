/*
 * Checks how DispatchListAdapter sets three controls on a dispatch-note row from the note's state
 * and the list type. bind() builds a one-row adapter, creates a holder against a detached
 * FrameLayout parent, binds position 0 and returns the three visibilities in a fixed order that
 * the tests read as indexes 0, 1 and 2. State 1 is the received case for both list types, while
 * state 2 splits by type into edit for supply and receive for purchase.
 */
package com.calrifen.mine.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.calrifen.mine.R;
import com.calrifen.product.plant.DispatchListInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A dispatch note: received ones are marked, otherwise the supplier may edit it and the purchaser may receive it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DispatchListAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Returns {received label, edit group, receive button} visibilities. */
    private int[] bind(int state, int type) {
        List<DispatchListInfoData> list = new ArrayList<>();
        // Only the state varies between tests; the id and file name are the same in every case.
        list.add(new DispatchListInfoData("1", state, "note.pdf"));
        DispatchListAdapter adapter = new DispatchListAdapter(context, list, type);
        DispatchListAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        View row = holder.itemView;
        return new int[]{
                row.findViewById(R.id.tvReceived).getVisibility(),
                row.findViewById(R.id.groupEdit).getVisibility(),
                row.findViewById(R.id.tvReceive).getVisibility()};
    }

    @Test
    public void receivedNoteOnlyShowsTheReceivedMark() {
        // Both list types are looped, so the received mark must hide the other controls whatever
        // the type.
        for (int type : new int[]{DispatchListAdapterKt.SUPPLY_TYPE, DispatchListAdapterKt.PURCHASE_TYPE}) {
            int[] v = bind(1, type);
            assertEquals(View.VISIBLE, v[0]);
            assertEquals(View.GONE, v[1]);
            assertEquals(View.GONE, v[2]);
        }
    }

    @Test
    public void supplierCanEditANoteNotYetReceived() {
        // A note in state 2 on the supply list shows the edit group and hides both the mark and
        // the receive button.
        int[] v = bind(2, DispatchListAdapterKt.SUPPLY_TYPE);
        assertEquals(View.GONE, v[0]);
        assertEquals(View.VISIBLE, v[1]);
        assertEquals(View.GONE, v[2]);
    }

    @Test
    public void purchaserCanReceiveANoteNotYetReceived() {
        // The same note on the purchase list swaps the edit group for the receive button.
        int[] v = bind(2, DispatchListAdapterKt.PURCHASE_TYPE);
        assertEquals(View.GONE, v[0]);
        assertEquals(View.GONE, v[1]);
        assertEquals(View.VISIBLE, v[2]);
    }
}
