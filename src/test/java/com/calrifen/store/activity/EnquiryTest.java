package com.calrifen.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obnolia.chain.AppTest;
import com.obnolia.chain.MainActivity;
import com.calrifen.store.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 40, 41 and 43: publish an enquiry, the enquiry market, quote on an enquiry. */
public class EnquiryTest extends AppTest {

    @Test
    public void aBuyerPublishesAnEnquiryFromTheMiddleTab() throws Exception {
        logIn("buyer", "buyer123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Thread.sleep(1100);
        main.findViewById(com.obnolia.chain.R.id.tv_enquiry).performClick();
        settle();
        PublishEnquiryActivity publish = next(PublishEnquiryActivity.class);
        type(publish, R.id.et_enquiry_title, "Stainless hex nuts M10");
        RecyclerView goods = publish.findViewById(R.id.rl_enquiry_goods);
        View row = goods.getLayoutManager().findViewByPosition(0);
        type(row.findViewById(R.id.et_goods_name), "Hex nut M10 A2");
        type(row.findViewById(R.id.et_goods_number), "5000");
        type(row.findViewById(R.id.et_goods_unit), "pc");
        publish.findViewById(R.id.ed_enquiry_require).performClick();
        submitPicker();
        publish.findViewById(R.id.ed_delivery_address).performClick();
        submitPicker();
        publish.findViewById(R.id.tv_invoice_require_select).performClick();
        submitPicker();
        type(publish, R.id.ed_tax_rate, "13");
        type(publish, R.id.et_company_name, "Northbridge Machinery Co., Ltd.");
        type(publish, R.id.et_contract_tel, "13800000001");
        publish.findViewById(R.id.tv_publish).performClick();
        settle();
        System.out.println("DBG toast " + org.robolectric.shadows.ShadowToast.shownToastCount() + " " + StandIn.toast());
        for (int id : new int[]{R.id.ed_enquiry_require, R.id.ed_delivery_address, R.id.tv_invoice_require_select}) System.out.println("DBG text " + ((TextView) publish.findViewById(id)).getText());
        assertEquals("发布成功", StandIn.toast());
        assertEquals("北京市 北京市 东城区", ((TextView) publish.findViewById(R.id.ed_delivery_address)).getText().toString());
        JsonObject stored = StandIn.get(server, "/app/sale/enquiry/10").getAsJsonObject();
        assertEquals("Stainless hex nuts M10", stored.get("title").getAsString());
        assertEquals("北京市 北京市 东城区", stored.get("deliveryPlace").getAsString());
        assertEquals("Hex nut M10 A2", stored.getAsJsonArray("productList").get(0).getAsJsonObject().get("goodsName").getAsString());
        assertEquals(3, stored.get("enquiryState").getAsInt());
    }

    /** Clicks the submit word of the picker on top. */
    static void submitPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View submit = find(dialog.getWindow().getDecorView(), "确定");
        submit.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    /** Types into a field as a user does: focused first. */
    static void type(View field, String text) {
        field.requestFocus();
        ((TextView) field).setText(text);
    }
}
