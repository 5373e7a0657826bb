/*
 * Shows the cart's lost goods as groups, one row per CartListShopItemB. Each row gets a title with
 * the group's goods count, a nested RecyclerView driven by a new
 * ShoppingCarItemLoseEfficacyAdapter, and a clean control whose taps go through
 * CleanLoseEfficacyClickListener to the OnClickDelNoUseListener given to the constructor. setData
 * replaces all groups and clearData empties them; both refresh the whole list.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.CartListP;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarLoseEfficacyAdapter extends RecyclerView.Adapter<ShoppingCarLoseEfficacyAdapter.ViewHolder> {
    private List<CartListP.CartListShopItemB> lostEfficacyShopList = new ArrayList<>();
    /**
     * Package-private so CleanLoseEfficacyClickListener can call it through its adapter reference.
     */
    OnClickDelNoUseListener listener;

    public ShoppingCarLoseEfficacyAdapter(OnClickDelNoUseListener onClickDelNoUseListener) {
        this.listener = onClickDelNoUseListener;
    }

    /**
     * Removes every group and redraws the whole list.
     */
    public void clearData() {
        lostEfficacyShopList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents and notifies the change, also when the new list is empty.
     */
    public void setData(List<CartListP.CartListShopItemB> list) {
        lostEfficacyShopList.clear();
        if (!BaseUtils.isEmptyList(list)) {
            lostEfficacyShopList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shopping_car, viewGroup, false));
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // INVISIBLE hides the selection icon but keeps its layout space.
        holder.iv_choose.setVisibility(View.INVISIBLE);
        BaseUtils.hideView(holder.iv_more_open);
        BaseUtils.showView(holder.tv_clean_lose_efficacy);

        CartListP.CartListShopItemB loseShop = lostEfficacyShopList.get(position);
        // The title is the txt_lose_efficacy_product text followed by the goods count and 件; for a
        // group of 3 goods the count part reads 3件.
        holder.tv_merchant_name.setText(holder.itemView.getContext().getString(R.string.txt_lose_efficacy_product) + BaseUtils.getListSize(loseShop.getGoodsDetails()) + "件");
        // A group with no goods gets only the title. Any nested adapter or clean handler left from
        // an earlier bind is cleared.
        if (BaseUtils.isEmptyList(loseShop.getGoodsDetails())) {
            holder.rv_item_list.setAdapter(null);
            holder.tv_clean_lose_efficacy.setOnClickListener(null);
            return;
        }
        // A new nested adapter per bind, so a recycled holder shows this group's goods and not the
        // previous group's.
        ShoppingCarItemLoseEfficacyAdapter adapter = new ShoppingCarItemLoseEfficacyAdapter(loseShop.getGoodsDetails());
        holder.rv_item_list.setAdapter(adapter);

        // The listener carries only this adapter, not the group, so every group's clean control
        // triggers the same callback.
        holder.tv_clean_lose_efficacy.setOnClickListener(new CleanLoseEfficacyClickListener(this));
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(lostEfficacyShopList);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_item_list;
        ImageView iv_choose;
        TextView tv_merchant_name, tv_clean_lose_efficacy;
        View iv_more_open;
        LinearLayout ll_name;

        public ViewHolder(View itemView) {
            super(itemView);
            rv_item_list = itemView.findViewById(R.id.rv_item_list);
            // The nested list is set up once per holder: vertical linear layout, nested scrolling
            // off so it does not take part in the parent's nested scrolling, and no scroll bars.
            rv_item_list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rv_item_list.setNestedScrollingEnabled(false);
            rv_item_list.setVerticalScrollBarEnabled(false);
            rv_item_list.setHorizontalScrollBarEnabled(false);
            iv_choose = itemView.findViewById(R.id.iv_choose);
            tv_merchant_name = itemView.findViewById(R.id.tv_merchant_name);
            iv_more_open = itemView.findViewById(R.id.iv_more_open);
            ll_name = itemView.findViewById(R.id.ll_name);
            tv_clean_lose_efficacy = itemView.findViewById(R.id.tv_clean_lose_efficacy);
        }
    }

    /**
     * Callback for the clean control; it carries no group or item, only the fact of the tap.
     */
    public interface OnClickDelNoUseListener {
        void onClickDelNoUse();
    }
}
