/*
 * Shows a bottom popup where the user picks one education level on a single wheel and hands the
 * chosen EducationBean to a listener. In onCreate the popup looks up its views, hides the second
 * wheel and calls initData, which fetches the list from the personal API when none is held; on
 * success bindWheel fills the wheel. The fields currentText and currentIndex are shared state:
 * bindWheel and the wheel listeners write them, and onClick reads them when OK is pressed to
 * choose the bean it reports. setCurrentText must be called before the wheel is bound for a preset
 * to be highlighted.
 */
package com.bradador.eduol.ui.dialog.work;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kingja.loadsir.core.LoadService;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.EducationBean;
import com.bradador.eduol.ui.activity.work.api.presenter.CommonSubscriber;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.widget.work.wheelview.WheelView;
import com.bradador.eduol.widget.work.wheelview.adapter.AbstractWheelTextAdapter2;
import com.bradador.eduol.widget.work.wheelview.listener.OnWheelChangedListener;
import com.bradador.eduol.widget.work.wheelview.listener.OnWheelScrollListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.taltevan.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学历Pop
 */
public class SelectEducationPopupWindow extends BottomPopupView implements View.OnClickListener {
    private Context context;
    private TextView titleView;               //标题
    private View okView, closeView;             //确定、关闭
    private WheelView leftWheel, rightWheel;  //左右滚轮
    private LinearLayout loadingLayout;             //加载中布局
    /**
     * Package-private and may stay null; when it is null, OK just dismisses without reporting
     * anything.
     */
    EducationSelectedListener listener;       //选择监听
    /**
     * Starts empty and nothing else fills it before the fetch, so the first initData call always
     * loads from the network; the loaded list's order defines the wheel row indexes.
     */
    private List<EducationBean> educationList = new ArrayList<>();           //学历数据
    private EducationWheelAdapter adapter;           //自定义的滚轮适配器
    private String title = "学历";                       //标题
    private int selectedTextSize = 24;              //选中时字体大小
    private int normalTextSize = 14;                //未选中时字体大小
    /**
     * Name of the selected entry; "" means no preset, and bindWheel then fills it from entry 0.
     * The text "请选择" blocks confirmation in onClick.
     */
    private String currentText = "";                  //选中的String
    /**
     * Stays -1 until bindWheel runs, so pressing OK before the data arrives dismisses without a
     * callback.
     */
    private int currentIndex = -1;                  //选中的索引
    private LoadService loadService;

