/*
 * Screen for adding or editing one training entry of a resume. initData reads an id and a
 * serialized ResumeTrainingInfo from the intent. It either fills the form for editing or starts a
 * blank entry. trainingInfo is the state shared by the two date pickers and submitTraining, while
 * the text fields are read only at save time. Save and delete go through the IntentionPresenter
 * with item type 5; on success each posts a REFRESH_RESUME event and closes the screen.
 */
package com.bradador.eduol.ui.activity.work;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.entity.work.ResumeTrainingInfo;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.mvp.presenter.IntentionPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeEditView;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeViewHelper;
import com.bradador.eduol.ui.activity.work.pop.CommonCenterPopup;
import com.bradador.eduol.ui.activity.work.pop.SelectTwoPopupWindow;
import com.bradador.eduol.util.DateUtils;
import com.bradador.eduol.util.EventBusUtils;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.util.ToastUtils;
import com.ruffian.library.RTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简历--编辑/添加培训经历
 */
public class EditTrainingActivity extends BaseEmploymentActivity<IntentionPresenter> implements ResumeEditView {

    /**
     * Holds the chosen start and end times. It is set in initData and then read and changed by the
     * pickers and by submitTraining.
     */
    private ResumeTrainingInfo trainingInfo;
    /**
     * Zero unless the intent supplies an id. It is sent as the id when saving and is the id passed
     * when deleting.
     */
    private int trainingId;
    @BindView(R.id.edit_training_back)
    TextView mTopBackTv;
    @BindView(R.id.edit_training_title)
    TextView mTopTitleTv;
    @BindView(R.id.edit_training_mechanism)
    EditText mMechanismEdit;
    @BindView(R.id.edit_training_name)
    EditText mNameEdit;
    @BindView(R.id.edit_training_start)
    TextView mStartTv;
    @BindView(R.id.edit_training_end)
    TextView mEndTv;
    @BindView(R.id.edit_training_content)
    EditText mContentEdit;
    @BindView(R.id.edit_training_count)
    TextView mContentCount;
    @BindView(R.id.edit_training_delete)
    RTextView mDeleteTv;
    @BindView(R.id.edit_training_save)
    RTextView mSaveTv;

