/*
 * Shows one short-answer question and takes the user's typed answer. The question, its analysis,
 * difficulty and answer statistics are rendered when the view is built. Submit checks the text,
 * stores a SaveProblem through LocalDataUtils, and then either reveals the analysis or moves the
 * host pager on. The fragment must be built through newInstance, because onCreate reads its state
 * from the arguments. A stored answer is put back and locked when the view is created, and other
 * code can call RefreshView later to show or hide the analysis.
 */
package com.dalsarex.eduol.activity.question;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.dialog.ImageDialog;
import com.bradador.eduol.ui.dialog.WechatContactPopup;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.util.ToastUtils;
import com.taltevan.base.widget.rictextview.XRichText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZKQuestionZtiAnswerFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private Map<String, String> pMap = null;
    private List<Topic> topics = new ArrayList<>();
    private QuestionLib questionLib;
    /**
     * Null means the question has no stored answer yet. It comes from the arguments and is
     * replaced on submit, and ReFragmentView uses it to restore and lock the input.
     */
    public SaveProblem saveplm;
    int dyswidth;
    /**
     * When true, a restored answer also shows the analysis layout.
     */
    private boolean ispager =false;

    /**
     * The keys used here are the ones onCreate reads back, and both objects travel as
     * Serializable.
     */
    public static ZKQuestionZtiAnswerFragment newInstance( QuestionLib questionLib, SaveProblem saveProblem,boolean isPager) {
        ZKQuestionZtiAnswerFragment fragment = new ZKQuestionZtiAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionLib", questionLib);
        bundle.putSerializable("SaveProblem", saveProblem);
        bundle.putBoolean("IsPager", isPager);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance across configuration changes, so fields such as saveplm survive when
        // the activity is recreated.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // The bundle is null unless the fragment came from newInstance, and the next line would
        // then throw.
        Bundle bundle = getArguments();
        questionLib =  (QuestionLib) bundle.getSerializable("QuestionLib");
        saveplm = (SaveProblem) bundle.getSerializable("SaveProblem");
        ispager = bundle.getBoolean("IsPager");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        dyswidth= EduolGetUtil.getWindowsWidth(getActivity());
        rootView = inflater.inflate(R.layout.zk_eduol_zuodome_item, container, false);
        rootView.findViewById(R.id.activity_prepare_test_wrongLayout);
        // 老师客服
        TextView zuoti_teacher_help = (TextView) rootView
                .findViewById(R.id.zuoti_teacher_help);
        // 点评作业
        TextView zuoti_review_comments = (TextView) rootView
                .findViewById(R.id.zuoti_review_comments);
        // 老师客服
        zuoti_teacher_help.setOnClickListener(this);
        // 点评作业
        zuoti_review_comments.setOnClickListener(this);

        LinearLayout zt_choose_ll = (LinearLayout) rootView
                .findViewById(R.id.activity_prepare_test_radioBtnLayout);
        // The shared item layout is turned into a short-answer screen by hiding the choice views
        // and showing the text-answer area.
        zt_choose_ll.setVisibility(View.GONE);

        //简答题
        View zuoti_sort =rootView.findViewById(R.id.zuoti_short_answer_questions);
        zuoti_sort.setVisibility(View.VISIBLE);

        View zt_choose = rootView.findViewById(R.id.zt_choose);
        zt_choose.setVisibility(View.GONE);


        EditText zuoti_content = (EditText) rootView.findViewById(R.id.zuoti_content);
        // Caps the input at 200 characters, and submit rejects fewer than 5, so an accepted answer
        // is 5 to 200 characters long.
        InputFilter[] filters = {new InputFilter.LengthFilter(200)};
        zuoti_content.setFilters(filters);
        TextView full = (TextView) rootView.findViewById(R.id.zuoti_quessubmit);

        final XRichText zt_question = (XRichText) rootView
                .findViewById(R.id.prepare_test_question);

        // The title reads as the type name in brackets, then the question text, then the score in
        // small grey text, and any images in it go through textCallback.
        zt_question.callback(textCallback).text("<font color=\"" + getResources().getColor(R.color.zk_personal_report_analysis) + "\">  [" + " " + questionLib.getQuestionType().getName() + " " + "]  </font > <font color=\"#666666\">" + questionLib.getQuestionTitle() + "</font><font color=\"#8d8c94\"><small>(" + questionLib.getScore() + "分)</small></font>");
        final XRichText zt_resolution = (XRichText) rootView
                .findViewById(R.id.zt_resolution);

        zt_resolution.callback(textCallback).text("<font>" +
                questionLib.getAnalyzeWord() + "</font>");


        final  RatingBar zt_appraise = (RatingBar)rootView.findViewById(R.id.zt_appraise);
        // intValue drops any fractional part, so a difficulty of 3.7 shows 3 stars.
        zt_appraise.setRating(questionLib.getDifficulty().intValue());

        TextView zt_peoplehave = (TextView) rootView.findViewById(R.id.zt_peoplehave);
        TextView zt_correct = (TextView) rootView.findViewById(R.id.zt_correct);
       final XRichText zt_reference = (XRichText) rootView.findViewById(R.id.zt_reference);
        zt_reference.setEnabled(true);
        zt_reference.setClickable(true);
        int i=4800;
        // The count shown is the answered count plus 4800, so 20 answers display as 4820.
        i=i+questionLib.getAnsweredCount().intValue();
        String formattedString =""+i;

        // SPANNABLE lets the SetSpann calls below style part of the text after it is set.
        zt_peoplehave.setText("有" + formattedString + "人做过，", TextView.BufferType.SPANNABLE);
        zt_correct.setText("平均正确率为" + questionLib.getCorrectRate() + "%", TextView.BufferType.SPANNABLE);

        EduolGetUtil.SetSpann(getActivity(), zt_peoplehave,
                1, "有" + formattedString, R.color.zk_personal_report_analysis, 16);
        EduolGetUtil.SetSpann(getActivity(), zt_correct, 6,
                "平均正确率为" + questionLib.getCorrectRate(),
                R.color.zk_personal_report_analysis, 16);
        full.setOnClickListener(this);
        if(ispager){
            View zt_choose1 = rootView.findViewById(R.id.zt_choose);
            zt_choose1.setEnabled(false);
        }else{
            View zt_choose1 = rootView.findViewById(R.id.zt_choose);
            zt_choose1.setEnabled(false);

        }

        TextView activity_prepare_test_mroe = (TextView) rootView.findViewById(R.id.activity_prepare_test_mroe);
        // The extra-material link appears only when situation data with non-null content exists.
        if (questionLib.getSituationData() != null && questionLib.getSituationData().getContent() != null) {
            activity_prepare_test_mroe.setVisibility(View.VISIBLE);
            activity_prepare_test_mroe.setOnClickListener(new Situatclick());
        } else {
            activity_prepare_test_mroe.setVisibility(View.GONE);
        }


        View error = rootView.findViewById(R.id.error);
        // Uses the same listener class as the extra-material link, and Situatclick tells the two
        // apart by view id.
        error.setOnClickListener(new Situatclick());

        // Must run after rootView is inflated so that a saved answer is restored and its input locked.
        ReFragmentView();


        return rootView;
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Time of the last click that passed the one-second guard in onClick.
     */
    long lastClick = 0;
    /**
     * Shared by the title, analysis and reference-answer views. Returning false leaves link
     * handling to the view, images are centred, and a tapped image opens in an ImageDialog
     * anchored to rootView.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.CENTER);
        }

        @Override
        public void onImageClick(List<String> imageUrls, int position) {
            List<String> urls = new ArrayList<>();
            // Only the tapped image is passed, so the dialog shows that single picture.
            urls.add(imageUrls.get(position));
            ImageDialog imageDialog = new ImageDialog(getActivity(), urls);
            imageDialog.showAsDropDown(rootView);

        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zuoti_teacher_help:
                new WechatContactPopup(getActivity(), 0).showPopup(v, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.zuoti_review_comments:
                startActivity(new Intent(getActivity(),ZKAskQuestionsAct.class).putExtra("QuestionId", questionLib));
                break;
            default:
                break;
        }
        // The switch above has already run, so only submit is throttled. A second tap 600 ms after
        // the last accepted one is ignored.
        if ((System.currentTimeMillis() - lastClick) <= 1000) {
            return;
        }
        lastClick = System.currentTimeMillis();

        if (v.getId() == R.id.zuoti_quessubmit) {
            String zkEduolZuodomework = ((EditText) this.rootView.findViewById(R.id.zuoti_content)).getText().toString().trim();
            // The text is trimmed first. An empty answer and one shorter than 5 characters, such
            // as "abc", each get their own toast.
            if (zkEduolZuodomework.equals("")) {
                ToastUtils.showShort("回答不能为空！");
            } else if (zkEduolZuodomework.length() < 5) {
                ToastUtils.showShort("不少于5个字！");
            } else {
                // Hiding and disabling submit and locking the input stops a second submit. The
                // disabled state is also what RefreshView(false) checks.
                this.rootView.findViewById(R.id.zuoti_quessubmit).setVisibility(View.GONE);
                this.rootView.findViewById(R.id.zuoti_quessubmit).setEnabled(false);
                this.rootView.findViewById(R.id.zuoti_content).setEnabled(false);
                saveplm = new SaveProblem(questionLib.getChapterId(), questionLib.getId(), zkEduolZuodomework, 1, questionLib.getScore());
                LocalDataUtils.getInstance().setProblem(saveplm);
                // When isanwer is 1 the analysis is shown in place. Otherwise the fragment posts
                // NEXT_QUESTION and moves on a page.
                if (ZKQuestionTheTestAct.isanwer == 1) {
                    RefreshView(true);
                } else {
                    EventBus.getDefault().post(new MessageEvent("NEXT_QUESTION"));
                    // Each static pager is checked for null, and any that is set is moved one page
                    // forward.
                    if(ZKZgroupsAct.questionPager!=null){
                        ZKZgroupsAct.questionPager.setCurrentItem(ZKZgroupsAct.questionPager.getCurrentItem()+1);
                    }
                    if(ZKZproblemAct.viewPager!=null){
                        ZKZproblemAct.viewPager.setCurrentItem(ZKZproblemAct.viewPager.getCurrentItem()+1);
                    }
                    if(ZKZcollectionOrDelAct.questionPager!=null){
                        ZKZcollectionOrDelAct.questionPager.setCurrentItem(ZKZcollectionOrDelAct.questionPager.getCurrentItem()+1);
                    }

                }
            }
        }
    }

    /**
     * Sets the reference answer. True shows the analysis layout, hides submit and locks the input.
     * False hides the analysis and reopens input only while submit is still enabled, so a question
     * already submitted or restored by ReFragmentView stays locked.
     */
    public void RefreshView(boolean showAnalysis) {
        // Can be called before onCreateView has set rootView; then nothing changes.
        if (null == this.rootView) {
            return;
        }
        XRichText zt_reference = (XRichText) this.rootView.findViewById(R.id.zt_reference);
        // The reference answer is filled in for both values of showAnalysis.
        zt_reference.callback(textCallback).text("<font>参考答案：<br/>" +
                questionLib.getSubAnswer() + "</font>");
        if (this.rootView != null) {
            if (showAnalysis) {
                this.rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
                this.rootView.findViewById(R.id.zuoti_quessubmit).setVisibility(View.GONE);
                this.rootView.findViewById(R.id.zuoti_content).setEnabled(false);
            } else {
                if (this.rootView.findViewById(R.id.zuoti_quessubmit).isEnabled()) {
                    this.rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
                    this.rootView.findViewById(R.id.zuoti_quessubmit).setVisibility(View.VISIBLE);
                    this.rootView.findViewById(R.id.zuoti_content).setEnabled(true);
                }
            }
        }
    }

    /**
     * Reads rootView without a null check, so it must run after inflation. With a stored answer it
     * fills in the text and locks submit and input.
     */
    public void ReFragmentView() {
        if(saveplm!=null){
            ((EditText)rootView.findViewById(R.id.zuoti_content)).setText(saveplm.getDidAnswer());
            rootView.findViewById(R.id.zuoti_content).setEnabled(false);
            rootView.findViewById(R.id.zuoti_quessubmit).setEnabled(false);
            rootView.findViewById(R.id.zuoti_quessubmit).setVisibility(View.GONE);
            // Only in pager mode does a restored answer show the analysis straight away.
            if(ispager){
                rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Opens the extra-material screen with the question, or the feedback screen. Feedback opens
     * only when HaoOuBaUtils.isLogin is true, and otherwise the click does nothing.
     */
    public class Situatclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.activity_prepare_test_mroe) {
                startActivity(new Intent(getActivity(), ZuotiDataViewAct.class).putExtra("QuestionLib", questionLib));
            } else if (v.getId() == R.id.error) {
                if (HaoOuBaUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), FeedBackAct.class));
                } else {
                    return;
                }
            }
        }
    }

}
