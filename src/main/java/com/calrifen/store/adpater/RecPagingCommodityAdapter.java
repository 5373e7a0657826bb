/*
 * Displays paged commodity search results, each row with an image, name, up to three styled tags,
 * delivery area and price. Pages are appended through addData, which does a full refresh for the
 * first page and a range insert for later ones. cleanData empties the list without notifying. Each
 * row gets a CommodityClickListener bound to its item, which opens that commodity's detail page
 * through the single-click aspect.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.flowlayout.FlowLayout;
import com.obnolia.common.view.flowlayout.TagAdapter;
import com.obnolia.common.view.flowlayout.TagFlowLayout;
import com.calrifen.product.plant.bean.XrvSearchResultB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class RecPagingCommodityAdapter extends RecyclerView.Adapter<RecPagingCommodityAdapter.ViewHolder> {

    /**
     * Created in the constructor and only changed in place afterwards; getList hands out this same
     * list, so outside changes affect what is shown.
     */
    private List<XrvSearchResultB.ListBean> list;
    private Context context;

    public RecPagingCommodityAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Does not notify; the next non-empty addData finds the list empty and does a full refresh.
     */
    public void cleanData() {
        list.clear();
    }

    public void addData(List<XrvSearchResultB.ListBean> list) {
        // An empty page returns before any notify, leaving the display unchanged.
        if (BaseUtils.isEmptyList(list)) {
            return;
        }
        this.list.addAll(list);
        // Equal sizes mean the list was empty before this page, so every row is redrawn; otherwise
        // only the new rows are announced. With 10 rows held and 5 added, the size becomes 15 and
        // 5 rows are inserted starting at position 10.
        if (this.list.size() == list.size()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(this.list.size() - list.size(), list.size());
        }
    }

    public List<XrvSearchResultB.ListBean> getList() {
        return list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_commodity;
        TextView tv_commodity_name;
        TextView tv_com_place_delivery;
        TextView tv_commodity_price;
        TagFlowLayout tf_paging;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_commodity = itemView.findViewById(R.id.iv_commodity);
            tv_commodity_name = itemView.findViewById(R.id.tv_commodity_name);
            tv_com_place_delivery = itemView.findViewById(R.id.tv_com_place_delivery);
            tv_commodity_price = itemView.findViewById(R.id.tv_commodity_price);
            tf_paging = itemView.findViewById(R.id.tf_paging);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcv_paging_commodity, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("all")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final XrvSearchResultB.ListBean goodItemB = list.get(position);
        GlideUtils.loadImageView(context, goodItemB.getImage_url(), holder.iv_commodity);
        holder.tv_commodity_name.setText(goodItemB.getProduct_name());
        if (!BaseUtils.isEmptyList(goodItemB.getTags())) {
            holder.tf_paging.setVisibility(View.VISIBLE);
            // Caps the tags at three; subList is a view on the bean's own list, and this local
            // list shadows the adapter's field inside the tag adapter.
            final List<String> list = goodItemB.getTags().size() > 3 ? goodItemB.getTags().subList(0, 3) :
                    goodItemB.getTags();
            holder.tf_paging.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    String tag = list.get(position);
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_list,
                            parent, false);
                    TextView tv_label = view.findViewById(R.id.tv_commodity_level);
                    tv_label.setText(tag);
                    // The 可定制 tag gets the ff713f frame and colour; every other tag gets the
                    // quan_search_result background and the fe4747 colour.
                    if (TextUtils.equals(tag, "可定制")) {
                        tv_label.setBackgroundResource(R.drawable.shape_rectange_frame_ff713f);
                        tv_label.setTextColor(ContextCompat.getColor(context, R.color.color_ff713f));
                    } else {
                        tv_label.setBackgroundResource(R.drawable.quan_search_result);
                        tv_label.setTextColor(ContextCompat.getColor(context, R.color.color_fe4747));
                    }
                    return view;
                }
            });
        } else {
            // Hidden when the item has no tags so a recycled holder doesn't show the previous
            // row's tags.
            holder.tf_paging.setVisibility(View.GONE);
        }


        holder.tv_com_place_delivery.setText(goodItemB.getArea());
        // The price is shown as ¥ followed by whatever getPrice returns, e.g. ¥35.
        holder.tv_commodity_price.setText("¥" + goodItemB.getPrice());
        //商品详情
        holder.itemView.setOnClickListener(new CommodityClickListener(this, goodItemB));
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(list);
    }
}
