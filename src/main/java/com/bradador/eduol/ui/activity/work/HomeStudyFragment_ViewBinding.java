/*
 * Assigns the fragment's srl field from the R.id.srl view under the given root and clears it on
 * unbind. Unbinding can happen only once, and a second call throws IllegalStateException.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeStudyFragment_ViewBinding implements Unbinder {
    private HomeStudyFragment target;

    @UiThread
    public HomeStudyFragment_ViewBinding(HomeStudyFragment target, View source) {
        this.target = target;

        // This fails when R.id.srl is absent from the source view or is not a SmartRefreshLayout.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeStudyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field is what makes a repeated unbind throw.
        this.target = null;

        target.srl = null;
    }
}
