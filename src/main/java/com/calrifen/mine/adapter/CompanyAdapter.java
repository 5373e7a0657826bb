/*
 * Shows a list of companies, each with name, address, business scope and image, plus an apply
 * button whose look and click handling depend on the company's state. setData appends pages and
 * cleanData empties the list. Binding routes each row through setButton, which attaches an
 * ApplyClickListener only to rows that can still be applied to. After a successful apply, the
 * listener's callback sets the state to 1 and calls notifyDataSetChanged, so the rebind switches
 * the row to its disabled look.
 */
package com.calrifen.mine.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.product.plant.bean.CompanyInfoB;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.MyViewHolder> {

    /**
     * Never null: setData appends to it and cleanData clears it, so the adapter keeps one list
     * object for its lifetime.
     */
    private List<CompanyInfoB> list = new ArrayList<>();

    public void cleanData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so successive calls build up rows; a list that
     * BaseUtils.isEmptyList reports empty leaves the data and views untouched.
     */
    public void setData(List<CompanyInfoB> companyInfoBList) {
        if(BaseUtils.isEmptyList(companyInfoBList)) {
            return;
        }
        list.addAll(companyInfoBList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_company, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(list);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        CompanyInfoB companyInfoB = list.get(i);

        myViewHolder.tv_company_name.setText(companyInfoB.getCompanyName());
        myViewHolder.tv_address.setText(companyInfoB.getAddress());
        myViewHolder.tv_company_type.setText(companyInfoB.getBusinessScope());
        GlideUtils.showImageView(myViewHolder.itemView.getContext(), companyInfoB.getImageUrl(), myViewHolder.iv_avatar);

        setButton(myViewHolder, companyInfoB);
    }

    private void setButton(@NonNull MyViewHolder myViewHolder, CompanyInfoB companyInfoB) {

        // Example: state -1 or any unlisted value such as 0 gets the blue button with a listener;
        // 1 shows the applied text and 2 the added text, both in gray.
        switch (companyInfoB.getState()) {
            case -1:
                addCompany(myViewHolder, companyInfoB);
                myViewHolder.tv_add.setBackgroundResource(R.drawable.shape_blue_line_radius);
                myViewHolder.tv_add.setText(R.string.txt_apply_add);
                myViewHolder.tv_add.setTextColor(Color.parseColor("#ff1692ff"));
                break;
            case 1:
                // Clearing the listener matters because holders are recycled: a view last bound to
                // a clickable row would otherwise keep its old ApplyClickListener.
                myViewHolder.tv_add.setOnClickListener(null);
                myViewHolder.tv_add.setBackgroundResource(R.drawable.shape_gray_line_radius);
                myViewHolder.tv_add.setText(R.string.txt_applaied);
                myViewHolder.tv_add.setTextColor(Color.parseColor("#ffd4d6d8"));
                break;
            case 2:
                myViewHolder.tv_add.setOnClickListener(null);
                myViewHolder.tv_add.setBackgroundResource(R.drawable.shape_gray_line_radius);
                myViewHolder.tv_add.setText(R.string.txt_added);
                myViewHolder.tv_add.setTextColor(Color.parseColor("#ffd4d6d8"));
                break;
            // Attaches the listener and applies the same clickable look as state -1.
            default:
                addCompany(myViewHolder, companyInfoB);
                myViewHolder.tv_add.setBackgroundResource(R.drawable.shape_blue_line_radius);
                myViewHolder.tv_add.setText(R.string.txt_apply_add);
                myViewHolder.tv_add.setTextColor(Color.parseColor("#ff1692ff"));
        }

    }

    /**
     * A new listener is made on every bind, tying the click to this company and holder as they are
     * at bind time.
     */
    private void addCompany(@NonNull MyViewHolder myViewHolder, CompanyInfoB companyInfoB) {
        myViewHolder.tv_add.setOnClickListener(new ApplyClickListener(this, companyInfoB, myViewHolder));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_avatar;
        TextView tv_company_name;
        TextView tv_address;
        TextView tv_company_type;
        TextView tv_add;

        MyViewHolder(View view) {
            super(view);
            iv_avatar = view.findViewById(R.id.iv_avatar);
            tv_company_name = view.findViewById(R.id.tv_company_name);
            tv_address = view.findViewById(R.id.tv_address);
            tv_company_type = view.findViewById(R.id.tv_company_type);
            tv_add = view.findViewById(R.id.tv_add);
        }
    }
}
