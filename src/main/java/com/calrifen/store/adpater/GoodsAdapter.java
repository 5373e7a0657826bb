/*
 * Displays the line items of an order in one of two modes, chosen by orderType. Mode 1 binds cart
 * goods from list and mode 2 binds custom orders from customList. setData swaps in the cart list,
 * and setCustomData appends custom orders and switches the mode. Neither method calls
 * notifyDataSetChanged, so a caller must load the data before the RecyclerView binds or trigger
 * the refresh itself. getItemCount and onBindViewHolder read the same orderType flag, so the row
 * count and the row content always come from the same list.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.CircleImageView;
import com.calrifen.product.dialog.CustomGoodsDetailsDialog;
import com.calrifen.product.plant.bean.CartListGoodsItemB;
import com.calrifen.product.plant.customOrder.CustomOrder;
import com.calrifen.store.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The class-level suppression covers every setText call below that builds its text by
 * concatenation.
 */
@SuppressLint("SetTextI18n")
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.MyViewHolder> {
  /**
   * Mode-1 rows; setData stores the caller's list itself, so later changes the caller makes to
   * that list show up here.
   */
  private List<CartListGoodsItemB> list;
  private DecimalFormat df;
  /**
   * Mode-2 rows; this list only grows, because setCustomData appends and nothing clears it.
   */
  private List<CustomOrder> customList = new ArrayList<>();
  /**
   * Defaults to 1, so the adapter stays in cart mode until setCustomData passes another value.
   */
  private int orderType = 1;


  GoodsAdapter() {
    // Starting empty makes the mode-1 count 0 before setData is called.
    list = new ArrayList<>();
    df = new DecimalFormat("#0.00");
  }

  public void setData(List<CartListGoodsItemB> list) {
    this.list = list;
  }


  /**
   * Appends rather than replaces; two calls with 2 orders each leave 4 rows, all drawn in the last
   * orderType given.
   */
  public void setCustomData(List<CustomOrder> mList, int orderType) {
    this.customList.addAll(mList);
    this.orderType = orderType;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_goods, parent, false));
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, int position) {
    // In each mode, position indexes only that mode's list, so the two lists are never mixed.
    if (orderType == 1) {
      final CartListGoodsItemB goodsItem = list.get(position);
      GlideUtils.showImageViewToRoundedCorners(holder.iv_goods.getContext(),
          goodsItem.getImgUrl(),
          holder.iv_goods, 8);
      holder.tv_goods_name.setText(goodsItem.getGoodsName());
      //规格
      if (!BaseUtils.isEmptyStr(goodsItem.getGoodsCategory())) {
        holder.tv_specification.setText("型号：" + goodsItem.getGoodsCategory());
        holder.tv_specification.setVisibility(View.VISIBLE);

      } else {
        // INVISIBLE keeps the specification's space in the layout, so rows line up whether or not
        // a category exists.
        holder.tv_specification.setVisibility(View.INVISIBLE);
      }
      holder.tv_specification_type.setVisibility(View.GONE);
      //数量
      holder.tv_price.setText((goodsItem.getPriceStr2()));
      // The count gets an "x" prefix, so a num of 3 shows as "x3".
      holder.tv_select_count.setText("x" + goodsItem.getNum());
      holder.tv_custom.setVisibility(View.GONE);
      holder.tv_price.setVisibility(View.VISIBLE);
      if (!BaseUtils.isEmptyStr(goodsItem.getExpected_delivery_time())) {
        holder.tvExpectedDelivery.setText(
            "发货说明：" + goodsItem.getExpected_delivery_time());
      } else {
        // A missing delivery note clears the text but leaves the view visible.
        holder.tvExpectedDelivery.setText("");
      }
    } else if (orderType == 2) {
      final CustomOrder mData = customList.get(position);
      GlideUtils.showImageViewToRoundedCorners(holder.iv_goods.getContext(),
          mData.getUrl(),
          holder.iv_goods, 8);
      holder.tv_goods_name.setText(mData.getGoodsName());
      //规格
      if (!BaseUtils.isEmptyStr(mData.getGoodsModel())) {
        holder.tv_specification.setText(mData.getGoodsModel());
        holder.tv_specification.setVisibility(View.VISIBLE);

      } else {
        holder.tv_specification.setVisibility(View.INVISIBLE);
      }
      // The blue colour goes with the click listener set below; holders are not recycled, so this
      // colour stays on mode-2 rows.
      holder.tv_specification.setTextColor(Color.parseColor("#1692FF"));
      holder.tv_specification_type.setVisibility(View.GONE);
      //数量
      holder.tv_price.setVisibility(View.GONE);
      holder.tv_select_count.setText("x" + mData.getCount());
      holder.tv_custom.setVisibility(View.VISIBLE);
      holder.tv_specification.setOnClickListener(v -> {
        // The context is cast to Activity, so the list must sit in an Activity context or the tap
        // throws ClassCastException.
        new CustomGoodsDetailsDialog((Activity) holder.tv_custom.getContext()).setData(
            mData.getGoodsModel(),
            mData.getSpecifications()).show();
      });
    }

  }

  @Override
  public int getItemCount() {
    if (orderType == 1) {
      return BaseUtils.getListSize(list);
    }
    // Any orderType other than 1 takes its count from customList.
    return customList.size();
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    CircleImageView iv_goods;
    TextView tv_goods_name;
    TextView tv_specification;
    TextView tv_specification_type;
    TextView tv_price;
    TextView tv_select_count;
    TextView tv_custom;
    TextView tvExpectedDelivery;

    MyViewHolder(View itemView) {
      super(itemView);
      // Turning recycling off keeps each holder on one row, so mode-specific colours and listeners
      // never leak to another row, at the cost of inflating a new view per row.
      setIsRecyclable(false);
      iv_goods = itemView.findViewById(R.id.iv_goods);
      iv_goods.setRound(8, 8);
      tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
      tv_specification = itemView.findViewById(R.id.tv_specification);
      tv_specification_type = itemView.findViewById(R.id.tv_specification_type);
      tv_price = itemView.findViewById(R.id.tv_price);
      tv_select_count = itemView.findViewById(R.id.tv_select_count);
      tv_custom = itemView.findViewById(R.id.tv_custom);
      tvExpectedDelivery = itemView.findViewById(R.id.tvExpectedDelivery);
    }
  }
}
