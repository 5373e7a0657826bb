/*
 * Binds cart goods to rows showing selection, image, name, model tag, price and quantity. Each
 * bind attaches fresh listeners: plus, minus and row taps go through the separate click listener
 * classes, and tapping the quantity opens a numeric dialog. Every quantity change funnels into
 * setCount. setCount asks the server through modifiedNum, updates the field and item only after
 * success, and then refreshes the plus and minus controls from the field. Selection toggles change
 * the items in the list and report through clickMerchandiseListener whether every row is now
 * selected.
 */
package com.calrifen.store.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.dialog.CustomCenterCountDialog;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.listener.CustomNumberKeyListener;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.view.CircleImageView;
import com.obnolia.common.view.flowlayout.FlowLayout;
import com.obnolia.common.view.flowlayout.TagAdapter;
import com.obnolia.common.view.flowlayout.TagFlowLayout;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.CartListGoodsItemB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车下级列表
 */

public class ShoppingCarItemAdapter extends RecyclerView.Adapter<ShoppingCarItemAdapter.ViewHolder> {
    /**
     * Holds the same item objects the caller passed, so select and num changes made here are
     * visible through the caller's references too.
     */
    private List<CartListGoodsItemB> shoppingCarItemBList;
    /**
     * Parent callback, told about the all-selected state and about quantity changes of selected
     * items.
     */
    private ShoppingCarAdapter.ClickMerchandiseListener clickMerchandiseListener;

    ShoppingCarItemAdapter(List<CartListGoodsItemB> products, ShoppingCarAdapter.ClickMerchandiseListener clickMerchandiseListener) {
        this.clickMerchandiseListener = clickMerchandiseListener;
        if (!BaseUtils.isEmptyObj(shoppingCarItemBList)) {
            shoppingCarItemBList.clear();
        } else {
            shoppingCarItemBList = new ArrayList<>();
        }

        // A null or empty products list leaves the adapter with no rows.
        if (!BaseUtils.isEmptyList(products)) {
            shoppingCarItemBList.addAll(products);
            notifyDataSetChanged();
        }
    }

