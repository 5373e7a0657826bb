/*
 * Lists purchase entries in a RecyclerView and styles each row by its state. Rows accumulate:
 * setData appends a batch and refreshes, while cleanData empties the list without a refresh, so a
 * caller that resets the list relies on the next setData to redraw. Tapping a row opens purchaser
 * order details through the app controller. Tapping an action view reports that view and the row
 * position to the OnItemClickListener given at construction.
 */
package com.calrifen.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.product.plant.bean.MyPurchaseListB;

import java.util.ArrayList;
import java.util.List;

public class MyPurchaseAdapter extends RecyclerView.Adapter<MyPurchaseAdapter.MyViewHolder> {
    /**
     * Taken once from RuntimeData's current activity when the adapter is built and used for every
     * string and colour lookup during binding; it is not updated if the current activity changes
     * later.
     */
    private Context context;
    /**
     * Owned by the adapter and never reassigned; setData only appends to it and cleanData only
     * clears it.
     */
    private List<MyPurchaseListB.ListBean> listBeans;
    private OnItemClickListener onItemClickListener;

    public MyPurchaseAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        listBeans = new ArrayList<>();
        context = RuntimeData.getInstance().getCurrentActivity();
    }

    /**
     * Appends rather than replaces: two calls with 10 items each leave 20 rows. Passing null makes
     * ArrayList.addAll throw a NullPointerException.
     */
    public void setData(List<MyPurchaseListB.ListBean> listBeans) {
        this.listBeans.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * No change notification is sent here; rows on screen change only at the next notify, which
     * setData sends.
     */
    public void cleanData() {
        this.listBeans.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_purchase, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyPurchaseListB.ListBean listBean = listBeans.get(position);
        holder.tv_product_name.setText(listBean.getProductName());
        // Each label joins a localized prefix with the raw value, e.g. the publish-time prefix
        // followed by getPublicTime().
        holder.tv_publish_time.setText(context.getString(R.string.txt_publish_time) + listBean.getPublicTime());
        holder.tv_count.setText(listBean.getPurchaseVolume());
        holder.tv_buy_name.setText(context.getString(R.string.txt_supplier) + listBean.getSupplier());

        // The state picks the status text and colour, the contract button's background and text
        // colour, and which of the pound-order, re-edit and sign-up views shows. State 1 hides all
        // three and gives the contract button the blue style; 2 shows sign-up; 3 shows pound-order
        // details; 4 shows re-edit.
        int state = listBean.getState();
        switch (state) {
            case 1:
                holder.tv_state.setText(context.getString(R.string.txt_supply_wait_sign));
                holder.tv_state.setTextColor(context.getColor(R.color.color_commodity_price));
                holder.tv_view_contract.setBackgroundResource(R.drawable.shape_blue_button_bg);
                holder.tv_view_contract.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                holder.tv_pound_order_details.setVisibility(View.GONE);
                holder.tv_re_edit.setVisibility(View.GONE);
                holder.tv_sign_up.setVisibility(View.GONE);
                break;
            case 2:
                holder.tv_state.setText(context.getString(R.string.txt_supply_signing));
                holder.tv_state.setTextColor(context.getColor(R.color.color_commodity_price));
                holder.tv_view_contract.setBackgroundResource(R.drawable.shape_gray_button_bg);
                holder.tv_view_contract.setTextColor(ContextCompat.getColor(context, R.color.color_31455d));
                holder.tv_pound_order_details.setVisibility(View.GONE);
                holder.tv_re_edit.setVisibility(View.GONE);
                holder.tv_sign_up.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.tv_state.setText(context.getString(R.string.txt_supply_already_sign));
                holder.tv_state.setTextColor(context.getColor(R.color.color_login_timer_start));
                holder.tv_view_contract.setBackgroundResource(R.drawable.shape_gray_button_bg);
                holder.tv_view_contract.setTextColor(ContextCompat.getColor(context, R.color.color_31455d));
                holder.tv_pound_order_details.setVisibility(View.VISIBLE);
                holder.tv_re_edit.setVisibility(View.GONE);
                holder.tv_sign_up.setVisibility(View.GONE);
                break;
            case 4:
                holder.tv_state.setText(context.getString(R.string.txt_rejected));
                holder.tv_state.setTextColor(context.getColor(R.color.color_default_login_btn));
                holder.tv_view_contract.setBackgroundResource(R.drawable.shape_gray_button_bg);
                holder.tv_view_contract.setTextColor(ContextCompat.getColor(context, R.color.color_31455d));
                holder.tv_pound_order_details.setVisibility(View.GONE);
                holder.tv_re_edit.setVisibility(View.VISIBLE);
                holder.tv_sign_up.setVisibility(View.GONE);
                break;
        }

        // state and listBean are fixed when the row is bound. Tapping a row in state 3 does
        // nothing; in any other state it opens the order details for its purchase order id, with
        // true and 301 passed as given.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state != 3) {
                    ControllerFactory.getAppController().gotoPurchaserOrderDetails(listBean.getPurchaseOrderId(), true, 301);
                }
            }
        });
        // Each action view reports itself and the position from this bind, so one listener can
        // tell which button was tapped; that position holds only until the list changes and the
        // row is bound again.
        holder.tv_private_letter.setOnClickListener(v -> onItemClickListener.onItemClick(holder.tv_private_letter, position));
        holder.tv_view_contract.setOnClickListener(v -> onItemClickListener.onItemClick(holder.tv_view_contract, position));
        holder.tv_pound_order_details.setOnClickListener(v -> onItemClickListener.onItemClick(holder.tv_pound_order_details, position));
        holder.tv_re_edit.setOnClickListener(v -> onItemClickListener.onItemClick(holder.tv_re_edit, position));
        holder.tv_sign_up.setOnClickListener(v -> onItemClickListener.onItemClick(holder.tv_sign_up, position));
        // A view keeps a single click listener, so this replaces the onItemClick callback set for
        // tv_private_letter above; tapping it opens the single chat for the entry's getHxUid value
        // instead.
        holder.tv_private_letter.setOnClickListener(v -> ControllerFactory.getAppController().goToSingleChatActivity(listBean.getHxUid()));
    }

    @Override
    public int getItemCount() {
        // The constructor always creates listBeans, so the list passed to BaseUtils.getListSize is
        // never null here.
        return BaseUtils.getListSize(listBeans);
    }

    /**
     * Looks up the row's views once per inflated layout, so rebinding a recycled holder needs no
     * further findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name;
        TextView tv_private_letter;
        TextView tv_view_contract;
        TextView tv_pound_order_details;
        TextView tv_publish_time;
        TextView tv_address;
        TextView tv_buy_name;
        TextView tv_state;
        TextView tv_count;
        TextView tv_re_edit;
        TextView tv_sign_up;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_private_letter = itemView.findViewById(R.id.tv_private_letter);
            tv_view_contract = itemView.findViewById(R.id.tv_view_contract);
            tv_pound_order_details = itemView.findViewById(R.id.tv_pound_order_details);
            tv_publish_time = itemView.findViewById(R.id.tv_publish_time);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_buy_name = itemView.findViewById(R.id.tv_buy_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_re_edit = itemView.findViewById(R.id.tv_re_edit);
            tv_sign_up = itemView.findViewById(R.id.tv_sign_up);
        }
    }
}
