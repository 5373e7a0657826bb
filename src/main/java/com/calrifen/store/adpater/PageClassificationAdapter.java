/*
 * Renders each top-level menu entry as one large card whose texts and eleven images are read from
 * fixed positions in that entry's nested children tree. setData appends entries and redraws, while
 * cleanData empties the list without redrawing. getData returns the live list. A full refresh is
 * therefore cleanData followed by setData. Every image and the card itself report a click with the
 * same row position to one OnItemClickListener, which can tell the pieces apart only by the view
 * it receives.
 */
package com.calrifen.store.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.RoundImageView;
import com.calrifen.product.plant.bean.PageClassificationB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class PageClassificationAdapter extends RecyclerView.Adapter<PageClassificationAdapter.ViewHolder> {
    /**
     * Owned by the adapter and handed out directly by getData, so changes a caller makes through
     * that reference are seen at the next bind.
     */
    private List<PageClassificationB.ListBean> pageClassificationBList = new ArrayList<>();
    private OnItemClickListener listener;
    public PageClassificationAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends rather than replaces. When BaseUtils.isEmptyList reports the argument empty it
     * returns without notifying, so after a cleanData the old rows stay drawn until some other
     * refresh.
     */
    public void setData(List<PageClassificationB.ListBean> pageClassificationBS) {
        if (BaseUtils.isEmptyList(pageClassificationBS))
            return;
        pageClassificationBList.addAll(pageClassificationBS);
        notifyDataSetChanged();
    }

    /**
     * Posts no refresh; a following setData with items is what redraws the view.
     */
    public void cleanData() {
        this.pageClassificationBList.clear();
    }

    public List<PageClassificationB.ListBean> getData() {
        return pageClassificationBList;
    }

    @NonNull
    @Override
    public PageClassificationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_classification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageClassificationAdapter.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // When the entry has no children the holder is left as it was, keeping the texts, images
        // and click listeners of any earlier row it showed.
        if (BaseUtils.isEmptyObj(pageClassificationBList))
            return;
        List<PageClassificationB.ListBean> children = pageClassificationBList.get(position).getChildren();
        if (BaseUtils.isEmptyList(children))
            return;

        // From here on the code reads fixed indices and needs this shape. children has at least
        // two entries, children[0] has at least four children, children[1] has at least five, and
        // children[1][1] and children[1][3] each have at least two. A shorter list throws
        // IndexOutOfBoundsException during binding. Texts come from children[1]; for example,
        // children[1][3][1] gives description 6.
        holder.tv_name.setText(getString(pageClassificationBList.get(position).getMenuName()));
        holder.tv_title1.setText(getString(children.get(1).getChildren().get(0).getMenuName()));
        holder.tv_label1.setText(getString(children.get(1).getChildren().get(0).getMenuLabel()));
        holder.tv_description1.setText(children.get(1).getChildren().get(0).getMenuDesc());
        holder.tv_title2.setText(children.get(1).getChildren().get(1).getMenuName());
        holder.tv_label2.setText(children.get(1).getChildren().get(1).getMenuLabel());
        holder.tv_description2.setText(children.get(1).getChildren().get(1).getChildren().get(0).getMenuName());
        holder.tv_description3.setText(children.get(1).getChildren().get(1).getChildren().get(1).getMenuName());
        holder.tv_title3.setText(children.get(1).getChildren().get(2).getMenuName());
        // The label is hidden when its text is empty and shown with that text otherwise; both
        // branches set visibility because holders are reused.
        if (BaseUtils.isEmptyStr(children.get(1).getChildren().get(2).getMenuLabel())) {
            holder.tv_label20.setVisibility(View.GONE);
        } else {
            holder.tv_label20.setVisibility(View.VISIBLE);
            holder.tv_label20.setText(children.get(1).getChildren().get(2).getMenuLabel());
        }
        holder.tv_description4.setText(children.get(1).getChildren().get(2).getMenuDesc());
        holder.tv_title4.setText(children.get(1).getChildren().get(3).getMenuName());
        // Visibility follows the same rule as tv_label20, while the text below is set in either
        // case.
        if (BaseUtils.isEmptyStr(children.get(1).getChildren().get(3).getMenuLabel())) {
            holder.tv_label21.setVisibility(View.GONE);
        } else {
            holder.tv_label21.setVisibility(View.VISIBLE);
        }
        holder.tv_label21.setText(children.get(1).getChildren().get(3).getMenuLabel());
        holder.tv_description5.setText(children.get(1).getChildren().get(3).getChildren().get(0).getMenuName());
        holder.tv_description6.setText(children.get(1).getChildren().get(3).getChildren().get(1).getMenuName());
        holder.tv_vip_content.setText(children.get(1).getChildren().get(4).getMenuDesc());
        holder.tv_vip_title.setText(children.get(1).getChildren().get(4).getMenuName());

        //设置图片
        showImage(context, getString(children.get(0).getChildren().get(0).getMenuImg()), holder.iv_adv_1);
        // Slots 2 and 4 are RoundImageView fields and are loaded with plain showImageView instead
        // of through showImage's 8-unit corners.
        GlideUtils.showImageView(context, getString(children.get(0).getChildren().get(1).getMenuImg()), holder.iv_adv_2);
        showImage(context, getString(children.get(0).getChildren().get(2).getMenuImg()), holder.iv_adv_3);
        GlideUtils.showImageView(context, getString(children.get(0).getChildren().get(3).getMenuImg()), holder.iv_adv_4);

        showImage(context, getString(children.get(1).getChildren().get(0).getMenuImg()), holder.iv_adv_5);
        showImage(context, getString(children.get(1).getChildren().get(2).getMenuImg()), holder.iv_adv_6);

        showImage(context, getString(children.get(1).getChildren().get(1).getChildren().get(0).getMenuImg()), holder.iv_adv_7);
        showImage(context, getString(children.get(1).getChildren().get(1).getChildren().get(1).getMenuImg()), holder.iv_adv_8);

        showImage(context, getString(children.get(1).getChildren().get(3).getChildren().get(0).getMenuImg()), holder.iv_adv_9);
        showImage(context, getString(children.get(1).getChildren().get(3).getChildren().get(1).getMenuImg()), holder.iv_adv_10);

        // children[2] is optional; with only two children, slot 11 still goes through showImage,
        // but with an empty URL.
        if (children.size() > 2) {
            showImage(context, getString(children.get(2).getMenuImg()), holder.iv_adv_11);
        } else {
            showImage(context, "", holder.iv_adv_11);
        }

        // All eleven images and the whole card send the same position, so the listener has only
        // the clicked view to tell which slot was tapped.
        holder.iv_adv_1.setOnClickListener((v) -> listener.onItemClick(v, position));
        holder.iv_adv_2.setOnClickListener((v) -> listener.onItemClick(v, position));
        holder.iv_adv_3.setOnClickListener((v) -> listener.onItemClick(v, position));
        holder.iv_adv_4.setOnClickListener((v) -> listener.onItemClick(v, position));
        holder.iv_adv_5.setOnClickListener((v) -> listener.onItemClick(v, position));
        holder.iv_adv_6.setOnClickListener((v) -> listener.onItemClick(v, position));
        holder.iv_adv_7.setOnClickListener((v) -> listener.onItemClick(v, position));
        holder.iv_adv_8.setOnClickListener((v) -> listener.onItemClick(v, position));
        holder.iv_adv_9.setOnClickListener((v) -> listener.onItemClick(v, position));
        holder.iv_adv_10.setOnClickListener((v) -> listener.onItemClick(v, position));
        holder.iv_adv_11.setOnClickListener((v) -> listener.onItemClick(v, position));
        holder.itemView.setOnClickListener((v) -> listener.onItemClick(v, position));
    }

    /**
     * Returns "" whenever BaseUtils.isEmptyStr reports the value empty and returns the value
     * unchanged otherwise.
     */
    private String getString(String menuUrl) {
        return BaseUtils.isEmptyStr(menuUrl) ? "" : menuUrl;
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(pageClassificationBList);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_title1, tv_title2, tv_title3, tv_title4
                , tv_description1, tv_description2, tv_description3, tv_description4, tv_description5, tv_description6
                , tv_label1, tv_label2, tv_label20, tv_label21, tv_vip_title, tv_vip_content;
        ImageView iv_adv_1, iv_adv_3, iv_adv_5, iv_adv_6, iv_adv_7, iv_adv_8, iv_adv_9, iv_adv_10, iv_adv_11;

        RoundImageView iv_adv_2, iv_adv_4;
        View ll_vip_content;

        RelativeLayout rl_adv_center;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            init();
        }

        /**
         * Resolves every child view once per holder, so binding only sets content; an id absent
         * from item_page_classification leaves its field null.
         */
        void init() {
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_adv_1 = itemView.findViewById(R.id.iv_adv_1);
            iv_adv_2 = itemView.findViewById(R.id.iv_adv_2);
            iv_adv_3 = itemView.findViewById(R.id.iv_adv_3);
            iv_adv_4 = itemView.findViewById(R.id.iv_adv_4);
            tv_title1 = itemView.findViewById(R.id.tv_title1);
            tv_label1 = itemView.findViewById(R.id.tv_label1);
            tv_description1 = itemView.findViewById(R.id.tv_description1);
            iv_adv_5 = itemView.findViewById(R.id.iv_adv_5);
            tv_title2 = itemView.findViewById(R.id.tv_title2);
            tv_label2 = itemView.findViewById(R.id.tv_label2);
            tv_description2 = itemView.findViewById(R.id.tv_description2);
            iv_adv_7 = itemView.findViewById(R.id.iv_adv_7);
            tv_description3 = itemView.findViewById(R.id.tv_description3);
            iv_adv_8 = itemView.findViewById(R.id.iv_adv_8);
            tv_title3 = itemView.findViewById(R.id.tv_title3);
            tv_description4 = itemView.findViewById(R.id.tv_description4);
            iv_adv_6 = itemView.findViewById(R.id.iv_adv_6);
            tv_title4 = itemView.findViewById(R.id.tv_title4);
            tv_description5 = itemView.findViewById(R.id.tv_description5);
            iv_adv_9 = itemView.findViewById(R.id.iv_adv_9);
            tv_description6 = itemView.findViewById(R.id.tv_description6);
            iv_adv_10 = itemView.findViewById(R.id.iv_adv_10);
            iv_adv_11 = itemView.findViewById(R.id.iv_adv_11);
            ll_vip_content = itemView.findViewById(R.id.ll_vip_content);
            tv_vip_title = itemView.findViewById(R.id.tv_vip_title);
            tv_vip_content = itemView.findViewById(R.id.tv_vip_content);
            tv_label20 = itemView.findViewById(R.id.tv_label20);
            tv_label21 = itemView.findViewById(R.id.tv_label21);
            rl_adv_center = itemView.findViewById(R.id.rl_adv_center);
        }
    }

    /**
     * Shared loader for the rounded slots, with the corner value fixed at 8 for all of them.
     */
    private void showImage(Context context, String url, ImageView imageView) {
        GlideUtils.showImageViewToRoundedCorners(context, url, imageView, 8);
    }
}
