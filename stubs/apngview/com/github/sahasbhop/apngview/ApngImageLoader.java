// Stand-in for apng-view 1.x (com.github.sahasbhop.apngview, not served): ApngImageLoader.
package com.github.sahasbhop.apngview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an APNG's default image (an APNG is a PNG whose first frame every PNG decoder reads); the
 * animation frames are not played. Sources: "assets://path" or "file://path" (or a plain file path).
 */
public class ApngImageLoader {
    private static final ApngImageLoader INSTANCE = new ApngImageLoader();

    public static ApngImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayApng(String uri, ImageView imageView, ApngConfig config) {
        try (InputStream in = uri.startsWith("assets://") ? imageView.getContext().getAssets().open(uri.substring(9))
                : new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) imageView.setImageBitmap(bitmap);
        } catch (IOException ignored) {
            // no such image: the view keeps what it shows
        }
    }

    public static class ApngConfig {
        public final int numPlays;
        public final boolean autoPlay;

        public ApngConfig(int numPlays, boolean autoPlay) {
            this.numPlays = numPlays;
            this.autoPlay = autoPlay;
        }
    }
}
