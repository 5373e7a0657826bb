/*
 * Shows a three-column product category picker in a drop-down popup, and requests the category
 * tree as soon as the popup is built. First-level entries with no second-level children are
 * dropped, and then setCommonData wires three adapters in a chain. Choosing a first-level entry
 * fills the second column, and choosing a second-level entry fills the third. Selection is kept as
 * flags on the shared category objects, together with the listBean, lastSecond and lastThird
 * references. The sure button reports the chosen third-level entry and the recorded first-level
 * entry to the listener, and reset restores the default entry and clears the rest. Both buttons
 * then dismiss the popup, and onDismiss fires only while no third-level entry is confirmed.
 */
package com.calrifen.store.widget;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.dialog.CustomTopLocationPopWindow;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.ProductCategoryP;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表下拉框筛选，便利使用类
 */
public class ProductScreeningPopWindow extends CustomTopLocationPopWindow {

    private OnClickListener clickListener;
    /**
     * Category tree from the last successful response, filtered in place; it stays null until the
     * response arrives, so the button handlers check it first.
     */
    private List<ProductCategoryP.ListBean> list;
    /**
     * 0, 1 or 2 preselects that first-level index and hides the first column; -1 keeps the first
     * column visible and starts at index 0; any other value leaves every adapter unset.
     */
    private int type;
    private RecyclerView rv_first;
    private RecyclerView rv_second;
    private RecyclerView rv_third;
    private ThirdAdapter thirdAdapter;
    private FirstAdapter firstAdapter;
    private SecondAdapter secondAdapter;
    /**
     * Third-level entry last passed to onClickSure; while it is non-null, dismiss skips onDismiss,
     * until clickReset clears it.
     */
    private ProductCategoryP.ListBean.SecondListBean.ThirdListBean thirdChoose;

