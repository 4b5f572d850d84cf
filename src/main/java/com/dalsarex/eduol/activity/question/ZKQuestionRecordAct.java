/*
 * Shows a paged list of the user's practice history records, filtered by sub-course and by record
 * type. The intent supplies the course, chapter, record type and sub-course. initData wires
 * pull-to-refresh, a LoadSir status overlay on ll_view and the two filter popups, and each of them
 * ends in loadRecords, which sends the filter parameters to the presenter. The presenter answers
 * through showReportList, which builds or extends the list, or through displayCommentError, which
 * picks a toast, an empty page or an error page. pageIndex and emptyShown are shared by all these
 * paths and decide what the next page request or reload tap does.
 */
package com.dalsarex.eduol.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.Report;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.ui.dialog.CategoryMenuPopup;
import com.bradador.eduol.ui.dialog.WechatContactPopup;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.widget.list.MyListView;
import com.bradador.eduol.widget.list.pullable.PullToRefreshLayout;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;

import app.adapter.question.QuestionRecordAdapter;
import app.course.CourseNews;
import app.testbank.ui.CourseMenuPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZKQuestionRecordAct extends BaseActivity<TestBankPresenter> implements TestBankView {

  @BindView(R.id.main_top_title)
  TextView main_top_title;

  @BindView(R.id.main_top_advisory)
  TextView main_top_advisory;

  @BindView(R.id.question_record_select_type_img)
  ImageView question_record_select_type_img;

  @BindView(R.id.question_record_select_subject_img)
  ImageView question_record_select_subject_img;

  @BindView(R.id.waterdrop_mylistview_o)
  MyListView waterdrop_mylistview_o;

  @BindView(R.id.question_record_subject_name)
  TextView question_record_subject_name;

  @BindView(R.id.question_record_select_type_name)
  TextView question_record_select_type_name;

  @BindView(R.id.ll_view)
  LinearLayout ll_view;

  /**
   * Looked up by hand in initView rather than bound, and it must be set before initData registers
   * its listener.
   */
  private PullToRefreshLayout refreshLayout;
  /**
   * Rows shown so far: the first non-empty response becomes this list, and later pages are
   * appended to it.
   */
  private List<Report> reports;

  private CourseMenuPopup subjectPopup;
  private WechatContactPopup wechatPopup;
  private CategoryMenuPopup typePopup;
  private CourseNews courseNews;
  private Course course;
  /**
   * Sent as subcourseId; it stays 0 when the intent has no SubId and no sub-course has been
   * picked.
   */
  private int subCourseId;
  /**
   * Sent as doTypeId; the type popup sets it to 2 or 3.
   */
  private int doTypeId;//历史记录类型
  private QuestionRecordAdapter adapter;
  private LoadService loadService;

  private Map<String, Object> params = null;

  /**
   * 1-based page number; pull-to-refresh and every filter change reset it to 1, and load-more
   * increments it.
   */
  private int pageIndex = 1;

  /**
   * 加载控件
   *
   * */
  private void initView() {
    //右上角咨询默认显示
    main_top_advisory.setVisibility(View.VISIBLE);
    refreshLayout = findViewById(R.id.waterdrop_refresh_view_o);
  }

  @Override
  protected TestBankPresenter getPresenter() {
    return new TestBankPresenter(this);
  }

  @OnClick({
      R.id.main_top_advisory, R.id.main_top_back, R.id.question_record_select_subject, R.id.question_record_select_type
  })
  void clicked(View v) {
    if (v.getId() == R.id.main_top_back) {
      finish();
    } else if (v.getId() == R.id.question_record_select_subject) {
      if (subjectPopup != null) {
        subjectPopup.showAsDropDown(v);
        StaticUtils.setImageDrawabltwo(question_record_select_subject_img, R.drawable.question_select_back,
            R.drawable.zk_question_select_more);
      }
    } else if (v.getId() == R.id.question_record_select_type) {
      if (typePopup != null) {
        typePopup.showAsDropDown(v);
        StaticUtils.setImageDrawabltwo(question_record_select_type_img, R.drawable.question_select_back,
            R.drawable.zk_question_select_more);
      }
    } else if (v.getId() == R.id.main_top_advisory) {
      // Normally already created in initData; it is built here only if it is still null.
      if (wechatPopup == null) {
        wechatPopup = new WechatContactPopup(this, 1);
      }
      wechatPopup.showPopup(v, getString(R.string.main_get_teacher_wechat));
    }
  }


  /**
   * 加载历史记录
   *
   */

  public void loadRecords(int pageIndex) {
    // Every value is sent as a string. chapterId is added only when a chapter was passed in, and
    // userId only for a logged-in user, so a guest request carries no userId.
    params = new HashMap<>();
    params.put("subcourseId", subCourseId + "");
    params.put("doTypeId", doTypeId + "");//历史记录类型
    params.put("pageIndex", String.valueOf(pageIndex));
    if (course != null) {
      params.put("chapterId", course.getId() + "");
    }

    if (HaoOuBaUtils.isLogin()) {
      params.put("userId", LocalDataUtils.getInstance().getUserId() + "");
    }

    // When offline, no request is made. The network-error page is shown and emptyShown is cleared,
    // so the reload tap retries the same page instead of leaving the screen.
    if (EduolGetUtil.isNetWorkConnected(ZKQuestionRecordAct.this)) {
      mPresenter.loadReports(RequestBodyBuilder.build(params));
    } else {
      emptyShown = false;
      loadService.showCallback(NetworkErrorCallback.class);
    }
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    //传递过来的课程
    courseNews = (CourseNews) getIntent().getSerializableExtra("chaCourse");
    //传递过来的章节
    course = (Course) getIntent().getSerializableExtra("Courses");
    // Missing extras make both ids 0.
    doTypeId = getIntent().getIntExtra("Dotypeid", 0);
    subCourseId = getIntent().getIntExtra("SubId", 0);
    // initView must run first because initData uses refreshLayout.
    initView();
    initData();
  }

  @Override
  public void displayCommentError(String error, int code) {
    // Code 2000 means no records. On a later page it only shows a toast saying there is nothing
    // more; on page 1 it replaces the page with the empty view and its practice prompt and marks
    // emptyShown. Any other code shows the error page and clears emptyShown, so a reload tap
    // retries.
    if (code == 2000) {
      if (pageIndex > 1) {
        ToastUtil.showToast(getString(R.string.refresh_nomore));
      } else {
        loadService.setCallBack(EmptyCallback.class, (context, view) -> {
          ((TextView) view.findViewById(com.taltevan.base.R.id.tv_empty_text)).setText("暂无做题记录，点我去练习吧");
        });
        loadService.showCallback(EmptyCallback.class);
        emptyShown = true;
      }
    } else {
      emptyShown = false;
      loadService.showCallback(ErrorCallback.class);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * True only while the empty page is shown; onReload reads it to choose between retrying and
   * leaving for practice.
   */
  private boolean emptyShown = false;

  @Override
  public void showReportList(List<Report> response) {
    // The first non-empty response becomes the list and the adapter is built around it. Later ones
    // are appended and the adapter is notified. A null or empty response shows the error page.
    if (response != null && response.size() > 0) {
      if (adapter != null) {
        if (response.size() > 0) {
          if (reports == null) {
            reports = new ArrayList<>();
          }
          reports.addAll(response);
          adapter.notifyDataSetChanged();
        } else {
          ToastUtil.showToast(getString(R.string.refresh_nomore));
        }
        loadService.showSuccess();
      } else {
        this.reports = response;
        adapter = new QuestionRecordAdapter(this, this.reports, null);
        waterdrop_mylistview_o.setAdapter(adapter);
        loadService.showSuccess();
      }
      emptyShown = false;
    } else {
      loadService.showCallback(ErrorCallback.class);
    }
  }

  private void initData() {

    wechatPopup = new WechatContactPopup(this, 1);

    /**
     * 刷新事件设置
     */
    refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
      @Override
      public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        //加载更多刷新
        new Handler() {
          @Override
          public void handleMessage(Message msg) {
            pageIndex++;
            loadRecords(pageIndex);
            refreshLayout.loadmoreFinish(0);
          }
        }.sendEmptyMessageDelayed(0, 1000);
      }

      @Override
      public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        //下拉刷新
        new Handler() {
          @Override
          public void handleMessage(Message msg) {
            // Refresh clears the shown rows before reloading page 1, so the page-1 reply is
            // appended to an empty list in the existing adapter.
            pageIndex = 1;
            if (reports != null) {
              reports.clear();
            }
            loadRecords(pageIndex);
            refreshLayout.refreshFinish(0);
          }
        }.sendEmptyMessageDelayed(0, 1000);
      }
    });
    //loadsir初始化
    loadService = LoadSir.getDefault()
        .register(ll_view, new Callback.OnReloadListener() {
          @Override
          public void onReload(View v) {
            // While the empty page is shown, a tap opens the practice screen for the saved default
            // course, if there is one, and this screen finishes either way. Otherwise the loading
            // page is shown and the current page is requested again.
            if (!emptyShown) {
              loadService.showCallback(LoadingCallback.class);
              loadRecords(pageIndex);
            } else {
              Course selectedCourse = LocalDataUtils.getInstance().getDeftCourse();
              if (selectedCourse != null) {
                startActivity(new Intent(ZKQuestionRecordAct.this, ZKQuestionTestPagerAct.class).putExtra("chaCourse", selectedCourse));
              }
              finish();
            }

          }
        });
    //设置标题
    main_top_title.setText(BaseApplication.getInstance()
        .getString(R.string.question_problem_record));
    //模拟一部分练习的类型用于筛选
    List<String> list = new ArrayList<>();
    //强制只有两个类型的
    list.add(BaseApplication.getInstance()
        .getString(R.string.question_study_history_type_name2));
    list.add(BaseApplication.getInstance()
        .getString(R.string.question_study_history_type_name1));

    // With sub-courses present, the popups are built but nothing is requested yet, so records load
    // only after the user makes a selection. Without them, page 1 loads straight away with the
    // intent's filters.
    if (courseNews != null && courseNews.getSubCourses() != null && !courseNews.getSubCourses()
        .isEmpty()) {
      //初始化课程的显示控件
      subjectPopup = new CourseMenuPopup(this, courseNews.getSubCourses(),
          new CourseMenuPopup.SubCourseSelectListener() {
            @Override
            public void onDismissed() {
              //关闭回复右侧的箭头样式
              StaticUtils.setImageDrawablone(question_record_select_subject_img, R.drawable.zk_question_select_more);
            }

            @Override
            public void onItemSelected(CourseNews course) {
              // Any filter change drops the old rows and restarts at page 1 behind the loading
              // page.
              if (reports != null && reports.size() > 0) {
                reports.clear();
              }
              pageIndex = 1;
              subCourseId = course.getSubCourseId();
              question_record_subject_name.setText(course.getSubCourseName());
              loadService.showCallback(LoadingCallback.class);
              loadRecords(pageIndex);
            }
          });

      typePopup = new CategoryMenuPopup(this, list, new CategoryMenuPopup.MenuListener() {
        @Override
        public void onClosed() {
          //更改图标样式
          StaticUtils.setImageDrawablone(question_record_select_type_img, R.drawable.zk_question_select_more);
        }

        @Override
        public void onItemSelected(String typename) {
          if (reports != null && reports.size() > 0) {
            reports.clear();
          }
          pageIndex = 1;
          question_record_select_type_name.setText(typename);
          // Example: picking the name1 string sets doTypeId 2, while picking name2, or any other
          // text, sets 3.
          if (!typename.isEmpty() && BaseApplication.getInstance()
              .getString(R.string.question_study_history_type_name1)
              .equals(typename)) {
            doTypeId = 2;
          } else {
            doTypeId = 3;
          }
          loadService.showCallback(LoadingCallback.class);
          loadRecords(pageIndex);
        }
      });
    } else {
      loadService.showCallback(LoadingCallback.class);
      loadRecords(pageIndex);
    }
  }

  /**
   * This and the following TestBankView overrides only call the interface defaults; the screen's
   * own handling is in showReportList and displayCommentError.
   */
  @Override
  public void showTestBankBean(BaseTestBankBean testBankBean) {
    TestBankView.super.showTestBankBean(testBankBean);
  }

  @Override
  public void displayTestBankError(String message, int code) {
    TestBankView.super.displayTestBankError(message, code);
  }

  @Override
  public void showCourseBean(CourseBean courseBean) {
    TestBankView.super.showCourseBean(courseBean);
  }

  @Override
  public void displayCourseError(String message, int code) {
    TestBankView.super.displayCourseError(message, code);
  }

  @Override
  public void displayTestFailure(String message, int code) {
    TestBankView.super.displayTestFailure(message, code);
  }

  @Override
  public void displayTestIssue(String message, int code) {
    TestBankView.super.displayTestIssue(message, code);
  }

  @Override
  public void showRankingList(List list) {
    TestBankView.super.showRankingList(list);
  }

  @Override
  public void displayRankWarning(String message, int code) {
    TestBankView.super.displayRankWarning(message, code);
  }

  @Override
  public void displayRankError(String message, int code) {
    TestBankView.super.displayRankError(message, code);
  }

  @Override
  public void displaySearchError(String message, int code) {
    TestBankView.super.displaySearchError(message, code);
  }

  @Override
  public void showSearchBean(BaseTestBankBean answerBean) {
    TestBankView.super.showSearchBean(answerBean);
  }

  @Override
  public void displaySubmitError(String message, int code) {
    TestBankView.super.displaySubmitError(message, code);
  }

  @Override
  public void showUsers(List userBeans) {
    TestBankView.super.showUsers(userBeans);
  }

  @Override
  public void showDailyBean(BaseTestBankBean submitBankBeen) {
    TestBankView.super.showDailyBean(submitBankBeen);
  }

  @Override
  public void showQuestionLibs(List test) {
    TestBankView.super.showQuestionLibs(test);
  }

  @Override
  public void showChallengeBean(BaseTestBankBean answerBean) {
    TestBankView.super.showChallengeBean(answerBean);
  }

  @Override
  public void displayChallengeError(String message, int code) {
    TestBankView.super.displayChallengeError(message, code);
  }

  @Override
  public void showComments(List history) {
    TestBankView.super.showComments(history);
  }

  @Override
  public void displayPracticeError(String message, int code) {
    TestBankView.super.displayPracticeError(message, code);
  }

  @Override
  public void showSearchResults(List test) {
    TestBankView.super.showSearchResults(test);
  }

  @Override
  public void displayLikeError(String message, int code) {
    TestBankView.super.displayLikeError(message, code);
  }

  @Override
  public void displayReportError(String message, int code) {
    TestBankView.super.displayReportError(message, code);
  }

  @Override
  public void displayDailyError(String message, int code) {
    TestBankView.super.displayDailyError(message, code);
  }

  @Override
  public void displayTestNotice(String message) {
    TestBankView.super.displayTestNotice(message);
  }

  @Override
  public void showLikeSearch(List answer) {
    TestBankView.super.showLikeSearch(answer);
  }

  @Override
  public void displayResultError(String message, int code) {
    TestBankView.super.displayResultError(message, code);
  }

  @Override
  public void displayResultNote(String message) {
    TestBankView.super.displayResultNote(message);
  }

  @Override
  public void showDailyPractice(List test) {
    TestBankView.super.showDailyPractice(test);
  }

  @Override
  public void displayAnswerError(String message, int code) {
    TestBankView.super.displayAnswerError(message, code);
  }

  @Override
  public void showChallenges(List test) {
    TestBankView.super.showChallenges(test);
  }

  @Override
  protected int getResViewId() {
    return R.layout.zk_question_record_activity;
  }
}
