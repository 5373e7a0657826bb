/*
 * Collects an invitation-to-quote form for one product and submits it through
 * ProductionControllerImp. The product id comes from the CommonForm passed to the screen. The
 * supply date and area id go into the shared AddInviteQuotationB as soon as the user picks them.
 * Quantity, contact, phone and remarks are copied in only at submit time. Each text change or
 * picker result reruns isComplete, which controls whether the confirm button is enabled, and a
 * successful submit shows a dialog whose confirm or dismissal closes the screen.
 */
package com.calrifen.store.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseCameraActivity;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.dialog.CommonDialog;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.helper.TimerSelectHelper;
import com.calrifen.product.plant.bean.AddInviteQuotationB;
import com.calrifen.product.plant.bean.SaleAreaListB;
import com.calrifen.store.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 邀请报价信息表
 */
public class InviteQuotationActivity extends BaseCameraActivity implements View.OnClickListener {

    private EditText et_number;
    private EditText et_time;
    private EditText et_name;
    private EditText et_tel;
    private EditText et_address;
    private EditText et_remark;
    private TextView tv_confirm;
    private LinearLayout ll_time;
    private LinearLayout ll_address;
    private TextView tv_unit;
    /**
     * One request bean serves the whole screen, so values set by earlier picks stay in it until a
     * later pick overwrites them.
     */
    private AddInviteQuotationB addInviteQuotationB = new AddInviteQuotationB();
    private CommonForm form;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_quotation;
    }

    @Override
    protected void initView() {
        // A missing form or a product id of 0 shows an error toast and finishes the screen.
        // finish() does not return from this method, so the views below are still bound.
        form = (CommonForm) getParam();
        if (form != null && form.getProductId() != 0) {
            addInviteQuotationB.setProductId(form.getProductId());
        } else {
            showToast("数据错误");
            finish();
        }
        setTitle("邀请报价信息表");
        setLeftPic(R.drawable.icon_back_black, v -> finish());
        tv_confirm = findViewById(R.id.tv_confirm);
        et_number = findViewById(R.id.et_number);
        et_time = findViewById(R.id.et_time);
        et_name = findViewById(R.id.et_name);
        et_tel = findViewById(R.id.et_tel);
        et_address = findViewById(R.id.et_address);
        et_remark = findViewById(R.id.et_remark);
        ll_time = findViewById(R.id.ll_time);
        ll_address = findViewById(R.id.ll_address);
        tv_unit = findViewById(R.id.tv_unit);
    }

    @Override
    protected void initListener() {
        tv_confirm.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        et_time.setOnClickListener(this);
        et_address.setOnClickListener(this);
        // Only quantity, name and phone are watched for typing. Time and address change through
        // pickers, whose callbacks call isComplete themselves.
        et_number.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                isComplete();
            }
        });
        et_name.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                isComplete();
            }
        });
        et_tel.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                isComplete();
            }
        });
        //单位
        if (form != null && form.getUnit() != null) {
            tv_unit.setText(form.getUnit());
        }
    }

    private void showDialog(){
        CommonDialog dialog =new CommonDialog(this);
        dialog.setMessage("您的邀请报价已成功发送给供应商，具体状态可前往我的采购单！")
                .setRightText("好的").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onConfirmClick() {
                finish();
            }

            @Override
            public void onCancelClick() {

            }
        }).show();
        // Dismissing the dialog without the confirm button also closes the screen. The check
        // avoids calling finish on an activity that is already destroyed.
        dialog.setOnCancelListener(dialog1 -> {
            if(!BaseUtils.activityIsDestory(this)){
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            addInviteQuotation();
        } else if (id == R.id.ll_time) {
            TimerSelectHelper.initTimeSelect(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    et_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    // supportTime is read back from the field just formatted as yyyy-MM-dd, so the
                    // bean holds the same text the user sees.
                    addInviteQuotationB.setSupportTime(BaseUtils.getEditText(et_time));
                    isComplete();
                }
            });
        } else if (id == R.id.ll_address) {
            getAddress();
        } else if (id == R.id.et_time) {
            // A tap on the text field is forwarded to its row, so either one opens the same
            // picker.
            ll_time.performClick();
        } else if (id == R.id.et_address) {
            ll_address.performClick();
        }
    }

    private void getAddress() {
        // The loading state started here is ended in finallyDo, whether the area request succeeds
        // or fails.
        startRequestData();
        ProductionControllerImp.getInstance().saleAreaList("", new SimpleCallBack<SaleAreaListB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(SaleAreaListB saleAreaListB) {
                // A missing or empty area list shows no picker and leaves the address and areaId
                // unchanged.
                if (!BaseUtils.isEmptyObj(saleAreaListB) && !BaseUtils.isEmptyList(saleAreaListB.getList())) {
                    TimerSelectHelper.showAddressDialog(InviteQuotationActivity.this, saleAreaListB.getList(), (options1, options2, options3, v) -> {
                        // options1 indexes the top-level area and options2 a city in that area's
                        // getCitys list; options3 is not used. For options1 = 0 and options2 = 2,
                        // the field shows the name of list[0], a hyphen, then the name of
                        // citys[2], and the bean gets citys[2]'s id.
                        String tx = saleAreaListB.getList().get(options1).getName() + "-" +
                                saleAreaListB.getList().get(options1).getCitys().get(options2).getName();
                        et_address.setText(tx);
                        addInviteQuotationB.setAreaId(saleAreaListB.getList().get(options1).getCitys().get(options2).getId());
                        isComplete();
                    });
                }

            }

            @Override
            public void finallyDo() {
                requestDataFinish();
            }
        });
    }

    private void isComplete() {
        // The button is disabled first and re-enabled only when quantity, name, phone, time and
        // address are all non-empty. The first empty field returns early and leaves it disabled,
        // and the remark is optional.
        tv_confirm.setEnabled(false);
        if (BaseUtils.isEmptyStr(et_number.getText().toString())) {
            return;
        }
        if (BaseUtils.isEmptyStr(et_name.getText().toString())) {
            return;
        }
        if (BaseUtils.isEmptyStr(et_tel.getText().toString())) {
            return;
        }
        if (BaseUtils.isEmptyStr(et_time.getText().toString())) {
            return;
        }
        if (BaseUtils.isEmptyStr(et_address.getText().toString())) {
            return;
        }
        tv_confirm.setEnabled(true);
    }

    private void addInviteQuotation() {
        // The typed fields are copied in here. productId, supportTime and areaId were already set
        // by initView and the pickers.
        addInviteQuotationB.setCollectCargo(BaseUtils.getEditText(et_number));
        addInviteQuotationB.setLinkMan(BaseUtils.getEditText(et_name));
        addInviteQuotationB.setTel(BaseUtils.getEditText(et_tel));
        addInviteQuotationB.setRemarks(BaseUtils.getEditText(et_remark));
        startRequestData();
        ProductionControllerImp.getInstance().addInviteQuotation(addInviteQuotationB, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // An error without a message is silent, and the button keeps its state so the user
                // can submit again.
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String string) {
                // The screen stays open after success until the dialog is confirmed or dismissed.
                showDialog();
            }

            @Override
            public void finallyDo() {
                requestDataFinish();
            }
        });
    }
}
