/*
 * Shows one question picked from search results, with its answer visible, and offers two actions:
 * toggling the question's collection state and opening the feedback screen. initData reads the
 * question from the "questionLib" extra, fills the titles, sets the collection icon, and places
 * one fragment chosen by the question type id. toggleCollection sends the request through
 * EduolGetUtil.Collection and redraws the icon and label from the state in the reply. The activity
 * supplies no presenter.
 */
package com.bradador.eduol.ui.activity.testbank.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.SearchQuestionResultBean;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionAnswerFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionJudgeFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionMultipleFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionSingleFragment;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchQuestionDetailAct extends BaseActivity {

    /**
     * Only one of these four fragments is created per screen, chosen by the question type id.
     */
    private QuestionSingleFragment singleFragment;
    private QuestionMultipleFragment multipleFragment;
    private QuestionJudgeFragment judgeFragment;
    private QuestionAnswerFragment answerFragment;


    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_question_title)
    TextView tv_question_title;
    @BindView(R.id.tv_question_type)
    TextView tv_question_type;
    @BindView(R.id.fragment_layout)
    FrameLayout fragmentLayout;

    @BindView(R.id.zuo_collection)
    ImageView zuo_collection;
    @BindView(R.id.zuo_colltxt)
    TextView zuo_colltxt;
    @BindView(R.id.zuo_collectionView)
    LinearLayout zuo_collectionView;
    @BindView(R.id.zuoti_bomtt)
    LinearLayout zuotiBomtt;

    @BindView(R.id.tv_submit_wrong)
    TextView tvSubmitWrong;
    /**
     * Stays null when the extra is missing. Both initData and toggleCollection return early in
     * that case.
     */
    private SearchQuestionResultBean questionResult;

    @Override
    protected int getResViewId() {
        return R.layout.search_question_detail_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        questionResult = (SearchQuestionResultBean) getIntent().getSerializableExtra("questionLib");
        // With no question the titles and the fragment area stay as the layout defines them.
        if (questionResult == null) {
            return;
        }
        tvTitle.setText(questionResult.getSubcourseName());
        tv_question_title.setText(questionResult.getChapterName());
        // The null check comes before equals(1), so a missing state leaves the icon and text
        // unchanged from the layout.
        if (questionResult.getQuestionLib().getCollectionState() != null && questionResult.getQuestionLib().getCollectionState().equals(1)) {
            zuo_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
            zuo_colltxt.setText(getString(R.string.collection_cancel));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Type 1 uses the single-choice fragment, types 2 and 4 both use the multiple-choice
        // fragment labelled 多选题, type 3 uses the judge fragment, and type 5 uses the answer
        // fragment. Any other id adds no fragment and leaves the type label unset.
        switch (questionResult.getQuestionLib().getQuestionTypeId()) {
            case 1:
                singleFragment = QuestionSingleFragment.newInstance(questionResult.getQuestionLib(), null, false, 0, 0);
                singleFragment.setLookAnswer(true);
                transaction.replace(R.id.fragment_layout, singleFragment);
                tv_question_type.setText("单选题");
                break;
            case 2:
                multipleFragment = QuestionMultipleFragment.newInstance(questionResult.getQuestionLib(), null, false, 0, 0);
                multipleFragment.setLookAnswer(true);
                transaction.replace(R.id.fragment_layout, multipleFragment);
                tv_question_type.setText("多选题");
                break;
            case 3:
                judgeFragment = QuestionJudgeFragment.newInstance(questionResult.getQuestionLib(), null, false, 0, 0);
                judgeFragment.setLookAnswer(true);
                transaction.replace(R.id.fragment_layout, judgeFragment);
                tv_question_type.setText("判断题");
                break;
            case 4:
                multipleFragment = QuestionMultipleFragment.newInstance(questionResult.getQuestionLib(), null, false, 0, 0);
                multipleFragment.setLookAnswer(true);
                transaction.replace(R.id.fragment_layout, multipleFragment);
                tv_question_type.setText("多选题");
                break;
            case 5:
                answerFragment = QuestionAnswerFragment.newInstance(questionResult.getQuestionLib(), null, false, 0, 0);
                answerFragment.setLookAnswer(true);
                transaction.replace(R.id.fragment_layout, answerFragment);
                tv_question_type.setText("简答题");
                break;
        }
        // Committing with state loss avoids an exception if the state has already been saved, but
        // the replacement may then be missing when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.img_finish, R.id.zuo_collectionView, R.id.tv_submit_wrong})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;

            case R.id.zuo_collectionView:
                toggleCollection();
                break;
            case R.id.tv_submit_wrong:
                startActivity(new Intent(mContext, FeedBackAct.class));
                break;
        }
    }

    /**
     * The collection view is disabled until the reply arrives, which blocks a second request from
     * repeat taps. Every path in both callbacks turns it back on.
     */
    private void toggleCollection() {
        if (questionResult == null) {
            return;
        }
        zuo_collectionView.setEnabled(false);
        EduolGetUtil.Collection(this, questionResult.getQuestionLib(), questionResult.getSubcourseId(), 0, new ResponseCallback<String>() {
            @Override
            protected void onSuccess(String s) {
                // A null or empty reply changes nothing on screen except re-enabling the view.
                if (s != null && !s.equals("")) {
                    int replyCode = EduolGetUtil.ReJsonStr(s);
                    // Only reply code 1 is read further. Any other code shows the collection error
                    // toast.
                    if (replyCode == 1) {
                        try {
                            JSONObject replyValue = new JSONObject(EduolGetUtil.ReJsonVtr(s));
                            int state = replyValue.getInt("state");
                            // The returned state is written back to the question so it matches the
                            // redrawn icon. For example, state 1 shows the selected icon, the
                            // cancel label and the success toast, and any other value shows the
                            // plain icon and the add label.
                            questionResult.getQuestionLib().setCollectionState(state);
                            if (state == 1) {
                                zuo_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
                                zuo_colltxt.setText(getString(R.string.collection_cancel));
                                showToast(getString(R.string.collection_success));
                            } else {
                                zuo_collection.setBackgroundResource(R.drawable.question_content_collection_new);
                                showToast(getString(R.string.cancel_success));
                                zuo_colltxt.setText(getString(R.string.collection_add));
                            }
                        } catch (JSONException jsonException) {
                            // A malformed reply logs the trace and shows no toast, and the icon
                            // keeps its previous look.
                            jsonException.printStackTrace();
                        }
                    } else {
                        showToast(getString(R.string.collection_error));
                    }
                }
                // This runs after every success branch, including the JSON failure, so the view
                // never stays disabled.
                zuo_collectionView.setEnabled(true);
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                // A failed request leaves the stored state and the icon unchanged.
                showToast(getString(R.string.collection_error));
                zuo_collectionView.setEnabled(true);
            }
        });
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // No presenter is created, because this screen's only request goes straight through
        // EduolGetUtil.
        return null;
    }

}
