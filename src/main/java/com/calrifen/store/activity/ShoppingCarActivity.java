/*
 * Hosts the shopping cart screen: the activity uses the activity_shop_car layout and, once its
 * views are built, adds a new ShopCarFragment into the content container in a single committed
 * transaction, leaving all interaction to that fragment.
 */
package com.calrifen.store.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnolia.annotation.KeepNotProguard;
import com.obnolia.common.base.activity.BaseActivity;
import com.calrifen.store.R;
import com.calrifen.store.fragment.ShopCarFragment;

@KeepNotProguard
public class ShoppingCarActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car;
    }

    @Override
    protected void initView() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(R.id.content, new ShopCarFragment());
        fragmentTransaction.commit();
    }

    @Override
    protected void initListener() {

    }
}
