package com.bradador.eduol.util.img;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Display options for Universal-Image-Loader: covers, round heads and the course advert.
 */
public class DisplayImageOptionsUtil {

    /** Covers and pictures: cached in memory and on disk. */
    public DisplayImageOptions options() {
        return cached().build();
    }

    /** Heads, drawn as circles. */
    public DisplayImageOptions optionsAvatar() {
        return cached().displayer(new CircleBitmapDisplayer()).build();
    }

    /** The course advert fades in. */
    public DisplayImageOptions courseAdOptions() {
        return cached().displayer(new FadeInBitmapDisplayer(300)).build();
    }

    private DisplayImageOptions.Builder cached() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}
