/*
 * Shows pot products in a RecyclerView, each row with a name, a price per unit, stock,
 * payment-type tags and a banner image. setData appends to the internal list and cleanData empties
 * it, and each refreshes the whole list. A row tap goes through PotItemClickListener to the
 * OnItemClickListener given to the constructor. The cart icon goes through
 * ShoppingCartClickListener, which sends that row's product id in an add-to-warehouse request.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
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
import com.obnolia.common.view.flowlayout.FlowLayout;
import com.obnolia.common.view.flowlayout.TagAdapter;
import com.obnolia.common.view.flowlayout.TagFlowLayout;
import com.calrifen.product.plant.bean.ProductCapacityOrPotB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class PotListAdapter extends RecyclerView.Adapter<PotListAdapter.ViewHolder> {

    /**
     * getData returns this same list, so a caller that changes it must call notifyDataSetChanged
     * itself.
     */
    private List<ProductCapacityOrPotB> list = new ArrayList<>();
    /**
     * Package-visible so PotItemClickListener.onClickBody can call it directly.
     */
    OnItemClickListener onItemClickListener;
    public PotListAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void cleanData(){
        list.clear();
        notifyDataSetChanged();
    }

    public List<ProductCapacityOrPotB> getData(){
        return list;
    }
    public void setData(List<ProductCapacityOrPotB> tempList){
        // An empty list, as BaseUtils judges it, leaves the data and the display untouched. Any
        // other list is added after the existing items instead of replacing them.
        if(BaseUtils.isEmptyList(tempList)) return;
        list.addAll(tempList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder( LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_pot_list,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductCapacityOrPotB productCapacityOrPotB = list.get(position);
        holder.tv_name .setText(productCapacityOrPotB.getProductName());
        // For example, a price string "12.5" and the unit "盆" give "12.5元/盆".
        String formatValue = productCapacityOrPotB.getStrPrice()+"元/"+productCapacityOrPotB.getUnit();
        holder.tv_unity_price .setText(formatValue);
        holder.tv_count .setText(productCapacityOrPotB.getStock()+productCapacityOrPotB.getUnit());

        // INVISIBLE rather than GONE keeps the tag area's space, so rows with and without payment
        // types line up the same.
        if (BaseUtils.isEmptyList(productCapacityOrPotB.getPaymentType())){
            holder.fl_tag .setVisibility(View.INVISIBLE);
        }else {
            holder.fl_tag .setVisibility(View.VISIBLE);
            // A new tag adapter is built on each bind, from the bean's own payment-type list.
            PaymentTypeAdapter payAdapter = new PaymentTypeAdapter(productCapacityOrPotB.getPaymentType());
            holder.fl_tag.setAdapter(payAdapter);
        }
        clickAddShop(holder,productCapacityOrPotB);

        // The position is fixed at bind time. The listener is replaced on every bind, so a
        // recycled row reports its current item, not the previous one.
        holder.itemView.setOnClickListener(new PotItemClickListener(this, position));
        GlideUtils.showImageView(holder.context, productCapacityOrPotB.getBanner(), holder.iv_adv);
    }


    private void clickAddShop( ViewHolder holder,ProductCapacityOrPotB productCapacityOrPotB){
        // The add request takes a list of ids, so the single product id is wrapped in a
        // one-element list.
        List<Integer> productIds = new ArrayList<>();
        productIds.add( productCapacityOrPotB.getId());
        holder.iv_shopping_cart.setOnClickListener(new ShoppingCartClickListener(this, productIds));
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(list);
    }

    class ViewHolder extends  RecyclerView.ViewHolder{
        Context context;
        ImageView iv_adv;
        TextView tv_name;
        TextView tv_unity_price;
        TextView tv_count_prompt;
        TextView tv_count;
        ImageView iv_shopping_cart;
        TagFlowLayout fl_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            iv_adv =  itemView .findViewById(R.id.iv_adv);
            tv_name =  itemView .findViewById(R.id.tv_name);
            tv_unity_price =  itemView .findViewById(R.id.tv_unity_price);
            tv_count_prompt =  itemView .findViewById(R.id.tv_count_prompt);
            tv_count =  itemView .findViewById(R.id.tv_count);
            iv_shopping_cart =  itemView .findViewById(R.id.iv_shopping_cart);
            fl_tag =  itemView .findViewById(R.id.fl_tag);
        }
    }


    /**
     * Turns each payment-type string into a label inflated from item_tv_list.
     */
    class  PaymentTypeAdapter extends TagAdapter<String> {

        private PaymentTypeAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            View inflate = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_tv_list, parent, false);
            TextView tv_label = (TextView)inflate .findViewById(R.id.tv_commodity_level);
            tv_label.setText(s);
            return inflate;
        }
    }

}
