/*
 * Part-shadow popup that lists Course objects by name and reports the tapped one together with its
 * index. initPopupContent sets up the RecyclerView and adapter. A tap stores selectedPosition,
 * calls the listener with the Course and index, and dismisses. On later openings show() asks the
 * adapter to rebind, so the highlight and bold text follow selectedPosition.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.course.Course;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class CourseAttachListPop extends PartShadowPopupView {

    private CourseItemAdapter adapter;
    private List<Course> items;
    private RecyclerView recyclerView;
    private OnCourseAttachItemClickListener listener;
    /**
     * Starts at 0, so the first course is shown highlighted and bold until another one is tapped.
     */
    private int selectedPosition;

    public interface OnCourseAttachItemClickListener {
        void onItemSelected(Course item, int index);
    }

    public CourseAttachListPop(@NonNull Context context, List<Course> items, OnCourseAttachItemClickListener mOnItemClickListener) {
        super(context);
        this.items = items;
        this.listener = mOnItemClickListener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        recyclerView = findViewById(R.id.pop_rv_list);

        adapter = new CourseItemAdapter(R.layout.text_item, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap with no listener is ignored: the selection stays where it was and the
                // popup remains open.
                if (listener != null) {
                    selectedPosition = position;
                    listener.onItemSelected(items.get(position), position);
                    dismiss();
                }
            }
        });
    }

    @Override
    public BasePopupView show() {
        // adapter is null before the first initialization, so only later calls refresh the rows.
        if (adapter != null) adapter.notifyDataSetChanged();
        return super.show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.defalut_attach_list_ppw;
    }

    private class CourseItemAdapter extends BaseListAdapter<Course> {
        public CourseItemAdapter(int layoutResId, @Nullable List<Course> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Course item) {
            TextView textView = ((TextView) helper.getView(R.id.item_tv_title));
            textView.setText(item.getName());
            if (selectedPosition == helper.getLayoutPosition()) {
                helper.setTextColor(R.id.item_tv_title, getContext().getResources().getColor(R.color.text_color_5f8cff));
                // Bold is set in both branches because rows are recycled, and a row once bound as
                // selected would otherwise stay bold after the selection moves. Example: select
                // row 1, then row 3, and row 1 rebinds with false.
                textView.getPaint().setFakeBoldText(true);
            } else {
                helper.setTextColor(R.id.item_tv_title, getContext().getResources().getColor(R.color.text_color_353537));
                textView.getPaint().setFakeBoldText(false);
            }
        }
    }

}
