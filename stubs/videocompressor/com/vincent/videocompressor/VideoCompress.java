// Stand-in for VideoCompressor (com.vincent.videocompressor, not served): VideoCompress.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Re-encoding video needs the device's codecs, which aren't here: the source is copied to the
 * destination unchanged, on a worker thread, with the listener called on the main thread as the
 * library does (onStart, onProgress, then onSuccess or onFail).
 */
public class VideoCompress {
    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        compress(srcPath, destPath, listener);
    }

    public static void compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        compress(srcPath, destPath, listener);
    }

    private static void compress(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            boolean ok;
            try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                ok = true;
            } catch (IOException e) {
                ok = false;
            }
            boolean success = ok;
            main.post(() -> {
                if (success) {
                    listener.onProgress(100f);
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            });
        }).start();
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
