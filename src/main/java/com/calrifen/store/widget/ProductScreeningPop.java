/*
 * Shows a drop-down popup where the user picks a second-level category from the left list, then
 * one of its third-level categories from the right list. SecondAdapter and ThirdAdapter keep
 * select flags on the category beans themselves. They record the picks in secoudChoose and
 * thirdChoose, which the reset and confirm listeners and dismiss then read. A tap on a left item
 * swaps the right list to that item's children and clears the third pick. Events go out through
 * OnClickListener: onShow before showing, onClickSure on confirm, onClickReset on reset, and
 * onDismiss on close while no third item is picked.
 */
package com.calrifen.store.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.ScreenUtils;
import com.calrifen.product.plant.ProductCategoryP;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

/**********************
 * @desc :产品分类筛选弹窗
 *********************/
public class ProductScreeningPop extends PurchaseCustomTopLocationPopWindow {

    private RecyclerView rv_second;
    private RecyclerView rv_third;
    private SecondAdapter secondAdapter;
    /**
     * Used without a null check in showAsDropDown, clickReset and dismiss, so the constructor
     * needs a non-null listener.
     */
    OnClickListener clickListener;
    private ThirdAdapter thirdAdapter;
    private LinearLayout contentLayout;
    public ProductScreeningPop(@NonNull Activity mActivity,OnClickListener clickListener) {
        super(mActivity);
        this.clickListener=clickListener;
    }

     /**
      * These are the current picks, set by the adapters' item taps and cleared by clickReset.
      * secoudChoose is set only by a tap, so an item already flagged selected when setData runs
      * leaves it null.
      */
     ProductCategoryP.ListBean.SecondListBean secoudChoose;
     ProductCategoryP.ListBean.SecondListBean.ThirdListBean thirdChoose;

