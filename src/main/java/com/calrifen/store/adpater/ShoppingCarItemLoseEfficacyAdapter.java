/*
 * Lists the goods inside one lost-goods group of the shopping cart. ShoppingCarLoseEfficacyAdapter
 * creates one per bound group and passes that group's goods. Each row greys the name, hides the
 * selection, quantity and label controls, shows the lost marker, and puts a state text where the
 * price goes. Each row also gets a LoseProductClickListener carrying its item, which opens details
 * only for state 2.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.CircleImageView;
import com.calrifen.product.plant.bean.CartListGoodsItemB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarItemLoseEfficacyAdapter extends RecyclerView.Adapter<ShoppingCarItemLoseEfficacyAdapter.ViewHolder> {
    private List<CartListGoodsItemB> loseEfficacyProductList;

    /**
     * Package-private, so only code in this package builds it. The items are added to the
     * adapter's own list rather than kept as the caller's list; when BaseUtils.isEmptyList reports
     * the input empty, the adapter starts with no rows.
     */
    ShoppingCarItemLoseEfficacyAdapter(List<CartListGoodsItemB> list) {
        if (!BaseUtils.isEmptyObj(loseEfficacyProductList)) {
            loseEfficacyProductList.clear();
        } else {
            loseEfficacyProductList = new ArrayList<>();
        }
        if (!BaseUtils.isEmptyList(list)) {
            loseEfficacyProductList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shopping_car_item, viewGroup, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every view state is set again on every bind because holders are recycled; a holder last
        // used for one item must not keep the visibility, colour or text left by another.
        BaseUtils.hideView(holder.iv_merchandise_choose);
        BaseUtils.hideView(holder.ll_num);
        BaseUtils.showView(holder.tv_lose_efficacy);
        holder.tv_name.setTextColor(Color.parseColor("#8C929A"));
        BaseUtils.hideView(holder.tv_label);
        CartListGoodsItemB loseProduct = loseEfficacyProductList.get(position);
        GlideUtils.showImageView(holder.itemView.getContext(), loseProduct.getImgUrl(), holder.iv_adv);
        holder.tv_name.setText(loseProduct.getGoodsName());
        holder.tv_price.setTextColor(Color.parseColor("#31455D"));
        // The price view is shown first and hidden only in the final branch, so state 1 or 2
        // displays its text and any other state leaves the view hidden.
        BaseUtils.showView(holder.tv_price);
        holder.tv_price.setTextSize(12);
        if (loseProduct.getState() == 1) {
            holder.tv_price.setText(R.string.txt_down_stock);
        } else if (loseProduct.getState() == 2) {
            holder.tv_price.setText(R.string.txt_stock_not_enough);
        } else {
            BaseUtils.hideView(holder.tv_price);
        }

        // A fresh listener per bind ties the recycled row to the item it now shows.
        holder.itemView.setOnClickListener(new LoseProductClickListener(this, loseProduct));
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(loseEfficacyProductList);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_merchandise_choose;
        CircleImageView iv_adv;
        TextView tv_lose_efficacy, tv_name, tv_price, tv_input, tv_label;
        View v_delete, v_add, ll_num;

        public ViewHolder(View itemView) {
            super(itemView);
            init();
        }

        void init() {
            iv_merchandise_choose = itemView.findViewById(R.id.iv_merchandise_choose);
            tv_lose_efficacy = itemView.findViewById(R.id.tv_lose_efficacy);
            iv_adv = itemView.findViewById(R.id.iv_adv);
            iv_adv.setRound(10, 10);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            v_delete = itemView.findViewById(R.id.v_delete);
            v_add = itemView.findViewById(R.id.v_add);
            tv_input = itemView.findViewById(R.id.tv_input);
            tv_label = itemView.findViewById(R.id.tv_label);
            ll_num = itemView.findViewById(R.id.ll_num);
        }
    }

}
