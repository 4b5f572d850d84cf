/*
 * Course details screen built on a three-page ViewPager: details, catalog and student comments.
 * initData reads a HomeVideoBean ("cItem") and a bargain flag from the intent, picks the bottom
 * bar, and loads the default course and the account from LocalDataUtils. If the account's ordered
 * item ids contain the video id, checkComment asks the server whether a comment exists and moves
 * buyState forward. The main buy button then buys, opens CourseEvaluateAct, or opens
 * MineCourseAct, depending on buyState. onActivityResult moves the state to its last value after a
 * successful evaluation. Header tabs and page swipes are kept in step through updateTabStyle.
 */
package com.bradador.eduol.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.CheckCommentRsBean;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.home.fragment.HomeCourseAuditionFragment;
import com.bradador.eduol.ui.activity.home.fragment.HomeCourseCommentsFragment;
import com.bradador.eduol.ui.activity.home.fragment.HomeCourseDetailsFragment;
import com.bradador.eduol.ui.activity.mine.MineCourseAct;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.net.ResponseCallback;

import app.live.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情页
 */
@SuppressLint("HandlerLeak")
public class HomeCourseDetailsAct extends BaseActivity {
    @BindView(R.id.rtv_course_details_catalog)
    TextView rtvCourseDetailsCatalog;
    @BindView(R.id.rl_course_details_catalog)
    RelativeLayout rlCourseDetailsCatalog;
    @BindView(R.id.rl_course_details_details)
    RelativeLayout rlCourseDetailsDetails;
    @BindView(R.id.rl_course_details_comment)
    RelativeLayout rlCourseDetailsComment;
    @BindView(R.id.coursedails_back)
    View coursedails_back;
    @BindView(R.id.tv_course_details_title)
    TextView tvCourseDetailsTitle;
    @BindView(R.id.coursedails_sting)
    TextView coursedails_sting;
    @BindView(R.id.coursedails_buy)
    TextView coursedails_buy;
    @BindView(R.id.coursedatil_viewpaper)
    ViewPager coursedatil_viewpaper;

    @BindView(R.id.tv_course_details_details)
    TextView tvCourseDetailsDetails;
    @BindView(R.id.tv_course_details_catalog)
    TextView tvCourseDetailsCatalog;
    @BindView(R.id.tv_course_details_comment)
    TextView tvCourseDetailsComment;
    @BindView(R.id.rtv_course_details_details)
    TextView rtvCourseDetailsDetails;
    @BindView(R.id.rtv_course_details_comment)
    TextView rtvCourseDetailsComment;
    @BindView(R.id.coursedails_weixin)
    TextView coursedails_weixin;
    @BindView(R.id.bargain_course_details_price)
    TextView bargain_course_details_price;
    @BindView(R.id.course_detail_bottom)
    LinearLayout course_detail_bottom;
    @BindView(R.id.bargain_course_detail_bottom)
    LinearLayout bargain_course_detail_bottom;

    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private Course course;
    private HomeVideoBean video;
    /**
     * Starts at 0. It is raised only by checkComment and onActivityResult, and is read only by the
     * coursedails_buy click.
     */
    private int buyState = 0; //0未购买，1未评论，2已评论
    /**
     * First order id from the comment check, passed on to CourseEvaluateAct.
     */
    private String orderId;
    /**
     * Filled from fragments index 1 the first time the coursedails_sting button switches to the
     * catalog.
     */
    private HomeCourseAuditionFragment auditionFragment;
    private boolean firstAudition = true; //目录页是否首次显示

    private int bargainStatus; //砍价状态，为 1 时显示砍价底栏

    @Override
    protected int getResViewId() {
        return R.layout.course_dails_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        video = (HomeVideoBean) getIntent().getSerializableExtra("cItem");

        // Defaults to 0 when the extra is absent, so only an explicit 1 shows the bargain bar.
        bargainStatus = getIntent().getIntExtra("bargainStatus", 0);
        if (bargainStatus == 1) {
            if (video != null) {
                // The discounted price is shown as text; the bar is made visible even when video
                // is null.
                bargain_course_details_price.setText("" + video.getDisPrice());
            }
            bargain_course_detail_bottom.setVisibility(View.VISIBLE);
            course_detail_bottom.setVisibility(View.GONE);
        } else {
            bargain_course_detail_bottom.setVisibility(View.GONE);
            course_detail_bottom.setVisibility(View.VISIBLE);
        }


        // The course comes from local storage, not the intent. It is handed to the catalog and
        // comments fragments and sent as courseId to the evaluation screen.
        course = LocalDataUtils.getInstance().getDeftCourse();
        if (video != null) {
            tvCourseDetailsTitle.setText(video.getKcname());
        }
        User account = LocalDataUtils.getInstance().getAccount();
        // Scans the purchased item ids and stops at the first match. For example, ids {3, 7} with
        // video id 7 trigger one comment check; with no match, buyState stays 0.
        if (account != null && account.getOrderDetial() != null) {
            int[] itemIdList = account.getOrderDetial().getItemIdList();
            for (int i : itemIdList) {
                if (i == video.getId()) {
                    checkComment();
                    break;
                }
            }
        }
        // Tabs are built last because each fragment receives video, course and bargainStatus when
        // it is created.
        initTabs();
    }


