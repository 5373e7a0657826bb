/*
 * Binds product search results into rows. Each row has an image, a name, the current price, a
 * struck-through earlier price, an area and a wrapping row of tag labels. The owner hands over a
 * result list with addData, and taps report the product id through OnItemSRClickListener. Each
 * bind builds a fresh TagAdapter over that product's tags and gives one specific tag its own
 * style.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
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

import java.math.BigDecimal;
import java.util.List;

public class XRVSearchResultAdapter extends RecyclerView.Adapter<XRVSearchResultAdapter.ViewHolder> {

    private Context context;

    /**
     * Null until addData is first called; getItemCount treats null as zero rows.
     */
    private List<XrvSearchResultB.ListBean> list;

    private OnItemSRClickListener mOnItemSRClickListener;

    public interface OnItemSRClickListener {

        void onItemSRClick(int productid);
    }


    public XRVSearchResultAdapter(Context ctx, OnItemSRClickListener mOnItemSRClickListener) {
        context = ctx;

        this.mOnItemSRClickListener = mOnItemSRClickListener;

    }

    public void addData(List<XrvSearchResultB.ListBean> lists) {
        // Stores the given list reference as it is; no change notification is sent from here.
        this.list = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linear_search_result_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        XrvSearchResultB.ListBean dataBean = list.get(position);


        // Set on every bind so a recycled holder always draws the earlier price with a
        // strike-through line.
        holder.tv_result_price_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        GlideUtils.showImageView(context, dataBean.getImage_url(), holder.iv_result_item);
        holder.tv_result_name.setText(dataBean.getProduct_name());
        holder.tv_result_price.setText("¥" + dataBean.getPrice());

        // compareTo ignores scale, so 0 and 0.00 both mean there is no earlier price and the field
        // is blanked. A value of 12.50 shows as "¥12.50".
        if ((dataBean.getBefore_price().compareTo(BigDecimal.ZERO)) != 0) {
            holder.tv_result_price_two.setText("¥" + dataBean.getBefore_price());
        } else {
            holder.tv_result_price_two.setText("");

        }

        holder.tv_result_address.setText(dataBean.getArea());


        // Captures the bean bound to this holder, so the reported id follows the row currently
        // displayed.
        holder.itemView.setOnClickListener(view -> {

            mOnItemSRClickListener.onItemSRClick(dataBean.getProduct_id());


        });

        // The tag row is set to GONE when the product has no tags, so rows without tags take no
        // space for it.
        if (!BaseUtils.isEmptyList(dataBean.getTags())) {

            holder.tf_paging.setVisibility(View.VISIBLE);
            holder.tf_paging.setAdapter(new TagAdapter(dataBean.getTags()) {
                @Override
                public View getView(FlowLayout parent, int position, Object s) {
                    String name = dataBean.getTags().get(position);


                    View inflate = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_tv_list, parent, false);
                    TextView tv_label = (TextView) inflate.findViewById(R.id.tv_commodity_level);
                    tv_label.setText(name);

                    // Only the tag equal to this exact literal gets the ff713f frame and colour
                    // resources; every other tag gets the search-result background and fe4747
                    // colour.
                    if (TextUtils.equals(name, "可定制")) {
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
            holder.tf_paging.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_result_item;

        /**
         * tv_result_price_two holds the earlier price that is drawn struck through.
         */
        TextView tv_result_name, tv_result_price, tv_result_price_two, tv_result_address;

        TagFlowLayout tf_paging;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_result_item = itemView.findViewById(R.id.iv_result_item);
            tv_result_name = itemView.findViewById(R.id.tv_result_name);
            tv_result_price = itemView.findViewById(R.id.tv_result_price);
            tv_result_price_two = itemView.findViewById(R.id.tv_result_price_two);
            tv_result_address = itemView.findViewById(R.id.tv_result_address);
            tf_paging = itemView.findViewById(R.id.tf_paging);
        }
    }
}
