/*
 * Shows a list of image URLs as a full-screen, swipeable pager of zoomable PhotoViews, with a
 * "current/total" page counter and a close button. The constructor builds one page per URL, then
 * creates the inner popupWindow that showAsDropDown displays centered and dismiss closes. Glide
 * loads each image into its page, and the page-change listener keeps the counter in step with the
 * pager.
 */
package com.bradador.eduol.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.photoview.PhotoView;
import com.bradador.eduol.R;
import com.bradador.eduol.ui.adapter.question.PhotoPagerAdapter;
import com.bradador.eduol.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopup extends PopupWindow {
    private PopupWindow popupWindow;
    private Activity activity;
    public  int currentPosition;

    private TextView closeButton;
    private TextView currentPageText;
    private TextView totalText;
    private ViewPager viewPager;
    private PhotoPagerAdapter photoAdapter;
    private PhotoView currentPhotoView;
    private ArrayList<View> photoViews = null;
    /**
     * Page order follows this list: page i shows imageUrls.get(i).
     */
    public List<String> imageUrls;


    @SuppressLint("ClickableViewAccessibility")
    public ImageViewerPopup(Activity context, List<String> imgstrlist) {

        this.activity = context;
        this.imageUrls = imgstrlist;
        View view = LayoutInflater.from(context).inflate(R.layout.picimg_activity, null);
        totalText = view.findViewById(R.id.photo_num);
        currentPageText = view.findViewById(R.id.photo_thispage);
        viewPager = view.findViewById(R.id.viewpager);
        closeButton = view.findViewById(R.id.photo_close);


        setupPager();

        initPopup(view);//初始化PopUpWindow的尺寸

    }


    private void setupPager() {
        // When StringUtils.isListEmpty reports the list empty, no pages, adapter or counter text
        // are set, and the pager has no adapter.
        if (!StringUtils.isListEmpty(imageUrls)) {
            for (int i = 0; i < imageUrls.size(); i++) addPhoto(imageUrls.get(i), i);
            viewPager.setOnPageChangeListener(pageChangeListener);
            photoAdapter = new PhotoPagerAdapter(photoViews);
            viewPager.setAdapter(photoAdapter);
            // With three URLs the counter starts as "1" next to "/3".
            totalText.setText("/" + imageUrls.size());
            currentPageText.setText("1");
        }
    }

    /**
     * 初始化 PopWindowse
     */
    private void initPopup(View contentview) {

        popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Imagedialog);  //设置PopupWindow进出动画
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.translucence)));
        // The dismiss listener calls dismiss(), which acts only while the window is showing, so it
        // does not close the window a second time.
        popupWindow.setOnDismissListener(() -> onDismissed());
        closeButton.setOnClickListener((v) -> onCloseClick(v));


    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Pager positions start at 0 and the counter starts at 1: position 2 shows "3".
            currentPageText.setText((position + 1) + "");
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    };

    private void addPhoto(String strbm, int i) {
        // The page list is created on the first call, so it stays null when no image is added.
        if (photoViews == null) {
            photoViews = new ArrayList<>();
        }
        // currentPhotoView is overwritten on each call and ends up holding the last page built.
        currentPhotoView = new PhotoView(activity);
        currentPhotoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A failed load shows app_error; DiskCacheStrategy.ALL caches both the source data and the
        // transformed image on disk.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.app_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide.with(activity) ties the request to the activity's lifecycle, so loading stops when
        // the activity is destroyed.
        Glide.with(activity).load(strbm).apply(options).into(currentPhotoView);

        photoViews.add((View) currentPhotoView);

    }

    private void onDismissed() {
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * 让PopuWindow消失
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showAsDropDown(View parent) {

        popupWindow.setOutsideTouchable(true);//触摸popupwindow外部，popupwindow消失
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // The flags are set before showing, and the pager window is centered on the parent's
        // window.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);

    }
}
