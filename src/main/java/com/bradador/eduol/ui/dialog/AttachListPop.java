/*
 * Shows a list of strings in a part-shadow popup and reports the tapped entry. initPopupContent
 * builds the RecyclerView and its adapter. A tap records the position in selectedPosition, passes
 * the string and its index to the listener, and dismisses the popup. On later openings show()
 * refreshes the adapter, so convert re-reads selectedPosition and recolors the rows.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class AttachListPop extends PartShadowPopupView {

    private TextItemAdapter adapter;
    private List<String> items;
    private RecyclerView recyclerView;
    private OnAttachItemClickListener listener;
    /**
     * Index of the highlighted row. It starts at 0, so the first entry is highlighted before any
     * tap. Example: after tapping row 2, reopening colors row 2 as selected and returns row 0 to
     * the normal color.
     */
    private int selectedPosition;

    public interface OnAttachItemClickListener {
        void onItemSelected(String item, int index);
    }

    public AttachListPop(@NonNull Context context, List<String> items, OnAttachItemClickListener mOnItemClickListener) {
        super(context);
        this.items = items;
        this.listener = mOnItemClickListener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        recyclerView = findViewById(R.id.pop_rv_list);

        adapter = new TextItemAdapter(R.layout.text_item, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener, a tap neither moves the highlight nor closes the popup.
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
        // The adapter is null until the content has been initialized, so the first show only calls
        // super.
        if (adapter != null) adapter.notifyDataSetChanged();
        return super.show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.defalut_attach_list_ppw;
    }

    private class TextItemAdapter extends BaseListAdapter<String> {
        public TextItemAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_tv_title, item);
            // getLayoutPosition is compared with the outer field on each bind, so a recycled row
            // is recolored from the current selection instead of keeping its old color.
            if (selectedPosition == helper.getLayoutPosition()){
                helper.setTextColor(R.id.item_tv_title,getContext().getResources().getColor(R.color.text_color_5f8cff));
            }else{
                helper.setTextColor(R.id.item_tv_title,getContext().getResources().getColor(R.color.text_color_353537));
            }
        }
    }

}
