/*
 * Lets the user pick a province from a grouped list and stores the choice. initData asks for
 * location permission and, once it is granted, requests a location; it then loads the province
 * data, which buildCityList flattens into rows: a located or previously saved province first, a
 * hot-province header, then one letter header per group followed by that group's provinces. A side
 * index bar scrolls the list by letter. Tapping a row saves that row's name, and outside personal
 * mode its id, to shared preferences, posts an EventBus message and closes the screen.
 */
package com.bradador.eduol.ui.activity.home.city;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.City;
import com.bradador.eduol.entity.LocationInfo;
import com.bradador.eduol.entity.ProvinceInfoRsBean;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.CustomLocationManager;
import com.bradador.eduol.util.JsonUtil;
import com.bradador.eduol.util.PermissionUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.util.location.MyUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.widget.RTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CitySelectAct extends BaseActivity implements CityListAdapter.OnItemClickListener {

  /**
   * Text handed to PermissionUtils when asking for location access.
   */
  private String locationPermissionHint = "示例教育想访问您的位置，为您提供当前省份的课程、资讯及考试内容。";

  @BindView(R.id.img_finish)
  ImageView ivDismiss;
  @BindView(R.id.rv_choose_location)
  RecyclerView recyclerView;
  @BindView(R.id.rl_title)
  RelativeLayout rlTitle;
  @BindView(R.id.sib_choose_location)
  SideIndexBar sideIndexBar;
  @BindView(R.id.rtv_choose_location_hint)
  RTextView rtvHint;
  /**
   * Saved province id read from "selectedcityId"; it fills the first row when no location has
   * arrived and is passed to the adapter.
   */
  private int cityId;//选择的城市
  /**
   * Rows built by buildCityList; onItemClick2 indexes it by adapter position, so its order must
   * match the adapter's rows.
   */
  private List<City> cities;
  private LinearLayoutManager layoutManager;
  private CityListAdapter cityAdapter;
  /**
   * Taken from the "personal_type" extra with default 0; the value 3 switches onItemClick2 to the
   * personal preference key.
   */
  private int personalType;

  /**
   * 定位的城市
   */
  private int locatedCityId = 20;
  private String locatedCityName;

  @TargetApi(23)
  private void requestLocation() {
    // Only reached from the permission-granted callback; each result goes to applyLocation, which
    // can also run after the list exists and then rewrites its first row.
    CustomLocationManager.getInstance()
        .requestLocation(info -> applyLocation(info));
  }

  //城市
  private void loadCities() {
    EduolGetUtil.SelectCity(new ResponseCallback<String>() {
      @Override
      protected void onSuccess(String response) {
        try {
          // A parse failure throws into the catch below, as does a null pr once getS() is called,
          // so both end in the same toast.
          ProvinceInfoRsBean pr = JsonUtil.deserialize(response, ProvinceInfoRsBean.class);
          if (pr != null) {
            pr.getV().getProvinceList();
          }
          // A list is built only when s is "1" and the province list is not empty. Otherwise
          // nothing is shown. onFail shows a message.
          if ("1".equals(pr.getS()) && pr.getV().getProvinceList().size() > 0) {
            cities = buildCityList(pr);
            // setupRecyclerView uses the cities just assigned; the hot provinces go to the adapter
            // as a separate list.
            setupRecyclerView(pr.getV().getHotProvince());
          }
        } catch (Exception e) {
          ToastUtil.show("数据请求异常");
          e.printStackTrace();
        }
      }

      @Override
      protected void onFail(String errorMsg, int code, boolean isNetError) {
        ToastUtil.show("数据请求异常");
      }
    });
  }

  private void setupSideBar() {
    // Offsets the index bar by the navigation bar height and shows the touched letter in rtvHint.
    sideIndexBar.setNavigationBarHeight(NavigationBarUtil.getNavigationBarHeight(this));
    sideIndexBar.setOverlayTextView(rtvHint);
    sideIndexBar.setOnIndexChangedListener(this::onIndexSelected);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    StatusBarCompat.setStatusBarColor(CitySelectAct.this,getResources().getColor(R.color.white));
    personalType = getIntent().getIntExtra("personal_type", 0);
    cityId = SharedPreferencesUtil.getCityID(this, "selectedcityId");
    // Location is requested before the cities load. A result that arrives before the adapter
    // exists only sets locatedCityId and locatedCityName, which buildCityList then uses for the
    // first row.
    requestLocationPermission();
    setupSideBar();
    loadCities();
  }

  /**
   * If the adapter already exists, its first row is replaced with the located province. Otherwise
   * only the id and name are kept for buildCityList.
   */
  private void applyLocation(LocationInfo location) {
    locatedCityId = MyUtils.getIdByCityName(location.getProvince());
    locatedCityName = location.getProvince();
    if (cityAdapter != null) {
      City city = new City(location.getProvince(), "定位省份", locatedCityId, 3);
      cityAdapter.updateFirstItem(city);
    }
  }

  private void onIndexSelected(String index, int position) {
    // Letters touched before the provinces have loaded are ignored.
    if (null != cityAdapter) {
      cityAdapter.scrollToLetter(index);
    }
  }

  @Override
  public void onItemClick2(View view, int position) {
    cityAdapter.notifyDataSetChanged();
    // With personalType 3 only the name is stored, under "selectedcity_personal"; any other value
    // stores both name and id under the home keys and posts SELECT_CITY_HOME instead.
    if (personalType == 3) {
      SharedPreferencesUtil.saveCityName(this, "selectedcity_personal", cities.get(position).getName() + "");
      EventBus.getDefault().post(new MessageEvent("SELECT_PERSONAL"));
    } else {
      SharedPreferencesUtil.saveCityName(this, "selectedcity", cities.get(position).getName() + "");
      SharedPreferencesUtil.saveCityID(this, "selectedcityId", cities.get(position).getId());
      EventBus.getDefault().post(new MessageEvent("SELECT_CITY_HOME"));
    }
    finish();
  }

  private List<City> buildCityList(ProvinceInfoRsBean provinceInfoRsBean) {
    List<City> cityList = new ArrayList<>();
    //定位数据
    String selectCityName = SharedPreferencesUtil.getCityName(mContext, "selectedcity");
    // A location result takes priority over the saved province; before one arrives, the row uses
    // the name saved under "selectedcity" together with cityId.
    if (locatedCityName != null) {
      cityList.add(new City(locatedCityName, "定位省份", locatedCityId, 3));
    } else {
      cityList.add(new City(selectCityName, "定位省份", cityId, 3));
    }
    // Header rows carry an empty name and id 0; the last constructor argument differs per row kind
    // (3 first row, 4 hot header, 1 letter header, 2 province).
    cityList.add(new City("", "热门省份", 0, 4));

    // Example: one group with initials "A" holding two provinces gives five rows: the first row,
    // the hot header, the "A" header, then the two provinces at positions 3 and 4.
    for (int i = 0; i < provinceInfoRsBean.getV().getProvinceList().size(); i++) {
      ProvinceInfoRsBean.VBean.ProvinceListBean provinceListBean = provinceInfoRsBean.getV().getProvinceList().get(i);
      cityList.add(new City("", provinceListBean.getInitials(), 0, 1));
      for (ProvinceInfoRsBean.VBean.ProvinceListBean.ProvincesBean provincesBean : provinceListBean.getProvinces()) {
        cityList.add(new City(provincesBean.getProvince_name(), provinceListBean.getInitials(), provincesBean.getId(), 2));
      }
    }
    return cityList;
  }

  //    关闭页面
  @OnClick(R.id.img_finish)
  public void onViewClicked() {
    finish();
  }

  /**
   * 校验定位权限
   */
  @SuppressLint("CheckResult")
  private void requestLocationPermission() {
    PermissionUtils.requestPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, locationPermissionHint, new PermissionUtils.OnPermissionCallBack() {
      @Override
      public void onRequestSucc() {
        requestLocation();
      }

      // On denial no location is requested, so the first row keeps the saved province.
      @Override
      public void onRequestFail() {

      }
    });
  }

  private CityListAdapter setupRecyclerView(List<ProvinceInfoRsBean.VBean.HotProvinceBean> hotProvinceBeans) {
    // Only the first call creates the layout manager and adapter; later calls return the existing
    // adapter unchanged.
    if (cityAdapter == null) {
      layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setHasFixedSize(true);
      recyclerView.setNestedScrollingEnabled(false);
      cityAdapter = new CityListAdapter(this, cities, hotProvinceBeans, this, cityId, personalType);
      cityAdapter.setLayoutManager(layoutManager);
      recyclerView.setAdapter(cityAdapter);
    }
    return cityAdapter;
  }

  /**
   * No presenter is used; the province data comes directly from EduolGetUtil.SelectCity.
   */
  @Override
  protected BasePresenter2 getPresenter() {
    return null;
  }

  @Override
  protected int getResViewId() {
    return R.layout.city_select_activity;
  }
}