    /**
     * Titles and fragments share indices: 0 is details, 1 is the catalog
     * (HomeCourseAuditionFragment) and 2 is comments. The click handler, updateTabStyle and
     * onActivityResult all depend on this order.
     */
    private void initTabs() {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("课程详情");
        tabTitles.add("目录");
        tabTitles.add("学员评价");
        fragments.add(new HomeCourseDetailsFragment().newInstance(video, bargainStatus));
        // The catalog fragment also receives the ViewPager itself.
        fragments.add(new HomeCourseAuditionFragment().newInstance(video, course, coursedatil_viewpaper));
        fragments.add(new HomeCourseCommentsFragment().newInstance(video, course));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        coursedatil_viewpaper.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page within reach of the current one, so
        // switching tabs does not recreate them.
        coursedatil_viewpaper.setOffscreenPageLimit(2);
        coursedatil_viewpaper.addOnPageChangeListener(pageListener);
    }

    /**
     * Only selection matters here: swipes and setCurrentItem calls both restyle the header through
     * updateTabStyle.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            updateTabStyle(pos);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Purchasing needs a logged-in account; the video goes to SureBuyCourseAct as "selItem", and
     * without an account only a toast is shown.
     */
    private void buyCourse() {
        if (LocalDataUtils.getInstance().getAccount() != null){
            startActivity(new Intent(this, SureBuyCourseAct.class)
                    .putExtra("selItem", video));
        }else{
            EduolGetUtil.Toastpop(this,"");
        }


    }


    /**
     * A response type of "0" means no comment yet: the state becomes 1, the button is relabelled
     * and the first order id is stored. Any other type means the state becomes 2. If reading the
     * order id throws, the state and label are already set, and the exception is only logged. A
     * null response or onFail leaves buyState at 0.
     */
    private void checkComment() {
        if (LocalDataUtils.getInstance().getAccount() != null){
            EduolGetUtil.checkComment(this, video.getId(), new ResponseCallback<CheckCommentRsBean.VBean>() {
                @Override
                protected void onSuccess(CheckCommentRsBean.VBean response) {
                    if (response != null) {
                        try {
                            if ("0".equals(response.getType())) {
                                buyState = 1;
                                coursedails_buy.setText("立即评价");
                                orderId = response.getOrderId().get(0);
                            }else{
                                buyState = 2;
                                coursedails_buy.setText("立即学习");
                            }
                        } catch (Exception e1) {
                            Log.e("NewHomeCourseDetailsAct", "onResponse: "+ response);
                        }
                    }
                }

                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {

                }
            });
        }else{
            EduolGetUtil.Toastpop(this,"");
        }

    }

