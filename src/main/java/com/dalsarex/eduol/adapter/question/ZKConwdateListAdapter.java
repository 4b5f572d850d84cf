/*
 * Builds one row per group name, and each row holds a grid of that group's questions; a tap on a
 * grid cell jumps whichever question pager is open to that question. getView inflates a row only
 * once per position and keeps it in lmap, so later calls for that position return the same view
 * and ignore convertView. Each grid's adapter is given the number of questions in all earlier
 * groups as an offset, so cell numbering continues across groups. A cell tap reads the cell's
 * number and calls setCurrentItem on the static pagers of four question activities, closing their
 * menus.
 */
package com.dalsarex.eduol.adapter.question;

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

public class ZKConwdateListAdapter extends BaseAdapter {
    /**
     * Group titles. getCount and getItem read this list, so its size sets the row count, and
     * childArray needs at least as many entries.
     */
    public List<String> group;
    /**
     * Questions for each group, indexed like group. getView reads entry position to fill the grid
     * and every earlier entry to compute the offset.
     */
    List<List<QuestionLib>> childArray;
    LayoutInflater mInflater;//LayoutInflater对象
    /**
     * Row views cached by position. Nothing in this class removes entries, so each position's view
     * is built once for the adapter's lifetime.
     */
    HashMap<Integer, View> lmap = new LinkedHashMap<Integer, View>();
    private LayoutInflater inflater;
    Activity context;
    /**
     * Passed unchanged to every grid adapter, together with that grid's offset.
     */
    List<SaveProblem> savplm;

    public ZKConwdateListAdapter(Activity context, List<String> group,
                               List<List<QuestionLib>> childArray, List<SaveProblem> savplm) {
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.group = group;
        this.childArray = childArray;
        this.savplm = savplm;
    }

    @Override
    public int getCount() {
        return group.size();
    }

    @Override
    public Object getItem(int position) {
        return group.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        View recod_v;
        ViewHolder holdetr = null;
        if (lmap.get(position) == null) {
            holdetr = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.zk_channel_expandablelistview, parent,
                    false);
            holdetr.textView = (TextView) convertView
                    .findViewById(R.id.channel_group_name);
            holdetr.gridView = (CustomGridView) convertView
                    .findViewById(R.id.channel_item_child_gridView);
            // The offset is the number of questions in the groups before this one. With group
            // sizes 10, 8 and 5, row 2 gets 10 + 8 = 18.
            int offset = 0;
            for (int k = 0; k < position; k++) {
                offset += childArray.get(k).size();
            }
            ZKSavaPolmGridBigAdapter adapter = new ZKSavaPolmGridBigAdapter(context,
                    childArray.get(position), savplm, offset);
            holdetr.gridView.setAdapter(adapter);
            holdetr.textView.setText(getItem(position).toString());
            recod_v = convertView;
            recod_v.setTag(holdetr);
            // Cached so the grid and its adapter survive scrolling. The else branch returns this
            // view for the same position.
            lmap.put(position, recod_v);
        } else {
            recod_v = lmap.get(position);
            holdetr = (ViewHolder) recod_v.getTag();

        }

        // The listener is set again on every call, for new and cached rows alike, and replaces the
        // previous one.
        holdetr.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view instanceof TextView) {
                    // The cell text is read as a 1-based question number, and subtracting one
                    // gives the pager index, so "7" selects page 6.
                    String textStr = ((TextView)view).getText().toString().trim();
                    Integer intPost = Integer.valueOf(textStr) - 1;
                    // Each of the four activities keeps its pager and menu in static fields. Every
                    // non-null pager is moved, and its menu is dismissed if one exists.
                    if (ZKZgroupsAct.zuo_vPager != null) {
                        ZKZgroupsAct.zuo_vPager.setCurrentItem(intPost);
                        if(ZKZgroupsAct.coMenu != null) {
                            ZKZgroupsAct.coMenu.dismiss();
                        }
                    }
                    if (ZKQuestionTheTestAct.zuo_vPager != null) {
                        ZKQuestionTheTestAct.zuo_vPager.setCurrentItem(intPost);
                        if(ZKQuestionTheTestAct.coMenu != null) {
                            ZKQuestionTheTestAct.coMenu.dismiss();
                        }
                    }
                    if (ZKZcollectionOrDelAct.zuo_vPager != null) {
                        ZKZcollectionOrDelAct.zuo_vPager.setCurrentItem(intPost);
                        if(ZKZcollectionOrDelAct.coMenu != null) {
                            ZKZcollectionOrDelAct.coMenu.dismiss();
                        }
                    }
                    if (ZKZproblemAct.zuo_vPager != null) {
                        ZKZproblemAct.zuo_vPager.setCurrentItem(intPost);
                        if(ZKZproblemAct.coMenu != null) {
                            ZKZproblemAct.coMenu.dismiss();
                        }
                    }

                }
            }
        });
        // A transparent selector hides the grid's default press highlight.
        holdetr.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        return recod_v;
    }
      class Recod_redoClick implements View.OnClickListener {
          Report report;

          public Recod_redoClick(Report report) {
              this.report = report;
          }
          @Override
          public void onClick(View v) {
          }
      }

    public class ViewHolder {
        View recod_btmview;
        TextView recod_redo;
        ImageView imageView;
        TextView textView;
        CustomGridView gridView;

    }
}
