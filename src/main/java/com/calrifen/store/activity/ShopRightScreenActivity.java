/*
 * Side filter panel for product search. It loads filter options for the passed category through
 * the presenter and lays out brand, province, city and region choices as three-column grids. It
 * then returns the picked conditions to the caller. Form data from getParam preselects area, brand
 * and prices once screenListSuccess delivers the option lists. After any area tap the item click
 * handlers leave at most one of provinceAt, cityAt and regionAt non-empty, and they share the
 * tv_select_in chip that shows the choice. Confirm and reset both finish with result code 501 and
 * a JSON conditionP extra.
 */
package com.calrifen.store.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.TwoLevelForm;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.LocationUtils;
import com.obnolia.common.utils.ScreenUtils;
import com.calrifen.product.plant.ConditionP;
import com.calrifen.product.plant.bean.ScreenListB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.RvBrandItemAdapter;
import com.calrifen.store.adpater.RvCityAdapter;
import com.calrifen.store.adpater.RvProvinceAdapter;
import com.calrifen.store.adpater.RvRegionAdapter;
import com.calrifen.store.iview.IShopRightScreenView;
import com.calrifen.store.presenter.ShopRightScreenPresenter;
import com.calrifen.store.widget.RecyclerViewItemDecoration;

import java.util.List;

/**
 * 搜索结果商品
 */
