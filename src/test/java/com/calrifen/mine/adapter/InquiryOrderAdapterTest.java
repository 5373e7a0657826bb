/*
 * Binds a single InquiryOrderInfoBean through InquiryOrderAdapter and inspects the row's blue and
 * gray buttons, deadline and quote count for enquiry states 3, 4 and 5. bind() fills only the
 * state and two timestamps, then creates the holder on a detached FrameLayout and binds position
 * 0. The tests expect the gray withdraw button for states 3 and 4, the blue quotations button only
 * for 4, and neither for 5.
 */
package com.calrifen.mine.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrifen.mine.R;
import com.calrifen.product.plant.InquiryOrderInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** My enquiries: quoting ones can be withdrawn, closed ones also show their quotes, withdrawn ones offer nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InquiryOrderAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private View bind(int enquiryState) {
        InquiryOrderInfoBean bean = new InquiryOrderInfoBean();
        bean.setEnquiryState(enquiryState);
        // Both timestamps use the same date-time layout; every other bean field keeps its default.
        bean.setPublicTime("2024-01-02 10:00:00");
        bean.setDeadline("2024-02-03 10:00:00");
        List<InquiryOrderInfoBean> list = new ArrayList<>();
        list.add(bean);
        InquiryOrderAdapter adapter = new InquiryOrderAdapter(context, list);
        InquiryOrderAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void quotingEnquiryCanOnlyBeWithdrawn() {
        // State 3 shows only the gray button, and its label is checked as well as its visibility.
        View row = bind(3);
        assertEquals(View.GONE, row.findViewById(R.id.tvBlue).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvGray).getVisibility());
        assertEquals("撤销", ((TextView) row.findViewById(R.id.tvGray)).getText().toString());
    }

    @Test
    public void closedEnquiryShowsQuotesAndCanStillBeWithdrawn() {
        // State 4 adds the blue quotations button while the gray one stays visible.
        View row = bind(4);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvBlue).getVisibility());
        assertEquals("查看报价", ((TextView) row.findViewById(R.id.tvBlue)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvGray).getVisibility());
    }

    @Test
    public void withdrawnEnquiryOffersNothingAndHidesDeadline() {
        // State 5 hides both buttons and the stop-time view, and the quote count field shows a
        // dash instead of a number.
        View row = bind(5);
        assertEquals(View.GONE, row.findViewById(R.id.tvBlue).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvGray).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvStopTime).getVisibility());
        assertEquals("-", ((TextView) row.findViewById(R.id.tvGetQuote)).getText().toString());
    }
}
