/*
 * Shows a single short-answer question, built from the QuestionLib and optional SaveProblem passed
 * in the fragment arguments. onCreateView fills in the question header, the analysis, the
 * statistics and a 200-character answer box. onClick checks and stores a submitted answer through
 * LocalDataUtils. It then either reveals the reference answer or moves every live question pager
 * in the host activities forward by one item, using their static fields and an EventBus message.
 * showSubmittedAnswer and showReferenceAnswer lock or unlock the same views based on whether an
 * answer already exists.
 */
package com.dalsarex.eduol.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.dialog.ImageViewerPopup;
import com.bradador.eduol.ui.dialog.WechatContactPopup;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.widget.rictextview.XRichText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 简答
 */
public class QuestionItemFragment extends Fragment implements View.OnClickListener {

    /**
     * The stored answer for this question; null means not yet answered. onCreate fills it from the
     * arguments, and a successful submit replaces it.
     */
    public SaveProblem saveProblem;
    /**
     * 题目
     */
    private QuestionLib questionLib;
    private View rootView;
    private Map<String, String> extraMap = null;
    private List<Topic> topics = new ArrayList<>();
    int windowWidth;
    /**
     * When true, restoring a submitted answer also shows the analysis layout straight away.
     */
    private boolean isPager = false;
    /**
     * One callback shared by every XRichText in this fragment, so the title, analysis and
     * reference answer all handle image taps and image layout the same way.
     */
    XRichText.Callback richTextCallback = new XRichText.Callback() {
        @Override
        public void onImageClick(List<String> urlList, int position) {
            // Only the tapped image goes to the viewer, not the whole list of images in the text.
            final List<String> images = new ArrayList<>();
            images.add(urlList.get(position));
            new ImageViewerPopup(getActivity(), images).showAsDropDown(rootView);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            // Every image placed in these rich texts is centred.
            holder.setStyle(XRichText.Style.CENTER);
        }
    };

