// Stand-in for Phoenix (com.guoxiaoxing.phoenix, not served): ImageLoader, how the picker loads its thumbnails.
package com.guoxiaoxing.phoenix.core.listener;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, String imagePath, int type);
}
