/*
 * Centre popup that shows a notice with a title picked by type and body text from the caller. A
 * type of 1 titles it as an offline notice, and its button reopens HomeMainAct. A type of 2 titles
 * it as a live notice, and its button posts a "SELECT_MY_COURSE" MessageEvent. Any other type
 * keeps the layout's own title and only closes the popup.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.RTextView;

import org.greenrobot.eventbus.EventBus;

public class MessageDialogPop extends CenterPopupView {
    private Context context;
    /**
     * Chooses both the title text and what the right button does. Only 1 and 2 have their own
     * behaviour.
     */
    private int type = 0;
    private TextView titleText;
    private TextView contentText;
    private RTextView rightButton;
    private String messageContent;

    public MessageDialogPop(@NonNull Context context, int type, String messageContent) {
        super(context);
        this.context = context;
        this.type = type;
        this.messageContent = messageContent;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        contentText = findViewById(R.id.pop_tv_content);
        rightButton = findViewById(R.id.pop_tv_right);
        titleText = findViewById(R.id.pop_tv_title);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the type-specific action, so it closes whichever
                // branch runs.
                dismiss();
                switch (type) {
                    case 1://下线通知
                        Intent intent1 = new Intent(context, HomeMainAct.class);
                        // With SINGLE_TOP, an existing HomeMainAct at the top of the task is
                        // reused instead of a second copy being stacked on it.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent1);
                        break;
                    case 2:
                        EventBus.getDefault().post(new MessageEvent("SELECT_MY_COURSE"));
                        break;
                }
            }
        });

        switch (type) {
            case 1://下线通知
                titleText.setText("下线通知");
                break;
            case 2:
                titleText.setText("直播通知");
                break;
        }
        // Null or empty content leaves the layout's default body text in place.
        if (!StringUtils.isEmpty(messageContent))
            contentText.setText(messageContent + "");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.message_pop_view;
    }
}
