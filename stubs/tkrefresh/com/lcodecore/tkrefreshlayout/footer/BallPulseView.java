// Stand-in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout, not served): BallPulseView, the footer (a one-line footer naming the state).
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class BallPulseView extends ClassicsFooter {
    public BallPulseView(Context context) {
        super(context);
    }
}
