/*
 * Supplies the views for search history tags in a FlowLayout, one TextView per entry showing its
 * history name.
 */
package com.calrifen.store.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obnolia.common.view.flowlayout.FlowLayout;
import com.obnolia.common.view.flowlayout.TagAdapter;
import com.calrifen.product.plant.bean.SearchHistoryB;
import com.calrifen.store.R;

import java.util.List;

public class RvHistoryAdapter extends TagAdapter<SearchHistoryB> {


    public RvHistoryAdapter(List<SearchHistoryB> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchHistoryB searchHistoryB) {
        // The layout's root must be a TextView, because the inflated view is cast to one directly.
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.linear_rv_history_item, parent, false);
        view.setText(searchHistoryB.getHistoryname());
        return view;
    }
}
