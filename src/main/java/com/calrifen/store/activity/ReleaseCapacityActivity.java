/*
 * Runs a form screen for publishing a production capacity entry, either blank or prefilled for
 * editing from a CapacityDetailP passed as the screen parameter. Category, model and shipping city
 * are chosen through pickers whose option lists are fetched on first tap and cached afterwards;
 * choosing a category clears the cached models and the chosen model. Images picked from the
 * gallery or camera sit as paths in imageList. On submit, uploadImage uploads new files and merges
 * their ids with the kept server banners into uploadImageList, and only then does releaseCapacity
 * validate every field and post the form. Leaving by the back key or the title arrow always asks
 * for confirmation first.
 */
package com.calrifen.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.MultipleUploadB;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.base.model.UploadP;
import com.obnolia.common.dialog.CommonDialog;
import com.obnolia.common.listener.CustomUploadListener2;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.helper.TimerSelectHelper;
import com.calrifen.product.plant.CapacityDetailP;
import com.calrifen.product.plant.ProductCategoryP;
import com.calrifen.product.plant.ProductDetailP;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.product.plant.ReleaseCapacityP;
import com.calrifen.product.plant.bean.SaleAreaListB;
import com.calrifen.product.plant.form.ReleaseCapacityForm;
import com.calrifen.store.R;
import com.calrifen.store.adpater.UploadImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the form rows and as the item listener for the image grid
 * adapter, which reports taps on the add tile and on each image's close icon.
 */
public class ReleaseCapacityActivity extends BaseActivity implements OnItemClickListener, View.OnClickListener{
    private RecyclerView recyclerView;
    private UploadImageAdapter uploadImageAdapter;
    /**
     * Holds the local paths or server URLs shown in the image grid. The adapter reads this same
     * list, so every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> imageList;
    /**
     * Holds the ids to submit as banners. uploadImage rebuilds it right before each submit, and
     * releaseCapacity treats an empty list as a missing required field.
     */
    private ArrayList<UploadB> uploadImageList;
    /**
     * Set only when an existing entry is being edited. It also decides whether a successful submit
     * sets result 200.
     */
    private CapacityDetailP capacityDetailP;

    private LinearLayout ll_product_category;
    private EditText et_product_category;
    /**
     * Null means the category list has not been fetched yet, so the next tap sends a request
     * instead of opening the picker.
     */
    private ProductCategoryP productCategoryP;
    /**
     * Cached models for the current category. showCategory resets it to null so that models of an
     * old category are never offered.
     */
    private ProductSpecsP productSpecsP;

    private LinearLayout ll_product_model;
    private EditText et_product_model;

    private LinearLayout ll_send_address;
    private EditText et_send_address;
    /**
     * Null until a non-empty area list arrives. Until then each tap on the address row fetches
     * again.
     */
    private SaleAreaListB saleAreaListB;
    /**
     * Id of the chosen city as text. The display name is kept only in et_send_address.
     */
    private String sendAddress;
    private EditText et_linkMan;
    private EditText et_tel;

    private EditText et_monthly_yield;
    private EditText et_device_production;
    private EditText et_starting_quantity;
    private EditText et_product_explain;

    private TextView tv_unit1;
    private TextView tv_unit2;
    private TextView tv_unit3;

    private TextView tv_complete;
    /**
     * 0 means no category is chosen. In that case onClick blocks the model picker and
     * releaseCapacity fails validation.
     */
    private int categoryId;
    /**
     * 0 means no model is chosen, which releaseCapacity rejects.
     */
    private int modelId;
    /**
     * Stays 0 unless setData copies the edited entry's id into it. releaseCapacity always sends it
     * as the record id.
     */
    private int id_2;
    @Override
    protected int getLayoutId() {
        // ADJUST_PAN shifts the window so the focused field stays above the keyboard, instead of
        // resizing the layout. It is set here, before the layout id is returned.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_release_capacity;
    }

