/*
 * Loads a category tree from the network as soon as the popup is built, drops first-level entries
 * that have no second-level children, and shows the result in three linked lists. Picking a
 * first-level row reloads the second list, which in turn fills the third list with the children of
 * its first entry. Selection lives both in each bean's select flag and in the adapters' listBean,
 * lastSecond and lastThird fields. The reset and confirm buttons reach clickReset and clickSure
 * through separate listener classes, each followed by dismiss. The host hears about showing,
 * dismissing, resetting and confirming through OnClickListener.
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
 * 商品分类筛选弹窗
 */
public class SupplierProductScreenPopWindow extends CustomTopLocationPopWindow {
    private SecondAdapter secondAdapter;
    private ThirdAdapter thirdAdapter;
    private FirstAdapter firstAdapter;
    /**
     * Category tree from the last successful request, with childless first-level entries removed;
     * it stays null until that request succeeds.
     */
    private List<ProductCategoryP.ListBean> list;
    private OnClickListener clickListener;

    /**
     * Host callbacks; onClickSure has an empty default, so a host may ignore the confirmed
     * second-level bean.
     */
    public interface OnClickListener {
        void onShow();

        void onDismiss();

        void onClickReset();

        default void onClickSure(ProductCategoryP.ListBean.SecondListBean secondListBean) {
        }
    }

    private RecyclerView rv_first, rv_second, rv_third;

