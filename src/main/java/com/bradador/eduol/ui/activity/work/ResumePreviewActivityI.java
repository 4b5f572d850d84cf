/*
 * Shows a read-only preview of a resume passed in through the launching Intent and offers three
 * actions: mail it, jump to the home screen's employment area, or share it as a WeChat
 * mini-program page. initData reads the ResumeInfoBean extra, fills every section once through
 * initView, then wires the click listeners, which all reuse that same resumeInfo field. Mailing
 * goes through ResumePreviewPresenter, which answers through showSendSuccess or showSendError,
 * while showResumeInfo and showError hand their data to ResumeViewUtils. Each list section is
 * rebuilt by clearing its container and inflating one row per item.
 */
package com.bradador.eduol.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.IntentionTagInfo;
import com.bradador.eduol.entity.work.ResumeDetailInfo;
import com.bradador.eduol.entity.work.ResumeEducationInfo;
import com.bradador.eduol.entity.work.ResumeExperienceInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.entity.work.ResumeProjectInfo;
import com.bradador.eduol.entity.work.ResumeQualificationInfo;
import com.bradador.eduol.entity.work.ResumeTrainingInfo;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.mvp.presenter.ResumePreviewPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumePreviewView;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeViewUtils;
import com.bradador.eduol.ui.activity.work.pop.CommonCenterPopup;
import com.bradador.eduol.ui.activity.work.widget.CircleImageView;
import com.bradador.eduol.util.DateUtils;
import com.bradador.eduol.util.EventBusUtils;
import com.bradador.eduol.util.ShareUtils;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.lxj.xpopup.XPopup;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ResumePreviewActivityI extends BaseEmploymentActivity<ResumePreviewPresenter> implements ResumePreviewView {

    @BindView(R.id.resume_preview_back)
    TextView mTopBackTv;
    @BindView(R.id.resume_preview_download)
    ImageView mTopDownloadTv;

    @BindView(R.id.resume_preview_name)
    TextView mNameTv;
    @BindView(R.id.resume_preview_phone)
    TextView mPhoneTv;
    @BindView(R.id.resume_preview_email)
    TextView mEmailTv;
    @BindView(R.id.resume_preview_detail)
    TextView mDetailTv;
    @BindView(R.id.resume_preview_head)
    CircleImageView mHeadImage;

    @BindView(R.id.resume_preview_position)
    TextView mPositionTv;
    @BindView(R.id.resume_preview_salary)
    TextView mSalaryTv;
    @BindView(R.id.resume_preview_city)
    TextView mCityTv;
    /**
     * Shows the wanted-position tags taken from the intention section of the resume.
     */
    @BindView(R.id.resume_preview_ability)    //tag标签
    TagFlowLayout mAbilityTags;

    @BindView(R.id.resume_preview_superiority)
    TextView mSuperiorityTv;

    @BindView(R.id.resume_preview_experience_layout)
    LinearLayout mExperienceLayout;
    @BindView(R.id.resume_preview_project_layout)
    LinearLayout mProjectLayout;
    @BindView(R.id.resume_preview_education_layout)
    LinearLayout mEducationLayout;
    @BindView(R.id.resume_preview_training_layout)
    LinearLayout mTrainingLayout;
    @BindView(R.id.resume_preview_position_layout)
    LinearLayout mPositionLayout;
    @BindView(R.id.resume_preview_salary_layout)
    LinearLayout mSalaryLayout;
    @BindView(R.id.resume_preview_city_layout)
    LinearLayout mCityLayout;

    @BindView(R.id.resume_preview_certificate_tag)  //证书
    TagFlowLayout mCertificateTagLayout;

    @BindView(R.id.resume_preview_send)
    RTextView mSendTv;
    @BindView(R.id.resume_preview_share)
    RTextView mShareTv;

    /**
     * Only used as the last argument of the mini-program share call in the share click handler.
     */
    @BindView(R.id.resume_preview_sv)
    View resume_preview_sv;

    /**
     * Set once in initData from the Intent extra and read by initView and by all three action
     * handlers; it is not reloaded here, so the screen shows the resume as it was at launch.
     */
    private ResumeInfoBean resumeInfo;

    /**
     * The message and code from the presenter are ignored; the same retry toast is shown for every
     * failure.
     */
    @Override
    public void showSendError(String mgs, int code) {
        showToast("发送失败,请重试...");
    }

    /**
     * The image URL argument is not used; only a fixed success toast is shown.
     */
    @Override
    public void showSendSuccess(String imgUrl) {
        showToast("发送成功");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra must be present and hold a ResumeInfoBean, because initView dereferences it at
        // once; a missing extra throws before any listener is attached.
        resumeInfo = (ResumeInfoBean) getIntent().getSerializableExtra("resumeInfo");
        // Runs before the listeners are set and reads the @BindView fields, so those must already
        // be bound when initData is called.
        initView();

        mTopBackTv.setOnClickListener(v -> {
            finish();
        });

        // The top icon asks for confirmation in a centred XPopup dialog before mailing the resume.
        mTopDownloadTv.setOnClickListener(v -> {
            //发送简历
            CommonCenterPopup commonCenterPopup = new CommonCenterPopup(mContext);
            commonCenterPopup.setContent("是否发送简历至邮箱？");
            commonCenterPopup.setCancelText("取消");
            commonCenterPopup.setConfirmText("确认");
            commonCenterPopup.setOnConfirmListener(new CommonCenterPopup.ConfirmListener() {
                @Override
                public void confirm() {
                    // Sends the stored user id, narrowed with intValue, with the email from the
                    // resume's detail section; the outcome arrives later through showSendSuccess
                    // or showSendError.
                    mPresenter.sendResumeEmail(LocalDataUtils.getInstance().getUserId().intValue(), resumeInfo.getResumeDetailInfo().getEmail());
                    // The dialog closes as soon as the request is issued, without waiting for the
                    // presenter's callback.
                    commonCenterPopup.dismiss();
                }
            });
            commonCenterPopup.setOnCancelListener(new CommonCenterPopup.CancelListener() {
                @Override
                public void cancel() {
                    commonCenterPopup.dismiss();
                }
            });
            // The popup is only configured above; this line hands it to an XPopup builder and
            // actually displays it.
            new XPopup.Builder(mContext).asCustom(commonCenterPopup).show();
        });

        mSendTv.setOnClickListener(v -> {
            // The home screen (home part) is started by its class name.
            startActivity(new Intent().setClassName(mContext, "com.bradador.eduol.ui.activity.HomeMainAct"));
            // After starting the home activity, a MessageEvent with the SKIP_TO_EMPLOYMENT key is
            // posted through EventBusUtils; this preview screen itself is not finished here.
            EventBusUtils.sendEvent(new MessageEvent("SKIP_TO_EMPLOYMENT"));
        });
        //下面是分享按钮
        mShareTv.setOnClickListener(v -> {
            //分享小程序
            Gson gson = new Gson();
            // Gson serialises the whole resume, every section included, and the JSON text is
            // appended as it stands after userInfo= in the mini-program page path.
            String json = gson.toJson(resumeInfo);
            resumeInfo.getResumeDetailInfo().getUserUrl();
            // Passes the resume id, a fixed title, null and the scroll view to
            // ShareUtils.WXMiniProgramShare.
            ShareUtils.WXMiniProgramShare(mContext, "pages/my/preview/page?type=1&userInfo=" + json,resumeInfo.getId(),"个人简历",null, resume_preview_sv);
        });
    }

    @Override
    protected ResumePreviewPresenter createPresenter() {
        // The presenter receives this activity as its ResumePreviewView, which is how the send
        // callbacks above reach the screen.
        return new ResumePreviewPresenter(this);
    }

    @Override
    public void showResumeInfo(ResumeInfoBean resumeInfoBean) {
        // Display is handed to ResumeViewUtils; initView does not use this path and reads the
        // Intent extra instead.
        ResumeViewUtils.showResumeInfo(this, resumeInfoBean);
    }

    @Override
    public void showError(String msg, int errorCode) {
        ResumeViewUtils.showError(this, msg, errorCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resume_preview_activity;
    }

    /**
     * Fills the sections from resumeInfo in a fixed order: header, intention, work, projects,
     * education, training, certificates. Each list getter must return a non-null list, since a
     * for-each over null throws NullPointerException; an empty list just leaves that container
     * empty.
     */
    private void initView() {
        ResumeDetailInfo resumeBaseInfo = resumeInfo.getResumeDetailInfo();
        mNameTv.setText(resumeBaseInfo.getUserName());
        mPhoneTv.setText(resumeBaseInfo.getPhone());
        mEmailTv.setText(resumeBaseInfo.getEmail());
        // When the strength text is empty, the view keeps whatever text the layout gives it.
        if (!StringUtils.isEmpty(resumeBaseInfo.getPersonalStrength()))
            mSuperiorityTv.setText(resumeBaseInfo.getPersonalStrength());

        // The avatar is loaded only when a path exists, prefixed with a fixed image host;
        // otherwise the CircleImageView keeps its layout image.
        if (!StringUtils.isEmpty(resumeBaseInfo.getUserUrl()))
            GlideUtils.loadCircleImage(mContext, "http://images.example/" + resumeBaseInfo.getUserUrl(), mHeadImage);

        // Builds province/sex[/education]/age岁; for example province A, sex M, no education and an
        // age of 30 give A/M/30岁. If getAge throws, the trace is printed and mDetailTv keeps its
        // previous text.
        try {
            if (StringUtils.isEmpty(resumeBaseInfo.getEducation())) {
                mDetailTv.setText(resumeBaseInfo.getProvinceName() + "/" + resumeBaseInfo.getSexStr() + "/" + DateUtils.getAge(resumeBaseInfo.getBirthday()) + "岁");
            } else {
                mDetailTv.setText(resumeBaseInfo.getProvinceName() + "/" + resumeBaseInfo.getSexStr() + "/" + resumeBaseInfo.getEducation() + "/" + DateUtils.getAge(resumeBaseInfo.getBirthday()) + "岁");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getResumeWants must be non-null; position, salary and city are set without empty checks,
        // and the city text joins province and city with a tab.
        ResumeIntentionInfo intention = resumeInfo.getResumeWants();
        mPositionTv.setText(intention.getPositionName());
        mSalaryTv.setText(intention.getSalaryRange());
        mCityTv.setText(intention.getProvinceName() + "\t" + intention.getCityName());
        // Each wanted position becomes a blue tag built from the resume_unchecked_tag layout; the
        // adapter returns the inner RTextView rather than the inflated root.
        mAbilityTags.setAdapter(new TagAdapter<IntentionTagInfo>(intention.getPositionWantMiddleList()) {
            @Override
            public View getView(FlowLayout parent, int position, IntentionTagInfo s) {
                View view = LayoutInflater
                        .from(mContext)
                        .inflate(R.layout.resume_unchecked_tag, null);
                RTextView tv = view.findViewById(R.id.resume_unchecked_tag);
                tv.setText(s.getPositionName());
                tv.setTextColor(mContext.getResources().getColor(R.color.app_main_blue));
                tv.setBackgroundColorNormal(mContext.getResources().getColor(R.color.normal_main_bg_blue));
                return tv;
            }

        });


        // Clearing first keeps rows from doubling if initView runs again on the same containers.
        mExperienceLayout.removeAllViews();
        List<ResumeExperienceInfo> works = resumeInfo.getResumeWorks();
        for (ResumeExperienceInfo ei : works) {
            // Inflating with a null parent drops the row root's layout_* attributes; addView below
            // then gives the row the container's default layout params.
            View experienceView = LayoutInflater.from(mContext).inflate(R.layout.resume_experience, null);
            TextView companyTv = experienceView.findViewById(R.id.view_experience_company);
            TextView positionTv = experienceView.findViewById(R.id.view_experience_position);
            TextView timeTv = experienceView.findViewById(R.id.view_experience_time);
            TextView contentTv = experienceView.findViewById(R.id.view_experience_content);

            companyTv.setText(ei.getCompanyName());
            positionTv.setText(ei.getJobName());
            contentTv.setText(ei.getJobContent());
            //去掉图标
            companyTv.setCompoundDrawables(null,null,null,null);
            try {
                // The end string is null-checked before equals; when it is 至今 the end time is not
                // formatted, otherwise start and end both go through getFormatYearMonth, joined by
                // tab-dash-tab. A formatting exception leaves timeTv with its layout text.
                if (ei.getEndTimeString() != null && ei.getEndTimeString().equals("至今"))
                    timeTv.setText(DateUtils.getFormatYearMonth(ei.getStartTime()) + "\t-\t至今");
                else
                    timeTv.setText(DateUtils.getFormatYearMonth(ei.getStartTime()) + "\t-\t" + DateUtils.getFormatYearMonth(ei.getEndTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mExperienceLayout.addView(experienceView);

        }

        //项目经验
        mProjectLayout.removeAllViews();
        List<ResumeProjectInfo> projects = resumeInfo.getResumeProjects();
        for (ResumeProjectInfo pi : projects) {
            View projectView = LayoutInflater.from(mContext).inflate(R.layout.resume_project, null);
            TextView nameTv = projectView.findViewById(R.id.view_project_name);
            TextView positionTv = projectView.findViewById(R.id.view_project_position);
            TextView timeTv = projectView.findViewById(R.id.view_project_time);
            TextView digestTv = projectView.findViewById(R.id.view_project_content);
            LinearLayout detailLayout = projectView.findViewById(R.id.view_project_more);
            TextView urlTv = projectView.findViewById(R.id.view_project_url);
            TextView resultTv = projectView.findViewById(R.id.view_project_result);

            nameTv.setText(pi.getProjectName());
            positionTv.setText(pi.getPlayRole());
            digestTv.setText(pi.getProjectContent());
            // The extra block becomes visible when either the result or the URL is non-empty; with
            // both empty it keeps the layout's visibility, and each text is set only if present.
            if (!StringUtils.isEmpty(pi.getProjectResult())) {
                detailLayout.setVisibility(View.VISIBLE);
                resultTv.setText(pi.getProjectResult());
            }
            if (!StringUtils.isEmpty(pi.getProjectUrl())) {
                detailLayout.setVisibility(View.VISIBLE);
                urlTv.setText(pi.getProjectUrl());
            }
            try {
                // Same end-date rule as the work rows: 至今 is shown as it is, any other end is
                // formatted.
                if (pi.getEndTimeString() != null && pi.getEndTimeString().equals("至今"))
                    timeTv.setText(DateUtils.getFormatYearMonth(pi.getStartTime()) + "\t-\t至今");
                else
                    timeTv.setText(DateUtils.getFormatYearMonth(pi.getStartTime()) + "\t-\t" + DateUtils.getFormatYearMonth(pi.getEndTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mProjectLayout.addView(projectView);
        }

        mEducationLayout.removeAllViews();
        List<ResumeEducationInfo> educations = resumeInfo.getResumeEducations();
        for (ResumeEducationInfo ei : educations) {
            View educationView = LayoutInflater.from(mContext).inflate(R.layout.resume_education_layout, null);
            TextView nameTv = educationView.findViewById(R.id.view_education_name);
            TextView majorTv = educationView.findViewById(R.id.view_education_major);
            // The education row reuses the view_experience_time id for its date text inside
            // resume_education_layout.
            TextView timeTv = educationView.findViewById(R.id.view_experience_time);

            // School and education name are joined with tab-dash-tab, so school S with degree B
            // reads S, a tab, a dash, a tab, then B.
            nameTv.setText(ei.getSchoolName() + "\t-\t" + ei.getEducationName());
            //去掉图标
            nameTv.setCompoundDrawables(null,null,null,null);
            majorTv.setText(ei.getMajor());
            try {
                if (ei.getEndTimeString() != null && ei.getEndTimeString().equals("至今"))
                    timeTv.setText(DateUtils.getFormatYearMonth(ei.getStartTime()) + "\t-\t至今");
                else
                    timeTv.setText(DateUtils.getFormatYearMonth(ei.getStartTime()) + "\t-\t" + DateUtils.getFormatYearMonth(ei.getEndTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mEducationLayout.addView(educationView);

        }

        //培训经历
        mTrainingLayout.removeAllViews();
        List<ResumeTrainingInfo> trainings = resumeInfo.getResumeTrains();
        // Training rows show organisation and trained position, with the same 至今 end-date rule as
        // the other lists.
        for (ResumeTrainingInfo ti : trainings) {
            View trainingView = LayoutInflater.from(mContext).inflate(R.layout.resume_training_layout, null);
            TextView nameTv = trainingView.findViewById(R.id.view_training_name);
            TextView majorTv = trainingView.findViewById(R.id.view_training_major);
            TextView timeTv = trainingView.findViewById(R.id.view_training_time);

            nameTv.setText(ti.getOrganName());
            majorTv.setText(ti.getTrainPosition());
            //去掉图标
            nameTv.setCompoundDrawables(null,null,null,null);
            try {
                if (ti.getEndTimeString() != null && ti.getEndTimeString().equals("至今"))
                    timeTv.setText(DateUtils.getFormatYearMonth(ti.getStartTime()) + "\t-\t至今");
                else
                    timeTv.setText(DateUtils.getFormatYearMonth(ti.getStartTime()) + "\t-\t" + DateUtils.getFormatYearMonth(ti.getEndTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTrainingLayout.addView(trainingView);

        }

        //证书
        mCertificateTagLayout.setAdapter(new TagAdapter<ResumeQualificationInfo>(resumeInfo.getCredentialsList()) {
            @Override
            public View getView(FlowLayout parent, int position, ResumeQualificationInfo s) {
                // Certificate tags are plain TextViews built in code: setTextSize(14) is in sp,
                // while setPadding(12, 0, 12, 0) is in raw pixels, so the side spacing changes
                // with screen density.
                TextView view = new TextView(mContext);
                view.setText(s.getName());
                view.setTextSize(14);
                view.setTextColor(getResources().getColor(R.color.color_666666));
                view.setPadding(12, 0, 12, 0);
                return view;
            }
        });
    }
}
