/*
 * Binds the channel tag view and the ll_view container onto a ZKSelectNewCouseAct, with the
 * window's decor view as the default root; a missing id makes construction throw. unbind nulls
 * both fields and can run only once, throwing on a second call.
 */
package com.dalsarex.eduol.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.channeltagview.view.ChannelTagView;

public class ZKSelectNewCouseAct_ViewBinding implements Unbinder {
    private ZKSelectNewCouseAct target;

    @UiThread
    public ZKSelectNewCouseAct_ViewBinding(ZKSelectNewCouseAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZKSelectNewCouseAct_ViewBinding(ZKSelectNewCouseAct target, View source) {
        this.target = target;

        target.pop_channel_tag_view = Utils.findRequiredViewAsType(source, R.id.pop_channel_tag_view, "field 'pop_channel_tag_view'", ChannelTagView.class);
        // ll_view is bound as a plain View, so no cast is needed.
        target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ZKSelectNewCouseAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pop_channel_tag_view = null;
        target.ll_view = null;
    }
}
