package com.taltevan.base.loadsir;

import com.taltevan.base.R;

/**
 * Page shown when a request failed; a tap on it asks the screen to reload.
 */
public class ErrorCallback extends com.kingja.loadsir.callback.Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_error;
    }
}
