/*
 * Shows a bottom popup with a title and one or two scroll wheels, and passes the chosen text and
 * index of each wheel to a listener when the confirm view is tapped. The caller builds it with
 * both lists and may preset the selection with setCurrentText or append "至今" with addPresentOption
 * before onCreate, because setupViews reads those fields once to position the wheels. Each wheel's
 * change listener writes its text and index into shared fields, which onClick later hands to
 * OnSelectedListener. A null or empty right list hides the right wheel, and a left "至今" makes it
 * invisible.
 */
package com.bradador.eduol.ui.dialog.work;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.work.wheelview.WheelView;
import com.bradador.eduol.widget.work.wheelview.adapter.AbstractWheelTextAdapter2;
import com.bradador.eduol.widget.work.wheelview.listener.OnWheelChangedListener;
import com.bradador.eduol.widget.work.wheelview.listener.OnWheelScrollListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.taltevan.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 两列滚轮选择弹窗
 */
public class SelectTwoPopupWindow extends BottomPopupView implements View.OnClickListener {


    private Context context;
    private View okView, closeView;
    private WheelView leftWheel, rightWheel;
    private ListWheelAdapter leftAdapter, rightAdapter;
    private List<String> leftItems, rightItems;
    private TextView titleView;
    private String title;

    private OnSelectedListener selectedListener;
    /**
     * Passed to each adapter as its max and min text sizes, and used by highlightItem: the
     * matching item gets 24, every other item gets 14.
     */
    private int selectedTextSize = 24, normalTextSize = 14;

    /**
     * 选中的文本值
     */
    private String leftSelectedText = "", rightSelectedText = "";
    /**
     * Stay -1 until setupLeftWheel or setupRightWheel assigns either 0 or the index of the preset
     * text.
     */
    private int leftSelectedIndex = -1, rightSelectedIndex = -1;

    /**
     * The lists are kept by reference, not copied. The left list needs at least one item when no
     * text is preset, since setupLeftWheel then reads its first element; the right list may be
     * null.
     */
    public SelectTwoPopupWindow(@NonNull Context context, @NonNull String title, @NonNull List<String> mLeftData, List<String> mRightData) {
        super(context);
        this.context = context;
        leftItems = mLeftData;
        rightItems = mRightData;
        this.title = title;
    }

    public interface OnSelectedListener {

        /**
         * If the right list was null or empty, rightSelectedIndex is still -1 and
         * rightSelectedText keeps its initial or preset value.
         */
        void onSelected(String leftSelectedText, int leftSelectedIndex, String rightSelectedText, int rightSelectedIndex);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = (TextView) findViewById(R.id.tv_title);
        okView = findViewById(R.id.iv_ok);
        closeView = findViewById(R.id.iv_close);
        leftWheel = (WheelView) findViewById(R.id.wv_left_select);
        rightWheel = (WheelView) findViewById(R.id.wv_right_select);
        titleView.setOnClickListener(this);
        okView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // Runs after the views are found, because setupViews writes into titleView and both
        // wheels.
        setupViews();
    }

    private void setupViews() {
        titleView.setText(title);
        setupLeftWheel();
        if (rightItems == null || rightItems.isEmpty()) {
            rightWheel.setVisibility(View.GONE);
        } else {
            // The right wheel is still set up when invisible, so its first item (or preset) is
            // selected and will be reported on confirm.
            if (leftSelectedText.equals("至今")) {
                rightWheel.setVisibility(View.INVISIBLE);
            } else {
                rightWheel.setVisibility(View.VISIBLE);
            }
            setupRightWheel();
        }
    }

