/*
 * Binds AppDailyPractice entries to everyday_item rows and opens PracticeDailyAct for the entry
 * tapped. getView reuses rows through a ViewHolder tag and collapses rows whose entry or practice
 * set is null. It colours a state text that marks entries with state 1 as finished. The row's
 * click listener starts the practice with request code 9, passing the question id set, subcourse
 * id and set id as DayId, and then finishes the hosting activity. Strings and colours come from
 * the BaseApplication singleton, not from the activity passed in.
 */
package com.bradador.eduol.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.testbank.AppDailyPractice;
import com.bradador.eduol.entity.testbank.AppDailyPracticeSet;
import com.bradador.eduol.ui.activity.testbank.problem.PracticeDailyAct;
import com.bradador.eduol.util.ui.TouchDark;

import java.util.List;

public class DailyPracticeAdapter extends BaseAdapter {

    private Activity mcontext;
    private LayoutInflater inflater;
    List<AppDailyPractice> dPractslist;

    public DailyPracticeAdapter(Activity context, List<AppDailyPractice> dPractslist) {
        this.mcontext = context;
        this.inflater = LayoutInflater.from(mcontext);
        this.dPractslist = dPractslist;
    }

    @Override
    public int getCount() {
        // Null entries are still counted; getView turns them into GONE rows instead of dropping
        // them.
        return dPractslist.size();
    }

    @Override
    public Object getItem(int i) {
        return dPractslist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.everyday_item, viewGroup, false);
            holder.stateText = (TextView) convertView.findViewById(R.id.every_item_isstate);
            holder.nameText = (TextView) convertView.findViewById(R.id.every_item_cname);
            holder.imageText = (TextView) convertView.findViewById(R.id.every_item_img);
            holder.messageText = (TextView) convertView.findViewById(R.id.every_item_messamgtxt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // imageText is made visible on every bind, whatever the entry holds.
        holder.imageText.setVisibility(View.VISIBLE);
        AppDailyPracticeSet dailyPracticeSet = null;
        if (dPractslist.get(position) != null) {
            dailyPracticeSet = dPractslist.get(position).getAppDailyPracticeSet();
        }
        if (dailyPracticeSet != null) {
            convertView.setVisibility(View.VISIBLE);
            // The default text and colour are set first so that a recycled row that showed the
            // finished state is reset; state 1 then overrides both.
            holder.stateText.setText(BaseApplication.getInstance().getString(R.string.question_study_everyday_again));
            holder.stateText.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.personal_report_analysis));
            // The state is compared with equals, so a null state throws here; any value other than
            // 1 keeps the default text.
            if (dPractslist.get(position).getState().equals(1)) {
                holder.stateText.setText(BaseApplication.getInstance().getString(R.string.question_study_everyday_over));
                holder.stateText.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.progress_bg_color));
            }
            holder.nameText.setText(dailyPracticeSet.getSubcourseName());
            // With 120 users and 10 questions the text reads 120, then
            // question_everyday_item_first, then 10, then question_everyday_item_last.
            holder.messageText.setText(dailyPracticeSet.getDidUserNum() + BaseApplication.getInstance().getString(R.string.question_everyday_item_first) + dailyPracticeSet.getQuestionNum() + BaseApplication.getInstance().getString(R.string.question_everyday_item_last));
        } else {
            // The row keeps its slot in the adapter but takes no space on screen.
            convertView.setVisibility(View.GONE);
        }

        // The click listener and the touch-darkening listener are replaced on every bind, so both
        // follow the entry now at this position.
        convertView.setOnClickListener(new DailyPracticeClickListener(dPractslist.get(position)));
        convertView.setOnTouchListener(new TouchDark(R.color.edu_prj_txt));

        return convertView;
    }

    public class ViewHolder {
        TextView stateText, nameText, imageText, messageText;
        ImageView image;
    }

    public class DailyPracticeClickListener implements View.OnClickListener {

        AppDailyPractice appDailyPractice;

        public DailyPracticeClickListener(AppDailyPractice appDailyPractice) {
            this.appDailyPractice = appDailyPractice;
        }

        @Override
        public void onClick(View v) {
            mcontext.startActivityForResult(new Intent(mcontext, PracticeDailyAct.class)
                            .putExtra("Questionstr", appDailyPractice.getAppDailyPracticeSet().getQuestionIdSet())
                            .putExtra("SubcourseId", appDailyPractice.getAppDailyPracticeSet().getSubcourseId())
                            .putExtra("DayId", appDailyPractice.getAppDailyPracticeSet().getId()),
                    9);
            // Finishing right after the launch removes this screen from the back stack, so leaving
            // the practice does not return to this list.
            mcontext.finish();
        }
    }

}
