/*
 * Shows a modal waiting dialog with the spots_dialog layout; the optional message replaces the
 * layout's text once the dialog is created.
 */
package com.bradador.eduol.util.pross;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bradador.eduol.R;

/**
 * Modal "please wait" dialog: a spinner over the given message (or "加载中..." without one).
 */
public class SpotsDialog extends AlertDialog {

    private final CharSequence message;

    public SpotsDialog(Context context) {
        this(context, null);
    }

    public SpotsDialog(Context context, CharSequence message) {
        super(context);
        this.message = message;
        // Back and outside taps don't close it, so whoever shows it must dismiss it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spots_dialog);
        // With no message the layout's own text stays, which is the loading text.
        if (message != null) {
            ((TextView) findViewById(R.id.spots_message)).setText(message);
        }
    }
}
