package com.taltevan.base.widget.rictextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * A text view for HTML (question stems, explanations): pictures in place, taps on pictures and
 * links reported to the callback, which also aligns each picture.
 */
public class XRichText extends AppCompatTextView {
    private Callback callback;

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void text(String html) {
        final Callback cb = callback;
        RichTextRenderer.render(this, html, cb == null ? null : new RichTextRenderer.Host() {
            @Override
            public void onImageClick(List<String> urls, int position) {
                cb.onImageClick(urls, position);
            }

            @Override
            public boolean onLinkClick(String url) {
                return cb.onLinkClick(url);
            }

            @Override
            public int align(String src, int position) {
                ImageHolder holder = new ImageHolder(src, position);
                cb.onFix(holder);
                return holder.getStyle().ordinal();
            }
        });
    }

    public interface Callback {
        void onImageClick(List<String> urlList, int position);

        /** true when the callback has handled the link; false opens it in the browser. */
        boolean onLinkClick(String url);

        /** Sets how the picture is placed. */
        void onFix(ImageHolder holder);
    }

    public enum Style {
        LEFT, CENTER, RIGHT
    }

    public static class ImageHolder {
        private final String src;
        private final int position;
        private Style style = Style.LEFT;

        ImageHolder(String src, int position) {
            this.src = src;
            this.position = position;
        }

        public String getSrc() {
            return src;
        }

        public int getPosition() {
            return position;
        }

        public Style getStyle() {
            return style;
        }

        public void setStyle(Style style) {
            this.style = style;
        }
    }
}
