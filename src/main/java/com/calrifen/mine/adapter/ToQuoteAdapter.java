/*
 * Shows pending quotation requests as cards, one per ListBean. Each card shows category, creation
 * date, amount with unit, address and deadline. The state code, 1 to 4, picks the status label,
 * its colour and whether the quote-level section is shown. Taps on the card and on the quote-level
 * button both go to one listener with the row position.
 */
package com.calrifen.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.product.plant.bean.WaitQuotationListB;

import java.util.List;

public class ToQuoteAdapter extends RecyclerView.Adapter<ToQuoteAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List<WaitQuotationListB.ListBean> lists;
    /**
     * Used only to look up status text colours.
     */
    private Context mContext;

    public ToQuoteAdapter(Context context,OnItemClickListener onItemClickListener, List<WaitQuotationListB.ListBean> lists) {
        this.onItemClickListener = onItemClickListener;
        this.lists = lists;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_to_quote, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WaitQuotationListB.ListBean datasBean = lists.get(position);
        holder.tv_quote_name.setText(datasBean.getCategoryName());
        // Keeps the first ten characters of the creation time. A null value or one shorter than
        // ten characters throws here.
        holder.tv_quote_time.setText(datasBean.getCreateTime().substring(0,10));
        // Amount and unit are joined with no space; for example, amount 5 and unit "t" give "5t".
        holder.tv_quote_number.setText(datasBean.getAmount().toString()+datasBean.getUnit());
        if (!BaseUtils.isEmptyStr(datasBean.getAddressInfo())) {
            holder.tv_offer_address.setText(datasBean.getAddressInfo());//详细地址
        } else {
            holder.tv_offer_address.setText("");
        }
        if (!BaseUtils.isEmptyStr(datasBean.getStopTime())) {
            // The empty check covers null and "", but the value still needs at least 16 characters
            // for the cut.
            holder.tv_quote_hair_time.setText(datasBean.getStopTime().substring(0,16));
        } else {
            holder.tv_quote_hair_time.setText("");
        }
        //1 报价中  2已截止  3已失效 4已作废
        switch (datasBean.getState()){
            case 1:
                holder.ll_quote_level.setVisibility(View.GONE);
                holder.tv_state.setTextColor(mContext.getColor(R.color.color_login_timer_start));
                break;
            case 2:
                holder.ll_quote_level.setVisibility(View.VISIBLE);
                holder.tv_state.setTextColor(mContext.getColor(R.color.color_commodity_price));
                break;
            case 3:
            case 4:
                holder.ll_quote_level.setVisibility(View.GONE);
                holder.tv_state.setTextColor(mContext.getColor(R.color.color_quote));
                break;
        }
        // The label uses the same codes as the switch above, which set only colour and visibility.
        if (datasBean.getState()==1){
            holder.tv_state.setText("报价中");
        }else if (datasBean.getState()==2){
            holder.tv_state.setText("已截止");
        }else if (datasBean.getState()==3){
            holder.tv_state.setText("已失效");
        }else if (datasBean.getState()==4){
            holder.tv_state.setText("已作废");
        }


        // Both views pass the same position. The listener tells them apart by the view.
        holder.ll_to_quote.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v,position);
        });
        holder.tv_quote_level.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v,position);
        });



    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return lists == null ? 0 : lists.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_to_quote;
        TextView tv_quote_name;
        TextView tv_quote_time;
        TextView tv_offer_address;
        LinearLayout ll_quote_level;
        TextView tv_quote_level;
        TextView tv_quote_hair_time;
        TextView tv_quote_number;
        TextView tv_state;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_quote_name = itemView.findViewById(R.id.tv_quote_name);
            tv_quote_time = itemView.findViewById(R.id.tv_quote_time);
            tv_quote_level = itemView.findViewById(R.id.tv_quote_level);
            tv_quote_number = itemView.findViewById(R.id.tv_quote_number);
            tv_offer_address = itemView.findViewById(R.id.tv_offer_address);
            tv_quote_hair_time = itemView.findViewById(R.id.tv_quote_hair_time);
            tv_state = itemView.findViewById(R.id.tv_state);
            ll_quote_level = itemView.findViewById(R.id.ll_quote_level);
            ll_to_quote = itemView.findViewById(R.id.ll_to_quote);
        }
    }
}
