/*
 * Shows one single-choice question in a pager and grades the pick. onCreateView builds the stem,
 * difficulty rating, statistics and option checkboxes from the QuestionLib in the fragment
 * arguments. A tap goes through chooseQustion, which locks every option and records the letter in
 * selectidStr. The option listener then compares that letter with the objective answer, stores the
 * result through saveProblem as flag 2 (right) or 4 (wrong), and either reveals the wrong-answer
 * area or moves to the next page. When a SaveProblem arrives, ReFragmentView replays that earlier
 * answer instead; coptions, selectidStr and lastClick are shared by all listeners.
 */
package com.dalsarex.eduol.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * Its own onClick serves only the teacher-help and comments buttons; option, material and error
 * clicks use the inner listener classes.
 */
public class ZKQuestionZtiSingleFragment extends Fragment implements View.OnClickListener {
    /**
     * Passed to QuestionUtils.checkQustion; when true, ReFragmentView also shows the wrong-answer
     * area for a replayed answer that was correct.
     */
    private boolean ispager = false;
    private Map<String, String> pMap = null;
    private List<Topic> topics = new ArrayList<Topic>();
    /**
     * Time in ms of the last accepted option pick; chooseQustion and ZuotiReply drop clicks within
     * 1000 ms of it.
     */
    private long lastClick = 0;
    /**
     * Letter A to J of the latest accepted pick, empty until the first one.
     */
    private String selectidStr = "";
    private View view;
    /**
     * Option key to CheckBox, filled in onCreateView; keys are matched against the objective
     * answer with contains.
     */
    private Map<String, CheckBox> coptions;
    private int dyswidth;
    /**
     * An earlier saved answer; when non-null the view is shown as already answered.
     */
    public SaveProblem saveplm;
    /**
     * While this stays null, ZuotiOnClicked and RefreshView call LoadPerview after their work.
     */
    private String actionkey;
    private QuestionLib questionLib;

