/*
 * Shows one two-option judgement question from a QuestionLib: a rich-text title with type and
 * score, a difficulty rating, answer statistics, the reference answer and the A/B option boxes,
 * which are kept in coptions. newInstance packs the arguments, onCreate reads them back, and
 * onCreateView builds the view and then calls ReFragmentView to replay any stored SaveProblem.
 * Option clicks go to PagerOnClicked when ispager is true and to ZuotiOnClicked otherwise. Both
 * share lastClick and selcheck for a one-second repeat guard, grade the choice against getObAnswer
 * and save the result through LocalDataUtils.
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
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.other.Book;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.ui.activity.book.EbooksAct;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.dialog.ImageDialog;
import com.bradador.eduol.ui.dialog.WechatContactPopup;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.widget.rictextview.CheckXRichText;
import com.taltevan.base.widget.rictextview.XRichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment's own onClick serves only the teacher-help and review-comments text views; the
 * option boxes, situation and error buttons get inner listener classes.
 */
public class ZKQuestionZtiJudgeFragment extends Fragment implements View.OnClickListener {
    private int dyswidth;
    private QuestionLib questionLib;
    /**
     * When non-null, ReFragmentView replays this stored answer on the freshly built view.
     */
    public SaveProblem saveplm;
    /**
     * Holds the option view of the last accepted click, so a repeated tap within the guard window
     * can restore its checked state.
     */
    View selcheck;
    private View view;
    private Map<String, String> pMap = null;
    private List<Topic> topics = new ArrayList<>();
    private boolean ispager = false;
    /**
     * Maps option letter to its box, but only for options with non-empty text; every later loop
     * over options sees only these entries.
     */
    Map<String, CheckBox> coptions;
    private String actionkey;
    Course couresid;
    Video videosteList;
    List<Book> teList;

