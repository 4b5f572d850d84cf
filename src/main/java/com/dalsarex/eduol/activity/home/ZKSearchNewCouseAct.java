/*
 * Search entry screen: typed text, one of six hot-course labels or a saved history tag starts
 * ZKHomeSearchCourseAct with that text as searchText. The history is a list of strings stored
 * through SharedPreferencesUtil under SEARCH_COURSE_HISTORY. initData loads it into the
 * TagFlowLayout or shows the no-data label, and runs again whenever the search screen returns with
 * request code 1. Typed and hot-course searches append to the list and save it before the search
 * starts; tapping a history tag starts a search and leaves the list unchanged.
 */
package com.dalsarex.eduol.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ZKSearchNewCouseAct extends BaseActivity {

    @BindView(R.id.home_search_back)
    TextView home_search_back;
    @BindView(R.id.home_search_go)
    TextView home_search_go;
    @BindView(R.id.home_search_edit_text)
    EditText home_search_edit_text;
    @BindView(R.id.search_flowlayout)
    TagFlowLayout search_flowlayout;
    @BindView(R.id.search_history_delete)
    TextView search_history_delete;
    @BindView(R.id.search_history_no_data)
    TextView search_history_no_data;
    /**
     * Tag click positions are looked up in this field.
     */
    private List<String> searchHistory = new ArrayList<String>();
    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
        initData();
    }
    private void initView(){
        search_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes searchHistory, which initData replaced with the same list
                // that the TagAdapter was built from.
                startSearch(searchHistory.get(position));
                return true;
            }
        });
        search_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
    }
    /**
     * Empty text starts nothing. Request code 1 makes onActivityResult reload the history when the
     * result screen closes.
     */
    private void startSearch(String searchText) {
        if (!TextUtils.isEmpty(searchText)) {
            startActivityForResult(new Intent(ZKSearchNewCouseAct.this, ZKHomeSearchCourseAct.class)
                    .putExtra("searchText", searchText), 1);
        }
    }


    @Override
    protected int getResViewId() {
        return R.layout.zk_activity_search_new_course;
    }
    /**
     * No presenter: this screen only reads and writes local history.
     */
    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @OnClick({R.id.home_search_back, R.id.home_search_go,R.id.search_hot_course1,R.id.search_hot_course2,R.id.search_hot_course3,R.id.search_hot_course4,R.id.search_hot_course5,R.id.search_hot_course6,R.id.search_history_delete})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.home_search_back:
                finish();
                break;
            case R.id.home_search_go:
                String input = home_search_edit_text.getText().toString().trim();
                // Blank or whitespace-only input falls back to a fixed default term, so the go
                // button always starts a search.
                if(TextUtils.isEmpty(input)){
                    input = "人力资源管理";
                }
                // With more than 15 entries the oldest one is dropped before the new one is added.
                // For example, 16 entries become 15 and then 16 again, so the list stays at 16 at
                // most. Duplicates are kept.
                if (searchHistory.size() > 15) {
                    searchHistory.remove(0);
                }
                searchHistory.add(input);
                // Saved before the search starts, so the history shown after returning includes
                // this term.
                SharedPreferencesUtil.saveStringList(ZKSearchNewCouseAct.this, "SEARCH_COURSE_HISTORY",
                        searchHistory);
                startSearch(input);
                break;
            case R.id.search_hot_course1:
            case R.id.search_hot_course2:
            case R.id.search_hot_course3:
            case R.id.search_hot_course4:
            case R.id.search_hot_course5:
            case R.id.search_hot_course6:
                // Each hot-course view is cast to TextView and its label is the search term; an
                // empty label neither adds history nor searches.
                TextView hotCourse = (TextView) v;
                String hotCourseString = hotCourse.getText().toString();
                if(!TextUtils.isEmpty(hotCourseString)){
                    if (searchHistory.size() > 15) {
                        searchHistory.remove(0);
                    }
                    searchHistory.add(hotCourseString);
                    SharedPreferencesUtil.saveStringList(ZKSearchNewCouseAct.this, "SEARCH_COURSE_HISTORY",
                            searchHistory);
                    startSearch(hotCourseString);
                }
                break;
            case R.id.search_history_delete:
                // The in-memory list and the stored list are both emptied, and the no-data label
                // takes the place of the tags.
                searchHistory.clear();
                SharedPreferencesUtil.saveStringList(ZKSearchNewCouseAct.this, "SEARCH_COURSE_HISTORY",
                        new ArrayList<String>());
                search_history_no_data.setVisibility(View.VISIBLE);
                search_flowlayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes only from startSearch; reloading picks up the terms saved before
        // that search.
        if (requestCode == 1) {
            initData();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }
    private void initData(){
        // The result is used without a null check, so getStringList must return a list, possibly
        // an empty one.
        searchHistory = SharedPreferencesUtil.getStringList(ZKSearchNewCouseAct.this, "SEARCH_COURSE_HISTORY");
        if(!searchHistory.isEmpty()){
            search_history_no_data.setVisibility(View.GONE);
            search_flowlayout.setVisibility(View.VISIBLE);
            // A new TagAdapter is built on each load over the freshly read list, and it inflates
            // search_history_item for each keyword.
            search_flowlayout.setAdapter(new TagAdapter<String>(searchHistory)
            {
                @Override
                public View getView(FlowLayout parent, int position, String keyword)
                {
                    TextView tv = (TextView) LayoutInflater.from(ZKSearchNewCouseAct.this).inflate(R.layout.search_history_item, search_flowlayout, false);
                    tv.setText(keyword);
                    return tv;
                }
            });
        }else{
            search_history_no_data.setVisibility(View.VISIBLE);
            search_flowlayout.setVisibility(View.GONE);
        }
    }

}
