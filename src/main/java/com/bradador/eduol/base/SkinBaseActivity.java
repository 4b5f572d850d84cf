/*
 * Base activity for skin-support screens; it applies SkinTheme before the platform creates the
 * window and views.
 */
package com.bradador.eduol.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bradador.eduol.R;

import skin.support.app.SkinCompatActivity;

/**
 * 换肤基类
 */
public class SkinBaseActivity extends SkinCompatActivity {
    private static final String TAG = "tag";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate, so the skin theme is active while the views inflate.
        setTheme(R.style.SkinTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
