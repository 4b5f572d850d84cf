/*
 * Shows purchasable course packages as an expandable list. Each group header shows a package
 * title, and each child row shows one course with a checkbox, its discounted price, its
 * struck-through original price and its validity in days. Tapping a row's left area selects that
 * course alone; tapping its course area also selects it and opens the order details page.
 * Selection lives in the static checkedStates map: selectOnly rewrites it before refreshing the
 * list, and getChildView reads it back to tick each checkbox.
 */
package com.bradador.eduol.adapter2;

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

public class SetMealExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<BanXing> groupList;
	/**
	 * Flat course list, used only to find the object passed to the details page; the rows
	 * themselves come from each group's items.
	 */
	private List<HomeVideoBean> childList;
	private LayoutInflater inflater;
	/**
	 * Static, so every instance shares it, and each constructor replaces it with an empty map.
	 * Keys are item ids as strings.
	 */
	public static HashMap<String, Boolean> checkedStates = null;
	/**
	 * Receives the checkbox of each newly inflated child row, one per created view.
	 */
	List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	public SetMealExpandableAdapter(Context context,
			List<BanXing> groupList, List<HomeVideoBean> getCourseItem) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.groupList = groupList;
		this.childList = getCourseItem;
		checkedStates = new HashMap<String, Boolean>();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupList.get(groupPosition).getItems().get(childPosition);
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childHolder;
		if (convertView == null) {
			childHolder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.row_contact, parent, false);
			childHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.row_name);
			childHolder.price = (TextView) convertView
					.findViewById(R.id.pay_item_jg);
			childHolder.originalPrice = (TextView) convertView
					.findViewById(R.id.pay_item_yjg);
			childHolder.courseLayout = (LinearLayout) convertView
					.findViewById(R.id.row_course_re);
			childHolder.leftLayout = (LinearLayout) convertView
					.findViewById(R.id.row_left);
			checkBoxes.add(childHolder.checkBox);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildViewHolder) convertView.getTag();
		}
		final HomeVideoBean item = (HomeVideoBean) getChild(groupPosition,
				childPosition);
		final StringBuilder sbSubCursName = new StringBuilder().append(item
				.getKcname());
		childHolder.checkBox.setText(sbSubCursName);
		childHolder.price
				.setText("¥ " + item.getDisPrice() + " / " + item.getKcValid() + "天");
		childHolder.originalPrice
				.setText("原价  ¥ " + item.getPrice() + " / " + item.getKcValid() + "天");
		// setFlags replaces the paint's flags with strike-through plus anti-aliasing on every
		// bind.
		childHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// While nothing is selected, the checkbox is left as it was. Once an id is stored, every
		// other row is unchecked: after tapping id 7, only the row of id 7 stays ticked.
		if (checkedStates.size() != 0) {
			Boolean aBoolean = checkedStates.get(String.valueOf(item.getId()));
			if (aBoolean != null) {
				childHolder.checkBox.setChecked(aBoolean);
			} else {
				childHolder.checkBox.setChecked(false);
			}
		}
		bindChildActions(childHolder, item);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groupList.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder groupHolder = null;
		if (convertView == null) {
			groupHolder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.personal_set_meal_header,
					parent, false);
			groupHolder.title = (TextView) convertView
					.findViewById(R.id.contitle);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupViewHolder) convertView.getTag();
		}
		groupHolder.title.setText(groupList.get(groupPosition).getTitle());
		return convertView;
	}

	/**
	 * Ids are positions, so they stay stable only while the lists keep their order.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class GroupViewHolder {
		TextView title;
	}

	class ChildViewHolder {
		TextView price, originalPrice;
		CheckBox checkBox;
		LinearLayout leftLayout;
		LinearLayout courseLayout;
	}

	private void bindChildActions(final ChildViewHolder childHolder,
			final HomeVideoBean item) {
		childHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectOnly(item);
			}

		});
		childHolder.courseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectOnly(item);
				HomeVideoBean cItem = null;
				// Looks up the course with the same id in the flat list and falls back to the
				// tapped item when none matches.
				for (HomeVideoBean c : childList) {
					if (item.getId() == c.getId()) {
						cItem = c;
						break;
					}
				}
				if (cItem == null) {
					cItem = item;
				}
				context.startActivity(new Intent(context, PersonalOrderDetailsAct.class)
						.putExtra("cItem", cItem));
			}

		});
	}
	// Marks only the given item as checked and notifies the listener.
	private void selectOnly(HomeVideoBean item) {
		// The listener is called before the map changes, so it must be set through
		// setOrderListener before any row is tapped.
		orderListener.updateOrderInfo(item);
		checkedStates.clear();
		checkedStates.put(String.valueOf(item.getId()), true);
		// Refreshing rebinds the visible rows, which applies the new single selection to their
		// checkboxes.
		notifyDataSetChanged();
	}
	private OnOrderInfoUpdateListener orderListener;

	public void setOrderListener(OnOrderInfoUpdateListener orderListener) {
		this.orderListener = orderListener;
	}

	public interface OnOrderInfoUpdateListener {
		public void updateOrderInfo(HomeVideoBean id);
	}
}
