/*
 * Lets the user add or edit one work-experience entry of a resume, then save or delete it through
 * the presenter. The intent extras decide the mode. With both an id and an entry, the fields are
 * prefilled and the delete button is shown; otherwise a blank entry is created. The start and end
 * dates live only in experienceInfo, where the date pickers write them, while company, position
 * and content are read from the edit texts at save time. Save and delete both go to
 * IntentionPresenter, which reports back through the ResumeEditView callbacks; on success a
 * REFRESH_RESUME event is posted and the screen closes.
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
import com.bradador.eduol.entity.work.ResumeExperienceInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.pop.CommonCenterPopup;
import com.bradador.eduol.ui.activity.work.pop.SelectTwoPopupWindow;
import com.bradador.eduol.ui.activity.work.mvp.presenter.IntentionPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeViewHelper;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeEditView;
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

public class EditExperienceActivity extends BaseEmploymentActivity<IntentionPresenter> implements ResumeEditView {


    @BindView(R.id.edit_experience_back)
    TextView mTopBackTv;
    @BindView(R.id.edit_experience_title)
    TextView mTopTitleTv;

    @BindView(R.id.edit_experience_company)
    EditText mCompanyEdit;
    @BindView(R.id.edit_experience_start)
    TextView mTimeStartTv;
    @BindView(R.id.edit_experience_end)
    TextView mTimeEndTv;
    @BindView(R.id.edit_experience_position)
    EditText mPositionEdit;

    @BindView(R.id.edit_experience_content)
    EditText mContentEdit;
    @BindView(R.id.edit_experience_count)
    TextView mContentCount;

    @BindView(R.id.edit_experience_delete)
    RTextView mDeleteTv;
    @BindView(R.id.edit_experience_save)
    RTextView mSaveTv;

    @BindView(R.id.tv_experience_position_num)
    TextView tvExperiencePositionNum;
    @BindView(R.id.tv_experience_company_num)
    TextView tvExperienceCompanyNum;


    /**
     * Holds the dates chosen in the pickers and is never null after initData, because add mode
     * creates an empty instance. Dates are kept as "year-month" strings, or as the 至今 (until now)
     * marker for an open end.
     */
    ResumeExperienceInfo experienceInfo;
    /**
     * Id of the entry being edited, 0 when the extra is absent; it is sent as "id" on save and
     * passed to delete.
     */
    private int experienceId;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_experience_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Listeners are attached before the fields are prefilled, so the setText calls below fire
        // the company and position watchers and their length counters show the loaded text.
        initListeners();
        experienceId = getIntent().getIntExtra("experienceID",0);
        experienceInfo = (ResumeExperienceInfo) getIntent().getSerializableExtra("resumeExperience");
        // A missing id or a missing entry both mean add mode, so editing is offered only when both
        // extras are present.
        if(experienceId == 0 || experienceInfo==null){
            mDeleteTv.setVisibility(View.GONE);
            mTopTitleTv.setText("添加工作经历");
            experienceInfo = new ResumeExperienceInfo();
        }else{
            mDeleteTv.setVisibility(View.VISIBLE);
            mTopTitleTv.setText("修改工作经历");
            mCompanyEdit.setText(experienceInfo.getCompanyName());
            mPositionEdit.setText(experienceInfo.getJobName());
            mContentEdit.setText(experienceInfo.getJobContent());
            mContentCount.setText(experienceInfo.getJobContent().length()+"/500");
            // Any exception while formatting the dates is only printed, and the date labels not
            // yet set stay as the layout defines them.
            try {
                mTimeStartTv.setText(DateUtils.getFormatYearMonth(experienceInfo.getStartTime()));
                // When the stored end is the 至今 marker, it is copied into endTime as well, so the
                // end picker preselects it and save sends it as endTime.
                if (experienceInfo.getEndTimeString() != null && experienceInfo.getEndTimeString().equals("至今")) {
                    mTimeEndTv.setText("至今");
                    experienceInfo.setEndTime("至今");
                } else {
                    mTimeEndTv.setText(DateUtils.getFormatYearMonth(experienceInfo.getEndTime()));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void initListeners() {
        mTopBackTv.setOnClickListener(view -> finish());
        // Deleting asks for confirmation first. Only the confirm button calls deleteResumeInfo,
        // with type code 3, the entry id and the current user id, and the result arrives in
        // onDeleteSuccess or onDeleteError.
        mDeleteTv.setOnClickListener(v->{
            CommonCenterPopup commonCenterPopup = new CommonCenterPopup(mContext);
            commonCenterPopup.setTitle("是否删除该信息");
            commonCenterPopup.setCancelText("取消");
            commonCenterPopup.setConfirmText("确认 ");
            commonCenterPopup.setOnConfirmListener(()->{
              commonCenterPopup.dismiss();
                mPresenter.deleteResumeInfo(3,experienceId, LocalDataUtils.getInstance().getUserId());
            });
            commonCenterPopup.setOnCancelListener(()-> commonCenterPopup.dismiss());
            new XPopup.Builder(mContext)
                    .asCustom(commonCenterPopup).show();

        });
        // The keyboard is hidden before the picker opens. An empty start time preselects 1993/01;
        // otherwise the stored "year-month" is split on "-" to preselect year and month. Picking
        // 2019 and 07 shows "2019/07" and stores "2019-07".
        mTimeStartTv.setOnClickListener(view -> {
            hideSoftKeyboard();
            SelectTwoPopupWindow selectTwoPopupWindow = new SelectTwoPopupWindow(mContext,"入职时间", DateUtils.createYears(0),DateUtils.createMonths());
            if(StringUtils.isEmpty(experienceInfo.getStartTime())){
                selectTwoPopupWindow.setCurrentText("1993","01");
            }else{
                String[] dateList = experienceInfo.getStartTime().split("-");
                selectTwoPopupWindow.setCurrentText(dateList[0],dateList[1]);
            }
            selectTwoPopupWindow.setOnSelectedListener((year, yearIndex, month, monthIndex) -> {
                mTimeStartTv.setText(year + "/" + month);
                experienceInfo.setStartTime(year+"-"+month);
            });
            new XPopup.Builder(mContext)
                    .asCustom(selectTwoPopupWindow).show();
        });
        // Works like the start picker, plus the until-now option that addUntilNowData adds. The
        // preselection checks both endTime and endTimeString for the marker, since a loaded entry
        // may carry it in either. Picking the marker shows and stores it with no month; any other
        // pick is stored as "year-month".
        mTimeEndTv.setOnClickListener(view -> {
            hideSoftKeyboard();
            SelectTwoPopupWindow selectTwoPopupWindow = new SelectTwoPopupWindow(mContext,"结束时间", DateUtils.createYears(0),DateUtils.createMonths());

            if (StringUtils.isEmpty(experienceInfo.getEndTime())) {
                selectTwoPopupWindow.setCurrentText("1993", "01");
            } else if ("至今".equals(experienceInfo.getEndTime()) || (experienceInfo.getEndTimeString() != null && experienceInfo.getEndTimeString().equals("至今"))) {
                selectTwoPopupWindow.setCurrentText("至今", "01");
            } else {
                String[] dateList = experienceInfo.getEndTime().split("-");
                selectTwoPopupWindow.setCurrentText(dateList[0], dateList[1]);
            }
            selectTwoPopupWindow.addUntilNowData();
            selectTwoPopupWindow.setOnSelectedListener((year, yearIndex, month, monthIndex) -> {
                if ("至今".equals(year)) {
                    mTimeEndTv.setText(year);
                    experienceInfo.setEndTime(year);
                } else {
                    mTimeEndTv.setText(year + "/" + month);
                    experienceInfo.setEndTime(year + "-" + month);
                }
            });
            new XPopup.Builder(mContext)
                    .asCustom(selectTwoPopupWindow).show();
        });

        // Refreshes the content counter after each change, as length over 500, for example
        // "120/500".
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mContentCount.setText(s.length()+"/500");
            }
        });

        // The company and position counters work the same way, against a limit of 25 characters.
        mCompanyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvExperienceCompanyNum.setText(s.length()+"/25");
            }
        });

        mPositionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvExperiencePositionNum.setText(s.length()+"/25");
            }
        });

        mSaveTv.setOnClickListener(v->{
            submitExperience();
        });

    }

    /**
     * Checks the fields in a fixed order (company, dates, position, content) and shows a toast for
     * the first one missing, sending nothing. The date check fails when the start is empty, or
     * when the end time and the end-time string are both empty. When every check passes, the text
     * fields are read from the edit texts and the dates from experienceInfo, and the map is sent
     * with type code 3 and source 2 for the current user.
     */
    private void submitExperience() {
        if (StringUtils.isEmpty(mCompanyEdit.getText().toString())) {
            ToastUtils.showShort("请填写工作单位");
        } else if ((StringUtils.isEmpty(experienceInfo.getStartTime())) || (StringUtils.isEmpty(experienceInfo.getEndTime()) && StringUtils.isEmpty(experienceInfo.getEndTimeString()))) {
            ToastUtils.showShort("请选择在职时间");
        } else if (StringUtils.isEmpty(mPositionEdit.getText().toString())) {
            ToastUtils.showShort("请填写职位名称");
        } else if (StringUtils.isEmpty(mContentEdit.getText().toString())) {
            ToastUtils.showShort("请选择工作内容");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("companyName", mCompanyEdit.getText().toString());
            params.put("startTime", experienceInfo.getStartTime());
            params.put("endTime", experienceInfo.getEndTime());
            params.put("jobName", mPositionEdit.getText().toString());
            params.put("jobContent", mContentEdit.getText().toString());
            // experienceId is 0 in add mode.
            params.put("id",experienceId );
            params.put("source", 2);
            mPresenter.updateResumeInfo(3, LocalDataUtils.getInstance().getUserId(), params);
        }
    }

    @Override
    protected IntentionPresenter createPresenter() {
        return new IntentionPresenter(this);
    }


    /**
     * The listing, image, certificate, position and intention callbacks of ResumeEditView are all
     * passed to ResumeViewHelper; this screen handles only the save and delete results itself.
     */
    @Override
    public void onLoadFailed(String e, int type) {
        ResumeViewHelper.onLoadFailed(this, e,type);
    }

    @Override
    public void onImageUploaded(ImageUploadBean bean) {
        ResumeViewHelper.onImageUploaded(this, bean);

    }

    @Override
    public void onResumeLoaded(ResumeInfoBean bean) {
        ResumeViewHelper.onResumeLoaded(this, bean);

    }

    @Override
    public void onUpdateFailed(String e, int type) {
        ResumeViewHelper.onUpdateFailed(this, e,type);
    }

    @Override
    public void onCertificatesLoaded(List<ResumeCertificateInfo> resumeCertificateInfos) {
        ResumeViewHelper.onCertificatesLoaded(this, resumeCertificateInfos);
    }

    @Override
    public void onCertificateError(String e, int type) {
        ResumeViewHelper.onCertificateError(this, e,type);
    }

    @Override
    public void onPositionsLoaded(List<PositionListBean> positionListBeans) {
        ResumeViewHelper.onPositionsLoaded(this, positionListBeans);
    }

    @Override
    public void onIntentionError(String e, int type) {
        ResumeViewHelper.onIntentionError(this, e,type);
    }

    @Override
    public void onIntentionsLoaded(List<ResumeIntentionInfo> resumeInfos) {
        ResumeViewHelper.onIntentionsLoaded(this, resumeInfos);
    }

    @Override
    public void onExperienceError(String e, int type) {
        ResumeViewHelper.onExperienceError(this, e,type);
    }

    /**
     * Posts a REFRESH_RESUME MessageEvent and then closes the screen; a successful delete below
     * ends the same way.
     */
    @Override
    public void onSaveSuccess(String info) {
        ToastUtils.showShort("保存成功");
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }

    /**
     * On failure the screen stays open with the entered data kept, and the toast shows the
     * returned info after the prefix.
     */
    @Override
    public void onSaveError(String info, int type) {
        ToastUtils.showShort("保存失败:"+info);
    }

    @Override
    public void onDeleteError(String info, int type) {
        showToast("删除失败,请重试...");
    }

    @Override
    public void onDeleteSuccess(String info) {
        ToastUtils.showShort("删除成功");
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }
}
