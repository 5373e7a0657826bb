/*
 * The launch screen shows a three-page ViewPager guide on first use, whose last page reveals an
 * enter button. Once "used_app" is saved, the guide is hidden and startup goes straight to token
 * handling. A logged-in user with a network connection has the token activated by StartPresenter
 * and then goes to MainActivity. A failed activation clears user data and opens login, and a user
 * who is not logged in goes straight to MainActivity.
 */
package com.obnolia.chain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hyphenate.util.NetUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.chain.adapter.SplashPageAdapter;
import com.obnolia.chain.iview.IStartView;
import com.obnolia.chain.presenter.StartPresenter;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.utils.BaseSPManager;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.TimeUtils;
import com.calrifen.product.controller.ProductionControllerImp;

import org.greenrobot.eventbus.EventBus;

/**
 *  启动页面
 */

public class StartActivity extends BaseActivity implements IStartView {

    private StartPresenter presenter;
    private SplashPageAdapter adapter;
    private ViewPager viewPager;
    private TextView enterApp;
    private LinearLayout viewPagerIndex;
    private View ovalA;
    private View ovalB;
    private View ovalC;
    private BaseSPManager spManager;

    @Override
    public StartPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new StartPresenter(this);
        }
        return presenter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a launcher MAIN intent reaches this activity while it is not the task root, it
        // finishes and does not start the app flow again.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        spManager = BaseSPManager.getInstance();
        viewPager = findViewById(R.id.vp);
        enterApp = findViewById(R.id.enter_app);
        viewPagerIndex = findViewById(R.id.viewPager_index);
        ovalA = findViewById(R.id.oval_a);
        ovalB = findViewById(R.id.oval_b);
        ovalC = findViewById(R.id.oval_c);
        SVGAParser.Companion.shareParser().init(this);
        adapter = new SplashPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // Returning users skip the guide views and go straight to token handling.
        boolean usedApp = spManager.getBoolean("used_app", false);
        if (usedApp) {
            enterApp.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            viewPagerIndex.setVisibility(View.GONE);

            initData();
        }
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator handles exactly three positions, 0 to 2, and the enter button is
                // visible only on position 2.
                enterApp.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                ovalA.setBackgroundResource(position==0?R.drawable.shape_ovle_1693ff:R.drawable.shape_ovle_dff0ff);
                ovalB.setBackgroundResource(position==1?R.drawable.shape_ovle_1693ff:R.drawable.shape_ovle_dff0ff);
                ovalC.setBackgroundResource(position==2?R.drawable.shape_ovle_1693ff:R.drawable.shape_ovle_dff0ff);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        enterApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRequestData();
                // Saves used_app before moving on, so the next launch skips the guide.
                spManager.saveData("used_app",true);
                initData();
            }
        });
    }

    private boolean isFromOffLine;

    /**
     * Both branches end in activeToken; the offline extra only changes what activateTokenSuccess
     * does afterwards.
     */
    private void initData() {
        Intent intent = getIntent();
        if (!BaseUtils.isEmptyObj(intent)) {
            isFromOffLine = intent.getBooleanExtra("isFromOffLine", false);
            if (isFromOffLine) {
                activeToken();
                return;
            }
        }

       activeToken();
    }

    private void activeToken() {
        boolean isLogined = ProductionControllerImp.getInstance().hasLogin();
        if (isLogined) {
            // With a login but no network, nothing is called and the start screen stays open.
            if (NetUtils.hasNetwork(this)) {
                getPresenter().activateToken();
            }
        } else {
            goTo(MainActivity.class);
            finish();
        }
    }

    @Override
    public void activateTokenSuccess() {
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }
        goTo(MainActivity.class);
        if (isFromOffLine) {
            // For the offline case it pauses with pausePageAndDo using 100, then posts event
            // -10011 and finishes; the flag is reset so a later success finishes directly.
            TimeUtils.pausePageAndDo(this, 100, new TimeUtils.OnPagePauseListener() {
                @Override
                public void pageRestart() {
                    EventBusModel eventBusModel = new EventBusModel(-10011);
                    EventBus.getDefault().post(eventBusModel);
                    finish();
                }
            });
            isFromOffLine = false;
        } else {
            finish();
        }
    }

    @Override
    public void activateTokenFail(ApiException e) {
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }
        // The stored user is cleared before the login page opens, so that page starts without the
        // old session.
        ProductionControllerImp.getInstance().clearUserData();
        ControllerFactory.getAppController().goLoginMainPage();
        finish();
    }
}
