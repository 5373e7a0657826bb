/*
 * Lets the user photograph an image, upload it, attach it to one pound order, and see that order's
 * earlier uploads below. Tapping the image opens the camera through the base class and keeps the
 * returned file path. Tapping upload sends that file through the presenter, and the upload
 * callback passes the returned file id to the purchase or supply attach call chosen by type.
 * Separately, the first time the fragment becomes visible it triggers a refresh, and the two list
 * callbacks fill the record list with the results. Purchase rows are first copied into the supply
 * row type.
 */
package com.calrifen.mine.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.base.callback.RequestDataCallback;
import com.obnolia.common.base.fragment.BaseCameraFragment;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.adapter.PoundAdapter;
import com.calrifen.mine.iview.IPoundUploadView;
import com.calrifen.mine.presenter.PoundUploadPresenter;
import com.calrifen.product.plant.bean.PurchasePoundB;
import com.calrifen.product.plant.bean.SupplyPoundB;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传过磅
 */
public class PoundUploadFragment extends BaseCameraFragment implements View.OnClickListener, IPoundUploadView {
    private ImageView iv_img;
    private TextView tv_upload;
    private SmartRefreshLayout srl_list;
    private RecyclerView rv_upload_record;
    /**
     * Path of the last picture taken. It stays set when a later camera call returns nothing, and
     * while it is empty the upload button does nothing but show a toast.
     */
    private String avatarPath;
    private PoundAdapter adapter;
    /**
     * 0 selects the purchase requests and callbacks, and any other value selects supply; initData
     * reads it from the arguments.
     */
    private int type;
    private String poundDetailId;
    private PoundUploadPresenter presenter;

