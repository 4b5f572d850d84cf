/*
 * Lists the cached videos returned by DBManager.SelectByClassId in a ListView, wrapped by a
 * LoadSir page that swaps between a loading view, the list and an empty message. onCreateView
 * inflates the layout and runs initView, which opens the database, registers the page and finds
 * the views. Loading then reruns from onCreateView, onResume, the page's reload action and the
 * public reloadData. Each load queries afresh and builds a new adapter over the result.
 */
package com.bradador.eduol.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.CacheVideoAdapter;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;

import java.util.List;

public class CourseCacheFragment extends Fragment {
	private TextView courseNameText;
	private ListView listView;
	private View rootView;
	private LinearLayout topLayout;
	private CacheVideoAdapter adapter;
	private DBManager dbManager;
	/**
	 * Latest query result; the current adapter is built over this list.
	 */
	private List<VideoCacheT> cacheItems;
	private LoadService loadService;

	/**
	 * Needs initView to have set dbManager, loadService and listView first. Any non-empty result
	 * shows the list; a null result or zero rows show the empty page.
	 */
	private void initData() {
		dbManager.Open();
		cacheItems = dbManager.SelectByClassId();
		if (cacheItems != null && cacheItems.size()>0) {
			loadService.showSuccess();
			adapter = new CacheVideoAdapter(getActivity(), cacheItems);
			listView.setAdapter(adapter);
		} else {
			// getString requires the fragment to be attached, so the empty text is set only then;
			// the empty page is still shown either way.
			if (isAdded()) {
				loadService.setCallBack(EmptyCallback.class, new Transport() {
					@Override
					public void order(Context context, View view) {
						TextView tv = (TextView) view.findViewById(R.id.tv_empty_text);
						tv.setText(getString(R.string.cache_overa));
					}
				});
			}
			loadService.showCallback(EmptyCallback.class);
		}
	}

	private void initView() {
		dbManager = new DBManager(getActivity());
		dbManager.Close();
		dbManager.Open();

		// The reload action shows the loading page again and reruns the query.
		loadService = LoadSir.getDefault()
				.register(rootView.findViewById(R.id.ll_view), new Callback.OnReloadListener() {
					@Override
					public void onReload(View v) {
						loadService.showCallback(LoadingCallback.class);
						initData();
					}
				});
		loadService.showCallback(LoadingCallback.class);

		topLayout = (LinearLayout) rootView.findViewById(R.id.main_top);
		courseNameText = (TextView) rootView.findViewById(R.id.cache_course_name);
		listView = (ListView) rootView.findViewById(R.id.mycourseitem_listview);
		topLayout.setVisibility(View.GONE);
		listView.setDividerHeight(0);
		courseNameText.setText(getString(R.string.cache_item_courname));
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_course_list_activity, container, false);
		initView();
		initData();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		initData();
	}

	/**
	 * Does nothing until initView has created dbManager. After that it opens a new DBManager and
	 * repeats the query and page switching of initData.
	 */
	public void reloadData() {
		if (dbManager != null) {
			dbManager = new DBManager(getActivity());
			dbManager.Open();
			loadService.showCallback(LoadingCallback.class);
			cacheItems = dbManager.SelectByClassId();
			if (cacheItems != null && cacheItems.size()>0) {
				loadService.showSuccess();
				adapter = new CacheVideoAdapter(getActivity(), cacheItems);
				listView.setAdapter(adapter);
			} else {
				if (isAdded()) {
					loadService.setCallBack(EmptyCallback.class, new Transport() {
						@Override
						public void order(Context context, View view) {
							TextView tv = (TextView) view.findViewById(R.id.tv_empty_text);
							tv.setText(getString(R.string.cache_overa));
						}
					});
				}
				loadService.showCallback(EmptyCallback.class);
			}
		}
	}
}
