package com.taltevan.base.common;

/**
 * A screen's own title bar settings; a screen without one returns null.
 */
public class TitleBarConfig {
}