    public static PoundUploadFragment newInstance(int type, String id) {
        PoundUploadFragment fragment = new PoundUploadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pound_order_type", type);
        bundle.putString("pound_order_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created on the first call and cached. The listeners and the upload callback use the field
     * directly, while uploadAvator goes through this method.
     */
    @Override
    public PoundUploadPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new PoundUploadPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pound_upload;
    }

    @Override
    protected void initView() {
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_upload = (TextView) findViewById(R.id.tv_upload);
        srl_list = (SmartRefreshLayout) findViewById(R.id.srl_list);
        srl_list.setRefreshHeader(new ClassicsHeader(getContext()));
        srl_list.setEnableLoadMore(false);
        rv_upload_record = (RecyclerView) findViewById(R.id.rv_upload_record);
        rv_upload_record.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PoundAdapter(true);
        rv_upload_record.setAdapter(adapter);
        initData();
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (!BaseUtils.isEmptyObj(arguments)) {
            type = arguments.getInt("pound_order_type");
            poundDetailId = arguments.getString("pound_order_id");
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (!BaseUtils.isAttachedFragment(this,false)) {
            return;
        }
        srl_list.autoRefresh();
    }

    @Override
    protected void initListener() {
        srl_list.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (type==0) {
                    presenter.getPurchaseFirstPage();
                } else {
                    presenter.getSupplyFirstPage();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Here purchase orders pass purchase type 2 and supply orders pass 1, the opposite
                // of the list fragment. Both branches set the order id first so the first-page
                // request targets this order.
                if (type==0) {
                    presenter.setPurchaseId(poundDetailId);
                    presenter.setPurchaseType(2);
                    presenter.getPurchaseFirstPage();
                } else {
                    presenter.setPurchaseId(poundDetailId);
                    presenter.setPurchaseType(1);
                    presenter.getSupplyFirstPage();
                }
            }
        });
        iv_img.setOnClickListener(this);
        tv_upload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_img) {
            takePicture(new RequestDataCallback<String>() {
                @Override
                public void dataCallback(String obj) {
                    if (!BaseUtils.isEmptyStr(obj)) {
                        avatarPath = obj;
                        iv_img.setImageBitmap(BitmapFactory.decodeFile(obj));
                    } else if (BaseUtils.isEmptyStr(avatarPath)) {
                        iv_img.setImageResource(R.drawable.img_upload_pound);
                    } else {
                        iv_img.setImageBitmap(BitmapFactory.decodeFile(avatarPath));
                    }
                }
            }, null,0);
        } else if (id == R.id.tv_upload) {
            // Upload needs a picture from the camera first; otherwise only a toast appears.
            if (BaseUtils.isEmptyStr(avatarPath)) {
                showToast("请选择图片");
                return;
            }
            uploadAvator(avatarPath);
        }
    }

    private void uploadAvator(String obj) {
        // Redraws the chosen picture and starts the file upload through getPresenter, using the
        // activity from RuntimeData. An empty path does nothing, and the caller has already ruled
        // that case out.
        if (!BaseUtils.isEmptyStr(obj)) {
            avatarPath = obj;
            iv_img.setImageBitmap(BitmapFactory.decodeFile(obj));
            getPresenter().uploadFile(RuntimeData.getInstance().getCurrentActivity(), avatarPath, false);
        }
    }

    @Override
    public void onUploadPicSuccess(UploadB uploadB) {
        MLog.d("图片上传成功");
        if (BaseUtils.isEmptyObj(uploadB) || BaseUtils.isEmptyStr(uploadB.getId())) {
            return;
        }
        // The attach calls take an array of ids, and one upload gives a single-element array.
        String[] imgs = new String[1];
        imgs[0] = uploadB.getId();
        if (type == 0) {
            presenter.uploadPurchasePound(poundDetailId, imgs);
        } else {
            presenter.uploadSupplyPound(poundDetailId, imgs);
        }
    }

    @Override
    public void onUploadFail() {
        showToast("图片上传失败");
    }

    /**
     * A late response is dropped; a null one only after the spinners stop. An empty page hides
     * the list, and only a non-empty page 1 clears old rows.
     */
    @Override
    public void onGetSupplyPoundListSuccess(SupplyPoundB supplyPoundB) {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        srl_list.finishRefresh();
        srl_list.finishLoadMore();
        if (BaseUtils.isEmptyObj(supplyPoundB)) {
            return;
        }
        if (BaseUtils.isEmptyList(supplyPoundB.getList())) {
            hideView(rv_upload_record);
            return;
        }
        showView(rv_upload_record);
        if (supplyPoundB.getPageNum() == 1) {
            adapter.clearData();
        }
        adapter.setData(supplyPoundB.getList());
    }

    @Override
    public void onGetPurchasePoundListSuccess(PurchasePoundB purchasePoundB) {
        if (BaseUtils.activityIsDestory(getActivity())) {
            return;
        }
        srl_list.finishRefresh();
        srl_list.finishLoadMore();
        if (BaseUtils.isEmptyObj(purchasePoundB)) {
            return;
        }
        if (BaseUtils.isEmptyList(purchasePoundB.getList())) {
            hideView(rv_upload_record);
            return;
        }
        showView(rv_upload_record);
        if (purchasePoundB.getPageNum() == 1) {
            adapter.clearData();
        }
        List<SupplyPoundB.ListBean> listBeans = convertData(purchasePoundB.getList());
        adapter.setData(listBeans);
    }

    /**
     * Builds one supply row per purchase row, in order, copying only the image URLs and upload
     * date. The null return for an empty list is never reached from the caller, which returns
     * earlier on an empty page.
     */
    private List<SupplyPoundB.ListBean> convertData(List<PurchasePoundB.ListBean> list) {
        if (BaseUtils.isEmptyList(list)) {
            return null;
        }
        List<SupplyPoundB.ListBean> listBeans = new ArrayList<>();
        for (PurchasePoundB.ListBean bean : list) {
            SupplyPoundB.ListBean listBean = new SupplyPoundB.ListBean();
            listBean.setImageUrls(bean.getImageUrls());
            listBean.setUploadDate(bean.getUploadDate());
            listBeans.add(listBean);
        }
        return listBeans;
    }

    @Override
    public void onSupplyPoundSuccess() {
        showToast("磅单上传成功");
    }

    @Override
    public void onPurchasePoundSuccess() {
        showToast("磅单上传成功");
    }
}
