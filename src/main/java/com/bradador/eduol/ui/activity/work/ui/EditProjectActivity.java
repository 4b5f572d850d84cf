/*
 * Drives a form for adding or editing one project entry of a resume. initViews reads the intent to
 * pick add or edit mode, fills the fields in edit mode, then attaches live length counters. The
 * two time pickers write year-month strings into the shared projectInfo object, and saveProject
 * later validates those strings and sends them with the text fields through the presenter. Save
 * and delete results return through the ResumeEditView callbacks, where success posts a resume
 * refresh event and closes the screen; the other callbacks are passed on to ResumeViewHelper.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.entity.work.ResumeProjectInfo;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.pop.CommonCenterPopup;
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

/**
 * 编辑项目经历
 */
public class EditProjectActivity extends BaseEmploymentActivity<IntentionPresenter> implements ResumeEditView {

    @BindView(R.id.tv_project_title)
    TextView tvProjectTitle;
    @BindView(R.id.et_project_name)
    EditText etProjectName;
    @BindView(R.id.tv_project_name_num)
    TextView tvProjectNameNum;
    @BindView(R.id.et_project_role)
    EditText etProjectRole;
    @BindView(R.id.tv_project_role_num)
    TextView tvProjectRoleNum;
    @BindView(R.id.tv_project_time_start)
    TextView tvProjectTimeStart;
    @BindView(R.id.tv_project_time_end)
    TextView tvProjectTimeEnd;
    @BindView(R.id.et_project_describe)
    EditText etProjectDescribe;
    @BindView(R.id.tv_project_describe_number)
    TextView tvProjectDescribeNumber;
    @BindView(R.id.et_project_performance)
    EditText etProjectPerformance;
    @BindView(R.id.tv_project_performance_number)
    TextView tvProjectPerformanceNumber;
    @BindView(R.id.et_project_url)
    EditText etProjectUrl;
    @BindView(R.id.tv_project_url_number)
    TextView tvProjectUrlNumber;
    @BindView(R.id.rtv_delete)
    RTextView rtvDelete;
    /**
     * Id sent with both save and delete; it stays 0 in add mode, the intent default for the
     * "projectID" key.
     */
    private int projectId;
    /**
     * Holds the start and end times picked in the popups. It is never null after loadIntentData,
     * because add mode creates an empty instance; saveProject and both pickers dereference it
     * without checks.
     */
    private ResumeProjectInfo projectInfo;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must run before bindTextCounters. fillProjectForm sets the counters for prefilled text
        // by hand because the watchers are not attached yet.
        loadIntentData();
        bindTextCounters();
    }

    private void loadIntentData() {
        projectId = getIntent().getIntExtra("projectID", 0);
        projectInfo = (ResumeProjectInfo) getIntent().getSerializableExtra("resumeProjectInfo");
        // A missing id or a missing object both mean add mode, which hides delete and drops any
        // object passed with id 0.
        if (projectId == 0 || projectInfo == null) {
            rtvDelete.setVisibility(View.GONE);
            tvProjectTitle.setText("添加项目经历");
            projectInfo = new ResumeProjectInfo();
        } else {
            rtvDelete.setVisibility(View.VISIBLE);
            tvProjectTitle.setText("修改项目经历");
            fillProjectForm();
        }
    }
    /**
     * Each watcher rewrites its counter after every edit as current length over the field's limit;
     * for example, 7 characters in the name show "7/25". These limits are only displayed and are
     * not enforced in this class.
     */
    @SuppressLint("SetTextI18n")
    private void bindTextCounters() {
        etProjectName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                tvProjectNameNum.setText(s.length() + "/25");
            }
        });
        etProjectRole.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                tvProjectRoleNum.setText(s.length() + "/25");
            }
        });
        etProjectDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                tvProjectDescribeNumber.setText(s.length() + "/1500");
            }
        });
        etProjectPerformance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                tvProjectPerformanceNumber.setText(s.length() + "/500");
            }
        });
        etProjectUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                tvProjectUrlNumber.setText(s.length() + "/500");
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void fillProjectForm() {
        // Counters are set directly here because setText fires no watcher at this point.
        etProjectName.setText(projectInfo.getProjectName());
        tvProjectNameNum.setText(projectInfo.getProjectName().length() + "/25");
        etProjectRole.setText(projectInfo.getPlayRole());
        tvProjectRoleNum.setText(etProjectRole.getText().length() + "/25");
        etProjectDescribe.setText(projectInfo.getProjectContent());
        tvProjectDescribeNumber.setText(etProjectDescribe.getText().length() + "/1500");
        etProjectPerformance.setText(projectInfo.getProjectResult());
        tvProjectPerformanceNumber.setText(projectInfo.getProjectResult().length() + "/500");
        etProjectUrl.setText(projectInfo.getProjectUrl());
        tvProjectUrlNumber.setText(projectInfo.getProjectUrl().length() + "/500");
        // Both dates are formatted inside one try, so a formatting failure leaves the time labels
        // unchanged and is only logged.
        try {
            tvProjectTimeStart.setText(DateUtils.getFormatYearMonth(projectInfo.getStartTime()));
            // The "至今" end marker is copied into endTime. This lets saveProject's time check pass,
            // sends that value as the end time, and lets the end picker reach its "至今" branch.
            if (projectInfo.getEndTimeString()!=null&&projectInfo.getEndTimeString().equals("至今")){
                tvProjectTimeEnd.setText("至今");
                projectInfo.setEndTime("至今");
            }else {
                tvProjectTimeEnd.setText(DateUtils.getFormatYearMonth(projectInfo.getEndTime()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in the order name, role, times, description and stop at the first failure with a
     * toast. The request is built only after all four pass.
     */
    private void saveProject() {
        if (StringUtils.isEmpty(etProjectName.getText().toString())) {
            showToast("请填写项目名称");
            return;
        }
        if (StringUtils.isEmpty(etProjectRole.getText().toString())) {
            showToast("请填写担任角色");
            return;
        }
        // Passes when a start exists and either endTime or the endTimeString marker is set.
        if (StringUtils.isEmpty(projectInfo.getStartTime())||(StringUtils.isEmpty(projectInfo.getEndTime())&&StringUtils.isEmpty(projectInfo.getEndTimeString()))) {
            showToast("请选择开始和结束时间");
            return;
        }
        if (StringUtils.isEmpty(etProjectDescribe.getText().toString())) {
            ToastUtils.showShort("请填写项目描述");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("projectName", etProjectName.getText().toString());
        map.put("projectContent", etProjectDescribe.getText().toString());
        map.put("playRole", etProjectRole.getText().toString());
        map.put("startTime", projectInfo.getStartTime());
        map.put("endTime", projectInfo.getEndTime());// 结束时间
        // Optional fields are put in the map only when non-empty and are sent trimmed; the
        // required fields are sent as typed.
        if (!StringUtils.isEmpty(etProjectUrl.getText().toString()))
            map.put("projectUrl", etProjectUrl.getText().toString().trim());
        if (!StringUtils.isEmpty(etProjectPerformance.getText().toString())) {
            map.put("projectResult", etProjectPerformance.getText().toString().trim());
        }
        // In add mode this is 0.
        map.put("id", projectId);
        map.put("source", 9);
        // The result arrives in onSaveSuccess or onSaveFailure.
        presenter.saveResumeItem(7, LocalDataUtils.getInstance().getUserId(), map);
    }

    @OnClick({R.id.tv_back, R.id.tv_project_time_start,  R.id.tv_project_time_end,R.id.rtv_delete, R.id.rtv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rtv_delete:
                // The delete request is sent only from the confirm button; cancel just closes the
                // popup.
                CommonCenterPopup popup = new CommonCenterPopup(context);
                popup.setContent("是否删除该信息");
                popup.setCancelText("取消");
                popup.setConfirmText("确认 ");
                popup.setOnConfirmListener(() -> {
                    popup.dismiss();
                    // The popup is dismissed first, then the delete is sent with the same 7 used
                    // by save. The result arrives in onDeleteSuccess or onDeleteFailure.
                    presenter.deleteResumeItem(7, projectId, LocalDataUtils.getInstance().getUserId());
                });
                popup.setOnCancelListener(() ->  popup.dismiss());
                new XPopup.Builder(context).asCustom(popup).show();
                break;
            case R.id.rtv_save:
                saveProject();
                break;
            case R.id.tv_project_time_start:
                hideSoftInput();
                SelectTwoPopupWindow window = new SelectTwoPopupWindow(context, "开始时间",
                        DateUtils.createYears(0), DateUtils.createMonths());
                // With no start yet the picker opens on 1993/01. Otherwise year and month are the
                // first two parts of the stored string, so "2019-07-01 00:00:00" splits into
                // "2019" and "07".
                if (StringUtils.isEmpty(projectInfo.getStartTime())) {
                    window.setCurrentText("1993", "01");
                } else {
                    String[] ss = projectInfo.getStartTime().split("-");
                    window.setCurrentText(ss[0], ss[1]);
                }
                window.setOnSelectedListener(new SelectTwoPopupWindow.OnSelectedListener() {
                    @Override
                    public void onSelected(String startValue, int startIndex, String endValue, int endIndax) {
                        // When an end time exists, a start after it clears the end and is stored.
                        // If the comparison throws, the start is accepted anyway.
                        if (!StringUtils.isEmpty(projectInfo.getEndTime())) {
                            try {
                                if (DateUtils.isTimeLarger(startValue + "-" + endValue + "-01 00:00:00",
                                        projectInfo.getEndTime())) {
                                    ToastUtils.showShort("结束时间不能小于开始时间");
                                    projectInfo.setEndTime("");
                                    tvProjectTimeEnd.setText("结束时间");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Stored as the first day of the chosen month, so 2020 and 03 give
                        // "2020-03-01 00:00:00" while the label shows "2020/03".
                        projectInfo.setStartTime(startValue + "-" + endValue + "-01 00:00:00");
                        tvProjectTimeStart.setText(startValue + "/" + endValue);

                    }
                });
                new XPopup.Builder(context).asCustom(window).show();
                break;
            case R.id.tv_project_time_end:
                hideSoftInput();
                 // Reuses the window variable declared in the start case, since all switch cases
                 // share one scope.
                 window = new SelectTwoPopupWindow(context, "结束时间",
                        DateUtils.createYears(0), DateUtils.createMonths());
                if (StringUtils.isEmpty(projectInfo.getEndTime())) {
                    window.setCurrentText("1993", "01");
                } else if (projectInfo.getEndTimeString()!=null&&projectInfo.getEndTimeString().equals("至今")){
                    window.setCurrentText("至今", "01");
                }else {
                    String[] ss = projectInfo.getEndTime().split("-");
                    window.setCurrentText(ss[0], ss[1]);
                }
                window.addUntilNowData();
                window.setOnSelectedListener(new SelectTwoPopupWindow.OnSelectedListener() {
                    @Override
                    public void onSelected(String startValue, int startIndex, String endValue, int endIndax) {
                        // Choosing "至今" sets both endTime and the endTimeString marker and skips
                        // the order check, because there is no date to compare.
                        if (startValue.equals("至今")) {
                            projectInfo.setEndTime("至今");
                            projectInfo.setEndTimeString("至今");
                            tvProjectTimeEnd.setText(startValue);
                            return;
                        }
                        try {
                            // An end before the start clears both end fields and resets the label,
                            // then returns. If the comparison throws, the chosen end is stored
                            // anyway.
                            if (DateUtils.isTimeLarger(projectInfo.getStartTime(), startValue + "-" + endValue + "-01 00:00:00")) {
                                ToastUtils.showShort("结束时间不能小于开始时间");
                                projectInfo.setEndTime("");
                                projectInfo.setEndTimeString("");
                                tvProjectTimeEnd.setText("结束时间");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Clears any earlier "至今" marker so that a real date is not later read as
                        // until-now by fillProjectForm or this picker.
                        projectInfo.setEndTimeString("");
                        projectInfo.setEndTime(startValue + "-" + endValue + "-01 00:00:00");
                        tvProjectTimeEnd.setText(startValue + "/" + endValue);
                    }
                });
                new XPopup.Builder(context).asCustom(window).show();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.edit_project_activity;
    }
    @Override
    protected IntentionPresenter createPresenter() {
        return new IntentionPresenter(this);
    }
    @Override
    public void onDeleteFailure(String result, int code) {
        showToast("删除失败,请重试...");
    }

    @Override
    public void onImageUploaded(ImageUploadBean bean) {
        // Image, position, resume-info, intention and certificate callbacks, and their errors, are
        // passed to ResumeViewHelper together with this activity.
        ResumeViewHelper.onImageUploaded(this, bean);
    }
    @Override
    public void onPositionsLoaded(List<PositionListBean> data) {
        ResumeViewHelper.onPositionsLoaded(this, data);
    }

    @Override
    public void onUploadError(String result, int code) {
        ResumeViewHelper.onUploadError(this, result, code);
    }
    @Override
    public void onPositionError(String result, int code) {
        ResumeViewHelper.onPositionError(this, result, code);
    }
    @Override
    public void onSaveSuccess(String result) {
        ToastUtils.showShort("保存成功");
        // REFRESH_RESUME is posted before finishing so that subscribers can reload the resume;
        // delete success does the same.
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }
    @Override
    public void onSaveFailure(String result, int code) {
        ToastUtils.showShort("保存失败:" + result);
    }


    @Override
    public void onDeleteSuccess(String result) {
        ToastUtils.showShort("删除成功");
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }
    @Override
    public void onResumeInfoLoaded(ResumeInfoBean bean) {
        ResumeViewHelper.onResumeInfoLoaded(this, bean);
    }

    @Override
    public void onSubmitError(String result, int code) {
        ResumeViewHelper.onSubmitError(this, result, code);
    }

    @Override
    public void onIntentionsLoaded(List<ResumeIntentionInfo> list) {
        ResumeViewHelper.onIntentionsLoaded(this, list);
    }

    @Override
    public void onCertificatesLoaded(List<ResumeCertificateInfo> list) {
        ResumeViewHelper.onCertificatesLoaded(this, list);
    }

    @Override
    public void onCertificateError(String result, int code) {
        ResumeViewHelper.onCertificateError(this, result, code);
    }

    @Override
    public void onIntentionError(String result, int code) {
        ResumeViewHelper.onIntentionError(this, result, code);
    }

}
