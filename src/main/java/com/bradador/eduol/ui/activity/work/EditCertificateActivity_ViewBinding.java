/*
 * Binds EditCertificateActivity's four views: the constructor looks up each required view by id
 * under the source view and stores it in the activity's fields, and unbind nulls them. No click
 * handlers are bound here, because the activity sets its own listeners.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditCertificateActivity_ViewBinding implements Unbinder {
    private EditCertificateActivity target;

    @UiThread
    public EditCertificateActivity_ViewBinding(EditCertificateActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditCertificateActivity_ViewBinding(EditCertificateActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is absent or has the
        // wrong view type.
        target.mBackTv = Utils.findRequiredViewAsType(source, 
                R.id.edit_certificate_back, "field 'mBackTv'", TextView.class);
        target.uncheckTagLayout = Utils.findRequiredViewAsType(source, 
                R.id.edit_certificate_uncheckedTag, "field 'uncheckTagLayout'", TagFlowLayout.class);
        target.checkedTagLayout = Utils.findRequiredViewAsType(source, 
                R.id.edit_certificate_checkedTag, "field 'checkedTagLayout'", TagFlowLayout.class);
        target.mSaveTv = Utils.findRequiredViewAsType(source, 
                R.id.edit_certificate_save, "field 'mSaveTv'", RTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditCertificateActivity target = this.target;
        // unbind may run once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackTv = null;
        target.uncheckTagLayout = null;
        target.checkedTagLayout = null;
        target.mSaveTv = null;
    }
}
