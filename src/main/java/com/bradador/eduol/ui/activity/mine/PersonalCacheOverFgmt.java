/*
 * Lists the cached videos that DBManager's SelectByClassId query returns, showing either a
 * CacheItemCourseAdapter list or a LoadSir empty state. initView opens the database, puts the list
 * container under LoadSir and hides the header. initData then runs the query and binds a new
 * adapter. The same query runs again on every onResume and from UpdataForDB, which rebuilds the
 * database manager first.
 */
package com.bradador.eduol.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.bradador.eduol.R;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.ui.adapter.mine.CacheItemCourseAdapter;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;

import java.util.List;

public class PersonalCacheOverFgmt extends Fragment {

    private CacheItemCourseAdapter cacheItemCourseAdt;
    private DBManager dbManager;
    private LoadService mLoadService;
    private List<VideoCacheT> videoCacheTs;
    private LinearLayout main_top;
    private ListView mycourseitemListview;
    private TextView cacheCourseName;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        // initData runs here and again at the end of initView, and onResume runs it once more, so
        // showing the fragment queries the database three times.
        view = inflater.inflate(R.layout.my_course_list_activity, container, false);
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onDestroy() {
        if (dbManager != null) {
            dbManager.Close();
        }
        super.onDestroy();
    }

    private void initView() {
        // Calling Close and then Open leaves a freshly opened connection; LoadSir covers ll_view
        // with the loading view until initData chooses success or empty.
        dbManager = new DBManager(getActivity());
        dbManager.Close();
        dbManager.Open();
        mLoadService = LoadSir.getDefault().register(view.findViewById(R.id.ll_view), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //默认隐藏列表，显示正在加载
                mLoadService.showCallback(LoadingCallback.class);
                initData();
            }
        });
        mLoadService.showCallback(LoadingCallback.class);
        main_top = (LinearLayout) view.findViewById(R.id.main_top);
        cacheCourseName = (TextView) view.findViewById(R.id.cache_course_name);
        mycourseitemListview = (ListView) view.findViewById(R.id.mycourseitem_listview);
        // The header row is hidden and the list title is set to the fixed cached-course string.
        main_top.setVisibility(View.GONE);
        mycourseitemListview.setDividerHeight(0);
        cacheCourseName.setText(getString(R.string.cache_item_courname));
        initData();
    }

    /**
     * Each call with data builds a new adapter, so every resume rebinds the list to a fresh query
     * result. A null or empty result installs the empty text only when the fragment is attached,
     * because getString needs a context.
     */
    private void initData() {
        dbManager.Open();
        videoCacheTs = dbManager.SelectByClassId();
        if (videoCacheTs != null && videoCacheTs.size() > 0) {
            mLoadService.showSuccess();
            cacheItemCourseAdt = new CacheItemCourseAdapter(getActivity(), videoCacheTs);
            mycourseitemListview.setAdapter(cacheItemCourseAdt);
        } else {
            if (isAdded()) {
                mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        final TextView tv = (TextView) view.findViewById(R.id.tv_empty_text);
                        tv.setText(getString(R.string.cache_overa));
                    }
                });
            }
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * Does nothing until initView has created dbManager. Otherwise it closes the current
     * connection, opens a new DBManager, shows loading, and repeats initData's query and its
     * choice between success and empty.
     */
    public void UpdataForDB() {
        if (dbManager != null) {
            dbManager.Close();
            dbManager = new DBManager(getActivity());
            dbManager.Open();
            mLoadService.showCallback(LoadingCallback.class);
            videoCacheTs = dbManager.SelectByClassId();
            if (videoCacheTs != null && videoCacheTs.size() > 0) {
                mLoadService.showSuccess();
                cacheItemCourseAdt = new CacheItemCourseAdapter(getActivity(), videoCacheTs);
                mycourseitemListview.setAdapter(cacheItemCourseAdt);
            } else {
                if (isAdded()) {
                    mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            final TextView tv = (TextView) view.findViewById(R.id.tv_empty_text);
                            tv.setText(getString(R.string.cache_overa));
                        }
                    });
                }
                mLoadService.showCallback(EmptyCallback.class);
            }
        }
    }
}
