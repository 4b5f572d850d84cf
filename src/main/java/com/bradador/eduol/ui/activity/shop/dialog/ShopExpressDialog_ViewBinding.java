/*
 * Fills the express dialog's view fields by looking up each id under a source view, and clears
 * them again in unbind. The one-argument constructor uses the dialog window's decor view as the
 * source, so the dialog's content must already be set when it runs. Each lookup passes a
 * description naming the field, which labels the error raised when a required view is missing or
 * has a different type.
 */
package com.bradador.eduol.ui.activity.shop.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.shop.widget.CustomLoadingView;

public class ShopExpressDialog_ViewBinding implements Unbinder {

    private ShopExpressDialog target;


    @UiThread
    public ShopExpressDialog_ViewBinding(ShopExpressDialog target) {
        // Delegates to the two-argument constructor with the whole window view tree as the search
        // root.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public ShopExpressDialog_ViewBinding(ShopExpressDialog target, View source) {
        this.target = target;
        // The quoted field name only labels the failure message when this id is missing or is not
        // a TextView.
        target.mExpressTitle = Utils.findRequiredViewAsType(source, R.id.shop_express_title, "field 'mExpressTitle'", TextView.class);
        target.mExpressHead = Utils.findRequiredViewAsType(source, R.id.shop_express_head, "field 'mExpressHead'", ImageView.class);
        target.mExpressName = Utils.findRequiredViewAsType(source, R.id.shop_express_name, "field 'mExpressName'", TextView.class);
        target.mExpressId = Utils.findRequiredViewAsType(source, R.id.shop_express_id, "field 'mExpressId'", TextView.class);
        target.mExpressCopy = Utils.findRequiredViewAsType(source, R.id.shop_express_copy, "field 'mExpressCopy'", TextView.class);
        target.mExpressAddress = Utils.findRequiredViewAsType(source, R.id.shop_express_address, "field 'mExpressAddress'", TextView.class);
        target.mExpressOrderId = Utils.findRequiredViewAsType(source, R.id.shop_express_orderId, "field 'mExpressOrderId'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_express_loading, "field 'loadingView'", CustomLoadingView.class);
        target.mExpressRv = Utils.findRequiredViewAsType(source, R.id.shop_express_rv, "field 'mExpressRv'", RecyclerView.class);
        target.mExpressClose = Utils.findRequiredViewAsType(source, R.id.shop_express_close, "field 'mExpressClose'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopExpressDialog target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is set to null so the dialog no longer holds its views; any later use
        // of them in the dialog would meet null.
        target.mExpressTitle=null;
        target.mExpressHead = null;
        target.mExpressName = null;
        target.mExpressId = null;
        target.mExpressCopy = null;
        target.mExpressAddress = null;
        target.mExpressOrderId = null;
        target.loadingView = null;
        target.mExpressRv = null;
        target.mExpressClose = null;
    }

}
