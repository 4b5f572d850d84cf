/*
 * Binds the two views that CacheCourseVideosFragment uses by looking them up by id in its layout
 * and assigning its fields; unbind clears them again.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.pay.PinnedHeaderExpandableListView;

public class CacheCourseVideosFragment_ViewBinding implements Unbinder {
    private CacheCourseVideosFragment target;

    @UiThread
    public CacheCourseVideosFragment_ViewBinding(CacheCourseVideosFragment target, View source) {
        this.target = target;

        // Throws if either id is missing or its view has another type, so the layout must contain
        // both views.
        target.mycourse_explist = Utils.findRequiredViewAsType(source, R.id.mycourse_explist, "field 'mycourse_explist'", PinnedHeaderExpandableListView.class);
        target.video_parent = Utils.findRequiredViewAsType(source, R.id.video_parent, "field 'video_parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CacheCourseVideosFragment target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mycourse_explist = null;
        target.video_parent = null;

    }
}
