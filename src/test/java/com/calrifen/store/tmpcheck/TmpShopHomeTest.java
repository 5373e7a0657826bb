package com.calrifen.store.tmpcheck;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.calrifen.product.plant.GoodsInfo;
import com.calrifen.store.adpater.ShopHomeAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TmpShopHomeTest {
    @Test
    public void bindsAndToggles() {
        Activity a = Robolectric.buildActivity(TmpInflateTest.TmpActivity.class).create().get();
        List<GoodsInfo> hot = new ArrayList<>(); List<GoodsInfo> home = new ArrayList<>();
        GoodsInfo g = new GoodsInfo(); g.setSpuId(5); g.setGoodsName("x"); hot.add(g); hot.add(new GoodsInfo()); hot.add(new GoodsInfo());
        GoodsInfo h = new GoodsInfo(); h.setSpuId(7); home.add(h);
        ShopHomeAdapter ad = new ShopHomeAdapter(a, hot, home);
        assertEquals(6, ad.getItemCount());
        FrameLayout parent = new FrameLayout(a);
        List<String> log = new ArrayList<>();
        ad.setOnSelectNavigatorListener(i -> log.add(i + ":" + ad.isPriceDown()));
        List<Integer> clicks = new ArrayList<>();
        ad.setOnGoodsItemClickListener(id -> { clicks.add(id); return kotlin.Unit.INSTANCE; });
        RecyclerView.ViewHolder nav = null;
        for (int p = 0; p < ad.getItemCount(); p++) {
            RecyclerView.ViewHolder vh = ad.onCreateViewHolder(parent, ad.getItemViewType(p));
            ad.onBindViewHolder(vh, p);
            if (p == 4) nav = vh;
            if (p == 1 || p == 5) vh.itemView.performClick();
        }
        assertEquals("[5, 7]", clicks.toString());
        android.view.View price = nav.itemView.findViewById(com.calrifen.store.R.id.tvPrice);
        price.performClick(); ad.onBindViewHolder(nav, 4); price = nav.itemView.findViewById(com.calrifen.store.R.id.tvPrice);
        price.performClick(); ad.onBindViewHolder(nav, 4);
        nav.itemView.findViewById(com.calrifen.store.R.id.tvSales).performClick(); ad.onBindViewHolder(nav, 4);
        nav.itemView.findViewById(com.calrifen.store.R.id.tvPrice).performClick();
        assertEquals("[3:false, 3:true, 1:false, 3:false]", log.toString());
    }
}
