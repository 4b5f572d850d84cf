/*
 * Callback that receives a key code and its KeyEvent and returns a boolean result.
 */
package com.bradador.eduol.ui.activity.webview;

import android.view.KeyEvent;

public interface KeyEventListener {
	public boolean onKey(int keyCode, KeyEvent event);
}
