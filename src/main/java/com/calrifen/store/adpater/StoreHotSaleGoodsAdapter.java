/*
 * Shows hot-sale products as rows with image, name, up to three tags, shipping area and price.
 * addData appends batches and picks a full or ranged refresh, and cleanData empties the list
 * before a fresh load. Binding may add a "可定制" tag to a product's own tag list when its goods_type
 * is 2. Each row's tap opens product details through HotSaleGoodsClickListener.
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
import com.calrifen.product.plant.PopularGoodsBean;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class StoreHotSaleGoodsAdapter extends RecyclerView.Adapter<StoreHotSaleGoodsAdapter.ViewHolder> {
    /**
     * Used for image loading and tag colours on every bind.
     */
    private Context context;
    private List<PopularGoodsBean> list;

    public StoreHotSaleGoodsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Clears and notifies. The next addData then sees an empty list and refreshes everything.
     */
    public void cleanData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field, so this.list is the adapter's data. If the data was empty
     * before, the sizes match after adding and the whole list refreshes; otherwise only the new
     * range is announced. Example: 10 rows and then a batch of 5 give a size of 15, so 5 items are
     * inserted from position 10. A batch that BaseUtils.isEmptyList reports empty changes nothing.
     */
    public void addData(List<PopularGoodsBean> list) {
        if (BaseUtils.isEmptyList(list)) return;
        this.list.addAll(list);
        if (this.list.size() == list.size()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(this.list.size() - list.size(), list.size());
        }
    }

    @Override
    public StoreHotSaleGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so LayoutInflater does not apply the layout root's layout
        // parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcv_paging_commodity, null);
        return new StoreHotSaleGoodsAdapter.ViewHolder(view);
    }

    @SuppressLint("all")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PopularGoodsBean goodItemB = list.get(position);
        // A null entry binds nothing and leaves the holder's views as they were.
        if (goodItemB == null) return;
        GlideUtils.loadImageView(context, goodItemB.getImage_url(), holder.iv_commodity);
        String productName = goodItemB.getProduct_name();
        holder.tv_commodity_name.setText(productName);
        if (!BaseUtils.isEmptyList(goodItemB.getTags())) {
            // 个性定制
            if (goodItemB.getGoods_type() == 2 && !goodItemB.getTags().contains("可定制")) {
                goodItemB.getTags().add(0, "可定制");
            }
            // subList is a view of the bean's list, capped at three; e.g. goods_type 2 with tags
            // [a, b, c, d] becomes [可定制, a, b, c, d] and shows 可定制, a, b.
            List<String> list = goodItemB.getTags().size() > 3 ? goodItemB.getTags().subList(0, 3) : goodItemB.getTags();
            holder.tf_paging.setVisibility(View.VISIBLE);
            holder.tf_paging.setAdapter(new TagAdapter(list) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    // Here list is the local tag list captured by the anonymous adapter, not the
                    // adapter's product list.
                    String tag = list.get(position);
                    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_list, parent, false);
                    TextView tv_label = inflate.findViewById(R.id.tv_commodity_level);
                    tv_label.setText(tag);
                    if (TextUtils.equals(tag, "可定制")) {
                        tv_label.setBackgroundResource(R.drawable.shape_rectange_frame_ff713f);
                        tv_label.setTextColor(ContextCompat.getColor(context, R.color.color_ff713f));
                    } else {
                        tv_label.setBackgroundResource(R.drawable.quan_search_result);
                        tv_label.setTextColor(ContextCompat.getColor(context, R.color.color_fe4747));
                    }
                    return inflate;
                }
            });
        } else {
            // Hidden explicitly so a recycled row does not keep the tags of a previous product.
            holder.tf_paging.setVisibility(View.GONE);
        }
        holder.tv_com_place_delivery.setText(goodItemB.getArea());//发货地

        holder.tv_commodity_price.setText("¥" + goodItemB.getPrice());
        holder.itemView.setOnClickListener(new HotSaleGoodsClickListener(this, goodItemB));
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(list);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_commodity;
        TextView tv_commodity_name;
        TagFlowLayout tf_paging;
        TextView tv_com_place_delivery;
        TextView tv_commodity_price;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_commodity = itemView.findViewById(R.id.iv_commodity);
            tv_commodity_name = itemView.findViewById(R.id.tv_commodity_name);
            tv_com_place_delivery = itemView.findViewById(R.id.tv_com_place_delivery);
            tv_commodity_price = itemView.findViewById(R.id.tv_commodity_price);
            tf_paging = itemView.findViewById(R.id.tf_paging);
        }
    }
}
