/*
 * Lists recommended purchases, one row per item, showing product name, price and organization
 * name. setData replaces the list and refreshes it. An empty input is ignored, so once filled the
 * list can't be emptied through setData. Rows have no click handling.
 */
package com.obnolia.chain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.chain.R;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.HomeListP;

import java.util.ArrayList;
import java.util.List;

public class PurchaseRecommendAdapter extends RecyclerView.Adapter<PurchaseRecommendAdapter.ViewHolder> {

    private List<HomeListP.PurchaseListBean> purchaseRecommendBS = new ArrayList<>();

    public void setData(List<HomeListP.PurchaseListBean> recommendBeans) {
        if (BaseUtils.isEmptyList(recommendBeans)) {
            return;
        }
        purchaseRecommendBS.clear();
        purchaseRecommendBS.addAll(recommendBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the item layout's root layout attributes are not turned
        // into params for the parent, so RecyclerView gives the row its own default params.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_purchase_recommend, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is used as a direct index into the list.
        HomeListP.PurchaseListBean purchaseRecommendB = purchaseRecommendBS.get(position);
        holder.tv_name.setText(purchaseRecommendB.getProductName());
        holder.tv_unit_price.setText(purchaseRecommendB.getPrice());
        holder.tv_company_name.setText(purchaseRecommendB.getOrgName());

    }

    @Override
    public int getItemCount() {
        // The count is 0 for an empty list and the list size otherwise.
        return BaseUtils.isEmptyList(purchaseRecommendBS) ? 0 : purchaseRecommendBS.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_unit_price, tv_company_name, tv_know_details;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The lookups run once per holder, because the constructor calls init.
            init();
        }

        void init() {
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_unit_price = itemView.findViewById(R.id.tv_unit_price);
            tv_company_name = itemView.findViewById(R.id.tv_company_name);
            tv_know_details = itemView.findViewById(R.id.tv_know_details);
        }
    }
}
