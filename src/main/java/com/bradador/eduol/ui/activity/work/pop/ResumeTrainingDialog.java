/*
 * Lets the user pick training records and import them into their resume. The constructor inflates
 * the layout, wires the buttons and at once requests the user's training list. On success the list
 * fills a RecyclerView, where each tap toggles an item's checked flag. Confirm collects the
 * checked items and sends them as JSON, together with the user id, to importTrain. If the import
 * succeeds, it posts a REFRESH_RESUME MessageEvent, shows a toast and closes. Either request
 * reports failure as a toast that carries only the error code.
 */
package com.bradador.eduol.ui.activity.work.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.adapter3.TrainingCheckAdapter;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.UserTrainingInfo;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.util.EventBusUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.net.ResponseCallback;
import com.ruffian.library.RTextView;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择培训经历导入简历的弹窗
 */
public class ResumeTrainingDialog extends Dialog {
    private Context mContext;
    private ImageView mCloseImg;
    private RecyclerView mTrainRv;
    private RTextView mCancelTv;
    private RTextView mSureTv;
    private List<UserTrainingInfo> trainingInfoList;
    /**
     * Holds the list request only, so dismiss can cancel that request if it is still running.
     */
    private Disposable disposable;

    public ResumeTrainingDialog(Context context) {
        super(context, R.style.custom_share_dialog_theme);
        setContentView(R.layout.resume_training_dialog);
        // mContext must be set before getData runs, because the callbacks build their toasts and
        // the layout manager from it.
        mContext=context;
        initView();
        getData();
    }

    private void getData() {
        disposable = HttpManager.getPersonalApi().queryTrainingList(LocalDataUtils.getInstance().getUserId())
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new ResponseCallback<List<UserTrainingInfo>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        Toast.makeText(mContext, "加载失败:" + code, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onSuccess(@NonNull List<UserTrainingInfo> response) {
                        // The adapter shares this list instance, so the flags toggled below are
                        // the same ones confirm reads later.
                        trainingInfoList = response;
                        mTrainRv.setLayoutManager(new LinearLayoutManager(mContext));
                        TrainingCheckAdapter trainingAdapter = new TrainingCheckAdapter(trainingInfoList);
                        mTrainRv.setAdapter(trainingAdapter);
                        trainingAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // Flips the tapped item's flag in place, then redraws the whole list
                            // rather than a single row.
                            trainingInfoList.get(position).setChecked(!trainingInfoList.get(position).isChecked());
                            trainingAdapter.notifyDataSetChanged();
                        });
                    }
                });
    }

    private void initView() {
        mCloseImg = findViewById(R.id.resume_training_dialog_close);
        mTrainRv = findViewById(R.id.resume_training_dialog_rv);
        mCancelTv = findViewById(R.id.resume_training_dialog_cancel);
        mSureTv = findViewById(R.id.resume_training_dialog_sure);

        mCloseImg.setOnClickListener(view -> {
            dismiss();
        });

        mCancelTv.setOnClickListener(view -> {
            dismiss();
        });

        mSureTv.setOnClickListener(view -> {
            // Before the list has loaded, or after loading failed, confirm does nothing.
            if (trainingInfoList == null) {
                return;
            }
            List<UserTrainingInfo> list = new ArrayList<>();
            for (UserTrainingInfo item : trainingInfoList) {
                if (item.isChecked()) {
                    list.add(item);
                }
            }
            // With no item checked, confirm also does nothing. For example, three loaded items
            // with only the second one checked send a one-element JSON array.
            if (list.size() == 0) {
                return;
            }
            // The checked items are sent to importTrain as a single string built by Gson.
            String infoList = new Gson().toJson(list);

            Disposable disposable = HttpManager.getPersonalApi().importTrain(infoList, LocalDataUtils.getInstance().getUserId())
                    .compose(YzbRxSchedulerHepler.handleResult())
                    .subscribeWith(new ResponseCallback<String>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            Toast.makeText(mContext, "导入失败:" + code, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        protected void onSuccess(@NonNull String response) {
                            // The REFRESH_RESUME event is posted before the dialog closes; any
                            // subscriber to MessageEvent can react to it.
                            EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
                            Toast.makeText(mContext, "导入成功", Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    });
        });
    }

    @Override
    public void dismiss() {
        // Closes first, then disposes the list request unless it is absent or already disposed, so
        // a late response cannot fill the list of a closed dialog.
        super.dismiss();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
