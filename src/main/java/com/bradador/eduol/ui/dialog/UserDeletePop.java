/*
 * Centre popup asking the user to confirm a deletion. The confirm button calls the
 * DeleteConfirmListener, and the close icon dismisses the popup. Confirming does not close the
 * popup, so the listener must do that if needed.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.lxj.xpopup.core.CenterPopupView;

public class UserDeletePop extends CenterPopupView {
    private DeleteConfirmListener listener;

    public interface DeleteConfirmListener {
        void onClick();
    }

    private void onConfirmClicked(View view) {
        // Not null-checked, so the constructor must get a listener. The popup stays open after
        // this call.
        listener.onClick();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    public UserDeletePop(@NonNull Context context, DeleteConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ((TextView) findViewById(R.id.common_btn_tv)).setOnClickListener((view) -> onConfirmClicked(view));
        ((ImageView) findViewById(R.id.common_colse_iv)).setOnClickListener((view) -> onCloseClicked(view));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.user_delete_pop;
    }
}
