/*
 * Displays a list of strings, one row per entry, putting that entry into each of the row's five
 * text views. setData appends to the existing entries and refreshes the whole list. Nothing in
 * this adapter removes entries.
 */
package com.calrifen.store.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.CustomViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<String> lists = new ArrayList<>();

    public PurchaseAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> list) {
        // The elements are appended, so later changes to the caller's list do not reach the
        // adapter.
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with the Context given to the constructor.
        return new CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_purchase, null, false));
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(lists);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // Row i shows entry i of lists in every field.
        customViewHolder.tv_name.setText(lists.get(i));
        customViewHolder.tv_price.setText(lists.get(i));
        customViewHolder.tv_stock.setText(lists.get(i));
        customViewHolder.tv_order_name.setText(lists.get(i));
        customViewHolder.tv_quoted_price.setText(lists.get(i));
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_price;
        TextView tv_stock;
        TextView tv_order_name;
        TextView tv_quoted_price;

        CustomViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_stock = view.findViewById(R.id.tv_stock);
            tv_order_name = view.findViewById(R.id.tv_order_name);
            tv_quoted_price = view.findViewById(R.id.tv_quoted_price);
        }
    }
}
