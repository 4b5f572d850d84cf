package com.bradador.eduol.ui.adapter.testbank;

import android.view.View;

import com.bradador.eduol.ui.adapter.question.PhotoPagerAdapter;

import java.util.List;

/**
 * The image dialog's name for the photo pager: pages are the given views.
 */
public class PhotoPageAdapter extends PhotoPagerAdapter {
    public PhotoPageAdapter(List<View> views) {
        super(views);
    }
}
