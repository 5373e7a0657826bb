/*
 * Shows the home information screen: a rotating banner, a headline news item with a news list, a
 * menu list and a purchase recommendation list, plus entry buttons. A pull-to-refresh asks the
 * presenter for banner and list data, and the presenter's success callbacks fill the views; the
 * refresh spinner is stopped in requestDataFinish. The views must be bound in initView before
 * initListener and the callbacks use them. Clicks on the entry buttons pass through
 * UserLoginGuardAspect before onClickBody decides whether to open a screen or show a toast.
 */
package com.obnolia.chain.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;
import com.obnolia.annotation.SingleClick;
import com.obnolia.chain.R;
import com.obnolia.chain.adapter.MenuAdapter;
import com.obnolia.chain.adapter.NewsAdapter;
import com.obnolia.chain.adapter.PurchaseRecommendAdapter;
import com.obnolia.chain.iview.IHomePageView;
import com.obnolia.chain.presenter.HomePagePresenter;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.GlideImageLoader;
import com.obnolia.common.utils.SpacesItemDecoration;
import com.calrifen.product.annotation.UserLoginGuard;
import com.calrifen.product.annotation.UserLoginGuardAspect;
import com.calrifen.product.plant.BannerP;
import com.calrifen.product.plant.HomeListP;
import com.calrifen.product.plant.bean.BannerB;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 资讯信息
 */
