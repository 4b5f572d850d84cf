/*
 * Shows one multiple-choice question, lets the user tick options, and checks the ticked set
 * against the stored answer. initViewsAndData fills in the index, title and reference answer,
 * inflates the options, and gets the option check boxes from QuestionUtils. It then calls
 * updateAnswerView, which replays a saved attempt when saveProblem is set. The submit tap goes to
 * the practice path when isPager is true and to the exam path otherwise. Both paths lock the
 * options, mark the correct ones and save a result state of 2 for a match or 4 otherwise. The
 * enabled flag on llCheckBoxGourp is the shared marker that the question has not been submitted
 * yet, and refreshAnswerState reads it.
 */
package com.bradador.eduol.ui.activity.testbank.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseQuestionFragment;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.ui.activity.testbank.QuestionZuotiDataViewAct;
import com.bradador.eduol.ui.activity.testbank.problem.MockTestAct;
import com.bradador.eduol.ui.dialog.QuestionReplyPopup;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.QuestionUtils;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.widget.rictextview.XRichText;

import app.base.common.settings.display.DisplayPrefs;

import java.util.HashMap;
import java.util.Map;

public class QuestionMultipleFragment extends BaseQuestionFragment {

    /**
     * The question, any saved attempt, the pager flag and the page position go into the argument
     * bundle instead of fields, so they survive re-creation of the fragment.
     */
    public static QuestionMultipleFragment newInstance(QuestionLib questionLib, SaveProblem saveProblem, boolean ispager, int indexPage, int pageSize) {

        QuestionMultipleFragment fragment = new QuestionMultipleFragment();
        fragment.setArguments(QuestionUtils.getQuestionCommonBunlde(questionLib, saveProblem, ispager, indexPage, pageSize));
        return fragment;
    }

