/*
 * Shows a bottom popup where the user picks a job-seeking state on one wheel and passes the chosen
 * JobStatePopBean to a listener. onCreate resolves the views, hides the right wheel and calls
 * initData, which requests the state list; the success callback stores it and calls bindWheel to
 * fill the wheel and attach listeners. currentText and currentIndex are written by bindWheel and
 * by the wheel's change listener, and read by onClick when OK is pressed. A preset given through
 * setCurrentText is matched against getStateName and takes effect only if it is set before
 * binding.
 */
package com.bradador.eduol.ui.dialog.work;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.kingja.loadsir.core.LoadService;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.JobStatePopBean;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.widget.work.wheelview.WheelView;
import com.bradador.eduol.widget.work.wheelview.adapter.AbstractWheelTextAdapter2;
import com.bradador.eduol.widget.work.wheelview.listener.OnWheelChangedListener;
import com.bradador.eduol.widget.work.wheelview.listener.OnWheelScrollListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.taltevan.base.http.BaseSubscriber;
import com.taltevan.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择求职状态
 */
public class SelectJobStatusPopupWindow extends BottomPopupView implements View.OnClickListener {
    private Context context;
    private TextView titleView;               //标题
    private View okView, closeView;             //确定、关闭
    private WheelView leftWheel, rightWheel;  //左右滚轮
    private LinearLayout loadingLayout;             //加载中布局
    /**
     * May stay null; OK then only dismisses.
     */
    private  JobStatusSelectedListener listener;       //选择监听
    /**
     * Empty until the fetch succeeds, so initData requests the list the first time; list order
     * equals wheel row order.
     */
    private List<JobStatePopBean> jobStatusList = new ArrayList<>();
    private  JobStatusWheelAdapter adapter;           //自定义的滚轮适配器
    private String title = "求职状态";                       //标题
    private int selectedTextSize = 24;              //选中时字体大小
    private int normalTextSize = 14;                //未选中时字体大小
    /**
     * Holds the selected state name; "" means no preset.
     */
    private String currentText = "";                  //选中的String
    /**
     * -1 until bindWheel runs, which makes OK skip the callback.
     */
    private int currentIndex = -1;                  //选中的索引
    private LoadService loadService;

    public SelectJobStatusPopupWindow(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Needs onCreate to have resolved titleView and leftWheel first.
     */
    private void initData() {
        titleView.setText(title);
        if (null == jobStatusList || jobStatusList.isEmpty()) {
            loadJobStatusList();      //加载求职状态数据
        } else {
            bindWheel();
        }
    }


    /**
     * Needs a non-empty jobStatusList for the wheel to show anything. Each call creates a new
     * adapter and attaches another pair of listeners to leftWheel.
     */
    private void bindWheel() {
        //创建滚轮适配器
        adapter = new JobStatusWheelAdapter(context, jobStatusList, findSelectedIndex(currentText), selectedTextSize, normalTextSize);
        leftWheel.setViewAdapter(adapter);
        leftWheel.setVisibleItems(5);
        //设置滚轮默认选项
        if (TextUtils.isEmpty(currentText)) {
            // With no preset, row 0 is selected, but currentText gets the fixed text "离职" rather
            // than row 0's name. It matches row 0 only when the server lists that state first;
            // currentIndex 0 is what OK reports either way.
            leftWheel.setCurrentItem(0);
            currentText = "离职";
            currentIndex = 0;
        } else {
            // A preset not found among the state names falls back to row 0, while currentText
            // keeps the preset text.
            leftWheel.setCurrentItem(findSelectedIndex(currentText));
            currentIndex = findSelectedIndex(currentText);
        }
        //设置滚轮监听
        leftWheel.addChangingListener(new OnWheelChangedListener() {

            // Marked for API 23 because updateTextStyles uses the getColor overload that takes a
            // theme.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the text of the row now under the selection and stores it with its index
                // for onClick.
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

            // After scrolling stops, only the styling is refreshed, so the resting row ends up
            // highlighted.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentItemText = (String) adapter.getItemText(wheel.getCurrentItem());
                updateTextStyles(currentItemText, adapter);
            }
        });

    }

