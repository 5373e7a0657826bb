/*
 * Shows a supplier list with a text search box and four dropdown filters: company label, product
 * category, remaining stock and city. Every filter choice, reset or search writes into the one
 * GetSupplierListP held by the presenter and then calls autoRefresh, so every reload runs through
 * onRefresh. onRefresh copies the current search text into that parameter and asks for the first
 * page; onLoadMore does the same for the next page. Results come back through
 * searchCompanySuccess, which replaces or appends rows and decides whether more pages may exist.
 * initListener relies on the views that initView looks up.
 */
package com.calrifen.store.activity;

import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.GetSupplierListP;
import com.calrifen.product.plant.ProductCategoryP;
import com.calrifen.product.plant.bean.SaleAreaListB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.FindSupplierAdapter;
import com.calrifen.store.iview.IFindSupplierView;
import com.calrifen.store.presenter.FindSupplierPresenter;
import com.calrifen.store.widget.CompanyLabelPopWindow;
import com.calrifen.store.widget.HaveRestCountPopWindow;
import com.calrifen.store.widget.SelectLocationPopWindow;
import com.calrifen.store.widget.SupplierProductScreenPopWindow;

/**
 * 找供应商
 **/
public class FindSupplierActivity extends BaseActivity implements View.OnClickListener, IFindSupplierView, OnRefreshLoadMoreListener {
    private EditText       et_search_supplies; //搜索框
    private FindSupplierAdapter adapter; //适配器
    private ImageView      iv_search_des,iv_delete;
    private RecyclerView   rv_list; //列表
    private SmartRefreshLayout srl_refresh; //刷新
    /**
     * Clickable filter tabs; each opens its popup below ll_choose.
     */
    private View           ll_company_label,ll_goods_select,ll_is_have_pot,ll_location;
    private TextView tv_company_label,tv_goods_select,tv_is_have_pot,tv_location;
    /**
     * ll_choose is the anchor every filter popup drops down from, rl_prompt is the empty-result
     * prompt, and each v_ view is an arrow whose background swaps while its popup is open.
     */
    private View ll_choose,rl_prompt,v_company_label,v_goods_select,v_is_have_pot,v_location;
    private CompanyLabelPopWindow companyLabelPopWindow; //公司标签
    private SupplierProductScreenPopWindow productScreeningPopWindow; //商品筛选
    /**
     * Built lazily on first tap in clickHavePot, like companyLabelPopWindow, while the location
     * and product popups are built in initListener.
     */
    private HaveRestCountPopWindow         haveRestCountPopWindow;
    private SelectLocationPopWindow        selectLocationPopWindow;
    private FindSupplierPresenter presenter;

