/*
 * Lists product specification targets as rows, each a name-with-unit label and a value. The
 * adapter keeps the list it was constructed with by reference and has no setter. To change rows,
 * the owner edits that list and notifies the adapter itself.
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
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.store.R;

import java.util.List;

public class PhyCheAdapter extends RecyclerView.Adapter<PhyCheAdapter.ViewHolder> {
    /**
     * The same list object that was passed to the constructor; the row count comes from
     * BaseUtils.getListSize on it.
     */
    private List<ProductSpecsP.TargetsBean> targetsB;

    public PhyCheAdapter(List<ProductSpecsP.TargetsBean> targetsB) {
        this.targetsB = targetsB;
    }

    @NonNull
    @Override
    public PhyCheAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phy_che, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PhyCheAdapter.ViewHolder holder, int position) {
        ProductSpecsP.TargetsBean targetsBean = targetsB.get(position);
        // Name and unit are joined only when the name is non-empty, otherwise the name view is
        // cleared. A null unit is appended as the text "null" by Java string concatenation.
        if (!BaseUtils.isEmptyStr(targetsBean.getName()))
            holder.tv_targets_name.setText(targetsBean.getName() + targetsBean.getUnit());
        else
            holder.tv_targets_name.setText("");
        // The value is set on every bind, whichever branch the name took above.
        holder.tv_targets_value.setText(targetsBean.getValue());
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(targetsB);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_targets_name, tv_targets_value;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_targets_name = itemView.findViewById(R.id.tv_targets_name);
            tv_targets_value = itemView.findViewById(R.id.tv_targets_value);
        }
    }
}
