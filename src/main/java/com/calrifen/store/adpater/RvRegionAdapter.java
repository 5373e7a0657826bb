/*
 * Shows region entries as tappable text tiles, tinted by each bean's select flag. addData fills
 * the list, setSelect flags one region by its int id, and clearIsSelect, refreshData and
 * regionRefresh reset the flags and redraw. A tap flips the bean's flag and reports name, id and
 * bound position to the listener given at construction. Selection is stored on the beans, which
 * the adapter shares with the list that supplied them.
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

public class RvRegionAdapter extends RecyclerView.Adapter<RvRegionAdapter.ViewHolder> {
    /**
     * Never null; addData copies references into it, so flags set here are also seen by the
     * caller's bean objects.
     */
    private List<ScreenListB.RegionBean> regionBeans = new ArrayList<>();
    private OnItemRegionClickListener onItemRegionClickListener;
    private Context context;


    public interface OnItemRegionClickListener {
        void onItemRegionClickListener(String data, int regionId, int position);
    }

    //清除选中状态
    public void clearIsSelect() {
        for (ScreenListB.RegionBean mBean : regionBeans) {
            mBean.setSelect(false);
        }
        notifyDataSetChanged();
    }


    //构造函数数据
    public RvRegionAdapter(Context context, OnItemRegionClickListener onItemRegionClickListener) {
        this.onItemRegionClickListener = onItemRegionClickListener;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rv_region;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_rv_region = itemView.findViewById(R.id.tv_rv_region);
        }
    }


    /**
     * A null or empty input leaves the list empty.
     */
    public void addData(List<ScreenListB.RegionBean> region) {
        regionBeans.clear();
        if (!BaseUtils.isEmptyList(region)) {
            regionBeans.addAll(region);
        }
        notifyDataSetChanged();
    }


    /**
     * An id of zero is treated as no selection and skips the redraw. Only the first bean whose id
     * matches is flagged, and flags already set on other beans stay set.
     */
    public void setSelect(int selectBean) {
        if (selectBean == 0) {
            return;
        }
        for (ScreenListB.RegionBean mBean : regionBeans) {
            if (selectBean == mBean.getId()) {
                mBean.setSelect(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Because clearIsSelect runs first, toggling the item at pos always sets it, leaving exactly
     * one selected; an empty list returns early, and a pos outside the list throws.
     */
    public void refreshData(int pos) {
        clearIsSelect();
        if (BaseUtils.isEmptyList(regionBeans)) return;
        ScreenListB.RegionBean mBean = regionBeans.get(pos);
        mBean.setSelect(!mBean.isSelect());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_region, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ScreenListB.RegionBean regionBean = regionBeans.get(position);
        // The background comes only from the flag; a tap changes the flag without redrawing.
        if (regionBean.isSelect()) {
            holder.tv_rv_region.setBackground(context.getDrawable(R.drawable.shape_select_true));
        } else {
            holder.tv_rv_region.setBackground(context.getDrawable(R.drawable.shape_place_delivery));
        }

        // For an empty name, the text is cleared and no click listener is set on this bind.
        if (!BaseUtils.isEmptyStr(regionBean.getName())) {
            holder.tv_rv_region.setText(regionBean.getName());

            holder.itemView.setOnClickListener(v -> {
                // The flag is flipped before the callback, and the position passed is the one from
                // this bind, not a live adapter position.
                regionBean.setSelect(!regionBean.isSelect());
                onItemRegionClickListener.onItemRegionClickListener(regionBean.getName(), regionBean.getId(), position);
            });
        } else {
            holder.tv_rv_region.setText("");
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return regionBeans == null ? 0 : regionBeans.size();
    }

    /**
     * Unselects every item but position, whose flag is left as is: position 0 in a list of four
     * clears items 1 to 3.
     */
    public void regionRefresh(int position) {
        for (int i = 0; i < regionBeans.size(); i++) {
            if (position != i) {
                regionBeans.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
}