public class ShopRightScreenActivity extends BaseActivity implements View.OnClickListener, IShopRightScreenView, RvProvinceAdapter.OnItemProvinceClickListener, RvCityAdapter.OnItemCityClickListener
        , RvRegionAdapter.OnItemRegionClickListener, RvBrandItemAdapter.OnItemBrandClickListener {
    /**
     * Request code for the system location settings screen; onActivityResult retries the location
     * lookup when that screen returns.
     */
    private static final int CHECKOUT_GPS = 1001;
    private ShopRightScreenPresenter presenter;

    /**
     * Creates the presenter on first use and reuses it afterwards, so initFormData can call it
     * before anything else sets the field.
     */
    @Override
    public ShopRightScreenPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new ShopRightScreenPresenter(this);
        }
        return presenter;
    }

    private RelativeLayout mainLayout;
    private LinearLayout contentLayout;
    private EditText et_focus;
    private TextView tv_address_result_right;
    /**
     * Chip showing the picked area when it differs from the located city; tv_line is its divider
     * and is always shown or hidden together with it.
     */
    private TextView tv_select_in;
    private View tv_line;
    private LinearLayout ll_quyu_result_right;
    private LinearLayout ll_brand_hide_show;
    private LinearLayout ll_place_delivery;
    private LinearLayout ll_location;
    private LinearLayout ll_brand;
    private ImageView iv_place_delivery;
    private ImageView iv_brand;
    private RecyclerView rv_brand_item;
    private RecyclerView rv_province;
    private RecyclerView rv_region;
    private RecyclerView rv_city;

    /**
     * Both location permissions are checked and requested as one group; request code 30 ties the
     * answer back to onRequestPermissionsResult.
     */
    private final String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private RvProvinceAdapter adapterProvince;
    private RvCityAdapter adapterCity;
    private RvRegionAdapter adapterRegion;
    /**
     * Lists kept from the last initXData call; the click handlers index them by adapter position
     * to read the tapped item's select flag.
     */
    private List<ScreenListB.ProvinceBean> provinces;
    private List<ScreenListB.RegionBean> regionS;
    private List<ScreenListB.BrandsBean> brandBS;
    private List<ScreenListB.CityBean> cityS;
    /**
     * Picked area name for each level; initDetermine sends the first non-empty one in province,
     * city, region order.
     */
    private String provinceAt;
    private String regionAt;
    private String cityAt;
    private ConditionP conditionP;
    private TextView et_lowPrice;
    private TextView et_highPrice;
    private RvBrandItemAdapter adapterBrand;
    /**
     * Id of the selected brand, or -1 when none is selected; initDetermine adds a brand condition
     * only when it is not -1.
     */
    private int brandId = -1;
    /**
     * Previous filter values passed in by the caller, used by echoData to restore area, brand and
     * prices.
     */
    private TwoLevelForm form;

    @Override
    protected void initFormData() {
        super.initFormData();
        form = (TwoLevelForm) getParam();
        if (!BaseUtils.isEmptyObj(form)) {
            BaseUtils.isEmptyStr(form.getCategoryId());
        }
        // The category id picks which filter options the presenter loads; they arrive later
        // through screenListSuccess.
        getPresenter().screenList(form.getCategoryId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.linear_search_result_right;
    }

    @Override
    protected void initView() {
        mainLayout = (RelativeLayout) findViewById(R.id.v_content);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        et_focus = (EditText) findViewById(R.id.et_focus);
        tv_address_result_right = (TextView) findViewById(R.id.tv_address_result_right);
        tv_select_in = (TextView) findViewById(R.id.tv_select_in);
        tv_line = (View) findViewById(R.id.tv_line);
        ll_quyu_result_right = (LinearLayout) findViewById(R.id.ll_quyu_result_right);
        ll_brand_hide_show = (LinearLayout) findViewById(R.id.ll_brand_hide_show);
        ll_place_delivery = (LinearLayout) findViewById(R.id.ll_place_delivery);
        ll_location = (LinearLayout) findViewById(R.id.ll_location);
        ll_brand = (LinearLayout) findViewById(R.id.ll_brand);
        iv_place_delivery = (ImageView) findViewById(R.id.iv_place_delivery);
        iv_brand = (ImageView) findViewById(R.id.iv_brand);
        rv_brand_item = (RecyclerView) findViewById(R.id.rv_brand_item);
        rv_province = (RecyclerView) findViewById(R.id.rv_province);
        rv_region = (RecyclerView) findViewById(R.id.rv_region);
        rv_city = (RecyclerView) findViewById(R.id.rv_city);
        et_highPrice = (TextView) findViewById(R.id.et_highPrice);
        et_lowPrice = (TextView) findViewById(R.id.et_lowPrice);
        // Pushes the panel right by a fifth of the screen width, e.g. 216 px on a 1080 px wide
        // screen, leaving a strip of mainLayout exposed; a tap there reaches onClick and closes
        // the screen.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.leftMargin = ScreenUtils.getScreenWidth() / 5;
        contentLayout.setLayoutParams(layoutParams);
        // Location is requested as soon as the views exist so the located-city label can be
        // filled; AddressNoEmpty and the city handler later compare against that label's text.
        requestLocation();
        initBrand();
        initPlaceDelivery();
    }

    @Override
    protected void initListener() {
        ll_location.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        // Hints vanish while a price field has focus and come back when it loses focus.
        et_highPrice.setOnFocusChangeListener((vIew, hasFocus) -> {
            if (hasFocus) {
                et_highPrice.setHint("");
            } else {
                et_highPrice.setHint(getString(R.string.txt_highPrice));
            }
        });
        et_lowPrice.setOnFocusChangeListener((vIew, hasFocus) -> {
            if (hasFocus) {
                et_lowPrice.setHint("");
            } else {
                et_lowPrice.setHint(getString(R.string.txt_lowest));
            }
        });
    }

    /**
     * On a finger-down while an EditText holds focus, a touch outside that field's visible
     * rectangle moves focus to et_focus and hides the keyboard. A touch that findViewFocus
     * resolves to an EditText is left alone so focus can pass between fields. Every event still
     * goes through the normal dispatch afterwards, so buttons keep working.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                View w = findViewFocus(mainLayout, ev);
                if (w instanceof EditText) {
                    return super.dispatchTouchEvent(ev);
                }
                Rect r = new Rect();
                v.getGlobalVisibleRect(r);
                if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    et_focus.requestFocus();
                    BaseUtils.hideKeyBoard(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // The location row retries the lookup; a tap on the outer layout dismisses the screen
        // without setting a result.
        if (v.getId() == R.id.ll_location) {
            requestLocation();
        } else if (v.getId() == R.id.v_content) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location singleton that requestLocation started.
        LocationUtils.getInstance().stopLocation();
    }

    /**
     * Handles three cases in order. Missing permissions are requested with code 30. With
     * permissions granted but location services off, a dialog offers the system location settings.
     * With both in place, a fix is requested and its city is written into the located-city label.
     * The permission answer and the return from settings both call back here, so every check runs
     * again each time.
     */
    private void requestLocation() {
        if (checkGroupPermissions(permissions)) {
            if (BaseUtils.isLocationServicesAvailable(this)) {
                LocationUtils locationUtils = LocationUtils.getInstance();
                locationUtils.getLocation(this, new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        String city = bdLocation.getCity();
                        tv_address_result_right.setText(city);
                    }
                });
            } else {
                new CustomDialog.Builder(this)
                        .isShowTitle(true)
                        .setTitle(getString(R.string.txt_warm_prompt))
                        .setContent("\u7ecf\u68c0\u6d4b,\u60a8\u7684\u624b\u673a\u5c1a\u672a\u5f00\u542fGPS! \u662f\u5426\u524d\u5f80\u5f00\u542f?")
                        .setRightListener(() -> {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Launched for a result so onActivityResult retries after the user
                            // comes back, whether or not location was turned on.
                            startActivityForResult(intent, CHECKOUT_GPS);
                        }).show();
            }
        } else {
            requestGroupPermissions(permissions, 30);
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        if (permsRequestCode == 30) {
            // Only the first result is inspected, which for the group above is the coarse location
            // permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意授权
                requestLocation();
                // 判断手机gps是否开启
            } else {//拒绝授权
                // A denial only shows a toast; nothing retries until the location row is tapped
                // again.
                showToast("\u8bf7\u5141\u8bb8\u6743\u9650\uff0c\u4ee5\u4fdd\u8bc1\u5b9a\u4f4d\u529f\u80fd\u53ef\u4ee5\u6b63\u5e38\u4f7f\u7528");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHECKOUT_GPS) {//去setting界面开启gps
            requestLocation();
        }
    }


    /**
     * Confirm button handler: builds a new ConditionP from the picked area, brand and price
     * fields, serializes it with Gson under "conditionP" and finishes with result code 501.
     */
    public void initDetermine(View view) {
        double priceOne = 0.00;
        double priceTwo = 0.00;
        conditionP = new ConditionP();
        // Only one area is sent: province wins over city, and city over region.
        if (!BaseUtils.isEmptyStr(provinceAt)) {
            conditionP.setArea(provinceAt);
        } else if (!BaseUtils.isEmptyStr(cityAt)) {
            conditionP.setArea(cityAt);
        } else if (!BaseUtils.isEmptyStr(regionAt)) {
            conditionP.setArea(regionAt);
        }
        if (brandId != -1) {
            conditionP.setBrand(String.valueOf(brandId));
        }
        // A high price without a low price is ignored. Text that is not a number keeps the screen
        // open without returning a result.
        try {
        // Prices are parsed as doubles and sent as their Double string, so "50" becomes "50.0". If
        // low exceeds high, both the fields and the condition are swapped: low "80" and high "20"
        // give lowPrice "20.0" and highPrice "80.0".
        if (!BaseUtils.isEmptyStr(BaseUtils.getEditText(et_lowPrice))) {
            if (BaseUtils.isEmptyStr(BaseUtils.getEditText(et_highPrice))) {//最大为空
                priceOne += Double.parseDouble(BaseUtils.getEditText(et_lowPrice));
                conditionP.setLowPrice(priceOne + "");
            } else {
                priceOne += Double.parseDouble(BaseUtils.getEditText(et_lowPrice));
                priceTwo += Double.parseDouble(BaseUtils.getEditText(et_highPrice));
                if (priceOne <= priceTwo) {
                    conditionP.setLowPrice(String.valueOf(priceOne));
                    conditionP.setHighPrice(String.valueOf(priceTwo));
                } else {
                    et_lowPrice.setText(String.valueOf(priceTwo));
                    et_highPrice.setText(String.valueOf(priceOne));
                    conditionP.setLowPrice(String.valueOf(priceTwo));
                    conditionP.setHighPrice(String.valueOf(priceOne));
                }
            }
        }
        } catch (NumberFormatException e) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("conditionP", BaseUtils.getGsonString(conditionP));
        setResult(501, intent);
        finish();
    }

    /**
     * Reset button handler: clears every adapter's selection and both price fields, then returns
     * the Gson form of null under "conditionP" with the same result code 501 as a confirm.
     */
    public void closeReset(View view) {
        conditionP = null;
        showView(tv_select_in);
        showView(tv_line);

        if (!BaseUtils.isEmptyObj(adapterBrand))
            adapterBrand.clearIsSelect();
        if (!BaseUtils.isEmptyObj(adapterCity))
            adapterCity.clearIsSelect();
        if (!BaseUtils.isEmptyObj(adapterProvince))
            adapterProvince.clearIsSelect();
        if (!BaseUtils.isEmptyObj(adapterRegion))
            adapterRegion.clearIsSelect();
        et_lowPrice.setText("");
        et_highPrice.setText("");
        Intent intent = new Intent();
        intent.putExtra("conditionP", BaseUtils.getGsonString(null));
        setResult(501, intent);
        finish();
    }

    /**
     * Whether the brand grid is expanded; flipped on each tap of the brand header, which also
     * swaps the arrow icon.
     */
    private boolean isBrandOpenClose = false;

    private void initBrand() {
        ll_brand.setOnClickListener(view -> {
            if (!isBrandOpenClose) {
                iv_brand.setImageDrawable(getDrawable(R.drawable.icon_top));
                showView(rv_brand_item);
            } else {
                iv_brand.setImageDrawable(getDrawable(R.drawable.icon_bottom));
                hideView(rv_brand_item);
            }
            isBrandOpenClose = !isBrandOpenClose;
        });
    }


    /**
     * Whether the area section is expanded; it starts false because initPlaceDelivery hides the
     * section first.
     */
    private boolean isOpenClose = false;

    private void initPlaceDelivery() {
        hideView(ll_quyu_result_right);
        ll_place_delivery.setOnClickListener(v -> {
            if (!isOpenClose) {
                iv_place_delivery.setImageDrawable(getDrawable(R.drawable.icon_top));
                showView(ll_quyu_result_right);
            } else {
                iv_place_delivery.setImageDrawable(getDrawable(R.drawable.icon_bottom));
                hideView(ll_quyu_result_right);
            }
            isOpenClose = !isOpenClose;
        });
    }

    /**
     * Presenter callback with the filter options. The brand section is hidden when there are no
     * brands, then echoData restores the caller's previous choices. initBrandData can therefore
     * run twice in one pass, each time with a new adapter.
     */
    @Override
    public void screenListSuccess(ScreenListB screenListB) {
        if (BaseUtils.isEmptyList(screenListB.getBrands())) {
            hideView(ll_brand_hide_show);
        } else {
            showView(ll_brand_hide_show);
            initBrandData(screenListB.getBrands());
        }
        echoData(screenListB);
    }


    private void initBrandData(List<ScreenListB.BrandsBean> brands) {
        this.brandBS = brands;
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_brand_item.setLayoutManager(manager);
        // The decoration is added only while none exists, so repeated initBrandData calls do not
        // stack extra spacing.
        if (rv_brand_item.getItemDecorationCount() == 0) {
            rv_brand_item.addItemDecoration(new RecyclerViewItemDecoration(3, 14, false));
        }
        rv_brand_item.setNestedScrollingEnabled(false);
        rv_brand_item.setFocusable(false);
        adapterBrand = new RvBrandItemAdapter(this, this);
        adapterBrand.addData(brands);
        rv_brand_item.setAdapter(adapterBrand);
    }

    /**
     * Restores the form onto freshly loaded options. With an area in the form, AddressNoEmpty
     * marks matching names as selected; without one, each non-empty list is shown as delivered. A
     * brand in the form clears every brand's select flag before the grid is rebuilt. The price
     * fields take the form's values or are emptied.
     */
    private void echoData(ScreenListB screenListB) {
        if (!BaseUtils.isEmptyStr(form.getArea())) {
            AddressNoEmpty(screenListB);
        } else {
            if (!BaseUtils.isEmptyList(screenListB.getRegion())) {
                initRegionData(screenListB.getRegion());
            }
            if (!BaseUtils.isEmptyList(screenListB.getCity())) {

                initCityData(screenListB.getCity());
            }
            if (!BaseUtils.isEmptyList(screenListB.getProvince())) {
                initProvinceData(screenListB.getProvince());
            }
        }
        if (!BaseUtils.isEmptyStr(form.getBrand())) {
            for (ScreenListB.BrandsBean bean : screenListB.getBrands()) {
                bean.setSelect(false);
            }
            initBrandData(screenListB.getBrands());
        } else if (!BaseUtils.isEmptyList(screenListB.getBrands())) {
            initBrandData(screenListB.getBrands());
        }

        if (!BaseUtils.isEmptyStr(form.getLowPrice())) {
            et_lowPrice.setText(form.getLowPrice());
        } else {
            et_lowPrice.setText("");
        }

        if (!BaseUtils.isEmptyStr(form.getHighPrice())) {
            et_highPrice.setText(form.getHighPrice());
        } else {
            et_highPrice.setText("");
        }
    }

    /**
     * Compares the form's area with the located-city label text. On a match the label itself is
     * highlighted and the chip hidden; otherwise the chip shows the area. Every region, province
     * and city whose name equals the area gets its select flag set, and all others are cleared,
     * before each grid is built. provinceAt, cityAt and regionAt are not set here; only the click
     * handlers change them.
     */
    private void AddressNoEmpty(ScreenListB screenListB) {
        if (!BaseUtils.isEmptyStr(form.getArea())) {
            String tvSelectIn = form.getArea();
            String location = BaseUtils.getEditText(tv_address_result_right);
            if (BaseUtils.isEquals(tvSelectIn, location)) {
                hideView(tv_select_in);
                hideView(tv_line);
                tv_address_result_right.setBackgroundResource(R.drawable.shape_select_true);
            } else {
                showView(tv_select_in);
                showView(tv_line);
                tv_select_in.setText(form.getArea());
                tv_select_in.setBackgroundResource(R.drawable.shape_select_true);
                tv_address_result_right.setBackgroundResource(R.drawable.shape_place_delivery);
            }
            for (ScreenListB.RegionBean regionBean : screenListB.getRegion()) {
                if (BaseUtils.isEquals(tvSelectIn, regionBean.getName())) {
                    regionBean.setSelect(true);
                } else {
                    regionBean.setSelect(false);
                }
            }
            initRegionData(screenListB.getRegion());
            for (ScreenListB.ProvinceBean provinceBean : screenListB.getProvince()) {
                if (tvSelectIn.equals(provinceBean.getName())) {
                    provinceBean.setSelect(true);
                } else {
                    provinceBean.setSelect(false);
                }
            }
            initProvinceData(screenListB.getProvince());
            for (ScreenListB.CityBean cityBean : screenListB.getCity()) {
                if (tvSelectIn.equals(cityBean.getName())) {
                    cityBean.setSelect(true);
                } else {
                    cityBean.setSelect(false);
                }
            }
            initCityData(screenListB.getCity());
        }
    }

    /**
     * Builds the province grid with a new adapter over the given list and keeps the list for
     * position lookups; the city and region builders below follow the same steps.
     */
    private void initProvinceData(List<ScreenListB.ProvinceBean> provinceBS) {
        this.provinces = provinceBS;
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSmoothScrollbarEnabled(true);
        rv_province.setLayoutManager(manager);
        rv_province.addItemDecoration(new RecyclerViewItemDecoration(3, 4, false));
        rv_province.setNestedScrollingEnabled(false);
        rv_province.setHasFixedSize(true);
        rv_province.setFocusable(false);
        adapterProvince = new RvProvinceAdapter(this, this);
        adapterProvince.addData(provinceBS);
        rv_province.setAdapter(adapterProvince);
    }

    private void initCityData(List<ScreenListB.CityBean> cityBS) {
        this.cityS = cityBS;
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSmoothScrollbarEnabled(true);
        rv_city.setLayoutManager(manager);
        rv_city.addItemDecoration(new RecyclerViewItemDecoration(3, 4, false));
        rv_city.setNestedScrollingEnabled(false);
        rv_city.setHasFixedSize(true);
        rv_city.setFocusable(false);
        adapterCity = new RvCityAdapter(this, this);
        adapterCity.addData(cityBS);
        rv_city.setAdapter(adapterCity);
    }

    private void initRegionData(List<ScreenListB.RegionBean> regionBS) {
        this.regionS = regionBS;
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSmoothScrollbarEnabled(true);
        rv_region.setLayoutManager(manager);
        rv_region.addItemDecoration(new RecyclerViewItemDecoration(3, 4, false));
        rv_region.setNestedScrollingEnabled(false);
        rv_region.setHasFixedSize(true);
        rv_region.setFocusable(false);
        adapterRegion = new RvRegionAdapter(this, this);
        adapterRegion.addData(regionBS);
        rv_region.setAdapter(adapterRegion);
    }

    /**
     * Reads the tapped brand's select flag before brandRefresh(pos) runs. A set flag stores that
     * brand's id, and a cleared one resets brandId to -1, so only one brand id is ever kept.
     */
    @Override
    public void onItemBrandClickListener(String brand, int pos) {
        boolean brandB = brandBS.get(pos).isSelect();
        if (brandB) {
            brandId = brandBS.get(pos).getId();
        } else {
            brandId = -1;
        }
        adapterBrand.brandRefresh(pos);
    }

    /**
     * Picking a city clears the province and region selections and strings, so only cityAt can be
     * sent. When the selected city equals the located-city label, that label is highlighted and
     * the chip hidden; otherwise the chip shows the city. Deselecting empties cityAt and removes
     * the highlight from both.
     */
    @Override
    public void onItemCityClickListener(String city, int id, int pos) {
        adapterCity.cityRefresh(pos);
        if (!BaseUtils.isEmptyObj(adapterProvince))
            adapterProvince.clearIsSelect();
        if (!BaseUtils.isEmptyObj(adapterRegion))
            adapterRegion.clearIsSelect();
        provinceAt = "";
        regionAt = "";
        boolean isCityS = cityS.get(pos).isSelect();
        if (isCityS) {
            cityAt = city;
            if (BaseUtils.isEquals(BaseUtils.getEditText(tv_address_result_right), cityAt)) {
                hideView(tv_select_in);
                hideView(tv_line);
                tv_address_result_right.setText(cityAt);
                tv_address_result_right.setBackground(getDrawable(R.drawable.shape_select_true));
            } else {
                showView(tv_select_in);
                showView(tv_line);
                tv_select_in.setText(cityAt);
                tv_address_result_right.setBackground(getDrawable(R.drawable.shape_place_delivery));
                tv_select_in.setBackground(getDrawable(R.drawable.shape_select_true));
            }
        } else {
            cityAt = "";
            hideView(tv_select_in);
            hideView(tv_line);
            tv_address_result_right.setBackground(getDrawable(R.drawable.shape_place_delivery));
            tv_select_in.setBackground(getDrawable(R.drawable.shape_place_delivery));
        }
    }

    /**
     * Picking a province clears the city and region picks, shows the chip and resets the
     * located-city label's background. The item's select flag then decides between filling the
     * chip through dataFill and hiding it with provinceAt emptied.
     */
    @Override
    public void onItemProvinceClickListener(String province, String id, int pos) {
        adapterProvince.provinceRefresh(pos);
        if (!BaseUtils.isEmptyObj(adapterCity))
            adapterCity.clearIsSelect();
        if (!BaseUtils.isEmptyObj(adapterRegion))
            adapterRegion.clearIsSelect();
        tv_select_in.setText(provinceAt);
        showView(tv_select_in);
        showView(tv_line);
        cityAt = "";
        regionAt = "";
        tv_address_result_right.setBackground(getDrawable(R.drawable.shape_place_delivery));
        boolean isProvince = provinces.get(pos).isSelect();
        if (isProvince) {
            provinceAt = province;
            dataFill(provinceAt);
        } else {
            tv_select_in.setBackground(getDrawable(R.drawable.shape_place_delivery));
            hideView(tv_select_in);
            hideView(tv_line);
            provinceAt = "";
        }
    }


    @Override
    public void onItemRegionClickListener(String region, int id, int pos) {
        // regionAt is set first so the chip text set below shows the tapped name; the select flag
        // then keeps it or empties it.
        this.regionAt = region;
        adapterRegion.regionRefresh(pos);
        if (!BaseUtils.isEmptyObj(adapterProvince))
            adapterProvince.clearIsSelect();
        if (!BaseUtils.isEmptyObj(adapterCity))
            adapterCity.clearIsSelect();
        showView(tv_select_in);
        showView(tv_line);
        cityAt = "";
        provinceAt = "";
        tv_select_in.setText(regionAt);
        tv_address_result_right.setBackground(getDrawable(R.drawable.shape_place_delivery));
        boolean isRegion = regionS.get(pos).isSelect();
        if (isRegion) {
            regionAt = region;
            dataFill(regionAt);
        } else {
            regionAt = "";
            tv_select_in.setBackground(getDrawable(R.drawable.shape_place_delivery));
            hideView(tv_select_in);
            hideView(tv_line);
        }
    }

    /**
     * Shows the chip and divider with the selected background and the given name; shared by the
     * province and region handlers.
     */
    private void dataFill(String text) {
        showView(tv_select_in);
        showView(tv_line);
        tv_select_in.setText(text);
        tv_select_in.setBackground(getDrawable(R.drawable.shape_select_true));
    }
}
