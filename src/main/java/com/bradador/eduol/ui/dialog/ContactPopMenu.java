/*
 * Answer-sheet popup that groups the given questions by question-type name, shows how many are
 * answered, wrong and unanswered, and lists the groups through ConwdateListAdapter. The
 * constructor wires the close and submit controls, loads the data once and builds the inner
 * popupWindow that holds the content. showAsDropDown reloads the data before centring the sheet,
 * so the counts follow the answers saved at each show. The static tnum is set back to 1 whenever
 * the sheet is closed or dismissed.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.ui.adapter.testbank.ConwdateListAdapter;
import com.bradador.eduol.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactPopMenu extends PopupWindow {
    PopupWindow popupWindow;
    ListView mExpandableListView;
    Activity context;

    String questionType;
    //答题卡试题
    List<QuestionLib> iproblemList;
    TextView cnt_anwer, cnt_wrong, cnt_notanwer;
    /**
     * Static, so every instance shares it; this class only ever writes 1 to it.
     */
    public static int tnum = 1;
    TextView pop_tv_submit;

    public ContactPopMenu(final Activity context, List<QuestionLib> iproblemList, String questionType, final onSubmitClickListener mClickListener) {
        this.context = context;
        this.questionType = questionType;
        this.iproblemList = iproblemList;
        View inflate = LayoutInflater.from(context).inflate(R.layout.answer_sheet_ppw, null);
        TextView onclose = inflate.findViewById(R.id.zuotik_close);
        cnt_anwer = inflate.findViewById(R.id.cnt_anwer);
        cnt_wrong = inflate.findViewById(R.id.cnt_wrong);
        cnt_notanwer = inflate.findViewById(R.id.cnt_notanwer);
        mExpandableListView = inflate.findViewById(R.id.expandableListView);
        pop_tv_submit = inflate.findViewById(R.id.pop_tv_submit);
        onclose.setOnClickListener(new ShaiXuan());
        if (mClickListener != null) {
            pop_tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the callback runs, so click() finds it already
                    // closed.
                    popupWindow.dismiss();
                    mClickListener.click();
                }
            });
        } else {
            // With no listener, the submit button is hidden rather than left without an action.
            pop_tv_submit.setVisibility(View.GONE);
        }
        LoadDate();
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        popupWindow = new PopupWindow(inflate, systemService.getDefaultDisplay().getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                tnum = 1;
            }
        });
    }


    public void LoadDate() {
        //判断题  选择题   填空题
        List<List<QuestionLib>> childList = new ArrayList<>(0);
        String cnt_q = "";
        for (int i = 0; i < iproblemList.size(); i++) {
            cnt_q += iproblemList.get(i).getQuestionType().getName() + ",";
        }
        // Replaces the questionType given to the constructor with the comma-joined type names of
        // every question, e.g. "Choice,Choice,Judge,".
        questionType = cnt_q;
        List<String> strlist = new ArrayList<>(0);
        // Splitting drops the trailing empty piece, and duplicates are skipped, so strlist holds
        // each type once in order of first appearance. For an empty question list the split yields
        // one empty string, which gives a single empty group.
        for (int i = 0; i < questionType.split(",").length; i++) {
            if (!strlist.contains(questionType.split(",")[i])) {
                strlist.add(questionType.split(",")[i]);
            }
        }
        List<QuestionLib> childsList;
        // Each type gets one child list with its questions in their original order, so childList
        // lines up index for index with strlist.
        for (int i = 0; i < strlist.size(); i++) {
            childsList = new ArrayList<>(0);
            for (int j = 0; j < iproblemList.size(); j++) {

                if (strlist.get(i).equals(iproblemList.get(j).getQuestionType().getName())) {
                    childsList.add(iproblemList.get(j));
                }

            }
            childList.add(childsList);
        }
        List<SaveProblem> setproblems = LocalDataUtils.getInstance().getsetProblem();
        int acntghjk = 0;
        int wcntghjk = 0;
        // The counts cover every saved record from LocalDataUtils, not just iproblemList: codes 1
        // and 2 count as answered and code 4 as wrong. For example, 10 questions with saved codes
        // 1, 2 and 4 give 2 answered, 1 wrong and 10 − 2 − 1 = 7 unanswered.
        if (setproblems != null) {
            for (SaveProblem itemairList : setproblems) {
                if (itemairList.getAnswerCorrect().equals(2) || itemairList.getAnswerCorrect().equals(1)) {
                    acntghjk++;
                }
                if (itemairList.getAnswerCorrect().equals(4)) {
                    wcntghjk++;
                }
            }
        }
        int anncnt = iproblemList.size() - acntghjk - wcntghjk;
        cnt_anwer.setText(acntghjk + "");
        cnt_wrong.setText(wcntghjk + "");
        cnt_notanwer.setText(anncnt + "");
        final ConwdateListAdapter expandableListAdapt = new ConwdateListAdapter(context, strlist, childList, setproblems);
        //将适配器加载到ListView中
        mExpandableListView.setAdapter(expandableListAdapt);
    }


    /**
     * Overridden so that closing acts on the inner popupWindow holding the sheet, and only while
     * it is showing.
     */
    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    class ShaiXuan implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            tnum = 1;
            // tnum is reset on any click routed here, before the id check.
            if (R.id.zuotik_close == v.getId()) {
                dismiss();
            }

        }
    }

    /**
     * 显示
     *
     * @param view 参考view
     */
    public void showAsDropDown(View view) {
        // Reloads the groups and counts so that answers saved since construction show up.
        LoadDate();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.update();
        super.showAsDropDown(view);
    }

    public interface onSubmitClickListener {
         void click();
    }
}
