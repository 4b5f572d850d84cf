/*
 * Lets the user pick an industry and hands it back to the caller as a SearchFilterTag in the
 * "selectIndustry" extra with RESULT_OK. initData sets up two lists over the same mIndustryList.
 * The left list shows group names, and the right list shows each group's title with its children
 * as tags, so index i is the same group in both lists. currentPositon links the two lists: a
 * left-row click sets it and scrolls the right list, and scrolling the right list sets it and
 * moves the left highlight. The presenter fills mIndustryList through getIndustryListSuccess, and
 * LoadSir shows empty or error views and retries on reload. Typing two or more characters asks the
 * presenter for a search, whose results fill a quick list that returns a choice the same way.
 */
package com.bradador.eduol.ui.activity.work.ui;

import com.bradador.eduol.base.BaseListAdapter;
import android.app.Activity;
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
import com.bradador.eduol.entity.work.IndustryTypeBean;
import com.bradador.eduol.entity.work.SearchFilterTag;
import com.bradador.eduol.ui.activity.work.api.presenter.PersonalHomePresenter;
import com.bradador.eduol.ui.activity.work.api.view.IPersonalHomeView;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业
 */
public class TradesCategoriesActivity extends BaseEmploymentActivity<PersonalHomePresenter> implements IPersonalHomeView {

    @BindView(R.id.trades_categories_left_recyclerview)
    RecyclerView trades_categories_left_recyclerview;
    @BindView(R.id.trades_categories_right_recyclerview)
    RecyclerView trades_categories_right_recyclerview;
    @BindView(R.id.load_layout)
    LinearLayout load_layout;
    @BindView(R.id.search_quick_layout)
    LinearLayout search_quick_layout;//快捷搜索
    @BindView(R.id.search_quick_rv)
    RecyclerView search_quick_rv;
    @BindView(R.id.search_input)
    EditText search_input;
    @BindView(R.id.search_delete)
    ImageView search_delete;

    /**
     * Index of the selected group, shared by both lists because they read the same mIndustryList;
     * the left adapter highlights the row at this index, and both the left-row click and the right
     * list's scroll listener overwrite it.
     */
    private int currentPositon;
    /**
     * Backing list passed to both adapters; it is cleared and refilled in place rather than
     * replaced, so both adapters keep seeing the same instance.
     */
    private List<IndustryTypeBean> mIndustryList = new ArrayList<>();
    /**
     * Assigned in initData just after the first request is sent; it wraps load_layout so the
     * industry-list callbacks can switch between content, empty and error views.
     */
    private LoadService mLoadService;
    private BaseListAdapter leftAdapter;
    private BaseListAdapter rightAdapter;

