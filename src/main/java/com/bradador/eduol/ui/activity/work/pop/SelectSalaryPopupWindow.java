/*
 * Shows a bottom popup with one wheel of salary ranges and passes the chosen SalaryBean to a
 * listener. onCreate binds the views, hides the second wheel and runs initData, which requests the
 * ranges when none are held or builds the wheel straight away. The wheel's listeners copy the
 * centred row's label and index into mLeftSelectedText and mCurrentPosition and restyle its rows,
 * and OK then hands the bean at mCurrentPosition to the listener. Row labels come from
 * SelectAdapter.getItemText, while preset matching in setLeftSelected builds a plain start-end
 * string from the same two numbers.
 */
package com.bradador.eduol.ui.activity.work.pop;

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
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 期望薪资popupWindow
 */
public class SelectSalaryPopupWindow extends BottomPopupView implements View.OnClickListener {
    private LinearLayout mLlLoading;
    private WheelView mWvLeftSelect;
    private WheelView mWvRightSelect;
    /**
     * Empty until onSuccess stores the response, so the first initData always sends a request.
     */
    private List<SalaryBean> mSalaryData = new ArrayList<>();
    private View mTvOk;
    private View mTvClose;
    private String title = "期望薪资";
    private int maxTextSize = 24;
    private int minTextSize = 14;
    private TextView mTvTitle;
    private OnSelectedListener onSelectedListener;
    private SelectAdapter leftSelectAdapter;
    /**
     * Empty means no preset; setCurrentText may set it before the wheel is built, and the change
     * listener later overwrites it with the row label.
     */
    private String mLeftSelectedText = "";
    /**
     * Index that OK hands out; it stays -1 until the wheel is built, in which case OK only
     * dismisses.
     */
    private int mCurrentPosition = -1;
    private LoadService mLoadService;
    private Context mContext;

