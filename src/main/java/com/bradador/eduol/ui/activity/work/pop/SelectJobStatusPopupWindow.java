/*
 * Shows a bottom popup with a single wheel of job states and reports the chosen entry to a
 * listener. onCreate binds the views, hides the second wheel and calls initData, which either
 * requests the list over the network or builds the wheel from data already held. Building the
 * wheel creates a SelectAdapter, picks the start row from mLeftSelectedText, and attaches
 * listeners that keep mLeftSelectedText and mCurrentPosition in step with the wheel and restyle
 * its rows. The OK click reads mCurrentPosition to pick the item handed to the listener, so
 * setCurrentText only affects the start row if called before the wheel is built.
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
import com.bradador.eduol.entity.work.JobStatePopBean;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.widget.work.wheelview.WheelView;
import com.bradador.eduol.widget.work.wheelview.adapter.AbstractWheelTextAdapter2;
import com.bradador.eduol.widget.work.wheelview.listener.OnWheelChangedListener;
import com.bradador.eduol.widget.work.wheelview.listener.OnWheelScrollListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 求职状态popupWindow
 */
public class SelectJobStatusPopupWindow extends BottomPopupView implements View.OnClickListener {
    private LinearLayout mLlLoading;
    private WheelView mWvLeftSelect;
    private WheelView mWvRightSelect;
    /**
     * Starts empty so the first initData sends a request; onSuccess replaces it with the response
     * list, which the adapter then reads from directly.
     */
    private List<JobStatePopBean> mJobStateData = new ArrayList<>();
    private View mTvOk;
    private View mTvClose;
    private String title = "求职状态";
    /**
     * Sizes shared by the adapter and setTextViewSize: the row whose text matches the current text
     * gets maxTextSize, every other row minTextSize.
     */
    private int maxTextSize = 24;
    private int minTextSize = 14;
    private TextView mTvTitle;
    private OnSelectedListener onSelectedListener;
    private SelectAdapter leftSelectAdapter;
    /**
     * Empty means no preset; a value given through setCurrentText is matched against state names
     * by setLeftSelected to choose the start row.
     */
    private String mLeftSelectedText = "";
    /**
     * Index into mJobStateData that OK hands out; it stays -1 until the wheel is built, so OK
     * pressed before data arrives returns nothing but still dismisses.
     */
    private int mCurrentPosition = -1;
    private LoadService mLoadService;
    private Context mContext;

    public SelectJobStatusPopupWindow(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Must run after onCreate has bound mTvTitle and the wheel, because both branches use them.
     */
    private void initData() {
        mTvTitle.setText(title);
        if (mJobStateData == null || mJobStateData.isEmpty()) {
            queryData();
        } else {
            initLeftData();
        }
    }

    private void initLeftData() {
        // The start index is derived from the preset text before the adapter is attached; an empty
        // preset gives 0.
        leftSelectAdapter = new SelectAdapter(mContext, mJobStateData, setLeftSelected(mLeftSelectedText), maxTextSize, minTextSize);
        mWvLeftSelect.setViewAdapter(leftSelectAdapter);
        mWvLeftSelect.setVisibleItems(5);
        // With no preset the wheel starts on row 0 and the stored text takes a fixed string
        // instead of reading row 0's name.
        if (TextUtils.isEmpty(mLeftSelectedText)) {
            mWvLeftSelect.setCurrentItem(0);
            mLeftSelectedText = "离职";
            mCurrentPosition = 0;
        } else {
            mWvLeftSelect.setCurrentItem(setLeftSelected(mLeftSelectedText));
            mCurrentPosition = setLeftSelected(mLeftSelectedText);
        }

        // Each change copies the new row's text and index into the fields OK reads, then restyles
        // the rows so the matching one is large and black.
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

        // When scrolling stops the rows are restyled again; the stored selection is left
        // unchanged.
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


    /**
     * Failures only show the error message as a toast, so the wheel stays unbuilt and OK just
     * dismisses.
     */
    private void queryData() {
        HttpManager.getPersonalApi().getJobStateList()
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new ResponseCallback<List<JobStatePopBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(List<JobStatePopBean> response) {
                        // mLlLoading is assigned only in onCreate, so a non-null value shows the
                        // views the wheel needs are bound before it is built.
                        if (mLlLoading != null) {
                            mJobStateData = response;
                            initLeftData();
                        }
                    }
                });
    }

    /**
     * Returns the index of the last state whose name equals the text, or 0 when the text is empty
     * or nothing matches; for names A, B, A and text A it returns 2.
     */
    private int setLeftSelected(String leftSelectedStr) {
        if (TextUtils.isEmpty(leftSelectedStr)) {
            return 0;
        } else {
            int index = 0;
            if (!(mJobStateData.isEmpty()) && mJobStateData != null) {
                for (int i = 0; i < mJobStateData.size(); i++) {
                    if (mJobStateData.get(i).getStateName().equals(leftSelectedStr)) {
                        index = i;
                    }
                }
            }
            return index;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the exact prompt string blocks OK with a toast; otherwise the listener receives the
        // item at mCurrentPosition when that index lies inside the list, and the popup closes
        // either way.
        if (view.getId() == R.id.iv_ok) {
            if (mLeftSelectedText.equals("请选择")) {
                ToastUtil.show("请选择" + title);
                return;
            }
            if (onSelectedListener != null && mCurrentPosition >= 0 && mCurrentPosition < mJobStateData.size()) {
                onSelectedListener.onSelected(mJobStateData.get(mCurrentPosition));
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
        void onSelected(JobStatePopBean data);
    }

    /**
     * Wheel adapter over the job state list: rows inflate select_popup_item and show each state's
     * name in its tempValue view, and the count follows the list size.
     */
    static class SelectAdapter extends AbstractWheelTextAdapter2 {

        List<JobStatePopBean> list;

        protected SelectAdapter(Context context, List<JobStatePopBean> list, int currentItem, int maxsize, int minsize) {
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
            return list.get(index).getStateName();
        }
    }


}
