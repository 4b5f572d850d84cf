package com.taltevan.base.widget.rictextview;

import java.util.List;

/**
 * What XRichText and CheckXRichText share: the callback that hears taps and places pictures, and
 * the picture holder it places (XRichText.Callback, CheckXRichText.ImageHolder… name these).
 */
public interface RichText {

    interface Callback {
        void onImageClick(List<String> urlList, int position);

        /** true when the callback has handled the link; false opens it in the browser. */
        boolean onLinkClick(String url);

        /** Sets how the picture is placed. */
        void onFix(ImageHolder holder);
    }

    enum Style {
        LEFT, CENTER, RIGHT
    }

    class ImageHolder {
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
