/*
 * Base for bottom popups that show a title, a wheel and cancel/confirm buttons. onCreate binds the
 * shared views, wires both buttons to onClick and sets the title from getTitle. It calls
 * setupContent last, so a subclass can fill the wheel and replace the confirm listener there.
 */
package com.bradador.eduol.ui.dialog.work;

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

public abstract class BasePostPositionChoicePop<T> extends BottomPopupView implements View.OnClickListener {

    protected WheelView wheelView;
    protected TextView titleView;
    protected TextView confirmView;
    protected List<T> items;
    protected List<String> labels = new ArrayList<>();
    protected SimpleCallBackWithData callBack;

    public BasePostPositionChoicePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Cancel dismisses. Confirm dismisses with an empty callback, so by default confirming
        // reports nothing, and any result handling has to come from a subclass.
        switch (v.getId()) {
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
        wheelView = findViewById(R.id.wheel_view);
        titleView = findViewById(R.id.tv_title);
        confirmView = findViewById(R.id.tv_confirm);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onClick);
        findViewById(R.id.tv_confirm).setOnClickListener(this::onClick);
        titleView.setText(getTitle());
        setupContent();
    }

    protected abstract void setupContent();

    protected abstract String getTitle();


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_base_post_position_choice;
    }

    /**
     * Reports a fixed height of 100 to the popup library in place of its default.
     */
    @Override
    protected int getPopupHeight() {
        return 100;
    }
}
