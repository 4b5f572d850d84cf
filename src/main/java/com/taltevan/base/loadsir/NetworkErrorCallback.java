/*
 * LoadSir state page showing the loadsir_network_error layout.
 */
package com.taltevan.base.loadsir;

import com.taltevan.base.R;

public class NetworkErrorCallback extends com.kingja.loadsir.callback.Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_network_error;
    }
}
