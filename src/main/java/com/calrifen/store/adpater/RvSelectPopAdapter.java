/*
 * Lists spec groups, each with a title and a nested flow-layout list of value chips. A chip tap
 * travels from FlowAdapter through IsSelectChildListener to IsSelectedListener, which gets the
 * group position, the chip position, the spec list and the SKU list. Each value's statusValue
 * enables or grays its chip; the graying methods collect value ids that share a SKU with zero
 * store with the selected ids, remove the selected ids, and set statusValue false on the rest,
 * while setResetDataList and clearPutTheAsh set it back to true. setData and setSkuListBean must
 * have run before binding or any graying method, since both lists are read without null checks.
 */
package com.calrifen.store.adpater;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.flowlayout.TagFlowLayout;
import com.calrifen.product.plant.bean.LeftStoreModelB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 选择
 */
public class RvSelectPopAdapter extends RecyclerView.Adapter<RvSelectPopAdapter.ViewHolder> {
    /**
     * Null until setData runs; it holds the caller's list itself, so in-place changes here reach
     * the caller.
     */
    private List<LeftStoreModelB.SpecListBean> specListBS;
    //规格的list
    private List<LeftStoreModelB.SkuListBean> skuOriginalList;

    //选中监听
    private IsSelectedListener selectedListener;

    /**
     * Stores the reference only; the graying methods read each SKU's store and its list of spec
     * value ids.
     */
    public void setSkuListBean(List<LeftStoreModelB.SkuListBean> skuListB) {
        this.skuOriginalList = skuListB;
    }

    public void setSelectedListener(IsSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rc_select_popup, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LeftStoreModelB.SpecListBean leftStoreModelB = specListBS.get(position);

        if (!BaseUtils.isEmptyStr(leftStoreModelB.getSpecName())) {
            holder.tv_select_popup_name.setText(leftStoreModelB.getSpecName());
        }
        // A new layout manager and chip adapter are built on every bind, so chip state comes from
        // the beans each time, not from the holder.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        holder.nrv_des.setLayoutManager(flowLayoutManager);
        FlowAdapter adapter = new FlowAdapter(leftStoreModelB.getSpecValues());
        // The outer position captured here is combined with the chip index; with no listener set
        // the tap is ignored.
        adapter.setSelecterChildListener(childPosition -> {
            if (selectedListener == null) {
                return;
            }
            selectedListener.isSelected(position, childPosition, specListBS, skuOriginalList);
        });

        holder.nrv_des.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return specListBS == null ? 0 : specListBS.size();
    }

    /**
     * Keeps the reference without calling notify, so the caller must refresh the view.
     */
    public void setData(List<LeftStoreModelB.SpecListBean> data) {
        this.specListBS = data;

    }

