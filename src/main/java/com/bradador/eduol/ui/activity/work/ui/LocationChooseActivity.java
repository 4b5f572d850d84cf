/*
 * Lets the user pick a city. It shows the stored located city, loads a full city list through the
 * presenter and groups it by first letter off the main thread, offers a letter side bar to jump
 * within that list, and runs a search once the input has at least two characters. The presenter
 * answers through the CityLocationView callbacks. Every selection path ends in selectCity, which
 * stores the choice, broadcasts a refresh event and returns the name and id as the activity result
 * before closing.
 */
package com.bradador.eduol.ui.activity.work.ui;

import com.bradador.eduol.base.BaseListAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter3.CityListAdapter;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.CityInfo;
import com.bradador.eduol.entity.work.CityInfoResponse;
import com.bradador.eduol.ui.activity.work.api.presenter.CityLocationPresenter;
import com.bradador.eduol.ui.activity.work.api.view.CityLocationView;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.widget.SlideBar;
import com.bradador.eduol.util.EventBusUtils;
import com.bradador.eduol.util.MMKVUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationChooseActivity extends BaseEmploymentActivity<CityLocationPresenter> implements CityLocationView {

    @BindView(R.id.location_choose_back)
    ImageView mBackTv;
    @BindView(R.id.location_choose_rv)
    RecyclerView mLocationRv;//城市列表
    @BindView(R.id.location_choose_slide)
    SlideBar mSlideBar;
    @BindView(R.id.location_choose_auto)
    TextView locationCityName;//定位的城市
    @BindView(R.id.load_layout)
    RelativeLayout load_layout;
    @BindView(R.id.search_quick_layout)
    LinearLayout search_quick_layout;
    @BindView(R.id.search_quick_rv)
    RecyclerView search_quick_rv;
    @BindView(R.id.search_input)
    EditText search_input;
    @BindView(R.id.search_delete)
    ImageView search_delete;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Both stay null until the first city list has been grouped and shown; the side bar listener
     * checks chooseRvAdapter before touching either of them.
     */
    private CityListAdapter chooseRvAdapter;

    @Override
    protected CityLocationPresenter initPresenter() {
        return new CityLocationPresenter(this);
    }

    @Override
    protected int getResViewId() {
        return R.layout.location_choose_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The stored name is captured once here; clicking the located city later selects this same
        // value with id 0, whatever the view shows by then.
        String cityName = MMKVUtils.getInstance().getLocationCityName();
        Log.d("TAG", "initData: " + cityName);
        locationCityName.setText(cityName);

        //选择城市之后的监听
        locationCityName.setOnClickListener(v -> {
            selectCity(cityName,0);
        });

        mBackTv.setOnClickListener(v -> finish());

        mSlideBar.setOnTouchLetterListener((letter, visibleLetter) -> {
            if (chooseRvAdapter==null||StringUtils.isSpace(letter)) {
                return;
            }
            // The adapter maps a letter to -1 when it has no match, which is ignored, and to -2
            // for the located city, which scrolls to the top. Any other value scrolls to the row
            // one further down, so a letter mapped to 5 brings row 6 to the top.
            int section = chooseRvAdapter.getPositionForKey(letter);
            if (section != -1) {
                if (section == -2) { //定位城市所在位置
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    linearLayoutManager.scrollToPositionWithOffset(section + 1, 0);
                }
            }
        });

        // The result arrives asynchronously in queryCityListSuccess or queryCityListFailure, which
        // builds the list and its adapter.
        mPresenter.queryCityList();
        search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text, including text made only of spaces, hides the delete icon and search
                // results and shows the full list again. A single non-blank character changes
                // nothing.
                if (StringUtils.isSpace(s.toString())) {
                    search_delete.setVisibility(View.GONE);
                    search_quick_layout.setVisibility(View.GONE);
                    load_layout.setVisibility(View.VISIBLE);
                } else if (s.length() >= 2) {
                    // The length is measured before trimming, so " a" passes the two-character
                    // check yet searches for just "a".
                    mPresenter.searchCity(s.toString().trim());
                    search_delete.setVisibility(View.VISIBLE);
                    search_quick_layout.setVisibility(View.GONE);
                    load_layout.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick({R.id.search_delete})
    void onViewClicked(View view) {
        if (view.getId() == R.id.search_delete) {
            // Clearing the field fires afterTextChanged with empty text, which restores the full
            // list and hides the search results.
            search_input.setText("");
        }
    }

    @Override
    public void queryCityListFailure(String msg, int code) {
        // The toast shows the error code first, then the message.
        showToast("获取城市列表失败:" + code + "," + msg);
    }

    @Override
    public void queryCityListSuccess(final CityInfoResponse cityResultInfo) {
        // Sorting and grouping run on a new thread, and the result is delivered on the main
        // thread, where the views are built.
        Observable.create((ObservableOnSubscribe<List<List<CityInfo>>>) e -> {
            // Both lists are sorted in place by first letter using String.compareTo, so the hot
            // areas also reach the adapter in that order.
            Collections.sort(cityResultInfo.getHotAreas(), (o1, o2) -> o1.getFirstChar().compareTo(o2.getFirstChar()));
            Collections.sort(cityResultInfo.getJobAreas(), (o1, o2) -> o1.getFirstChar().compareTo(o2.getFirstChar()));
            List<List<CityInfo>> sortInfoLists = new ArrayList<>();
            List<CityInfo> sortInfos = null;
            String curLetter = "";
            // Groups consecutive cities that share a first letter: with letters A, A, B the loop
            // yields [[A, A], [B]]. The last iteration appends the open group and emits once. With
            // an empty job list nothing is emitted, and the list is never shown.
            for (int i = 0; i < cityResultInfo.getJobAreas().size(); i++) {
                CityInfo cityInfo = cityResultInfo.getJobAreas().get(i);
                String firstChar = cityInfo.getFirstChar();

                // curLetter starts empty, so the first city opens the first group.
                if (StringUtils.isSpace(curLetter)) {
                    curLetter = cityInfo.getFirstChar();
                    sortInfos = new ArrayList<>();
                }

                if (!curLetter.equals(firstChar)) {
                    sortInfoLists.add(sortInfos);
                    sortInfos = new ArrayList<>();
                    curLetter = firstChar;
                }
                sortInfos.add(cityInfo);

                if (i == cityResultInfo.getJobAreas().size() - 1) {
                    sortInfoLists.add(sortInfos);
                    e.onNext(sortInfoLists);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<List<CityInfo>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<List<CityInfo>> sortInfoLists) {
                        cityResultInfo.setSortInfoList(sortInfoLists);

                        // A new layout manager and adapter are created on each delivery; the side
                        // bar scrolls through this same layout manager.
                        linearLayoutManager = new LinearLayoutManager(mContext);
                        mLocationRv.setLayoutManager(linearLayoutManager);
                        chooseRvAdapter = new CityListAdapter(mContext, cityResultInfo.getHotAreas(), cityResultInfo.getSortInfoList());
                        mLocationRv.setAdapter(chooseRvAdapter);

                        //选择城市之后的监听
                        chooseRvAdapter.setCityClickListener(cityInfo -> {
                            // Names picked from the list have the character 市 removed before they
                            // are stored, unlike the located city name.
                            selectCity(cityInfo.getAreaName().replace("市", ""), cityInfo.getId());
                        });
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void searchCityFailure(String msg, int code) {

    }

    @Override
    public void searchCitySuccess(List<CityInfo> cityResultInfo) {
        // Each search result replaces the adapter with a new one over the returned list; the click
        // handler's position indexes that same list.
        search_quick_layout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        search_quick_rv.setLayoutManager(layoutManager);
        BaseQuickAdapter<CityInfo, BaseViewHolder> quickAdapter = new BaseListAdapter<CityInfo>(R.layout.quick_job_search_item, cityResultInfo) {
            @Override
            protected void convert(BaseViewHolder helper, CityInfo item) {
                TextView tv = helper.getView(R.id.item_quick_search_name);
                tv.setText(item.getAreaName());
            }
        };
        search_quick_rv.setAdapter(quickAdapter);
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                selectCity(cityResultInfo.get(position).getAreaName().replace("市", ""), cityResultInfo.get(position).getId());
            }
        });
    }

    /**
     * Stores the name and id, then sends EVENT_RERESH_CITY, then hands both back as the extras
     * "cityName" and "cityId" with RESULT_OK and closes. The values are stored before the event is
     * sent.
     */
    private void selectCity(String cityName, int cityId) {
        MMKVUtils.getInstance().setSelectCityName(cityName);
        MMKVUtils.getInstance().setSelectCityId(cityId);
        EventBusUtils.sendEvent(new MessageEvent("EVENT_RERESH_CITY"));
        Intent intent = new Intent();
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityId", cityId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
