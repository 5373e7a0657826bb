/*
 * Runs a right-side filter panel where the user picks one of province, city or region, optionally
 * a brand, and a located city, then returns the choice as JSON. The caller's form supplies a type
 * and an optional JSON of an earlier choice. The type decides whether the brand section shows,
 * which address label appears and which filter category the presenter fetches. When the presenter
 * reports the filter lists, they are converted into adapter items and the earlier choice is marked
 * again. Item clicks keep province, city and region mutually exclusive in both the id fields and
 * the shared SelectDataB, and confirming copies the non-zero ids, the brand and, if asked for, the
 * located city into the result intent.
 */
package com.calrifen.store.activity;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.LocationUtils;
import com.obnolia.common.utils.ScreenUtils;
import com.calrifen.product.plant.bean.PurchaseResultB;
import com.calrifen.product.plant.bean.ScreenListB;
import com.calrifen.product.plant.bean.SelectDataB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.RvBrandItemAdapter;
import com.calrifen.store.adpater.RvCityAdapter;
import com.calrifen.store.adpater.RvProvinceAdapter;
import com.calrifen.store.adpater.RvRegionAdapter;
import com.calrifen.store.iview.IRightDialogView;
import com.calrifen.store.presenter.RightDialogPresenter;
import com.calrifen.store.widget.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：筛选框
 */
