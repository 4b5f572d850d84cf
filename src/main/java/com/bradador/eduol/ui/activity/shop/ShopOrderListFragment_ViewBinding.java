/*
 * Finds the six views that ShopOrderListFragment uses in its inflated layout, checks each one's
 * type, and stores it in the matching field. unbind sets those fields back to null, and this is
 * what the fragment's null checks on mRefreshLayout detect. A second call to unbind throws
 * IllegalStateException.
 */
package com.bradador.eduol.ui.activity.shop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopOrderListFragment_ViewBinding implements Unbinder {
	private ShopOrderListFragment target;

	@UiThread
	public ShopOrderListFragment_ViewBinding(ShopOrderListFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is missing or the view has another class, and
		// the quoted field name goes into that message.
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_order_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
		target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_order_loading, "field 'loadingView'", CustomLoadingView.class);
		target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.shop_order_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_order_rv, "field 'mRecyclerView'", RecyclerView.class);
		target.rv_may_like = Utils.findRequiredViewAsType(source, R.id.rv_may_like, "field 'rv_may_like'", RecyclerView.class);
		target.view_no_data_layout = Utils.findRequiredViewAsType(source, R.id.view_no_data_layout, "field 'view_no_data_layout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ShopOrderListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so any later unbind call reaches the exception
		// above.
		this.target = null;

		target.mRefreshLayout = null;
		target.loadingView = null;
		target.nestedScrollView = null;
		target.mRecyclerView = null;
		target.rv_may_like = null;
		target.view_no_data_layout = null;
	}
}
