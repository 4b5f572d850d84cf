/*
 * Shows an answer-sheet panel in an inner PopupWindow as wide as the display. The panel lists the
 * given questions grouped by question type, with counts of correct, wrong and unanswered answers.
 * The constructor inflates the layout, wires the close and submit actions and fills the sheet
 * once. Each showAsDropDown call refills the sheet from the locally saved answers and then centers
 * the inner window on screen. The static tabIndex is shared by every instance and is set back to 1
 * whenever the panel is closed.
 */
package com.bradador.eduol.ui.dialog;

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
import com.bradador.eduol.question.adapter.sheet.AnswerSheetAdapter;
import com.bradador.eduol.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetPopup extends PopupWindow {
    /**
     * Overwritten by refreshSheet with a comma-joined list of type names, so the constructor
     * argument does not last past the first refresh.
     */
    String questionType;
    TextView submitView;
    ListView sheetListView;
    TextView correctCountView;
    TextView wrongCountView;
    TextView unansweredCountView;
    List<QuestionLib> problemList;
    Activity activity;
    public static int tabIndex = 1;
    /**
     * The window that is actually displayed; this object forwards show and dismiss to it. It is
     * created after the first refreshSheet, which touches only the inflated views.
     */
    PopupWindow popupWindow;

    public AnswerSheetPopup(Activity context, List<QuestionLib> problemList, String questionType, final SubmitListener listener) {
        this.activity = context;
        this.questionType = questionType;
        this.problemList = problemList;
        View view = LayoutInflater.from(context).inflate(R.layout.answer_sheet_ppw,null);
        TextView closeView = (TextView) view.findViewById(R.id.zuotik_close);
        correctCountView = (TextView) view.findViewById(R.id.cnt_anwer);
        wrongCountView = (TextView) view.findViewById(R.id.cnt_wrong);
        unansweredCountView = (TextView) view.findViewById(R.id.cnt_notanwer);
        sheetListView = (ListView) view.findViewById(R.id.expandableListView);
        submitView = (TextView) view.findViewById(R.id.pop_tv_submit);
        closeView.setOnClickListener(new CloseClickListener());
        // With no listener the submit button is hidden. Otherwise a tap closes the sheet first and
        // then calls onSubmit.
        if (listener != null){
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    listener.onSubmit();
                }
            });
        } else {
            submitView.setVisibility(View.GONE);
        }
        refreshSheet();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width is the current display width; height wraps the content.
        popupWindow = new PopupWindow(view, manager.getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出和退出时的动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every way of closing, including outside touches.
                tabIndex = 1;
            }
        });
    }


    /**
     * Groups follow the order in which each type name first appears. For example, types A, B, A
     * give the string "A,B,A,". Splitting it yields A, B, A because the trailing empty piece is
     * dropped. That makes types [A, B] and the groups [[q1, q3], [q2]].
     */
    public void refreshSheet() {
        List<List<QuestionLib>> group = new ArrayList<>(0);
        String questionType = "";
        for (int i = 0; i < problemList.size(); i++) {
            questionType += problemList.get(i).getQuestionType().getName() + ",";
        }
        this.questionType = questionType;
        List<String> types = new ArrayList<>(0);
        // Duplicates are skipped with contains, so types keeps the first-seen order.
        for (int k = 0; k < this.questionType.split(",").length; k++) {
            if (!types.contains(this.questionType.split(",")[k])) {
                types.add(this.questionType.split(",")[k]);
            }
        }
        for (int a = 0; a < types.size(); a++) {
            List<QuestionLib> queList = new ArrayList<>(0);
            for (int b = 0; b < problemList.size(); b++) {
                if (types.get(a).equals(problemList.get(b).getQuestionType().getName())) {
                    queList.add(problemList.get(b));
                }
            }
            group.add(queList);
        }


        // Counts cover every saved answer that LocalDataUtils returns, not only those in
        // problemList. A null result leaves both counts at 0 and passes null to the adapter.
        List<SaveProblem> problems = LocalDataUtils.getInstance().getsetProblem();
        //计算做对做错数量
        int correctCount = 0;
        int wrongCount = 0;
        if (problems != null) {
            for (SaveProblem problem : problems) {
                // Saved values 1 or 2 count as correct and 4 as wrong; any other value counts
                // toward neither.
                if (problem.getAnswerCorrect().equals(2)
                        || problem.getAnswerCorrect().equals(1)) {
                    correctCount++;
                } else if (problem.getAnswerCorrect().equals(4)) {
                    wrongCount++;
                }
            }
        }
        // Example: 10 questions with 3 saved correct and 2 saved wrong leave 5 unanswered.
        int unansweredCount = problemList.size() - correctCount - wrongCount;
        correctCountView.setText("" + correctCount);
        wrongCountView.setText("" + wrongCount);
        unansweredCountView.setText("" + unansweredCount);

        AnswerSheetAdapter answerSheetAdapter = new AnswerSheetAdapter(activity, types, group, problems);
        sheetListView.setAdapter(answerSheetAdapter);
    }

    @Override
    public void dismiss() {
       // Only a showing inner window is closed, so repeated calls do nothing.
       if(popupWindow != null&&(popupWindow.isShowing())){
           popupWindow.dismiss();
       }

    }
    @Override
    public void showAsDropDown(View parent) {
        //刷新数据
        refreshSheet();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Centered on screen whatever the anchor's position; the anchor only supplies the window
        // to attach to.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }


    class CloseClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // tabIndex is reset for any view using this listener, before the id check.
            tabIndex = 1;
            if (R.id.zuotik_close==view.getId()){
                dismiss();
            }
        }
    }

    public interface SubmitListener {
        public void onSubmit();
    }
}