    @BindView(R.id.tv_teacher_help)
    TextView teacher_help;
    @BindView(R.id.tv_review_comments)
    TextView review_comments;
    @BindView(R.id.tv_reference_answer)
    TextView tv_reference_answer;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.ll_question_reference_answer)
    LinearLayout question_reference_answer;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_mine_answer)
    TextView tv_mine_answer;
    @BindView(R.id.tv_quesition_index)
    TextView tv_quesition_index;
    @BindView(R.id.tv_quesition_all)
    TextView tv_quesition_all;
    @BindView(R.id.tv_question_type)
    TextView tv_question_type;
    @BindView(R.id.ll_activity_prepare_test_radioBtnLayout)
    LinearLayout llCheckBoxGourp;
    @BindView(R.id.xrt_prepare_test_question)
    XRichText xrt_prepare_test_question;
    @BindView(R.id.xrt_resolution)
    XRichText xrt_resolution;
    @BindView(R.id.tv_activity_prepare_test_mroe)
    TextView tv_activity_prepare_test_mroe;
    @BindView(R.id.ll_activity_prepare_test_wrongLayout)
    LinearLayout activity_prepare_test_wrongLayout;
    @BindView(R.id.tv_dxsubmit)
    TextView tv_dxsubmit;
    public QuestionReplyPopup commentPopup;
    /**
     * Maps each option key to its check box; it is null until initViewsAndData fills it, so every
     * method that reads it returns early when it is null. Its keys are compared against the
     * comma-separated entries of the stored answer.
     */
    private Map<String, CheckBox> checkBoxMap;
    /**
     * Re-read from questionLib at the start of each method; refreshAnswerState appends a trailing
     * comma to it.
     */
    private String objectiveAnswer;
    // Checked state of each option before the answer is shown, restored when it is hidden again.
    private final Map<String, Boolean> userPicks = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.eduol_zuodome_item;
    }

    @Override
    protected void initViewsAndData(Bundle savedInstanceState) {
        setPageIndexText(tv_quesition_index, tv_quesition_all);

        showAnswer(tv_reference_answer);

        showQuestionTitle(tv_question_type, xrt_prepare_test_question);

        // QuestionUtils.checkQustion fills this view with the options and returns their check
        // boxes keyed by option.
        View view = getLayoutInflater().inflate(R.layout.check_item, null);
        llCheckBoxGourp.addView(view);
        tv_dxsubmit.setVisibility(View.VISIBLE);
        checkBoxMap = QuestionUtils.checkQustion(false, view, questionLib, checkRichTextCallback, true, null, null, null);
        // Must come after checkBoxMap is set, since updateAnswerView does nothing while the map is
        // null.
        updateAnswerView();
    }

    @OnClick({R.id.tv_teacher_help, R.id.tv_review_comments, R.id.tv_activity_prepare_test_mroe, R.id.tv_dxsubmit})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_teacher_help://讲师帮助
                new XPopup.Builder(getActivity()).asCustom(new WechatDialog(getActivity(), 1)).show();
                break;
            case R.id.tv_review_comments://回复评论
                // The popup is built on the first tap and reused for later taps.
                if (commentPopup == null) {
                    commentPopup = new QuestionReplyPopup(getActivity(), questionLib, "1", null);
                }
                commentPopup.showAsDropDown(view);
                break;
            case R.id.tv_activity_prepare_test_mroe:
                startActivity(new Intent(getActivity(), QuestionZuotiDataViewAct.class).putExtra("QuestionLib", questionLib));
                break;
            case R.id.tv_dxsubmit:
                if (isPager) {
                    submitPracticeAnswer(view);
                } else {
                    submitExamAnswer(view);
                }
                break;

        }
    }

    /**
     * Shared by both submit paths. A submit within 1000 ms of the previous one is ignored, e.g.
     * taps at 5000 and 5800 ms give 800 ≤ 1000 and the second is dropped. The time is stored
     * before validation, so a rejected submit also starts the wait.
     */
    private long lastClickTime = 0;

    private void submitPracticeAnswer(View view) {
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        objectiveAnswer = questionLib.getObAnswer();
        if (checkBoxMap == null) {
            return;
        }
        if (StringUtils.isEmpty(objectiveAnswer)) {
            return;
        }
        String inputAnswer = "";
        // Joins the keys of the ticked options in the map's iteration order, each followed by a
        // comma, e.g. "A,C,".
        for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
            if (entry.getValue().isChecked()) {
                inputAnswer = inputAnswer + entry.getKey() + ",";
            }
        }
        int leastSelect = 2;//最少选择个数
        // Question type id 4 accepts a single pick; any other type needs at least two. For
        // example, "A," splits to one entry, 1 < 2, so the toast is shown and nothing is saved.
        if (questionLib.getQuestionType().getId() == 4) {
            leastSelect = 1;

        }
        if (inputAnswer.equals("") || inputAnswer.split(",").length < leastSelect) {
            ToastUtil.showToast("这个多选题,有多个答案");
            return;
        }
        // Drops the trailing comma: "A,C," becomes "A,C".
        inputAnswer = inputAnswer.substring(0, inputAnswer.lastIndexOf(','));
        int resultstate = 2;
        // 锁定所有选项
        for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
            entry.getValue().setClickable(false);
            entry.getValue().setEnabled(false);
        }
        // Each string containing the other means they are equal, so the picks must be joined in
        // the same order as the stored answer, e.g. "A,C" against "A,C" gives state 2.
        if (inputAnswer.contains(objectiveAnswer) && objectiveAnswer.contains(inputAnswer)) {//正确
            resultstate = 2;
        } else {
            resultstate = 4;
            // With answer mode 1 a wrong submit reveals the correct options here; mode 0 skips
            // this and moves on to the next question below.
            if (MockTestAct.answerMode == 1) {
                for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                    // For each option, scans the answer keys. A matching key checks the box,
                    // clears selected and stops the scan. Each key that does not match marks a
                    // checked box as selected. So with answer "A,B" and C picked, C stays checked
                    // and selected, while A and B end up checked and not selected.
                    for (int i = 0; i < objectiveAnswer.split(",").length; i++) {
                        if (entry.getKey().equals(objectiveAnswer.split(",")[i])) {
                            entry.getValue().setChecked(true);
                            if (entry.getValue().isChecked()) {
                                entry.getValue().setSelected(false);
                                entry.getValue().setChecked(true);
                            }
                            break;
                        } else {
                            if (entry.getValue().isChecked()) {
                                entry.getValue().setSelected(true);
                            }
                        }
                    }
                }
            }

        }
        if (MockTestAct.answerMode == 1) {
            tv_mine_answer.setText(inputAnswer);
            // Runs before llCheckBoxGourp is disabled, so refreshAnswerState still takes its
            // option branch. The options are already disabled at this point, so no user picks are
            // recorded and only the correct ones are checked again.
            refreshAnswerState(true);
        }
        // From here on, refreshAnswerState treats this question as submitted.
        llCheckBoxGourp.setEnabled(false);

        if (MockTestAct.answerMode == 0) {
            sendNextQuestionEvent();
        }

        // Stores the joined picks with state 2 or 4; the submit button is hidden only after the
        // answer is saved.
        saveAnswer(inputAnswer, resultstate);
        //隐藏提交按钮
        view.setVisibility(View.GONE);
    }

    /**
     * Differs from the practice path: the user's answer is always shown and coloured. A correct
     * answer posts NEXT_QUESTION straight away, and a wrong one always reveals the correct options
     * and shows the answer panel.
     */
    private void submitExamAnswer(View view) {
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        objectiveAnswer = questionLib.getObAnswer();
        if (checkBoxMap == null) {
            return;
        }
        if (StringUtils.isEmpty(objectiveAnswer)) {
            return;
        }
        String inputAnswer = "";
        for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
            if (entry.getValue().isChecked()) {
                inputAnswer = inputAnswer + entry.getKey() + ",";
            }
        }
        int leastSelect = 2;//最少选择个数
        if (questionLib.getQuestionType().getId() == 4) {
            leastSelect = 1;

        }
        if (inputAnswer.equals("") || inputAnswer.split(",").length < leastSelect) {
            ToastUtil.showToast("这个多选题,有多个答案");
            return;
        }
        inputAnswer = inputAnswer.substring(0, inputAnswer.lastIndexOf(','));
        int resultstate = 2;
        tv_mine_answer.setText(inputAnswer);
        // The spannable buffer type lets SetSpann colour this text below; it replaces the plain
        // text set just above.
        tv_mine_answer.setText(inputAnswer, TextView.BufferType.SPANNABLE);
        // 锁定所有选项
        for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
            entry.getValue().setClickable(false);
            entry.getValue().setEnabled(false);
        }
        if (inputAnswer.contains(objectiveAnswer) && objectiveAnswer.contains(inputAnswer)) {//正确
            resultstate = 2;
            // One colour is used for a correct answer and another for a wrong one, both at size
            // 18.
            EduolGetUtil.SetSpann(getActivity(), tv_mine_answer, 0, inputAnswer, R.color.text_color_5f8cff, 18);
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("NEXT_QUESTION"));
        } else {
            resultstate = 4;
            EduolGetUtil.SetSpann(getActivity(), tv_mine_answer, 0, inputAnswer, R.color.text_color_ff4040, 18);
            for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                for (int i = 0; i < objectiveAnswer.split(",").length; i++) {
                    if (entry.getKey().equals(objectiveAnswer.split(",")[i])) {
                        entry.getValue().setChecked(true);
                        if (entry.getValue().isChecked()) {
                            entry.getValue().setSelected(false);
                            entry.getValue().setChecked(true);
                        }
                        break;
                    } else {
                        if (entry.getValue().isChecked()) {
                            entry.getValue().setSelected(true);
                        }

                    }
                }
            }
            activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
        }
        llCheckBoxGourp.setEnabled(false);
        saveAnswer(inputAnswer, resultstate);
        //隐藏提交按钮
        view.setVisibility(View.GONE);
    }

    /**
     * Only acts when a saved attempt exists. It locks the options against taps, checks the correct
     * ones with the same marking as the submit paths, shows the saved answer and hides submit.
     */
    @Override
    public void updateAnswerView() {
        if (saveProblem != null) {
            if (checkBoxMap == null) {
                return;
            }
            objectiveAnswer = questionLib.getObAnswer();
            if (StringUtils.isEmpty(objectiveAnswer)) {
                return;
            }
            for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                entry.getValue().setClickable(false);
                for (int i = 0; i < objectiveAnswer.split(",").length; i++) {
                    if (entry.getKey().equals(objectiveAnswer.split(",")[i])) {
                        entry.getValue().setChecked(true);
                        if (entry.getValue().isChecked()) {
                            entry.getValue().setSelected(false);
                            entry.getValue().setChecked(true);
                        }
                        break;
                    } else {
                        if (entry.getValue().isChecked()) {
                            entry.getValue().setSelected(true);
                        }
                    }
                }
                // Both lines run once per option, so whenever the map has at least one option the
                // group is disabled and the answer panel shown, whatever isPager is.
                llCheckBoxGourp.setEnabled(false);
                activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
            }
            tv_mine_answer.setText(saveProblem.getDidAnswer());
            if (isPager) {
                activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
            }
            tv_dxsubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshAnswerState(boolean isShow) {
        // Returns before the view exists, when the bound fields cannot be used yet.
        if (rootView == null) {
            return;
        }
        // Concatenating with "" makes a String of the analysis text; a null value shows as the
        // text null.
        xrt_resolution.callback(richTextCallback).text("" + questionLib.getAnalyzeWord());
        // Only a question not yet submitted has its options switched between the answer view and
        // the user's picks.
        boolean checkBoxGourpShow = llCheckBoxGourp.isEnabled();
        if (checkBoxGourpShow) {
            // The trailing comma does not change the split, since split drops trailing empty
            // strings: "A,C," gives ["A","C"].
            objectiveAnswer = questionLib.getObAnswer() + ",";
            for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                // Picks are saved only while the option is still enabled. A second show call, made
                // while the options are already disabled, therefore keeps the user's picks instead
                // of the revealed ticks.
                if (isShow && entry.getValue().isEnabled()) {
                    userPicks.put(entry.getKey(), entry.getValue().isChecked());
                }
                entry.getValue().setClickable(!isShow);
                entry.getValue().setEnabled(!isShow);
                for (int i = 0; i < objectiveAnswer.split(",").length; i++) {
                    // Matching uses contains, so a key matches any answer entry that it contains
                    // as a substring.
                    if (entry.getKey().contains(objectiveAnswer.split(",")[i])) {
                        if (isShow) {
                            entry.getValue().setChecked(true);
                        } else if (userPicks.containsKey(entry.getKey())) {
                            entry.getValue().setChecked(userPicks.get(entry.getKey()));
                        }
                    }
                }
                // Clears the saved pick so that the next show records a fresh one.
                if (!isShow) {
                    userPicks.remove(entry.getKey());
                }
            }
        }
        // Showing always reveals the panel and hides submit; hiding after submit leaves both as
        // they are.
        if (isShow) {
            activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
            tv_dxsubmit.setVisibility(View.GONE);
        } else {//没有显示答案
            if (checkBoxGourpShow) {//用户尚未提交,恢复作答状态
                activity_prepare_test_wrongLayout.setVisibility(View.GONE);
                tv_dxsubmit.setVisibility(View.VISIBLE);
            }
        }
        //更新字号和背景色
        DisplayPrefs.getInstance();
        // Text size and night skin are applied again after the content changes.
        setTextSize(DisplayPrefs.getTextSize());
        setNightSkin(DisplayPrefs.getInstance().isNightSkin());
    }

    @Override
    protected void setSituationVisible(boolean isShow) {
        if (isShow) {
            tv_activity_prepare_test_mroe.setVisibility(View.VISIBLE);
        } else {
            tv_activity_prepare_test_mroe.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNightSkin(boolean isNightSkin) {
        // One null check covers all three views because the binding class sets and clears them
        // together.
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
        // Sizes below 15 are ignored.
        if (size >= 15) {
            // Each view is checked because unbind nulls these fields while the fragment may still
            // receive size changes.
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

}
