/*
 * Checks the shop page and its tabs, the shop info screen and a shop's category goods list, logged
 * in as seller or buyer. Screens are opened through the app controller. Each test calls
 * nextStarted() after logIn to drop the screen that login started, then next(...) to get the
 * activity the controller started. The ViewPager's tabs are switched and settled before a tab
 * fragment's view is read. The cart test reads the server's cart state after the spec dialog is
 * confirmed.
 */
package com.calrifen.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calrifen.store.R;
import com.calrifen.store.StoreAppTest;
import com.calrifen.store.fragment.GoodsTypeFragment;
import com.calrifen.store.fragment.ShopGoodsFragment;
import com.calrifen.store.fragment.ShopHomeFragment;
import com.google.gson.JsonElement;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The shop page (home, all goods, categories, the more pop-up), its info and a category's goods list. */
public class ShopTest extends StoreAppTest {

    @Test
    public void shopShowsItsHomeGoodsAndCategoriesAndItsMorePopUpOpensTheInfo() throws Exception {
        logIn("seller", "seller123");
        nextStarted();
        ControllerFactory.getAppController().goToShopActivity(1, "Kessler Fastening Official Store");
        ShopActivity shop = next(ShopActivity.class);
        // The area line is a fixed label prefix followed by the shop's city.
        assertEquals("所在地区：Ningbo", ((TextView) shop.findViewById(R.id.tvArea)).getText().toString());
        // home: the hot sale title and the four hot goods, the sort bar and the four goods in its order
        java.util.List<String> home = rows(fragment(shop, ShopHomeFragment.class).getView().findViewById(R.id.recyclerView));
        // These two goods each appear exactly twice on the home tab: once among the hot sellers
        // and once in the sorted goods below. home.toString() prints all rows if an assertion
        // fails.
        for (String goods : Arrays.asList("Hex Bolt DIN 933, Zinc Plated, Box of 100", "Flat Washer DIN 125, Zinc Plated, Box of 500")) {
            assertEquals(home.toString(), 2, java.util.Collections.frequency(home, goods));
        }
        assertTrue(home.toString(), home.containsAll(Arrays.asList("Hot sellers", "Overall", "Price")));

        ViewPager pages = shop.findViewById(R.id.viewPager);
        // The second tab lists all of the shop's goods: four rows.
        pages.setCurrentItem(1);
        settle();
        assertEquals(4, count(fragment(shop, ShopGoodsFragment.class).getView(), R.id.recyclerView));
        pages.setCurrentItem(2);
        settle();
        View types = fragment(shop, GoodsTypeFragment.class).getView();
        assertEquals(2, count(types, R.id.recyclerView));
        // Clicks the first entry in the second category's nested list. The intent it fires targets
        // the goods list, with type id 121 in its CommonForm param.
        clickItem(item(types.findViewById(R.id.recyclerView), 1), R.id.recyclerView, 0);
        Intent nuts = nextIntent();
        assertEquals(ShopGoodsListActivity.class.getName(), nuts.getComponent().getClassName());
        assertEquals(121, ((CommonForm) nuts.getSerializableExtra("param")).getTypeId());

        // The more button opens a popup window, found through the application's latest popup. Its
        // shop-info entry opens the info screen.
        shop.findViewById(R.id.ivMore).performClick();
        View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        more.findViewById(R.id.tvShopInfo).performClick();
        ShopInfoActivity info = next(ShopInfoActivity.class);
        assertEquals("Kessler Fastening Official Store", ((TextView) info.findViewById(R.id.tvName)).getText().toString());
        assertEquals("SH0001", ((TextView) info.findViewById(R.id.tvShopNum)).getText().toString());
        assertEquals("Eastline Industrial Supply Ltd.", ((TextView) info.findViewById(R.id.tvCompanyName)).getText().toString());
        // The info screen's goods link also leads to the shop goods list, and nextStarted() gives
        // the started class name.
        info.findViewById(R.id.tvShopGoods).performClick();
        assertEquals(ShopGoodsListActivity.class.getName(), nextStarted());
    }

    @Test
    public void categoryGoodsListSearchesSortsAndAddsToTheCart() throws Exception {
        logIn("buyer", "buyer123");
        nextStarted();
        // Opens shop 2's goods list with 0 as the second argument. Four goods are listed before
        // any search.
        ControllerFactory.getAppController().goToShopGoodsListActivity(2, 0, "Nordlund Bearing Center");
        ShopGoodsListActivity list = next(ShopGoodsListActivity.class);
        assertEquals(4, count(list.getWindow().getDecorView(), R.id.recyclerView));

        EditText search = list.findViewById(R.id.etSearch);
        // Only the first two rows are compared: after searching "bearing" they are the two
        // bearings, in this order.
        search.setText("bearing");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(Arrays.asList("Deep Groove Ball Bearing 6205-2RS", "Tapered Roller Bearing 30206"),
                Arrays.asList(texts(item(list.findViewById(R.id.recyclerView), 0)).get(0), texts(item(list.findViewById(R.id.recyclerView), 1)).get(0)));

        // the goods' cart button: its specs, one picked, into the cart
        item(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.ivCart).performClick();
        settle();
        Dialog specs = ShadowDialog.getLatestDialog();
        View group = item(specs.findViewById(R.id.rc_select_model), 0);
        item(group.findViewById(R.id.nrv_des), 1).performClick();
        specs.findViewById(R.id.tv_select_model_add_cart_determine).performClick();
        settle();
        // Any cart line with that spec id satisfies the check, so lines already in the cart do not
        // affect it.
        boolean added = false;
        for (JsonElement line : state("cart")) {
            added |= line.getAsJsonObject().get("specId").getAsInt() == 20102;
        }
        assertTrue(added);
    }

    @Test
    public void customizableGoodsInTheShopsGoodsListKeepTheirOwnLabel() throws Exception {
        logIn("buyer", "buyer123");
        nextStarted();
        ControllerFactory.getAppController().goToShopActivity(2, "Nordlund Bearing Center");
        ShopActivity shop = next(ShopActivity.class);
        ((ViewPager) shop.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        java.util.List<String> goods = rows(fragment(shop, ShopGoodsFragment.class).getView().findViewById(R.id.recyclerView));
        // indexOf gives -1 when the bearing is missing, which the first condition rejects. The two
        // labels must appear at or after the bearing's title row.
        int tapered = goods.indexOf("Tapered Roller Bearing 30206");
        assertTrue(goods.toString(), tapered >= 0 && goods.subList(tapered, goods.size()).containsAll(Arrays.asList("可定制", "Made to order")));
    }

    @Test
    public void unknownShopShowsTheStandInsMessage() throws Exception {
        logIn("seller", "seller123");
        nextStarted();
        // Id 99 matches no shop. The page still opens, and a toast reports that the shop does not
        // exist.
        ControllerFactory.getAppController().goToShopActivity(99, "Gone");
        next(ShopActivity.class);
        assertEquals("This shop does not exist", toastText());
    }
}
