/*
 * Shows the signed-in user's resume as an editable screen and routes each section to its edit
 * screen. initData wires the click handlers, wraps the scroll view in a LoadSir load service and
 * asks the presenter for the resume by user id. The presenter answers through showResumeInfo,
 * which fills in a placeholder detail block if there is none, keeps the bean in the resumeInfo
 * field and the static ConstantData.userResumeInfo, stores the completion flag in MMKV, and then
 * calls showResumeDetail to rebuild the sections and switch the load service to success. A
 * REFRESH_RESUME event received on the main thread runs the same request again, so the screen
 * repaints with fresh data. The send, save and preview buttons act only when the detail's
 * isPerfect flag is 1.
 */
package com.bradador.eduol.ui.activity.work;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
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
import com.bradador.eduol.ui.activity.work.base.http.ConstantData;
import com.bradador.eduol.ui.activity.work.pop.CommonCenterPopup;
import com.bradador.eduol.ui.activity.work.pop.ResumeTrainingDialog;
import com.bradador.eduol.ui.activity.work.mvp.presenter.ResumePreviewPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumePreviewView;
import com.bradador.eduol.ui.activity.work.ui.EditEducationActivity;
import com.bradador.eduol.ui.activity.work.ui.EditProjectActivity;
import com.bradador.eduol.ui.activity.work.ui.IEditPersonalInfoActivity;
import com.bradador.eduol.ui.activity.work.ui.IntenttionListActivity;
import com.bradador.eduol.ui.activity.work.widget.CircleImageView;
import com.bradador.eduol.util.CommonUtils;
import com.bradador.eduol.util.DateUtils;
import com.bradador.eduol.util.EventBusUtils;
import com.bradador.eduol.util.MMKVUtils;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ResumePreviewView so the presenter can deliver the loaded resume, the email-send
 * result and errors back to this screen; mPresenter, mContext and showToast are inherited members,
 * not declared here.
 */
