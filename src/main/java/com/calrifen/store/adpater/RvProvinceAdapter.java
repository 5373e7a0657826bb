/*
 * Shows province entries as tappable text tiles whose background follows each bean's select flag.
 * addData replaces the list, setSelect marks one entry by numeric id, and clearIsSelect,
 * refreshData and provinceRefresh reset the flags and redraw. A tap flips the tapped bean's flag
 * and passes its name, string id and bound position to the listener given at construction. The
 * flags live on the beans themselves, so the list passed to addData and this adapter see the same
 * selection state.
 */
package com.calrifen.store.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.ScreenListB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class RvProvinceAdapter extends RecyclerView.Adapter<RvProvinceAdapter.ViewHolder> {
    /**
     * Owned by the adapter and never null; addData copies the references, so changing a flag here
     * changes the caller's bean too.
     */
    private List<ScreenListB.ProvinceBean> regionBeans = new ArrayList<>();
    private OnItemProvinceClickListener mOnItemProvinceClickListener;
    private Context context;

    private boolean isSelect;


    public interface OnItemProvinceClickListener {
        void onItemProvinceClickListener(String data, String regionId, int position);
    }

    //清除选中状态
    public void clearIsSelect(){
        for (ScreenListB.ProvinceBean bean : regionBeans){
            bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    //构造函数数据
    public RvProvinceAdapter(Context context, OnItemProvinceClickListener mOnItemProvinceClickListener) {
        this.mOnItemProvinceClickListener = mOnItemProvinceClickListener;
        this.context=context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rv_region;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_rv_region = itemView.findViewById(R.id.tv_rv_region);
        }
    }

    /**
     * A null or empty list leaves the adapter empty instead of failing.
     */
    public void addData(List<ScreenListB.ProvinceBean> region) {
        regionBeans.clear();
        if (!BaseUtils.isEmptyList(region)) {
            regionBeans.addAll(region);
        }
        notifyDataSetChanged();
    }


    /**
     * Zero means no selection and returns with no redraw. Each string id is parsed with
     * Integer.parseInt, which throws on a non-numeric id; only the first match is flagged, and no
     * other flag is cleared.
     */
    public void setSelect(int selectBean) {
        if (selectBean == 0) {
            return;
        }
        for (ScreenListB.ProvinceBean mBean : regionBeans) {
            if (selectBean == Integer.parseInt(mBean.getId())) {
                mBean.setSelect(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Every flag is cleared first, so the toggle on pos always ends true: pos 2 leaves only item 2
     * selected. pos must be inside the list, or get throws.
     */
    public void refreshData(int pos) {
        clearIsSelect();
        if (BaseUtils.isEmptyList(regionBeans)) return;
        ScreenListB.ProvinceBean mBean = regionBeans.get(pos);
        mBean.setSelect(!mBean.isSelect());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_region, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ScreenListB.ProvinceBean provinceBean = regionBeans.get(position);
        if (provinceBean.isSelect()) {
            holder.tv_rv_region.setBackground(context.getDrawable(R.drawable.shape_select_true));
        } else {
            holder.tv_rv_region.setBackground(context.getDrawable(R.drawable.shape_place_delivery));
        }
        holder.tv_rv_region.setText(provinceBean.getName());
        // Only a named tile gets a click listener on this bind.
        if(!BaseUtils.isEmptyStr(provinceBean.getName())){
            holder.itemView.setOnClickListener(v -> {
                // The flag is flipped before the listener runs, but nothing redraws here, so the
                // background changes only when the caller calls a refresh method; position is the
                // one captured at bind time.
                provinceBean.setSelect(!provinceBean.isSelect());
                mOnItemProvinceClickListener.onItemProvinceClickListener(provinceBean.getName(),provinceBean.getId(), position);
            });
        }
    }

    /**
     * Clears every flag except the one at position, which keeps its current value: with three
     * items and position 1, items 0 and 2 become unselected.
     */
    public void provinceRefresh(int position) {
        for (int i = 0; i < regionBeans.size(); i++) {
            if (position != i) {
                regionBeans.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return regionBeans == null ? 0 : regionBeans.size();
    }
}