    @OnClick({R.id.rl_course_details_catalog, R.id.rl_course_details_details, R.id.rl_course_details_comment, R.id.coursedails_back, R.id.coursedails_buy, R.id.coursedails_sting,
            R.id.bargain_cdailt_buy_ll, R.id.coursedails_weixin, R.id.bargain_coursedails_weixin})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_course_details_catalog:
                coursedatil_viewpaper.setCurrentItem(1);
                break;
            case R.id.rl_course_details_details:
                coursedatil_viewpaper.setCurrentItem(0);
                break;
            case R.id.rl_course_details_comment:
                coursedatil_viewpaper.setCurrentItem(2);
                break;
            case R.id.coursedails_back:
                finish();
                break;
            // The bargain bar's buy button always starts a purchase, whatever buyState is.
            case R.id.bargain_cdailt_buy_ll:
                buyCourse();
                break;
            case R.id.coursedails_buy:
                switch (buyState) {
                    case 0:
                        buyCourse();
                        break;
                    case 1:
                        // Request code 1 is the one onActivityResult checks for.
                        startActivityForResult(new Intent(this, CourseEvaluateAct.class)
                                .putExtra("itemId", video.getId())
                                .putExtra("courseId", course.getId())
                                .putExtra("orderId", orderId)
                                , 1);
                        break;
                    case 2:
                        startActivity(new Intent(this, MineCourseAct.class));
                        // Finishing here means Back from the course list does not return to this
                        // page.
                        finish();
                        break;

                }
                break;
            case R.id.coursedails_sting:
                // The class name is compared before the cast, to confirm that index 1 holds the
                // catalog fragment.
                if (fragments.get(1).getClass().getSimpleName().equals(HomeCourseAuditionFragment.class.getSimpleName())) {
                    coursedatil_viewpaper.setCurrentItem(1);
                    if (auditionFragment == null) {
                        auditionFragment = (HomeCourseAuditionFragment) fragments.get(1);
                    }
                }
                break;
            case R.id.coursedails_weixin:
            case R.id.bargain_coursedails_weixin:
                // Both contact buttons open the dialog with argument 0.
                new XPopup.Builder(this)
                        .asCustom(new WechatDialog(mContext, 0))
                        .show();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 1 with result code 2 and a data intent whose "isSuccess" flag is
        // true. The comments fragment then reloads, and the button moves to the already-commented
        // state.
        if (requestCode == 1 && resultCode == 2 && data != null) {
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                HomeCourseCommentsFragment fragment = (HomeCourseCommentsFragment) fragments.get(2);
                fragment.refreshComments();
                coursedails_buy.setText("立即学习");
                buyState = 2;
            }
        }
    }


    /**
     * 改变标签样式
     *
     * @param pos 哪个被选中了
     */
    public void updateTabStyle(int pos) {
        switch (pos) {
            case 0:
                rtvCourseDetailsCatalog.setVisibility(View.INVISIBLE);
                rtvCourseDetailsDetails.setVisibility(View.VISIBLE);
                rtvCourseDetailsComment.setVisibility(View.INVISIBLE);
                tvCourseDetailsCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsDetails.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCourseDetailsComment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsCatalog.setTextColor(getResources().getColor(R.color.text_color_868688));
                tvCourseDetailsCatalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCourseDetailsDetails.setTextColor(getResources().getColor(R.color.text_color_5f8cff));
                tvCourseDetailsDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvCourseDetailsComment.setTextColor(getResources().getColor(R.color.text_color_868688));
                tvCourseDetailsComment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                break;
            case 1:
                // The first time the catalog page is shown, showCatalog(true) is called once;
                // after that only the header styling runs.
                if (firstAudition && fragments.get(pos).getClass().getSimpleName().equals(HomeCourseAuditionFragment.class.getSimpleName())) {
                    ((HomeCourseAuditionFragment) fragments.get(pos)).showCatalog(firstAudition);
                    firstAudition = false;
                }
                rtvCourseDetailsCatalog.setVisibility(View.VISIBLE);
                rtvCourseDetailsDetails.setVisibility(View.INVISIBLE);
                rtvCourseDetailsComment.setVisibility(View.INVISIBLE);
                tvCourseDetailsCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCourseDetailsDetails.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsComment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsCatalog.setTextColor(getResources().getColor(R.color.text_color_5f8cff));
                tvCourseDetailsCatalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvCourseDetailsDetails.setTextColor(getResources().getColor(R.color.text_color_868688));
                tvCourseDetailsDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCourseDetailsComment.setTextColor(getResources().getColor(R.color.text_color_868688));
                tvCourseDetailsComment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 2:
                rtvCourseDetailsCatalog.setVisibility(View.INVISIBLE);
                rtvCourseDetailsDetails.setVisibility(View.INVISIBLE);
                rtvCourseDetailsComment.setVisibility(View.VISIBLE);
                tvCourseDetailsCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsDetails.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsComment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCourseDetailsCatalog.setTextColor(getResources().getColor(R.color.text_color_868688));
                tvCourseDetailsCatalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCourseDetailsDetails.setTextColor(getResources().getColor(R.color.text_color_868688));
                tvCourseDetailsDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCourseDetailsComment.setTextColor(getResources().getColor(R.color.text_color_5f8cff));
                tvCourseDetailsComment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                break;
            default:
                break;
        }
    }

    /**
     * This screen issues its server call through EduolGetUtil, so it supplies no presenter.
     */
    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }
}
