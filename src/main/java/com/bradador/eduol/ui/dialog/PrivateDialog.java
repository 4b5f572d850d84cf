/*
 * Centre popup that asks the user to accept the user agreement and the privacy policy. The
 * user-agreement text opens AgreementWebViewAct with one page. The first five characters of the
 * message are turned into a tappable span that opens the other page. OK calls the listener's
 * onClick and closes the popup. Cancel calls onCancle and leaves the popup open, so the caller
 * decides what follows.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;
import com.lxj.xpopup.core.CenterPopupView;

public class PrivateDialog extends CenterPopupView {

    /**
     * Starts the agreement screens. It is held separately from the popup's own context.
     */
    private Activity activity;
    private PrivateDialogListener listener;

    public interface PrivateDialogListener {
        void onClick();

        void onCancle();
    }

    public PrivateDialog(@NonNull Context context, Activity mActivity, PrivateDialogListener onClick) {
        super(context);
        this.activity = mActivity;
        this.listener = onClick;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        TextView contentText = findViewById(R.id.pop_tv_message);
        TextView tv_user = findViewById(R.id.tv_user);
        // Opens the agreement web view, passing the page address under the "Url" extra.
        tv_user.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, AgreementWebViewAct.class)
                        .putExtra("Url", "http://www.app-docs.example/apphtml/userxy.html"));
            }
        });
        TextView cancleText = findViewById(R.id.pop_tv_cancle);
        TextView okText = findViewById(R.id.pop_tv_ok);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan set
        // below.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentText.getText().toString());

        // Characters 0 to 4 of the layout's message text become the link. The text must be at
        // least five characters long, or setSpan throws an index exception.
        spannableStringBuilder.setSpan(new AgreementSpan(), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableStringBuilder);
        cancleText.setOnClickListener(new OnClickListener() {
            // Cancel does not dismiss. The popup stays on screen unless the listener closes it.
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });
        okText.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick();
                }
                // The listener runs before dismiss, and the popup closes even when no listener was
                // given.
                dismiss();
            }
        });
    }

    /**
     * Span that makes part of the message open the privacy page and draws that part in its own
     * colour.
     */
    private class AgreementSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            activity.startActivity(new Intent(activity, AgreementWebViewAct.class).putExtra("Url", "http://www.app-docs.example/apphtml/yszc.html"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding without calling super drops the default link colour and underline, so
            // only this fixed colour is applied.
            ds.setColor(0xFF5F8CFF);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.private_view_ppw;
    }
}
