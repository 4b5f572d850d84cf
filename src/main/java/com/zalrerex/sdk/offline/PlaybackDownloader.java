package com.zalrerex.sdk.offline;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * Downloads of lesson playbacks run on FileDownloader; destroy() stops them when the app ends.
 */
public class PlaybackDownloader {

    private static final PlaybackDownloader INSTANCE = new PlaybackDownloader();

    public static PlaybackDownloader getInstance() {
        return INSTANCE;
    }

    public void destroy() {
        FileDownloader.getImpl().pauseAll();
    }
}
