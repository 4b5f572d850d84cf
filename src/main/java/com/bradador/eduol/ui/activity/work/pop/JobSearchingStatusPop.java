/*
 * Fills the wheel of the base choice popup with job-state names fetched from the server, and on
 * confirm hands the chosen JobStatePopBean to the caller's listener. initData starts the request
 * and wires the confirm button. The request's success handler stores the beans and builds the
 * wheel adapter, and the click handler reads both. A failed request is ignored, which leaves the
 * wheel as the base class set it up.
 */
package com.bradador.eduol.ui.activity.work.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bradador.eduol.entity.work.JobStatePopBean;
import com.bradador.eduol.ui.activity.work.api.presenter.CommonSubscriber;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：求职状态选择 dialog
 */
public class JobSearchingStatusPop extends BasePostPositionChoicePop {

    private OnConfirmClick mClick;
    /**
     * Null until the request succeeds; the wheel's item index maps directly onto this list.
     */
    private List<JobStatePopBean> mPositionList;

    public JobSearchingStatusPop(@NonNull Context context, OnConfirmClick onConfirmClick) {
        super(context);
        mClick = onConfirmClick;
    }

    @Override
    protected String getTitle() {
        return "求职状态";
    }

    @Override
    protected void initData() {
        getJobStateList();
        // Once a listener is set and the list has loaded with items, hands it the wheel's current
        // state and dismisses. Before the list request succeeds, or if it fails, tapping confirm
        // does nothing.
        tvConfirm.setOnClickListener(view -> {
            if (mClick != null && !StringUtils.isListEmpty(mPositionList)) {
                mClick.onClick(mPositionList.get(wheelView.getCurrentItem()));
                dismiss();
            }
        });
    }

    private void getJobStateList() {
        HttpManager.getPersonalApi().getJobStateList()
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<JobStatePopBean>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                    }

                    @Override
                    protected void onSuccess(@NonNull List<JobStatePopBean> response) {
                        // Names are added in the same order as the beans, so wheel position i is
                        // bean i. For example, with states [A, B, C] and the wheel on item 2,
                        // confirm returns C.
                        mPositionList = response;
                        List<String> strings = new ArrayList<>();
                        for (JobStatePopBean item : mPositionList) {
                            strings.add(item.getStateName());
                        }
                        wheelView.setViewAdapter(new SelectTwoPopupWindow.SelectAdapter(getContext(), strings, 0, 24, 14));
                    }
                });
    }

    /**
     * Receives the whole bean, not just its state name.
     */
    public interface OnConfirmClick {
        void onClick(JobStatePopBean postName);
    }
}
