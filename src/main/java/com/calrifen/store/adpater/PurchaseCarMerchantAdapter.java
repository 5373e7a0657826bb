/*
 * Shows the purchase cart grouped by merchant, with a nested goods list in each row, and keeps
 * selection in sync at two levels. Merchant flags and goods flags live on the PurchaseShoppingCarB
 * objects themselves, so this adapter, the nested PurchaseCarGoodsAdapter and callers all share
 * one state. A selection change at either level ends by telling OnPurchaseCarMerchantListener
 * whether every merchant is selected. getChooseIds and removeGoods work on goods across all
 * merchants, and removeGoods also drops merchants left with no goods.
 */
package com.calrifen.store.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.PurchaseShoppingCarB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseCarMerchantAdapter extends RecyclerView.Adapter<PurchaseCarMerchantAdapter.ViewHolder> {

    /**
     * Receives, after a selection change, whether every merchant row is now selected.
     */
    public interface OnPurchaseCarMerchantListener {
        void onClick(boolean isAllChoose);
    }

    /**
     * Owned by the adapter; setData refills this list instead of keeping the caller's.
     */
    private List<PurchaseShoppingCarB> warehouselist = new ArrayList<>();

    private OnPurchaseCarMerchantListener listener;

    public PurchaseCarMerchantAdapter(OnPurchaseCarMerchantListener listener) {
        this.listener = listener;
    }

    public void setData(List<PurchaseShoppingCarB> warehouselist) {
        // A null or empty list leaves the rows and display unchanged, so this method cannot clear
        // the cart.
        if (BaseUtils.isEmptyList(warehouselist)) return;
        this.warehouselist.clear();
        this.warehouselist.addAll(warehouselist);
        notifyDataSetChanged();
    }

    public boolean isAllChoose() {
        // Counts selected merchants up to the first unselected one, so num equals the item count
        // only if all are selected. For example, flags true,false,true stop at num 1 of 3 and give
        // false. An empty list gives 0 == 0, true.
        int num = 0;
        for (PurchaseShoppingCarB purchaseShoppingCar : warehouselist) {
            if (purchaseShoppingCar.isSelect()) {
                num++;
            } else {
                break;
            }
        }
        return num == getItemCount();
    }

    /**
     * Sets every merchant and every one of its goods to the given flag, then redraws all rows so
     * icons and nested lists follow.
     */
    public void isAllChoose(boolean isAllchoose) {
        for (PurchaseShoppingCarB warehouseBean : warehouselist) {
            warehouseBean.setSelect(isAllchoose);
            for (PurchaseShoppingCarB.PurchaseShoppingCarBItem productsBean : warehouseBean.getProductList()) {
                productsBean.setSelect(isAllchoose);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Collects the warehouse id of each selected goods item across all merchants, in list order;
     * merchant flags are not read.
     */
    public List<Integer> getChooseIds() {
        List<Integer> ids = new ArrayList<>();
        for (PurchaseShoppingCarB warehouseBean : warehouselist) {
            for (PurchaseShoppingCarB.PurchaseShoppingCarBItem productsBean : warehouseBean.getProductList()) {
                if (productsBean.isSelect()) {
                    ids.add(productsBean.getWareHouseId());
                }
            }
        }
        return ids;
    }

    /**
     * Matches are gathered first and removed afterwards, because removing while iterating would
     * throw ConcurrentModificationException. Emptied merchants are removed the same way. Example:
     * merchants A{1,2} and B{3} with ids [2,3] leave A{1}, drop B and return 1.
     */
    public int removeGoods(List<Integer> ids) {
        List<PurchaseShoppingCarB> tempWarehouse = new ArrayList<>();
        for (PurchaseShoppingCarB warehouseBean : warehouselist) {
            List<PurchaseShoppingCarB.PurchaseShoppingCarBItem> tempGood = new ArrayList<>();
            for (PurchaseShoppingCarB.PurchaseShoppingCarBItem goodsItemBean : warehouseBean.getProductList()) {
                for (Integer id : ids) {
                    if (id == goodsItemBean.getWareHouseId()) tempGood.add(goodsItemBean);
                }
            }
            // removeAll drops every occurrence, so a goods item matched twice by duplicate ids is
            // still removed cleanly.
            if (!BaseUtils.isEmptyList(tempGood)) warehouseBean.getProductList().removeAll(tempGood);

            // Any merchant whose product list is now empty, including one that started empty, is
            // marked for removal.
            if (BaseUtils.isEmptyList(warehouseBean.getProductList())) tempWarehouse.add(warehouseBean);
        }
        if (!BaseUtils.isEmptyList(tempWarehouse)) warehouselist.removeAll(tempWarehouse);
        notifyDataSetChanged();
        // The remaining merchant count lets the caller see that 0 means the cart is empty.
        return getItemCount();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_purchase_cart_merchant, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PurchaseShoppingCarB shoppingCar = warehouselist.get(position);
        // A fresh nested adapter is made on every bind, so its callback captures this holder and
        // this merchant rather than a recycled one.
        PurchaseCarGoodsAdapter adapter = setChooseListener(holder, shoppingCar);
        adapter.setData(shoppingCar.getProductList());
        holder.tv_name.setText(shoppingCar.getName());
        setClickName(holder, shoppingCar);

    }

    private void setClickName(ViewHolder holder, PurchaseShoppingCarB shoppingCar) {
        // The arrow and the name both open the same supplier page for this merchant.
        holder.tv_more.setOnClickListener(new MerchantMoreClickListener(this, shoppingCar));
        holder.tv_name.setOnClickListener(new MerchantNameClickListener(this, shoppingCar));
    }

    @NonNull
    private PurchaseCarGoodsAdapter setChooseListener(ViewHolder holder, PurchaseShoppingCarB shoppingCar) {
        // The icon is reset from the stored flag on each bind, because a recycled holder may still
        // show another merchant's state.
        if (shoppingCar.isSelect()) {
            holder.iv_choose.setImageResource(R.drawable.icon_checked_all_choose);
        } else {
            holder.iv_choose.setImageResource(R.drawable.icon_common_all_choose);
        }
        // The nested adapter's callback updates this merchant's flag and icon, then tells the
        // outer listener whether every merchant is selected.
        PurchaseCarGoodsAdapter adapter = new PurchaseCarGoodsAdapter(isAll -> {
            if (isAll) {
                holder.iv_choose.setImageResource(R.drawable.icon_checked_all_choose);
                shoppingCar.setSelect(true);
            } else {
                holder.iv_choose.setImageResource(R.drawable.icon_common_all_choose);
                shoppingCar.setSelect(false);
            }
            // Reports the recomputed all-merchant state, not just this merchant's new flag.
            listener.onClick(isAllChoose());
        });

        holder.rv_list.setAdapter(adapter);
        holder.iv_choose.setOnClickListener(view -> {
            // Toggling the merchant pushes the same flag to all its goods through the nested
            // adapter.
            shoppingCar.setSelect(!shoppingCar.isSelect());
            if (shoppingCar.isSelect()) {

                holder.iv_choose.setImageResource(R.drawable.icon_checked_all_choose);
                adapter.isAllChoose(true);
                listener.onClick(isAllChoose());
            } else {
                holder.iv_choose.setImageResource(R.drawable.icon_common_all_choose);
                adapter.isAllChoose(false);
                // After a deselect, not all merchants can be selected, so false is reported
                // without recounting.
                listener.onClick(false);
            }
        });
        return adapter;
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(warehouselist);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_choose;
        TextView tv_name;
        ImageView tv_more;
        RecyclerView rv_list;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_choose = itemView.findViewById(R.id.iv_choose);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_more = itemView.findViewById(R.id.tv_more);
            rv_list = itemView.findViewById(R.id.rv_list);
            // Each row's nested list gets its vertical layout manager once, when the holder is
            // created, not on every bind.
            rv_list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rv_list.setNestedScrollingEnabled(true);
        }
    }
}
