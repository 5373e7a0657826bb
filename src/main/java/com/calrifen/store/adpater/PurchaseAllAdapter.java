/*
 * Shows purchasable products as RecyclerView rows, each with image, name, price per unit, stock,
 * stock place, payment-type tags and shop name. setData appends a batch to the held list and
 * clearData empties it, each followed by a full refresh. onBindViewHolder reads one bean per row
 * and builds its tags through getTags. A row tap calls the single OnClickItemPurchaseTypeListener
 * directly, so one must be given to the constructor or to the setter before any row is tapped.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.flowlayout.FlowLayout;
import com.obnolia.common.view.flowlayout.TagAdapter;
import com.obnolia.common.view.flowlayout.TagFlowLayout;
import com.calrifen.product.plant.bean.PurchaseSaleListB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAllAdapter extends RecyclerView.Adapter<PurchaseAllAdapter.ViewHolder> {

    /**
     * Backing list for the rows; setData only appends, so successive batches pile up until
     * clearData empties the list.
     */
    private List<PurchaseSaleListB.ProductionListBean> purchaseTypeBeans = new ArrayList<>();
    private OnClickItemPurchaseTypeListener listener;

    public PurchaseAllAdapter() {
    }

    public PurchaseAllAdapter(OnClickItemPurchaseTypeListener clickItemPurchaseTypeListener) {
        this.listener = clickItemPurchaseTypeListener;
    }

    //监听点击类型回调
    public interface OnClickItemPurchaseTypeListener {
        /**
         * Receives the bean of the tapped row, taken from the list at bind time.
         */
        void onClickItem(PurchaseSaleListB.ProductionListBean item);
    }

    /**
     * 供外部设置监听事件
     */
    public void setOnClickItemPurchaseTypeListener(OnClickItemPurchaseTypeListener listener) {
        this.listener = listener;
    }

    /**
     * 清空数据
     */
    public void clearData() {
        purchaseTypeBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置布局数据
     */
    public void setData(List<PurchaseSaleListB.ProductionListBean> purchaseTypeBeanList) {
        // A null or empty batch is ignored, which keeps the current rows and skips the refresh.
        if (!BaseUtils.isEmptyList(purchaseTypeBeanList)) {
            purchaseTypeBeans.addAll(purchaseTypeBeanList);
            notifyDataSetChanged();
        }
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        // Inflated with no parent, so the layout_* attributes on the item's root view are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_purchase_all
                , null, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position indexes straight into the backing list, which getItemCount keeps in range.
        PurchaseSaleListB.ProductionListBean item = purchaseTypeBeans.get(position);
        //商品图
        Glide.with(holder.itemView.getContext()).load(item.getUrl()).into(holder.iv_adv);
        //商品名称
        holder.tv_name.setText(item.getName());
        //单价
        holder.tv_unity_price.setText(item.getUnitPrice() + "元/" + item.getUnit());
        //可供数量
        String unit = item.getUnit().length() > 2 ? item.getUnit().substring(0, 2) : item.getUnit();
        // The unit is cut to its first two characters for the stock text only; e.g. a
        // three-character unit shows two here, while the price line above shows it in full.
        holder.tv_rest_count.setText("可供数量:" + item.getStock() + unit);
        //库存地点
        String stockName = item.getPlaceOfStockName();
        // Place names longer than seven characters are cut to the first six plus "..."; e.g. a
        // ten-character name shows six characters and the ellipsis, and a seven-character name is
        // shown whole.
        if (!BaseUtils.isEmptyStr(stockName) && stockName.length() > 7) {
            holder.tv_location.setText(item.getPlaceOfStockName().substring(0, 6) + "...");
        } else {
            holder.tv_location.setText(item.getPlaceOfStockName());
        }

        //tags
        final List<String> tags = getTags(item);
        // Both branches set visibility because holders are reused, so a row with no tags must hide
        // the strip an earlier item made visible.
        if (!BaseUtils.isEmptyList(tags)) {
            holder.tf_paging.setVisibility(View.VISIBLE);
            // A new TagAdapter is made on every bind; its getView inflates one label per tag into
            // the flow layout.
            holder.tf_paging.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_list
                            , parent, false);
                    TextView tv_label = view.findViewById(R.id.tv_commodity_level);
                    tv_label.setText(tags.get(position));
                    return view;
                }
            });
        } else {
            holder.tf_paging.setVisibility(View.GONE);
        }

        //店铺名称
        holder.tv_company_name.setText(item.getComName());
        //点击事件
        holder.itemView.setOnClickListener(v -> listener.onClickItem(item));
    }

    /**
     * 处理tag结果
     */
    private List<String> getTags(PurchaseSaleListB.ProductionListBean item) {
        // Turns the payment-type string into tags: square brackets are stripped from the whole
        // string, then it is split on commas, or kept as a single tag when it has no comma; e.g.
        // "[a,b]" becomes "a,b" and then tags a and b.
        List<String> tags = new ArrayList<>();
        String paymentTypes = item.getPaymentType();
        String regEx = "[\\[\\]]";
        // Stays unfilled unless the text contains a comma, in which case the split result replaces
        // it.
        String[] types = new String[5];
        if (!BaseUtils.isEmptyStr(paymentTypes)) {
            paymentTypes = paymentTypes.replaceAll(regEx, "");
            if (paymentTypes.contains(",")) {
                types = paymentTypes.split(",");
            } else {
                tags.add(paymentTypes);
            }

            for (String type : types) {
                // Pieces that isEmptyStr rejects, such as the empty piece from "a,,b", are not
                // added.
                if (!BaseUtils.isEmptyStr(type)) {
                    type = type.replaceAll(regEx, "");
                    tags.add(type);
                }
            }
        }
        return tags;
    }

    @Override
    public int getItemCount() {
        // The list is created at construction and never reassigned, so this is the count of
        // appended beans.
        return BaseUtils.getListSize(purchaseTypeBeans);
    }

    /**
     * Looks up the row's views once per inflated row so that binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_adv;
        TextView tv_name;
        TextView tv_unity_price;
        TextView tv_rest_count;
        TextView tv_location;
        TextView tv_company_name;
        /**
         * Flow layout holding the payment-type tags; hidden when there are none.
         */
        TagFlowLayout tf_paging;

        ViewHolder(View itemView) {
            super(itemView);
            init();
        }

        void init() {
            iv_adv = itemView.findViewById(R.id.iv_adv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_unity_price = itemView.findViewById(R.id.tv_unity_price);
            tv_rest_count = itemView.findViewById(R.id.tv_rest_count);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_company_name = itemView.findViewById(R.id.tv_company_name);
            tf_paging = itemView.findViewById(R.id.tf_paging);
        }
    }
}
