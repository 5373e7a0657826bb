/*
 * Checks which of three controls a SignUpAdapter row shows for a sign state and list type, with
 * type 1 for the purchase list and 2 for supply. bind() sets only the state on a fresh
 * SignListInfoData, binds one row and returns the blue, message and contract visibilities in that
 * order. assertShown() compares all three with labelled messages, so a failure names the control
 * that differs.
 */
package com.calrifen.mine.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.calrifen.mine.R;
import com.calrifen.product.plant.SignListInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Which actions a signing row offers for each sign state, on the purchase (1) and supply (2) lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignUpAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Returns {blue, message, contract} visibilities. */
    private int[] bind(int state, int signUpType) {
        SignListInfoData data = new SignListInfoData();
        data.setState(state);
        List<SignListInfoData> list = new ArrayList<>();
        list.add(data);
        SignUpAdapter adapter = new SignUpAdapter(context, list, signUpType);
        SignUpAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        View row = holder.itemView;
        return new int[]{
                row.findViewById(R.id.tvBlue).getVisibility(),
                row.findViewById(R.id.tvMessage).getVisibility(),
                row.findViewById(R.id.tvContract).getVisibility()};
    }

    private static void assertShown(int[] actual, int blue, int message, int contract) {
        assertEquals("blue", blue, actual[0]);
        assertEquals("message", message, actual[1]);
        assertEquals("contract", contract, actual[2]);
    }

    @Test
    public void toSignOnPurchaseListHasNoContractButton() {
        // State 1 on the purchase list differs from the supply list only in the hidden contract
        // button.
        assertShown(bind(1, 1), View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Test
    public void toSignOnSupplyListAlsoOffersContract() {
        assertShown(bind(1, 2), View.VISIBLE, View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void signingAndSignedOfferEveryAction() {
        // States 2 and 3 are each checked on one list only, 2 on purchase and 3 on supply.
        assertShown(bind(2, 1), View.VISIBLE, View.VISIBLE, View.VISIBLE);
        assertShown(bind(3, 2), View.VISIBLE, View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void rejectedCanBeReEditedOnlyByThePurchaser() {
        assertShown(bind(4, 1), View.VISIBLE, View.VISIBLE, View.VISIBLE);
        // State 4 on the supply list drops only the blue button and keeps message and contract.
        assertShown(bind(4, 2), View.GONE, View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void unknownStateOffersNoAction() {
        // State 9 lies outside 1 to 4, and all three controls are expected hidden.
        assertShown(bind(9, 1), View.GONE, View.GONE, View.GONE);
    }
}
