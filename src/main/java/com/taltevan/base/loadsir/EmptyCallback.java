package com.taltevan.base.loadsir;

import com.taltevan.base.R;

/**
 * Page shown when a list has nothing to show; its text view tv_empty_text can be changed per
 * screen through a Transport.
 */
public class EmptyCallback extends com.kingja.loadsir.callback.Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_empty;
    }
}
