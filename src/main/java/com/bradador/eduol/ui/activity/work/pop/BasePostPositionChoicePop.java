/*
 * Gives bottom-sheet wheel pickers a shared shell. onCreate finds the wheel, title and confirm
 * views, wires cancel and confirm to onClick, sets the title from getTitle and then calls the
 * subclass's initData, which can fill list and wheelView. Cancel closes the popup with dismiss and
 * confirm with dismissWith.
 */
package com.bradador.eduol.ui.activity.work.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.base.SimpleCallBackWithData;
import com.bradador.eduol.widget.work.wheelview.WheelView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePostPositionChoicePop<T>  extends BottomPopupView implements View.OnClickListener {
    /**
     * Display strings for the wheel; originalData is a separate list of type T kept for
     * subclasses.
     */
    protected List<String>       list  = new ArrayList<>();
    protected SimpleCallBackWithData simpleCallBackWithData;
    protected TextView                      tvConfirm;
    protected TextView           tvTitle;
    protected WheelView          wheelView;
    protected List<T>        originalData;

    public BasePostPositionChoicePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismissWith(() -> {

                });
                break;
        }
    }

    @Override
    protected void onCreate() {
        wheelView = (WheelView) findViewById(R.id.wheel_view);
        tvTitle =  findViewById(R.id.tv_title);
        tvConfirm =  (TextView) findViewById(R.id.tv_confirm);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onClick);
        findViewById(R.id.tv_confirm).setOnClickListener(this::onClick);
        // getTitle and initData run only after all the findViewById lookups, so subclasses may use
        // wheelView, tvTitle and tvConfirm in them.
        tvTitle.setText(getTitle());
        initData();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_base_post_position_choice;
    }

    protected abstract void initData();

    @Override
    protected int getPopupHeight() {
        // Returns a fixed 100 to the popup base class as the popup height.
        return ( 100);
    }
    protected abstract String getTitle();

}
