/*
 * Turns an HTML string into styled text for a text view. HtmlCompat parses it with a getter that
 * gives every image an empty UrlDrawable. The image spans then get alignment and tap spans from
 * the callback, and Glide loads each image into its UrlDrawable. Link spans are swapped for spans
 * that ask the callback first. The text is set once at the end and again after each image arrives,
 * so the layout picks up that image's new bounds. Without a callback, images still load but get
 * neither alignment nor taps.
 */
package com.taltevan.base.widget.rictextview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows HTML in a text view (XRichText, CheckXRichText): images load in place at most as wide as
 * the view, placed as the callback says; taps on images and links go to the callback.
 */
class RichTextRenderer {

    /**
     * Indexed by RichText.Style ordinal, so LEFT, CENTER and RIGHT map to normal, centered and
     * opposite alignment; the two orders must stay in step.
     */
    private static final Layout.Alignment[] ALIGNMENTS = {
            Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_CENTER, Layout.Alignment.ALIGN_OPPOSITE};

    static void render(final TextView view, String html, final RichText.Callback callback) {
        // A null html is shown as empty text. Each img source becomes a fresh UrlDrawable, which
        // is why the cast to UrlDrawable further down holds.
        Spanned spanned = HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY,
                source -> new UrlDrawable(), null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        // All sources are gathered before any span is added, so every image's tap reports the full
        // list together with its own index.
        final List<String> urls = new ArrayList<>();
        for (ImageSpan image : images) {
            urls.add(image.getSource());
        }
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            int start = text.getSpanStart(images[i]);
            int end = text.getSpanEnd(images[i]);
            if (callback != null) {
                RichText.ImageHolder holder = new RichText.ImageHolder(urls.get(i), i);
                // The callback may change the holder's style here; if it leaves the default LEFT,
                // the image gets ALIGN_NORMAL.
                callback.onFix(holder);
                text.setSpan(new AlignmentSpan.Standard(ALIGNMENTS[holder.getStyle().ordinal()]),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        callback.onImageClick(urls, position);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            load(view, (UrlDrawable) images[i].getDrawable(), urls.get(i));
        }
        for (final URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            // The original URLSpan is removed so a tap runs only the replacement, which lets the
            // callback claim the link before the browser is tried.
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback == null || !callback.onLinkClick(link.getURL())) {
                        try {
                            widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.getURL())));
                        } catch (ActivityNotFoundException e) {
                            // no installed app can open this address
                        }
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Link movement is installed only when something is tappable; without it ClickableSpans
        // receive no clicks.
        if (text.getSpans(0, text.length(), ClickableSpan.class).length > 0) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        view.setText(text);
    }

    private static void load(final TextView view, final UrlDrawable holder, String url) {
        Glide.with(view).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Scales the loaded size by density and, when the view has a known content width,
                // shrinks the image to it keeping the ratio: a 300 by 200 image at density 2
                // becomes 600 by 400, and with 480 px of room it becomes 480 by 320.
                float density = view.getResources().getDisplayMetrics().density;
                int width = (int) (resource.getIntrinsicWidth() * density);
                int height = (int) (resource.getIntrinsicHeight() * density);
                int maxWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                holder.inner = resource;
                holder.setBounds(0, 0, width, height);
                // Setting the same text again makes the view lay out its spans anew, now with the
                // placeholder's new bounds.
                view.setText(view.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** Stands in the text for an image until it has loaded. */
    static class UrlDrawable extends Drawable {
        /**
         * Set once the image loads. Until then draw does nothing, and with a Drawable's default
         * empty bounds the placeholder takes no room.
         */
        Drawable inner;

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
