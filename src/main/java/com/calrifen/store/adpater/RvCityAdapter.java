/*
 * Lists cities as selectable chips, with a selected or unselected background drawn from each
 * bean's select flag. The selection is stored in the beans, and each method that changes it ends
 * with notifyDataSetChanged. A row click flips its bean's flag and reports the name, id and
 * position to the listener. The caller then uses refreshData, cityRefresh or setSelect to shape
 * the selection. addData copies entries into the adapter's own list.
 */
package com.calrifen.store.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.ScreenListB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class RvCityAdapter extends RecyclerView.Adapter<RvCityAdapter.ViewHolder>{


    private List<ScreenListB.CityBean> regionBeans = new ArrayList<>();
    private OnItemCityClickListener onItemCityClickListener;
    private Context context;

    /**
     * Sets every city to unselected and redraws; with no cities it only triggers a redraw.
     */
    public void clearIsSelect(){
        for (ScreenListB.CityBean Bean : regionBeans) {
            Bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public RvCityAdapter(Context context, OnItemCityClickListener onItemCityClickListener) {
        this.onItemCityClickListener = onItemCityClickListener;
        this.context = context;
    }

    public void addData(List<ScreenListB.CityBean> region) {
        // Clearing first makes each call a full replace; a null or empty list leaves the adapter
        // empty.
        regionBeans.clear();
        if (!BaseUtils.isEmptyList(region)) {
            regionBeans.addAll(region);
        }
        notifyDataSetChanged();
    }

    public void setSelect(int selectBean){


        // An id of 0 is treated as no city and returns early without a redraw.
        if (selectBean == 0) {
            //没有城市ID,不设置
            return;
        }

        // Marks only the first city whose id matches and leaves the other flags untouched.
        for (ScreenListB.CityBean Bean : regionBeans) {
            if (selectBean==Bean.getId()) {
                Bean.setSelect(true);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 将所有状态改为未选中，然后切换指定位置的选中状态并刷新
     */
    public void refreshData(int pos) {

        //清除所有选中
       clearIsSelect();

        if (BaseUtils.isEmptyList(regionBeans)) {
            return;
        }

        // pos must be a valid index here, because an empty list has already returned above.
        ScreenListB.CityBean itemBean = regionBeans.get(pos);

        // All flags were just cleared, so this toggle always ends with the flag set:
        // refreshData(1) leaves only item 1 selected.
        itemBean.setSelect(!itemBean.isSelect());

        notifyDataSetChanged();

    }


    @NonNull
    @Override
    public RvCityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_region, parent, false);

        RvCityAdapter.ViewHolder holder = new RvCityAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RvCityAdapter.ViewHolder holder, int position2) {

        ScreenListB.CityBean cityBean = regionBeans.get(position2);

        if (cityBean.isSelect()) {
            //被选中的
            holder.tv_rv_region.setBackground(context.getDrawable(R.drawable.shape_select_true));
        }
        else {
            //未被选中
            holder.tv_rv_region.setBackground(context.getDrawable(R.drawable.shape_place_delivery));

        }

        if (!BaseUtils.isEmptyStr(cityBean.getName())) {
            holder.tv_rv_region.setText(cityBean.getName());
            // The position is captured at bind time. The flag flips at once, but the background
            // changes only after a notify.
            holder.itemView.setOnClickListener(v -> {
                cityBean.setSelect(!cityBean.isSelect());
                onItemCityClickListener.onItemCityClickListener(cityBean.getName(), cityBean.getId(), position2);
            });
        } else {
            // A row with an empty name gets blank text and no click handler, so a recycled holder
            // carries no old handler.
            holder.tv_rv_region.setText("");
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return regionBeans == null ? 0 : regionBeans.size();
    }

    /**
     * Clears every flag except the one at position, which keeps its state: with four cities and
     * position 2, items 0, 1 and 3 are cleared.
     */
    public void cityRefresh(int position) {
        for (int i = 0; i < regionBeans.size(); i++) {
            if (position != i) {
                regionBeans.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Gets the clicked city's name, its id and its position at bind time.
     */
    public interface OnItemCityClickListener {
        //定义item点击事件
        void onItemCityClickListener(String name, int cityId, int position2);
    }






    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_rv_region;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_rv_region = (TextView) itemView.findViewById(R.id.tv_rv_region);
        }
    }

}
