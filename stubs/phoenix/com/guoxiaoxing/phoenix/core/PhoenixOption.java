// Stand-in for Phoenix (com.guoxiaoxing.phoenix, not served): PhoenixOption, what to pick; start() opens the served PictureSelector with it.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.guoxiaoxing.phoenix.core.listener.ImageLoader;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class PhoenixOption {
    public static final int THEME_DEFAULT = 0;
    public static final int TYPE_PICK_MEDIA = 1, TYPE_TAKE_PICTURE = 2;
    private int fileType, maxPickNumber = 9, minPickNumber, spanCount = 4, compressPictureFilterSize, videoFilterTime, mediaFilterSize;
    private boolean enablePreview = true, enableCamera, enableCompress, enableClickSound;

    /** Only the default theme exists here. */
    public PhoenixOption theme(int theme) {
        return this;
    }

    public PhoenixOption fileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PhoenixOption maxPickNumber(int maxPickNumber) {
        this.maxPickNumber = maxPickNumber;
        return this;
    }

    public PhoenixOption minPickNumber(int minPickNumber) {
        this.minPickNumber = minPickNumber;
        return this;
    }

    public PhoenixOption spanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public PhoenixOption enablePreview(boolean enablePreview) {
        this.enablePreview = enablePreview;
        return this;
    }

    public PhoenixOption enableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
        return this;
    }

    /** The picker has no such setting: accepted and left out, like thumbnail sizes and video compression. */
    public PhoenixOption enableAnimation(boolean enableAnimation) {
        return this;
    }

    public PhoenixOption enableCompress(boolean enableCompress) {
        this.enableCompress = enableCompress;
        return this;
    }

    public PhoenixOption compressPictureFilterSize(int kb) {
        this.compressPictureFilterSize = kb;
        return this;
    }

    public PhoenixOption compressVideoFilterSize(int kb) {
        return this;
    }

    public PhoenixOption thumbnailHeight(int thumbnailHeight) {
        return this;
    }

    public PhoenixOption thumbnailWidth(int thumbnailWidth) {
        return this;
    }

    public PhoenixOption enableClickSound(boolean enableClickSound) {
        this.enableClickSound = enableClickSound;
        return this;
    }

    /** Longest video offered, in seconds (0: any). */
    public PhoenixOption videoFilterTime(int seconds) {
        this.videoFilterTime = seconds;
        return this;
    }

    /** Largest file offered, in KB (0: any). */
    public PhoenixOption mediaFilterSize(int kb) {
        this.mediaFilterSize = kb;
        return this;
    }

    /** Opens the picker (the camera for TYPE_TAKE_PICTURE); the result comes back to onActivityResult. */
    public void start(Activity activity, int type, int requestCode) {
        PictureSelector selector = PictureSelector.create(activity);
        PictureSelectionModel model = type == TYPE_TAKE_PICTURE ? selector.openCamera(fileType) : selector.openGallery(fileType);
        model.imageEngine(new LoaderEngine(Phoenix.config().getImageLoader()))
                .maxSelectNum(maxPickNumber)
                .minSelectNum(minPickNumber)
                .imageSpanCount(spanCount)
                .previewImage(enablePreview)
                .isCamera(enableCamera)
                .isCompress(enableCompress)
                .minimumCompressSize(compressPictureFilterSize)
                .isOpenClickSound(enableClickSound);
        if (videoFilterTime > 0) model.videoMaxSecond(videoFilterTime);
        if (mediaFilterSize > 0) model.filterMaxFileSize(mediaFilterSize);
        model.forResult(requestCode);
    }

    /** The picker's thumbnails go through the ImageLoader given to Phoenix.config(). */
    private static final class LoaderEngine implements ImageEngine {
        private final ImageLoader loader;

        LoaderEngine(ImageLoader loader) {
            this.loader = loader;
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            if (loader != null) loader.loadImage(context, imageView, url, 0);
            else imageView.setImageURI(Uri.parse(url));
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            loadImage(context, url, imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            loadImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            loadImage(context, url, imageView);
        }
    }
}
