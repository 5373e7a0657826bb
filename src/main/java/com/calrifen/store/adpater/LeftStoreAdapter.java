/*
 * Shows a vertical list of first-level categories as text rows and highlights one of them. The
 * owner fills it with setData, which copies the given items into the adapter's own list, and picks
 * the highlighted row with setCurrentPosition; both calls redraw every row. A tap on a row's text
 * only reports that view and its position to the supplied OnItemClickListener. The highlight moves
 * only when the owner calls setCurrentPosition in response. While the position is still -1, rows
 * keep the look their layout gives them.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.FirstClassificationB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class LeftStoreAdapter extends RecyclerView.Adapter<LeftStoreAdapter.ViewHolder> {
    private Context context;
    private List<FirstClassificationB.ListBean> leftStoreList;
    /**
     * Index of the highlighted row; -1 means none, and then isSelectCurrentItem applies no styling
     * at all.
     */
    private int currentPosition = -1;
    private OnItemClickListener mOnItemClickListener;

    public LeftStoreAdapter(Context context, OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.mOnItemClickListener = mOnItemClickListener;
        leftStoreList = new ArrayList<>();
    }

    /**
     * Redraws all rows because both the newly selected row and the previously selected one must
     * restyle; moving from 2 to 5, for example, rebinds rows 2 and 5 along with the rest.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents instead of keeping the caller's list, so later changes to areaBs do
     * not reach the adapter; when BaseUtils.isEmptyList reports the input empty the adapter ends
     * with zero rows.
     */
    public void setData(List<FirstClassificationB.ListBean> areaBs) {
        leftStoreList.clear();
        if (!BaseUtils.isEmptyList(areaBs)) {
            leftStoreList.addAll(areaBs);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.left_recyclerview_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull LeftStoreAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FirstClassificationB.ListBean areaB = leftStoreList.get(position);
        holder.tvLeftItem.setText(areaB.getCategory_name());
        isSelectCurrentItem(holder, position);
        // The position captured here is the one at bind time. v is the text view itself, so
        // findViewById on it returns that same view.
        holder.tvLeftItem.setOnClickListener(v -> {
            mOnItemClickListener.onItemClick(v.findViewById(R.id.tv_left_item), position);
        });
    }

    /**
     * Sets every styled property in both branches so a recycled holder cannot keep another row's
     * look. The selected row gets a white background, 16-size text, the marker shown and the
     * spacer gone. Every other row gets the reverse with 14-size text.
     */
    private void isSelectCurrentItem(ViewHolder holder, int position) {
        if (currentPosition != -1) {
            if (currentPosition == position) {
                holder.tvLeftItem.setBackgroundResource(R.color.color_white);
                holder.iv_selected.setVisibility(View.VISIBLE);
                holder.view_seize_seat.setVisibility(View.GONE);
                holder.tvLeftItem.setTextColor(context.getResources().getColor(R.color.color_title_darker, context.getTheme()));
                holder.tvLeftItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_16));
            } else {
                holder.tvLeftItem.setTextColor(context.getResources().getColor(R.color.color_title_light, context.getTheme()));
                holder.tvLeftItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_14));
                holder.tvLeftItem.setBackgroundResource(R.color.color_notice_bg);
                holder.iv_selected.setVisibility(View.GONE);
                holder.view_seize_seat.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return leftStoreList == null ? 0 : leftStoreList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLeftItem;
        private ImageView iv_selected;
        private View view_seize_seat;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLeftItem = itemView.findViewById(R.id.tv_left_item);
            iv_selected = itemView.findViewById(R.id.iv_selected);
            view_seize_seat = itemView.findViewById(R.id.view_seize_seat);
        }
    }
}
