/*
 * Shows a two-level picker of job categories and returns the chosen leaf position to the caller.
 * The presenter's getPositionList fills mCategoryList. The left list shows those categories, and
 * tapping one copies its sub-list into listBeans for the right list, where each entry shows its
 * own leaf items as tags. The search box calls searchPosition once it holds at least two
 * characters, and the results arrive in searchPositionSuccess as a separate quick list. Tapping a
 * tag or a quick result puts that leaf in the "selectPosition" extra, sets RESULT_OK and finishes.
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
import com.bradador.eduol.entity.work.PositionListBean;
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
 * 职位类别
 */
public class PositionTypeActivity extends BaseEmploymentActivity<PersonalHomePresenter> implements IPersonalHomeView {
    /**
     * These views are assigned by PositionTypeActivity_ViewBinding, which fails at once if any of
     * these ids is missing from the layout.
     */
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
     * Top-level categories shown on the left; each category's getList() supplies the rows on the
     * right.
     */
    private List<PositionListBean> mCategoryList = new ArrayList<>();
    private BaseListAdapter leftAdapter;
    private BaseListAdapter rightAdapter;

    /**
     * Wraps load_layout so a loading, empty or error page can cover the category lists; its reload
     * listener requests the category list again.
     */
    private LoadService mLoadService;

    /**
     * Right column data. Both this list and mCategoryList are refilled in place, not reassigned,
     * because the adapters were constructed with these list objects.
     */
    private List<PositionListBean.ListBean> listBeans = new ArrayList<>();

    /**
     * Index into mCategoryList of the highlighted left category; 0 matches the first category that
     * getPositionListSuccess puts on the right.
     */
    private int currentPositon;

