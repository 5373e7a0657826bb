/*
 * Backs a shopping cart list in which each row is a shop holding its own nested RecyclerView of
 * goods, with check state kept on the shop and goods beans themselves. Selection flows both ways:
 * a shop's checkbox pushes its state down to its goods adapter, and that adapter's onAllChoose
 * callback pushes state back up to the shop, after which the outer listener learns whether every
 * shop is selected. Query methods read those flags to count chosen goods, build the checkout
 * subset, total the price and collect SKU ids, and delItemGoods prunes the list after a removal.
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

import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.CartListP;
import com.calrifen.product.plant.bean.CartListGoodsItemB;
import com.calrifen.store.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends RecyclerView.Adapter<ShoppingCarAdapter.ViewHolder> {
    private List<CartListP.CartListShopItemB> shoppingCarList = new ArrayList<>();
    /**
     * Outer listener, told of whole-cart selection changes and of quantity changes forwarded from
     * each goods adapter.
     */
    private ClickMerchandiseListener listener;

    public ShoppingCarAdapter(ClickMerchandiseListener clickMerchandiseListener) {
        this.listener = clickMerchandiseListener;
    }

    public void clearData() {
        shoppingCarList.clear();
        notifyDataSetChanged();
    }

    public void setData(List<CartListP.CartListShopItemB> list) {
        shoppingCarList.clear();
        if (!BaseUtils.isEmptyList(list)) {
            shoppingCarList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on every shop and on each of its goods, skipping goods loops for shops without
     * goods, then redraws all rows.
     */
    public void allChoose(boolean isAll) {
        for (CartListP.CartListShopItemB shoppingCarItem : shoppingCarList) {
            shoppingCarItem.setSelect(isAll);
            if (BaseUtils.isEmptyList(shoppingCarItem.getGoodsDetails())) {
                continue;
            }
            for (CartListGoodsItemB item : shoppingCarItem.getGoodsDetails()) {
                item.setSelect(isAll);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A selected shop counts all its goods without checking their own flags; otherwise each
     * selected goods item counts one. For a selected shop with 3 goods and an unselected shop with
     * 1 of 2 goods selected, the result is 4.
     */
    public int getChooseGoodsCount() {
        int count = 0;
        for (CartListP.CartListShopItemB shoppingCarB : shoppingCarList) {
            if (shoppingCarB.isSelect()) {
                count = count + BaseUtils.getListSize(shoppingCarB.getGoodsDetails());
            } else {
                for (CartListGoodsItemB goodsItemB : shoppingCarB.getGoodsDetails()) {
                    if (goodsItemB.isSelect()) {
                        count = count + 1;
                    }
                }
            }
        }
        return count;
    }

    private int getChooseShopsCount() {
        int count = 0;
        for (CartListP.CartListShopItemB shoppingCarB : shoppingCarList) {
            if (shoppingCarB.isSelect()) {
                count = count + 1;
            }
        }
        return count;
    }

    /**
     * Selected shops are returned as the same objects; for any other shop a new bean holding only
     * its id, name and selected goods is built, and it is left out when none of its goods are
     * selected, so the result holds only shops with something chosen.
     */
    public List<CartListP.CartListShopItemB> getChooseItems() {
        List<CartListP.CartListShopItemB> choosedShopItems = new ArrayList<>();
        for (CartListP.CartListShopItemB shoppingCarB : shoppingCarList) {
            if (shoppingCarB.isSelect()) {
                choosedShopItems.add(shoppingCarB);
            } else {
                CartListP.CartListShopItemB shoppingCarTempB = new CartListP.CartListShopItemB();
                shoppingCarTempB.setShopId(shoppingCarB.getShopId());
                shoppingCarTempB.setShopName(shoppingCarB.getShopName());
                List<CartListGoodsItemB> goodsItemTempBList = new ArrayList<>();
                for (CartListGoodsItemB goodsItemB : shoppingCarB.getGoodsDetails()) {
                    if (goodsItemB.isSelect()) {
                        goodsItemTempBList.add(goodsItemB);
                    }
                }
                if (!BaseUtils.isEmptyList(goodsItemTempBList)) {
                    shoppingCarTempB.setGoodsDetails(goodsItemTempBList);
                    choosedShopItems.add(shoppingCarTempB);
                }
            }
        }
        return choosedShopItems;
    }

    /**
     * Each goods item whose SKU id appears in skuIds is removed in place from its shop's goods
     * list.
     */
    public void delItemGoods(List<Integer> skuIds) {
        List<CartListP.CartListShopItemB> listShopItemBS = new ArrayList<>();
        for (CartListP.CartListShopItemB shopItemB : shoppingCarList) {
            List<CartListGoodsItemB> cartListGoodsItemBS = new ArrayList<>();
            for (CartListGoodsItemB goodsItemB : shopItemB.getGoodsDetails()) {
                for (int skuId : skuIds) {
                    if (goodsItemB.getSkuId() == skuId) {
                        cartListGoodsItemBS.add(goodsItemB);
                    }
                }
            }
            if (!BaseUtils.isEmptyList(cartListGoodsItemBS)) {
                shopItemB.getGoodsDetails().removeAll(cartListGoodsItemBS);
            }
            // Checked after the removal, so a shop whose last goods were deleted, or whose goods
            // list was already empty, is dropped from the cart too.
            if (BaseUtils.isEmptyList(shopItemB.getGoodsDetails())) {
                listShopItemBS.add(shopItemB);
            }
        }
        if (!BaseUtils.isEmptyList(listShopItemBS)) {
            shoppingCarList.removeAll(listShopItemBS);
        }
        notifyDataSetChanged();
    }

    /**
     * Reads only the goods-level flags; unlike getChooseGoodsCount, a shop's own select flag is
     * not consulted.
     */
    public List<Integer> getDelSkuIds() {
        List<Integer> skuIds = new ArrayList<>();
        for (CartListP.CartListShopItemB shopItemB : shoppingCarList) {
            for (CartListGoodsItemB goodsItemB : shopItemB.getGoodsDetails()) {
                if (goodsItemB.isSelect()) {
                    skuIds.add(goodsItemB.getSkuId());
                }
            }
        }
        return skuIds;
    }

    /**
     * Sums price times quantity over selected goods, likewise reading only goods flags.
     */
    public double getAllPrice() {
        Double allPrice = 0.0;
        for (CartListP.CartListShopItemB shopItemB : shoppingCarList) {
            for (CartListGoodsItemB goodsItemB : shopItemB.getGoodsDetails()) {
                if (goodsItemB.isSelect()) {
                    allPrice = allPrice + mul(goodsItemB.getPrice(), goodsItemB.getNum());
                }
            }
        }
        return allPrice;
    }

    /**
     * Each double goes through Double.toString so BigDecimal sees its short decimal text rather
     * than its exact binary value: 0.1 times 3.0 gives 0.30, so 0.3, where plain double
     * multiplication gives 0.30000000000000004.
     */
    private double mul(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.multiply(bd2).doubleValue();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_shopping_car, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CartListP.CartListShopItemB shopItemB = shoppingCarList.get(position);
        holder.tv_merchant_name.setText(shopItemB.getShopName());
        // Holders are reused, so a shop without goods must drop the earlier shop's goods adapter
        // and click listeners before returning.
        if (BaseUtils.isEmptyList(shopItemB.getGoodsDetails())) {
            holder.rv_item_list.setAdapter(null);
            holder.iv_choose.setOnClickListener(null);
            holder.ll_name.setOnClickListener(null);
            return;
        }

        // A fresh goods adapter is built on every bind over this shop's goods list.
        ShoppingCarItemAdapter adapter = new ShoppingCarItemAdapter(shopItemB.getGoodsDetails(),
                new ClickMerchandiseListener() {
                    @Override
                    public void onAllChoose(boolean isAll) {
                        if (isAll)
                            holder.iv_choose.setImageResource(R.drawable.icon_checked_all_choose);
                        else
                            holder.iv_choose.setImageResource(R.drawable.icon_common_all_choose);
                        shopItemB.setSelect(isAll);
                        if (getChooseShopsCount()==getItemCount()){
                            listener.onAllChoose(true);
                        }else {
                            listener.onAllChoose(false);
                        }
                    }

                    @Override
                    public void onChangeNumWhenChoose() {
                        listener.onChangeNumWhenChoose();
                    }
                });

        holder.rv_item_list.setAdapter(adapter);
        // Sets the icon and pushes the shop's flag into the new goods adapter before wiring the
        // shop checkbox.
        setChooseMerchant(holder.iv_choose, adapter, shopItemB);
        holder.ll_name.setOnClickListener(v -> {
            ControllerFactory.getAppController().goToShopActivity(shopItemB.getShopId(),shopItemB.getShopName());
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setChooseMerchant(ImageView iv_choose,
            ShoppingCarItemAdapter adapter, CartListP.CartListShopItemB shoppingCarB) {

        setChooseUI(shoppingCarB, iv_choose, adapter);

        iv_choose.setOnClickListener(v -> {
            // Tapping flips the shop flag and pushes it down to its goods; a deselected shop means
            // the cart cannot be fully chosen, so only a selection needs the shop count compared
            // with the row count.
            shoppingCarB.setSelect(!shoppingCarB.isSelect());
            setChooseUI(shoppingCarB, iv_choose, adapter);
            if (shoppingCarB.isSelect()) {
                if (getItemCount() == getChooseShopsCount()) {
                    listener.onAllChoose(true);
                } else {
                    listener.onAllChoose(false);
                }
            } else {
                listener.onAllChoose(false);
            }
        });
    }

    /**
     * Icon and goods adapter state are both set from the shop flag in one place, used at bind and
     * on every tap.
     */
    private void setChooseUI(CartListP.CartListShopItemB shoppingCarB,
            ImageView iv_choose, ShoppingCarItemAdapter adapter) {
        if (shoppingCarB.isSelect()) {
            iv_choose.setImageResource(R.drawable.icon_checked_all_choose);
            adapter.isAllChoose(true);
        } else {
            iv_choose.setImageResource(R.drawable.icon_common_all_choose);
            adapter.isAllChoose(false);
        }
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(shoppingCarList);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_item_list;
        ImageView iv_choose;

        TextView tv_merchant_name;

        View iv_more_open;

        LinearLayout ll_name;

        public ViewHolder(View itemView) {
            super(itemView);
            rv_item_list = (RecyclerView) itemView.findViewById(R.id.rv_item_list);
            // The goods list lays out vertically with nested scrolling off, so it moves with the
            // outer cart list rather than scrolling on its own.
            rv_item_list.setLayoutManager(
                    new LinearLayoutManager(itemView.getContext()));
            rv_item_list.setNestedScrollingEnabled(false);
            rv_item_list.setVerticalScrollBarEnabled(false);
            rv_item_list.setHorizontalScrollBarEnabled(false);
            iv_choose = itemView.findViewById(R.id.iv_choose);

            tv_merchant_name = itemView.findViewById(R.id.tv_merchant_name);

            iv_more_open = itemView.findViewById(R.id.iv_more_open);

            ll_name = itemView.findViewById(R.id.ll_name);
        }
    }

    /**
     * Implemented by the adapter's owner and, per row, by this adapter itself to hear from each
     * goods adapter.
     */
    public interface ClickMerchandiseListener {
        void onAllChoose(boolean isAll);

        void onChangeNumWhenChoose();
    }
}