public class PersonalResumeActivity extends BaseEmploymentActivity<ResumePreviewPresenter>
        implements ResumePreviewView {
    @BindView(R.id.main_top_back)
    TextView mBackTv;
    @BindView(R.id.personal_resume_send)
    TextView mSendTv;
    @BindView(R.id.personal_resume_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.personal_resume_tips)
    TextView mTipsTv;
    @BindView(R.id.personal_resume_head)
    CircleImageView mHeadImage;
    @BindView(R.id.personal_resume_name)
    TextView mNameTv;
    @BindView(R.id.personal_resume_superiority)
    TextView mSuperiorityTv;
    @BindView(R.id.personal_resume_detail)
    TextView mDetailTv;
    @BindView(R.id.personal_resume_content_layout)
    LinearLayout mContentLayout;

    @BindView(R.id.personal_resume_intention_tags)
    TagFlowLayout mIntentionTagLayout;
    @BindView(R.id.personal_resume_intention)
    TextView mIntentionTv;

    @BindView(R.id.personal_resume_experience)
    TextView mExperienceTv;
    @BindView(R.id.personal_resume_experience_add)
    LinearLayout mExperienceAdd;

    @BindView(R.id.personal_resume_experience_layout)
    RelativeLayout mExperienceLayout;
    @BindView(R.id.personal_resume_project_layout)
    RelativeLayout mProjectLayout;
    @BindView(R.id.personal_resume_project)
    TextView mProjectTv;
    @BindView(R.id.personal_resume_project_add)
    LinearLayout mProjectAdd;
    @BindView(R.id.personal_resume_intention_layout)
    RelativeLayout mIntentionLayout;
    @BindView(R.id.personal_resume_superiority_layout)
    RelativeLayout mSuperiorityLayout;
    @BindView(R.id.personal_resume_education_layout)
    RelativeLayout mEducationLayout;
    @BindView(R.id.personal_resume_personal_layout)
    RelativeLayout mPersonalLayout;
    @BindView(R.id.personal_resume_education)
    TextView mEducationTv;
    @BindView(R.id.personal_resume_education_add)
    LinearLayout mEducationAdd;

    @BindView(R.id.personal_resume_training_layout)
    RelativeLayout mTrainingLayout;
    @BindView(R.id.personal_resume_training)
    TextView mTrainingTV;
    @BindView(R.id.personal_resume_training_add)
    LinearLayout mTrainingAdd;

    @BindView(R.id.personal_resume_certificate_layout)
    RelativeLayout mCertificateLayout;
    @BindView(R.id.personal_resume_certificate)
    TextView mCertificateTv;
    @BindView(R.id.personal_resume_certificate_tags)
    TagFlowLayout mCertificateTagLayout;

    @BindView(R.id.main_top_title)
    TextView mTitleTv;
    @BindView(R.id.personal_resume_preview)
    TextView mPreviewTv;
    @BindView(R.id.personal_resume_save)
    TextView mSaveTv;
    @BindView(R.id.personal_resume_training_select)
    TextView mSelectTv;

    /**
     * Latest resume from the presenter; null until the first successful response, and replaced on
     * each refresh. Every click handler reads it at click time, so they always act on the most
     * recent data.
     */
    private ResumeInfoBean resumeInfo;
    /**
     * Created in initData; switched to loading on reload, to error in showError and to success at
     * the end of showResumeDetail.
     */
    private LoadService loadService;

    /**
     * Repaints every resume section from resumeInfo. List sections clear their container and
     * inflate one row per entry, and each row opens the matching edit screen for that entry. Empty
     * sections show their prompt text instead. Runs on every response, so it must be idempotent.
     */
    @SuppressLint("SetTextI18n")
    private void showResumeDetail() {
        // Returning here also skips loadService.showSuccess, so the load service stays in whatever
        // state it had.
        if (resumeInfo == null) {
            return;
        }

        ResumeDetailInfo resumeDetailInfo = resumeInfo.getResumeDetailInfo();
        // The personal-info block is wrapped so that any exception thrown here, such as from a
        // missing numeric flag or date, is only printed, and the intention, experience and other
        // sections below still render.
        try {
            if (resumeDetailInfo != null) {
                if (!StringUtils.isEmpty(resumeDetailInfo.getUserName())) {
                    mNameTv.setText(resumeDetailInfo.getUserName());
                }
                // Strength text and its darker colour are applied only when there is content;
                // otherwise the view keeps the text and colour it already had.
                if (!StringUtils.isEmpty(resumeDetailInfo.getPersonalStrength())) {
                    mSuperiorityTv.setTextColor(getResources().getColor(R.color.color_666666));
                    mSuperiorityTv.setText(resumeDetailInfo.getPersonalStrength());
                }
                mDetailTv.setTextColor(getResources().getColor(R.color.color_666666));
                // The detail line is written only when a user name exists. For example, province
                // Hubei, sex string Female, education Bachelor and an age of 25 from
                // DateUtils.getAge give "Hubei/Female/Bachelor/25岁". Without an education value
                // the same data gives "Hubei/Female/25岁".
                if (!StringUtils.isEmpty(resumeDetailInfo.getUserName())) {
                    if (StringUtils.isEmpty(resumeDetailInfo.getEducation())) {
                        mDetailTv.setText(resumeDetailInfo.getProvinceName() + "/" + resumeDetailInfo.getSexStr() + "/"
                                + DateUtils.getAge(resumeDetailInfo.getBirthday()) + "岁");
                    } else {
                        mDetailTv.setText(resumeDetailInfo.getProvinceName() + "/" + resumeDetailInfo.getSexStr() + "/"
                                + resumeDetailInfo.getEducation() + "/"
                                + DateUtils.getAge(resumeDetailInfo.getBirthday()) + "岁");
                    }
                }

                if (resumeDetailInfo.getIsCompleteTask() == 0) {
                    if (resumeDetailInfo.getIsPerfect() == 0) {
                    }
                }

                // Tip banner rules: a complete and public resume shows the fixed public-resume
                // message; a complete but non-public resume hides the banner; an incomplete one
                // shows the banner with whatever text it already holds. Tapping the banner hides
                // it (see initClickListeners).
                if (resumeDetailInfo.getIsPerfect().intValue() == 1) {
                    if (resumeDetailInfo.getIsOpen().intValue() == 1) {
                        mTipsTv.setVisibility(View.VISIBLE);
                        mTipsTv.setText("当前简历为公开，可至我的-简历公开设置进行更改");
                    } else {
                        mTipsTv.setVisibility(View.GONE);
                    }

                } else {
                    mTipsTv.setVisibility(View.VISIBLE);
                }

                // The avatar is loaded as a circle from a fixed host prefix plus the stored
                // relative path, and only when that path is non-empty.
                if (!StringUtils.isEmpty(resumeDetailInfo.getUserUrl()))
                    GlideUtils.loadCircleImage(mContext, "http://s1.s.media.example/" + resumeDetailInfo.getUserUrl(),
                            mHeadImage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        ResumeIntentionInfo resumeIntention = resumeInfo.getResumeWants();

        // A jobType of 0 is treated as no intention, so the text and tags are left untouched
        // rather than cleared.
        if (resumeIntention != null && resumeIntention.getJobType() != 0) {
            String recruitStr = resumeIntention.getRecruitStr();

            mIntentionTv.setTextColor(getResources().getColor(R.color.color_666666));
            // Joins position, salary range, city and recruit type with slashes, in that order.
            mIntentionTv.setText(resumeIntention.getPositionName() + "/" + resumeIntention.getSalaryRange() + "/"
                    + resumeIntention.getCityName() + "/" + recruitStr);


            // A new adapter is set on every repaint. Each tag is a freshly inflated
            // resume_unchecked_tag with margins from CommonUtils and blue text on a light-blue
            // background.
            mIntentionTagLayout.setAdapter(new TagAdapter<IntentionTagInfo>(resumeIntention.getPositionWantMiddleList()) {
                @Override
                public View getView(FlowLayout parent, int position, IntentionTagInfo s) {
                    View tagView =
                            LayoutInflater.from(PersonalResumeActivity.this.mContext).inflate(R.layout.resume_unchecked_tag,
                                                                                       null);

                    RTextView tagText = tagView.findViewById(R.id.resume_unchecked_tag);
                    ViewGroup.MarginLayoutParams params = CommonUtils.getTagViewMarginLayoutParams(PersonalResumeActivity.this.mContext);
                    tagText.setLayoutParams(params);
                    tagText.setText(s.getPositionName());
                    tagText.setTextColor(PersonalResumeActivity.this.mContext.getResources().getColor(R.color.app_main_blue));
                    tagText.setBackgroundColorNormal(PersonalResumeActivity.this.mContext.getResources().getColor(R.color.normal_main_bg_blue));
                    return tagText;
                }
            });
        }

        if (resumeInfo.getResumeWorks() != null && resumeInfo.getResumeWorks().size() > 0) {
            mExperienceTv.setVisibility(View.GONE);
            // Clearing before adding is what keeps repeated refreshes from stacking duplicate
            // rows.
            mExperienceAdd.removeAllViews();
            for (ResumeExperienceInfo bean : resumeInfo.getResumeWorks()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.resume_experience, null);
                TextView mCompanyTV = view.findViewById(R.id.view_experience_company);
                TextView mPostTV = view.findViewById(R.id.view_experience_position);
                TextView mTimeTV = view.findViewById(R.id.view_experience_time);
                TextView mContentTV = view.findViewById(R.id.view_experience_content);

                mCompanyTV.setText(bean.getCompanyName());
                mPostTV.setText(bean.getJobName());
                mContentTV.setText(bean.getJobContent());
                try
                {
                    // An end-time string equal to the literal "至今" marks an ongoing entry: only
                    // the start month is formatted and that literal is kept as the end. Otherwise
                    // both times go through getFormatYearMonth and are joined by tab, dash, tab. A
                    // formatting exception is printed, the time text is left unset and the row is
                    // still added.
                    if (bean.getEndTimeString() != null && bean.getEndTimeString().equals("至今")) {
                        mTimeTV.setText(DateUtils.getFormatYearMonth(bean.getStartTime()) + "\t-\t至今");
                    }
                    else {
                        mTimeTV.setText(DateUtils.getFormatYearMonth(bean.getStartTime()) + "\t-\t" + DateUtils.getFormatYearMonth(bean.getEndTime()));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // The lambda captures this iteration's bean, so each row opens the editor with its
                // own id and object.
                view.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, EditExperienceActivity.class);
                    intent.putExtra("experienceID", bean.getId());
                    intent.putExtra("resumeExperience", bean);
                    startActivity(intent);
                });
                mExperienceAdd.addView(view);
            }
        } else {
            mExperienceTv.setVisibility(View.VISIBLE);
            mExperienceAdd.removeAllViews();
        }

        // Same rebuild pattern as the experience section, but this one uses
        // StringUtils.isListEmpty for the null-or-empty check.
        if (!StringUtils.isListEmpty(resumeInfo.getResumeProjects())) {
            mProjectTv.setVisibility(View.GONE);
            mProjectAdd.removeAllViews();
            for (ResumeProjectInfo bean : resumeInfo.getResumeProjects()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.resume_project, null);
                TextView mNameTV = view.findViewById(R.id.view_project_name);
                TextView mPostTV = view.findViewById(R.id.view_project_position);
                TextView mTimeTV = view.findViewById(R.id.view_project_time);
                TextView mContentTV = view.findViewById(R.id.view_project_content);
                LinearLayout moreLayout = view.findViewById(R.id.view_project_more);
                TextView mLinkTv = view.findViewById(R.id.view_project_url);
                TextView mResultTv = view.findViewById(R.id.view_project_result);

                mNameTV.setText(bean.getProjectName());
                mPostTV.setText(bean.getPlayRole());
                mContentTV.setText(bean.getProjectContent());

                // The extra block is hidden when there is no result. A non-empty URL then makes it
                // visible again, so with a URL but no result the block shows only the link. With a
                // result but no URL, the block is visible and only the link view is hidden.
                if (!StringUtils.isEmpty(bean.getProjectResult())) {
                    moreLayout.setVisibility(View.VISIBLE);
                    mResultTv.setText(bean.getProjectResult());
                } else {
                    moreLayout.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(bean.getProjectUrl())) {
                    moreLayout.setVisibility(View.VISIBLE);
                    mLinkTv.setText(bean.getProjectUrl());
                } else {
                    mLinkTv.setVisibility(View.GONE);
                }
                try
                {
                    if (bean.getEndTimeString() != null && bean.getEndTimeString().equals("至今")) {
                        mTimeTV.setText(DateUtils.getFormatYearMonth(bean.getStartTime()) + "\t-\t至今");
                    }
                    else {
                        mTimeTV.setText(DateUtils.getFormatYearMonth(bean.getStartTime()) + "\t-\t" + DateUtils.getFormatYearMonth(bean.getEndTime()));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                view.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, EditProjectActivity.class);
                    intent.putExtra("projectID", bean.getId());
                    intent.putExtra("resumeProjectInfo", bean);
                    startActivity(intent);
                });
                mProjectAdd.addView(view);
            }
        } else {
            mProjectTv.setVisibility(View.VISIBLE);
            mProjectAdd.removeAllViews();
        }

        // Education rows reuse the view_experience_time id for their time text, as found inside
        // resume_education_layout.
        if (resumeInfo.getResumeEducations() != null && resumeInfo.getResumeEducations().size() > 0) {
            mEducationAdd.removeAllViews();
            for (ResumeEducationInfo bean : resumeInfo.getResumeEducations()) {
                mEducationTv.setVisibility(View.GONE);
                View view = LayoutInflater.from(mContext).inflate(R.layout.resume_education_layout, null);
                TextView mCompanyTV = view.findViewById(R.id.view_education_name);
                TextView mPostTV = view.findViewById(R.id.view_education_major);
                TextView mTimeTV = view.findViewById(R.id.view_experience_time);

                // The school and education level share one line, e.g. "Some School\t-\tBachelor",
                // and the major goes on the next view.
                mCompanyTV.setText(bean.getSchoolName() + "\t-\t" + bean.getEducationName());
                mPostTV.setText(bean.getMajor());
                try
                {
                    if (bean.getEndTimeString() != null && bean.getEndTimeString().equals("至今")) {
                        mTimeTV.setText(DateUtils.getFormatYearMonth(bean.getStartTime()) + "\t-\t至今");
                    }
                    else {
                        mTimeTV.setText(DateUtils.getFormatYearMonth(bean.getStartTime()) + "\t-\t" + DateUtils.getFormatYearMonth(bean.getEndTime()));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                view.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, EditEducationActivity.class);
                    intent.putExtra("educationID", bean.getId());
                    intent.putExtra("resumeEducation", bean);
                    startActivity(intent);
                });
                mEducationAdd.addView(view);
            }
        } else {
            mEducationTv.setVisibility(View.VISIBLE);
            mEducationAdd.removeAllViews();
        }

        // Training entries are listed here. How many may be imported is checked separately by the
        // select button in initClickListeners.
        if (resumeInfo.getResumeTrains() != null && resumeInfo.getResumeTrains().size() > 0) {
            mTrainingTV.setVisibility(View.GONE);
            mTrainingAdd.removeAllViews();
            for (ResumeTrainingInfo bean : resumeInfo.getResumeTrains()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.resume_training_layout, null);
                TextView mCompanyTV = view.findViewById(R.id.view_training_name);
                TextView mPostTV = view.findViewById(R.id.view_training_major);
                TextView mTimeTV = view.findViewById(R.id.view_training_time);

                mCompanyTV.setText(bean.getOrganName());
                mPostTV.setText(bean.getTrainPosition());
                try
                {
                    if (bean.getEndTimeString() != null && bean.getEndTimeString().equals("至今")) {
                        mTimeTV.setText(DateUtils.getFormatYearMonth(bean.getStartTime()) + "\t-\t至今");
                    }
                    else {
                        mTimeTV.setText(DateUtils.getFormatYearMonth(bean.getStartTime()) + "\t-\t" + DateUtils.getFormatYearMonth(bean.getEndTime()));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                view.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, EditTrainingActivity.class);
                    intent.putExtra("trainingID", bean.getId());
                    intent.putExtra("resumeTraining", bean);
                    startActivity(intent);
                });
                mTrainingAdd.addView(view);
            }
        } else {
            mTrainingTV.setVisibility(View.VISIBLE);
            mTrainingAdd.removeAllViews();
        }

        // Unlike the intention tags, the certificate tag layout has its visibility toggled, so it
        // is hidden when the list is null or empty.
        if (resumeInfo.getCredentialsList() != null && resumeInfo.getCredentialsList().size() > 0) {
            mCertificateTv.setVisibility(View.GONE);
            mCertificateTagLayout.setVisibility(View.VISIBLE);
            mCertificateTagLayout.setAdapter(
                    new TagAdapter<ResumeQualificationInfo>(resumeInfo.getCredentialsList()) {
                        @Override
                        public View getView(FlowLayout parent, int position, ResumeQualificationInfo s) {
                            View tagView =
                                    LayoutInflater.from(PersonalResumeActivity.this.mContext).inflate(R.layout.resume_unchecked_tag, null);

                            RTextView tagText = tagView.findViewById(R.id.resume_unchecked_tag);
                            ViewGroup.MarginLayoutParams params =
                                    CommonUtils.getTagViewMarginLayoutParams(PersonalResumeActivity.this.mContext);
                            tagText.setLayoutParams(params);
                            tagText.setText(s.getName());
                            tagText.setTextColor(
                                    PersonalResumeActivity.this.mContext.getResources().getColor(R.color.app_main_blue));
                            tagText.setBackgroundColorNormal(
                                    PersonalResumeActivity.this.mContext.getResources().getColor(R.color.normal_main_bg_blue));
                            return tagView;
                        }
                    });
        } else {
            mCertificateTv.setVisibility(View.VISIBLE);
            mCertificateTagLayout.setVisibility(View.GONE);
        }

        // Reached on every call that gets past the null check at the top, even when an inner try
        // block caught an exception.
        this.loadService.showSuccess();
    }

    /**
     * 简历详情
     */
    private void requestResumeInfo() {
        // The outcome arrives later through showResumeInfo on success or showError on failure.
        // This method only logs the user id and starts the request.
        Log.d("TAG", "getResumeInfo: "+LocalDataUtils.getInstance().getUserId());
        mPresenter.getResumeInfo(LocalDataUtils.getInstance().getUserId());
    }

    /**
     * Must run before any data arrives. Every handler tolerates a null resumeInfo except the send,
     * save and preview checks on the detail, which rely on showResumeInfo having filled in a
     * detail block.
     */
    private void initClickListeners() {
        mBackTv.setOnClickListener(view -> {
            finish();
        });
        mTipsTv.setOnClickListener(view -> {
            mTipsTv.setVisibility(View.GONE);
        });

        // The resume id and detail extras are added only when present, so the editor can be opened
        // before any resume exists.
        mPersonalLayout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, IEditPersonalInfoActivity.class);
            if (resumeInfo != null) {
                intent.putExtra("resumeID", resumeInfo.getId());
            }
            if (resumeInfo != null && resumeInfo.getResumeDetailInfo() != null) {
                intent.putExtra("resumeDetail", resumeInfo.getResumeDetailInfo());
            }
            startActivity(intent);
        });
        // Opens the intention list, passing the current intention when there is one.
        mIntentionLayout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, IntenttionListActivity.class);
            if (resumeInfo != null && resumeInfo.getResumeWants() != null) {
                intent.putExtra("resumeIntention", resumeInfo.getResumeWants());
            }
            startActivity(intent);
        });
        // Passes the resume id and the current strength text when available.
        mSuperiorityLayout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, EditSuperiorityActivity.class);
            if (resumeInfo != null) {
                intent.putExtra("resumeID", resumeInfo.getId());
            }
            if (resumeInfo != null && resumeInfo.getResumeDetailInfo() != null) {
                intent.putExtra("superiority", resumeInfo.getResumeDetailInfo().getPersonalStrength());
            }
            startActivity(intent);
        });
        // The section headers open the editors without an id or bean, unlike the rows built in
        // showResumeDetail, which pass both.
        mExperienceLayout.setOnClickListener(
                view -> startActivity(new Intent(mContext, EditExperienceActivity.class)));
        mProjectLayout.setOnClickListener(view -> startActivity(new Intent(mContext, EditProjectActivity.class)));
        mEducationLayout.setOnClickListener(
                view -> startActivity(new Intent(mContext, EditEducationActivity.class)));
        mTrainingLayout.setOnClickListener(view -> startActivity(new Intent(mContext, EditTrainingActivity.class)));

        // Training import is capped at three entries. With no resume or an id of 0 the import
        // dialog always opens. With 0, 1 or 2 existing trainings it opens too, and with 3 or more
        // a limit toast is shown instead.
        mSelectTv.setOnClickListener(view -> {
            if (resumeInfo == null || resumeInfo.getId() == 0) {
                new ResumeTrainingDialog(PersonalResumeActivity.this).show();
                return;
            }
            if (resumeInfo.getResumeTrains() == null || resumeInfo.getResumeTrains().size() < 3) {
                new ResumeTrainingDialog(PersonalResumeActivity.this).show();
            } else {
                showToast("培训经历导入超出上限,最多导入三条");
            }
        });

        // Certificates need a saved resume: an id of 0 or no resume only shows a toast asking the
        // user to complete their personal info first.
        mCertificateLayout.setOnClickListener(view -> {
            if (resumeInfo == null || resumeInfo.getId() == 0) {
                showToast("请先完善个人信息");
            } else {
                Intent intent = new Intent(mContext, EditCertificateActivity.class);
                intent.putExtra("resumeID", resumeInfo.getId());
                // The list is sent as a Serializable extra, so its runtime type must implement
                // Serializable or this cast throws.
                intent.putExtra("resumeCertificate", (Serializable) resumeInfo.getCredentialsList());
                startActivity(intent);
            }
        });

        // When the resume is complete, posts SKIP_TO_EMPLOYMENT and closes. Otherwise it asks for
        // confirmation first: confirm dismisses the popup and closes the screen, and cancel only
        // dismisses it.
        mSendTv.setOnClickListener(view -> {
            if (resumeInfo != null && resumeInfo.getResumeDetailInfo().getIsPerfect().intValue() == 1) {
                EventBusUtils.sendEvent(new MessageEvent("SKIP_TO_EMPLOYMENT"));
                finish();
            } else {
                final CommonCenterPopup popup = new CommonCenterPopup(PersonalResumeActivity.this.mContext);
                popup.setContent("您的简历尚未完善,是否离开？");
                popup.setCancelText("取消");
                popup.setConfirmText("确认 ");
                popup.setOnConfirmListener(() -> {
                    popup.dismiss();
                    finish();
                });
                popup.setOnCancelListener(() -> {
                    popup.dismiss();
                });
                new XPopup.Builder(PersonalResumeActivity.this.mContext).asCustom(popup).show();
            }
        });

        // Despite being the save button, this asks whether to email the resume. On confirm it
        // sends the user id and the email taken from the detail at that moment. The outcome comes
        // back through showSendSuccess or showSendError.
        mSaveTv.setOnClickListener(view -> {
            if (resumeInfo != null && resumeInfo.getResumeDetailInfo().getIsPerfect().intValue() == 1) {

                final CommonCenterPopup popup = new CommonCenterPopup(PersonalResumeActivity.this.mContext);
                popup.setContent("是否发送简历至邮箱？");
                popup.setCancelText("取消");
                popup.setConfirmText("确认 ");
                popup.setOnConfirmListener(() -> {
                    popup.dismiss();
                    mPresenter.sendResumeToEmail(LocalDataUtils.getInstance().getUserId(),
                            resumeInfo.getResumeDetailInfo().getEmail());
                });
                popup.setOnCancelListener(() -> {
                    popup.dismiss();
                });
                new XPopup.Builder(PersonalResumeActivity.this.mContext).asCustom(popup).show();
            } else {
                showToast("您的简历尚未完善");
            }
        });
        // Passes the whole resume bean as an extra to the preview screen.
        mPreviewTv.setOnClickListener(view -> {
            if (resumeInfo != null && resumeInfo.getResumeDetailInfo().getIsPerfect().intValue() == 1) {
                Intent intent = new Intent(mContext, ResumePreviewActivityI.class);
                intent.putExtra("resumeInfo", resumeInfo);
                startActivity(intent);
            } else {
                showToast("您的简历尚未完善");
            }
        });
    }

    /**
     * Handles only REFRESH_RESUME, which starts a new request; every other event type is ignored.
     * The MAIN thread mode keeps the resulting view updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(MessageEvent event) {
        String type = event.getEventType();
        switch (type) {
            case "REFRESH_RESUME":
                requestResumeInfo();
                break;
            default:
                break;
        }
    }

    /**
     * The server message is ignored and a fixed success text is shown.
     */
    @Override
    public void showSendSuccess(String msg) {
        showToast("导出成功");
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_resume_activity;
    }

    /**
     * Order matters: click handlers and the load service are set up before the first request, so a
     * response can always find loadService initialised.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initClickListeners();
        mTitleTv.setText("我的简历");
        // The reload callback is LoadSir's hook for a tap on a callback view, such as the error
        // state set in showError. It shows the loading state and requests again.
        loadService = LoadSir.getDefault().register(mScrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                requestResumeInfo();
            }
        });
        requestResumeInfo();
    }

    /**
     * The presenter receives this activity as its view, which is how the ResumePreviewView
     * callbacks in this class get called.
     */
    @Override
    protected ResumePreviewPresenter createPresenter() {
        return new ResumePreviewPresenter(this);
    }

    /**
     * Both the message and the code are ignored; every send failure shows the same fixed notice.
     */
    @Override
    public void showSendError(String msg, int code) {
        showToast("此功能正在升级优化中");
    }

    /**
     * Entry point for each successful load.
     */
    @Override
    public void showResumeInfo(ResumeInfoBean resumeInfoBean) {
        // The bean is published before the placeholder detail is added. Because the field holds
        // the same object, it ends up with the placeholder too.
        ConstantData.userResumeInfo = resumeInfoBean;
        // A placeholder with isPerfect and isCompleteTask set to 0 means later detail checks in
        // this class find a detail object whose flags read as incomplete.
        if (resumeInfoBean.getResumeDetailInfo() == null) {
            ResumeDetailInfo detailInfo = new ResumeDetailInfo();
            detailInfo.setIsPerfect(0);
            detailInfo.setIsCompleteTask(0);
            resumeInfoBean.setResumeDetailInfo(detailInfo);
        }
        this.resumeInfo = resumeInfoBean;

        // The flag is written only when it is non-zero, under a per-user key (user id 42 gives
        // "MMKV_IS_RESUME_PERFECT42"). A zero result leaves any earlier stored value as it was,
        // and the hideCompleteLayout event is posted only in the non-zero case.
        if (resumeInfo != null &&
                resumeInfo.getResumeDetailInfo() != null &&
                resumeInfo.getResumeDetailInfo().getIsPerfect().intValue() != 0) {
            MMKVUtils.getInstance()
                    .SetStoredData("MMKV_IS_RESUME_PERFECT" + LocalDataUtils.getInstance().getUserId(),
                            resumeInfo.getResumeDetailInfo().getIsPerfect());
            EventBusUtils.sendEvent(new MessageEvent("hideCompleteLayout"));
        }
        showResumeDetail();
    }

    /**
     * Shows the message and switches to the error state; tapping that state reloads through the
     * listener registered in initData.
     */
    @Override
    public void showError(String msg, int code) {
        showToast(msg);
        loadService.showCallback(ErrorCallback.class);
    }
}
