/*
 * Shows the second-level categories as rows, each holding a three-column grid of its third-level
 * categories drawn by a fresh ThreeLevelAdapter. The click listener given at construction is
 * handed to every inner adapter, so taps on any third-level cell reach the same callback. setData
 * replaces the rows and refreshes the whole list.
 */
package com.calrifen.store.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.LevelTwoThreeClassB;
import com.calrifen.store.R;
import com.calrifen.store.widget.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RightStoreViewAdapter extends RecyclerView.Adapter<RightStoreViewAdapter.RightStoreBean> {
    private List<LevelTwoThreeClassB.ListBean> rightStorelList;
    private Context context;
    /**
     * Overwritten on every bind, so it refers only to the adapter of the most recently bound row.
     */
    private ThreeLevelAdapter threeLevelAdapter;
    private ThreeLevelAdapter.OnItemThreeLevelClickListener mOnItemTHreeLevelCliclListener;

    public RightStoreViewAdapter(Context context, ThreeLevelAdapter.OnItemThreeLevelClickListener mOnItemTHreeLevelCliclListener) {
        this.context = context;
        rightStorelList = new ArrayList<>();
        this.mOnItemTHreeLevelCliclListener = mOnItemTHreeLevelCliclListener;
    }

    @NonNull
    @Override
    public RightStoreViewAdapter.RightStoreBean onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linear_right_store_item, parent,false);
        return new RightStoreBean(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RightStoreViewAdapter.RightStoreBean holder, int position) {
         LevelTwoThreeClassB.ListBean levelTwoThreeClassB = rightStorelList.get(position);
         holder.tv_level_two.setText(levelTwoThreeClassB.getCategory_name());

         // A new layout manager and inner adapter are created on every bind, so nothing from the
         // row a recycled holder showed before carries over.
         GridLayoutManager manager = new GridLayoutManager(context, 3);
         holder.rcv_three_level.setLayoutManager(manager);
         // A decoration is added to a holder's inner list only once; without the check every
         // rebind of a recycled holder would stack another one.
         if (holder.rcv_three_level.getItemDecorationCount() == 0) {
             holder.rcv_three_level.addItemDecoration(new RecyclerViewItemDecoration(3, 14, false));
         }
         threeLevelAdapter = new ThreeLevelAdapter(context,mOnItemTHreeLevelCliclListener);
         threeLevelAdapter.setData(levelTwoThreeClassB.getSub_list());
         holder.rcv_three_level.setAdapter(threeLevelAdapter);
    }

    @Override
    public int getItemCount() {
        return rightStorelList == null ? 0 : rightStorelList.size();
    }

    /**
     * Copies the entries into the adapter's own list after clearing it, so an empty argument
     * leaves zero rows and the caller's list is not kept.
     */
    public void setData(List<LevelTwoThreeClassB.ListBean> list) {
        rightStorelList.clear();
        if (!BaseUtils.isEmptyList(list))
             rightStorelList.addAll(list);
        notifyDataSetChanged();
    }

    public class RightStoreBean extends RecyclerView.ViewHolder {
       private TextView tv_level_two;
       private RecyclerView rcv_three_level;

       public RightStoreBean(View itemView) {
           super(itemView);
           tv_level_two = itemView.findViewById(R.id.tv_level_two);
           rcv_three_level = itemView.findViewById(R.id.rcv_three_level);
       }
    }
}
