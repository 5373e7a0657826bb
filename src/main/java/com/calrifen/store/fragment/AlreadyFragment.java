/*
 * Displays a fixed, non-scrolling list of quotations that the fragment arguments carry as a JSON
 * array string. onCreate parses the "quotationList" argument into beans and keeps the "state"
 * argument, and initListener passes both to RvAlreadyAdapter on a vertical list. Nothing is
 * fetched or refreshed afterwards.
 */
package com.calrifen.store.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.ProcurementDetailB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.RvAlreadyAdapter;

import java.util.List;

public class AlreadyFragment extends BaseFragment {

    private List<ProcurementDetailB.QuotationListsBean.QuotationListBean> quotationListsList;
    private RecyclerView rv_already;
    private String state;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before the fragment is created; without them getArguments returns
        // null and the next line throws.
        Bundle bundle = getArguments();
        String quotationList = bundle.getString("quotationList");
        quotationListsList = JSONArray.parseArray(quotationList, ProcurementDetailB.QuotationListsBean.QuotationListBean.class);
        state = bundle.getString("state");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_already;
    }

    @Override
    protected void initView() {
        rv_already = (RecyclerView) findViewById(R.id.rv_already);
    }

    @Override
    protected void initListener() {
        // When the parsed list is empty, no layout manager or adapter is attached, so the list
        // stays blank.
        if (!BaseUtils.isEmptyList(quotationListsList)) {
            rv_already.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Nested scrolling is off so an enclosing scroll container, not this list, handles the
            // scrolling.
            rv_already.setNestedScrollingEnabled(false);
            RvAlreadyAdapter adapter = new RvAlreadyAdapter(quotationListsList,state);
            rv_already.setAdapter(adapter);
        }

    }
}
