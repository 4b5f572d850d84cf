/*
 * Binds a TestbankFragment's tab strip and pager from a root view and later releases them. The
 * constructor looks each id up and throws if a view is missing or of the wrong type. unbind clears
 * the fields so the fragment stops holding its views.
 */
package com.bradador.eduol.ui.activity.testbank.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TestbankFragment_ViewBinding implements Unbinder {
    private TestbankFragment target;

    @UiThread
    public TestbankFragment_ViewBinding(TestbankFragment target, View source) {
        this.target = target;

        target.tlTestbank = Utils.findRequiredViewAsType(source, R.id.tl_testbank, "field 'tlTestbank'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestbankFragment target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTestbank = null;
        target.viewPager = null;
    }
}
