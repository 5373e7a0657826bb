/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh / load-more container around one content view (its non-header, non-footer
 * child). A refresh starts with autoRefresh() or by pulling the content down past 60dp while
 * it is at its top; it shows the header and calls the OnRefreshListener (posted to the main
 * thread) until finishRefresh(). Loading more starts when the content is scrolled to its end or
 * pulled up at its end, provided load-more is enabled, no "no more data" flag is set and a
 * load-more listener exists; it shows the footer and calls the OnLoadMoreListener until
 * finishLoadMore() / finishLoadMoreWithNoMoreData(). finishRefresh leaves the no-more-data flag
 * alone; resetNoMoreData / setNoMoreData(false) clear it.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private final int mMaxDrag;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private View mScrollTarget;
    /** False only while XML children are still being added (they are sorted in onFinishInflate). */
    private boolean mContentResolved;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;

    private float mDownY;
    private int mDragDirection;
    private float mDragOffset;

    private RecyclerView mWatchedRecyclerView;
    private int mLastScrollY;
    private final RecyclerView.OnScrollListener mRecyclerScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener mTreeScroll = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = mScrollTarget;
            if (target == null || target instanceof RecyclerView) {
                return;
            }
            int y = target.getScrollY();
            if (y > mLastScrollY && !target.canScrollVertically(1)) {
                startLoadMore();
            }
            mLastScrollY = y;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mTriggerDistance = (int) (60 * density);
        mMaxDrag = (int) (150 * density);
        mContentResolved = attrs == null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View header = null;
        View footer = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (header != null) {
            removeView(header);
            setRefreshHeader((RefreshHeader) header);
        }
        if (footer != null) {
            removeView(footer);
            setRefreshFooter((RefreshFooter) footer);
        }
        setupContent();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)
                && mContentResolved) {
            mContent = child;
            setupContent();
        }
    }

    private void setupContent() {
        mContentResolved = true;
        if (mContent == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        if (lp instanceof LayoutParams && lp.height == LayoutParams.MATCH_PARENT) {
            lp.height = 0;
            ((LayoutParams) lp).weight = 1f;
            mContent.setLayoutParams(lp);
        }
        resolveScrollTarget();
    }

    /** Finds the view that scrolls and watches it (a RecyclerView) for reaching its end. */
    private void resolveScrollTarget() {
        mScrollTarget = mContent == null ? null : findScrollTarget(mContent);
        RecyclerView recyclerView = mScrollTarget instanceof RecyclerView ? (RecyclerView) mScrollTarget : null;
        if (recyclerView == mWatchedRecyclerView) {
            return;
        }
        if (mWatchedRecyclerView != null) {
            mWatchedRecyclerView.removeOnScrollListener(mRecyclerScroll);
        }
        mWatchedRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mRecyclerScroll);
        }
    }

    /**
     * The view that scrolls vertically: the content itself or its first such descendant (a
     * RecyclerView counts unless its layout manager scrolls only sideways).
     */
    private static View findScrollTarget(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
            if (manager == null || manager.canScrollVertically()) {
                return view;
            }
        } else if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof android.webkit.WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** An app bar inside the content, if any. */
    private static AppBarLayout findAppBar(View view) {
        if (view instanceof AppBarLayout) {
            return (AppBarLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AppBarLayout found = findAppBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View scrollTarget() {
        return mScrollTarget != null ? mScrollTarget : mContent;
    }

    /** True when the content shows its top: nothing left to scroll up, app bar fully open. */
    private boolean contentAtTop() {
        if (scrollTarget().canScrollVertically(-1)) {
            return false;
        }
        AppBarLayout appBar = mContent == null ? null : findAppBar(mContent);
        return appBar == null || appBar.getTop() >= 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resolveScrollTarget();
        getViewTreeObserver().addOnScrollChangedListener(mTreeScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mTreeScroll);
        super.onDetachedFromWindow();
    }

    // ---- header / footer ----

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        if (header != null) {
            View view = header.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            view.setVisibility(mState == RefreshState.Refreshing ? VISIBLE : GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        if (footer != null) {
            View view = footer.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            view.setVisibility(mState == RefreshState.Loading ? VISIBLE : GONE);
            footer.setNoMoreData(mNoMoreData);
        }
        return this;
    }

    private void ensureHeader() {
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
    }

    private void ensureFooter() {
        if (mRefreshFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    // ---- flags ----

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    // ---- listeners ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    // ---- refresh ----

    /**
     * Starts a refresh: shows the header and calls the refresh listener (the one set when it
     * runs, posted to the main thread). A load in progress is ended first. Answers false while
     * a refresh is already running.
     */
    @Override
    public boolean autoRefresh() {
        if (mState == RefreshState.Refreshing) {
            return false;
        }
        if (mState == RefreshState.Loading) {
            finishLoadMore();
        }
        ensureHeader();
        setState(RefreshState.Refreshing);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
        return this;
    }

    // ---- load more ----

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null;
    }

    private void startLoadMore() {
        if (mState != RefreshState.None || !canLoadMore()) {
            return;
        }
        ensureFooter();
        setState(RefreshState.Loading);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    // ---- pull gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                mDragOffset = 0;
                resolveScrollTarget();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None || mContent == null) {
                    break;
                }
                float dy = ev.getY() - mDownY;
                View target = scrollTarget();
                if (dy > mTouchSlop && contentAtTop()) {
                    mDragDirection = 1;
                    mDownY = ev.getY();
                    return true;
                }
                if (dy < -mTouchSlop && canLoadMore() && !target.canScrollVertically(1)) {
                    mDragDirection = -1;
                    mDownY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                mDragOffset = 0;
                return mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0 && mContent != null && mState == RefreshState.None) {
                    View target = scrollTarget();
                    if (dy > mTouchSlop && contentAtTop()) {
                        mDragDirection = 1;
                    } else if (dy < -mTouchSlop && canLoadMore() && !target.canScrollVertically(1)) {
                        mDragDirection = -1;
                    }
                }
                if (mDragDirection != 0) {
                    float offset = dy * 0.5f;
                    offset = mDragDirection > 0 ? Math.max(0, Math.min(offset, mMaxDrag)) : Math.min(0, Math.max(offset, -mMaxDrag));
                    mDragOffset = offset;
                    if (mContent != null) {
                        mContent.setTranslationY(offset);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mContent != null) {
                    mContent.animate().translationY(0).setDuration(200).start();
                }
                if (released && mDragDirection > 0 && mDragOffset >= mTriggerDistance) {
                    autoRefresh();
                } else if (released && mDragDirection < 0 && -mDragOffset >= mTriggerDistance / 2f) {
                    startLoadMore();
                }
                mDragDirection = 0;
                mDragOffset = 0;
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }
}
