/*
 * Renders one test question and grades the learner's tap on one of its options. newInstance packs
 * the question, any earlier answer record and a pager flag into arguments, which onCreate reads
 * back; onCreateView builds the title, stats and option checkboxes, then replays the saved record
 * through showSavedAnswer. An option tap runs through OptionClickListener or ChoiceClickListener,
 * which call onOptionSelected to set the shared selectedAnswer, grade it as status 2 or 4, store
 * it through LocalDataUtils and may move the host pager forward. showSavedAnswer and showAnalysis
 * rely on rootView and optionBoxes, so they only act after onCreateView has run.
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
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.dialog.ImageViewerPopup;
import com.bradador.eduol.ui.dialog.WechatContactPopup;
import com.bradador.eduol.util.QuestionUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.widget.rictextview.CheckXRichText;
import com.taltevan.base.widget.rictextview.XRichText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QuestionFragment2  extends Fragment implements View.OnClickListener {

    private QuestionLib questionLib;
    /**
     * When true, showSavedAnswer shows the wrong-answer block even when the saved answer was
     * right.
     */
    private boolean isPager = false;
    /**
     * Checked for null before onAnalysisReady is called in showAnalysis and ChoiceClickListener.
     */
    private String analysisHtml;

    /**
     * The learner's earlier answer to this question; when non-null, showSavedAnswer replays it
     * into the checkboxes.
     */
    public SaveProblem problemRecord;
    private View rootView;
    private int windowWidth;

    /**
     * The argument keys must match the ones onCreate reads, and both objects go in as Serializable
     * values.
     */
    public static QuestionFragment2 newInstance(QuestionLib questionLib, SaveProblem problemRecord, boolean isPager) {
        QuestionFragment2 contentFragment = new QuestionFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionLib", questionLib);
        bundle.putSerializable("SaveProblem", problemRecord);
        bundle.putBoolean("IsPager", isPager);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    private Map<String, String> optionTexts=null;
    /**
     * Option checkboxes keyed by option, returned by QuestionUtils.checkQustion; keys are matched
     * against answer strings with contains, and the map stays null until onCreateView runs.
     */
    private Map<String,CheckBox> optionBoxes;
    private List<Topic> topics=new ArrayList();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance across configuration changes, so fields such as selectedAnswer and
        // lastClickTime survive rotation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // The arguments come only from newInstance; a fragment created any other way has none, and
        // the reads below would fail.
        Bundle bundle = getArguments();
        questionLib = (QuestionLib) bundle.getSerializable("QuestionLib");
        problemRecord = (SaveProblem) bundle.getSerializable("SaveProblem");
        isPager = bundle.getBoolean("IsPager");
    }
    /**
     * Millisecond time of the last accepted option tap, shared by onOptionSelected and
     * TopicReplyClickListener; starting at 0 lets the first tap always pass the 1000 ms gate.
     */
    private long lastClickTime=0;
    /**
     * Letter of the last accepted option; it stays empty until a tap passes the gate in
     * onOptionSelected.
     */
    private String selectedAnswer="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        windowWidth = EduolGetUtil.getWindowsWidth(getActivity());
        // 解析题目
        rootView = inflater.inflate(R.layout.zk_eduol_zuodome_item, container, false);
        TextView content = rootView.findViewById(R.id.zuoti_teacher_help);
        TextView zuoti_review_comments = rootView.findViewById(R.id.zuoti_review_comments);
        zuoti_review_comments.setOnClickListener(this);
        content.setOnClickListener(this);
        LinearLayout activity_prepare_test_radioBtnLayout = rootView.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        // Inflated without a parent so QuestionUtils can fill it with options before it is added
        // to the radio layout below.
        View view = inflater.inflate(R.layout.zk_check_item, null);
        XRichText zt_resolution = rootView.findViewById(R.id.prepare_test_question);
        // The title is one HTML string: the question type in brackets in the analysis color, the
        // title in gray, then the score in small text followed by 分.
        zt_resolution.callback(analysisImageListener)
                .text("<font color=\"" +getResources().getColor(R.color.zk_personal_report_analysis) + "\">  [ " + questionLib.getQuestionType().getName() + " ]  </font > <font color=\"#666666\">" + questionLib.getQuestionTitle() + "</font><font color=\"#8d8c94\"><small>(" + questionLib.getScore()+ "分)</small></font>");
        RatingBar zt_appraise = rootView.findViewById(R.id.zt_appraise);
        zt_appraise.setRating(questionLib.getDifficulty().intValue());
        TextView zt_peoplehave = rootView.findViewById(R.id.zt_peoplehave);
        TextView zt_correct = rootView.findViewById(R.id.zt_correct);
        TextView zt_reference = rootView.findViewById(R.id.zt_reference);
        // the shown answer count is offset by a fixed base
        // For example, an answered count of 120 is shown as 4920.
        int shownCount = 4800 + questionLib.getAnsweredCount().intValue();
        zt_reference.setText("参考答案：" + questionLib.getObAnswer(), TextView.BufferType.SPANNABLE);
        zt_peoplehave.setText("有" + shownCount + "人做过，", TextView.BufferType.SPANNABLE);
        zt_correct.setText("平均正确率为" + questionLib.getCorrectRate() + "%", TextView.BufferType.SPANNABLE);
        // The start offsets 5, 1 and 6 match the character lengths of the prefixes 参考答案：, 有 and
        // 平均正确率为, so the color and size start at the value.
        EduolGetUtil.SetSpann(getActivity(), zt_reference,5, "参考答案：" + questionLib.getObAnswer(),R.color.zk_personal_report_analysis,18);
        EduolGetUtil.SetSpann(getActivity(), zt_peoplehave,1,"有" + shownCount,R.color.zk_personal_report_analysis,16);
        EduolGetUtil.SetSpann(getActivity(), zt_correct,6,"平均正确率为" + questionLib.getCorrectRate(),R.color.zk_personal_report_analysis,16);
        // Both listeners are passed; which one each option gets is decided inside QuestionUtils.
        optionBoxes= QuestionUtils.checkQustion(true,view, questionLib,  checkImageListener,isPager,rootView,new OptionClickListener(rootView,questionLib),new ChoiceClickListener(rootView,questionLib));
        activity_prepare_test_radioBtnLayout.addView(view);
        TextView xRichText = rootView.findViewById(R.id.activity_prepare_test_mroe);
        // The situation-data link is shown only when both the situation object and its content
        // exist.
        if (questionLib.getSituationData()==null||questionLib.getSituationData().getContent() == null) {
            xRichText.setVisibility(View.GONE);
        } else {
            xRichText.setVisibility(View.VISIBLE);
            xRichText.setOnClickListener(new ActionClickListener() );
        }
        rootView.findViewById(R.id.error).setOnClickListener(new ActionClickListener());

        // Must follow the checkQustion call, because showSavedAnswer returns early while
        // optionBoxes is null.
        showSavedAnswer();
        return rootView;
    }

    /**
     * Locks every option first, so one tap ends the question. A tap within 1000 ms of the last
     * accepted one only checks the tapped box and returns without changing selectedAnswer or
     * lastClickTime, so callers grade whatever selectedAnswer already holds.
     */
    private void onOptionSelected(View v){
        for (Map.Entry<String, CheckBox> cbentry :
                optionBoxes.entrySet()) {
            cbentry.getValue().setClickable(false);
            cbentry.getValue().setEnabled(false);
        }
        if ((System.currentTimeMillis() - lastClickTime) <= 1000) {
            final CheckBox cb=(CheckBox)v;
            cb.setChecked(true);
            if(cb.getId()!=cb.getId()){
                cb.setChecked(false);
            }
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Maps the ten option ids check_a to check_j to the letters A to J; any other id leaves
        // selectedAnswer unchanged.
        switch (v.getId()) {
            case R.id.check_a:
                selectedAnswer="A";
                break;
            case R.id.check_b:
                selectedAnswer="B";
                break;
            case R.id.check_c:
                selectedAnswer="C";
                break;
            case R.id.check_d:
                selectedAnswer="D";
                break;
            case R.id.check_e:
                selectedAnswer="E";
                break;
            case R.id.check_f:
                selectedAnswer="F";
                break;
            case R.id.check_g:
                selectedAnswer="G";
                break;
            case R.id.check_h:
                selectedAnswer="H";
                break;
            case R.id.check_i:
                selectedAnswer="I";
                break;
            case R.id.check_j:
                selectedAnswer="J";
                break;
        }

    }
    /**
     * Status is 2 for a right answer and 4 for a wrong one, as set by the click listeners; the
     * record holds chapter id, question id, the chosen letter and the score.
     */
    private void saveAnswerRecord(int status){
        LocalDataUtils.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(),questionLib.getId(),selectedAnswer,status, questionLib.getScore()));
    }
    /**
     * After 500 ms, moves each host pager that is currently set one page forward and posts
     * NEXT_QUESTION on the default EventBus. The no-argument Handler binds to the calling thread's
     * looper, so this runs from the UI thread's click handlers.
     */
    private void scheduleNextQuestion(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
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


    /**
     * Replays problemRecord: it locks every box and checks any box whose key contains the correct
     * answer. A box whose key contains the recorded wrong answer is marked selected and shows the
     * wrong-answer block. For example, with correct answer B and recorded answer C, box B is
     * checked and box C is selected.
     */
    public void showSavedAnswer(){
        if (problemRecord == null) return;
        if (optionBoxes == null)
            return;

        for (Map.Entry<String, CheckBox> entry :
                optionBoxes.entrySet()) {
            entry.getValue().setClickable(false);
            if(entry.getKey().contains(this.questionLib.getObAnswer())){
                entry.getValue().setChecked(true);
            }
            if(entry.getKey().contains(this.questionLib.getObAnswer())&&this.questionLib.getObAnswer().contains(problemRecord.getDidAnswer())){
                entry.getValue().setChecked(true);
            } else if (entry.getKey().contains(problemRecord.getDidAnswer())) {
                entry.getValue().setSelected(true);
                rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            }
        }
        TextView zt_choose = rootView.findViewById(R.id.zt_choose);
        zt_choose.setText("选择答案： " + problemRecord.getDidAnswer());
        // In pager mode the wrong-answer block is shown whether the saved answer was right or not.
        if(isPager)

            rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
        // A disabled radio layout is the marker that showAnalysis reads as already answered.
        rootView.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
    }

    /**
     * Always loads the analysis text. Only while the radio layout is still enabled, meaning
     * unanswered, does it toggle the options: show true locks them and checks the correct one,
     * show false unlocks them and unchecks it.
     */
    public void showAnalysis(boolean show) {
        if(rootView==null) return;
        XRichText ztResolution = rootView.findViewById(R.id.zt_resolution);
        ztResolution.callback(analysisImageListener).text(questionLib.getAnalyzeWord() + "");
        boolean isEnable = rootView.findViewById(R.id.activity_prepare_test_radioBtnLayout).isEnabled();
        if(isEnable) {
            for (Map.Entry<String, CheckBox> entry :
                    optionBoxes.entrySet()) {
                entry.getValue().setClickable(!show);
                entry.getValue().setEnabled(!show);
                if (entry.getKey().contains(this.questionLib.getObAnswer())) {
                    entry.getValue().setChecked(show);
                }
            }
        }
            // With show true, the submit button is hidden. With false, the wrong-answer block is hidden
            // only for an unanswered question.
            if (show) {
                rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
            } else if (isEnable) {
                rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
            }
        // analysisHtml is tested as the condition for calling the onAnalysisReady hook.
        if (analysisHtml == null) {
            onAnalysisReady();
        }
    }

    /**
     * Empty hook, so the calls from showAnalysis and ChoiceClickListener have no effect here.
     */
    public void onAnalysisReady() {

    }

    /**
     * Serves two views: the situation-data link opens ZuotiDataViewAct with the question, and the
     * error view opens FeedBackAct only when HaoOuBaUtils reports a login. Other ids do nothing.
     */
    public class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.activity_prepare_test_mroe) {
                startActivity(new Intent(getActivity(), ZuotiDataViewAct.class)
                        .putExtra("QuestionLib", questionLib));
            } else if (v.getId() == R.id.error) {
                boolean isLogin = HaoOuBaUtils.isLogin(getActivity());
                if (!isLogin) return;
                startActivity(new Intent(getActivity(), FeedBackAct.class));
            }
        }
    }


    /**
     * Grades a tap by mutual containment, which for two strings means equality: correct answer A
     * with choice A gives status 2, and choice B gives 4. With ZKQuestionTheTestAct.isanwer set to
     * 1, it shows the choice, marks a wrong box and opens the analysis; with 0 it auto-advances;
     * any other value does neither.
     */
    public class OptionClickListener implements View.OnClickListener {
        QuestionLib questionLib;
        View contentView;
        public OptionClickListener(View contentView, QuestionLib questionLib) {
            this.contentView = contentView;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View v) {

            // Disables the tapped box before grading so further taps on it are ignored.
            v.setEnabled(false);
            // 把自身选中
            onOptionSelected(v);

            // 判断正确 , 错误
            int status;
            if(!selectedAnswer.contains(questionLib.getObAnswer())||!questionLib.getObAnswer().contains(selectedAnswer)){
                status = 4;
                if (ZKQuestionTheTestAct.isanwer == 1) {
                    v.setSelected(true);
                }
            }else{
                status = 2;
            }

            if (ZKQuestionTheTestAct.isanwer == 1) {
                ((TextView)contentView.findViewById(R.id.zt_choose)).setText("选择答案： " + selectedAnswer);
                showAnalysis(true);

            }
            if (ZKQuestionTheTestAct.isanwer == 0) {
                scheduleNextQuestion();
            }
            // Locking the layout here makes later showAnalysis calls leave the options alone.
            contentView.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
            saveAnswerRecord(status);
        }
    }
    /**
     * Grades like OptionClickListener. A right choice is checked, colored eduol_inde_txt and
     * auto-advances; a wrong choice is colored edu_text_solid, marked selected and reveals the
     * wrong-answer block without advancing.
     */
    public class ChoiceClickListener implements View.OnClickListener {
        View rootView;
        QuestionLib questionLib;
        String selectedText="";
        public ChoiceClickListener(View rootView, QuestionLib questionLib) {
            this.rootView = rootView;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View v) {
            onOptionSelected(v);
            selectedText = selectedAnswer;
            TextView zt_choose = rootView.findViewById(R.id.zt_choose);
            zt_choose.setText("选择答案： " + selectedText, TextView.BufferType.SPANNABLE);
            int status;
            if(selectedText.contains(questionLib.getObAnswer())&&questionLib.getObAnswer().contains(selectedText)){
                status = 2;
                ((CheckBox) v).setChecked(true);
                // Offset 5 skips the five-character label 选择答案：, so only the text after it is
                // recolored.
                EduolGetUtil.SetSpann(getActivity(), zt_choose, 5, "选择答案： " + selectedText, R.color.eduol_inde_txt,18);
                scheduleNextQuestion();
            }else{
                status = 4;
                EduolGetUtil.SetSpann(getActivity(), zt_choose, 5, "选择答案： " + selectedText, R.color.edu_text_solid,18);
                v.setSelected(true);
                rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            }
            rootView.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
            saveAnswerRecord(status);
            if (analysisHtml == null) {
                onAnalysisReady();
            }
        }
    }
    /**
     * Ignores taps within 1000 ms of the last accepted option tap. The reply button or the raw id
     * 1 opens ZKReplyAct with the topic and SocialType faq; any other view opens ZKAskQuestionsAct
     * with the question.
     */
    public class TopicReplyClickListener implements View.OnClickListener {
        Topic topic;
        public TopicReplyClickListener(Topic topic) {
            this.topic = topic;
        }

        @Override
        public void onClick(View v) {
            if ((System.currentTimeMillis() - lastClickTime) <= 1000) {
                return;
            }
            if(v.getId() == R.id.zuoti_huifu||v.getId() == 1) {
                startActivity(new Intent(getActivity(),
                        ZKReplyAct.class).putExtra("Topic", topic).putExtra("SocialType", "faq"));
            }else {
                startActivity(new Intent(getActivity(), ZKAskQuestionsAct.class)
                        .putExtra("QuestionId", questionLib));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Used for the title and analysis: tapping an image opens a viewer holding only that image's
     * URL, dropped down from rootView. Links are not consumed, and images are centered.
     */
    XRichText.Callback analysisImageListener = new XRichText.Callback() {
        @Override
        public void onImageClick(List<String> myUrls, int position) {
            List<String> urls = new ArrayList<>();
            urls.add(myUrls.get(position));
            new ImageViewerPopup(getActivity(), urls).showAsDropDown(rootView);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.CENTER);
        }
    };

    /**
     * Used for option text: image taps are ignored, links are not consumed, and images are
     * left-aligned.
     */
    CheckXRichText.CheckCallback checkImageListener = new CheckXRichText.CheckCallback() {

        @Override
        public void onImageClick(List<String> myUrls, int position) {
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            holder.setStyle(CheckXRichText.Style.LEFT);
        }
    };

    /**
     * The review-comments view opens ZKAskQuestionsAct with the question under QuestionId; the
     * teacher-help view opens WechatContactPopup anchored to the tapped view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zuoti_review_comments:
                startActivity(new Intent(getActivity(), ZKAskQuestionsAct.class)
                        .putExtra("QuestionId", questionLib));
                break;
            case R.id.zuoti_teacher_help:
                WechatContactPopup wechatPopup = new WechatContactPopup(getActivity(), 0);
                wechatPopup.showPopup(v, getString(R.string.main_get_teacher_wechat));
        }
    }
}
