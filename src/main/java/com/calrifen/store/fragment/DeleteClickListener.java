/*
 * Handles the cart's delete button. With nothing chosen it only shows a toast. Otherwise it opens
 * a confirmation dialog whose text carries the chosen count, and only the dialog's right button
 * sends the adapter's chosen sku ids to the presenter's delete call.
 */
package com.calrifen.store.fragment;

import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.dialog.CustomDialog;
import com.calrifen.store.R;

/**
 * 删除点击事件，判空处理
 */
class DeleteClickListener implements View.OnClickListener {

    final ShopCarFragment fragment;

    DeleteClickListener(ShopCarFragment fragment) {
        this.fragment = fragment;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (fragment.adapter.getChooseGoodsCount() < 1) {
            fragment.showToast("请选择商品");
            return;
        }

        String content = fragment.getResString(R.string.txt_sure_to_delete);
        content = String.format(content, fragment.adapter.getChooseGoodsCount());
        new CustomDialog.Builder((BaseActivity) fragment.getActivity())
                .isShowTitle(true).setTitle(fragment.getString(R.string.txt_warm_prompt))
                .setContent(content).setRightListener(() -> {
                    // The ids are read when the right button is pressed, so they match the
                    // selection at confirmation time.
                    fragment.getPresenter().delItemsData(fragment.adapter.getDelSkuIds());
                })
                .show();
    }
}
