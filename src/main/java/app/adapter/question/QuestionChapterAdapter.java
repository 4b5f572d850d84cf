/*
 * Shows question chapters as rows, each holding the chapter name and a grid of question cells
 * built by QuestionGridAdapter. Each position's view is inflated once and stored in viewCache, and
 * later calls return that same view, ignoring convertView. Each grid gets an offset equal to the
 * number of questions in all earlier chapters. Tapping a cell parses its text into a zero-based
 * page and moves every non-null static pager on the four question screens to that page, dismissing
 * that screen's popup.
 */
package app.adapter.question;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.Report;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.widget.list.CustomGridView;
import com.dalsarex.eduol.activity.question.ZKQuestionTheTestAct;
import com.dalsarex.eduol.activity.question.ZKZcollectionOrDelAct;
import com.dalsarex.eduol.activity.question.ZKZgroupsAct;
import com.dalsarex.eduol.activity.question.ZKZproblemAct;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 试题分组
 *
 */
public class QuestionChapterAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    // 章节名称
    public List<String> groupNames;
    List<List<QuestionLib>> childLists;
    List<SaveProblem> savedProblems;
    LayoutInflater layoutInflater;
    Activity context;
    /**
     * Maps each position to the view built for it. Chapter data is bound only when a position's
     * view is first created, so a later call for the same position returns the stored view
     * unchanged.
     */
    HashMap<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * groupNames and list are parallel: index k of list holds the questions for chapter k. The
     * same savedProblems list is handed to every grid adapter.
     */
    public QuestionChapterAdapter(Activity context, List<String> groupNames, List<List<QuestionLib>> list, List<SaveProblem> savedProblems) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.groupNames = groupNames;
        this.childLists = list;
        this.savedProblems = savedProblems;
    }

    @Override
    public int getCount() {
        return groupNames.size();
    }

    @Override
    public Object getItem(int position) {
        return groupNames.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        GroupViewHolder holder;
        if (viewCache.get(position) == null) {
            holder = new GroupViewHolder();
            view = layoutInflater.inflate(R.layout.zk_channel_expandablelistview, parent, false);
            holder.groupName = (TextView) view.findViewById(R.id.channel_group_name);
            holder.gridView = (CustomGridView) view.findViewById(R.id.channel_item_child_gridView);
            // Sums the sizes of all earlier chapters. For chapters of 5, 8 and 3 questions,
            // position 2 gets an offset of 5 + 8 = 13. The loop runs once per earlier chapter each
            // time a view is first built.
            int offset = 0;
            for (int k = 0; k < position; k++) {
                offset += childLists.get(k).size();
            }
            QuestionGridAdapter adapter = new QuestionGridAdapter(context, childLists.get(position),savedProblems, offset);
            holder.gridView.setAdapter(adapter);
            holder.groupName.setText(getItem(position).toString());
            view.setTag(holder);
            viewCache.put(position, view);
        } else {
            view = viewCache.get(position);
            holder = (GroupViewHolder) view.getTag();
        }
        // The listener is reattached on every call, including for cached views.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only TextView cells are handled, and their text must parse as an integer, or
                // Integer.valueOf throws NumberFormatException. A cell reading "14" selects page
                // 13.
                if (view instanceof TextView) {
                    Integer pageIndex = Integer.valueOf(((TextView) view).getText().toString().trim()) - 1;

                    // These checks are independent, not else-if. If more than one screen has a
                    // live pager, all of them move to the same page.
                    if (ZKZgroupsAct.questionPager != null) {
                        ZKZgroupsAct.questionPager
                                .setCurrentItem(pageIndex);
                        if (ZKZgroupsAct.numberPopup != null) {
                            ZKZgroupsAct.numberPopup.dismiss();
                        }
                    }
                    if (ZKQuestionTheTestAct.viewPager != null) {
                        ZKQuestionTheTestAct.viewPager
                                .setCurrentItem(pageIndex);
                        if (ZKQuestionTheTestAct.questionPopup != null) {
                            ZKQuestionTheTestAct.questionPopup.dismiss();
                        }
                    }
                    if (ZKZcollectionOrDelAct.questionPager != null) {
                        ZKZcollectionOrDelAct.questionPager
                                .setCurrentItem(pageIndex);
                        if (ZKZcollectionOrDelAct.pageNumPopup != null) {
                            ZKZcollectionOrDelAct.pageNumPopup.dismiss();
                        }
                    }
                    if (ZKZproblemAct.viewPager != null) {
                        ZKZproblemAct.viewPager.setCurrentItem(pageIndex);
                        if (ZKZproblemAct.pageNumPopup != null) {
                            ZKZproblemAct.pageNumPopup.dismiss();
                        }
                    }
                }
            }
        });
        // A transparent selector removes the grid's default press highlight.
        holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    public class GroupViewHolder {
        // 章节名称
        TextView groupName;
        TextView count;
        ImageView arrow;
        View divider;

        CustomGridView gridView;
    }

    class ReportClickListener implements View.OnClickListener {
        Report report;

        public ReportClickListener(Report report) {
            this.report = report;
        }

        @Override
        public void onClick(View v) {

        }

    }

}
