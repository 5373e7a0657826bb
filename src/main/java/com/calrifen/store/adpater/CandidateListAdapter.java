/*
 * Shows candidate supplier quotations, one row per entry with company, price and unit, area and
 * expected time, and opens the quotation detail screen when a row is tapped. Rows accumulate:
 * setData appends and refreshes, while cleanData empties the list without refreshing, so it needs
 * to be followed by setData or another notify.
 */
package com.calrifen.store.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.AlternativeB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class CandidateListAdapter extends RecyclerView.Adapter<CandidateListAdapter.MyViewHolder> {

    /**
     * Owned by the adapter and starts empty, so binding and counting work before any data arrives.
     */
    private List<AlternativeB.ListBean> lists = new ArrayList<>();

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_candidate, parent, false));
    }

    public void cleanData() {
        lists.clear();
    }

    /**
     * Appends rather than replaces, so successive calls add to what is shown; a null argument
     * makes addAll throw.
     */
    public void setData(List<AlternativeB.ListBean> list) {
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        AlternativeB.ListBean bean = lists.get(position);
        holder.tv_supplyer_name.setText(bean.getCompanyName());
        // Price, a fixed literal separator and the unit are joined into one string.
        holder.tv_price_unit.setText(bean.getPrice() + "元/" + bean.getUnit());
        holder.tv_address.setText(bean.getArea());
        holder.tv_time.setText(bean.getExpectTime());
        // Reads the entry again from the list at tap time using the bound position, then passes
        // its quotation id as a string, together with true and 4097, to gotoQuotationDetail.
        holder.itemView.setOnClickListener(v -> ControllerFactory.getAppController().gotoQuotationDetail(String.valueOf(lists.get(position).getQuotationId()), true, 4097));
    }


    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(lists);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * 供应商名称
         */
        TextView tv_supplyer_name;
        /**
         * 价格/单位
         */
        TextView tv_price_unit;
        /**
         * 供货地址
         */
        TextView tv_address;
        /**
         * 预计发货时间
         */
        TextView tv_time;
        /**
         * Shadows RecyclerView.ViewHolder's itemView field and is set to the same view.
         */
        View itemView;

        MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_supplyer_name = itemView.findViewById(R.id.tv_supplyer_name);
            tv_price_unit = itemView.findViewById(R.id.tv_price_unit);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

    }
}
