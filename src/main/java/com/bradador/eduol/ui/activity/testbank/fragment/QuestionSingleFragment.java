/*
 * Renders one single-choice question page and records the learner's pick. initViewsAndData fills
 * in the index, the title and the reference answer, then inflates the option layout.
 * QuestionUtils.checkQustion builds the option-key-to-CheckBox map and receives both
 * OptionClickListener and ReviewOptionClickListener. A tap turns into a letter through
 * resolveCheckedAnswer, is graded against the question's reference answer, and goes to saveAnswer
 * with state 2 or 4; updateAnswerView restores a previously saved answer. The enabled flag of the
 * option container doubles as shared "already answered" state that refreshAnswerState reads.
 */
package com.bradador.eduol.ui.activity.testbank.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;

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
import com.taltevan.base.widget.rictextview.XRichText;
import app.base.common.settings.display.DisplayPrefs;

import java.util.Map;

/**
 * 单选题
 */
public class QuestionSingleFragment extends BaseQuestionFragment {
    @BindView(R.id.ll_activity_prepare_test_radioBtnLayout)
    LinearLayout llCheckBoxGourp;
    @BindView(R.id.ll_activity_prepare_test_wrongLayout)
    LinearLayout llQuestionParsing;
    @BindView(R.id.tv_teacher_help)
    TextView teacher_help;
    @BindView(R.id.tv_review_comments)
    TextView review_comments;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.ll_question_reference_answer)
    LinearLayout question_reference_answer;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_quesition_index)
    TextView tv_quesition_index;
    @BindView(R.id.tv_quesition_all)
    TextView tv_quesition_all;
    @BindView(R.id.tv_question_type)
    TextView tv_question_type;
    @BindView(R.id.tv_mine_answer)
    TextView tv_mine_answer;
    @BindView(R.id.tv_reference_answer)
    TextView tv_reference_answer;
    @BindView(R.id.xrt_prepare_test_question)
    XRichText xrt_prepare_test_question;
    @BindView(R.id.xrt_resolution)
    XRichText xrt_resolution;
    @BindView(R.id.tv_activity_prepare_test_mroe)
    TextView tv_activity_prepare_test_mroe;
    @BindView(R.id.tv_dxsubmit)
    TextView tv_dxsubmit;
    /**
     * Option CheckBoxes keyed by text that is matched with contains() against the reference and
     * saved answers; null until initViewsAndData builds it, which updateAnswerView and
     * OptionClickListener check before use.
     */
    private Map<String, CheckBox> checkBoxes;
    /**
     * Reply popup for the review-comments button, created on the first tap and reused afterwards.
     */
    public QuestionReplyPopup questionPopup;


    /**
     * Last accepted click for the one-second guard in resolveCheckedAnswer; because lastCheckTime
     * starts at 0, the first click always passes the guard, so lastCheckedView is assigned before
     * the guard ever casts it.
     */
    private View lastCheckedView;
    private long lastCheckTime = 0;

    /**
     * 防止一秒内重复选择，返回所选选项的字母
     */
    private String resolveCheckedAnswer(View clickView) {
        String answer = "";
        long curClickTime = System.currentTimeMillis();
        // Within 1000 ms of the last accepted click, the earlier box is re-checked and a different
        // clicked box is unchecked, so the visible pick stays on the first one and an empty string
        // is returned. E.g. an accepted tap on A at t=0 and a tap on C at t=600 keep A checked and
        // C unchecked.
        if ((curClickTime - lastCheckTime) <= 1000) {
            CheckBox lastBox = (CheckBox) lastCheckedView;
            lastBox.setChecked(true);
            if (lastCheckedView.getId() != clickView.getId()) {
                CheckBox clickedBox = (CheckBox) clickView;
                clickedBox.setChecked(false);
            }
            return answer;
        }
        // Only accepted clicks restart the guard window, so rejected taps don't extend it.
        lastCheckedView = clickView;
        lastCheckTime = System.currentTimeMillis();
        // Maps the ten option ids check_a to check_j onto the letters A to J; any other id leaves
        // the answer empty.
        switch (clickView.getId()) {
            case R.id.check_a:
                answer = "A";
                break;
            case R.id.check_b:
                answer = "B";
                break;
            case R.id.check_c:
                answer = "C";
                break;
            case R.id.check_d:
                answer = "D";
                break;
            case R.id.check_e:
                answer = "E";
                break;
            case R.id.check_f:
                answer = "F";
                break;
            case R.id.check_g:
                answer = "G";
                break;
            case R.id.check_h:
                answer = "H";
                break;
            case R.id.check_i:
                answer = "I";
                break;
            case R.id.check_j:
                answer = "J";
                break;
        }
        return answer;
    }

    /**
     * Packs the question, the saved answer, the paper flag and the page position into the
     * arguments bundle, which the framework keeps across fragment recreation.
     */
    public static QuestionSingleFragment newInstance(QuestionLib mQuestionLib, SaveProblem mSaveProblem, boolean ispager, int indexPage, int pageSize) {
        QuestionSingleFragment fragment = new QuestionSingleFragment();
        Bundle bundle = QuestionUtils.getQuestionCommonBunlde(mQuestionLib, mSaveProblem, ispager, indexPage, pageSize);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.eduol_zuodome_item;
    }


    @Override
    protected void setSituationVisible(boolean mHasQuestionSituation) {
        // The extra-material link is shown only when the question has situation material; tapping
        // it opens QuestionZuotiDataViewAct.
        if (mHasQuestionSituation) {
            tv_activity_prepare_test_mroe.setVisibility(View.VISIBLE);
        } else {
            tv_activity_prepare_test_mroe.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewsAndData(Bundle savedInstanceState) {
        setPageIndexText(tv_quesition_index, tv_quesition_all);
        showQuestionTitle(tv_question_type, xrt_prepare_test_question);
        showAnswer(tv_reference_answer);
        // The options must be inflated into the container before checkQustion builds the map, and
        // updateAnswerView has to run after that because it returns early while checkBoxes is
        // null.
        View mRootView = getLayoutInflater().inflate(R.layout.check_item, null);
        llCheckBoxGourp.addView(mRootView);
        checkBoxes = QuestionUtils.checkQustion(true, mRootView, questionLib, checkRichTextCallback, isPager, rootView, new OptionClickListener(rootView, questionLib), new ReviewOptionClickListener(rootView, questionLib));
        updateAnswerView();

        DisplayPrefs displayPrefs = DisplayPrefs.getInstance();
        setTextSize(displayPrefs.getTextSize());
        setNightSkin(displayPrefs.getInstance().isNightSkin());
    }

    @Override
    public void refreshAnswerState(boolean isLoookOver) {
        // Nothing can be refreshed before the view hierarchy exists.
        if (rootView == null) {
            return;
        }
        xrt_resolution.callback(richTextCallback).text("" + questionLib.getAnalyzeWord());
        // While the container is still enabled (not yet answered), isLoookOver locks or unlocks
        // every option and sets the correct option's check mark to match. Once the question is
        // answered this loop is skipped, so the restored marks stay.
        if (llCheckBoxGourp.isEnabled() && checkBoxes != null && checkBoxes.size() > 0)
            for (Map.Entry<String, CheckBox> entry : checkBoxes.entrySet()) {
                entry.getValue().setClickable(!isLoookOver);
                entry.getValue().setEnabled(!isLoookOver);
                if (entry.getKey().contains(questionLib.getObAnswer())) {
                    entry.getValue().setChecked(isLoookOver);
                }
            }
        // Looking over shows the analysis and hides the submit button; otherwise the analysis is
        // hidden only for an unanswered question, so an answered one keeps it.
        if (isLoookOver) {
            llQuestionParsing.setVisibility(View.VISIBLE);
            tv_dxsubmit.setVisibility(View.GONE);
        } else {
            if (llCheckBoxGourp.isEnabled()) {
                llQuestionParsing.setVisibility(View.GONE);
            }
        }
        //应用字号和皮肤
        DisplayPrefs displayPrefs = DisplayPrefs.getInstance();
        setTextSize(displayPrefs.getTextSize());

        setNightSkin(displayPrefs.getInstance().isNightSkin());
    }

    @Override
    public void updateAnswerView() {
        // There is nothing to restore without a saved answer or before the option map exists.
        if (saveProblem == null || checkBoxes == null) {
            return;
        }
        for (Map.Entry<String, CheckBox> entry : checkBoxes.entrySet()) {
            //恢复已作答的选项状态
            entry.getValue().setClickable(false);
            // Options whose key contains the reference answer are checked, and the learner's
            // option is marked selected when it isn't the reference, which also reveals the
            // analysis. E.g. reference "B" and saved "D": B is checked, D is selected and the
            // analysis is shown.
            if (entry.getKey().contains(questionLib.getObAnswer())) {
                entry.getValue().setChecked(true);
            }
            if (entry.getKey().contains(questionLib.getObAnswer()) && questionLib.getObAnswer().contains(saveProblem.getDidAnswer())) {
                entry.getValue().setChecked(true);
            } else if (entry.getKey().contains(saveProblem.getDidAnswer())) {
                entry.getValue().setSelected(true);
                llQuestionParsing.setVisibility(View.VISIBLE);
            }
        }
        // The saved answer is coloured with text_color_5f8cff when the reference contains it and
        // with text_color_ff4040 otherwise, at size 18.
        tv_mine_answer.setText(saveProblem.getDidAnswer(), TextView.BufferType.SPANNABLE);
        if (questionLib.getObAnswer().contains(saveProblem.getDidAnswer())) {
            EduolGetUtil.SetSpann(getActivity(), tv_mine_answer, 0, ""+saveProblem.getDidAnswer(), R.color.text_color_5f8cff, 18);
        } else {
            EduolGetUtil.SetSpann(getActivity(), tv_mine_answer, 0, ""+saveProblem.getDidAnswer(), R.color.text_color_ff4040, 18);
        }
        // Pages opened with the paper flag always show the analysis.
        if (isPager) {
            llQuestionParsing.setVisibility(View.VISIBLE);
        }
        // Marks the question as answered for later refreshAnswerState calls.
        llCheckBoxGourp.setEnabled(false);
    }

    /**
     * Handles taps while answering: it locks all options, grades the chosen letter, then either
     * shows the result or moves on depending on MockTestAct.answerMode, and saves the answer.
     */
    public class OptionClickListener implements View.OnClickListener {
        String answer = "";
        View selectedView;
        QuestionLib questionLib;

        public OptionClickListener(View selectedView, QuestionLib questionLib) {
            this.selectedView = selectedView;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View v) {
            if (checkBoxes == null) {
                return;
            }
            int state;
            // Locking the tapped view and every option first stops a second pick before the answer
            // is saved.
            v.setEnabled(false);
            //禁用所有选项
            for (Map.Entry<String, CheckBox> entry : checkBoxes.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
            }
            //点击得到答案
            answer = resolveCheckedAnswer(v);
            //答对
            if (answer.contains(questionLib.getObAnswer()) && questionLib.getObAnswer().contains(answer)) {
                state = 2;
            } else {
                if (MockTestAct.answerMode == 1) {
                    CheckBox clickedBox = (CheckBox) v;
                    clickedBox.setSelected(true);
                }
                state = 4;

            }
            //刷新解析
            if (MockTestAct.answerMode == 1) {
                tv_mine_answer.setText(answer, TextView.BufferType.SPANNABLE);
                refreshAnswerState(true);
            }
            if (MockTestAct.answerMode == 0) {
                sendNextQuestionEvent();
            }
            // Flags the question as answered before saving, so refreshAnswerState leaves the
            // options locked.
            llCheckBoxGourp.setEnabled(false);
            saveAnswer(answer, state);
        }
    }

    /**
     * Handles taps in review: it marks the correct option, shows the chosen letter coloured by
     * correctness, always reveals the analysis and saves the answer.
     */
    public class ReviewOptionClickListener implements View.OnClickListener {
        String answer = "";
        View selectedView;
        QuestionLib questionLib;

        public ReviewOptionClickListener(View selectedView, QuestionLib questionLib) {
            this.selectedView = selectedView;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View v) {
            int state;
            //禁用所有选项并选中正确答案
            for (Map.Entry<String, CheckBox> entry : checkBoxes.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
                if (entry.getKey().contains(questionLib.getObAnswer())) {
                    entry.getValue().setChecked(true);
                }

            }
            //点击得到答案
            answer = resolveCheckedAnswer(v);
            tv_mine_answer.setText(answer, TextView.BufferType.SPANNABLE);
            //答对
            if (answer.contains(questionLib.getObAnswer()) && questionLib.getObAnswer().contains(answer)) {
                CheckBox clickedBox = (CheckBox) v;
                clickedBox.setChecked(true);
                EduolGetUtil.SetSpann(getActivity(), tv_mine_answer, 0, ""+answer, R.color.text_color_5f8cff, 18);
                sendNextQuestionEvent();
                state = 2;
                llQuestionParsing.setVisibility(View.VISIBLE);
            } else {
                //答错
                EduolGetUtil.SetSpann(getActivity(), tv_mine_answer, 0, ""+answer, R.color.text_color_ff4040, 18);
                v.setSelected(true);
                llQuestionParsing.setVisibility(View.VISIBLE);
                state = 4;
            }
            // Both paths flag the question as answered and save the letter with state 2 or 4.
            llCheckBoxGourp.setEnabled(false);
            saveAnswer(answer, state);
        }
    }

    @Override
    public void setNightSkin(boolean isNightSkin) {
        // The null checks cover calls after the views are unbound or the fragment is detached.
        if (isNightSkin) {
            if (ll_answer != null) {
                ll_answer.setBackgroundResource(R.drawable.shape_sd_round_bg);
                question_reference_answer.setBackgroundResource(R.drawable.shape_sd_round_bg);
                if (getActivity() != null) {
                    view_line.setBackgroundColor(getActivity().getResources().getColor(R.color.text_color_353537));
                }
            }
        } else {
            if (ll_answer != null) {
                ll_answer.setBackgroundResource(R.drawable.bg_round_stoke_gray);
                question_reference_answer.setBackgroundResource(R.drawable.bg_round_stoke_gray);
                if (getActivity() != null) {
                    view_line.setBackgroundColor(getActivity().getResources().getColor(R.color.color_f8f8f8));
                }
            }
        }

    }

    @Override
    public void setTextSize(int size) {
        if (xrt_prepare_test_question != null) {
            xrt_prepare_test_question.setTextSize(Dimension.SP,size);
        }
        if (xrt_resolution != null) {
            xrt_resolution.setTextSize(Dimension.SP,size);
        }
        QuestionUtils.checkTextSize(size);
        if (tv_activity_prepare_test_mroe != null) {
            tv_activity_prepare_test_mroe.setTextSize(Dimension.SP, size);
        }

    }

    /**
     * The three bound buttons reach this method through the binding's click listeners and are told
     * apart by view id.
     */
    @OnClick({R.id.tv_review_comments, R.id.tv_activity_prepare_test_mroe, R.id.tv_teacher_help})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_review_comments:
                // The popup is built once with the current question and reused for later taps.
                if (questionPopup == null) {
                    questionPopup = new QuestionReplyPopup(getActivity(), questionLib, "1", null);
                }
                questionPopup.showAsDropDown(view);
                break;
            case R.id.tv_activity_prepare_test_mroe:
                // The current question goes to the material screen as the "QuestionLib" extra.
                startActivity(new Intent(getActivity(), QuestionZuotiDataViewAct.class).putExtra("QuestionLib", questionLib));
                break;
            case R.id.tv_teacher_help:
                new XPopup.Builder(getActivity()).asCustom(new WechatDialog(getActivity(), 1)).show();
                break;
            default:
                break;
        }
    }

}
