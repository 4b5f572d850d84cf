/*
 * Shows a two-pane province and city picker: provinces in a RecyclerView on the left and the
 * selected province's cities as tags on the right. Both adapters wrap the shared lists provinces
 * and cities, which are only ever cleared and refilled in place, so each adapter keeps seeing the
 * same list object. initView asks the presenter for the data. showProvinces fills the lists and
 * shows the first province's cities. Tapping a city returns that province and city as serializable
 * extras with RESULT_OK and closes the screen, and onLoadResult swaps in an empty or error screen
 * whose reload asks the presenter again.
 */
package com.bradador.eduol.ui.activity.work;

import com.bradador.eduol.base.BaseListAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.ProvinceAndCityBean;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.mvp.presenter.FindWorkPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.FindWorkView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 */
public class CityWorkSelectActivity extends BaseEmploymentActivity<FindWorkPresenter> implements FindWorkView {

    @BindView(R.id.trades_categories_left_recyclerview)
    RecyclerView trades_categories_left_recyclerview;
    @BindView(R.id.selet_city_taglayout)
    TagFlowLayout rightLayout;
    @BindView(R.id.load_layout)
    LinearLayout load_layout;

    @BindView(R.id.tv_course_details_title)
    TextView tv_course_details_title;
    private LoadService loadService;

    private BaseListAdapter<ProvinceAndCityBean> leftAdapter;
    private TagAdapter<ProvinceAndCityBean.ListBean> rightAdapter;
    /**
     * Handed to leftAdapter at construction, so it must be mutated with clear/addAll and never
     * reassigned; cities follows the same rule for rightAdapter.
     */
    private List<ProvinceAndCityBean> provinces = new ArrayList<>();
    private List<ProvinceAndCityBean.ListBean> cities = new ArrayList<>();
    /**
     * Index into provinces of the highlighted row, whose cities fill the right pane; it starts at
     * 0, which matches showProvinces loading provinces.get(0) first.
     */
    private int selectedProvinceIndex;
    private int tagPaddingPx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected FindWorkPresenter createPresenter() {
        return new FindWorkPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tagPaddingPx = ScreenUtils.dip2px(mContext, 15);
        tv_course_details_title.setText("选择城市");
        trades_categories_left_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        leftAdapter = new BaseListAdapter<ProvinceAndCityBean>(R.layout.left_item, provinces) {
            @Override
            protected void convert(BaseViewHolder holder, ProvinceAndCityBean item) {
                RTextView lineTv = holder.getView(R.id.item_left_line);
                TextView title = holder.getView(R.id.item_left_name);
                title.setText(item.getAreaName());

                // 选中状态颜色设置
                if (holder.getLayoutPosition() == selectedProvinceIndex) {
                    // Only the row at selectedProvinceIndex shows the side line in the main blue;
                    // every other row is reset, because recycled holders may carry the old
                    // highlight.
                    lineTv.setVisibility(View.VISIBLE);
                    title.setTextColor(mContext.getResources().getColor(R.color.app_main_blue));
                } else {
                    lineTv.setVisibility(View.GONE);
                    title.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                }

                // The position is read when the click happens, not at bind time, so it matches the
                // row's current place in the list.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedProvinceIndex = holder.getLayoutPosition();
                        // Rebinding every row clears the highlight on the previously selected row
                        // and moves it to this one.
                        notifyDataSetChanged();

                        // For example, tapping the third province sets the index to 2, and cities
                        // is refilled from provinces.get(2).getList() in place so rightAdapter
                        // sees it.
                        cities.clear();
                        cities.addAll(provinces.get(selectedProvinceIndex).getList());
                        rightAdapter.notifyDataChanged();
                    }
                });
            }
        };
        trades_categories_left_recyclerview.setAdapter(leftAdapter);

        rightAdapter = new TagAdapter<ProvinceAndCityBean.ListBean>(cities) {
            @Override
            public View getView(FlowLayout parent, final int position, ProvinceAndCityBean.ListBean s) {
                LayoutInflater from = LayoutInflater.from(mContext);
                // The tag view is the RTextView found inside the inflated layout, filled with the
                // city name.
                View inflate = from.inflate(R.layout.item_right_tag, null);
                RTextView schoolFilterTv = inflate.findViewById(R.id.item_right_tag);
                schoolFilterTv.setText(s.getAreaName());
                return schoolFilterTv;
            }
        };
        rightLayout.setAdapter(rightAdapter);
        rightLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes cities, which at this point holds the cities of
                // selectedProvinceIndex, so the returned province and city always belong together.
                Intent intent = new Intent();
                intent.putExtra("province", (Serializable) provinces.get(selectedProvinceIndex));
                intent.putExtra("city", (Serializable) cities.get(position));
                setResult(RESULT_OK, intent);
                finish();

                return false;
            }
        });


        // loadService is assigned only on the next line, and both showProvinces and onLoadResult
        // use it, so the result must arrive after initView returns.
        mPresenter.getProvinceAndCity();
        // Registering load_layout lets the load screens replace that area, and a reload sends the
        // same request again.
        loadService = LoadSir.getDefault().register(load_layout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getProvinceAndCity();
            }
        });
    }

    @Override
    public void showProvinces(List<ProvinceAndCityBean> result) {
        loadService.showSuccess();
        // result must hold at least one province, because provinces.get(0) below throws on an
        // empty list.
        provinces.clear();
        provinces.addAll(result);

        cities.clear();
        cities.addAll(provinces.get(0).getList());

        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataChanged();
    }


    @OnClick(R.id.trades_categories_back)
    void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.trades_categories_back) {
            finish();
        }
    }

    @Override
    public void onLoadResult(String className, int type, boolean isSuccess) {
        // Type 102 shows the empty screen; any other type shows the error screen.
        if (type == 102) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);

        }
    }

}
