/*
 * Lists cart items that can no longer be bought, reusing the cart goods row layout in a read-only
 * form. setData replaces the list unless the new one is null or empty. Each bound row shows the
 * image, name and organisation name, hides the check icon and shows the two status labels. This
 * adapter attaches no click or select handling, so these rows take no part in choosing cart items.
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
import com.calrifen.product.plant.bean.PurchaseShoppingCarB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class PurchaseCarLoseEfficacyGoodsAdapter extends RecyclerView.Adapter<PurchaseCarLoseEfficacyGoodsAdapter.ViewHolder> {

    /**
     * Replaced as a whole by setData; never appended to.
     */
    private List<PurchaseShoppingCarB.PurchaseShoppingCarBItem> loseEfficacy = new ArrayList<>();

    /**
     * Package-private, so only code in this package can create it.
     */
    PurchaseCarLoseEfficacyGoodsAdapter() {
    }

    public void setData(List<PurchaseShoppingCarB.PurchaseShoppingCarBItem> list) {
        // Null or empty input is ignored and keeps the earlier rows on screen.
        if (BaseUtils.isEmptyList(list)) return;

        loseEfficacy.clear();
        loseEfficacy.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override

    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout as PurchaseCarGoodsAdapter, so every view the ViewHolder looks up must exist
        // in item_purchase_car_goods.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_purchase_car_goods, parent, false) );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final PurchaseShoppingCarB.PurchaseShoppingCarBItem item = loseEfficacy.get(position);

        GlideUtils.showImageViewToRoundedCorners(holder.context, item.getUrl(), holder.iv_adv, 8);
        holder.tv_name.setText(item.getName());
        holder.tv_company_name.setText(item.getOrgName());
        // Visibility is set on every bind: the check icon is hidden so these rows cannot be
        // chosen, and both status labels are shown.
        holder.iv_choose.setVisibility(View.GONE);
        holder.tv_lose_efficacy.setVisibility(View.VISIBLE);
        holder.tv_sold_out.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(loseEfficacy);
    }

    /**
     * Looks up only the views this adapter sets; the layout's other views keep their inflated
     * state.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        Context context;
        ImageView iv_choose;
        ImageView iv_adv;
        TextView tv_name;
        TextView tv_company_name;
        TextView tv_lose_efficacy, tv_sold_out;

        ViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            this.iv_choose = itemView.findViewById(R.id.iv_choose);
            this.iv_adv = itemView.findViewById(R.id.iv_adv);
            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.tv_company_name = itemView.findViewById(R.id.tv_company_name);
            this.tv_lose_efficacy = itemView.findViewById(R.id.tv_lose_efficacy);
            this.tv_sold_out = itemView.findViewById(R.id.tv_sold_out);
        }
    }
}
