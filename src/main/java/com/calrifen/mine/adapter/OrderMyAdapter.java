/*
 * Renders a RecyclerView of orders backed by either standard orders (orderType 1) or custom orders
 * (orderType 2). Both kinds share one item layout that switches between a nested goods list and a
 * single goods row. For a standard order, each bind builds a nested OrderGoodsAdapter over that
 * order's goods lines; a custom order fills the single row directly and masks its prices until
 * quoted. Order state codes 1–5 pick the status text, its colour, and which cancel/confirm buttons
 * show with which label. Taps leave through OnItemClickListener, and checkbox taps leave through
 * OnItemCheckedListener after the item's select flag is flipped.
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
import com.calrifen.product.plant.MyOrderP;
import com.calrifen.product.plant.customOrder.CustomOrder;

import java.util.List;

/**
 * Only one of list and customList is filled, chosen by orderType in the constructor. The other
 * stays null, and every later method branches on orderType to pick the filled one.
 */
public class OrderMyAdapter extends RecyclerView.Adapter<OrderMyAdapter.ViewHolder> {

    /**
     * Used to load images through GlideUtils and handed to each nested goods adapter.
     */
    private Context context;
    /**
     * Most click handlers below call this without a null check, so it must be set before the user
     * can tap a row.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * A value of 1 puts rows in selection mode, where the checkbox replaces the shop icon; for
     * custom orders this happens only once the order is quoted. Any other value shows the shop
     * icon.
     */
    private int type;

    private List<MyOrderP.ListBean> list;
    /**
     * Optional: both checkbox handlers check it for null before use.
     */
    private OnItemCheckedListener onItemCheckedListener;
    private List<CustomOrder> customList;
    /**
     * 1 means rows come from list (standard orders); 2 means rows come from customList. The
     * constructor overwrites the default.
     */
    private int orderType = 1;

    /**
     * Keeps the caller's list reference as given, without copying, so changes the caller makes to
     * it appear after a notify call.
     */
    public OrderMyAdapter(Context context, int type, List<MyOrderP.ListBean> list, List<CustomOrder> customList, int orderType) {
        this.context = context;
        this.type = type;
        this.orderType = orderType;
        if (orderType == 1) {
            this.list = list;
        } else if (orderType == 2) {
            this.customList = customList;
        }

    }

    /**
     * Receives the tapped view and the bind-time position, so the listener tells cancel, confirm,
     * shop-name and content taps apart by the view.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener onItemCheckedListener) {
        this.onItemCheckedListener = onItemCheckedListener;
    }

    /**
     * There is a single view type, so every row inflates item_order whatever orderType is.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_order, viewGroup, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (orderType == 1) {
            viewHolder.layoutGoods.setVisibility(View.GONE);
            viewHolder.rv_list.setVisibility(View.VISIBLE);
            setData(viewHolder, i);
        } else if (orderType == 2) {
            viewHolder.layoutGoods.setVisibility(View.VISIBLE);
            viewHolder.rv_list.setVisibility(View.GONE);
            setCustomOrderData(viewHolder, i);
        }

    }

    /**
     * With orderType 1 the count comes from list; any other value reads customList.
     */
    @Override
    public int getItemCount() {
        if (orderType == 1) {
            return list.size();
        } else {
            return customList.size();
        }

    }


