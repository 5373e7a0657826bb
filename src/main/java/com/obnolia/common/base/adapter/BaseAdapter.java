/*
 * Base RecyclerView adapter that keeps its items in its own ArrayList and binds each row by
 * passing the holder and the item at that position to the subclass's initViewData. setData
 * replaces the items and setDataWithMultiPage appends a page. The NoRefresh variants change the
 * list without notifying, so the caller must call notifyDataSetChanged later. Holders extend
 * CustomViewHolder, whose constructor calls initView to look up views.
 */
package com.obnolia.common.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<V extends BaseAdapter.CustomViewHolder, Obj> extends RecyclerView.Adapter<V> {

    protected List<Obj> dataList;

    public List<Obj> getDataList() {
        return dataList;
    }

    protected BaseActivity currentActivity;

    public BaseAdapter() {
        // Item ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
        dataList = new ArrayList<Obj>();
        // Captured once, so this is whichever activity RuntimeData reported as current when the
        // adapter was built.
        currentActivity = RuntimeData.getInstance().getCurrentActivity();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract void initViewData(V viewHolder, Obj obj);

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void clearDataNoRefresh() {
        dataList.clear();
    }

    /**
     * A null or empty list returns early and leaves the old items shown; use clearData to empty
     * the adapter.
     */
    public void setData(List<Obj> dataList) {
        if (BaseUtils.isEmptyList(dataList)) {
            return;
        }
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }


    public void setDataWithMultiPage(List<Obj> dataList) {
        if (BaseUtils.isEmptyList(dataList)) {
            return;
        }
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataWithMultiPageNoRefresh(List<Obj> dataList) {
        if (BaseUtils.isEmptyList(dataList)) {
            return;
        }
        this.dataList.addAll(dataList);
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(dataList);
    }

    @Override
    public void onBindViewHolder(V viewHolder, int position) {
        initViewData(viewHolder, dataList.get(position));
    }

    protected void hideView(View view) {
        if (BaseUtils.isEmptyObj(view)) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    protected void showView(View view) {
        if (BaseUtils.isEmptyObj(view)) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    protected void transparentView(View view) {
        if (BaseUtils.isEmptyObj(view)) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        protected CustomViewHolder(View itemView) {
            super(itemView);
            // This runs inside the superclass constructor, so subclass field initializers run
            // after it and would overwrite any field that initView assigns.
            initView();
        }

        public void initView() {
        }

        public <T extends View> T findViewById(int id) {
            return (T) itemView.findViewById(id);
        }
    }
}
