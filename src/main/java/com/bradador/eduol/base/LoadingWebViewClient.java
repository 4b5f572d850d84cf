package com.bradador.eduol.base;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * The web screens' client: BaseWebViewClient under the name BaseWebViewActivity uses.
 */
public class LoadingWebViewClient extends BaseWebViewClient {

    public LoadingWebViewClient(Activity activity, RelativeLayout loadingLayout) {
        super(activity, loadingLayout);
    }
}