    /**
     * The request runs asynchronously, so the adapters only exist after onSuccess reaches
     * setCommonData. The listener must be non-null, because showAsDropDown and dismiss call it
     * without a check.
     */
    public SupplierProductScreenPopWindow(@NonNull BaseActivity activity, OnClickListener listener) {
        super(activity);
        clickListener = listener;
        ProductionControllerImp.getInstance().getSaleCategoryList(new SimpleCallBack<ProductCategoryP>() {
            @Override
            public void onError(ApiException e) {
                // On failure only a toast is shown; list stays unset and the lists stay empty.
                activity.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(ProductCategoryP response) {
                // Drops the result if the activity was destroyed while the request was in flight.
                if (BaseUtils.activityIsDestory(getActivity()) || BaseUtils.isEmptyObj(response)) {
                    return;
                }
                list = response.getList();
                // 去掉没有二级分类的一级分类
                for (int i = 0; i < list.size(); i++) {
                    // Removing in place shifts later items left, so i steps back to re-check the
                    // same index. For example, with second-level sizes [0, 0, 3], i=0 removes
                    // twice and the third entry ends up at index 0.
                    if (list.get(i).getSecondList().isEmpty()) {
                        list.remove(i);
                        i--;
                    }
                }
                // If every first-level entry was removed, no adapters are created.
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                setCommonData(0);
            }

            @Override
            public void finallyDo() {

            }
        });

    }

    @Override
    public void showAsDropDown(View anchor) {
        clickListener.onShow();
        super.showAsDropDown(anchor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_supplier_product_screen;
    }

    @Override
    protected void initView() {
        rv_first = (RecyclerView) findViewById(R.id.rv_first);
        rv_second = (RecyclerView) findViewById(R.id.rv_second);
        rv_third = (RecyclerView) findViewById(R.id.rv_third);
        // With no item animator, the full-list refreshes used on every selection change redraw
        // without change animations.
        rv_first.setItemAnimator(null);
        rv_second.setItemAnimator(null);
        rv_third.setItemAnimator(null);
        rv_first.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_second.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_third.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_first.setNestedScrollingEnabled(false);
        rv_second.setNestedScrollingEnabled(false);
        rv_third.setNestedScrollingEnabled(false);
        TextView tv_reset = (TextView) findViewById(R.id.tv_reset);
        TextView tv_sure = (TextView) findViewById(R.id.tv_sure);
        // Both buttons go through listener objects that pass each tap to the single-click aspect
        // before the popup method runs.
        tv_reset.setOnClickListener(new SupplierResetClickListener(this));

        tv_sure.setOnClickListener(new SupplierSureClickListener(this));
    }

    /**
     * Returns true without notifying the host when there is nothing to confirm; otherwise it
     * passes lastSecond on and returns false. The list check comes first, so the adapter fields
     * are not read before setCommonData has created them.
     */
    final boolean clickSure() {
        if (BaseUtils.activityIsDestory(getActivity())
                || BaseUtils.isEmptyList(list)
                || BaseUtils.isEmptyObj(secondAdapter.lastSecond)
                || BaseUtils.isEmptyObj(firstAdapter.listBean)) {
            return true;
        }
        clickListener.onClickSure(secondAdapter.lastSecond);
        return false;
    }

    /**
     * Restores the starting view: the first entry is selected and its children are loaded, every
     * visible item is unselected, and all lists are scrolled to the top. The remembered picks are
     * then cleared and the host is told.
     */
    final void clickReset() {
        if (BaseUtils.activityIsDestory(getActivity()) || BaseUtils.isEmptyList(list)) {
            return;
        }
        firstAdapter.unSelectData();
        firstAdapter.selectOne();
        firstAdapter.notifyDataSetChanged();
        // This also refills the third list with the children of that entry's first second-level
        // item.
        secondAdapter.setData(list.get(0).getSecondList());

        // lastSecond may belong to a list that is no longer shown, which unSelectData cannot
        // reach, so it is cleared on its own.
        if (!BaseUtils.isEmptyObj(secondAdapter.lastSecond)) {
            secondAdapter.lastSecond.setSelect(false);
        }
        secondAdapter.unSelectData();
        secondAdapter.notifyDataSetChanged();

        if (!BaseUtils.isEmptyObj(thirdAdapter.lastThird)) {
            thirdAdapter.lastThird.setSelect(false);
        }
        thirdAdapter.unSelectData();
        thirdAdapter.notifyDataSetChanged();

        rv_first.scrollToPosition(0);
        rv_second.scrollToPosition(0);
        rv_third.scrollToPosition(0);

        // Cleared so that a later clickSure finds nothing to confirm and dismiss reports
        // onDismiss.
        secondAdapter.lastSecond = null;
        thirdAdapter.lastThird = null;
        clickListener.onClickReset();
    }


    /**
     * If the activity is gone, the popup is left open. onDismiss is sent only when no second-level
     * item is chosen, including before the adapters exist. After clickReset it is sent; after a
     * confirm with a chosen item it is not.
     */
    @Override
    public void dismiss() {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        if (secondAdapter == null || BaseUtils.isEmptyObj(secondAdapter.lastSecond)) {
            clickListener.onDismiss();
        }
        super.dismiss();
    }

    /**
     * Each call replaces all three adapters. Second and third are built first because
     * FirstAdapter.setData pushes into secondAdapter, which pushes into thirdAdapter. An index
     * past the end changes nothing.
     */
    private void setCommonData(int index) {
        if (index > list.size() - 1) {
            return;
        }
        secondAdapter = new SecondAdapter();
        rv_second.setAdapter(secondAdapter);
        thirdAdapter = new ThirdAdapter();
        rv_third.setAdapter(thirdAdapter);
        // Flags the starting entry so its row binds with the highlighted background.
        list.get(index).setSelect(true);
        firstAdapter = new FirstAdapter();
        rv_first.setAdapter(firstAdapter);
        firstAdapter.setData(list, index);
    }


    /**
     * Row holder shared by the first and second lists, which inflate the same item layout.
     */
    protected class FirstSecondHolder extends RecyclerView.ViewHolder {

        TextView tv_province;

        FirstSecondHolder(View itemView) {
            super(itemView);
            tv_province = itemView.findViewById(R.id.tv_province);
        }
    }

    class ThirdHolder extends RecyclerView.ViewHolder {

        TextView tv_city;

        ThirdHolder(View itemView) {
            super(itemView);
            tv_city = itemView.findViewById(R.id.tv_city);
        }
    }

    /**
     * First-level list. A tap clears every first-level flag, selects the tapped row, records it in
     * listBean and loads its children into the second list.
     */
    protected class FirstAdapter extends RecyclerView.Adapter<FirstSecondHolder> {
        /**
         * 保存一级分类List
         */
        private List<ProductCategoryP.ListBean> firstCategoriesList = new ArrayList<>();
        /**
         * First-level bean that clickSure requires to be present.
         */
        ProductCategoryP.ListBean listBean;

        FirstAdapter() {
        }

        /**
         * Copies the entries and loads the children of entry i; an empty list leaves the current
         * rows in place.
         */
        private void setData(List<ProductCategoryP.ListBean> list, int i) {
            if (BaseUtils.isEmptyList(list)) {
                return;
            }
            firstCategoriesList.clear();
            firstCategoriesList.addAll(list);
            secondAdapter.setData(list.get(i).getSecondList());
            notifyDataSetChanged();
        }

        @Override
        public FirstSecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FirstSecondHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_location_province, parent, false));
        }

