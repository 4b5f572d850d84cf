/*
 * LoadSir state page showing the go_login_callback layout.
 */
package com.taltevan.base.loadsir;

import com.taltevan.base.R;

public class GoLoginCallback extends com.kingja.loadsir.callback.Callback {
    @Override
    protected int onCreateView() {
        return R.layout.go_login_callback;
    }
}
