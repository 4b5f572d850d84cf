/*
 * Shows the after-sales tab, whose single text view opens the phone dialer with a fixed number
 * when tapped.
 */
package com.bradador.eduol.ui.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.shop.base.ClickUtil;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.common.BasePresenter2;

public class ShopAfterSalesFragment extends BaseFragment2 {


    @BindView(R.id.shop_after_sale_service)
    TextView mAfterServiceTv;

    @Override
    public void finishCreateView(Bundle state) {
        mAfterServiceTv.setOnClickListener(v->{
            // The dialer opens only when a second has passed since the last accepted tap.
            if (ClickUtil.isClickAllowed()) {
                // ACTION_DIAL only puts the number into the dialer, and the user still places the
                // call. NEW_TASK lets mContext start the dialer even when it is not an activity
                // context.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_after_sale;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }
}
