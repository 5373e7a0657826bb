/*
 * Lists the shops of an order being confirmed in a RecyclerView. Each row is one shop group with a
 * nested goods list, a quantity total, a price subtotal, a delivery fee label, an invoice entry
 * and a remarks box. orderType picks the data source: cart mode reads the shop items appended by
 * setData, and custom mode reads the groups appended by setCustomData. In cart mode,
 * setShopDelivery later writes each shop's fee into those same items, so row subtotals and
 * getAllShopAllPrice include it, and clearShopDelivery zeroes it again. Remarks typed in a row are
 * written straight into the backing item at that position.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.annotation.SingleClick;
import com.obnolia.common.listener.CustomSpecailTextListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.CartListP;
import com.calrifen.product.plant.bean.CartListGoodsItemB;
import com.calrifen.product.plant.bean.DeliveryPriceB;
import com.calrifen.product.plant.customOrder.CreateCustomOrder;
import com.calrifen.product.plant.customOrder.CreateCustomOrderGoods;
import com.calrifen.product.plant.customOrder.CustomOrder;
import com.calrifen.store.R;
import com.calrifen.store.listener.ClickInvoiceListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class ConfirmOrderAdapter extends RecyclerView.Adapter<ConfirmOrderAdapter.MyViewHolder> {

    private CreateCustomOrder createCustomOrder;
    /**
     * Custom-order groups, one row each when orderType is 2.
     */
    private List<CreateCustomOrderGoods> customList = new ArrayList<>();
    // 1: cart order, 2: custom order
    private int orderType = 1;
    private String remarks = "";
    /**
     * Cart shop items shown when orderType is 1; the adapter mutates their money and remarks in
     * place.
     */
    private List<CartListP.CartListShopItemB> list = new ArrayList<>();
    private List<DeliveryPriceB.PriceB> shopDeliveryList = new ArrayList<>();

    ClickInvoiceListener clickInvoiceListener;

    public ConfirmOrderAdapter(ClickInvoiceListener clickInvoiceListener) {
        this.clickInvoiceListener = clickInvoiceListener;

    }

    /**
     * Keeps its own copy of the fee list, then sets each shop's money from every fee entry whose
     * shop id matches, so the last match wins. Shops with no matching entry keep their previous
     * money. Null or empty input empties the copy and changes no shop. Example: shop 7 with a fee
     * of 8.0 gets money 8.0, and its row subtotal grows by 8.
     */
    public void setShopDelivery(List<DeliveryPriceB.PriceB> shopDeliveryList) {

        this.shopDeliveryList.clear();

        if (!BaseUtils.isEmptyList(shopDeliveryList)) {
            this.shopDeliveryList.addAll(shopDeliveryList);
        }
        for (CartListP.CartListShopItemB shopItem : this.list) {
            for (DeliveryPriceB.PriceB priceB : this.shopDeliveryList) {
                if (shopItem.getShopId() == priceB.getShopId()) {
                    shopItem.setMoney(priceB.getMoney());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Zeroes every shop's money, so rows show the free-shipping text and the totals drop the fees.
     * The stored fee list is left as is. An empty list returns without a refresh.
     */
    public void clearShopDelivery() {
        if (BaseUtils.isEmptyList(list)) {
            return;
        }
        for (CartListP.CartListShopItemB shopItemB : list) {
            if (shopItemB.getMoney() != 0) {
                shopItemB.setMoney(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so a second call adds duplicate rows. It does not notify, so
     * it must run before the list is shown or be followed by a refresh. Null or empty input is
     * ignored.
     */
    public void setData(List<CartListP.CartListShopItemB> list) {
        if (BaseUtils.isEmptyList(list)) {
            return;
        }
        this.list.addAll(list);
    }

    /**
     * Also appends and switches the mode used by getItemCount and onBindViewHolder. addAll throws
     * if getList() returns null.
     */
    public void setCustomData(CreateCustomOrder createCustomOrder, int type) {
        this.createCustomOrder = createCustomOrder;
        this.customList.addAll(createCustomOrder.getList());
        orderType = type;
    }


    public String getRemarks() {
        return remarks;
    }

    /**
     * Ids come back in row order, with duplicates kept.
     */
    public List<Integer> getShopIds() {
        List<Integer> shopsId = new ArrayList<>();
        for (CartListP.CartListShopItemB item : list) {
            shopsId.add(item.getShopId());
        }
        return shopsId;
    }

    /**
     * Goods price times quantity, summed, plus the shop's delivery money. Example: goods at 12.5×2
     * and 3×1 with money 8 give 25 + 3 + 8 = 36.
     */
    private Double getShopAllPrice(CartListP.CartListShopItemB cardListShopItemB) {
        double allPriceD = 0;
        if (!BaseUtils.isEmptyList(cardListShopItemB.getGoodsDetails())) {
            for (CartListGoodsItemB temp : cardListShopItemB.getGoodsDetails()) {
                allPriceD += temp.getPrice() * temp.getNum();
            }
        }
        return allPriceD + cardListShopItemB.getMoney();
    }

    /**
     * Sums the per-shop totals, so each shop's fee counts once; an empty list gives 0. It only
     * reads cart data.
     */
    public Double getAllShopAllPrice() {
        double allPrice = 0;
        for (CartListP.CartListShopItemB temp : list) {
            allPrice += getShopAllPrice(temp);
        }
        return allPrice;
    }

    /**
     * Total quantity over all cart shops, returned as text. Example: quantities 2, 1 and 4 give
     * "7".
     */
    public String getAllShopAllCount() {
        int count = 0;
        if (!BaseUtils.isEmptyList(list)) {
            for (CartListP.CartListShopItemB temp : list) {
                if (!BaseUtils.isEmptyList(temp.getGoodsDetails())) {
                    for (CartListGoodsItemB goodTemp : temp.getGoodsDetails()) {
                        count += goodTemp.getNum();
                    }

                }
            }
        }
        return count + "";
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_order, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (orderType == 1) {
            holder.ll_delivery.setVisibility(View.VISIBLE);
            CartListP.CartListShopItemB cardListShopItemB = list.get(position);
            holder.tv_shop_name.setText(cardListShopItemB.getShopName());
            GoodsAdapter adapter = new GoodsAdapter();
            adapter.setData(cardListShopItemB.getGoodsDetails());
            holder.rv_goods_list.setAdapter(adapter);
            holder.tv_count_total.setText("共" + getShopCount(cardListShopItemB.getGoodsDetails()) + "件");
            // The subtotal comes from getShopAllPrice, so it includes the delivery money.
            holder.tv_count_total2.setText(BaseUtils.getSpecialPrice(getShopAllPrice(cardListShopItemB), 12, 15));
            // A non-zero fee is shown as a formatted ¥ amount, and zero shows the free-shipping
            // text.
            if (cardListShopItemB.getMoney() != 0) {
                holder.tv_delivery.setText("¥" + BaseUtils.getDecemailFormat(cardListShopItemB.getMoney()));
            } else {
                holder.tv_delivery.setText("包邮");
            }
        } else if (orderType == 2) {
            holder.ll_delivery.setVisibility(View.GONE);
            // Every custom row takes its shop name from the first goods of the first group, not
            // from its own group.
            if (customList.size() > 0) {
                holder.tv_shop_name.setText(customList.get(0).getGoodsList().get(0).getShopName());
            }

            List<CustomOrder> goodsList = customList.get(position).getGoodsList();
            GoodsAdapter adapter = new GoodsAdapter();
            adapter.setCustomData(goodsList, orderType);
            holder.rv_goods_list.setAdapter(adapter);
            holder.tv_delivery.setVisibility(View.GONE);
            holder.tv_subtotal.setVisibility(View.GONE);
            // Quantity for a custom group is the sum of getCount over its goods.
            int count = 0;//总个数
            for (CustomOrder customOrder : goodsList) {
                count += customOrder.getCount();
            }
            //总个数
            holder.tv_count_total.setText("共" + count + "件");
            holder.tv_count_total2.setVisibility(View.GONE);
        }

        holder.ll_invoice.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Passes the row's invoice text view and position, so the listener can write the
                // chosen invoice into this row.
                clickInvoiceListener.onClickInvoice(holder.tv_invoice_1, position);
            }
        });

        // position is captured at bind time, and each change is stored as the remarks of the item
        // at that index in whichever list the mode uses.
        holder.et_remarks.addTextChangedListener(new CustomSpecailTextListener() {
            @Override
            public void onTextChange(String old, String news) {
                if (orderType == 1) {
                    list.get(position).setRemarks(news);
                } else if (orderType == 2) {
                    customList.get(position).setRemarks(news);
                }
            }
        });
        //设置最大输入文字
        holder.et_remarks.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    /**
     * Quantity for one shop; null or empty goods give 0.
     */
    private int getShopCount(List<CartListGoodsItemB> goodsDetails) {
        int count = 0;
        if (!BaseUtils.isEmptyList(goodsDetails)) {
            for (CartListGoodsItemB goodsItemB : goodsDetails) {
                count += goodsItemB.getNum();
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {

        // The mode picks the backing list. The cart list size goes through BaseUtils.getListSize,
        // and the custom list is read directly.
        if (orderType == 1) {
            return BaseUtils.getListSize(list);
        } else {
            return customList.size();
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout fl_root;
        RecyclerView rv_goods_list;
        View ll_delivery;
        View ll_invoice;
        TextView tv_shop_name, tv_delivery_method, tv_delivery, tv_invoice_1, tv_count_total, tv_count_total2,
                tv_subtotal, tv_specification_type,
        tv_select_delivery_method;
        EditText et_remarks;

        MyViewHolder(View itemView) {
            super(itemView);
            // Keeps this holder out of the recycling pool, so its views and the listeners added
            // during binding are not handed to another position.
            setIsRecyclable(false);
            tv_delivery = itemView.findViewById(R.id.tv_delivery);
            fl_root = itemView.findViewById(R.id.fl_root);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_delivery_method = itemView.findViewById(R.id.tv_delivery_method);
            tv_invoice_1 = itemView.findViewById(R.id.tv_invoice_1);
            tv_specification_type = itemView.findViewById(R.id.tv_specification_type);
            tv_select_delivery_method = itemView.findViewById(R.id.tv_select_delivery_method);
            tv_count_total = itemView.findViewById(R.id.tv_count_total);
            tv_count_total2 = itemView.findViewById(R.id.tv_count_total2);
            et_remarks = itemView.findViewById(R.id.et_remarks);
            rv_goods_list = itemView.findViewById(R.id.rv_goods_list);
            // The nested goods list lays out vertically, and nested scrolling is off so the outer
            // list does the scrolling.
            rv_goods_list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rv_goods_list.setNestedScrollingEnabled(false);
            ll_delivery = itemView.findViewById(R.id.ll_delivery);
            ll_invoice = itemView.findViewById(R.id.ll_invoice);
            tv_subtotal = itemView.findViewById(R.id.tv_subtotal);
        }
    }


}
