/*
 * Shows a course's two rankings, one ordered by getXkwMoney and one by questions done, as pages in
 * a pager that a radio group switches between. initData shows a loading dialog and, only when the
 * intent carries a course, starts a chain. loadUserRanking asks the presenter for the question
 * ranking, showRankingList stores it and requests the users, and showUsers stores them and calls
 * buildRankingPages. That method sorts both lists, fills the current user's own header row on each
 * page, attaches adapters and closes the dialog. Error callbacks for these two requests also close
 * it, and the other view callbacks go straight to TestBankCallbacks.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.question.adapter.ImagePagerAdapter2;
import com.bradador.eduol.adapter.RankingAdapter;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.testbank.AppRankingList;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.mvp.view.TestBankCallbacks;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.widget.group.NoScrollViewPager;
import com.taltevan.base.common.BaseActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 类描述：考试题库模块-- 排行榜首页
 */
public class QuestionRankingListAct extends BaseActivity<TestBankPresenter> implements TestBankView {


    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.rank_viewPager)
    NoScrollViewPager rank_viewPager;
    @BindView(R.id.rg_xkb)
    RadioGroup rg_xkb;
    @BindView(R.id.rb_xkb)
    RadioButton rb_xkb;
    @BindView(R.id.rb_rank)
    RadioButton rb_rank;
    /**
     * Pages for the pager, in the order they are added: the coin page comes first and the question
     * page second.
     */
    private ArrayList<View> pageViews;
    private SpotsDialog loadingDialog;

    /**
     * The entries that carry a non-null ranking, which fill each page's own header row.
     */
    private User myUserRanking;
    private AppRankingList myAppRanking;
    private List<User> userRankings;
    private List<AppRankingList> appRankings;
    /**
     * Not assigned anywhere in this class, so both presenter requests receive null.
     */
    private Map<String, Object> requestParams = null;
    private Course course;

    /**
     * 构建排名布局
     */
    private void buildRankingPages() {

        // A fresh list on each call, so pages from an earlier build are not carried over.
        pageViews = new ArrayList<>();

        //小课币
        if (userRankings != null && userRankings.size() > 0) {
            View view = getLayoutInflater().inflate(R.layout.rank_list_activity, null);
            ListView all_listview = view.findViewById(R.id.all_listview);
            all_listview.setDividerHeight(0);
            // Sorts in place with the highest coin count first, because b is compared to a: 50,
            // 120, 80 becomes 120, 80, 50.
            Collections.sort(userRankings, new Comparator<User>() {
                @Override
                public int compare(User a, User b) {
                    return b.getXkwMoney().compareTo(a.getXkwMoney());
                }
            });

            // Scans the whole list, so when more than one entry has a ranking, the last one in
            // sorted order becomes the header row.
            for (User ran : userRankings) {
                if (ran.getRanking() != null) {
                    myUserRanking = ran;
                }
            }

            fillRankItem(view, myUserRanking, null, myUserRanking.getRanking());
            // 移除自己的排行条目
            int rank = 20;
            // The user's own entry is removed only when the list holds more than 20 rows. With 21
            // rows, 20 stay in the list below the header; with 15 rows, the user shows both in the
            // header and in the list.
            if (userRankings.size() > rank) {
                userRankings.remove(myUserRanking);
            }
            setCurrentPage(0);
            all_listview.setAdapter(new RankingAdapter(QuestionRankingListAct.this, userRankings, null, 1));
            pageViews.add(view);
        }

        //做题排名
        if (appRankings != null) {
            View view = getLayoutInflater().inflate(R.layout.rank_list_activity, null);
            ListView all_listview = view.findViewById(R.id.all_listview);
            all_listview.setDividerHeight(0);

            // Same descending in-place sort, this time by getDidQuestionNum.
            Collections.sort(appRankings, new Comparator<AppRankingList>() {
                @Override
                public int compare(AppRankingList a, AppRankingList b) {
                    return b.getDidQuestionNum().compareTo(a.getDidQuestionNum());
                }
            });

            for (AppRankingList ran : appRankings) {
                if (ran.getRanking() != null) {
                    myAppRanking = ran;
                }
            }

            fillRankItem(view, null, myAppRanking, myAppRanking.getRanking());
            // 移除自己的排行条目
            int rank = 20;
            if (appRankings.size() > rank) {
                appRankings.remove(myAppRanking);
            }
            all_listview.setAdapter(new RankingAdapter(QuestionRankingListAct.this, null, appRankings, 0));
            pageViews.add(view);
        }

        // The radio group relies on this order: rb_xkb selects index 0 and any other button
        // selects index 1.
        ImagePagerAdapter2 myviewpaperAdapter = new ImagePagerAdapter2(pageViews);
        rank_viewPager.setAdapter(myviewpaperAdapter);
        rank_viewPager.setCurrentItem(0);

        // 关闭加载弹框
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }

    }

    /**
     * 设置排名条目
     */
    private void fillRankItem(View view, User userRanking, AppRankingList appRanking, int rankInx) {
        // Exactly one of userRanking and appRanking is non-null, and it supplies the avatar, name,
        // unit and value. Rank 20 is the cut-off: rank 5 shows 我的排名 with the badge and no unit,
        // while rank 35 shows 未上榜, hides the badge, shows the unit and colours the value with
        // text_color_ff4040.
        TextView rank_num = view.findViewById(R.id.tv_rank_num);
        rank_num.setText(rankInx + "");
        ((TextView) view.findViewById(R.id.tv_rank_is_win)).setText(rankInx > 20 ? "未上榜" : "我的排名");
        ((ImageView) view.findViewById(R.id.img_rank)).setVisibility(rankInx > 20 ? View.GONE : View.VISIBLE);
        ImageView img_head = view.findViewById(R.id.img_head);
        String userHead = "";
        if (userRanking != null) {
            userHead = userRanking.getSmalImageUrl();
        } else {
            userHead = appRanking.getUserPhoto();
        }
        // The avatar path is appended to a fixed media host and loaded through Glide as a circular
        // image.
        GlideUtils.loadCircleImage(mContext, "http://media.example/" + userHead, img_head);

        TextView tv_rank_unit = view.findViewById(R.id.tv_rank_unit);
        // 个 labels a coin count and 道 labels a question count.
        tv_rank_unit.setText(userRanking != null ? "个" : "道");
        tv_rank_unit.setVisibility(rankInx > 20 ? View.VISIBLE : View.GONE);
        TextView rankName = view.findViewById(R.id.tv_rank_name);
        rankName.setText(userRanking != null ? userRanking.getNickName() : appRanking.getUserName());
        TextView rankNum = view.findViewById(R.id.tv_mine_rank_num);
        rankNum.setText((userRanking != null ? userRanking.getXkwMoney() : appRanking.getDidQuestionNum()) + "");
        rankNum.setTextColor(getResources().getColor(rankInx > 20 ? R.color.text_color_ff4040 : R.color.text_color_353537));

    }

    @Override
    public void displayTestBankError(String s, int errorCode) {
        // 关闭加载弹框
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showRankingList(List<AppRankingList> appRankings) {
        // A null or empty list ends the chain here, so the users are never requested.
        if (appRankings != null && appRankings.size() > 0) {
            this.appRankings = appRankings;
            // loadAppRanking clears userRankings before its request, so the pages are built from
            // the users in that response.
            loadAppRanking();
        }
    }

    @Override
    public void showUsers(List<User> userRankings) {
        if (userRankings != null && userRankings.size() > 0) {
            this.userRankings = userRankings;
            // Always true at this point, because the outer check already excludes null.
            if (userRankings != null) {
                buildRankingPages();
            }
        }
    }

    @Override
    public void displayLikeError(String s, int errorCode) {
        // Rank and issue failures both come here, showing a toast before the dialog is closed.
        showToast("数据获取失败");
        // 关闭加载弹框
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.text_color_3A77EC));

        // Created before any request, so every later path can dismiss it.
        loadingDialog = new SpotsDialog(mContext, "正在获取数据");
        loadingDialog.show();
        // 界面初始化
        Intent intent = getIntent();
        // The course from the chaCourse extra is used only to decide whether to load at all.
        course = (Course) intent.getSerializableExtra("chaCourse");

        // Any checked id other than rb_xkb, such as rb_rank, selects the second page.
        rg_xkb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_xkb) {
                    setCurrentPage(0);
                } else {
                    setCurrentPage(1);
                }
            }
        });
        // Without a course, no request is made and the pages are never built.
        if (course != null) {
            loadUserRanking();
        }
    }

    // 切换排行榜页面
    public void setCurrentPage(int position) {
        // Skips the call if the bound pager field is null; both branches select the given index.
        if (rank_viewPager != null) {
            if (position == 0) {
                rank_viewPager.setCurrentItem(position);
            } else {
                rank_viewPager.setCurrentItem(position);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears the stored SaveProblem data on every returned result, then forwards the result to
        // the share SDK and to the superclass.
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.img_finish})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_finish:
                finish();
                break;
        }
    }

    public void loadUserRanking() {
        // Clears the question list so the coming response replaces it; without a network
        // connection no request is sent and the chain stops here.
        appRankings = null;
        if (EduolGetUtil.isNetWorkConnected(QuestionRankingListAct.this))
            mPresenter.loadRankingList(requestParams);
    }

    public void loadAppRanking() {
        // Clears the user list so that the response to this request refills it.
        userRankings = null;
        if (EduolGetUtil.isNetWorkConnected(QuestionRankingListAct.this))
            mPresenter.loadUsers(requestParams);
    }

    @Override
    protected TestBankPresenter getPresenter() {
        // Creates the presenter that receives this activity as its view.
        return new TestBankPresenter(this);
    }

    @Override
    public void showTestBankBean(BaseTestBankBean baseTestBankBean) {
        // This and the callbacks below hand their data or error, together with this activity, to
        // TestBankCallbacks.
        TestBankCallbacks.showResultBean(this, baseTestBankBean);
    }

    @Override
    protected int getResViewId() {

        return R.layout.eduol_ranking_activity;
    }

    @Override
    public void showCourseBean(CourseBean courseBean) {
        TestBankCallbacks.showCourseBean(this, courseBean);
    }

    @Override
    public void displayCourseError(String s, int errorType) {
        TestBankCallbacks.reportCourseError(this, s, errorType);
    }

    @Override
    public void displayTestFailure(String s, int errorType) {
        TestBankCallbacks.reportTestProblem(this, s, errorType);
    }

    @Override
    public void displayTestIssue(String s, int errorType) {
        // The presenter reports this request's failure here.
        displayLikeError(s, errorType);
    }

    @Override
    public void displayRankWarning(String s, int errorType) {
        // Unlike displayRankError, this warning goes to TestBankCallbacks instead of
        // displayLikeError.
        TestBankCallbacks.reportLikeError(this, s, errorType);
    }

    @Override
    public void displayRankError(String s, int errorType) {
        // The presenter reports this request's failure here.
        displayLikeError(s, errorType);
    }

    @Override
    public void displaySearchError(String s, int errorType) {
        TestBankCallbacks.reportTestError(this, s, errorType);
    }

    @Override
    public void showSearchBean(BaseTestBankBean baseTestBankBean) {
        TestBankCallbacks.showTestBean(this, baseTestBankBean);
    }

    @Override
    public void displaySubmitError(String s, int errorType) {
        TestBankCallbacks.reportSearchError(this, s, errorType);
    }

    @Override
    public void showDailyBean(BaseTestBankBean baseTestBankBean) {
        TestBankCallbacks.showSubmitBean(this, baseTestBankBean);
    }

    @Override
    public void showQuestionLibs(List libs) {
        TestBankCallbacks.showQuestionTypes(this, libs);
    }

    @Override
    public void showChallengeBean(BaseTestBankBean baseTestBankBean) {
        TestBankCallbacks.showChallengeBean(this, baseTestBankBean);
    }

    @Override
    public void displayChallengeError(String s, int errorType) {
        TestBankCallbacks.reportDailyError(this, s, errorType);
    }

    @Override
    public void showComments(List comments) {
        TestBankCallbacks.showRankList(this, comments);
    }

    @Override
    public void displayPracticeError(String s, int errorType) {
        TestBankCallbacks.reportLibraryError(this, s, errorType);
    }

    @Override
    public void showSearchResults(List searchResults) {
        TestBankCallbacks.showTestList(this, searchResults);
    }

    @Override
    public void displayReportError(String s, int errorType) {
        TestBankCallbacks.reportPracticeError(this, s, errorType);
    }

    @Override
    public void displayCommentError(String s, int errorType) {
        TestBankCallbacks.reportCommentError(this, s, errorType);
    }

    @Override
    public void displayDailyError(String s, int errorType) {
        TestBankCallbacks.reportChallengeError(this, s, errorType);
    }

    @Override
    public void displayTestNotice(String s) {
        TestBankCallbacks.showTestNotice(this, s);
    }

    @Override
    public void showLikeSearch(List likeSearch) {
        TestBankCallbacks.showLikeResults(this, likeSearch);
    }

    @Override
    public void displayResultError(String s, int errorType) {
        TestBankCallbacks.reportTestFailure(this, s, errorType);
    }

    @Override
    public void displayResultNote(String s) {
        TestBankCallbacks.showRankNotice(this, s);
    }

    @Override
    public void showDailyPractice(List dailyPractice) {
        TestBankCallbacks.showSearchResults(this, dailyPractice);
    }

    @Override
    public void displayAnswerError(String s, int errorType) {
        TestBankCallbacks.reportRankError(this, s, errorType);
    }

    @Override
    public void showChallenges(List challenges) {
        TestBankCallbacks.showLibraryList(this, challenges);
    }

    @Override
    public void showReportList(List reportList) {
        TestBankCallbacks.showComments(this, reportList);
    }
}
