/*
 * Lists merchants whose goods have lapsed, reusing the cart merchant row layout with the selection
 * icon and more arrow hidden and a clear action shown. Each row shows a label with its goods count
 * and a nested PurchaseCarLoseEfficacyGoodsAdapter. Tapping clear starts the activity's loading
 * state and sends a request through ProductionControllerImp. CleanLoseListCallback then empties
 * this adapter on success and, unless the activity is destroyed, ends loading.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.PurchaseShoppingCarB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 令采购下  失效的商家
 */
@SuppressLint("SetTextI18n")
public class PurchaseCarMerchantLoseEfficacyAdapter extends RecyclerView.Adapter<PurchaseCarMerchantLoseEfficacyAdapter.ViewHolder> {
    private List<PurchaseShoppingCarB> loseList = new ArrayList<>();

    /**
     * Empties the whole list no matter which row's clear was tapped; CleanLoseListCallback calls
     * this on success.
     */
    public void cleanData() {
        loseList.clear();
        notifyDataSetChanged();
    }

    public void setData(List<PurchaseShoppingCarB> warehouselist) {
        // Null or empty input is ignored, so only cleanData can empty the list.
        if (BaseUtils.isEmptyList(warehouselist)) return;
        this.loseList.clear();
        this.loseList.addAll(warehouselist);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_purchase_cart_merchant, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PurchaseShoppingCarB loseMerchant = loseList.get(position);
        Context context = holder.itemView.getContext();
        // Label is the resource string, then the goods count, then the suffix; three goods append
        // "3件".
        holder.tv_name.setText(context.getString(R.string.txt_lose_efficacy_product)
                + BaseUtils.getListSize(loseMerchant.getProductList()) + "件");
        // INVISIBLE keeps the selection icon's space in the row, while GONE frees the arrow's
        // space.
        holder.iv_choose.setVisibility(View.INVISIBLE);
        holder.tv_more.setVisibility(View.GONE);
        holder.tv_clean_lose_efficacy.setVisibility(View.VISIBLE);

        PurchaseCarLoseEfficacyGoodsAdapter adapter = new PurchaseCarLoseEfficacyGoodsAdapter();
        holder.rv_list.setAdapter(adapter);
        adapter.setData(loseMerchant.getProductList());
        // The listener takes no merchant data, because the clear request is not tied to any one
        // row.
        delLoseEfficacy(holder);
    }

    private void delLoseEfficacy(ViewHolder holder) {
        holder.tv_clean_lose_efficacy.setOnClickListener(v -> {
            // Relies on the row's context being a BaseActivity; the cast throws otherwise.
            BaseActivity activity = (BaseActivity) holder .itemView.getContext();
            if (BaseUtils.activityIsDestory(activity)) return;
            // Loading starts before the request, so that the callback's requestDataFinish in
            // finallyDo has a matching start.
            activity.startRequestData();
            ProductionControllerImp.getInstance()
                    .saleWarehouseCleanLoseList(new CleanLoseListCallback(this, activity));
        });

    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(loseList);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_choose;
        TextView tv_name;
        ImageView tv_more;
        RecyclerView rv_list;
        TextView tv_clean_lose_efficacy;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_choose = itemView.findViewById(R.id.iv_choose);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_more = itemView.findViewById(R.id.tv_more);
            rv_list = itemView.findViewById(R.id.rv_list);
            // Only this holder looks up the clear button, so the shared layout must contain that
            // view.
            tv_clean_lose_efficacy = itemView.findViewById(R.id.tv_clean_lose_efficacy);
            rv_list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rv_list.setNestedScrollingEnabled(true);
        }
    }
}
