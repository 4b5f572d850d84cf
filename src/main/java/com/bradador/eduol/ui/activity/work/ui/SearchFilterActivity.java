/*
 * Shows filter categories, each with a grid of tags, lets the user pick tags and returns the
 * checked ones to the caller. initData reads any earlier choices from the intent, wires the back
 * and save buttons, sets up the list adapter and asks the presenter for filter info.
 * onFilterInfoSuccess appends the result and setData marks the earlier choices. The industry and
 * credentials categories are cut to their first nine tags and offer a "more" button that opens
 * another screen, and that screen's pick comes back through onActivityResult into the same lists.
 */
package com.bradador.eduol.ui.activity.work.ui;

import com.bradador.eduol.base.BaseListAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter3.SearchFilterTagAdapter;
import com.bradador.eduol.entity.work.SearchFilterBean;
import com.bradador.eduol.entity.work.SearchFilterTag;
import com.bradador.eduol.ui.activity.work.api.presenter.PersonalHomePresenter;
import com.bradador.eduol.ui.activity.work.api.view.IPersonalHomeView;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.widget.GetHeightGridView;
import com.bradador.eduol.ui.activity.work.widget.GetHeightListView;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.ruffian.library.RTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选标签
 */
public class SearchFilterActivity extends BaseEmploymentActivity<PersonalHomePresenter> implements IPersonalHomeView {
    @BindView(R.id.search_filter_back)
    ImageView mBackTv;
    @BindView(R.id.search_filter_title)
    TextView mTitleTv;
    @BindView(R.id.search_filter_list)
    GetHeightListView mFilterListView;
    @BindView(R.id.search_filter_save)
    RTextView mSaveTv;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.search_filter_recyclerview)
    RecyclerView search_filter_recyclerview;

    /**
     * Shares mFilterBeanList with the activity, so filling or editing that list and calling
     * notifyDataSetChanged redraws the rows.
     */
    private SearchFilterRVAdapter rvAdapter;


    private LoadService mLoadService;
    /**
     * Defaults to 1 and is replaced only when the intent carries a filterType extra other than -1.
     */
    private int filterType = 1;
    private List<SearchFilterBean> mFilterBeanList = new ArrayList<>();
    /**
     * Tags chosen earlier, each with superId set to the typeId of its category; replaced by the
     * intent's list if one is present, and refilled on save.
     */
    private List<SearchFilterTag> selectTagList = new ArrayList<>();

    /**
     * Trimmed tag lists for the two categories that have a "more" screen; after setData each is
     * the same list object as its bean's typeValue, so edits in onActivityResult show up in the
     * adapter.
     */
    private List<SearchFilterTag> industryTagList = new ArrayList<>();
    private List<SearchFilterTag> credentialsTagList = new ArrayList<>();

    /**
     * Request codes that let onActivityResult tell the industry picker's result from the
     * credentials picker's.
     */
    private final int REQUEST_CODE_INDUSTRY = 0x1001;
    private final int REQUEST_CODE_CREDENTIALS = 0x1002;

    @Override
    protected int getResViewId() {
        return R.layout.search_filter_activity;
    }

    /**
     * Precondition: the industryId and credentialsId beans need at least nine tags, since get(i)
     * runs up to index 8. For each earlier choice in those categories, the matching visible tag is
     * checked and the rest unchecked; if the choice is not among the nine, it overwrites index 1.
     * Example: chosen industry tag id 42, visible ids 1 to 9, so all nine are unchecked and the
     * tag with id 2 is replaced by tag 42.
     */
    private void setData() {
        for (SearchFilterBean mFilterBean : mFilterBeanList) {
            if (mFilterBean.getTypeId().equals("industryId")) {
                for (int i = 0; i < 9; i++) {            //先添加前9个
                    industryTagList.add(mFilterBean.getTypeValue().get(i));
                }
                for (SearchFilterTag searchFilterTag : selectTagList) {
                    if (searchFilterTag.getSuperId().equals("industryId")) {
                        int checkedTagId = -1;
                        for (SearchFilterTag filterTag : industryTagList) {
                            if (searchFilterTag.getId() == filterTag.getId()) {
                                filterTag.setChecked(true);
                                checkedTagId = filterTag.getId();

                            } else {
                                filterTag.setChecked(false);
                            }
                        }
                        if (checkedTagId == -1) {
                            industryTagList.set(1, searchFilterTag);
                        }
                    }
                }
                // Replaces the bean's full tag list with the nine-entry list, so the row shows
                // only these.
                mFilterBean.setTypeValue(industryTagList);
            }
            if (mFilterBean.getTypeId().equals("credentialsId")) {
                for (int i = 0; i < 9; i++) {            //先添加前9个
                    credentialsTagList.add(mFilterBean.getTypeValue().get(i));
                }
                for (SearchFilterTag searchFilterTag : selectTagList) {
                    if (searchFilterTag.getSuperId().equals("credentialsId")) {
                        int checkedTagId = -1;
                        for (SearchFilterTag filterTag : credentialsTagList) {
                            if (searchFilterTag.getId() == filterTag.getId()) {
                                filterTag.setChecked(true);
                                checkedTagId = filterTag.getId();
                            } else {
                                filterTag.setChecked(false);
                            }
                        }
                        if (checkedTagId == -1) {
                            credentialsTagList.set(1, searchFilterTag);
                        }
                    }
                }
                mFilterBean.setTypeValue(credentialsTagList);
            }
            // Applies the same check and uncheck to every category, including the two trimmed
            // ones, using the tag list now held by the bean; with several choices in one category,
            // the last one processed decides which tags end up checked.
            for (SearchFilterTag searchFilterTag : selectTagList) {

                if (searchFilterTag.getSuperId().equals(mFilterBean.getTypeId())) {

                    for (SearchFilterTag filterTag : mFilterBean.getTypeValue()) {
                        if (searchFilterTag.getId() == filterTag.getId()) {
                            filterTag.setChecked(true);
                        } else {
                            filterTag.setChecked(false);
                        }
                    }
                }
            }

        }
        rvAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The -1 default only detects a missing extra; when the extra is present its value is read
        // again.
        if (getIntent().getIntExtra("filterType", -1) != -1) {
            filterType = getIntent().getIntExtra("filterType", 1);
        }
        // Read before the adapter is created below, so the adapter holds this same list instance.
        if (getIntent().getSerializableExtra("selectTagList") != null) {
            selectTagList = (List<SearchFilterTag>) getIntent().getSerializableExtra("selectTagList");
        }


        mBackTv.setOnClickListener(v -> SearchFilterActivity.this.finish());
        mSaveTv.setOnClickListener(v -> {
            // Rebuilds the result from scratch: every checked tag of every category, stamped with
            // its category typeId as superId so setData can route it when the list is passed back
            // in.
            selectTagList.clear();
            for (int i = 0; i < mFilterBeanList.size(); i++) {
                for (int j = 0; j < mFilterBeanList.get(i).getTypeValue().size(); j++) {
                    if (mFilterBeanList.get(i).getTypeValue().get(j).isChecked()) {
                        SearchFilterTag searchFilterTag = mFilterBeanList.get(i).getTypeValue().get(j);
                        searchFilterTag.setSuperId(mFilterBeanList.get(i).getTypeId());
                        selectTagList.add(searchFilterTag);
                    }
                }
            }

            if (!selectTagList.isEmpty()) {
                for (SearchFilterTag searchFilterTag : selectTagList) {

                }

            }
            Intent intent = new Intent();
            // The cast is needed because putExtra takes a Serializable rather than a List.
            intent.putExtra("selectTagList", (Serializable) selectTagList);
            setResult(RESULT_OK, intent);

            finish();
        });


        rvAdapter = new SearchFilterRVAdapter(mFilterBeanList, selectTagList);
        search_filter_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        search_filter_recyclerview.setAdapter(rvAdapter);
        // Wraps the loading area so the presenter callbacks can switch between success, empty and
        // error views; tapping a callback view retries the same query.
        mLoadService = LoadSir.getDefault().register(mRlLoading, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.queryFilterInfo(1);
            }
        });
        mPresenter.queryFilterInfo(1);

    }

    /**
     * Each row shows a category name, a grid of its tags and, when isMore is 1, a button that
     * opens the full picker for industry or credentials.
     */
    class SearchFilterRVAdapter extends BaseListAdapter<SearchFilterBean> {

        List<SearchFilterTag> selectTagList;

        public SearchFilterRVAdapter(@Nullable List<SearchFilterBean> data, List<SearchFilterTag> selectTagList) {
            super(R.layout.search_filter_item, data);
            this.selectTagList = selectTagList;
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchFilterBean item) {
            helper.setText(R.id.item_search_filter_name, item.getTypeName());
            GetHeightGridView mGridView = helper.getView(R.id.item_search_filter_grid);

            if (item.getIsMore() == 1) {
                // True shows the button here, and the else branch hides it.
                helper.setGone(R.id.item_search_filter_more, true);
                helper.setOnClickListener(R.id.item_search_filter_more, v -> {
                    if (item.getTypeId().equals("industryId")) {

                        Intent intent = new Intent(mContext, TradesCategoriesActivity.class);
                        SearchFilterActivity.this.startActivityForResult(intent, REQUEST_CODE_INDUSTRY);
                    } else if (item.getTypeId().equals("credentialsId")) {
                        Intent intent = new Intent(mContext, CredentialsTypeActivity.class);
                        SearchFilterActivity.this.startActivityForResult(intent, REQUEST_CODE_CREDENTIALS);
                    }

                });
            } else {
                helper.setGone(R.id.item_search_filter_more, false);
            }

            // If several tags are checked, checkedTagId keeps the last one found.
            List<SearchFilterTag> tags = item.getTypeValue();
            int checkedTagId = -1;
            for (SearchFilterTag tag : tags) {
                if (tag.isChecked()) {
                    checkedTagId = tag.getId();
                }
            }
            // When no tag is checked, the first tag becomes checked; this writes to the model, so
            // that default persists and is returned on save. An empty tag list would fail at
            // get(0).
            if (checkedTagId == -1) {
                tags.get(0).setChecked(true);
            } else {
                // Only re-marks tags carrying the found id; other checked tags keep their state.
                for (int i = 0; i < tags.size(); i++) {
                    if (checkedTagId == tags.get(i).getId()) {
                        tags.get(i).setChecked(true);
                    }
                }
            }

            // A fresh tag adapter is built on every bind, wrapping the bean's own tag list.
            SearchFilterTagAdapter mTagAdapter = new SearchFilterTagAdapter(mContext, tags);

            mGridView.setAdapter(mTagAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the selection unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_INDUSTRY) {
                if (data != null) {
                    // Expects the picker to return a SearchFilterTag under this key, which the
                    // casts below rely on. Works the same way as setData: the matching visible tag
                    // is checked and the rest unchecked, or the returned tag is marked checked and
                    // put at index 1 when it is not among the nine.
                    Serializable searchFilterTag = data.getSerializableExtra("selectIndustry");
                    int checkedTagId = -1;
                    for (SearchFilterTag tag : industryTagList) {
                        if (((SearchFilterTag) searchFilterTag).getId() == tag.getId()) {
                            tag.setChecked(true);
                            checkedTagId = tag.getId();
                        } else {
                            tag.setChecked(false);
                        }
                    }
                    if (checkedTagId == -1) {
                        ((SearchFilterTag) searchFilterTag).setChecked(true);
                        industryTagList.set(1, (SearchFilterTag) searchFilterTag);
                    }
                    rvAdapter.notifyDataSetChanged();

                }
            }
            if (requestCode == REQUEST_CODE_CREDENTIALS) {
                if (data != null) {
                    // Mirrors the industry branch, using the credentials list and its own extra
                    // key.
                    Serializable searchFilterTag = data.getSerializableExtra("selectCredentials");
                    int checkedTagId = -1;
                    for (SearchFilterTag tag : credentialsTagList) {
                        if (((SearchFilterTag) searchFilterTag).getId() == tag.getId()) {
                            tag.setChecked(true);
                            checkedTagId = tag.getId();
                        } else {
                            tag.setChecked(false);
                        }
                    }
                    if (checkedTagId == -1) {
                        ((SearchFilterTag) searchFilterTag).setChecked(true);
                        credentialsTagList.set(1, (SearchFilterTag) searchFilterTag);
                    }
                    rvAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected PersonalHomePresenter initPresenter() {
        // The presenter reports back through this activity's IPersonalHomeView callbacks.
        return new PersonalHomePresenter(this);
    }

    @Override
    public void onFilterInfoFailure(String errMsg, int errCode) {
        // Code 102 shows the empty view with no toast; any other code shows the message followed
        // by the code, then the error view.
        if (errCode == 102) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            showToast(errMsg + errCode);
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onFilterInfoSuccess(List<SearchFilterBean> response) {

        mLoadService.showSuccess();
        // Appends to the list the adapter shares; setData then trims the two categories and marks
        // earlier choices before the redraw.
        mFilterBeanList.addAll(response);
        setData();


    }

}
