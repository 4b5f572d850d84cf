/*
 * Numbers and colours the cells of one page of a saved-question grid. Each cell shows the
 * question's overall number, which is offset plus position plus one. When the question's id
 * matches a saved-answer record, the cell switches to a style chosen by that record's correctness
 * value. Cells with no match keep the background and text colours captured when their layout was
 * first inflated.
 */
package com.dalsarex.eduol.adapter.question;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;

import java.util.List;

/***
 * 已收藏问题GridView
 */

public class ZKSavaPolmGridBigAdapter extends BaseAdapter {

    /**
     * Inflater taken from the activity once, so getView does not look it up on every bind.
     */
    private LayoutInflater inflater;
    private Activity mcontext;
    /**
     * Saved-answer records, matched to questions by id. It may be null, which the bind loop treats
     * as no records.
     */
    List<SaveProblem> iniImgs;  //比较的数据集合
    /**
     * Questions shown, one per cell; the cell count comes from this list alone.
     */
    List<QuestionLib> list;          //查询出来的全部数据
    /**
     * Example: with offset 20, the cell at position 0 shows "21".
     */
    int offset;                      // questions in the grids before this one

    /**
     * Both lists are kept as passed, not copied, and are read again on every bind.
     */
    public ZKSavaPolmGridBigAdapter(Activity mcontext, List<QuestionLib> list, List<SaveProblem> iniImgs, int offset) {
        this.mcontext = mcontext;
        this.offset = offset;
        inflater = LayoutInflater.from(mcontext);
        this.iniImgs = iniImgs;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }



    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell saves its inflated background and text colours in the holder, so that later
        // binds of the recycled view can restore them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.channel_grid_item, parent, false);
            holder.zt_txt = (TextView) convertView.findViewById(R.id.channel_gridview_item);
            holder.defaultBackground = holder.zt_txt.getBackground();
            holder.defaultTextColors = holder.zt_txt.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Number and colouring are applied on every bind, so a recycled view shows this position.
        holder.zt_txt.setText((offset + position + 1) + "");
        // Resetting to the defaults before matching stops a recycled cell from keeping the colours
        // of the question it showed before.
        holder.zt_txt.setBackgroundDrawable(holder.defaultBackground);
        holder.zt_txt.setTextColor(holder.defaultTextColors);
        {
            // Every record is checked with no early exit, so if several records share one question
            // id, later matches override earlier ones.
            for (int i = 0; iniImgs != null && i < iniImgs.size(); i++) {
                // The question's id must be non-null here, because equals is called on it.
                if(list.get(position).getId().equals(iniImgs.get(i).getDidQuestionId())){
                    // Any match turns the text white. If the correctness value is none of 2, 4 or
                    // 1, the default background stays under white text.
                    holder.zt_txt.setTextColor(mcontext.getResources().getColor(R.color.white));
                    // The correctness value must be non-null for a matching record, since equals
                    // is called on it.
                    if (iniImgs.get(i).getAnswerCorrect().equals(2)) {
                        holder.zt_txt.setBackgroundResource(R.drawable.zk_conwdate_true_item_bg);
                    } else if (iniImgs.get(i).getAnswerCorrect().equals(4)) {
                        holder.zt_txt.setBackgroundResource(R.drawable.conwdate_false_item_bg);
                    } else if (iniImgs.get(i).getAnswerCorrect().equals(1)) {
                        holder.zt_txt.setBackgroundResource(R.drawable.conwdate_press_item_bg);
                        // Value 1 uses the pressed background and replaces the white text with the
                        // login text colour.
                        holder.zt_txt.setTextColor(mcontext.getResources().getColor(R.color.eduol_login_txt));
                    }
                }
            }
        }
        return convertView;
    }

    public class ViewHolder {
        TextView zt_txt;
        Drawable defaultBackground;
        ColorStateList defaultTextColors;
    }
}
