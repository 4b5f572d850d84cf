/*
 * Lists ScreeningState names and highlights at most one row. A caller stores the chosen index with
 * setSelectedPosition and must then call notifyDataSetChanged, because only getView applies the
 * highlight. Rows reuse their views through the ViewHolder stored in each view's tag.
 */
package com.bradador.eduol.question.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.ScreeningState;

import java.util.List;

public class ScreeningAdapter extends BaseAdapter {

	/**
	 * -1 means no row is highlighted.
	 */
	int selectedIndex = -1;
	List<ScreeningState> states;
	private Context mcontext;
	private LayoutInflater inflater;

	public ScreeningAdapter(Context context, List<ScreeningState> states) {
		this.mcontext = context;
		inflater = LayoutInflater.from(mcontext);
		this.states = states;
	}

	@Override
	public int getCount() {
		return states.size();
	}

	@Override
	public Object getItem(int position) {
		return states.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new view gets its holder stored as its tag; a recycled view returns that holder, which
		// avoids repeated findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.chapter_selecttype_item, parent, false);
			holder = new ViewHolder();
			holder.typoe_txt = (TextView) convertView
					.findViewById(R.id.typoe_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Appending "" turns whatever getTname returns into a String before setText.
		holder.typoe_txt.setText(states.get(position).getTname() + "");

		// At -1 neither branch runs, so the selected state and text colour are left as they
		// already are on the view.
		if (selectedIndex != -1) {
			if (position != selectedIndex) {
				holder.typoe_txt.setSelected(false);
				holder.typoe_txt.setTextColor(mcontext.getResources().getColor(
						R.color.edu_prj_txt));
			} else {
				holder.typoe_txt.setSelected(true);
				holder.typoe_txt.setTextColor(mcontext.getResources().getColor(
						R.color.white));
			}
		}
		return convertView;
	}

	/**
	 * This only stores the index. The list changes only when it next calls getView.
	 */
	public void setSelectedPosition(int index) {
		this.selectedIndex = index;
	}

	public class ViewHolder {
		TextView typoe_txt;
	}
}
