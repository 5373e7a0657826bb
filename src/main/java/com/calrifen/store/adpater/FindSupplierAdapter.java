/*
 * Shows supplier cards, each with a logo, name, address, main products and optional badges, and
 * opens the supplier's detail page on tap. Rows come from an internal list that setData appends to
 * and cleanData empties, and both refresh the view. Each badge is chosen per row in
 * onBindViewHolder from the supplier's nature text, stock flag, join-way flag and member flag.
 */
package com.calrifen.store.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.RoundImageView;
import com.calrifen.product.plant.bean.GetSupplierParamB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class FindSupplierAdapter extends RecyclerView.Adapter<FindSupplierAdapter.ViewHolder> {

    private List<GetSupplierParamB> list = new ArrayList<>();

    /**
     * Empties the rows and refreshes, which is the way to start a new list, since setData only
     * appends.
     */
    public void cleanData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends and refreshes. Null or empty input is ignored with no refresh, so the existing rows
     * stay.
     */
    public void setData(List<GetSupplierParamB> getSupplierParamBList) {
        if (BaseUtils.isEmptyList(getSupplierParamBList)) {
            return;
        }
        list.addAll(getSupplierParamBList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_supplier, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetSupplierParamB supplierParamB = list.get(position);
        Context context = holder.itemView.getContext();
        // Loads the logo through the Glide helper, with the default company drawable as the
        // placeholder image.
        GlideUtils.showImageView(
                context,
                supplierParamB.getSupplierImg(),
                R.drawable.img_default_company,
                holder.iv_adv);
        holder.tv_company_name.setText(supplierParamB.getSupplierName());
        holder.tv_location.setText(supplierParamB.getSupplierAddr());
        holder.tv_manage_product.setText(supplierParamB.getMainProduct());

        // With no nature text, the whole company-type badge is hidden.
        if (BaseUtils.isEmptyStr(supplierParamB.getSupplierNature())) {
            holder.ll_company_type.setVisibility(View.GONE);
        } else {
            holder.ll_company_type.setVisibility(View.VISIBLE);
            // Any nature text containing this substring gets the producer style in red, and all
            // other text gets the buyer style in green. The text itself is shown either way.
            boolean isProducer = supplierParamB.getSupplierNature().contains("生产");
            if (isProducer) {
                holder.ll_company_type.setBackgroundResource(R.drawable.shape_producer_label);
                holder.v_company_type.setBackgroundResource(R.drawable.icon_producer);
                holder.tv_company_type.setTextColor(Color.parseColor("#ff5a3b"));
            } else {
                holder.ll_company_type.setBackgroundResource(R.drawable.shape_buyer_label);
                holder.v_company_type.setBackgroundResource(R.drawable.icon_buyer);
                holder.tv_company_type.setTextColor(Color.parseColor("#5CDE6C"));
            }
            holder.tv_company_type.setText(supplierParamB.getSupplierNature());

        }
        // Only a stock flag of exactly 1 shows the stock label; any other value hides it.
        if (supplierParamB.getSupplierStock() == 1) {
            holder.tv_have_pot.setVisibility(View.VISIBLE);
            holder.tv_have_pot.setText(context.getString(R.string.txt_have_pot));
        } else {
            holder.tv_have_pot.setVisibility(View.GONE);
        }
        // The mall label follows the join-way flag directly.
        if (supplierParamB.isHaveSupplierJoinWay()) {
            holder.tv_have_mall.setVisibility(View.VISIBLE);
        } else {
            holder.tv_have_mall.setVisibility(View.GONE);
        }

        // Member value 1 shows the top label. The inner check repeats the outer one, so the member
        // tag is always made visible in this branch. The tag is only set here.
        if (1 ==  supplierParamB.getMember()) {
            holder.top_label.setVisibility(View.VISIBLE);
            holder.isMember.setVisibility(1 == supplierParamB.getMember() ? View.VISIBLE : View.GONE);
        } else {
            holder.top_label.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Navigation goes through the app controller and is keyed by the supplier id.
                ControllerFactory.getAppController().goToSupplierData(supplierParamB.getSupplierID());
            }
        });
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(list);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout top_label;
        TextView selfSupport;
        TextView isMember;
        RoundImageView iv_adv;
        TextView tv_company_name, tv_location, tv_company_type, tv_have_pot, tv_have_mall, tv_manage_product;
        View ll_manage_product, ll_label, ll_company_type, v_company_type;

        /**
         * Each view is looked up once per holder, and onBindViewHolder reuses them for every
         * position the holder shows.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_adv = itemView.findViewById(R.id.iv_adv);
            tv_company_name = itemView.findViewById(R.id.tv_company_name);
            tv_location = itemView.findViewById(R.id.tv_location);
            ll_label = itemView.findViewById(R.id.ll_label);
            ll_company_type = itemView.findViewById(R.id.ll_company_type);
            v_company_type = itemView.findViewById(R.id.v_company_type);
            tv_company_type = itemView.findViewById(R.id.tv_company_type);
            tv_have_pot = itemView.findViewById(R.id.tv_have_pot);
            tv_have_mall = itemView.findViewById(R.id.tv_have_mall);
            ll_manage_product = itemView.findViewById(R.id.ll_manage_product);
            tv_manage_product = itemView.findViewById(R.id.tv_manage_product);
            top_label = itemView.findViewById(R.id.top_label);
            isMember = itemView.findViewById(R.id.tv_is_member);
            selfSupport = itemView.findViewById(R.id.tv_self_support);
        }
    }
}
