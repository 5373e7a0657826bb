/*
 * Lists the supplier quotations of a procurement, one row per quote with company, price per unit,
 * area and delivery days. The state and isHideBottom flags, fixed at construction, decide whether
 * real values or masked placeholders are shown. The same flags decide whether a tap reports the
 * quotation id to the listener or only shows a toast.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.PorcurementDetailsB;
import com.calrifen.store.R;

import java.util.List;

public class RVListDetailsAdapter extends RecyclerView.Adapter<RVListDetailsAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show after a notify.
     */
    private List<PorcurementDetailsB.QuotationListBean> quotationList;
    private OnItemClickListener listener;
    private int state;
    private boolean isHideBottom;

    public RVListDetailsAdapter(List<PorcurementDetailsB.QuotationListBean> quotationList, OnItemClickListener listener, int state, boolean isHideBottom) {
        this.quotationList = quotationList;
        this.listener = listener;
        this.state = state;
        this.isHideBottom = isHideBottom;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_supplier_name;
        TextView tv_supplier_price;
        TextView tv_supplier_address;
        TextView tv_supplier_date;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_supplier_name = itemView.findViewById(R.id.tv_supplier_name);
            tv_supplier_price = itemView.findViewById(R.id.tv_supplier_price);
            tv_supplier_address = itemView.findViewById(R.id.tv_supplier_address);
            tv_supplier_date = itemView.findViewById(R.id.tv_supplier_date);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_list_details, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final PorcurementDetailsB.QuotationListBean bean = quotationList.get(position);
        //报价未截止时隐藏报价信息,点击不能进入详情
        if (isHideBottom || state == 2 || state == 3) {
            holder.tv_supplier_name.setText(bean.getCompanyName());
            holder.tv_supplier_price.setText(bean.getPrice() + "元/" + bean.getUnit());
            holder.tv_supplier_address.setText(bean.getArea());
            holder.tv_supplier_date.setText("货期：" + bean.getSupplyDay() + "天");
            holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.itemView, bean.getQuotationId()));
        } else {
            holder.tv_supplier_name.setText("******");
            // The unit stays visible while the price itself is masked.
            holder.tv_supplier_price.setText("******元/" + bean.getUnit());
            holder.tv_supplier_address.setText("******");
            holder.tv_supplier_date.setText("货期：" + "******" + "天");
            // Both branches set a click listener, so a recycled holder never keeps the other
            // branch's behaviour.
            holder.itemView.setOnClickListener(v -> ControllerFactory.getAppController().getCurrentActivity().showToast("报价还未截止，暂时不能查看"));
        }
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(quotationList);
    }
}
