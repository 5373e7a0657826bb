/*
 * Handles the reply to an add-to-warehouse request sent from ShoppingCartClickListener: it shows
 * the server's error message or a success toast, and ends the activity's loading state in
 * finallyDo.
 */
package com.calrifen.store.adpater;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.store.R;

class AddShopCallback extends SimpleCallBack<String>{
    final ShoppingCartClickListener owner;
    final BaseActivity activity;
    AddShopCallback(ShoppingCartClickListener owner,BaseActivity activity){
        this.owner = owner;
        this.activity = activity;
    }
    @Override
    public void onError(ApiException e) {
        activity.showToast(e.getMessage());
    }

    @Override
    public void onSuccess(String s) {
        // The reply can arrive after the user has left the screen, so the success toast is skipped
        // when the activity is already destroyed.
        if(BaseUtils.activityIsDestory(activity)) return;
        activity.showToast(activity.getString(R.string.txt_add_shop_warehouse_success));
    }
    @Override
    public void finallyDo() {
        // Pairs with startRequestData in ShoppingCartClickListener.onClickBody.
        activity.requestDataFinish();
    }
}
