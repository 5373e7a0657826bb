/*
 * Shows supply entries in a RecyclerView, one row per MySupplyListB.ListBean, and routes taps on a
 * row's five action buttons back to the OnItemClickListener given to the constructor. setData
 * appends to the held list and refreshes, while cleanData empties it without refreshing, so a full
 * reload is cleanData followed by setData. Each bind first fills the text fields, then uses the
 * entry's state code to pick the status label, its colour and which buttons show. A tap on the row
 * itself opens purchaser order details through the app controller, except for entries in state 3.
 */
package com.calrifen.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.product.plant.bean.MySupplyListB;

import java.util.ArrayList;
import java.util.List;

public class MySupplyAdapter extends RecyclerView.Adapter<MySupplyAdapter.MyViewHolder> {
    /**
     * Backing list for every row; it starts empty and is never replaced, only appended to or
     * cleared.
     */
    private List<MySupplyListB.ListBean> mySupplyList = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    public MySupplyAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // Context is the activity RuntimeData reports as current when the adapter is built, and it
        // is used for every string and colour lookup during binding.
        this.context = RuntimeData.getInstance().getCurrentActivity();
    }
    public void setData(List<MySupplyListB.ListBean> lists) {
       // Appends rather than replaces: two calls with 10 entries each leave 20 rows. The argument
       // must be non-null, since ArrayList.addAll(null) throws NullPointerException.
       mySupplyList.addAll(lists);
       notifyDataSetChanged();
    }
    public void cleanData(){
        // Empties the list but issues no notify call, so the RecyclerView only redraws when the
        // following setData calls notifyDataSetChanged.
        mySupplyList.clear();
    }
    @NonNull
    @Override
    public MySupplyAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // parent while leaving the attaching to RecyclerView.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_supply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MySupplyAdapter.MyViewHolder holder, int position) {
        MySupplyListB.ListBean dataBean = mySupplyList.get(position);
        holder.tv_product_name.setText(dataBean.getProductName());
        // The label string and the raw publish time are joined directly, with no separator added
        // here; the buyer line below is built the same way.
        holder.tv_publish_time.setText(context.getString(R.string.txt_publish_time) + dataBean.getPublicTime());
        holder.tv_count.setText(dataBean.getPurchaseVolume());
        holder.tv_buy_name.setText(context.getString(R.string.txt_buyer) + dataBean.getPurchaser());
        // All five buttons report to the same listener with the bound position, so the listener
        // has to tell the actions apart by which view it receives.
        holder.tv_private_letter.setOnClickListener(view -> {onItemClickListener.onItemClick(holder.tv_private_letter,position);});
        holder.tv_view_contract.setOnClickListener(view -> {onItemClickListener.onItemClick(holder.tv_view_contract,position);});
        holder.tv_pound_order_details.setOnClickListener(view -> {onItemClickListener.onItemClick(holder.tv_pound_order_details,position);});
        holder.tv_re_edit.setOnClickListener(view -> {onItemClickListener.onItemClick(holder.tv_re_edit,position);});
        holder.tv_sign_up.setOnClickListener(view -> {onItemClickListener.onItemClick(holder.tv_sign_up,position);});
        // View contract keeps its grey style in states 1 to 3, and each of those states shows
        // exactly one other button: re-edit for 1, sign-up for 2, pound order details for 3. State
        // 4 hides all three and turns view contract into white text on blue. A state outside 1 to
        // 4 matches no case, so a recycled holder keeps the label, colours and visibility from its
        // previous binding.
        switch (dataBean.getState()){
            //1:待签订,2:待采购商签订,3:供应商已签订,4:采购商不同意
            case 1:
                holder.tv_state.setText(context.getString(R.string.txt_supply_wait_sign));
                holder.tv_state.setTextColor(context.getColor(R.color.color_commodity_price));
                holder.tv_view_contract.setTextColor(ContextCompat.getColor(context, R.color.color_31455d));
                holder.tv_view_contract.setBackgroundResource(R.drawable.shape_gray_button_bg);
                holder.tv_pound_order_details.setVisibility(View.GONE);
                holder.tv_re_edit.setVisibility(View.VISIBLE);
                holder.tv_sign_up.setVisibility(View.GONE);
                break;
            case 2:
                holder.tv_state.setText(context.getString(R.string.txt_wait_purchase_sign));
                holder.tv_state.setTextColor(context.getColor(R.color.color_commodity_price));
                holder.tv_view_contract.setTextColor(ContextCompat.getColor(context, R.color.color_31455d));
                holder.tv_view_contract.setBackgroundResource(R.drawable.shape_gray_button_bg);
                holder.tv_pound_order_details.setVisibility(View.GONE);
                holder.tv_re_edit.setVisibility(View.GONE);
                holder.tv_sign_up.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.tv_state.setText(context.getString(R.string.txt_supply_already_sign));
                holder.tv_state.setTextColor(context.getColor(R.color.color_login_timer_start));
                holder.tv_view_contract.setTextColor(ContextCompat.getColor(context, R.color.color_31455d));
                holder.tv_view_contract.setBackgroundResource(R.drawable.shape_gray_button_bg);
                holder.tv_pound_order_details.setVisibility(View.VISIBLE);
                holder.tv_re_edit.setVisibility(View.GONE);
                holder.tv_sign_up.setVisibility(View.GONE);
                break;
            case 4:
                holder.tv_state.setText(context.getString(R.string.txt_rejected));
                holder.tv_state.setTextColor(context.getColor(R.color.color_default_login_btn));
                holder.tv_view_contract.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                holder.tv_view_contract.setBackgroundResource(R.drawable.shape_blue_button_bg);
                holder.tv_pound_order_details.setVisibility(View.GONE);
                holder.tv_re_edit.setVisibility(View.GONE);
                holder.tv_sign_up.setVisibility(View.GONE);
                break;
        }
        // The state is read from the bean captured at bind time when the tap happens. State 3 rows
        // ignore row taps; the others pass the purchase order id as a string, together with false
        // and -1.
        holder.itemView.setOnClickListener(view->{
            if(dataBean.getState()!=3) {
                ControllerFactory.getAppController().gotoPurchaserOrderDetails(String.valueOf(dataBean.getPurchaseOrderId()), false, -1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes from BaseUtils.getListSize on the backing list.
        return BaseUtils.getListSize(mySupplyList);
    }

    /**
     * Looks up every text view once, when the holder is created, so binding only sets values and
     * listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_pound_order_details = itemView.findViewById(R.id.tv_pound_order_details);
            tv_private_letter = itemView.findViewById(R.id.tv_private_letter);
            tv_view_contract = itemView.findViewById(R.id.tv_view_contract);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_publish_time = itemView.findViewById(R.id.tv_publish_time);
            tv_buy_name = itemView.findViewById(R.id.tv_buy_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_re_edit = itemView.findViewById(R.id.tv_re_edit);
            tv_sign_up = itemView.findViewById(R.id.tv_sign_up);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_count  = itemView.findViewById(R.id.tv_count);

        }
        TextView tv_pound_order_details,
                tv_private_letter,
                tv_view_contract,
                tv_product_name,
                tv_publish_time,
                tv_buy_name,
                tv_address,
                tv_re_edit,
                tv_sign_up,
                tv_state,tv_count;

    }
}
