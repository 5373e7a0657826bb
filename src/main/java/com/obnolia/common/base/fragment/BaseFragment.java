package com.obnolia.common.base.fragment;

import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.controller.IAppController;

/**
 * Fragment of a tab or pager page that loads lazily: onFragmentFirstVisible runs once, the first
 * time the page is shown to the user, and onFragmentVisibleChange on every show and hide. Both
 * pager styles count: the old one through setUserVisibleHint, the resume-only-current one
 * through onResume/onPause; show/hide of a fragment counts too.
 */
public abstract class BaseFragment extends CoreFragment {

    private boolean firstVisible = true;
    private boolean fragmentVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden && getUserVisibleHint());
        }
    }

    private void dispatchVisible(boolean visible) {
        if (visible == fragmentVisible || (visible && root == null)) {
            return;
        }
        fragmentVisible = visible;
        if (visible && firstVisible) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(visible);
    }

    public IAppController getController() {
        return ControllerFactory.getAppController();
    }

    /** Whether the page is shown to the user right now. */
    protected boolean isFragmentVisible() {
        return fragmentVisible;
    }

    /**
     * Runs once, the first time the page is shown (after its views are built): the place for the
     * first data load.
     */
    protected void onFragmentFirstVisible() {
        // pages without a first load keep this
    }

    /** Runs each time the page is shown (true) or hidden (false). */
    protected void onFragmentVisibleChange(boolean isVisible) {
        // pages that do not react keep this
    }
}
