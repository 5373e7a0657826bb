/*
 * Shows up to three company images in one RecyclerView row, built from a single list of menu
 * children, and makes each shown image open that child's menu URL when clicked. setData replaces
 * the list and triggers a rebind. getItemCount reports one row whenever the list has items.
 * onBindViewHolder reads the whole list rather than the row's position. Each image slot's index
 * equals the list index that its CompanySelectClickListener reads at click time, so slot 1 opens
 * item 0, slot 2 opens item 1, and so on.
 */
package com.obnolia.chain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.chain.R;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.CircleImageView;
import com.calrifen.product.plant.HomeListP;

import java.util.ArrayList;
import java.util.List;

public class CompanySelectAdapter extends RecyclerView.Adapter<CompanySelectAdapter.ViewHolder> {
    /**
     * Package-private because CompanySelectClickListener reads it directly when a click happens.
     */
    List<HomeListP.MenuListBean.ChildrenBean> itemList = new ArrayList<>();

    /**
     * Package-private, so only classes in this package, such as MenuAdapter, can create it.
     */
    CompanySelectAdapter() {}

    public void setData(List<HomeListP.MenuListBean.ChildrenBean> serveBeans) {
        // An empty input leaves the current items in place and skips the refresh, so once filled
        // the list can't be emptied through this method.
        if (BaseUtils.isEmptyList(serveBeans)) {
            return;
        }
        itemList.clear();
        itemList.addAll(serveBeans);
        // A full refresh is needed because the single row depends on every item, not on one
        // position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_company, parent, false));
    }

    /**
     * Position is not used, because the only row always draws from the whole list. Sizes 1 to 3
     * fill that many slots in order and hide the unused ones; larger lists show their first three.
     * Size 0 binds nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        int size = itemList.size();
        Context context = holder.itemView.getContext();
        switch (Math.min(size, 3)) {

            case 0:
                break;
            case 1:


                GlideUtils.showImageView(context, itemList.get(0).getMenuImg(), holder.iv_adv_1);

                // Slots are hidden explicitly because a recycled holder may have shown more images
                // on an earlier bind; case 3 likewise sets all three visible again.
                holder.iv_adv_1.setVisibility(View.VISIBLE);
                holder.iv_adv_2.setVisibility(View.GONE);
                holder.iv_adv_3.setVisibility(View.GONE);

                // The index given here is the list index the listener looks up on click, so it
                // must match the slot's item.
                clickOne(holder.iv_adv_1,0);

                break;
            case 2:

                GlideUtils.showImageView(context, itemList.get(0).getMenuImg(), holder.iv_adv_1);
                GlideUtils.showImageView(context, itemList.get(1).getMenuImg(), holder.iv_adv_2);

                holder.iv_adv_1.setVisibility(View.VISIBLE);
                holder.iv_adv_2.setVisibility(View.VISIBLE);
                holder.iv_adv_3.setVisibility(View.GONE);

                clickOne(holder.iv_adv_1,0);
                clickOne(holder.iv_adv_2,1);


                break;
            case 3:

                GlideUtils.showImageView(context, itemList.get(0).getMenuImg(), holder.iv_adv_1);
                GlideUtils.showImageView(context, itemList.get(1).getMenuImg(), holder.iv_adv_2);
                GlideUtils.showImageView(context, itemList.get(2).getMenuImg(), holder.iv_adv_3);

                holder.iv_adv_1.setVisibility(View.VISIBLE);
                holder.iv_adv_2.setVisibility(View.VISIBLE);
                holder.iv_adv_3.setVisibility(View.VISIBLE);
                clickOne(holder.iv_adv_1,0);
                clickOne(holder.iv_adv_2,1);
                clickOne(holder.iv_adv_3,2);


                break;

        }
    }

    private void clickOne(ImageView iv_adv_1, int i) {
        // Each bind replaces the view's previous listener. The listener keeps the adapter and an
        // index, not the item, so a click reads whatever item sits at that index at that moment.
        iv_adv_1.setOnClickListener(new com.obnolia.chain.adapter.CompanySelectClickListener(this, i));

    }

    @Override
    public int getItemCount() {
        // One row holds all the images, so the count is 0 or 1, never the list size.
        return BaseUtils.isEmptyList(itemList) ? 0 : 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_adv_1;
        CircleImageView iv_adv_2;
        CircleImageView iv_adv_3;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_adv_1 = itemView.findViewById(R.id.iv_adv_1);
            iv_adv_2 = itemView.findViewById(R.id.iv_adv_2);
            iv_adv_3 = itemView.findViewById(R.id.iv_adv_3);
            // Rounding is set once per holder here, not on each bind, because holders are reused.
            iv_adv_1.setRound(8,8);
            iv_adv_2.setRound(8,8);
            iv_adv_3.setRound(8,8);


        }
    }
}
