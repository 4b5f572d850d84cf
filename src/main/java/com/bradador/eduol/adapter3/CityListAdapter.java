/*
 * Renders a sectioned city picker: an optional first row of hot cities, then one row per city
 * group, titled by the first character of the group's first city. Each row inflates a nested
 * three-column grid backed by a HotCityAdapter over that row's own list. Taps in any grid are
 * forwarded to the single OnCityClickListener given to setCityClickListener. When hotCities is
 * non-null, every group row sits one position later than its group index, and getPositionForKey
 * returns the group index, so callers scrolling to a key must add that offset themselves.
 */
package com.bradador.eduol.adapter3;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.CityInfo;
import com.ruffian.library.RTextView;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {

    private Context context;
    /**
     * Null means there is no hot-city row; getItemCount and onBindViewHolder both test this field
     * to decide whether position 0 is the hot row or the first group.
     */
    private List<CityInfo> hotCities;
    /**
     * Each inner list is one group and its first element supplies the group title, so every inner
     * list must be non-empty for getPositionForKey and onBindViewHolder to work.
     */
    private List<List<CityInfo>> cityGroups;
    /**
     * Must be set through setCityClickListener before any city can be tapped, because both click
     * handlers call it directly.
     */
    private OnCityClickListener cityClickListener;

    public CityListAdapter(Context context, List<CityInfo> hotInfoList, List<List<CityInfo>> normalList) {
        this.context = context;
        this.hotCities = hotInfoList;
        this.cityGroups = normalList;
    }

    /**
     * Resolves the tapped cell through the nested grid's adapter, so position is relative to the
     * hot-city list, not to this outer adapter.
     */
    private void onHotCityItemClick(final HotCityAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        cityClickListener.onCityChosen(adapter.getItem(position));
    }

    /**
     * Same lookup as for hot cities; here position indexes the single group shown in that row's
     * grid.
     */
    private void onCityItemClick(HotCityAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        cityClickListener.onCityChosen(adapter.getItem(position));
    }

    /**
     * Index of the city group starting with the given letter; -2 for the hot cities, -1 if none.
     */
    public int getPositionForKey(String key) {
        // The hot-row key returns -2 without scanning, which keeps it apart from -1 (no group
        // found).
        if (key.equals("热")) {
            return -2;
        }
        // Linear scan where the first match wins, so two groups with the same first character
        // always resolve to the earlier one. Example: groups A, B, C and key "B" give 1.
        for (int i = 0; i < cityGroups.size(); i++) {
            if (cityGroups.get(i).get(0).getFirstChar().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // The extra row is the hot-city row. Example: 3 groups give 4 rows with hot cities and 3
        // without.
        if (hotCities != null) {
            return cityGroups.size() + 1;
        } else {
            return cityGroups.size();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        // Holders are recycled, so the corner radii and the captured default padding are restored
        // first; otherwise a holder last used for the hot row or for position 1 would keep its
        // custom padding or rounded top.
        holder.titleView.setCornerRadiusTopLeft(0f);
        holder.titleView.setCornerRadiusTopRight(0f);
        holder.cityContainer.setPadding(holder.defaultPadding[0], holder.defaultPadding[1], holder.defaultPadding[2], holder.defaultPadding[3]);
        if (position == 0 && hotCities != null) {
            holder.titleView.setText("热门城市");
            // setPadding takes raw pixels, so these values do not scale with screen density.
            holder.cityContainer.setPadding(20, 0, 45, 60);
            // Clears the grid left by a previous bind so the recycled container never stacks two
            // grids.
            holder.cityContainer.removeAllViews();
            // Inflated with a null parent, so the root's layout_ attributes from rv_item are not
            // applied before addView.
            View hotCityView = LayoutInflater.from(context).inflate(R.layout.rv_item, null);
            RecyclerView rvHotList = hotCityView.findViewById(R.id.rv_hot_list);
            rvHotList.setLayoutManager(new GridLayoutManager(context, 3));
            HotCityAdapter hotCityAdapter = new HotCityAdapter(R.layout.hot_city_item, hotCities);
            rvHotList.setAdapter(hotCityAdapter);
            // The lambda captures this row's own adapter, so a tap resolves against the list shown
            // in that grid.
            hotCityAdapter.setOnItemClickListener((baseQuickAdapter, view, position1) -> onHotCityItemClick(hotCityAdapter, baseQuickAdapter, view, position1));
            holder.cityContainer.addView(hotCityView);
        } else {
            // Converts the adapter position to a group index. Example: with hot cities, position 3
            // maps to group 2; without them, position 3 maps to group 3.
            int resultPosition = -1;
            if (hotCities != null) {
                resultPosition = position - 1;
            } else {
                resultPosition = position;
            }
            holder.titleView.setText(cityGroups.get(resultPosition).get(0).getFirstChar());

            // Only adapter position 1 gets rounded top corners; the reset at the top of the method
            // returns every other position to square corners.
            if (position == 1) {
                holder.titleView.setCornerRadiusTopLeft(40f);
                holder.titleView.setCornerRadiusTopRight(40f);
            }
            // Context.getColor(int) needs API 23, which is why the method carries the RequiresApi
            // annotation.
            holder.cityContainer.setBackgroundColor(context.getColor(R.color.white));
            holder.cityContainer.removeAllViews();
            final View normalCityView = LayoutInflater.from(context).inflate(R.layout.rv_item, null);
            RecyclerView rvHotList = normalCityView.findViewById(R.id.rv_hot_list);
            rvHotList.setLayoutManager(new GridLayoutManager(context, 3));
            final HotCityAdapter hotCityAdapter = new HotCityAdapter(R.layout.hot_city_item, cityGroups.get(resultPosition));
            rvHotList.setAdapter(hotCityAdapter);
            hotCityAdapter.setOnItemClickListener((baseQuickAdapter, view, position2) -> onCityItemClick(hotCityAdapter, baseQuickAdapter, view, position2));
            holder.cityContainer.addView(normalCityView);

        }
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // and RecyclerView attaches the view itself.
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.location_choose_view_item, parent, false));
    }

    public void setCityClickListener(OnCityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    public interface OnCityClickListener {
        void onCityChosen(CityInfo cityInfo);
    }

    /**
     * Caches the title and container views, plus the container's padding as inflated, so each bind
     * can restore that padding after a hot-row bind has changed it.
     */
    static class CityViewHolder extends RecyclerView.ViewHolder {

        private RTextView titleView;
        private LinearLayout cityContainer;
        private int[] defaultPadding;

        public CityViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_location_choose_title);
            cityContainer = itemView.findViewById(R.id.item_location_choose_layout);
            // Captured once at creation, before any bind changes it, in the left, top, right,
            // bottom order that setPadding expects.
            defaultPadding = new int[]{cityContainer.getPaddingLeft(), cityContainer.getPaddingTop(), cityContainer.getPaddingRight(), cityContainer.getPaddingBottom()};
        }
    }
}
