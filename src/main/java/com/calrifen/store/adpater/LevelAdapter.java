/*
 * Shows lower-level categories as tiles, each an image with a name, and forwards taps to an
 * OnItemTwoLevelClickListener. addData replaces the items and also sets whether the tile at
 * position 9 becomes a fixed "more" entry with its own icon. Binding loads each image through
 * GlideUtils with 4-unit rounded corners, or shows a placeholder drawable when the URL is empty.
 */
package com.calrifen.store.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.LevelClassB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {
    private Context context;
    private List<LevelClassB.ListBean> data = new ArrayList<>();
    /**
     * When true, position 9 (the tenth tile) is drawn as the "more" tile, whatever item sits
     * there.
     */
    private boolean isNeedShowMore;
    private OnItemTwoLevelClickListener twoLevelClickListener;

    public LevelAdapter(Context context, OnItemTwoLevelClickListener mOnItemTwoLevelClickListener) {
        this.context = context;
        this.twoLevelClickListener = mOnItemTwoLevelClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isNeedShowMore && position == 9) {
            holder.tv_three_level.setText("更多");
            holder.iv_three_level.setImageResource(R.drawable.img_more);
            holder.iv_three_level.setScaleX(0.6f);
            holder.iv_three_level.setScaleY(0.6f);
        } else {
            // Scale is reset to 1 here because holders are recycled; a tile reused after showing
            // the 0.6-scaled more icon would otherwise stay shrunk.
            holder.iv_three_level.setScaleX(1f);
            holder.iv_three_level.setScaleY(1f);
            if (!BaseUtils.isEmptyStr(data.get(position).getImage_url()))
                GlideUtils.showImageViewToRoundedCorners(context, data.get(position).getImage_url(), holder.iv_three_level, 4);
            else
                holder.iv_three_level.setImageResource(R.drawable.img_no_graph);
            // With an empty name the text is left untouched, so the view keeps whatever text it
            // had from its layout or an earlier binding.
            if (!BaseUtils.isEmptyStr(data.get(position).getCategory_name()))
                holder.tv_three_level.setText(data.get(position).getCategory_name());
        }
        // Every tap, the more tile included, reports level "2" with the position and with the name
        // and id read from data at that position. For position 9 with the more tile shown, these
        // are the tenth item's values.
        holder.itemView.setOnClickListener((v) -> {
            twoLevelClickListener.onItemTwoLevelClickListener("2", position, data.get(position).getCategory_name(), data.get(position).getCategory_id());
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void addData(List<LevelClassB.ListBean> data, boolean isNeedShowMore) {
        this.isNeedShowMore = isNeedShowMore;
        this.data.clear();
        // On null or empty input the list is cleared and a refresh is still posted.
        if (BaseUtils.isEmptyList(data)) {
            notifyDataSetChanged();
            return;
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_three_level;
        TextView tv_three_level;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_three_level = itemView.findViewById(R.id.iv_three_level);
            tv_three_level = itemView.findViewById(R.id.tv_three_level);
        }
    }

    public interface OnItemTwoLevelClickListener {
        /**
         * level arrives as a string; this adapter always sends "2".
         */
        void onItemTwoLevelClickListener(String level, int postion, String secondClassName, int categoryId);
    }
}
