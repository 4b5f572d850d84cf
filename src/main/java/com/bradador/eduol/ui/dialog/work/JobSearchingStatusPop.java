/*
 * Bottom wheel popup for picking a job-search state loaded from the server. The base class runs
 * setupContent at the end of onCreate, and it starts the request and replaces the base confirm
 * listener with onConfirmClick. On success the response is kept in jobStates and its state names
 * fill the wheel in the same order. The wheel's current index therefore selects the matching bean
 * on confirm.
 */
package com.bradador.eduol.ui.dialog.work;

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
 * 求职状态
 **/
public class JobSearchingStatusPop extends BasePostPositionChoicePop {

    private OnJobStateSelectListener listener;
    private List<JobStatePopBean> jobStates;

    public JobSearchingStatusPop(@NonNull Context context, OnJobStateSelectListener click) {
        super(context);
        listener = click;
    }

    private void onConfirmClick(View v) {
        // Confirm does nothing until a listener is set and the state list has loaded with at least
        // one entry. Then it hands the wheel's current state to the listener and dismisses.
        if (listener != null && !StringUtils.isListEmpty(jobStates)) {
            listener.onSelected(jobStates.get(wheelView.getCurrentItem()));
            this.dismiss();
        }
    }

    private void getJobStateList() {
        HttpManager.getPersonalApi()
                .getJobStateList()
                .t0(YzbRxSchedulerHepler.handleResult())
                .i6(new CommonSubscriber<List<JobStatePopBean>>() {
                    @Override
                    protected void onSuccess(@NonNull List<JobStatePopBean> response) {
                        // The list is stored before the adapter is set, so confirm can read it
                        // once the wheel shows entries.
                        jobStates = response;
                        List<String> stutes = new ArrayList<>();
                        for (JobStatePopBean bean : response) {
                            stutes.add(bean.getStateName());
                        }
                        wheelView.setViewAdapter(new SelectTwoPopupWindow.ListWheelAdapter(getContext(), stutes, 0, 24, 14));
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {

                    }
                });
    }

    @Override
    protected void setupContent() {
        getJobStateList();
        // This replaces the listener that the base onCreate put on confirm, so the base's plain
        // dismiss no longer runs.
        confirmView.setOnClickListener((View v) -> onConfirmClick(v));
    }

    @Override
    protected String getTitle() {
        return "求职状态";
    }

    public interface OnJobStateSelectListener {

        void onSelected(JobStatePopBean jobState);

    }
}
