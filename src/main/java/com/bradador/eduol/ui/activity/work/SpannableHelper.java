/*
 * Turns a text and a list of pieces into a SpannableStringBuilder. For each piece it finds one
 * occurrence and lays a colour-and-click span over it, plus size and bold spans when asked. Pieces
 * that are not found are skipped, and spans for overlapping pieces stack.
 */
package com.bradador.eduol.ui.activity.work;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import java.util.List;

/**
 * Builds a text in which given pieces get their own colour, size, style and click.
 */
public class SpannableHelper {

    public static SpannableStringBuilder build(Context context, String text, List<SpanItem> items) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (SpanItem item : items) {
            // Only one occurrence per piece is styled: piece "ab" in "ab-ab" gets 0..2, or 3..5
            // with lastMatch.
            int start = item.lastMatch ? text.lastIndexOf(item.text) : text.indexOf(item.text);
            if (start < 0) {
                continue;
            }
            int end = start + item.text.length();
            // Every found piece gets a ClickableSpan, even without a click, so its colour is set
            // and its underline dropped. Taps act only when the TextView uses a link movement
            // method.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // A null clickSpan makes the tap do nothing; only the given span's onClick is
                    // used, never its drawing state.
                    if (item.clickSpan != null) {
                        item.clickSpan.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(item.color);
                    paint.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan's true flag reads the size as sp; 0 or -1 leave the size unchanged.
            if (item.textSizeSp > 0) {
                builder.setSpan(new AbsoluteSizeSpan(item.textSizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * A piece of the text: its size in sp (-1 keeps the text's size), colour, click, whether it is
     * bold and whether its last occurrence is meant rather than its first.
     */
    public static class SpanItem {
        final String text;
        final int textSizeSp;
        final int color;
        final ClickableSpan clickSpan;
        final boolean bold;
        final boolean lastMatch;

        public SpanItem(String text, int textSizeSp, int color, ClickableSpan clickSpan, boolean bold, boolean lastMatch) {
            this.text = text;
            this.textSizeSp = textSizeSp;
            this.color = color;
            this.clickSpan = clickSpan;
            this.bold = bold;
            this.lastMatch = lastMatch;
        }
    }
}