    @Override
    protected FindSupplierPresenter getPresenter() {
        // The first call creates the presenter bound to this view and later calls reuse it, so the
        // parameter set in initFormData survives every refresh; always reach the presenter through
        // this method.
        if (BaseUtils.isEmptyObj(presenter)) presenter = new FindSupplierPresenter(this);
        return presenter;
    }
    @Override
    protected void initFormData() {
        // Fresh query object; every filter callback below mutates this same instance rather than
        // building a new one.
        getPresenter().setParam(new GetSupplierListP());
    }
    @Override
    protected void initTop() {
        findViewById(R.id.iv_top_left).setOnClickListener(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_supplier;
    }
    @Override
    protected void initView() {
        ll_choose = findViewById(R.id.ll_choose);
        ll_company_label = findViewById(R.id.ll_company_label);
        ll_goods_select = findViewById(R.id.ll_goods_select);
        ll_is_have_pot = findViewById(R.id.ll_is_have_pot);
        ll_location = findViewById(R.id.ll_location);
        tv_company_label = findViewById(R.id.tv_company_label);
        tv_goods_select = findViewById(R.id.tv_goods_select);
        tv_is_have_pot = findViewById(R.id.tv_is_have_pot);
        tv_location = findViewById(R.id.tv_location);
        v_company_label = findViewById(R.id.v_company_label);
        v_goods_select = findViewById(R.id.v_goods_select);
        v_is_have_pot = findViewById(R.id.v_is_have_pot);
        v_location = findViewById(R.id.v_location);
        iv_search_des = findViewById(R.id.iv_search_des);
        et_search_supplies = findViewById(R.id.et_search_supplies);
        iv_delete = findViewById(R.id.iv_delete);
        srl_refresh = findViewById(R.id.refreshLayout);
        rl_prompt = findViewById(R.id.rl_prompt);

        // Load-more starts enabled; onRefresh calls resetNoMoreData so a list that hit its last
        // page can page again after a new search.
        srl_refresh.setEnableLoadMore(true);
        srl_refresh.setRefreshHeader(new ClassicsHeader(this));
        srl_refresh.setRefreshFooter(new ClassicsFooter(this));

        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FindSupplierAdapter();
        rv_list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        ll_company_label.setOnClickListener(this);
        ll_goods_select.setOnClickListener(this);
        ll_is_have_pot.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        iv_search_des.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        // Both pull-down and pull-up gestures are delivered to this activity's onRefresh and
        // onLoadMore.
        srl_refresh.setOnRefreshLoadMoreListener(this);
        et_search_supplies.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                // The delete icon is visible only while the box holds text.
                if(BaseUtils.isEmptyStr(s.toString()))hideView(iv_delete);
                else showView(iv_delete);
            }
        });
        et_search_supplies.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed by returning true; any other action
            // returns false so the default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                BaseUtils.hideKeyBoard(this);
                // The search text is not passed here; onRefresh reads it from the box when the
                // refresh fires.
                srl_refresh.autoRefresh();
                return true;
            }
            return false;
        });
        // Built up front, so the null checks in clickLocation and clickGoodsSelect normally find a
        // popup already present.
        initSelectLocationPop();
        initProductSelectPopWindow();
    }

    private void initProductSelectPopWindow() {
        productScreeningPopWindow = new SupplierProductScreenPopWindow(this, new SupplierProductScreenPopWindow.OnClickListener() {
            @Override
            public void onShow() {
                // onShow and onDismiss form a pair: one switches the tab title and arrow to the
                // pressed look, the other restores the normal look when the popup closes.
                tv_goods_select.setTextColor(Color.parseColor("#1692FF"));
                v_goods_select.setBackgroundResource(R.drawable.icon_arrow_press_down);
            }
            @Override
            public void onClickSure(ProductCategoryP.ListBean.SecondListBean thirdListBean) {
                tv_goods_select.setText(thirdListBean.getSecondCategoryName());
                // The product filter stores the second-level category id of the chosen item.
                getPresenter().getParam().setProductID(thirdListBean.getSecondCategoryId());
                //刷新
                srl_refresh.autoRefresh();
            }
            @Override
            public void onClickReset() {
                // Reset writes -1 into the product filter and restores the default tab title
                // before reloading.
                getPresenter().getParam().setProductID(-1);
                tv_goods_select.setText(getString(R.string.txt_goods_select));
                srl_refresh.autoRefresh();
            }
            @Override
            public void onDismiss() {
                tv_goods_select.setTextColor(Color.parseColor("#8C929A"));
                v_goods_select.setBackgroundResource(R.drawable.icon_arrow_common_down);

            }
        });
    }
    /**
     * 初始化选择省/市/区
     */
    private void initSelectLocationPop() {
        selectLocationPopWindow = new SelectLocationPopWindow(this, new SelectLocationPopWindow.OnChooseLocationListener() {
            @Override
            public void onClickSure(SaleAreaListB.ListBean province, SaleAreaListB.ListBean.CitiesBean city) {
                tv_location.setText(BaseUtils.getString(city.getName()));
                // The city filter stores only the city id; the province argument is not used.
                getPresenter().getParam().setCityID(city.getId());
                //刷新
                srl_refresh.autoRefresh();
            }
            @Override
            public void onClickReset() {
                // Reset writes an empty string into the city filter, mirroring the -1 used for the
                // product filter.
                getPresenter().getParam().setCityID("");
                tv_location.setText(getString(R.string.txt_location2));
                srl_refresh.autoRefresh();
            }
            @Override
            public void onShow() {
                tv_location.setTextColor(Color.parseColor("#1692FF"));
                v_location.setBackgroundResource(R.drawable.icon_arrow_press_down);
            }
            @Override
            public void onDismiss() {
                tv_location.setTextColor(Color.parseColor("#8C929A"));
                v_location.setBackgroundResource(R.drawable.icon_arrow_common_down);

            }
        });

    }
    @Override
    protected void getData() {
        //第一次刷新
        srl_refresh.autoRefresh();

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The keyboard is hidden for every click, including the back arrow.
        BaseUtils.hideKeyBoard(this);
        if (id == R.id.iv_top_left) {
            finish();
        } else if (id == R.id.ll_company_label) {
            clickCompanyLabel();
        } else if (id == R.id.ll_goods_select) {
            clickGoodsSelect();
        } else if (id == R.id.ll_is_have_pot) {
            clickHavePot();
        } else if (id == R.id.ll_location) {
            clickLocation();
        } else if (id == R.id.iv_search_des) {
            //文字搜索
            srl_refresh.autoRefresh();
        } else if (id == R.id.iv_delete) {
            // Clearing the text also fires the text watcher, which hides this delete icon; the
            // refresh then reloads with an empty key.
            et_search_supplies.setText("");
            srl_refresh.autoRefresh();
        }
    }

    private void clickGoodsSelect() {
        // Rebuilds the popup if it is absent before showing it under the filter bar.
        if(BaseUtils.isEmptyObj(productScreeningPopWindow))initProductSelectPopWindow();
        productScreeningPopWindow.showAsDropDown(ll_choose);
    }
    private void clickLocation() {
        if(BaseUtils.isEmptyObj(selectLocationPopWindow))initSelectLocationPop();
        selectLocationPopWindow.showAsDropDown(ll_choose);
    }
    /**
     * 还有多少锅
     */
    private void clickHavePot() {
        if(BaseUtils.isEmptyObj(haveRestCountPopWindow)){
            haveRestCountPopWindow = new HaveRestCountPopWindow(this, new HaveRestCountPopWindow.OnClickCompanyLabelListener() {
                @Override
                public void onClickLabel(int posit, String type) {
                    tv_is_have_pot.setText(type);
                    // Positions 1 and 2 are stored as the stock filter unchanged; any other
                    // position is stored as 3, so position 0 gives setStock(3).
                    if (posit == 1 || posit == 2) getPresenter().getParam().setStock(posit);
                    else getPresenter().getParam().setStock(3);
                    srl_refresh.autoRefresh();
                }
                @Override
                public void onShow() {
                    tv_is_have_pot.setTextColor(Color.parseColor("#1692FF"));
                    v_is_have_pot.setBackgroundResource(R.drawable.icon_arrow_press_down);
                }
                @Override
                public void onDismiss() {
                    tv_is_have_pot.setTextColor(Color.parseColor("#8C929A"));
                    v_is_have_pot.setBackgroundResource(R.drawable.icon_arrow_common_down);
                }
            });
        }
        // Popup is shown anchored to ll_choose, the same anchor the other filters use.
        haveRestCountPopWindow.showDown(ll_choose);

    }
    /**
     * 公司标签
     */
    private void clickCompanyLabel() {
        if(BaseUtils.isEmptyObj(companyLabelPopWindow)){
            companyLabelPopWindow = new CompanyLabelPopWindow(this, new CompanyLabelPopWindow.OnClickCompanyLabelListener() {
                @Override
                public void onClickLabel(int posit, String type) {
                    tv_company_label.setText(type);
                    // Positions 1 to 3 are stored as the supplier label unchanged; any other
                    // position is stored as 4, so position 0 or 5 gives setSupplierLabel(4).
                    if (posit == 1 || posit == 2 || posit == 3) getPresenter().getParam().setSupplierLabel(posit);
                    else getPresenter().getParam().setSupplierLabel(4);
                    srl_refresh.autoRefresh();
                }
                @Override
                public void onShow() {
                    tv_company_label.setTextColor(Color.parseColor("#1692FF"));
                    v_company_label.setBackgroundResource(R.drawable.icon_arrow_press_down);
                }
                @Override
                public void onDismiss() {
                    tv_company_label.setTextColor(Color.parseColor("#8C929A"));
                    v_company_label.setBackgroundResource(R.drawable.icon_arrow_common_down);
                }
            });
        }
        companyLabelPopWindow.showDown(ll_choose);
    }
    @Override
    public void requestDataFinish() {
        // Called after either kind of request, so both the load-more and refresh animations are
        // stopped and whichever one is running ends.
        super.requestDataFinish();
        srl_refresh.finishLoadMore();
        srl_refresh.finishRefresh();
    }
    /**
     * 搜索货源列表成功
     */
    @Override
    public void searchCompanySuccess(GetSupplierListP listP) {
        // Results that arrive after the activity is destroyed, or a null result, are dropped
        // without touching any view.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(listP)) return;
        // Page 1 replaces the list and shows the empty prompt only when it has no rows; later
        // pages append and always hide the prompt.
        if (listP.getPageNum() == 1) {
            adapter.cleanData();
            if (BaseUtils.isEmptyList(listP.getList())) showView(rl_prompt);//无搜索结果
            else hideView(rl_prompt);
        } else {
            hideView(rl_prompt);
        }
        adapter.setData(listP.getList());
        // A page shorter than the page size is treated as the last one: with pageSize 10 and 7
        // rows, load-more is switched to its no-more-data state.
        if (BaseUtils.getListSize(listP.getList()) < listP.getPageSize()) {
            srl_refresh.finishLoadMoreWithNoMoreData();
        }
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The search key is read again from the box, so a next page uses whatever text is there
        // now.
        getPresenter().getParam().setSupplierName(getKey());
        getPresenter().getNextPage();
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears any earlier no-more-data state before asking for page 1.
        srl_refresh.resetNoMoreData();
        getPresenter().getParam().setSupplierName(getKey());
        getPresenter().getFirstPage();
    }
    private String getKey() {
        return BaseUtils.getEditText(et_search_supplies);
    }
}
