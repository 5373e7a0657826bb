/*
 * Shows one row per purchase order with its product name, purchase volume and publish time. A tap
 * on a row goes to the given OnItemClickListener with the row's view and its current adapter
 * position. The caller can then look the order up in its own list.
 */
package com.calrifen.store.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.PurchaseOrderListB;
import com.calrifen.store.R;

import java.util.List;

/**
 * The user's purchase orders to pick from when starting an inquiry; a tap reports the row.
 */
public class SelectPurchaseOrderAdapter extends RecyclerView.Adapter<SelectPurchaseOrderAdapter.ViewHolder> {

    /**
     * The caller's list object itself is kept, not a copy, so later changes the caller makes to it
     * appear once the usual notify calls are made.
     */
    private List<PurchaseOrderListB> list;
    private OnItemClickListener listener;

    public SelectPurchaseOrderAdapter(List<PurchaseOrderListB> list, OnItemClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_purchase_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PurchaseOrderListB bean = list.get(position);
        holder.tv_product_name.setText(bean.getProductName());
        holder.tv_purchase_volume.setText(bean.getPurchaseVolume());
        holder.tv_publish_time.setText(bean.getPublicTime());
        // The position is read when the tap happens, not captured from the bind, so a row that has
        // moved since binding reports its current index. It can be RecyclerView.NO_POSITION while
        // the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The item count comes from BaseUtils.getListSize rather than list.size().
        return BaseUtils.getListSize(list);
    }

    /**
     * Each inflated row finds its three TextViews once, so rebinding a recycled row skips the
     * view-tree lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name, tv_purchase_volume, tv_publish_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_purchase_volume = itemView.findViewById(R.id.tv_purchase_volume);
            tv_publish_time = itemView.findViewById(R.id.tv_publish_time);
        }
    }
}