    /**
     * Fills a standard-order row: nested goods list, status and buttons from the order state,
     * selection checkbox, shop name, item count and total.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setData(ViewHolder holder, int i) {
        MyOrderP.ListBean listBean = list.get(i);

        // A fresh nested adapter is built on every bind. Passing true as isList hides the
        // per-goods return buttons and shows return-state badges instead. The order state is
        // passed along so goods rows can react to it.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(context, listBean.getOrderFolloList(), listBean.getOrderMain().getOrderState(), true);
        holder.rv_list.setAdapter(adapter);
        // Values outside 1–5 change none of these views, so they keep what the last bind set.
        switch (listBean.getOrderMain().getOrderState()) {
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
                // A closed order uses grey status text and shows only the cancel button,
                // relabelled as delete.
                holder.tv_tip.setTextColor(Color.parseColor("#AFB5BC"));
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_cancel.setText("删除订单");
                holder.tv_confirm.setVisibility(View.GONE);
                break;
        }

        // Selection mode swaps the shop icon for the checkbox.
        if (type == 1) {
            holder.iv_shopIcon.setVisibility(View.GONE);
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.iv_shopIcon.setVisibility(View.VISIBLE);
            holder.checkbox.setVisibility(View.GONE);
        }
        // setChecked runs while the previous bind's listener may still be attached. That listener
        // ignores the change because isPressed() is false for programmatic changes, so only real
        // user taps reach the model.
        holder.checkbox.setChecked(listBean.isSelect());
        holder.checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (onItemCheckedListener != null && compoundButton.isPressed()) {
                // Toggles the model flag rather than storing b. This stays in step because the box
                // was just set from isSelect: for example, false is shown unchecked, a tap gives b
                // = true, and the flag becomes true.
                listBean.setSelect(!listBean.isSelect());
                onItemCheckedListener.onItemChecked(i, b);
            }
        });
        // An empty name clears the view so a recycled row does not keep the previous shop's name.
        if (!BaseUtils.isEmptyStr(listBean.getOrderMain().getShopInfo().getShopName())) {
            holder.tv_shopName.setText(listBean.getOrderMain().getShopInfo().getShopName());
        } else {
            holder.tv_shopName.setText("");
        }
        holder.tv_shopName.setOnClickListener(v -> onItemClickListener.onItemClick(v, i));

        // The count comes from the order summary's item count, not from the nested list's size.
        holder.tv_number.setText("共" + listBean.getOrderMain().getItem() + "件商品");

        // An empty total leaves the view's current text unchanged.
        if (!BaseUtils.isEmptyStr(listBean.getOrderMain().getTotal())) {
            holder.tv_totalPrice.setText(String.format("%s", listBean.getOrderMain().getTotal()));
        }
        holder.tv_cancel.setOnClickListener(v -> onItemClickListener.onItemClick(v, i));
        holder.tv_confirm.setOnClickListener(v -> onItemClickListener.onItemClick(v, i));
        holder.ll_content.setOnClickListener(v -> onItemClickListener.onItemClick(v, i));
        // Touches on the nested goods list act as a click on the whole order item
        holder.rv_list.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                holder.ll_content.performClick();
            }
            // Returning false leaves the event to the nested list, so it still scrolls. Only
            // ACTION_UP is turned into a click, which runs ll_content's listener with ll_content
            // as the view.
            return false;
        });


    }

    /**
     * Fills a custom-order row from one CustomOrder, using the single goods block instead of the
     * nested list.
     */
    private void setCustomOrderData(ViewHolder holder, int position) {
        // The custom marker is made visible here on every custom-order bind.
        holder.tv_custom.setVisibility(View.VISIBLE);
        CustomOrder mData = customList.get(position);
        holder.tv_shopName.setText(mData.getShopName());
        holder.tv_shopName.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);

        });
        GlideUtils.showImageView(context, mData.getUrl(), holder.iv_avatar);
        holder.tv_name.setText(mData.getGoodsName());
        holder.tv_content.setText(mData.getGoodsModel());
        holder.tv_content.setTextColor(Color.parseColor("#1692FF"));
        // The same count feeds both the per-goods "x" label and the total-items line.
        holder.tv_count.setText("x" + mData.getCount());
        holder.tv_number.setText("共" + mData.getCount() + "件商品");

        // With type 1, an order is selectable only once quotation state is 2. Otherwise the icon
        // view shows a disabled-selection image in place of the checkbox. Outside selection mode,
        // the shop order icon is shown.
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
        // Prices stay masked until the order has been quoted
        holder.tv_price.setText(mData.getQuotationState() == 2 ? String.format("%s", mData.getPrice()) : "****");
        holder.tv_totalPrice.setText(mData.getQuotationState() == 2 ? String.format("%s", mData.getTotal()) : "****");

        holder.tv_cancel.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        holder.tv_confirm.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        holder.ll_content.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
        // Uses the same checked-state pattern as setData: the box is set from the model, and only
        // pressed changes flip the model and notify.
        holder.checkbox.setChecked(mData.isSelect());
        holder.checkbox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (onItemCheckedListener != null && compoundButton.isPressed()) {
                            mData.setSelect(!mData.isSelect());
                            onItemCheckedListener.onItemChecked(position, b);
                        }
                    }
                });
        // Return state 0 hides the badge. State 4 shows it in grey and every other nonzero state
        // shows it in orange.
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
        // Text is chosen independently of visibility. States 1–3 read as refund in progress when
        // returnType is 1 and return in progress otherwise; 4 and 5 have fixed labels, and other
        // values leave the text as it was.
        switch (mData.getReturnState()) {
            case 1:
            case 2:
            case 3:
                if (mData.getReturnType() == 1) {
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

        // Same mapping as setData, except state 1 also depends on quotation state.
        switch (mData.getOrderState()) {
            case 1:
                // While the quote is pending (quotation state 1), the pay button is hidden; any
                // other quotation state shows it labelled pay. Cancel stays visible in both cases.
                if (mData.getQuotationState() == 1){
                    holder.tv_tip.setText("等待商家报价");
                    holder.tv_confirm.setVisibility(View.GONE);
                }else {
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
        // This is the only tap in this method that checks the listener for null first.
        holder.tv_content.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
    }


    /**
     * Holds the views for both row modes; each bind decides which of them are visible.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_list;
        private ImageView iv_shopIcon, iv_avatar;

        private CheckBox checkbox;
        private TextView tv_shopName, tv_tip, tv_number, tv_totalPrice, tv_cancel, tv_confirm, tv_name, tv_content, tv_price, tv_count, tv_custom, tvReturnState;
        private LinearLayout ll_content, ll_shop;
        private View layoutGoods;


        public ViewHolder(final View itemView) {
            super(itemView);
            rv_list = itemView.findViewById(R.id.rv_list);
            // The layout manager is attached once per holder and reused across binds, while the
            // nested adapter is replaced on each bind. Auto-measure lets the nested list size
            // itself to its rows inside the item.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setAutoMeasureEnabled(true);
            rv_list.setLayoutManager(manager);
            iv_shopIcon = itemView.findViewById(R.id.iv_shopIcon);
            tv_shopName = itemView.findViewById(R.id.tv_shopName);
            checkbox = itemView.findViewById(R.id.checkbox);
            tv_tip = itemView.findViewById(R.id.tv_tip);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_totalPrice = itemView.findViewById(R.id.tv_totalPrice);
            tv_cancel = itemView.findViewById(R.id.tv_cancel);
            tv_confirm = itemView.findViewById(R.id.tv_confirm);
            ll_content = itemView.findViewById(R.id.ll_content);
            ll_shop = itemView.findViewById(R.id.ll_shop);

            // The single-goods block used by custom-order rows; standard rows hide it in favour of
            // rv_list.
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

    /**
     * Lists the goods lines of one standard order. state carries that order's state code, and
     * isList separates compact rows inside the order list from detail rows that show per-goods
     * return actions.
     */
    public static  class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.ItemViewHolder> {

        private Context context;
        private List<MyOrderP.ListBean.OrderFolloListBean> list;
        /**
         * The parent order's state code: it decides the arrival-time line, the return button label
         * and when the return button shows.
         */
        private int state;
        private OnItemClickListener onItemClickListener;
        /**
         * True shows return-state badges and hides every return action; false does the opposite.
         */
        private boolean isList;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Defaults to state 0 and detail mode. For example, a goods line with returnState 0 then
         * shows the return button with the after-sales label, since 0 is neither 2 nor one of 1,
         * 4, 5.
         */
        public OrderGoodsAdapter(Context context, List<MyOrderP.ListBean.OrderFolloListBean> list) {
            this(context, list, 0, false);
        }

        public OrderGoodsAdapter(Context context, List<MyOrderP.ListBean.OrderFolloListBean> list, int state, boolean isList) {
            this.context = context;
            this.list = list;
            this.state = state;
            this.isList = isList;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_order_goods, viewGroup, false));
        }

        /**
         * Does not notify, so a new state takes effect only on the next bind.
         */
        public void setOrderState(int state) {
            this.state = state;
        }


        @Override
        public void onBindViewHolder(ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Custom-order marker is always hidden for standard goods rows.
            holder.tv_custom.setVisibility(View.GONE);
            MyOrderP.ListBean.OrderFolloListBean orderFolloListBean = list.get(position);
            // Empty URL, name or price strings skip the update, leaving the view's current content
            // in place.
            if (!BaseUtils.isEmptyStr(orderFolloListBean.getUrl())) {
                GlideUtils.showImageView(context, orderFolloListBean.getUrl(), holder.iv_avatar);
            }
            if (!BaseUtils.isEmptyStr(orderFolloListBean.getGoodsName())) {
                holder.tv_name.setText(orderFolloListBean.getGoodsName());
            }
            if (!BaseUtils.isEmptyStr(orderFolloListBean.getPricePerUnit())) {
                holder.tv_price.setText(String.format("%s", orderFolloListBean.getPricePerUnit()));
            }
            holder.tv_count.setText("x" + orderFolloListBean.getCount());
            // Each spec is followed by two spaces after the model prefix. For example, specs
            // ["red", "XL"] render as the prefix followed by "red  XL  ". A null or empty spec
            // list clears the text.
            if (!BaseUtils.isEmptyList(orderFolloListBean.getSpecsAndValues())) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < orderFolloListBean.getSpecsAndValues().size(); i++) {
                    stringBuilder.append(orderFolloListBean.getSpecsAndValues().get(i) + "  ");
                }
                holder.tv_content.setText("型号：" + stringBuilder.toString());
            } else {
                holder.tv_content.setText("");
            }
            // In state 2 the arrival time shows only when present, and the return button reads
            // refund. Every other state hides the time and uses the after-sales label.
            if (state == 2) {
                if (!BaseUtils.isEmptyStr(orderFolloListBean.getExpectedDeliveryTime())) {
                    holder.tv_arrive_time.setText(orderFolloListBean.getExpectedDeliveryTime());
                    holder.tv_arrive_time.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_arrive_time.setVisibility(View.GONE);
                }
                holder.tvReturn.setText("退款");
            } else {
                holder.tv_arrive_time.setVisibility(View.GONE);
                holder.tvReturn.setText("申请售后");
            }
            // Price, its label and count are forced visible on every bind.
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv_txt.setVisibility(View.VISIBLE);
            holder.tv_count.setVisibility(View.VISIBLE);
            // List mode hides all three return actions whatever the goods' return state.
            if (isList) {
                holder.tvReturn.setVisibility(View.GONE);
                holder.tvReturnDetails.setVisibility(View.GONE);
                holder.tvReturnSuccess.setVisibility(View.GONE);
            } else {
                switch (orderFolloListBean.getReturnState()) {
                    case 0:
                        // With no return yet, the return button is hidden for order states 1, 4
                        // and 5 and shown for every other state.
                        if (state == 1 || state == 4 || state == 5) {
                            holder.tvReturn.setVisibility(View.GONE);
                        } else {
                            holder.tvReturn.setVisibility(View.VISIBLE);
                        }
                        holder.tvReturnSuccess.setVisibility(View.GONE);
                        holder.tvReturnDetails.setVisibility(View.GONE);
                        break;
                    // For a completed return only the success view is visible. The details label
                    // is still chosen by order state, ready for whichever bind shows it.
                    case 4:
                        if (state == 2) {
                            holder.tvReturnDetails.setText("退款详情");
                        } else {
                            holder.tvReturnDetails.setText("退货详情");
                        }
                        holder.tvReturnSuccess.setVisibility(View.VISIBLE);
                        holder.tvReturn.setVisibility(View.GONE);
                        holder.tvReturnDetails.setVisibility(View.GONE);
                        break;
                    // Any other return state, including 1–3 and 5, shows the details action alone.
                    default:
                        holder.tvReturnDetails.setVisibility(View.VISIBLE);
                        holder.tvReturn.setVisibility(View.GONE);
                        holder.tvReturnSuccess.setVisibility(View.GONE);
                        break;
                }
            }
            // The badge appears only in list mode and only for a nonzero return state; grey marks
            // state 4 and orange marks the rest.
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
            // Label rules match the custom-order badge: 1–3 split on returnType 1, and 4 and 5
            // have fixed texts.
            switch (orderFolloListBean.getReturnState()) {
                case 1:
                case 2:
                case 3:
                    if (orderFolloListBean.getReturnType() == 1) {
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

            // All three return actions report the bind-time position. They do nothing until a
            // listener is set through setOnItemClickListener.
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
            // An order with an empty goods list shows no rows here.
            return list.size();
        }

        /**
         * Looks up every row view once per holder so binds only set content and visibility.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView iv_avatar;
            private TextView tv_name, tv_content, tv_price, tv_count, tv_arrive_time, tv_txt, tv_custom, tvReturn, tvReturnSuccess, tvReturnDetails, tvReturnState;

            public ItemViewHolder(View itemView) {
                super(itemView);
                iv_avatar = itemView.findViewById(R.id.iv_avatar);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_price = itemView.findViewById(R.id.tv_price);
                tv_count = itemView.findViewById(R.id.tv_count);
                tv_arrive_time = itemView.findViewById(R.id.tv_arrive_time);
                tv_txt = itemView.findViewById(R.id.tv_txt);
                tv_custom = itemView.findViewById(R.id.tv_custom);
                tvReturn = itemView.findViewById(R.id.tvReturn);
                tvReturnSuccess = itemView.findViewById(R.id.tvReturnSuccess);
                tvReturnDetails = itemView.findViewById(R.id.tvReturnDetails);
                tvReturnState = itemView.findViewById(R.id.tvReturnState);
            }
        }
    }

    /**
     * position is the bind-time index in whichever list orderType selected, and isChecked is the
     * box's new state. By the time this fires, the item's select flag has already been flipped.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean isChecked);
    }
}
