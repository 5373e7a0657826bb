/*
 * Builds the brand hall and the equipment screens directly with Robolectric, lets their server
 * calls finish with settle(), and checks list sizes with StoreAppTest.count, which reads the
 * adapter's item count. Row clicks go through clickItem, which lays the list out first, and the
 * intents they start are read back with nextIntent. The detail intent is then fed into a newly
 * built activity.
 */
package com.calrifen.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calrifen.store.R;
import com.calrifen.store.StoreAppTest;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.base.model.TwoLevelForm;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The brand hall, and equipment by make and model with its detail. */
public class BrandAndDeviceTest extends StoreAppTest {

    @Test
    public void brandHallListsTheBrandsByLetterFindsOneAndOpensItsGoods() throws Exception {
        BrandHallActivity hall = Robolectric.buildActivity(BrandHallActivity.class).setup().get();
        settle();
        View root = hall.getWindow().getDecorView();
        // Five brands in the letter-grouped list once the server has answered.
        assertEquals(5, count(root, R.id.rl_brand));

        ((EditText) hall.findViewById(R.id.et_search_brand)).setText("Tools");
        assertTrue(hall.findViewById(R.id.rl_search_brand).isShown());
        assertFalse(hall.findViewById(R.id.rl_brand).isShown());
        assertEquals(1, count(root, R.id.rl_search_brand));
        clickItem(root, R.id.rl_search_brand, 0);
        // The brand's goods open in search results, with the brand passed as a TwoLevelForm under
        // "param".
        Intent goods = nextIntent();
        assertEquals(SearchResultActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("Tarrow Tools", ((TwoLevelForm) goods.getSerializableExtra("param")).getName());
    }

    @Test
    public void equipmentIsChosenByCategoryAndModelAndOpensItsDetail() throws Exception {
        DeviceMakeActivity make = Robolectric.buildActivity(DeviceMakeActivity.class).setup().get();
        settle();
        View root = make.getWindow().getDecorView();
        assertEquals(5, count(root, R.id.rl_device));

        // the categories: all, then each group followed by its kinds; a kind filters the list
        make.findViewById(R.id.tv_device_classify).performClick();
        assertTrue(make.findViewById(R.id.rl_device_classify).isShown());
        // Position 2 is a kind rather than "all" or a group: choosing it puts its name on the
        // category label and narrows the list from 5 machines to 2.
        assertEquals(7, count(root, R.id.rl_device_classify));
        clickItem(root, R.id.rl_device_classify, 2);
        settle();
        assertEquals("CNC lathes", ((TextView) make.findViewById(R.id.tv_device_classify)).getText().toString());
        assertEquals(2, count(root, R.id.rl_device));

        // The model search runs on the keyboard's search action, not on typing; after the kind
        // filter left 2 machines it leaves 1.
        EditText model = make.findViewById(R.id.tv_serch);
        model.setText("CK6136");
        model.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, count(root, R.id.rl_device));
        clickItem(root, R.id.rl_device, 0);
        Intent detailIntent = nextIntent();
        // The detail is asked for with the product id carried in a CommonForm under "param".
        assertEquals(2, ((CommonForm) detailIntent.getSerializableExtra("param")).getProductId());

        // The captured intent is built into a new DeviceDetailActivity, because a started activity
        // is only recorded, not created.
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class, detailIntent).setup().get();
        settle();
        assertEquals("CK6136 CNC Lathe", ((TextView) detail.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("Eastline Industrial Supply Ltd.", ((TextView) detail.findViewById(R.id.tv_company_name)).getText().toString());
        // The image counter reads first of two images; the parameter list has one row.
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.tv_device_image_count)).getText().toString());
        assertEquals(1, count(detail.getWindow().getDecorView(), R.id.rl_device_param));
    }

    @Test
    public void equipmentSearchWithoutAMatchShowsTheEmptyHint() throws Exception {
        DeviceMakeActivity make = Robolectric.buildActivity(DeviceMakeActivity.class).setup().get();
        settle();
        EditText model = make.findViewById(R.id.tv_serch);
        // A model with no match leaves the list showing the empty hint, found among its visible
        // texts.
        model.setText("excavator");
        model.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(texts(make.findViewById(R.id.rl_device)).contains("没有找到相关的设备"));
    }
}
