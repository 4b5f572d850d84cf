/*
 * Shows a full-width pop-up that lists a set of questions grouped by question type, with counts of
 * answered, wrong and unanswered questions. The constructor inflates the layout, binds the three
 * count views and the list, and calls LoadDate once. showAsDropDown calls LoadDate again before
 * showing, so the counts and groups reflect answers saved since construction. LoadDate collects
 * the distinct type names in first-seen order, groups the questions under each name, reads saved
 * answer records from LocalDataUtils, and hands all three to ZKConwdateListAdapter.
 */
package com.dalsarex.eduol.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.dalsarex.eduol.adapter.question.ZKConwdateListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZKContactPop extends PopupWindow {

    /**
     * The window that actually holds the inflated content; dismiss and showAsDropDown act on it.
     */
    PopupWindow popupWindow;
    ListView mExpandableListView;

    List<QuestionLib> iproblemList;
    String questionType;
    TextView cnt_anwer,cnt_notanwer,cnt_wrong;
    Activity context;
    public ZKContactPop(Activity context , List<QuestionLib> problemList , String questionType) {
        this.context = context;
        this.questionType = questionType;
        iproblemList = problemList;
        View conentView = LayoutInflater.from(context).inflate(
                R.layout.zk_eduol_catcontact, null);

        TextView zuotik_close = (TextView) conentView.findViewById(R.id.zuotik_close);

        cnt_anwer = (TextView) conentView.findViewById(R.id.cnt_anwer);
        cnt_wrong = (TextView) conentView.findViewById(R.id.cnt_wrong);
        cnt_notanwer = (TextView) conentView.findViewById(R.id.cnt_notanwer);
        mExpandableListView = (ListView) conentView.findViewById(R.id.expandableListView);

        zuotik_close.setOnClickListener(new ShaiXuan());

        LoadDate();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display, so the pop-up spans the whole screen width.
        int width = wm.getDefaultDisplay().getWidth();
        popupWindow = new PopupWindow(conentView,width,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucence));
        popupWindow.setBackgroundDrawable(dw);

    }

    public void LoadDate() {
        List<List<QuestionLib>> groups = new ArrayList<List<QuestionLib>>(0);
        String type = "";
        // Builds a comma-joined string with a trailing comma, e.g. types A, B, A give "A,B,A,";
        // split drops the trailing empty piece and yields [A, B, A].
        for (int i = 0; i < iproblemList.size(); i++) {
            type = type + iproblemList.get(i).getQuestionType().getName() + ",";
        }
        // The constructor's questionType argument is replaced here by the joined names.
        questionType = type;
        List<String> data = new ArrayList<String>(0);
        // Removes duplicates while keeping first-seen order, so [A, B, A] becomes [A, B]; an empty
        // question list gives "" and split yields one empty name.
        for (int i = 0; i < questionType.split(",").length; i++) {
            if(data.contains(questionType.split(",")[i])){}else{
                data.add(questionType.split(",")[i]);
            }
        }

        //将题型归纳
        for (int i = 0; i < data.size(); i++) {
            // One group per name, holding the matching questions in list order, so groups and data
            // share the same index.
            List<QuestionLib> iProblems = new ArrayList<>(0);
            for (int k = 0; k < iproblemList.size(); k++) {
                if(data.get(i).equals(iproblemList.get(k).getQuestionType().getName())){iProblems.add(iproblemList.get(k));}
            }
            groups.add(iProblems);
        }

        // Saved records may be null, in which case both counts stay zero and null reaches the
        // adapter.
        List<SaveProblem> mlist = LocalDataUtils.getInstance().getsetProblem();

        int answered = 0;
        int wrong = 0;
        if(mlist != null) {
            for (SaveProblem problem : mlist
                    ) {
                // Records whose answerCorrect is 1 or 2 count as answered, 4 counts as wrong, and
                // any other value counts as neither.
                if (problem.getAnswerCorrect().equals(2) || problem.getAnswerCorrect().equals(1)) {
                    answered++;
                } else if (problem.getAnswerCorrect().equals(4)) {  //错误
                    wrong++;
                }
            }
        }

        // Counts come from every saved record rather than from matching records to these
        // questions; e.g. 20 questions, 12 answered and 3 wrong leave 5.
        int wro = iproblemList.size() - answered - wrong;
        cnt_anwer.setText(answered+"");
        cnt_wrong.setText(wrong+"");
        cnt_notanwer.setText(wro+"");


        ZKConwdateListAdapter waAdapter = new ZKConwdateListAdapter(context,data,groups,mlist);

        mExpandableListView.setAdapter(waAdapter);

    }

    /**
     * Only the close view is wired to this handler.
     */
    class ShaiXuan implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.zuotik_close:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 隐藏窗体视图
     */
    public void dismiss() {
        // Does nothing when the window is not showing, so repeated calls are harmless.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    // 显示PopupWindow
    // mainLayout 是根节点
    public void showAsDropDown(View mainLayout) {
        LoadDate();

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Shown centred in the window of mainLayout, not dropped below it.
        popupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        popupWindow.update();
        super.showAsDropDown(mainLayout);
    }
}
