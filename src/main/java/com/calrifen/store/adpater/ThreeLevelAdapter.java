/*
 * Shows third-level categories as rows, each with an image drawn with rounded corners and a name,
 * and reports taps back to the owner. The owner supplies rows through setData, which replaces the
 * whole backing list and redraws. Each bound row passes the tapped item's name and id to the
 * listener given at construction.
 */
package com.calrifen.store.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.LevelTwoThreeClassB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class   ThreeLevelAdapter extends RecyclerView.Adapter<ThreeLevelAdapter.ViewHolder> {

    private Context context;
    /**
     * Created empty and only changed in place, so it is never null and the list reference never
     * changes.
     */
    private List<LevelTwoThreeClassB.ListBean.SubListBean> dataBeans = new ArrayList<>();

    private OnItemThreeLevelClickListener mOnItemTHreeLevelCliclListener;

    public interface OnItemThreeLevelClickListener{
        /**
         * Receives a fixed navigator value of "2" together with the tapped category's name and id.
         */
        void onItemThreeClickListener(String  navigator, String thirdLevelClassifyName,int thirdLevelClassifyId);
    }


    public ThreeLevelAdapter( Context context,OnItemThreeLevelClickListener mOnItemTHreeLevelCliclListener) {
        this.context = context;
        this.mOnItemTHreeLevelCliclListener = mOnItemTHreeLevelCliclListener;
    }

    public void setData(List<LevelTwoThreeClassB.ListBean.SubListBean> dataBen) {
        // Cleared before the null/empty check, so a null or empty argument leaves zero rows rather
        // than the previous ones.
        dataBeans.clear();


        if (!BaseUtils.isEmptyList(dataBen)){
            dataBeans.addAll(dataBen);
        }

        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three_level, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        LevelTwoThreeClassB.ListBean.SubListBean dataBean = dataBeans.get(position);


        // The trailing 4 is passed to the helper as its corner argument.
        GlideUtils.showImageViewToRoundedCorners(context, dataBean.getImage_url(), holder.iv_three_level,4);
        holder.tv_three_level.setText(dataBean.getCategory_name());


        // The lambda captures the bean bound at this moment. Rebinding the holder replaces the
        // listener, so a tap always reports the item currently shown.
        holder.itemView.setOnClickListener(view -> {

            mOnItemTHreeLevelCliclListener.onItemThreeClickListener("2", dataBean.getCategory_name(),dataBean.getCategory_id());

        });

    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_three_level;
        TextView tv_three_level;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_three_level = itemView.findViewById(R.id.iv_three_level);
            tv_three_level = itemView.findViewById(R.id.tv_three_level);

        }
    }
}
