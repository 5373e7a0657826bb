/*
 * Shows a two-pane category browser: the left list holds first-level categories and the right list
 * shows the classes under whichever one is selected. initListener reads the starting index from
 * the passed CommonForm and asks the presenter for first-level categories.
 * onFirstClassificationSuccess builds the left list and requests the classes for that index, and
 * threeLevel fills the right list. Clicks on the left list repeat that request, and clicks on the
 * right list open search results.
 */
package com.calrifen.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.FirstClassificationB;
import com.calrifen.product.plant.bean.LevelTwoThreeClassB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.LeftStoreAdapter;
import com.calrifen.store.adpater.RightStoreViewAdapter;
import com.calrifen.store.adpater.ThreeLevelAdapter;
import com.calrifen.store.iview.IStoreView;
import com.calrifen.store.presenter.StorePresenter;

import java.util.List;

/**
 * 商品分类
 */
public class AllCategoriesActivity extends BaseActivity implements IStoreView,
        OnItemClickListener, ThreeLevelAdapter.OnItemThreeLevelClickListener {
    private RecyclerView rcvLeftStoreView, rcvRightStoreView;
    private RightStoreViewAdapter rightStoreViewAdapter;
    private LeftStoreAdapter leftStoreAdapter;
    private StorePresenter presenter;
    /**
     * First-level categories kept from the last successful load, so onItemClick can map a clicked
     * position to a category id.
     */
    private List<FirstClassificationB.ListBean> listBeansS;
    /**
     * Index of the first-level category to open with, taken from the passed form. It scrolls and
     * highlights the left list and chooses the first classes request.
     */
    private int selectPos;
    private TextView txtTopCenter;

    @Override
    public StorePresenter getPresenter() {
        // Created on first use and reused, so every request in this screen goes through one
        // presenter.
        if (BaseUtils.isEmptyObj(presenter)) presenter = new StorePresenter(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_catetires;
    }

    @Override
    protected void initView() {
        rcvLeftStoreView = findViewById(R.id.left_recyclerView);
        rcvRightStoreView = findViewById(R.id.right_xRecyclerView);
        txtTopCenter = findViewById(R.id.txt_top_center);
    }

    @Override
    protected void initListener() {
        CommonForm commonForm= (CommonForm) getParam();
        // Without a form there is no starting index, so the screen closes and no request is sent.
        if(BaseUtils.isEmptyObj(commonForm)){
            finish();
            return;
        }
        selectPos=commonForm.getSelectPos();
        txtTopCenter.setText("商品分类");
        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());
        getPresenter().firstClassification();
    }

    /**
     * 点击分类，跳转搜索页面
     *
     * @param pos
     * @param name
     * @param cateoryId
     */
    @Override
    public void onItemThreeClickListener(String pos, String name, int cateoryId) {
        // Opens search results with the clicked position text, an empty second argument and the
        // category id as a string; for example, id 57 becomes "57".
        ControllerFactory.getAppController().goToSearchResultActivity(pos, "", String.valueOf(cateoryId));
    }

    /**
     * 获取第一级分类成功
     *
     * @param firstClassiBS
     */
    @Override
    public void onFirstClassificationSuccess(FirstClassificationB firstClassiBS) {
        // A null response or an empty list returns early, leaving both lists unset and listBeansS
        // unchanged.
        if(BaseUtils.isEmptyObj(firstClassiBS)){
            return;
        }
        List<FirstClassificationB.ListBean> listBeans = firstClassiBS.getList();
        if(BaseUtils.isEmptyList(listBeans)){
            return;
        }
        listBeansS=listBeans;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Scrolls so the selectPos row sits at the top with no offset; for example, selectPos 3
        // puts the fourth category first in view.
        linearLayoutManager.scrollToPositionWithOffset(selectPos, 0);
        rcvLeftStoreView.setLayoutManager(linearLayoutManager);
        leftStoreAdapter = new LeftStoreAdapter(this, this);
        leftStoreAdapter.setData(listBeans);
        rcvLeftStoreView.setAdapter(leftStoreAdapter);
        leftStoreAdapter.setCurrentPosition(selectPos);
        if(!BaseUtils.isEmptyStr(String.valueOf(selectPos))){
            // listBeans.get throws IndexOutOfBoundsException if selectPos is not below the list
            // size; for example, selectPos 5 with 5 categories.
            getPresenter().threeLevelClass(listBeans.get(selectPos).getCategory_id());
        }else {
            getPresenter().threeLevelClass(listBeans.get(0).getCategory_id());
        }
    }

    /**
     * 获取三级分类
     *
     * @param levelTwoThreeClassBS
     */
    @Override
    public void threeLevel(LevelTwoThreeClassB levelTwoThreeClassBS) {
        List<LevelTwoThreeClassB.ListBean> listBeans = levelTwoThreeClassBS.getList();
        if (BaseUtils.isEmptyList(listBeans)) {
            // An empty result hides the right list; its previous adapter stays attached but out of
            // view.
            hideView(rcvRightStoreView);
            return;
        }
        showView(rcvRightStoreView);
        // Each response gets a new layout manager and adapter, so earlier classes are replaced
        // rather than merged.
        rcvRightStoreView.setLayoutManager(new LinearLayoutManager(this));
        rightStoreViewAdapter = new RightStoreViewAdapter(this, this);
        rightStoreViewAdapter.setData(listBeans);
        rcvRightStoreView.setAdapter(rightStoreViewAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Highlights the clicked row before the request so the left list shows the choice at once;
        // the right list changes only when threeLevel receives the response.
        leftStoreAdapter.setCurrentPosition(position);
        hideProgress();
        getPresenter().threeLevelClass(listBeansS.get(position).getCategory_id());
    }
}