    private void setupLeftWheel() {
        // The adapter's starting index comes from leftIndexOf, which gives 0 for empty or
        // unmatched text.
        leftAdapter = new ListWheelAdapter(context, leftItems, leftIndexOf(leftSelectedText), selectedTextSize, normalTextSize);
        leftWheel.setViewAdapter(leftAdapter);
        leftWheel.setVisibleItems(5);
        // Example: with no preset and items ["请选择", "2020"], the wheel starts at 0 and
        // leftSelectedText becomes "请选择", which onClick then refuses to confirm.
        if (TextUtils.isEmpty(leftSelectedText)) {
            leftWheel.setCurrentItem(0);
            leftSelectedText = leftItems.get(0);
            leftSelectedIndex = 0;
        } else {
            leftWheel.setCurrentItem(leftIndexOf(leftSelectedText));
            leftSelectedIndex = leftIndexOf(leftSelectedText);
        }
        leftWheel.addChangingListener(new OnWheelChangedListener() {
            
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The text is read from the wheel's current item, and leftSelectedIndex is set
                // from that same position.
                String currentItemText = (String) leftAdapter.getItemText(wheel.getCurrentItem());
                leftSelectedText = currentItemText;
                leftSelectedIndex = wheel.getCurrentItem();
                highlightItem(currentItemText, leftAdapter);
            }
        });
        leftWheel.addScrollingListener(new OnWheelScrollListener() {
            
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
            
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentItemText = (String) leftAdapter.getItemText(wheel.getCurrentItem());
                // A null or empty right list keeps the wheel gone here. Any other list is shown or
                // hidden depending on whether "至今" is selected.
                if (rightItems!=null && !rightItems.isEmpty()){
                    if (currentItemText.equals("至今")) {
                        rightWheel.setVisibility(View.INVISIBLE);
                    } else {
                        rightWheel.setVisibility(View.VISIBLE);
                    }
                }else {
                    rightWheel.setVisibility(View.GONE);
                }



                highlightItem(currentItemText, leftAdapter);

            }
        });

    }

    private void setupRightWheel() {
        rightAdapter = new ListWheelAdapter(context, rightItems, rightIndexOf(rightSelectedText), selectedTextSize, normalTextSize);
        rightWheel.setViewAdapter(rightAdapter);
        rightWheel.setVisibleItems(5);
        if (TextUtils.isEmpty(rightSelectedText)) {
            rightWheel.setCurrentItem(0);
            rightSelectedText = rightItems.get(0);
            rightSelectedIndex = 0;
        } else {
            rightWheel.setCurrentItem(rightIndexOf(rightSelectedText));
            rightSelectedIndex = rightIndexOf(rightSelectedText);
        }
        rightWheel.addChangingListener(new OnWheelChangedListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentItemText = (String) rightAdapter.getItemText(wheel.getCurrentItem());
                rightSelectedText = currentItemText;
                rightSelectedIndex = wheel.getCurrentItem();
                highlightItem(currentItemText, rightAdapter);
            }
        });
        rightWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only refreshes the highlight; the stored right selection is updated in
                // onChanged.
                String currentItemText = (String) rightAdapter.getItemText(wheel.getCurrentItem());
                highlightItem(currentItemText, rightAdapter);
            }
        });
    }

    /**
     * Keeps the last match, so for ["a", "b", "a"] and "a" it returns 2; unmatched text such as
     * "z" returns 0.
     */
    private int leftIndexOf(String leftSelectedText) {
        if (TextUtils.isEmpty(leftSelectedText)) {
            return 0;
        }
        int index = 0;
        if (leftItems.isEmpty() || leftItems == null) {

        } else {
            for (int i = 0; i < leftItems.size(); i++) {
                if (leftItems.get(i).equals(leftSelectedText)) {
                    index = i;
                }
            }
        }
        return index;
    }

    private int rightIndexOf(String rightSelectedText) {
        if (TextUtils.isEmpty(rightSelectedText)) {
            return 0;
        }
        int index = 0;
        if (rightItems.isEmpty() || rightItems == null) {
            // 右侧集合空
        } else {
            for (int i = 0; i < rightItems.size(); i++) {
                if (rightItems.get(i).equals(rightSelectedText)) {
                    index = i;
                }
            }
        }

        return index;
    }

    /**
     * 在左侧列表末尾添加“至今”选项
     */
    public void addPresentOption() {
        // Adds to the caller's own list. If "至今" is also preset via setCurrentText, this must run
        // before onCreate, or leftIndexOf misses it and the wheel shows index 0 while
        // leftSelectedText stays "至今".
        leftItems.add("至今");
    }

    @Override
    public void onClick(View v) {
        // The title view also routes here but matches neither id, so a title tap does nothing.
        if (v.getId() == R.id.iv_ok) {
            // The placeholder entry blocks confirmation: a toast joins "请选择" with the title and
            // the popup stays open without calling the listener.
            if (leftSelectedText.equals("请选择")) {
                ToastUtil.showToast("请选择" + title);
                return;
            }
            if (selectedListener != null) {
                selectedListener.onSelected(leftSelectedText, leftSelectedIndex, rightSelectedText, rightSelectedIndex);

            }
            dismiss();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void highlightItem(String currentItemText, ListWheelAdapter adapter) {
        // Matching is by text, so duplicate entries in the list are highlighted together. The
        // two-argument getColor needs API 23, which is why the method and its callers are marked
        // RequiresApi M.
        ArrayList<View> views = adapter.getTestViews();
        int size = views.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) views.get(i);
            if (currentItemText.equals(textView.getText().toString())) {
                textView.setTextSize(selectedTextSize);
                textView.setTextColor(context.getResources().getColor(R.color.black, null));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.gray, null));
                textView.setTextSize(normalTextSize);
            }

        }
    }

    /**
     * The first value presets the left wheel and the second the right; further values are ignored.
     * It only moves the wheels if called before onCreate.
     */
    public void setCurrentText(String... text) {
        if (text.length > 0) {
            leftSelectedText = text[0];
        }
        if (text.length > 1) {
            rightSelectedText = text[1];
        }
    }

    public void setOnSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }


    /**
     * Serves the strings of one list to a WheelView, passing the item layout, starting index and
     * the two text sizes to the base adapter and pointing it at R.id.tempValue as the view that
     * shows each item's text.
     */
    static class ListWheelAdapter extends AbstractWheelTextAdapter2 {
        // items
        List<String> items;

        protected ListWheelAdapter(Context context, List<String> items, int current, int maxsize, int minsize) {
            super(context, R.layout.select_popup_item, 0,current,maxsize,minsize);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {

            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // The item count follows the list, so entries added later through addPresentOption are
            // counted too.
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }
    }

    /**
     * BottomPopupView inflates this layout, and it must contain every view id that onCreate looks
     * up.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.select_popup;
    }
}
