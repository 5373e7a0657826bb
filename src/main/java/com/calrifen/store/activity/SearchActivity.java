/*
 * Runs a search screen where a query from the keyboard's search action, the search icon, a
 * suggestion, a popular item or a history tag opens the result screen with request type "1". Most
 * of these paths first record the query through addHistoryList, which keeps at most 8 entries in
 * the "history" preference list, oldest first. initRvHistory reads that list back and shows it
 * newest first in the tag layout. Typing asks the presenter for suggestions, which arrive in
 * getSearchKeyWordList and replace the history area. initListener wires the views found in
 * initView, and popular searches come back in getSearchSuccessData.
 */
package com.calrifen.store.activity;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.utils.BaseSPManager;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.flowlayout.TagFlowLayout;
import com.calrifen.product.plant.bean.RvPopularB;
import com.calrifen.product.plant.bean.SearchHistoryB;
import com.calrifen.product.plant.bean.SearchKeyB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.RvHistoryAdapter;
import com.calrifen.store.adpater.RvPopularAdapter;
import com.calrifen.store.adpater.SearchSocaitionAdapter;
import com.calrifen.store.iview.ISearchView;
import com.calrifen.store.presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, RvPopularAdapter.OnItemRvPopularClickListener, SearchSocaitionAdapter.OnItemSearchClickListener, ISearchView {
    private EditText etSearchSupplies;
    private RecyclerView rvSearchKeyList;
    private TagFlowLayout tfSearchHistory; //搜索历史
    private LinearLayout linearHistory;    //历史搜索区域
    private ImageView ivSearchDes;     //搜索
    private ImageView ivTopLeft;       //返回键
    private RecyclerView rvPopular;    //大家都知道的
    private ImageView ivSearchHistoryDelete; //删除历史
    private LinearLayout llHistory;
    private ImageView ivDelete;
    private LinearLayout llHotSearch;
    /**
     * Rebuilt on every initRvHistory call in newest-first order; the tag click handler and
     * deleteHistory rely on it matching the adapter's positions.
     */
    private List<SearchHistoryB> searchHistoryList;
    private SearchPresenter presenter;
    private RvHistoryAdapter rvHistoryAdapter; //历史adapter
    private BaseSPManager baseSPManager;

    @Override
    protected SearchPresenter getPresenter() {
        // Creates the presenter lazily, so every caller shares one instance.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new SearchPresenter(this);
        }
        return presenter;
    }


    /**
     * description：activity回到前台
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads history on return, so queries recorded by addHistoryList before leaving for the
        // result screen are shown.
        initRvHistory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        ivSearchHistoryDelete = (ImageView) findViewById(R.id.iv_search_history_delete);
        etSearchSupplies = (EditText) findViewById(R.id.et_search_supplies);
        rvSearchKeyList = (RecyclerView) findViewById(R.id.rv_search_key_list);
        tfSearchHistory = (TagFlowLayout) findViewById(R.id.tf_search_history);
        linearHistory = (LinearLayout) findViewById(R.id.linear_history);
        ivSearchDes = (ImageView) findViewById(R.id.iv_search_des);
        ivTopLeft = (ImageView) findViewById(R.id.iv_top_left);
        rvPopular = (RecyclerView) findViewById(R.id.rv_popular);
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        llHotSearch = (LinearLayout) findViewById(R.id.hot_search_layout);
    }

    @Override
    protected void initListener() {
        // Must be assigned before initRvHistory below, which reads stored history through it.
        baseSPManager = BaseSPManager.getInstance();
        ivTopLeft.setOnClickListener(this);
        ivSearchHistoryDelete.setOnClickListener(this);
        ivSearchDes.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        initRvHistory();   // 默认搜索历史
        desSearch();       //搜索
        associativeSearch();  // 关联搜索
        // The response is delivered to getSearchSuccessData.
        getPresenter().popularSearch();
    }

    /**
     * description：搜索
     */
    private void desSearch() {
        etSearchSupplies.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is handled; returning false for other actions leaves them
            // to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                BaseUtils.hideKeyboard(etSearchSupplies);
                // Blank input, after replaceBlank, is not written to history; the field is cleared
                // and the result screen still opens with the blank-stripped text.
                if (BaseUtils.isEmptyStr(BaseUtils.replaceBlank(BaseUtils.getEditText(etSearchSupplies)))) {
                    etSearchSupplies.setText("");
                    ControllerFactory.getAppController().goToSearchResultActivity("1", BaseUtils.replaceBlank(BaseUtils.getEditText(etSearchSupplies)),""); //普通搜索
                    return true;
                }
                addHistoryList(BaseUtils.replaceBlank(BaseUtils.getEditText(etSearchSupplies)));                                                                                  // 历史
                ControllerFactory.getAppController().goToSearchResultActivity("1", BaseUtils.replaceBlank(BaseUtils.getEditText(etSearchSupplies)),""); //普通搜索
                return true;
            }
            return false;
        });
    }

    /**
     * description：关联搜索
     */
    private void associativeSearch() {
        etSearchSupplies.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                // Non-empty text requests suggestions, but the history area is only hidden once
                // results arrive; empty text restores the history area at once.
                if (!BaseUtils.isEmptyStr(s.toString())) {
                    getPresenter().searchAssociation(s.toString());
                } else {
                    linearHistory.setVisibility(View.VISIBLE);
                    rvSearchKeyList.setVisibility(View.GONE);
                }
                // The clear icon follows the text: hidden when the field is empty, shown
                // otherwise.
                if (BaseUtils.isEmptyStr(s.toString())) {
                    hideView(ivDelete);
                } else {
                    showView(ivDelete);
                }
            }
        });
    }

    /**
     * description：历史搜索
     */
    private void initRvHistory() {
        // addHistoryList appends new queries, so storage is oldest first; reversing it shows the
        // newest first, for example stored [a, b, c] displays c, b, a.
        final List<String> historyList = baseSPManager.getStringDataList("history");
        searchHistoryList = new ArrayList<>();
        if (!BaseUtils.isEmptyList(historyList)) {
            showView(llHistory);
            showView(tfSearchHistory);
            Collections.reverse(historyList);
            for (String history : historyList) {
                SearchHistoryB searchHistoryB = new SearchHistoryB();
                searchHistoryB.setHistoryname(history);
                searchHistoryList.add(searchHistoryB);
            }
            rvHistoryAdapter = new RvHistoryAdapter(searchHistoryList);
            tfSearchHistory.setAdapter(rvHistoryAdapter);
            // The position indexes searchHistoryList, whose order matches the adapter. Re-adding
            // the tapped entry moves it to the end of storage, so it shows first on the next
            // reload.
            tfSearchHistory.setOnTagClickListener((view, position, parent) -> {
                String searchHistory = searchHistoryList.get(position).getHistoryname();
                if (!BaseUtils.isEmptyStr(searchHistory)) {
                    addHistoryList(searchHistory);                                                                // 历史
                    ControllerFactory.getAppController().goToSearchResultActivity("1", searchHistory,""); //普通搜索
                }
                return true;
            });
        } else {
            // With no stored history only llHistory is hidden, and no adapter or tag listener is
            // created.
            hideView(llHistory);
        }
    }


    /**
     * description：点击监听
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search_history_delete) {
            deleteHistory();            //清空历史记录
        } else if (id == R.id.iv_top_left) {
            BaseUtils.hideKeyBoard(this);
            onBackPressed();
        } else if (id == R.id.iv_search_des) {  //搜索
            // Unlike the keyboard path, the icon path shows a prompt for blank input and does not
            // navigate.
            if (BaseUtils.isEmptyStr(BaseUtils.replaceBlank(BaseUtils.getEditText(etSearchSupplies)))) {
                showToast(getString(R.string.txt_input_content));
            } else {
                addHistoryList(BaseUtils.replaceBlank(BaseUtils.getEditText(etSearchSupplies)));                                                                                  // 历史
                ControllerFactory.getAppController().goToSearchResultActivity("1", BaseUtils.replaceBlank(BaseUtils.getEditText(etSearchSupplies)),""); //普通搜索
            }
        } else if (id == R.id.iv_delete) {
            // Setting empty text also triggers the text watcher's empty branch, which hides the
            // clear icon.
            etSearchSupplies.setText("");  //清空输入框
            showView(linearHistory); // 恢复显示历史搜索
            hideView(rvSearchKeyList);
        }

    }

    //清空历史搜索记录
    private void deleteHistory() {
        new CustomDialog.Builder(this)
                .isShowTitle(false)
                .isShowContent(true)
                .setContent("是否删除历史搜索记录")
                .setRightTextAndListener("确定", () -> {
                    // Clears the in-memory list that backs the adapter and the stored list, then
                    // refreshes the tags so both stay in step.
                    searchHistoryList.clear();
                    baseSPManager.clearDataList("history");
                    rvHistoryAdapter.notifyDataChanged();
                    hideView(llHistory);
                    hideView(tfSearchHistory);
                    showToast("删除历史搜索记录");
                }).show();
    }


    /**
     * description：大家都知道或选项的监听
     */
    @Override
    public void onItemRvPopular(String pos) {  //大家都知道
        addHistoryList(pos);
        ControllerFactory.getAppController().goToSearchResultActivity("1", pos,""); //普通搜索
    }

    /**
     * description：大家都知道
     */
    @Override
    public void getSearchSuccessData(RvPopularB rvPopularB) {
        // An empty or missing response leaves hot_search_layout at whatever visibility it already
        // had.
        if (BaseUtils.isEmptyObj(rvPopularB) || BaseUtils.isEmptyList(rvPopularB.getList())) {
            return;
        }
        // A new layout manager and adapter are installed on each response, not reused.
        rvPopular.setLayoutManager(new LinearLayoutManager(this));
        RvPopularAdapter rvPopularAdapter = new RvPopularAdapter(this, this);
        rvPopularAdapter.setData(rvPopularB.getList());
        rvPopular.setAdapter(rvPopularAdapter);
        llHotSearch.setVisibility(View.VISIBLE);
    }

    /**
     * description：keyword的结果item
     */
    @Override
    public void getSearchKeyWordList(SearchKeyB searchKeyB) {
        // Results that arrive after the field has been emptied are dropped, so late suggestions
        // don't cover the history area that the text watcher restored.
        if (BaseUtils.isEmptyObj(searchKeyB) || BaseUtils.isEmptyList(searchKeyB.getList())
                || BaseUtils.isEmptyStr(etSearchSupplies.getText().toString())) {
            return;
        }
        linearHistory.setVisibility(View.GONE);//历史搜索关闭
        rvSearchKeyList.setVisibility(View.VISIBLE);
        List<SearchKeyB.ListBean> searchKeyList = searchKeyB.getList();
        // The suggestion list itself never scrolls vertically, and nested scrolling is also turned
        // off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁止滑动
            }
        };
        rvSearchKeyList.setLayoutManager(layoutManager);
        rvSearchKeyList.setNestedScrollingEnabled(false);
        // The adapter receives the text as it is when the response arrives, which may differ from
        // the text that was sent.
        SearchSocaitionAdapter searchSocaitionAdapter = new SearchSocaitionAdapter(this, BaseUtils.getEditText(etSearchSupplies));
        searchSocaitionAdapter.addData(searchKeyList);
        rvSearchKeyList.setAdapter(searchSocaitionAdapter);
    }

    /**
     * description：关联搜索item的点击
     */
    @Override
    public void onItemSearchClickListener(String pos) {
        addHistoryList(pos);// 历史
        ControllerFactory.getAppController().goToSearchResultActivity("1", pos,""); //普通搜索
    }
    /**
     * description：保存搜索历史
     */
    public void addHistoryList(String text) {
        // Removes any entry equal to text, then appends it, so a repeated query moves to the
        // newest slot.
        List<String> historyList = baseSPManager.getStringDataList("history");
        if (BaseUtils.isEmptyList(historyList)) {
            historyList = new ArrayList<>();
            historyList.add(text);
        } else {
            if (historyList.size() > 0) { //去重
                // Entries are removed while moving forward through the list; because each insert
                // goes through this step, at most one match is normally present.
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyList.get(i).equals(text)) {
                        historyList.remove(i);
                    }
                }
            }
            // Eight entries is the cap: with [a..h] stored, searching i drops a and gives [b..i].
            // Searching c instead removes the old c first, leaving 7, so a stays.
            if (historyList.size() < 8) { //不足8个直接放进队尾
                historyList.add(text);
            } else { //已满8个则移除队头，放进去队尾
                historyList.remove(0);
                historyList.add(text);
            }
        }
        // Writes the whole updated list back under the same "history" key that initRvHistory and
        // deleteHistory use.
        baseSPManager.setDataList("history", historyList);// 历史
    }
}
