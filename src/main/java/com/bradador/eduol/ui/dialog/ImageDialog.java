/*
 * Builds one PhotoView per image source, loads each with Glide and pages through them in a
 * full-screen inner PopupWindow. The constructor first finds the views; initData then builds the
 * pages and the counter, and initDialog creates the window and the close handling. showAsDropDown
 * centres the inner window over the parent's window.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.photoview.PhotoView;
import com.bradador.eduol.R;
import com.bradador.eduol.ui.adapter.testbank.PhotoPageAdapter;
import com.bradador.eduol.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the image sources in imageUrls, with a "current/total" counter.
 */
public class ImageDialog extends PopupWindow {
    private PopupWindow dialog;
    private TextView photo_num;
    private TextView photo_page;
    private ViewPager pager;
    private PhotoView img;
    private TextView photo_close;
    public int max;
    public List<String> imageUrls;
    private Activity mcontext;
    private PhotoPageAdapter adapter;
    /**
     * Created by the first initListViews call, so it stays null when imageUrls is empty, and no
     * adapter is set then.
     */
    private ArrayList<View> listViews = null;

    public ImageDialog(Activity mcontext, List<String> imageUrls) {
        this.mcontext = mcontext;
        this.imageUrls = imageUrls;
        View view = LayoutInflater.from(mcontext).inflate(R.layout.picimg_activity, null);
        photo_num = view.findViewById(R.id.photo_num);
        photo_page = view.findViewById(R.id.photo_thispage);
        pager = view.findViewById(R.id.viewpager);
        photo_close = view.findViewById(R.id.photo_close);

        initData();
        initDialog(view);
    }

    private void initData() {
        // When isListEmpty holds, the pager gets no adapter and the counter texts stay as the
        // layout sets them.
        if (!StringUtils.isListEmpty(imageUrls)) {
            for (int i = 0; i < imageUrls.size(); i++) {
                initListViews(imageUrls.get(i), i);
            }
            pager.setOnPageChangeListener(pageChangeListener);
            adapter = new PhotoPageAdapter(listViews);
            pager.setAdapter(adapter);
            // The total shows as /N and the current page as 1, e.g. 1 and /5 for five images.
            // onPageSelected later sets position + 1.
            photo_num.setText("/" + imageUrls.size());
            photo_page.setText(1 + "");
        }
    }

    private void initListViews(String imageUrl, int i) {
        if (listViews == null) {
            listViews = new ArrayList<View>();
        }
        // img holds only the most recently built page; each page is its own PhotoView that fills
        // the pager.
        img = new PhotoView(mcontext);// 构造PhotoView对象
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RequestOptions options = new RequestOptions()
                .error(R.drawable.app_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Load errors show app_error, and DiskCacheStrategy.ALL keeps both the original and the
        // transformed image on disk.
        Glide.with(mcontext).load(imageUrl).apply(options).into(img);
        listViews.add(img);// 添加view
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            photo_page.setText((position + 1) + "");
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void initDialog(View view) {
        dialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setAnimationStyle(R.style.Imagedialog);
        // 点击其他地方消失
        dialog.setBackgroundDrawable(new ColorDrawable(mcontext.getResources().getColor(R.color.translucence)));
        // dismiss() acts only while the inner window is showing.
        dialog.setOnDismissListener(() -> {
            dismiss();
        });
        photo_close.setOnClickListener(v -> {
            dismiss();
        });
    }

    // 关闭popupWindow
    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    // 打开popupWindow
    public void showAsDropDown(View parent) {
        dialog.setOutsideTouchable(true);
        dialog.setFocusable(true);
        dialog.setTouchable(true);
        // Unlike the other popups in this package, the image window is centred rather than placed
        // at the bottom.
        dialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
        dialog.update();
        super.showAsDropDown(parent);
    }
}
