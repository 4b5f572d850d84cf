/*
 * Shows credential categories as two linked lists and returns the credential the user picks to the
 * calling activity. On start it asks the presenter for the category tree, and
 * getCredentialsByTreeSuccess fills mCategoryList. That list backs both the left list of category
 * names and the right list of sections with tag clouds, and currentPositon keeps their highlight
 * and scroll in step. Typing two or more characters sends a quick search, and its result replaces
 * the tree with a suggestion list. Picking a tag or a suggestion sets RESULT_OK with a
 * SearchFilterTag under "selectCredentials" and finishes; other IPersonalHomeView callbacks go to
 * PersonalHomeViewHelper.
 */
package com.bradador.eduol.ui.activity.work.ui;

import com.bradador.eduol.base.BaseListAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.CityInfoResponse;
import com.bradador.eduol.entity.work.CompanySearchPage;
import com.bradador.eduol.entity.work.CredentialsByTreeBean;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.MakeTaskBean;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.SearchFilterTag;
import com.bradador.eduol.ui.activity.work.api.presenter.PersonalHomePresenter;
import com.bradador.eduol.ui.activity.work.api.view.IPersonalHomeView;
import com.bradador.eduol.ui.activity.work.api.view.PersonalHomeViewHelper;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CredentialsTypeActivity extends BaseEmploymentActivity<PersonalHomePresenter> implements IPersonalHomeView {

    @BindView(R.id.trades_categories_left_recyclerview)
    RecyclerView trades_categories_left_recyclerview;
    @BindView(R.id.trades_categories_right_recyclerview)
    RecyclerView trades_categories_right_recyclerview;
    @BindView(R.id.load_layout)
    LinearLayout load_layout;
    @BindView(R.id.search_quick_layout)
    LinearLayout search_quick_layout;
    @BindView(R.id.search_quick_rv)
    RecyclerView search_quick_rv;
    @BindView(R.id.search_input)
    EditText search_input;
    @BindView(R.id.search_delete)
    ImageView search_delete;
    @BindView(R.id.tv_course_details_title)
    TextView tv_course_details_title;

    /**
     * Index of the highlighted category. It indexes mCategoryList, which backs both lists, so one
     * value names both a left row and a right section. The starting value 0 highlights the first
     * category.
     */
    private int currentPositon;
    /**
     * The one list both adapters are built on. It is refilled in place rather than replaced, so
     * both adapters keep pointing at the same object and only need to be notified after a load.
     */
    private List<CredentialsByTreeBean> mCategoryList = new ArrayList<>();
    private BaseListAdapter leftAdapter;
    private BaseListAdapter rightAdapter;
    /**
     * Wraps load_layout so loading, empty and error states can be shown over the category lists.
     * It is assigned in initData right after the first tree request, and both tree callbacks use
     * it.
     */
    private LoadService mLoadService;

    @Override
    protected int getResViewId() {
        return R.layout.activity_trades_categories;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        tv_course_details_title.setText("资格证类别");
        search_input.setHint("搜索资格证名称");
        trades_categories_left_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new BaseListAdapter<CredentialsByTreeBean>(R.layout.left_item, mCategoryList) {
            @Override
            protected void convert(final BaseViewHolder helper, final CredentialsByTreeBean item) {
                RTextView view = helper.getView(R.id.item_left_line);
                final TextView name = helper.getView(R.id.item_left_name);
                name.setText(item.getName());
                // Every notifyDataSetChanged rebinds all rows, so comparing the bound position
                // with currentPositon is what moves the marker line and blue text to the selected
                // category. Each other row is set back to GONE and the dark colour because its
                // view may have been recycled from a highlighted row.
                if (helper.getLayoutPosition() == currentPositon) {
                    view.setVisibility(View.VISIBLE);
                    name.setTextColor(mContext.getResources().getColor(R.color.app_main_blue));
                } else {
                    view.setVisibility(View.GONE);
                    name.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                }

                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not when convert ran, because
                        // the holder may have been rebound to another row in between.
                        currentPositon = helper.getLayoutPosition();
                        notifyDataSetChanged();
                        // The right list has one section per category in the same order, so the
                        // same index addresses the matching section. scrollToPositionWithOffset
                        // with offset 0 puts that section's top at the list's top edge, e.g.
                        // tapping left row 3 aligns section 3 flush with the top rather than just
                        // bringing it into view.
                        trades_categories_right_recyclerview.scrollToPosition(currentPositon);
                        ((LinearLayoutManager) trades_categories_right_recyclerview.getLayoutManager()).scrollToPositionWithOffset(currentPositon, 0);
                    }
                });
            }
        };
        trades_categories_left_recyclerview.setAdapter(leftAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        trades_categories_right_recyclerview.setLayoutManager(layoutManager);
        rightAdapter = new BaseListAdapter<CredentialsByTreeBean>(R.layout.right_item, mCategoryList) {
            @Override
            protected void convert(final BaseViewHolder helper, final CredentialsByTreeBean item) {
                // Each right row is one category: its name as header and its credentials as tags
                // below it.
                helper.setText(R.id.item_right_title, item.getName());

                TagFlowLayout mFlowLayout = helper.getView(R.id.item_right_tagLayout);
                // A new TagAdapter is set on every bind so that a recycled row shows this item's
                // credentials and not those of the row it showed before.
                mFlowLayout.setAdapter(new TagAdapter<CredentialsByTreeBean.JobCredentialsListBean>(item.getJobCredentialsList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, CredentialsByTreeBean.JobCredentialsListBean childListBean) {
                        LayoutInflater mInflater = LayoutInflater.from(mContext);
                        View itemView = mInflater.inflate(R.layout.item_right_tag, null);
                        RTextView industryTag = itemView.findViewById(R.id.item_right_tag);
                        industryTag.setText(childListBean.getName());
                        return industryTag;
                    }
                });
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // The position is the tag's index within this category's credential list,
                        // so the credential is taken straight from item.
                        CredentialsByTreeBean.JobCredentialsListBean jobCredentialsListBean = item.getJobCredentialsList().get(position);
                        Intent intent = new Intent();
                        // The result holds the credential's name and id, is marked checked and
                        // carries superId "credentialsId". The caller reads it from the
                        // "selectCredentials" extra, and the quick-search click builds the same
                        // tag, so both paths return the same shape.
                        SearchFilterTag tag = new SearchFilterTag();
                        tag.setChecked(true);
                        tag.setName(jobCredentialsListBean.getName());
                        tag.setId(jobCredentialsListBean.getId());
                        tag.setSuperId("credentialsId");
                        intent.putExtra("selectCredentials", tag);
                        setResult(RESULT_OK, intent);
                        finish();
                        return false;
                    }
                });
            }
        };
        trades_categories_right_recyclerview.setAdapter(rightAdapter);
        // Keeps the left list following the right one. On each scroll step the first visible
        // section becomes the current category, the left list is scrolled to reveal that row and
        // the whole left list is rebound so the highlight moves.
        trades_categories_right_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // If no item is visible this yields RecyclerView.NO_POSITION (-1), which matches
                // no left row, so nothing is highlighted.
                currentPositon = layoutManager.findFirstVisibleItemPosition();
                trades_categories_left_recyclerview.scrollToPosition(currentPositon);
                leftAdapter.notifyDataSetChanged();
            }
        });
        // First load of the tree. The reload listener below repeats the same request when the user
        // taps the empty or error view.
        mPresenter.getCredentialsByTree();
        //初始化页面
        mLoadService = LoadSir.getDefault().register(load_layout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getCredentialsByTree();
            }
        });
        search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When StringUtils.isSpace holds, the delete icon and the suggestion list are hidden
                // and the category tree shows again.
                if (StringUtils.isSpace(editable.toString())) {
                    search_delete.setVisibility(View.GONE);
                    search_quick_layout.setVisibility(View.GONE);
                    load_layout.setVisibility(View.VISIBLE);
                } else {
                    // Non-blank text shorter than two characters changes nothing, so the previous
                    // view state stays; e.g. typing "a" into a cleared field keeps the tree shown.
                    // The check counts untrimmed characters while the query is trimmed, so " a" is
                    // sent as "a".
                    if (editable.length() >= 2) {
                        mPresenter.quickCredentialsSearch(editable.toString().trim());
                        search_delete.setVisibility(View.VISIBLE);
                        // The tree is hidden at once, but the suggestion panel stays hidden until
                        // quickCredentialsSearchSuccess makes it visible.
                        search_quick_layout.setVisibility(View.GONE);
                        load_layout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Wired up by the ViewBinding class through a debouncing listener. Clearing the text fires the
     * TextWatcher above, which hides the delete icon and shows the tree again.
     */
    @OnClick({R.id.search_delete, R.id.trades_categories_back})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_delete:
                search_input.setText("");
                break;
            case R.id.trades_categories_back:
                finish();
                break;
        }
    }


    /**
     * This and the other IPersonalHomeView callbacks without a screen-specific body pass this
     * activity and their arguments unchanged to the matching PersonalHomeViewHelper method.
     */
    @Override
    public void addUserTaskRecordFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.addUserTaskRecordFailure(this, msg, code, isNetError);
    }

    @Override
    public void addUserTaskRecordSuccess(Object bean) {
        PersonalHomeViewHelper.addUserTaskRecordSuccess(this, bean);
    }

    @Override
    public void getIndustryListFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.getIndustryListFailure(this, msg, code, isNetError);
    }

    @Override
    public void getIndustryListSuccess(List industryList) {
        PersonalHomeViewHelper.getIndustryListSuccess(this, industryList);
    }

    @Override
    public void getJobPhoneFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.getJobPhoneFailure(this, msg, code, isNetError);
    }

    @Override
    public void getJobPhoneSuccess(String phone) {
        PersonalHomeViewHelper.getJobPhoneSuccess(this, phone);
    }

    @Override
    public void getPositionListFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.getPositionListFailure(this, msg, code, isNetError);
    }

    @Override
    public void getPositionListSuccess(List industryPositionList) {
        PersonalHomeViewHelper.getPositionListSuccess(this, industryPositionList);
    }

    @Override
    public void getProvinceAndCityFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.getProvinceAndCityFailure(this, msg, code, isNetError);
    }

    @Override
    public void getProvinceAndCitySuccess(List cityList) {
        PersonalHomeViewHelper.getProvinceAndCitySuccess(this, cityList);
    }

    @Override
    public void getQRCodeFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.getQRCodeFailure(this, msg, code, isNetError);
    }

    @Override
    public void getQRCodeSuccess(ImageUploadBean url) {
        PersonalHomeViewHelper.getQRCodeSuccess(this, url);
    }

    @Override
    public void getTaskListFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.getTaskListFailure(this, msg, code, isNetError);
    }

    @Override
    public void getTaskListSuccess(MakeTaskBean bean) {
        PersonalHomeViewHelper.getTaskListSuccess(this, bean);
    }

    @Override
    public void getTrainingMoneyFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.getTrainingMoneyFailure(this, msg, code, isNetError);
    }

    @Override
    public void getTrainingMoneySuccess(Integer bean) {
        PersonalHomeViewHelper.getTrainingMoneySuccess(this, bean);
    }

    @Override
    public void getUserNumberInfoFail(String msg, int code) {
        PersonalHomeViewHelper.getUserNumberInfoFail(this, msg, code);
    }

    @Override
    public void getUserNumberInfoSuc(String userNumberInfoBean) {
        PersonalHomeViewHelper.getUserNumberInfoSuc(this, userNumberInfoBean);
    }

    @Override
    public void onAddCollectionFailure(String msg, int code) {
        PersonalHomeViewHelper.onAddCollectionFailure(this, msg, code);
    }

    @Override
    public void onAddCollectionSuccess(Integer integer, int code) {
        PersonalHomeViewHelper.onAddCollectionSuccess(this, integer, code);
    }

    @Override
    public void onCompanySearchFailure(String msg, int code) {
        PersonalHomeViewHelper.onCompanySearchFailure(this, msg, code);
    }

    @Override
    public void onCompanySearchSuccess(CompanySearchPage companyInfoPagePage) {
        PersonalHomeViewHelper.onCompanySearchSuccess(this, companyInfoPagePage);
    }

    @Override
    public void onFilterInfoFailure(String msg, int code) {
        PersonalHomeViewHelper.onFilterInfoFailure(this, msg, code);
    }

    @Override
    public void onFilterInfoSuccess(List filterBeanList) {
        PersonalHomeViewHelper.onFilterInfoSuccess(this, filterBeanList);
    }

    @Override
    public void onJobDetailFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.onJobDetailFailure(this, msg, code, isNetError);
    }

    @Override
    public void onJobDetailSuccess(JobPositionInfo jobInfo) {
        PersonalHomeViewHelper.onJobDetailSuccess(this, jobInfo);
    }

    @Override
    public void onJobListFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.onJobListFailure(this, msg, code, isNetError);
    }

    @Override
    public void onJobListSuccess(JobPositionPage industryListPage, boolean isGetMore) {
        PersonalHomeViewHelper.onJobListSuccess(this, industryListPage, isGetMore);
    }

    @Override
    public void onJobSearchFailure(String msg, int code) {
        PersonalHomeViewHelper.onJobSearchFailure(this, msg, code);
    }

    @Override
    public void onJobSearchSuccess(JobPositionPage companyInfoPage) {
        PersonalHomeViewHelper.onJobSearchSuccess(this, companyInfoPage);
    }

    @Override
    public void onQuickSearchFailure(String msg, int code) {
        PersonalHomeViewHelper.onQuickSearchFailure(this, msg, code);
    }

    @Override
    public void onQuickSearchSuccess(List quickJobInfoList) {
        PersonalHomeViewHelper.onQuickSearchSuccess(this, quickJobInfoList);
    }

    @Override
    public void onRemmendJobListFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.onRemmendJobListFailure(this, msg, code, isNetError);
    }

    @Override
    public void onRemmendJobListSuccess(JobPositionPage industryListPage, boolean isGetMore) {
        PersonalHomeViewHelper.onRemmendJobListSuccess(this, industryListPage, isGetMore);
    }

    @Override
    public void onResumeInfoFailure(String msg, int code) {
        PersonalHomeViewHelper.onResumeInfoFailure(this, msg, code);
    }

    @Override
    public void onResumeInfoSuccess(ResumeInfoBean introduceBean) {
        PersonalHomeViewHelper.onResumeInfoSuccess(this, introduceBean);
    }

    @Override
    public void onTodayUrgentJobListSuccess(List jobInfo) {
        PersonalHomeViewHelper.onTodayUrgentJobListSuccess(this, jobInfo);
    }

    @Override
    public void queryCityListFailure(String msg, int code) {
        PersonalHomeViewHelper.queryCityListFailure(this, msg, code);
    }

    @Override
    public void queryCityListSuccess(CityInfoResponse cityInfoResponse) {
        PersonalHomeViewHelper.queryCityListSuccess(this, cityInfoResponse);
    }

    /**
     * Clears and refills the shared list in place, then notifies both adapters because each one
     * renders that same list. currentPositon is not reset, so a reload keeps the highlighted
     * index.
     */
    @Override
    public void getCredentialsByTreeSuccess(List<CredentialsByTreeBean> credentialsByTreeList) {
        mLoadService.showSuccess();//隐藏提示
        mCategoryList.clear();
        mCategoryList.addAll(credentialsByTreeList);
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCredentialsByTreeFailure(String msg, int code, boolean isNetError) {
        // Code 102 shows the empty state, and any other code shows the error state. Tapping either
        // one triggers the reload listener, which repeats the tree request.
        if (code == 102) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Builds a new layout manager and adapter on each result, so every search replaces the earlier
     * suggestions. It also reveals the panel that afterTextChanged hid when the query was sent.
     */
    @Override
    public void quickCredentialsSearchSuccess(List<CredentialsByTreeBean.JobCredentialsListBean> quickInfoList) {
        search_quick_layout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        search_quick_rv.setLayoutManager(layoutManager);
        BaseQuickAdapter<CredentialsByTreeBean.JobCredentialsListBean, BaseViewHolder> adapter =
                new BaseListAdapter<CredentialsByTreeBean.JobCredentialsListBean>(R.layout.quick_job_search_item, quickInfoList) {
                    @Override
                    protected void convert(BaseViewHolder helper, CredentialsByTreeBean.JobCredentialsListBean item) {
                        ((TextView) helper.getView(R.id.item_quick_search_name)).setText(item.getName());
                    }
                };
        search_quick_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // quickInfoList is the list this adapter was built on, so the clicked position
                // maps directly to a credential.
                CredentialsByTreeBean.JobCredentialsListBean jobCredentialsListBean = quickInfoList.get(position);
                Intent intent = new Intent();
                SearchFilterTag tag = new SearchFilterTag();
                tag.setChecked(true);
                tag.setName(jobCredentialsListBean.getName());
                tag.setId(jobCredentialsListBean.getId());
                tag.setSuperId("credentialsId");
                intent.putExtra("selectCredentials", tag);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void quickCredentialsSearchFailure(String msg, int code, boolean isNetError) {
        // The suggestions stay hidden and the category tree is shown again, while the typed text
        // and the delete icon stay as they were.
        search_quick_layout.setVisibility(View.GONE);
        load_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void searchIndustryFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.searchIndustryFailure(this, msg, code, isNetError);
    }

    @Override
    public void searchIndustrySuccess(List industryList) {
        PersonalHomeViewHelper.searchIndustrySuccess(this, industryList);
    }

    @Override
    public void searchPositionFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.searchPositionFailure(this, msg, code, isNetError);
    }

    @Override
    public void searchPositionSuccess(List industryList) {
        PersonalHomeViewHelper.searchPositionSuccess(this, industryList);
    }

    @Override
    public void selectUserWantByAccountFailure(String msg, int code, boolean isNetError) {
        PersonalHomeViewHelper.selectUserWantByAccountFailure(this, msg, code, isNetError);
    }

    @Override
    public void selectUserWantByAccountSuccess(List userWantListBean) {
        PersonalHomeViewHelper.selectUserWantByAccountSuccess(this, userWantListBean);
    }

    /**
     * Builds the presenter with this activity as its view, so the tree and quick-search requests
     * report back through the callbacks above.
     */
    @Override
    protected PersonalHomePresenter initPresenter() {
        return new PersonalHomePresenter(this);
    }

}
