/*
 * LoadSir empty-profile page; onReloadEvent returns false, so a tap on it is passed on to the
 * reload listener.
 */
package com.taltevan.base.loadsir;

import android.content.Context;
import android.view.View;

import com.taltevan.base.R;

public class ProfileEmptyCallback extends com.kingja.loadsir.callback.Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_profile_empty;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
