/*
 * LoadSir state page showing the loadsir_free_empty layout.
 */
package com.taltevan.base.loadsir;

public class FreeEmptyCallback extends com.kingja.loadsir.callback.Callback {
    @Override
    protected int onCreateView() {
        return com.taltevan.base.R.layout.loadsir_free_empty;
    }
}
