/*
 * Shows the exam papers of one sub-course and opens a chosen paper in ZKQuestionTestInterfaceAct.
 * initData(Bundle) reads the course, sub-course and paper type from the launching intent. It then
 * either requests papers at once for a single given sub-course, or builds a CourseMenuPopup whose
 * selection calls requestPapers. requestPapers hands a parameter map to the presenter, and
 * showSearchBean uses the reply to set the LoadService state and call renderPapers, which inflates
 * one row per paper. Rows of free or bought papers open the paper along with a Filter of its
 * question ids and types; other rows offer a purchase dialog.
 */
package com.dalsarex.eduol.activity.question;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.mvp.view.TestBankCallbacks;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.Filter;
import com.bradador.eduol.entity.testbank.Paper;
import com.bradador.eduol.ui.dialog.CourseMenuPopup;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.ui.TouchDark;
import com.bradador.eduol.widget.pedant.SweetAlert.SweetAlertDialog;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;

import app.course.CourseNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZKQuestionTestPagerAct extends BaseActivity<TestBankPresenter> implements TestBankView {
    /**
     * Container that renderPapers fills with one inflated row per paper; it is emptied at the
     * start of every render with a non-null list, so rows do not pile up across requests.
     */
    private LinearLayout listView;
    //科目选择布局
    @BindView(R.id.question_select_subject_img)
    ImageView question_select_subject_img;
    /**
     * Created only when the chaCourse extra has children; otherwise it stays null and clicks on
     * the subject selector do nothing.
     */
    private CourseMenuPopup subjectPopup;
    //试卷类型
    private int paperType = 1;
    //试卷内容
    private List<Paper> papers;
    /**
     * Switches ll_view between the loading, empty, error, network-error and success states; its
     * reload handler shows loading and calls requestPapers again.
     */
    private LoadService loadService;
    /**
     * Read from the "selectCourse" extra and used only when the course has no children, to build
     * subCourse directly.
     */
    private CourseNews selectedCourse;
    /**
     * Replaced by a fresh map on every request, so no key from an earlier subject or paper type is
     * carried into the next one.
     */
    private Map<String, Object> requestParams = null;
    /**
     * Subject whose papers are listed; null until it is picked from the popup or built from
     * selectedCourse, and requestPapers shows the network-error state while it is null.
     */
    private Course subCourse;
    /**
     * Read from the "chaCourse" extra; its children, when present, are the choices in the subject
     * popup.
     */
    private Course course;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * One Filter per rendered paper, in row order; renderPapers creates a new list each time.
     */
    private List<Filter> filters;
    //是否解锁
    private boolean unlock = false;
    /**
     * Account that renderPapers reads at its start.
     */
    private User user;

    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.question_subject_name)
    TextView question_subject_name;
    @BindView(R.id.tp_back)
    View tp_back;
    @BindView(R.id.paperseltype_view)
    View paperseltype_view;

    /**
     * The generated binding routes clicks on both the back button and the subject selector to this
     * method.
     */
    @OnClick({R.id.main_top_back, R.id.question_select_subject})
    void clicked(View v) {
        switch (v.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.question_select_subject:
                // The popup only exists when the course had children; without it this click is
                // ignored.
                if (subjectPopup != null) {
                    subjectPopup.showAsDropDown(v);
                    // Changes the arrow image while the popup is shown; onClosed puts it back
                    // through resetSubjectArrow.
                    StaticUtils.setImageDrawabltwo(question_select_subject_img, R.drawable.question_select_back, R.drawable.zk_question_select_more);
                }
                break;
        }
    }

    /**
     * Must run before the private initData, because that method can call requestPapers, which
     * needs loadService and listView.
     */
    private void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        listView = findViewById(R.id.tp_listview);
        // loadService is assigned before any reload can fire, so the listener can safely refer to
        // it.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        requestPapers();
                    }
                });
    }

    /**
     * 设置科目选择箭头方向为默认状态
     */
    private void resetSubjectArrow() {
        StaticUtils.setImageDrawablone(question_select_subject_img, R.drawable.zk_question_select_more);
    }

    /**
     * 请求试卷信息
     */
    public void requestPapers() {
        // Cleared first, so a failed or pending request never leaves the previous subject's papers
        // in the field.
        papers = null;
        // A missing subject shows the same network-error state as a lost connection.
        if (!EduolGetUtil.isNetWorkConnected(this) || subCourse == null) {
            loadService.showCallback(NetworkErrorCallback.class);

        } else {
            requestParams = new HashMap<>();
            requestParams.put("subcourseId", subCourse.getId() + "");
            // Type 1 sends PaperTypeId 1 and type 2 sends PaperTypeId 4. Any other type, such as 3
            // or 7, is sent under materiaProper instead, so each request carries exactly one of
            // the two keys.
            if (paperType == 1) {
                requestParams.put("PaperTypeId", "1");
            } else if (paperType == 2) {
                requestParams.put("PaperTypeId", "4");
            } else {
                requestParams.put("materiaProper", paperType + "");
            }
            // Requests from a user who is not logged in leave out the account key.
            if (HaoOuBaUtils.isLogin()) {
                requestParams.put("account", LocalDataUtils.getInstance().getAccount().getAccount());
            }
            // The map becomes the request body; the result comes back asynchronously through the
            // view callbacks below.
            mPresenter.loadTestBankInfo(RequestBodyBuilder.build(requestParams));
        }
    }

    @Override
    public void showSearchBean(BaseTestBankBean baseBean) {
        // There are three outcomes: a non-empty paper list is rendered and shows success, a bean
        // without papers shows the empty state, and a null bean shows the error state.
        if (baseBean != null && baseBean.papers != null && baseBean.papers.size() > 0) {
            papers = baseBean.papers;
            if (papers == null || papers.size() == 0) {
                loadService.showCallback(EmptyCallback.class);
                return;
            }
            // Rows are built before showSuccess, so the list is complete when the content becomes
            // visible.
            renderPapers(papers);
            loadService.showSuccess();
        } else if (baseBean != null) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    //自定义布局item试卷内容
    public void renderPapers(List<Paper> palperlist) {
        // filters and user are reset even when the list is null; in that case the old rows stay on
        // screen.
        filters = new ArrayList<>();
        user = LocalDataUtils.getInstance().getAccount();

        if (null == palperlist) {
            return;
        }
        listView.removeAllViews();
        for (int i = 0; i < palperlist.size(); i++) {

            RelativeLayout relativeLayout = null;
            //试卷是否免费
            TextView zuoti_mf = null;
            // Type 1 uses its own row layout, which is the only one with the free badge. Types 2
            // and all other types share a layout and differ only in the end drawable.
            if (paperType == 1) {
                relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.zk_zuoti_persnal_item, null);
                // zuoti_mf stays null for every type except 1, and the free-paper branch checks
                // for that null.
                zuoti_mf = (TextView) relativeLayout.findViewById(R.id.zuoti_mf);
            } else if (paperType == 2) {
                relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.zuoti_persnal_item_cc, null);
                Drawable dr = getResources().getDrawable(R.drawable.zk_paper_item_lnzt);
                // 这一步必须要做,否则不会显示.
                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                ((TextView) relativeLayout.findViewById(R.id.chater_item_isover)).setCompoundDrawables(null, null, dr, null);
            } else {
                relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.zuoti_persnal_item_cc, null);
                Drawable dr = getResources().getDrawable(R.drawable.zk_paper_item_yt);
                // 这一步必须要做,否则不会显示.
                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                ((TextView) relativeLayout.findViewById(R.id.chater_item_isover)).setCompoundDrawables(null, null, dr, null);
            }

            //试卷名称
            TextView zuoti_name = (TextView) relativeLayout.findViewById(R.id.zuoti_name);
            //试卷完成状态
            TextView chater_item_isover = (TextView) relativeLayout.findViewById(R.id.chater_item_isover);
            //试卷详情
            TextView zuoti_context = (TextView) relativeLayout.findViewById(R.id.zuoti_context);
            //试卷类型,以及解锁状态显示
            TextView zuoti_bugtxt = (TextView) relativeLayout.findViewById(R.id.zuoti_bugtxt);
            //自定义点击选中时间状态效果
            relativeLayout.setOnTouchListener(new TouchDark(R.color.zt_select_text));
            // Each entry is a [questionId, questionType] pair; only indexes 0 and 1 are read, so
            // every inner array needs at least two elements.
            Integer[][] qlib = palperlist.get(i).getQuestionIdTypes();
            zuoti_context.setText(palperlist.get(i).getPaper().getIntroduction());
            zuoti_name.setText(palperlist.get(i).getPaper().getPaperName());

            // The LinkedHashMap keeps the paper's question order. A repeated id keeps its first
            // position but takes the last type: the pairs [5,1],[7,2],[5,3] give {5=3, 7=2}, which
            // is two entries from three pairs.
            Map<Integer, Integer> map = new LinkedHashMap<Integer, Integer>();
            Filter filter = new Filter();
            for (int j = 0; j < qlib.length; j++) {
                int qid = qlib[j][0];
                int qtype = qlib[j][1];
                map.put(qid, qtype);
            }

            filter.setSecrenmap(map);
            filter.setSubid(palperlist.get(i).getId());

            // This is the raw pair count, not the map size, so in the example above it is 3 while
            // the map holds 2.
            filter.setQuesIdTypessize(qlib.length);
            // The index in filters matches the index of the row in listView.
            filters.add(filter);
            //是否免费试卷
            if (palperlist.get(i).getPaper().getState().equals(4)) {
                unlock = true;

                // The free badge and the done-free label are applied only to type 1 rows; free
                // papers of other types look the same as bought ones.
                if (paperType == 1 && null != zuoti_mf) {
                    zuoti_mf.setVisibility(View.VISIBLE);
                    zuoti_bugtxt.setVisibility(View.GONE);
                    chater_item_isover.setText(BaseApplication.getInstance().getString(R.string.question_study_do_free));
                    chater_item_isover.setBackgroundResource(R.drawable.zk_question_everyday_do_over);
                }
            } else {
                // For a paper that is not free, getIsBuy of 1 unlocks it and any other value locks
                // it. unlock is set again on every row, so one row's value never carries into the
                // next.
                unlock = palperlist.get(i).getPaper().getIsBuy() == 1 ? true : false;
            }
            //已购买或免费试卷
            if (unlock) {
                // Each listener holds its own row's Paper and Filter, not the loop variables.
                relativeLayout.setOnClickListener(new PaperClickListener(palperlist.get(i).getPaper(), filter));
                zuoti_bugtxt.setText(BaseApplication.getInstance().getString(R.string.question_study_do));

            } else {
                zuoti_bugtxt.setText(BaseApplication.getInstance().getString(R.string.question_unlock));
                // A locked row opens a confirm dialog instead of the paper.
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EduolGetUtil.EduAlertDialog(ZKQuestionTestPagerAct.this, getString(R.string.goToBuy), getString(R.string.cancel),
                                getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // The first dialog listener only closes the dialog.
                                        sweetAlertDialog.dismiss();
                                    }
                                }, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // The second listener also sends the "TO_BUY_COURSE"
                                        // broadcast and closes this screen.
                                        sweetAlertDialog.dismiss();
                                        //发送广播
                                        sendBroadcast(new Intent().setAction("TO_BUY_COURSE"));
                                        finish();

                                    }
                                }).show();
                    }
                });

            }
            // Rows are added in the same order as the list.
            listView.addView(relativeLayout);
        }
    }

    /**
     * Keeps the Paper and Filter of one row so that a click can open the answer screen with them.
     */
    public class PaperClickListener implements View.OnClickListener {
        Paper paper;
        Filter filter;

        public PaperClickListener(Paper paper, Filter filter) {
            this.paper = paper;
            this.filter = filter;
        }

        @Override
        public void onClick(View v) {
            // Passes both objects under the keys "Paper" and "Filter", then finishes this screen
            // right after starting the new one.
            startActivityForResult(new Intent(ZKQuestionTestPagerAct.this, ZKQuestionTestInterfaceAct.class)
                    .putExtra("Paper", paper).putExtra("Filter", filter), 1);
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // "selectCourse" and "chaCourse" may be missing and read as null; "materiaProper" defaults
        // to 1.
        selectedCourse = (CourseNews) getIntent().getSerializableExtra("selectCourse");
        course = (Course) getIntent().getSerializableExtra("chaCourse");
        paperType = getIntent().getIntExtra("materiaProper", 1);
        // initView has to come first, because the private initData may call requestPapers, which
        // uses loadService.
        initView();
        initData();
    }

    private void initData() {
        // The paper-type selector is shown only for type 0.
        if (paperType != 0) {
            paperseltype_view.setVisibility(View.GONE);
        }
        // Types 1, 2 and 3 each set their own title; any other type keeps the layout's default
        // title.
        switch (paperType) {
            case 1:
                main_top_title.setText(BaseApplication.getInstance().getString(R.string.question_bank));
                break;
            case 2:
                main_top_title.setText(BaseApplication.getInstance().getString(R.string.paper_ccviewcontext));
                break;
            case 3:
                main_top_title.setText(BaseApplication.getInstance().getString(R.string.paper_ytviewcontext));
                break;
            default:
                break;
        }
        // Type 7 gets a fixed subject label; the no-children branch below replaces it only when it
        // builds subCourse from selectedCourse.
        if (paperType == 7) {
            question_subject_name.setText("会计电算化");
        }
        //试卷选项
        if (course == null || course.getChildrens() == null) {
            // If selectedCourse is also null, no request is made.
            if (selectedCourse != null) {
                // A Course holding only an id and a name is enough here, because requestPapers
                // reads only getId.
                Course sub = new Course();
                sub.setId(selectedCourse.getSubCourseId());
                sub.setName(selectedCourse.getSubCourseName());
                subCourse = sub;
                question_subject_name.setText(subCourse.getName() + "");
                requestPapers();
            }
        } else {
            subjectPopup = new CourseMenuPopup(this, course.getChildrens(), new CourseMenuPopup.MenuListener() {

                @Override
                public void onCourseSelected(Course course) {
                    // Picking the current subject again skips the request; the ids are compared
                    // with equals.
                    if (subCourse != null && course.getId().equals(subCourse.getId())) {
                        //已是当前科目
                        return;
                    }
                    subCourse = course;
                    question_subject_name.setText(subCourse.getName() + "");
                    //请求试卷
                    requestPapers();
                }

                @Override
                public void onClosed() {
                    // Restores the arrow image that was changed when the popup opened.
                    resetSubjectArrow();
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears the stored "SaveProblem" entry whatever the request code or result is.
        LocalDataUtils.getInstance().Clearn("SaveProblem");
    }

    @Override
    protected TestBankPresenter getPresenter() {
        return new TestBankPresenter(this);
    }

    /**
     * Most remaining view callbacks are passed straight to TestBankCallbacks. Only
     * showSearchBean (what loadTestBankInfo answers) and displayChallengeError are handled here.
     */
    @Override
    public void showDailyPractice(List entities) {
        TestBankCallbacks.showSearchResults(this, entities);
    }

    @Override
    public void showCourseBean(CourseBean courseBean) {
        TestBankCallbacks.showCourseBean(this, courseBean);
    }

    @Override
    public void displayTestBankError(String errorMsg, int code) {
        TestBankCallbacks.reportReportError(this, errorMsg, code);
    }

    @Override
    public void displayCourseError(String errorMsg, int code) {
        TestBankCallbacks.reportCourseError(this, errorMsg, code);
    }

    @Override
    public void displayTestFailure(String errorMsg, int code) {
        TestBankCallbacks.reportTestProblem(this, errorMsg, code);
    }

    @Override
    public void displayTestIssue(String errorMsg, int code) {
        TestBankCallbacks.reportQuestionError(this, errorMsg, code);
    }

    @Override
    public void showRankingList(List entities) {
        TestBankCallbacks.showReports(this, entities);
    }

    @Override
    public void displayRankWarning(String errorMsg, int code) {
        TestBankCallbacks.reportLikeError(this, errorMsg, code);
    }

    @Override
    public void displayRankError(String errorMsg, int code) {
        TestBankCallbacks.reportSubmitError(this, errorMsg, code);
    }

    @Override
    public void displaySearchError(String errorMsg, int code) {
        TestBankCallbacks.reportTestError(this, errorMsg, code);
    }

    @Override
    public void showTestBankBean(BaseTestBankBean searchBean) {
        TestBankCallbacks.showTestBankBean(this, searchBean);
    }

    @Override
    public void displaySubmitError(String errorMsg, int code) {
        TestBankCallbacks.reportSearchError(this, errorMsg, code);
    }

    @Override
    public void showUsers(List entities) {
        TestBankCallbacks.showQuestionList(this, entities);
    }

    @Override
    public void showDailyBean(BaseTestBankBean itemBean) {
        TestBankCallbacks.showSubmitBean(this, itemBean);
    }

    @Override
    public void showQuestionLibs(List entities) {
        TestBankCallbacks.showQuestionTypes(this, entities);
    }

    @Override
    public void showChallengeBean(BaseTestBankBean challengeBean) {
        TestBankCallbacks.showChallengeBean(this, challengeBean);
    }

    @Override
    public void showComments(List entities) {
        TestBankCallbacks.showRankList(this, entities);
    }

    @Override
    protected int getResViewId() {
        // The layout must contain ll_view, tp_listview and the header views that the binding looks
        // up.
        return R.layout.zk_eduol_test_pager;
    }

    @Override
    public void displayPracticeError(String errorMsg, int code) {
        TestBankCallbacks.reportLibraryError(this, errorMsg, code);
    }

    @Override
    public void showSearchResults(List entities) {
        TestBankCallbacks.showTestList(this, entities);
    }

    @Override
    public void displayLikeError(String errorMsg, int code) {
        TestBankCallbacks.reportResultError(this, errorMsg, code);
    }

    @Override
    public void displayReportError(String errorMsg, int code) {
        TestBankCallbacks.reportPracticeError(this, errorMsg, code);
    }

    @Override
    public void displayCommentError(String errorMsg, int code) {
        TestBankCallbacks.reportCommentError(this, errorMsg, code);
    }

    @Override
    public void displayDailyError(String errorMsg, int code) {
        TestBankCallbacks.reportChallengeError(this, errorMsg, code);
    }

    @Override
    public void displayTestNotice(String errorMsg) {
        TestBankCallbacks.showTestNotice(this, errorMsg);
    }

    @Override
    public void showLikeSearch(List entities) {
        TestBankCallbacks.showLikeResults(this, entities);
    }

    @Override
    public void displayResultError(String errorMsg, int code) {
        TestBankCallbacks.reportTestFailure(this, errorMsg, code);
    }

    @Override
    public void displayResultNote(String errorMsg) {
        TestBankCallbacks.showRankNotice(this, errorMsg);
    }

    @Override
    public void displayAnswerError(String errorMsg, int code) {
        TestBankCallbacks.reportRankError(this, errorMsg, code);
    }

    @Override
    public void showChallenges(List entities) {
        TestBankCallbacks.showLibraryList(this, entities);
    }

    @Override
    public void showReportList(List entities) {
        TestBankCallbacks.showComments(this, entities);
    }

    @Override
    public void displayChallengeError(String errorMsg, int code) {
        // Code 1001 starts a login and calls requestPapers again from the refresh callback; any
        // other code shows the error state.
        if (code == 1001) {
            EduolGetUtil.userLogin(this, new ViewRefreshCallback() {
                @Override
                public void RefreshView() {
                    requestPapers();
                }
            });
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }
}
