/*
 * Shows a centred panel with counts of correct, wrong and unanswered questions, and lists the
 * given questions grouped by question type name. The constructor inflates the views and wraps them
 * in an inner PopupWindow, popupWindow. refresh rebuilds the groups and counts and installs a new
 * QuestionChapterAdapter. showAsDropDown calls refresh again before showing, so the numbers
 * reflect the latest saved answers.
 */
package app.testbank.ui;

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

import app.adapter.question.QuestionChapterAdapter;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.List;

public class ProblemStatPopup extends PopupWindow {
    TextView correctCountView, wrongCountView, unansweredCountView;
    Activity activity;
    ListView listView;
    String questionType;
    List<QuestionLib> problemList;
    /**
     * Closes the panel only when the clicked view is the close button.
     */
    class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (R.id.zuotik_close == v.getId()) {
                dismiss();
            }
        }

    }

    public ProblemStatPopup(Activity context, List<QuestionLib> difficultList, String type) {
        activity = context;
        questionType = type;
        problemList = difficultList;
        View inflate = LayoutInflater.from(context).inflate(R.layout.zk_eduol_catcontact, null);
        TextView closeView = (TextView) inflate.findViewById(R.id.zuotik_close);
        correctCountView = (TextView) inflate.findViewById(R.id.cnt_anwer);
        wrongCountView = (TextView) inflate.findViewById(R.id.cnt_wrong);
        unansweredCountView = (TextView) inflate.findViewById(R.id.cnt_notanwer);
        listView = (ListView) inflate.findViewById(R.id.expandableListView);
        closeView.setOnClickListener(new CloseClickListener());
        refresh();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        popupWindow = new PopupWindow(inflate, manager.getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));

    }

    /**
     * Groups keep the order in which type names first appear. Example: types Single, Multi, Single
     * give typeList [Single, Multi] and groups [[q0, q2], [q1]]. An empty list gives one group
     * with an empty name and no questions, because splitting an empty string yields one empty
     * piece. A type name containing a comma splits into pieces that match no question.
     */
    public void refresh() {

        List<List<QuestionLib>> lstGroupData = new ArrayList<>(0);
        String strType = "";
        for (int i = 0; i < problemList.size(); i++) {
            strType += problemList.get(i).getQuestionType().getName() + ",";
        }
        // Replaces the type passed to the constructor with the joined names, each followed by a
        // comma.
        questionType = strType;
        List<String> typeList = new ArrayList<>(0);
        for (int i = 0; i < questionType.split(",").length; i++) {
            if (!typeList.contains(questionType.split(",")[i])) {
                typeList.add(questionType.split(",")[i]);
            }
        }
        for (int j = 0; j < typeList.size(); j++) {
            List<QuestionLib> lstChildData = new ArrayList<>(0);
            for (int k = 0; k < problemList.size(); k++) {
                if (typeList.get(j).equals(problemList.get(k).getQuestionType().getName())) {
                    lstChildData.add(problemList.get(k));
                }
            }
            lstGroupData.add(lstChildData);
        }

        // #region :: 基本信息
        int correctCount = 0, wrongCount = 0;
        List<SaveProblem> data = LocalDataUtils.getInstance().getsetProblem();
        if (data != null) {
            for (SaveProblem d : data) {
                // A saved result of 1 or 2 counts as correct and 4 as wrong; any other value
                // counts toward neither.
                if (d.getAnswerCorrect().equals(2) || d.getAnswerCorrect().equals(1)) {
                    correctCount++;
                } else if (d.getAnswerCorrect().equals(4)) {
                    wrongCount++;
                }
            }
        }
        // The counts cover all saved records, not only those in problemList, so this value has no
        // lower bound of zero. Example: 10 questions with 3 correct and 2 wrong leave 5
        // unanswered.
        int unansweredCount = problemList.size() - correctCount - wrongCount;

        correctCountView.setText(correctCount + "");
        wrongCountView.setText(wrongCount + "");
        unansweredCountView.setText(unansweredCount + "");

        QuestionChapterAdapter adapter = new QuestionChapterAdapter(activity, typeList, lstGroupData, data);
        listView.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Created in the constructor; dismiss and showAsDropDown act on it, and the outer PopupWindow
     * is never given content.
     */
    PopupWindow popupWindow;

    @Override
    public void showAsDropDown(View parent) {
        refresh();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Shown centred in the anchor's window rather than below the anchor.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }
}
