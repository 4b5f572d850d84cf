/*
 * Renders one question in a pager page, lets the user pick an option once, and saves the pick as a
 * SaveProblem. newInstance packs the question, any earlier answer and the mode into the arguments,
 * and onCreate reads them back. onCreateView builds the stem, the statistics and the option boxes
 * into optionBoxes, then calls showCorrectAnswer to restore a saved answer. Option taps go to
 * OptionClickListener or AnswerClickListener, depending on the mode. Both lock every box, record
 * the choice and may advance pagers held as static fields of other activities.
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
 * Shows one question with options A and B, records the chosen option through LocalDataUtils and
 * reveals the analysis block. In pager mode the listeners follow ZKQuestionTheTestAct.isanwer;
 * otherwise the result shows at once.
 */
public class QuestionFragment extends Fragment implements View.OnClickListener {

    private String didAnswerText;
    private View rootView;
    private int windowWidth;
    Course course;
    Video video;

    private Map<String, String> paramMap = null;
    /**
     * Answer restored from the arguments. When it is null there is nothing to restore, so
     * showCorrectAnswer returns early and the boxes stay interactive.
     */
    public SaveProblem savedProblem;
    List<Book> books;
    private List<Topic> topics = new ArrayList<Topic>();
    /**
     * 是否为试卷模式（IsPager）
     */
    private boolean pagerMode = false;

