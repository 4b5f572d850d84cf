/*
 * Binds views of the fragment's layout to the fragment's fields and routes clicks on thirteen of
 * them to the fragment's single `onViewClicked` handler. The constructor looks up each view by id
 * in `source`, casts it, and stores it on `target`. For clickable views it also keeps the raw view
 * in a field of its own and attaches a listener that forwards the clicked view. `unbind` reverses
 * both steps: it nulls the fragment's fields and detaches every listener. It may run only once per
 * binding.
 */
package com.bradador.eduol.ui.activity.testbank.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class TestbankChildFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which then serves as the marker that the bindings are already
   * cleared.
   */
  private TestbankChildFragment target;

  /**
   * Each `...View` field holds a view that got a click listener, so `unbind` can detach it later;
   * the fragment's own field for the same view is cleared separately.
   */
  private View rlWinStudyMoneyView;

  private View rlSearchTestView;

  private View questionEverydayView;

  private View questionSimulationView;

  private View questionPastYearsView;

  private View questionTestBeforeView;

  private View tvQuestionRecordView;

  private View tvWrongRecordView;

  private View tvMineCollectionView;

  private View chapPopCloseView;

  private View chapterViewView;

  private View llGridViewView;

  @UiThread
  public TestbankChildFragment_ViewBinding(final TestbankChildFragment target, View source) {
    this.target = target;

    target.tvTextOne = Utils.findRequiredViewAsType(source, R.id.tv_text_one, "field 'tvTextOne'", TextView.class);
    // Reused as a scratch reference for every clickable view found below.
    View view;
    // The view is looked up and cast in two steps because the uncast view is still needed for the
    // field and the listener; `castView` fails if the view is not a `RelativeLayout`.
    view = Utils.findRequiredView(source, R.id.rl_win_study_money, "field 'rlWinStudyMoney' and method 'onViewClicked'");
    target.rlWinStudyMoney = Utils.castView(view, R.id.rl_win_study_money, "field 'rlWinStudyMoney'", RelativeLayout.class);
    rlWinStudyMoneyView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap starts the fragment's
    // action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so the fragment has to tell
        // the thirteen sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTextTwo = Utils.findRequiredViewAsType(source, R.id.tv_text_two, "field 'tvTextTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search_test, "field 'rlSearchTest' and method 'onViewClicked'");
    target.rlSearchTest = Utils.castView(view, R.id.rl_search_test, "field 'rlSearchTest'", RelativeLayout.class);
    rlSearchTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_everyday, "field 'questionEveryday' and method 'onViewClicked'");
    target.questionEveryday = Utils.castView(view, R.id.question_everyday, "field 'questionEveryday'", TextView.class);
    questionEverydayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_simulation, "field 'questionSimulation' and method 'onViewClicked'");
    target.questionSimulation = Utils.castView(view, R.id.question_simulation, "field 'questionSimulation'", TextView.class);
    questionSimulationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_past_years, "field 'questionPastYears' and method 'onViewClicked'");
    target.questionPastYears = Utils.castView(view, R.id.question_past_years, "field 'questionPastYears'", TextView.class);
    questionPastYearsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_test_before, "field 'questionTestBefore' and method 'onViewClicked'");
    target.questionTestBefore = Utils.castView(view, R.id.question_test_before, "field 'questionTestBefore'", TextView.class);
    questionTestBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_record, "field 'tvQuestionRecord' and method 'onViewClicked'");
    target.tvQuestionRecord = Utils.castView(view, R.id.tv_question_record, "field 'tvQuestionRecord'", TextView.class);
    tvQuestionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wrong_record, "field 'tvWrongRecord' and method 'onViewClicked'");
    target.tvWrongRecord = Utils.castView(view, R.id.tv_wrong_record, "field 'tvWrongRecord'", TextView.class);
    tvWrongRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_collection, "field 'tvMineCollection' and method 'onViewClicked'");
    target.tvMineCollection = Utils.castView(view, R.id.tv_mine_collection, "field 'tvMineCollection'", TextView.class);
    tvMineCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one step, and no extra reference is kept
    // since there is no listener to remove.
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.cha_listview = Utils.findRequiredViewAsType(source, R.id.cha_listview, "field 'cha_listview'", LinearLayout.class);
    target.cha_gridimg = Utils.findRequiredViewAsType(source, R.id.cha_gridimg, "field 'cha_gridimg'", GridView.class);
    target.cha_num20 = Utils.findRequiredViewAsType(source, R.id.cha_num20, "field 'cha_num20'", TextView.class);
    target.cha_num30 = Utils.findRequiredViewAsType(source, R.id.cha_num30, "field 'cha_num30'", TextView.class);
    target.cha_num50 = Utils.findRequiredViewAsType(source, R.id.cha_num50, "field 'cha_num50'", TextView.class);
    target.cha_num100 = Utils.findRequiredViewAsType(source, R.id.cha_num100, "field 'cha_num100'", TextView.class);
    target.chap_pop_exe = Utils.findRequiredViewAsType(source, R.id.chap_pop_exe, "field 'chap_pop_exe'", TextView.class);
    target.chapter_contview = Utils.findRequiredViewAsType(source, R.id.chapter_contview, "field 'chapter_contview'", LinearLayout.class);
    // The close control of the chapter pop-up is both a fragment field and a click source, like
    // the entries above.
    view = Utils.findRequiredView(source, R.id.chap_pop_close, "field 'chap_pop_close' and method 'onViewClicked'");
    target.chap_pop_close = Utils.castView(view, R.id.chap_pop_close, "field 'chap_pop_close'", TextView.class);
    chapPopCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chapter_view, "field 'chapter_view' and method 'onViewClicked'");
    target.chapter_view = Utils.castView(view, R.id.chapter_view, "field 'chapter_view'", RelativeLayout.class);
    chapterViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound for its click only: the fragment gets no field for it, so `unbind` has
    // only its listener to remove.
    view = Utils.findRequiredView(source, R.id.ll_grid_view, "method 'onViewClicked'");
    llGridViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestbankChildFragment target = this.target;
    // A second call throws, so the owner must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Drops the fragment's references to views of the discarded layout so they can be garbage
    // collected with it.
    target.tvTextOne = null;
    target.rlWinStudyMoney = null;
    target.tvTextTwo = null;
    target.rlSearchTest = null;
    target.questionEveryday = null;
    target.questionSimulation = null;
    target.questionPastYears = null;
    target.questionTestBefore = null;
    target.tvQuestionRecord = null;
    target.tvWrongRecord = null;
    target.tvMineCollection = null;
    target.tvTest = null;
    target.cha_listview = null;
    target.cha_gridimg = null;
    target.cha_num20 = null;
    target.cha_num30 = null;
    target.cha_num50 = null;
    target.cha_num100 = null;
    target.chap_pop_exe = null;
    target.chapter_contview = null;
    target.chap_pop_close = null;
    target.chapter_view = null;

    // The anonymous listeners capture `target`; removing them ends the views' hold on the
    // fragment, and nulling each field keeps this binding from holding the views.
    rlWinStudyMoneyView.setOnClickListener(null);
    rlWinStudyMoneyView = null;
    rlSearchTestView.setOnClickListener(null);
    rlSearchTestView = null;
    questionEverydayView.setOnClickListener(null);
    questionEverydayView = null;
    questionSimulationView.setOnClickListener(null);
    questionSimulationView = null;
    questionPastYearsView.setOnClickListener(null);
    questionPastYearsView = null;
    questionTestBeforeView.setOnClickListener(null);
    questionTestBeforeView = null;
    tvQuestionRecordView.setOnClickListener(null);
    tvQuestionRecordView = null;
    tvWrongRecordView.setOnClickListener(null);
    tvWrongRecordView = null;
    tvMineCollectionView.setOnClickListener(null);
    tvMineCollectionView = null;
    chapPopCloseView.setOnClickListener(null);
    chapPopCloseView = null;
    chapterViewView.setOnClickListener(null);
    chapterViewView = null;
    llGridViewView.setOnClickListener(null);
    llGridViewView = null;
  }
}
