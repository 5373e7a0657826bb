/*
 * Drives the real MainActivity under Robolectric to check what the Store tab and its pages show,
 * and which screen each tap asks for. Each test sets the activity up and calls settle() before
 * reading views. It finds fragments by class, counts list rows under a view id, and checks the
 * next started activity or intent. A page switch on a ViewPager is followed by settle() before the
 * page switched to is read.
 */
package com.calrifen.store.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrifen.store.R;
import com.calrifen.store.StoreAppTest;
import com.calrifen.store.activity.AllCategoriesActivity;
import com.calrifen.store.activity.BrandHallActivity;
import com.calrifen.store.activity.DeviceMakeActivity;
import com.calrifen.store.activity.SearchActivity;
import com.calrifen.store.activity.SearchResultActivity;
import com.calrifen.store.activity.ShoppingCarActivity;
import com.obnolia.chain.LoginActivity;
import com.obnolia.chain.MainActivity;
import com.obnolia.common.base.model.TwoLevelForm;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The Store tab's frame, the store home and the category pages. */
public class StoreTabTest extends StoreAppTest {

    @Test
    public void storeTabShowsTheStandInCategoriesAndOpensSearchCartAndAllCategories() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View store = fragment(main, StoreFragment.class).getView();
        // The category tab titles are 全部 first, then four first-level categories. The pager below
        // holds one page per title, five in all.
        assertEquals(Arrays.asList("全部", "Fasteners", "Bearings & Transmission", "Tools", "Safety & PPE"), texts(store.findViewById(R.id.mi_choose)));
        assertEquals(5, ((ViewPager) store.findViewById(R.id.vp_list)).getAdapter().getCount());

        // Before login, search and all-categories open directly, while the cart asks for
        // LoginActivity.
        store.findViewById(R.id.tv_serch).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted());
        store.findViewById(R.id.iv_shopping_cart).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        store.findViewById(R.id.iv_all_cate).performClick();
        assertEquals(AllCategoriesActivity.class.getName(), nextStarted());

        logIn("buyer", "buyer123");
        // Takes off whatever the login started, so the next assertion sees only what the cart tap
        // starts.
        nextStarted();
        store.findViewById(R.id.iv_shopping_cart).performClick();
        assertEquals(ShoppingCarActivity.class.getName(), nextStarted());
    }

    @Test
    public void storeHomeShowsItsSectionsAndTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        StoreHomeFragment home = fragment(main, StoreHomeFragment.class);
        RecyclerView sections = home.getView().findViewById(R.id.rv_list);
        // Row 0 of the section list holds the banner and the brand-hall and device-make buttons.
        // The banner's first child is its pager, which has two pages.
        View top = sections.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(2, ((ViewPager) ((ViewGroup) top.findViewById(R.id.banner_store)).getChildAt(0)).getAdapter().getCount());
        // Rows 1 and 2 show 3 and 4 items; row 2's items are brands, and one is opened further
        // down.
        assertEquals(3, count(sections.findViewHolderForAdapterPosition(1).itemView, R.id.recyclerView));
        assertEquals(4, count(sections.findViewHolderForAdapterPosition(2).itemView, R.id.recyclerView));

        // the tabs below: popular categories, hot sale (all 16 goods, one page), today's popular shops
        assertEquals(4, count(fragment(main, PopularCategoryGoodsFragment.class).getView(), R.id.rl_category));
        ((ViewPager) home.getView().findViewById(R.id.vp_content)).setCurrentItem(1);
        settle();
        assertEquals(16, count(fragment(main, HotSaleGoodsFragment.class).getView(), R.id.rl_hot_sale));
        ((ViewPager) home.getView().findViewById(R.id.vp_content)).setCurrentItem(2);
        settle();
        assertEquals(4, count(fragment(main, TodayPopularShopFragment.class).getView(), R.id.rl_shop));

        top.findViewById(R.id.tv_brand_shop).performClick();
        assertEquals(BrandHallActivity.class.getName(), nextStarted());
        top.findViewById(R.id.tv_device_make).performClick();
        assertEquals(DeviceMakeActivity.class.getName(), nextStarted());
        // Tapping the first brand starts the search results, with a TwoLevelForm under the extra
        // key "param" that names that brand.
        clickItem(sections.findViewHolderForAdapterPosition(2).itemView, R.id.recyclerView, 0);
        Intent brand = nextIntent();
        assertEquals(SearchResultActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("Kessler Fastening", ((TwoLevelForm) brand.getSerializableExtra("param")).getName());
    }

    @Test
    public void categoryTabShowsItsSecondLevelHotBrandsAndGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewPager) fragment(main, StoreFragment.class).getView().findViewById(R.id.vp_list)).setCurrentItem(1);
        settle();
        View fasteners = fragment(main, StoreClassifyFragment.class).getView();
        RecyclerView top = fasteners.findViewById(R.id.rl_top);
        // Row 0 lists two second-level categories and row 1 four hot brands; rl_bottom holds four
        // goods.
        assertEquals(2, count(top.findViewHolderForAdapterPosition(0).itemView, R.id.rl_classify_goods));
        assertEquals(4, count(top.findViewHolderForAdapterPosition(1).itemView, R.id.recyclerView));
        assertEquals(4, count(fasteners, R.id.rl_bottom));

        // The second second-level category (index 1) opens the search results with categoryId "12"
        // in the "param" form.
        clickItem(top.findViewHolderForAdapterPosition(0).itemView, R.id.rl_classify_goods, 1);
        Intent list = nextIntent();
        assertEquals(SearchResultActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("12", ((TwoLevelForm) list.getSerializableExtra("param")).getCategoryId());
    }

    @Test
    public void allCategoriesShowTheChosenFirstLevelAndOpenAThirdLevelsGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewPager) fragment(main, StoreFragment.class).getView().findViewById(R.id.vp_list)).setCurrentItem(3);
        fragment(main, StoreFragment.class).getView().findViewById(R.id.iv_all_cate).performClick();
        AllCategoriesActivity all = next(AllCategoriesActivity.class);
        // Four first-level categories on the left, against five tabs on the store pager.
        assertEquals(4, count(all.getWindow().getDecorView(), R.id.left_recyclerView));
        // Tools (the third tab's category): power tools and hand tools with their third levels
        View right = all.findViewById(R.id.right_xRecyclerView);
        assertEquals(2, count(all.getWindow().getDecorView(), R.id.right_xRecyclerView));
        // rows(right) goes into the failure message, so a failure shows what the right side
        // actually listed.
        assertTrue(rows(right).toString(), rows(right).containsAll(Arrays.asList("Power Tools", "Cordless Drills", "Hand Tools", "Torque Wrenches")));

        // Left index 3 is the fourth first-level category; its second and third levels replace
        // those of Tools on the right.
        item(all.findViewById(R.id.left_recyclerView), 3).findViewById(R.id.tv_left_item).performClick();
        settle();
        assertTrue(rows(right).toString(), rows(right).containsAll(Arrays.asList("Protective Wear", "Safety Glasses")));
    }
}
