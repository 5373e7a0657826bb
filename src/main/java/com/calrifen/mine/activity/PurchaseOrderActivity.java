/*
 * Lists purchase orders in five status tabs, each backed by a ToQuoteFragment created with its tab
 * index. initListener fills the titles and fragments in the same order and then calls
 * addMagicStyle. addMagicStyle links the MagicIndicator bar and the ViewPager both ways and
 * installs the adapter. The fragment list is kept in the activity so onActivityResult can forward
 * request 301 to whichever page is showing.
 */
package com.calrifen.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.HXLinePagerIndicator;
import com.obnolia.common.view.MyTransitionPagerTitleView;
import com.calrifen.mine.R;
import com.calrifen.mine.fragment.ToQuoteFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 采购单
 */
public class PurchaseOrderActivity extends BaseActivity {

    private CommonForm common;
    private MagicIndicator magicIndicator_order;
    private ViewPager vp_offer;
    private List<String> titleList;
    /**
     * Page shown when the adapter is first installed.
     */
    private int defaultIndex = 0;//默认显示的fragment
    /**
     * One fragment per title, with index i serving title i; OrderFragmentAdapter holds this same
     * list reference.
     */
    private List<BaseFragment> fragments;
    @Override
    protected void initFormData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_order;
    }

    @Override
    protected void initView() {
        setTitle("采购单");
        setLeftPic(R.drawable.icon_back_black, v -> {
            onBackPressed();
        });
        magicIndicator_order = findViewById(R.id.magicIndicator_order);
        vp_offer = findViewById(R.id.vp_offer);
    }

    @Override
    protected void initListener() {

        titleList = new ArrayList<>();
        fragments = new ArrayList<>();

        // Title order defines the index passed to each ToQuoteFragment, so 已截止 gets index 2.
        titleList.add("全部");
        titleList.add("报价中");
        titleList.add("已截止");
        titleList.add("已失效");
        titleList.add("已作废");

        //根据长度添加对应长度的fragment数量
        for (int i = 0; i < titleList.size(); i++) {
            // Fragments are built up front, so the list is complete before the adapter or
            // onActivityResult indexes into it.
            fragments.add(ToQuoteFragment.newInstance(i));
        }

        addMagicStyle();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; other result codes do nothing beyond the super call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 301:
                    try {
                        // Forwards the result to the fragment on the current page; page 1 (报价中),
                        // for example, receives it. Any exception from the lookup or the call is
                        // logged instead of propagating.
                        int position = vp_offer.getCurrentItem();
                        fragments.get(position).onActivityResult(requestCode, resultCode, data);
                    } catch (Exception e) {
                        MLog.e(e.getMessage());
                    }
                    break;
                case 4097:
                    // Request 4097 closes this screen as well.
                    finish();
                    break;
            }
        }
    }

    /**
     * 初始化顶部标签指示器并与ViewPager联动
     */
    private void addMagicStyle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyTransitionPagerTitleView commonPagerTitleView = new MyTransitionPagerTitleView(context);
                commonPagerTitleView.setBold(true);

                // Unselected titles are grey and the selected one is blue, at text size 14;
                // clicking a title selects the page with the same index.
                commonPagerTitleView.setNormalColor(Color.parseColor("#8C929A"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#1692FF"));
                commonPagerTitleView.setTextSize(14);
                commonPagerTitleView.setText(titleList.get(index));
                commonPagerTitleView.setOnClickListener(view -> vp_offer.setCurrentItem(index));
                return commonPagerTitleView;
            }

            //控制指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                // Fixed-width line, 3dp high, 20dp wide and with a 2dp radius, converted to pixels
                // with the view's own context.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        magicIndicator_order.setNavigator(commonNavigator);
        // Pager scroll, selection and state changes are passed to the indicator so it tracks
        // swipes.
        vp_offer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator_order.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator_order.onPageSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator_order.onPageScrollStateChanged(state);

            }
        });
        vp_offer.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager(), fragments));
        // Applied after setAdapter, because ViewPager can only move to a page once it has an
        // adapter with pages.
        vp_offer.setCurrentItem(defaultIndex);


    }

    /**
     * Serves fragments from the list given at construction; the page count is that list's size.
     */
    public class OrderFragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        OrderFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        /**
         * Left empty, so pages scrolled out of range are not detached by the adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return BaseUtils.getListSize(fragments);
        }


    }
}