    /**
     * Sets every item's selection to isChoose and rebinds all rows so the check icons follow.
     */
    public void isAllChoose(boolean isChoose) {
        for (CartListGoodsItemB shoppingCarItemB : shoppingCarItemBList) {
            shoppingCarItemB.setSelect(isChoose);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取当前item选择的个数
     */
    private int getChooseCount() {
        int count = 0;
        for (CartListGoodsItemB shoppingCarItemB : shoppingCarItemBList) {
            if (shoppingCarItemB.isSelect()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public ShoppingCarItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_car_item, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position indexes shoppingCarItemBList directly, so the list must not change without
        // notifying the adapter.
        final CartListGoodsItemB goodsItemB = shoppingCarItemBList.get(position);

        setTag(holder, goodsItemB);

        //商品选择按钮
        setMerchandiseChoose(holder.iv_merchandise_choose, goodsItemB);

        Context context = holder.itemView.getContext();

        //商品图片
        GlideUtils.showImageView(context, goodsItemB.getImgUrl(), holder.iv_adv);
        //商品标题
        holder.tv_name.setText(goodsItemB.getGoodsName());

        //购买数量
        int num = goodsItemB.getNum();
        // The text is reset from the item on every bind because a recycled holder still shows the
        // previous row's value. changeModified then sets the plus and minus states for this count.
        holder.tv_input.setText(String.valueOf(num));
        holder.tv_input.clearFocus();
        changeModified(holder, num);

        //商品价格
        holder.tv_price.setText(goodsItemB.getPriceStr());

        //点击操作事件
        clickAdd(goodsItemB, holder);
        clickDelete(goodsItemB, holder);

        // Replaced on every bind, so a recycled holder opens the details of the item it now shows.
        holder.itemView.setOnClickListener(new DetailClickListener(this,goodsItemB));

        // Tapping the quantity opens a count dialog seeded with the current field text instead of
        // editing inline.
        holder.tv_input.setOnClickListener(v -> new CustomCenterCountDialog.Builder((BaseActivity) context)
                .setTitle(context.getString(R.string.txt_please_input_buy_count))
                .setRightClickListener(value -> {
                    // Empty input or 0 becomes 1, so the dialog never requests a quantity below 1;
                    // other values go to setCount as typed. Example: "0" requests 1 and "12"
                    // requests 12.
                    if (!BaseUtils.isEmptyStr(value)) {
                        int count = Integer.parseInt(value);
                        if (count == 0) {
                            setCount(goodsItemB, holder, 1);
                        } else {
                            setCount(goodsItemB, holder, Integer.parseInt(value));
                        }
                    } else {
                        setCount(goodsItemB, holder, 1);
                    }
                })
                .setValue(BaseUtils.getEditText(holder.tv_input))
                .getDialog()
                .show());
    }

    private void setTag(ViewHolder holder, CartListGoodsItemB goodsItemB) {
        String goodsCategory = goodsItemB.getGoodsCategory();

        List<String> stringList = new ArrayList<>();
        // Without a category, the label row is hidden with INVISIBLE, which keeps its space. It
        // still gets one blank entry so the tag adapter has something to lay out.
        if (BaseUtils.isEmptyStr(goodsCategory)) {
            holder.tfl_label.setVisibility(View.INVISIBLE);
            stringList.add("");
        } else {
            holder.tfl_label.setVisibility(View.VISIBLE);
            stringList.add(goodsCategory);
        }

        TagAdapter adapter = new TagAdapter(stringList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_list_12, parent, false);
                TextView tv_label = inflate.findViewById(R.id.tv_commodity_level);
                // Each tag shows the 型号 prefix followed by the captured goodsCategory, not the tag
                // object o.
                tv_label.setText("型号：" + goodsCategory);
                return inflate;
            }
        };

        holder.tfl_label.setAdapter(adapter);
    }

    /**
     * 商品增加事件
     */
    private void clickAdd(final CartListGoodsItemB goodsItemB, final ViewHolder holder) {
        // A new listener is bound on each bind, tying the plus control to this holder and item.
        holder.v_add.setOnClickListener(new AddClickListener(this,holder,goodsItemB));
    }

    /**
     * 商品减少事件
     */
    private void clickDelete(final CartListGoodsItemB goodsItemB, final ViewHolder holder) {
        holder.v_delete.setOnClickListener(new DeleteClickListener(this,holder,goodsItemB));
    }

    /**
     * 商品加减修改数量
     */
    private void changeModified(ViewHolder holder, int num) {
        // Minus is enabled only above 1, and plus only below 99999, mirroring the limits the click
        // listeners enforce. Example: 1 gives a grey, disabled minus and an enabled plus; 99999
        // gives an enabled minus and a grey, disabled plus.
        if (num > 1) {
            holder.v_delete.setBackgroundResource(R.drawable.icon_delete2);
            holder.v_delete.setClickable(true);

            if (num >= 99999) {
                holder.v_add.setClickable(false);
                holder.v_add.setBackgroundResource(R.drawable.icon_add_gray);
            } else {
                holder.v_add.setClickable(true);
                holder.v_add.setBackgroundResource(R.drawable.icon_add2);
            }
        } else {
            holder.v_delete.setBackgroundResource(R.drawable.icon_delete);
            holder.v_delete.setClickable(false);
            holder.v_add.setClickable(true);
            holder.v_add.setBackgroundResource(R.drawable.icon_add2);
        }
    }

    /**
     * Callbacks for one quantity request: success or failure, then finalDo, which is forwarded
     * from the request's finallyDo.
     */
    private interface OnModifiedListener {
        void onModifiedSuccess();

        void onModifiedFail(String prompt);

        void finalDo();
    }

    /**
     * 修改商品数量
     */
    private void modifiedNum(final int skuId, final int num, final OnModifiedListener listener) {
        // If the current activity is gone or destroyed, no request is sent, no callback fires, and
        // the field keeps its old value.
        final BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (BaseUtils.activityIsDestory(activity)) {
            return;
        }
        ProductionControllerImp.getInstance().mallCartModifiedNum(skuId, num, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // A failure with a blank message is dropped without a toast and without calling
                // onModifiedFail.
                if (BaseUtils.activityIsDestory(activity) || BaseUtils.isEmptyStr(e.getMessage())) {
                    return;
                }
                activity.showToast(e.getMessage());
                listener.onModifiedFail(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                listener.onModifiedSuccess();
            }

            @Override
            public void finallyDo() {
                listener.finalDo();
            }
        });
    }

    /**
     * 商品选择样式设置
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setMerchandiseChoose(final ImageView iv_merchandise_choose, final CartListGoodsItemB shoppingCarItemB) {
        changeChooseUI(shoppingCarItemB, iv_merchandise_choose);
        // Only ACTION_DOWN toggles the selection. Returning true consumes every touch event, so
        // the image never gets normal click handling.
        iv_merchandise_choose.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    shoppingCarItemB.setSelect(!shoppingCarItemB.isSelect());
                    changeChooseUI(shoppingCarItemB, iv_merchandise_choose);
                    // After the toggle, the parent hears true only when every row is selected.
                    // Example: 3 items with 2 selected reports false.
                    if (getItemCount() == getChooseCount()) {
                        clickMerchandiseListener.onAllChoose(true);
                    } else {
                        clickMerchandiseListener.onAllChoose(false);
                    }
                    break;
            }
            return true;//拦截事件
        });
    }

    /**
     * 商品选择按钮样式 改变
     */
    private void changeChooseUI(CartListGoodsItemB shoppingCarItemB, ImageView iv_merchandise_choose) {
        if (shoppingCarItemB.isSelect()) {
            iv_merchandise_choose.setImageResource(R.drawable.icon_checked_all_choose);
        } else {
            iv_merchandise_choose.setImageResource(R.drawable.icon_common_all_choose);
        }
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(shoppingCarItemBList);
    }

    /**
     * Nothing is sent when count equals the item's stored num. The field and num change only in
     * onModifiedSuccess, and the parent is told only when the item is selected.
     */
    final void setCount(CartListGoodsItemB goodsItemB, ViewHolder holder, int count) {
        if (count != goodsItemB.getNum()) {
            modifiedNum(goodsItemB.getSkuId(), count, new OnModifiedListener() {
                @Override
                public void onModifiedSuccess() {
                    holder.tv_input.setText(String.valueOf(count));
                    goodsItemB.setNum(count);
                    if (goodsItemB.isSelect()) {
                        clickMerchandiseListener.onChangeNumWhenChoose();
                    }
                }

                @Override
                public void onModifiedFail(String prompt) {

                }

                @Override
                public void finalDo() {
                    // Button states are recomputed from the field text rather than the requested
                    // count, so after a failed request they match the unchanged quantity. Example:
                    // field "1" disables minus; field "99999" greys out plus.
                    int count = Integer.parseInt(BaseUtils.getEditText(holder.tv_input));
                    if (count == 1) {
                        holder.v_delete.setBackgroundResource(R.drawable.icon_delete);
                        holder.v_delete.setClickable(false);
                    } else {
                        holder.v_delete.setBackgroundResource(R.drawable.icon_delete2);
                        holder.v_delete.setClickable(true);
                    }
                    if (count >= 99999) {
                        holder.v_add.setBackgroundResource(R.drawable.icon_add_gray);
                        holder.v_add.setClickable(false);
                    } else {
                        holder.v_add.setBackgroundResource(R.drawable.icon_add2);
                        holder.v_add.setClickable(true);
                    }
                }
            });
        }
    }


    /**
     * Looks up the row's views once per inflated layout. tv_input takes only the keys that
     * CustomNumberKeyListener allows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_merchandise_choose;

        TextView tv_lose_efficacy;

        CircleImageView iv_adv;
        TextView tv_name;
        TextView tv_price;

        View v_delete;
        View v_add;
        TextView tv_input;

        TagFlowLayout tfl_label;

        public ViewHolder(View itemView) {
            super(itemView);
            init();
        }

        void init() {
            iv_merchandise_choose = itemView.findViewById(R.id.iv_merchandise_choose);

            tv_lose_efficacy = itemView.findViewById(R.id.tv_lose_efficacy);

            iv_adv = itemView.findViewById(R.id.iv_adv);
            iv_adv.setRound(10,10);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);

            v_delete = itemView.findViewById(R.id.v_delete);
            v_add = itemView.findViewById(R.id.v_add);
            tv_input = itemView.findViewById(R.id.tv_input);
            tv_input.setKeyListener(new CustomNumberKeyListener());

            tfl_label = itemView.findViewById(R.id.tfl_label);
        }
    }
}
