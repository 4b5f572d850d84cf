/*
 * Turns the app bar's raw vertical offset into EXPANDED, COLLAPSED or IDLE and forwards only
 * changes of that state to the subclass's abstract callback, so repeated offsets during one scroll
 * cause no repeated calls.
 */
package com.bradador.eduol.ui.activity.work.widget;

import com.bradador.eduol.ui.activity.work.OffsetState;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports the app bar as expanded, collapsed or in between, once per change of that state.
 */
public abstract class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts at IDLE, so a first offset between the ends produces no callback, while a first
     * EXPANDED or COLLAPSED does.
     */
    private OffsetState current = OffsetState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        OffsetState state;
        if (verticalOffset == 0) {
            state = OffsetState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = OffsetState.COLLAPSED;
        } else {
            state = OffsetState.IDLE;
        }
        if (state != current) {
            current = state;
            onOffsetChanged(appBarLayout, state);
        }
    }

    public abstract void onOffsetChanged(AppBarLayout appBarLayout, OffsetState state);
}
