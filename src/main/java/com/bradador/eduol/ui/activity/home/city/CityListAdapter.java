/*
 * Backs a RecyclerView list for choosing a city, where each City's type picks one of four row
 * kinds: a letter tag, a city name, a location card or a grid of hot provinces. City-name taps go
 * to the supplied listener with the row position. Location-card and hot-province taps write the
 * chosen name, and except in personal mode the id, to shared preferences and then post an EventBus
 * message. setLayoutManager has to be called before scrollToLetter can move the list.
 */
package com.bradador.eduol.ui.activity.home.city;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter.home.ProvinceAdapter;
import com.bradador.eduol.entity.City;
import com.bradador.eduol.entity.ProvinceInfoRsBean;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.data.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {

    /**
     * These values are compared with City.getType() and are also the viewType keys that
     * onCreateViewHolder switches on.
     */
    private static final int TYPE_TAG = 1;
    private static final int TYPE_CONTENT = 2;
    private static final int TYPE_LOCATION = 3;
    private static final int TYPE_HOT_PROVINCE = 4;
    private LayoutInflater inflater;
    private List<City> cities;
    private List<ProvinceInfoRsBean.VBean.HotProvinceBean> hotProvinces;
    /**
     * Only set through setLayoutManager; while it is null, scrollToLetter finds a match but does
     * not scroll.
     */
    private LinearLayoutManager layoutManager;
    private OnItemClickListener listener;
    /**
     * Passed to every ProvinceAdapter built when a hot-province row is bound.
     */
    private int selectedCityId;
    private Activity activity;
    /**
     * A value of 3 switches taps to the "selectedcity_personal" key and the SELECT_PERSONAL event
     * and leaves the activity open.
     */
    private int personalType = 0;

    public CityListAdapter(Activity activity, List<City> cities, List<ProvinceInfoRsBean.VBean.HotProvinceBean> hotProvince, OnItemClickListener listener, int selectedCityId, int personalType) {
        this.cities = cities;
        this.activity = activity;
        this.hotProvinces = hotProvince;
        this.listener = listener;
        this.selectedCityId = selectedCityId;
        this.personalType = personalType;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the other methods, which call cities.get without null
        // checks, are only reached with a non-null list.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type outside 1–4 falls through the default branch and is shown as a plain city-name
        // row.
        switch (cities.get(position).getType()) {
            case TYPE_TAG:
                return TYPE_TAG;
            case TYPE_CONTENT:
            default:
                return TYPE_CONTENT;
            case TYPE_LOCATION:
                return TYPE_LOCATION;
            case TYPE_HOT_PROVINCE:
                return TYPE_HOT_PROVINCE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder cityViewHolder, final int i) {
        // Switches on the raw type, not the mapped view type, so a type outside 1–4 matches no
        // case here and its row is left unbound.
        int itemViewType = cities.get(i).getType();
        switch (itemViewType) {
            case TYPE_TAG://拼音
                cityViewHolder.tagText.setText(cities.get(i).getPinyin());
                break;
            case TYPE_CONTENT://城市名
                cityViewHolder.contentText.setText(cities.get(i).getName());
                // The listener gets the position captured at bind time, not the City itself; it
                // has to look the city up in its own copy of the list.
                cityViewHolder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick2(v, i);
                    }
                });
                break;
            case TYPE_LOCATION:
                Log.d("TAG", "onBindViewHolder3: " + cities.get(i).getName());
                cityViewHolder.nameText.setText(cities.get(i).getName());
                cityViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Personal mode stores only the name and keeps the screen open. The other
                        // path stores name and id, posts the event after both writes, and finishes
                        // the activity last.
                        if (personalType == 3) {
                            SharedPreferencesUtil.saveCityName(activity, "selectedcity_personal", "" + formatCityName(cities.get(i).getName()));
                            EventBus.getDefault().post(new MessageEvent("SELECT_PERSONAL"));
                        } else {
                            SharedPreferencesUtil.saveCityName(activity, "selectedcity", "" + formatCityName(cities.get(i).getName()));
                            SharedPreferencesUtil.saveCityID(activity, "selectedcityId", cities.get(i).getId());
                            EventBus.getDefault().post(new MessageEvent("SELECT_CITY_HOME"));
                            activity.finish();
                        }
                    }
                });
                break;
            case TYPE_HOT_PROVINCE:
                // A new 3-column grid and a new ProvinceAdapter are created on every bind, all
                // showing the same shared hotProvinces list.
                cityViewHolder.hotProvinceList.setLayoutManager(new GridLayoutManager(activity, 3));
                final ProvinceAdapter provinceAdapter = new ProvinceAdapter(R.layout.rv_choose_location_content_item, hotProvinces, selectedCityId);
                cityViewHolder.hotProvinceList.setAdapter(provinceAdapter);
                provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        if (personalType == 3) {
                            // The tapped province is read from the nested adapter's data by its
                            // position in the grid, then follows the same personal and home split
                            // as the location card.
                            SharedPreferencesUtil.saveCityName(activity, "selectedcity_personal", "" + formatCityName(provinceAdapter.getData().get(position).getProvince_name()));
                            EventBus.getDefault().post(new MessageEvent("SELECT_PERSONAL"));
                        } else {
                            SharedPreferencesUtil.saveCityName(activity, "selectedcity", "" + formatCityName(provinceAdapter.getData().get(position).getProvince_name()));
                            SharedPreferencesUtil.saveCityID(activity, "selectedcityId", provinceAdapter.getData().get(position).getId());
                            EventBus.getDefault().post(new MessageEvent("SELECT_CITY_HOME"));
                            activity.finish();
                        }

                    }
                });
                break;
        }
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored: both branches do a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The inflater is fetched again from the activity on every call, not from the parent
        // view's context.
        inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case TYPE_TAG:
                return new TagViewHolder(inflater.inflate(R.layout.rv_choose_location_tag_item, viewGroup, false));
            case TYPE_CONTENT:
                return new ContentViewHolder(inflater.inflate(R.layout.rv_choose_location_content_new_item, viewGroup, false));
            case TYPE_LOCATION:
                return new LocationViewHolder(inflater.inflate(R.layout.city_location_one_item, viewGroup, false));
            case TYPE_HOT_PROVINCE:
                return new HotProvinceViewHolder(inflater.inflate(R.layout.city_location_two_item, viewGroup, false));
            default:
                // Not reached through getItemViewType, which only returns 1–4.
                return null;
        }
    }

    /**
     * 使用传入的城市信息更新城市列表中0号index的数据
     */
    public void updateFirstItem(City city) {
        // Copies the fields into the existing object at index 0 instead of replacing it, so the
        // list must hold at least one city. For example, passing a type-3 city turns row 0 into a
        // location card.
        cities.get(0).setId(city.getId());
        cities.get(0).setName(city.getName());
        cities.get(0).setPinyin(city.getPinyin());
        cities.get(0).setType(city.getType());
        notifyItemChanged(0);
    }


    /**
     * RecycleView滑动到首字母所对应的位置
     */
    public void scrollToLetter(String letter) {
        if (cities == null || cities.isEmpty())
            return;
        if (TextUtils.isEmpty(letter))
            return;
        // Only the first character of letter is compared, and it must equal a row's whole pinyin.
        // For "Beijing", the first row whose pinyin is exactly "B" is scrolled to the top with
        // offset 0.
        int size = cities.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(letter.substring(0, 1), cities.get(i).getPinyin())) {
                if (layoutManager != null)
                    layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public interface OnItemClickListener {
        void onItemClick2(View view, int position);
    }


    /**
     * Holds every possible view field. Each subclass fills only its own, and the rest stay null,
     * which is safe because each bind case touches only the field for its type.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;
        public TextView nameText;
        public TextView contentText;
        public CardView cardView;
        public RecyclerView hotProvinceList;

        public CityViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class TagViewHolder extends CityViewHolder {
        public TagViewHolder(final View itemView) {
            super(itemView);
            tagText = (TextView) itemView.findViewById(R.id.rtv_item_rv_choose_location_tag);
        }
    }

    public class LocationViewHolder extends CityViewHolder {
        public LocationViewHolder(final View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_location);
            cardView = (CardView) itemView.findViewById(R.id.cv_location);
        }
    }


    public class HotProvinceViewHolder extends CityViewHolder {
        public HotProvinceViewHolder(final View itemView) {
            super(itemView);
            hotProvinceList = (RecyclerView) itemView.findViewById(R.id.rv_hot_province);
        }
    }

    public class ContentViewHolder extends CityViewHolder {
        public ContentViewHolder(final View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.rtv_item_rv_choose_location_content);
        }
    }


    /**
     * Returns the name unchanged.
     */
    private String formatCityName(String cityName) {
        return cityName;
    }

}
