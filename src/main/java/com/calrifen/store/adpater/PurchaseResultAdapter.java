/*
 * Shows a list of purchase offers, each row with an image, name, unit price, stock, a shortened
 * stock location, company and payment-type tags in a flow layout. Rows accumulate through addData,
 * which always triggers a full refresh. clearData empties the list without notifying, so the views
 * update only on the next addData. Tapping a row reports the item view and the offer id to the
 * listener given at construction.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.flowlayout.FlowLayout;
import com.obnolia.common.view.flowlayout.TagAdapter;
import com.obnolia.common.view.flowlayout.TagFlowLayout;
import com.calrifen.product.plant.bean.PurchaseSaleListB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseResultAdapter extends RecyclerView.Adapter<PurchaseResultAdapter.ViewHolder> {
    /**
     * Owned by the adapter and never reassigned, so addData and clearData change it in place.
     */
    private List<PurchaseSaleListB.ProductionListBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context context;

    public PurchaseResultAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }

    @Override
    public PurchaseResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PurchaseResultAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purcahse_result, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final PurchaseResultAdapter.ViewHolder holder, int position) {
        PurchaseSaleListB.ProductionListBean bean = list.get(position);
        Glide.with(context).load(bean.getUrl()).into(holder.iv_purchase_img);
        holder.tv_purchase_name.setText(bean.getName());
        // With unit price 12.5 and unit kg this reads 12.5元/kg.
        holder.tv_purchase_unit_price.setText(bean.getUnitPrice() + "元/" + bean.getUnit());
        holder.tv_purchase_stock.setText("可供数量:" + bean.getStock() + bean.getUnit());
        //当字符串超过7个字时,取前6个字加...
        String str = bean.getPlaceOfStockName();
        // A nine-character location shows its first six characters plus "...", while a
        // seven-character one is shown whole.
        if (!BaseUtils.isEmptyStr(str) && str.length() > 7) {
            holder.tv_purchase_area.setText(bean.getPlaceOfStockName().substring(0, 6) + "...");
        } else {
            holder.tv_purchase_area.setText(bean.getPlaceOfStockName());
        }

        if (!BaseUtils.isEmptyStr(bean.getComName())) {
            holder.tv_purchase_company.setText(bean.getComName());
        } else {
            // Set to empty explicitly so a recycled holder doesn't keep the previous row's
            // company.
            holder.tv_purchase_company.setText("");
        }
        //标签
        List<String> tags = getTags(bean);
        if (!BaseUtils.isEmptyList(tags)) {
            // Visibility is set in both branches because holders are reused across rows with and
            // without tags.
            holder.tf_paging.setVisibility(View.VISIBLE);
            holder.tf_paging.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {

                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_list,
                            parent, false);
                    TextView tv_label = view.findViewById(R.id.tv_commodity_level);

                    tv_label.setText(tags.get(position));

                    return view;
                }
            });
        } else {
            holder.tf_paging.setVisibility(View.GONE);
        }
        // Set again on every bind so the lambda captures this row's bean and reports its id, not a
        // previous row's.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, bean.getId()));

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void addData(List<PurchaseSaleListB.ProductionListBean> listcc) {
        if (!BaseUtils.isEmptyList(listcc)) {
            list.addAll(listcc);
        }
        // Runs even when the incoming list is empty, redrawing every row.
        notifyDataSetChanged();
    }

    public void clearData() {
        // Does not notify the adapter; the views reflect the empty list only after a later addData
        // or notify call.
        if (BaseUtils.getListSize(list) != 0)
            list.clear();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_purchase_img;
        TextView tv_purchase_name;
        TextView tv_purchase_unit_price;
        TextView tv_purchase_stock;
        TextView tv_purchase_area;
        TextView tv_purchase_company;
        TagFlowLayout tf_paging;

        public ViewHolder(View itemView) {

            super(itemView);
            iv_purchase_img = itemView.findViewById(R.id.iv_purchase_img);
            tv_purchase_name = itemView.findViewById(R.id.tv_purchase_name);
            tv_purchase_unit_price = itemView.findViewById(R.id.tv_purchase_unit_price);
            tv_purchase_stock = itemView.findViewById(R.id.tv_purchase_stock);
            tv_purchase_area = itemView.findViewById(R.id.tv_purchase_area);
            tv_purchase_company = itemView.findViewById(R.id.tv_purchase_company);
            tf_paging = itemView.findViewById(R.id.tf_paging);


        }

    }

    /**
     * Turns the payment type string into tag labels by stripping the square brackets and splitting
     * on commas; an empty value gives no tags.
     */
    private List<String> getTags(PurchaseSaleListB.ProductionListBean bean) {
        List<String> tags = new ArrayList<>();
        String[] split = new String[5];
        String paymentType = bean.getPaymentType();
        // Character class matching a single [ or ], removed wherever it appears.
        String regExp = "[\\[\\]]";
        if (!BaseUtils.isEmptyStr(paymentType)) {
            // For "[cash,credit]" the brackets go first, leaving "cash,credit", which the comma
            // split turns into the tags cash and credit; without a comma the stripped string is
            // added whole as one tag and split keeps its initial array.
            paymentType = paymentType.replaceAll(regExp, "");
            //换成数组
            if (paymentType.contains(","))
                split = paymentType.split(",");
            else
                tags.add(paymentType);
            if (split.length > 0) {
                for (String s : split) {
                    if (!BaseUtils.isEmptyStr(s)) {
                        s = s.replaceAll(regExp, "");
                        tags.add(s);
                    }
                }
            }
        }


        return tags;

    }
}
