/*
 * Shows each special-service child as a rounded image in the two-column grid that MenuAdapter sets
 * up. A click on any item shows the same fixed toast through SpecialServeClickListener. Items are
 * replaced through setData, which ignores an empty input and otherwise refreshes all items.
 */
package com.obnolia.chain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.chain.R;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.HomeListP;

import java.util.ArrayList;
import java.util.List;

public class SpecialServeAdapter extends RecyclerView.Adapter<SpecialServeAdapter.ViewHolder> {
    private List<HomeListP.MenuListBean.ChildrenBean> itemList = new ArrayList<>();

    SpecialServeAdapter() {}

    /**
     * Package-private, so callers such as MenuAdapter in this package can fill it.
     */
    void setData(List<HomeListP.MenuListBean.ChildrenBean> serveBeans) {
        if (BaseUtils.isEmptyList(serveBeans)) {
            return;
        }
        itemList.clear();
        itemList.addAll(serveBeans);
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int position) {

        // The ID is the position, so an item's ID changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(itemList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_special_serve, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeListP.MenuListBean.ChildrenBean childrenBean = itemList.get(position);

        // The last argument sets the corner rounding of the image to 8.
        GlideUtils.showImageViewToRoundedCorners(holder.itemView.getContext(), childrenBean.getMenuImg(), holder.iv_special_serve,8);
        // The listener gets neither a position nor an item, so every item reacts to a click in the
        // same way.
        holder.itemView.setOnClickListener(new SpecialServeClickListener(this));
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_special_serve;
        TextView tv_special_serve;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_special_serve = itemView.findViewById(R.id.iv_special_serve);
            tv_special_serve = itemView.findViewById(R.id.tv_special_serve);
        }
    }
}
