/*
 * Shows one free-text (short-answer) question. It picks a richer layout when the question carries
 * situation material, then fills in the position label, title, type and a combined
 * reference-answer and analysis text. At setup the option group is hidden and the analysis block
 * is shown straight away, without waiting for an answer. Saved text size and night mode are
 * applied last, after all content is set. Two clickable labels open a reply popup and a contact
 * dialog.
 */
package com.bradador.eduol.ui.activity.testbank.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseQuestionFragment;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.ui.dialog.QuestionReplyPopup;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.QuestionUtils;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.widget.group.SlidingDrawerLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.widget.rictextview.XRichText;

import app.base.common.settings.display.DisplayPrefs;

/**
 * Question page for answers written as text, so there are no options to lock or mark.
 */
public class QuestionAnswerFragment extends BaseQuestionFragment {

    @BindView(R.id.tv_review_comments)
    TextView tv_review_comments;
    @BindView(R.id.tv_question_type)
    TextView tv_question_type;
    @BindView(R.id.tv_teacher_help)
    TextView tv_teacher_help;
    @BindView(R.id.xrt_prepare_test_question)
    XRichText xrt_prepare_test_question;
    @BindView(R.id.xrt_resolution)
    XRichText xrt_resolution;
    @BindView(R.id.ll_question_reference_answer)
    LinearLayout ll_question_reference_answer;
    @BindView(R.id.ll_activity_prepare_test_wrongLayout)
    LinearLayout activity_prepare_test_wrongLayout;
    @BindView(R.id.ll_short_answer_questions)
    LinearLayout ll_short_answer_questions;
    @BindView(R.id.ll_activity_prepare_test_radioBtnLayout)
    LinearLayout llCheckBoxGourp;
    @BindView(R.id.ll_question_answer)
    LinearLayout ll_question_answer;
    @BindView(R.id.tv_quesition_all)
    TextView tv_quesition_all;
    @BindView(R.id.tv_quesition_index)
    TextView tv_quesition_index;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;

    /**
     * These four are set only in the material layout and stay null otherwise, which is why
     * setNightSkin and setTextSize null-check them.
     */
    TextView materialNum;
    XRichText materialContent;
    ImageView headerImage;
    SlidingDrawerLayout materialDrawer = null;
    /**
     * Defaults to "1/1" and is replaced by indexPage/pageSize only when material is shown.
     */
    private String pageLabel = "1/1";

    /**
     * Created on the first tap of the review label and reused after that, so repeated taps reopen
     * the same popup.
     */
    public QuestionReplyPopup reviewPopup;


    public QuestionAnswerFragment() {
    }

    /**
     * All question data goes into the argument bundle, so Android can recreate the fragment with
     * the same data.
     */
    public static QuestionAnswerFragment newInstance(QuestionLib questionLib, SaveProblem saveProblem, boolean ispager, int indexPage, int pageSize) {
        QuestionAnswerFragment fragment = new QuestionAnswerFragment();
        Bundle args = QuestionUtils.getQuestionCommonBunlde(questionLib, saveProblem, ispager, indexPage, pageSize);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        // questionLib must already be set here. This test must match the one in initViewsAndData,
        // because the material views are looked up only in the layout chosen here.
        if (questionLib.getSituationData() != null && questionLib.getSituationData().getContent() != null) {
            return R.layout.question_material_item;
        }
        return R.layout.eduol_zuodome_item;
    }

    @Override
    public void setNightSkin(boolean isNightSkin) {
        // headerImage exists only in the material layout, so in the plain layout only ll_answer
        // changes background.
        if (isNightSkin) {
            if (headerImage != null) {
                headerImage.setBackgroundResource(R.drawable.black_slide_bottom_hand_img);
            }

            if (ll_answer != null) {
                ll_answer.setBackgroundResource(R.drawable.shape_sd_round_bg);
            }
        } else {
            if (ll_answer != null) {
                ll_answer.setBackgroundResource(R.drawable.bg_round_stoke_gray);
            }
            if (headerImage != null) {
                headerImage.setBackgroundResource(R.drawable.slide_bottom_hand_img);
            }
        }
    }

