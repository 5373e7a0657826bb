/*
 * Backs a RecyclerView of order-detail rows with an untyped list, and that list's size sets the
 * row count. addData replaces the whole list and refreshes. Each row is inflated from
 * item_order_details, and its holder looks up the image and five text views once.
 */
package com.calrifen.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.CircleImageView;
import com.calrifen.mine.R;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder> {
    /**
     * Raw List, so elements of any type are accepted. It is never reassigned, only cleared and
     * refilled by addData.
     */
    private List list = new ArrayList();

    public void addData( List list) {
        // Clearing first makes each call a replacement, not an append. A null or empty argument,
        // as BaseUtils.isEmptyList judges it, leaves zero rows after the refresh.
        this.list.clear();
        if (!BaseUtils.isEmptyList(list)){
            this.list.addAll(list);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Row count is the size of the held list.
        return list == null ? 0 : list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_goods;
        TextView tv_order_name;
        TextView tv_specification;
        TextView tv_specification_type;
        TextView tv_order_price;
        TextView tv_select_count;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The iv_goods field is bound to the view with id iv_order.
            iv_goods = itemView.findViewById(R.id.iv_order);
            tv_order_name = itemView.findViewById(R.id.tv_order_name);
            tv_specification = itemView.findViewById(R.id.tv_specification);
            tv_specification_type = itemView.findViewById(R.id.tv_specification_type);
            tv_order_price = itemView.findViewById(R.id.tv_order_price);
            tv_select_count = itemView.findViewById(R.id.tv_select_count);

        }
    }
}