    /**
     * The arguments are the only way the question reaches the fragment. onCreate reads these same
     * three keys without a null check, so the fragment must be built through this factory.
     */
    public static QuestionFragment newInstance(QuestionLib questionLibItem,
                                               SaveProblem problemItem,
                                               boolean pagerMode) {
        QuestionFragment contentFragment = new QuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionLib", questionLibItem);
        bundle.putSerializable("SaveProblem", problemItem);
        bundle.putBoolean("IsPager", pagerMode);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * The step is posted to the Handler with a 500 ms delay before advancing. Every pager that is
     * non-null moves forward one page, and NEXT_QUESTION is sent afterwards in every case.
     */
    private void goToNextQuestion() {
        // The no-argument Handler binds to the looper of the calling thread. That is the main
        // thread where clicks arrive, so the Runnable changes the pagers on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (ZKQuestionTheTestAct.viewPager != null) {
                    ZKQuestionTheTestAct.viewPager.setCurrentItem(ZKQuestionTheTestAct.viewPager
                            .getCurrentItem() + 1);
                }
                if (ZKZproblemAct.viewPager != null) {
                    ZKZproblemAct.viewPager.setCurrentItem(ZKZproblemAct.viewPager
                            .getCurrentItem() + 1);
                }
                EventBus.getDefault().post(new MessageEvent("NEXT_QUESTION"));
            }
        }, 500);


    }

    private QuestionLib question;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining keeps this instance, with question, optionBoxes and the click timestamps,
        // across configuration changes of the host activity.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        question = (QuestionLib) bundle.getSerializable("QuestionLib");
        savedProblem = (SaveProblem) bundle.getSerializable("SaveProblem");
        pagerMode = bundle.getBoolean("IsPager");
    }

    /**
     * Trace with answer B and saved pick A: box B is checked as the right answer. Box A fails the
     * first test and passes the second, so it is marked selected and the wrong-answer block
     * appears. With pick B, box B is checked and unselected, and the block only appears if
     * pagerMode forces it.
     */
    public void showCorrectAnswer() {
        if (savedProblem == null) {
            return;
        }
        if (optionBoxes == null) {
            return;
        }
        for (Map.Entry<String, CheckBox> entry : optionBoxes.entrySet()) {
            entry.getValue().setClickable(false);
            // key.contains(answer) matches only a single-letter answer equal to the key. An answer
            // such as "AB" checks no box here.
            if (entry.getKey().contains(question.getObAnswer())) {
                entry.getValue().setChecked(true);
            }

            // Both tests must hold: this box is the right one, and the saved pick is part of the
            // answer.
            if (entry.getKey().contains(question.getObAnswer())
                    && question.getObAnswer().contains(
                    savedProblem.getDidAnswer())) {
                entry.getValue().setSelected(false);
                entry.getValue().setChecked(true);
            } else if (entry.getKey().contains(savedProblem.getDidAnswer())) {
                entry.getValue().setSelected(true);
                rootView.findViewById(R.id.activity_prepare_test_wrongLayout)
                        .setVisibility(View.VISIBLE);
            }
        }
        TextView zt_choose = (TextView) rootView.findViewById(R.id.zt_choose);
        zt_choose.setText("选择答案： " + savedProblem.getDidAnswer());
        if (pagerMode) {
            rootView.findViewById(R.id.activity_prepare_test_wrongLayout)
                    .setVisibility(View.VISIBLE);
        }
        // In Android a layout's enabled flag does not reach its children. showResult reads it back
        // as a sign that the question is already answered.
        rootView.findViewById(R.id.activity_prepare_test_radioBtnLayout)
                .setEnabled(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        windowWidth = EduolGetUtil.getWindowsWidth(getActivity());
        rootView = inflater
                .inflate(R.layout.zk_eduol_zuodome_item, container, false);

        TextView zuoti_teacher_help = (TextView) rootView
                .findViewById(R.id.zuoti_teacher_help);

        TextView zuoti_review_comments = (TextView) rootView
                .findViewById(R.id.zuoti_review_comments);

        zuoti_teacher_help.setOnClickListener(this);
        zuoti_review_comments.setOnClickListener(this);
        LinearLayout radioLayout = (LinearLayout) rootView
                .findViewById(R.id.activity_prepare_test_radioBtnLayout);

        // The option row is inflated without a parent. Its listeners are set first, and then it is
        // added to radioLayout further down.
        View view = inflater.inflate(R.layout.zk_check_item, null);

        ((XRichText) rootView
                .findViewById(R.id.prepare_test_question))
                .callback(richTextListener).text(

                "<font color=\""
                        + getResources().getColor(R.color.zk_personal_report_analysis) + "\">  [ "
                        + question.getQuestionType().getName()
                        + " ]  </font > <font color=\"#666666\">"
                        + question.getQuestionTitle()
                        + "</font><font color=\"#8d8c94\"><small>" + "("
                        + question.getScore() + "分)"
                        + "</small></font>");

        XRichText resolution = ((XRichText) rootView.findViewById(R.id.zt_resolution));

        ((RatingBar) rootView
                .findViewById(R.id.zt_appraise)).setRating(question
                .getDifficulty().intValue());//难度评价
        TextView zt_peoplehave = (TextView) rootView
                .findViewById(R.id.zt_peoplehave);
        TextView zt_correct = (TextView) rootView.findViewById(R.id.zt_correct);
        TextView zt_reference = (TextView) rootView
                .findViewById(R.id.zt_reference);

        // The shown count is the stored answered count plus a fixed 4800, so an answered count of
        // 200 displays as 5000.
        int people = question.getAnsweredCount().intValue() + 4800;
        zt_reference.setText("参考答案：" + question.getObAnswer(),
                TextView.BufferType.SPANNABLE);

        zt_peoplehave.setText("有" + people + "人做过，", TextView.BufferType.SPANNABLE);
        zt_correct.setText("平均正确率为" + question.getCorrectRate() + "%",
                TextView.BufferType.SPANNABLE);

        // Each call passes the length of the fixed prefix: 5 for 参考答案：, 1 for 有, 6 for 平均正确率为. The
        // string passed stops before any trailing text such as 人做过， or %.
        EduolGetUtil.SetSpann(getActivity(), zt_reference, 5, "参考答案：" + question.getObAnswer(),
                R.color.zk_personal_report_analysis, 18);
        EduolGetUtil.SetSpann(getActivity(), zt_peoplehave, 1, "有" + people,
                R.color.zk_personal_report_analysis, 16);
        EduolGetUtil.SetSpann(getActivity(), zt_correct, 6, "平均正确率为" + question.getCorrectRate(),
                R.color.zk_personal_report_analysis, 16);
        // Only options with non-empty text enter the map, so every loop over optionBoxes skips a
        // blank option. The click listeners below are still attached to both boxes.
        optionBoxes = new HashMap<String, CheckBox>();

        CheckXRichText checkA = (CheckXRichText) view.findViewById(R.id.check_a);
        CheckXRichText checkB = (CheckXRichText) view.findViewById(R.id.check_b);
        if (!StringUtils.isEmpty(question.getA())) {
            checkA.callback(checkRichTextListener).text("" + question.getA());
            optionBoxes.put("A", checkA);

            checkA.setPadding(15, 0, 15, 0);
        }
        if (!StringUtils.isEmpty(question.getB())) {
            checkB.callback(checkRichTextListener).text("" + question.getB());
            optionBoxes.put("B", checkB);

            checkB.setVisibility(TextView.VISIBLE);
            checkB.setPadding(15, 0, 15, 0);
        }

        // Pager mode hands taps to OptionClickListener, which defers to the test activity's
        // isanwer setting. Otherwise AnswerClickListener judges the pick at once.
        if (pagerMode) {
            rootView.findViewById(R.id.zt_choose).setEnabled(
                    true);
            checkA.setOnClickListener(new OptionClickListener(rootView, question));
            checkB.setOnClickListener(new OptionClickListener(rootView, question));
        } else {
            rootView.findViewById(R.id.zt_choose).setEnabled(
                    false);
            checkA.setOnClickListener(new AnswerClickListener(rootView, question));
            checkB.setOnClickListener(new AnswerClickListener(rootView, question));
        }

        radioLayout.addView(view);
        TextView activity_prepare_test_mroe = (TextView) rootView
                .findViewById(R.id.activity_prepare_test_mroe);
        // The more button appears only when situation data with content exists, and its listener
        // is attached only in that case.
        if (question.getSituationData() == null || question.getSituationData().getContent() == null) {
            activity_prepare_test_mroe.setVisibility(View.GONE);
        } else {
            activity_prepare_test_mroe.setVisibility(View.VISIBLE);
            activity_prepare_test_mroe
                    .setOnClickListener(new MoreOrFeedbackListener());
        }
        View error = rootView.findViewById(R.id.error);
        error.setOnClickListener(new MoreOrFeedbackListener());

        // Runs last, once rootView and optionBoxes exist. With no saved answer it returns at once.
        showCorrectAnswer();

        return rootView;
    }

    /**
     * Keyed by option letter. It is null until onCreateView fills it, which is the case
     * showCorrectAnswer guards against.
     */
    Map<String, CheckBox> optionBoxes;
    /**
     * 题干与解析富文本的回调
     */
    XRichText.Callback richTextListener = new XRichText.Callback() {

        // The viewer gets a one-element list holding only the tapped image, not the whole set from
        // the rich text.
        @Override
        public void onImageClick(List<String> urlList, int position) {
            List<String> list = new ArrayList<>();
            list.add(urlList.get(position));
            new ImageViewerPopup(getActivity(), list).showAsDropDown(rootView);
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
     * Option text uses its own callback: images are laid out left-aligned, taps on them do
     * nothing, and onLinkClick returns false for every link.
     */
    CheckXRichText.CheckCallback checkRichTextListener = new CheckXRichText.CheckCallback() {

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

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shared by both option listeners and TopicReplyListener. An accepted tap on any of them
     * starts the one-second window for all the others.
     */
    View lastClickedView;
    long lastClickTime = 0;

    /**
     * Pager-mode listener. ZKQuestionTheTestAct.isanwer picks the follow-up: 1 shows the pick and
     * the analysis, 0 moves on after the delay, and any other value only records the pick.
     */
    public class OptionClickListener implements View.OnClickListener {
        View view;
        String selectedOption = "";
        QuestionLib question;

        public OptionClickListener(View view, QuestionLib question) {
            this.view = view;
            this.question = question;
        }

        @Override
        public void onClick(View v) {
            // All boxes are locked before the debounce test. Even a rejected quick second tap
            // therefore leaves the question closed to further input.
            for (Map.Entry<String, CheckBox> entry : optionBoxes.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
            }
            v.setEnabled(false);
            // Within 1000 ms of the last accepted tap, the earlier box is re-checked and a
            // different tapped box is unchecked. Nothing is saved in that case.
            if (System.currentTimeMillis() - lastClickTime <= 1000) {
                ((CheckBox) lastClickedView).setChecked(true);
                if (lastClickedView.getId() != v.getId()) {
                    ((CheckBox) v).setChecked(false);
                }
                return;
            }
            lastClickedView = v;
            lastClickTime = System.currentTimeMillis();
            int answerState = 2;
            if (v.getId() == R.id.check_a) {
                selectedOption = "A";
            } else if (v.getId() == R.id.check_b) {
                selectedOption = "B";
            }
            // Only selectedOption.contains(answer) is tested here, whereas AnswerClickListener
            // also requires the reverse. Pick A against answer A gives state 2; against answer B
            // it gives state 4.
            if (selectedOption.contains(question.getObAnswer())) {
                ((CheckBox) v).setChecked(true);
                answerState = 2;
            } else {
                if (ZKQuestionTheTestAct.isanwer == 1)
                    v.setSelected(true);
                answerState = 4;
            }
            if (ZKQuestionTheTestAct.isanwer == 1) {
                TextView zt_choose = (TextView) view
                        .findViewById(R.id.zt_choose);
                zt_choose.setText("选择答案： " + selectedOption);
                showResult(true);
            }
            if (ZKQuestionTheTestAct.isanwer == 0) {
                goToNextQuestion();
            }
            // Leaves the disabled layout as the answered marker that showResult checks.
            view.findViewById(R.id.activity_prepare_test_radioBtnLayout)
                    .setEnabled(false);
            // Written on every accepted tap whatever isanwer holds, with state 2 for a right pick
            // and 4 for a wrong one.
            LocalDataUtils.getInstance().setProblem(
                    new SaveProblem(question.getChapterId(), question.getId(),
                            selectedOption, answerState, question.getScore()));
        }
    }

    /**
     * 选择后立即显示对错的答案点击事件
     */
    public class AnswerClickListener implements View.OnClickListener {
        View view;
        QuestionLib question;
        String selectedOption = "";

        public AnswerClickListener(View view, QuestionLib question) {
            this.view = view;
            this.question = question;
        }

        @Override
        public void onClick(View v) {

            /**
             * 点击让checkBox选中
             */
            v.setEnabled(false);
            // The correct box is checked before the debounce test, so any tap, even a rejected
            // one, reveals the answer.
            for (Map.Entry<String, CheckBox> entry : optionBoxes.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
                if (entry.getKey().contains(question.getObAnswer())) {
                    entry.getValue().setChecked(true);
                }
            }
            if (System.currentTimeMillis() - lastClickTime <= 1000) {
                ((CheckBox) lastClickedView).setChecked(true);
                if (lastClickedView.getId() != v.getId()) {
                    ((CheckBox) v).setChecked(false);
                }
                return;
            }
            lastClickTime = System.currentTimeMillis();
            lastClickedView = v;
            int answerState = 0;
            if (v.getId() == R.id.check_a) {
                selectedOption = "A";
            } else if (v.getId() == R.id.check_b) {
                selectedOption = "B";
            }
            TextView zt_choose = (TextView) view.findViewById(R.id.zt_choose);
            zt_choose.setText("选择答案： " + selectedOption,
                    TextView.BufferType.SPANNABLE);
            // Right only when the pick and the answer contain each other, which for single letters
            // means they are equal.
            if (selectedOption.contains(question.getObAnswer()) && question.getObAnswer().contains(selectedOption)) {
                ((CheckBox) v).setChecked(true);
                answerState = 2;

                // A right answer advances these pagers at once. It uses neither the 500 ms delay
                // of goToNextQuestion nor a NEXT_QUESTION event.
                if (ZKZgroupsAct.questionPager != null) {
                    ZKZgroupsAct.questionPager.setCurrentItem(ZKZgroupsAct.questionPager
                            .getCurrentItem() + 1);
                }
                if (ZKZcollectionOrDelAct.questionPager != null) {
                    ZKZcollectionOrDelAct.questionPager
                            .setCurrentItem(ZKZcollectionOrDelAct.questionPager
                                    .getCurrentItem() + 1);
                }
                EduolGetUtil.SetSpann(getActivity(), zt_choose, 5, "选择答案： "
                                + selectedOption, R.color.eduol_inde_txt,
                        18);

            } else {
                // A wrong pick gets a different colour, the selected state and the wrong-answer
                // block, and no pager moves.
                EduolGetUtil.SetSpann(getActivity(), zt_choose, 5, "选择答案： "
                                + selectedOption, R.color.edu_text_solid,
                        18);
                v.setSelected(true);
                answerState = 4;
                view.findViewById(R.id.activity_prepare_test_wrongLayout)
                        .setVisibility(View.VISIBLE);
            }
            view.findViewById(R.id.activity_prepare_test_radioBtnLayout)
                    .setEnabled(false);
            LocalDataUtils.getInstance().setProblem(
                    new SaveProblem(question.getChapterId(), question.getId(),
                            selectedOption, answerState, question.getScore()));
            // onAnswerComplete has an empty body in this class, so this call has no effect here.
            if (didAnswerText == null) {
                onAnswerComplete();
            }
        }
    }

    public void onAnswerComplete() {

    }

    /**
     * With showDetail true, it fills the analysis, shows the result block and hides
     * zuoti_dxsubmit. With false, it can hide the block again. The box loop and the hide run only
     * while the options layout is still enabled, that is, before any tap or restored answer
     * disabled it. An answered question therefore keeps its boxes locked.
     */
    public void showResult(boolean showDetail) {
        if (rootView == null) {
            return;
        }
        XRichText zt_resolution = ((XRichText) rootView.findViewById(R.id.zt_resolution));

        // Concatenating "" turns a null analysis into the text "null" instead of passing null to
        // the view.
        zt_resolution.callback(richTextListener).text(question.getAnalyzeWord() + "");

        boolean isEnable = rootView.findViewById(R.id.activity_prepare_test_radioBtnLayout).isEnabled();
        if (isEnable) {
            for (Map.Entry<String, CheckBox> entry : optionBoxes.entrySet()) {
                entry.getValue().setClickable(!showDetail);
                entry.getValue().setEnabled(!showDetail);
                if (entry.getKey().contains(question.getObAnswer())) {
                    entry.getValue().setChecked(showDetail);
                }

            }
        }
        if (showDetail) {//显示结果
            rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
        } else if (isEnable) {
            rootView.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
        }
        if (didAnswerText == null) {
            onAnswerComplete();
        }

    }

    /**
     * The error branch starts FeedBackAct only when isLogin returns true; otherwise this listener
     * opens nothing. The analysis branch passes the whole QuestionLib to ZuotiDataViewAct.
     */
    public class MoreOrFeedbackListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.activity_prepare_test_mroe) {// 数据分析
                startActivity(
                        new Intent(getActivity(), ZuotiDataViewAct.class)
                                .putExtra("QuestionLib", question));
            } else if (v.getId() == R.id.error) {// 纠错
                if (!HaoOuBaUtils.isLogin(getActivity()))
                    return;

                startActivity(
                        new Intent(getActivity(), FeedBackAct.class));
            }
        }

    }

    /**
     * Uses the shared one-second debounce. A view whose id is R.id.zuoti_huifu or the literal 1
     * opens ZKReplyAct with the topic and social type faq. Every other view opens
     * ZKAskQuestionsAct with the question.
     */
    public class TopicReplyListener implements View.OnClickListener {

        Topic topic;

        public TopicReplyListener(Topic reply) {
            topic = reply;
        }

        @Override
        public void onClick(View v) {
            if (System.currentTimeMillis() - lastClickTime <= 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            if (v.getId() == R.id.zuoti_huifu || v.getId() == 1) {
                startActivity(new Intent(getActivity(), ZKReplyAct.class)
                        .putExtra("Topic", topic).putExtra("SocialType", "faq"));
            } else {
                startActivity(new Intent(getActivity(), ZKAskQuestionsAct.class)
                        .putExtra("QuestionId", question));
            }
        }

    }

    /**
     * Opens the e-book only for a book with a non-zero page count, passing the stored bookmark
     * page as UserBook and Relevant as true. A zero count makes the tap do nothing.
     */
    public class BookOpenListener implements View.OnClickListener {
        Book book;// 保存的书本

        public BookOpenListener(Book book) {
            this.book = book;
        }

        @Override
        public void onClick(View v) {
            if (book.getPages().intValue() != 0) {
                //获取书签位置
                int page = LocalDataUtils.getInstance().getBookmarks(book.getId());
                getActivity().startActivity(
                        new Intent(getActivity(), EbooksAct.class).putExtra(
                                "Book", book).putExtra("Relevant", true).putExtra("UserBook", page));
            }
        }
    }

    /**
     * Handles the two header links wired in onCreateView. The teacher link shows a contact popup,
     * and the comments link opens ZKAskQuestionsAct with the QuestionLib under the QuestionId key.
     * Any other id falls through the switch untouched.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zuoti_teacher_help:
                new WechatContactPopup(getActivity(), 0).showPopup(
                        v, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.zuoti_review_comments:
                startActivity(new Intent(getActivity(), ZKAskQuestionsAct.class)
                        .putExtra("QuestionId", question));
                break;
        }
    }

}
