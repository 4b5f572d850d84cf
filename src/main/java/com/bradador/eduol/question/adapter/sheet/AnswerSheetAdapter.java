/*
 * Builds the answer sheet as nested adapters: row i of the outer list pairs types.get(i) with
 * group.get(i), so the two lists must match in order and length. Each outer row gets its own
 * NumberAdapter, told where its numbering starts, and each number cell finds its question's saved
 * answer by scanning problems.
 */
package com.bradador.eduol.question.adapter.sheet;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Answer sheet: one row per question type, holding a grid of that type's question numbers. A
 * number is coloured by the saved answer of its question (2 or 1 right, 4 wrong). Questions are
 * paged in type order, so a number's page is the count of the rows above plus its grid position;
 * tapping it posts GO_SPECIFY_QUESTION with that page to the exercise screen.
 */
public class AnswerSheetAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> types;
    private List<List<QuestionLib>> group;
    /**
     * May be null, which answerState treats as no saved answers.
     */
    private List<SaveProblem> problems;

    public AnswerSheetAdapter(Activity activity, List<String> types, List<List<QuestionLib>> group, List<SaveProblem> problems) {
        this.activity = activity;
        this.types = types;
        this.group = group;
        this.problems = problems;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so a row never keeps the
        // grid adapter or click listener of another type.
        View view = LayoutInflater.from(activity).inflate(R.layout.answer_sheet_item, parent, false);
        ((TextView) view.findViewById(R.id.answer_sheet_type)).setText(types.get(position));
        // Sum of the sizes of all earlier groups. Example: sizes 5, 3 and 4 give row 2 an offset
        // of 8; its second cell shows number 10 and posts page 9.
        int offset = 0;
        for (int i = 0; i < position; i++) {
            offset += group.get(i).size();
        }
        // Copied into a final local because offset is reassigned in the loop and the listener
        // below must capture it.
        final int first = offset;
        GridView grid = view.findViewById(R.id.answer_sheet_grid);
        grid.setAdapter(new NumberAdapter(group.get(position), first));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
                EventBus.getDefault().post(new MessageEvent("GO_SPECIFY_QUESTION", first + index));
            }
        });
        return view;
    }

    /**
     * The saved answer state of a question, or 0 when it has no saved answer.
     */
    private int answerState(QuestionLib question) {
        if (problems != null) {
            for (SaveProblem problem : problems) {
                // Needs a non-null question id; the first matching record wins.
                if (question.getId().equals(problem.getDidQuestionId())) {
                    return problem.getAnswerCorrect();
                }
            }
        }
        return 0;
    }

    private class NumberAdapter extends BaseAdapter {
        private List<QuestionLib> questions;
        private int first;

        NumberAdapter(List<QuestionLib> questions, int first) {
            this.questions = questions;
            this.first = first;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object getItem(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is inflated fresh, so an unanswered number never inherits a right or wrong
            // background from a recycled cell.
            TextView number = (TextView) LayoutInflater.from(activity).inflate(R.layout.answer_sheet_grid_item, parent, false);
            number.setText(String.valueOf(first + position + 1));
            int state = answerState(questions.get(position));
            // 1 and 2 both mark right and 4 marks wrong; 0 or any other value keeps the layout's
            // default background.
            if (state == 1 || state == 2) {
                number.setBackgroundResource(R.drawable.answer_sheet_right);
            } else if (state == 4) {
                number.setBackgroundResource(R.drawable.answer_sheet_wrong);
            }
            return number;
        }
    }
}