    @Override
    protected void initView() {
        // The parameter may be absent or may carry no detail. In either case capacityDetailP stays
        // null and the screen starts as a new, empty entry.
        ReleaseCapacityForm releaseCapacityForm = (ReleaseCapacityForm) getParam();
        if (releaseCapacityForm != null && releaseCapacityForm.getCapacityDetailP() != null) {
            capacityDetailP = releaseCapacityForm.getCapacityDetailP();
        }
        setTitle("发布产能");
        setLeftPic(R.drawable.icon_back_black, view -> ReleaseCapacityActivity.this.onBackPressed());
        recyclerView = findViewById(R.id.rv_image);
        ll_product_category = findViewById(R.id.ll_product_category);
        et_product_category = findViewById(R.id.et_product_category);
        ll_product_model = findViewById(R.id.ll_product_model);
        et_product_model = findViewById(R.id.et_product_model);
        ll_send_address = findViewById(R.id.ll_send_address);
        et_send_address = findViewById(R.id.et_send_address);
        et_monthly_yield = findViewById(R.id.et_monthly_yield);
        et_device_production = findViewById(R.id.et_device_production);
        et_starting_quantity = findViewById(R.id.et_starting_quantity);
        tv_unit1 = findViewById(R.id.tv_unit1);
        tv_unit2 = findViewById(R.id.tv_unit2);
        tv_unit3 = findViewById(R.id.tv_unit3);
        et_product_explain = findViewById(R.id.et_product_explain);
        et_linkMan = findViewById(R.id.et_linkMan);
        et_tel = findViewById(R.id.et_tel);
        et_send_address = findViewById(R.id.et_send_address);
        tv_complete = findViewById(R.id.tv_complete);
    }

    @Override
    protected void initListener() {
        imageList = new ArrayList<>();
        uploadImageList = new ArrayList<>();
        // Five image tiles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given this same imageList instance, so later adds and removes on
        // imageList change what the grid shows.
        uploadImageAdapter = new UploadImageAdapter(this, imageList, ReleaseCapacityActivity.this);
        recyclerView.setAdapter(uploadImageAdapter);
        ll_product_category.setOnClickListener(ReleaseCapacityActivity.this);
        et_product_category.setOnClickListener(ReleaseCapacityActivity.this);
        ll_product_model.setOnClickListener(ReleaseCapacityActivity.this);
        et_product_model.setOnClickListener(ReleaseCapacityActivity.this);
        ll_send_address.setOnClickListener(ReleaseCapacityActivity.this);
        et_send_address.setOnClickListener(ReleaseCapacityActivity.this);
        tv_complete.setOnClickListener(ReleaseCapacityActivity.this);
        // Prefilling has to come after the adapter and imageList exist above, because setData adds
        // banner URLs to imageList and notifies the adapter.
        if (capacityDetailP != null) {
            setData();
        }
    }

    /**
     * Copies the edited entry into the fields and the state that submit reads: its ids into id_2,
     * categoryId and modelId, its banner URLs into imageList with adapter type 2, and its city id
     * into sendAddress. Values that the BaseUtils checks treat as empty are skipped, so those
     * fields keep their hints.
     */
    private void setData() {
        id_2 = capacityDetailP.getId();
        categoryId = capacityDetailP.getCategoryId();
        if (!BaseUtils.isEmptyStr(capacityDetailP.getProductName())) {
            et_product_category.setText(capacityDetailP.getProductName());
        }
        if (capacityDetailP.getModel() != null) {
            modelId = capacityDetailP.getModel().getId();
            if (!BaseUtils.isEmptyStr(capacityDetailP.getModel().getName())) {
                et_product_model.setText(capacityDetailP.getModel().getName());
            }
        }
        if (!BaseUtils.isEmptyObj(capacityDetailP.getMonthlyYield())) {
            et_monthly_yield.setText(capacityDetailP.getMonthlyYield().toString());
        }
        if (!BaseUtils.isEmptyObj(capacityDetailP.getDeviceProduction())) {
            et_device_production.setText(capacityDetailP.getDeviceProduction().toString());
        }
        if (!BaseUtils.isEmptyObj(capacityDetailP.getStartingQuantity())) {
            et_starting_quantity.setText(capacityDetailP.getStartingQuantity().toString());
        }
        if (!BaseUtils.isEmptyStr(capacityDetailP.getProductExplain())) {
            et_product_explain.setText(capacityDetailP.getProductExplain());
        }
        if (!BaseUtils.isEmptyList(capacityDetailP.getBanners())) {
            for (ProductDetailP.BannersBean bannersBean : capacityDetailP.getBanners()) {
                imageList.add(bannersBean.getImageUrl());
            }
            // Type 2 marks the grid as showing server banners in the same order as the detail's
            // banner list; onItemClick and uploadImage rely on that order.
            uploadImageAdapter.setType(2);
            uploadImageAdapter.notifyDataSetChanged();
        }
        if (!BaseUtils.isEmptyStr(capacityDetailP.getLinkMan())) {
            et_linkMan.setText(capacityDetailP.getLinkMan());
        }
        if (!BaseUtils.isEmptyStr(capacityDetailP.getTel())) {
            et_tel.setText(capacityDetailP.getTel());
        }
        // Stored as text whatever type getSendAddress returns. The display name is set separately
        // below.
        sendAddress = String.valueOf(capacityDetailP.getSendAddress());
        if (!BaseUtils.isEmptyStr(capacityDetailP.getSendAddressName())) {
            et_send_address.setText(capacityDetailP.getSendAddressName());
        }
        if (!BaseUtils.isEmptyStr(capacityDetailP.getUnit())) {
            tv_unit1.setText(capacityDetailP.getUnit());
            // The second unit label adds a "/年" suffix, so a unit U shows as "U/年".
            tv_unit2.setText(capacityDetailP.getUnit() + "/年");
            tv_unit3.setText(capacityDetailP.getUnit());
        }
    }

