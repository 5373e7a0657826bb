package com.calrifen.store;

import static com.calrifen.store.OrderScreens.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.mine.activity.OrderDetailsActivity;
import com.calrifen.store.activity.AfterSaleApplyActivity;
import com.calrifen.store.activity.RefundDetailActivity;
import com.calrifen.store.activity.SelectAfterSaleActivity;
import com.google.gson.JsonObject;
import com.obnolia.chain.R;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInState;

/** After-sale (choose goods, apply for a refund or return with a reason and photos, edit) and refund details. */
@Config(qualifiers = "h2400dp")
public class AfterSaleTest extends OrderTest {

    /** Picks the reason at the index in the reason dialog the screen shows. */
    private static void chooseReason(int index) {
        // The reason dialog must be the latest dialog shown, so the caller first opens it with a
        // tap and a settle.
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.rl_list);
        // Measuring and laying the list out at 480x800 makes the RecyclerView create its rows.
        // Without this, getChildAt has no child to return, and index can only reach rows that fit
        // in that height.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        tap(list.getChildAt(index));
        // tv_complete confirms the row that was chosen.
        tap(reasons.findViewById(R.id.tv_complete));
    }

    private static File photo(String name) throws Exception {
        // A real 4x4 PNG goes into the app's cache directory, so the picker and the upload get a
        // file they can read.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aReturnIsAppliedForFromTheShippedOrderWithAReasonAndAnUploadedPhoto() throws Exception {
        logIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToOrderDetails("202405120001", 1);
        OrderDetailsActivity details = reach(OrderDetailsActivity.class);
        // Opens the after-sale flow through the first return button in the order's item list.
        tap(all(details.findViewById(R.id.rv_list), R.id.tvReturn).get(0));
        settle();
        SelectAfterSaleActivity select = reach(SelectAfterSaleActivity.class);
        tap(select.findViewById(R.id.layout_return_goods));
        AfterSaleApplyActivity apply = reach(AfterSaleApplyActivity.class);
        // The amount field starts with 230.00 for this order.
        assertEquals("230.00", ((EditText) apply.findViewById(R.id.tv_return_goods_price)).getText().toString());

        // A submit without a reason is refused with a toast and the screen stays open.
        tap(apply.findViewById(R.id.tv_submit));
        assertEquals("请选择退款原因", lastToast());
        tap(apply.findViewById(R.id.rl_return_goods_reason));
        settle();
        // Row 1 shows "Not as described", and the application later stores it as reasonId "8".
        chooseReason(1);
        assertEquals("Not as described", ((TextView) apply.findViewById(R.id.tv_return_goods_reason)).getText().toString());

        tap(all(apply.findViewById(R.id.rv_voucher), R.id.iv_avatar).get(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera_pop_album));
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips the other activities that were started until it reaches the intent aimed at the
        // image selector.
        while (pick != null && !pick.getComponent().getClassName().contains("imageselector")) {
            pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The app's picker hands on what the system gallery returns: here two pictures.
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, pick).setup().get();
        // The picker launches the system gallery. The test answers that intent with ClipData
        // holding two file Uris, as a multi-select would.
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        ClipData two = ClipData.newRawUri(null, Uri.fromFile(photo("damaged.png")));
        two.addItem(new ClipData.Item(Uri.fromFile(photo("rusty.png"))));
        Intent chosen = new Intent();
        chosen.setClipData(two);
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, chosen);
        // Returns the picker's result code and intent to the apply screen as the answer to the
        // original pick intent, standing in for the framework.
        shadowOf(apply).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) apply.findViewById(R.id.tv_return_goods_price)).setText("115.00");
        ((EditText) apply.findViewById(R.id.tv_return_goods_explain)).setText("Half the bolts are rusty.");
        // The submit goes out with 115.00, half of the prefilled 230.00, and an explanation.
        tap(apply.findViewById(R.id.tv_submit));
        settle();
        assertTrue(apply.isFinishing());
        // The return-goods choice is stored as type 2. There are two certificates, and the second
        // one's URL holds the upload path, so both photos were uploaded.
        JsonObject application = StandInState.find(server, "returns", "orderMainId", "202405120001");
        assertEquals(2, application.get("type").getAsInt());
        assertEquals("115.00", application.get("price").getAsString());
        assertEquals("8", application.get("reasonId").getAsString());
        assertEquals(2, application.getAsJsonArray("certificate").size());
        assertTrue(application.getAsJsonArray("certificate").get(1).getAsJsonObject().get("imgUrl").getAsString().contains("/static/upload/"));
    }

    @Test
    public void aRefundWaitingForTheSellerIsEditedAndThenCancelled() throws Exception {
        logIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToRefundDetail("R20240511001");
        RefundDetailActivity refund = reach(RefundDetailActivity.class);
        assertEquals("等待商家处理", ((TextView) refund.findViewById(R.id.tv_state)).getText().toString());

        tap(refund.findViewById(R.id.tv_alter_apply));
        AfterSaleApplyActivity edit = reach(AfterSaleApplyActivity.class);
        // The edit screen opens filled in with the reason already stored on the refund.
        assertEquals("Delivery takes too long", ((TextView) edit.findViewById(R.id.tv_return_goods_reason)).getText().toString());
        ((EditText) edit.findViewById(R.id.tv_return_goods_price)).setText(".");
        // "." is refused here, and 5000 is refused below with the same toast. Only 215.00 gets
        // through.
        tap(edit.findViewById(R.id.tv_submit));
        assertEquals("请输入有效的退款金额", lastToast());
        ((EditText) edit.findViewById(R.id.tv_return_goods_price)).setText("5000");
        tap(edit.findViewById(R.id.tv_submit));
        assertEquals("请输入有效的退款金额", lastToast());
        ((EditText) edit.findViewById(R.id.tv_return_goods_price)).setText("215.00");
        tap(edit.findViewById(R.id.tv_submit));
        settle();
        assertTrue(edit.isFinishing());
        // The edit is saved over the same returnId, so the stored price is now 215.00.
        assertEquals("215.00", StandInState.find(server, "returns", "returnId", "R20240511001").get("price").getAsString());
        // switching the goods state drops the reason chosen for the other state
        tap(refund.findViewById(R.id.tv_alter_apply));
        edit = reach(AfterSaleApplyActivity.class);
        // Choosing row 1 in the goods-state dialog clears the reason, because reasons belong to a
        // state. A submit is then refused again.
        tap(edit.findViewById(R.id.rl_goods_state));
        chooseReason(1); // 已收到货
        assertEquals("", ((TextView) edit.findViewById(R.id.tv_return_goods_reason)).getText().toString());
        tap(edit.findViewById(R.id.tv_submit));
        assertEquals("请选择退款原因", lastToast());

        tap(refund.findViewById(R.id.tv_cancel_apply));
        // Cancelling asks in a dialog, and tv_right confirms it. Afterwards the stored returnState
        // is 6 and the screen finishes.
        OrderScreens.clickInDialog(R.id.tv_right);
        settle();
        assertTrue(refund.isFinishing());
        assertEquals(6, StandInState.find(server, "returns", "returnId", "R20240511001").get("returnState").getAsInt());
    }

    @Test
    public void tapsBeforeTheRefundDetailHasArrivedDoNothing() throws Exception {
        logIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToRefundDetail("R20240506001");
        RefundDetailActivity refund;
        synchronized (server) { // the stand-in holds its reply meanwhile
            // The activity is built by hand from the intent the controller started, instead of
            // through reach, so the whole setup happens while the lock is held and no detail has
            // arrived.
            refund = Robolectric.buildActivity(RefundDetailActivity.class, started(RefundDetailActivity.class)).setup().get();
            // These clicks happen with no refund detail bound. The test passes only if the screen
            // stays usable afterwards.
            refund.findViewById(R.id.tv_alter_apply).performClick();
            refund.findViewById(R.id.tv_copy).performClick();
        }
        // Once the lock is released, the held reply goes out, and settle lets the screen bind it.
        settle();
        tap(refund.findViewById(R.id.tv_copy));
        // Copy works once the detail is present.
        assertEquals("复制成功", lastToast());
    }

    @Test
    public void theCourierNumberOfAnAgreedReturnIsFilledIn() throws Exception {
        logIn("buyer", "buyer123");
        ControllerFactory.getAppController().goToRefundDetail("R20240506001");
        RefundDetailActivity refund = reach(RefundDetailActivity.class);
        assertEquals("买家退货中", ((TextView) refund.findViewById(R.id.tv_state)).getText().toString());
        tap(refund.findViewById(R.id.tv_submit_logistic_msg));
        // Empty fields are refused with a toast.
        assertEquals("物流信息不能为空", lastToast());
        ((EditText) refund.findViewById(R.id.et_logistics_name)).setText("SF Express");
        ((EditText) refund.findViewById(R.id.et_logistics_num)).setText("SF");
        tap(refund.findViewById(R.id.tv_submit_logistic_msg));
        settle();
        // This message is read only after settle, so it arrives once the submitted "SF" has had
        // its reply handled.
        assertEquals("Please enter the courier company and a valid tracking number", lastToast());
        ((EditText) refund.findViewById(R.id.et_logistics_num)).setText("SF1409923311");
        tap(refund.findViewById(R.id.tv_submit_logistic_msg));
        settle();
        // A valid number is stored on the return, and the screen shows it with its label and makes
        // the view visible.
        assertEquals("SF1409923311", StandInState.find(server, "returns", "returnId", "R20240506001").get("waybillNumber").getAsString());
        assertEquals("物流单号:SF1409923311", ((TextView) refund.findViewById(R.id.tv_logistics_num)).getText().toString());
        assertEquals(View.VISIBLE, refund.findViewById(R.id.tv_logistics_num).getVisibility());
    }
}
