/*
 * Offers two choices: joining an existing company, which opens AddCompanyActivity, or creating
 * one. For creating, the screen first asks CompanyInfoPresenter for the user's authentication
 * record. getUserAuthSuccess then sends the user to the create-company page or the authentication
 * page based on the enterprise's companyAuth and isShow values.
 */
package com.calrifen.mine.activity;

import android.content.Intent;
import android.view.View;

import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.ICompanyInfoView;
import com.calrifen.mine.presenter.CompanyInfoPresenter;
import com.calrifen.product.plant.UserAuthP;
import com.calrifen.product.plant.bean.EnterPriseInfoB;

public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener, ICompanyInfoView {

    private CompanyInfoPresenter presenter;
    private View ll_add_company, ll_create_company;

    @Override
    public CompanyInfoPresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new CompanyInfoPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_info;
    }

    @Override
    protected void initView() {
        setLeftPic(R.drawable.icon_back_black, view -> {
            onBackPressed();
        });
        setTitle(getString(R.string.txt_company_data));
        ll_add_company = findViewById(R.id.ll_add_company);
        ll_create_company = findViewById(R.id.ll_create_company);
    }

    @Override
    protected void initListener() {
        ll_add_company.setOnClickListener(this);
        ll_create_company.setOnClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.ll_add_company){
            goTo(AddCompanyActivity.class);
        }else if(id==R.id.ll_create_company){
            getPresenter().getUserAuth();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when a screen it started returns 4097 as both request and result
        // code.
        if (requestCode == 4097 && resultCode == 4097) {
            finish();
        }
    }

    /**
     * 用户认证信息查询接口
     */
    @Override
    public void getUserAuthSuccess(UserAuthP userAuthP) {
        // Does nothing if the activity is gone or the reply has no enterprise info.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(userAuthP)
            || BaseUtils.isEmptyObj(userAuthP.getEnterpriseInfo())) return;
        EnterPriseInfoB enterPriseInfoB=userAuthP.getEnterpriseInfo();
        // companyAuth 1 always opens the create page, passing isShow==1 as the flag. A value of 3
        // opens the create page only when isShow is 1, otherwise the authentication page. Values 2
        // and 0 open the authentication page with 1. Any other value leaves the user on this
        // screen.
        if (enterPriseInfoB!=null&&enterPriseInfoB.getCompanyAuth()==1) {
            getController().goToCreateCompanyPage(enterPriseInfoB.getIsAdmin(),enterPriseInfoB.getIsShow()==1);
        }else if(enterPriseInfoB!=null&&enterPriseInfoB.getCompanyAuth()==3){
            if(enterPriseInfoB.getIsShow()==1){
                getController().goToCreateCompanyPage(enterPriseInfoB.getIsAdmin(),true);
            }else{
                getController().goToAuthenticationPage(1);
            }
        }else if (enterPriseInfoB!=null&&(enterPriseInfoB.getCompanyAuth()==2||enterPriseInfoB.getCompanyAuth()==0)) {
            getController().goToAuthenticationPage(1);
        }
    }
}