    public ProductScreeningPopWindow(@NonNull BaseActivity activity, int type, OnClickListener clickListener) {
        super(activity);
        this.clickListener = clickListener;
        this.type = type;
        // Runs once per window; the columns stay empty until onSuccess, and sure or reset tapped
        // earlier return at once because list is still null.
        ProductionControllerImp.getInstance().getSaleCategoryList(new SimpleCallBack<ProductCategoryP>() {

            @Override
            public void onError(ApiException e) {
                activity.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(ProductCategoryP productCategoryP) {
                // Skips the update once the activity is gone, since the views belong to it.
                if (BaseUtils.activityIsDestory(getActivity()) || BaseUtils.isEmptyObj(productCategoryP)) return;

                list = productCategoryP.getList();

                // Decrementing i after a removal re-checks the index that the next entry shifted
                // into: for [A, B, C] with A and B empty, A is removed at i=0, i returns to 0, B
                // is removed there, and C is kept.
                for (int i = 0; i < list.size(); i++) {//移除二级分类为空的一级
                    ProductCategoryP.ListBean listBean = list.get(i);
                    if (listBean.getSecondList().isEmpty()) {
                        list.remove(i);
                        i--;
                    }
                }
                // Everything may have been filtered out, in which case no adapter is created.
                if (BaseUtils.isEmptyList(list)) return;

                // Cases 0 to 2 differ only in the preselected index; setCommonData creates nothing
                // when that index is past the filtered list, e.g. type 2 with only two entries
                // left.
                switch (type) {
                    case 0: {
                        setCommonData(0);
                        rv_first.setVisibility(View.GONE);
                        break;
                    }
                    case 1: {
                        setCommonData(1);
                        rv_first.setVisibility(View.GONE);
                        break;
                    }
                    case 2: {
                        setCommonData(2);
                        rv_first.setVisibility(View.GONE);
                        break;
                    }
                    // Index 0 always exists here because the list was just checked to be
                    // non-empty.
                    case -1: {
                        setCommonData(0);
                        break;
                    }
                }
            }

            @Override
            public void finallyDo() {

            }
        });
    }



    @Override
    public void showAsDropDown(View anchor) {
        // The listener is told before the base class displays the popup.
        clickListener.onShow();
        super.showAsDropDown(anchor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_product_screen;
    }

    @Override
    protected void initView() {
        // Views are only configured here; adapters are attached later by setCommonData, once data
        // arrives.
        rv_first = findViewById(R.id.rv_first);
        rv_second = findViewById(R.id.rv_second);
        rv_third = findViewById(R.id.rv_third);
        // Without item animators, the whole-column refreshes done on every tap redraw without
        // change animations.
        rv_first.setItemAnimator(null);
        rv_second.setItemAnimator(null);
        rv_third.setItemAnimator(null);

        rv_first.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_second.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_third.setLayoutManager(new LinearLayoutManager(getActivity()));

        rv_first.setNestedScrollingEnabled(false);
        rv_second.setNestedScrollingEnabled(false);
        rv_third.setNestedScrollingEnabled(false);

        TextView tv_reset = findViewById(R.id.tv_reset);
        TextView tv_sure = findViewById(R.id.tv_sure);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // Reset runs first, so thirdChoose is already null and the following dismiss
                // reports onDismiss.
                clickReset();
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // After a successful sure, thirdChoose is set, so the following dismiss does not
                // call onDismiss.
                clickSure();
                dismiss();
            }
        });
    }

    /**
     * 确定
     */
    final boolean clickSure() {
        // Returns true when it stopped without notifying the listener and false after both
        // callbacks ran; mode -1 also requires a recorded first-level entry, while the other modes
        // pass firstAdapter.listBean as it stands.
        if (type == -1) {
            if (BaseUtils.activityIsDestory(getActivity()) || BaseUtils.isEmptyList(list) || BaseUtils.isEmptyObj(thirdAdapter.lastThird) || BaseUtils.isEmptyObj(firstAdapter.listBean))
                return true;
            // The confirmed entry is kept so that dismiss can tell a confirmed close from a
            // cancelled one.
            thirdChoose = thirdAdapter.lastThird;
            clickListener.onClickSure(thirdChoose);
            clickListener.onCLickSuccess(firstAdapter.listBean, thirdChoose);
        } else {
            if (BaseUtils.activityIsDestory(getActivity()) || BaseUtils.isEmptyList(list) || thirdAdapter == null || BaseUtils.isEmptyObj(thirdAdapter.lastThird))
                return true;
            thirdChoose = thirdAdapter.lastThird;
            clickListener.onClickSure(thirdChoose);
            clickListener.onCLickSuccess(firstAdapter.listBean, thirdChoose);//回传一级选中的和三级选中的条件


        }
        return false;
    }

    /**
     * 重置
     */
    final void clickReset() {
        // firstAdapter is null when setCommonData never created it, for example for an
        // out-of-range type; then the listener hears nothing about the reset.
        if (BaseUtils.activityIsDestory(getActivity()) || BaseUtils.isEmptyList(list) || firstAdapter == null) return;

        // Selection flags live on the shared ListBean objects, so they are cleared on the models
        // and then rebound. The entry preselected for this type is reselected as the default.
        firstAdapter.unSelectData();
        if (type == -1) firstAdapter.selectOne();
        else list.get(type).setSelect(true);
        firstAdapter.notifyDataSetChanged();
        // Through SecondAdapter.setData this also reloads the third column with the first
        // second-level entry and clears lastThird, unless that entry has no third-level children.
        secondAdapter.setData(list.get(type == -1 ? 0 : type).getSecondList());
        secondAdapter.unSelectData();
        secondAdapter.notifyDataSetChanged();
        thirdAdapter.unSelectData();
        thirdAdapter.notifyDataSetChanged();
        rv_first.scrollToPosition(0);
        rv_second.scrollToPosition(0);
        rv_third.scrollToPosition(0);
        // Cleared even though a default is reselected; on the next bind FirstAdapter falls back to
        // its first row.
        firstAdapter.listBean = null;
        secondAdapter.lastSecond = null;
        thirdAdapter.lastThird = null;
        thirdChoose = null;
        clickListener.onClickReset();
    }

    @Override
    public void dismiss() {
        // While the activity is destroyed, the popup is neither dismissed nor reported.
        if (BaseUtils.activityIsDestory(getActivity())) return;
        // onDismiss marks a close without a confirmed choice; after sure it stays silent until a
        // reset clears thirdChoose.
        if (BaseUtils.isEmptyObj(thirdChoose))
            clickListener.onDismiss();
        super.dismiss();
    }

    /**
     * onClickSure and onCLickSuccess have empty defaults, so implementers must supply only the
     * reset, dismiss and show callbacks.
     */
    public interface OnClickListener {
        /**
         * 点击确定按钮
         */
        default void onClickSure(ProductCategoryP.ListBean.SecondListBean.ThirdListBean thirdListBean) {
        }

        default void onCLickSuccess(ProductCategoryP.ListBean listBean, ProductCategoryP.ListBean.SecondListBean.ThirdListBean thirdListBean) {
        }

        /**
         * 点击重置按钮
         */
        void onClickReset();

        /**
         * 弹窗消失回调
         */
        void onDismiss();

        /**
         * 弹窗显示回调
         */
        void onShow();
    }



    /**
     * Third column; its rows come from the second-level entry given to setData, and a tap counts
     * only while that entry is marked selected.
     */
    protected class ThirdAdapter extends RecyclerView.Adapter<ThirdHolder> {
        List<ProductCategoryP.ListBean.SecondListBean.ThirdListBean> thirdCategoriesList = new ArrayList<>();
        ProductCategoryP.ListBean.SecondListBean secondListBean;
        /**
         * Tapped third-level entry, read by clickSure; null means nothing has been chosen.
         */
        ProductCategoryP.ListBean.SecondListBean.ThirdListBean lastThird;

        ThirdAdapter() {
        }

        private void setData(ProductCategoryP.ListBean.SecondListBean secondListBean) {
            // A null entry or one without third-level children is ignored, leaving the previous
            // rows, owner and lastThird in place.
            if (BaseUtils.isEmptyObj(secondListBean) || BaseUtils.isEmptyList(secondListBean.getThirdList()))
                return;
            this.secondListBean = secondListBean;
            thirdCategoriesList.clear();
            thirdCategoriesList.addAll(secondListBean.getThirdList());
            // Flags are cleared on the new rows because the model objects keep them between loads.
            unSelectData();
            lastThird = null;
            notifyDataSetChanged();
        }

        @Override
        public ThirdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThirdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_location_city, parent, false));
        }

        @Override
        public void onBindViewHolder(ThirdHolder holder, int position) {
            ProductCategoryP.ListBean.SecondListBean.ThirdListBean thirdBean = thirdCategoriesList.get(position);
            if (thirdBean.isSelect()) {
                holder.tv_city.setTextColor(Color.parseColor("#1692FF"));
            } else {
                holder.tv_city.setTextColor(Color.parseColor("#31455D"));
            }
            holder.tv_city.setText(thirdBean.getThirdCategoryName());
            holder.itemView.setOnClickListener(v -> {
                // Second-level flags are cleared whenever the second column reloads, so after each
                // first-level change a second-level row must be tapped before a third-level one is
                // accepted; if the activity cast fails, the error is logged and the tap goes
                // through.
                if (!secondListBean.isSelect()) {
                    try {
                        ((BaseActivity) getActivity()).showToast("请先选择前置条件!");
                        return;
                    } catch (Exception e) {
                        MLog.i("类型转换错误:" + e);
                    }
                }

                if (!BaseUtils.isEmptyObj(lastThird)) {
                    lastThird.setSelect(false);
                }
                lastThird = thirdBean;
                unSelectData();
                thirdBean.setSelect(true);
                notifyDataSetChanged();
            });
        }

        private void unSelectData() {
            for (ProductCategoryP.ListBean.SecondListBean.ThirdListBean thirdBean : thirdCategoriesList) {
                thirdBean.setSelect(false);
            }
        }

        @Override
        public int getItemCount() {
            return BaseUtils.getListSize(thirdCategoriesList);
        }
    }


    /**
     * Second column; a tap marks that entry, records it as lastSecond and loads its third-level
     * children into the third column.
     */
    protected class SecondAdapter extends RecyclerView.Adapter<FirstSecondHolder> {
        List<ProductCategoryP.ListBean.SecondListBean> secondCategoriesList = new ArrayList<>();
        /**
         * Set by a tap and cleared only by clickReset; setData leaves it unchanged.
         */
        ProductCategoryP.ListBean.SecondListBean lastSecond;

        SecondAdapter() {
        }

        private void setData(List<ProductCategoryP.ListBean.SecondListBean> secondListBeans) {
            if (BaseUtils.isEmptyList(secondListBeans)) return;
            secondCategoriesList.clear();
            secondCategoriesList.addAll(secondListBeans);
            unSelectData();
            // The third column shows the first entry's children, but that entry stays unselected.
            thirdAdapter.setData(secondListBeans.get(0));
            notifyDataSetChanged();
        }

        @Override
        public FirstSecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FirstSecondHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_location_province, parent, false));
        }

        @Override
        public void onBindViewHolder(FirstSecondHolder holder, int position) {
            ProductCategoryP.ListBean.SecondListBean secondListBean = secondCategoriesList.get(position);
            if (secondListBean.isSelect()) {
                holder.tv_province.setTextColor(Color.parseColor("#1692FF"));
            } else {
                holder.tv_province.setTextColor(Color.parseColor("#31455D"));
            }
            holder.tv_province.setText(secondListBean.getSecondCategoryName());
            holder.itemView.setOnClickListener(v -> {
                if (!BaseUtils.isEmptyObj(lastSecond)) {
                    lastSecond.setSelect(false);
                }
                lastSecond = secondListBean;
                unSelectData();
                secondListBean.setSelect(true);
                notifyDataSetChanged();
                thirdAdapter.setData(secondListBean);
            });
        }

        private void unSelectData() {
            for (ProductCategoryP.ListBean.SecondListBean secondListBean : secondCategoriesList) {
                secondListBean.setSelect(false);
            }
        }

        @Override
        public int getItemCount() {
            return BaseUtils.getListSize(secondCategoriesList);
        }
    }

    /**
     * First column; a tap selects one entry, records it in listBean and loads its second-level
     * children, which in turn reloads the third column.
     */
    protected class FirstAdapter extends RecyclerView.Adapter<FirstSecondHolder> {
        private List<ProductCategoryP.ListBean> firstCategoriesList = new ArrayList<>();
        /**
         * First-level entry reported by clickSure; a tap sets it, and while it is null the first
         * bind sets it to the first row.
         */
        ProductCategoryP.ListBean listBean;

        FirstAdapter() {
        }

        /**
         * selectPos must be a valid index into list, since only the caller checks it; the caller
         * also sets the selected flag.
         */
        private void setData(List<ProductCategoryP.ListBean> list, int selectPos) {
            if (BaseUtils.isEmptyList(list)) return;
            firstCategoriesList.clear();
            firstCategoriesList.addAll(list);
            // Needs secondAdapter and thirdAdapter to exist already, which is why setCommonData
            // creates them first.
            secondAdapter.setData(list.get(selectPos).getSecondList());
            notifyDataSetChanged();
        }

        @Override
        public FirstSecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FirstSecondHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_location_province, parent, false));
        }

        @Override
        public void onBindViewHolder(FirstSecondHolder holder, int position) {
            ProductCategoryP.ListBean listBean = firstCategoriesList.get(position);
            if (listBean.isSelect()) {
                holder.itemView.setBackgroundResource(R.drawable.layer_select_location_province_102);
            } else {
                // An empty drawable removes the highlight layer from recycled rows.
                holder.itemView.setBackground(new BitmapDrawable());
            }
            if (this.listBean == null)
                this.listBean = firstCategoriesList.get(0);
            holder.tv_province.setText(listBean.getFirstCategoryName());
            holder.itemView.setOnClickListener(v -> {
                unSelectData();
                this.listBean = listBean;
                listBean.setSelect(true);
                notifyDataSetChanged();
                secondAdapter.setData(listBean.getSecondList());
            });
        }

        private void unSelectData() {
            for (ProductCategoryP.ListBean listBean : firstCategoriesList) {
                listBean.setSelect(false);
            }
        }

        /**
         * Only sets the flag; the caller refreshes the column.
         */
        private void selectOne() {
            if (BaseUtils.isEmptyList(firstCategoriesList)) return;
            firstCategoriesList.get(0).setSelect(true);
        }

        @Override
        public int getItemCount() {
            return BaseUtils.getListSize(firstCategoriesList);
        }
    }

    /**
     * 城市
     */
    class ThirdHolder extends RecyclerView.ViewHolder {
        TextView tv_city;

        ThirdHolder(View itemView) {
            super(itemView);
            tv_city = itemView.findViewById(R.id.tv_city);
        }
    }

    /**
     * 一级、二级
     */
    protected class FirstSecondHolder extends RecyclerView.ViewHolder {
        TextView tv_province;

        FirstSecondHolder(View itemView) {
            super(itemView);
            tv_province = itemView.findViewById(R.id.tv_province);
        }
    }


    /**
     * 初始化产品分类 普通类型
     */
    private void setCommonData(int position) {
        // An index past the filtered list leaves all three adapters null, which reset and the
        // non--1 branch of sure check for.
        if (position > list.size() - 1)
            return;
        // The second and third adapters must exist before FirstAdapter.setData, which calls into
        // both.
        secondAdapter = new SecondAdapter();
        rv_second.setAdapter(secondAdapter);
        thirdAdapter = new ThirdAdapter();
        rv_third.setAdapter(thirdAdapter);

        // The preselected entry is flagged before its adapter binds, so the first draw already
        // shows it as selected.
        list.get(position).setSelect(true);
        firstAdapter = new FirstAdapter();
        rv_first.setAdapter(firstAdapter);
        firstAdapter.setData(this.list, position);
    }
}
