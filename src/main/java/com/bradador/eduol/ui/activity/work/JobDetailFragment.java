/*
 * Shows the full detail page for one job position and lets the user contact the employer, navigate
 * to the company or send a resume. newInstance packs the job into the arguments, and initData
 * unpacks it and fires two presenter requests: the job detail and a short recommended-jobs list.
 * bindJobDetail fills every view and wires the click handlers; onJobCollected and onJobStatusError
 * call it. The recommended-list callbacks and bindJobDetail share the recommendShown flag, so the
 * section stays hidden until a non-empty list has arrived, whichever callback runs first. Resume
 * sending fetches the user's resume first and branches on whether it is complete.
 */
package com.bradador.eduol.ui.activity.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter3.JobPositionAdapter2;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.entity.work.JobPositionPage;
import com.bradador.eduol.entity.work.ResumeDetailInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.ui.activity.work.base.BaseFindWorkFragment;
import com.bradador.eduol.ui.activity.work.base.net.EmploymentApiService;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;
import com.bradador.eduol.ui.activity.work.pop.BottomListPopupWindow;
import com.bradador.eduol.ui.activity.work.pop.CommonCenterPopup;
import com.bradador.eduol.ui.activity.work.api.presenter.CommonSubscriber;
import com.bradador.eduol.ui.activity.work.mvp.presenter.FindWorkPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.FindWorkView;
import com.bradador.eduol.ui.activity.work.widget.CircleImageView;
import com.bradador.eduol.util.CommonUtils;
import com.bradador.eduol.util.EventBusUtils;
import com.bradador.eduol.util.MMKVUtils;
import com.bradador.eduol.util.MapUtil;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.bradador.eduol.util.location.MyUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.utils.ClipboardUtils;
import com.taltevan.base.util.RequestBodyBuilder;
import com.ruffian.library.RTextView;
import com.tencent.mmkv.MMKV;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * 职位详情；推荐职位列表没有数据时隐藏对应位置
 */
public class JobDetailFragment extends BaseFindWorkFragment<FindWorkPresenter> implements FindWorkView {

    @BindView(R.id.item_detail_name)
    TextView detailNameTv;                  //工作名称
    @BindView(R.id.tv_recommend_position)
    TextView tv_recommend_position;       //  更多推荐职位
    @BindView(R.id.item_detail_salary)
    TextView detailSalaryTv;                //工资水平
    @BindView(R.id.item_detail_desc)
    TextView detailDescTv;                  //工作描述
    @BindView(R.id.item_detail_tags)
    TagFlowLayout detailTagLayout;          //标签流式布局
    @BindView(R.id.item_detail_duty)
    TextView detailDutyTv;                  //工作职责
    @BindView(R.id.item_detail_company_layout)
    CardView companyLayout;                 //公司面板
    @BindView(R.id.item_detail_company_logo)
    CircleImageView companyLogoImg;         //公司logo
    @BindView(R.id.item_detail_company_name)
    TextView companyNameTv;                 //公司名称
    @BindView(R.id.item_detail_company_desc)
    TextView companyDescTv;                 //公司类型
    @BindView(R.id.item_detail_company_distance)
    TextView companyDistanceTv;             //公司距离
    @BindView(R.id.item_detail_company_url)
    TextView companyUrlTv;                  //公司网址
    @BindView(R.id.item_detail_company_location)
    TextView companyLocationTv;             //公司地址
    @BindView(R.id.item_detail_company_address)
    TextView companyAddressTv;              //公司详细地址
    @BindView(R.id.item_detail_company_map)
    ImageView companyMapImg;                //地图


    @BindView(R.id.item_jobduty_tags)
    TagFlowLayout jobdutyTagLayout;          //职位详情标签
    @BindView(R.id.item_jobduty_course)
    TextView item_jobduty_course;          //职位课程


