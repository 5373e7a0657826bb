/*
 * Checks three visibility rules of InvoiceTitleAdapter rows: the tax number, the default tag and
 * the selection checkbox. bind() loads one bean, sets the adapter's checkbox mode and only then
 * binds position 0, returning the bound row view. A fresh InvoiceTitleBean with nothing set is the
 * negative case in every test, so these expectations rely on its defaults having no taxpayer code
 * and not being the default title.
 */
package com.calrifen.mine.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.calrifen.mine.R;
import com.calrifen.product.plant.InvoiceTitleBean;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Invoice title rows: tax number only when there is one, the default tag only on the default title, checkboxes only while managing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InvoiceTitleAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private View bind(InvoiceTitleBean bean, boolean managing) {
        List<InvoiceTitleBean> list = new ArrayList<>();
        list.add(bean);
        InvoiceTitleAdapter adapter = new InvoiceTitleAdapter();
        adapter.setNewData(list);
        // The checkbox mode is set before onBindViewHolder so the bound row reflects it.
        adapter.setIsShowCheckBox(managing);
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void taxNumberShownOnlyWhenPresent() {
        InvoiceTitleBean withTax = new InvoiceTitleBean();
        // Any non-empty code is enough; the test checks only that the tax number view is visible,
        // not its text.
        withTax.setTaxpayerCode("91110000");
        assertEquals(View.VISIBLE, bind(withTax, false).findViewById(R.id.tv_tax_num).getVisibility());
        assertEquals(View.GONE, bind(new InvoiceTitleBean(), false).findViewById(R.id.tv_tax_num).getVisibility());
    }

    @Test
    public void defaultTagOnlyOnTheDefaultTitle() {
        InvoiceTitleBean def = new InvoiceTitleBean();
        // Only the default flag is set, so the tag's visibility depends on that flag alone.
        def.setDefault(true);
        assertEquals(View.VISIBLE, bind(def, false).findViewById(R.id.tv_invoice_default_tag).getVisibility());
        assertEquals(View.GONE, bind(new InvoiceTitleBean(), false).findViewById(R.id.tv_invoice_default_tag).getVisibility());
    }

    @Test
    public void checkboxesOnlyWhileManaging() {
        // The same empty bean is bound in both modes, so only the managing flag decides the
        // checkbox.
        assertEquals(View.VISIBLE, bind(new InvoiceTitleBean(), true).findViewById(R.id.checkbox).getVisibility());
        assertEquals(View.GONE, bind(new InvoiceTitleBean(), false).findViewById(R.id.checkbox).getVisibility());
    }
}
