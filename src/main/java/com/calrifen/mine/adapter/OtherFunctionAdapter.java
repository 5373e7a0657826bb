/*
 * Shows MineInfoBean entries as rows of an icon and a name. A tap on a row passes that entry and
 * its position to the OnItemOtherFunctionClickListener given to the constructor. setData replaces
 * the held list and refreshes. An entry without a positive image id falls back to a default
 * drawable.
 */
package com.calrifen.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.annotation.SingleClick;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.product.plant.bean.MineInfoBean;

import java.util.ArrayList;
import java.util.List;

public class OtherFunctionAdapter extends RecyclerView.Adapter<com.calrifen.mine.adapter.OtherFunctionAdapter.ViewHolder> {
    /**
     * Never reassigned; setData only clears and refills it.
     */
    private List<MineInfoBean> mineInfoBeanList = new ArrayList<>();
    OnItemOtherFunctionClickListener listener;
    public OtherFunctionAdapter(OnItemOtherFunctionClickListener listener) {
    this.listener = listener;
    }
    public void setData( List<MineInfoBean> mineInfoBeans){
        this.mineInfoBeanList.clear();
        // A null or empty argument leaves the list empty, so the refresh below shows zero rows.
        if (!BaseUtils.isEmptyList(mineInfoBeans)){
            this.mineInfoBeanList.addAll(mineInfoBeans);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public com.calrifen.mine.adapter.OtherFunctionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the row root's layout_width and layout_height are not
        // turned into layout params here; RecyclerView supplies its own when it attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_function, null);
        return new com.calrifen.mine.adapter.OtherFunctionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull com.calrifen.mine.adapter.OtherFunctionAdapter.ViewHolder holder, int position) {
        MineInfoBean mineInfoBean = mineInfoBeanList.get(position);
        holder.tv_name.setText(mineInfoBean.getName());
        // getImageId is used as a drawable resource id, and 0 or a negative value means none, so
        // an id of 0 shows img_default. Both branches set an image, so a recycled holder never
        // keeps the previous row's icon.
        if (mineInfoBean.getImageId()>0){
            holder.iv_icon.setImageResource(mineInfoBean.getImageId());
        }else {
            holder.iv_icon.setImageResource(R.drawable.img_default);

        }
        // The listener captures the bean and the position at bind time and hands both to the
        // constructor's listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                listener.onClickItem(mineInfoBean,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(mineInfoBeanList);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        View v_line;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            init();
        }

        /**
         * Called from the constructor, so the views are found once per holder rather than on every
         * bind.
         */
        void init() {
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            v_line = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * Callback that receives the tapped entry and its position in the list.
     */
    public interface OnItemOtherFunctionClickListener {
        void onClickItem(MineInfoBean mineInfoBean ,int pos);
    }

}
