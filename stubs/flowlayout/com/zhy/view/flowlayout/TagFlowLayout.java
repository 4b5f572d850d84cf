// Stand-in for FlowLayout 1.x (com.zhy.view.flowlayout, not served): TagFlowLayout, a FlowLayout of tags from a TagAdapter that reports taps and selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/** Each tag sits in a TagView; a tap toggles its checked state (any number of tags) and reports it. */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    /**
     * Selected positions are kept only here and are not saved with the instance state, so they are
     * lost when the view is recreated. The library's TagFlowLayout saves them in
     * onSaveInstanceState.
     */
    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView tagViewContainer = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            MarginLayoutParams lp;
            if (tagView.getLayoutParams() instanceof MarginLayoutParams) {
                lp = new MarginLayoutParams((MarginLayoutParams) tagView.getLayoutParams());
            } else {
                lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int m = (int) (5 * density);
                lp.setMargins(m, m, m, m);
            }
            tagViewContainer.setLayoutParams(lp);
            if (tagView.getParent() instanceof ViewGroup) ((ViewGroup) tagView.getParent()).removeView(tagView);
            tagViewContainer.addView(tagView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(tagViewContainer);
            if (preChecked.contains(i)) {
                tagViewContainer.setChecked(true);
                mSelectedView.add(i);
            }
            tagView.setClickable(false);
            final int position = i;
            tagViewContainer.setOnClickListener(v -> {
                doSelect(tagViewContainer, position);
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(tagViewContainer, position, this);
            });
        }
    }

    /**
     * No selection limit applies here, so any number of tags can be checked. The library reads
     * max_select: with 1, a tap moves the check to the new tag, and once the limit is reached
     * further taps are ignored.
     */
    private void doSelect(TagView child, int position) {
        child.setChecked(!child.isChecked());
        if (child.isChecked()) mSelectedView.add(position);
        else mSelectedView.remove(position);
        if (mOnSelectListener != null) mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
    }

    /** Rebuilds the tags from the adapter (after its data changed). */
    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }
}
