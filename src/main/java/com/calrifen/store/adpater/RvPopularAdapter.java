/*
 * Shows a ranked list of popular search names, with rank numbers starting at 1. setData replaces
 * the contents of the adapter's own list. Rows 0 to 2 use the highlight color, and only row 0
 * shows the icon. Every later row uses the light title color. Clicking a row that has a name
 * passes that name to the listener.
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

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.RvPopularB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class RvPopularAdapter extends RecyclerView.Adapter<RvPopularAdapter.ViewHolder> {

    private List<RvPopularB.ListBean> popularList = new ArrayList<>();
    private OnItemRvPopularClickListener mOnItemRvPopularClickListener;
    private Context context;

    public RvPopularAdapter(OnItemRvPopularClickListener onItemRvPopularClickListener, Context context) {
        this.mOnItemRvPopularClickListener = onItemRvPopularClickListener;
        this.context=context;
    }

    /**
     * Clears and refills the adapter's own list, so the caller's list is copied and not kept.
     */
    public void setData(List<RvPopularB.ListBean> popularList) {
        this.popularList.clear();
        this.popularList.addAll(popularList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The rank is 1-based: position 0 shows 1. The empty-string concatenation turns the int
        // into text.
        holder.tv_search_popular_number.setText("" + (position+1));

        RvPopularB.ListBean listBean = popularList.get(position);
        // Text and the click handler are set only for non-empty names.
        if (!BaseUtils.isEmptyStr(listBean.getName())) {
            holder.tv_search_popular_item.setText(listBean.getName());
            holder.itemView.setOnClickListener(v -> mOnItemRvPopularClickListener.onItemRvPopular(listBean.getName()));
        }

        // Each branch sets the icon visibility and both text colors because holders are reused
        // across positions. For example, a holder moved from position 0 to position 5 must hide
        // the icon and switch to the light color.
        if(position==0){
            holder.iv_popular.setVisibility(View.VISIBLE);
            holder.tv_search_popular_number.setTextColor(context.getResources().getColor(R.color.color_search_popular_item, context.getTheme()));
            holder.tv_search_popular_item.setTextColor(context.getResources().getColor(R.color.color_search_popular_item, context.getTheme()));
        }else if(position==1){
            holder.iv_popular.setVisibility(View.GONE);
            holder.tv_search_popular_number.setTextColor(context.getResources().getColor(R.color.color_search_popular_item, context.getTheme()));
            holder.tv_search_popular_item.setTextColor(context.getResources().getColor(R.color.color_search_popular_item, context.getTheme()));
        }else if (position==2){
            holder.iv_popular.setVisibility(View.GONE);
            holder.tv_search_popular_number.setTextColor(context.getResources().getColor(R.color.color_search_popular_item, context.getTheme()));
            holder.tv_search_popular_item.setTextColor(context.getResources().getColor(R.color.color_search_popular_item, context.getTheme()));
        } else{
            holder.iv_popular.setVisibility(View.GONE);
            holder.tv_search_popular_number.setTextColor(context.getResources().getColor(R.color.color_title_light, context.getTheme()));
            holder.tv_search_popular_item.setTextColor(context.getResources().getColor(R.color.color_title_light, context.getTheme()));
        }

    }

    @Override
    public int getItemCount() {
        return popularList == null ? 0 : popularList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_search_popular_number, tv_search_popular_item;
        ImageView iv_popular;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_search_popular_number = itemView.findViewById(R.id.tv_search_popular_number);
            tv_search_popular_item = itemView.findViewById(R.id.tv_search_popular_item);
            iv_popular = itemView.findViewById(R.id.iv_popular);
        }
    }


    /**
     * Gets the name of the clicked popular entry.
     */
    public interface OnItemRvPopularClickListener {
        //定义item点击事件
        void onItemRvPopular(String name);
    }
}
