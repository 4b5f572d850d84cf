/*
 * Shows a bottom popup where the user picks an expected salary range on one wheel and hands the
 * chosen SalaryBean to a listener. onCreate resolves the views and calls initData, which requests
 * the salary list; on success bindWheel fills the wheel, and the change listener keeps currentText
 * and currentIndex up to date for onClick. Two text forms are in play: presets and
 * findSelectedIndex use the raw key start + "-" + end, e.g. "5-10", while rows and the change
 * listener use the adapter's display text, e.g. "5K\t-\t10K". So currentText holds the key until
 * the wheel moves and the display text afterwards.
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
import com.bradador.eduol.entity.work.SalaryBean;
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
 * 选择期望薪资
 */
public class SelectSalaryPopupWindow extends BottomPopupView implements View.OnClickListener {
    private Context context;
    private TextView titleView;               //标题
    private View okView, closeView;             //确定、关闭
    private WheelView leftWheel, rightWheel;  //左右滚轮
    private LinearLayout loadingLayout;             //加载中布局
    /**
     * May stay null; confirming then only dismisses.
     */
    private SalarySelectedListener listener;       //选择监听
    /**
     * Empty until the fetch succeeds; row i of the wheel is entry i of this list.
     */
    private List<SalaryBean> salaryList = new ArrayList<>();
    private SalaryWheelAdapter adapter;           //自定义的滚轮适配器
    private String title = "期望薪资";                       //标题
    private int selectedTextSize = 24;              //选中时字体大小
    private int normalTextSize = 14;                //未选中时字体大小
    /**
     * Holds either the raw "start-end" key, from a preset or from bindWheel, or the row display
     * text after a wheel change.
     */
    private String currentText = "";                  //选中的String
    /**
     * -1 until bindWheel runs, so OK before loading reports nothing.
     */
    private int currentIndex = -1;                  //选中的索引
    private LoadService loadService;

