/*
 * Adds a new education entry to a resume or edits an existing one. The intent extras decide the
 * mode: a nonzero "educationID" together with a serialized ResumeEducationInfo opens edit mode
 * with the fields pre-filled, and anything else starts from an empty info object. Dates and the
 * education level are picked in popups whose listeners receive this activity, while the school and
 * major are read straight from the text fields at save time. Save and delete go through
 * IntentionPresenter with item type 4, and success callbacks post REFRESH_RESUME and close the
 * screen.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeEducationInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.pop.CommonCenterPopup;
import com.bradador.eduol.ui.activity.work.pop.SelectEducationPopupWindow;
import com.bradador.eduol.ui.activity.work.pop.SelectTwoPopupWindow;
import com.bradador.eduol.ui.activity.work.mvp.presenter.IntentionPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeViewHelper;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeEditView;
import com.bradador.eduol.util.DateUtils;
import com.bradador.eduol.util.EventBusUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.util.ToastUtils;
import com.ruffian.library.RTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditEducationActivity extends BaseEmploymentActivity<IntentionPresenter> implements ResumeEditView {

    @BindView(R.id.edit_education_back)
    TextView mTopBackTv;
    @BindView(R.id.edit_education_title)
    TextView mTopTitleTv;
    @BindView(R.id.edit_education_school)
    EditText mSchoolEdit;
    @BindView(R.id.tv_education_school_num)
    TextView tvEducationSchoolNum;
    @BindView(R.id.edit_education_start)
    TextView mStartTv;
    @BindView(R.id.edit_education_end)
    TextView mEndTv;
    @BindView(R.id.edit_education_major)
    EditText mMajorEdit;
    @BindView(R.id.tv_education_major_num)
    TextView tvEducationMajorNum;
    @BindView(R.id.edit_education_level)
    TextView mLevelTv;
    @BindView(R.id.edit_education_delete)
    RTextView mDeleteTv;
    @BindView(R.id.edit_education_save)
    RTextView mSaveTv;


    /**
     * Stays 0 in add mode. It is sent as "id" when saving and used as the item id when deleting.
     */
    private int educationId;
    /**
     * Holds the start time, end time and education name chosen in the popups. It is non-null once
     * initView has run, because add mode creates an empty instance.
     */
    ResumeEducationInfo educationInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_education_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        // The watchers are registered before the fields are filled, so the setText calls below
        // also drive the character counters.
        initListeners();

        educationId = getIntent().getIntExtra("educationID", 0);
        educationInfo = (ResumeEducationInfo) getIntent().getSerializableExtra("resumeEducation");

        // Edit mode needs both extras; if either one is missing, the screen falls back to add
        // mode.
        if (educationId != 0 && educationInfo != null) {
            //修改
            mDeleteTv.setVisibility(View.VISIBLE);
            mTopTitleTv.setText("修改教育经历");

            if (!StringUtils.isEmpty(educationInfo.getSchoolName())) {
                mSchoolEdit.setText(educationInfo.getSchoolName());
                // The counter shows the current length over 25, for example a three-character name
                // gives "3/25".
                tvEducationSchoolNum.setText(educationInfo.getSchoolName().length() + "/25");
            }
            if (!StringUtils.isEmpty(educationInfo.getMajor())) {
                mMajorEdit.setText(educationInfo.getMajor());
                tvEducationMajorNum.setText(educationInfo.getMajor().length() + "/25");
            }
            if (!StringUtils.isEmpty(educationInfo.getEducationName())) {
                mLevelTv.setText(educationInfo.getEducationName());
            }
            // Any exception while formatting the dates is only printed, which leaves the date
            // views as the layout defines them.
            try {
                mStartTv.setText(DateUtils.getFormatYearMonth(educationInfo.getStartTime()));
                // The "至今" end marker is shown as is and copied into endTime, so endTime is
                // non-empty and that text is what save sends.
                if (educationInfo.getEndTimeString() != null &&
                        educationInfo.getEndTimeString().equals("至今")) {
                    mEndTv.setText("至今");
                    educationInfo.setEndTime("至今");
                } else {
                    mEndTv.setText(DateUtils.getFormatYearMonth(educationInfo.getEndTime()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mDeleteTv.setVisibility(View.GONE);
            mTopTitleTv.setText("添加教育经历");
            // Replaces a possibly null extra so the listeners and saveEducation can call getters
            // without null checks.
            educationInfo = new ResumeEducationInfo();
        }
    }

    private void initListeners() {
        mTopBackTv.setOnClickListener(v -> finish());
        mSchoolEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The 25 is only displayed here; this code enforces no length limit.
                tvEducationSchoolNum.setText(s.length() + "/25");
            }
        });
        mMajorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvEducationMajorNum.setText(s.length() + "/25");
            }
        });
        // Deletion runs only after the user confirms in a centred popup; cancelling just dismisses
        // it.
        mDeleteTv.setOnClickListener(v -> {
            CommonCenterPopup popup = new CommonCenterPopup(mContext);
            popup.setContent("是否删除该信息");
            popup.setCancelText("取消");
            popup.setConfirmText("确认 ");
            popup.setOnConfirmListener(() -> {
                popup.dismiss();
                // The outcome comes back through onDeleteSuccess or the presenter's error
                // callbacks.
                mPresenter.deleteResumeItem(4, educationId, LocalDataUtils.getInstance().getUserId());
            });
            popup.setOnCancelListener(() -> popup.dismiss());
            new XPopup.Builder(mContext).asCustom(popup).show();
        });
        mStartTv.setOnClickListener(v -> {
            hideSoftKeyboard();
            SelectTwoPopupWindow popupWindow = new SelectTwoPopupWindow(mContext, "入学时间",
                    DateUtils.createYears(0), DateUtils.createMonths());
            // With no start time the picker opens at 1993/01. Otherwise the stored value is split
            // on "-" and needs at least a year and a month, for example "2015-09" gives "2015" and
            // "09".
            if (StringUtils.isEmpty(educationInfo.getStartTime())) {
                popupWindow.setCurrentText("1993", "01");
            } else {
                String[] s = educationInfo.getStartTime().split("-");
                popupWindow.setCurrentText(s[0], s[1]);
            }
            // The chosen value is handled by StartTimeSelectListener, which receives this
            // activity.
            popupWindow.setOnSelectedListener(new StartTimeSelectListener(this));
            new XPopup.Builder(mContext).asCustom(popupWindow).show();
        });
        mEndTv.setOnClickListener(v -> {
            hideSoftKeyboard();
            SelectTwoPopupWindow popupWindow = new SelectTwoPopupWindow(mContext, "毕业时间",
                    DateUtils.createYears(0), DateUtils.createMonths());
            if (StringUtils.isEmpty(educationInfo.getEndTime())) {
                popupWindow.setCurrentText("1993", "01");
            } else {
                // When the end is marked "至今", the picker is preselected at that entry with a
                // placeholder month of "01".
                if (educationInfo.getEndTimeString() != null &&
                        educationInfo.getEndTimeString().equals("至今")) {
                    popupWindow.setCurrentText("至今", "01");
                } else {
                    String[] s = educationInfo.getEndTime().split("-");
                    popupWindow.setCurrentText(s[0], s[1]);
                }
            }
            // the graduation time may also be "至今"
            popupWindow.addUntilNowData();
            popupWindow.setOnSelectedListener(new EndTimeSelectListener(this));
            new XPopup.Builder(mContext).asCustom(popupWindow).show();
        });
        mLevelTv.setOnClickListener(v -> {
            hideSoftKeyboard();
            SelectEducationPopupWindow popupWindow = new SelectEducationPopupWindow(mContext);
            // Preselection happens only once a level is stored, and it uses the label's text
            // rather than the stored name.
            if (!TextUtils.isEmpty(educationInfo.getEducationName())) {
                popupWindow.setCurrentText(mLevelTv.getText().toString());
            }
            popupWindow.setOnSelectedListener(new EducationLevelSelectListener(this));
            new XPopup.Builder(mContext).asCustom(popupWindow).show();
        });
        mSaveTv.setOnClickListener(v -> saveEducation());
    }


    /**
     * Checks run in this order and stop at the first failure with a toast. Because && binds
     * tighter than ||, the time check fails when the start time is empty or when both endTime and
     * endTimeString are empty.
     */
    private void saveEducation() {
        if (StringUtils.isEmpty(mSchoolEdit.getText().toString())) {
            ToastUtils.showShort("请填写学校名称");
        } else if (StringUtils.isEmpty(educationInfo.getStartTime()) || StringUtils.isEmpty(educationInfo.getEndTime()) && StringUtils.isEmpty(educationInfo.getEndTimeString())) {
            ToastUtils.showShort("请选择教育时间");
        } else if (StringUtils.isEmpty(mMajorEdit.getText().toString())) {
            ToastUtils.showShort("请填写专业名称");
        } else if (StringUtils.isEmpty(educationInfo.getEducationName())) {
            ToastUtils.showShort("请选择学历层次");
        } else {
            // School and major come from the edit fields, while the times and level come from
            // educationInfo. The id is 0 for a new entry and source is always 9.
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("schoolName", mSchoolEdit.getText().toString());
            parmas.put("startTime", educationInfo.getStartTime());
            parmas.put("endTime", educationInfo.getEndTime());
            parmas.put("major", mMajorEdit.getText().toString());
            parmas.put("educationName", educationInfo.getEducationName());
            parmas.put("id", educationId);
            parmas.put("source", 9);
            // The result arrives through onSaveSuccess or showSaveError.
            mPresenter.saveResumeItem(4, LocalDataUtils.getInstance().getUserId(), parmas);
        }
    }

    @Override
    public void showLastEducationError(String message, int code) {
        // Ignores the message and code and always shows the same fixed text.
        showMessage("教育经历不能删除最后一条");
    }

    @Override
    public void onSaveSuccess(String message) {
        ToastUtils.showShort("保存成功");
        // Posts REFRESH_RESUME before finishing so that subscribers listening for it can reload
        // the resume.
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }

    @Override
    public void showSaveError(String message, int code) {
        ToastUtils.showShort("保存失败:" + message);
    }

    @Override
    public void onDeleteSuccess(String message) {
        ToastUtils.showShort("删除成功");
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }

    @Override
    public void showEducationError(String message, int code) {
        // This and the following ResumeEditView callbacks belong to the shared resume view
        // contract; here they just forward to ResumeViewHelper.
        ResumeViewHelper.showEducationError(this, message, code);
    }

    @Override
    public void onResumeLoaded(ResumeInfoBean resumeInfoBean) {
        ResumeViewHelper.onResumeLoaded(this, resumeInfoBean);
    }

    @Override
    public void showResumeError(String message, int code) {
        ResumeViewHelper.showResumeError(this, message, code);
    }

    @Override
    public void onImageUploaded(ImageUploadBean uploadBean) {
        ResumeViewHelper.onImageUploaded(this, uploadBean);
    }

    @Override
    public void showFailure(String message, int code) {
        ResumeViewHelper.showFailure(this, message, code);
    }

    @Override
    public void onCertificatesLoaded(List<ResumeCertificateInfo> data) {
        ResumeViewHelper.onCertificatesLoaded(this, data);
    }

    @Override
    public void showCertificateError(String message, int code) {
        ResumeViewHelper.showCertificateError(this, message, code);
    }

    @Override
    public void onPositionsLoaded(List<PositionListBean> data) {
        ResumeViewHelper.onPositionsLoaded(this, data);
    }

    @Override
    public void showIntentionError(String message, int code) {
        ResumeViewHelper.showIntentionError(this, message, code);
    }

    @Override
    protected IntentionPresenter createPresenter() {
        // The presenter is built with this activity as its view, so its results come back to the
        // callbacks above.
        return new IntentionPresenter(this);
    }


    @Override
    public void onIntentionsLoaded(List<ResumeIntentionInfo> data) {
        ResumeViewHelper.onIntentionsLoaded(this, data);
    }

}
