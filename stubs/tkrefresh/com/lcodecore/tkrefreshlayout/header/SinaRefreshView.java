// Stand-in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout, not served): SinaRefreshView, the header (a one-line header naming the state).
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SinaRefreshView extends ClassicsHeader {
    public SinaRefreshView(Context context) {
        super(context);
    }
}
