// Stand-in for Phoenix (com.guoxiaoxing.phoenix, not served): MimeType, file types as the served PictureSelector counts them (0 all, 1 image, 2 video, 3 audio).
package com.guoxiaoxing.phoenix.core.model;

import com.luck.picture.lib.config.PictureMimeType;

public class MimeType {
    public static int ofImage() {
        return PictureMimeType.ofImage();
    }

    /** 1 for an image/* type, 2 for video/*, 3 for audio/*. */
    public static int getFileType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) return PictureMimeType.ofVideo();
        if (mimeType != null && mimeType.startsWith("audio")) return PictureMimeType.ofAudio();
        return PictureMimeType.ofImage();
    }
}
