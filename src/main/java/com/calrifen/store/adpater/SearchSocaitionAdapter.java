/*
 * Shows search suggestions in a RecyclerView, coloring the typed keyword inside each suggestion's
 * category name and passing a tapped suggestion's category name to the listener given at
 * construction. The keyword is fixed when the adapter is built, while addData swaps the whole
 * list; each bind reads the list entry at its position.
 */
package com.calrifen.store.adpater;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.SearchKeyB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class SearchSocaitionAdapter extends RecyclerView.Adapter<SearchSocaitionAdapter.ViewHolder>{
    /**
     * The adapter's own list; addData clears and refills it, so the caller's list object is not
     * kept.
     */
    private List<SearchKeyB.ListBean> list = new ArrayList<>();
    private OnItemSearchClickListener mOnItemSearchClickListener;
    /**
     * Keyword to highlight; it is set only in the constructor, so a different keyword needs a new
     * adapter.
     */
    private String editText;

    public SearchSocaitionAdapter(OnItemSearchClickListener mOnItemSearchClickListener,String editText) {
        this.mOnItemSearchClickListener = mOnItemSearchClickListener;
        this.editText=editText;
    }

    /**
     * Replaces all suggestions; an empty input leaves the list empty and still refreshes, which
     * clears the view.
     */
    public void addData(List<SearchKeyB.ListBean> list) {
        this.list.clear();
        if (!BaseUtils.isEmptyList(list)) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_socaition, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchKeyB.ListBean listBean = list.get(position);
        // Only the first seven suggestions are shown; the keyword is highlighted
        if (position < 7) {
            holder.itemView.setVisibility(View.VISIBLE);
            if (!BaseUtils.isEmptyStr(listBean.getCategory_name())) {
                boolean status = listBean.getCategory_name().contains(editText);
                if (status) {
                    // Only the first occurrence is colored: for name "green tea" and keyword
                    // "tea", index is 6 and length 3, so the span covers characters 6 to 9, end
                    // exclusive.
                    int index = listBean.getCategory_name().indexOf(editText);
                    int length = editText.length();
                    MLog.e("index", index + "--" + length);
                    SpannableString spannable = new SpannableString(listBean.getCategory_name());
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#061E3A")), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_key.setText(spannable);
                } else {
                    holder.tv_key.setText(list.get(position).getCategory_name());
                }
                // The name is read again through the list when tapped, using the position captured
                // at bind time.
                holder.itemView.setOnClickListener(v -> mOnItemSearchClickListener.onItemSearchClickListener(list.get(position).getCategory_name()));
            } else {
                // Text and listener are cleared because holders are reused; otherwise a recycled
                // row would keep an earlier suggestion's text and click action.
                holder.tv_key.setText("");
                holder.itemView.setOnClickListener(null);
            }
        }else {
            // Rows from the eighth on are still counted by getItemCount but hidden with GONE, so
            // they take no space.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(list);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_key;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_key=itemView.findViewById(R.id.tv_key);
        }
    }

    public interface OnItemSearchClickListener {
        void onItemSearchClickListener(String text);
    }
}
