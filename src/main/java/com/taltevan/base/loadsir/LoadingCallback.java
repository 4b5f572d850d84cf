/*
 * LoadSir loading page; onReloadEvent returns true, marking a tap as handled, so tapping the
 * loading view never triggers a reload.
 */
package com.taltevan.base.loadsir;

import android.content.Context;
import android.view.View;

import com.taltevan.base.R;

/**
 * @ClassName: LoadingCallback
 */
public class LoadingCallback extends com.kingja.loadsir.callback.Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