    public SelectSalaryPopupWindow(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Depends on onCreate having resolved titleView and leftWheel.
     */
    private void initData() {
        titleView.setText(title);
        if (null == salaryList || salaryList.isEmpty()) {
            loadSalaryList();      //加载薪资数据
        } else {
            bindWheel();
        }
    }


    /**
     * Needs a non-empty salaryList because the no-preset branch reads entry 0. Every call creates
     * a new adapter and adds another pair of listeners.
     */
    private void bindWheel() {
        //创建滚轮适配器
        adapter = new SalaryWheelAdapter(context, salaryList, findSelectedIndex(currentText), selectedTextSize, normalTextSize);
        leftWheel.setViewAdapter(adapter);
        leftWheel.setVisibleItems(5);
        //设置滚轮默认选项
        if (TextUtils.isEmpty(currentText)) {
            // No preset: row 0 is selected and its raw key goes into currentText, e.g. start 0 and
            // end 3 give "0-3", even though the row shows "3K以下".
            leftWheel.setCurrentItem(0);
            currentText = salaryList.get(0).getStartSalary() + "-" + salaryList.get(0).getEndSalary();
            currentIndex = 0;
        } else {
            // A preset is looked up by its raw key, so "5-10" selects the 5-to-10 row, while the
            // display form "5K\t-\t10K" matches nothing and gives row 0.
            leftWheel.setCurrentItem(findSelectedIndex(currentText));
            currentIndex = findSelectedIndex(currentText);
        }
        //设置滚轮监听
        leftWheel.addChangingListener(new OnWheelChangedListener() {

            // Stores the row's display text rather than the raw key, plus its index, which is the
            // part onClick relies on.
            @RequiresApi(api = Build.VERSION_CODES.M)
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

            // When scrolling ends, only the styling is refreshed, so the settled row is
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
     * Asynchronous; only the success path binds the wheel, and on failure currentIndex stays -1.
     */
    private void loadSalaryList() {
        HttpManager.getPersonalApi().getSalaryList()
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new BaseSubscriber<List<SalaryBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                        // Message and code are joined with no separator, e.g. "error" and 404 give
                        // "error404".
                        ToastUtil.showToast(errorMsg + code);
                    }

                    @Override
                    protected void onSuccess(@NonNull List<SalaryBean> salaryBeans) {
                        // Skips binding until onCreate has assigned loadingLayout.
                        if (null != loadingLayout) {
                            salaryList = salaryBeans;
                            bindWheel();
                        }
                    }
                });
    }

    /**
     * 获取选中项在列表中的位置索引，没有就默认为0
     */
    private int findSelectedIndex(String leftSelectedStr) {
        // Null or empty means no preset and maps to row 0.
        if (TextUtils.isEmpty(leftSelectedStr)) {
            return 0;
        }
        int index = 0;
        if (!salaryList.isEmpty() && null != salaryList) {
            for (int i = 0; i < salaryList.size(); i++) {
                SalaryBean bean = salaryList.get(i);
                // Builds each bean's raw key and compares it with the preset; with no break, the
                // last equal key wins, and no match leaves 0.
                if ((bean.getStartSalary() + "-" + bean.getEndSalary()).equals(leftSelectedStr)) {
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
    public void updateTextStyles(String currentItemText, SalaryWheelAdapter adapter) {
        // Restyles only the row views the adapter currently holds.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            // Compared with row display text, so this highlights correctly when given text from
            // getItemText, as both listeners pass.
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
     * The title is also registered here but matches no branch, so a tap on it is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ok) {       //选择完毕
            // "请选择" keeps the popup open and prompts "请选择期望薪资".
            if (currentText.equals("请选择")) {
                ToastUtil.showToast("请选择" + title);
                return;
            }
            // Only the lower bound is checked; currentIndex comes from the bound wheel or from
            // findSelectedIndex over this same list.
            if (null != listener && currentIndex >= 0) {
                listener.onSelected(salaryList.get(currentIndex));
            }
            dismiss();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Resolves every view before initData, which all later view access needs.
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
        // The salary range is a single choice, so only the left wheel is shown.
        rightWheel.setVisibility(View.GONE);
        titleView.setOnClickListener(this);
        okView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        initData();
    }


    /**
     * 自定义的滚轮适配器
     */
    static class SalaryWheelAdapter extends AbstractWheelTextAdapter2 {

        /**
         * The list passed by bindWheel; it gives the row count and the numbers behind each row's
         * text.
         */
        List<SalaryBean> items;

        /**
         * @param currentItem 当前滚轮索引
         * @param maxsize     选中的字体大小
         * @param minsize     未选中的字体大小
         */
        protected SalaryWheelAdapter(Context context, List<SalaryBean> items, int currentItem, int maxsize, int minsize) {
            // Uses the shared row layout and passes the starting row and both text sizes to the
            // base adapter.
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
            // Zero acts as an open end: 0 and 0 mean no limit, shown as "不限".
            if (items.get(index).getStartSalary() == 0 && items.get(index).getEndSalary() == 0) {
                return "不限";
            } else if (items.get(index).getStartSalary() == 0 && items.get(index).getEndSalary() != 0) {

                // An open start shows an upper limit, e.g. 0 and 8 give "8K以下".
                return items.get(index).getEndSalary() + "K以下";
            } else if (items.get(index).getStartSalary() != 0 && items.get(index).getEndSalary() == 0) {

                // An open end shows a lower limit, e.g. 20 and 0 give "20K以上".
                return items.get(index).getStartSalary() + "K以上";

            } else {

                // Both ends set: e.g. 5 and 10 give "5K\t-\t10K", with tabs around the dash.
                return items.get(index).getStartSalary() + "K\t-\t" + items.get(index).getEndSalary() + "K";
            }
        }
    }

    /**
     * 设置默认显示数据
     */
    public void setCurrentText(String args) {
        // Expects the raw "start-end" key, e.g. "5-10", not the display text, and must be set
        // before bindWheel runs.
        this.currentText = args;
    }

    /**
     * 设置选择监听
     */
    public void setSelectedListener(SalarySelectedListener onSelectedListener) {
        // Replaces any earlier listener; null turns reporting off.
        this.listener = onSelectedListener;
    }

    /**
     * 监听滚轮选择完毕时的事件
     */
    public interface SalarySelectedListener {
        /**
         * Receives the bean at currentIndex when OK is confirmed.
         */
        void onSelected(SalaryBean data);
    }

    @Override
    protected int getImplLayoutId() {
        // Reuses the shared select_popup layout, whose right wheel onCreate hides.
        return R.layout.select_popup;
    }
}
