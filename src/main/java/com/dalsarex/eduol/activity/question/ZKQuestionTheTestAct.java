/*
 * Builds a paged mock exam from the intent extras and counts the time spent until the answers are
 * handed in. onCreate marks the questions found in the collection list and creates one page
 * fragment per question by its type id. It also appends a comma-ended label per page for the
 * answer-sheet popup, then starts a chronometer whose ticks add up elapsedSeconds. Each page
 * change updates the counter, the collection button and the page's fragment. Back or hand-in goes
 * through showExitDialog, then submitPaper; a cancelled result from the result screen switches on
 * reviewMode. The static viewPager and questionPopup live from onCreate to onDestroy.
 */
package com.dalsarex.eduol.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.base.SkinBaseActivity;
import com.bradador.eduol.entity.testbank.Paper;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.question.adapter.QuestionPagerAdapter;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.widget.pedant.SweetAlert.SweetAlertDialog;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.util.ToastUtil;
import com.dalsarex.eduol.activity.personal.ZKPersonalIntelligenteAct;

import app.testbank.ui.ProblemStatPopup;
import app.testbank.ui.SettingsPopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * ZK mock exam: one page per question of the paper that ZKQuestionTestInterfaceAct loaded
 * (extras Paper, QuestionLibList, Questionstr, IsAnwer and, when the collection list came back,
 * WrongOrColltionList). The question fragments run in pager mode and read the static fields.
 */
public class ZKQuestionTheTestAct extends SkinBaseActivity implements View.OnClickListener {
    /** Pager the question fragments move on after an answer. */
    public static ViewPager viewPager;
    /** 1: the answer shows at once after each choice; 0: exam, the pager moves on. */
    public static int isanwer;
    /** Answer sheet; its list jumps to a question and dismisses it. */
    public static ProblemStatPopup questionPopup;
    SettingsPopup settingsPopup;

