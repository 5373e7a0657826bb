/*
 * Shows four tabbed list pages under a MagicIndicator title bar with an animated underline. Each
 * page is a MyPurchaserListFragment created with a number from 1 to 4. The form read in
 * initFormData may name the starting tab, which is applied in initListener once the fragments and
 * the adapter exist. Activity results are passed down to every fragment, and a successful result
 * for request 4097 returns the pager to the first tab.
 */
package com.calrifen.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouyou.http.EasyHttp;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.MyTransitionPagerTitleView;
import com.calrifen.mine.R;
import com.calrifen.mine.fragment.MyPurchaserListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyPurchaseListActivity extends BaseActivity {
    private ViewPager vp_purchase;
    private MagicIndicator mi_my_purchase;
    /**
     * Titles and fragments are filled together in addFragments, so position i in each list refers
     * to the same tab.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Null when no form was passed; initListener then leaves the pager on its first page.
     */
    private CommonForm common;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_purchase;
    }

    @Override
    protected void initView() {
        vp_purchase = findViewById(R.id.vp_purchase);
        mi_my_purchase = findViewById(R.id.mi_my_purchase);
    }

    @Override
    protected void initListener() {
        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());
        setTitle(getString(R.string.txt_my_sign));
        addFragments();
        addMagicStyle();
        if(null != common) {
            // The form's type is used directly as a page index, so type 2 opens the third tab.
            // ViewPager clamps an index outside 0 to 3.
            vp_purchase.setCurrentItem(common.getType());
        }
    }

    @Override
    protected void initFormData() {
        super.initFormData();
        // Only stored here; it is applied in initListener after the fragments and the adapter
        // exist.
        common = (CommonForm) getParam();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives the result, not only the visible one, so whichever page started
        // the request can handle it.
        for(BaseFragment f: fragments){
            f.onActivityResult(requestCode, resultCode, data);
        }
        // Only a successful result for 4097 switches tabs; the fragments alone handle any other
        // result.
        if(resultCode == RESULT_OK && requestCode== 4097) {
            vp_purchase.setCurrentItem(0);
        }
    }

    private void addMagicStyle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the bar.
        commonNavigator.setAdjustMode(true);//自动调整位置
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return BaseUtils.getListSize(titles);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyTransitionPagerTitleView titleView = new MyTransitionPagerTitleView(context);
                titleView.setBold(true);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(getResColor(R.color.color_title_darker));

                titleView.setText(titles.get(index));
                // Title taps drive the pager, and the pager listener below drives the indicator
                // back, which keeps both in step.
                titleView.setOnClickListener(view -> vp_purchase.setCurrentItem(index));
                return titleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResColor(R.color.color_login_timer_start));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);// MODE_EXACTLY 直线宽度由lineWidth决定
                indicator.setLineWidth(15);// 设置直线的宽度
                // Sizes are converted from dp through the context EasyHttp holds. On a density-3
                // screen the 3dp height becomes 9px and the 28dp width becomes 84px, which
                // replaces the raw 15 set just above.
                indicator.setLineHeight(UIUtil.dip2px(EasyHttp.getContext(), 3));// 直线的高度
                indicator.setLineWidth(UIUtil.dip2px(EasyHttp.getContext(), 28));//直线宽度调整
                indicator.setRoundRadius(UIUtil.dip2px(EasyHttp.getContext(), 2));//加个圆角
                indicator.setStartInterpolator(new AccelerateInterpolator());// 开始时速度慢，结束时速度快
                //yOffset属性为正数时，画笔从底部向上偏移一点距离;为负数时，从底部向下偏移一点点。
                indicator.setYOffset(25);
                //endInterpolator 开始时速度快，结束时速度慢
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });

        mi_my_purchase.setNavigator(commonNavigator);
        // Forwards scroll, selection and state events, so the underline slides along with swipes.
        vp_purchase.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mi_my_purchase.onPageScrolled(i, v, i1);
            }
            @Override
            public void onPageSelected(int i) {
                mi_my_purchase.onPageSelected(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
                mi_my_purchase.onPageScrollStateChanged(i);
            }
        });
        // Keeps one page alive on each side of the current one. Because destroyItem does nothing,
        // pages further away stay attached too.
        vp_purchase.setOffscreenPageLimit(1);
        vp_purchase.setAdapter(new PurchaseAdapter(getSupportFragmentManager(), fragments));
    }

    //初始化fragments
    private void addFragments() {
        titles.add(getString(R.string.txt_supply_wait_sign));
        titles.add(getString(R.string.txt_supply_signing));
        titles.add(getString(R.string.txt_supply_already_sign));
        titles.add(getString(R.string.txt_rejected));
        for (int i = 0; i < titles.size(); i++)
            fragments.add(MyPurchaserListFragment.newInstance(i+1));
        // Sets an adapter at this point; addMagicStyle later installs a fresh adapter over the
        // same list.
        vp_purchase.setAdapter(new PurchaseAdapter(getSupportFragmentManager(), fragments));
    }

    class PurchaseAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;
        public PurchaseAdapter(FragmentManager fm, List<BaseFragment> fragments)
        {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return BaseUtils.getListSize(fragments);
        }

        //空实现，切换页面时不销毁Fragment
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }
}