    /**
     * Both adapters are built before any data is requested, so the presenter callbacks always have
     * adapters to notify.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_course_details_title.setText("职位类别");
        search_input.setHint("搜索职位名称");
        //初始化左侧布局
        trades_categories_left_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new BaseListAdapter<PositionListBean>(R.layout.left_item, mCategoryList) {
            @Override
            protected void convert(BaseViewHolder helper, final PositionListBean item) {
                RTextView item_left_line = helper.getView(R.id.item_left_line);
                TextView item_left_name = helper.getView(R.id.item_left_name);
                item_left_name.setText(item.getPositionName());
                // Only the row at currentPositon gets the visible side line and the main blue
                // text. Every other row is reset, because a recycled holder may still carry the
                // old highlight.
                if (helper.getLayoutPosition() == currentPositon) {
                    item_left_line.setVisibility(View.VISIBLE);
                    item_left_name.setTextColor(mContext.getResources().getColor(R.color.app_main_blue));
                } else {
                    item_left_line.setVisibility(View.GONE);
                    item_left_name.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                }
                item_left_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For example, tapping the third category sets currentPositon to 2 and
                        // replaces listBeans with mCategoryList.get(2).getList(). The left list is
                        // then redrawn so the highlight moves, the right list is redrawn, and the
                        // right list scrolls back to its top.
                        currentPositon = helper.getLayoutPosition();
                        listBeans.clear();
                        listBeans.addAll(mCategoryList.get(currentPositon).getList());
                        notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                        trades_categories_right_recyclerview.scrollToPosition(0);
                    }
                });

            }

        };
        trades_categories_left_recyclerview.setAdapter(leftAdapter);


        //初始化右侧布局
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        trades_categories_right_recyclerview.setLayoutManager(manager);
        rightAdapter = new BaseListAdapter<PositionListBean.ListBean>(R.layout.right_item, listBeans) {
            @Override
            protected void convert(BaseViewHolder helper, final PositionListBean.ListBean item) {
                helper.setText(R.id.item_right_title, item.getPositionName());

                TagFlowLayout tagFlowLayout = helper.getView(R.id.item_right_tagLayout);
                // Each right row gets a fresh TagAdapter over its own leaf items, so a rebound
                // holder shows the tags of its new item.
                tagFlowLayout.setAdapter(new TagAdapter<PositionListBean.ListBean.ListBeanX>(item.getList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, PositionListBean.ListBean.ListBeanX childListBean) {
                        // The tag layout is inflated without a parent, and only its inner
                        // RTextView is handed to the flow layout.
                        RTextView tv_tag = (RTextView) LayoutInflater.from(mContext).inflate(R.layout.item_right_tag, null).findViewById(R.id.item_right_tag);
                        tv_tag.setText(childListBean.getPositionName());
                        return tv_tag;
                    }
                });
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent2) {
                        Intent intent = new Intent();
                        // The leaf at the tapped tag index is passed back under selectPosition,
                        // the same key the quick search result uses.
                        intent.putExtra("selectPosition", item.getList().get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                        return false;
                    }
                });
            }
        };
        trades_categories_right_recyclerview.setAdapter(rightAdapter);

        // Requests the categories; the result comes back through getPositionListSuccess or
        // getPositionListFailure.
        mPresenter.getPositionList();
        mLoadService = LoadSir.getDefault().register(load_layout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getPositionList();
            }
        });

        search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only text hides the delete icon and the quick results, and
                // brings the category lists back.
                if (StringUtils.isSpace(editable.toString())) {
                    search_delete.setVisibility(View.GONE);
                    search_quick_layout.setVisibility(View.GONE);
                    load_layout.setVisibility(View.VISIBLE);
                } else {
                    // Length is checked before trimming, so " a" (length 2) searches for "a". A
                    // single character such as "a" sends nothing and leaves the views as they are.
                    // The quick list stays hidden until searchPositionSuccess shows it.
                    if (editable.length() >= 2) {
                        mPresenter.searchPosition(editable.toString().trim());
                        search_delete.setVisibility(View.VISIBLE);
                        search_quick_layout.setVisibility(View.GONE);
                        load_layout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_trades_categories;
    }


    /**
     * Shows the loaded content, swaps in the new categories and adds the first category's sub-list
     * to the right column, then redraws both lists.
     */
    @Override
    public void getPositionListSuccess(List<PositionListBean> beanList) {
        mLoadService.showSuccess();
        mCategoryList.clear();
        mCategoryList.addAll(beanList);

        listBeans.addAll(mCategoryList.get(0).getList());

        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();

    }

    @Override
    public void getPositionListFailure(String message, int code, boolean netError) {
        // Code 102 shows the empty page; any other failure code shows the error page.
        if (code == 102) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Each result set gets a new layout manager and a new adapter over quickInfoList, and the
     * quick layout is shown while the category lists stay hidden.
     */
    @Override
    public void searchPositionSuccess(List<PositionListBean.ListBean.ListBeanX> quickInfoList) {
        search_quick_layout.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        search_quick_rv.setLayoutManager(manager);
        BaseQuickAdapter<PositionListBean.ListBean.ListBeanX, BaseViewHolder> quickAdapter = new BaseListAdapter<PositionListBean.ListBean.ListBeanX>(R.layout.quick_job_search_item, quickInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, PositionListBean.ListBean.ListBeanX item) {
                TextView quick_search_name = helper.getView(R.id.item_quick_search_name);
                quick_search_name.setText(item.getPositionName());
            }
        };
        search_quick_rv.setAdapter(quickAdapter);
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The tapped leaf comes straight from quickInfoList and is returned under the same
                // selectPosition key as a tag tap.
                intent.putExtra("selectPosition", quickInfoList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * On a failed search, the quick list is hidden and the category lists come back.
     */
    @Override
    public void searchPositionFailure(String s, int i, boolean b) {
        search_quick_layout.setVisibility(View.GONE);
        load_layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected PersonalHomePresenter initPresenter() {
        return new PersonalHomePresenter(this);
    }

    /**
     * Clearing the input with setText("") runs afterTextChanged with blank text, which hides the
     * delete icon and the quick list and restores the category lists.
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
}
