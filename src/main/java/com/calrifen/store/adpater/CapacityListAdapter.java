/*
 * Lists products with their name, monthly yield, starting quantity and banner image, and forwards
 * row taps by position to an OnItemClickListener given at construction. Data arrives by appending
 * through setData and is emptied by cleanData, each of which refreshes the whole list. getData
 * exposes the live list, so a caller can map a tapped position back to its item.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.ProductCapacityOrPotB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class CapacityListAdapter extends RecyclerView.Adapter<CapacityListAdapter.ViewHolder> {
    /**
     * Starts empty and is changed within this class only by setData and cleanData.
     */
    private List<ProductCapacityOrPotB> list = new ArrayList<>();

    /**
     * A page that BaseUtils.isEmptyList reports as empty returns early without a refresh, so the
     * existing rows stay as they were.
     */
    public void setData(final List<ProductCapacityOrPotB> tempList) {
        if (BaseUtils.isEmptyList(tempList))
            return;
        list.addAll(tempList);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits made through it show only after
     * the caller notifies the adapter.
     */
    public List<ProductCapacityOrPotB> getData() {
        return list;
    }


    /**
     * Must be non-null before a row is tapped, or the click lambda throws.
     */
    private OnItemClickListener onItemClickListener;

    public CapacityListAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void cleanData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_capacity_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ProductCapacityOrPotB model = list.get(position);
        holder.tv_name.setText(model.getProductName());
        // The listener receives the position captured at bind time, not the view's current adapter
        // position.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        holder.tv_month_capacity.setText(model.getStrMonthlyYield());
        holder.tv_base_subscribe_count.setText(model.getStrStartingQuantity());
        // Loads the banner with the context kept by the holder, which is the inflated row's
        // context.
        GlideUtils.showImageView(holder.context, model.getBanner(), holder.iv_adv);
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(list);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Cached from itemView so that each bind can hand a context to GlideUtils without looking
         * it up again.
         */
        Context context;
        /**
         * 标题
         */
        TextView tv_name;
        /**
         * 起订量
         */
        TextView tv_base_subscribe_count;
        /**
         * 月产量
         */
        TextView tv_month_capacity;
        /**
         * 图片
         */
        ImageView iv_adv;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_base_subscribe_count = itemView.findViewById(R.id.tv_base_subscribe_count);
            tv_month_capacity = itemView.findViewById(R.id.tv_month_capacity);
            iv_adv = itemView.findViewById(R.id.iv_adv);
        }
    }

}
