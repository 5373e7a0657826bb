/*
 * Lets the user pick a province and then one of its cities from two lists, which are filled from a
 * sale-area request when the view is built. The window keeps the confirmed pair in province and
 * city. Each adapter tracks its own pending choice in lastProvince or lastCity and in the isSelect
 * flags on the data beans. Tapping a province swaps the city list, "sure" copies the pending pair
 * into the confirmed one, and "reset" goes back to the first province. Listener callbacks fire on
 * show, reset and confirm, and on dismiss while no pair is confirmed.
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
import com.calrifen.product.plant.bean.SaleAreaListB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationPopWindow extends CustomTopLocationPopWindow {
    private RecyclerView rv_province;
    private RecyclerView rv_city;
    private TextView tv_reset;
    private TextView tv_sure;

    private OnChooseLocationListener chooseLocationListener;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    /**
     * Holds the last loaded response. It is null until the request succeeds, and until then the
     * reset and sure buttons only close the window.
     */
    private SaleAreaListB address;
    /**
     * The confirmed province and city are set only by the sure button and cleared by reset. Until
     * sure is pressed they can differ from the adapters' pending lastProvince and lastCity.
     */
    private SaleAreaListB.ListBean province;  //已选省
    private SaleAreaListB.ListBean.CitiesBean city; //已选市

    public SelectLocationPopWindow(@NonNull BaseActivity context, OnChooseLocationListener chooseLocationListener) {
        super(context);
        this.chooseLocationListener = chooseLocationListener;
        initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_select_location;
    }

    @Override
    protected void initView() {
        rv_province = findViewById(R.id.rv_province);
        rv_city = findViewById(R.id.rv_city);
        tv_reset = findViewById(R.id.tv_reset);
        tv_sure = findViewById(R.id.tv_sure);

        rv_province.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_city.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The area request is issued whenever initView runs. Adapters are created only when it
        // succeeds, so provinceAdapter stays null until then.
        initProvinceData();
    }

    private void initListener() {
        tv_reset.setOnClickListener(view -> { //重置
            // With no data, or no cities in the first province, there is nothing to reset, so the
            // window just closes.
            if (BaseUtils.isEmptyObj(address) || BaseUtils.isEmptyList(address.getList())
                        || BaseUtils.isEmptyList(address.getList().get(0).getCitys())) {
                dismiss();
                return;
            }
            if (!BaseUtils.isEmptyObj(province)) {
                province.isSelect = false;
                province = null;
            }
            if (!BaseUtils.isEmptyObj(city)) {
                city.isSelect = false;
                city = null;
            }
            // The pending flags are cleared too, because the user may have tapped items without
            // confirming them.
            if (!BaseUtils.isEmptyObj(provinceAdapter.lastProvince)) provinceAdapter.lastProvince.isSelect = false;
            if (!BaseUtils.isEmptyObj(cityAdapter.lastCity)) cityAdapter.lastCity.isSelect = false;
            List<SaleAreaListB.ListBean> provinceList = address.getList();
            // Reset falls back to the first province, as the first load does. This local shadows
            // the province field, which stays null.
            SaleAreaListB.ListBean province = provinceList.get(0);
            province.isSelect = true;
            // A new province adapter is built so its pending state is rebuilt from the first
            // province's isSelect flag when the rows bind.
            provinceAdapter = new ProvinceAdapter(provinceList);
            // cleanData drops the pending city and its view before the first province's cities are
            // loaded, so no city starts out pending.
            cityAdapter.cleanData();
            initCityData(province.getCitys());
            rv_province.setAdapter(provinceAdapter);
            // onClickReset fires before dismiss. Because province and city are now null, dismiss
            // then also fires onDismiss.
            chooseLocationListener.onClickReset();
            dismiss();
        });

        tv_sure.setOnClickListener(view -> { //确定
            if (BaseUtils.isEmptyObj(address) || BaseUtils.isEmptyList(address.getList())
                    || BaseUtils.isEmptyList(address.getList().get(0).getCitys())) {
                dismiss();
                return;
            }

            // Confirms only when a province and a city are both pending and the city belongs to
            // that province's list; otherwise the tap does nothing and the window stays open. For
            // example, if the user picks a city and then taps another province, the list is
            // swapped, and the old lastCity fails the contains check.
            if (!BaseUtils.isEmptyObj(provinceAdapter.lastProvince) && !BaseUtils.isEmptyObj(cityAdapter.lastCity)
                    && !BaseUtils.isEmptyList(provinceAdapter.lastProvince.getCitys())
                    && provinceAdapter.lastProvince.getCitys().contains(cityAdapter.lastCity)) {
                province = provinceAdapter.lastProvince;
                city = cityAdapter.lastCity;
                // The dismiss that follows does not fire onDismiss, since both confirmed fields
                // are now set.
                chooseLocationListener.onClickSure(province, city);
                dismiss();
            }
        });
    }

    private void initProvinceData() {
        try {
            // Cast to BaseActivity because onError needs showToast; the constructor only accepts a
            // BaseActivity.
            BaseActivity activity = (BaseActivity) getActivity();
            if (BaseUtils.activityIsDestory(activity)) return;
            ProductionControllerImp.getInstance().saleAreaList("", new SimpleCallBack<SaleAreaListB>() {
                @Override
                public void onError(ApiException e) {
                    activity.showToast(e.getMessage());
                }

                @Override
                public void onSuccess(SaleAreaListB saleAreaListB) {
                    // The activity may be gone by the time the response arrives, and an empty
                    // province list leaves both lists unfilled.
                    if (BaseUtils.activityIsDestory(activity) || BaseUtils.isEmptyObj(saleAreaListB)
                            || BaseUtils.isEmptyList(saleAreaListB.getList())) return;
                    address = saleAreaListB;
                    List<SaleAreaListB.ListBean> provinceList = saleAreaListB.getList();
                    // The first province starts out selected and its cities fill the city list.
                    SaleAreaListB.ListBean province = provinceList.get(0);
                    province.isSelect = true;
                    provinceAdapter = new ProvinceAdapter(provinceList);
                    initCityData(province.getCitys());
                    rv_province.setAdapter(provinceAdapter);
                }

                @Override
                public void finallyDo() { }
            });
        } catch (Exception e) {
            // Any exception thrown while starting the request is only logged, and the lists then
            // stay empty.
            MLog.i("获取地址数据失败");
        }
    }

    private void initCityData(List<SaleAreaListB.ListBean.CitiesBean> cityData) {
        // The city adapter is created once and reused; later loads only replace its data.
        if (BaseUtils.isEmptyObj(cityAdapter)) {
            cityAdapter = new CityAdapter();
            rv_city.setAdapter(cityAdapter);
        }
        cityAdapter.setData(cityData);
    }

    @Override
    public void showAsDropDown(View anchor) {
        chooseLocationListener.onShow();
        // When a province is confirmed but the pending one differs, the flags move back to the
        // confirmed province before showing, so province taps that were not confirmed are undone.
        if (!BaseUtils.isEmptyObj(province) && !BaseUtils.isEquals(provinceAdapter.lastProvince, province)) {
            provinceAdapter.lastProvince.isSelect = false;
            provinceAdapter.lastProvince = province;
            provinceAdapter.lastProvince.isSelect = true;
            provinceAdapter.notifyDataSetChanged();
        }
        // Runs only when the adapter, a pending city and a confirmed city all exist. It clears the
        // pending city's flag and then refills the list from the pending province's cities with
        // setData2, which, unlike setData, does not touch lastCity's flag.
        if (!BaseUtils.isEmptyObj(cityAdapter) && !BaseUtils.isEmptyObj(cityAdapter.lastCity) && !BaseUtils.isEmptyObj(city)) {
            SaleAreaListB.ListBean.CitiesBean lastCity = cityAdapter.lastCity;
            lastCity.isSelect = false;
            lastCity = city;
            if (!BaseUtils.isEmptyObj(lastCity)) lastCity.isSelect = true;
            cityAdapter.setData2(provinceAdapter.lastProvince.getCitys());
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // onDismiss fires only while no full pair is confirmed, so closing after a confirmed
        // choice stays silent.
        if (BaseUtils.isEmptyObj(province) || BaseUtils.isEmptyObj(city)) chooseLocationListener.onDismiss();
        super.dismiss();
    }

    public interface OnChooseLocationListener {
        void onShow();  //弹窗显示出来后执行
        void onDismiss(); //弹窗销毁后执行
        void onClickReset(); //省市--重置后执行
        void onClickSure(SaleAreaListB.ListBean province, SaleAreaListB.ListBean.CitiesBean city); //省市--确定后执行
    }

    /**
     * Rows for provinces. The bound or tapped row whose model has isSelect set becomes
     * lastProvince, the pending choice that the window reads.
     */
    private class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceHolder> {
        private List<SaleAreaListB.ListBean> cityList;
        private View lastTvProvince; //上次选中的省份
        private SaleAreaListB.ListBean lastProvince;

        ProvinceAdapter(List<SaleAreaListB.ListBean> cityList) {
            this.cityList = cityList;
        }

        @NonNull
        @Override
        public ProvinceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProvinceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_location_province, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProvinceHolder holder, int position) {
            SaleAreaListB.ListBean model = cityList.get(position);
            holder.tv_province.setText(model.getName());
            // Binding records the flagged row as pending, so after a new adapter or
            // notifyDataSetChanged the pending state is rebuilt from the flags.
            if (model.isSelect) {
                holder.itemView.setBackgroundResource(R.drawable.layer_select_location_province_130);
                lastTvProvince = holder.itemView;
                lastProvince = model;
            } else {
                // Unselected rows get an empty drawable because a recycled view may still carry
                // the highlight.
                holder.itemView.setBackground(new BitmapDrawable());
            }

            holder.itemView.setOnClickListener(view -> {
                holder.itemView.setBackgroundResource(R.drawable.layer_select_location_province_130);
                // A tap on a different province clears the old highlight and flag and swaps in its
                // cities, while tapping the same province again only reapplies the highlight. The
                // view comparison keeps a recycled row, which was the old province's row, from
                // losing the highlight just set.
                if (!BaseUtils.isEquals(lastProvince, model)) {
                    if (!BaseUtils.isEquals(lastTvProvince, holder.itemView)) lastTvProvince.setBackground(new BitmapDrawable());
                    lastProvince.isSelect = false;
                    // setData also clears the pending city's flag, so the new list shows no city
                    // flagged.
                    cityAdapter.setData(model.getCitys());
                }
                model.isSelect = true;
                lastTvProvince = holder.itemView;
                lastProvince = model;
            });
        }

        @Override
        public int getItemCount() {
            return BaseUtils.getListSize(cityList);
        }

        class ProvinceHolder extends RecyclerView.ViewHolder {
            TextView tv_province;
            ProvinceHolder(@NonNull View itemView) {
                super(itemView);
                tv_province = itemView.findViewById(R.id.tv_province);
            }
        }
    }

    private class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
        /**
         * This one list instance is refilled in place by setData and setData2 and never replaced.
         */
        private List<SaleAreaListB.ListBean.CitiesBean> cityList = new ArrayList<>();
        private TextView lastTvCity; //上次选中的城市
        private SaleAreaListB.ListBean.CitiesBean lastCity;

        CityAdapter() {

        }

        /**
         * Called by reset so that no pending city carries over into the first province's list.
         */
        private void cleanData() {
            lastCity = null;
            lastTvCity = null;
            cityList.clear();
        }

        private void setData(List<SaleAreaListB.ListBean.CitiesBean> cityData) {
            // A null or empty list is ignored, and the previous cities stay shown.
            if (BaseUtils.isEmptyList(cityData)) return;
            if (!BaseUtils.isEmptyObj(lastCity)) lastCity.isSelect = false;
            cityList.clear();
            cityList.addAll(cityData);
            notifyDataSetChanged();
        }

        /**
         * Same as setData except that the pending city's flag is kept; it is used when the window
         * is shown again.
         */
        private void setData2(List<SaleAreaListB.ListBean.CitiesBean> cityData) {
            if (BaseUtils.isEmptyList(cityData)) return;
            cityList.clear();
            cityList.addAll(cityData);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_location_city, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CityHolder holder, int position) {
            SaleAreaListB.ListBean.CitiesBean model = cityList.get(position);
            // As with provinces, binding rebuilds the pending city from its flag, and the text
            // color marks the selection.
            if (model.isSelect) {
                holder.tv_city.setTextColor(Color.parseColor("#1692FF"));
                lastTvCity = holder.tv_city;
                lastCity = model;
            } else {
                holder.tv_city.setTextColor(Color.parseColor("#31455D"));
            }

            holder.tv_city.setText(model.getName());

            holder.itemView.setOnClickListener(view -> {
                holder.tv_city.setTextColor(Color.parseColor("#1692FF"));
                // lastTvCity is null after cleanData and before the first tap, hence the check.
                // The view comparison keeps a recycled row from being recolored back to
                // unselected.
                if (!BaseUtils.isEmptyObj(lastTvCity) && !BaseUtils.isEquals(lastTvCity, holder.tv_city)) {
                    lastTvCity.setTextColor(Color.parseColor("#31455D"));
                }
                // Clears the previous pending city's flag so it no longer counts as selected when
                // rows rebind.
                if (!BaseUtils.isEmptyObj(lastCity) && !BaseUtils.isEquals(lastCity, model)) lastCity.isSelect = false;
                model.isSelect = true;
                lastTvCity = holder.tv_city;
                lastCity = model;
            });
        }

        @Override
        public int getItemCount() {
            return BaseUtils.getListSize(cityList);
        }

        class CityHolder extends RecyclerView.ViewHolder {
            TextView tv_city;
            CityHolder(@NonNull View itemView) {
                super(itemView);
                tv_city = itemView.findViewById(R.id.tv_city);
            }
        }
    }


}
