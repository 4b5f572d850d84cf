/*
 * Shows a true/false question with two checkbox options. After inflating the option group,
 * QuestionUtils.checkQustion returns a map from option key to CheckBox and wires the click
 * listeners. A tap locks every option, reads the choice through a 1000 ms debounce, compares it
 * with questionLib.getObAnswer(), colours tv_mine_answer by correctness and saves the answer with
 * state 2 (right) or 4 (wrong). The option group's enabled flag records whether an answer has been
 * locked in: updateAnswerView and both listeners clear it, and refreshAnswerState reads it.
 * updateAnswerView rebuilds the marks from a saved record.
 */
package com.bradador.eduol.ui.activity.testbank.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseQuestionFragment;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.ui.activity.testbank.QuestionZuotiDataViewAct;
import com.bradador.eduol.ui.activity.testbank.problem.MockTestAct;
import com.bradador.eduol.ui.dialog.QuestionReplyPopup;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.QuestionUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.widget.rictextview.XRichText;

import app.base.common.settings.display.DisplayPrefs;

import java.util.Map;

public class QuestionJudgeFragment extends BaseQuestionFragment {
    /**
     * The view last passed to getSelectedOption, replaced on every call.
     */
    private View selectedView;
    @BindView(R.id.tv_review_comments)
    TextView review_comments;
    @BindView(R.id.tv_question_type)
    TextView tv_question_type;
    @BindView(R.id.tv_teacher_help)
    TextView teacher_help;
    @BindView(R.id.xrt_prepare_test_question)
    XRichText xrt_prepare_test_question;
    @BindView(R.id.xrt_resolution)
    XRichText xrt_resolution;
    @BindView(R.id.ll_question_reference_answer)
    LinearLayout question_reference_answer;
    @BindView(R.id.ll_activity_prepare_test_wrongLayout)
    LinearLayout activity_prepare_test_wrongLayout;
    @BindView(R.id.tv_dxsubmit)
    TextView tv_dxsubmit;
    @BindView(R.id.tv_reference_answer)
    TextView tv_reference_answer;
    @BindView(R.id.tv_mine_answer)
    TextView tv_mine_answer;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.ll_activity_prepare_test_radioBtnLayout)
    LinearLayout llCheckBoxGourp;
    @BindView(R.id.tv_activity_prepare_test_mroe)
    TextView tv_activity_prepare_test_mroe;
    @BindView(R.id.tv_quesition_all)
    TextView tv_quesition_all;
    @BindView(R.id.tv_quesition_index)
    TextView tv_quesition_index;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;


    //选中某一个选项时的记录时间戳，两次点击间隔控制1000ms
    private long lastClickTime = 0L;
    /**
     * Built on the first review tap and reused after that.
     */
    public QuestionReplyPopup reviewPopup;
    /**
     * Null until initViewsAndData runs, so the listeners and updateAnswerView return early before
     * then. Answers are matched against its keys with contains.
     */
    private Map<String, CheckBox> optionBoxes;

    public QuestionJudgeFragment() {
    }

    /**
     * If more than 1000 ms have passed since the last accepted tap, it records the time and maps
     * check_a to "A" and check_b to "B"; other ids give "". With lastClickTime 3500, a tap at 5000
     * (gap 1500) is accepted, but a tap at 5600 (gap 600) forces the box checked and returns "".
     * The first tap is always accepted because lastClickTime starts at 0.
     */
    private String getSelectedOption(View view) {
        selectedView = view;
        String selectedAnswer = "";
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        if (interval > 1000L) {
            lastClickTime = System.currentTimeMillis();
            switch (view.getId()) {
                case R.id.check_a:
                    selectedAnswer = "A";
                    break;
                case R.id.check_b:
                    selectedAnswer = "B";
                    break;
            }
            return selectedAnswer;
        }
        ((CheckBox) selectedView).setChecked(true);
        if (selectedView.getId() != view.getId()) {
            ((CheckBox) view).setChecked(false);
        }
        return "";
    }

    /**
     * Question data goes into the argument bundle, so Android can recreate the fragment with it.
     */
    public static QuestionJudgeFragment newInstance(QuestionLib questionLib, SaveProblem saveProblem,
                                                    boolean ispager, int indexPage, int pageSize) {
        QuestionJudgeFragment fragment = new QuestionJudgeFragment();
        Bundle args = QuestionUtils.getQuestionCommonBunlde(questionLib,
                saveProblem, ispager, indexPage, pageSize);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Moves on by calling sendNextQuestionEvent.
     */
    private void submitAnswer(boolean isShowAnswer) {
        sendNextQuestionEvent();
    }

    private void showMyAnswer(String myAswer, boolean isCorrect) {
        // Does nothing before binding or for an empty choice, which is what getSelectedOption
        // returns for a debounced tap.
        if (tv_mine_answer == null || TextUtils.isEmpty(myAswer))
            return;
        tv_mine_answer.setText(myAswer, TextView.BufferType.SPANNABLE);
        // The text is set as spannable so SetSpann can apply the colour resource chosen by
        // correctness.
        if (isCorrect)
            EduolGetUtil.SetSpann(getActivity(), tv_mine_answer, 0, myAswer, R.color.personal_report_analysis, 18);
        else
            EduolGetUtil.SetSpann(getActivity(), tv_mine_answer, 0, myAswer, R.color.edu_text_solid, 18);
    }

    @Override
    protected int getLayoutResId() {
        // Always uses the plain layout; material is reached through the "more" label instead.
        return R.layout.eduol_zuodome_item;
    }

    @Override
    public void setNightSkin(boolean isNightSkin) {
        // All three views change only when ll_answer is bound, and the other two are assumed bound
        // along with it.
        if (isNightSkin) {
            if (ll_answer != null) {
                ll_answer.setBackgroundResource(R.drawable.shape_sd_round_bg);
                question_reference_answer.setBackgroundResource(R.drawable.shape_sd_round_bg);
                view_line.setBackgroundColor(getResources().getColor(R.color.text_color_353537));
            }

        } else {
            if (ll_answer != null) {
                ll_answer.setBackgroundResource(R.drawable.bg_round_stoke_gray);
                question_reference_answer.setBackgroundResource(R.drawable.bg_round_stoke_gray);
                view_line.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
            }
        }
    }

    @Override
    public void setTextSize(int size) {
        // Same threshold of 15 as the title and analysis; QuestionUtils.checkTextSize also
        // receives the size.
        if (size >= 15) {
            if (xrt_prepare_test_question != null) {
                xrt_prepare_test_question.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (xrt_resolution != null) {
                xrt_resolution.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (tv_activity_prepare_test_mroe != null) {
                tv_activity_prepare_test_mroe.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            QuestionUtils.checkTextSize(size);
        }
    }

    @Override
    protected void initViewsAndData(Bundle savedInstanceState) {
        setPageIndexText(tv_quesition_index, tv_quesition_all);
        showQuestionTitle(tv_question_type, xrt_prepare_test_question);
        showAnswer(tv_reference_answer);
        // The option group is inflated at runtime into llCheckBoxGourp. The helper receives both
        // listeners together with isPager.
        View checkGroup = getLayoutInflater().inflate(R.layout.check_item, null);
        llCheckBoxGourp.addView(checkGroup);
        optionBoxes = QuestionUtils.checkQustion(true, checkGroup, questionLib, checkRichTextCallback, isPager, rootView,
                new MockOptionClickListener(rootView, questionLib), new JudgeOptionClickListener(rootView, questionLib));

        // Must run after optionBoxes is built, because it returns early while the map is null.
        updateAnswerView();
        setTextSize(DisplayPrefs.getInstance().getTextSize());
        setNightSkin(DisplayPrefs.getInstance().isNightSkin());
    }


    @Override
    public void refreshAnswerState(boolean isAnwer) {
        if (null == rootView)
            return;
        // The analysis text is loaded here rather than at setup, so it appears once this method is
        // called.
        xrt_resolution.callback(richTextCallback).text("" + questionLib.getAnalyzeWord());
        // Despite its name, true means the group is still enabled, so no answer has been locked in
        // yet.
        boolean didAnswer = llCheckBoxGourp.isEnabled();
        if (didAnswer) {
            // Showing locks every box and checks the correct one; hiding unlocks them and unchecks
            // it. With a correct answer of "A", only keys containing "A" change their checked
            // state.
            for (Map.Entry<String, CheckBox> onbox : optionBoxes.entrySet()) {
                onbox.getValue().setClickable(!isAnwer);
                onbox.getValue().setEnabled(!isAnwer);
                if (onbox.getKey().contains(questionLib.getObAnswer())) {
                    onbox.getValue().setChecked(isAnwer);
                }
            }
        }

        //显示答案时显示答案解析
        if (isAnwer) {
            // After showing, the analysis is visible and the submit label hidden. After hiding,
            // the analysis is hidden only on pages with no locked answer, so answered pages keep
            // it.
            activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
            tv_dxsubmit.setVisibility(View.GONE);
        } else if (didAnswer) {
            activity_prepare_test_wrongLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateAnswerView() {
        // For example, with keys A and B, correct answer "A" and saved answer "B": A is checked
        // and unselected, B is marked selected and the analysis is shown. A saved answer of "A"
        // only checks A. An empty saved answer matches every key through contains, so B is marked
        // too.
        if (saveProblem == null || optionBoxes == null)
            return;
        for (Map.Entry<String, CheckBox> onbox : optionBoxes.entrySet()) {
            onbox.getValue().setClickable(false);
            if (onbox.getKey().contains(questionLib.getObAnswer())) {
                onbox.getValue().setChecked(true);
            }
            if (onbox.getKey().contains(questionLib.getObAnswer()) && questionLib.getObAnswer().contains(saveProblem.getDidAnswer())) {
                onbox.getValue().setSelected(false);
                onbox.getValue().setChecked(true);
            } else if (onbox.getKey().contains(saveProblem.getDidAnswer())) {
                onbox.getValue().setSelected(true);
                activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
            }
        }
        // Paper mode always shows the analysis, whatever was answered.
        if (isPager) {
            activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
        }
        // Marks the question as answered for refreshAnswerState.
        llCheckBoxGourp.setEnabled(false);
    }

    @Override
    protected void setSituationVisible(boolean isShow) {
        // Shows or hides the label that opens the situation material.
        if (isShow) {
            tv_activity_prepare_test_mroe.setVisibility(View.VISIBLE);
        } else {
            tv_activity_prepare_test_mroe.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_review_comments, R.id.tv_teacher_help, R.id.tv_activity_prepare_test_mroe})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_review_comments:
                if (reviewPopup == null)

                    reviewPopup = new QuestionReplyPopup(getActivity(), questionLib, "1"
                            , null);
                reviewPopup.showAsDropDown(view);
                break;
            case R.id.tv_teacher_help:
                BasePopupView attachPopupView = new XPopup.Builder(getActivity())
                        .asCustom(new WechatDialog(getActivity(), 1));
                attachPopupView.show();
                break;
            case R.id.tv_activity_prepare_test_mroe:
                // Passes the whole question to the material screen under the key "QuestionLib".
                startActivity(new Intent(getActivity(), QuestionZuotiDataViewAct.class)
                        .putExtra("QuestionLib", questionLib));
                break;
        }
    }

    /**
     * Practice-mode handler: the result shows immediately, and only a correct answer moves on.
     */
    public class JudgeOptionClickListener implements View.OnClickListener {
        String selectedAnswer = "";
        View selectedView;
        QuestionLib question;

        public JudgeOptionClickListener(View selectedView, QuestionLib question) {
            this.selectedView = selectedView;
            this.question = question;
        }

        @Override
        public void onClick(View view) {
            if (optionBoxes == null)
                return;
            // Every box is locked before the choice is read, so a second tap cannot change the
            // answer. The correct box is checked whatever was chosen.
            view.setEnabled(false);

            for (Map.Entry<String, CheckBox> onbox : optionBoxes.entrySet()) {
                onbox.getValue().setClickable(false);
                onbox.getValue().setEnabled(false);
                if (onbox.getKey().contains(question.getObAnswer())) {
                    onbox.getValue().setChecked(true);
                }
            }
            selectedAnswer = getSelectedOption(view);
            //答对提示
            int problemState;
            // Matching both ways with contains: "A" against "A" passes, but "A" against "AB" fails
            // one direction. A debounced "" fails this test and takes the wrong-answer path.
            if (selectedAnswer.contains(question.getObAnswer()) && question.getObAnswer().contains(selectedAnswer)) {
                ((CheckBox) view).setChecked(true);
                // A right answer saves state 2 and advances at once. A wrong one marks the box,
                // shows the analysis and stays on the page with state 4.
                problemState = 2;
                submitAnswer(false);
                showMyAnswer(selectedAnswer, true);
            } else {
                //答错时 显示答案解析
                ((CheckBox) view).setSelected(true);
                problemState = 4;
                activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
                showMyAnswer(selectedAnswer, false);
            }
            // Disabling the group records that this question is answered before it is saved.
            llCheckBoxGourp.setEnabled(false);
            saveAnswer(selectedAnswer, problemState);
        }
    }

    /**
     * Exam-mode handler; MockTestAct.answerMode decides between revealing the answer and moving
     * on.
     */
    public class MockOptionClickListener implements View.OnClickListener {
        String selectedAnswer = "";
        View selectedView;
        QuestionLib question;

        public MockOptionClickListener(View selectedView, QuestionLib question) {
            this.selectedView = selectedView;
            this.question = question;
        }

        @Override
        public void onClick(View view) {
            if (optionBoxes == null)
                return;
            for (Map.Entry<String, CheckBox> onbox : optionBoxes.entrySet()) {
                onbox.getValue().setClickable(false);
                onbox.getValue().setEnabled(false);
            }
            view.setEnabled(false);
            selectedAnswer = getSelectedOption(view);
            int problemState;
            // One-way match only: the choice must contain the correct answer.
            if (selectedAnswer.contains(question.getObAnswer())) {
                ((CheckBox) view).setChecked(true);
                problemState = 2;
                showMyAnswer(selectedAnswer, true);
            } else {
                if (MockTestAct.answerMode == 1)
                    ((CheckBox) view).setSelected(true);
                problemState = 4;
                showMyAnswer(selectedAnswer, false);
            }
            // This runs while the group is still enabled, so refreshAnswerState sees an unanswered
            // page and checks the correct box. Disabling the group first would skip that step.
            if (MockTestAct.answerMode == 1)
                refreshAnswerState(true);


            // Mode 0 advances without revealing anything; mode 1 stays on the page with the answer
            // shown.
            if (MockTestAct.answerMode == 0)
                submitAnswer(true);
            llCheckBoxGourp.setEnabled(false);
            // The choice and its state are saved after the group is locked, whatever the answer
            // mode.
            saveAnswer(selectedAnswer, problemState);
        }
    }
}