    public SelectEducationPopupWindow(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Runs from onCreate after the views are resolved, because it writes titleView and bindWheel
     * drives leftWheel.
     */
    private void initData() {
        titleView.setText(title);
        if (null == educationList || educationList.isEmpty()) {
            loadEducationList();      //加载学历数据
        } else {
            bindWheel();
        }
    }


    /**
     * Needs a non-empty educationList, since the no-preset branch reads entry 0. Each call builds
     * a fresh adapter and adds another changing and scrolling listener to the same wheel.
     */
    private void bindWheel() {
        //创建滚轮适配器
        adapter = new EducationWheelAdapter(context, educationList, findSelectedIndex(currentText), selectedTextSize, normalTextSize);
        leftWheel.setViewAdapter(adapter);
        leftWheel.setVisibleItems(5);
        //设置滚轮默认选项
        if (TextUtils.isEmpty(currentText)) {
            // With no preset, row 0 is selected and its name is copied into currentText, so OK
            // reports entry 0 even if the wheel is never touched.
            leftWheel.setCurrentItem(0);
            currentText = educationList.get(0).getName();
            currentIndex = 0;
        } else {
            // With a preset, the name is mapped to its row; an unknown name falls back to row 0,
            // while currentText keeps the unmatched preset text.
            leftWheel.setCurrentItem(findSelectedIndex(currentText));
            currentIndex = findSelectedIndex(currentText);
        }
        //设置滚轮监听
        leftWheel.addChangingListener(new OnWheelChangedListener() {

            // Fires on every item change and keeps currentText and currentIndex in step with the
            // wheel, so onClick reports the row under the selection, then restyles the visible
            // rows.
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentItemText = (String) adapter.getItemText(wheel.getCurrentItem());
                currentText = currentItemText;
                currentIndex = wheel.getCurrentItem();
                updateTextStyles(currentItemText, adapter);
            }
        });
        leftWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            // Restyles again once scrolling stops, without touching the stored selection, so the
            // row the wheel settles on is the highlighted one.
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentItemText = (String) adapter.getItemText(wheel.getCurrentItem());
                updateTextStyles(currentItemText, adapter);
            }
        });

    }

    /**
     * Asynchronous: bindWheel runs only from the success callback. On failure the wheel stays
     * empty and currentIndex stays -1.
     */
    private void loadEducationList() {
        HttpManager.getPersonalApi().getEducationList()
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<EducationBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                        // The code is appended straight after the message, e.g. message "timeout"
                        // with code 500 shows "timeout500".
                        ToastUtil.showToast(errorMsg + code);
                    }

                    @Override
                    protected void onSuccess(@NonNull List<EducationBean> educationBeans) {
                        // loadingLayout is assigned only in onCreate, so this check skips binding
                        // when the views have not been looked up yet.
                        if (null != loadingLayout) {
                            educationList = educationBeans;
                            bindWheel();
                        }
                    }
                });
    }

    /**
     * 获取选中项在列表中的位置索引，没有就默认为0
     */
    private int findSelectedIndex(String leftSeclet) {
        // Null or empty input means no preset and maps to row 0.
        if (TextUtils.isEmpty(leftSeclet)) {
            return 0;
        }
        int index = 0;
        if (!educationList.isEmpty() && null != educationList) {
            for (int i = 0; i < educationList.size(); i++) {
                EducationBean educationBean = educationList.get(i);
                // There is no break, so with duplicate names the last match wins: for names A, B,
                // B and input B the result is 2. With no match the index stays 0.
                if (educationBean.getName().equals(leftSeclet)) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * 更新适配器中文本项的字体状态
     */
    @SuppressLint("NewApi")
    public void updateTextStyles(String currentItemText, EducationWheelAdapter adapter) {
        // Only the row views the adapter currently holds are restyled here.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            // Rows are matched by their text, so every row showing the same text as the selection
            // is highlighted, not only the one at the current index.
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
     * The title view is registered as well, but its id matches neither branch, so a tap on it does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ok) {       //选择完毕
            // The sentinel keeps the popup open and prompts with the title, e.g. "请选择学历".
            if (currentText.equals("请选择")) {
                ToastUtil.showToast("请选择" + title);
                return;
            }
            // The range check skips the callback when currentIndex is still -1 or lies past the
            // end of the list.
            if (null != listener && null != educationList && currentIndex >= 0 && currentIndex < educationList.size()) {
                listener.onSelected(educationList.get(currentIndex));
            }
            dismiss();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Every view reference is resolved here, so every method that touches views depends on this
     * hook having run first.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = (TextView) findViewById(R.id.tv_title);
        okView = findViewById(R.id.iv_ok);
        closeView = findViewById(R.id.iv_close);
        leftWheel = (WheelView) findViewById(R.id.wv_left_select);
        rightWheel = (WheelView) findViewById(R.id.wv_right_select);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        // A single-level choice needs only one wheel, so the shared layout's right wheel is
        // hidden.
        rightWheel.setVisibility(View.GONE);
        titleView.setOnClickListener(this);
        okView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        initData();
    }


    /**
     * 自定义的滚轮适配器
     */
    static class EducationWheelAdapter extends AbstractWheelTextAdapter2 {

        /**
         * The same list object as educationList at construction; the row count and row text come
         * from it.
         */
        List<EducationBean> items;

        /**
         * @param currentItem    当前滚轮索引
         * @param maxsize        选中的字体大小
         * @param minsize        未选中的字体大小
         */
        protected EducationWheelAdapter(Context context, List<EducationBean> items, int currentItem, int maxsize, int minsize) {
            // Passes the shared row layout, the starting row, and the selected and unselected text
            // sizes to the base adapter.
            super(context, R.layout.select_popup_item, 0, currentItem, maxsize, minsize);
            this.items = items;
            // Points the base adapter at the tempValue view in the row layout.
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // The row text is the bean name, which is also the key that findSelectedIndex and
            // updateTextStyles compare against.
            return items.get(index).getName();
        }
    }

    /**
     * 设置默认显示数据
     */
    public void setCurrentText(String args) {
        // Must equal an EducationBean name exactly and be set before bindWheel runs, or row 0 is
        // shown instead.
        this.currentText = args;
    }

    /**
     * 设置选择监听
     */
    public void setOnSelectedListener(EducationSelectedListener onSelectedListener) {
        // Replaces any earlier listener; passing null turns reporting off.
        this.listener = onSelectedListener;
    }

    /**
     * 监听滚轮选择完毕时的事件
     */
    public interface EducationSelectedListener {
        /**
         * Receives the bean at currentIndex when OK is confirmed.
         */
        void onSelected(EducationBean data);
    }

    @Override
    protected int getImplLayoutId() {
        // The shared select_popup layout supplies the title, buttons, both wheels and the loading
        // area that onCreate looks up.
        return R.layout.select_popup;
    }
}