    /**
     * The response arrives asynchronously through BaseSubscriber, and only a success leads to
     * bindWheel.
     */
    private void loadJobStatusList() {
        HttpManager.getPersonalApi().getJobStateList()
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new BaseSubscriber<List<JobStatePopBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                        // Only the message is shown here, with no code appended.
                        ToastUtil.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(List<JobStatePopBean> jobStatePopBeans) {
                        // Binds only once onCreate has assigned loadingLayout, so the wheel is
                        // never touched before its views exist.
                        if (null != loadingLayout) {
                            jobStatusList = jobStatePopBeans;
                            bindWheel();
                        }
                    }
                });
    }

    /**
     * 获取选中项在列表中的位置索引，没有就默认为0
     */
    private int findSelectedIndex(String leftSelectedStr) {
        // Returns 0 for no preset, for no match, and for a match on the first row.
        if (TextUtils.isEmpty(leftSelectedStr)) {
            return 0;
        }
        int index = 0;
        if (!jobStatusList.isEmpty() && null != jobStatusList) {
            for (int i = 0; i < jobStatusList.size(); i++) {
                JobStatePopBean bean = jobStatusList.get(i);
                // There is no break, so the last matching state name wins when names repeat; e.g.
                // names X, Y, Y with input Y gives 2.
                if (bean.getStateName().equals(leftSelectedStr)) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * 更新适配器中文本项的字体状态
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void updateTextStyles(String currentItemText, JobStatusWheelAdapter adapter) {
        // Walks only the row views the adapter currently holds.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            // A row is highlighted when its text equals the selection, so duplicate texts are all
            // highlighted together.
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
     * The title is registered with this handler too but matches no branch, so tapping it has no
     * effect.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ok) {       //选择完毕
            // The sentinel "请选择" keeps the popup open and prompts "请选择求职状态".
            if (currentText.equals("请选择")) {
                ToastUtil.showToast("请选择" + title);
                return;
            }
            // Only the lower bound is checked; this relies on currentIndex coming from the bound
            // wheel or from findSelectedIndex over the same list.
            if (null != listener && currentIndex >= 0) {
                listener.onSelected(jobStatusList.get(currentIndex));
            }
            dismiss();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * All views are resolved before initData runs, which every later view access depends on.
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
        // One wheel is enough for this single-level choice.
        rightWheel.setVisibility(View.GONE);
        titleView.setOnClickListener(this);
        okView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        initData();
    }


    /**
     * 自定义的滚轮适配器
     */
    static class JobStatusWheelAdapter extends AbstractWheelTextAdapter2 {

        /**
         * The list handed in by bindWheel; it drives the row count and row text.
         */
        List<JobStatePopBean> items;

        /**
         * @param currentItem 当前滚轮索引
         * @param maxsize     选中的字体大小
         * @param minsize     未选中的字体大小
         */
        protected JobStatusWheelAdapter(Context context, List<JobStatePopBean> items, int currentItem, int maxsize, int minsize) {
            // Shares the row layout with the other pickers and passes the starting row and both
            // text sizes to the base adapter.
            super(context, R.layout.select_popup_item, 0, currentItem, maxsize, minsize);
            this.items = items;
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
            // The row text is getStateName, the same value findSelectedIndex compares a preset
            // against.
            return items.get(index).getStateName();
        }
    }

    /**
     * 设置默认显示数据
     */
    public void setCurrentText(String args) {
        // Must be an exact state name and be set before bindWheel runs to be pre-selected.
        this.currentText = args;
    }

    /**
     * 设置选择监听
     */
    public void setSelectedListener(JobStatusSelectedListener onSelectedListener) {
        // Replaces any earlier listener; null disables reporting.
        this.listener = onSelectedListener;
    }

    /**
     * 监听滚轮选择完毕时的事件
     */
    public interface JobStatusSelectedListener {
        /**
         * Called with the bean at currentIndex when OK is confirmed.
         */
        void onSelected(JobStatePopBean data);
    }

    @Override
    protected int getImplLayoutId() {
        // Reuses the shared two-wheel select_popup layout.
        return R.layout.select_popup;
    }
}
