/*
 * Shows a paged, pull-to-refresh list of search results for a keyword or a category taken from the
 * launch parameter, with sort, type and filter controls. Every reload goes through the refresh
 * layout. A keyboard search, sort pick, type tap or filter result changes presenter state and
 * calls autoRefresh, whose onRefresh sets the index, copies the search box text into the presenter
 * as keyword and asks for page one; load-more asks for the next page. The presenter answers
 * through onCommonListSuccess or onAccordingSuccess, which rebuild the shared row list on page 1
 * and append on later pages, and through loadNoMore and requestDataFinish, which end the refresh
 * layout's states. Filter values go to the filter screen inside twoLevelForm and come back as JSON
 * in onActivityResult.
 */
package com.calrifen.store.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.TwoLevelForm;
import com.obnolia.common.listener.CustomEditListener;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.SpacesItemDecoration;
import com.calrifen.product.plant.ConditionP;
import com.calrifen.product.plant.bean.XrvSearchResultB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.XRVSearchResultAdapter;
import com.calrifen.store.iview.ISearchResultView;
import com.calrifen.store.presenter.SearchResultPresenter;
import com.calrifen.store.widget.ResultSynthesisPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends BaseActivity implements ISearchResultView, View.OnClickListener, XRVSearchResultAdapter.OnItemSRClickListener {
    private ImageView ivArrowSynthesize, iv_filter, ivArrowType, iv_top_left, iv_delete;
    private TextView tv_synthesize, tv_filter, tv_type;
    /**
     * Rows handed to the adapter; created in onRefreshLoadListener, cleared when page 1 arrives
     * and appended to for each non-empty page.
     */
    private List<XrvSearchResultB.ListBean> xrvSearchResultBList;
    private XRVSearchResultAdapter xrvSearchResultAdapter;
    private LinearLayout ll_search_result_waken_page,ll_filter_out;
    private SearchResultPresenter presenter;
    private RecyclerView rv_search_result;
    private SmartRefreshLayout srl_list;
    private EditText et_search_result_supplies;
    /**
     * Launch parameter read in initFormData. Its type picks keyword or category search, its name
     * seeds the search box, and its filter fields are overwritten just before it is passed to the
     * filter screen.
     */
    private TwoLevelForm twoLevelForm;
    private LinearLayout ll_filter;
    private View ll_type;
    /**
     * Sort popup built on first use in synthesize; clickType sets it back to null, so the next tap
     * builds a new one.
     */
    private ResultSynthesisPopWindow resultSynthesisPopWindow;
    private FrameLayout flLayout;

    /**
     * Creates the presenter on first call; every presenter access in this class goes through here,
     * so it works whichever lifecycle method reaches it first.
     */
    public SearchResultPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new SearchResultPresenter(this);
        }
        return presenter;
    }


    /**
     * Null means no filter. Set from the filter screen's result, cleared by a keyboard search, and
     * passed to the presenter each time it changes.
     */
    private ConditionP conditionP; //筛选条件


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        ivArrowSynthesize = findViewById(R.id.iv_arrow_synthesize);
        tv_synthesize = findViewById(R.id.tv_synthesize);
        iv_filter = findViewById(R.id.iv_filter);
        tv_filter = findViewById(R.id.tv_filter);
        tv_type = findViewById(R.id.tv_type);
        ll_search_result_waken_page = findViewById(R.id.ll_search_result_waken_page);
        ll_filter_out = findViewById(R.id.ll_filter_out);
        ll_filter = findViewById(R.id.ll_filter);
        ll_type = findViewById(R.id.ll_type);
        ivArrowType = findViewById(R.id.iv_arrow_type);
        iv_top_left = findViewById(R.id.iv_top_left);
        iv_delete = findViewById(R.id.iv_delete);
        rv_search_result = findViewById(R.id.xrv_search_result);
        et_search_result_supplies = findViewById(R.id.et_search_result_supplies);
        flLayout = findViewById(R.id.fl_layout);
        srl_list = findViewById(R.id.srl_list);


        tv_synthesize.setSelected(true);
        ivArrowSynthesize.setSelected(true);
    }

    @Override
    protected void initFormData() {
        // A missing parameter, or one without a type, closes the screen, since later steps read
        // twoLevelForm's type and name.
        twoLevelForm = (TwoLevelForm) getParam();
        if (BaseUtils.isEmptyObj(twoLevelForm) || BaseUtils.isEmptyStr(twoLevelForm.getType())) {
            finish();
            return;
        }
        // Type "1" is a keyword search seeded from the name, type "2" a category search; any other
        // type sets neither keyword nor category.
        if (twoLevelForm.getType().equals("1")) {
            getPresenter().setKeyWords(twoLevelForm.getName());
        } else if (twoLevelForm.getType().equals("2")) {
            getPresenter().setCategoryId(twoLevelForm.getCategoryId());
        }
    }


    @Override
    protected void initListener() {
        // Needs twoLevelForm, so initFormData must already have run; a screen it closed stops here.
        if (BaseUtils.activityIsDestory(this)) return;
        setDrawerLayoutListener();
        ll_filter.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        iv_top_left.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        // Must run before the adapter is built: it creates the row list that addData receives
        // below.
        onRefreshLoadListener();

        rv_search_result.setLayoutManager(new LinearLayoutManager(this));
        rv_search_result.addItemDecoration(new SpacesItemDecoration(this,
                1, getResColor(R.color.color_white), 28));
        xrvSearchResultAdapter = new XRVSearchResultAdapter(this, this);
        xrvSearchResultAdapter.addData(xrvSearchResultBList);
        rv_search_result.setAdapter(xrvSearchResultAdapter);
        EditKeywordsDel();
        //搜索供应
        searchSupplies();
    }

    //监听刷新和加载更多

    private void onRefreshLoadListener() {
        // The first load comes from this autoRefresh reaching onRefresh below, the same path every
        // later reload takes.
        xrvSearchResultBList = new ArrayList<>();
        srl_list.autoRefresh();
        srl_list.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging state lives in the presenter; the list only asks for the next page.
                getPresenter().getNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.resetNoMoreData(); //恢复上拉状态
                // Must run before setKeyWords below: it compares the search box with the keyword
                // of the previous load to tell whether the text has changed.
                isRefreshConditions();
                //重置关键字
                getPresenter().setKeyWords(BaseUtils.getEditText(et_search_result_supplies));
                getPresenter().getFirstPage();
            }
        });
    }

    private void EditKeywordsDel() {
        et_search_result_supplies.addTextChangedListener(new CustomEditListener() {
            @Override
            public void onTextChangedListener(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the box holds text.
                if (BaseUtils.isEmptyStr(s.toString())) {
                    hideView(iv_delete);
                } else {
                    showView(iv_delete);
                }
            }
        });
    }

    /**
     * Puts the launch name into the search box and shows the clear icon; for a keyword search this
     * text is what the first refresh sends as keyword.
     */
    private void setDrawerLayoutListener() {

        if (!BaseUtils.isEmptyStr(twoLevelForm.getName())) {
            et_search_result_supplies.setText(twoLevelForm.getName());
        }
        if (!BaseUtils.isEmptyStr(twoLevelForm.getName())) {
            showView(iv_delete);
        }
    }

    /**
     * Sets the presenter index before each first-page load, with the same rules for both types.
     * With the text unchanged and a filter object present, the index is "0" only when area, brand
     * and both prices are empty and neither price nor sales volume is "0"; otherwise it is "1".
     * With no filter object, it is "1" when the price is empty and sales volume isn't "0".
     * Example: after a sort pick sets sales volume to "0", the no-filter case always gives "0".
     * Changed text goes to hiddenConditions.
     */
    private void isRefreshConditions() {
        if (twoLevelForm.getType().equals("2")) {
            if (BaseUtils.isEquals(BaseUtils.getEditText(et_search_result_supplies),getPresenter().getKeyWords())) {
                if (getPresenter().getConditionP() != null) {
                    if (BaseUtils.isEmptyStr(getPresenter().getConditionP().getArea()) &&
                            BaseUtils.isEmptyStr(getPresenter().getConditionP().getBrand()) &&
                            BaseUtils.isEmptyStr(getPresenter().getConditionP().getHighPrice()) &&
                            BaseUtils.isEmptyStr(getPresenter().getConditionP().getLowPrice()) && !getPresenter().getPrice().equals("0") && !getPresenter().getSalesVolume().equals("0")) {
                        getPresenter().setIndex("0");
                    }else {
                        getPresenter().setIndex("1");
                    }
                } else {
                    if (BaseUtils.isEmptyStr(getPresenter().getPrice()) && !getPresenter().getSalesVolume().equals("0")) {
                        getPresenter().setIndex("1");
                    } else {
                        getPresenter().setIndex("0");
                    }
                }
            }else {
                hiddenConditions();
            }
        }else {
            if (BaseUtils.isEquals(BaseUtils.getEditText(et_search_result_supplies),getPresenter().getKeyWords())) {
                if (getPresenter().getConditionP() != null) {
                    if (BaseUtils.isEmptyStr(getPresenter().getConditionP().getArea()) &&
                            BaseUtils.isEmptyStr(getPresenter().getConditionP().getBrand()) &&
                            BaseUtils.isEmptyStr(getPresenter().getConditionP().getHighPrice()) &&
                            BaseUtils.isEmptyStr(getPresenter().getConditionP().getLowPrice()) && !getPresenter().getPrice().equals("0") && !getPresenter().getSalesVolume().equals("0")) {
                        getPresenter().setIndex("0");
                    }else {
                        getPresenter().setIndex("1");
                    }
                } else {
                    if (BaseUtils.isEmptyStr(getPresenter().getPrice()) && !getPresenter().getSalesVolume().equals("0")) {
                        getPresenter().setIndex("1");
                    } else {
                        getPresenter().setIndex("0");
                    }
                }
            }else {
                hiddenConditions();
            }
        }

    }

    /**
     * Restores the unhighlighted filter label and icon and sets the index to "0"; the presenter's
     * filter object is left as it is.
     */
    private void hiddenConditions() {
        //恢复筛选样式
        tv_filter.setTextColor(Color.parseColor("#ff061e3a"));
        iv_filter.setImageResource(R.drawable.icon_filter);
        getPresenter().setIndex("0");
    }

    private void searchSupplies() {
        et_search_result_supplies.setOnEditorActionListener((v, actionId, event) -> {
            //软键盘搜索
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //软键释放
                BaseUtils.hideKeyboard(et_search_result_supplies);
                // Input that is blank after replaceBlank is rejected with a toast and the box is
                // emptied; returning false leaves the action unhandled.
                if (BaseUtils.isEmptyStr(BaseUtils.replaceBlank(BaseUtils.getEditText(et_search_result_supplies)))) {
                    showToast(getString(R.string.txt_input_content));
                    et_search_result_supplies.setText("");
                    return false;
                }
                // A new keyword search drops any filter, both here and in the presenter, and
                // starts from index "0" before the refresh picks up the new text.
                conditionP = null;
                // 重置筛选条件
                getPresenter().setConditionP(conditionP);
                getPresenter().setIndex("0");
                startRequestData();
                srl_list.autoRefresh();
                // Returning true marks the search action as handled.
                return true;
            }
            return false;
        });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_left:
                onBackPressed();
                break;
            //筛选
            case R.id.ll_filter:
                // Copies the current filter into twoLevelForm, or blanks its filter fields when
                // none is set, so the filter screen opens showing the active values.
                if(conditionP!=null){
                    twoLevelForm.setArea(conditionP.getArea());
                    twoLevelForm.setBrand(conditionP.getBrand());
                    twoLevelForm.setLowPrice(conditionP.getLowPrice());
                    twoLevelForm.setHighPrice(conditionP.getHighPrice());
                }else {
                    twoLevelForm.setArea("");
                    twoLevelForm.setBrand("");
                    twoLevelForm.setLowPrice("");
                    twoLevelForm.setHighPrice("");
                }
                // Request code 499 is the one onActivityResult checks.
                goToForResult(ShopRightScreenActivity.class,twoLevelForm,499);

                break;
            case R.id.ll_type:
                clickType();
                break;

            //关键词清除
            case R.id.iv_delete:
                et_search_result_supplies.setText("");
                hideView(iv_delete);
                break;
        }
    }

    /**
     * Switches to type ordering: highlights the type control, sets the price to "-1", puts the
     * sort label back to "综合" unselected, and drops the sort popup before reloading.
     */
    private void clickType() {
        resultSynthesisPopWindow=null;
        tv_type.setTextColor(Color.parseColor("#1692FF"));
        tv_type.setSelected(true);
        ivArrowType.setSelected(true);
        getPresenter().setPrice("-1");
        tv_synthesize.setText("综合");
        tv_synthesize.setTextColor(getColor(R.color.color_title_darker));
        tv_synthesize.setSelected(false);
        tv_synthesize.setTextColor(Color.parseColor("#ff061e3a"));
        ivArrowSynthesize.setSelected(false);

        srl_list.autoRefresh();
    }


    @Override
    public void onItemSRClick(int position) {
        // Passes the clicked position, as a string, to the details screen.
        ControllerFactory.getAppController().goToCommodityDetails(String.valueOf(position));
    }

    @Override
    public void onCommonListSuccess(XrvSearchResultB xrvSearchResultB) {
        // Page 1 replaces the list: with no rows the empty page shows, otherwise the list and the
        // filter bar show.
        if (xrvSearchResultB.getPage_num() == 1) {
            xrvSearchResultBList.clear();
            if (BaseUtils.getListSize(xrvSearchResultB.getList()) == 0) {
                hideView(flLayout);
                hideView(ll_filter_out);
                showView(ll_search_result_waken_page);
            } else {
                showView(flLayout);
                showView(ll_filter_out);
                hideView(ll_search_result_waken_page);
            }
        }

        List<XrvSearchResultB.ListBean> listBeans = xrvSearchResultB.getList();

        // A later page with rows also brings the list back; an empty later page changes nothing
        // but the notify below.
        if (!BaseUtils.isEmptyList(listBeans)) {
            showView(flLayout);
            showView(ll_filter_out);
            hideView(ll_search_result_waken_page);
            xrvSearchResultBList.addAll(listBeans);
        }
        xrvSearchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAccordingSuccess(XrvSearchResultB goodCommodityBs) {
        // Same flow as onCommonListSuccess, except the filter bar's visibility is left untouched.
        if (goodCommodityBs.getPage_num() == 1) {
            xrvSearchResultBList.clear();
            if (BaseUtils.getListSize(goodCommodityBs.getList()) == 0) {
                hideView(flLayout);
                showView(ll_search_result_waken_page);
            } else {
                showView(flLayout);
                hideView(ll_search_result_waken_page);
            }
        }

        List<XrvSearchResultB.ListBean> listBeans = goodCommodityBs.getList();

        if (!BaseUtils.isEmptyList(listBeans)) {
            showView(flLayout);
            hideView(ll_search_result_waken_page);
            xrvSearchResultBList.addAll(listBeans);
        }


        xrvSearchResultAdapter.notifyDataSetChanged();
    }


    @Override
    public void loadNoMore() {
        // Blocks further load-more until onRefresh calls resetNoMoreData.
        srl_list.finishLoadMoreWithNoMoreData();
    }



    /**
     * Opens the sort popup under the filter bar, building it once and reusing it until clickType
     * discards it.
     */
    public void synthesize(View view) {
        if (BaseUtils.isEmptyObj(resultSynthesisPopWindow)) {
            resultSynthesisPopWindow = new ResultSynthesisPopWindow(this, new ResultSynthesisPopWindow.OnClickSynthesisListener() {
                @Override
                public void onClick(String type, String theTypeName) {
                    // A non-empty sort type cancels type ordering: the type control is
                    // unhighlighted and sales volume set to "0". An empty type is still stored as
                    // the price.
                    if (!BaseUtils.isEmptyStr(type)) {

                        // 恢复价格选择器样式
                        tv_type.setTextColor(getResColor(R.color.color_title_darker));
                        ivArrowType.setSelected(false);
                        getPresenter().setSalesVolume("0");
                    }

                    // 价格设置
                    getPresenter().setPrice(type);
                    // 提交价格控件样式，和选择器选项赋值
                    tv_synthesize.setText(theTypeName);
                    tv_synthesize.setTextColor(Color.parseColor("#1692FF"));

                    ivArrowSynthesize.setSelected(true);
                    //关闭popup窗口
                    resultSynthesisPopWindow.dismiss();
                    //刷新列表
                    srl_list.autoRefresh();
                }

                @Override
                public void onShow() {
                    resultSynthesisPopWindow.isShowing();
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        resultSynthesisPopWindow.showDown(ll_filter_out);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 501 result from the filter screen opened with 499 is handled; a result without an
        // intent is ignored.
        if (requestCode == 499 && resultCode == 501) {
            if (BaseUtils.isEmptyObj(data)) return;
            String condition = data.getStringExtra("conditionP");
            // The filter comes back as JSON under "conditionP"; if parsing gives no object, the
            // filter is cleared in the else branch.
            conditionP = BaseUtils.getGsonObject(condition, ConditionP.class);
            if (!BaseUtils.isEmptyObj(conditionP)) {
                // With all four fields empty the filter is still stored but the control stays
                // unhighlighted; any value highlights it. Each path reloads the list.
                if (BaseUtils.isEmptyStr(conditionP.getArea()) &&
                        BaseUtils.isEmptyStr(conditionP.getBrand()) &&
                        BaseUtils.isEmptyStr(conditionP.getHighPrice()) &&
                        BaseUtils.isEmptyStr(conditionP.getLowPrice())) {
                    tv_filter.setTextColor(Color.parseColor("#ff061e3a"));
                    iv_filter.setImageResource(R.drawable.icon_filter);
                    getPresenter().setConditionP(conditionP);
                    srl_list.autoRefresh();
                } else {
                    tv_filter.setTextColor(getColor(R.color.color_login_timer_start));
                    iv_filter.setImageResource(R.drawable.icon_filter_blue);
                    getPresenter().setConditionP(conditionP);
                    srl_list.autoRefresh();
                }
            } else {
                conditionP = null;
                iv_filter.setImageResource(R.drawable.icon_filter);
                tv_filter.setTextColor(Color.parseColor("#ff061e3a"));
                getPresenter().setConditionP(null);
                srl_list.autoRefresh();
            }

        }
    }

    //===========================================权限===============================================
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 30 is handled; an empty result array, as when the request is
        // interrupted, is ignored.
        if (requestCode != 30) return;
        if (grantResults.length == 0) return;
        boolean allPermissionsReceived = true;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                allPermissionsReceived = false;
                break;
            }
        }
        // If any permission was denied, the same set is requested again under code 30.
        if (!allPermissionsReceived) {
            requestGroupPermissions(permissions, 30);
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        srl_list.finishRefresh();
        srl_list.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the list view reference after the base class has torn down.
        if (rv_search_result!= null) {
            rv_search_result = null;
        }
    }


}