    @Override
    public void onClick(View view) {
        // Each EditText passes its tap to its row through performClick, so both the row and the
        // field run one shared branch.
        switch (view.getId()) {
            case R.id.ll_product_category:
                // The first tap fetches the list and opens the picker from the callback; later
                // taps reuse the cached list.
                if (productCategoryP == null) {
                    getCategoryList();
                } else {
                    showCategory();
                }
                break;
            case R.id.et_product_category:
                ll_product_category.performClick();
                break;
            case R.id.ll_product_model:
                // Models depend on the category, so without one only a prompt is shown.
                if (categoryId == 0) {
                    showNoSelectType();
                    break;
                }
                if (productSpecsP == null) {
                    // isShow is true so the picker opens once the models arrive, unless there is
                    // exactly one model, which is then selected directly.
                    getProductSpecs(categoryId, 1, true);
                } else {
                    showSpecs();
                }
                break;
            case R.id.et_product_model:
                ll_product_model.performClick();
                break;
            case R.id.ll_send_address:
                if (saleAreaListB == null) {
                    getAddress();
                } else {
                    showAddress();
                }
                break;
            case R.id.et_send_address:
                ll_send_address.performClick();
                break;
            case R.id.tv_complete:
                // Submitting starts with the image upload, and validation runs only once the image
                // ids are ready.
                uploadImage();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_avatar :
                // Opens the multi-image picker with request code 200 and a limit of 10, passing in
                // the current paths. The result comes back in onActivityResult.
                ControllerFactory.getAppController().multipleSelectPic(ReleaseCapacityActivity.this, 200, 10, imageList);
                break;
            case R.id.iv_close :
                imageList.remove(position);
                // While the grid shows server banners (type 2), imageList and the detail's banner
                // list are index-aligned, so the same position is removed from both. For example,
                // removing position 1 of three images drops the second URL and the second banner.
                // After the type switches to 1 only imageList changes, and uploadImage then keeps
                // only those banners whose URL is still listed.
                if (uploadImageAdapter.getType() == 2) {
                    capacityDetailP.getBanners().remove(position);
                }
                uploadImageAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Validates the form and builds the request in one pass. Category, model, monthly yield, at
     * least one image id, contact name, phone and city are required. A missing one turns that
     * field's hint red (images have no hint) and blocks the submit, and every check still runs so
     * all missing fields are marked at once.
     */
    private void releaseCapacity() {
        boolean isComplete = true;
        ReleaseCapacityP releaseCapacityP = new ReleaseCapacityP();
        // id_2 is 0 for a new entry.
        releaseCapacityP.setId(id_2);
        if (categoryId != 0) {
            releaseCapacityP.setCategoryId(categoryId);
        } else {
            et_product_category.setHintTextColor(Color.parseColor("#F94F35"));
            isComplete = false;
        }

        if (modelId != 0) {
            releaseCapacityP.setModelId(modelId);
        } else {
            et_product_model.setHintTextColor(Color.parseColor("#F94F35"));
            isComplete = false;
        }

        if (!BaseUtils.isEmptyStr(et_monthly_yield.getText().toString())) {
            releaseCapacityP.setMonthlyYield(et_monthly_yield.getText().toString());
        } else {
            et_monthly_yield.setHintTextColor(Color.parseColor("#F94F35"));
            isComplete = false;
        }

        // Device production, starting quantity and explanation are optional and are set only when
        // filled in.
        if (!BaseUtils.isEmptyStr(et_device_production.getText().toString())) {
            releaseCapacityP.setDeviceProduction(et_device_production.getText().toString());
        }

        if (!BaseUtils.isEmptyStr(et_starting_quantity.getText().toString())) {
            releaseCapacityP.setStartingQuantity(et_starting_quantity.getText().toString());
        }

        if (!BaseUtils.isEmptyStr(et_product_explain.getText().toString())) {
            releaseCapacityP.setProductExplain(et_product_explain.getText().toString());
        }

        // Each id is parsed with Integer.valueOf and the list is serialized as a JSON array, so
        // ids "12" and "7" become "[12,7]". A non-numeric id would throw NumberFormatException
        // here.
        if (!BaseUtils.isEmptyList(uploadImageList)) {
            List<Integer> integerList = new ArrayList<>();
            for (UploadB uploadB : uploadImageList) {
                integerList.add(Integer.valueOf(uploadB.getId()));
            }
            Gson gson = new Gson();
            String bannerIds = gson.toJson(integerList);
            releaseCapacityP.setBanners(bannerIds);
        } else {
            isComplete = false;
        }

        if (!BaseUtils.isEmptyStr(et_linkMan.getText().toString())) {
            releaseCapacityP.setLinkMan(et_linkMan.getText().toString());
        } else {
            et_linkMan.setHintTextColor(Color.parseColor("#F94F35"));
            isComplete = false;
        }

        if (!BaseUtils.isEmptyStr(et_tel.getText().toString())) {
            releaseCapacityP.setTel(et_tel.getText().toString());
        } else {
            et_tel.setHintTextColor(Color.parseColor("#F94F35"));
            isComplete = false;
        }

        if (!BaseUtils.isEmptyStr(sendAddress)) {
            releaseCapacityP.setSendAddress(sendAddress);
        } else {
            et_send_address.setHintTextColor(Color.parseColor("#F94F35"));
            isComplete = false;
        }

        // If any field is missing nothing is sent; the dialog only says that required information
        // is absent.
        if (isComplete) {
            releaseCapacity(releaseCapacityP);
        } else {
            showNoCompleteDialog();
        }
    }

    /**
     * Posts the form. The loading state started here is ended in finallyDo whether the call
     * succeeds or fails.
     */
    public void releaseCapacity(ReleaseCapacityP releaseCapacityP) {
        startRequestData();
        ProductionControllerImp.getInstance().saleCapacitySave(releaseCapacityP, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String string) {
                showToast("您的产能已发布成功");
                // Result 200 is set only when editing, so the caller can tell an edited entry from
                // a new one before the screen closes.
                if (capacityDetailP != null){
                    setResult(200);
                }
                finish();
            }

            @Override
            public void finallyDo() {
                requestDataFinish();
            }
        });
    }