    /**
     * Takes effect only after initView has created secondAdapter; before that the list is dropped.
     */
    public void setData(List<ProductCategoryP.ListBean.SecondListBean> secondListBeans) {
        if(secondAdapter!=null){
            secondAdapter.setData(secondListBeans);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        clickListener.onShow();
        super.showAsDropDown(anchor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_popu_product_screen;
    }

    @Override
    protected void initView() {

        contentLayout = findViewById(R.id.content_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // Fixes the content area at half the screen height, for example 960 px on a 1920 px tall
        // screen.
        params.height = ScreenUtils.getScreenHeight()/2;
        contentLayout.setLayoutParams(params);

        rv_second = findViewById(R.id.rv_second);
        rv_third = findViewById(R.id.rv_third);
        rv_second.setItemAnimator(null);
        rv_third.setItemAnimator(null);
        rv_second.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_third.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_second.setNestedScrollingEnabled(false);
        rv_third.setNestedScrollingEnabled(false);

        TextView tv_reset = findViewById(R.id.tv_reset);
        TextView tv_sure = findViewById(R.id.tv_sure);

        secondAdapter = new SecondAdapter();
        rv_second.setAdapter(secondAdapter);
        thirdAdapter = new ThirdAdapter();
        rv_third.setAdapter(thirdAdapter);

        // Both buttons route through SingleClickAspect before calling clickReset or reading the
        // picks.
        tv_reset.setOnClickListener(new ResetClickListener(this));
        tv_sure.setOnClickListener(new SureClickListener(this));

    }

     /**
      * Clears the flags on both lists' beans, which are the caller's objects because the adapters
      * copy references. It then scrolls both lists to the top, drops the picks and notifies the
      * listener. Nothing happens once BaseUtils reports the activity destroyed.
      */
     final void clickReset(){
         if(BaseUtils.activityIsDestory(getActivity())) return;
        secondAdapter.unSelectData();
        secondAdapter.notifyDataSetChanged();
        thirdAdapter.unSelectData();
        thirdAdapter.notifyDataSetChanged();
        rv_second.scrollToPosition(0);
        rv_third.scrollToPosition(0);
        thirdChoose=null;
        secoudChoose=null;
        clickListener.onClickReset();
    }

    @Override
    public void dismiss() {
        if(BaseUtils.activityIsDestory(getActivity())) return;
        // onDismiss fires only while BaseUtils.isEmptyObj reports thirdChoose empty, so confirming
        // with just a second pick also reports a dismiss. If the activity is reported destroyed,
        // the window is not dismissed at all.
        if(BaseUtils.isEmptyObj(thirdChoose)){
            clickListener.onDismiss();
        }
        super.dismiss();
    }


    protected class SecondAdapter extends RecyclerView.Adapter<FirstSecondHolder> {

        List<ProductCategoryP.ListBean.SecondListBean>  secondCategoriesList = new ArrayList<>();

        /**
         * An empty or null list is ignored and the old one kept. The right list first shows the
         * first item's children, then those of the first item already flagged selected; false
         * keeps the children's flags. For [A, B selected] it ends on B's children, but if B has
         * none, ThirdAdapter.setData ignores it and A's stay shown.
         */
        private void setData(List<ProductCategoryP.ListBean.SecondListBean> list) {
            if(BaseUtils.isEmptyList(list)) return;
            secondCategoriesList.clear();
            secondCategoriesList.addAll(list);
            thirdAdapter.setData(secondCategoriesList.get(0),false);
            for (ProductCategoryP.ListBean.SecondListBean secondListBean : list) {
                if(secondListBean.isSelect()){
                    thirdAdapter.setData(secondListBean,false);
                    notifyDataSetChanged();
                    return;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public FirstSecondHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FirstSecondHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_location_province,parent,false));
        }

        @Override
        public void onBindViewHolder(FirstSecondHolder holder, int position) {

            ProductCategoryP.ListBean.SecondListBean secondListBean = secondCategoriesList.get(position);
            if(secondListBean.isSelect()){
                holder.tv_province.setTextColor(Color.parseColor("#1692FF"));
            }else{
                holder.tv_province.setTextColor(Color.parseColor("#31455D"));

            }
            holder.tv_province.setText(secondListBean.getSecondCategoryName());
            // A tap makes this the only selected item and clears the third pick. It then loads the
            // item's children with true, so their flags are cleared.
            holder.itemView.setOnClickListener(v ->{
                secoudChoose=secondListBean;
                thirdChoose=null;
                unSelectData();
                secondListBean.setSelect(true);
                notifyDataSetChanged();
                thirdAdapter.setData(secondListBean,true);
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

    protected class ThirdAdapter extends RecyclerView.Adapter<ThirdHolder> {
        List<ProductCategoryP.ListBean.SecondListBean.ThirdListBean> thirdCategoriesList = new ArrayList<>();
        /**
         * Owner of the children on show; an item tap checks its select flag before accepting a
         * pick.
         */
        ProductCategoryP.ListBean.SecondListBean secondListBean;
        /**
         * A null bean, or one without children, is ignored, leaving the previous list and owner in
         * place. restOther true clears the flags of the newly shown children only.
         */
        private void setData(ProductCategoryP.ListBean.SecondListBean secondListBean, boolean restOther) {
            if(BaseUtils.isEmptyObj(secondListBean))return;
            if(BaseUtils.isEmptyList(secondListBean.getThirdList()))return;
            this.secondListBean=secondListBean;
            thirdCategoriesList.clear();
            thirdCategoriesList.addAll(secondListBean.getThirdList());
            if(restOther){
                unSelectData();
            }
            notifyDataSetChanged();
        }

        @Override
        public ThirdHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ThirdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_location_city,parent,false));
        }

        @Override
        public void onBindViewHolder(ThirdHolder holder, int position) {
            ProductCategoryP.ListBean.SecondListBean.ThirdListBean thirdListBean = thirdCategoriesList.get(position);

            if(thirdListBean.isSelect()){
                holder.tv_city.setTextColor(Color.parseColor("#1692FF"));
            }else{
                holder.tv_city.setTextColor(Color.parseColor("#31455D"));
            }

            holder.tv_city.setText(thirdListBean.getThirdCategoryName());
            holder.itemView.setOnClickListener(v ->{
                // A tap on a child whose owner is not selected shows a toast and is ignored. If
                // the activity is not a BaseActivity, the cast throws, the error is logged, and
                // the tap still selects the child.
                if(!secondListBean.isSelect()){
                    try {
                        ((BaseActivity)getActivity()).showToast("请先选择前置条件!");
                        return;
                    }catch (Exception exception){
                        MLog.i("类型转换错误:"+exception);
                    }
                }
                // Keeps exactly one child selected; thirdChoose is set without touching
                // secoudChoose.
                unSelectData();
                thirdListBean.setSelect(true);
                thirdChoose=thirdListBean;
                notifyDataSetChanged();

            });

        }

        private void unSelectData() {
            for (ProductCategoryP.ListBean.SecondListBean.ThirdListBean thirdListBean : thirdCategoriesList) {
                thirdListBean.setSelect(false);
            }
        }

        @Override
        public int getItemCount() {
            return BaseUtils.getListSize(thirdCategoriesList);
        }

    }

    static class FirstSecondHolder extends RecyclerView.ViewHolder {
        TextView tv_province;

        FirstSecondHolder(View itemView) {
            super(itemView);
            tv_province =itemView.findViewById(R.id.tv_province);
        }
    }

    static class ThirdHolder extends RecyclerView.ViewHolder {
        TextView tv_city;

        ThirdHolder(View itemView) {
            super(itemView);
            tv_city =itemView.findViewById(R.id.tv_city);
        }
    }


    /**
     * onClickSure has an empty default, so implementers supply only onShow, onClickReset and
     * onDismiss.
     */
    public interface OnClickListener{
        void onShow();
         default void onClickSure(ProductCategoryP.ListBean.SecondListBean secoundChoose, ProductCategoryP.ListBean.SecondListBean.ThirdListBean thirdChoose){};
        void onClickReset();
        void onDismiss();

    }

}
