/*
 * Lists brands as selectable chips and draws a selected or unselected background from each bean's
 * select flag. The selection lives in the beans themselves, and every method that changes it ends
 * with notifyDataSetChanged so the backgrounds are redrawn. A row click flips its bean's flag and
 * reports the brand name and position to the listener. The caller can then shape the selection
 * with refreshData, brandRefresh or setSelect. addData copies entries into the adapter's own list
 * rather than keeping the caller's list.
 */
package com.calrifen.store.adpater;

import android.content.Context;
import android.text.TextUtils;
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

public class RvBrandItemAdapter extends RecyclerView.Adapter<RvBrandItemAdapter.ViewHolder> {

    private List<ScreenListB.BrandsBean> brandsBeans = new ArrayList<>();
    private OnItemBrandClickListener onItemBrandClickListener;
    private Context context;


    public RvBrandItemAdapter(Context context, OnItemBrandClickListener onItemBrandClickListener) {
        this.onItemBrandClickListener = onItemBrandClickListener;
        this.context = context;
    }
    /**
     * Sets every brand to unselected and redraws; with no brands it only triggers a redraw.
     */
    public void clearIsSelect(){
        for (ScreenListB.BrandsBean Bean : brandsBeans) {
            Bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 将所有状态改为未选中，然后切换指定位置的选中状态并刷新
     */
    public void refreshData(int pos) {

        //清除所有选中
        clearIsSelect();

        if (BaseUtils.isEmptyList(brandsBeans)) {
            return;
        }

        // pos must be a valid index here, because an empty list has already returned above.
        ScreenListB.BrandsBean itemBean = brandsBeans.get(pos);

        // All flags were just cleared, so this toggle always sets the flag to true: refreshData(2)
        // leaves only item 2 selected.
        itemBean.setSelect(!itemBean.isSelect());

        notifyDataSetChanged();

    }


    @Override
    public RvBrandItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_brands_item, parent, false);

        RvBrandItemAdapter.ViewHolder holder = new RvBrandItemAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RvBrandItemAdapter.ViewHolder holder, int position2) {

        ScreenListB.BrandsBean brandsBean = brandsBeans.get(position2);

        if (brandsBean.isSelect()) {
            //被选中的
            holder.tv_brands.setBackground(context.getDrawable(R.drawable.shape_select_true));
        }
        else {
            //未被选中
            holder.tv_brands.setBackground(context.getDrawable(R.drawable.shape_place_delivery));

        }

        if (!BaseUtils.isEmptyStr(brandsBean.getBrand_name())) {
            holder.tv_brands.setText(brandsBean.getBrand_name());
            // position2 is the position at bind time and is passed to the listener unchanged. The
            // flag flips at once, but the background changes only when something calls
            // notifyDataSetChanged.
            holder.itemView.setOnClickListener(v -> {
                brandsBean.setSelect(!brandsBean.isSelect());
                onItemBrandClickListener.onItemBrandClickListener(brandsBean.getBrand_name(), position2);
            });
        } else {
            // A row with an empty name gets blank text and no click handler, so a recycled holder
            // keeps no handler from an earlier row.
            holder.tv_brands.setText("");
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return brandsBeans == null ? 0 : brandsBeans.size();
    }

    public void addData(List<ScreenListB.BrandsBean> brands) {
        // Clearing first makes each call a full replace; a null or empty list leaves the adapter
        // empty.
        brandsBeans.clear();
        if (!BaseUtils.isEmptyList(brands)) {
            brandsBeans.addAll(brands);
        }
        notifyDataSetChanged();
    }

    public void setSelect(String selectbrand) {
        // An empty or null name returns early without a redraw.
        if (BaseUtils.isEmptyStr(selectbrand)) {
            //没有品牌,不设置
            return;
        }
        // Marks only the first brand whose name matches and leaves the other flags as they are, so
        // earlier selections stay set unless they were cleared first.
        for (ScreenListB.BrandsBean Bean : brandsBeans) {
            if (TextUtils.equals(selectbrand, Bean.getBrand_name())) {
                Bean.setSelect(true);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Clears every flag except the one at pos, which is left as it is: with three brands and pos
     * 1, items 0 and 2 are cleared and item 1 keeps its state.
     */
    public void brandRefresh(int pos) {
        for (int i = 0; i < brandsBeans.size(); i++) {
            if (pos != i) {
                brandsBeans.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_brands;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_brands = (TextView) itemView.findViewById(R.id.tv_brands);
        }
    }

    /**
     * Gets the clicked brand's name and its position at bind time.
     */
    public interface OnItemBrandClickListener {
        //定义item点击事件
        void onItemBrandClickListener(String name, int position);
    }


}
