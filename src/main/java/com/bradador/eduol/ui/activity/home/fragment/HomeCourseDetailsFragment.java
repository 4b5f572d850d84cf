/*
 * Fills a course detail page from the HomeVideoBean passed to newInstance: end time and lesson
 * count, teacher names, prices, discount text, a banner sized to the screen width, comma-separated
 * labels shown as tags, and a web page for the item. All of this runs once in finishCreateView and
 * only when video is set. The inner WebViewClient keeps link navigation inside the same WebView
 * and remeasures it after each page load. Retaining the instance keeps the fields, which are not
 * in an arguments bundle, across configuration changes.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.TimeUtil;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.StaticUtils;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.common.BasePresenter2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeCourseDetailsFragment extends BaseFragment2 {
    @BindView(R.id.cdailt_img)
    ImageView cdailt_img;
    @BindView(R.id.cdailt_ctname)
    TextView cdailt_ctname;
    @BindView(R.id.cdailt_cks)
    TextView cdailt_cks;
    @BindView(R.id.tv_course_details_price)
    TextView cdailt_price;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.cdailt_xknum)
    TextView cdailt_xknum;
    @BindView(R.id.fl_lable)
    TagFlowLayout fl_lable;
    @BindView(R.id.tv_disinfo)
    TextView tv_disinfo;
    @BindView(R.id.cdailt_wv)
    WebView cdailt_wv;
    private HomeVideoBean video;

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    public void finishCreateView(Bundle state) {
        if (video != null) {
            tv_old_price.setText(String.valueOf(video.getPrice()));
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tv_old_price.setPaintFlags(Paint.ANTI_ALIAS_FLAG| Paint.STRIKE_THRU_TEXT_FLAG ); // 设置中划线并加清晰 
            tv_old_price.setVisibility(View.GONE);
            // With an end time the line reads as end time, a separator and the lesson count;
            // otherwise the date part falls back to TimeUtil.plusDay(0).
            if (!TextUtils.isEmpty(video.getEndTime()) && video.getEndTime().length() > 0) {
                cdailt_cks.setText(String.format("%s  |   %s课时", video.getEndTime(), video.getKeshi()));
            } else
                cdailt_cks.setText(TimeUtil.plusDay(0) + "   |   " + video.getKeshi() + "课时");
            String teacherNameStr = "";
            // Joins non-null nicknames, each followed by three spaces; for teachers A, null and B
            // it yields "A   B   ".
            for (int i = 0; i < video.getTeachers().size(); i++) {
                if (video.getTeachers().get(i).getNickName() != null)
                    teacherNameStr = teacherNameStr + video.getTeachers().get(i).getNickName() + "   ";
            }
            // The names go into cdailt_ctname, while tv_teacher is shown or hidden depending on
            // whether any name was found.
            if (!StringUtils.isEmpty(teacherNameStr)) {
                tv_teacher.setVisibility(View.VISIBLE);
                cdailt_ctname.setText(teacherNameStr);
            } else tv_teacher.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(video.getDisInfo())) {
                tv_disinfo.setText(video.getDisInfo());
            }

            // The shown price is the discounted price, turned into text by string concatenation.
            cdailt_price.setText(video.getDisPrice() + "");
            cdailt_xknum.setText("已有" + EduolGetUtil.randomChars(4) + "人购买");

            // JavaScript, pop-up windows and, on Lollipop and later, mixed content are allowed so
            // the detail page can run scripts and load its resources.
            WebSettings ws = cdailt_wv.getSettings();
            ws.setJavaScriptEnabled(true);
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // A transparent background lets the fragment's own background show behind the page.
            cdailt_wv.setBackgroundColor(Color.TRANSPARENT);
            cdailt_wv.getBackground().setAlpha(0);
            cdailt_wv.setWebChromeClient(new WebChromeClient());
            cdailt_wv.setWebViewClient(new DetailWebViewClient());
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            ws.setLoadsImagesAutomatically(true);//加载网络图片
            ws.setUseWideViewPort(true);
            // 设置可以支持缩放
            ws.setBuiltInZoomControls(true);
            cdailt_wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // The page address is built from the video id.
            cdailt_wv.loadUrl("http://img.coursesite.example/app/appItems_" + video.getId() + ".html");
            int windowsWidth = EduolGetUtil.getWindowsWidth(getActivity());
            cdailt_img.getLayoutParams().width = windowsWidth;
            // Height is 5/9 of the width with integer division done first: width 1080 gives 1080 /
            // 9 = 120, times 5 = 600; width 1000 gives 111 × 5 = 555.
            cdailt_img.getLayoutParams().height = windowsWidth / 9 * 5;
            cdailt_img.requestLayout();
            StaticUtils.setImageViewimgForUrlImgs(cdailt_img, video.getBigPicUrl());

            bindLabels();
        }
    }

    /**
     * Replaces the tags with one per comma-separated label, so "a,b" gives two tags; the old tags
     * are removed even when the label is empty.
     */
    private void bindLabels() {
        if (fl_lable != null) {
            fl_lable.removeAllViews();
            if (!StringUtils.isEmpty(video.getLabel())) {
                String[] labels = video.getLabel().split(",");
                fl_lable.setAdapter(new TagAdapter<String>(labels) {
                    @Override
                    public View getView(FlowLayout parent, int position, String label) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_lable_item,
                                fl_lable, false);
                        tv.setText(label);
                        return tv;
                    }
                });
            }
        }

    }

    private int bargainStatus;


    /**
     * Keeps navigation inside cdailt_wv and remeasures it once each page finishes.
     */
    class DetailWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Both measure specs are UNSPECIFIED, so the WebView measures at its natural content
            // size; the null check covers a page that finishes after the view is unbound.
            final int w1 = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            final int h1 = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            if (cdailt_wv != null)
                cdailt_wv.measure(w1, h1);

            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView rather
            // than handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Stores the video and status directly on the new fragment; they survive configuration changes
     * only because onCreate retains the instance.
     */
    public HomeCourseDetailsFragment newInstance(HomeVideoBean citem, int status) {
        HomeCourseDetailsFragment fd = new HomeCourseDetailsFragment();
        fd.video = citem;
        fd.bargainStatus = status;
        return fd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retention is set before super.onCreate so the video field set by newInstance is kept
        // when the activity is recreated.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_detail_fragment;
    }
}