public class RightDialogActivity extends BaseActivity implements View.OnClickListener, RvProvinceAdapter.OnItemProvinceClickListener, RvCityAdapter.OnItemCityClickListener, RvRegionAdapter.OnItemRegionClickListener, RvBrandItemAdapter.OnItemBrandClickListener,
        IRightDialogView {

    private TextView tv_select_reset;
    private TextView tv_select_ok;
    private TextView tv_send_status;
    private RecyclerView rv_region;
    private RecyclerView rv_city;
    private RecyclerView rv_province;

    private RvRegionAdapter adapterRegion;
    private RvCityAdapter adapterCity;
    private RvProvinceAdapter adapterProvince;
    private RvBrandItemAdapter adapterBrand;
    private View ll_brand_hide_show;
    private RecyclerView rv_brand;
    /**
     * False while the brand grid is collapsed to its fixed height; it starts false, matching the
     * collapsed height set when the brands arrive.
     */
    private boolean isOpen;
    private TextView tv_address_result_right;
    private View ll_brand_top;
    private ImageView iv_brand_top;
    private RightDialogPresenter presenter;
    /**
     * Filter mode from the caller's form. Types 3 and 6 show brands and fetch category 3; types 4
     * and 6 label the address as sending; other values get neither.
     */
    private int type;
    /**
     * Ids picked in this session, where zero means nothing picked. At most one of regionId, cityId
     * and province is non-zero, because each item click clears the other two.
     */
    private int regionId;
    private int cityId;
    private int province;
    /**
     * Null until a brand item is clicked; reset and destroy set it back to null.
     */
    private String brand;
    private View ll_location;
    /**
     * Result being built. When earlier data was passed in it is the very object held in
     * lastSelectData, so item clicks edit both until resetSelect nulls them.
     */
    private SelectDataB selectDataB;
    private final String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int CHECKOUT_GPS = 1001;
    /**
     * Set only when the user taps the locate row, so the city filled in by the automatic lookup at
     * start-up is left out of the result unless the user asks for it.
     */
    private boolean isLocated;
    private SelectDataB lastSelectData;
    private RelativeLayout mainLayout;
    private LinearLayout contentLayout;

    @Override
    public RightDialogPresenter getPresenter() {
        // Created lazily on first request and reused afterwards.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new RightDialogPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_filter;
    }

    @Override
    protected void initFormData() {
        CommonForm form = (CommonForm) getParam();
        // With no form there is nothing to filter, so the activity closes before any view work
        // runs.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(form)) {
            finish(); return;
        }
        String data = form.getData();
        if (!BaseUtils.isEmptyStr(data)) {
            // The earlier choice is parsed from JSON and kept for restoreLastSelectState once the
            // filter lists load.
            lastSelectData = BaseUtils.getGsonObject(data, SelectDataB.class);
            selectDataB = lastSelectData;
        }
        type = form.getType();
    }

    @Override
    protected void initView() {
        rv_region = findViewById(R.id.rv_region);
        rv_city = findViewById(R.id.rv_city);
        rv_province = findViewById(R.id.rv_province);
        tv_select_reset = findViewById(R.id.tv_select_reset);
        tv_select_ok = findViewById(R.id.tv_select_ok);
        tv_send_status = findViewById(R.id.tv_send_status);
        ll_brand_hide_show = findViewById(R.id.ll_brand_hide_show);
        rv_brand = findViewById(R.id.rv_brand);
        tv_address_result_right = findViewById(R.id.tv_address_result_right);
        ll_location = findViewById(R.id.ll_location);
        iv_brand_top = findViewById(R.id.iv_brand_top);
        ll_brand_top = findViewById(R.id.ll_brand_top);
        ll_location = findViewById(R.id.ll_location);
        mainLayout = findViewById(R.id.main_layout);
        contentLayout = findViewById(R.id.content_layout);
        // The panel is pushed in from the left by a fifth of the screen width, e.g. 1080 px gives
        // a 216 px margin, leaving a strip of main_layout whose taps close the activity.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();;
        params.leftMargin = ScreenUtils.getScreenWidth() / 5;
        contentLayout.setLayoutParams(params);
        initData();
        // An automatic lookup runs on open; it only fills the city text and does not set
        // isLocated.
        location();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        // A fresh SelectDataB is used when the caller passed no earlier choice, so getSelectData
        // has an object to fill.
        if (BaseUtils.isEmptyObj(selectDataB)) {
            selectDataB = new SelectDataB();
        }
        initRegionData();
        initCityData();
        initBrandData();
        initProvinceData();
        initListener();
        // Example: type 6 shows brands, uses the sending label and fetches category 3; type 4
        // hides brands, uses the sending label and fetches category 0.
        if (type == 3 || type == 6) {
            showView(ll_brand_hide_show);
        } else {
            hideView(ll_brand_hide_show);
        }
        tv_send_status.setText(getSendString());
        // This uses the presenter field directly rather than getPresenter.
        presenter.getFilters((type == 3 || type == 6) ? 3 : 0);

    }

    private String getSendString() {
        String str;
        if (type == 4 || type == 6) {
            str = getString(R.string.txt_send_address);
        } else {
            str = getString(R.string.txt_receive_address);
        }
        return str;
    }

    private void initBrandData() {
        // Three columns per row; showOrHideBrand and the brand count checks rely on this width
        // when they test for more than 3 items.
        GridLayoutManager layoutManager = new GridLayoutManager(RightDialogActivity.this, 3);
        rv_brand.setLayoutManager(layoutManager);
        rv_brand.addItemDecoration(new RecyclerViewItemDecoration(3, 4, false));
        rv_brand.setNestedScrollingEnabled(false);
        rv_brand.setFocusable(false);
        adapterBrand = new RvBrandItemAdapter(this, this);
        rv_brand.setAdapter(adapterBrand);
    }

    private void initRegionData() {
        GridLayoutManager layoutManager = new GridLayoutManager(RightDialogActivity.this, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        rv_region.setLayoutManager(layoutManager);
        rv_region.addItemDecoration(new RecyclerViewItemDecoration(3, 4, false));
        rv_region.setNestedScrollingEnabled(false);
        rv_region.setHasFixedSize(true);
        rv_region.setFocusable(false);
        adapterRegion = new RvRegionAdapter(this, this);
        rv_region.setAdapter(adapterRegion);
    }

    private void initCityData() {
        GridLayoutManager layoutManager = new GridLayoutManager(RightDialogActivity.this, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        rv_city.setLayoutManager(layoutManager);
        rv_city.addItemDecoration(new RecyclerViewItemDecoration(3, 4, false));
        rv_city.setNestedScrollingEnabled(false);
        rv_city.setHasFixedSize(true);
        rv_city.setFocusable(false);
        adapterCity = new RvCityAdapter(this, this);
        rv_city.setAdapter(adapterCity);
    }

    private void initProvinceData() {
        GridLayoutManager layoutManager = new GridLayoutManager(RightDialogActivity.this, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        rv_province.setLayoutManager(layoutManager);
        rv_province.addItemDecoration(new RecyclerViewItemDecoration(3, 4, false));
        rv_province.setNestedScrollingEnabled(false);
        rv_province.setHasFixedSize(true);
        rv_province.setFocusable(false);
        adapterProvince = new RvProvinceAdapter(this, this);
        rv_province.setAdapter(adapterProvince);
    }

    @Override
    protected void initListener() {
        ll_location.setOnClickListener(this);
        ll_brand_top.setOnClickListener(RightDialogActivity.this);
        tv_select_reset.setOnClickListener(this);
        tv_select_ok.setOnClickListener(this);
        // main_layout closes on tap, while content_layout gets its own listener so taps inside the
        // panel reach onClick and are ignored there.
        mainLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_brand_top) {
            showOrHideBrand();
        } else if (id == R.id.tv_select_reset) {
            resetSelect();
        } else if (id == R.id.tv_select_ok) {
            getSelectData();
        } else if (id == R.id.ll_location) {
            // Marks the location as wanted in the result before looking it up again.
            isLocated = true;
            location();
        } else if (id == R.id.main_layout) {
            finish();
        } else if (id == R.id.content_layout) {
            // taps inside the panel are consumed so they don't close the dialog
        }
    }

    private void location() {
        // Three outcomes: permission missing triggers a request; location services off opens a
        // prompt leading to system settings; otherwise the current city is fetched asynchronously.
        if (checkGroupPermissions(permissions)) {
            if (BaseUtils.isLocationServicesAvailable(this)) {
                LocationUtils locationUtils = LocationUtils.getInstance();
                locationUtils.getLocation(this, new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // The reported city name replaces the label text; getSelectData reads it
                        // back from this view.
                        String city = bdLocation.getCity();
                        tv_address_result_right.setText(city);
                    }
                });
            } else {
                new CustomDialog.Builder(RightDialogActivity.this)
                        .isShowTitle(true)
                        .setTitle(getString(R.string.txt_warm_prompt))
                        .setContent("经检测,您的手机尚未开启GPS! 是否前往开启?")
                        .setRightListener(() -> {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Coming back from settings lands in onActivityResult with
                            // CHECKOUT_GPS, which runs location again.
                            startActivityForResult(intent, CHECKOUT_GPS);
                        }).show();
            }


        } else {
            // Request code 30 is matched in onRequestPermissionsResult.
            requestGroupPermissions(permissions, 30);
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permsRequestCode == 30) {
            // Zero is PackageManager.PERMISSION_GRANTED. Only the first result, the
            // coarse-location permission, is checked before retrying.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                location();
            } else {
                showToast("请允许权限，以保证定位功能可以正常使用");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHECKOUT_GPS) {
            location();
        }
    }

    private void getSelectData() {
        // After resetSelect nulls selectDataB and no item is clicked, the caller gets result code
        // 2063 with no data extra.
        if (BaseUtils.isEmptyObj(selectDataB)) {
            setResult(2063);
            finish();
            return;
        }
        // Zero fields are skipped, so values already in selectDataB stay. Example: earlier data
        // has city 5 and the user picks region 7; the region click zeroes city and province, and
        // here region becomes 7.
        if (regionId != 0) {
            selectDataB.setRegion(regionId);
        }
        if (cityId != 0) {
            selectDataB.setCity(cityId);
        }
        if (province != 0) {
            selectDataB.setProvince(province);
        }
        if (!BaseUtils.isEmptyStr(brand)) {
            selectDataB.setBrand(brand);
        }
        if (isLocated) {
            selectDataB.setLocation(tv_address_result_right.getText().toString());
        }
        // The type is always written back so the caller knows which mode produced the result.
        selectDataB.setType(type);
        //封装成json返回前端
        Intent intent = new Intent();
        // The caller reads the JSON under the "filter_data" key, with the same result code as the
        // empty case.
        intent.putExtra("filter_data", BaseUtils.getGsonString(selectDataB));
        setResult(2063, intent);
        finish();
    }

    private boolean isFormat(String s) {
        if (s.length() != 5) {
            showToast(getString(R.string.txt_tips_input));
            return false;
        } else {
            return BaseUtils.isNumeric(s) || BaseUtils.isAlphabet(s) || BaseUtils.isInputFormat(s);
        }
    }

    private void resetSelect() {
        // Adapters lose their marks and all session state is dropped, so a later OK without new
        // clicks returns no data.
        adapterRegion.clearIsSelect();
        adapterCity.clearIsSelect();
        adapterProvince.clearIsSelect();
        adapterBrand.clearIsSelect();
        tv_address_result_right.setBackground(getDrawable(R.drawable.shape_place_delivery));
        lastSelectData = null;
        selectDataB = null;
        regionId = 0;
        cityId = 0;
        province = 0;
        brand = null;
    }

    private void showOrHideBrand() {
        if (!isOpen) {
            iv_brand_top.setImageDrawable(getDrawable(R.drawable.icon_top));
            // More than 3 items means more than one row in the 3-column grid; with one row the
            // height is left alone.
            if (adapterBrand.getItemCount() > 3) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
                rv_brand.setLayoutParams(layoutParams);
            }
        } else {
            iv_brand_top.setImageDrawable(getDrawable(R.drawable.icon_bottom));
            if (adapterBrand.getItemCount() > 3) {
                // Collapsing restores the fixed widget_size_36 height, matching the initial state
                // set in onGetFilterDataSuccess.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.widget_size_36));
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
                rv_brand.setLayoutParams(layoutParams);
            }
        }
        // The flag flips after the layout change, so the test above reads the state before this
        // tap.
        isOpen = !isOpen;
    }

    @Override
    public void onItemProvinceClickListener(String province, String id, int pos) {
        // The id arrives as text and is parsed here; a non-numeric id throws
        // NumberFormatException.
        this.province = Integer.parseInt(id);
        // The city and region selections are cleared in the adapters, the fields and selectDataB,
        // so only the province reaches the result.
        adapterCity.clearIsSelect();
        adapterRegion.clearIsSelect();
        cityId = 0;
        regionId = 0;
        if (BaseUtils.isEmptyObj(selectDataB)) {
            selectDataB = new SelectDataB();
        }
        //清空本地数据
        selectDataB.setRegion(0);
        selectDataB.setCity(0);
        adapterProvince.refreshData(pos);
    }

    @Override
    public void onItemCityClickListener(String city, int id, int pos) {
        // Mirrors the province click: province and region are cleared in the adapters, the fields
        // and selectDataB.
        this.cityId = id;
        adapterProvince.clearIsSelect();
        adapterRegion.clearIsSelect();
        province = 0;
        regionId = 0;
        if (BaseUtils.isEmptyObj(selectDataB)) {
            selectDataB = new SelectDataB();
        }
        //清空本地数据
        selectDataB.setRegion(0);
        selectDataB.setProvince(0);
        adapterCity.refreshData(pos);
    }

    @Override
    public void onItemRegionClickListener(String region, int id, int pos) {
        // Mirrors the province click: province and city are cleared in the adapters, the fields
        // and selectDataB.
        this.regionId = id;
        adapterProvince.clearIsSelect();
        adapterCity.clearIsSelect();
        province = 0;
        cityId = 0;
        if (BaseUtils.isEmptyObj(selectDataB)) {
            selectDataB = new SelectDataB();
        }
        selectDataB.setCity(0);
        selectDataB.setProvince(0);
        adapterRegion.refreshData(pos);
    }

    @Override
    public void onItemBrandClickListener(String brand, int position) {
        // The brand is independent of the place choice, so no other selection is cleared.
        this.brand = brand;
        adapterBrand.refreshData(position);
    }

    @Override
    public void onGetFilterDataSuccess(PurchaseResultB data) {
        // The reply may arrive after the activity has closed, when its views must not be touched.
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }
        // Each list is converted to adapter beans; a null or empty source yields an empty list.
        List<ScreenListB.CityBean> citys = getConvertCityModule(data.getCitys());
        adapterCity.addData(citys);

        List<ScreenListB.ProvinceBean> provinces = getConvertProvinceModule(data.getProvinces());
        adapterProvince.addData(provinces);

        List<ScreenListB.RegionBean> regions = getConvertRegionModule(data.getRegions());
        adapterRegion.addData(regions);

        List<ScreenListB.BrandsBean> brands;
        if (!BaseUtils.isEmptyList(data.getBrands())) {
            brands = getConvertBrandModule(data.getBrands());
            adapterBrand.addData(brands);
            // With more than one grid row the brand list starts collapsed to the fixed height,
            // matching isOpen being false.
            if (data.getBrands().size() > 3) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.widget_size_36));
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_10);
                rv_brand.setLayoutParams(layoutParams);
            }
        }
        // Restoring runs only after the adapters hold data, since marking an item needs the item
        // to be present.
        if (!BaseUtils.isEmptyObj(lastSelectData)) {
           restoreLastSelectState();
        }
    }

    private void restoreLastSelectState() {
        // The brand selection is restored for types 3 and 6, where the brand section is shown.
        if (type == 3 || type == 6) {
            // The brand is restored only for types 3 and 6, the types that show the brand section.
            adapterBrand.setSelect(lastSelectData.getBrand());
        }
        // Zero ids are skipped because zero means nothing was picked.
        if (lastSelectData.getRegion() != 0) {
            adapterRegion.setSelect(lastSelectData.getRegion());
        }
        if (lastSelectData.getCity() != 0) {
            adapterCity.setSelect(lastSelectData.getCity());
        }
        if (lastSelectData.getProvince() != 0) {
            adapterProvince.setSelect(lastSelectData.getProvince());
        }
        if (!BaseUtils.isEmptyStr(lastSelectData.getLocation())) {
            // A restored location also gets the selected background, which resetSelect swaps back
            // to the plain one.
            tv_address_result_right.setText(lastSelectData.getLocation());
            tv_address_result_right.setBackground(getDrawable(R.drawable.shape_select_true));
        }
    }

    /**
     * Each brand name becomes a bean carrying just that name, in source order.
     */
    private List<ScreenListB.BrandsBean> getConvertBrandModule(List<String> data) {
        List<ScreenListB.BrandsBean> list = new ArrayList<>();
        if (!BaseUtils.isEmptyList(data)) {
            for (String bean : data) {
                ScreenListB.BrandsBean brand = new ScreenListB.BrandsBean();
                brand.setBrand_name(bean);
                list.add(brand);
            }
        }
        return list;
    }

    private List<ScreenListB.CityBean> getConvertCityModule(List<PurchaseResultB.CitysBean> data) {
        List<ScreenListB.CityBean> list = new ArrayList<>();
        if (!BaseUtils.isEmptyList(data)) {
            for (PurchaseResultB.CitysBean bean : data) {
                ScreenListB.CityBean city = new ScreenListB.CityBean();
                city.setId(bean.getId());
                city.setName(bean.getName());
                list.add(city);
            }
        }
        return list;
    }

    private List<ScreenListB.ProvinceBean> getConvertProvinceModule(List<PurchaseResultB.ProvincesBean> data) {
        List<ScreenListB.ProvinceBean> list = new ArrayList<>();
        if (!BaseUtils.isEmptyList(data)) {
            for (PurchaseResultB.ProvincesBean bean : data) {
                // Null province entries are skipped, so the result can be shorter than the source.
                if(bean!=null) {
                    ScreenListB.ProvinceBean city = new ScreenListB.ProvinceBean();
                    city.setId(bean.getId());
                    city.setName(bean.getProvinceName());
                    list.add(city);
                }
            }
        }
        return list;
    }

    private List<ScreenListB.RegionBean> getConvertRegionModule(List<PurchaseResultB.RegionsBean> data) {
        List<ScreenListB.RegionBean> list = new ArrayList<>();
        if (!BaseUtils.isEmptyList(data)) {
            for (PurchaseResultB.RegionsBean bean : data) {
                ScreenListB.RegionBean city = new ScreenListB.RegionBean();
                // Region ids arrive as strings and are parsed; a non-numeric id throws
                // NumberFormatException and stops the whole load.
                city.setId(Integer.parseInt(bean.getId()));
                city.setName(bean.getRegionName());
                list.add(city);
            }
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        regionId = 0;
        cityId = 0;
        province = 0;
        brand = null;
        super.onDestroy();
        // Location updates are stopped after the base class teardown so no callback keeps writing
        // to this screen.
        LocationUtils.getInstance().stopLocation();
    }


}
