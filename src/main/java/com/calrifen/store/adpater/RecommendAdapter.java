/*
 * Shows recommended goods, each with a rounded image, name and optional price, and reports a
 * tapped item's spuId through the adapter's own OnRecommendItemClickListener. The list is only
 * handed over by addData, which replaces the reference and does not notify, so a caller has to
 * trigger the refresh itself.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.GoodsLiskP;
import com.calrifen.store.R;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.MyViewHolder> {
    private Context context;
    private OnRecommendItemClickListener onRecommendItemClickListener;
    /**
     * Stays null until addData is called; getItemCount returns 0 in that case, so binding never
     * runs against a null list.
     */
    private List<GoodsLiskP.ListBean> list;

    public RecommendAdapter(Context context, OnRecommendItemClickListener onRecommendItemClickListener) {
        this.onRecommendItemClickListener = onRecommendItemClickListener;
        this.context = context;
    }

    @NonNull
    @Override
    public RecommendAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommoned, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecommendAdapter.MyViewHolder holder, int position) {
        GoodsLiskP.ListBean listBean = list.get(position);

        GlideUtils.showImageViewToRoundedCorners(context, listBean.getImgUrl(), holder.iv_goods, 8);
        holder.tv_goods_name.setText(listBean.getGoodsName());
        // The price view is hidden for an empty price and made visible again otherwise, since
        // holders are reused across rows.
        if (!BaseUtils.isEmptyStr(listBean.getPrice())) {
            holder.tv_goods_price.setVisibility(View.VISIBLE);
            holder.tv_goods_price.setText("¥" + listBean.getPrice());
        } else
            holder.tv_goods_price.setVisibility(View.GONE);

        // The lambda captures this row's bean, so the listener receives the spuId of the tapped
        // item.
        holder.itemView.setOnClickListener(v -> onRecommendItemClickListener.onRecommendItemClickListener(listBean.getSpuId()));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void addData(List<GoodsLiskP.ListBean> list) {
        // Keeps the caller's list itself, not a copy, so later edits to it change what is bound.
        this.list = list;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods;
        TextView tv_goods_name;
        TextView tv_goods_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_goods = itemView.findViewById(R.id.iv_goods);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_goods_price = itemView.findViewById(R.id.tv_goods_price);

        }


    }

    /**
     * Callback for a tapped recommendation; the argument is the item's spuId.
     */
    public interface OnRecommendItemClickListener {
        void onRecommendItemClickListener(String goodId);
    }

}
