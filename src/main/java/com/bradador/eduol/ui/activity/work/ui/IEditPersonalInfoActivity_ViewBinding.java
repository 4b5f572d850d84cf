/*
 * Assigns each view field of IEditPersonalInfoActivity from the layout and clears them again on
 * unbind. The short constructor searches the window's decor view. The long one looks up every id
 * in the given view and requires each to exist with the expected type.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.widget.CircleImageView;
import com.ruffian.library.RTextView;

public class IEditPersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private IEditPersonalInfoActivity target;

    @UiThread
    public IEditPersonalInfoActivity_ViewBinding(IEditPersonalInfoActivity target) {
        // Uses the whole window content as the search root for the view ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IEditPersonalInfoActivity_ViewBinding(IEditPersonalInfoActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes the binding fail
        // with the field name in its message.
        target.mTopBackTv = Utils.findRequiredViewAsType(source, R.id.edit_personal_back, "field 'mTopBackTv'", TextView.class);
        target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_personal_title, "field 'mTopTitleTv'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.edit_personal_scrollView, "field 'mScrollView'", ScrollView.class);
        target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.edit_personal_head_img, "field 'mHeadImage'", CircleImageView.class);
        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_personal_name_edit, "field 'mNameEdit'", EditText.class);
        target.mSexTv = Utils.findRequiredViewAsType(source, R.id.edit_personal_sex_edit, "field 'mSexTv'", TextView.class);
        target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.edit_personal_birthday_edit, "field 'mBirthdayTv'", TextView.class);
        target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.edit_personal_address_edit, "field 'mAddressEdit'", TextView.class);
        target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_personal_phone_edit, "field 'mPhoneEdit'", EditText.class);
        target.mMailEdit = Utils.findRequiredViewAsType(source, R.id.edit_personal_mail_edit, "field 'mMailEdit'", EditText.class);
        target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.edit_personal_save, "field 'mSaveBtn'", RTextView.class);
        target.mWxEdit = Utils.findRequiredViewAsType(source, R.id.edit_personal_wx_edit, "field 'mWxEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IEditPersonalInfoActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so late presenter callbacks see null; showUploadError and
        // onImageUploaded check mSaveBtn for this.
        target.mTopBackTv = null;
        target.mTopTitleTv = null;
        target.mScrollView = null;
        target.mHeadImage = null;
        target.mNameEdit = null;
        target.mSexTv = null;
        target.mBirthdayTv = null;
        target.mAddressEdit = null;
        target.mPhoneEdit = null;
        target.mMailEdit = null;
        target.mSaveBtn = null;
        target.mWxEdit = null;
    }
}
