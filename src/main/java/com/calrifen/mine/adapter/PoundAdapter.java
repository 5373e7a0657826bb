/*
 * Lists SupplyPoundB.ListBean records, showing each record's upload date. A tap on a row's view
 * button opens a CustomImageDialog with that record's image URLs. The constructor flag picks one
 * row layout for the whole adapter: item_upload_record or item_record. setData appends and
 * refreshes, while clearData empties without refreshing, so a reload is clearData followed by
 * setData.
 */
package com.calrifen.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.CustomImageDialog;
import com.calrifen.mine.R;
import com.calrifen.product.plant.bean.SupplyPoundB;

import java.util.ArrayList;
import java.util.List;

public class PoundAdapter extends RecyclerView.Adapter<PoundAdapter.MyViewHolder> {
    private List<SupplyPoundB.ListBean> list;
    /**
     * Fixed at construction and read in onCreateViewHolder. Both layouts need tv_time and tv_view,
     * because the holder looks up those ids whichever layout was inflated.
     */
    private boolean isUpload ;
    public PoundAdapter(boolean isUpload) {
        this.isUpload = isUpload;
        list = new ArrayList<>();
    }

    public void clearData() {
        // Clears only when the list has entries and issues no notify call; the view updates on the
        // next setData.
        if (BaseUtils.getListSize(list)!=0) {
            list.clear();
        }
    }

    public void setData(List<SupplyPoundB.ListBean> list) {

        // Appends to the existing rows; a null argument throws NullPointerException from addAll.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isUpload) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_record, parent, false));
        } else {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false));

        }

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        SupplyPoundB.ListBean listBean = list.get(position);
        holder.tv_time.setText(listBean.getUploadDate());
        // The dialog is built on the activity RuntimeData reports as current at tap time, sized to
        // match height, and given the URLs of the record captured at bind.
        holder.tv_view.setOnClickListener(view ->
                new CustomImageDialog.Builder(RuntimeData.getInstance().getCurrentActivity()).setDialogHeightMatch().setImageUrls((listBean.getImageUrls())).show()
        );
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(list);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_view = itemView.findViewById(R.id.tv_view);

        }
    }
}
