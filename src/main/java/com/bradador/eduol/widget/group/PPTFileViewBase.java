/*
 * Shows a PDF file as a scrolling column of page images, or a notice naming the file when it
 * cannot be opened. displayFile first clears any earlier file, then opens a read-only descriptor
 * and a PdfRenderer over it and fills the view with a ListView backed by PageAdapter. Each row
 * renders its page into a bitmap as wide as the list, with a height that keeps the page's
 * proportions. The renderer and descriptor fields are shared by displayFile and onStopDisplay, and
 * onStopDisplay empties the view and releases both.
 */
package com.bradador.eduol.widget.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

/**
 * Shows a course file (a PDF export of the slides) page under page, at the view's width. A file
 * that can't be read shows its name and a notice instead.
 */
public class PPTFileViewBase extends FrameLayout {
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;

    public PPTFileViewBase(Context context) {
        super(context);
    }

    public PPTFileViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayFile(File file) {
        // Clearing first keeps a second call from stacking another list over the first or leaving
        // the earlier renderer open.
        onStopDisplay();
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (Exception e) {
            // Reached also when the descriptor opened but the renderer failed, so this closes that
            // descriptor and resets both fields before the notice goes in.
            onStopDisplay();
            TextView notice = new TextView(getContext());
            notice.setGravity(Gravity.CENTER);
            notice.setText("无法预览此文件\n" + file.getName());
            addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return;
        }
        ListView pages = new ListView(getContext());
        // A 4 dp gap between pages, in pixels; at density 2 the divider is 8 pixels.
        pages.setDividerHeight((int) (4 * getResources().getDisplayMetrics().density));
        pages.setAdapter(new PageAdapter(renderer));
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Closes the file; the view stays empty until the next displayFile. */
    public void onStopDisplay() {
        // The views go before the renderer closes, so no list row can still ask a closed renderer
        // for a page; the renderer then closes before the descriptor it reads from.
        removeAllViews();
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (Exception ignored) {
            // already closed
        }
        // Reset even if a close threw, so the next call does not close the same objects again.
        renderer = null;
        descriptor = null;
    }

    private class PageAdapter extends BaseAdapter {
        private final PdfRenderer pdf;

        PageAdapter(PdfRenderer pdf) {
            this.pdf = pdf;
        }

        @Override
        public int getCount() {
            return pdf.getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; its old bitmap and size are replaced below.
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            image.setAdjustViewBounds(true);
            // PdfRenderer allows one open page at a time, which is why the page is closed right
            // after it is drawn.
            PdfRenderer.Page page = pdf.openPage(position);
            // Before the list is laid out its width can be 0; the floor of 1 keeps createBitmap
            // from getting a zero size.
            int width = Math.max(1, parent.getWidth());
            // Keeps the page's aspect ratio: a 595 by 842 page in a 1080-pixel list gives 1080 *
            // 842 / 595 = 1528 pixels high, after integer division.
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // White fill first, since render draws only the page's content onto the bitmap.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            image.setImageBitmap(bitmap);
            // The row gets the bitmap's exact size, so each page has its own height in the list.
            image.setLayoutParams(new AbsListView.LayoutParams(width, height));
            return image;
        }
    }
}
