/*
 * Lists invitation entries from the presenter in an XRecyclerView with pull-to-refresh and
 * load-more, and handles taps on buttons inside each row. initListener attaches the adapter and
 * routes refresh to the presenter's first page and load-more to its next page. Results arrive in
 * onInviteQuotation, and requestDataFinish stops the list's spinners. The first load starts when
 * the fragment first becomes visible, by calling refresh on the list.
 */
package com.calrifen.store.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.InviteQuotationB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.InviteAdapter;
import com.calrifen.store.iview.IInviteQuotationView;
import com.calrifen.store.presenter.InviteQuotationPresenter;

public class InviteQuotationFragment extends BaseFragment implements OnItemClickListener, IInviteQuotationView {

    private XRecyclerView xrv_invite;
    private InviteAdapter adapter;
    private InviteQuotationPresenter presenter;

    @Override
    public InviteQuotationPresenter getPresenter() {
        // Created on first use so both loading callbacks share one presenter.
        if (BaseUtils.isEmptyObj(presenter))
            presenter = new InviteQuotationPresenter(this);
        return presenter;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // refresh fires the LoadingListener set in initListener, so this relies on initListener
        // having run before the fragment is first shown.
        xrv_invite.refresh();//自动刷新
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_quotation;
    }

    @Override
    protected void initView() {
        xrv_invite = (XRecyclerView) findViewById(R.id.xrv_invite);
    }

    @Override
    protected void initListener() {
        xrv_invite.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment itself is the item listener, so taps on the buttons inside a row come back
        // to onItemClick.
        adapter = new InviteAdapter(getContext(), this);
        xrv_invite.setAdapter(adapter);
        xrv_invite.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getPresenter().getFirstPage();
            }

            @Override
            public void onLoadMore() {
                getPresenter().getNextPage();
            }
        });
    }

    /**
     * item点击事件监听
     */
    @Override
    public void onItemClick(View v, int position) {
        // Branches on the id of the tapped child view rather than on the row. The confirmation
        // prompts are CustomDialogs with cancel on the left and confirm on the right.
        int id = v.getId();
        //发起报价 / 查看报价详情
        if (id == R.id.tv_invite_quotation || id == R.id.tv_invite_offer_details) {
            return;
        }
        //发起签约
        if (id == R.id.tv_invite_level) {
            new CustomDialog.Builder((BaseActivity) getActivity())
                    .isShowTitle(false)
                    .isShowContent(true)
                    .setContent("确定发起签约吗？")
                    .setLeftTextAndListener("取消", () -> {
                    })
                    .setRightTextAndListener("确定", () -> {
                    })
                    .show();
        //发起邀请
        } else if (id == R.id.tv_invite_offer_invitation) {
            return;
        //取消邀请
        } else if (id == R.id.tv_invite_cancel_invitation) {
            new CustomDialog.Builder((BaseActivity) getActivity())
                    .isShowTitle(false)
                    .isShowContent(true)
                    .setContent("您确定要取消邀请吗？")
                    .setLeftTextAndListener("取消", () -> {
                    })
                    .setRightTextAndListener("确定", () -> showToast("您的邀请已取消"))
                    .show();
        }
    }

    /**
     * 邀请报价返回回调
     */
    @Override
    public void onInviteQuotation(InviteQuotationB inviteQuotation) {
        // A null result or an empty list leaves the adapter untouched, so rows already shown stay
        // on screen.
        if (BaseUtils.isEmptyObj(inviteQuotation) || BaseUtils.isEmptyList(inviteQuotation.getList()))
            return;
        adapter.setData(inviteQuotation.getList());
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Both completions are called after every request, because one callback ends refresh and
        // load-more alike.
        xrv_invite.refreshComplete();
        xrv_invite.loadMoreComplete();
    }

}
