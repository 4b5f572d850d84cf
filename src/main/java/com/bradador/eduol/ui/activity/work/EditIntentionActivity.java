/*
 * Lets the user create or edit one job-seeking intention on a résumé: job type, industry,
 * position, city, salary and personal abilities. All choices live in the shared intentionInfo
 * object. Each picker, whether a popup or a child activity started for a result, writes into it
 * and then calls refreshTagViews, which rebuilds every tag section from that object. initData must
 * run first: it wires the listeners, prepares the icons, and either uses the intention passed in
 * the Intent or, when isSingleTag is set, asks the presenter for résumé info, which comes back
 * through showIntention. Saving checks the required fields, builds a parameter map for the
 * presenter, and on save or delete success sends a REFRESH_RESUME event and closes the screen.
 */
package com.bradador.eduol.ui.activity.work;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.IntentionTagInfo;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ProvinceAndCityBean;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.entity.work.SearchFilterTag;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.pop.CommonCenterPopup;
import com.bradador.eduol.ui.activity.work.pop.SelectSalaryPopupWindow;
import com.bradador.eduol.ui.activity.work.pop.SelectTwoPopupWindow;
import com.bradador.eduol.ui.activity.work.mvp.presenter.IntentionPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeEditView;
import com.bradador.eduol.ui.activity.work.ui.PositionTypeActivity;
import com.bradador.eduol.ui.activity.work.ui.TradesCategoriesActivity;
import com.bradador.eduol.util.EventBusUtils;
import com.bradador.eduol.util.MMKVUtils;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.json.JsonUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.util.ToastUtils;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditIntentionActivity extends BaseEmploymentActivity<IntentionPresenter> implements ResumeEditView {

    /**
     * Set when there is no existing intention to edit. It is read only by the salary click
     * handler, to skip preselecting a salary.
     */
    private boolean isNewIntention = false;
    @BindView(R.id.edit_intention_back)
    TextView mTopBackTv;
    @BindView(R.id.edit_intention_save)
    RTextView mSaveTv;
    @BindView(R.id.edit_intention_type)
    TextView mTypeEditTv;
    @BindView(R.id.edit_intention_type_tagLayout)
    TagFlowLayout mTypeTagLayout;
    @BindView(R.id.edit_intention_industry)
    TextView mIndustryEditTv;
    @BindView(R.id.edit_intention_industry_tagLayout)
    TagFlowLayout mIndustryTagLayout;
    @BindView(R.id.edit_intention_station)
    TextView mStationEditTv;
    @BindView(R.id.edit_intention_station_tagLayout)
    TagFlowLayout mStationTagLayout;
    @BindView(R.id.edit_intention_city)
    TextView mCityEditTv;
    @BindView(R.id.edit_intention_city_tagLayout)
    TagFlowLayout mCityTagLayout;
    @BindView(R.id.edit_intention_salary)
    TextView mSalaryEditTv;
    @BindView(R.id.edit_intention_salary_tagLayout)
    TagFlowLayout mSalaryTagLayout;
    @BindView(R.id.edit_intention_ability)
    TextView mAbilityEditTv;
    @BindView(R.id.edit_intention_ability_tagLayout)
    TagFlowLayout mAbilityTagLayout;
    @BindView(R.id.edit_intention_delete)
    RTextView edit_intention_delete;
    @BindView(R.id.edit_intention_scrollView)
    NestedScrollView scrollView;
    /**
     * Both icons get bounds in initData, because setCompoundDrawables draws a drawable only within
     * bounds set beforehand.
     */
    private Drawable editIcon, addIcon;
    /**
     * Each code marks which child activity a result in onActivityResult came from. They are final
     * fields with constant initialisers, so they can serve as switch case labels.
     */
    private final int industryRequestCode = 0x1001, positionRequestCode = 0x1002, abilityRequestCode = 0x1003,
            cityRequestCode = 0x1004;
    /**
     * Read from the "isSingleTag" Intent extra. When true, the intention is loaded from the server
     * instead of taken from the Intent.
     */
    private boolean isSingleTag;
    private String entrance;
    /**
     * Wraps scrollView so the screen can switch between loading, error and content states. Its
     * reload listener fetches the résumé again.
     */
    private LoadService loadService;

    /**
     * The single mutable model edited by every picker and read by refreshTagViews and
     * saveIntention. After initData's non-loading branch or after showIntention it is non-null.
     */
    ResumeIntentionInfo intentionInfo;

    @Override
    protected boolean isTranslucent() {
        return true;
    }

    /**
     * The presenter gets this activity as its ResumeEditView, so the save, delete and load results
     * come back to the callbacks below.
     */
    @Override
    protected IntentionPresenter createPresenter() {
        return new IntentionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_intention_activity;
    }

    /**
     * Popups update intentionInfo directly in their listeners. Child activities return their
     * choice through onActivityResult, matched by request code.
     */
    private void initListeners() {
        mTopBackTv.setOnClickListener(v -> finish());
        mIndustryEditTv.setOnClickListener(v -> {
            //跳转到选择行业
            Intent intent = new Intent(context, TradesCategoriesActivity.class);
            startActivityForResult(intent, industryRequestCode);
        });
        mTypeEditTv.setOnClickListener(v -> {
            //点击打开构造器
            SelectTwoPopupWindow selectTwoPopupWindow = new SelectTwoPopupWindow(context, "求职类型", Arrays.asList("全职", "兼职", "实习", "校园"), null);
            // refreshTagViews sets this label to "请选择" only when jobType is 0, so a current type
            // is preselected only when one exists. Values 1 to 3 map to the first three options
            // and any other nonzero value maps to "校园"; for example, jobType 2 preselects "兼职".
            if (!mTypeEditTv.getText().equals("请选择")) {
                if (intentionInfo.getJobType() == 1)
                    selectTwoPopupWindow.setCurrentText("全职");
                else if (intentionInfo.getJobType() == 2) selectTwoPopupWindow.setCurrentText("兼职");
                else if (intentionInfo.getJobType() == 3) selectTwoPopupWindow.setCurrentText("实习");
                else selectTwoPopupWindow.setCurrentText("校园");
            }
            // Inside the lambda, this refers to the activity instance, not the click listener.
            selectTwoPopupWindow.setOnSelectedListener(new TypeSelectListener(this));
            new XPopup.Builder(context).asCustom(selectTwoPopupWindow).show();
        });
        mStationEditTv.setOnClickListener(v -> {
            //跳转到选择心仪岗位名
            Intent intent = new Intent(context, PositionTypeActivity.class);
            startActivityForResult(intent, positionRequestCode);
        });
        mCityEditTv.setOnClickListener(v -> {
            //跳转到选择城市列表
            Intent intent = new Intent(context, CityWorkSelectActivity.class);
            startActivityForResult(intent, cityRequestCode);
        });
        mSalaryEditTv.setOnClickListener(v -> {
            //点击打开构造器
            SelectSalaryPopupWindow selectSalaryPopupWindow = new SelectSalaryPopupWindow(context);
            // The popup gets the raw numbers joined by a dash, for example start 8 and end 12 give
            // "8-12". New intentions skip this.
            if (!isNewIntention)
                selectSalaryPopupWindow.setCurrentText(intentionInfo.getStartSalary() + "-" + intentionInfo.getEndSalary());
            selectSalaryPopupWindow.setSelectedListener(salaryBean -> {
                String salaryRange;
                // A zero bound means that end is open. Start 0 and end 0 give "不限". Start 0 and
                // end 5 give "5K以下". Start 10 and end 0 give "10K以上". Start 8 and end 12 give
                // "8K\t-\t12K", with tabs around the dash.
                if (salaryBean.getStartSalary() == 0 && salaryBean.getEndSalary() == 0)
                    salaryRange = "不限";
                else if (salaryBean.getStartSalary() == 0 && salaryBean.getEndSalary() != 0)
                    salaryRange = salaryBean.getEndSalary() + "K以下";
                else if (salaryBean.getStartSalary() != 0 && salaryBean.getEndSalary() == 0)
                    salaryRange = salaryBean.getStartSalary() + "K以上";
                else
                    salaryRange = salaryBean.getStartSalary() + "K\t-\t" + salaryBean.getEndSalary() + "K";
                // The id is what saveIntention requires; the range text is what the salary section
                // checks and shows as its tag.
                intentionInfo.setSalaryId(salaryBean.getId());
                intentionInfo.setSalaryRange(salaryRange);
                refreshTagViews();
            });
            new XPopup.Builder(context).asCustom(selectSalaryPopupWindow).show();
        });
        mAbilityEditTv.setOnClickListener(v -> {
            //跳转到选择个人能力
            if (intentionInfo.getPositionCode() == 0) {
                toast("请先选择期望职位");
                return;
            }
            // The current positionWantMiddleList entries are copied into PositionListBean objects
            // and passed as the preselected list. If the list is null, an empty list is sent.
            List<PositionListBean> abilityList = new ArrayList<>();
            if (null != intentionInfo.getPositionWantMiddleList()) {
                for (IntentionTagInfo wantMiddleInfo : intentionInfo.getPositionWantMiddleList()) {
                    PositionListBean bean = new PositionListBean();
                    bean.setPositionId(wantMiddleInfo.getPositionId());
                    bean.setPositionName(wantMiddleInfo.getPositionName());
                    abilityList.add(bean);
                }

            }
            Intent intent = new Intent(context, PersonalEditResumeActivity.class);
            Log.d("TAG", "initListener: " + intentionInfo.getPositionCode());
            intent.putExtra("positionCode", intentionInfo.getPositionCode());
            // The cast lets the list go through putExtra as a Serializable extra. ArrayList
            // implements Serializable.
            intent.putExtra("abilityList", (Serializable) abilityList);
            startActivityForResult(intent, abilityRequestCode);
        });
        mSaveTv.setOnClickListener(v -> saveIntention());
        // Deletion asks for confirmation first. On confirm the popup closes and the presenter is
        // asked to delete this intention's id for the current user; the outcome comes back in
        // onDeleteSuccess or onDeleteError.
        edit_intention_delete.setOnClickListener(v -> {
            CommonCenterPopup commonCenterPopup = new CommonCenterPopup(context);
            commonCenterPopup.setContent("是否删除该求职期望");
            commonCenterPopup.setCancelText("取消");
            commonCenterPopup.setConfirmText("确认 ");
            commonCenterPopup.setOnConfirmListener(() -> {
                commonCenterPopup.dismiss();
                presenter.deleteResumeIntention(2, intentionInfo.getId(), LocalDataUtils.getInstance().getUserId());
            });
            commonCenterPopup.setOnCancelListener(() -> commonCenterPopup.dismiss());
            new XPopup.Builder(context).asCustom(commonCenterPopup).show();
        });
    }

    /**
     * Checks run in a fixed order: position, salary, industry, city, job type, then abilities. The
     * first missing one shows a toast and stops the save. Industry also fails on 0, because
     * removing the industry tag sets the id to 0 rather than null.
     */
    private void saveIntention() {
        if (null == intentionInfo.getPositionId()) {
            toast("请选择职位名");
            return;
        }
        if (null == intentionInfo.getSalaryId()) {
            toast("请选择职位薪资");
            return;
        }
        if (null == intentionInfo.getIndustryId() || intentionInfo.getIndustryId() == 0) {
            toast("请选择期望行业");
            return;
        }
        if (null == intentionInfo.getCityId()) {
            toast("请选择工作城市");
            return;
        }
        if (intentionInfo.getJobType() == 0) {
            toast("请选择职位类型");
            return;
        }

        // Abilities are checked in positionWantMiddleList, the list that onActivityResult fills
        // from the ability screen.
        if (null == intentionInfo.getPositionWantMiddleList() || intentionInfo.getPositionWantMiddleList().size() <= 0) {
            toast("请选择个人能力");
            return;
        }
        // The same conversion as in the ability click handler. The list is then serialised to JSON
        // and URL-encoded as UTF-8 into encode.
        List<PositionListBean> abilityList = new ArrayList<>();
        for (IntentionTagInfo wantMiddleInfo : intentionInfo.getPositionWantMiddleList()) {
            PositionListBean bean = new PositionListBean();
            bean.setPositionId(wantMiddleInfo.getPositionId());
            bean.setPositionName(wantMiddleInfo.getPositionName());
            abilityList.add(bean);
        }
        String encode = "";
        try {
            encode = URLEncoder.encode(JsonUtils.serialize(abilityList), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> intentionMap = new HashMap<>();
        // The id is sent only when nonzero. When it is 0, the map carries no id key at all.
        if (intentionInfo.getId() != 0)
            intentionMap.put("id", intentionInfo.getId());
        intentionMap.put("industryId", intentionInfo.getIndustryId());
        intentionMap.put("industryName", intentionInfo.getIndustryName());
        intentionMap.put("positionId", intentionInfo.getPositionId());
        intentionMap.put("positionName", intentionInfo.getPositionName());
        intentionMap.put("provinceId", intentionInfo.getProvinceId());
        intentionMap.put("provinceName", intentionInfo.getProvinceName());
        intentionMap.put("cityId", intentionInfo.getCityId());
        intentionMap.put("cityName", intentionInfo.getCityName());
        intentionMap.put("salaryId", intentionInfo.getSalaryId());
        intentionMap.put("salaryRange", intentionInfo.getSalaryRange());
        intentionMap.put("jobType", intentionInfo.getJobType());
        intentionMap.put("personalAbility", encode);
        intentionMap.put("source", 9);
        // Only the presenter is called here; the result arrives in onSaveSuccess or onSaveError.
        presenter.saveResumeIntention(2, LocalDataUtils.getInstance().getUserId(), intentionMap);
    }


    /**
     * Stores the saved city in MMKV as the selected city. cityId passed the null check in
     * saveIntention and was built as a decimal string in onActivityResult, for example "110", so
     * parseInt reads it back as an int; a non-numeric string would throw NumberFormatException
     * here.
     */
    @Override
    public void onSaveSuccess(String message) {
        toast("保存成功");
        MMKVUtils.getInstance().setSelectCityName(intentionInfo.getCityName());
        MMKVUtils.getInstance().setSelectCityId(Integer.parseInt(intentionInfo.getCityId()));
        // The event is sent before finish, so listeners learn that the résumé changed as this
        // screen closes.
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }

    @Override
    public void onSaveError(String message, int code) {
        toast("保存失败:" + message);
    }

    /**
     * Called with the résumé fetched in the isSingleTag path. It switches from the loading state
     * to the content, then takes the intention from the résumé.
     */
    @Override
    public void showIntention(ResumeInfoBean resumeInfo) {
        loadService.showSuccess();
        scrollView.setVisibility(View.VISIBLE);
        mSaveTv.setVisibility(View.VISIBLE);
        intentionInfo = resumeInfo.getResumeWants();
        // A résumé without an intention starts a blank one, and the delete button is hidden since
        // there is nothing to delete.
        if (null == intentionInfo) {
            isNewIntention = true;
            intentionInfo = new ResumeIntentionInfo();
            edit_intention_delete.setVisibility(View.GONE);
        }
        refreshTagViews();
    }

    /**
     * Shows the error state. Its reload listener, registered in initData, calls getResumeInfo
     * again.
     */
    @Override
    public void onResumeInfoError(String message, int code) {
        toast(message);
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * Uses the same refresh event and finish as a successful save.
     */
    @Override
    public void onDeleteSuccess(String message) {
        ToastUtils.showShort("删除成功");
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }

    /**
     * The toast text is fixed; message and code are not shown.
     */
    @Override
    public void onDeleteError(String message, int code) {
        toast("删除失败,不能删除最后一条");
    }

    /**
     * Rebuilds all six sections from intentionInfo. A set field shows its tag layout with one tag
     * and an edit label with the edit icon. An empty field hides the layout and shows the add icon
     * with "添加", or "请选择" for the job type. Tapping a tag clears that field and calls this method
     * again, which rebuilds the adapters, so it can be called any number of times. editIcon and
     * addIcon must already be set, as initData does before its first call.
     */
    @SuppressLint("SetTextI18n")
    final void refreshTagViews() {
        // A jobType of 0 means no type is chosen; any nonzero value shows a tag.
        if (intentionInfo.getJobType() != 0) {
            mTypeTagLayout.setVisibility(View.VISIBLE);
            mTypeEditTv.setCompoundDrawables(editIcon, null, null, null);
            mTypeEditTv.setText("修改");
            List<String> intentionList = new ArrayList<>();
            // Same value-to-label mapping as the type click handler: 1, 2 and 3 get their own
            // labels and any other nonzero value gets "校园".
            if (intentionInfo.getJobType() == 1)
                intentionList.add("全职");
            else if (intentionInfo.getJobType() == 2)
                intentionList.add("兼职");
            else if (intentionInfo.getJobType() == 3)
                intentionList.add("实习");
            else
                intentionList.add("校园");
            mTypeTagLayout.setAdapter(new TagAdapter<String>(intentionList) {
                @SuppressLint("InflateParams")
                @Override
                public View getView(FlowLayout parent, int position, String name) {
                    View view = LayoutInflater.from(context).inflate(R.layout.resume_checked_tag, null);
                    RTextView tagTv = view.findViewById(R.id.resume_checked_tag);
                    tagTv.setText(name);
                    return tagTv;
                }
            });
            // Tapping the type tag resets jobType to 0, so the recursive refresh hides the section
            // and restores "请选择". Returning false is the listener's result to the flow layout.
            mTypeTagLayout.setOnTagClickListener((view, position, parent) -> {
                intentionInfo.setJobType(0);
                refreshTagViews();
                return false;
            });
        } else {
            mTypeTagLayout.setVisibility(View.GONE);
            mTypeEditTv.setCompoundDrawables(addIcon, null, null, null);
            mTypeEditTv.setText("请选择");
        }

        //更新行业
        if (!StringUtils.isEmpty(intentionInfo.getIndustryName())) {//有行业
            mIndustryTagLayout.setVisibility(View.VISIBLE);
            mIndustryEditTv.setCompoundDrawables(editIcon, null, null, null);
            mIndustryEditTv.setText("修改");
            List<String> intentionList = new ArrayList<>();
            intentionList.add(intentionInfo.getIndustryName());
            mIndustryTagLayout.setAdapter(new TagAdapter<String>(intentionList) {
                @SuppressLint("InflateParams")
                @Override
                public View getView(FlowLayout parent, int position, String name) {
                    View view = LayoutInflater.from(context).inflate(R.layout.resume_checked_tag, null);
                    RTextView tagTv = view.findViewById(R.id.resume_checked_tag);
                    tagTv.setText(name);
                    return tagTv;
                }
            });
            // Removing the industry sets its id to 0 and its name to empty, and also empties the
            // ability tags, just as a newly picked industry does in onActivityResult.
            mIndustryTagLayout.setOnTagClickListener((view, position, parent) -> {
                intentionInfo.setIndustryId(0);
                intentionInfo.setIndustryName("");
                intentionInfo.getAbilityTagList().clear();
                refreshTagViews();
                return false;
            });
        } else {
            mIndustryTagLayout.setVisibility(View.GONE);
            mIndustryEditTv.setCompoundDrawables(addIcon, null, null, null);
            mIndustryEditTv.setText("添加");
        }

        //更新岗位
        if (!StringUtils.isEmpty(intentionInfo.getPositionName())) {//有岗位
            mStationTagLayout.setVisibility(View.VISIBLE);
            mStationEditTv.setCompoundDrawables(editIcon, null, null, null);
            mStationEditTv.setText("修改");
            List<String> positionNameList = new ArrayList<>();
            positionNameList.add(intentionInfo.getPositionName());
            mStationTagLayout.setAdapter(new TagAdapter<String>(positionNameList) {
                @SuppressLint("InflateParams")
                @Override
                public View getView(FlowLayout parent, int position, String name) {
                    View view = LayoutInflater.from(context).inflate(R.layout.resume_checked_tag, null);
                    RTextView tagTv = view.findViewById(R.id.resume_checked_tag);
                    tagTv.setText(name);
                    return tagTv;
                }
            });
            // Removing the position sets positionId to null, which saveIntention rejects. It sets
            // positionCode to 0, which blocks the ability picker, and empties the name, which
            // hides this section. It also empties the ability tags.
            mStationTagLayout.setOnTagClickListener((view, position, parent) -> {
                intentionInfo.setPositionId(null);
                intentionInfo.setPositionCode(0);
                intentionInfo.setPositionName("");
                intentionInfo.getAbilityTagList().clear();
                refreshTagViews();
                return false;
            });
        } else {
            mStationTagLayout.setVisibility(View.GONE);
            mStationEditTv.setCompoundDrawables(addIcon, null, null, null);
            mStationEditTv.setText("添加");
        }

        //更新城市
        if (!StringUtils.isEmpty(intentionInfo.getCityName())) {//有城市
            mCityTagLayout.setVisibility(View.VISIBLE);
            mCityEditTv.setCompoundDrawables(editIcon, null, null, null);
            mCityEditTv.setText("修改");
            List<String> citiesList = new ArrayList<>();
            citiesList.add(intentionInfo.getCityName());
            mCityTagLayout.setAdapter(new TagAdapter<String>(citiesList) {
                @SuppressLint("InflateParams")
                @Override
                public View getView(FlowLayout parent, int position, String name) {
                    View view = LayoutInflater.from(context).inflate(R.layout.resume_checked_tag, null);
                    RTextView tagTv = view.findViewById(R.id.resume_checked_tag);
                    tagTv.setText(name);
                    return tagTv;
                }
            });
            mCityTagLayout.setOnTagClickListener((view, position, parent) -> {
                // The id and name are cleared. The section hides because it is keyed on cityName.
                intentionInfo.setCityId(null);
                intentionInfo.setCityName("");
                refreshTagViews();
                return false;
            });
        } else {
            mCityTagLayout.setVisibility(View.GONE);
            mCityEditTv.setCompoundDrawables(addIcon, null, null, null);
            mCityEditTv.setText("添加");
        }

        //更新薪资
        if (!StringUtils.isEmpty(intentionInfo.getSalaryRange())) {//有薪资
            mSalaryTagLayout.setVisibility(View.VISIBLE);
            mSalaryEditTv.setCompoundDrawables(editIcon, null, null, null);
            mSalaryEditTv.setText("修改");
            List<String> salaryList = new ArrayList<>();
            salaryList.add(intentionInfo.getSalaryRange());
            mSalaryTagLayout.setAdapter(new TagAdapter<String>(salaryList) {
                @SuppressLint("InflateParams")
                @Override
                public View getView(FlowLayout parent, int position, String name) {
                    View view = LayoutInflater.from(context).inflate(R.layout.resume_checked_tag, null);
                    RTextView tagTv = view.findViewById(R.id.resume_checked_tag);
                    tagTv.setText(name);
                    return tagTv;
                }
            });
            mSalaryTagLayout.setOnTagClickListener((view, position, parent) -> {
                intentionInfo.setSalaryId(null);
                intentionInfo.setSalaryRange("");
                refreshTagViews();
                return false;
            });
        } else {
            mSalaryTagLayout.setVisibility(View.GONE);
            mSalaryEditTv.setCompoundDrawables(addIcon, null, null, null);
            mSalaryEditTv.setText("添加");
        }

        //更新个人能力
        if (null != intentionInfo.getAbilityTagList() && intentionInfo.getAbilityTagList().size() > 0) {
            mAbilityTagLayout.setVisibility(View.VISIBLE);
            if (intentionInfo.getAbilityTagList().size() >= 5) {
                mAbilityEditTv.setCompoundDrawables(editIcon, null, null, null);
                mAbilityEditTv.setText("修改");
            } else {
                mAbilityEditTv.setCompoundDrawables(addIcon, null, null, null);
                mAbilityEditTv.setText("添加");
            }
            List<IntentionTagInfo> abilityList = intentionInfo.getAbilityTagList();
            mAbilityTagLayout.setAdapter(new TagAdapter<IntentionTagInfo>(abilityList) {
                @SuppressLint("InflateParams")
                @Override
                public View getView(FlowLayout parent, int position, IntentionTagInfo info) {
                    View view = LayoutInflater.from(context).inflate(R.layout.resume_checked_tag, null);
                    RTextView tagTv = view.findViewById(R.id.resume_checked_tag);
                    tagTv.setText(info.getPositionName());
                    return tagTv;
                }
            });
            // Finds the first entry whose id equals the tapped entry's id and removes it, breaking
            // out right away so the loop does not continue over a list it has just changed. The
            // section is then rebuilt.
            mAbilityTagLayout.setOnTagClickListener((view, position, parent) -> {
                for (IntentionTagInfo abilityTagInfo : abilityList) {
                    if (abilityTagInfo.getId() == abilityList.get(position).getId()) {
                        intentionInfo.getAbilityTagList().remove(abilityTagInfo);
                        break;
                    }
                }
                refreshTagViews();
                return false;
            });
        } else {
            mAbilityTagLayout.setVisibility(View.GONE);
            mAbilityEditTv.setCompoundDrawables(addIcon, null, null, null);
            mAbilityEditTv.setText("添加");
        }

    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves intentionInfo unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A new industry replaces the old one and empties any existing ability tags before
                // the sections are rebuilt.
                case industryRequestCode:
                    if (data != null) {
                        SearchFilterTag industryTag = (SearchFilterTag) data.getSerializableExtra("selectIndustry");
                        intentionInfo.setIndustryId(industryTag.getId());
                        intentionInfo.setIndustryName(industryTag.getName());
                        if (null != intentionInfo.getAbilityTagList())
                            intentionInfo.getAbilityTagList().clear();
                        refreshTagViews();
                    }
                    break;
                case positionRequestCode:
                    if (data != null) {
                        // The selected position fills both pid and positionId with the same value.
                        // Its parent code becomes positionCode, which the ability picker then
                        // sends on.
                        PositionListBean.ListBean.ListBeanX positionName = (PositionListBean.ListBean.ListBeanX) data.getSerializableExtra("selectPosition");
                        intentionInfo.setPid(positionName.getPositionId());
                        intentionInfo.setPositionId(positionName.getPositionId());
                        intentionInfo.setPositionName(positionName.getPositionName());
                        intentionInfo.setPositionCode(positionName.getPositionParentCode());
                        if (null != intentionInfo.getAbilityTagList())
                            intentionInfo.getAbilityTagList().clear();
                        refreshTagViews();
                    }
                    break;
                // This case reads data without the data != null check that the other cases have.
                // It runs only when positionWantMiddleList exists. That list is cleared first and
                // refilled from the returned list.
                case abilityRequestCode:
                    if (null != intentionInfo.getPositionWantMiddleList()) {
                        intentionInfo.getPositionWantMiddleList().clear();
                        List<PositionListBean> abilityList = (List<PositionListBean>) data.getSerializableExtra("abilityList");
                        // The sections are refreshed only when at least one ability came back. An
                        // empty result leaves the list cleared with no refresh.
                        if (null != abilityList && abilityList.size() > 0) {
                            for (PositionListBean personalAbility : abilityList) {
                                IntentionTagInfo abilityTag = new IntentionTagInfo();
                                abilityTag.setPositionId(personalAbility.getPositionId());
                                abilityTag.setPositionName(personalAbility.getPositionName());
                                intentionInfo.getPositionWantMiddleList().add(abilityTag);
                            }
                            refreshTagViews();
                        }
                    }
                    break;
                // Both province and city extras are read. Ids are stored as strings by
                // concatenation, so city id 110 becomes "110", which onSaveSuccess parses back.
                case cityRequestCode:
                    if (data != null) {
                        ProvinceAndCityBean province = (ProvinceAndCityBean) data.getSerializableExtra("province");
                        ProvinceAndCityBean.ListBean city = (ProvinceAndCityBean.ListBean) data.getSerializableExtra("city");
                        intentionInfo.setCityId(city.getId() + "");
                        intentionInfo.setCityName(city.getAreaName());
                        intentionInfo.setProvinceId(province.getId() + "");
                        intentionInfo.setProvinceName(province.getAreaName());
                        refreshTagViews();
                    }
                    break;
            }
        }
    }

    /**
     * Context.getDrawable(int) needs API 21, hence the API annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: listeners first, then the icons with their bounds, then the Intent
        // extras. The load service is registered on scrollView before either branch uses it.
        initListeners();
        editIcon = getDrawable(R.mipmap.icon_intention_edit);
        editIcon.setBounds(0, 0, editIcon.getMinimumWidth(), editIcon.getMinimumHeight());
        addIcon = getDrawable(R.mipmap.icon_blue_circle_add);
        addIcon.setBounds(0, 0, addIcon.getMinimumWidth(), addIcon.getMinimumHeight());
        // May be null. This is handled in the non-loading branch below, and in the isSingleTag
        // branch it is replaced when showIntention runs.
        intentionInfo = (ResumeIntentionInfo) getIntent().getSerializableExtra("resumeIntention");
        isSingleTag = getIntent().getBooleanExtra("isSingleTag", false);
        entrance = getIntent().getStringExtra("entrance");
        loadService = LoadSir.getDefault().register(scrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getResumeInfo(LocalDataUtils.getInstance().getUserId());
            }
        });
        // In the loading path, the content and save button stay hidden until showIntention or
        // onResumeInfoError answers the getResumeInfo call.
        if (isSingleTag) {
            loadService.showCallback(LoadingCallback.class);
            scrollView.setVisibility(View.GONE);
            mSaveTv.setVisibility(View.GONE);
            presenter.getResumeInfo(LocalDataUtils.getInstance().getUserId());
        } else {
            loadService.showSuccess();
            scrollView.setVisibility(View.VISIBLE);
            mSaveTv.setVisibility(View.VISIBLE);
            if (null == intentionInfo) {
                isNewIntention = true;
                intentionInfo = new ResumeIntentionInfo();
                edit_intention_delete.setVisibility(View.GONE);
            }
            refreshTagViews();
        }
    }
}