public class InformationFragment extends BaseFragment implements OnBannerListener,
        View.OnClickListener, OnRefreshListener, IHomePageView {

    private View rl_news;

    private ImageView iv_news;

    private TextView tv_news_title;

    private View v_scene_procurement;
    private View ll_purchase_recommend;
    private View v_find_superior;
    private View v_send_purchase_order;
    private View ll_find_purchase_order;

    //轮播图
    private Banner banner;

    /**
     * Image URLs handed to the banner; kept index-aligned with bannerBList so a banner position
     * maps to its bean.
     */
    private List<String> stringList;
    private HomePagePresenter presenter;
    /**
     * Beans behind each banner slide, in the same order as stringList; OnBannerClick reads them by
     * position.
     */
    private List<BannerB> bannerBList;
    private PurchaseRecommendAdapter recommendAdapter;
    private NewsAdapter newsAdapter;
    private MenuAdapter menuAdapter;
    private SmartRefreshLayout srl_list;
    /**
     * Static description of onClick that is handed to the aspect on every click through
     * Factory.makeJP.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        // Describes public void onClick(View v), so UserLoginGuardAspect finds its annotation.
        Factory factory = new Factory("InformationFragment.java", InformationFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.obnolia.chain.fragment.InformationFragment", "android.view.View", "v", "", "void"), 200);
    }

    @Override
    public HomePagePresenter getPresenter() {
        // Creates the presenter lazily on first use, so every later call shares one instance bound
        // to this view.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new HomePagePresenter(this);

        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initView() {
        srl_list = findViewById(R.id.srl_list);
        // Only pull-to-refresh is used; load-more stays off, so finishLoadMore in
        // requestDataFinish has nothing to end.
        srl_list.setEnableLoadMore(false);
        stringList = new ArrayList<>();
        bannerBList = new ArrayList<>();
        banner = findViewById(R.id.banner);
        /**
         * 正常轮播图
         */
        banner.setDelayTime(3000);

        rl_news = findViewById(R.id.rl_news);
        tv_news_title = findViewById(R.id.tv_news_title);
        ll_purchase_recommend = findViewById(R.id.ll_purchase_recommend);
        v_scene_procurement = findViewById(R.id.v_scene_procurement);
        v_find_superior = findViewById(R.id.v_find_superior);
        v_send_purchase_order = findViewById(R.id.v_send_purchase_order);
        ll_find_purchase_order = findViewById(R.id.ll_find_purchase_order);
        RecyclerView rv_purchase_recommend = findViewById(R.id.rv_purchase_recommend);
        rv_purchase_recommend.setNestedScrollingEnabled(false);

        rv_purchase_recommend.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendAdapter = new PurchaseRecommendAdapter();

        rv_purchase_recommend.setAdapter(recommendAdapter);

        RecyclerView rv_news = findViewById(R.id.rv_news);
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_news.setItemAnimator(null);
        rv_news.setNestedScrollingEnabled(false);

        // A transparent 20dp gap between news rows; the menu list below uses the same spacing.
        rv_news.addItemDecoration(new SpacesItemDecoration(getContext(),
                1, Color.parseColor("#00000000"), UIUtil.dip2px(getContext(), 20)));
        newsAdapter = new NewsAdapter();
        rv_news.setAdapter(newsAdapter);

        RecyclerView rv_menu = findViewById(R.id.rv_menu);

        rv_menu.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_menu.addItemDecoration(new SpacesItemDecoration(getContext(),
                1, Color.parseColor("#00000000"), UIUtil.dip2px(getContext(), 20)));
        rv_menu.setNestedScrollingEnabled(false);

        menuAdapter = new MenuAdapter();
        rv_menu.setAdapter(menuAdapter);
        iv_news = findViewById(R.id.iv_news);

        BaseUtils.commonShadow(findViewById(R.id.ll_menus));
        findViewById(R.id.sv_list).requestFocus();
    }

    @Override
    protected void initListener() {
        // Runs after initView, because these views are null until it has bound them.
        v_scene_procurement.setOnClickListener(this);
        v_find_superior.setOnClickListener(this);
        v_send_purchase_order.setOnClickListener(this);
        ll_find_purchase_order.setOnClickListener(this);
        srl_list.setOnRefreshListener(this);
    }

    @Override
    public void OnBannerClick(int position) {
        // Guards clicks that arrive before any banner data has loaded.
        if (BaseUtils.isEmptyList(bannerBList)) {
            return;
        }
        //跳转到图片链接
        if (bannerBList.get(position).getAction() == 1) {
            ControllerFactory.getAppController().goToPage(bannerBList.get(position).getHref());
            return;
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Clears the flag set in onRefresh and stops both spinners, so a hidden fragment is not
        // left showing a refresh.
        isRefreshing = false;
        srl_list.finishLoadMore();
        srl_list.finishRefresh();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // Skips the first load when the activity is gone or the fragment is detached, since the
        // callbacks would touch dead views.
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        if (!BaseUtils.isAttachedFragment(this, false)) {
            return;
        }
        // Shows the spinner and fires the refresh listener set in initListener, which runs
        // onRefresh and starts both requests.
        srl_list.autoRefresh();
    }

    /**
     * True from onRefresh until requestDataFinish; lets a hide during loading end the spinner.
     */
    private boolean isRefreshing;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
        } else {
            // If the fragment is hidden mid-refresh, the spinner is ended at once rather than left
            // for the pending requests.
            if (isRefreshing) {
                requestDataFinish();
            }
        }
    }

    @UserLoginGuard
    @Override
    public void onClick(View v) {
        try {
            // The guard that the annotation declares, through its aspect: a guest gets the login page.
            UserLoginGuardAspect.aspectOf().aroundJoinPoint(new AroundClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}) {
                @Override
                public Object run(Object[] state) {
                    onClickBody(v);
                    return null;
                }
            }.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the advice throws, checked or not, is rethrown unchecked, because onClick
            // cannot declare Throwable.
            throw new RuntimeException(throwable);
        }
    }

    private void onClickBody(View v) {
        // The find-supplier and publish-purchase entries open their screens; the other views only
        // show the coming-soon toast.
        if (v.getId() == R.id.v_find_superior || v.getId() == R.id.v_send_purchase_order) {
            // For example, a tap on v_send_purchase_order reaches goToView and opens the
            // publish-purchase screen, while a tap on ll_find_purchase_order only shows the toast.
            goToView(v);
            return;
        }
        showToast("敬请期待");
    }

    @SingleClick
    private void goToView(View v) {
        if (v.getId() == R.id.ll_business_services || v.getId() == R.id.v_scene_procurement) {
            // no action for these entries
        } else if (v.getId() == R.id.v_find_superior) {
            ControllerFactory.getAppController().goToFindSupplierList();
        } else if (v.getId() == R.id.v_send_purchase_order) {
            ControllerFactory.getAppController().goToPublishPurchase();
        }

    }

    /**
     * @param bannerP 轮播图数据
     */
    @Override
    public void getBannerSuccess(BannerP bannerP) {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        // An empty or missing banner response keeps the slides already shown.
        if (BaseUtils.isEmptyObj(bannerP) || BaseUtils.isEmptyList(bannerP.getList())) {
            return;
        }
        // Both lists are cleared together so their indexes stay aligned, and auto-play is stopped
        // before start runs again with new images.
        if (!BaseUtils.isEmptyList(stringList)) {
            stringList.clear();
            bannerBList.clear();
            banner.stopAutoPlay();
        }
        // For example, three beans give three URLs and three beans in the same order, so a tap on
        // slide 2 opens the third bean's href.
        for (BannerB bannerB : bannerP.getList()) {
            stringList.add(bannerB.getUrl());
            bannerBList.add(bannerB);
        }
        //轮播图
        banner.setBannerAnimation(DefaultTransformer.class)
                .setImages(stringList)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();
    }

    @Override
    public void onPause() {
        // Auto-play is paused while the fragment is not in front and is started again in onResume.
        banner.stopAutoPlay();
        super.onPause();
    }

    @Override
    public void onResume() {
        /**
         * 轮播图启动
         */
        banner.startAutoPlay();
        super.onResume();
    }

    @Override
    public void getHomePageListSuccess(HomeListP homeListP) {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        if (BaseUtils.isEmptyObj(homeListP)) {
            return;
        }
        if (!BaseUtils.isEmptyList(homeListP.getInformationList())) {
            showView(rl_news);
            // The first item is removed from the response list and shown as the headline; with
            // four items, one is the headline and the other three go to the news adapter.
            HomeListP.InformationListBean infoB = homeListP.getInformationList().remove(0);
            // Loads the headline image with 4-pixel rounded corners.
            GlideUtils.showImageViewToRoundedCorners(getContext(), infoB.getUrl(), iv_news, 4);
            iv_news.setOnClickListener(new NewsClickListener(infoB));
            tv_news_title.setText(infoB.getTitle());
            newsAdapter.setData(homeListP.getInformationList());
        } else {
            hideView(rl_news);
        }
        // An empty menu list leaves the adapter's earlier data on screen, while the news and
        // purchase sections are hidden.
        if (!BaseUtils.isEmptyList(homeListP.getMenuList())) {
            menuAdapter.setData(homeListP.getMenuList());
        }

        if (!BaseUtils.isEmptyList(homeListP.getPurchaseList())) {
            recommendAdapter.setData(homeListP.getPurchaseList());
            showView(ll_purchase_recommend);
        } else {
            hideView(ll_purchase_recommend);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新数据
        isRefreshing = true;
        // Banner and list are requested separately; each success callback fills only its own part
        // of the screen.
        getPresenter().getBanner();
        getPresenter().getList();
    }

    /**
     * Keeps the headline bean so a tap opens its jump URL, which can differ from the image URL
     * shown.
     */
    class NewsClickListener implements View.OnClickListener {

        HomeListP.InformationListBean infoB;

        public NewsClickListener(HomeListP.InformationListBean infoB) {
            this.infoB = infoB;
        }

        @Override
        @SingleClick
        public void onClick(View v) {
            ControllerFactory.getAppController().goToPage(infoB.getJumpUrl());
        }
    }
}
