/*
 * Shows one test-bank question with its title, statistics, analysis and option checkboxes, and
 * saves the user's answer to local storage. newInstance packs the question, any saved answer and
 * the paper-mode flag into arguments, and onCreate reads them back. onCreateView builds the
 * layout, fills optionBoxes, attaches one of two submit listeners and then calls
 * restoreAnswerState to replay a saved answer. The submit listeners, showResult and
 * restoreAnswerState share optionBoxes, correctAnswer and the options layout's enabled flag. A
 * submit disables that layout, and from then on showResult leaves the checkboxes alone. After a
 * submit the question pagers move forward, at once on a right answer outside paper mode, or after
 * a short delay in paper mode.
 */
package com.dalsarex.eduol.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.other.Book;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.ui.activity.book.EbooksAct;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.dialog.ImageViewerPopup;
import com.bradador.eduol.ui.dialog.WechatContactPopup;
import com.bradador.eduol.util.QuestionUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.widget.rictextview.CheckXRichText;
import com.taltevan.base.widget.rictextview.XRichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance serves a single question, and its own onClick handles the review-comments and
 * teacher-help links.
 */
public class QuestionItemFragment2 extends Fragment implements View.OnClickListener {
    private QuestionLib question;
    private List<Book> books;
    private Course course;
    private Video video;
    /**
     * Maps each option key to its checkbox, filled in onCreateView from
     * QuestionUtils.checkQustion; keys are compared with the comma-separated parts of the answer
     * string, so key "B" matches a part of answer "A,B".
     */
    private Map<String, CheckBox> optionBoxes;
    /**
     * Holds the correct keys as a comma-separated string, reassigned from the question by each
     * submit, by restoreAnswerState and by showResult, which appends a trailing comma;
     * String.split drops the trailing empty part, so "A,C," still gives two keys.
     */
    private String correctAnswer;
    // Checked state of each option before the answer is shown, restored when it is hidden again.
    private final Map<String, Boolean> userPicks = new HashMap<>();
    private int windowWidth;
    /**
     * While this is null, each finished answer also calls the onAnswerFinished hook.
     */
    private String answerTag;
    // 是否为试卷模式
    private boolean isPager = false;
    private Map<String, String> extraMap = null;
    private List<Topic> topics = new ArrayList<>();
    /**
     * Saved answer taken from the arguments; restoreAnswerState reads its current value each time
     * it runs and does nothing while it is null.
     */
    public SaveProblem savedProblem;
    private View rootView;
    /**
     * Used for the title and analysis text: a tapped image opens a popup that holds only that one
     * image, anchored to the root view, and images are centered.
     */
    XRichText.Callback richTextCallback = new XRichText.Callback() {

        @Override
        public void onImageClick(List<String> imagePaths, int position) {
            List<String> urls = new ArrayList<>();
            urls.add(imagePaths.get(position));
            ImageViewerPopup imageViewerPopup = new ImageViewerPopup(getActivity(), urls);
            imageViewerPopup
                    .showAsDropDown(rootView);
        }

        @Override
        public boolean onLinkClick(String urlPath) {

            return false;
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.CENTER);
        }
    };
    /**
     * Passed to the option builder; option images are left-aligned and taps on them do nothing.
     */
    CheckXRichText.CheckCallback checkRichTextCallback = new CheckXRichText.CheckCallback() {

        @Override
        public void onImageClick(List<String> imagePaths, int position) {

        }

        @Override
        public boolean onLinkClick(String urlPath) {

            return false;
        }

        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            holder.setStyle(CheckXRichText.Style.LEFT);
        }
    };

    /**
     * Arguments should come from this factory, because onCreate reads these same three keys and
     * uses the bundle without a null check.
     */
    public static QuestionItemFragment2 newInstance(QuestionLib questionLib, SaveProblem problem, boolean ispager) {
        QuestionItemFragment2 questionItemFragment2 = new QuestionItemFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionLib", questionLib);
        bundle.putSerializable("SaveProblem", problem);
        bundle.putBoolean("IsPager", ispager);
        questionItemFragment2.setArguments(bundle);
        return questionItemFragment2;
    }

    /**
     * Stores a new SaveProblem keyed by the question's chapter and id, carrying the comma-joined
     * picks, the state code the caller passes (2 or 4) and the question's score.
     */
    private void saveAnswer(String chboxstr, int answerCorrect) {
        SaveProblem savedProble = new SaveProblem(question.getChapterId(), question.getId(), chboxstr, answerCorrect, question.getScore());
        LocalDataUtils.getInstance().setProblem(savedProble);
    }

    /**
     * Must run after onCreateView because it reads rootView and optionBoxes. The match test needs
     * each string to contain the other, which for plain strings means they are equal: a saved
     * "A,C" against answer "A,C" changes only the label and the submit button, while "A" against
     * "A,C" takes the reveal branch.
     */
    public void restoreAnswerState() {
        if (savedProblem != null) {
            correctAnswer = question.getObAnswer();
            // 做个记录
            ((TextView) rootView.findViewById(R.id.zt_choose)).setText("选择答案： " + savedProblem.getDidAnswer());
            if (!(savedProblem.getDidAnswer().contains(correctAnswer) && correctAnswer.contains(savedProblem.getDidAnswer()))) {
                // For each option it scans the answer keys. A matching key checks the box, clears
                // its selected flag and ends the scan, so any box that is checked but matches no
                // key ends the scan still marked selected.
                for (Map.Entry<String, CheckBox> entry : optionBoxes.entrySet()) {
                    entry.getValue().setClickable(false);
                    for (int i = 0; i < correctAnswer.split(",").length; i++) {
                        if (entry.getKey().equals(correctAnswer.split(",")[i])) {
                            entry.getValue().setChecked(true);
                            if (entry.getValue().isChecked()) {
                                entry.getValue().setSelected(false);
                                entry.getValue().setChecked(true);
                            }
                            break;
                        } else {
                            if (entry.getValue().isChecked())
                                entry.getValue().setSelected(true);
                        }
                    }
                    // These run once per option inside the loop; a disabled options layout is what
                    // tells showResult the question is already answered.
                    rootView.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
                    rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
                }
            }
            // 试卷回顾-记录是否正确
            if (isPager) {
                // Paper review always shows the panel, even when the saved answer matches.
                rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            }
            // The submit button is hidden whenever a saved answer exists, whether it is right or
            // wrong.
            rootView.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
        }
    }

    //展示作答结果
    public void showResult(boolean isAnwer) {
        // Pass true to reveal the result and false to hide it again. Before the view exists the
        // call does nothing, and the analysis text is refreshed on every other call.
        if (rootView == null)
            return;
        XRichText zt_resolution = rootView.findViewById(R.id.zt_resolution);

        zt_resolution.callback(richTextCallback)


                .text(question.getAnalyzeWord() + "");
        // An enabled options layout means no submit has happened yet, and only then are the
        // checkboxes touched, so a submitted or replayed answer is never overwritten here.
        boolean enabled = rootView.findViewById(R.id.activity_prepare_test_radioBtnLayout).isEnabled();
        if (enabled) {
            //自动显示正确答案
            correctAnswer = question.getObAnswer() + ",";
            for (Map.Entry<String, CheckBox> entry : optionBoxes.entrySet()) {
                // On reveal, a box's state is recorded only while the box is still enabled. A
                // second reveal in a row therefore keeps the first record, and boxes already
                // disabled by a submit are skipped.
                if (isAnwer && entry.getValue().isEnabled()) {
                    userPicks.put(entry.getKey(), entry.getValue().isChecked());
                }
                entry.getValue().setClickable(!isAnwer);
                entry.getValue().setEnabled(!isAnwer);
                for (int i = 0; i < correctAnswer.split(",").length; i++) {
                    // Uses contains rather than equals, so a key matches when it includes an
                    // answer part. Revealing ticks every correct box, and hiding puts back the
                    // recorded state of those same boxes; other boxes are not changed.
                    if (entry.getKey().contains(correctAnswer.split(",")[i])) {
                        if (isAnwer) {
                            entry.getValue().setChecked(true);
                        } else if (userPicks.containsKey(entry.getKey())) {
                            entry.getValue().setChecked(userPicks.get(entry.getKey()));
                        }
                    }
                }
                // Hiding clears the record, so the next reveal starts fresh.
                if (!isAnwer) {
                    userPicks.remove(entry.getKey());
                }
            }
        }
        if (isAnwer) {
            rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
        } else {
            // Hiding restores the panels only while the question is unanswered; after a submit,
            // the wrong-answer panel and the hidden button stay as the submit left them.
            if (enabled) {
                rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
                rootView.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.VISIBLE);
            }
        }

        // This and the single-choice submit both finish through the same hook.
        if (answerTag == null){
            onAnswerFinished();
        }
    }

    /**
     * Empty hook that runs after a shown result or a single-mode submit while answerTag is null;
     * because it is public and not final, a subclass can override it.
     */
    public void onAnswerFinished() {

    }

    @Override
    public void onClick(View view) {
        // Both ids are wired in onCreateView; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.zuoti_review_comments:
                //来自于问答页面
                startActivity(new Intent(getActivity(), ZKAskQuestionsAct.class).putExtra("QuestionId", question));
                break;
            case R.id.zuoti_teacher_help:
                //老师点评
                new WechatContactPopup(getActivity(), 0).showPopup(view, getString(R.string.main_get_teacher_wechat));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance and its fields across configuration changes, and the arguments are
        // read again on each creation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // 获取传过来的参数
        Bundle bundle = getArguments();
        this.question = (QuestionLib) bundle.getSerializable("QuestionLib");
        this.savedProblem = (SaveProblem) bundle.getSerializable("SaveProblem");
        this.isPager = bundle.getBoolean("IsPager");
    }

    /**
     * Shared by the submit and topic listeners, so a click on any of them within 1000 ms of the
     * last accepted click is dropped. With clicks at 10,000 and 10,800 ms only the first counts. A
     * dropped click leaves the time unchanged, so a click at 11,001 ms is accepted.
     */
    private long lastClickTime = 0;

    /**
     * Attached outside paper mode. A right answer advances the question pagers at once, and a
     * wrong one reveals the correct options and opens the wrong-answer panel.
     */
    public class SingleChoiceSubmitListener implements View.OnClickListener {

        View contentView;
        View optionsView;
        QuestionLib questionLib;

        public SingleChoiceSubmitListener(View contentView, View optionsView, QuestionLib questionLib) {
            this.contentView = contentView;
            this.optionsView = optionsView;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View view) {
            long now = System.currentTimeMillis();
            if ((now - lastClickTime) <= 1000L)
                return;
            lastClickTime = now;
            correctAnswer = questionLib.getObAnswer();
            if (optionBoxes == null) {
                return;
            }
            // Picks are joined as key plus comma, so A and C give "A,C,"; the trailing comma is
            // removed only after the count check.
            String checkedId = "";
            //遍历所有checkBox,并将选中的id拼到checkedId
            for (Map.Entry<String, CheckBox> entry : optionBoxes.entrySet()) {
                if (entry.getValue().isChecked())
                    checkedId += entry.getKey() + ",";
            }
            TextView zt_choose = contentView.findViewById(R.id.zt_choose);
            // Type id 4 accepts a single pick and every other type needs at least two; otherwise
            // the toast is shown and nothing is recorded. "A," splits into one part, which is
            // enough only for type 4.
            int minRique = questionLib.getQuestionType().getId() == 4 ? 1 : 2;
            if (!checkedId.equals("") && checkedId.split(",").length >= minRique) {
                //设置为不可选中,并判断选中的选项
                checkedId = checkedId.substring(0, checkedId.lastIndexOf(','));
                String text = "选择答案： ";
                zt_choose.setText(text + checkedId, TextView.BufferType.SPANNABLE);
                // State code 2 is saved for a match and is replaced by 4 on a mismatch.
                int answerState = 2;
                if (optionBoxes == null)
                    return;
                // Options are locked before the result is judged, so the pick cannot change once
                // it is submitted.
                for (Map.Entry<String, CheckBox> entry : optionBoxes.entrySet()) {
                    entry.getValue().setClickable(false);
                    entry.getValue().setEnabled(false);
                }
                // Mutual containment means the joined picks must equal the answer string exactly,
                // key order included: "A,C" matches "A,C".
                if (checkedId.contains(correctAnswer) && correctAnswer.contains(checkedId)) {
                    // 答对后翻到下一题
                    EduolGetUtil.SetSpann(getActivity(), zt_choose, 5, text + checkedId, R.color.eduol_inde_txt, 18);
                    // Each pager is a static field that may be null; any non-null one moves
                    // forward one page.
                    if (ZKZgroupsAct.questionPager != null) {
                        ZKZgroupsAct.questionPager.setCurrentItem(ZKZgroupsAct.questionPager.getCurrentItem() + 1);
                    }
                    if (ZKZcollectionOrDelAct.questionPager != null) {
                        ZKZcollectionOrDelAct.questionPager.setCurrentItem(ZKZcollectionOrDelAct.questionPager.getCurrentItem() + 1);
                    }
                } else {
                    answerState = 4;
                    EduolGetUtil.SetSpann(getActivity(), zt_choose, 5, text + checkedId, R.color.edu_text_solid, 18);
                    //自动显示正确答案
                    for (Map.Entry<String, CheckBox> entry : optionBoxes.entrySet()) {
                        for (int i = 0; i < correctAnswer.split(",").length; i++) {
                            if (entry.getKey().equals(correctAnswer.split(",")[i])) {
                                entry.getValue().setChecked(true);
                                if (entry.getValue().isChecked()) {
                                    entry.getValue().setSelected(false);
                                    entry.getValue().setChecked(true);
                                }
                                break;
                            } else {
                                if (entry.getValue().isChecked())
                                    entry.getValue().setSelected(true);
                            }
                        }
                    }
                    contentView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
                }
                // 记录结果
                contentView.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
                saveAnswer(checkedId, answerState);
                // Hides the submit button that was clicked, so it cannot be submitted twice.
                view.setVisibility(View.GONE);
                if (answerTag == null){
                    onAnswerFinished();
                }
            } else {
                ToastUtil.showToast("这个多选题,有多个答案");
            }
        }
    }

    /**
     * Used in paper mode. What follows a submit depends on ZKQuestionTheTestAct.isanwer.
     */
    public class MultiChoiceSubmitListener implements View.OnClickListener {

        View contentView;
        View optionsView;
        QuestionLib questionLib;

        public MultiChoiceSubmitListener(View contentView, View optionsView, QuestionLib questionLib) {
            this.contentView = contentView;
            this.optionsView = optionsView;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View view) {
            long now = System.currentTimeMillis();
            if ((now - lastClickTime) <= 1000L)
                return;
            lastClickTime = now;
            // Unlike the single-choice listener, this one does not check optionBoxes for null
            // before iterating it.
            correctAnswer = questionLib.getObAnswer();
            String checkedId = "";
            //遍历所有checkBox,并将选中的id拼到checkedId
            for (Map.Entry<String, CheckBox> entry : optionBoxes.entrySet()) {
                if (entry.getValue().isChecked())
                    checkedId += entry.getKey() + ",";
            }
            int minRique = questionLib.getQuestionType().getId() == 4 ? 1 : 2;
            if (!checkedId.equals("") && checkedId.split(",").length >= minRique) {
                checkedId = checkedId.substring(0, checkedId.lastIndexOf(','));
                for (Map.Entry<String, CheckBox> entry : optionBoxes.entrySet()) {
                    entry.getValue().setClickable(false);
                    entry.getValue().setEnabled(false);
                }
                int answerState = 2;
                // The correct options are revealed only when the test activity's isanwer flag is
                // 1, but the state code becomes 4 on any mismatch whatever the flag.
                if (!(checkedId.contains(correctAnswer) && correctAnswer.contains(checkedId))) {
                    if (ZKQuestionTheTestAct.isanwer == 1) {
                        // 显示正确答案
                        for (Map.Entry<String, CheckBox> entry : optionBoxes.entrySet()) {
                            for (int i = 0; i < correctAnswer.split(",").length; i++) {
                                if (entry.getKey().equals(correctAnswer.split(",")[i])) {
                                    entry.getValue().setChecked(true);
                                    if (entry.getValue().isChecked()) {
                                        entry.getValue().setSelected(false);
                                        entry.getValue().setChecked(true);
                                    }
                                    break;
                                } else {
                                    if (entry.getValue().isChecked())
                                        entry.getValue().setSelected(true);
                                }
                            }
                        }
                    }
                    answerState = 4;
                }
                if (ZKQuestionTheTestAct.isanwer == 1) {
                    ((TextView) contentView.findViewById(R.id.zt_choose)).setText("选择答案： " + checkedId);
                    // The boxes are already disabled, so showResult records no picks, yet it still
                    // ticks the correct keys and shows the panel. That works only because the
                    // layout is disabled on the next line; swapping the two would make showResult
                    // skip the checkboxes.
                    showResult(true);
                }

                contentView.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
                // With isanwer at 0 the result stays hidden and the user moves on instead.
                if (ZKQuestionTheTestAct.isanwer == 0) {
                    // The page turn runs 500 ms after this click returns, then the pagers move
                    // and NEXT_QUESTION is posted.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 翻到下一题
                            if (ZKQuestionTheTestAct.viewPager != null) {
                                ZKQuestionTheTestAct.viewPager.setCurrentItem(ZKQuestionTheTestAct.viewPager.getCurrentItem() + 1);
                            }
                            if (ZKZproblemAct.viewPager != null) {
                                ZKZproblemAct.viewPager.setCurrentItem(ZKZproblemAct.viewPager.getCurrentItem() + 1);
                            }
                            EventBus.getDefault().post(new MessageEvent("NEXT_QUESTION"));
                        }
                    }, 500);
                }
                // 记录结果
                saveAnswer(checkedId, answerState);
                // The answer is saved in every mode, right or wrong, before the clicked button is
                // hidden.
                view.setVisibility(View.GONE);
            } else {
                ToastUtil.showToast("这个多选题,有多个答案");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        windowWidth = EduolGetUtil.getWindowsWidth(getActivity());
        this.rootView = inflater.inflate(R.layout.zk_eduol_zuodome_item, container, false);
        rootView.findViewById(R.id.activity_prepare_test_wrongLayout);
        TextView zuoti_teacher_help = rootView.findViewById(R.id.zuoti_teacher_help);
        TextView zuoti_review_comments = rootView.findViewById(R.id.zuoti_review_comments);
        zuoti_teacher_help.setOnClickListener(this);
        zuoti_review_comments.setOnClickListener(this);
        LinearLayout radioBtnLayout = rootView.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        // 情景，相关资料题
        if (question.getIsSituation().contains("1")) {
            // Shows the more button for situation questions. The situation-data check further down
            // runs later and decides the final visibility and listener.
            rootView.findViewById(R.id.activity_prepare_test_mroe).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.activity_prepare_test_mroe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), ZuotiDataViewAct.class).putExtra("QuestionLib", question));
                }
            });
        }

        // Inflated without a parent, so the option builder can fill it before it is added to
        // radioBtnLayout below.
        View view = inflater.inflate(R.layout.zk_check_item, null);

        // 问题题目
        XRichText prepare_test_question = rootView.findViewById(R.id.prepare_test_question);

        // The title is one HTML string made of the type name, the question title and the score,
        // rendered through richTextCallback.
        prepare_test_question.callback(richTextCallback)
                .text("<font color=\"" + getResources().getColor(R.color.zk_personal_report_analysis) + "\">  [ " + question.getQuestionType().getName() + " ]  </font >" +
                        "<font color=\"#666666\">" + question.getQuestionTitle() + "</font>" +
                        "<font color=\"#8d8c94\"><small>(" + question.getScore() + "分)</small></font>");
        // 评价
        XRichText zt_resolution = rootView.findViewById(R.id.zt_resolution);
        RatingBar zt_appraise = rootView.findViewById(R.id.zt_appraise);
        // The question's difficulty value sets the star rating.
        zt_appraise.setRating(question.getDifficulty());
        TextView zt_peoplehave = rootView.findViewById(R.id.zt_peoplehave);
        TextView zt_correct = rootView.findViewById(R.id.zt_correct);
        TextView zt_reference = rootView.findViewById(R.id.zt_reference);
        //作答人数
        int nhave = question.getAnsweredCount() + 4800;
        // 参考答案
        zt_reference.setText("参考答案：" + question.getObAnswer(), TextView.BufferType.SPANNABLE);
        // The count shown is the answered count plus 4800, so 200 answers display as 5000.
        zt_peoplehave.setText("有" + nhave + "人做过，", TextView.BufferType.SPANNABLE);
        zt_correct.setText("平均正确率为" + question.getCorrectRate() + "%", TextView.BufferType.SPANNABLE);

        // Each label is then styled again through SetSpann, each with its own start offset, color
        // resource and text size.
        EduolGetUtil.SetSpann(getActivity(), zt_reference, 5, "参考答案：" + question.getObAnswer(), R.color.zk_personal_report_analysis, 18);
        EduolGetUtil.SetSpann(getActivity(), zt_peoplehave, 1, "有" + nhave, R.color.zk_personal_report_analysis, 16);
        EduolGetUtil.SetSpann(getActivity(), zt_correct, 6, "平均正确率为" + question.getCorrectRate(), R.color.zk_personal_report_analysis, 16);

        //选择答案
        optionBoxes = QuestionUtils.checkQustion(false, view, question, checkRichTextCallback, isPager, null, null, null);
        // optionBoxes is set just above, and every later handler expects it to be filled. The
        // submit button starts visible and is hidden again by restoreAnswerState when a saved
        // answer exists.
        rootView.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.VISIBLE);
        // Paper mode pairs an enabled choice label with the multi-choice listener; otherwise the
        // label is disabled and the single-choice listener is used.
        if (isPager) {
            rootView.findViewById(R.id.zt_choose).setEnabled(true);
            rootView.findViewById(R.id.zuoti_dxsubmit).setOnClickListener(new MultiChoiceSubmitListener(rootView, view, question));
        } else {
            rootView.findViewById(R.id.zt_choose).setEnabled(false);
            rootView.findViewById(R.id.zuoti_dxsubmit).setOnClickListener(new SingleChoiceSubmitListener(rootView, view, question));
        }
        //添加view
        radioBtnLayout.addView(view);
        TextView activity_prepare_test_mroe = rootView.findViewById(R.id.activity_prepare_test_mroe);
        // Runs after the situation check, so a question flagged as a situation but without content
        // ends with the button hidden, and any listener set earlier is replaced by
        // ActionClickListener.
        if (question.getSituationData() != null && question.getSituationData().getContent() != null) {
            activity_prepare_test_mroe.setVisibility(View.VISIBLE);
            activity_prepare_test_mroe.setOnClickListener(new ActionClickListener());
        } else {
            activity_prepare_test_mroe.setVisibility(View.GONE);
        }
        // 纠错
        rootView.findViewById(R.id.error).setOnClickListener(new ActionClickListener());
        // 考试结束，解析展示
        restoreAnswerState();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shared by the more button and the error link. A correction needs a logged-in user, otherwise
     * the click is ignored.
     */
    public class ActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.activity_prepare_test_mroe) {
                startActivity(new Intent(getActivity(), ZuotiDataViewAct.class).putExtra("QuestionLib", question));
            } else if (v.getId() == R.id.error) {
                // 纠错
                if (!HaoOuBaUtils.isLogin(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), FeedBackAct.class));
            }
        }
    }

    /**
     * 话题点击事件
     */
    public class TopicClickListener implements View.OnClickListener {

        Topic topic;

        public TopicClickListener(Topic topic) {
            this.topic = topic;
        }

        @Override
        public void onClick(View view) {
            long now = System.currentTimeMillis();
            if ((now - lastClickTime) <= 1000L)
                return;
            lastClickTime = now;
            // zuoti_huifu, or a view whose id is 1, opens the reply screen with the topic and
            // social type "faq"; any other view opens the question's Q&A page.
            if (view.getId() == R.id.zuoti_huifu
                    || view.getId() == 1) {
                startActivity(new Intent(getActivity(), ZKReplyAct.class)
                        .putExtra("Topic", topic)
                        .putExtra("SocialType", "faq"));
            } else {
                //来自于问答页面
                startActivity(new Intent(getActivity(), ZKAskQuestionsAct.class).putExtra("QuestionId", question));
            }
        }
    }


    /**
     * 相关资料点击事件
     */
    public class BookClickListener implements View.OnClickListener {

        Book book;

        public BookClickListener(Book book) {
            this.book = book;
        }

        @Override
        public void onClick(View view) {
            // Books with zero pages are ignored. For any other book, the stored bookmark for the
            // book id goes to the reader along with the relevant flag.
            if (book.getPages() != 0) {
                //获取用户书签
                int usbookmar = LocalDataUtils.getInstance().getBookmarks(book.getId());
                getActivity().startActivity(new Intent(getActivity(), EbooksAct.class).putExtra("Book", book).putExtra("Relevant", true).putExtra("UserBook", usbookmar));
            }

        }
    }
}
