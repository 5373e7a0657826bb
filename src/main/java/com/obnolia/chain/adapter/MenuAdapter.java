/*
 * Lists home menu sections, each shown as a title over a nested RecyclerView whose layout and
 * adapter depend on the section's sort value. Sort 1 shows the section's children through a
 * vertical CompanySelectAdapter. Sort 2 shows them through a two-column SpecialServeAdapter. Each
 * bind builds a new child adapter from the section's children. setData replaces the section list
 * and refreshes it, but ignores an empty input.
 */
package com.obnolia.chain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.chain.R;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.HomeListP;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    private List<HomeListP.MenuListBean> menuList = new ArrayList<>();

    public void setData(List<HomeListP.MenuListBean> menuList) {
        if (BaseUtils.isEmptyList(menuList)) {
            return;
        }
        this.menuList.clear();
        this.menuList.addAll(menuList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeListP.MenuListBean menuItem = menuList.get(position);
        holder.tv_name.setText(menuItem.getMenuName());
        int sort = menuItem.getSort();// 1 专属推荐 2,特色服务
        // For any sort value other than 1 or 2, nothing is set, so the nested list keeps whatever
        // layout manager and adapter this holder had from an earlier bind, if any.
        switch (sort) {
            case 1://1 专属推荐

                holder.sv_list.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                // A new child adapter is made on every bind, so nothing from a previous section
                // carries over to a recycled holder.
                CompanySelectAdapter companySelectAdapter = new CompanySelectAdapter();
                companySelectAdapter.setData(menuItem.getChildren());
                holder.sv_list.setAdapter(companySelectAdapter);
                break;
            case 2:// 2 特色服务

                // The span count of 2 lays the special services out in two columns.
                holder.sv_list.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 2));
                SpecialServeAdapter specialAdapter = new SpecialServeAdapter();
                specialAdapter.setData(menuItem.getChildren());
                holder.sv_list.setAdapter(specialAdapter);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return BaseUtils.getListSize(menuList);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        RecyclerView sv_list;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            sv_list = itemView.findViewById(R.id.sv_list);
            // Nested scrolling is turned off so the inner list does not scroll on its own, and
            // drags go to the outer list.
            sv_list.setNestedScrollingEnabled(false);


        }
    }
}
