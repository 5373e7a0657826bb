package com.obnolia.chain.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calrifen.store.StoreAppTest;
import com.calrifen.store.activity.FindSupplierActivity;
import com.calrifen.store.activity.SearchResultActivity;
import com.obnolia.chain.LoginActivity;
import com.obnolia.chain.MainActivity;
import com.obnolia.chain.R;
import com.obnolia.common.base.activity.H5Activity;
import com.obnolia.common.base.model.TwoLevelForm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The Information tab's banner, news, special services and purchase recommendations, and where each leads. */
public class InformationTest extends StoreAppTest {

    @Test
    public void informationTabShowsTheHomePageAndEachEntryLeadsOn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_information).performClick();
        settle();
        View page = fragment(main, InformationFragment.class).getView();

        // the newest news item is the header, the three others are listed; two menu groups; the three open purchases
        assertEquals("Steel wire rod prices ease for the third week", ((TextView) page.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals(3, count(page, R.id.rv_news));
        assertEquals(2, count(page, R.id.rv_menu));
        assertEquals(3, count(page, R.id.rv_purchase_recommend));
        assertTrue(page.findViewById(R.id.ll_purchase_recommend).isShown());

        // the two home banners; the first leads to the fasteners' goods list
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        Intent list = nextIntent();
        assertEquals(SearchResultActivity.class.getName(), list.getComponent().getClassName());

        page.findViewById(R.id.iv_news).performClick();
        Intent news = nextIntent();
        assertEquals(H5Activity.class.getName(), news.getComponent().getClassName());
        assertTrue(news.getStringExtra("url").endsWith("/static/news/1.html"));

        // its entries are guarded: a guest gets the login page and nothing else, a member goes on
        allStarted();
        page.findViewById(R.id.v_find_superior).performClick();
        assertEquals(java.util.List.of(LoginActivity.class.getName()), allStarted());
        logIn("buyer", "buyer123");
        allStarted();
        page.findViewById(R.id.v_find_superior).performClick();
        assertEquals(FindSupplierActivity.class.getName(), nextStarted());
        page.findViewById(R.id.v_scene_procurement).performClick();
        assertEquals("敬请期待", toastText());

        // a picked-for-you tile opens its goods list; the special service tiles are still to come
        View picked = item(((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.rv_menu)).getChildAt(0).findViewById(R.id.sv_list), 0);
        picked.findViewById(R.id.iv_adv_2).performClick();
        assertEquals("2", ((TwoLevelForm) nextIntent().getSerializableExtra("param")).getCategoryId());
        ShadowToast.reset();
        clickItem(((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.rv_menu)).getChildAt(1), R.id.sv_list, 1);
        assertEquals("敬请期待", toastText());
    }
}
