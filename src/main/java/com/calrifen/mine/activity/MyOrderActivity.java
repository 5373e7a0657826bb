/*
 * Hosts the user's orders as five tab pages in a ViewPager, each page an order list fragment built
 * with its tab index and the order type. The form passed in picks the starting tab and the type.
 * The type also sets the search hint and is passed on to the search screen. A MagicIndicator title
 * bar and the ViewPager stay in step both ways: title taps set the page, and page events are
 * forwarded to the indicator. initView must run before initListener, because initListener fills
 * the titleList that initView creates and builds the pager from it.
 */
package com.calrifen.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.MyTransitionPagerTitleView;
import com.calrifen.mine.MyOrderFragment;
import com.calrifen.mine.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页 >> 我的>> 我的订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener  {
    private MagicIndicator mi_order_my;//MagicIndicator
    private ViewPager vp_list_order;//ViewPager
    private List<BaseFragment> fragments;
    private List<String> titleList;

    private ImageView ivBack;
    private TextView tvSearch;
    /**
     * Page index shown first. ViewPager clamps a value outside 0 to 4 to the nearest page.
     */
    private int defaultIndex = 0;//默认显示第几个界面
    private int orderType = 1;// 1代表是普通订单，2代表是定制订单


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        CommonForm form = (CommonForm) getParam();
        // With no form both defaults stay, which gives the first tab of type 1.
        if (null != form) {
            defaultIndex = form.getOrderIndex();
            orderType = form.getOrderType();
        }

        titleList = new ArrayList<>();
        mi_order_my = findViewById(R.id.mi_order_my);
        vp_list_order = findViewById(R.id.vp_list_order);
        ivBack = findViewById(R.id.ivBack);
        tvSearch = findViewById(R.id.tvSearch);

        // Any type other than 1 gets the custom-order search hint.
        if (orderType == 1) {
            tvSearch.setText("搜索我的订单");
        } else {
            tvSearch.setText("搜索我的定制");
        }



    }

    @Override
    protected void initListener() {
        mi_order_my.setOnClickListener(this);
        ivBack.setOnClickListener(v -> {
            // Posts an EventBusModel with code 303 on the default bus before going back. The
            // system back key does not pass through this listener.
            EventBusModel model = new EventBusModel(303);
            EventBus.getDefault().post(model);
            onBackPressed();
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view ) {
                getController().goToMyOrderSearchActivity(orderType);
            }
        });

        // Order matters here: addMagicStyle hands the fragments list to the pager adapter, so
        // fragments() must fill it first.
        fragments();
        addMagicStyle();
    }

    private void fragments() {
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("已完成");

        fragments = new ArrayList<>();
        // One fragment per title, so tab index i and page index i match. Each fragment gets i (0
        // to 4) and the shared orderType.
        for (int i = 0; i < titleList.size(); i++) {
            fragments.add(MyOrderFragment.newInstance(i,orderType));
        }

    }

    /**
     * 初始化MagicIndicator
     */
    private void addMagicStyle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles across the width of the bar instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyTransitionPagerTitleView simplePagerTitleView = new MyTransitionPagerTitleView(context);
                simplePagerTitleView.setBold(true);

                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#061E3A"));
                simplePagerTitleView.setText(titleList.get(index));

                // Tapping a title moves the pager, and the pager listener below then tells the
                // indicator, so the highlight follows.
                simplePagerTitleView.setOnClickListener(view -> vp_list_order.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; only the title colours mark the selected tab.
                return null;
            }
        });

        mi_order_my.setNavigator(commonNavigator);
        // Forwards every pager event, so the title bar animates with swipes as well as with taps.
        vp_list_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mi_order_my.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                mi_order_my.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mi_order_my.onPageScrollStateChanged(i);
            }
        });//ViewPager 初始化
        vp_list_order.setAdapter(new StoreFragmentAdapter(getSupportFragmentManager(), fragments));//ViewPager 初始化
        // Called after the adapter is set, so the index is applied against the real page count.
        vp_list_order.setCurrentItem(defaultIndex);//默认显示第defaultIndex个界面
    }


    @Override
    public void onClick(View v) {
    }


    private class StoreFragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        StoreFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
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

    @Override
    protected void onRestart() {
        super.onRestart();
        if(fragments != null && vp_list_order != null){
            // Pages are never detached, so on return only the fragment on the current page is
            // flagged visible again.
            fragments.get(vp_list_order.getCurrentItem()).setUserVisibleHint(true);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
