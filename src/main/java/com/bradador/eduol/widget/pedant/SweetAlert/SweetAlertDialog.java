/*
 * Builds an alert dialog's whole view tree in code, with no layout file: a coloured circle sign, a
 * title, an HTML message and a row of two equal-width buttons. The setters return the dialog so
 * calls chain, and each text setter hides its view when given empty text. Both buttons route taps
 * through one onClick, which hands the dialog to the matching listener or, with none set,
 * dismisses it.
 */
package com.bradador.eduol.widget.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An alert dialog: a type sign, a title, a message, and a confirm and an optional cancel button.
 * A button without a listener dismisses the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    /**
     * Both arrays are indexed by the type constants, so alertType must be 0 to 3; the NORMAL_TYPE
     * entries are blank and transparent because its sign is hidden.
     */
    private static final String[] SIGNS = {"", "×", "✓", "!"};
    private static final int[] SIGN_COLORS = {Color.TRANSPARENT, 0xFFF27474, 0xFFA5DC86, 0xFFF8BB86};

    private final LinearLayout root;
    private final TextView signView;
    private final TextView titleView;
    private final TextView contentView;
    private final Button cancelButton;
    private final Button confirmButton;
    private OnSweetClickListener cancelListener;
    private OnSweetClickListener confirmListener;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Pixels per dp: the sizes below are given in dp and multiplied by this, so with density 2
        // the 20 dp padding is 40 px and the sign is 112 px wide.
        float dp = context.getResources().getDisplayMetrics().density;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (20 * dp);
        root.setPadding(pad, pad, pad, pad);

        signView = new TextView(context);
        signView.setGravity(Gravity.CENTER);
        signView.setTextColor(Color.WHITE);
        signView.setTextSize(28);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(SIGN_COLORS[alertType]);
        signView.setBackground(circle);
        signView.setText(SIGNS[alertType]);
        signView.setVisibility(alertType == NORMAL_TYPE ? View.GONE : View.VISIBLE);
        root.addView(signView, new LinearLayout.LayoutParams((int) (56 * dp), (int) (56 * dp)));

        // text() adds each view to root as it makes it, so the order of these calls sets the
        // vertical order: sign, title, message, then the button row added last.
        titleView = text(context, 18, 0xFF575757);
        contentView = text(context, 15, 0xFF797979);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = button(context, buttons, "取消", 0xFFD0D0D0);
        confirmButton = button(context, buttons, "确定", 0xFF5F8CFF);
        // The cancel button starts hidden; setCancelText or showCancelButton(true) brings it back.
        cancelButton.setVisibility(View.GONE);
        root.addView(buttons);
    }

    /**
     * Needs root already made, since it appends the new view there; the view starts hidden until
     * show() gets non-empty text.
     */
    private TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 0, 0, (int) (12 * context.getResources().getDisplayMetrics().density));
        view.setVisibility(View.GONE);
        root.addView(view);
        return view;
    }

    private Button button(Context context, LinearLayout parent, String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        button.setOnClickListener(this);
        // Width 0 with weight 1 splits the row equally among the visible buttons; a GONE cancel
        // button takes no share, so confirm then fills the row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        int margin = (int) (6 * context.getResources().getDisplayMetrics().density);
        lp.setMargins(margin, 0, margin, 0);
        parent.addView(button, lp);
        return button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before any content is set, which is why it
        // comes ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    public SweetAlertDialog setTitleText(String text) {
        return show(titleView, text);
    }

    /** The message, in the HTML its callers write (a count in colour, say). */
    public SweetAlertDialog setContentText(String text) {
        // A null text is passed on as null rather than parsed, and show() then hides the message.
        return show(contentView, text == null ? null : Html.fromHtml(text));
    }

    /** Sets the cancel button's text and shows the button. */
    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        return showCancelButton(true);
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    private SweetAlertDialog show(TextView view, CharSequence text) {
        view.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the view and frees its
        // space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button counts as cancel; a set listener takes over
        // closing the dialog, since dismiss() runs only when none is set.
        OnSweetClickListener listener = v == confirmButton ? confirmListener : cancelListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
