/*
 * Shows the user's delivery addresses in a RecyclerView and returns a chosen one to the caller
 * through setResult. initData builds the adapter, reads the optional CommonForm for a preselected
 * address and id, and calls getAddressList. getAddressList loads the list from
 * ProductionControllerImp and refreshes the view. Adding or editing opens AddAddressActivity, and
 * onRestart reloads the list when the user comes back.
 */
package com.calrifen.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.adapter.SelectAddressAdapter;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.AddressP;
import com.calrifen.product.plant.bean.AddressB;
import com.calrifen.product.plant.form.AddAddressForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：   接收地址
 * 描述：显示地址的具体信息
 */

public class ReceiveAddressActivity extends BaseActivity {


    /**
     * Position of the tapped address; null until an address is tapped.
     */
    private Integer clickPos;

    private List<AddressB> list;
    private SelectAddressAdapter adapter;
    private RecyclerView rv_list;
    private LinearLayout ll_empty;
    /**
     * Stays true unless the form carries a zero address id; while it is true, each load re-marks
     * which address is selected.
     */
    private boolean isFirst = true;
    /**
     * Address id to mark as selected; 0 when none was passed.
     */
    private int addressId;
    private CommonForm form;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_address;
    }

    @Override
    protected void initView() {
        setTitle("我的收货地址");
        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());
        setRightText("新增地址", v -> {
            goTo(AddAddressActivity.class, new AddAddressForm(1));
        });
        setRightTextColor(Color.parseColor("#31455D"), 14);
        rv_list = findViewById(R.id.rv_list);
        ll_empty = findViewById(R.id.ll_empty);
    }

    @Override
    public void onBackPressed() {
        // Branches are checked in order. A tapped address returns code 200; otherwise a non-empty
        // list returns the adapter's default address with code 4101, and an empty list returns
        // code -1010. With no adapter, no result is set.
        if (clickPos != null) {
            //选择地址
            Intent intent = new Intent();
            intent.putExtra("select_address", list.get(clickPos));
            setResult(200, intent);
        } else if (!BaseUtils.isEmptyObj(adapter) && adapter.getItemCount() > 0) {
            //不选择从详情点击进来，但是选择完了地址+之前选择了地址  状态需要跟之前一样
            Intent intent = new Intent();
            intent.putExtra("select_no_address_but_have", "select_no_address_but_have");
            intent.putExtra("select_address", adapter.getDefaultAdress());
            setResult(4101, intent);

        } else if (!BaseUtils.isEmptyObj(adapter) && adapter.getItemCount() == 0) {

            //不选择从详情点击进来，没地址+选择的时候也没地址
            Intent intent = new Intent();
            intent.putExtra("select_no_address", "select_no_address");
            setResult(-1010, intent);
        }

        finish();
    }

    @Override
    protected void initListener() {
        initData();
    }



    private void initData() {
        list = new ArrayList<>();
        // Tapping the address area returns that address under choose_deliver with code 200 and
        // closes the screen. Tapping edit opens the editor in mode 2 with that address.
        adapter = new SelectAddressAdapter(this, list, (v, position) -> {
            AddressB addressB = list.get(position);
            int id = v.getId();
            if (id == R.id.item_View) {//地址区域
                clickPos = position;
                Intent intent = new Intent();
                intent.putExtra("choose_deliver", addressB);
                setResult(200, intent);
                finish();
            } else if (id == R.id.tv_edit) {//修改地址
                AddAddressForm form = new AddAddressForm(2);
                form.setAddressB(addressB);
                goTo(AddAddressActivity.class, form);
            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);

        // The form is optional; with none, isFirst stays true and addressId stays 0.
        form = (CommonForm) getParam();


        if (form != null) {
            adapter.setSelectAddress(form.getSelectAddress());
            // A zero id turns off re-marking, so the selection flags stay as loaded.
            if (form.getAddressId() != 0) {
                addressId = form.getAddressId();
            } else {
                isFirst = false;
            }
        }
        getAddressList();

    }


    /**
     * 获取用户地址列表
     */
    private void getAddressList() {
        this.startRequestData();
        ProductionControllerImp.getInstance().getAddressList(new SimpleCallBack<AddressP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(AddressP addressP) {
                // Clearing first keeps reloads from duplicating entries; a null response or null
                // list leaves the list empty.
                list.clear();
                if (!BaseUtils.isEmptyObj(addressP) && !BaseUtils.isEmptyList(addressP.getList())) {
                    list.addAll(addressP.getList());
                }
                if (isFirst) {
                    // Marks only the matching id. With addressId 5, the address with id 5 is
                    // selected and all others are cleared.
                    for (AddressB addressB : list) {
                        if (addressB.getAddressId() == addressId) {
                            addressB.isSelect = true;
                        } else {
                            addressB.isSelect = false;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty view is shown exactly when no addresses came back.
                if (list.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void finallyDo() {
                //取消加载数据对话框
                requestDataFinish();
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return, for example from AddAddressActivity, so new or edited addresses
        // appear.
        getAddressList();
    }


}
