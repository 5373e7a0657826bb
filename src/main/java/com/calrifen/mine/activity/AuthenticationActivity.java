/*
 * Shows two authentication pages, personal and enterprise, in a ViewPager below a MagicIndicator
 * tab strip. initListener builds the title and fragment lists, wires the strip and the pager, and
 * then selects the starting page from an optional CommonForm parameter. The strip and the pager
 * are kept in step in both directions: tapping a title sets the pager item, and every pager event
 * is forwarded to the strip. The edit button is handled by EditClickListener, which reads
 * vp_authention and both fragment fields directly; showEdit and hideEdit toggle that button.
 */
package com.calrifen.mine.activity;

import android.content.Context;
import android.graphics.Color;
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
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.MyTransitionPagerTitleView;
import com.calrifen.mine.R;
import com.calrifen.mine.fragment.EnterPAuthentionFragment;
import com.calrifen.mine.fragment.PersonAuthentionFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class AuthenticationActivity extends BaseActivity {
    private ImageView iv_top_left;
    private MagicIndicator mi_choose;
    /**
     * Package-visible so that EditClickListener can read the current page.
     */
    ViewPager vp_authention;
    private TextView tv_edit;
    /**
     * Kept as fields so that initData reuses existing instances and EditClickListener can reach
     * the fragment shown on each page.
     */
    PersonAuthentionFragment personAuthentionFragment;
    EnterPAuthentionFragment enterPAuthentionFragment;
    private List<String> titleList;
    private List<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authention;
    }

    @Override
    protected void initView() {
        iv_top_left = findViewById(R.id.iv_top_left);
        mi_choose = findViewById(R.id.mi_choose);
        tv_edit = findViewById(R.id.tv_edit);
        vp_authention = findViewById(R.id.vp_authention);
    }

    @Override
    protected void initListener() {
        iv_top_left.setOnClickListener(view -> {
            BaseUtils.hideKeyBoard(this);
            onBackPressed();
        });
        // Must run before addMagicStyle, whose navigator and pager adapters read titleList and
        // fragments.
        initData();
        addMagicStyle();
        // Without a form the pager stays on page 0; choosePosition follows titleList order, so 1
        // selects the enterprise page.
        CommonForm commonForm = (CommonForm) getParam();
        if (!BaseUtils.isEmptyObj(commonForm)) {
            vp_authention.setCurrentItem(commonForm.getChoosePosition());
        }
        tv_edit.setOnClickListener(new EditClickListener(this));

    }

    public void showEdit() {
        showView(tv_edit);
    }

    public void hideEdit() {
        hideView(tv_edit);
    }

    private void addMagicStyle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titleList has not been built yet.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MyTransitionPagerTitleView simplePagerTitleView = new MyTransitionPagerTitleView(context);
                simplePagerTitleView.setBold(true);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#061E3A"));
                simplePagerTitleView.setText(titleList.get(index));
                // The captured index switches the pager, and the page listener then moves the
                // strip.
                simplePagerTitleView.setOnClickListener(view -> vp_authention.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the titles, so the selection shows only
                // through title colour and bold text.
                return null;
            }
        });
        mi_choose.setNavigator(commonNavigator);

        // Forwards every pager event so that the strip follows swipes as well as taps.
        vp_authention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mi_choose.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                mi_choose.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mi_choose.onPageScrollStateChanged(i);
            }
        });
        vp_authention.setAdapter(new StoreFragmentAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * Builds the titles first and then one fragment per title in the same order, so each title's
     * index equals its pager position; for example, "企业认证" at index 1 maps to the enterprise
     * fragment at position 1.
     */
    private void initData() {
        titleList = new ArrayList<>();
        fragments = new ArrayList<>();
        titleList.add("个人认证");
        titleList.add("企业认证");
        for (String title : titleList) {
            // Any title other than the personal one gets the enterprise fragment.
            if (title.equals("个人认证")) {
                if (BaseUtils.isEmptyObj(personAuthentionFragment)) {
                    personAuthentionFragment = new PersonAuthentionFragment();
                }
                fragments.add(personAuthentionFragment);
            } else {
                if (BaseUtils.isEmptyObj(enterPAuthentionFragment)) {
                    enterPAuthentionFragment = new EnterPAuthentionFragment();
                }
                fragments.add(enterPAuthentionFragment);
            }
        }
    }

    public class StoreFragmentAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        StoreFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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

        /**
         * The empty body skips FragmentPagerAdapter's own destroyItem, so pages that leave the
         * kept range are not detached and keep their state.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }
}
