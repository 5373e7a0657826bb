/*
 * Builds editable rows for target values, each with a label made of name and unit and a numeric
 * input field. The constructor copies the given targets into the adapter's own list. Each edit
 * reports the target's id and the current text to SavePhyEditListener. The adapter does not write
 * the text back into its beans. Watchers are replaced on each bind, so a recycled row reports only
 * for the target it currently shows.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class RvPhyCheCationAdapter extends RecyclerView.Adapter<RvPhyCheCationAdapter.ViewHolder> {
    private SavePhyEditListener savePhyEditListener;
    private List<ProductSpecsP.TargetsBean> phyCList;

    public RvPhyCheCationAdapter(List<ProductSpecsP.TargetsBean> getTargets, SavePhyEditListener savePhyEditListener)  {
        this.savePhyEditListener = savePhyEditListener;
        phyCList = new ArrayList<>();
        phyCList.clear();
        notifyDataSetChanged();//调用适配器通知更新视图的方法
        phyCList.addAll(getTargets);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phy_cation, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductSpecsP.TargetsBean bean = phyCList.get(position);
        // The label is the name, then the unit, then a full-width colon, so name X with unit Y
        // reads XY：.
        holder.tv_physical_name.setText(bean.getName() + bean.getUnit() + "：");
        if (holder.valueWatcher != null) {
            // The old watcher must be removed before setText. If it stayed, filling in the new
            // row's value would fire it and report that text under the previous target's id.
            holder.tv_physical_value.removeTextChangedListener(holder.valueWatcher);
        }
        if (!BaseUtils.isEmptyStr(bean.getName())) {
            if (!BaseUtils.isEmptyStr(bean.getValue())) {
                holder.tv_physical_value.setText(bean.getValue());
            } else {
                holder.tv_physical_value.setText("");
                // With no stored value, the field is emptied and the hint asks for the named
                // target's content.
                holder.tv_physical_value.setHint("请输入"+bean.getName() + "含量");
            }
        }
        // The new watcher captures this bind's bean, so each edit is saved under the id of the
        // target now shown.
        holder.valueWatcher = new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                savePhyEditListener.savePhyEdit(bean.getId(), s.toString());
            }
        };
        holder.tv_physical_value.addTextChangedListener(holder.valueWatcher);

        // setRawInputType brings up a numeric keyboard and leaves the field's text transformation
        // unchanged.
        holder.tv_physical_value.setRawInputType(InputType.TYPE_CLASS_NUMBER);//弹出数字键盘

    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(phyCList);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_physical_name;
        EditText tv_physical_value;
        CustomEditChangeListener valueWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_physical_name = itemView.findViewById(R.id.tv_physical_name);
            tv_physical_value = itemView.findViewById(R.id.tv_physical_value);
        }
    }

    public interface SavePhyEditListener {
        /**
         * Gets the target's id and the full current text after each change.
         */
        void savePhyEdit(int id, String content);
    }

}
