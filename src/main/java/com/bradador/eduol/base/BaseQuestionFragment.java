/*
 * Abstract base for one question page in a paged quiz. onCreate reads the question, the saved
 * answer, the paging flags and the position from the arguments bundle, and onCreateView inflates
 * the subclass layout. onViewCreated binds views, toggles the situation block and lets the
 * subclass fill its views; if isLookAnswer was set beforehand, it then reveals the answer. Helpers
 * save answers through LocalDataUtils, show the answer text, number the page and post
 * NEXT_QUESTION on EventBus after a delay so the host can move on.
 */
package com.bradador.eduol.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.ui.dialog.ImageViewerPopup;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.widget.rictextview.CheckXRichText;
import com.taltevan.base.widget.rictextview.XRichText;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目界面的基类
 */
public abstract class BaseQuestionFragment extends Fragment {

    /**
     * Read from the "IsPager" argument; only stored here, for subclasses.
     */
    protected boolean isPager;
    /**
     * Read from the "SaveProblem" argument; it is null when the bundle has no such entry.
     */
    public SaveProblem saveProblem;
    /**
     * Read from "indexPage"; shown as the left part of "index/total".
     */
    protected int indexPage; //当前位置
    protected Activity activity;
    protected View rootView;
    protected QuestionLib questionLib;  //题数据
    /**
     * Read from "pageSize"; a value of 0 hides both counter views in setPageIndexText.
     */
    protected int pageSize;     //一共多少道题
    private Unbinder unbinder;
    private RunHandlerCallBack runHandlerCallBack;
    /**
     * Checked only in onViewCreated, so setLookAnswer must be called before the view is created to
     * take effect there; after that, subclasses act through refreshAnswerState.
     */
    protected boolean isLookAnswer=false;//是否显示答案
    /**
     * 富文本点击事件
     */
    protected XRichText.Callback richTextCallback = new XRichText.Callback() {
        @Override
        public void onImageClick(List<String> urlList, int postion) {

            // The preview gets a one-item list holding only the tapped image. For example, tapping
            // image 2 of 3 previews just that one image.
            List list = new ArrayList<>();
            list.add(urlList.get(postion));

            //图片预览
            new ImageViewerPopup(getActivity(), list)
                    .showAsDropDown(rootView);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            // Images in question stems are left aligned, while the fill-in callback below centres
            // them.
            holder.setStyle(XRichText.Style.LEFT);
        }
    };
    /**
     * 填空题专用回调
     */
    protected CheckXRichText.CheckCallback checkRichTextCallback = new CheckXRichText.CheckCallback() {

        @Override
        public void onImageClick(List<String> urlList, int postion) {
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            holder.setStyle(CheckXRichText.Style.CENTER);
        }
    };

    /**
     * 通知题变化
     */
    protected void sendNextQuestionEvent() {
        // The runnable is posted to the current thread's looper and posts NEXT_QUESTION 500 ms later.
        new Handler().postDelayed(() -> EventBus.getDefault().post(new MessageEvent("NEXT_QUESTION")), 500);
    }

    /**
     * 保存作答结果
     *
     * @param answerResult:                 填入的答案
     * @param isCorrect:                    作答是否正确
     */
    protected void saveAnswer(String answerResult, int isCorrect) {
        // Builds the record from the current question's chapter id, id and score, so questionLib
        // must already have been set in onCreate.
        LocalDataUtils.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(), questionLib.getId(), answerResult, isCorrect, questionLib.getScore()));
    }

    /**
     * 显示正确答案
     */
    protected void showAnswer (TextView tvAnswer) {
        tvAnswer.setText( questionLib.getObAnswer(), TextView.BufferType.SPANNABLE);
        // The text is set as SPANNABLE first so that SetSpann can style it from index 0, in the
        // analysis color at size 18.
        EduolGetUtil.SetSpann(getActivity(), tvAnswer,0, questionLib.getObAnswer(), R.color.personal_report_analysis, 18);
    }

    /**
     * 设置是否显示答案
     * @param lookAnswer
     */
    public void setLookAnswer(boolean lookAnswer) {
        isLookAnswer = lookAnswer;
    }

    /**
     * 设置题号
     * @param tvIndexPage
     * @param tvPageSize
     */
    protected void setPageIndexText (TextView tvIndexPage, TextView tvPageSize) {
        // For example, indexPage 3 and pageSize 20 show "3/" and "20" in the two views.
        tvIndexPage.setText(indexPage + "/");
        tvPageSize.setText(pageSize + "");
        if (pageSize == 0) {
            tvIndexPage.setVisibility(View.INVISIBLE);
            tvPageSize.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置题干显示
     * @param tvQuestionType:       题型
     * @param tvQestionTitle:       题干
     */
    protected void showQuestionTitle(TextView tvQuestionType, XRichText tvQestionTitle) {
        // getQuestionType must return non-null, or this throws.
        tvQuestionType.setText(questionLib.getQuestionType().getName());
        // Appends a closing font tag and the score in small grey text. For example, a score of 2
        // adds "(2分)" after the title.
        tvQestionTitle.callback(richTextCallback)
                .text(questionLib.getQuestionTitle() + "</font><font color=\"#8d8c94\"><small>(" + questionLib.getScore() + "分)</small></font>");
    }

    public void setRunHandlerCallBack(RunHandlerCallBack runHandlerCallBack) {
        this.runHandlerCallBack = runHandlerCallBack;
    }

    public interface RunHandlerCallBack {
        void run();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A retained fragment is not recreated on a configuration change, so onCreate and the
        // argument reads below run once for each instance.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // getArguments must not be null; a fragment created without a bundle throws on the next
        // line.
        Bundle bd = this.getArguments();
        questionLib= (QuestionLib) bd.getSerializable("QuestionLib");
        saveProblem= (SaveProblem) bd.getSerializable("SaveProblem");

        isPager = bd.getBoolean("IsPager");
        pageSize = bd.getInt("pageSize");
        indexPage=bd.getInt("indexPage");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container adds the returned view itself.
        rootView = inflater.inflate(getLayoutResId(), container,false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onViewCreated never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViewsAndData so the subclass's bound views are ready when it
        // fills them.
        unbinder = ButterKnife.bind(this, view);
        // The situation block is shown only when both the situation data and its content are
        // non-null.
        setSituationVisible(questionLib.getSituationData() != null
                && questionLib.getSituationData().getContent() != null);
        initViewsAndData(savedInstanceState);
        if (isLookAnswer){
            refreshAnswerState(true);
        }
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * 显示情景模式
     *
     * @param isVisible
     */
    protected abstract void  setSituationVisible(boolean isVisible);


    protected abstract void initViewsAndData(Bundle savedInstanceState);

    /**
     * 更新答案并传给Activity
     */
    public abstract void updateAnswerView();

    /**
     * Gives the answer area the night or the day skin.
     * @param isNightSkin true for the night skin
     */
    public abstract void setNightSkin(boolean isNightSkin);

    /**
     * @param size text size in sp
     */
    public abstract void setTextSize(int size);
    /**
     * 更新答案显示状态
     *
     * @param showAnswer
     */
    public abstract void refreshAnswerState(final boolean showAnswer);
}
