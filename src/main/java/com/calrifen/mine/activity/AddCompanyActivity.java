/*
 * Lets the user search for companies by a keyword and shows the matching results page by page in a
 * pull-to-refresh list. The list's refresh and load-more callbacks, the keyboard's search action
 * and the search button all pass the current search text to the presenter. The presenter reports
 * back through getListSuccess and requestDataFinish. Clicks go through SingleClickAspect's around
 * advice, which runs onClickAroundBody through AddCompanyClickClosure.
 */
package com.calrifen.mine.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.adapter.CompanyAdapter;
import com.calrifen.mine.iview.IAddCompanyView;
import com.calrifen.mine.presenter.AddCompanyPresenter;
import com.calrifen.product.plant.CompanyInfoP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddCompanyActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener, IAddCompanyView {

    /**
     * Built once in the static initializer, before any click can happen, and reused by every
     * onClick call to make that call's JoinPoint.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    private TextView tv_search;
    private XRecyclerView rv_company_list;
    private EditText et_search;
    private RelativeLayout rl_no_company;
    private CompanyAdapter adapter;
    private ImageView iv_clean;
    private AddCompanyPresenter presenter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AddCompanyActivity.java", AddCompanyActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.calrifen.mine.activity.AddCompanyActivity",
                        "android.view.View", "v", "", "void"), 119);
    }

    /**
     * Creates the presenter lazily, so it exists even when the first call comes from the refresh
     * that initListener starts.
     */
    @Override
    public AddCompanyPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new AddCompanyPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_company;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.txt_add_company));
        setLeftPic(R.drawable.icon_back_black, view -> {
            onBackPressed();
        });
        et_search = findViewById(R.id.et_search);
        iv_clean = findViewById(R.id.iv_clean);
        tv_search = findViewById(R.id.tv_search);
        rv_company_list = findViewById(R.id.rv_company_list);
        rl_no_company = findViewById(R.id.rl_no_company);
        rv_company_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CompanyAdapter();
        rv_company_list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        tv_search.setOnClickListener(this);
        rv_company_list.setLoadingListener(this);
        iv_clean.setOnClickListener(this);
        et_search.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                if (!BaseUtils.isEmptyStr(s.toString())) {
                    showView(iv_clean);
                } else {
                    hideView(iv_clean);
                }
            }
        });
        // Only the keyboard's search action is consumed; returning false leaves every other action
        // to its default handling.
        et_search.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                BaseUtils.hideKeyBoard(AddCompanyActivity.this);
                getPresenter().getFirstPage(BaseUtils.getEditText(et_search));
                return true;
            }
            return false;
        });
        et_search.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // Refreshing calls onRefresh and so loads the first page at once; it must come after
        // setLoadingListener, or the callback would not be registered yet.
        rv_company_list.refresh();
    }


    /**
     * Packs the activity, the view and a fresh join point into a closure and hands it to the
     * aspect, which decides whether onClickAroundBody runs; any Throwable is rethrown unchanged.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{this, v, point};
            aspect.aroundJoinPoint(new AddCompanyClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 由切面闭包调用的点击逻辑
    static final void onClickAroundBody(AddCompanyActivity activity, View v, JoinPoint point) {
        // Ids other than the two checked below fall through and do nothing.
        int id = v.getId();
        if (id == R.id.tv_search) {
            //重新加载第一页
            activity.rv_company_list.refresh();
        } else if (id == R.id.iv_clean) {
            //清空搜索框
            activity.et_search.setText("");
        }
    }


    @Override
    public void onRefresh() {
        getPresenter().getFirstPage(BaseUtils.getEditText(et_search));
    }

    @Override
    public void onLoadMore() {
        getPresenter().getNextPage(BaseUtils.getEditText(et_search));
    }

    /**
     * One callback ends both kinds of request, so both indicators are stopped, whichever one is
     * showing.
     */
    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        rv_company_list.loadMoreComplete();
        rv_company_list.refreshComplete();
        BaseUtils.hideKeyBoard(this);
    }

    @Override
    public void getListSuccess(CompanyInfoP list) {
        // Results that arrive after the activity is destroyed, or a null result, are dropped
        // without touching the views.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(list)) {
            return;
        }

        // Page 1 means a new search or a refresh, so the old rows are cleared; the empty-state
        // view is shown only when this first page has no items.
        if (list.getPageNum() == 1) {
            adapter.cleanData();
            if (BaseUtils.isEmptyList(list.getList())) {
                showView(rl_no_company);
            }
        }

        // Any non-empty page hides the empty state; an empty later page leaves it as it was.
        if (!BaseUtils.isEmptyList(list.getList())) {
            hideView(rl_no_company);
        }

        adapter.setData(list.getList());
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as it is; at the call site
        // T is inferred as RuntimeException, so onClick needs no throws clause.
        throw (T) thrown;
    }
}
