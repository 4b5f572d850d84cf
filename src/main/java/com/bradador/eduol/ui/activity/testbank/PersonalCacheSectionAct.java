/*
 * Lists the cached videos of one course and section type in an expandable list and lets the user
 * enter edit mode to select, select all and delete entries. Course id, section type and title come
 * from the launching intent. onResume opens a DBManager and builds the adapter from
 * SelectByCourseId. onPause saves the edit mode, drops the adapter and closes the database, so
 * every resume rebuilds the list. Selection is held in three places kept in step by hand: the
 * adapter's checked-state map, selectedSectionIds, and checkedItems, which holds the adapter's
 * current children. The delete button's listener is replaced whenever the selection changes.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.CacheExpandableAdapter;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.pay.PinnedHeaderExpandableListView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalCacheSectionAct extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    @BindView(R.id.lvDown_topname)
    TextView lvDownTopname;
    @BindView(R.id.lvDown_edit)
    TextView lvDownEdit;
    @BindView(R.id.cache_cache_selfgmt_conview)
    LinearLayout cacheSelfgmtConview;
    @BindView(R.id.cache_cache_lnlyOperation)
    LinearLayout cacheLnlyOperation;
    @BindView(R.id.cache_mycourse_explist_cache)
    PinnedHeaderExpandableListView expandableListView;
    @BindView(R.id.cache_btnDelete)
    TextView mBtnDelete;
    @BindView(R.id.cache_cache_AllbtnCheck)
    TextView AllbtnDelete;
    /**
     * These fields are package-visible because DeleteClickListener reads them and calls through
     * them.
     */
    DBManager dbManager;
    String sectionType;
    String courseId;
    CacheExpandableAdapter adapter;
    private LoadService loadService;
    private List<VideoCacheT> videoCaches;
    /**
     * Keyed by section id; passed to each new adapter and updated by the selection callbacks
     * alongside the adapter's own map.
     */
    private HashMap<Integer, Boolean> checkedStates;
    private String title;
    /**
     * Decides whether the next select-all click selects everything or clears it.
     */
    private boolean allSelected = false;
    /**
     * Carries the adapter's edit mode across onPause and onResume, since the adapter itself is
     * discarded in between.
     */
    private boolean editModeSaved = false;
    /**
     * The items that select all and deselect act on. It is reassigned from getCurrentChildren on
     * edit toggles and select-all clicks, and DeleteClickListener may clear it.
     */
    List<VideoCacheT> checkedItems = new ArrayList<>();
    /**
     * Both key and value are the section id as a string.
     */
    private HashMap<String, String> selectedSectionIds = new HashMap<>();

    /**
     * Unmarks only the items in checkedItems and removes their ids, so ids of entries outside that
     * list stay in the map. The delete label goes back to its plain form without a count.
     */
    private void deselectAll() {
        if (adapter.editMode) {
            if (adapter != null) {
                for (int i = 0; i < checkedItems.size(); i++) {
                    adapter.getCheckedStates().put(checkedItems.get(i).getSection_id(), false);
                    selectedSectionIds.remove(String.valueOf(checkedItems.get(i).getSection_id()));
                }
                adapter.setSelectedSectionIds(selectedSectionIds);
                adapter.notifyDataSetChanged();
            }
        }
        mBtnDelete.setText("删除");
        mBtnDelete.setTextColor(ContextCompat.getColor(this, R.color.cache_delete_txt));
    }

    /**
     * Chooses between entering and leaving edit mode by comparing the button text with the editor
     * string.
     */
    private void bindEditClick() {
        lvDownEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Entering edit mode shows the operation bar and starts with every current child
                // unmarked.
                if (lvDownEdit.getText().toString().equals(getString(R.string.editor))) {
                    lvDownEdit.setText(getString(R.string.editor_over));
                    cacheLnlyOperation.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.setEditMode(true);
                        checkedItems = adapter.getCurrentChildren();
                        allSelected = false;
                        for (int i = 0; i < checkedItems.size(); i++) {
							adapter.getCheckedStates().put(checkedItems.get(i).getSection_id(), false);
                            selectedSectionIds.remove(String.valueOf(checkedItems.get(i).getSection_id()));
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Leaving edit mode resets both button labels and clears the marks and ids of
                    // the current children before switching the adapter out of edit mode.
                    lvDownEdit.setText(getString(R.string.editor));
					cacheLnlyOperation.setVisibility(View.GONE);
					 if(adapter != null){
						checkedItems = adapter.getCurrentChildren();
						 mBtnDelete.setText("删除");
						 AllbtnDelete.setText("全选");
						 mBtnDelete.setClickable(true);
						 mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.cache_delete_txt));
						if (adapter.editMode) {
							if (adapter != null) {
								for (int i = 0; i < checkedItems.size(); i++) {
									adapter.getCheckedStates().put(checkedItems.get(i).getSection_id(), false);
									selectedSectionIds.remove(String.valueOf(checkedItems.get(i).getSection_id()));
								}
								adapter.setSelectedSectionIds(selectedSectionIds);
							}
						}
						adapter.setEditMode(false);
						adapter.notifyDataSetChanged();

                    }
                }
            }
        });

    }

    /**
     * Each call installs a new DeleteClickListener that holds this map itself, so later changes to
     * the map are seen when the button is clicked.
     */
    final void bindDeleteClick(final HashMap<String, String> mSelectedDownloadSectionids) {
        mBtnDelete.setOnClickListener(new DeleteClickListener(PersonalCacheSectionAct.this, mSelectedDownloadSectionids));
    }

    /**
     * Called after the dialog is confirmed; restores the plain labels and select-all state without
     * touching the selection map.
     */
    final void resetDeleteButton() {
        allSelected = false;
        mBtnDelete.setText("删除");
        AllbtnDelete.setText("全选");
        mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.cache_delete_txt));
        mBtnDelete.setClickable(true);
    }

    /**
     * The adapter passes in its own selected-id map, and that map becomes the one the delete
     * button acts on.
     */
    CacheExpandableAdapter.OnItemSelectListener selectionListener = new CacheExpandableAdapter.OnItemSelectListener() {
        @Override
        public void onItemUnselected(VideoCacheT videoCacheT, HashMap<String, String> mSelectedDownloadSectionids) {

            // The label shows the map size, e.g. two entries give 删除(2). At zero, the label,
            // colour and select-all state all reset.
            if (mSelectedDownloadSectionids.size() != 0) {
                mBtnDelete.setText("删除(" + mSelectedDownloadSectionids.size() + ")");
            } else {
                allSelected = false;
                mBtnDelete.setText("删除");
                AllbtnDelete.setText("全选");
                mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.cache_delete_txt));
            }
            bindDeleteClick(mSelectedDownloadSectionids);
            checkedStates.put(videoCacheT.getSection_id(), false);
            if (adapter != null) {
                adapter.getCheckedStates().put(videoCacheT.getSection_id(), false);
            }
        }

        @Override
        public void onItemSelected(VideoCacheT videoCacheT, HashMap<String, String> mSelectedDownloadSectionids) {

            checkedStates.put(videoCacheT.getSection_id(), true);
            adapter.getCheckedStates().put(videoCacheT.getSection_id(), true);
            mBtnDelete.setText("删除(" + mSelectedDownloadSectionids.size() + ")");
            mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.edu_text_solid));
            bindDeleteClick(mSelectedDownloadSectionids);
        }
    };

    /**
     * Clears selectedSectionIds and rebuilds it from checkedItems alone. The button gets a count
     * and a new listener only when there is at least one item.
     */
    private void selectAll() {
        if (adapter.editMode) {
            if (adapter != null) {
                selectedSectionIds.clear();
                for (int i = 0; i < checkedItems.size(); i++) {
                    adapter.getCheckedStates().put(checkedItems.get(i).getSection_id(), true);
                    selectedSectionIds.put(String.valueOf(checkedItems.get(i).getSection_id()), String.valueOf(checkedItems.get(i).getSection_id()));
                }
                adapter.setSelectedSectionIds(selectedSectionIds);
                adapter.notifyDataSetChanged();
                if (checkedItems.size() > 0) {
                    mBtnDelete.setText("删除(" + checkedItems.size() + ")");
                    mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.edu_text_solid));
                    bindDeleteClick(selectedSectionIds);
                }
            }
        }
    }

    /**
     * Back closes the screen. For select all, calling onPause and then onResume closes the
     * database and rebuilds the adapter with the saved edit mode, so checkedItems comes from the
     * fresh adapter. If no adapter results (no course id or no cached rows), nothing more happens.
     */
    @OnClick({R.id.cache_cache_AllbtnCheck, R.id.lvDown_back})
    void Clicked(View view) {

        if (view.getId() == R.id.lvDown_back) {
            finish();
        } else if (view.getId() == R.id.cache_cache_AllbtnCheck) {
            onPause();
            onResume();
            if (adapter == null) {
                return;
            }
            checkedItems = adapter.getCurrentChildren();
            if (!allSelected) {
                allSelected = true;
                AllbtnDelete.setText("取消");
                selectAll();
            } else {
                allSelected = false;
                AllbtnDelete.setText("全选");
                deselectAll();
            }
        }
    }


    /**
     * Only reads the intent extras and prepares the views; the list itself is filled by the
     * no-argument initData, which onResume calls.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        Intent intent = getIntent();
        title = intent.getStringExtra("title_name");
        sectionType = intent.getStringExtra("section_type");
        courseId = intent.getStringExtra("course_id");
        // Reload shows the loading view and loads the data again.
        loadService = LoadSir.getDefault().register(cacheSelfgmtConview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        });
        checkedStates = new HashMap<>();
        lvDownTopname.setText(title);
        lvDownEdit.setText(getString(R.string.editor));
        cacheLnlyOperation.setVisibility(View.GONE);
    }

    /**
     * Looks for the section name plus .mp4 in the visible cache directory and falls back to the
     * hidden one when it is not there. The file is deleted only if it is a regular file, so a
     * missing file or a directory of that name is left alone.
     */
    public void deleteLocalVideo(final VideoCacheT videoCache) {
        File file = new File(AppConstants.CHAPTER_VIDEO_CACHE_DIR, videoCache.getSection_name() + ".mp4");
        if(!file.exists()){
            file =  new File(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR, videoCache.getSection_name() + ".mp4");
        }
        if (file.isFile()) {
            file.delete();
        }
        file.exists();// 判断是否还存在文件
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.cache_section_activity;
    }

    /**
     * Discarding the adapter forces the next onResume to rebuild it; the edit mode is saved first
     * so the rebuild can restore it.
     */
    @Override
    protected void onPause() {

        super.onPause();
        if (adapter != null) {
            editModeSaved = adapter.isEditMode();
        }
        adapter = null;
        if (dbManager != null) {
            dbManager.Close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A rebuild happens only when no adapter exists, which is the first start or any time
        // after onPause; each rebuild creates a new DBManager.
        if (adapter == null) {
            dbManager = new DBManager(this);
            dbManager.Open();
            initData();
            bindEditClick();
        }
    }

    /**
     * Does nothing without a non-empty course id. A non-empty result builds a new adapter with the
     * shared checkedStates and expands every group. A null or empty result shows the empty view
     * with the cache_overa text and hides the edit button and the content.
     */
    private void initData() {
        if (courseId != null && !courseId.equals("")) {
            loadService.showCallback(LoadingCallback.class);
            dbManager.Open();
            videoCaches = dbManager.SelectByCourseId(courseId, sectionType);
            if (videoCaches != null && videoCaches.size() > 0) {
                adapter = new CacheExpandableAdapter(this, selectionListener, courseId, sectionType, dbManager, checkedStates);
                adapter.setEditMode(editModeSaved);
                expandableListView.setAdapter(adapter);
                loadService.showSuccess();
                expandableListView.setDividerHeight(0);
                expandableListView.setOnChildClickListener(this);
                expandableListView.setOnGroupClickListener(this);
                int groupCount = expandableListView.getCount();
                for (int i = 0; i < groupCount; i++) {
                    expandableListView.expandGroup(i);
                }
                lvDownEdit.setVisibility(View.VISIBLE);
                cacheSelfgmtConview.setVisibility(View.VISIBLE);
            } else {
                loadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        TextView textView = view.findViewById(R.id.tv_empty_text);
                        textView.setText(getString(R.string.cache_overa));
                    }
                });
                loadService.showCallback(EmptyCallback.class);
                lvDownEdit.setVisibility(View.GONE);
                cacheSelfgmtConview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both click handlers return true to mark the click as handled, which stops a tap from
     * expanding or collapsing a group.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }


}
