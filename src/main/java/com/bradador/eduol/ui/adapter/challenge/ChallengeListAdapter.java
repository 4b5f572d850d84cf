/*
 * Binds a list of challenges to rows. Each row shows the question count, difficulty text and
 * stars, the rendered rule text, and a start button whose label depends on the challenge state.
 * getView reuses rows through a ViewHolder stored as the view tag. Both the row and the button
 * open PracticeDailyAct for a result, passing the challenge set's question ids, subcourse id and
 * id. The adapter reads the list it was given on every bind, so changes the caller makes to that
 * list show once the list rebinds.
 */
package com.bradador.eduol.ui.adapter.challenge;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.AppChallenge;
import com.bradador.eduol.ui.activity.testbank.problem.PracticeDailyAct;

import java.util.List;

/**
 * 刷题列表适配器
 * 
 */
public class ChallengeListAdapter extends BaseAdapter {

	/**
	 * Held as an Activity because clicks call startActivityForResult on it. With a null context
	 * the constructor returns before any field is set, so getCount reports 0.
	 */
	private Activity mcontext;
	private LayoutInflater inflater;
	private List<AppChallenge> prList;

	public ChallengeListAdapter(Activity context, List<AppChallenge> prList) {
		if (null == context) {
			return;
		}
		this.mcontext = context;
		this.prList = prList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return null != prList ? prList.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return prList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int positon, View view, ViewGroup viewgroup) {

		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.challenge_item, viewgroup, false);
			holder.challenge_item_context = (TextView) view.findViewById(R.id.challenge_item_context);
			holder.challenge_item_qusnum = (TextView) view.findViewById(R.id.challenge_item_qusnum);
			holder.challenge_item_ndu = (TextView) view.findViewById(R.id.challenge_item_ndu);
			holder.challenge_item_start = (TextView) view.findViewById(R.id.challenge_item_start);
			holder.challenge_item_deflstart = (TextView) view.findViewById(R.id.challenge_item_deflstart);
			// Captured once from the freshly inflated layout, before any state has changed the
			// label, so state 2 can restore it on a recycled row that last showed the failed text
			// of state 1.
			holder.deflstartDefaultText = holder.challenge_item_deflstart.getText();

			holder.appraise = (RatingBar) view.findViewById(R.id.appraise);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.challenge_item_qusnum.setText(mcontext.getString(R.string.change_total)
				+ prList.get(positon).getAppChallengeSet().getQuestionNum() + mcontext.getString(R.string.change_question));
		holder.challenge_item_ndu.setText(mcontext.getString(R.string.change_difficulty)
				+ prList.get(positon).getAppChallengeSet().getLevel() + mcontext.getString(R.string.change_level));
		// The same level value drives both the stars and the difficulty text, so a level of 3 sets
		// a rating of 3 beside the text.
		holder.appraise.setRating(prList.get(positon).getAppChallengeSet().getLevel());
		// Html.fromHtml turns the rule's markup into styled text. Appending an empty string makes
		// a null rule render as the text null instead of throwing.
		holder.challenge_item_context.setText(Html.fromHtml(prList.get(positon).getAppChallengeSet().getRule() + ""));
		// The whole row starts the challenge too, not just the button, whatever the state.
		view.setOnClickListener(new StartChangeOnclick(prList.get(positon)));
		// Only states 0, 1 and 2 are handled. State 0 hides the status label, state 1 shows it as
		// failed and state 2 with the layout's text.
		if (prList.get(positon).getState().equals(0)) {
			holder.challenge_item_deflstart.setVisibility(View.GONE);
			holder.challenge_item_start.setOnClickListener(new StartChangeOnclick(prList.get(positon)));
			holder.challenge_item_start.setText(mcontext.getString(R.string.change_Start_challenging));
		} else if (prList.get(positon).getState().equals(1)) {
			holder.challenge_item_deflstart.setVisibility(View.VISIBLE);
			holder.challenge_item_deflstart.setText(mcontext.getString(R.string.change_challenging_failed));
			holder.challenge_item_start.setText(mcontext.getString(R.string.change_continue_challenge));
			holder.challenge_item_start.setOnClickListener(new StartChangeOnclick(prList.get(positon)));

		} else if (prList.get(positon).getState().equals(2)) {
			holder.challenge_item_deflstart.setVisibility(View.VISIBLE);
			holder.challenge_item_deflstart.setText(holder.deflstartDefaultText);
			holder.challenge_item_start.setText(mcontext.getString(R.string.change_continue_challenge));
			holder.challenge_item_start.setOnClickListener(new StartChangeOnclick(prList.get(positon)));

		}

		return view;
	}

	class StartChangeOnclick implements View.OnClickListener {
		AppChallenge appChallenge;

		public StartChangeOnclick(AppChallenge appChallenge) {
			this.appChallenge = appChallenge;
		}

		@Override
		public void onClick(View view) {
			Intent mnte = new Intent(mcontext, PracticeDailyAct.class);
			// Request code 0 is what the calling activity receives back in onActivityResult. The
			// three extras come from the challenge captured when the row was bound, not from the
			// current list.
			mcontext.startActivityForResult(mnte.putExtra("Questionstr", appChallenge.getAppChallengeSet().getQuestionIdSet())
					.putExtra("SubcourseId", appChallenge.getAppChallengeSet().getSubcourseId()).putExtra("ChallId", appChallenge.getAppChallengeSet().getId()), 0);
		}
	}

	/**
	 * Holds the views found once per inflated row, so recycled rows skip the lookups.
	 */
	public class ViewHolder {
		TextView challenge_item_qusnum;
		TextView challenge_item_ndu;

		TextView challenge_item_start;
		TextView challenge_item_deflstart;
		CharSequence deflstartDefaultText;
		TextView challenge_item_context;
		RatingBar appraise;
		ImageView image;
	}
}