    /**
     * Fetches the category list and opens the picker from the callback. A null result, or one that
     * arrives after the screen is destroyed, is ignored and nothing is cached.
     */
    public void getCategoryList() {
        startRequestData();
        ProductionControllerImp.getInstance().getSaleCategoryList(new SimpleCallBack<ProductCategoryP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ProductCategoryP productCategoryP) {
                if (BaseUtils.activityIsDestory(ReleaseCapacityActivity.this) || productCategoryP == null) {
                    return;
                }
                ReleaseCapacityActivity.this.productCategoryP = productCategoryP;
                showCategory();
            }

            @Override
            public void finallyDo() {
                requestDataFinish();
            }
        });
    }

    /**
     * In the picker callback, options1 indexes the second-level list of the first-level entry
     * whose id is 1, and entries with other ids are ignored. If no entry has id 1, categoryId
     * keeps its previous value.
     */
    private void showCategory() {
        TimerSelectHelper.initProductCategory2(ReleaseCapacityActivity.this, 0, productCategoryP, (options1, options2, options3, v) -> {
            // 返回的分别是三个级别的选中位置
            for (int i = 0; i < productCategoryP.getList().size(); i++) {
                if (productCategoryP.getList().get(i).getFirstCategoryId() == 1) {
                    et_product_category.setText(productCategoryP.getList().get(i).getSecondList().get(options1).getSecondCategoryName());
                    categoryId = productCategoryP.getList().get(i).getSecondList().get(options1).getSecondCategoryId();
                }
            }
            // After any category pick, the chosen model and cached specs are cleared and then
            // refetched with isShow false. That selects a sole model automatically and updates the
            // unit labels without opening the model picker.
            productSpecsP = null;
            modelId = 0;
            et_product_model.setText("");
            getProductSpecs(categoryId, 1, false);
        });
    }

    private void showSpecs() {
        // Returns silently when no models are loaded, so the picker never opens on an empty list.
        if(BaseUtils.isEmptyObj(productSpecsP) || BaseUtils.isEmptyList(productSpecsP.getModels())) {
            return;
        }
        TimerSelectHelper.initProductSpecs(ReleaseCapacityActivity.this, productSpecsP, (options1, options2, options3, view) -> {
            // options1 is the index of the chosen model within the cached model list.
            et_product_model.setText(productSpecsP.getModels().get(options1).getName());
            modelId = productSpecsP.getModels().get(options1).getId();
        });
    }

    /**
     * Every caller passes Type 1. The response is handed to the overload below, together with
     * isShow.
     */
    public void getProductSpecs(int productCategoryD, int Type, boolean isShow) {
        startRequestData();
        ProductionControllerImp.getInstance().getProductSpecs(productCategoryD, Type, new SimpleCallBack<ProductSpecsP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ProductSpecsP productSpecsP) {
                getProductSpecs(productSpecsP, isShow);
            }

            @Override
            public void finallyDo() {
                requestDataFinish();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void getProductSpecs(ProductSpecsP productSpecsP, boolean isShow) {
        if (BaseUtils.activityIsDestory(ReleaseCapacityActivity.this) || productSpecsP == null) {
            return;
        }
        this.productSpecsP = productSpecsP;
        // With exactly one model there is no choice to make. With zero or several models the
        // picker opens only when isShow is true, and showSpecs itself does nothing for zero
        // models.
        if (!BaseUtils.isEmptyList(productSpecsP.getModels()) && productSpecsP.getModels().size() == 1) {
            et_product_model.setText(productSpecsP.getModels().get(0).getName());
            modelId = productSpecsP.getModels().get(0).getId();
        } else if (isShow) {
            showSpecs();
        }
        if (!BaseUtils.isEmptyStr(productSpecsP.getUnit())) {
            tv_unit1.setText(productSpecsP.getUnit());
            tv_unit2.setText(productSpecsP.getUnit() + "/年");
            tv_unit3.setText(productSpecsP.getUnit());
        }
    }

    public void getAddress() {
        // A missing or empty area list is treated as no result. Nothing is cached, so the next tap
        // on the address row fetches again.
        ProductionControllerImp.getInstance().saleAreaList("", new SimpleCallBack<SaleAreaListB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(SaleAreaListB saleAreaListB) {
                if (BaseUtils.activityIsDestory(ReleaseCapacityActivity.this) || saleAreaListB == null
                        || BaseUtils.isEmptyList(saleAreaListB.getList())) {
                    return;
                }
                ReleaseCapacityActivity.this.saleAreaListB = saleAreaListB;
                showAddress();
            }

            @Override
            public void finallyDo() {
                requestDataFinish();
            }
        });
    }

    private void showAddress() {
        // Two-level picker: options1 picks the area and options2 a city within it. The field shows
        // "area—city", while sendAddress stores only the city id.
        TimerSelectHelper.showAddressDialog(ReleaseCapacityActivity.this, saleAreaListB.getList(),
                (options1, options2, options3, v) -> {
                    // 返回的分别是三个级别的选中位置
                    String address = saleAreaListB.getList().get(options1).getName()
                            + "—" + saleAreaListB.getList().get(options1).getCitys().get(options2).getName();
                    et_send_address.setText(address);
                    sendAddress = saleAreaListB.getList().get(options1).getCitys().get(options2).getId();
                });
    }

    private void showNoSelectType() {
        // One-button prompt; both handlers are empty, so choosing the button triggers nothing
        // further here.
        new CommonDialog(this).setMessage("请先选择产品名称")
                .setRightText("确定")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .show();
    }
    private void showNoCompleteDialog() {
        // Shown by releaseCapacity when any required field is missing; its handlers are empty as
        // well.
        new CommonDialog(this).setMessage("您有重要信息未填，无法发布产能")
                .setRightText("确定")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .show();
    }
    private void showReturnDialog() {
        // Only onCancelClick finishes the screen and discards the form. onConfirmClick does
        // nothing, so that choice keeps the user on the form.
        new CommonDialog(this).setMessage("您的产能没有发布，离开将不保存已填写的信息，是否离开？")
                .setLeftText("是")
                .setRightText("否")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onCancelClick() {
                        finish();
                    }
                })
                .show();
    }
    /**
     * Type 1 means imageList holds paths picked on this screen. Each local path is uploaded first,
     * and the returned ids are submitted with those of the server banners still shown. Otherwise
     * the remaining server banners are turned back into UploadB entries.
     */
    private void uploadImage() {
        // Type 1 is set by onActivityResult after any picker result.
        if (uploadImageAdapter.getType() == 1) {
            // Loading starts before the paths are sorted, so the upload runs under it. The branch
            // with no uploads ends it itself.
            startRequestData();
            List<UploadB> keptList = new ArrayList<>();
            List<MultipleUploadB>  multipleUploadBList = new ArrayList<>();
            for (String key : imageList) {
                // A path that matches a banner of the edited entry is reused by its id rather than
                // uploaded again. For a new entry the lookup gets null, so every path is uploaded.
                UploadB kept = StockIssuedActivity.findBanner(capacityDetailP == null ? null : capacityDetailP.getBanners(), key);
                if (kept != null) {
                    keptList.add(kept);
                    continue;
                }
                MultipleUploadB multipleUploadB = new MultipleUploadB();
                // Each local file is sent as a file part under the same form key, "multipartFile".
                multipleUploadB.setKey("multipartFile");
                multipleUploadB.setValue(key);
                multipleUploadB.setFile(true);
                multipleUploadBList.add(multipleUploadB);
            }

            if (multipleUploadBList.size() > 0) {
                ControllerFactory.getAppController().multipleUpload(ReleaseCapacityActivity.this, false, multipleUploadBList, new CustomUploadListener2() {

                    @Override
                    public void onSuccess(UploadP obj) {
                        // An empty upload response returns without submitting. finallyDo still
                        // ends loading, and the user has to tap complete again.
                        if (BaseUtils.activityIsDestory(ReleaseCapacityActivity.this) || BaseUtils.isEmptyObj(obj) || BaseUtils.isEmptyList(obj.getList())) {
                            return;
                        }
                        uploadImageList.clear();
                        // Kept banners come first and new uploads after them, so the submitted
                        // order differs from the grid order when kept and new images are mixed.
                        uploadImageList.addAll(keptList);
                        uploadImageList.addAll(obj.getList());
                        releaseCapacity();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (!BaseUtils.isEmptyStr(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void finallyDo() {
                        requestDataFinish();
                    }
                });
            } else {
                // With no local images only the kept server banners remain, so with none of those
                // either releaseCapacity reports the form as incomplete.
                requestDataFinish();
                // Loading was ended just above because releaseCapacity starts its own when it
                // submits.
                uploadImageList.clear();
                uploadImageList.addAll(keptList);
                releaseCapacity();
            }
        } else {
            // Here the grid still shows only server banners, so the ids are rebuilt from the
            // detail's banner list, which close taps kept in step with the grid.
            uploadImageList.clear();
            for (ProductDetailP.BannersBean bannersBean : capacityDetailP.getBanners()) {
                UploadB uploadB = new UploadB();
                uploadB.setId(String.valueOf(bannersBean.getId()));
                uploadB.setUrl(bannersBean.getImageUrl());
                uploadImageList.add(uploadB);
            }
            releaseCapacity();
        }
    }

    @Override
    public void onBackPressed() {
        showReturnDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker opened with request code 200 in onItemClick.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (!BaseUtils.isEmptyList(pathList)) {
                // Gallery results replace the whole list, while camera results (is_camera_image
                // true) are appended to the current images.
                if (!data.getBooleanExtra("is_camera_image", false)) {
                    imageList.clear();
                }
                imageList.addAll(pathList);
                // Switching to type 1 makes uploadImage sort paths into kept banners and new
                // uploads, even when the list still holds server URLs.
                uploadImageAdapter.setType(1);
                uploadImageAdapter.notifyDataSetChanged();
            }
        }
    }
}
