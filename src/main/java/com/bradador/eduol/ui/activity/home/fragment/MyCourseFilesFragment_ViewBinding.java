/*
 * Binds the file-viewer container, top bar and share icon of the course file layout onto
 * MyCourseFilesFragment's fields, and routes share-icon clicks to onViewClick. The constructor
 * throws if any of the three ids is missing or has the wrong type. unbind clears the fields and
 * detaches the listener, and a second call throws.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class MyCourseFilesFragment_ViewBinding implements Unbinder {
    private MyCourseFilesFragment target;

    private View courseSharePptView;

    @UiThread
    public MyCourseFilesFragment_ViewBinding(final MyCourseFilesFragment target, View source) {
        this.target = target;

        View view;
        target.mSuperFileViewLay = Utils.findRequiredViewAsType(source, R.id.mSuperFileViewLay, "field 'mSuperFileViewLay'", FrameLayout.class);
        target.main_top = Utils.findRequiredViewAsType(source, R.id.main_top, "field 'main_top'", LinearLayout.class);
        // The share icon is fetched as a plain View so it can be cast for the field and also keep
        // the click listener.
        view = Utils.findRequiredView(source, R.id.course_share_ppt, "field 'course_share_ppt' and method 'onViewClick'");
        target.course_share_ppt = Utils.castView(view, R.id.course_share_ppt, "field 'course_share_ppt'", ImageView.class);
        courseSharePptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCourseFilesFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSuperFileViewLay = null;
        target.main_top = null;
        target.course_share_ppt = null;

        // The listener is removed through the stored view, because the target's field was nulled
        // just above.
        courseSharePptView.setOnClickListener(null);
        courseSharePptView = null;
    }
}
