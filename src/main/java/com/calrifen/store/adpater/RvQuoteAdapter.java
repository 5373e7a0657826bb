/*
 * Turns a list of waiting-quotation beans into RecyclerView rows: onCreateViewHolder inflates
 * item_quote, onBindViewHolder fills the holder's two text views for a position, and getItemCount
 * sizes the list through BaseUtils.
 */
package com.calrifen.store.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.PorcurementDetailsB;
import com.calrifen.store.R;

import java.util.List;

/**
 * Lists the suppliers still waiting to quote: company and area. The list is kept by reference.
 */
public class RvQuoteAdapter extends RecyclerView.Adapter<RvQuoteAdapter.ViewHolder> {

    /**
     * Changes to this list appear on screen only after the owner calls a notify method on this
     * adapter.
     */
    private List<PorcurementDetailsB.WaitQuotationListBean> waitQuotationList;

    public RvQuoteAdapter(List<PorcurementDetailsB.WaitQuotationListBean> waitQuotationList) {
        this.waitQuotationList = waitQuotationList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's layout params while leaving the
        // RecyclerView to attach the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position stays in bounds only while the list has not shrunk since the last notify.
        PorcurementDetailsB.WaitQuotationListBean bean = waitQuotationList.get(position);
        holder.tv_company.setText(bean.getCompanyName());
        holder.tv_address.setText(bean.getArea());
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(waitQuotationList);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_company, tv_address;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_company = itemView.findViewById(R.id.tv_company);
            tv_address = itemView.findViewById(R.id.tv_address);
        }
    }
}
