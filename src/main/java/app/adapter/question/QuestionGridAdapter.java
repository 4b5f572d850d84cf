/*
 * Fills a grid of question-number cells, each labelled with offset plus position plus one and
 * styled from the saved answer record, if any, whose didQuestionId equals the question's id. A
 * cell layout is inflated only when no recycled view is given, and a GridItemHolder kept in the
 * view's tag holds the TextView with the background and text colours it had at inflation. Every
 * bind first restores those defaults and then applies any saved-answer style.
 */
package app.adapter.question;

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

/**
 * 题号网格Adapter
 */
public class QuestionGridAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * May be null, in which case every cell keeps its default look.
	 */
	List<SaveProblem> savedProblems;
	/**
	 * One grid cell per element; getCount returns its size.
	 */
	List<QuestionLib> data;
	// Questions in the grids before this one; cell numbers go on from there
	int offset;
	public QuestionGridAdapter(Activity context,List<QuestionLib> data,
			List<SaveProblem> savedProblems, int offset) {
		activity = context;
		this.offset = offset;
		this.inflater = LayoutInflater.from(context);
		this.savedProblems =savedProblems;
		this.data = data;
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;
		if (convertView == null) {
			holder = new GridItemHolder();
			convertView = inflater.inflate(R.layout.channel_grid_item, parent, false);
			holder.textView = (TextView) convertView.findViewById(R.id.channel_gridview_item);
			// Captured once, right after inflation and before any restyling, so these are the
			// layout's own look that later binds reset to.
			holder.defaultBackground = holder.textView.getBackground();
			holder.defaultTextColors = holder.textView.getTextColors();
			convertView.setTag(holder);
		} else {
		    holder = (GridItemHolder) convertView.getTag();
		}
		// For example, offset 20 and position 0 give the label "21".
		holder.textView.setText((offset + position + 1) + "");
		holder.textView.setBackgroundDrawable(holder.defaultBackground);
		holder.textView.setTextColor(holder.defaultTextColors);
		// Number and colouring are applied on every bind, so a recycled view shows this position.
		{
			if(savedProblems != null){
				// Scans every saved entry without stopping, so when several entries match the same
				// question the last one's style stands.
				for(int i=0;i<savedProblems.size();i++){
					if(data.get(position).getId().equals(savedProblems.get(i).getDidQuestionId())){
						holder.textView.setTextColor(activity.getResources().getColor(R.color.white));
						// An answerCorrect of 2 selects zk_conwdate_true_item_bg and 4 selects
						// conwdate_false_item_bg, both with white text; 1 selects
						// conwdate_press_item_bg and swaps the white for eduol_login_txt.
						if (savedProblems.get(i).getAnswerCorrect().equals(2)) {
							holder.textView.setBackgroundResource(R.drawable.zk_conwdate_true_item_bg);
						}else if(savedProblems.get(i).getAnswerCorrect().equals(4)){
							holder.textView.setBackgroundResource(R.drawable.conwdate_false_item_bg);
						}else if (savedProblems.get(i).getAnswerCorrect().equals(1)) {
							holder.textView.setBackgroundResource(R.drawable.conwdate_press_item_bg);
							holder.textView.setTextColor(activity.getResources().getColor(R.color.eduol_login_txt));
						}
					}
				}
			}
		}
		return convertView;
	}
	public class GridItemHolder
	{
		TextView textView;
		Drawable defaultBackground;
		ColorStateList defaultTextColors;
	}
}