    /**
     * 返回一个此Fragment类的实例
     */
    public static ZKQuestionZtiSingleFragment newInstance(QuestionLib questionLib, SaveProblem saveProblem, boolean ispager) {
        // Arguments go in a Bundle so a recreated fragment gets the same question back; onCreate
        // reads them under the same three keys.
        ZKQuestionZtiSingleFragment fragment = new ZKQuestionZtiSingleFragment();
        Bundle args = new Bundle();
        args.putSerializable("QuestionLib", questionLib);
        args.putSerializable("SaveProblem", saveProblem);
        args.putBoolean("IsPager", ispager);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance, and so its fields, across configuration changes.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment came from newInstance; a bare
        // constructor would fail on the next line.
        Bundle bundle = getArguments();
        questionLib = (QuestionLib) bundle.getSerializable("QuestionLib");
        saveplm = (SaveProblem) bundle.getSerializable("SaveProblem");
        ispager = bundle.getBoolean("IsPager", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dyswidth = EduolGetUtil.getWindowsWidth(getActivity());
        view = inflater.inflate(R.layout.zk_eduol_zuodome_item, container, false);
        TextView zuoti_tech_coller = (TextView) view.findViewById(R.id.zuoti_teacher_help);// 求助老师
        TextView zuoti_tech_comments = (TextView) view.findViewById(R.id.zuoti_review_comments);// 评论
        zuoti_tech_coller.setOnClickListener(this);
        zuoti_tech_comments.setOnClickListener(this);
        LinearLayout zuo_subph = (LinearLayout) view.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        // Inflated without a parent so QuestionUtils can fill the options before it is added to
        // zuo_subph.
        View zuoti_item = inflater.inflate(R.layout.zk_check_item, null);
        XRichText zuo_topic = (XRichText) view.findViewById(R.id.prepare_test_question);
        // The stem is HTML: the type name in the analysis color, the title in grey, then the score
        // in small text, e.g. "[ 单选题 ] title (2分)".
        zuo_topic.callback(textCallback).text("<font color=\"" + getResources().getColor(R.color.zk_personal_report_analysis)
                + "\">  [ " + questionLib.getQuestionType().getName() + " ]  </font > <font color=\"#666666\">" + questionLib.getQuestionTitle() + "</font><font color=\"#8d8c94\"><small>" + "(" + questionLib.getScore() + "分" + ")" + "</small></font>");

        //评级的分数
        RatingBar rb_difficulty = (RatingBar) view.findViewById(R.id.zt_appraise);
        // intValue drops any fractional part, so a difficulty of 3.7 would show three stars.
        rb_difficulty.setRating(questionLib.getDifficulty().intValue());

        TextView zt_havedid = (TextView) view.findViewById(R.id.zt_peoplehave);
        TextView zt_correct = (TextView) view.findViewById(R.id.zt_correct);
        TextView zt_reference = (TextView) view.findViewById(R.id.zt_reference);
        int hansd = 0;
        hansd = questionLib.getAnsweredCount() + 4800;
        zt_reference.setText("参考答案：" + questionLib.getObAnswer(), TextView.BufferType.SPANNABLE);
        zt_havedid.setText("有" + hansd +"人做过，", TextView.BufferType.SPANNABLE);
        zt_correct.setText("平均正确率为"+questionLib.getCorrectRate()+"%", TextView.BufferType.SPANNABLE);
        // Each start offset equals the length of its fixed label ("参考答案：" is 5 characters, "有" is
        // 1, "平均正确率为" is 6), so the styling lines up with the value after the label.
        EduolGetUtil.SetSpann(getActivity(), zt_reference, 5, "参考答案：" + questionLib.getObAnswer(), R.color.zk_personal_report_analysis, 18);
        EduolGetUtil.SetSpann(getActivity(), zt_havedid, 1, "有" + hansd , R.color.zk_personal_report_analysis, 16);
        EduolGetUtil.SetSpann(getActivity(), zt_correct, 6, "平均正确率为"+questionLib.getCorrectRate() , R.color.zk_personal_report_analysis, 16);

        // Both option listeners and ispager are handed over; the returned map must be set before
        // ReFragmentView runs, which returns early when it is null.
        coptions = QuestionUtils.checkQustion(true, zuoti_item, questionLib,
                checkCallback, ispager, view, new PagerOnClicked(view, questionLib), new ZuotiOnClicked(view, questionLib));
        zuo_subph.addView(zuoti_item);
        //查看材料
        TextView activity_prepare_test_mroe = (TextView) view.findViewById(R.id.activity_prepare_test_mroe);

        // The material link shows only when situation data and its content are both present.
        if(questionLib.getSituationData() != null&& questionLib.getSituationData().getContent() != null){
            activity_prepare_test_mroe.setVisibility(View.VISIBLE);
            activity_prepare_test_mroe.setOnClickListener(new Situatclick());
        }else{
            activity_prepare_test_mroe.setVisibility(View.GONE);
        }

        //错误反馈
        view.findViewById(R.id.error).setOnClickListener(new Situatclick());
        // Runs last so the options and wrong-answer area exist; without a saved answer it does
        // nothing.
        ReFragmentView();
        return view;
    }

    /**
     * Material opens ZuotiDataViewAct with the question; error opens feedback only for a logged-in
     * user, otherwise the click is dropped.
     */
    public class Situatclick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if(view.getId()==R.id.activity_prepare_test_mroe){
                startActivity(new Intent(getActivity(),ZuotiDataViewAct.class).putExtra("QuestionLib",questionLib));
            } else if (view.getId() == R.id.error) {
                boolean login = HaoOuBaUtils.isLogin(getActivity());
                if(!login){
                    return;
                }
                startActivity(new Intent(getActivity(), FeedBackAct.class));
            }
        }
    }

    /*
     * 延时后跳到下一题
     * */
    private void timesHandler() {
        // The Handler is bound to the calling thread's looper, here the click's main thread, so
        // the page change runs there 500 ms later; the event is posted even when neither pager is
        // set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //延时半秒  然后做题的位置加一
                // Both pagers are checked because this fragment can sit in either activity;
                // whichever is non-null moves forward one page.
                if (ZKQuestionTheTestAct.viewPager != null)
                    ZKQuestionTheTestAct.viewPager.setCurrentItem(ZKQuestionTheTestAct.viewPager.getCurrentItem() + 1);
                if (ZKZproblemAct.viewPager != null)
                    ZKZproblemAct.viewPager.setCurrentItem(ZKZproblemAct.viewPager.getCurrentItem() + 1);
                //发送处理完成的消息
                EventBus.getDefault().post(new MessageEvent("NEXT_QUESTION"));
            }
        }, 500);
    }

    /*
     * 统一处理保存信息
     * */
    private void saveProblem(int flag) {
        // A fresh record per answer: chapter, question id, chosen letter, the flag (2 right, 4
        // wrong) and the score.
        SaveProblem localdata = new SaveProblem(
                questionLib.getChapterId(),
                questionLib.getId(), selectidStr, flag, questionLib.getScore());
        LocalDataUtils.getInstance().setProblem(localdata);
    }

    /*
     * 防止多次点击和选择的切换
     * */
    private void chooseQustion(View view) {
        // Every option is locked before the debounce check, so even a rejected rapid tap leaves
        // the options disabled.
        for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
            entry.getValue().setClickable(false);
            entry.getValue().setEnabled(false);
        }
        // A tap within 1000 ms of the last accepted one returns early with selectidStr unchanged,
        // so the caller still grades the earlier letter.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            CheckBox zuo_berkly = (CheckBox) view;
            zuo_berkly.setChecked(true);
            if (zuo_berkly.getId() != zuo_berkly.getId()) {
                zuo_berkly.setChecked(false);
            }
            return;
        }
        // Only accepted picks move the debounce window.
        lastClick = System.currentTimeMillis();
        // An id outside check_a to check_j leaves selectidStr as it was.
        switch (view.getId()) {
            case R.id.check_a:
                selectidStr = "A";
                break;
            case R.id.check_b:
                selectidStr = "B";
                break;
            case R.id.check_c:
                selectidStr = "C";
                break;
            case R.id.check_d:
                selectidStr = "D";
                break;
            case R.id.check_e:
                selectidStr = "E";
                break;
            case R.id.check_f:
                selectidStr = "F";
                break;
            case R.id.check_g:
                selectidStr = "G";
                break;
            case R.id.check_h:
                selectidStr = "H";
                break;
            case R.id.check_i:
                selectidStr = "I";
                break;
            case R.id.check_j:
                selectidStr = "J";
                break;
        }
    }

    /*
     * 显示隐藏解析和反馈
     * */
    public class ZuotiOnClicked implements View.OnClickListener {
        View contentView;
        QuestionLib questionLib;

        public ZuotiOnClicked(View contentView, QuestionLib questionLib) {
            super();
            this.contentView = contentView;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View view) {
            chooseQustion(view);
            TextView zuo_choose = (TextView) contentView.findViewById(R.id.zt_choose);
            zuo_choose.setText("选择答案： " + selectidStr, TextView.BufferType.SPANNABLE);
            int flag = 0;
            // The two-way contains acts as equality: "A" vs "A" passes, "A" vs "AB" fails because
            // "A" does not contain "AB", and an empty pick fails against any non-empty answer.
            if (selectidStr.contains(questionLib.getObAnswer())
                    && questionLib.getObAnswer().contains(selectidStr)) {
                // Right: the box stays checked, the label gets the success color and the pager
                // advances after 500 ms.
                flag = 2;
                ((CheckBox) view).setChecked(true);
                EduolGetUtil.SetSpann(getActivity(), zuo_choose, 5, "选择答案： " + selectidStr, R.color.eduol_inde_txt, 18);
                timesHandler();
            } else {
                // Wrong: the box is marked selected and the wrong-answer area opens; there is no
                // auto-advance.
                flag = 4;
                EduolGetUtil.SetSpann(getActivity(), zuo_choose, 5, "选择答案： " + selectidStr, R.color.edu_text_solid, 18);
                view.setSelected(true);
                contentView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            }
            // A disabled container later tells RefreshView the question is answered, so it leaves
            // the options alone.
            contentView.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
            //做完题后，都保存记录
            saveProblem(flag);
            if (actionkey == null) {
                LoadPerview();
            }
        }
    }

    /*
     * 我回复的问题详情点击
     * */
    public class ZuotiReply implements View.OnClickListener {
        Topic topic;

        public ZuotiReply(Topic topic) {
            this.topic = topic;
        }

        @Override
        public void onClick(View view) {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            if (view.getId() == R.id.zuoti_huifu || view.getId() == 1) {
                startActivity(new Intent(getActivity(), ZKReplyAct.class).putExtra("Topic", topic).putExtra("SocialType", "faq"));
            } else {
                startActivity(new Intent(getActivity(), ZKAskQuestionsAct.class).putExtra("QuestionId", questionLib));
            }
        }
    }

    /*
     * 显示隐藏解析和反馈
     * */
    public class PagerOnClicked implements View.OnClickListener {
        View contentView;
        QuestionLib questionLib;

        public PagerOnClicked(View contentView, QuestionLib questionLib) {
            super();
            this.contentView = contentView;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View checkbox) {
            checkbox.setEnabled(false);
            chooseQustion(checkbox);
            int flag = 0;
            if (selectidStr.contains(questionLib.getObAnswer())
                    && questionLib.getObAnswer().contains(selectidStr)) {
                flag = 2;
            } else {
                flag = 4;
                // With isanwer 1 the wrong box is marked selected; with 0 it is not, since the
                // page just advances.
                if (ZKQuestionTheTestAct.isanwer == 1) {
                    checkbox.setSelected(true);
                }
            }
            // A value of 1 reveals the result at once, 0 advances after 500 ms, and any other
            // value does neither.
            if (ZKQuestionTheTestAct.isanwer == 1) {
                TextView zuo_choose = (TextView) contentView.findViewById(R.id.zt_choose);
                zuo_choose.setText("选择答案： " + selectidStr);
                // Called before the container is disabled below, so RefreshView still sees it
                // enabled, checks the correct option and locks all options.
                RefreshView(true);
            }
            if (ZKQuestionTheTestAct.isanwer == 0) {
                timesHandler();
            }
            contentView.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
            //做完题后，都保存记录
            saveProblem(flag);
        }
    }

    public void RefreshView(boolean showAnalysis) {
        // Nothing to update before onCreateView has run.
        if (view == null) return;
        //解析显示
        XRichText zuo_jiexi = (XRichText) view.findViewById(R.id.zt_resolution);
        zuo_jiexi.callback(textCallback).text(questionLib.getAnalyzeWord() + "");

        //显示选项 无论是否回答正确 显示答案（单选是选中显示，多选不显示选中）
        boolean isEnable = view.findViewById(R.id.activity_prepare_test_radioBtnLayout).isEnabled();
        if (isEnable) {
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(!showAnalysis);
                entry.getValue().setEnabled(!showAnalysis);
                if (entry.getKey().contains(questionLib.getObAnswer())) {
                    // With showAnalysis false the correct box is unchecked again, hiding the
                    // answer.
                    entry.getValue().setChecked(showAnalysis);
                }
            }
        }
        if (showAnalysis) {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
        } else {
            // Hidden only while unanswered, so a wrong answer's area stays open.
            if (isEnable) view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
        }
        if (actionkey == null) {
            LoadPerview();
        }
    }

    /*
     * Fragment错题和从错试页面传进来的页面展示
     * */
    public void ReFragmentView() {
        // Needs a saved answer and the option map from onCreateView.
        if (saveplm == null || coptions == null) return;
        for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
            entry.getValue().setClickable(false);
            //展示正确答案
            if (entry.getKey().contains(questionLib.getObAnswer())) {
                entry.getValue().setChecked(true);
            }
            //展示已选答案
            if (entry.getKey().contains(questionLib.getObAnswer())
                    && questionLib.getObAnswer().contains(saveplm.getDidAnswer())) {
                entry.getValue().setChecked(true);
            } else if (entry.getKey().contains(saveplm.getDidAnswer())) {
                entry.getValue().setSelected(true);
                view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            }
        }
        TextView zuo_choose_text = (TextView) view.findViewById(R.id.zt_choose);
        zuo_choose_text.setText("选择答案： " + saveplm.getDidAnswer());
        // In pager mode the wrong-answer area shows even for a correct saved answer.
        if (ispager) {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
        }
        // Disabling the container keeps a later RefreshView from changing the replayed options.
        view.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
    }

    /*
     * Fragment做题更多，解析等动作分析
     * */
    public void LoadPerview() {
    }

    /**
     * Used for the stem and the analysis: images centered, links left to the default handler, a
     * tapped image shown alone in a dialog anchored at the root view.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            //图片居中显示
            holder.setStyle(XRichText.Style.CENTER);
        }

        @Override
        public boolean onLinkClick(String url) {
            //返回false, 用系统默认方式打开
            return false;
        }

        @Override
        public void onImageClick(List<String> imagesList, int position) {
            //弹窗预览点击的图片
            List<String> single = new ArrayList<>();
            // position is taken to be within imagesList.
            single.add(imagesList.get(position));
            ImageDialog dialog = new ImageDialog(getActivity(), single);
            dialog.showAsDropDown(view);
        }
    };

    /**
     * Used for option text: images left-aligned and image taps ignored.
     */
    CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {

        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            //图片居左显示
            holder.setStyle(CheckXRichText.Style.LEFT);
        }

        @Override
        public boolean onLinkClick(String url) {
            //返回false, 用系统默认方式打开
            return false;
        }

        @Override
        public void onImageClick(List<String> imagesList, int position) {
        }
    };


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Handles the two buttons registered in onCreateView; other ids fall through unhandled.
        switch (view.getId()) {
            case R.id.zuoti_teacher_help:// 求助老师
                // Opens the contact popup anchored at the tapped button with the teacher-contact
                // string.
                new WechatContactPopup(getActivity(), 0).showPopup(view, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.zuoti_review_comments:// 评论
                startActivity(new Intent(getActivity(), ZKAskQuestionsAct.class).putExtra("QuestionId", questionLib));
                break;
        }
    }
}
