/*
 * Binds a list of AppChallenge entries to rows of a list widget and opens PracticeDailyAct for the
 * challenge a user taps. getView inflates challenge_item only when no recycled view is given,
 * keeps the child views in a ViewHolder stored as the view's tag, and then fills the texts, rating
 * and button from the challenge's AppChallengeSet and state. Each click listener holds the
 * challenge of the row it was built for. It passes that challenge's question id set, subcourse id
 * and set id as extras with request code 0, so the hosting activity receives the result.
 */
package com.bradador.eduol.adapter;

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

public class ChallengeAdapter extends BaseAdapter {


    private List<AppChallenge> challenges;
    private Activity activity;
    private LayoutInflater inflater;


    /**
     * A null activity returns before any field is set, so the adapter holds no list and getCount
     * reports 0.
     */
    public ChallengeAdapter(Activity mcontext, List<AppChallenge> challenges) {
        if (mcontext == null) {
            return;
        }

        this.activity = mcontext;
        this.challenges = challenges;
        this.inflater = LayoutInflater.from(mcontext);
    }

    @Override
    public int getCount() {
        return challenges != null ? challenges.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return challenges.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids change whenever the list order changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Child views are looked up only for a freshly inflated row; a recycled row brings its
        // holder back through the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.challenge_item, viewGroup, false);
            holder.ruleText = (TextView) view.findViewById(R.id.challenge_item_context);
            holder.questionNumText = (TextView) view.findViewById(R.id.challenge_item_qusnum);
            holder.levelText = (TextView) view.findViewById(R.id.challenge_item_ndu);
            holder.startButton = (TextView) view.findViewById(R.id.challenge_item_start);
            holder.statusText = (TextView) view.findViewById(R.id.challenge_item_deflstart);
            // Captures the layout's own status text before any bind changes it, so a state 2 row
            // can restore it after the view was reused by a state 1 row that overwrote it with the
            // failure text.
            holder.statusDefaultText = holder.statusText.getText();
            holder.ratingBar = (RatingBar) view.findViewById(R.id.appraise);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // For a set with 20 questions the text is change_total, then 20, then change_question.
        holder.questionNumText.setText(activity.getString(R.string.change_total) + challenges.get(position).getAppChallengeSet().getQuestionNum() + activity.getString(R.string.change_question));
        holder.levelText.setText(activity.getString(R.string.change_difficulty) + challenges.get(position).getAppChallengeSet().getLevel() + activity.getString(R.string.change_level));
        // The star count is the level's int value, so it matches the level printed in the text
        // above.
        holder.ratingBar.setRating(challenges.get(position).getAppChallengeSet().getLevel().intValue());
        // The string concatenation turns a null rule into the text null rather than passing null
        // to fromHtml; the rule is rendered as HTML markup.
        holder.ruleText.setText(Html.fromHtml("" + challenges.get(position).getAppChallengeSet().getRule()));
        // A new listener is attached on every bind, so a recycled row always opens the challenge
        // now at its position, not the one it showed before.
        view.setOnClickListener(new ChallengeClickListener(challenges.get(position)));

        // State 0 hides the status and offers to start. States 1 and 2 show the status and offer
        // to continue. State 1 sets the failure status text and state 2 restores the layout's
        // status text. A null state throws.
        if (challenges.get(position).getState().equals(0)) {
            holder.statusText.setVisibility(View.GONE);
            holder.startButton.setOnClickListener(new ChallengeClickListener(challenges.get(position)));
            holder.startButton.setText(activity.getString(R.string.change_Start_challenging));
        } else if (challenges.get(position).getState().equals(1)) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(activity.getString(R.string.change_challenging_failed));
            holder.startButton.setText(activity.getString(R.string.change_continue_challenge));
            holder.startButton.setOnClickListener(new ChallengeClickListener(challenges.get(position)));
        } else if (challenges.get(position).getState().equals(2)) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(holder.statusDefaultText);
            holder.startButton.setText(activity.getString(R.string.change_continue_challenge));
            holder.startButton.setOnClickListener(new ChallengeClickListener(challenges.get(position)));
        }
        return view;
    }

    /**
     * Caches the row's child views and the layout's initial status text, each set once when the
     * row is inflated.
     */
    public class ViewHolder {
        TextView ruleText, startButton, statusText, levelText, questionNumText;
        CharSequence statusDefaultText;
        RatingBar ratingBar;
        ImageView image;
    }

    class ChallengeClickListener implements View.OnClickListener {
        AppChallenge challenge;

        public ChallengeClickListener(AppChallenge appChallenge) {
            challenge = appChallenge;
        }

        @Override
        public void onClick(View view) {
            // ChallengeAdapter and DailyPracticeAdapter both launch PracticeDailyAct. This launch
            // sends the set id under ChallId with request code 0, while DailyPracticeAdapter sends
            // DayId with request code 9.
            activity.startActivityForResult(new Intent(activity, PracticeDailyAct.class)
                    .putExtra("Questionstr", challenge.getAppChallengeSet().getQuestionIdSet())
                    .putExtra("SubcourseId", challenge.getAppChallengeSet().getSubcourseId())
                    .putExtra("ChallId", challenge.getAppChallengeSet().getId()), 0);
        }
    }

}
