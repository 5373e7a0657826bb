/*
 * Binds a user's order list to a RecyclerView in one of two modes fixed at construction: purchase
 * orders, where each row embeds a nested goods list, or custom orders, where each row shows one
 * product inline. onBindViewHolder picks the row layout branch by orderType, then the matching
 * setter fills the shop name, status text, action buttons, prices and selection checkbox from the
 * order's state codes. Clicks on row parts go to one shared OnItemClickListener with the row
 * position, and user checkbox taps go to OnItemCheckedListener. The nested OrderGoodsAdapter
 * renders the goods lines and their return and after-sales state.
 */
package com.calrifen.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.product.plant.OrderFollowList;
import com.calrifen.product.plant.OrderInfo;
import com.calrifen.product.plant.customOrder.CustomOrder;

import java.util.List;

/**
 * Every row inflates the same item_order layout, so each bind must set visibility explicitly for
 * the widgets it uses; a recycled holder keeps whatever the previous row set.
 */
public class MyOrderFragmentAdapter extends RecyclerView.Adapter<MyOrderFragmentAdapter.ViewHolder> {
    private Context context;
    private List<OrderInfo> list;
    private OnItemClickListener onItemClickListener;
    /**
     * When type is 1, rows show a selection checkbox where the layout allows it; any other value
     * shows the shop icon instead.
     */
    private int type;

    private int orderType = 1; //1：采购订单   2: 定制订单
    /**
     * Filled only when orderType is 2; in purchase mode it stays null and list is used instead.
     */
    private List<CustomOrder> customList;

