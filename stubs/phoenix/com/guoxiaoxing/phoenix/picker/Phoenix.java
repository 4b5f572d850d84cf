// Stand-in for Phoenix (com.guoxiaoxing.phoenix, not served): Phoenix, the picker's entry point; the picking is handed on to the served PictureSelector.
package com.guoxiaoxing.phoenix.picker;

import android.content.Intent;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.listener.ImageLoader;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class Phoenix {
    private static final Phoenix INSTANCE = new Phoenix();
    private ImageLoader imageLoader;

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    public static Phoenix config() {
        return INSTANCE;
    }

    public Phoenix imageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** The files picked, from the picker's result Intent. */
    public static List<MediaEntity> result(Intent intent) {
        List<MediaEntity> result = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(intent)) {
            MediaEntity entity = new MediaEntity();
            entity.setLocalPath(media.getRealPath() != null ? media.getRealPath() : media.getPath());
            entity.setCompressPath(media.getCompressPath());
            entity.setCompressed(media.isCompressed());
            entity.setMimeType(media.getMimeType());
            result.add(entity);
        }
        return result;
    }
}
