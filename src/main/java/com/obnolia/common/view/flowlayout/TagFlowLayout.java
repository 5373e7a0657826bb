/*
 * Rebuilds all of its children from a TagAdapter whenever the adapter is set or calls
 * notifyDataChanged, and routes child clicks to one OnTagClickListener with the child's position.
 * Child order equals adapter position, so setOnTagClickListener can attach by child index.
 */
package com.obnolia.common.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled from a {@link TagAdapter}; a tap on a tag goes to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) {
            // Detaching the old adapter stops its notifyDataChanged from rebuilding this layout.
            this.adapter.setOnDataChangedListener(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
        // Children already present are wired here at once; tags created later are wired in
        // changeAdapter.
        for (int i = 0; i < getChildCount(); i++) {
            listenTo(getChildAt(i), i);
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    private void changeAdapter() {
        // Every change drops all tag views and asks the adapter for new ones; with no adapter the
        // layout is left empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = viewAt(adapter, i);
            if (onTagClickListener != null) {
                listenTo(tag, i);
            }
            addView(tag);
        }
    }

    /** Tag clicks are taken only once a listener is set, so the tags' own click handling stays otherwise. */
    private void listenTo(View tag, final int position) {
        tag.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                // The boolean that onTagClick returns is not used.
                onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
            }
        });
    }

    /**
     * The type parameter ties getItem's result to getView's argument, which a TagAdapter<?> alone
     * cannot do.
     */
    private <T> View viewAt(TagAdapter<T> tagAdapter, int position) {
        return tagAdapter.getView(this, position, tagAdapter.getItem(position));
    }
}