    public SelectSalaryPopupWindow(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Runs from onCreate after the views are bound, since it sets the title and may build the
     * wheel.
     */
    private void initData() {
        mTvTitle.setText(title);
        if (mSalaryData == null || mSalaryData.isEmpty()) {
            queryData();
        } else {
            initLeftData();
        }
    }

    /**
     * With no preset text the default is read from item 0 when the list is not empty.
     */
    private void initLeftData() {
        // The start index comes from the preset text, for example preset 10-20 matches a bean with
        // start 10 and end 20.
        leftSelectAdapter = new SelectAdapter(mContext, mSalaryData, setLeftSelected(mLeftSelectedText), maxTextSize, minTextSize);
        mWvLeftSelect.setViewAdapter(leftSelectAdapter);
        mWvLeftSelect.setVisibleItems(5);
        if (TextUtils.isEmpty(mLeftSelectedText)) {
            mWvLeftSelect.setCurrentItem(0);
            if (!mSalaryData.isEmpty()) {
                // The default text uses the start, a dash and the end, the same form
                // setLeftSelected matches; start 0 and end 5 give 0-5.
                mLeftSelectedText = mSalaryData.get(0).getStartSalary() + "-" + mSalaryData.get(0).getEndSalary();
            }
            // Position 0 is stored even for an empty list; OK's bounds check then skips the
            // listener.
            mCurrentPosition = 0;
        } else {
            mWvLeftSelect.setCurrentItem(setLeftSelected(mLeftSelectedText));
            mCurrentPosition = setLeftSelected(mLeftSelectedText);
        }

        // Stores the label from getItemText, not the start-end form, together with the row index.
        mWvLeftSelect.addChangingListener(new OnWheelChangedListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) leftSelectAdapter.getItemText(wheel.getCurrentItem());
                mLeftSelectedText = currentText;
                mCurrentPosition = wheel.getCurrentItem();
                setTextViewSize(currentText, leftSelectAdapter);
            }
        });

        // Restyles rows when scrolling stops without changing the stored selection.
        mWvLeftSelect.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) leftSelectAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, leftSelectAdapter);
            }
        });

    }


    private void queryData() {
        // Failures toast the message with the numeric code appended, leaving the wheel unbuilt.
        Disposable ds = HttpManager.getPersonalApi().getSalaryList()
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new ResponseCallback<List<SalaryBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        ToastUtil.show(errorMsg + code);
                    }

                    @Override
                    protected void onSuccess(@NonNull List<SalaryBean> response) {
                        // mLlLoading is set only in onCreate, so this confirms the views are bound
                        // before the wheel is built from the response.
                        if (mLlLoading != null) {
                            mSalaryData = response;
                            initLeftData();
                        }
                    }
                });
    }

    /**
     * Returns the last index whose start-end string equals the text, or 0 for empty or unmatched
     * text; for beans 0 to 5 and 5 to 10 with text 5-10 it returns 1.
     */
    private int setLeftSelected(String leftSelectedStr) {
        if (TextUtils.isEmpty(leftSelectedStr)) {
            return 0;
        } else {
            int index = 0;
            if (!(mSalaryData.isEmpty()) && mSalaryData != null) {
                for (int i = 0; i < mSalaryData.size(); i++) {
                    if ((mSalaryData.get(i).getStartSalary() + "-" + mSalaryData.get(i).getEndSalary()).equals(leftSelectedStr)) {
                        index = i;
                    }
                }
            }
            return index;


        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_ok) {
            // Only the exact prompt string blocks OK; any other text, including an empty one,
            // proceeds.
            if (mLeftSelectedText.equals("请选择")) {
                ToastUtil.show("请选择" + title);
                return;
            }
            // The range check covers -1 before the wheel exists and an empty response list.
            if (onSelectedListener != null && mCurrentPosition >= 0 && mCurrentPosition < mSalaryData.size()) {
                onSelectedListener.onSelected(mSalaryData.get(mCurrentPosition));
            }
            dismiss();
        } else if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.select_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvTitle = findViewById(R.id.tv_title);
        mTvOk = findViewById(R.id.iv_ok);
        mTvClose = findViewById(R.id.iv_close);
        mWvLeftSelect = findViewById(R.id.wv_left_select);
        mWvRightSelect = findViewById(R.id.wv_right_select);

        mLlLoading = findViewById(R.id.ll_loading);

        //关闭右边
        mWvRightSelect.setVisibility(View.GONE);

        // Title clicks reach onClick but match neither id, so they do nothing.
        mTvTitle.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mTvClose.setOnClickListener(this);

        initData();
    }

    public void setCurrentText(String mCurrentText) {
        this.mLeftSelectedText = mCurrentText;
    }


    public void setSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)

    public void setTextViewSize(String currentItemText, SelectAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            if (currentItemText.equals(textvew.getText().toString())) {
                textvew.setTextSize(maxTextSize);
                textvew.setTextColor(mContext.getResources().getColor(R.color.black, null));
            } else {
                textvew.setTextColor(mContext.getResources().getColor(R.color.gray, null));
                textvew.setTextSize(minTextSize);
            }
        }
    }

    public interface OnSelectedListener {
        void onSelected(SalaryBean data);
    }

    /**
     * Wheel adapter over the salary list; rows inflate select_popup_item and write the label into
     * its tempValue view.
     */
    static class SelectAdapter extends AbstractWheelTextAdapter2 {

        List<SalaryBean> list;

        protected SelectAdapter(Context context, List<SalaryBean> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.select_popup_item, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Zero acts as an open bound: start 0 and end 0 give a fixed no-limit label, 0 and 8
            // give 8K with a fixed suffix, 15 and 0 give 15K with another suffix, and 10 and 20
            // give 10K, a tab, a dash, a tab, then 20K.
            if (list.get(index).getStartSalary() == 0 && list.get(index).getEndSalary() == 0) {
                return "不限";
            } else if (list.get(index).getStartSalary() == 0 && list.get(index).getEndSalary() != 0) {
                return list.get(index).getEndSalary() + "K以下";
            } else if (list.get(index).getStartSalary() != 0 && list.get(index).getEndSalary() == 0) {
                return list.get(index).getStartSalary() + "K以上";
            } else {
                return list.get(index).getStartSalary() + "K\t-\t" + list.get(index).getEndSalary() + "K";
            }
        }
    }


}
