/*
 * Lists a product spec's indicator fields as rows of a label and a numeric input. What the user
 * types is written straight back into each TargetsBean of the list passed in, so the caller reads
 * the entered values from its own list. type chooses where the unit appears, isEdit can lock the
 * inputs, and each bean's showHint flag turns the hint red as a missing-value warning.
 */
package com.calrifen.store.adpater;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.store.R;

import java.util.List;

/**
 * 品种指标
 */
public class ProductTargetsAdapter  extends RecyclerView.Adapter<ProductTargetsAdapter.ViewHolder>  {

    /**
     * Kept by reference, not copied. getItemCount reads its size, so it must not be null.
     */
    private List<ProductSpecsP.TargetsBean> list;
    /**
     * 0 shows the unit in its own view after the input; any other value appends it to the label.
     */
    private int type ;
    private boolean isEdit = true;

    public ProductTargetsAdapter(List<ProductSpecsP.TargetsBean> list,int type) {
        this.list = list;
        this.type = type;
    }

    //是否可编辑
    public void isEdit(boolean isEdit){
        // Affects only rows bound after the call. Rows already on screen change when they are
        // bound again.
        this.isEdit = isEdit;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_targets, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductSpecsP.TargetsBean targetsBean = list.get(position);
        StringBuilder name = new StringBuilder();
        //设置hint
        if(!BaseUtils.isEmptyStr(targetsBean.getName())){
            name.append(targetsBean.getName());
            holder.et_text.setHint("请输入"+targetsBean.getName());
        }else {
            holder.et_text.setHint("");
        }
        //未填写提示
        if(targetsBean.isShowHint()){
          holder.et_text.setHintTextColor(Color.parseColor("#F94F35"));
        }else {
          holder.et_text.setHintTextColor(Color.parseColor("#d4d6d8"));
        }
        //设置单位
        if(!BaseUtils.isEmptyStr(targetsBean.getUnit())){
            if(type==0){//单位在输入框后
                holder.tv_unit.setVisibility(View.VISIBLE);
                holder.tv_unit.setText(targetsBean.getUnit());
            }else {
                holder.tv_unit.setVisibility(View.GONE);
                // For example, the name "株高" and the unit "cm" give the label "株高cm：".
                name.append(targetsBean.getUnit());
                name.append("：");
            }
        }else {
            holder.tv_unit.setVisibility(View.GONE);
        }
        holder.tv_name.setText(name.toString());

        // a recycled holder must not keep writing into the previous bean
        if (holder.textWatcher != null) {
            holder.et_text.removeTextChangedListener(holder.textWatcher);
        }
        // Captures this position's bean, so input typed into the row is stored on the right item.
        holder.textWatcher = new CustomEditChangeListener(){
            @Override
            public void afterTextChangedListener(Editable s) {
                targetsBean.setValue(s.toString());
            }
        };
        holder.et_text.addTextChangedListener(holder.textWatcher);

        // Restores the bean's stored value, so a recycled row shows this item's input and not the
        // previous item's.
        holder.et_text.setText(targetsBean.getValue());
        MLog.e("targetsBean   :  " + targetsBean.getValue());

        if(!isEdit){
            holder.et_text.setEnabled(false);
            holder.et_text.setFocusable(false);
            holder.et_text.setKeyListener(null);
        }
        // setRawInputType only changes the keyboard type and leaves the key listener alone, so a
        // row locked above stays uneditable.
        holder.et_text.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private EditText et_text;
        private TextView tv_unit;
        /**
         * The watcher now attached to et_text, kept so the next bind can remove it.
         */
        private CustomEditChangeListener textWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            et_text = (EditText) itemView.findViewById(R.id.et_text);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
        }
    }

}
