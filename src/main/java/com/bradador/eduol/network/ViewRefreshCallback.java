package com.bradador.eduol.network;

/**
 * Told when a background refresh (such as EduolGetUtil.userLogin) has finished, so the screen
 * can redraw.
 */
public interface ViewRefreshCallback {

    void RefreshView();
}
