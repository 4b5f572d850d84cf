/*
 * Shows a bottom popup with a single wheel of education levels and hands the chosen EducationBean
 * to an OnSelectedListener. onCreate binds the views, hides the second wheel and calls initData.
 * initData either uses data already loaded or first fetches the list from the server. initLeftData
 * then builds the adapter, places the wheel on the preset text, and keeps mLeftSecletText and
 * mCurrentPosition in step with the wheel. setTextViewSize enlarges and darkens the item view that
 * shows the current text, and shrinks and greys the rest.
 */
package com.bradador.eduol.ui.activity.work.pop;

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
import com.taltevan.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 单选控件
 */
public class SelectEducationPopupWindow extends BottomPopupView implements View.OnClickListener {
    private SelectAdapter leftSelectAdapter;
    private WheelView mWvRightSelect;
    private LoadService mLoadService;
    private Context mContext;
    private View mTvOk;
    private View mTvClose;
    private WheelView mWvLeftSelect;
    private LinearLayout mLlLoading;
    private TextView mTvTitle;
    OnSelectedListener onSelectedListener;
    private List<EducationBean> mEducationData = new ArrayList<>();
    private String title = "学历";
    private int maxTextSize = 24;
    private int minTextSize = 14;
    /**
     * Text of the current item. It can be preset with setCurrentText before the popup is created;
     * otherwise it stays empty until the data loads.
     */
    private String mLeftSecletText = "";
    /**
     * Index into mEducationData of the current item. It stays -1 until initLeftData runs, which
     * keeps OK from reporting anything before then.
     */
    private int mCurrentPosition = -1;

    public SelectEducationPopupWindow(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    private void initData() {
        mTvTitle.setText(title);
        if (mEducationData == null || mEducationData.isEmpty()) {
            queryData();
        } else {
            initLeftData();
        }
    }

    private void initLeftData() {
        leftSelectAdapter = new SelectAdapter(mContext, mEducationData, setLeftSeclet(mLeftSecletText), maxTextSize,
                minTextSize);
        mWvLeftSelect.setViewAdapter(leftSelectAdapter);
        mWvLeftSelect.setVisibleItems(5);
        // With no preset text the first item is chosen, so the list must hold at least one item at
        // this point.
        if (TextUtils.isEmpty(mLeftSecletText)) {
            mWvLeftSelect.setCurrentItem(0);
            mLeftSecletText = mEducationData.get(0).getName();
            mCurrentPosition = 0;
        } else {
            // Preset text that matches no name puts the wheel on item 0 but leaves mLeftSecletText
            // unchanged until the wheel moves. For example, a preset "请选择" that is not in the list
            // keeps OK blocked by the check in onClick.
            mWvLeftSelect.setCurrentItem(setLeftSeclet(mLeftSecletText));
            mCurrentPosition = setLeftSeclet(mLeftSecletText);
        }

        mWvLeftSelect.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Every wheel change updates the text and the position together, then restyles the
                // visible items.
                String currentText = (String) leftSelectAdapter.getItemText(wheel.getCurrentItem());
                mLeftSecletText = currentText;
                mCurrentPosition = wheel.getCurrentItem();
                setTextViewSize(currentText, leftSelectAdapter);
            }
        });
        mWvLeftSelect.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) leftSelectAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, leftSelectAdapter);
            }
        });

    }

    private void queryData() {
        HttpManager.getPersonalApi().getEducationList()
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<EducationBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // On failure, shows the error message with the code appended; the wheel is
                        // left without an adapter.
                        ToastUtil.t(errorMsg + code);
                    }

                    @Override
                    protected void onSuccess(@NonNull List<EducationBean> response) {
                        if (mLlLoading != null) {
                            mEducationData = response;
                            initLeftData();
                        }
                    }
                });
    }

    /**
     * Linear search that returns the index of the last item whose name equals the text. It returns
     * 0 for empty text, empty data or no match. For example, names [A, B, C] give 1 for "B" and 0
     * for "Z".
     */
    private int setLeftSeclet(String leftSeclet) {
        int index = 0;
        if (TextUtils.isEmpty(leftSeclet)) {
            return index;
        }
        if (mEducationData.isEmpty() || mEducationData == null) {
            return index;
        }
        for (int i = 0; i < mEducationData.size(); i++) {
            if (mEducationData.get(i).getName().equals(leftSeclet)) {
                index = i;
            }
        }
        return index;
    }

    public void setCurrentText(String args) {
        mLeftSecletText = args;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_ok) {
            // Only the exact string "请选择" is rejected, with a toast that names the title; an empty
            // text passes.
            if (mLeftSecletText.equals("请选择")) {
                ToastUtil.t("请选择" + title);
                return;
            }
            // The bounds check also covers mCurrentPosition still at -1; in that case the popup
            // closes without calling the listener.
            if (onSelectedListener != null && mEducationData != null
                    && mCurrentPosition >= 0 && mCurrentPosition < mEducationData.size()) {
                onSelectedListener.onSelected(mEducationData.get(mCurrentPosition));
            }
            dismiss();
        } else if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onSelected(EducationBean education);
    }

    /**
     * getColor(id, theme) needs API 23; the annotation suppresses the lint warning for that call.
     */
    @SuppressLint("NewApi")
    public void setTextViewSize(String currentItemText, SelectAdapter adapter) {
        // Matches by text against every view the adapter has created, so all items with the same
        // name as the current one are highlighted.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (currentItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
                textvew.setTextColor(mContext.getResources().getColor(R.color.black, null));
            } else {
                textvew.setTextColor(mContext.getResources().getColor(R.color.gray, null));
                textvew.setTextSize(minTextSize);
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.select_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvOk = (View) findViewById(R.id.iv_ok);
        mTvClose = (View) findViewById(R.id.iv_close);
        mWvLeftSelect = (WheelView) findViewById(R.id.wv_left_select);
        mWvRightSelect = (WheelView) findViewById(R.id.wv_right_select);
        mLlLoading = (LinearLayout) findViewById(R.id.ll_loading);
        // Only the left wheel is used; the right wheel in the shared layout is hidden.
        mWvRightSelect.setVisibility(View.GONE);

        // The title shares this listener, but its id matches neither branch of onClick, so tapping
        // the title does nothing.
        mTvTitle.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        // initData must run after the lookups above, because it sets the title and may build the
        // wheel immediately.
        initData();
    }

    /**
     * Wheel adapter over the bean list; each row inflates select_popup_item and shows the bean's
     * name in its tempValue view.
     */
    static class SelectAdapter extends AbstractWheelTextAdapter2 {

        List<EducationBean> list;

        protected SelectAdapter(Context context, List<EducationBean> list, int currentIndex, int maxsize, int minsize) {
            super(context, R.layout.select_popup_item, 0, currentIndex, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index).getName();
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }
    }
}