    /**
     * Only the list that matches orderType is kept, so getItemCount and binding read one list for
     * the adapter's whole life; switching mode means building a new adapter.
     */
    public MyOrderFragmentAdapter(Context context,
                                  int type,
                                  List<OrderInfo> orderList,
                                  List<CustomOrder> customList,
                                  int orderType) {
        this.context = context;
        this.type = type;
        this.orderType = orderType;
        if (orderType == 1) {
            this.list = orderList;
        } else if (orderType == 2) {
            this.customList = customList;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Reports user-made checkbox changes only; programmatic setChecked calls during binding are
     * filtered out in the bind methods.
     */
    private OnItemCheckedListener onItemCheckedListener;

    public void setOnItemCheckedListener(OnItemCheckedListener onItemCheckedListener) {
        this.onItemCheckedListener = onItemCheckedListener;
    }

    /**
     * position is the adapter position captured at bind time, and isChecked is the checkbox's new
     * state.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean isChecked);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout that holds both the nested goods list and the inline
        // custom-goods block, so one holder type serves both modes.
        return new MyOrderFragmentAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both visibilities are set on every bind because a single layout serves both modes, so a
        // row must hide the block the current mode does not use.
        if (orderType == 1) {
            holder.layoutGoods.setVisibility(View.GONE);
            holder.rv_list.setVisibility(View.VISIBLE);
            setData(holder, position);
        } else if (orderType == 2) {
            holder.layoutGoods.setVisibility(View.VISIBLE);
            holder.rv_list.setVisibility(View.GONE);
            setCustomOrderData(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Any orderType other than 1 counts from customList.
        if (orderType == 1) {
            return list.size();
        }
        return customList.size();
    }

    /**
     * Caches all child views once per inflated row, so binding only sets data and listeners
     * without repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_list;
        private ImageView iv_shopIcon;
        private TextView tv_shopName;
        private CheckBox checkbox;
        private TextView tv_tip;
        private TextView tv_number;
        private TextView tv_totalPrice;
        private TextView tv_cancel;
        private TextView tv_confirm;
        private LinearLayout ll_content;
        private LinearLayout ll_shop;

        //采购定制订单列表
        private View layoutGoods;
        private ImageView iv_avatar;
        private TextView tv_name, tv_content, tv_custom, tv_price, tv_count,
                tvReturnState;

        public ViewHolder(View itemView) {
            super(itemView);
            rv_list = (RecyclerView) itemView.findViewById(R.id.rv_list);
            // The nested list's layout manager is created once per holder, not per bind;
            // auto-measure lets the inner RecyclerView size itself to its goods so the row grows
            // with it.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setAutoMeasureEnabled(true);
            rv_list.setLayoutManager(manager);
            iv_shopIcon = (ImageView) itemView.findViewById(R.id.iv_shopIcon);
            tv_shopName = (TextView) itemView.findViewById(R.id.tv_shopName);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            tv_tip = (TextView) itemView.findViewById(R.id.tv_tip);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_totalPrice = (TextView) itemView.findViewById(R.id.tv_totalPrice);
            tv_cancel = (TextView) itemView.findViewById(R.id.tv_cancel);
            tv_confirm = (TextView) itemView.findViewById(R.id.tv_confirm);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            ll_shop = (LinearLayout) itemView.findViewById(R.id.ll_shop);

            layoutGoods = itemView.findViewById(R.id.layoutGoods);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_custom = itemView.findViewById(R.id.tv_custom);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_count = itemView.findViewById(R.id.tv_count);
            tvReturnState = itemView.findViewById(R.id.tvReturnState);
        }
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void setData(final ViewHolder holder, final int position) {
        // Binds a purchase order: it builds the nested goods list, then sets status text and
        // buttons from the order state, then selection, shop name, count, price and click
        // forwarding.
        final OrderInfo listBean = list.get(position);
        // A fresh goods adapter is built on every bind with isList true, so the nested rows hide
        // their per-item return buttons and show only a compact return label.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(context,
                listBean.getOrderFollowList(), listBean.getOrderMain().getOrderState(), true);
        holder.rv_list.setAdapter(orderGoodsAdapter);
        int orderState = listBean.getOrderMain().getOrderState();
        // Each known state from 1 to 5 sets the tip text, its colour and both buttons; for example
        // state 1 shows both cancel and confirm, while state 5 greys the tip, shows only cancel,
        // and hides confirm. An unknown state leaves these views as the previous bound row left
        // them.
        switch (orderState) {
            case 1:
                holder.tv_tip.setText("等待买家付款");
                holder.tv_tip.setTextColor(Color.parseColor("#FF713F"));
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_cancel.setText("取消订单");
                holder.tv_confirm.setVisibility(View.VISIBLE);
                holder.tv_confirm.setText("付款");
                break;
            case 2:
                holder.tv_tip.setText("买家已付款");
                holder.tv_tip.setTextColor(Color.parseColor("#FF713F"));
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_confirm.setVisibility(View.VISIBLE);
                holder.tv_confirm.setText("提醒发货");
                break;
            case 3:
                holder.tv_tip.setText("卖家已发货");
                holder.tv_tip.setTextColor(Color.parseColor("#FF713F"));
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_confirm.setVisibility(View.VISIBLE);
                holder.tv_confirm.setText("确认收货");
                break;
            case 4:
                holder.tv_tip.setText("交易完成");
                holder.tv_tip.setTextColor(Color.parseColor("#FF713F"));
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_confirm.setVisibility(View.VISIBLE);
                holder.tv_confirm.setText("删除订单");
                break;
            case 5:
                holder.tv_tip.setText("交易关闭");
                holder.tv_tip.setTextColor(Color.parseColor("#AFB5BC"));
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_cancel.setText("删除订单");
                holder.tv_confirm.setVisibility(View.GONE);
                break;
        }
        // Selection mode swaps the shop icon for the checkbox; the checked state is still restored
        // below even when the box is hidden.
        if (type == 1) {
            holder.iv_shopIcon.setVisibility(View.GONE);
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.iv_shopIcon.setVisibility(View.VISIBLE);
            holder.checkbox.setVisibility(View.GONE);
        }
        // The checked state is restored before the new listener is attached. A setChecked call is
        // not a press, so the isPressed check keeps the old listener from a recycled holder, and
        // the new one, from firing during binding.
        holder.checkbox.setChecked(listBean.isSelect());
        holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onItemCheckedListener != null && buttonView.isPressed()) {
                // The stored flag is flipped rather than set from isChecked; it matches the box
                // only as long as the flag mirrored the box when the row was bound.
                listBean.setSelect(!listBean.isSelect());
                onItemCheckedListener.onItemChecked(position, isChecked);
            }
        });
        if (!BaseUtils.isEmptyStr(listBean.getOrderMain().getShopName())) {
            holder.tv_shopName.setText(listBean.getOrderMain().getShopName());
        } else {
            holder.tv_shopName.setText("");
        }
        // Shop name, cancel, confirm and row content all report to the same listener with the same
        // position, so the receiver tells the actions apart by the clicked view's id.
        holder.tv_shopName.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        // The count shown is the order's goods total, not the number of rows in the nested list.
        holder.tv_number.setText("共" + listBean.getOrderMain().getGoodsTotal() + "件商品");
        if (!BaseUtils.isEmptyObj(listBean.getOrderMain().getTotalPrice())) {
            holder.tv_totalPrice.setText(String.format("%s", listBean.getOrderMain().getTotalPrice()));
        }
        holder.tv_cancel.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        holder.tv_confirm.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        holder.ll_content.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        // Taps on the nested goods list would otherwise never reach the row, so each finger-up on
        // it fires the row content's click as well.
        holder.rv_list.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                holder.ll_content.performClick();
            }
            // Returning false leaves the event unconsumed, so the inner RecyclerView still scrolls
            // and handles its own touches.
            return false;
        });
    }

    @SuppressLint("SetTextI18n")
    private void setCustomOrderData(ViewHolder holder, int position) {
        // Binds a custom order, which has a single product shown inline with its image, model
        // text, quantity and quoted price instead of a nested list.
        holder.tv_custom.setVisibility(View.VISIBLE);
        CustomOrder mData = customList.get(position);
        holder.tv_shopName.setText(mData.getShopName());
        holder.tv_shopName.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        GlideUtils.showImageView(context, mData.getUrl(), holder.iv_avatar);
        holder.tv_name.setText(mData.getGoodsName());
        holder.tv_content.setText(mData.getGoodsModel());
        holder.tv_content.setTextColor(Color.parseColor("#1692FF"));
        holder.tv_count.setText("x" + mData.getCount());
        // A custom order holds one product line, so the item count line repeats that product's
        // quantity.
        holder.tv_number.setText("共" + mData.getCount() + "件商品");
        // In selection mode only orders whose quotation state is 2 can be ticked; the others show
        // a disabled-selection drawable in place of the checkbox.
        if (type == 1) {
            if (mData.getQuotationState() == 2) {
                holder.iv_shopIcon.setVisibility(View.GONE);
                holder.checkbox.setVisibility(View.VISIBLE);
            } else {
                holder.iv_shopIcon.setVisibility(View.VISIBLE);
                holder.checkbox.setVisibility(View.GONE);
                holder.iv_shopIcon.setImageResource(R.drawable.unenable_select);
            }
        } else {
            holder.iv_shopIcon.setVisibility(View.VISIBLE);
            holder.checkbox.setVisibility(View.GONE);
            holder.iv_shopIcon.setImageResource(R.drawable.icon_shop_order);
        }
        // Unit price and total are shown only when quotation state is 2; otherwise both are masked
        // with asterisks.
        if (mData.getQuotationState() == 2) {
            holder.tv_price.setText(String.format("%s", mData.getPrice()));
        } else {
            holder.tv_price.setText("****");
        }
        if (mData.getQuotationState() == 2) {
            holder.tv_totalPrice.setText(String.format("%s", mData.getTotal()));
        } else {
            holder.tv_totalPrice.setText("****");
        }
        holder.tv_cancel.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        holder.tv_confirm.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        holder.ll_content.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });

        holder.checkbox.setChecked(mData.isSelect());
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemCheckedListener != null && buttonView.isPressed()) {
                    mData.setSelect(!mData.isSelect());
                    onItemCheckedListener.onItemChecked(position, isChecked);
                }
            }
        });
        // 退货状态  0：未申请  1：卖家处理中  2：待买家发货  3:待卖家收货  4：退货成功 5：退货拒绝
        if (mData.getReturnState() != 0) {
            holder.tvReturnState.setVisibility(View.VISIBLE);
            if (mData.getReturnState() == 4) {
                holder.tvReturnState.setTextColor(Color.parseColor("#AFB5BC"));
            } else {
                holder.tvReturnState.setTextColor(Color.parseColor("#FF6208"));
            }
        } else {
            holder.tvReturnState.setVisibility(View.GONE);
        }
        // 退货状态显示
        switch (mData.getReturnState()) {
            case 1:
            case 2:
            case 3:
                if (mData.getReturnType() == 1) { //退款退货类型1：仅退款2：退货退款
                    holder.tvReturnState.setText("退款中");
                } else {
                    holder.tvReturnState.setText("退货中");
                }
                break;
            case 4:
                holder.tvReturnState.setText("退款成功");
                break;
            case 5:
                holder.tvReturnState.setText("退款已拒绝");
                break;
        }
        // Same status mapping as purchase orders, except that state 1 also depends on the
        // quotation.
        switch (mData.getOrderState()) {
            case 1:
                // While quotation state is 1 there is no price to pay yet, so the confirm button
                // is hidden and only cancel is offered; any other quotation state offers payment.
                if (mData.getQuotationState() == 1) {
                    holder.tv_tip.setText("等待商家报价");
                    holder.tv_confirm.setVisibility(View.GONE);
                } else {
                    holder.tv_tip.setText("等待买家付款");
                    holder.tv_confirm.setVisibility(View.VISIBLE);
                    holder.tv_confirm.setText("付款");
                }
                holder.tv_tip.setTextColor(Color.parseColor("#FF713F"));
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_cancel.setText("取消订单");
                break;
            case 2:
                holder.tv_tip.setText("买家已付款");
                holder.tv_tip.setTextColor(Color.parseColor("#FF713F"));
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_confirm.setVisibility(View.VISIBLE);
                holder.tv_confirm.setText("提醒发货");
                break;
            case 3:
                holder.tv_tip.setText("卖家已发货");
                holder.tv_tip.setTextColor(Color.parseColor("#FF713F"));
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_confirm.setVisibility(View.VISIBLE);
                holder.tv_confirm.setText("确认收货");
                break;
            case 4:
                holder.tv_tip.setText("交易完成");
                holder.tv_tip.setTextColor(Color.parseColor("#FF713F"));
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_confirm.setVisibility(View.VISIBLE);
                holder.tv_confirm.setText("删除订单");
                break;
            case 5:
                holder.tv_tip.setText("交易关闭");
                holder.tv_tip.setTextColor(Color.parseColor("#AFB5BC"));
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_cancel.setText("删除订单");
                holder.tv_confirm.setVisibility(View.GONE);
                break;
        }
        // Tapping the model text reports the click through the shared listener, which is checked
        // for null first here.
        holder.tv_content.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });

    }

    /**
     * Lists the goods lines of one order. state is the order state code, and isList tells whether
     * the list is embedded in an order-list row or shown with per-item return actions.
     */
    public static class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.ItemViewHolder> {
        private Context context;
        private List<OrderFollowList> list;
        private OnItemClickListener onItemClickListener;
        /**
         * Drives the arrival-time line, the return button label and whether after-sales is
         * offered.
         */
        private int state;
        /**
         * True when embedded in MyOrderFragmentAdapter's rows; there the three return buttons are
         * always hidden and only the return-state label may show.
         */
        private boolean isList;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Defaults to state 0 and detail mode, so every return button branch is available.
         */
        public OrderGoodsAdapter(Context context, List<OrderFollowList> list) {
            this(context, list, 0, false);
        }

        public OrderGoodsAdapter(Context context, List<OrderFollowList> list, int state, boolean isList) {
            this.context = context;
            this.list = list;
            this.state = state;
            this.isList = isList;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderGoodsAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order_goods, parent, false));
        }

        /**
         * The new state takes effect only when rows are bound again; nothing is refreshed here.
         */
        public void setOrderState(int state) {
            this.state = state;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            // Goods lines never show the custom-order marker, so it is hidden on every bind.
            holder.tv_custom.setVisibility(View.GONE);
            OrderFollowList orderFolloListBean = list.get(position);
            // Empty image, name or price leaves the view untouched, which on a recycled holder
            // keeps the earlier goods' value.
            if (!BaseUtils.isEmptyStr(orderFolloListBean.getImgUrl())) {
                GlideUtils.showImageView(context, orderFolloListBean.getImgUrl(), holder.iv_avatar);
            }
            if (!BaseUtils.isEmptyStr(orderFolloListBean.getGoodsName())) {
                holder.tv_name.setText(orderFolloListBean.getGoodsName());
            }
            if (!BaseUtils.isEmptyObj(orderFolloListBean.getPricePerUnit())) {
                holder.tv_price.setText(String.format("%s", orderFolloListBean.getPricePerUnit()));
            }
            holder.tv_count.setText("x" + orderFolloListBean.getCount());
            if (!BaseUtils.isEmptyStr(orderFolloListBean.getSpecsAndValues())) {
                holder.tv_content.setText(orderFolloListBean.getSpecsAndValues());
            } else {
                holder.tv_content.setText("");
            }
            // In state 2 the line shows its expected delivery time and the return button reads as
            // a refund; every other state hides the time and labels the button as an after-sales
            // request.
            if (state == 2) {
                if (!BaseUtils.isEmptyStr(orderFolloListBean.getExpectedDeliveryTime())) {
                    holder.tv_arrive_time.setText(orderFolloListBean.getExpectedDeliveryTime());
                }
                holder.tv_arrive_time.setVisibility(View.VISIBLE);
                holder.tvReturn.setText("退款");
            } else {
                holder.tv_arrive_time.setVisibility(View.GONE);
                holder.tvReturn.setText("申请售后");
            }

            if (isList) {
                holder.tvReturn.setVisibility(View.GONE);
                holder.tvReturnDetails.setVisibility(View.GONE);
                holder.tvReturnSuccess.setVisibility(View.GONE);
            } else {
                // Without a return in progress, the return button appears only when the order
                // state is not 1, 4 or 5, which for states 1 to 5 means 2 or 3. For example, state
                // 3 shows the after-sales button and state 4 hides it.
                if (orderFolloListBean.getReturnState() == 0) {
                    if (state != 1 && state != 4 && state != 5) {
                        holder.tvReturn.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvReturn.setVisibility(View.GONE);
                    }
                    holder.tvReturnSuccess.setVisibility(View.GONE);
                    holder.tvReturnDetails.setVisibility(View.GONE);
                } else if (orderFolloListBean.getReturnState() == 4) {
                    if (state == 2) {
                        holder.tvReturnDetails.setText("退款详情");
                    } else {
                        holder.tvReturnDetails.setText("退货详情");
                    }
                    holder.tvReturnSuccess.setVisibility(View.VISIBLE);
                    holder.tvReturn.setVisibility(View.GONE);
                    holder.tvReturnDetails.setVisibility(View.GONE);
                } else {
                    holder.tvReturnDetails.setVisibility(View.VISIBLE);
                    holder.tvReturn.setVisibility(View.GONE);
                    holder.tvReturnSuccess.setVisibility(View.GONE);
                }
            }

            // 退货状态显示
            if (isList && orderFolloListBean.getReturnState() != 0) {
                holder.tvReturnState.setVisibility(View.VISIBLE);
                if (orderFolloListBean.getReturnState() == 4) {
                    holder.tvReturnState.setTextColor(Color.parseColor("#AFB5BC"));
                } else {
                    holder.tvReturnState.setTextColor(Color.parseColor("#FF6208"));
                }
            } else {
                holder.tvReturnState.setVisibility(View.GONE);
            }
            // 退货状态显示
            switch (orderFolloListBean.getReturnState()) {
                case 1:
                case 2:
                case 3:
                    if (orderFolloListBean.getReturnType() == 1) { //退款退货类型1：仅退款2：退货退款
                        holder.tvReturnState.setText("退款中");
                    } else {
                        holder.tvReturnState.setText("退货中");
                    }
                    break;
                case 4:
                    holder.tvReturnState.setText("退款成功");
                    break;
                case 5:
                    holder.tvReturnState.setText("退款已拒绝");
                    break;
            }
            // All three return buttons report to the same optional listener with the line's
            // position; the receiver tells them apart by view id.
            holder.tvReturn.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            holder.tvReturnDetails.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            holder.tvReturnSuccess.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the widgets of one goods line; tv_txt is looked up but not bound here.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView iv_avatar;
            private TextView tv_name, tv_content, tv_price, tv_count, tv_arrive_time, tv_txt, tv_custom,
                    tvReturn, tvReturnSuccess, tvReturnDetails, tvReturnState;

            public ItemViewHolder(View itemView) {
                super(itemView);
                iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_price = (TextView) itemView.findViewById(R.id.tv_price);
                tv_count = (TextView) itemView.findViewById(R.id.tv_count);
                tv_arrive_time = (TextView) itemView.findViewById(R.id.tv_arrive_time);
                tv_txt = (TextView) itemView.findViewById(R.id.tv_txt);
                tv_custom = (TextView) itemView.findViewById(R.id.tv_custom);
                tvReturn = (TextView) itemView.findViewById(R.id.tvReturn);
                tvReturnSuccess = (TextView) itemView.findViewById(R.id.tvReturnSuccess);
                tvReturnDetails = (TextView) itemView.findViewById(R.id.tvReturnDetails);
                tvReturnState = (TextView) itemView.findViewById(R.id.tvReturnState);
            }
        }
    }

}
