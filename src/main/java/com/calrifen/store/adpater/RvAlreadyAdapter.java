/*
 * Shows a list of quotation entries in a RecyclerView, one item_already row per entry. The
 * constructor keeps the caller's list and reads it on every bind, so the caller must notify the
 * adapter after changing that list. Each bind fills in the company, the price with its unit, the
 * area and the date. The reply badge is shown only for type 2 entries.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.ProcurementDetailB;
import com.calrifen.store.R;

import java.util.List;

public class RvAlreadyAdapter extends RecyclerView.Adapter<RvAlreadyAdapter.ViewHolder> {


    private List<ProcurementDetailB.QuotationListsBean.QuotationListBean> quotationListsList;
    private String state;

    public RvAlreadyAdapter(List<ProcurementDetailB.QuotationListsBean.QuotationListBean> quotationListsList, String state) {
        this.quotationListsList = quotationListsList;
        this.state = state;
    }

    @NonNull
    @Override
    public RvAlreadyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing attachToRoot as false lets the RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_already, parent, false);
        RvAlreadyAdapter.ViewHolder ViewHolder = new RvAlreadyAdapter.ViewHolder(view);
        return ViewHolder;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RvAlreadyAdapter.ViewHolder holder, int position) {

        ProcurementDetailB.QuotationListsBean.QuotationListBean quotationListBean = quotationListsList.get(position);
        holder.tv_company.setText(quotationListBean.getCompanyName());
        // Price and unit are joined around the literal 元/, so a price of 12.5 with unit X reads
        // 12.5元/X.
        holder.tv_price_already.setText(quotationListBean.getPrice() + "元/" + quotationListBean.getUnit());
        holder.tv_address_already.setText(quotationListBean.getArea());
        // Keeps only the first ten characters of the quotation time, so the value must be at least
        // ten characters long or substring throws.
        holder.tv_time_already.setText(quotationListBean.getQuotationTime().substring(0, 10));
        // Visibility is set in both branches because a recycled holder may still show the badge
        // from an earlier row.
        if (quotationListBean.getType() == 2) {
            holder.tv_inquiry_reply.setVisibility(View.VISIBLE);
        } else {
            holder.tv_inquiry_reply.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        //当数据为空的时候，返回Zero
        return BaseUtils.getListSize(quotationListsList);

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_inquiry_reply, tv_company, tv_price_already, tv_address_already, tv_time_already;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_inquiry_reply = itemView.findViewById(R.id.tv_inquiry_reply);
            tv_company = itemView.findViewById(R.id.tv_company);
            tv_price_already = itemView.findViewById(R.id.tv_price_already);
            tv_address_already = itemView.findViewById(R.id.tv_address_already);
            tv_time_already = itemView.findViewById(R.id.tv_time_already);
        }
    }
}
