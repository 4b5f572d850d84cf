package com.bradador.eduol.ui.activity.work;

/**
 * Where the find-work app bar stands.
 */
public enum OffsetState {
    EXPANDED, COLLAPSED, IDLE
}
