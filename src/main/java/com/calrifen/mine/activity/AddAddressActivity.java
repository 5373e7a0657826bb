/*
 * Lets the user create a delivery address, or edit or delete an existing one. initTop reads the
 * passed AddAddressForm (type 1 means add, any other value means edit) and sets up the confirming
 * back button and the validating save button. initListener sets click listeners and then runs
 * initData, which fills the fields from the form's AddressB or starts a blank one, and loads
 * address.json into a province/city/area tree for the picker. One AddressB object collects the
 * area from the picker, the switch state and the typed text, and is sent by add or update. Add
 * returns the new address as a result, update simply finishes, and delete posts an EventBus event.
 */
package com.calrifen.mine.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.dialog.CommonDialog;
import com.obnolia.common.listener.CustomNumberKeyListener;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.GetJsonDataUtil;
import com.calrifen.mine.R;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.AddressP;
import com.calrifen.product.plant.JsonAddress;
import com.calrifen.product.plant.bean.AddressB;
import com.calrifen.product.plant.form.AddAddressForm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 添加地址
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_switch;//切换按钮
    private LinearLayout ll_delete;//删除

    private EditText et_name;//姓名
    private EditText et_phone;//电话
    private TextView et_area;//地区
    private EditText et_address;//详细地址
    private LinearLayout ll_area;//地区弹框

    /**
     * Parsed address.json tree; stays null if the file is empty or fails to parse, and the area
     * picker will not open while it is null.
     */
    private JsonAddress jsonAddress;

    /**
     * Address being built or edited; initData always leaves it non-null, and the switch, the
     * picker and save all write into it.
     */
    private AddressB addressB;

    private AddAddressForm form;

    /**
     * Defaults to true, so with no form the screen behaves as add mode.
     */
    private boolean isAdd = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initTop() {
        // With no form the method returns here, before the title, back button and save button are
        // set.
        form = (AddAddressForm) getParam();
        if (form == null) return;
        if (form.getType() == 1) {
            setTitle("新增地址");
            isAdd = true;
        } else {
            setTitle("修改地址");
            isAdd = false;
        }

        setLeftPic(R.drawable.icon_back_black, v -> {
            new CommonDialog(AddAddressActivity.this).setMessage("尚未保存，返回所有信息将不会生效，是否返回？").setLeftText("取消")
                    .setRightText("确认").setOnClickBottomListener(() -> finish()).show();
        });

        setRightText("保存", v -> {
            // Checks run in order and stop at the first failure, each showing a dialog. Only
            // lengths are checked: name 2 to 25 characters, phone exactly 11, area not blank,
            // detail 10 to 60. For example, a 10-digit phone passes the name check and fails the
            // second one.
            if (et_name.getText().toString().length() < 2 || et_name.getText().toString().length() > 25) {
                showDialog("收货人姓名需在2-10个字符之间");
                return;
            } else if (et_phone.getText().toString().length() != 11) {
                showDialog("请填写正确的手机号码");
                return;
            } else if (BaseUtils.isEmptyStr(et_area.getText().toString())) {
                showDialog("请选择所在地区");
                return;
            } else if (et_address.getText().toString().length() < 10 || et_address.getText().toString().length() > 60) {
                showDialog("详细地址长度需在10-60个字符之间");
                return;
            }
            // The area is not read here; the picker has already stored its id and name into
            // addressB.
            addAddress();
        });

        setRightTextColor(Color.parseColor("#1692FF"), 14);

    }

    @Override
    protected void initView() {
        iv_switch = findViewById(R.id.iv_switch);
        ll_delete = findViewById(R.id.ll_delete);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_area = findViewById(R.id.et_area);
        et_address = findViewById(R.id.et_address);
        ll_area = findViewById(R.id.ll_area);
    }

    @Override
    protected void initListener() {
        iv_switch = findViewById(R.id.iv_switch);
        iv_switch.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        ll_area.setOnClickListener(this);

        et_phone.setKeyListener(new CustomNumberKeyListener());

        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        if (isAdd) {
            hideView(ll_delete);
        } else {
            showView(ll_delete);
            // In edit mode only non-empty values replace the layout's text, so blank fields keep
            // their defaults.
            if (form.getAddressB() != null) {
                addressB = form.getAddressB();
                if (!BaseUtils.isEmptyStr(addressB.getReceiveName())) {
                    et_name.setText(addressB.getReceiveName());
                }
                if (!BaseUtils.isEmptyStr(addressB.getTel())) {
                    et_phone.setText(addressB.getTel());
                }
                if (!BaseUtils.isEmptyStr(addressB.getAreaName())) {
                    et_area.setText("" + addressB.getAreaName());
                }
                if (!BaseUtils.isEmptyStr(addressB.getDetailAddress())) {
                    et_address.setText(addressB.getDetailAddress());
                }
                // State 1 shows the on icon; any other value shows the off icon.
                if (addressB.getState() == 1) {
                    iv_switch.setImageResource(R.drawable.icon_on);
                } else {
                    iv_switch.setImageResource(R.drawable.icon_off);
                }
            }
        }

        // A fresh address starts with state 2, the value the switch stores when it is turned off.
        if (addressB == null) {
            addressB = new AddressB();
            addressB.setState(2);
        }

        initAddress();
    }

    private void initAddress() {
        // The loading indicator covers only this synchronous file read, not the parse that
        // follows.
        startRequestData();
        // 获取 address.json 数据
        String jsonData = new GetJsonDataUtil().getJson(AddAddressActivity.this, "address.json");
        requestDataFinish();
        // Without address data the area picker cannot work, so the screen closes.
        if (BaseUtils.isEmptyStr(jsonData)) {
            showToast("获取地址数据失败");
            finish();
        } else {
            // A parse exception is swallowed, leaving jsonAddress null, so the area row then does
            // nothing.
            try {
                Gson gson = new Gson();
                jsonAddress = gson.fromJson(jsonData, JsonAddress.class);
                MLog.d(jsonAddress.toString());
            } catch (Exception e) {
            }
        }
    }


    /**
     * Copies the typed text into addressB; the area and state were set earlier. isAdd then picks
     * add or update. In both, errors show a toast only when they carry a message, and finallyDo
     * always hides the loading indicator.
     */
    private void addAddress() {
        addressB.setReceiveName(BaseUtils.getEditText(et_name));
        addressB.setTel(BaseUtils.getEditText(et_phone));
        addressB.setDetailAddress(BaseUtils.getEditText(et_address));

        startRequestData();

        if (isAdd) {
            ProductionControllerImp.getInstance().addAddress(addressB, new SimpleCallBack<AddressB>() {

                @Override
                public void onError(ApiException e) {
                    if (!BaseUtils.isEmptyStr(e.getMessage())) {
                        showToast(e.getMessage());
                    }
                }

                @Override
                public void onSuccess(AddressB tempAddress) {
                    // The new address comes back to the caller under "choose_deliver" with result
                    // code 200.
                    Intent intent = new Intent();
                    intent.putExtra("choose_deliver", tempAddress);
                    setResult(200, intent);
                    finish();
                }

                @Override
                public void finallyDo() {
                    requestDataFinish();
                }
            });

        } else {
            ProductionControllerImp.getInstance().updateAddress(addressB, new SimpleCallBack<AddressP>() {

                @Override
                public void onError(ApiException e) {
                    if (!BaseUtils.isEmptyStr(e.getMessage())) {
                        showToast(e.getMessage());
                    }
                }

                @Override
                public void onSuccess(AddressP addressP) {
                    finish();
                }

                @Override
                public void finallyDo() {
                    requestDataFinish();
                }
            });
        }
    }

    private void deleteAddress() {
        // An address id of 0 sends no request, so the confirm tap has no effect.
        if (addressB.getAddressId() != 0) {
            startRequestData();
            ProductionControllerImp.getInstance().deleteAddress(addressB.getAddressId(), new SimpleCallBack<Object>() {

                @Override
                public void onError(ApiException e) {
                    if (!BaseUtils.isEmptyStr(e.getMessage())) {
                        showToast(e.getMessage());
                    }
                }

                @Override
                public void onSuccess(Object addressP) {
                    // Event code 4100 carries the deleted id to any EventBus subscriber before the
                    // screen closes.
                    EventBusModel eventBusModel = new EventBusModel();
                    eventBusModel.setCode(4100);
                    eventBusModel.setAddressId(addressB.getAddressId());
                    EventBus.getDefault().post(eventBusModel);
                    finish();
                }

                @Override
                public void finallyDo() {
                    requestDataFinish();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_switch) { //切换
            // Toggles the state between 1 and 2 and swaps the icon; the server sees it only when
            // the address is saved.
            if (addressB.getState() == 1) {
                iv_switch.setImageResource(R.drawable.icon_off);
                addressB.setState(2);
            } else {
                iv_switch.setImageResource(R.drawable.icon_on);
                addressB.setState(1);
            }
        } else if (id == R.id.ll_delete) { //删除
            new CommonDialog(AddAddressActivity.this).setMessage("确定要删除该地址吗？").setLeftText("取消")
                    .setRightText("确认").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onConfirmClick() {
                    deleteAddress();
                }

                @Override
                public void onCancelClick() {

                }
            }).show();

        } else if (id == R.id.ll_area) { //三级弹框
            showAddressDialog();
        }
    }

    /**
     * Message dialog with a single "好的" button; both callbacks are empty.
     */
    private void showDialog(String content) {
        new CommonDialog(this).setMessage(content).setRightText("好的").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onConfirmClick() {

            }

            @Override
            public void onCancelClick() {

            }
        }).show();
    }

    private void showAddressDialog() {
        if (jsonAddress == null) {
            return;
        }
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // 返回的分别是三个级别的选中位置
            String tx;

            // options1 picks the province. The city and area are used only when their index is
            // inside their list, so areaId and tx end at the deepest level found. For example, a
            // province whose Citys is null gives just the province name and the province code.
            JsonAddress.JsonAddressModel provinse = jsonAddress.data.get(options1);

            tx = provinse.getPickerViewText();

            String areaId = provinse.Code;

            if (provinse.Citys != null && provinse.Citys.size() > option2) {
                JsonAddress.JsonAddressModel city = provinse.Citys.get(option2);
                tx = tx + city.getPickerViewText();
                areaId = city.Code;
                if (city.Areas != null && city.Areas.size() > options3) {
                    JsonAddress.JsonAddressModel county = city.Areas.get(options3);
                    tx = tx + county.getPickerViewText();
                    areaId = county.Code;
                }
            }

            MLog.d("--------------------------->>" + areaId);

            et_area.setText(tx);
            addressB.setAreaId(areaId);
            addressB.setAreaName(tx);
        }).isDialog(true).setTitleText("选择地址")
                .setTitleColor(Color.parseColor("#31455D")).setTitleSize(16).setTitleBgColor(Color.parseColor("#ffffff")).setSubmitColor(Color.parseColor("#31455D"))
                .setSubmitText("确定").setCancelColor(Color.parseColor("#ffffff")).setSubCalSize(14).setDividerColor(Color.parseColor("#ffffff"))
                .setContentTextSize(16).build();


        // The picker takes parallel lists: cityList[i] holds the cities of province i, and
        // areaList[i][j] holds the areas of city j in province i.
        List<List<JsonAddress.JsonAddressModel>> cityList = new ArrayList<>();
        List<List<List<JsonAddress.JsonAddressModel>>> areaList = new ArrayList<>();

        for (int i = 0; i < jsonAddress.data.size(); i++) {//遍历省份
            cityList.add(jsonAddress.data.get(i).Citys);//该省的城市列表（第二级）

            List<List<JsonAddress.JsonAddressModel>> cityList2 = new ArrayList<>();

            for (int j = 0; j < jsonAddress.data.get(i).Citys.size(); j++) {//遍历该省份的所有城市
                cityList2.add(jsonAddress.data.get(i).Citys.get(j).Areas);//该城市的所有地区列表
            }
            areaList.add(cityList2);//添加城市列表
        }

        //三级联动效果
        optionsPickerView.setPicker(jsonAddress.data, cityList, areaList);


        // When the picker runs as a dialog, its content spans the full width at the bottom and
        // slides in with the library's animation.
        Dialog mDialog = optionsPickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        optionsPickerView.show();
    }


}
