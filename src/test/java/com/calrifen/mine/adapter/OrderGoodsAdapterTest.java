/*
 * Exercises the nested OrderMyAdapter.OrderGoodsAdapter, which renders one goods line of an order,
 * against combinations of order state, return state, return type and an isList flag. bind() builds
 * a single goods bean, passes the order state and the flag through the adapter's constructor
 * rather than the bean, and binds position 0 on a detached parent. With isList false the tests
 * expect the return button, the details link or the success marker depending on the states; with
 * isList true those three are hidden and a return-state tag is used instead.
 */
package com.calrifen.mine.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrifen.mine.R;
import com.calrifen.product.plant.MyOrderP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/** The after-sale actions of one goods line: offered in order details, hidden in the order list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderGoodsAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private View bind(int orderState, int returnState, int returnType, boolean isList) {
        MyOrderP.ListBean.OrderFolloListBean goods = new MyOrderP.ListBean.OrderFolloListBean();
        goods.setGoodsName("Goods");
        goods.setCount(1);
        goods.setReturnState(returnState);
        goods.setReturnType(returnType);
        // Copying the singleton list into an ArrayList gives the adapter a modifiable list.
        OrderMyAdapter.OrderGoodsAdapter adapter = new OrderMyAdapter.OrderGoodsAdapter(
                context, new ArrayList<>(Collections.singletonList(goods)), orderState, isList);
        OrderMyAdapter.OrderGoodsAdapter.ItemViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static int vis(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void paidOrderOffersRefund() {
        // Order state 2 with return state and type both 0, so no return is under way, offers the
        // refund label.
        View row = bind(2, 0, 0, false);
        assertEquals(View.VISIBLE, vis(row, R.id.tvReturn));
        assertEquals("退款", ((TextView) row.findViewById(R.id.tvReturn)).getText().toString());
    }

    @Test
    public void shippedOrderOffersAfterSale() {
        // Order state 3 with no return under way offers the after-sale label on the same button.
        View row = bind(3, 0, 0, false);
        assertEquals(View.VISIBLE, vis(row, R.id.tvReturn));
        assertEquals("申请售后", ((TextView) row.findViewById(R.id.tvReturn)).getText().toString());
    }

    @Test
    public void unpaidCompletedOrClosedOrderOffersNoReturn() {
        // Order states 1, 4 and 5 are looped, and the state goes into the first assertion's
        // message so a failure names the case.
        for (int state : new int[]{1, 4, 5}) {
            View row = bind(state, 0, 0, false);
            assertEquals("order state " + state, View.GONE, vis(row, R.id.tvReturn));
            assertEquals(View.GONE, vis(row, R.id.tvReturnDetails));
            assertEquals(View.GONE, vis(row, R.id.tvReturnSuccess));
        }
    }

    @Test
    public void refundedGoodsShowOnlyTheSuccessMarker() {
        // Return state 4 with type 1 counts as finished: only the success marker remains, even
        // though order state 3 would otherwise offer after-sale.
        View row = bind(3, 4, 1, false);
        assertEquals(View.VISIBLE, vis(row, R.id.tvReturnSuccess));
        assertEquals(View.GONE, vis(row, R.id.tvReturn));
        assertEquals(View.GONE, vis(row, R.id.tvReturnDetails));
    }

    @Test
    public void returnInProgressShowsOnlyTheDetailsLink() {
        // Return state 2 with type 2 is an ongoing return, which swaps the action button for the
        // details link.
        View row = bind(3, 2, 2, false);
        assertEquals(View.VISIBLE, vis(row, R.id.tvReturnDetails));
        assertEquals(View.GONE, vis(row, R.id.tvReturn));
        assertEquals(View.GONE, vis(row, R.id.tvReturnSuccess));
    }

    @Test
    public void orderListShowsReturnStateTagInsteadOfActions() {
        // In list mode, return state 1 with type 1 shows the tag text instead of any of the three
        // controls.
        View row = bind(2, 1, 1, true);
        assertEquals(View.GONE, vis(row, R.id.tvReturn));
        assertEquals(View.GONE, vis(row, R.id.tvReturnDetails));
        assertEquals(View.GONE, vis(row, R.id.tvReturnSuccess));
        assertEquals(View.VISIBLE, vis(row, R.id.tvReturnState));
        assertEquals("退款中", ((TextView) row.findViewById(R.id.tvReturnState)).getText().toString());
    }

    @Test
    public void orderListHidesTagWhenNothingIsReturned() {
        // With return state 0 the list-mode tag stays hidden as well.
        assertEquals(View.GONE, vis(bind(2, 0, 0, true), R.id.tvReturnState));
    }
}
