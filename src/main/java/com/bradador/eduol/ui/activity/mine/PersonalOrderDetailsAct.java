/*
 * Course detail screen, marked @Deprecated, that shows a HomeVideoBean passed in the launching
 * intent under the key "cItem". It fills in the course name, lesson count, teacher list, price,
 * discount info and header image, and loads an HTML detail page keyed by the course ID into a
 * WebView. initData reads the extra, then initView configures the WebView and sizes the header
 * image before the private initData() fills the views, so the WebView settings are in place before
 * loadUrl. If the extra is missing, only the title and the advisory button are set.
 */
package com.bradador.eduol.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.LogUtil;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

import com.nostra13.universalimageloader.core.ImageLoader;

@Deprecated
public class PersonalOrderDetailsAct extends BaseActivity {

    /**
     * Null when the intent carries no "cItem" extra.
     */
    private HomeVideoBean course;

    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.cdailt_img)
    ImageView cdailt_img;
    @BindView(R.id.cdailt_price)
    TextView cdailt_price;
    @BindView(R.id.cdailt_cyh)
    TextView cdailt_cyh;
    @BindView(R.id.cdailt_xknum)
    TextView cdailt_xknum;
    @BindView(R.id.cdailt_cks)
    TextView cdailt_cks;
    @BindView(R.id.cdailt_cname)
    TextView cdailt_cname;
    @BindView(R.id.cdailt_ctname)
    TextView cdailt_ctname;
    @BindView(R.id.cdailt_wv)
    WebView cdailt_wv;

    /**
     * 点击事件
     */
    @OnClick({R.id.main_top_back, R.id.main_top_advisory, R.id.course_order_buy})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.main_top_advisory:
                new XPopup.Builder(this).asCustom(new WechatDialog(this, 1)).show();
                break;
            case R.id.course_order_buy:
                finish();
                break;
        }
    }

    @Override
    protected int getResViewId() {
        return R.layout.personal_order_detail_activity;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // getSerializableExtra returns null when the key is absent, leaving course null for the
        // guard in initData().
        course = (HomeVideoBean) getIntent().getSerializableExtra("cItem");
        initView();
        initData();
    }

    private void initView() {
        //设置支持js
        WebSettings webSettings = cdailt_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置默认点击链接依然加载在webview中
        cdailt_wv.setWebChromeClient(new WebChromeClient());
        cdailt_wv.setWebViewClient(new WebViewClient());
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //允许加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //使用宽视口
        webSettings.setUseWideViewPort(true);

        int windowsWidth = EduolGetUtil.getWindowsWidth(this);
        int windowsHeigh = EduolGetUtil.getWindowsHeigh(this);
        // The header image fills the window width and a third of its height; on a 1080 x 1920
        // window it becomes 1080 x 640. requestLayout applies the new size.
        cdailt_img.getLayoutParams().height = windowsHeigh / 3;
        cdailt_img.getLayoutParams().width = windowsWidth;
        cdailt_img.requestLayout();
    }

    private void initData() {
        main_top_title.setText(getString(R.string.personal_course_detail));
        main_top_advisory.setVisibility(View.VISIBLE);

        if (course != null) {
            cdailt_cname.setText(course.getKcname());
            // The lesson count is shown after a fixed label prefix.
            cdailt_cks.setText("课时:" + course.getKeshi());
            //老师
            String nickName = "老师:";
            // Every non-null teacher nickname is added followed by a comma, so two teachers A and
            // B give the label, then "A,B,". getTeachers() must not be null.
            for (int i = 0; i < course.getTeachers().size(); i++) {
                if (course.getTeachers().get(i).getNickName() != null) {
                    nickName += course.getTeachers().get(i).getNickName() + ",";
                }
            }
            cdailt_ctname.setText(nickName);
            // The price is shown with a yen sign before the discounted price.
            cdailt_price.setText("¥" + course.getDisPrice());
            cdailt_cyh.setText(course.getDisInfo());
            // The number in front of the course_student text comes from
            // EduolGetUtil.randomChars(4), not from any course field.
            cdailt_xknum.setText(EduolGetUtil.randomChars(4) + BaseApplication.getInstance().getString(R.string.course_student));
            cdailt_wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // The detail page URL is a fixed host plus "appItems_" and the course ID; it loads
            // with the settings applied in initView.
            cdailt_wv.loadUrl("http://img.sample-school.example/app/appItems_" + course.getId() + ".html");

            // The header image URL is a fixed host plus the course's big picture path, and the
            // same string is logged.
            ImageLoader.getInstance().displayImage("http://img.sample-school.example/" + course.getBigPicUrl(), cdailt_img, new DisplayImageOptionsUtil().options());
            LogUtil.i("imagePath", "http://img.sample-school.example/" + course.getBigPicUrl());

        }
    }

}