    @Override
    public void setTextSize(int size) {
        // Sizes below 15 are ignored and current sizes are kept: 14 changes nothing, 16 sets 16sp
        // on the title, analysis and material text.
        if (size >= 15) {
            if (xrt_prepare_test_question != null) {
                xrt_prepare_test_question.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (xrt_resolution != null) {
                xrt_resolution.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (materialContent != null) {
                materialContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    @Override
    protected void initViewsAndData(Bundle savedInstanceState) {
        if (questionLib.getSituationData() != null && questionLib.getSituationData().getContent() != null) {
            // Found by id rather than bound, because these views exist only in the material
            // layout.
            materialDrawer = rootView.findViewById(R.id.sdl_question_material);
            headerImage = rootView.findViewById(R.id.img_header);
            materialNum = rootView.findViewById(R.id.tv_question_material_num);
            materialContent = rootView.findViewById(R.id.xrt_question_material_content);
            // For example, indexPage 3 and pageSize 10 give "3/10", which is then passed through
            // HaoOuBaUtils.setTextSpan.
            pageLabel = indexPage + "/" + pageSize;
            materialNum.setText(HaoOuBaUtils.setTextSpan(pageLabel));
            materialContent.callback(richTextCallback).text(questionLib.getSituationData().getContent());
        }
        // Shows the short-answer container and the analysis block, and hides the option group and
        // the reference-answer row.
        ll_short_answer_questions.setVisibility(View.VISIBLE);
        llCheckBoxGourp.setVisibility(View.GONE);
        activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
        ll_question_reference_answer.setVisibility(View.GONE);
        setPageIndexText(tv_quesition_index, tv_quesition_all);
        xrt_prepare_test_question.callback(richTextCallback).text(questionLib.getQuestionTitle());
        tv_question_type.setText(questionLib.getQuestionType().getName());
        // With an empty sub-answer the analysis is used alone. Otherwise the analysis is appended
        // unless it equals the literal compared here: sub-answer "X" with analysis "Y" gives "XY".
        String obAnswer = questionLib.getSubAnswer();
        if (TextUtils.isEmpty(obAnswer))
            obAnswer = questionLib.getAnalyzeWord();
        else if (!questionLib.getAnalyzeWord().equals("略"))
            obAnswer += questionLib.getAnalyzeWord();
        // Wrapped in a font tag so the rich-text view parses it as markup.
        xrt_resolution.callback(richTextCallback).text("<font>" + obAnswer + "</font>");
        updateAnswerView();
        // Display preferences come last so they apply to the text just set.
        setTextSize(DisplayPrefs.getInstance().getTextSize());
        setNightSkin(DisplayPrefs.getInstance().isNightSkin());
    }

    @Override
    public void refreshAnswerState(boolean isShowAnswer) {
        // A null rootView means the views are not created yet, so there is nothing to update.
        if (null == rootView)
            return;
        // False leaves visibility as it is, so the analysis shown at setup stays visible.
        if (isShowAnswer) {
            activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
            ll_question_reference_answer.setVisibility(View.GONE);
        }
        setTextSize(DisplayPrefs.getInstance().getTextSize());
        setNightSkin(DisplayPrefs.getInstance().isNightSkin());
    }

    @Override
    protected void setSituationVisible(boolean isShow) {

    }

    @Override
    public void updateAnswerView() {
        // Changes something only when a saved record exists and the page is in paper mode.
        // Otherwise it does nothing.
        if (saveProblem != null) {
            if (isPager) {
                activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @OnClick({R.id.tv_review_comments, R.id.tv_teacher_help})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_review_comments:
                if (reviewPopup == null)

                    reviewPopup = new QuestionReplyPopup(getActivity(), questionLib, "1"
                            , null);
                reviewPopup.showAsDropDown(view);
                break;
            case R.id.tv_teacher_help:
                // A new dialog is built on every tap, unlike the cached review popup.
                BasePopupView attachPopupView = new XPopup.Builder(getActivity())
                        .asCustom(new WechatDialog(getActivity(), 1));
                attachPopupView.show();
                break;
        }
    }

}
