/*
 * Builds editable rows for product spec values, each with a name, a numeric input field and an
 * optional unit label. setData and clearData replace or empty the adapter's own list and redraw.
 * Each edit reports the spec's id and the current text through SaveEditListener; the beans
 * themselves are not updated. Watchers are replaced on each bind so a recycled row reports only
 * for the spec it now shows.
 */
package com.calrifen.store.adpater;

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

public class RvProductCationsAdapter extends RecyclerView.Adapter<RvProductCationsAdapter.ViewHolder> {
    private SaveEditListener listener;
    private List<ProductSpecsP.TargetsBean> specs;

    public RvProductCationsAdapter(SaveEditListener listener) {
        this.listener = listener;
        specs = new ArrayList<>();
    }

    /**
     * Copies the given specs into the adapter's own list, replacing what was there.
     */
    public void setData(List<ProductSpecsP.TargetsBean> specs) {
        this.specs.clear();
        this.specs.addAll(specs);
        notifyDataSetChanged();
    }

    /**
     * Empties the list if it has entries, then always redraws.
     */
    public void clearData(){
        if (!BaseUtils.isEmptyList(specs)) {
            specs.clear();
        }

        notifyDataSetChanged();

    }



    @NonNull
    @Override
    public RvProductCationsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rc_pro_cation, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RvProductCationsAdapter.ViewHolder holder, int position) {

        if (holder.watcher != null) {
            // The previous watcher must be removed before setText. Otherwise, filling in this
            // row's value would be reported under the id of the spec the holder showed before.
            holder.et_aluminum_number.removeTextChangedListener(holder.watcher);
        }
        ProductSpecsP.TargetsBean bean = specs.get(position);
        if (!BaseUtils.isEmptyStr(bean.getName())) {
            holder.tv_aluminum_name.setText(bean.getName());
            // An empty value clears the field and shows a hint built from the spec name, so a name
            // X gives the hint 请输入X.
            if (BaseUtils.isEmptyStr(bean.getValue())) {
                holder.et_aluminum_number.setHint("请输入" + bean.getName());
                holder.et_aluminum_number.setText("");
            } else {
                holder.et_aluminum_number.setText(bean.getValue());
            }
        }
        // The unit label is shown only when the spec has a unit; otherwise it is hidden so it
        // takes no space.
        if (!BaseUtils.isEmptyStr(bean.getUnit())) {
            holder.tv_aluminum_unit.setText(bean.getUnit());
            holder.tv_aluminum_unit.setVisibility(View.VISIBLE);
        } else {
            holder.tv_aluminum_unit.setVisibility(View.GONE);
        }

        // The watcher captures this bind's bean, so every edit is saved under the id of the spec
        // now shown.
        holder.watcher = new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable edit) {
                listener.saveEdit(bean.getId(), edit.toString());
            }
        };
        holder.et_aluminum_number.addTextChangedListener(holder.watcher);

        // setRawInputType brings up a numeric keyboard without changing how the text is displayed.
        holder.et_aluminum_number.setRawInputType(InputType.TYPE_CLASS_NUMBER);//弹出数字键盘
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(specs);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_aluminum_name;
        EditText et_aluminum_number;
        TextView tv_aluminum_unit;
        CustomEditChangeListener watcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_aluminum_name = itemView.findViewById(R.id.tv_aluminum_name);
            et_aluminum_number = itemView.findViewById(R.id.et_aluminum_number);
            tv_aluminum_unit = itemView.findViewById(R.id.tv_aluminum_unit);

        }
    }

    //回调数据接口
    public interface SaveEditListener {
        /**
         * Gets the spec's id and the full current text after each change.
         */
        void saveEdit(int id, String content);
    }
}
