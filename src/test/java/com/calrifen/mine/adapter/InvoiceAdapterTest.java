/*
 * Verifies the flag text InvoiceAdapter writes on an invoice row from two integer codes, way and
 * kind. label() loads one bean through setNewData, creates the holder with the view type the
 * adapter reports for position 0, binds it and returns the flag TextView's text.
 */
package com.calrifen.mine.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrifen.mine.R;
import com.calrifen.product.plant.InvoiceBean;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** An invoice record is labelled from its issuing way (1 electronic, 2 paper) and kind (1 special, 2 ordinary). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InvoiceAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String label(int way, int kind) {
        InvoiceBean bean = new InvoiceBean();
        bean.setWay(way);
        bean.setKind(kind);
        List<InvoiceBean> list = new ArrayList<>();
        list.add(bean);
        InvoiceAdapter adapter = new InvoiceAdapter();
        adapter.setNewData(list);
        FrameLayout parent = new FrameLayout(context);
        // The view type comes from getItemViewType(0), so the holder matches what the adapter
        // itself would create for that row.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(R.id.tv_invoice_flag)).getText().toString();
    }

    @Test
    public void electronicOrdinaryInvoice() {
        // Way 1 with kind 2 gives the electronic ordinary label.
        assertEquals("增值税电子普通发票", label(1, 2));
    }

    @Test
    public void paperSpecialInvoice() {
        // Way 2 with kind 1 gives the paper special label.
        assertEquals("增值税纸质专用发票", label(2, 1));
    }

    @Test
    public void unknownWayOrKindDropsThatWord() {
        // With 0 for both codes, outside 1 and 2, the expected label is the shortest form with
        // both words left out.
        assertEquals("增值税发票", label(0, 0));
    }
}
