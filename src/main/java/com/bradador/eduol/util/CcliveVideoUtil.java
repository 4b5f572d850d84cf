package com.bradador.eduol.util;

import android.os.Handler;
import android.os.Looper;

import com.bradador.eduol.entity.video.CCVideoInfo;

/**
 * Looks up a lesson video on the CC video cloud by video id and material type. Stand-in: that
 * service can't be had, so every lookup answers "no CC copy" (null) on the main thread and the
 * callers play the video's own URL, as they do when the cloud has none.
 */
public class CcliveVideoUtil {

    public interface OnCcliveVideoStatusListener {
        void getCCVideo(CCVideoInfo ccVideoInfo);
    }

    public CcliveVideoUtil(String videoId, String materiaProper, OnCcliveVideoStatusListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.getCCVideo(null));
    }
}
