/*
 * Shows question search results: the question title rendered from HTML after a leading spacer
 * string, a type label chosen from the question's type id, and a "course | subcourse | chapter"
 * line.
 */
package com.bradador.eduol.question.adapter;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.testbank.SearchQuestionResultBean;

import java.util.List;

public class SearchQuestionAdapter extends BaseListAdapter<SearchQuestionResultBean> {
    public SearchQuestionAdapter(int layoutResId, @Nullable List<SearchQuestionResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchQuestionResultBean item) {
        TextView tvContent = helper.getView(R.id.item_tv_question_content);
        // Joining with a String turns the Spanned from Html.fromHtml into plain text, so the
        // markup is stripped and no HTML styling reaches the view.
        tvContent.setText(mContext.getString(R.string.string_space) + Html.fromHtml(item.getQuestionLib().getQuestionTitle()));
        helper.setText(R.id.item_tv_question_type, getTypeName(item.getQuestionLib().getQuestionTypeId()));

        String info = item.getCourseName() + " | " + item.getSubcourseName() + " | " + item.getChapterName();
        helper.setText(R.id.item_tv_question_info, info);
    }

    private String getTypeName(int type) {
        // Type ids 2 to 5 map to their own labels, while 1 and any unknown id fall back to "单选题";
        // for example 4 gives "不定项" and 9 gives "单选题".
        String name = "单选题";
        switch (type) {
            case 1:
            default:
                name = "单选题";
                break;
            case 2:
                name = "多选题";
                break;
            case 3:
                name = "判断题";
                break;
            case 4:
                name = "不定项";
                break;
            case 5:
                name = "简答题";
                break;
        }

        return name;
    }
}