    @BindView(R.id.item_detail_contact)
    TextView contactTv;                     //联系方式
    @BindView(R.id.item_detail_send)
    TextView sendResumeTv;                  //投递简历
    @BindView(R.id.gif_register_system)
    GifImageView gif_register_system;       //注册广告界面
    @BindView(R.id.ll_job_search)
    LinearLayout ll_job_search;             //查看更多推荐职位


    @BindView(R.id.item_detail_position_recommend)
    RecyclerView recommendRv;               //推荐职位

    /**
     * Created in initData before any request is sent, so the delayed setNewData in
     * onJobListSuccess and the setAdapter in bindJobDetail always find it.
     */
    private JobPositionAdapter2 recommendAdapter;    //推荐职位适配器
    /**
     * Starts as the job from the arguments; onJobCollected replaces it with the refreshed object.
     */
    private JobPositionInfo jobInfo;            //职位信息
    private int position = 0;                   //位置
    /**
     * Set to true only by a non-empty recommendation result; bindJobDetail reads it so a later
     * rebind does not hide a list that is already showing.
     */
    private boolean recommendShown = false;     //推荐职位已显示

    /**
     * Prefers the city the user picked over the located city, reading both from the default MMKV
     * store; if the picked city is empty, the located value is returned as stored, even if that is
     * empty too.
     */
    private String getCityName() {
        MMKV kv = MMKV.defaultMMKV();
        String selectCity = kv.decodeString("MMKV_SELECT_CITY_NAME");
        if (!StringUtils.isEmpty(selectCity)) {
            return selectCity;
        } else {
            return kv.decodeString("MMKV_LOCATION_CITY_NAME");
        }
    }
    /**
     * 构建可展开文本内容
     *
     * @param text 文本内容
     * @return 可展开文本
     */
    private SpannableStringBuilder buildExpandableText(String text) {
        // Precondition: text must have at least 130 characters or substring throws; the only
        // caller checks for more than 130. A 200-character text becomes 130 characters plus the
        // 5-character suffix, 135 in all.
        String showText = text.substring(0, 130) + "...展开";
        List<SpannableHelper.SpanItem> expandableTextItems = new ArrayList<>();
        // The suffix is drawn in blue as a clickable span; it matches the tail appended to
        // showText, which SpannableHelper uses to style it.
        expandableTextItems.add(new SpannableHelper.SpanItem("...展开", -1, Color.parseColor("#0057FF"),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Clicking the suffix puts the untruncated text back into the view, so
                        // expanding is one-way until the next bind.
                        detailDutyTv.setText(text);
                    }
                }, false, true));
        return SpannableHelper.build(getContext(), showText, expandableTextItems);
    }


    /**
     * Returns the job currently bound, which changes after onJobCollected.
     */
    public JobPositionInfo getJobInfo() {
        return jobInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.job_detail_view_item;
    }

    @Override
    protected FindWorkPresenter createPresenter() {
        return new FindWorkPresenter(this);
    }

    @Override
    public void onJobListSuccess(JobPositionPage jobList, boolean showLoadMore) {

        Log.d("TAG", "onJobListSuccess: ");
        // An empty or missing row list hides the whole recommendation area: list, title and the
        // "more" link.
        if (StringUtils.isListEmpty(jobList.getRows())) {
            recommendRv.setVisibility(View.GONE);
            tv_recommend_position.setVisibility(View.GONE);
            ll_job_search.setVisibility(View.GONE);
        } else {
            // Recorded so that a bindJobDetail call arriving after this callback does not hide the
            // list again.
            recommendShown = true;
            recommendRv.setVisibility(View.VISIBLE);
            ll_job_search.setVisibility(View.VISIBLE);

            // The no-argument Handler posts to the current thread's looper; the adapter gets its
            // rows one second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    List list = new ArrayList();

                    List<JobPositionInfo> rows = jobList.getRows();
                    // Keeps at most three rows: with the requested page of 5, rows 0 to 2 are
                    // shown; with 3 or fewer, the loop copies them all.
                    if (rows.size() > 3){
                        list.add(rows.get(0));
                        list.add(rows.get(1));
                        list.add(rows.get(2));
                    }else {
                        for (int i = 0; i < rows.size(); i++) {
                            list.add(rows.get(i));
                        }
                    }
                    recommendAdapter.setNewData(list);
                }
            }, 1000);
        }
    }

    @Override
    public void onJobStatusError(String msg, int code, boolean b) {
        // Code 300 adds a warning; for every code the job from the arguments is still bound so the
        // page is never left empty.
        if (code == 300) {
                        showWarning("当前职位已下架");
        }
        bindJobDetail(jobInfo);
    }

    @Override
    public void showContactDialog(String contact) {
        if (StringUtils.isEmpty(contact)) {
            showWarning("暂无联系方式");
        } else {
            // A single-entry list so the bottom popup can be reused; index is always 0.
            final List<String> contacts = Collections.singletonList(contact);
            BottomListPopupWindow contactPop = new BottomListPopupWindow(mContext, "", contacts, false);
            // Selecting the number copies it to the clipboard and then opens the dialer.
            contactPop.setOnSelectListener(index -> {
                ClipboardUtils.copy(contacts.get(index));
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the dialer and needs no call permission; the user
                // still presses call.
                intent.setData(Uri.parse("tel:" + contacts.get(index)));
                mContext.startActivity(intent);
            });
            new XPopup.Builder(mContext).asCustom(contactPop).show();
        }
    }

    @Override
    public void onJobListFailure(String msg, int code, boolean b) {
        Log.d("TAG", "onJobListFailure: " + msg);

        // Any failure hides the same three views as an empty result, leaving recommendShown
        // unchanged.
        recommendRv.setVisibility(View.GONE);
        tv_recommend_position.setVisibility(View.GONE);
        ll_job_search.setVisibility(View.GONE);

    }

    @Override
    public void showContactError(String msg, int code, boolean b) {
        showWarning(msg + "暂无联系方式" + code);
    }

    /**
     * The keys written here must match the ones initData reads back.
     */
    public static JobDetailFragment newInstance(JobPositionInfo jobInfo, int position) {
        Bundle args = new Bundle();
        args.putSerializable("INTENT_SERIALIZABLE_DATA", jobInfo);
        args.putInt("position", position);
        JobDetailFragment fragment = new JobDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 显示地图导航
     *
     * @param jobInfo 职位信息（含公司地址）
     */
    private void showMapNavigation(JobPositionInfo jobInfo) {
        // Only apps found installed are offered; the list holds display labels, not package names.
        final List<String> apps = new ArrayList<>();
        if (isAppInstalled(mContext, "com.baidu.BaiduMap"))//百度地图
            apps.add("百度地图");
        if (isAppInstalled(mContext, "com.autonavi.minimap"))//高德地图
            apps.add("高德地图");
        // With neither app installed the user only gets a toast and no popup opens.
        if (apps.size() == 0)
            Toast.makeText(mContext, "请安装第三方地图方可导航", Toast.LENGTH_SHORT).show();
        else {
            BottomListPopupWindow mapPop = new BottomListPopupWindow(mContext, "", apps, false);
            mapPop.setOnSelectListener(new BottomListPopupWindow.OnSelectListener() {
                @Override
                public void onSelect(int position) {
                    // The tapped index maps back through the label, so the order in which apps
                    // were added does not matter.
                    String app = apps.get(position);
                    switch (app) {
                        case "百度地图":
                            // Both branches pass zero start coordinates and a null start name, and
                            // need the job's lat and lng to parse as doubles.
                            MapUtil.openBaiDuNavi(mContext, 0, 0, null, Double.parseDouble(jobInfo.getLat())
                                    , Double.parseDouble(jobInfo.getLng()), jobInfo.getDetailedAddress());
                            break;
                        case "高德地图":
                            MapUtil.openGaoDeNavi(mContext, 0, 0, null, Double.parseDouble(jobInfo.getLat())
                                    , Double.parseDouble(jobInfo.getLng()), jobInfo.getDetailedAddress());
                            break;
                    }
                }
            });
            new XPopup.Builder(mContext).asCustom(mapPop).show();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments must be non-null, so the fragment has to be built with newInstance.
        jobInfo = (JobPositionInfo) getArguments().getSerializable("INTENT_SERIALIZABLE_DATA");
        position = getArguments().getInt("position");
        recommendAdapter = new JobPositionAdapter2();

        // The detail request uses the jobs id field, while the recommendation request below passes
        // the plain id.
        mPresenter.getJobDetail(jobInfo.getJobsId(),LocalDataUtils.getInstance().getUserId());//查看职位详情
        requestRecommendJobs(jobInfo.getId(), jobInfo.getCompanyIndustryId());


    }


    /**
     * Fills all job and company views and wires every click handler; handlers capture the jobInfo
     * passed in, not the field, so a rebind replaces them with ones for the new object.
     */
    private void bindJobDetail(JobPositionInfo jobInfo) {
        //工作信息
        detailNameTv.setText(jobInfo.getJobsName());
        detailSalaryTv.setText(jobInfo.getSalaryValue());

        MyUtils.setDescInfo(detailDescTv,jobInfo);

        // Each welfare item is inflated into its own tag view with the theme colours applied.
        detailTagLayout.setAdapter(new TagAdapter<JobPositionInfo.WelfareInfo>(jobInfo.getWelfareList()) {
            @Override
            public View getView(FlowLayout parent, int position, JobPositionInfo.WelfareInfo welfareInfo) {
                // Inflated with a null parent and only the inner text view returned, so the tag
                // layout receives that view.
                View v = LayoutInflater.from(mContext).inflate(R.layout.job_position_tag, null);
                RTextView jobPositionName = v.findViewById(R.id.job_position_name);
                jobPositionName.setText(welfareInfo.getWelfareName());
                jobPositionName.setBackgroundColorNormal(mContext.getResources().getColor(R.color.translucentThemeColor));
                jobPositionName.setTextColorNormal(mContext.getResources().getColor(R.color.themeColor));
                return jobPositionName;
            }
        });
        // Shows each middle-list entry's position name as a tag; unlike welfare tags no colours
        // are set here.
        jobdutyTagLayout.setAdapter(new TagAdapter<JobPositionInfo.JobsMiddleListBean>(jobInfo.getJobsMiddleList()) {
            @Override
            public View getView(FlowLayout parent, int position, JobPositionInfo.JobsMiddleListBean jobsMiddleListBean) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.job_duty_tag, null);
                TextView jobDutyName = (RTextView) v.findViewById(R.id.job_duty_name);
                jobDutyName.setText(jobsMiddleListBean.getPositionName());
                return jobDutyName;
            }
        });

        detailDutyTv.setText(jobInfo.getDescribe());

        /**预绘制时，职责描述超过130字则折叠，并加上"展开"链接*/
        ViewTreeObserver observer = detailDutyTv.getViewTreeObserver();
        // Waits for the pre-draw pass so the full text is laid out once before being swapped for
        // the folded version.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Exactly 130 characters stays unfolded; 131 or more is cut by
                // buildExpandableText.
                if (jobInfo.getDescribe().length() > 130) {
                    //必须设置链接移动方式
                    detailDutyTv.setMovementMethod(LinkMovementMethod.getInstance());
                    detailDutyTv.setText(buildExpandableText(jobInfo.getDescribe()));
                }
                //移除
                detailDutyTv.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels this frame so the unfolded text is not drawn before the
                // folded text replaces it.
                return false;
            }
        });


        //公司信息
        GlideUtils.loadCircleImage(mContext, "http://static.example/" + jobInfo.getCompanyLogo(), companyLogoImg
                , R.drawable.ic_company_default_logo, R.drawable.ic_company_default_logo);

        companyNameTv.setText(jobInfo.getCompanyName());
        // An empty size stays empty; otherwise the person unit is appended, so "100-499" becomes
        // "100-499人". getSizeValue must not be null.
        String sizeValue = jobInfo.getSizeValue().equals("") ? jobInfo.getSizeValue() : jobInfo.getSizeValue() + "人";
        companyDescTv.setText(jobInfo.getCompanyIndustryName() + "\t\t" + sizeValue);
        companyUrlTv.setText(jobInfo.getCompanyUrl());

        //公司详细地址
        companyAddressTv.setText(jobInfo.getDetailedAddress());

        // The user's saved coordinates; a negative latitude hides the distance instead of
        // computing it.
        double lat = MMKVUtils.getInstance().getLat();
        double lng = MMKVUtils.getInstance().getLng();
        // A non-negative latitude with either job coordinate empty leaves the distance text as it
        // was.
        if (lat >= 0) {
            if (!StringUtils.isEmpty(jobInfo.getLng()) && !StringUtils.isEmpty(jobInfo.getLat())) {
                // Longitude is passed before latitude for both points, and the raw double result
                // is shown with a km suffix.
                double distance = HaoOuBaUtils.getDistance(lng, lat,
                        Double.parseDouble(jobInfo.getLng()), Double.parseDouble(jobInfo.getLat()));
                companyDistanceTv.setText(distance + "km");
            }
        } else {
            companyDistanceTv.setVisibility(View.INVISIBLE);
        }
        // An empty listener still consumes clicks on the company card.
        companyLayout.setOnClickListener(v -> {
        });


        // The location text and the map image both open the same navigation chooser.
        companyLocationTv.setOnClickListener(v -> showMapNavigation(jobInfo));
        companyMapImg.setOnClickListener(v -> showMapNavigation(jobInfo));
        ll_job_search.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, SearchWorkActivity.class)));


        //公司地址图
        if (!StringUtils.isEmpty(jobInfo.getAddressImg())) {
            Glide.with(mContext).load("http://static.example/" + jobInfo.getAddressImg()).into(companyMapImg);
        }

        gif_register_system.setOnClickListener(v -> {
            MyUtils.toRegisterSystem(mContext);
        });


        //更多相关推荐
        if (!recommendShown) {
            // Hides the list only while no non-empty result has arrived; after one, this block is
            // skipped.
            ll_job_search.setVisibility(View.GONE);
            recommendRv.setVisibility(View.GONE);
        }
        // The layout manager and adapter are set on every bind, reusing the same adapter instance.
        recommendRv.setLayoutManager(new LinearLayoutManager(mContext));
        recommendRv.setAdapter(recommendAdapter);

        // The lambda's position shadows the field and is the tapped row's index in the adapter.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, JobDetailActivity.class);
            // Sends the whole current list with the tapped index, so the new detail screen can
            // open the same set of jobs.
            intent.putExtra("data", (Serializable) adapter.getData());
            intent.putExtra("position", position);
            mContext.startActivity(intent);
            //应对A->A
            ((Activity) mContext).finish();
        });


        // Does nothing when the login check fails; otherwise asks the presenter for the job
        // owner's contact, which showContactDialog or showContactError then handles.
        contactTv.setOnClickListener(v -> {
            if (!CommonUtils.isLogin(getActivity())) return;
            mPresenter.getContactInfo(jobInfo.getUserId(),
                    LocalDataUtils.getInstance().getUserId());
        });



        // Always uses type 1, the send-resume branch of checkResumeAndSend.
        sendResumeTv.setOnClickListener(v -> {
            if (CommonUtils.isLogin(getActivity())) {
                checkResumeAndSend(jobInfo, 1);
            }
        });
    }

    /**
     * Broadcasts the collect event, rebinds the views with the refreshed job, then stores it as
     * the current job.
     */
    @Override
    public void onJobCollected(JobPositionInfo collectInfo) {
        EventBusUtils.sendEvent(new MessageEvent("EVENT_JOB_COLLECT"));
        bindJobDetail(collectInfo);
        jobInfo = collectInfo;
    }

    /**
     * Requests the first page of five jobs for the chosen city; onJobListSuccess keeps at most
     * three.
     */
    private void requestRecommendJobs(int jobsId, int companyIndustryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        params.put("cityName", getCityName());
        params.put("searchWord", "");//分页筛选
        params.put("jobsId", jobsId);
        // A logged-out user is sent as user id 0.
        params.put("userId", CommonUtils.isLogin() ? LocalDataUtils.getInstance().getUserId() : 0);
        params.put("industryId", companyIndustryId);
        mPresenter.getJobList(RequestBodyBuilder.build(params));
    }

    /**
     * 检测应用是否已安装
     *
     * @param context     Context
     * @param packageName 包名
     * @return boolean值
     */
    private boolean isAppInstalled(Context context, String packageName) {
        // Collects every installed package name and tests membership; flag 0 requests no extra
        // package details.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> listPack = pm.getInstalledPackages(0);
        List apps = new ArrayList<>();
        for (int i = 0; i < listPack.size(); i++) {
            apps.add(listPack.get(i).packageName);
        }
        return apps.contains(packageName);
    }
    /**
     * Created lazily on the first send and reused for later sends.
     */
    SpotsDialog progressDialog;
    /**
     * Loads the user's resume, then branches on type: 0 checks completeness before fetching the
     * contact, 1 confirms and sends the resume. Other type values do nothing after the load.
     */
    private void checkResumeAndSend(JobPositionInfo jobInfo, int type) {
        EmploymentApiService.getInstance().getResumeInfo(LocalDataUtils.getInstance().getUserId())
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribe(new CommonSubscriber<ResumeInfoBean>() {
                    @Override
                    protected void onSuccess(@NonNull ResumeInfoBean data) {
                        // Both branches read the completeness flag from this detail object, so it
                        // must be present in the response.
                        ResumeDetailInfo resumeInfo = data.getResumeDetailInfo();
                        // Type 0 fetches the contact only for a complete resume; otherwise it
                        // offers to open the resume editor.
                        if (type == 0) {
                            //立即联系，判断是已完善简历的用户自己
                            if (resumeInfo.getIsPerfect() == 1) {
                                mPresenter.getContactInfo(jobInfo.getUserId(),
                                        LocalDataUtils.getInstance().getUserId());
                            } else {
                                //弹出提示，是否完善
                                CommonCenterPopup resumePop = new CommonCenterPopup(mContext);
                                // Incomplete resume on the contact path: confirm opens the resume
                                // screen, cancel only closes.
                                resumePop.setContent("您尚未创建简历，请创建后再联系");
                                resumePop.setCancelText("取消");
                                resumePop.setConfirmText("创建简历");
                                resumePop.setOnConfirmListener(() -> {
                                    mContext.startActivity(new Intent(mContext, PersonalResumeActivity.class));
                                    resumePop.dismiss();
                                });
                                resumePop.setOnCancelListener(() -> {
                                    resumePop.dismiss();
                                });
                                new XPopup.Builder(mContext).asCustom(resumePop).show();
                            }
                        } else if (type == 1) {
                            //投递简历
                            if (resumeInfo.getIsPerfect() == 1) {
                                // Complete resume: asks for confirmation before sending anything.
                                CommonCenterPopup resumePop = new CommonCenterPopup(mContext);
                                resumePop.setContent("您的简历已完善，是否投递简历？");
                                resumePop.setCancelText("取消");
                                resumePop.setConfirmText("确定");
                                resumePop.setOnConfirmListener(() -> {

                                    // Shows the dialog only if it is not already up, so repeated
                                    // confirms do not stack it.
                                    if (progressDialog == null) {
                                        progressDialog = new SpotsDialog(mContext, "投递中···");
                                    }
                                    if (!progressDialog.isShowing()){
                                        progressDialog.show();
                                    }

                                    // Numeric ids are turned into strings with +"", while the two
                                    // user ids are put as returned.
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("companyId",jobInfo.getCompanyId()+"");
                                    params.put("companyName",jobInfo.getCompanyName()+"");
                                    // Uses the job's plain id, as the recommendation request does.
                                    params.put("jobsId",jobInfo.getId()+"");
                                    params.put("sysUserId",jobInfo.getUserId());
                                    params.put("userId",LocalDataUtils.getInstance().getUserId());
                                    // The resume id comes from the loaded resume bean, not from
                                    // the detail object.
                                    params.put("resumeId",data.getId()+"");


                                    // The request is sent at once; the popup below closes while
                                    // the progress dialog covers the wait.
                                    EmploymentApiService.getInstance().sendResume(params)
                                            .compose(YzbRxSchedulerHepler.handleResult())
                                            .subscribe(new CommonSubscriber<Object>() {
                                                @Override
                                                protected void onSuccess(@NonNull Object data) {
                                                    // Only a non-null response with non-empty text is
                                                    // checked further; success requires it to equal the
                                                    // string "1".
                                                    if (data != null && !StringUtils.isEmpty(data.toString())){
                                                        //投递简历成功
                                                        if ( data.equals("1")){
                                                            // Success closes the progress dialog and shows a
                                                            // one-button popup whose cancel button acts as OK.
                                                            Log.d("添加我的简历==","简历成功");

                                                            if (progressDialog!= null && progressDialog.isShowing()){
                                                                progressDialog.dismiss();
                                                            }

                                                            CommonCenterPopup mSucPopup = new CommonCenterPopup(mContext);
                                                            mSucPopup.setContent("投递成功！");
                                                            mSucPopup.setCancelText("确定");
                                                            mSucPopup.setOnCancelListener(() -> mSucPopup.dismiss());
                                                            new XPopup.Builder(getActivity()).asCustom(mSucPopup).show();

                                                        }else{
                                                            // Any other non-empty response closes the dialog and
                                                            // warns that sending failed.
                                                            Log.d("添加我的简历==1218","投递失败"+data+"====");

                                                            if (progressDialog!= null && progressDialog.isShowing()){
                                                                progressDialog.dismiss();
                                                            }
                                                            showWarning("投递失败");
                                                        }

                                                    }
                                                }

                                                // Request or network failure is handled the same way
                                                // as a non-"1" response.
                                                @Override
                                                protected void onFail(String errorMsg, int errorCode,boolean isNetError) {
                                                    if (progressDialog!= null && progressDialog.isShowing()){
                                                        progressDialog.dismiss();
                                                    }
                                                    showWarning("投递失败");
                                                }
                                            });

                                    resumePop.dismiss();
                                });
                                resumePop.setOnCancelListener(() -> {
                                    resumePop.dismiss();
                                });
                                new XPopup.Builder(mContext).asCustom(resumePop).show();
                            } else {
                                // Incomplete resume on the send path: offers the resume editor
                                // instead of sending.
                                CommonCenterPopup resumePop = new CommonCenterPopup(mContext);
                                resumePop.setContent("您的简历还不完善，建议完善后再投递简历？");
                                resumePop.setCancelText("取消");
                                resumePop.setConfirmText("完善简历");
                                resumePop.setOnConfirmListener(() -> {
                                    mContext.startActivity(new Intent(mContext, PersonalResumeActivity.class));
                                    resumePop.dismiss();
                                });
                                resumePop.setOnCancelListener(() -> {
                                    resumePop.dismiss();
                                });
                                new XPopup.Builder(mContext).asCustom(resumePop).show();
                            }
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetError) {
                        // A failed resume load only shows a warning; no retry is triggered here.
                        showWarning("简历信息获取失败,点击重试...");
                    }
                });
    }

}
