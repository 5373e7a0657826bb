/*
 * Lists help-sell applications, accumulating rows page by page. setData appends a non-empty batch
 * and refreshes the list, while cleanData empties the list without refreshing, so a reload is
 * cleanData followed by setData. Each row shows a name, a status and an area, with number and
 * apply time shown only when present, and a price with an optional unit. The detail block is
 * hidden only when both number and price are missing. Row taps go to the listener with their
 * position.
 */
package com.calrifen.store.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.HelpSellB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

/*帮我卖*/
public class HelpSellListAdapter extends RecyclerView.Adapter<HelpSellListAdapter.ViewHolder> {
    /**
     * Owned by the adapter: incoming data is copied in with addAll, so later changes to the
     * caller's list do not affect it.
     */
    private List<HelpSellB> list;
    private OnItemClickListener onItemClickListener;

    /**
     * The listener must be non-null, since each bound row calls it on tap.
     */
    public HelpSellListAdapter(OnItemClickListener onItemClickListener) {
        super();
        this.onItemClickListener = onItemClickListener;
        this.list = new ArrayList<>();
    }

    public void setData(List<HelpSellB> data) {
        // An empty batch is ignored with no refresh; otherwise two pages of 10 give 20 rows.
        if (!BaseUtils.isEmptyList(data)) {
            list.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    /**
     * No refresh happens here; rows already on screen stay until a later setData or notify call.
     */
    public void cleanData() {
        list.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_buy, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        HelpSellB helpSellB = list.get(position);
        if (!BaseUtils.isEmptyStr(helpSellB.getProductName())) {
            holder.tv_name.setText(helpSellB.getProductName());
        } else {
            holder.tv_name.setText("");
        }
        if (!BaseUtils.isEmptyStr(helpSellB.getStateContent())) {
            holder.tv_status.setText(helpSellB.getStateContent());
        } else {
            holder.tv_status.setText("");
        }
        if (!BaseUtils.isEmptyStr(helpSellB.getArea())) {
            holder.tv_address.setText(helpSellB.getArea());
        } else {
            holder.tv_address.setText("");
        }

        if (!BaseUtils.isEmptyStr(helpSellB.getNumber())) {
            // The title and its value are always shown or hidden together, so a label never
            // appears without a number.
            holder.tv_num_title.setVisibility(View.VISIBLE);
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText(helpSellB.getNumber());
        } else {
            holder.tv_num_title.setVisibility(View.GONE);
            holder.tv_num.setVisibility(View.GONE);
        }

        if (!BaseUtils.isEmptyStr(helpSellB.getApplyTime())) {
            holder.tv_time_title.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText(helpSellB.getApplyTime());
        } else {
            holder.tv_time_title.setVisibility(View.GONE);
            holder.tv_time.setVisibility(View.GONE);
        }

        // The suffix starts as the currency sign and gains the unit when there is one: price "8"
        // with unit "kg" gives "8元/kg", and with no unit it gives "8元".
        String unitPrice = "元";
        if (!BaseUtils.isEmptyStr(helpSellB.getUnit())) {
            unitPrice = unitPrice + "/" + helpSellB.getUnit();
        }
        if (!BaseUtils.isEmptyStr(helpSellB.getPrice())) {
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv_price.setText(helpSellB.getPrice() + unitPrice);
        } else {
            // A missing price shows a dash placeholder in place of a number.
            holder.tv_price.setText("-元");
        }
        // ll_content is hidden only when both number and price are empty; either one alone keeps
        // it visible.
        if (BaseUtils.isEmptyStr(helpSellB.getNumber()) && BaseUtils.isEmptyStr(helpSellB.getPrice())) {
            holder.ll_content.setVisibility(View.GONE);
        } else {
            holder.ll_content.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tv_name;
        private TextView tv_status;
        private TextView tv_num_title;
        private TextView tv_num;
        private TextView tv_address;
        private TextView tv_time_title;
        private TextView tv_time;
        private TextView tv_price;
        /**
         * Declared as a plain View, because the code only toggles its visibility.
         */
        private View ll_content;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_num_title = itemView.findViewById(R.id.tv_num_title);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_time_title = itemView.findViewById(R.id.tv_time_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_price = itemView.findViewById(R.id.tv_price);
            ll_content = itemView.findViewById(R.id.ll_content);
        }
    }
}
