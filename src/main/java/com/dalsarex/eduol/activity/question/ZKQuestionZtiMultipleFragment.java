/*
 * Shows one multiple-choice question and grades the learner's picks. newInstance packs the
 * question, any saved attempt and a pager flag into arguments, and onCreate unpacks them.
 * onCreateView fills in the stem, the statistics and the option boxes (coptions), wires one of two
 * submit handlers by the flag, then replays a saved attempt through ReFragmentView. Each submit
 * handler joins the checked option keys, compares them with the stored answer, locks the boxes,
 * marks the correct boxes on a wrong try, persists the result through saveProblem and moves a host
 * pager forward. One lastClick timestamp is shared by the submit and reply listeners.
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
import com.bradador.eduol.util.QuestionUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.util.ToastUtils;
import com.taltevan.base.widget.rictextview.CheckXRichText;
import com.taltevan.base.widget.rictextview.XRichText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZKQuestionZtiMultipleFragment extends Fragment implements View.OnClickListener {
    private   boolean ispager = false;
    /**
     * Graded answer text, written by the submit handlers, ReFragmentView and RefreshView;
     * RefreshView stores it with a trailing comma, the others store it bare.
     */
    private Map<String, String> pMap = null;
    private List<Book> teList;
    private List<Topic> topics = new ArrayList<>();
    private Course couresid;
    private Video videosteList;
    private int dyswidth;
    /**
     * Option key to its CheckBox, as returned by QuestionUtils.checkQustion; every grading path
     * iterates it, so it must be set before ReFragmentView or any click runs.
     */
    private Map<String, CheckBox> coptions;
    private QuestionLib questionLib;
    private View view;
    private String obanwerstr;
    /**
     * Earlier saved attempt from the arguments; when non-null, ReFragmentView restores the
     * answered state instead of leaving the question open.
     */
    public SaveProblem   saveplm;
    private String actionkey;

    /**
     * The only way the arguments that onCreate reads get set; a fragment built any other way has
     * no bundle, and onCreate would fail on it.
     */
    public static ZKQuestionZtiMultipleFragment newInstance(QuestionLib liBean, SaveProblem saveProblem, boolean ispager) {
        ZKQuestionZtiMultipleFragment fragment = new ZKQuestionZtiMultipleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionLib", liBean);
        bundle.putSerializable("SaveProblem", saveProblem);
        bundle.putBoolean("IsPager", ispager);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance, with its question and coptions, across host recreation, so the
        // unpacked fields are not lost.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        questionLib = (QuestionLib) bundle.getSerializable("QuestionLib");
        saveplm = (SaveProblem) bundle.getSerializable("SaveProblem");
        this.ispager = bundle.getBoolean("IsPager");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in dyswidth.
        dyswidth = EduolGetUtil.getWindowsWidth(getActivity());
        view = inflater.inflate(R.layout.zk_eduol_zuodome_item, container, false);
        view.findViewById(R.id.activity_prepare_test_wrongLayout);
        TextView generalHelp = view.findViewById(R.id.zuoti_teacher_help);
        TextView reviewTeacher = view.findViewById(R.id.zuoti_review_comments);
        generalHelp.setOnClickListener(this);
        reviewTeacher.setOnClickListener(this);
        LinearLayout radioBtnLayout = view.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        // A later block also sets the visibility and click listener of this same view from
        // getSituationData, and that later block wins.
        if (questionLib.getIsSituation().contains("1")) {
            view.findViewById(R.id.activity_prepare_test_mroe).setVisibility(View.VISIBLE);
            view.findViewById(R.id.activity_prepare_test_mroe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ZuotiDataViewAct.class).putExtra("QuestionLib", questionLib));
                }
            });
        }

        // Inflated without a parent and only attached to radioBtnLayout further down, after the
        // option boxes are built into it.
        View checkView = inflater.inflate(R.layout.zk_check_item, null);
        XRichText zt_question = view.findViewById(R.id.prepare_test_question);
        zt_question.callback(textCallback)
                .text("<font color=\"" + getResources().getColor(R.color.zk_personal_report_analysis) + "\">" + "  [ " + questionLib.getQuestionType().getName() + " ]  " + "</font >" + "<font color=\"#666666\">"
                        + questionLib.getQuestionTitle() + "</font>" + "<font color=\"#8d8c94\"><small>(" + questionLib.getScore() + "分)</small></font>");
        XRichText resolution = view.findViewById(R.id.zt_resolution);
        RatingBar appraise = view.findViewById(R.id.zt_appraise);
        // Difficulty is truncated to an int, so 3.7 shows as three stars.
        appraise.setRating(questionLib.getDifficulty().intValue());
        TextView peopleHave = view.findViewById(R.id.zt_peoplehave);
        TextView correct = view.findViewById(R.id.zt_correct);
        TextView zt_reference = view.findViewById(R.id.zt_reference);


        // For example, an answered count of 200 gives "有5000人做过，".
        int anserpe = 4800 + questionLib.getAnsweredCount();// 做题人数 做过的人数+初始人数

        zt_reference.setText("参考答案：" + questionLib.getObAnswer(), TextView.BufferType.SPANNABLE);
        peopleHave.setText("有" + anserpe + "人做过，", TextView.BufferType.SPANNABLE);
        correct.setText("平均正确率为" + questionLib.getCorrectRate() + "%", TextView.BufferType.SPANNABLE);
        // Each start offset equals the length of its Chinese label prefix: "参考答案：" is 5
        // characters, "有" is 1 and "平均正确率为" is 6, so only the number after the label is styled.
        EduolGetUtil.SetSpann(getActivity(), zt_reference, 5, "参考答案：" + questionLib.getObAnswer(), R.color.zk_personal_report_analysis, 18);
        EduolGetUtil.SetSpann(getActivity(), peopleHave, 1, "有" + anserpe, R.color.zk_personal_report_analysis, 16);
        EduolGetUtil.SetSpann(getActivity(), correct, 6, "平均正确率为" + questionLib.getCorrectRate(), R.color.zk_personal_report_analysis, 16);
        // Must run before ReFragmentView and before any submit click, since both iterate coptions.
        coptions = QuestionUtils.checkQustion(false, checkView, questionLib, checkCallback, ispager, null, null, null);
        view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.VISIBLE);
        // With the pager flag set, PagerSubmitOnClicked handles submit and zt_choose is enabled;
        // without it, SubmitOnClicked handles submit and zt_choose is disabled.
        if (ispager) {
            view.findViewById(R.id.zt_choose).setEnabled(true);
            view.findViewById(R.id.zuoti_dxsubmit).setOnClickListener(new PagerSubmitOnClicked(view, checkView, questionLib));
        } else {
            view.findViewById(R.id.zt_choose).setEnabled(false);
            view.findViewById(R.id.zuoti_dxsubmit).setOnClickListener(new SubmitOnClicked(view, checkView, questionLib));
        }


        radioBtnLayout.addView(checkView);
        TextView  help_situation = view.findViewById(R.id.activity_prepare_test_mroe);
        // Overrides the getIsSituation branch above: the help view is shown only when situation
        // content exists, and its listener is replaced by Situatclick.
        if (questionLib.getSituationData() != null && questionLib.getSituationData().getContent() != null) {
            help_situation.setVisibility(View.VISIBLE);
            help_situation.setOnClickListener(new Situatclick());
        } else {
            help_situation.setVisibility(View.GONE);
        }

        view.findViewById(R.id.error).setOnClickListener(new Situatclick());
        // Runs last, because it needs both view and coptions in place.
        ReFragmentView();
        return view;
    }

    /**
     * Shared by PagerSubmitOnClicked, SubmitOnClicked and ZuotiReply, so a tap on any of them
     * within 1000 ms of another is ignored.
     */
    private long lastClick = 0;

    /**
     * Routes by view id, so one instance serves both the situation view and the error view.
     */
    public class Situatclick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.activity_prepare_test_mroe) {
                startActivity(new Intent(getActivity(), ZuotiDataViewAct.class).putExtra("QuestionLib", questionLib));
            } else if (view.getId() == R.id.error) {
                // Returns when HaoOuBaUtils.isLogin reports false, so FeedBackAct is not opened.
                if (!HaoOuBaUtils.isLogin(getActivity())) return;
                startActivity(new Intent(getActivity(), FeedBackAct.class));
            }
        }
    }

    public class PagerSubmitOnClicked implements View.OnClickListener {
        View contentView;
        View checkView;
        QuestionLib questionLib;

        public PagerSubmitOnClicked(View view, View checkView, QuestionLib questionLib) {
            contentView = view;
            this.checkView = checkView;
            this.questionLib = questionLib;
        }

        /**
         * The parameter view is the tapped submit button, not the fragment's root view, so the
         * GONE at the end hides only that button.
         */
        @Override
        public void onClick(View view) {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            lastClick = System.currentTimeMillis();
            int type;
            obanwerstr = questionLib.getObAnswer();
            String checkedOptions = "";
            // Joins checked keys with a trailing comma; for example A and C give "A,C,".
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                if (entry.getValue().isChecked()) {
                    checkedOptions = checkedOptions + entry.getKey() + ",";
                }
            }
            TextView zt_choose = contentView.findViewById(R.id.zt_choose);
            int istheJudge;
            if (questionLib.getQuestionType().getId() == 4) {
                istheJudge = 1; // 题型4至少选一个,其他题型至少选两个才允许提交
            } else {
                istheJudge = 2;
            }

            // split drops trailing empty strings, so "A," counts 1 and "A,C," counts 2; with type
            // id 4 one pick is enough, with any other type two are needed, and fewer shows the
            // toast.
            if (!checkedOptions.equals("") && checkedOptions.split(",").length >= istheJudge) {
                // Removes the trailing comma, turning "A,C," into "A,C".
                checkedOptions = checkedOptions.substring(0, checkedOptions.lastIndexOf(','));
                for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                    entry.getValue().setClickable(false);
                    entry.getValue().setEnabled(false);
                }
                // Mutual contains holds only when the two strings are equal; for answer "A,C",
                // picks A and C give "A,C" and type 2, while A, B and C give "A,B,C" and type 4.
                if (checkedOptions.contains(obanwerstr) && obanwerstr.contains(checkedOptions)) {
                    type = 2;
                } else {
                    type = 4;
                    if (ZKQuestionTheTestAct.isanwer == 1) {
                        for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                            // For each box, a key that matches an answer part gets checked with
                            // selected cleared, and the loop breaks; a checked box that matches no
                            // part is left checked and set selected.
                            for (int i = 0; i < obanwerstr.split(",").length; i++) {
                                if (entry.getKey().equals(obanwerstr.split(",")[i])) {
                                    entry.getValue().setChecked(true);
                                    if (entry.getValue().isChecked()) {
                                        entry.getValue().setSelected(false);
                                        entry.getValue().setChecked(true);
                                    }
                                    break;
                                }
                                if (entry.getValue().isChecked()) {
                                    entry.getValue().setSelected(true);
                                }

                            }
                        }
                    }
                }
                // RefreshView runs before the layout is disabled on the next line, so its isEnable
                // check still sees true and it re-marks the correct boxes.
                if (ZKQuestionTheTestAct.isanwer == 1) {
                    zt_choose.setText("选择答案： " + checkedOptions);
                    RefreshView(true);
                }
                contentView.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
                // When the static isanwer is 0, no analysis is shown, and the question
                // auto-advances instead.
                if (ZKQuestionTheTestAct.isanwer == 0) {
                    // Handler.postDelayed runs this on the main thread after 500 ms without holding
                    // the UI. Whichever of the two static pagers is non-null is
                    // advanced one page, and NEXT_QUESTION is posted either way.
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

                // The 2 or 4 chosen above is stored as the result code beside the trimmed answer.
                saveProblem(checkedOptions, type);
                view.setVisibility(View.GONE);
            } else {
                ToastUtils.showShort("这个多选题,有多个答案");
            }
        }
    }

    public class SubmitOnClicked implements View.OnClickListener {
        View contentView;
        View checkView;
        QuestionLib questionLib;

        public SubmitOnClicked(View view, View checkView, QuestionLib questionLib) {
            contentView = view;
            this.checkView = checkView;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View view) {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            lastClick = System.currentTimeMillis();
            int type;
            obanwerstr = questionLib.getObAnswer();
            // Returns early when coptions is null, before any box is read.
            if (coptions == null) return;
            String checkedOptions = "";
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                if (entry.getValue().isChecked()) {
                    checkedOptions = checkedOptions + entry.getKey() + ",";
                }
            }
            TextView zt_choose = contentView.findViewById(R.id.zt_choose);

            int istheJudge;
            if (questionLib.getQuestionType().getId() == 4) {
                istheJudge = 1; // 题型4至少选一个,其他题型至少选两个才允许提交
            } else {
                istheJudge = 2;
            }

            // Same pick threshold and comma trimming as in PagerSubmitOnClicked.
            if (!checkedOptions.equals("") && checkedOptions.split(",").length >= istheJudge) {
                checkedOptions = checkedOptions.substring(0, checkedOptions.lastIndexOf(','));
                zt_choose.setText("选择答案： " + checkedOptions, TextView.BufferType.SPANNABLE);
                if (coptions == null) return;
                for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                    entry.getValue().setClickable(false);
                    entry.getValue().setEnabled(false);
                }
                // On a correct answer, the choice is styled with eduol_inde_txt and either group
                // or collection pager that is non-null moves on at once; a wrong answer gets
                // edu_text_solid and stays on this page.
                if (checkedOptions.contains(obanwerstr) && obanwerstr.contains(checkedOptions)) {
                    type = 2;
                    EduolGetUtil.SetSpann(getActivity(), zt_choose, 5, "选择答案： " + checkedOptions, R.color.eduol_inde_txt, 18);
                    if (ZKZgroupsAct.questionPager != null)
                        ZKZgroupsAct.questionPager.setCurrentItem(ZKZgroupsAct.questionPager.getCurrentItem() + 1);
                    if (ZKZcollectionOrDelAct.questionPager != null)
                        ZKZcollectionOrDelAct.questionPager.setCurrentItem(ZKZcollectionOrDelAct.questionPager.getCurrentItem() + 1);

                } else {
                    type = 4;
                    EduolGetUtil.SetSpann(getActivity(), zt_choose, 5, "选择答案： " + checkedOptions, R.color.edu_text_solid, 18);
                    for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                        for (int i = 0; i < obanwerstr.split(",").length; i++) {
                            if (entry.getKey().equals(obanwerstr.split(",")[i])) {
                                entry.getValue().setChecked(true);
                                if (entry.getValue().isChecked()) {
                                    entry.getValue().setSelected(false);
                                    entry.getValue().setChecked(true);
                                }
                                break;
                            }
                            if (entry.getValue().isChecked()) {
                                entry.getValue().setSelected(true);
                            }

                        }
                    }
                    // The wrong-answer layout is revealed here only on a wrong answer.
                    contentView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
                }


                contentView.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
                saveProblem(checkedOptions, type);
                view.setVisibility(View.GONE);
                // actionkey is not assigned anywhere in this class, so LoadPerview is reached
                // whenever this line runs.
                if (actionkey == null)
                    LoadPerview();
            } else {
                ToastUtils.showShort("这个多选题,有多个答案");
            }
        }
    }

    /**
     * Writes chapter id, question id, the joined answer, the result code (2 correct, 4 wrong) and
     * the score to LocalDataUtils; ReFragmentView later reads getDidAnswer from such a record.
     */
    private void saveProblem(String answer, int isanwer) {
        SaveProblem saveProblem = new SaveProblem(questionLib.getChapterId(), questionLib.getId(), answer, isanwer, questionLib.getScore());
        LocalDataUtils.getInstance().setProblem(saveProblem);
    }

    /**
     * With showAnalysis true, this shows the analysis, locks the options, checks the correct ones and
     * hides submit. With false, it re-enables them and shows submit again, but only while the
     * layout is still enabled.
     */
    public void RefreshView(boolean showAnalysis) {
        if (view == null) return;
        XRichText zt_resolution = view.findViewById(R.id.zt_resolution);
        // Appending "" turns a null analysis into the text "null" instead of passing null.
        zt_resolution.callback(textCallback)
                .text(questionLib.getAnalyzeWord() + "");
        // A disabled layout means the question was already graded (submit or ReFragmentView), so
        // the boxes keep their graded state and are not reset.
        boolean isEnable = view.findViewById(R.id.activity_prepare_test_radioBtnLayout).isEnabled();
        if (isEnable) {
            // The trailing comma is dropped again by split, so "A,C," still yields two parts.
            obanwerstr = questionLib.getObAnswer() + ",";
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(!showAnalysis);
                entry.getValue().setEnabled(!showAnalysis);
                for (int i = 0; i < obanwerstr.split(",").length; i++) {
                    // Uses contains, so a key holding an answer part matches even when not equal
                    // to it.
                    if (entry.getKey().contains(obanwerstr.split(",")[i])) {
                        entry.getValue().setChecked(showAnalysis);
                    }
                }
            }
        }
        if (showAnalysis) {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
        } else if (isEnable) {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
            view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.VISIBLE);
        }
        if (actionkey == null)
            LoadPerview();
    }

    // 根据已保存的作答恢复题目状态
    public void ReFragmentView() {
        // With no saved attempt, the question stays open and nothing here runs.
        if (saveplm != null) {
            obanwerstr = questionLib.getObAnswer();
            TextView zt_choose = view.findViewById(R.id.zt_choose);
            zt_choose.setText("选择答案： " + saveplm.getDidAnswer());
            // Negated mutual contains: runs only when the saved answer differs from the correct
            // answer, and then marks boxes as the wrong-answer branch of submit does.
            if (!saveplm.getDidAnswer().contains(obanwerstr) || !obanwerstr.contains(saveplm.getDidAnswer())) {
                for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                    // Only this wrong-answer branch makes boxes unclickable; a correct saved
                    // answer leaves them clickable.
                    entry.getValue().setClickable(false);
                    for (int i = 0; i < obanwerstr.split(",").length; i++) {
                        if (entry.getKey().equals(obanwerstr.split(",")[i])) {
                            entry.getValue().setChecked(true);
                            if (entry.getValue().isChecked()) {
                                entry.getValue().setSelected(false);
                                entry.getValue().setChecked(true);
                            }
                            break;
                        }
                        if (entry.getValue().isChecked()) {
                            entry.getValue().setSelected(true);
                        }
                    }
                    // Disabling the layout makes a later RefreshView skip re-marking these boxes.
                    view.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
                    view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
                }
            }
            // In pager mode the wrong-answer layout is shown even for a correct saved answer.
            if (ispager) {
                view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            }
            // Hidden for any saved attempt, so the question cannot be submitted twice.
            view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
        }
    }

    /**
     * Called from RefreshView and SubmitOnClicked whenever actionkey is null; its body is empty,
     * so those calls have no effect.
     */
    public void LoadPerview() {
    }


    /**
     * Used for the stem and the analysis text; images are centred, and tapping one opens only that
     * image.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public void onFix(XRichText.ImageHolder holder) {
            // 这里做了图片布局的修正, 通过指定style的方式
            holder.setStyle(XRichText.Style.CENTER);
        }

        @Override
        public void onImageClick(List<String> urlList, int position) {
            List<String> currentUrlList = new ArrayList<>();
            currentUrlList.add(urlList.get(position));
            // The dialog gets a single-item list, so it shows the tapped image alone, anchored to
            // the root view.
            ImageDialog imageDialog = new ImageDialog(getActivity(), currentUrlList);
            imageDialog.showAsDropDown(view);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }
    };

    /**
     * Used for the option boxes; images are aligned left, and tapping an image does nothing.
     */
    CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {
        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            holder.setStyle(CheckXRichText.Style.LEFT);
        }

        @Override
        public void onImageClick(List<String> urlList, int position) {

        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Handles the two header buttons: review comments opens ZKAskQuestionsAct with the whole
     * QuestionLib under the key "QuestionId"; teacher help opens the WeChat contact popup.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.zuoti_review_comments) {
            startActivity(new Intent(getActivity(), ZKAskQuestionsAct.class).putExtra("QuestionId", questionLib));

        } else if (id == R.id.zuoti_teacher_help) {
            new WechatContactPopup(getActivity(), 0).showPopup(v, getString(R.string.main_get_teacher_wechat));

        }
    }

    /**
     * Opens EbooksAct at the bookmark page stored for the book id, passed as "UserBook"; a book
     * with zero pages is ignored.
     */
    public class SelectBoogk implements View.OnClickListener {

        Book book;

        public SelectBoogk(Book book) {
            this.book = book;
        }

        @Override
        public void onClick(View v) {
            if (book.getPages() == 0) return;
            int page = LocalDataUtils.getInstance().getBookmarks(book.getId());
            getActivity().startActivity(new Intent(getActivity(), EbooksAct.class).putExtra("Book", book).putExtra("Relevant", true).putExtra("UserBook", page));
        }
    }

    /**
     * Shares the fragment's 1000 ms debounce; a view whose id is zuoti_huifu or the literal 1
     * opens the reply screen for the topic, and any other view opens the ask screen for this
     * question.
     */
    public class ZuotiReply implements View.OnClickListener {
        Topic topic;

        public ZuotiReply(Topic topic) {
            this.topic = topic;
        }

        @Override
        public void onClick(View v) {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            lastClick = System.currentTimeMillis();
            if (v.getId() == R.id.zuoti_huifu || v.getId() == 1) {
                ZKQuestionZtiMultipleFragment.this.startActivity(new Intent(getActivity(), ZKReplyAct.class).putExtra("Topic", topic).putExtra("SocialType", "faq"));
            } else {
                startActivity(new Intent(getActivity(), ZKAskQuestionsAct.class).putExtra("QuestionId", questionLib));
            }
        }
    }

}
