/*
 * Lists cooperation orders in one of two layouts, chosen once by the isSupply flag given at
 * construction. getItemViewType returns the same type for every row, and onCreateViewHolder
 * inflates the supply or the purchase layout from it. Rows take their status text and
 * delete-button visibility from position parity, not from the bound data. In supply mode each row
 * can expand an inner list of specifications. Item clicks and delete clicks both go to the single
 * OnItemClickListener with the row position.
 */
package com.calrifen.mine.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.adapter.BaseRecyclerAdapter;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.product.plant.bean.CooperationListB;

import java.util.List;

public class CooperationDetailAdapter extends RecyclerView.Adapter<CooperationDetailAdapter.MyViewHolder> {

    /**
     * Replaced wholesale by setData and null until the first call; getItemCount takes its size
     * through BaseUtils.getListSize.
     */
    private List<CooperationListB.ListBean> listBeans;
    /**
     * Fixed at construction; decides both the layout inflated for every row and whether the
     * specification toggle is wired up.
     */
    private boolean isSupply;
    /**
     * Scratch flag used only inside the specification click handler.
     */
    private boolean isShow = false;
    private OnItemClickListener listener;

    public CooperationDetailAdapter(OnItemClickListener listener, boolean isSupply) {
        this.listener = listener;
        this.isSupply = isSupply;
    }

    public void setData(List<CooperationListB.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //供应
        if (i == 0) {
            // View type 0, which getItemViewType gives only when isSupply is true, inflates the
            // supply layout; any other type gets the purchase layout.
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_supply, viewGroup, false));
        }
        //采购
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_purchase_1, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        // Both branches set the status the same way: even positions show "交易中" with the delete
        // button hidden, odd ones show "已完成" with it visible, so position 0 and 1 differ and 2
        // matches 0.
        if (isSupply) {
            if (position % 2 == 0) {
                myViewHolder.tv_state.setText("交易中");
                myViewHolder.tv_delete_order.setVisibility(View.GONE);
            } else {
                myViewHolder.tv_state.setText("已完成");
                myViewHolder.tv_delete_order.setVisibility(View.VISIBLE);
            }
            // A new click handler replaces the old one on each bind, and it refers to this holder,
            // so a recycled holder toggles its own inner list.
            myViewHolder.ll_specification.setOnClickListener(v -> {
                // Visible means this tap collapses the list; GONE or INVISIBLE means it expands.
                isShow = myViewHolder.rv_specification.getVisibility() == View.VISIBLE;
                if (!isShow) {
                    myViewHolder.rv_specification.setLayoutManager(new LinearLayoutManager(myViewHolder.itemView.getContext()));
                    // Opening builds a fresh layout manager and adapter each time, so the inner
                    // list is rebuilt on every expand rather than kept from the last one.
                    myViewHolder.rv_specification.setAdapter(new BaseRecyclerAdapter() {
                        @Override
                        protected void onBindView(@NonNull BaseViewHolder holder, @NonNull int position) {
                            TextView tv_format_name = (TextView) holder.getView(R.id.tv_format_name);
                            TextView tv_format = (TextView) holder.getView(R.id.tv_format);
                            tv_format_name.setText("规格");
                            tv_format.setText("规格详情");
                        }

                        @Override
                        protected int getLayoutResId(int position) {
                            return R.layout.item_specification;
                        }

                        @Override
                        public int getItemCount() {
                            // The inner list always has six rows with the same fixed label and
                            // detail text, whatever the order's data.
                            return 6;
                        }
                    });
                    myViewHolder.rv_specification.setVisibility(View.VISIBLE);
                    myViewHolder.tv_specification.setTextColor(Color.parseColor("#061E3A"));
                    myViewHolder.iv_arrow_down.setImageResource(R.drawable.icon_arrow_down_gray);
                } else {
                    myViewHolder.rv_specification.setVisibility(View.GONE);
                    myViewHolder.tv_specification.setTextColor(Color.parseColor("#1692FF"));
                    myViewHolder.iv_arrow_down.setImageResource(R.drawable.icon_arrow_down_blue);
                }
                // isShow is a single field on the adapter, but each tap first re-reads it from this
                // row's list, so rows do not share the open state.
                isShow = !isShow;
            });
        } else {
            if (position % 2 == 0) {
                myViewHolder.tv_state.setText("交易中");
                myViewHolder.tv_delete_order.setVisibility(View.GONE);
            } else {
                myViewHolder.tv_state.setText("已完成");
                myViewHolder.tv_delete_order.setVisibility(View.VISIBLE);
            }
        }
        // Both lambdas capture the position given to this bind, so the listener gets the index the
        // row had when last bound, and can tell a delete tap from a row tap only by the view
        // passed.
        myViewHolder.tv_delete_order.setOnClickListener(v -> listener.onItemClick(v, position));
        myViewHolder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(listBeans);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning one type for all rows means a single adapter never mixes supply and purchase
        // layouts.
        return isSupply ? 0 : 1;
    }


    /**
     * Holds views for both layouts; findViewById returns null for any id the inflated layout
     * lacks, so a field from the other layout can be null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_state;
        TextView tv_product_name;
        TextView tv_all_price;
        TextView tv_sign_timel;
        TextView tv_price;
        TextView tv_buy_count;
        TextView tv_address;
        TextView tv_buy_name;

        //========================供应=============================
        LinearLayout ll_specification;
        TextView tv_specification;
        ImageView iv_arrow_down;
        RecyclerView rv_specification;
        TextView tv_delete_order;

        //========================采购=============================

        TextView tv_company_name;
        ImageView iv_purchase_img;
        TextView tv_product_price;
        TextView tv_format_name1;
        TextView tv_format_detail1;
        TextView tv_format_name2;
        TextView tv_format_detail2;
        TextView tv_count;


        public MyViewHolder(@NonNull View view) {
            super(view);

            tv_state = view.findViewById(R.id.tv_state);
            tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_all_price = view.findViewById(R.id.tv_all_price);
            tv_sign_timel = view.findViewById(R.id.tv_sign_timel);
            tv_price = view.findViewById(R.id.tv_price);
            tv_buy_count = view.findViewById(R.id.tv_buy_count);
            tv_address = view.findViewById(R.id.tv_address);
            tv_buy_name = view.findViewById(R.id.tv_buy_name);

            ll_specification = view.findViewById(R.id.ll_specification);
            tv_specification = view.findViewById(R.id.tv_specification);
            iv_arrow_down = view.findViewById(R.id.iv_arrow_down);
            rv_specification = view.findViewById(R.id.rv_specification);
            tv_delete_order = view.findViewById(R.id.tv_delete_order);

            tv_company_name = view.findViewById(R.id.tv_company_name);
            iv_purchase_img = view.findViewById(R.id.iv_purchase_img);
            tv_product_price = view.findViewById(R.id.tv_product_price);
            tv_format_name1 = view.findViewById(R.id.tv_format_name1);
            tv_format_detail1 = view.findViewById(R.id.tv_format_detail1);
            tv_format_name2 = view.findViewById(R.id.tv_format_name2);
            tv_format_detail2 = view.findViewById(R.id.tv_format_detail2);
            tv_count = view.findViewById(R.id.tv_count);
        }
    }
}