        @Override
        public void onBindViewHolder(FirstSecondHolder holder, int position) {
            ProductCategoryP.ListBean provinceBean = firstCategoriesList.get(position);
            // The selected row gets a layered background; other rows get a blank drawable, so
            // recycled views lose an old highlight.
            if (provinceBean.isSelect()) {
                holder.itemView.setBackgroundResource(R.drawable.layer_select_location_province_102);
            } else {
                holder.itemView.setBackground(new BitmapDrawable());
            }
            listBean = firstCategoriesList.get(0);
            holder.tv_province.setText(provinceBean.getFirstCategoryName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unSelectData();
                    listBean = provinceBean;
                    provinceBean.setSelect(true);
                    notifyDataSetChanged();
                    // Loading the children also cascades into the third list through
                    // SecondAdapter.setData.
                    secondAdapter.setData(provinceBean.getSecondList());
                }
            });
        }

        private void unSelectData() {
            for (ProductCategoryP.ListBean province : firstCategoriesList) {
                province.setSelect(false);
            }
        }

        /**
         * Only sets the flag; the caller refreshes the list.
         */
        private void selectOne() {
            if (BaseUtils.isEmptyList(firstCategoriesList)) {
                return;
            }
            firstCategoriesList.get(0).setSelect(true);
        }

        @Override
        public int getItemCount() {
            return BaseUtils.getListSize(firstCategoriesList);
        }

    }

    /**
     * Second-level list; the tapped item is kept in lastSecond, which clickSure hands to the host.
     */
    protected class SecondAdapter extends RecyclerView.Adapter<FirstSecondHolder> {
        /**
         * 保存二级分类List
         */
        List<ProductCategoryP.ListBean.SecondListBean> secondCategoriesList = new ArrayList<>();
        ProductCategoryP.ListBean.SecondListBean lastSecond;

        SecondAdapter() {
        }

        /**
         * Replaces the rows and loads the first entry's third-level children. An entry with no
         * third-level children leaves the previous third-level rows, because ThirdAdapter.setData
         * ignores empty lists.
         */
        private void setData(List<ProductCategoryP.ListBean.SecondListBean> list) {
            if (BaseUtils.isEmptyList(list)) {
                return;
            }
            secondCategoriesList.clear();
            secondCategoriesList.addAll(list);
            thirdAdapter.setData(list.get(0));
            notifyDataSetChanged();
        }


        @Override
        public FirstSecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FirstSecondHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_location_province, parent, false));
        }

        @Override
        public void onBindViewHolder(FirstSecondHolder holder, int position) {
            ProductCategoryP.ListBean.SecondListBean cityBean = secondCategoriesList.get(position);
            // Selected items are drawn in the highlight colour, others in the normal text colour.
            if (cityBean.isSelect()) {
                holder.tv_province.setTextColor(Color.parseColor("#1692FF"));
            } else {
                holder.tv_province.setTextColor(Color.parseColor("#31455D"));
            }
            holder.tv_province.setText(cityBean.getSecondCategoryName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old pick may sit in a list that is no longer shown, so it is unselected
                    // directly before unSelectData clears the current rows.
                    if (!BaseUtils.isEmptyObj(lastSecond)) {
                        lastSecond.setSelect(false);
                    }
                    lastSecond = cityBean;
                    unSelectData();
                    cityBean.setSelect(true);
                    notifyDataSetChanged();
                    thirdAdapter.setData(cityBean);
                }
            });
        }

        private void unSelectData() {
            for (ProductCategoryP.ListBean.SecondListBean city : secondCategoriesList) {
                city.setSelect(false);
            }
        }

        @Override
        public int getItemCount() {
            return BaseUtils.getListSize(secondCategoriesList);
        }

    }

    /**
     * Third-level list for secondListBean; a tap counts only while that parent bean is marked
     * selected.
     */
    protected class ThirdAdapter extends RecyclerView.Adapter<ThirdHolder> {


        List<ProductCategoryP.ListBean.SecondListBean.ThirdListBean> thirdCategoriesList = new ArrayList<>();
        /**
         * Parent whose children are shown; set only when setData receives a non-empty child list.
         */
        ProductCategoryP.ListBean.SecondListBean secondListBean;
        ProductCategoryP.ListBean.SecondListBean.ThirdListBean lastThird;

        ThirdAdapter() {
        }

        private void setData(ProductCategoryP.ListBean.SecondListBean bean) {
            if (BaseUtils.isEmptyObj(bean) || BaseUtils.isEmptyList(bean.getThirdList())) {
                return;
            }
            this.secondListBean = bean;

            thirdCategoriesList.clear();
            thirdCategoriesList.addAll(bean.getThirdList());
            notifyDataSetChanged();
        }

        @Override
        public ThirdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThirdHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_location_city, parent, false));
        }

        @Override
        public void onBindViewHolder(ThirdHolder holder, int position) {
            ProductCategoryP.ListBean.SecondListBean.ThirdListBean areaBean = thirdCategoriesList.get(position);
            if (areaBean.isSelect()) {
                holder.tv_city.setTextColor(Color.parseColor("#1692FF"));
            } else {
                holder.tv_city.setTextColor(Color.parseColor("#31455D"));
            }
            holder.tv_city.setText(areaBean.getThirdCategoryName());
            holder.itemView.setOnClickListener((v) -> {
                // An unselected parent refuses the tap with a toast asking for the earlier choice
                // first.
                if (!secondListBean.isSelect()) {
                    // If the cast to BaseActivity throws, the error is only logged and the code
                    // below still selects the item.
                    try {
                        ((BaseActivity) getActivity()).showToast("请先选择前置条件!");
                        return;
                    } catch (Exception e) {
                        MLog.i("类型转换错误:" + e);
                    }
                }
                // Same reason as lastSecond: the old pick may not be in the current rows.
                if (!BaseUtils.isEmptyObj(lastThird)) {
                    lastThird.setSelect(false);
                }
                lastThird = areaBean;
                unSelectData();
                areaBean.setSelect(true);
                notifyDataSetChanged();
            });
        }

        private void unSelectData() {
            for (ProductCategoryP.ListBean.SecondListBean.ThirdListBean thirdCategories : thirdCategoriesList) {
                thirdCategories.setSelect(false);
            }
        }

        @Override
        public int getItemCount() {
            return BaseUtils.getListSize(thirdCategoriesList);
        }

    }

}
