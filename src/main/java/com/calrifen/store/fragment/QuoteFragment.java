/*
 * Displays a fixed, non-scrolling list of items awaiting quotation, passed in as a JSON array
 * string under the "waitQuotationList" argument. onCreate parses that argument and keeps "state",
 * and initListener binds the parsed list to RvQuoteAdapter on a vertical list. Nothing is reloaded
 * later.
 */
package com.calrifen.store.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.obnolia.common.base.fragment.BaseFragment;
import com.calrifen.product.plant.bean.PorcurementDetailsB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.RvQuoteAdapter;

import java.util.List;

public class QuoteFragment extends BaseFragment {

    private List<PorcurementDetailsB.WaitQuotationListBean> waitQuotationListBean;
    private RecyclerView rv_quote;
    private String state;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before the fragment is created; without them getArguments returns
        // null and the next line throws.
        Bundle bundle = getArguments();
        String quotationList = bundle.getString("waitQuotationList");
        waitQuotationListBean = JSONArray.parseArray(quotationList, PorcurementDetailsB.WaitQuotationListBean.class);
        state = bundle.getString("state");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quote;
    }

    @Override
    protected void initView() {
        rv_quote = (RecyclerView) findViewById(R.id.rv_quote);
    }

    @Override
    protected void initListener() {
        // Unlike the already-quoted list, the adapter is attached even when the parsed list is
        // empty. Nested scrolling is off so an enclosing container does the scrolling.
        rv_quote.setNestedScrollingEnabled(false);
        rv_quote.setLayoutManager(new LinearLayoutManager(getActivity()));
        RvQuoteAdapter adapter = new RvQuoteAdapter(waitQuotationListBean);
        rv_quote.setAdapter(adapter);

    }
}
