/*
 * Fills the layout from the adapter and toggles a tag's selection on each tap, with no limit on
 * how many tags are selected, because the zhy TagFlowLayout's max_select attribute is not read
 * here.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for com.zhy flowlayout (TagFlowLayout), which no registry serves: a FlowLayout filled
 * from a TagAdapter. A tap toggles the tag's selection, tells the adapter, then the
 * OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        selected.clear();
        rebuild();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** Positions now selected, in the order they were selected. */
    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        selected.clear();
        Set<Integer> pre = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View view = adapter.getView(this, i, adapter.getItem(i));
            addView(view);
            if (pre.contains(i)) {
                selected.add(i);
                view.setSelected(true);
                adapter.onSelected(i, view);
            }
            view.setClickable(true);
            view.setOnClickListener(v -> {
                toggle(view, position);
                if (onTagClickListener != null) onTagClickListener.onTagClick(view, position, TagFlowLayout.this);
            });
        }
    }

    private void toggle(View view, int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            view.setSelected(false);
            adapter.unSelected(position, view);
            return;
        }
        selected.add(position);
        view.setSelected(true);
        adapter.onSelected(position, view);
    }
}
