/*
 * Shows the selectable items of a purchase cart and tracks which are chosen. setData replaces the
 * list, and onBindViewHolder fills each row's image, price, stock, area, up to three payment tags,
 * monthly output, minimum order and check icon. Tapping a check icon flips that item's select flag
 * in place and tells OnPurchaseCarGoodsListener whether every item is now chosen;
 * isAllChoose(boolean) sets all flags at once for a select-all control. Select state lives on the
 * bean objects themselves, which addAll stores by reference, so the caller's beans see the same
 * flags.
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

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.flowlayout.FlowLayout;
import com.obnolia.common.view.flowlayout.TagAdapter;
import com.obnolia.common.view.flowlayout.TagFlowLayout;
import com.calrifen.product.plant.bean.PurchaseShoppingCarB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class PurchaseCarGoodsAdapter extends RecyclerView.Adapter<PurchaseCarGoodsAdapter.ViewHolder> {

    /**
     * Holds the same bean objects passed to setData, so select flags changed here show on those
     * objects too.
     */
    private List<PurchaseShoppingCarB.PurchaseShoppingCarBItem> warehouselist = new ArrayList<>();
    private OnPurchaseCarGoodsListener listener;

    //商品选中回调
    public interface OnPurchaseCarGoodsListener {
        /**
         * True only when every item is selected after the tap; a deselect always reports false.
         */
        void onClick(boolean isAllChoose);
    }

    /**
     * Package-private, so only this package can create it; the listener is called on every
     * check-icon tap.
     */
    PurchaseCarGoodsAdapter(OnPurchaseCarGoodsListener listener) {
        this.listener = listener;
    }

    public void setData(List<PurchaseShoppingCarB.PurchaseShoppingCarBItem> list) {
        // Null or empty input keeps the previous rows; any other list replaces them rather than
        // being appended.
        if (BaseUtils.isEmptyList(list)) return;

        warehouselist.clear();
        warehouselist.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Counts selected items from the start and stops at the first unselected one, so the count
     * matches getItemCount only when all are selected; e.g. flags true, false, true give 1 against
     * 3, so false, while an empty list gives 0 against 0, so true.
     */
    private boolean isAllChoose() {
        boolean allChoose;
        int posi = 0;
        for (PurchaseShoppingCarB.PurchaseShoppingCarBItem item : warehouselist) {
            if (item.isSelect()) {
                posi++;
            } else {
                break;
            }
        }

        allChoose = posi == getItemCount();
        return allChoose;

    }

    /**
     * Sets every item's flag to the given value and redraws all rows so the icons match; it does
     * not notify the listener.
     */
    void isAllChoose(boolean isAllChoose) {
        for (PurchaseShoppingCarB.PurchaseShoppingCarBItem item : warehouselist) {
            item.setSelect(isAllChoose);
        }

        notifyDataSetChanged();
    }


    @NonNull
    @Override

    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_purchase_car_goods, parent, false) );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final PurchaseShoppingCarB.PurchaseShoppingCarBItem item = warehouselist.get(position);

        // Loads the image with rounded corners of radius 8 through GlideUtils, using the holder's
        // stored context.
        GlideUtils.showImageViewToRoundedCorners(holder.context, item.getUrl(), holder.iv_adv, 8);

        holder.tv_name.setText(item.getName());
        // Each optional field gets an empty text when absent so that a reused row does not keep an
        // earlier item's value.
        if (!BaseUtils.isEmptyStr(item.getUnit_price())) {
            holder.tv_price.setText(item.getUnit_price() + "元/" + item.getUnit());
        } else {
            holder.tv_price.setText("");
        }

        if (!BaseUtils.isEmptyStr(item.getStock())) {
            holder.tv_count.setText("可供数量:" + item.getStock() + item.getUnit());
        } else {
            holder.tv_count.setText("");
        }

        if (!BaseUtils.isEmptyStr(item.getArea())) {
            holder.tv_place.setText(item.getArea());
        } else {
            holder.tv_place.setText("");
        }

        setTag(holder, item);

        //月产量
        if (item.getMonthlyYield() != 0) {
            holder.monthYield.setText("月产量：" + item.getMonthlyYield() + "吨");
        } else {
            holder.monthYield.setText("");
        }
        //起订量
        if (item.getStartingQuantity() != 0) {
            holder.startQuantity.setText("起订量：" + item.getStartingQuantity() + "吨");
        } else {
            holder.startQuantity.setText("");
        }

        // Draws the check icon from the current flag before attaching its tap handler.
        setChooseListener(holder, item);

        //点击事件
        holder.itemView.setOnClickListener(new SingleClickListener(this));
    }

    private void setChooseListener(@NonNull ViewHolder holder
            , PurchaseShoppingCarB.PurchaseShoppingCarBItem item) {
        // Both icons are set explicitly because holders are reused across items with different
        // flags.
        if (item.isSelect()) {
            holder.iv_choose.setImageResource(R.drawable.icon_checked_all_choose);
        } else {
            holder.iv_choose.setImageResource(R.drawable.icon_common_all_choose);
        }

        // The tap toggles the bean's flag and swaps the icon without rebinding the row; a select
        // asks isAllChoose to scan the whole list, while a deselect can report false at once.
        holder.iv_choose.setOnClickListener(v -> {
            item.setSelect(!item.isSelect());
            if (item.isSelect()) {
                holder.iv_choose.setImageResource(R.drawable.icon_checked_all_choose);
                listener.onClick(isAllChoose());
            } else {
                holder.iv_choose.setImageResource(R.drawable.icon_common_all_choose);
                listener.onClick(false);
            }
        });
    }

    private void setTag(@NonNull ViewHolder holder, PurchaseShoppingCarB.PurchaseShoppingCarBItem item) {
        // Payment types arrive here already as a list, so no string splitting is needed, unlike
        // PurchaseAllAdapter.
        if (!BaseUtils.isEmptyList(item.getPaymentType())) {
            holder.fl_tag.setVisibility(View.VISIBLE);
            holder.fl_tag.setAdapter(new PurchaseGoodsTagAdapter(item.getPaymentType()));
        } else {
            holder.fl_tag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(warehouselist);
    }

    /**
     * Holds the row's views and the item view's context, looked up once when the row is inflated.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Context of the item view, passed to GlideUtils when loading the image.
         */
        Context context;
        ImageView iv_choose;
        ImageView iv_adv;
        TextView tv_name;
        TextView tv_price;
        TextView tv_count;
        TextView tv_place;
        TagFlowLayout fl_tag;
        TextView monthYield;
        TextView startQuantity;

        ViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            this.iv_choose = itemView.findViewById(R.id.iv_choose);
            this.iv_adv = itemView.findViewById(R.id.iv_adv);
            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.tv_price = itemView.findViewById(R.id.tv_price);
            this.tv_count = itemView.findViewById(R.id.tv_count);
            this.tv_place = itemView.findViewById(R.id.tv_place);
            this.fl_tag = itemView.findViewById(R.id.fl_tag);
            this.monthYield = itemView.findViewById(R.id.tv_monthly_yield);
            this.startQuantity = itemView.findViewById(R.id.tv_start_quantity);
        }

    }

    /**
     * Tag adapter that shows each payment type as a label and limits how many the flow layout
     * shows.
     */
    private class PurchaseGoodsTagAdapter extends TagAdapter<String> {

        PurchaseGoodsTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tv_list, parent, false);
            TextView tv_label = view.findViewById(R.id.tv_commodity_level);
            tv_label.setText(s);
            return view;
        }

        @Override
        public int getCount() {

            int size = BaseUtils.getListSize(getmTagDatas());
            // Reports at most three tags; e.g. five payment types count as three, and two count as
            // two.
            return size > 3 ? 3 : size;
        }
    }
}
