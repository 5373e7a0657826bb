/*
 * Shows four tabbed list pages under a MagicIndicator bar with an animated underline. Each page is
 * a MySupplyListFragment created with a number from 1 to 4. initListener sets the title bar, then
 * builds the fragments, and only after that the indicator and the pager adapter that use them.
 * Results from started activities are passed to every fragment, and for request 4097 the result
 * code picks which tab to show next. The pager starts on the first tab.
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
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.MyTransitionPagerTitleView;
import com.calrifen.mine.R;
import com.calrifen.mine.fragment.MySupplyListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

//我的供货
public class MySupplyListActivity extends BaseActivity {
    /**
     * Title i and fragment i describe the same tab; addFragments creates both lists.
     */
    private List<String> titleList;
    private MagicIndicator mi_my_supply;
    private ViewPager vp_my_supply;
    private List<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_supply;
    }

    @Override
    protected void initView() {
        mi_my_supply = findViewById(R.id.mi_my_supply);
        vp_my_supply = findViewById(R.id.vp_my_supply);
    }

    @Override
    protected void initListener() {
        setTitle(getResString(R.string.txt_my_sell));
        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());
        // addFragments must come first, because addMagicStyle passes fragments to the pager
        // adapter and reads titleList for the title count.
        addFragments();
        addMagicStyle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment gets the result, whichever one started the request.
        for(BaseFragment f: fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }

        // For request 4097, code 1001 jumps to the fourth tab and RESULT_OK to the second. Any
        // other code leaves the current tab.
        if(requestCode == 4097) {
            if(resultCode == 1001) {
                vp_my_supply.setCurrentItem(3);
            } else if(resultCode == RESULT_OK){
                vp_my_supply.setCurrentItem(1);
            }
        }
    }


    private void addFragments() {
        titleList = new ArrayList<>();//标题动态添加，那就创建管理添加
        titleList.add(getString(R.string.txt_supply_wait_sign));
        titleList.add(getString(R.string.txt_supply_signing));
        titleList.add(getString(R.string.txt_supply_already_sign));
        titleList.add(getString(R.string.txt_rejected));

        fragments = new ArrayList<>();
        // Page i is created with i+1, so the second tab loads 2 and the fourth loads 4.
        for (int i = 0; i < titleList.size(); i++)
            fragments.add(MySupplyListFragment.newInstance(i+1));
    }




    /**
     * 初始化MagicIndicator
     */
    private void addMagicStyle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);//自动调整位置
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return BaseUtils.getListSize(titleList);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyTransitionPagerTitleView titleView = new MyTransitionPagerTitleView(context);
                titleView.setBold(true);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(getResColor(R.color.color_title_darker));
                titleView.setText(titleList.get(index));
                // Title taps set the pager page, and the listener below reports page changes back
                // to the indicator.
                titleView.setOnClickListener(view -> vp_my_supply.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResColor(R.color.color_login_timer_start));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);// MODE_EXACTLY 直线宽度由lineWidth决定
                indicator.setLineWidth(15);// 设置直线的宽度
                // dp values are converted through the context held by EasyHttp. At density 2 the
                // 3dp line is 6px tall and the 28dp width is 56px, replacing the raw 15 set
                // before.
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

        mi_my_supply.setNavigator(commonNavigator);
        // Without this forwarding, the title highlight and the underline would stay put when the
        // user swipes pages.
        vp_my_supply.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mi_my_supply.onPageScrolled(i, v, i1);
            }
            @Override
            public void onPageSelected(int i) {
                mi_my_supply.onPageSelected(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
                mi_my_supply.onPageScrollStateChanged(i);
            }
        });//ViewPager 初始化
        vp_my_supply.setAdapter(new MySupplyAdapter(getSupportFragmentManager(), fragments));//ViewPager 初始化
        // Keeps one page on each side of the current one. Because destroyItem does nothing, pages
        // swiped further away are not detached either.
        vp_my_supply.setOffscreenPageLimit(1);
        // Applied after the adapter is set, so the page count is known.
        vp_my_supply.setCurrentItem(0);//默认显示第1个界面
    }


    class MySupplyAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        MySupplyAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the pre-built instance for page i. FragmentPagerAdapter only asks for it
            // when that fragment is not already in the manager.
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
