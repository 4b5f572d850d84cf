/*
 * Binds search results to rows showing the question title, a question type label, and the course,
 * sub-course and chapter names. The title is parsed as HTML, and the numeric type is turned into a
 * label by setQuestionType.
 */
package com.bradador.eduol.ui.adapter.testbank;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseRecycleAdapter;
import com.bradador.eduol.entity.testbank.SearchQuestionResultBean;

import java.util.List;

public class SearchQustionResultAdapter extends BaseRecycleAdapter<SearchQuestionResultBean> {

    public SearchQustionResultAdapter(int layoutResId, List<SearchQuestionResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchQuestionResultBean item) {
        TextView item_tv_question_content = helper.getView(R.id.item_tv_question_content);

        // Concatenating with the space string turns the Spanned from Html.fromHtml into plain
        // text, so the tags are removed and only the text remains.
        item_tv_question_content.setText(mContext.getString(R.string.string_space) + Html.fromHtml(item.getQuestionLib().getQuestionTitle()));
        helper.setText(R.id.item_tv_question_type, setQuestionType(item.getQuestionLib().getQuestionTypeId()));
        // The three names are joined with " | ", e.g. "Math | Algebra | Chapter 1".
        helper.setText(R.id.item_tv_question_info, item.getCourseName() + " | " + item.getSubcourseName() + " | " + item.getChapterName());
    }

    /**
     * Codes 1 to 5 map to single choice, multiple choice, true/false, indefinite choice and short
     * answer. Any other code falls back to the single-choice label.
     */
    private String setQuestionType(int type) {
        String questionType = "单选题";
        switch (type) {
            case 1:
                questionType = "单选题";
                break;
            case 2:
                questionType = "多选题";
                break;
            case 3:
                questionType = "判断题";
                break;
            case 4:
                //不定项
                questionType = "不定项";
                break;
            case 5:
                questionType = "简答题";
                break;
        }

        return questionType;
    }
}
