/*
 * Centre popup that shows caller-supplied text with a single dismiss button. Tapping the button
 * first runs the optional ConfirmClickListener, then closes the popup. The text is set when the
 * content is initialised, so it must be passed to the constructor.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PremissionDialog extends CenterPopupView {
    private String content;
    private TextView contentText;
    private TextView dismissText;
    /**
     * May be null. The dismiss button then just closes the popup.
     */
    private ConfirmClickListener listener;

    public interface ConfirmClickListener {
        void onClick();
    }

    public PremissionDialog(@NonNull Context context, String content, ConfirmClickListener onClick) {
        super(context);
        this.content = content;
        this.listener = onClick;
    }

    private void onDismissClicked(View view) {
        // The callback runs before dismiss, so it can still act while the popup is showing.
        if (listener != null)
            listener.onClick();
        dismiss();
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        contentText = findViewById(R.id.popup_tv_content);
        dismissText = findViewById(R.id.popup_tv_dismiss);
        contentText.setText(content);
        dismissText.setOnClickListener(view -> onDismissClicked(view));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.premission_dialog_popup;
    }


}
