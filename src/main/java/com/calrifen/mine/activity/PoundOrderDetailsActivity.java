/*
 * Shows pound orders in two swipeable tabs, 发货磅单 and 收货磅单, with a MagicIndicator tab bar above a
 * ViewPager. The CommonForm that initFormData reads decides which fragment sits under which tab,
 * and its type and data are handed to both fragments. addMagicStyle links the two views both ways:
 * title clicks move the pager, and pager callbacks move the indicator. addMagicStyle also installs
 * the pager adapter, so titleList must already be filled and form must be non-null when it runs;
 * initListener calls initData first for that reason.
 */
package com.calrifen.mine.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouyou.http.EasyHttp;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.MyTransitionPagerTitleView;
import com.calrifen.mine.R;
import com.calrifen.mine.fragment.PoundListFragment;
import com.calrifen.mine.fragment.PoundUploadFragment;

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
 * <pre>
 *     desc   : 磅单详情界面
 * </pre>
 */
public class PoundOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab titles; their count is also the page count of both the indicator and the pager adapter.
     */
    private List<String> titleList;
    private MagicIndicator mi_pound_detail;
    private ViewPager vp_pound_detail;
    /**
     * Cached fragments, created on first request in MyPagerAdapter.getItem and reused on later
     * requests.
     */
    private PoundUploadFragment poundUploadFragment;
    private PoundListFragment poundListFragment;

    /**
     * Start parameters; type selects the tab order, and type plus data are passed into both
     * fragments.
     */
    private CommonForm form;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pound_order_details;
    }

    @Override
    protected void initView() {
        titleList = new ArrayList<>();
        mi_pound_detail = findViewById(R.id.mi_pound_detail);
        vp_pound_detail = findViewById(R.id.vp_pound_detail);
    }

    @Override
    protected void initListener() {
        mi_pound_detail.setOnClickListener(this);
        setLeftPic(R.drawable.icon_back_black, v -> {
            onBackPressed();
        });
        setTitle(getString(R.string.txt_pound_order_details));
        initData();
        addMagicStyle();
    }

    @Override
    protected void initFormData() {
        // If the activity is being destroyed or no form was passed, the screen closes itself.
        form = (CommonForm) getParam();
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(form)) {
            finish();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Title order is fixed; MyPagerAdapter swaps fragments beneath these titles rather than
        // reordering them.
        titleList.add("发货磅单");
        titleList.add("收货磅单");
    }

    /**
     * 初始化顶部标签指示器并与ViewPager联动
     */
    private void addMagicStyle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode lets the two titles share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-safe count; zero titles gives an empty bar.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyTransitionPagerTitleView commonPagerTitleView = new MyTransitionPagerTitleView(context);
                commonPagerTitleView.setBold(true);

                commonPagerTitleView.setNormalColor(Color.GRAY);
                commonPagerTitleView.setSelectedColor(Color.parseColor("#1692FF"));
                commonPagerTitleView.setText(titleList.get(index));
                // Tapping a title selects the page with the same index, which then fires the page
                // listener below and moves the indicator.
                commonPagerTitleView.setOnClickListener(view -> vp_pound_detail.setCurrentItem(index));
                return commonPagerTitleView;
            }

            //控制指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#1692FF"));
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(15);
                // Sizes are given in dp and converted to pixels with the context exposed by
                // EasyHttp.
                indicator.setLineHeight(UIUtil.dip2px(EasyHttp.getContext(), 3));
                indicator.setLineWidth(UIUtil.dip2px(EasyHttp.getContext(), 28));
                indicator.setRoundRadius(UIUtil.dip2px(EasyHttp.getContext(), 2));
                // The start interpolator drives the line's left edge and the end interpolator its
                // right edge; with accelerate on one and decelerate on the other, the line
                // stretches and then contracts while the page moves.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setYOffset(25);
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mi_pound_detail.setNavigator(commonNavigator);
        // Forwards every pager callback to the indicator, so its line and title colours follow
        // finger scrolling as well as completed page changes.
        vp_pound_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mi_pound_detail.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mi_pound_detail.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mi_pound_detail.onPageScrollStateChanged(state);
            }
        });
        // The adapter is set last, after the navigator and listener; form.getType() here needs
        // form to be non-null.
        vp_pound_detail.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), form.getType()));

    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Maps pager positions to the two cached fragments. For type 0, position 0 is
     * PoundListFragment and position 1 is PoundUploadFragment; any other type swaps them, so type
     * 1 puts PoundUploadFragment under 发货磅单.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private int type;

        public MyPagerAdapter(FragmentManager fm, int type) {
            super(fm);
            this.type = type;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 return null; getCount limits the pager to titleList's
            // size, which is 2.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (type == 0) {
                        if (BaseUtils.isEmptyObj(poundListFragment)) {
                            poundListFragment = PoundListFragment.newInstance(form.getType(), form.getData());
                        }
                        fragment = poundListFragment;
                    } else {
                        if (BaseUtils.isEmptyObj(poundUploadFragment)) {
                            poundUploadFragment = PoundUploadFragment.newInstance(form.getType(), form.getData());
                        }
                        fragment = poundUploadFragment;
                    }
                    break;
                case 1:
                    if (type == 0) {
                        if (BaseUtils.isEmptyObj(poundUploadFragment)) {
                            poundUploadFragment = PoundUploadFragment.newInstance(form.getType(), form.getData());
                        }
                        fragment = poundUploadFragment;
                    } else {
                        if (BaseUtils.isEmptyObj(poundListFragment)) {
                            poundListFragment = PoundListFragment.newInstance(form.getType(), form.getData());
                        }
                        fragment = poundListFragment;
                    }
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Page count follows titleList, so adding a title without a matching case above would
            // yield a null fragment.
            return BaseUtils.getListSize(titleList);
        }
    }
}