    /**
     * The only way to build this fragment with arguments; the bundle keys here must match those
     * read in onCreate.
     */
    public static QuestionItemFragment newInstance(QuestionLib questionLib, SaveProblem saveProblem, boolean ispager) {
        QuestionItemFragment fragment = new QuestionItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionLib", questionLib);
        bundle.putSerializable("SaveProblem", saveProblem);
        bundle.putBoolean("IsPager", ispager);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显示已经提交过的答案
     */
    public void showSubmittedAnswer() {
        // With no saved answer, the editor stays editable. Otherwise the answer is shown, and the
        // editor and submit button are locked and hidden.
        if (saveProblem != null) {
            ((EditText) rootView.findViewById(R.id.zuoti_content)).setText(saveProblem.getDidAnswer());
            rootView.findViewById(R.id.zuoti_content).setEnabled(false);
            rootView.findViewById(R.id.zuoti_quessubmit).setEnabled(false);
            rootView.findViewById(R.id.zuoti_quessubmit).setVisibility(View.GONE);
            if (isPager) {
                rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 弹出参考答案
     */
    public void showReferenceAnswer(boolean isAnwer) {
        // May be called before onCreateView has inflated the layout; it then does nothing.
        if (rootView == null) {
            return;
        }
        ((XRichText) rootView.findViewById(R.id.zt_reference)).callback(richTextCallback)
                .text("<font>参考答案：<br/>" + questionLib.getSubAnswer() + "</font>");
        if (rootView != null) {
            // True reveals the analysis and locks the editor. False only reverts the views while
            // submit is still enabled, so an answer that was already submitted stays locked and
            // its analysis stays visible.
            if (isAnwer) {
                rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.zuoti_quessubmit).setVisibility(View.GONE);
                rootView.findViewById(R.id.zuoti_content).setEnabled(false);
            } else {
                if (rootView.findViewById(R.id.zuoti_quessubmit).isEnabled()) {
                    rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.zuoti_quessubmit).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.zuoti_content).setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View view) {
        // The help and comment actions run before the debounce check, so they are never dropped.
        // They still update lastClickTime when they pass it.
        switch (view.getId()) {
            case R.id.zuoti_teacher_help:
                new WechatContactPopup(getActivity(), 0).showPopup(view, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.zuoti_review_comments:
                startActivity(new Intent(getActivity(), ZKAskQuestionsAct.class).putExtra("QuestionId", questionLib));
                break;
        }
        // Drops any click within 1000 ms of the last accepted one. For example, an accepted tap at
        // t=5000 makes a tap at 5800 return early, while one at 6100 goes through.
        long currentTimeMillis = System.currentTimeMillis();
        if ((currentTimeMillis - lastClickTime) <= 1000) {
            return;
        }
        lastClickTime = currentTimeMillis;
        switch (view.getId()) {
            case R.id.zuoti_quessubmit://答题提交
                // The text is trimmed first, so input made only of spaces counts as empty.
                String zuoti_content = ((EditText) rootView.findViewById(R.id.zuoti_content)).getText().toString().trim();
                if (zuoti_content.equals("")) {
                    ToastUtil.showToast("回答不能为空！");
                    return;
                }
                // Counts characters after trimming; "abcd" is rejected and "abcde" passes. The
                // upper bound of 200 comes from the input filter set in onCreateView.
                if (zuoti_content.length() < 5) {
                    ToastUtil.showToast("不少于5个字！");
                    return;
                }
                // The views are locked before saving, so a second tap cannot build another
                // SaveProblem.
                rootView.findViewById(R.id.zuoti_quessubmit).setVisibility(View.GONE);
                rootView.findViewById(R.id.zuoti_quessubmit).setEnabled(false);
                rootView.findViewById(R.id.zuoti_content).setEnabled(false);
                // Built from the question's chapter id, its id, the typed text, the constant 1 and
                // the question score.
                this.saveProblem = new SaveProblem(this.questionLib.getChapterId(),
                        this.questionLib.getId(), zuoti_content, 1, questionLib.getScore());
                // Stored so that a later fragment created with this SaveProblem can show it again
                // through showSubmittedAnswer.
                LocalDataUtils.getInstance().setProblem(this.saveProblem);
                // When ZKQuestionTheTestAct.isanwer is 1 the reference answer is shown in place;
                // any other value moves on to the next question instead.
                if (ZKQuestionTheTestAct.isanwer == 1)
                    showReferenceAnswer(true);
                else {
                    // Each pager that is not null moves forward by one. More than one may move if
                    // several of those activities have live pagers.
                    EventBus.getDefault().post(new MessageEvent("NEXT_QUESTION"));
                    if (ZKZgroupsAct.questionPager != null)
                        ZKZgroupsAct.questionPager.setCurrentItem(ZKZgroupsAct.questionPager.getCurrentItem() + 1);
                    if (ZKZproblemAct.viewPager != null)
                        ZKZproblemAct.viewPager.setCurrentItem(ZKZproblemAct.viewPager.getCurrentItem() + 1);
                    if (ZKZcollectionOrDelAct.questionPager != null)
                        ZKZcollectionOrDelAct.questionPager.setCurrentItem(ZKZcollectionOrDelAct.questionPager.getCurrentItem() + 1);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the fragment instance is kept across configuration changes.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // Requires arguments from newInstance; without them getArguments returns null and the next
        // line throws.
        Bundle arguments = getArguments();
        this.questionLib = (QuestionLib) arguments.getSerializable("QuestionLib");
        this.saveProblem = (SaveProblem) arguments.getSerializable("SaveProblem");
        this.isPager = arguments.getBoolean("IsPager");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        windowWidth = EduolGetUtil.getWindowsWidth(getActivity());
        // The shared question layout; this fragment hides its choice widgets and shows only the
        // short-answer section.
        rootView = inflater.inflate(R.layout.zk_eduol_zuodome_item, container, false);
        rootView.findViewById(R.id.activity_prepare_test_wrongLayout);
        TextView zt_teacher_help = (TextView) rootView.findViewById(R.id.zuoti_teacher_help);
        TextView review_comments = (TextView) rootView.findViewById(R.id.zuoti_review_comments);
        zt_teacher_help.setOnClickListener(this);
        review_comments.setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.activity_prepare_test_radioBtnLayout)).setVisibility(View.GONE);
        rootView.findViewById(R.id.zuoti_short_answer_questions).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.zt_choose).setVisibility(View.GONE);
        ((EditText) rootView.findViewById(R.id.zuoti_content)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        TextView sub = (TextView) rootView.findViewById(R.id.zuoti_quessubmit);
        ((XRichText) rootView.findViewById(R.id.prepare_test_question)).callback(richTextCallback)
                .text("<font color=\"" + getResources().getColor(R.color.zk_personal_report_analysis) + "\">" + "  [ " + questionLib.getQuestionType().getName() + " ]  </font > <font color=\"#666666\">" +
                        questionLib.getQuestionTitle() + "</font>" + "<font color=\"#8d8c94\"><small>" + "(" + questionLib.getScore() + "分)" + "</small></font>");
        ((XRichText) rootView.findViewById(R.id.zt_resolution)).callback(richTextCallback)
                .text("<font>" + questionLib.getAnalyzeWord() + "</font>");
        final RatingBar zt_appraise = (RatingBar) rootView.findViewById(R.id.zt_appraise);
        zt_appraise.setRating(questionLib.getDifficulty());
        TextView zt_peoplehave = (TextView) rootView.findViewById(R.id.zt_peoplehave);
        TextView zt_correct = (TextView) rootView.findViewById(R.id.zt_correct);
        final XRichText zt_reference = (XRichText) rootView.findViewById(R.id.zt_reference);
        zt_reference.setEnabled(true);
        zt_reference.setClickable(true);
        // The shown count adds 4800 to the real answered count; for example, 20 answers appear as
        // 4820.
        int pespole = 4800 + questionLib.getAnsweredCount();
        zt_peoplehave.setText("有" + pespole + "人做过，", TextView.BufferType.SPANNABLE);
        zt_correct.setText("平均正确率为" + questionLib.getCorrectRate() + "%", TextView.BufferType.SPANNABLE);
        // The start indices 1 and 6 are the character lengths of the literal prefixes "有" and
        // "平均正确率为" that come before each number.
        EduolGetUtil.SetSpann(getActivity(), zt_peoplehave, 1, "有" + pespole, R.color.zk_personal_report_analysis, 16);
        EduolGetUtil.SetSpann(getActivity(), zt_correct, 6, "平均正确率为" + questionLib.getCorrectRate(), R.color.zk_personal_report_analysis, 16);
        sub.setOnClickListener(this);
        //对于错题记录 选择按钮
        if (isPager) {
            rootView.findViewById(R.id.zt_choose).setEnabled(false);
        } else {
            rootView.findViewById(R.id.zt_choose).setEnabled(false);
        }
        TextView zt_more = (TextView) rootView.findViewById(R.id.activity_prepare_test_mroe);
        // The "more" link appears only when situation data exists and has content.
        if (questionLib.getSituationData() != null && questionLib.getSituationData().getContent() != null) {
            zt_more.setVisibility(View.VISIBLE);
            zt_more.setOnClickListener(new ActionClickListener());
        } else {
            zt_more.setVisibility(View.GONE);
        }
        // The error-report link always gets a listener, with no check on login at this point.
        rootView.findViewById(R.id.error).setOnClickListener(new ActionClickListener());
        // Runs last, after all views are filled and wired, so a saved answer overrides the
        // editable default state.
        showSubmittedAnswer();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Time of the last click that passed the debounce in onClick; 0 means the first submit is
     * always accepted.
     */
    long lastClickTime = 0;

    /**
     * Handles the two links that open other screens: the data view, and the feedback screen, which
     * opens only when the user is logged in.
     */
    public class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.activity_prepare_test_mroe) {
                //数据
                startActivity(new Intent(getActivity(), ZuotiDataViewAct.class).putExtra("QuestionLib", questionLib));
            } else if (view.getId() == R.id.error) {
                //纠错
                if (!HaoOuBaUtils.isLogin(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), FeedBackAct.class));
            }
        }
    }
}