    //获取行业列表
    @Override
    public void getIndustryListFailure(String msg, int code, boolean isNetError) {
        // Code 102 shows the empty view; any other code, network errors included, shows the error
        // view, whose reload repeats the request.
        if (code == 102) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void getIndustryListSuccess(List<IndustryTypeBean> beanList) {
        mLoadService.showSuccess();
        mIndustryList.clear();
        mIndustryList.addAll(beanList);
        // Both adapters draw from mIndustryList, so both must be told it changed.
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    protected PersonalHomePresenter initPresenter() {
        return new PersonalHomePresenter(this);
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_trades_categories;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        //初始化左侧列表
        trades_categories_left_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new BaseListAdapter<IndustryTypeBean>(R.layout.left_item, mIndustryList) {
            @Override
            protected void convert(BaseViewHolder helper, final IndustryTypeBean item) {
                RTextView left_line = helper.getView(R.id.item_left_line);
                TextView item_left_name = helper.getView(R.id.item_left_name);
                item_left_name.setText(item.getName());
                // Only the row whose position equals currentPositon gets the visible indicator
                // line and blue text; every other row is reset explicitly because row views are
                // recycled and may still carry the highlight.
                if (helper.getLayoutPosition() == currentPositon) {
                    left_line.setVisibility(View.VISIBLE);
                    item_left_name.setTextColor(mContext.getResources().getColor(R.color.app_main_blue));
                } else {
                    left_line.setVisibility(View.GONE);
                    item_left_name.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                }
                item_left_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole left list is redrawn to move the highlight, then the right
                        // list is scrolled so the same group sits at its top;
                        // scrollToPositionWithOffset with offset 0 pins it to the top edge,
                        // whereas scrollToPosition alone may only bring it into view.
                        currentPositon = helper.getLayoutPosition();
                        notifyDataSetChanged();
                        trades_categories_right_recyclerview.scrollToPosition(currentPositon);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) trades_categories_right_recyclerview.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(currentPositon, 0);
                    }
                });
            }
        };
        trades_categories_left_recyclerview.setAdapter(leftAdapter);

        //初始化右侧列表
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        trades_categories_right_recyclerview.setLayoutManager(layoutManager);
        rightAdapter = new BaseListAdapter<IndustryTypeBean>(R.layout.right_item, mIndustryList) {
            @Override
            protected void convert(BaseViewHolder helper, final IndustryTypeBean item) {
                helper.setText(R.id.item_right_title, item.getName());
                TagFlowLayout flowLayout = helper.getView(R.id.item_right_tagLayout);
                // Each group's child list becomes its own row of tags; the view returned for a tag
                // is the inner RTextView found in the inflated layout, not the layout root.
                flowLayout.setAdapter(new TagAdapter<IndustryTypeBean.ChildListBean>(item.getChildList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, IndustryTypeBean.ChildListBean childListBean) {
                        View root = LayoutInflater.from(mContext).inflate(R.layout.item_right_tag, null);
                        RTextView itemRightTag = root.findViewById(R.id.item_right_tag);
                        itemRightTag.setText(childListBean.getName());
                        return itemRightTag;
                    }
                });
                //Tag选择点事件
                flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int positions, FlowLayout parent) {
                        // positions indexes the same child list given to the TagAdapter, so the
                        // tapped tag maps straight to its ChildListBean; the result is built as in
                        // searchIndustrySuccess and the screen closes.
                        IndustryTypeBean.ChildListBean bean = item.getChildList().get(positions);
                        Intent intent = new Intent();
                        SearchFilterTag tag = new SearchFilterTag();
                        tag.setChecked(true);
                        tag.setName(bean.getName());
                        tag.setId(bean.getId());
                        tag.setSuperId("industryId");
                        intent.putExtra("selectIndustry", tag);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        return false;
                    }
                });
            }
        };
        trades_categories_right_recyclerview.setAdapter(rightAdapter);
        trades_categories_right_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the left highlight in step with the right list: when group 3 reaches the
                // top, currentPositon becomes 3 and the left list scrolls to and highlights row 3.
                // With no visible item, findFirstVisibleItemPosition returns
                // RecyclerView.NO_POSITION (-1), which matches no left row.
                currentPositon = layoutManager.findFirstVisibleItemPosition();
                trades_categories_left_recyclerview.scrollToPosition(currentPositon);
                leftAdapter.notifyDataSetChanged();
            }
        });
        //获取行业列表
        mPresenter.getIndustryList();
        mLoadService = LoadSir.getDefault().register(load_layout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getIndustryList();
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
            public void afterTextChanged(Editable s) {
                // When StringUtils.isSpace holds, the search panels close and the category lists show again.
                if (StringUtils.isSpace(s.toString())) {
                    search_delete.setVisibility(View.GONE);
                    search_quick_layout.setVisibility(View.GONE);
                    load_layout.setVisibility(View.VISIBLE);
                } else {
                    // A search starts only at two characters, counted before trimming. For
                    // example, "a" changes nothing, while " a" has length 2 and searches for "a".
                    if (s.length() >= 2) {
                        mPresenter.searchIndustry(s.toString().trim());
                        search_delete.setVisibility(View.VISIBLE);
                        // The quick panel stays hidden until searchIndustrySuccess shows it;
                        // searchIndustryFailure shows the category lists again.
                        search_quick_layout.setVisibility(View.GONE);
                        load_layout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Bound by the generated view binding; clearing the input triggers the text watcher, whose
     * blank branch hides the search panels and shows the category lists again.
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

    //查询行业列表
    @Override
    public void searchIndustrySuccess(final List<IndustryTypeBean.ChildListBean> quickInfoList) {
        // Each call builds a new layout manager and adapter for the quick list, so it shows only
        // the latest results.
        search_quick_layout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        search_quick_rv.setLayoutManager(layoutManager);
        BaseQuickAdapter<IndustryTypeBean.ChildListBean, BaseViewHolder> mAdapter = new BaseListAdapter<IndustryTypeBean.ChildListBean>(R.layout.quick_job_search_item, quickInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, IndustryTypeBean.ChildListBean item) {
                TextView itemQuickSearchName = helper.getView(R.id.item_quick_search_name);
                itemQuickSearchName.setText(item.getName());
            }
        };
        search_quick_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes quickInfoList, the list given to this adapter; the tag built
                // here matches the one from the category tags, so the caller gets the same extra
                // and result code either way.
                IndustryTypeBean.ChildListBean bean = quickInfoList.get(position);
                Intent intent = new Intent();
                SearchFilterTag tag = new SearchFilterTag();
                tag.setChecked(true);
                tag.setName(bean.getName());
                tag.setId(bean.getId());
                tag.setSuperId("industryId");
                intent.putExtra("selectIndustry", tag);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void searchIndustryFailure(String msg, int code, boolean isNetError) {
        // Hides the quick panel and brings back the category lists; the delete button keeps the
        // visibility it was given when the search was sent.
        search_quick_layout.setVisibility(View.GONE);
        load_layout.setVisibility(View.VISIBLE);
    }
}