    Paper paper;
    List<QuestionLib> questions;
    /**
     * Question id string passed unchanged to the server with the answers in submitPaper.
     */
    String questionIds;
    /**
     * Pages in the order of questions; a question whose type id matches no branch in onCreate adds
     * no page.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * One label per page, each followed by a comma; for types 1, 1, 3 it reads "单选,单选,判断,".
     */
    StringBuffer typeLabels = new StringBuffer();
    TextView submitView, pageNumView, setupView, collectionText;
    View backView, collectionView;
    ImageView collectionIcon;
    Chronometer timer;
    SpotsDialog loadingDialog;
    /**
     * Grows by one per chronometer tick and is not derived from the chronometer's base, so it
     * stops growing while the timer is stopped during submission.
     */
    int elapsedSeconds = 0;
    /** Set when the result screen comes back: every page then shows its analysis. */
    boolean reviewMode = false;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Page numbers are 1-based: position 0 of 20 questions shows "1/20".
            pageNumView.setText((position + 1) + "/" + questions.size());
            showCollectionState(position);
            refreshFragment(position);
            // With 20 questions the toast appears on position 19.
            if (position + 1 == questions.size())
                ToastUtil.show(getString(R.string.mian_last_question));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before the content view is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zk_eduol_zuodome_groups);
        // The extras are read without checks, so the starting intent must carry them; a missing
        // IsAnwer reads as 0 through getInt's default.
        Bundle bundle = getIntent().getExtras();
        paper = (Paper) bundle.getSerializable("Paper");
        questions = (List<QuestionLib>) bundle.getSerializable("QuestionLibList");
        questionIds = bundle.getString("Questionstr");
        isanwer = bundle.getInt("IsAnwer");
        // May be null; the marking loop below then skips the collection check.
        List<WrongOrColltion> collected = (List<WrongOrColltion>) bundle.getSerializable("WrongOrColltionList");

        // Exam layout: the test bar is shown and the other bottom bar hidden until review mode
        // brings it back.
        findViewById(R.id.zuoti_bomtt).setVisibility(View.GONE);
        findViewById(R.id.zuoti_ceshi).setVisibility(View.VISIBLE);
        submitView = (TextView) findViewById(R.id.their_test);
        pageNumView = (TextView) findViewById(R.id.test_btnpagenum);
        setupView = (TextView) findViewById(R.id.test_setup);
        backView = findViewById(R.id.zuoti_back);
        collectionView = findViewById(R.id.zuo_collectionView);
        collectionIcon = (ImageView) findViewById(R.id.zuo_collection);
        collectionText = (TextView) findViewById(R.id.zuo_colltxt);
        viewPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        timer = (Chronometer) findViewById(R.id.test_time);
        for (View v : new View[]{submitView, pageNumView, setupView, backView, collectionView})
            v.setOnClickListener(this);
        // In the mode that shows answers at once nothing is handed in.
        if (isanwer == 1)
            submitView.setVisibility(View.GONE);
        // Base set to now so the display starts at zero.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                elapsedSeconds++;
            }
        });
        timer.start();

        // Done before any page is built or shown, so the saved answers read by showExitDialog,
        // findSavedProblem and submitPaper belong to this sitting.
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        for (QuestionLib question : questions) {
            if (collected != null) {
                for (WrongOrColltion item : collected) {
                    // Uses equals on the question id, so every question here needs a non-null id;
                    // a duplicate entry only sets 1 again.
                    if (question.getId().equals(item.getQuestionLibId()))
                        question.setCollectionState(1);
                }
            }
            // Type 1 is single choice, 2 and 4 share the multiple-choice fragment with different
            // labels, 3 is judgement and 5 is a written answer; any other id adds neither a page
            // nor a label.
            Integer type = question.getQuestionType().getId();
            if (type.equals(1)) {
                fragments.add(ZKQuestionZtiSingleFragment.newInstance(question, null, true));
                typeLabels.append("单选,");
            } else if (type.equals(2) || type.equals(4)) {
                fragments.add(ZKQuestionZtiMultipleFragment.newInstance(question, null, true));
                typeLabels.append(type.equals(2) ? "多选," : "不定项,");
            } else if (type.equals(3)) {
                fragments.add(ZKQuestionZtiJudgeFragment.newInstance(question, null, true));
                typeLabels.append("判断,");
            } else if (type.equals(5)) {
                fragments.add(ZKQuestionZtiAnswerFragment.newInstance(question, null, true));
                typeLabels.append("简答,");
            }
        }
        new QuestionPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // ViewPager does not report the first page when a listener is added, so the listener is
        // called by hand to fill the counter, the collection button and page 0.
        pageChangeListener.onPageSelected(0);
        // Built only after the loop, when the label string is complete.
        questionPopup = new ProblemStatPopup(this, questions, typeLabels.toString());
        settingsPopup = new SettingsPopup(this);
    }

    private void showCollectionState(int position) {
        // Comparing from Integer.valueOf(1) makes a null collection state count as not collected.
        boolean collectedNow = Integer.valueOf(1).equals(questions.get(position).getCollectionState());
        collectionIcon.setBackgroundResource(collectedNow ? R.drawable.zk_question_content_collection_selected
                : R.drawable.question_content_collection_normal);
        collectionText.setText(getString(collectedNow ? R.string.collection_cancel : R.string.collection_add));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zuoti_back:
            case R.id.their_test:
                // Back and hand-in share this case: after review or in the mode with hand-in
                // hidden the screen just closes, otherwise the dialog decides.
                if (reviewMode || isanwer == 1) finish();
                else showExitDialog();
                break;
            case R.id.test_btnpagenum:
                // The answer sheet opens below the page counter.
                questionPopup.showAsDropDown(v);
                break;
            case R.id.test_setup:
                settingsPopup.showAsDropDown(setupView);
                break;
            case R.id.zuo_collectionView:
                toggleCollection(viewPager.getCurrentItem());
                break;
        }
    }

    private void toggleCollection(final int position) {
        // Disabled until one of the callbacks answers, so a second tap cannot send another
        // request; both callbacks enable it again.
        collectionView.setEnabled(false);
        EduolGetUtil.Collection(this, questions.get(position), paper.getSubCourseId(), paper.getId(), new ResponseCallback<String>() {
            @Override
            protected void onFail(String msg, int code, boolean isNetError) {
                ToastUtil.show(getString(R.string.collection_error));
                collectionView.setEnabled(true);
            }

            @Override
            protected void onSuccess(String data) {
                collectionView.setEnabled(true);
                try {
                    // Any status other than 1 throws into the catch so it shares the error toast
                    // with bad JSON.
                    if (EduolGetUtil.ReJsonStr(data) != 1) throw new Exception();
                    // The new state comes from the reply: 1 means collected and gives the success
                    // toast, anything else the cancel toast.
                    int state = new JSONObject(EduolGetUtil.ReJsonVtr(data)).getInt("state");
                    questions.get(position).setCollectionState(state);
                    showCollectionState(position);
                    ToastUtil.show(getString(state == 1 ? R.string.collection_success : R.string.cancel_success));
                } catch (Exception e) {
                    ToastUtil.show(getString(R.string.collection_error));
                }
            }
        });
    }

    /** Restores the saved answer of the page and shows its analysis in review mode. */
    public void refreshFragment(int position) {
        // fragments can be shorter than questions when a type id matched no branch, so positions
        // past the last page are ignored.
        if (position >= fragments.size()) return;
        Fragment fragment = fragments.get(position);
        // Null outside review mode, so restoring a saved answer only happens in review;
        // RefreshView is called in both cases.
        SaveProblem saved = findSavedProblem(position);
        // The four branches repeat the same steps because each fragment class is cast on its own.
        if (fragment instanceof ZKQuestionZtiSingleFragment) {
            ZKQuestionZtiSingleFragment single = (ZKQuestionZtiSingleFragment) fragment;
            if (saved != null) {
                single.saveplm = saved;
                single.ReFragmentView();
            }
            single.RefreshView(reviewMode);
        } else if (fragment instanceof ZKQuestionZtiMultipleFragment) {
            ZKQuestionZtiMultipleFragment multiple = (ZKQuestionZtiMultipleFragment) fragment;
            if (saved != null) {
                multiple.saveplm = saved;
                multiple.ReFragmentView();
            }
            multiple.RefreshView(reviewMode);
        } else if (fragment instanceof ZKQuestionZtiJudgeFragment) {
            ZKQuestionZtiJudgeFragment judge = (ZKQuestionZtiJudgeFragment) fragment;
            if (saved != null) {
                judge.saveplm = saved;
                judge.ReFragmentView();
            }
            judge.RefreshView(reviewMode);
        } else if (fragment instanceof ZKQuestionZtiAnswerFragment) {
            ZKQuestionZtiAnswerFragment answer = (ZKQuestionZtiAnswerFragment) fragment;
            if (saved != null) {
                answer.saveplm = saved;
                answer.ReFragmentView();
            }
            answer.RefreshView(reviewMode);
        }
    }

    private SaveProblem findSavedProblem(int position) {
        // Saved answers are only restored for the analysis view after hand-in.
        if (!reviewMode) return null;
        List<SaveProblem> savedList = LocalDataUtils.getInstance().getsetProblem();
        if (savedList == null) return null;
        for (SaveProblem problem : savedList) {
            // Linear search by question id; the first saved entry with that id wins.
            if (problem.getDidQuestionId().equals(questions.get(position).getId()))
                return problem;
        }
        return null;
    }

    /** Asks before handing in: nothing answered, some left, or all answered. */
    public void showExitDialog() {
        List<SaveProblem> saved = LocalDataUtils.getInstance().getsetProblem();
        // Questions not yet answered: 20 questions with 15 saved answers leave 5.
        int left = questions.size() - (saved == null ? 0 : saved.size());
        SweetAlertDialog.OnSweetClickListener stay = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismiss();
            }
        };
        SweetAlertDialog.OnSweetClickListener handIn = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismiss();
                submitPaper();
            }
        };
        // Nothing answered: the dialog's leave action closes the screen without submitting
        // anything.
        if (saved == null || saved.isEmpty()) {
            EduolGetUtil.EduAlertDialog(this, getString(R.string.mian_test_believe), getString(R.string.mian_test_next),
                    getString(R.string.mian_test_carryon), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    }, stay).show();
        } else if (left > 0) {
            // Some left: the count is inserted as highlighted HTML and the first action hands in.
            EduolGetUtil.EduAlertDialog(this, "您还有<font color=\"#f2a501\">" + left + "</font>题没做，是否交卷?",
                    getString(R.string.mian_finish_job), getString(R.string.mian_test_carryon), handIn, stay).show();
        } else {
            // All answered: the listeners swap places, stay first and handIn second.
            EduolGetUtil.EduAlertDialog(this, getString(R.string.mian_commit_Papers), "",
                    getString(R.string.mian_finish_job), stay, handIn).show();
        }
    }

    /** Hands in the answers; code 1 opens the result screen, 1001 logs in again first. */
    public void submitPaper() {
        // Offline, nothing is sent and the timer keeps running.
        if (!EduolGetUtil.isNetWorkConnected(this)) {
            ToastUtil.show(getString(R.string.not_connect));
            return;
        }
        loadingDialog = new SpotsDialog(this, getString(R.string.main_finish_job_loading));
        loadingDialog.show();
        // Stopped so the time sent stays fixed while the request runs; both failure paths start it
        // again.
        timer.stop();
        EduolGetUtil.SavaUserPapger(this, 3, paper.getSubCourseId(), 0, paper.getId(), questionIds, elapsedSeconds + "",
                true, LocalDataUtils.getInstance().getsetProblem(), new ResponseCallback<String>() {
                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        loadingDialog.dismiss();
                        ToastUtil.show(getString(R.string.submit_papers_error));
                        timer.start();
                    }

                    @Override
                    protected void onSuccess(String data) {
                        loadingDialog.dismiss();
                        // A null reply counts as code 0 and falls into the error branch.
                        int code = data == null ? 0 : EduolGetUtil.ReJsonStr(data);
                        if (code == 1) {
                            // Request code 6 is the one onActivityResult checks for.
                            startActivityForResult(new Intent(ZKQuestionTheTestAct.this, ZKPersonalIntelligenteAct.class)
                                    .putExtra("SubId", paper.getSubCourseId())
                                    .putExtra("PaperId", paper.getId())
                                    .putExtra("Message", data), 6);
                        } else if (code == 1001) {
                            // After logging in again the whole submission repeats, including a new
                            // loading dialog.
                            EduolGetUtil.userLogin(ZKQuestionTheTestAct.this, new ViewRefreshCallback() {
                                @Override
                                public void RefreshView() {
                                    submitPaper();
                                }
                            });
                        } else {
                            ToastUtil.show(getString(R.string.submit_papers_error));
                            timer.start();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "查看解析" on the result screen comes back with RESULT_CANCELED: review the answers.
        if (requestCode == 6 && resultCode == RESULT_CANCELED) {
            reviewMode = true;
            // INVISIBLE keeps the space of the hidden views in the layout.
            submitView.setVisibility(View.INVISIBLE);
            timer.setVisibility(View.INVISIBLE);
            // The other bar offers only the collection button here.
            findViewById(R.id.zuoti_bomtt).setVisibility(View.VISIBLE);
            for (int id : new int[]{R.id.zuo_btnpagenum, R.id.zuo_parsing, R.id.zuo_test})
                findViewById(id).setVisibility(View.GONE);
            // Only the current page is refreshed here; the others pick up review mode through
            // onPageSelected when shown.
            refreshFragment(viewPager.getCurrentItem());
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key asks before leaving only while the exam is still running; otherwise the
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !reviewMode && isanwer == 0) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static fields are cleared so they do not keep this screen's views after it is gone.
        viewPager = null;
        questionPopup = null;
    }
}
