/*
 * Drives a RecyclerView of purchase order rows from a list of strings, and only that list's size
 * is used. Binding sets no text in the row views. It only attaches a click listener that passes
 * the whole row view and its position to the OnItemClickListener given to the constructor. setData
 * stores the list without a notify call, so the RecyclerView reflects a new size only on a later
 * notify or layout pass.
 */
package com.calrifen.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.listener.OnItemClickListener;
import com.calrifen.mine.R;

import java.util.List;

public class PurchaseOrderAdapter extends RecyclerView.Adapter<PurchaseOrderAdapter.ViewHolder> {
    /**
     * Null until setData is called; getItemCount treats null as zero rows.
     */
    private List<String> lists;
    private OnItemClickListener onItemClickListener;

    public PurchaseOrderAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purcahse_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view passed on is the whole row, so the listener identifies the row by
                // position alone.
                onItemClickListener.onItemClick(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public void setData(List<String> list) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes to that
        // list change the row count as well.
        lists = list;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_chase_name;
        TextView tv_chase_apply_time;
        TextView tv_chase_specification;
        TextView tv_chase_information;
        TextView tv_chase_area;
        TextView tv_chase_number;
        TextView tv_chase_expected_data;
        /**
         * This field hides RecyclerView.ViewHolder's own itemView. The constructor sets both to
         * the same view so they stay in agreement.
         */
        View itemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_chase_name = itemView.findViewById(R.id.tv_chase_name);
            tv_chase_apply_time = itemView.findViewById(R.id.tv_chase_apply_time);
            tv_chase_specification = itemView.findViewById(R.id.tv_chase_specification);
            tv_chase_information = itemView.findViewById(R.id.tv_chase_information);
            tv_chase_area = itemView.findViewById(R.id.tv_chase_area);
            tv_chase_number = itemView.findViewById(R.id.tv_chase_number);
            tv_chase_expected_data = itemView.findViewById(R.id.tv_chase_expected_data);


        }
    }
}
