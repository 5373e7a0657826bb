/*
 * Checks the personal information screen, reached from the Mine tab by tapping the user name, for
 * a seller and a buyer account. After saving, the test reads the user records back from the server
 * and compares them with the app's current user.
 */
package com.calrifen.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.content.Intent;
import android.widget.TextView;

import com.calrifen.mine.activity.PersonInformationActivity;
import com.calrifen.product.controller.ProductionControllerImp;
import com.google.gson.JsonObject;
import com.obnolia.common.base.activity.CropActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Personal information, the avatar picked, cropped and uploaded, the sex and the nickname. */
public class PersonInformationTest extends MineTests {

    private static PersonInformationActivity open(String account, String password) throws Exception {
        MineFragment mine = mineTab(account, password);
        tap(mine.getView().findViewById(R.id.tv_user_name));
        return next(PersonInformationActivity.class);
    }

    @Test
    public void newAvatarSexAndNicknameAreSaved() throws Exception {
        PersonInformationActivity info = open("seller", "seller123");
        assertEquals("Seller Two", ((TextView) info.findViewById(R.id.et_nick_name)).getText().toString());
        assertEquals("男", ((TextView) info.findViewById(R.id.sp_gender)).getText().toString());

        tap(info.findViewById(R.id.iv_avatar));
        pickFromAlbum(info, picture("avatar"));
        // Once the album hands a picture back, the screen starts cropping, so the next started
        // intent must name CropActivity.
        Intent cropping = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), cropping.getComponent().getClassName());
        // the crop screen answers with the cropped picture
        shadowOf(info).receiveResult(cropping, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("cropped"))));
        settle();
        assertEquals("头像上传成功", lastToast());

        tap(info.findViewById(R.id.sex_layout));
        // The entry chosen in the sex dialog is stored on the server as sex "2".
        tapInDialog("女");
        ((TextView) info.findViewById(R.id.et_nick_name)).setText("EastlineWang");
        // The top-right button saves nickname and sex together; the avatar was already uploaded on
        // its own before this.
        tap(info.findViewById(com.obnolia.common.R.id.btn_top_right));
        settle();

        JsonObject seller = user("1002");
        assertEquals("EastlineWang", seller.get("nickName").getAsString());
        assertEquals("2", seller.get("sex").getAsString());
        assertTrue(seller.get("headImgUrl").getAsString().startsWith("/static/upload/"));
        // The server's stored image and the app's current user must agree, so the app has
        // refreshed its user after the upload.
        assertEquals(seller.get("headImg").getAsString(), ProductionControllerImp.getInstance().getCurrentUser().getHeadImg());
        // A successful save closes the screen.
        assertTrue(info.isFinishing());
    }

    @Test
    public void emptyOrMalformedNicknameIsRefusedWithoutSending() throws Exception {
        PersonInformationActivity info = open("buyer", "buyer123");
        TextView nick = info.findViewById(R.id.et_nick_name);
        nick.setText("");
        tap(info.findViewById(com.obnolia.common.R.id.btn_top_right));
        // The empty nickname is refused with a toast that is checked before any settle(); a
        // nickname made only of symbols is refused as well.
        assertEquals("昵称不能为空", lastToast());
        nick.setText("#$%&*");
        tap(info.findViewById(com.obnolia.common.R.id.btn_top_right));
        settle();
        assertEquals("昵称格式不正确", lastToast());
        // After both refusals the server still holds the old nickname and the screen stays open.
        assertEquals("Buyer One", user("1001").get("nickName").getAsString());
        assertFalse(info.isFinishing());
    }
}