    /**
     * Used for both the question title and the analysis text; tapping an image opens an
     * ImageDialog anchored to the fragment's root view.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public void onImageClick(List<String> urlList, int position) {
            List<String> data = new ArrayList<>();
            // Only the tapped URL is passed, so the dialog shows that single picture rather than
            // the whole list.
            data.add(urlList.get(position));
            // 点击了图片
            new ImageDialog(ZKQuestionZtiJudgeFragment.this.getActivity(), data).showAsDropDown(view);
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.CENTER);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }
    };

    /**
     * Option text uses its own callback: images are aligned left and taps on them do nothing.
     */
    CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {
        @Override
        public void onImageClick(List<String> urlList, int position) {
        }

        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            holder.setStyle(CheckXRichText.Style.LEFT);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }
    };

    /**
     * The three values are stored under the same keys that onCreate reads, so both QuestionLib and
     * SaveProblem must be Serializable.
     */
    public static ZKQuestionZtiJudgeFragment newInstance(QuestionLib questionid, SaveProblem saveplm, boolean ispager) {
        ZKQuestionZtiJudgeFragment newFragment = new ZKQuestionZtiJudgeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionLib", questionid);
        bundle.putSerializable("SaveProblem", saveplm);
        bundle.putBoolean("IsPager", ispager);
        newFragment.setArguments(bundle);

        return newFragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so all state must
     * come from the arguments Bundle.
     */
    public ZKQuestionZtiJudgeFragment() {
    }

    //读取
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null; a fragment not built by newInstance fails here at the
        // first getSerializable.
        Bundle bundle = getArguments();
        questionLib = (QuestionLib) bundle.getSerializable("QuestionLib");
        saveplm = (SaveProblem) bundle.getSerializable("SaveProblem");
        ispager = bundle.getBoolean("IsPager");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dyswidth = EduolGetUtil.getWindowsWidth(getActivity());
        view = inflater.inflate(R.layout.zk_eduol_zuodome_item, container, false);
        TextView zuoti_teacher_help = (TextView) view.findViewById(R.id.zuoti_teacher_help);
        TextView zuoti_review_comments = (TextView) view.findViewById(R.id.zuoti_review_comments);
        zuoti_teacher_help.setOnClickListener(this);
        zuoti_review_comments.setOnClickListener(this);
        LinearLayout radioLayout = view.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        // The option row is inflated without a parent and only attached to radioLayout after both
        // options are set up.
        View x_upChecItem = inflater.inflate(R.layout.zk_check_item, null);

        XRichText question_title = view.findViewById(R.id.prepare_test_question);
        // The title HTML joins three parts: the question type name in the analysis colour, the
        // title text, and the score in small grey type, e.g. "(2分)".
        question_title.callback(textCallback)
                .text("<font color=\"" + getResources().getColor(R.color.zk_personal_report_analysis) + "\">  [ " + questionLib.getQuestionType().getName() + " ]  </font > " + "" +
                        "<font color=\"#666666\">" + questionLib.getQuestionTitle() + "</font><font color=\"#8d8c94\"><small>" + "(" + questionLib.getScore() + "分)" + "</small></font>");
        XRichText anlyse = view.findViewById(R.id.zt_resolution);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.zt_appraise);
        ratingBar.setRating(questionLib.getDifficulty());
        TextView zt_peoplehave = (TextView) view.findViewById(R.id.zt_peoplehave);
        TextView zt_correct = (TextView) view.findViewById(R.id.zt_correct);
        TextView zt_reference = (TextView) view.findViewById(R.id.zt_reference);
        String reference = questionLib.getObAnswer();
        // The displayed count is the answered count plus 4800; with 200 answers the view reads
        // 有5000人做过.
        int peoplehave = questionLib.getAnsweredCount() + 4800;
        zt_reference.setText("参考答案：" + reference, TextView.BufferType.SPANNABLE);
        zt_peoplehave.setText("有" + peoplehave + "人做过，", TextView.BufferType.SPANNABLE);
        zt_correct.setText("平均正确率为" + questionLib.getCorrectRate() + "%", TextView.BufferType.SPANNABLE);
        // Each index passed here equals the length of that string's fixed prefix: 5 for 参考答案：, 1
        // for 有 and 6 for 平均正确率为.
        EduolGetUtil.SetSpann(getActivity(), zt_reference, 5, "参考答案：" + reference, R.color.zk_personal_report_analysis, 18);
        EduolGetUtil.SetSpann(getActivity(), zt_peoplehave, 1, "有" + peoplehave, R.color.zk_personal_report_analysis, 16);
        EduolGetUtil.SetSpann(getActivity(), zt_correct, 6, "平均正确率为" + questionLib.getCorrectRate(), R.color.zk_personal_report_analysis, 16);
        coptions = new HashMap<>();
        //正误题只有两个选项
        final CheckXRichText check_a = x_upChecItem.findViewById(R.id.check_a);
        CheckXRichText check_b = x_upChecItem.findViewById(R.id.check_b);
        // 题目选项
        {
            // An option with empty text is neither filled nor added to coptions; only B is
            // switched to visible here, while A keeps its layout visibility.
            if (!StringUtils.isEmpty(questionLib.getA())) {
                check_a.callback(checkCallback)
                        .text(questionLib.getA() + "");
                coptions.put("A", check_a);
                check_a.setPadding(15, 0, 15, 0);
            }
            if (!StringUtils.isEmpty(questionLib.getB())) {
                check_b.callback(checkCallback)
                        .text(questionLib.getB() + "");
                coptions.put("B", check_b);
                check_b.setVisibility(View.VISIBLE);
                check_b.setPadding(15, 0, 15, 0);
            }
        }
        // Pager mode also enables zt_choose; the branch decides which grading listener both boxes
        // receive.
        if (ispager) {
            view.findViewById(R.id.zt_choose).setEnabled(true);
            check_a.setOnClickListener(new PagerOnClicked(view, questionLib));
            check_b.setOnClickListener(new PagerOnClicked(view, questionLib));
        } else {
            view.findViewById(R.id.zt_choose).setEnabled(false);
            check_a.setOnClickListener(new ZuotiOnClicked(view, questionLib));
            check_b.setOnClickListener(new ZuotiOnClicked(view, questionLib));
        }
        radioLayout.addView(x_upChecItem);

        TextView situation_mroe = (TextView) view.findViewById(R.id.activity_prepare_test_mroe);
        // The situation button is shown only when both the situation data and its content are
        // non-null.
        if (questionLib.getSituationData() != null && questionLib.getSituationData().getContent() != null) {
            situation_mroe.setVisibility(View.VISIBLE);
            situation_mroe.setOnClickListener(new Situatclick());
        } else {
            situation_mroe.setVisibility(View.GONE);
        }
        // The error button shares Situatclick, which tells the two apart by view id.
        view.findViewById(R.id.error).setOnClickListener(new Situatclick());

        // Must run after coptions is filled, because ReFragmentView returns early when coptions is
        // null.
        ReFragmentView();
        return view;
    }

    public class Situatclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.activity_prepare_test_mroe) {
                startActivity(new Intent(ZKQuestionZtiJudgeFragment.this.getActivity(), ZuotiDataViewAct.class).putExtra("QuestionLib", questionLib));
            } else if (v.getId() == R.id.error) {
                // Feedback needs a logged-in user; when isLogin returns false the click does
                // nothing further.
                if (!HaoOuBaUtils.isLogin(ZKQuestionZtiJudgeFragment.this.getActivity()))
                    return;
                startActivity(new Intent(ZKQuestionZtiJudgeFragment.this.getActivity(), FeedBackAct.class));
            }
        }
    }

    /**
     * Shared by ZuotiReply, PagerOnClicked and ZuotiOnClicked, so an accepted click in any of them
     * blocks clicks in the others for the next second.
     */
    long lastClick = 0;//最后一次点击的时间  ,过滤重复点击
    /**
     * Opens the given book in EbooksAct with its saved bookmark; a book whose page count is zero
     * is ignored.
     */
    public class SelectBoogk implements View.OnClickListener {
        Book book;

        public SelectBoogk(Book book) {
            this.book = book;
        }

        @Override
        public void onClick(View view) {
            if (book.getPages() != 0) {
                int userBook = LocalDataUtils.getInstance().getBookmarks(book.getId());
                ZKQuestionZtiJudgeFragment.this.getActivity().startActivity(
                        new Intent(ZKQuestionZtiJudgeFragment.this.getActivity(), EbooksAct.class).putExtra("Book", book).putExtra("Relevant", true).putExtra("UserBook", userBook));
            }
        }
    }

    public class ZuotiReply implements View.OnClickListener {
        Topic topic;

        public ZuotiReply(Topic topic) {
            this.topic = topic;
        }

        @Override
        public void onClick(View view) {
            // Example: with lastClick at 4500 ms, a click at 5400 is dropped and one at 5600 is
            // handled and becomes the new lastClick.
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            lastClick = System.currentTimeMillis();
            // A tap on zuoti_huifu or a view with id 1 opens the reply screen for this topic with
            // SocialType faq; any other view opens the ask screen for the question.
            if (view.getId() == R.id.zuoti_huifu || view.getId() == 1) {
                ZKQuestionZtiJudgeFragment.this.startActivity(new Intent(ZKQuestionZtiJudgeFragment.this.getActivity(), ZKReplyAct.class)
                        .putExtra("Topic", topic).putExtra("SocialType", "faq"));
            } else {
                ZKQuestionZtiJudgeFragment.this.startActivity(new Intent(ZKQuestionZtiJudgeFragment.this.getActivity(), ZKAskQuestionsAct.class)
                        .putExtra("QuestionId", questionLib));
            }
        }
    }

    /**
     * Grades a choice in pager mode; what it shows afterwards depends on
     * ZKQuestionTheTestAct.isanwer.
     */
    public class PagerOnClicked implements View.OnClickListener {
        View contentView;
        QuestionLib questionLib;
        String selectidStr = "";

        public PagerOnClicked(View contentView, QuestionLib questionLib) {
            this.contentView = contentView;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(final View v) {
            // Options are locked before the repeat guard, so even a dropped repeat click leaves
            // every option disabled.
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
            }
            v.setEnabled(false);
            // On a repeat within one second the first choice stays checked and the newly tapped
            // box is unchecked if it is a different one.
            if (System.currentTimeMillis() - lastClick <= 1000) {
                ((CheckBox) ZKQuestionZtiJudgeFragment.this.selcheck).setChecked(true);
                if (ZKQuestionZtiJudgeFragment.this.selcheck.getId() != v.getId()) {
                    ((CheckBox) v).setChecked(false);
                }
                return;
            }
            // Only accepted clicks update selcheck and lastClick, so the guard always measures
            // from the first choice.
            ZKQuestionZtiJudgeFragment.this.selcheck = v;
            lastClick = System.currentTimeMillis();

            if (v.getId() == R.id.check_a) {
                selectidStr = "A";
            } else if (v.getId() == R.id.check_b) {
                selectidStr = "B";
            }
            int state;
            // Grading tests whether the chosen letter contains the answer string: choosing "A"
            // when the answer is "A" gives state 2, choosing "B" gives state 4.
            if (selectidStr.contains(questionLib.getObAnswer())) {
                ((CheckBox) v).setChecked(true);
                state = 2;//正确
            } else {
                // With isanwer 1 a wrong choice is marked selected, and after grading the choice
                // is written out and RefreshView(true) reveals the analysis; with isanwer 0 the
                // pager moves on after a delay instead.
                if (ZKQuestionTheTestAct.isanwer == 1) {
                    v.setSelected(true);
                }
                state = 4;//错误
            }
            if (ZKQuestionTheTestAct.isanwer == 1) {
                ((TextView) contentView.findViewById(R.id.zt_choose)).setText("选择答案： " + selectidStr);
                RefreshView(true);
            }
            if (ZKQuestionTheTestAct.isanwer == 0) {
                nextHandler();
            }
            // Disabling this layout marks the question as answered; RefreshView checks the flag
            // before touching the options.
            contentView.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
            // The record holds the chapter id, question id, chosen letter, state 2 or 4 and the
            // score.
            LocalDataUtils.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(), questionLib.getId(), selectidStr, state, questionLib.getScore()));// 本地保存本次答题记录
        }
    }

    private void nextHandler() {
        // The Handler binds to the thread calling nextHandler, which is the UI thread when called
        // from a click. The runnable runs after 500 ms, then advances whichever test pager exists and
        // posts NEXT_QUESTION.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each static pager is checked separately, so if both exist, both move forward one
                // page.
                if (ZKQuestionTheTestAct.viewPager != null)
                    ZKQuestionTheTestAct.viewPager.setCurrentItem(ZKQuestionTheTestAct.viewPager.getCurrentItem() + 1);
                if (ZKZproblemAct.viewPager != null)
                    ZKZproblemAct.viewPager.setCurrentItem(ZKZproblemAct.viewPager.getCurrentItem() + 1);
                EventBus.getDefault().post(new MessageEvent("NEXT_QUESTION"));
            }
        };
        // 执行
        handler.postDelayed(runnable, 500);
    }

    /**
     * Grades a choice outside pager mode, revealing the correct option at once and moving the
     * group and collection pagers on only after a correct answer.
     */
    public class ZuotiOnClicked implements View.OnClickListener {
        View contentView;
        QuestionLib questionLib;
        String selectidStr = "";

        public ZuotiOnClicked(View contentView, QuestionLib questionLib) {
            this.contentView = contentView;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(final View v) {
            v.setEnabled(false);
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
                // Before the guard, the box whose letter contains the answer is checked; with
                // answer "A" only box A is ticked.
                if (entry.getKey().contains(questionLib.getObAnswer())) {
                    entry.getValue().setChecked(true);
                }
            }
            if (System.currentTimeMillis() - lastClick <= 1000) {
                ((CheckBox) ZKQuestionZtiJudgeFragment.this.selcheck).setChecked(true);
                if (ZKQuestionZtiJudgeFragment.this.selcheck.getId() != v.getId()) {
                    ((CheckBox) v).setChecked(false);
                }
                return;
            }
            lastClick = System.currentTimeMillis();
            ZKQuestionZtiJudgeFragment.this.selcheck = v;
            if (v.getId() == R.id.check_a) {
                selectidStr = "A";
            } else if (v.getId() == R.id.check_b) {
                selectidStr = "B";
            }
            TextView zt_choose = (TextView) contentView.findViewById(R.id.zt_choose);
            zt_choose.setText("选择答案： " + selectidStr, TextView.BufferType.SPANNABLE);

            int state;
            // Containment is tested both ways, so the choice must equal the answer exactly: "A"
            // against "A" is correct, while "A" against "AB" is wrong.
            if (selectidStr.contains(questionLib.getObAnswer()) && questionLib.getObAnswer().contains(selectidStr)) {
                ((CheckBox) v).setChecked(true);
                state = 2;//正确
                // Only a correct answer advances these pagers; after a wrong one the question
                // stays put and the wrong-answer layout is shown.
                if (ZKZgroupsAct.questionPager != null)
                    ZKZgroupsAct.questionPager.setCurrentItem(ZKZgroupsAct.questionPager.getCurrentItem() + 1);
                if (ZKZcollectionOrDelAct.questionPager != null)
                    ZKZcollectionOrDelAct.questionPager.setCurrentItem(ZKZcollectionOrDelAct.questionPager.getCurrentItem() + 1);
                EduolGetUtil.SetSpann(getActivity(), zt_choose, 5, "选择答案： " + selectidStr, R.color.eduol_inde_txt, 18);
            } else {
                EduolGetUtil.SetSpann(getActivity(), zt_choose, 5, "选择答案： " + selectidStr, R.color.edu_text_solid, 18);
                v.setSelected(true);
                contentView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
                state = 4;//错误
            }
            contentView.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
            LocalDataUtils.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(), questionLib.getId(), selectidStr, state, questionLib.getScore()));// 本地保存本次答题记录
            if (actionkey == null) {
                LoadPerview();
            }
        }
    }

    /**
     * Shows or hides the analysis from outside the fragment; it does nothing before onCreateView
     * has set view, and it reloads the analysis text on each call.
     */
    public void RefreshView(boolean showAnalysis) {
        if (view == null) {
            return;
        }
        XRichText anlyse = view.findViewById(R.id.zt_resolution);
        anlyse.callback(textCallback).text(questionLib.getAnalyzeWord() + "");
        // The layout is still enabled only while the question is unanswered in this view; answered
        // or replayed questions keep their option states.
        boolean isEnable = view.findViewById(R.id.activity_prepare_test_radioBtnLayout).isEnabled();
        if (isEnable) {
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                // True locks the options and ticks the correct one; false unlocks them and clears
                // that tick.
                entry.getValue().setClickable(!showAnalysis);
                entry.getValue().setEnabled(!showAnalysis);
                if (entry.getKey().contains(questionLib.getObAnswer())) {
                    entry.getValue().setChecked(showAnalysis);
                }
            }
        }
        // With true the wrong-answer layout shows and the submit button hides; with false the
        // wrong-answer layout hides only on an unanswered question.
        if (showAnalysis) {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
        } else {
            if (isEnable) {
                view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
            }
        }
        if (actionkey == null) {
            LoadPerview();
        }
    }

    public void LoadPerview() {
    }

    /**
     * Replays a stored answer: the correct option is always ticked, and a wrong stored choice is
     * marked selected.
     */
    public void ReFragmentView() {
        if (saveplm == null || coptions == null) return;
        for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
            entry.getValue().setClickable(false);
            if (entry.getKey().contains(questionLib.getObAnswer())) {
                entry.getValue().setChecked(true);
            }
            // Example: answer "A" and stored "B" leaves A checked and B selected with the
            // wrong-answer layout shown; stored "A" leaves A checked and unselected, and B
            // untouched.
            if (entry.getKey().contains(questionLib.getObAnswer()) && questionLib.getObAnswer().contains(saveplm.getDidAnswer())) {
                entry.getValue().setSelected(false);
                entry.getValue().setChecked(true);
            } else if (entry.getKey().contains(saveplm.getDidAnswer())) {
                entry.getValue().setSelected(true);
                view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            }
        }
        TextView zt_choose = (TextView) view.findViewById(R.id.zt_choose);
        zt_choose.setText("选择答案： " + saveplm.getDidAnswer());
        // In pager mode the wrong-answer layout is shown whether the stored answer was right or
        // wrong.
        if (ispager) {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
        }

        // Disabling the option layout makes any later RefreshView leave these replayed option
        // states alone.
        view.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Teacher help opens a contact popup anchored to the tapped view with the teacher prompt
        // string; review comments opens the ask screen for this question.
        switch (view.getId()) {
            case R.id.zuoti_teacher_help:
                new WechatContactPopup(getActivity(), 0).showPopup(view, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.zuoti_review_comments:
                Intent intent = new Intent(ZKQuestionZtiJudgeFragment.this.getActivity(), ZKAskQuestionsAct.class).putExtra("QuestionId", questionLib);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


}
