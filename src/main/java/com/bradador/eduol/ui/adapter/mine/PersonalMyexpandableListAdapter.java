/*
 * Shows class types as groups with their courses as children. Each child is a checkbox with its
 * discounted and original price per validity period in days. Selection is single-choice: tapping a
 * child's left area or its body records only that course's id as checked in statusHashMap, reports
 * the course through UpDataOrderInfo, and refreshes the list. Tapping the body also opens the
 * order details screen. setUpDataOrderInfo must be called before any child is tapped, because the
 * callback is invoked without a null check.
 */
package com.bradador.eduol.ui.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.BanXing;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.mine.PersonalOrderDetailsAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// extend BaseExpandableListAdapter
public class PersonalMyexpandableListAdapter extends
		BaseExpandableListAdapter {
	private Context context;
	// LayoutInflater，用于根据一个xml布局文件初始化视图
	private LayoutInflater inflater;
	/** 存储条目状态--checkBox 点击之后的结果- */
	public static HashMap<String, Boolean> statusHashMap;
	/** 修改页面数据 */
	private UpDataOrderInfo upDataOrderInfo;
	/**
	 * Collects the CheckBox of every newly inflated child row; recycled rows are not added again.
	 */
	List<CheckBox> cbkList = new ArrayList<CheckBox>();
	/** 班型*/
	private List<BanXing> groupList;
	/** 子课程 */
	private List<HomeVideoBean> getCourseItem;

	// 构造函数，接收数据
	public PersonalMyexpandableListAdapter(Context context, List<BanXing> groupList, List<HomeVideoBean> getCourseItem) {
		this.context = context;

		inflater = LayoutInflater.from(context);
		this.groupList = groupList;
		this.getCourseItem = getCourseItem;
		// The map is static, so building another adapter replaces the selection state seen through
		// the class by every instance.
		statusHashMap = new HashMap<String, Boolean>();
	}

	// 重写ExpandableListAdapter中的各个方法
	@Override
	public int getGroupCount() {
		// 返回一级列表的个数
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// 返回指定groupPosition索引的二级列表的个数
		return groupList.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// 返回指定索引的一级列表
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// 返回指定groupPosition索引的二级列表中childPosition索引的二级列表项
		return groupList.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// 返回一级列表的id
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// 返回指定groupPosition索引的二级列表中childPosition索引的二级列表项的ID
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// 返回一个Boolean类型的值，该值指示基础数据中的id是否为每个子视图保留在id下
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		// 创建或取得一级列表的显示组件视图，即TextView
		GroupHolder holer;
		// Group rows reuse the cached title view from the tag when the row is recycled.
		if (convertView == null) {
			holer = new GroupHolder();
			convertView = inflater.inflate(
					R.layout.personal_set_meal_header, parent, false);
			holer.textView = (TextView) convertView
					.findViewById(R.id.contitle);
			convertView.setTag(holer);
		} else {
			holer = (GroupHolder) convertView.getTag();
		}
		holer.textView.setText(groupList.get(groupPosition).getTitle());
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		// 创建或取得二级列表项的显示组件视图
		final ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = inflater.inflate(R.layout.row_contact, parent, false);
			holder.contact_name = (CheckBox) convertView
					.findViewById(R.id.row_name);
			holder.pay_item_jg = (TextView) convertView
					.findViewById(R.id.pay_item_jg);
			holder.pay_item_yjg = (TextView) convertView
					.findViewById(R.id.pay_item_yjg);
			holder.rowCourseRe = (LinearLayout) convertView
					.findViewById(R.id.row_course_re);
			holder.row_left = (LinearLayout) convertView
					.findViewById(R.id.row_left);
			cbkList.add(holder.contact_name);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		final HomeVideoBean item = (HomeVideoBean) getChild(groupPosition, childPosition);
		holder.contact_name.setText("" + item.getKcname());
		holder.pay_item_jg.setText("¥ " + item.getDisPrice() + " / "
				+ item.getKcValid() + "天");
		holder.pay_item_yjg.setText("原价  ¥ " + item.getPrice() + " / "
				+ item.getKcValid() + "天");
		// Replaces the paint flags with strike-through plus anti-aliasing, so the original price
		// appears crossed out.
		holder.pay_item_yjg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// Check states are written only after a first selection; from then on the selected id is
		// checked and every other row is unchecked.
		if (statusHashMap.size() != 0) {// 说明checkbox有状态非空
			// Keys are course ids as strings, matching what setSelectStatus stores.
			String cid = String.valueOf(item.getId());
			Boolean b = statusHashMap.get(cid);
			if (b != null) {
				holder.contact_name.setChecked(b);
			} else {
				holder.contact_name.setChecked(false);
			}
		}
		// Listeners are re-bound on each call so a recycled row acts on the course it currently
		// shows.
		setChildClick(holder, item);
		return convertView;
	}

	private void setChildClick(final ChildHolder holder, final HomeVideoBean item) {
		holder.row_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectStatus(item);
			}
		});
		holder.rowCourseRe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectStatus(item);
				HomeVideoBean homeVideoBean = null;
				// Looks for the course with the same id in getCourseItem and falls back to the
				// tapped child when none matches, so the details screen always gets a course.
				for (HomeVideoBean bean : getCourseItem) {
					if (item.getId() == bean.getId()) {
						homeVideoBean = bean;
						break;
					}
				}
				if (homeVideoBean == null) {
					homeVideoBean = item;
				}
				context.startActivity(new Intent(context , PersonalOrderDetailsAct.class).putExtra("cItem",homeVideoBean));
			}
		});
	}

	/**
	 * Order matters: the callback fires first, then the map is cut down to this one id, then the
	 * refresh re-binds every visible checkbox from the map.
	 */
	private void setSelectStatus(HomeVideoBean item) {
		upDataOrderInfo.UpDataOrderInfo(item);
		statusHashMap.clear();
		statusHashMap.put(String.valueOf(item.getId()), true);
		notifyDataSetChanged();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// 二级列表项可以被选中
		return true;
	}

	class GroupHolder {
		TextView textView;
	}

	class ChildHolder {
		/** 名字 */
		CheckBox contact_name;
		/** 现价 */
		TextView pay_item_jg;
		/** 原价 */
		TextView pay_item_yjg;
		LinearLayout rowCourseRe;
		LinearLayout row_left;
	}

	/**
	 * Implemented by the host screen to update its order data whenever a course is selected.
	 */
	public interface UpDataOrderInfo {
		void UpDataOrderInfo(HomeVideoBean item);
	}

	public void setUpDataOrderInfo(UpDataOrderInfo upDataOrderInfo) {
		this.upDataOrderInfo = upDataOrderInfo;
	}
}