    /**
     * Works in place on the list stored by the one-argument setData, which must have run first;
     * clearing it also empties the caller's list.
     */
    public void setData(List<LeftStoreModelB.SpecListBean> data, boolean isNeedClearData) {
        if (isNeedClearData) {
            specListBS.clear();
        }
        specListBS.addAll(data);
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_select_popup_name;
        TagFlowLayout tf_select_model;
        NestedRecyclerView nrv_des;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_select_popup_name = itemView.findViewById(R.id.tv_select_popup_name);
            tf_select_model = itemView.findViewById(R.id.tf_select_model);
            nrv_des = itemView.findViewById(R.id.nrv_des);
        }
    }

    /**
     * Package-private link from a chip tap back to its group's bind.
     */
    interface IsSelectChildListener {
        void isChildSelected(int childPosition);
    }

    public interface IsSelectedListener {
        void isSelected(int position, int childPosition, List<LeftStoreModelB.SpecListBean> specListBS, List<LeftStoreModelB.SkuListBean> skuOriginalList);
    }

    /**
     * 设置数据
     */
    public void setResetDataList(LeftStoreModelB.SpecListBean.SpecValuesBean bean, int parentPosition) {
        //处理规格
        List<Integer> skuIDS = getIntegers(bean, parentPosition);

        //处理规格 点亮
        for (int specID : skuIDS) {
            // Sets statusValue true on each value, in any group, whose id was collected. Example:
            // zero-store SKUs [1,5] and [1,7] with value 1 clicked yield 5 and 7, and both chips
            // are enabled again.
            for (LeftStoreModelB.SpecListBean specListBean : specListBS) {
                for (LeftStoreModelB.SpecListBean.SpecValuesBean valuesBean : specListBean.getSpecValues()) {
                    if (specID == valuesBean.getSpecValueId()) {
                        valuesBean.setStatusValue(true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * @param bean 点击的对象
     * @return 与点击规格同在 store 为 0 的 SKU 中的其他规格ID
     */
    @NonNull
    private List<Integer> getIntegers(LeftStoreModelB.SpecListBean.SpecValuesBean bean, int parentPosition) {
        // Collects, from each SKU with zero store that contains the clicked value id, every other
        // id of that SKU; an id found in several SKUs is added once per SKU. Example: a SKU
        // [3,8,12] with value 8 clicked adds 3 and 12.
        List<Integer> strIntIdS = new ArrayList<>();
        int index;
        for (int i = 0; i < skuOriginalList.size(); i++) {
            if (skuOriginalList.get(i).getStore() == 0) {
                List<Integer> specValueIds = skuOriginalList.get(i).getSpecValueIds();
                // -1 is the not-found marker, reset for each SKU; when found, index holds the
                // clicked id.
                index = -1;
                for (Integer specId : specValueIds) {
                    if (specId == bean.getSpecValueId()) {
                        index = specId;
                    }
                }
                if (index != -1) {
                    for (Integer specId : specValueIds) {
                        if (specId != index) {
                            strIntIdS.add(specId);
                        }
                    }
                }
            }
        }
        return strIntIdS;
    }

    /**
     * 恢复点亮
     */
    public void clearPutTheAsh() {
        // Sets statusValue true on every value of every group, re-enabling all chips.
        for (LeftStoreModelB.SpecListBean specListBean : specListBS) {
            for (LeftStoreModelB.SpecListBean.SpecValuesBean valuesBean : specListBean.getSpecValues()) {
                valuesBean.setStatusValue(true);
            }

        }
        notifyDataSetChanged();
    }

    /**
     * 恢复选择
     */
    public void clearSelectData() {
        // Clears isSelect directly on each value; statusValue is left as it is.
        for (LeftStoreModelB.SpecListBean specListBean : specListBS) {
            for (LeftStoreModelB.SpecListBean.SpecValuesBean valuesBean : specListBean.getSpecValues()) {
                valuesBean.isSelect = false;
            }

        }
        notifyDataSetChanged();
    }


    /**
     * 一级置灰
     *
     * @param skuSelects 规格ID
     */
    public void setPutTheAsh(List<Integer> skuSelects) {
        // A zero-store SKU counts only if it holds every selected id; its ids, minus the selected
        // ones, are grayed. Example: selected [2] with zero-store SKUs [2,6] and [2,9] grays 6 and
        // 9. An empty selection matches every zero-store SKU, so all their ids are grayed.
        List<Integer> grayIntegers = new ArrayList<>();
        grayIntegers.clear();
        for (LeftStoreModelB.SkuListBean spec : skuOriginalList) {
            if (spec.getStore() == 0) {
                if (spec.getSpecValueIds().containsAll(skuSelects)) {
                    grayIntegers.addAll(spec.getSpecValueIds());
                }

            }
        }

        List<Integer> mIntegers = new ArrayList<>();
        mIntegers.clear();
        if (!BaseUtils.isEmptyList(grayIntegers)) {
            for (Integer index : skuSelects) {
                for (Integer indexIntegers : grayIntegers) {
                    if (Objects.equals(indexIntegers, index)) {
                        mIntegers.add(indexIntegers);
                    }
                }
            }
            // removeAll drops every occurrence of each selected id, including duplicates gathered
            // from several SKUs.
            grayIntegers.removeAll(mIntegers);
            //规格置灰
            for (int specID : grayIntegers) {
                for (LeftStoreModelB.SpecListBean specListBean : specListBS) {
                    for (LeftStoreModelB.SpecListBean.SpecValuesBean valuesBean : specListBean.getSpecValues()) {
                        if (specID == valuesBean.getSpecValueId()) {
                            valuesBean.setStatusValue(false);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 点击末端规格后置灰
     *
     * @param skuSelectIds 选中的规格ID
     */
    public void clearEndPutTheAsh(List<Integer> skuSelectIds, LeftStoreModelB.SpecListBean.SpecValuesBean bean) {
        // Only zero-store SKUs containing the clicked value are gathered, then all selected ids
        // plus the clicked one are removed and the rest grayed. Example: selected [2], clicked 6,
        // SKUs [2,6,10] and [4,6,11] gray 10, 4 and 11.
        List<Integer> grayIntegers = new ArrayList<>();

        for (LeftStoreModelB.SkuListBean skuOriginaBean : skuOriginalList) {
            if (skuOriginaBean.getStore() == 0) {
                if (skuOriginaBean.getSpecValueIds().contains(bean.getSpecValueId())) {
                    grayIntegers.addAll(skuOriginaBean.getSpecValueIds());
                }
            }
        }

        List<Integer> mIntegers = new ArrayList<>();
        //所有选中的规格
        skuSelectIds.add(bean.getSpecValueId());
        mIntegers.clear();
        if (!BaseUtils.isEmptyList(grayIntegers)) {
            for (Integer index : skuSelectIds) {
                for (Integer indexIntegers : grayIntegers) {
                    if (Objects.equals(index, indexIntegers)) {
                        mIntegers.add(indexIntegers);
                    }
                }
            }
            grayIntegers.removeAll(mIntegers);
            //规格置灰
            for (int specID : grayIntegers) {
                for (LeftStoreModelB.SpecListBean specListBean : specListBS) {
                    for (LeftStoreModelB.SpecListBean.SpecValuesBean valuesBean : specListBean.getSpecValues()) {
                        if (specID == valuesBean.getSpecValueId()) {
                            valuesBean.setStatusValue(false);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 2级置灰
     *
     * @param skuIDS 选中的规格ID，最后一个用于过滤
     */
    public void twoPutTheAsh(List<Integer> skuIDS) {
        // Only zero-store SKUs containing the last id in skuIDS are gathered, and an empty skuIDS
        // makes get(-1) throw. Example: skuIDS [3,7] with SKU [5,7] grays 5, since 3 and 7 are
        // removed.
        List<Integer> grayIntegers = new ArrayList<>();
        grayIntegers.clear();
        for (LeftStoreModelB.SkuListBean skuOriginaBean : skuOriginalList) {
            if (skuOriginaBean.getStore() == 0 && skuOriginaBean.getSpecValueIds().contains(skuIDS.get(skuIDS.size() - 1))) {
                grayIntegers.addAll(skuOriginaBean.getSpecValueIds());
            }
        }
        List<Integer> mIntegers = new ArrayList<>();

        mIntegers.clear();
        if (!BaseUtils.isEmptyList(grayIntegers)) {
            for (Integer index : skuIDS) {
                for (Integer indexIntegers : grayIntegers) {
                    if (Objects.equals(index, indexIntegers)) {
                        mIntegers.add(indexIntegers);
                    }
                }
            }
            grayIntegers.removeAll(mIntegers);
            //规格置灰
            for (int specID : grayIntegers) {
                for (LeftStoreModelB.SpecListBean specListBean : specListBS) {
                    for (LeftStoreModelB.SpecListBean.SpecValuesBean valuesBean : specListBean.getSpecValues()) {
                        if (specID == valuesBean.getSpecValueId()) {
                            valuesBean.setStatusValue(false);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void twosPutTheAsh(List<Integer> skuIDSelects, LeftStoreModelB.SpecListBean.SpecValuesBean valuesBean) {
    }

    /**
     * 两到三级置灰
     *
     * @param skuIDSelects 规格ID
     */
    public void setHavePutTheAsh(List<Integer> skuIDSelects, LeftStoreModelB.SpecListBean.SpecValuesBean valuesBean) {
        // A zero-store SKU is gathered once for each selected id it contains, so one holding two
        // selected ids is added twice; removeAll and the graying loop are unaffected by
        // duplicates. Example: selected [2,5] with SKUs [2,5,9] and [5,11] grays 9 and 11.
        List<Integer> grayIntegers = new ArrayList<>();
        for (LeftStoreModelB.SkuListBean skuOriginaBean : skuOriginalList) {
            if (skuOriginaBean.getStore() == 0) {
                for (Integer skuID : skuIDSelects) {
                    if (skuOriginaBean.getSpecValueIds().contains(skuID)) {
                        grayIntegers.addAll(skuOriginaBean.getSpecValueIds());
                    }

                }
            }
        }
        MLog.e("skuIDS4", BaseUtils.getGsonString(skuIDSelects));

        List<Integer> mIntegers = new ArrayList<>();
        mIntegers.clear();
        if (!BaseUtils.isEmptyList(grayIntegers)) {
            for (Integer index : skuIDSelects) {
                for (Integer indexIntegers : grayIntegers) {
                    if (Objects.equals(index, indexIntegers)) {
                        mIntegers.add(indexIntegers);
                    }
                }
            }
            grayIntegers.removeAll(mIntegers);
            //规格置灰
            for (int specID : grayIntegers) {
                for (LeftStoreModelB.SpecListBean specListBean : specListBS) {
                    // The loop variable needs its own name because Java does not allow a local
                    // variable to redeclare the method's valuesBean parameter.
                    for (LeftStoreModelB.SpecListBean.SpecValuesBean valuesBean1 : specListBean.getSpecValues()) {
                        if (specID == valuesBean1.getSpecValueId()) {
                            valuesBean1.setStatusValue(false);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Binds one group's values as chips; its listener must be set before setAdapter so taps on the
     * first laid-out chips reach it.
     */
    class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.FlowViewHolder> {
        private List<LeftStoreModelB.SpecListBean.SpecValuesBean> specValues;
        /**
         * Overwritten on each bind, so outside onBindViewHolder it holds whichever value was bound
         * last.
         */
        private LeftStoreModelB.SpecListBean.SpecValuesBean bean;

        FlowAdapter(List<LeftStoreModelB.SpecListBean.SpecValuesBean> specValues) {
            this.specValues = specValues;
        }

        void setSelecterChildListener(IsSelectChildListener selecterChildListener) {
            this.selectChildListener = selecterChildListener;
        }

        private IsSelectChildListener selectChildListener;

        @Override
        public FlowAdapter.FlowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so layout params on the item's root are not applied and the
            // flow layout manager sizes the chip.
            return new FlowAdapter.FlowViewHolder(View.inflate(parent.getContext(), R.layout.item_tv, null));
        }

        @Override
        public void onBindViewHolder(FlowAdapter.FlowViewHolder holder, final int position) {

            TextView textView = holder.flow_text;
            bean = specValues.get(position);
            // Background and text colour follow isSelect, but the statusValue branch below sets
            // the text colour again, so in the end the colour shows only enabled or grayed.
            if (bean.isSelect) {
                textView.setBackgroundResource(R.drawable.checked_bg);
                textView.setTextColor(holder.itemView.getContext().getColor(R.color.color_good_price));
            } else {
                textView.setBackgroundResource(R.drawable.normal_bg);
                textView.setTextColor(holder.itemView.getContext().getColor(R.color.color_title_light));
            }

            //初始化视图
            holder.flow_text.setEnabled(bean.isStatusValue());
            if (bean.isStatusValue()) {
                // The click is dispatched only for enabled values, with the position from this
                // bind.
                holder.flow_text.setOnClickListener(v -> selectChildListener.isChildSelected(position));
                textView.setTextColor(Color.parseColor("#31455D"));
            } else {
                textView.setTextColor(Color.parseColor("#AFB5BC"));
            }
            textView.setText(bean.getSpecValue());
        }

        @Override
        public int getItemCount() {
            return BaseUtils.getListSize(specValues);
        }

        class FlowViewHolder extends RecyclerView.ViewHolder {
            private TextView flow_text;

            FlowViewHolder(View itemView) {
                super(itemView);
                flow_text = itemView.findViewById(R.id.flow_text);
            }
        }
    }
}
