/*
 * Shows a product's parameters as rows of name and value. setAddData copies the given beans into a
 * list the adapter owns and redraws; a null or empty input leaves it empty. A row with either part
 * present shows the name followed by a full-width colon and the value, and a row with both missing
 * is blanked.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.GoodsDetailsB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class RvSpatSelectAdapter extends RecyclerView.Adapter<RvSpatSelectAdapter.ViewHolder> {

    /**
     * Never null; setAddData clears and refills it rather than replacing it.
     */
    private List<GoodsDetailsB.ParametersBean> list = new ArrayList<>();

    public void setAddData(List<GoodsDetailsB.ParametersBean> lists) {
        list.clear();
        if (!BaseUtils.isEmptyList(lists)) {
            list.addAll(lists);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_spat_name, tv_spat_number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_spat_name = itemView.findViewById(R.id.tv_spat_name);
            tv_spat_number = itemView.findViewById(R.id.tv_spat_number);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linear_spat_select_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Suppresses the lint warning about building text by concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GoodsDetailsB.ParametersBean parametersBean = list.get(position);
        if (!BaseUtils.isEmptyStr(parametersBean.getName()) ||
                !BaseUtils.isEmptyStr(parametersBean.getValue())) {
            // A null name becomes an empty string, so the row shows just "：" before the value.
            holder.tv_spat_name.setText((parametersBean.getName() == null ? "" : parametersBean.getName()) + "：");
            holder.tv_spat_number.setText(parametersBean.getValue());
        } else {
            // Both views are cleared so a recycled row does not keep text from an earlier item.
            holder.tv_spat_name.setText("");
            holder.tv_spat_number.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
