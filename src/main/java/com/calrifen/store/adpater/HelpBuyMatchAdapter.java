/*
 * Renders the matched listings for a help-buy search from a list handed over at construction. Each
 * row shows an image, a category name, a unit price and a stock amount, both with an optional unit
 * suffix, plus a place and an organisation name. A tap on a row forwards the view and its position
 * to the supplied listener. The adapter keeps the caller's list reference and has no setter, so
 * the caller changes the data by editing that list and then notifying the adapter.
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
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.HelpBuyMatchListP;
import com.calrifen.store.R;

import java.util.List;

public class HelpBuyMatchAdapter extends RecyclerView.Adapter<HelpBuyMatchAdapter.ViewHolder> {
    /**
     * The same list object the caller passed in; it must not be null, since getItemCount calls
     * size on it directly.
     */
    private List<HelpBuyMatchListP.ListBean> list;
    private OnItemClickListener onItemClickListener;
    private Context context;


    /**
     * The context is used only for Glide image loading, and the listener must be non-null because
     * every row tap calls it without a check.
     */
    public HelpBuyMatchAdapter(Context context, List<HelpBuyMatchListP.ListBean> lists, OnItemClickListener onItemClickListener) {
        super();
        this.context = context;
        this.list = lists;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public HelpBuyMatchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_buy_match, parent, false);

        return new HelpBuyMatchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HelpBuyMatchAdapter.ViewHolder holder, final int position) {
        // The position is captured at bind time, so the listener receives the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        HelpBuyMatchListP.ListBean listBean = list.get(position);
            // The image loads only when a banner URL exists; otherwise the image view is left as
            // it was.
            if (!BaseUtils.isEmptyStr(listBean.getBanners())){
                GlideUtils.showImageViewToRoundedCorners(context,listBean.getBanners(),holder.iv_avatar,8);
            }
            if (!BaseUtils.isEmptyStr(listBean.getCategoryName())) {
                holder.tv_name.setText(listBean.getCategoryName());
            } else {
                holder.tv_name.setText("");
            }
            if (!BaseUtils.isEmptyStr(listBean.getUnitPrice())) {
                // Price is built in two steps: "12" with unit "kg" becomes "12元/kg", and with no
                // unit it stays "12".
                holder.tv_price.setText(listBean.getUnitPrice());
                if (!BaseUtils.isEmptyStr(listBean.getUnit())){
                    holder.tv_price.setText(holder.tv_price.getText().toString() + "元/"+listBean.getUnit());
                }
            } else {
                holder.tv_price.setText("");
            }
            if (!BaseUtils.isEmptyStr(listBean.getStock())) {
                // Stock with unit "kg" and value "500" becomes the stock prefix plus "500kg";
                // without a unit only the bare number shows, with no prefix.
                holder.tv_num.setText(listBean.getStock());
                if (!BaseUtils.isEmptyStr(listBean.getUnit())){
                    holder.tv_num.setText("库存量："+holder.tv_num.getText().toString() + listBean.getUnit());
                }
            } else {
                holder.tv_num.setText("");
            }

            if (!BaseUtils.isEmptyStr(listBean.getNameOfPlace())) {
                // Each empty field is set to "" explicitly, so a reused holder never keeps the
                // previous row's text.
                holder.tv_address.setText(listBean.getNameOfPlace());
            } else {
                holder.tv_address.setText("");
            }

            if (!BaseUtils.isEmptyStr(listBean.getOrgName())) {
                holder.tv_company.setText(listBean.getOrgName());
            } else {
                holder.tv_company.setText("");
            }
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The itemView field shadows the base class field but holds the same view passed to the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private ImageView iv_avatar;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_num;
        private TextView tv_address;
        private TextView tv_company;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_company = itemView.findViewById(R.id.tv_company);
        }
    }
}
