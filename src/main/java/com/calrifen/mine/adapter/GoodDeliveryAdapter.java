/*
 * Shows delivery entries in a RecyclerView, one item_good_delivery row each, with image, carrier
 * and waybill, goods name, parameter and item count. setData fills the adapter's own copy of the
 * list and refreshes every row. onBindViewHolder fills a row from that copy and attaches new
 * listeners, including a CopyClickListener tied to that row's entry.
 */
package com.calrifen.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.product.plant.bean.OrderDeliveryB;

import java.util.ArrayList;
import java.util.List;

public class GoodDeliveryAdapter extends RecyclerView.Adapter<GoodDeliveryAdapter.ViewHolder> {

    private List<OrderDeliveryB> list = new ArrayList<>();

    /**
     * If BaseUtils.isEmptyList reports the input empty, the method returns before clearing, so the
     * rows already shown stay and no refresh is sent. Otherwise the elements are copied into the
     * adapter's own list, so later changes to the caller's list do not reach the adapter until
     * setData is called again.
     */
    public void setData(List<OrderDeliveryB> orderDeliveryBS) {
        if (BaseUtils.isEmptyList(orderDeliveryBS)) {
            return;
        }
        list.clear();
        list.addAll(orderDeliveryBS);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_delivery, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderDeliveryB orderDeliveryB = list.get(position);
        Context context = holder.itemView.getContext();
        GlideUtils.showImageViewToRoundedCorners(context, orderDeliveryB.getUrl(), holder.iv_adv, 8);

        // For example, transport company X and waybill 123 display as "X: 123".
        holder.tv_num.setText(orderDeliveryB.getTransportCompany() + ": " + orderDeliveryB.getWaybillNumber());
        holder.tv_name.setText(orderDeliveryB.getGoodsName());
        if (orderDeliveryB.getOrderType() == 1) {
            holder.tv_param.setText(orderDeliveryB.getSpecValue());
            holder.tv_custom.setVisibility(View.GONE);
        } else if (orderDeliveryB.getOrderType() == 2) {
            holder.tv_param.setText(orderDeliveryB.getGoodsModel());
            holder.tv_custom.setVisibility(View.VISIBLE);
        }
        // For example, a count of 3 gives 共3件商品.
        holder.tv_count.setText("共" + orderDeliveryB.getCount() + "件商品");


        // New listeners are made on every bind and replace those left on the recycled holder, so a
        // tap acts on the entry bound last.
        holder.itemView.setOnClickListener(new ItemClickListener(this));

        holder.tv_copy.setOnClickListener(new CopyClickListener(this, orderDeliveryB));

    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(list);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_num;
        ImageView iv_adv;
        TextView tv_name;
        TextView tv_param;
        TextView tv_count;
        TextView tv_copy;
        TextView tv_custom;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_adv = itemView.findViewById(R.id.iv_adv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_param = itemView.findViewById(R.id.tv_param);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_copy = itemView.findViewById(R.id.tv_copy);
            tv_custom = itemView.findViewById(R.id.tv_custom);
        }
    }
}
