/*
 * Shows a bottom popup with a title and two scroll wheels, fed from a left list and an optional
 * right list, and hands the chosen texts and indexes to a listener when the OK view is tapped.
 * Callers construct it and may call setCurrentText and addUntilNowData before onCreate binds the
 * views and runs initData, which builds one SelectAdapter per wheel and attaches listeners. The
 * wheel change listeners keep the selected text and index fields current. The scroll-finished
 * listeners only restyle the item views and toggle the right wheel. The left entry "至今" hides the
 * right wheel, and a null or empty right list removes it.
 */
package com.bradador.eduol.ui.activity.work.pop;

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

public class SelectTwoPopupWindow extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    private SelectAdapter leftSelectAdapter, rightSelectAdapter;
    private View mTvClose, mTvOk;
    private TextView mTvTitle;
    private WheelView mWvLeftSelect, mWvRightSelect;
    private List<String> mLeftData; //左侧栏数据
    private List<String> mRightData;
    private OnSelectedListener onSelectedListener;
    /**
     * Sizes passed to each adapter and applied by setTextSize: 24 for items matching the current
     * text, 14 for the rest.
     */
    private int maxTextSize = 24;
    private int minTextSize = 14;
    /**
     * Empty means no preset, and initLeftData and initRightData then replace it with the first
     * list item; onClick reads these values.
     */
    private String mLeftSelectText = "", mRightSelectText = "";
    /**
     * These stay -1 until the wheels are set up; with a null or empty right list the right index
     * stays -1 and the right text stays empty, and both values reach the listener.
     */
    private int firstSelectIndex = -1;
    private int secondSelectIndex = -1;
    private String title;

    /**
     * The lists are stored by reference, so addUntilNowData appends to the caller's left list; no
     * views exist yet, so setup waits for onCreate.
     */
    public SelectTwoPopupWindow(@NonNull Context context, @NonNull String title, @NonNull List<String> leftList, List<String> rightList) {
        super(context);
        this.mContext = context;
        this.mLeftData = leftList;
        this.mRightData = rightList;
        this.title = title;
    }

    /**
     * The left wheel is set up first because the right wheel's visibility depends on
     * mLeftSelectText, which initLeftData may fill from the first left item.
     */
    private void initData() {
        mTvTitle.setText(title);
        initLeftData();
        if (mRightData == null || mRightData.isEmpty()) {
            mWvRightSelect.setVisibility(View.GONE);
        } else {
            if (mLeftSelectText.equals("至今")) {
                mWvRightSelect.setVisibility(View.INVISIBLE);
            } else {
                mWvRightSelect.setVisibility(View.VISIBLE);
            }
            // For an absent right list this call is skipped, so rightSelectAdapter stays null in
            // that case.
            initRightData();
        }
    }

    private void initLeftData() {
        // The adapter gets the preset's index so that item can start at the large size;
        // setLeftSelected returns 0 for an unmatched preset.
        leftSelectAdapter = new SelectAdapter(mContext, mLeftData, setLeftSelected(mLeftSelectText), maxTextSize, minTextSize);
        mWvLeftSelect.setViewAdapter(leftSelectAdapter);
        mWvLeftSelect.setVisibleItems(5);
        // With no preset the first item becomes the selection, which needs a non-empty left list
        // because get(0) runs here.
        if (TextUtils.isEmpty(mLeftSelectText)) {
            mWvLeftSelect.setCurrentItem(0);
            mLeftSelectText = mLeftData.get(0);
            firstSelectIndex = 0;
        } else {
            mWvLeftSelect.setCurrentItem(setLeftSelected(mLeftSelectText));
            firstSelectIndex = setLeftSelected(mLeftSelectText);
        }
        // This listener is what records the selection; onClick reads the mLeftSelectText and
        // firstSelectIndex values stored here.
        mWvLeftSelect.addChangingListener(new OnWheelChangedListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) leftSelectAdapter.getItemText(wheel.getCurrentItem());
                mLeftSelectText = currentText;
                firstSelectIndex = wheel.getCurrentItem();
                setTextSize(currentText, leftSelectAdapter);
            }
        });
        mWvLeftSelect.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            // Once scrolling stops, the right wheel's visibility is worked out again from the text
            // under the left wheel and the left items are restyled; the stored selection is not
            // touched here.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) leftSelectAdapter.getItemText(wheel.getCurrentItem());
                if (mRightData != null && !mRightData.isEmpty()) {
                    if (currentText.equals("至今")) {
                        mWvRightSelect.setVisibility(View.INVISIBLE);
                    } else {
                        mWvRightSelect.setVisibility(View.VISIBLE);
                    }
                } else {
                    mWvRightSelect.setVisibility(View.GONE);
                }
                setTextSize(currentText, leftSelectAdapter);
            }
        });
    }

    /**
     * Mirrors initLeftData for the right list and runs only when that list is non-empty, so get(0)
     * has an item to return.
     */
    private void initRightData() {
        rightSelectAdapter = new SelectAdapter(mContext, mRightData, setRightSelect(mRightSelectText), maxTextSize, minTextSize);
        mWvRightSelect.setViewAdapter(rightSelectAdapter);
        mWvRightSelect.setVisibleItems(5);
        if (TextUtils.isEmpty(mRightSelectText)) {
            mWvRightSelect.setCurrentItem(0);
            mRightSelectText = mRightData.get(0);
            secondSelectIndex = 0;
        } else {
            mWvRightSelect.setCurrentItem(setRightSelect(mRightSelectText));
            secondSelectIndex = setRightSelect(mRightSelectText);
        }
        mWvRightSelect.addChangingListener(new OnWheelChangedListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) rightSelectAdapter.getItemText(wheel.getCurrentItem());
                mRightSelectText = currentText;
                secondSelectIndex = wheel.getCurrentItem();
                setTextSize(currentText, rightSelectAdapter);
            }
        });
        mWvRightSelect.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) rightSelectAdapter.getItemText(wheel.getCurrentItem());
                setTextSize(currentText, rightSelectAdapter);
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views must be looked up before initData, which dereferences the title and both
        // wheels.
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvOk = findViewById(R.id.iv_ok);
        mTvClose = findViewById(R.id.iv_close);
        mWvLeftSelect = (WheelView) findViewById(R.id.wv_left_select);
        mWvRightSelect = (WheelView) findViewById(R.id.wv_right_select);
        mTvTitle.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        initData();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.select_popup;
    }

    /**
     * Highlights by text equality rather than position across the views the adapter reports:
     * matching views get the large size and black, all others the small size and gray. If a list
     * holds duplicate entries, every copy is highlighted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setTextSize(String currentText, SelectAdapter mAdapter) {
        ArrayList<View> arrayList = mAdapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textview = (TextView) arrayList.get(i);
            if (currentText.equals(textview.getText().toString())) {
                textview.setTextSize(maxTextSize);
                textview.setTextColor(mContext.getResources().getColor(R.color.black, null));
            } else {
                textview.setTextColor(mContext.getResources().getColor(R.color.gray, null));
                textview.setTextSize(minTextSize);
            }
        }
    }

    public void setOnSelectedListener(SelectTwoPopupWindow.OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Receives the left text and index, then the right text and index; for example, picking "2020"
     * at index 1 on the left with no right list yields ("2020", 1, "", -1).
     */
    public interface OnSelectedListener {
        void onSelected(String content, int left, String rcontent, int right);
    }

    /**
     * Appends "至今" to the left list. Call this before the popup is shown, because the left adapter
     * is built from the list in onCreate.
     */
    public void addUntilNowData() {
        mLeftData.add("至今");
    }

    /**
     * Argument 0 presets the left text and argument 1 the right text; further arguments are
     * ignored, and a single argument leaves the right preset empty. This only takes effect if
     * called before onCreate runs initData.
     */
    public void setCurrentText(String... content) {
        for (int i = 0; i < content.length; i++) {
            if (i == 0) {
                mLeftSelectText = content[i];
            }
            if (i == 1) {
                mRightSelectText = content[i];
            }
        }
    }

    /**
     * A linear scan in which a later match overwrites an earlier one, so with duplicates the last
     * index wins; empty text and no match both give 0. For example, ["2019","2020","至今"] with
     * "2020" gives 1.
     */
    private int setLeftSelected(String currentText) {
        int index = 0;
        if (TextUtils.isEmpty(currentText)) {
            return index;
        }
        if (!mLeftData.isEmpty() && mLeftData != null) {
            for (int i = 0; i < mLeftData.size(); i++) {
                if (mLeftData.get(i).equals(currentText)) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * The same lookup over the right list, with the same duplicate and no-match rules.
     */
    private int setRightSelect(String currentText) {
        int index = 0;
        if (TextUtils.isEmpty(currentText)) {
            return index;
        }
        if (!mRightData.isEmpty() && mRightData != null) {
            for (int i = 0; i < mRightData.size(); i++) {
                if (mRightData.get(i).equals(currentText)) {
                    index = i;
                }
            }
        }
        return index;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ok) {
            // The placeholder "请选择" on the left blocks confirmation with a toast naming the title
            // and leaves the popup open.
            if (mLeftSelectText.equals("请选择")) {
                ToastUtil.show("请选择" + title);
                return;
            }
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(mLeftSelectText,firstSelectIndex,mRightSelectText,secondSelectIndex);
            }
            // The popup is dismissed whether or not a listener is registered.
            dismiss();

        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Supplies a wheel with strings from a list; the layout, the item text view id, the preset
     * index and both text sizes go to AbstractWheelTextAdapter2.
     */
    static class SelectAdapter extends AbstractWheelTextAdapter2 {

        List<String> list;

        protected SelectAdapter(Context context, List<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.select_popup_item, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        /**
         * The count follows list.size() when asked, so entries added to the shared list before
         * setup are shown.
         */
        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index);
        }

    }

}
