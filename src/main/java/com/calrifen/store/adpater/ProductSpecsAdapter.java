package com.calrifen.store.adpater;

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

/**
 * Read-only spec / target rows of a product: name and value. The list is kept by reference, so
 * the caller refills it and notifies.
 */
public class ProductSpecsAdapter extends RecyclerView.Adapter<ProductSpecsAdapter.ViewHolder> {

    /**
     * With type 0 the unit follows the value. Any other value appends it to the name with a
     * full-width colon, so name "重量" and unit "kg" read "重量kg：".
     */
    private int type;
    private List<ProductSpecsP.TargetsBean> list;

    public ProductSpecsAdapter(int type, List<ProductSpecsP.TargetsBean> list) {
        this.type = type;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_specs, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductSpecsP.TargetsBean bean = list.get(position);
        String name = BaseUtils.getString(bean.getName());
        String value = BaseUtils.getString(bean.getValue());
        String unit = BaseUtils.getString(bean.getUnit());
        if (type == 0) {
            holder.tv_name.setText(name + "：");
            holder.tv_value.setText(value + unit);
        } else {
            holder.tv_name.setText(name + unit + "：");
            holder.tv_value.setText(value);
        }
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(list);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_value;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_value = itemView.findViewById(R.id.tv_value);
        }
    }
}
