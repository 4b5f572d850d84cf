/*
 * Shows filter tags in an AdapterView list where tapping a tag makes it the only checked one. The
 * checked state lives on the SearchFilterTag objects themselves, so the caller's list reflects the
 * selection. Each tap clears every flag, sets the tapped tag and calls notifyDataSetChanged, and
 * getView then colours each tag from its flag. Row views are recycled through a holder stored in
 * the view's tag.
 */
package com.bradador.eduol.adapter3;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.SearchFilterTag;
import com.ruffian.library.RTextView;

import java.util.List;

public class SearchFilterTagAdapter extends BaseAdapter {

    private Context context;
    private List<SearchFilterTag> tags;
    private int selectedIndex;

    public SearchFilterTagAdapter(Context context, List<SearchFilterTag> filterTagList) {
        this.context = context;
        this.tags = filterTagList;
    }

    /**
     * Single choice: only the tapped tag stays checked.
     */
    private void selectTag(final int position, View thisChecked) {
        // Clearing every flag first leaves exactly one tag checked after any tap, even if the list
        // started with several. Example: tags A, B, C with B checked; tapping C leaves only C
        // checked.
        for (SearchFilterTag tag : tags) {
            tag.setChecked(false);
        }
        tags.get(position).setChecked(true);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the tag, so callers that need the SearchFilterTag must index
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FilterTagViewHolder viewHolder = null;
        // A new view and holder are made only when no recycled view is offered; otherwise the
        // holder comes back from the view's tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_filter_tag_item, null);
            viewHolder = new FilterTagViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterTagViewHolder) convertView.getTag();
        }
        SearchFilterTag filterTag = tags.get(position);
        // Each branch sets both text and background colour, so a recycled view never keeps the
        // previous tag's look. Context.getColor(int) needs API 23, hence the RequiresApi
        // annotation.
        if (filterTag.isChecked()) {
            viewHolder.nameView.setTextColor(context.getColor(R.color.app_main_blue));
            viewHolder.nameView.setBackgroundColorNormal(context.getColor(R.color.normal_main_bg_blue));
        } else {
            viewHolder.nameView.setTextColor(context.getColor(R.color.color_333333));
            viewHolder.nameView.setBackgroundColorNormal(context.getColor(R.color.normal_main_bg_gray));
        }
        viewHolder.nameView.setText(filterTag.getName());
        // The listener is replaced on every bind, so the captured position always matches the tag
        // now shown in this view.
        viewHolder.nameView.setOnClickListener(v -> selectTag(position, v));

        return convertView;
    }

    /**
     * Holds only the name view; here it is kept in the row view's tag for getView to reuse.
     */
    static class FilterTagViewHolder extends RecyclerView.ViewHolder {

        private RTextView nameView;

        public FilterTagViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.search_filter_tag_name);
        }

    }
}