    private void initListeners() {
        mTopBackTv.setOnClickListener(v -> finish());
        mDeleteTv.setOnClickListener(v -> {
            final CommonCenterPopup commonCenterPopup = new CommonCenterPopup(context);
            commonCenterPopup.setTitle("是否删除该信息");
            commonCenterPopup.setCancelText("取消");
            commonCenterPopup.setConfirmText("确认 ");
            commonCenterPopup.setOnConfirmListener(() -> {
                commonCenterPopup.dismiss();
                // Item type 5 is the same one submitTraining uses when saving, so both calls refer
                // to training entries.
                presenter.deleteResumeItem(5, trainingId, LocalDataUtils.getInstance().getUserId());
            });
            commonCenterPopup.setOnCancelListener(() -> commonCenterPopup.dismiss());
            new XPopup.Builder(context).asCustom(commonCenterPopup).show();
        });
        mStartTv.setOnClickListener(v -> {//培训开始时间
            hideKeyboard();
            // When no start is stored yet, the picker below opens at 1993/01.
            SelectTwoPopupWindow selectTwoPopupWindow = new SelectTwoPopupWindow(context, "开始时间", DateUtils.createYears(0), DateUtils.createMonths());
            if (StringUtils.isEmpty(trainingInfo.getStartTime())) {
                selectTwoPopupWindow.setCurrentText("1993",  "01");
            } else {
                // Times set by the pickers have the form year-month-01 00:00:00, so splitting on
                // '-' puts the year in [0] and the month in [1]. For example, 2015-03-01 00:00:00
                // gives 2015 and 03.
                String[] times = trainingInfo.getStartTime().split("-");
                selectTwoPopupWindow.setCurrentText(times[0], times[1]);
            }
            selectTwoPopupWindow.setOnSelectedListener((year, yearIndex, month, monthIndex) -> {
                // If the new start is after the chosen end, the end is cleared and the new start
                // is stored before returning.
                if (!StringUtils.isEmpty(trainingInfo.getEndTime())) {
                    try {
                        // The new start comes first, so a true result means the start is later
                        // than the stored end.
                        Boolean timeIntervalFlag = DateUtils.isTimeLarger(year + "-" + month + "-01 00:00:00", trainingInfo.getEndTime());
                        if (timeIntervalFlag) {
                            ToastUtils.showToast("结束时间不能小于开始时间");
                            trainingInfo.setEndTime("");
                            mEndTv.setText("毕业时间");
                            trainingInfo.setStartTime(year + "-" + month+"-01 00:00:00");
                            mStartTv.setText(year + "/" + month);
                            return;
                        }
                    } catch (Exception e) {
                        // If the comparison throws, the error is only logged, and the new start is
                        // still stored by the lines below.
                        e.printStackTrace();
                    }

                }
                trainingInfo.setStartTime(year + "-" + month+"-01 00:00:00");
                mStartTv.setText(year + "/" + month);
            });
            new XPopup.Builder(context).asCustom(selectTwoPopupWindow).show();
        });
        mEndTv.setOnClickListener(v -> {//培训结束时间
            hideKeyboard();
            SelectTwoPopupWindow selectTwoPopupWindow = new SelectTwoPopupWindow(context, "结束时间", DateUtils.createYears(0), DateUtils.createMonths());
            if (StringUtils.isEmpty(trainingInfo.getEndTime())) {
                selectTwoPopupWindow.setCurrentText("1993",  "01");
            } else if (trainingInfo.getEndTimeString()!=null && trainingInfo.getEndTimeString().equals( "至今" )) {
                selectTwoPopupWindow.setCurrentText("至今" ,  "01");
            } else {
                String[] times =trainingInfo.getEndTime().split("-");
                selectTwoPopupWindow.setCurrentText(times[0], times[1]);
            }
            // The 至今 choice comes back in the year slot of the listener, which is what the check
            // below tests.
            selectTwoPopupWindow.addUntilNowData();
            selectTwoPopupWindow.setOnSelectedListener((year, yearIndex, month, monthIndex) -> {
                if (year.equals("至今")) {
                    // Both fields get the marker, so submitTraining's end check passes and the
                    // picker reopens on it.
                    trainingInfo.setEndTime("至今");
                    trainingInfo.setEndTimeString("至今");
                    mEndTv.setText(year);
                } else {
                    try {
                        // The order is the reverse of the start picker: a true result means the
                        // stored start is later than the new end, so the end is cleared instead of
                        // stored.
                        Boolean timeIntervalFlag = DateUtils.isTimeLarger(trainingInfo.getStartTime(),year + "-" + month + "-01 00:00:00");
                        if (timeIntervalFlag) {
                            ToastUtils.showToast("结束时间不能小于开始时间");
                            trainingInfo.setEndTime("");
                            trainingInfo.setEndTimeString("");
                            mEndTv.setText("毕业时间");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clearing the end string drops an earlier 至今 choice, so the dated end now
                    // decides what is shown and saved.
                    trainingInfo.setEndTimeString("");
                    trainingInfo.setEndTime(year + "-" + month+"-01 00:00:00");
                    mEndTv.setText(year + "/" + month);
                }
            });
            new XPopup.Builder(context).asCustom(selectTwoPopupWindow).show();
        });
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 140, for example 37/140. This line only
                // displays the count.
                mContentCount.setText(s.length() + "/140");
            }
        });
        mSaveTv.setOnClickListener(v -> {
            hideKeyboard();
            submitTraining();
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The two name edits
     * also take focus when they fail. The map is built only when every check passes.
     */
    private void submitTraining() {//提交培训经历
        if (StringUtils.isEmpty(mMechanismEdit.getText().toString())) {
            ToastUtils.showToast("请填写机构名称");
            mMechanismEdit.requestFocus();
        } else if (StringUtils.isEmpty(trainingInfo.getStartTime()) || (StringUtils.isEmpty(trainingInfo.getEndTime()) && StringUtils.isEmpty(trainingInfo.getEndTimeString()))) {
            ToastUtils.showToast("请选择教育时间");
        } else if (StringUtils.isEmpty(mNameEdit.getText().toString())) {
            ToastUtils.showToast("请填写培训名称");
            mNameEdit.requestFocus();
        } else if (StringUtils.isEmpty(mContentEdit.getText().toString())) {
            ToastUtils.showToast("请填写培训内容");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("organName", mMechanismEdit.getText().toString());
            map.put("startTime", trainingInfo.getStartTime());
            // This may be the 至今 marker rather than a date, since the end picker and initData both
            // store it in endTime.
            map.put("endTime", trainingInfo.getEndTime());
            map.put("trainPosition", mNameEdit.getText().toString());
            map.put("trainContent", mContentEdit.getText().toString());
            // Zero when the screen was opened to add a new entry.
            map.put("id", trainingId);
            map.put("type", 2);
            map.put("source", 2);
            presenter.saveResumeItem(5,LocalDataUtils.getInstance().getUserId(),map);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Listeners are attached before trainingInfo is assigned. This works because they only
        // read trainingInfo when clicked.
        initListeners();
        trainingId = getIntent().getIntExtra("trainingID", 0);
        trainingInfo = (ResumeTrainingInfo) getIntent().getSerializableExtra("resumeTraining");
        // Edit mode needs both a non-zero id and the serialized info. If either is missing, the
        // add form is shown, but the id read above is kept and later sent on save.
        if (trainingId != 0 && trainingInfo != null) {
            mTopTitleTv.setText("修改培训经历");
            mMechanismEdit.setText(trainingInfo.getOrganName());
            mNameEdit.setText(trainingInfo.getTrainPosition());
            mContentEdit.setText(trainingInfo.getTrainContent());
            mDeleteTv.setVisibility(View.VISIBLE);
            // A formatting failure is only logged, which can leave one or both date labels showing
            // their layout text.
            try {
                mStartTv.setText(DateUtils.getFormatYearMonth(trainingInfo.getStartTime()));
                if (trainingInfo.getEndTimeString()!=null && trainingInfo.getEndTimeString().equals( "至今" )) {
                    mEndTv.setText("至今" );
                    // Copying the marker into endTime keeps the end picker and the save map in
                    // line with the end string.
                    trainingInfo.setEndTime("至今" );
                } else {
                    mEndTv.setText(DateUtils.getFormatYearMonth(trainingInfo.getEndTime()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            mTopTitleTv.setText("添加培训经历");
            // A fresh object is needed because the pickers and submitTraining read trainingInfo
            // without a null check.
            trainingInfo = new ResumeTrainingInfo();
            mDeleteTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_training_activity;
    }

    @Override
    protected IntentionPresenter createPresenter() {
        return new IntentionPresenter(this);
    }

    @Override
    public void onSaveSuccess(String msg) {
        ToastUtils.showToast("保存成功");
        // The event is posted before finish, so a screen listening on the event bus can reload the
        // resume.
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }

    @Override
    public void onSaveError(String msg, int totalCode) {
        // The save path shows the server's message, while the delete path shows a fixed text.
        ToastUtils.showToast("保存失败:" + msg);
    }

    @Override
    public void onDeleteSuccess(String msg) {
        ToastUtils.showToast("删除成功");
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }

    @Override
    public void onDeleteError(String msg, int totalCode) {
        showToast( "删除失败,请重试..." );
    }

    @Override
    public void onPositionsLoaded(List<PositionListBean> positionListBeans) {
        // These remaining ResumeEditView callbacks are passed unchanged to ResumeViewHelper along
        // with this activity.
        ResumeViewHelper.showPositions(this, positionListBeans);
    }

    @Override
    public void onPositionError(String msg, int totalCode) {
        ResumeViewHelper.showPositionError(this, msg, totalCode);
    }

    @Override
    public void onResumeInfoLoaded(ResumeInfoBean resumeInfoBean) {
        ResumeViewHelper.showResumeInfo(this, resumeInfoBean);
    }

    @Override
    public void onResumeError(String msg, int totalCode) {
        ResumeViewHelper.showResumeError(this, msg, totalCode);
    }

    @Override
    public void onImageUploaded(ImageUploadBean imageUploadBean) {
        ResumeViewHelper.showImageUploaded(this, imageUploadBean);
    }

    @Override
    public void onLoadError(String msg, int totalCode) {
        ResumeViewHelper.showLoadError(this, msg, totalCode);
    }

    @Override
    public void onIntentionsLoaded(List<ResumeIntentionInfo> intentionInfos) {
        ResumeViewHelper.showIntentions(this, intentionInfos);
    }

    @Override
    public void onIntentionError(String msg, int totalCode) {
        ResumeViewHelper.showIntentionError(this, msg, totalCode);
    }

    @Override
    public void onCertificatesLoaded(List<ResumeCertificateInfo> certificateInfos) {
        ResumeViewHelper.showCertificates(this, certificateInfos);
    }

    @Override
    public void onCertificateError(String msg, int totalCode) {
        ResumeViewHelper.showCertificateError(this, msg, totalCode);
    }
}
