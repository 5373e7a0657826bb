/*
 * Shows one supplier's profile above a two-tab pager listing that supplier's pots and capacity.
 * The organisation id comes from the CommonForm passed to the screen. It is put in a bundle handed
 * to both tab fragments and also given to the presenter. The presenter loads the company details
 * and calls back getCompanyDetailsSuccess to fill the header text and images. The tab strip and
 * the pager both take their page count from titleList, and they are bound so that swiping and
 * tapping titles stay in step.
 */
package com.calrifen.store.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.MyTransitionPagerTitleView;
import com.obnolia.common.view.RoundImageView;
import com.calrifen.product.plant.bean.CompanyInfoB;
import com.calrifen.store.R;
import com.calrifen.store.fragment.CapacityListFragment;
import com.calrifen.store.fragment.PotListFragment;
import com.calrifen.store.iview.ISupplierDataView;
import com.calrifen.store.presenter.SupplierDataPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SupplierDataActivity extends BaseActivity implements View.OnClickListener, ISupplierDataView {

    private MagicIndicator magicIndicator;
    private ViewPager vp_content;
    /**
     * Holds the tab titles in page order; both the navigator and the pager adapter take their
     * count from its size, while getItem maps any index past 0 to the capacity fragment, so a
     * third title would show that same fragment again.
     */
    private List<String> titleList;
    private CommonNavigator commonNavigator;
    private RoundImageView iv_adv;
    private TextView tv_commodity_name, tv_location, tv_manage_product, tv_all_saled_count, tv_authentication_data;
    private CommonForm form;
    /**
     * Created in initFormData and carries orgId; the same Bundle object is given to both tab
     * fragments as their arguments.
     */
    private Bundle bundle;

    private PotListFragment potListFragment;
    private CapacityListFragment capacityListFragment;
    private ImageView iv_big_adv;
    private SupplierDataPresenter presenter;

    @Override
    public SupplierDataPresenter getPresenter() {
        // Created lazily on first call, so initFormData can set the org id and getData can ask for
        // details through the same instance whichever reaches the getter first.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new SupplierDataPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_data;
    }

    @Override
    protected void initFormData() {
        form = (CommonForm) getParam();
        // Without a form there is no org id, so the screen closes at once and never builds the
        // bundle.
        if (BaseUtils.isEmptyObj(form)) { //对象为空
            finish();
            return;
        }
        bundle = new Bundle();
        bundle.putInt("orgId", form.getOrgId());
        getPresenter().setOrgId(form.getOrgId());
    }

    @Override
    protected void initView() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magicIndicator);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        iv_adv = (RoundImageView) findViewById(R.id.iv_adv);
        iv_big_adv = (ImageView) findViewById(R.id.iv_big_adv);
        tv_commodity_name = (TextView) findViewById(R.id.tv_commodity_name);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_manage_product = (TextView) findViewById(R.id.tv_manage_product);
        tv_all_saled_count = (TextView) findViewById(R.id.tv_all_saled_count);
        tv_authentication_data = (TextView) findViewById(R.id.tv_authentication_data);

        titleList = new ArrayList<>();
        titleList.add(getString(R.string.txt_pot_list));
        titleList.add(getString(R.string.txt_capacity_list));
        vp_content.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The limit equals the tab count, 2, which keeps both fragments alive when switching tabs
        // rather than rebuilding one.
        vp_content.setOffscreenPageLimit(titleList.size());
    }

    @Override
    protected void initTop() {
        makeStatusBarTransparent(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        iv_adv.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // The navigator reads titleList, so it relies on initView having filled the list before
        // this runs.
        addMagicStyle();
        getPresenter().getCompanyDetails();
    }

    private void addMagicStyle() {
        commonNavigator = new CommonNavigator(this);
        // With adjust mode on, the titles share the full strip width and do not scroll, so the
        // 0.65 pivot only comes into play if adjust mode is turned off.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return BaseUtils.getListSize(titleList);
            }

            @SuppressLint("ResourceType")
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyTransitionPagerTitleView simplePagerTitleView = new MyTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#6A7583"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff1692ff")); //选中色
                simplePagerTitleView.setTextSize(13.0f);
                simplePagerTitleView.setBold(true);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setIncludeFontPadding(false);
                // Tapping a title only moves the pager; the indicator then follows through the
                // binding made at the end of addMagicStyle.
                simplePagerTitleView.setOnClickListener(v -> vp_content.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ff1692ff"));
                // MODE_EXACTLY draws the line at the fixed width set below rather than matching
                // each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(SupplierDataActivity.this, 20)); //指示器宽度
                indicator.setLineHeight(UIUtil.dip2px(SupplierDataActivity.this, 3)); //指示器高度
                indicator.setRoundRadius(UIUtil.dip2px(SupplierDataActivity.this, 2)); //指示器圆角
                // The line's two ends move with different easing, so it stretches and then
                // contracts while sliding between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, keeping it in
        // step with swipes as well as title taps.
        ViewPagerHelper.bind(magicIndicator, vp_content);
    }

    @Override
    public void getCompanyDetailsSuccess(CompanyInfoB companyInfoB) {
        // The reply can arrive after the screen is gone or with no data; in either case no view is
        // touched.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(companyInfoB)) return;
        tv_commodity_name.setText(companyInfoB.getCompanyName());
        tv_location.setText(companyInfoB.getCompanyAddress());
        tv_manage_product.setText(companyInfoB.getBusinessProducts());
        tv_all_saled_count.setText(companyInfoB.getDealNum());
        tv_authentication_data.setText(companyInfoB.getAuthInfo());
        // Both image views load the same URL; only the round one is also given the default company
        // drawable.
        GlideUtils.showImageView(this, companyInfoB.getImageUrl(), iv_big_adv);
        GlideUtils.showImageView(this, companyInfoB.getImageUrl(), R.drawable.img_default_company, iv_adv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseFragment getItem(int i) {
            // Index 0 gives the pot list and every other index the capacity list; each fragment is
            // created once with the shared orgId bundle and then reused from its field on later
            // calls.
            BaseFragment Fragment = null;
            switch (i) {
                case 0:
                    if (BaseUtils.isEmptyObj(potListFragment)) {
                        potListFragment = new PotListFragment();
                        potListFragment.setArguments(bundle);
                    }
                    Fragment = potListFragment;
                    break;
                default:
                    if (BaseUtils.isEmptyObj(capacityListFragment)) {
                        capacityListFragment = new CapacityListFragment();
                        capacityListFragment.setArguments(bundle);
                    }
                    Fragment = capacityListFragment;
                    break;
            }
            return Fragment;
        }

        @Override
        public int getCount() {
            // Uses the same count as the navigator, so tabs and pages stay one to one.
            return BaseUtils.getListSize(titleList);
        }
    }
}
