/*
 * Lets the user edit the personal section of a resume: name, sex, birth month, province and city,
 * phone, email, wxAccount and avatar. The starting data comes from one of two places. It is either
 * a ResumeDetailInfo passed in the intent, or, when the isSingleTag extra is true, the presenter's
 * loadResumeInfo answer delivered to showResumeInfo. Popups, the city screen and the avatar upload
 * write their choices into resumeDetail, which submitResume later reads, checks and sends through
 * saveResumeInfo. onSaveSuccess broadcasts a refresh event and closes the screen, and the
 * remaining view callbacks are forwarded to ResumeViewHelper.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.PositionListBean;
import com.bradador.eduol.entity.work.ProvinceAndCityBean;
import com.bradador.eduol.entity.work.ResumeCertificateInfo;
import com.bradador.eduol.entity.work.ResumeDetailInfo;
import com.bradador.eduol.entity.work.ResumeInfoBean;
import com.bradador.eduol.entity.work.ResumeIntentionInfo;
import com.bradador.eduol.ui.activity.work.CityWorkSelectActivity;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.base.http.ConstantData;
import com.bradador.eduol.ui.activity.work.pop.BottomListPopupWindow;
import com.bradador.eduol.ui.activity.work.pop.SelectTwoPopupWindow;
import com.bradador.eduol.ui.activity.work.mvp.presenter.IntentionPresenter;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeEditView;
import com.bradador.eduol.ui.activity.work.mvp.view.ResumeViewHelper;
import com.bradador.eduol.ui.activity.work.widget.CircleImageView;
import com.bradador.eduol.util.AndroidBugsSolution;
import com.bradador.eduol.util.DateUtils;
import com.bradador.eduol.util.EventBusUtils;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.ruffian.library.RTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 编辑个人信息界面
 */
public class IEditPersonalInfoActivity extends BaseEmploymentActivity<IntentionPresenter> implements ResumeEditView {


    /**
     * Request code for the photo picker, which launchPhotoPicker passes and onActivityResult matches.
     */
    private final int requestCodeImage = 16;
    /**
     * Request code for the city screen, matched by the second branch of onActivityResult.
     */
    private final int requestCodeCity = 17;
    @BindView(R.id.edit_personal_back)
    TextView mTopBackTv;
    @BindView(R.id.edit_personal_title)
    TextView mTopTitleTv;
    @BindView(R.id.edit_personal_scrollView)
    ScrollView mScrollView;
    @BindView(R.id.edit_personal_head_img)
    CircleImageView mHeadImage;
    @BindView(R.id.edit_personal_name_edit)
    EditText mNameEdit;
    @BindView(R.id.edit_personal_sex_edit)
    TextView mSexTv;
    @BindView(R.id.edit_personal_birthday_edit)
    TextView mBirthdayTv;
    @BindView(R.id.edit_personal_address_edit)
    TextView mAddressEdit;
    @BindView(R.id.edit_personal_phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.edit_personal_mail_edit)
    EditText mMailEdit;
    @BindView(R.id.edit_personal_save)
    RTextView mSaveBtn;

    @BindView(R.id.edit_personal_wx_edit)
    EditText mWxEdit;

    /**
     * Wraps mScrollView so the screen can switch between loading, error and content states; its
     * reload callback calls loadResumeInfo again.
     */
    private LoadService loadService;
    /**
     * Read from the intent in initData; true means the form is filled from the server instead of
     * from the resumeDetail extra.
     */
    private boolean isSingleTag;
    /**
     * Working copy of the edited data, which popups, the city result and the avatar upload write
     * into and submitResume reads. initData and showResumeInfo replace it with an empty
     * ResumeDetailInfo when it is missing or has id 0.
     */
    ResumeDetailInfo resumeDetail;

    /**
     * 初始化注册事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        AndroidBugsSolution.assistActivity(this, null);
        mTopBackTv.setOnClickListener(v -> {
            finish();
        });
        mHeadImage.setOnClickListener(v -> {
            hideKeyboard();
            // Two choices, camera and album; the selection is handed to HeadImageSelectListener,
            // which is given this activity.
            List<String> selectList = Arrays.asList("拍照", "从相册中选择");
            BottomListPopupWindow bottomListPopupWindow = new BottomListPopupWindow(mContext, "", selectList, true);
            bottomListPopupWindow.setOnSelectListener(new HeadImageSelectListener(this));
            new XPopup.Builder(mContext).asCustom(bottomListPopupWindow).show();
        });
        mSexTv.setOnClickListener(v -> {
            hideKeyboard();
            BottomListPopupWindow popupWindow = new BottomListPopupWindow(mContext, "", Arrays.asList("男", "女"), false);
            popupWindow.setOnSelectListener(new SexSelectListener(this));
            new XPopup.Builder(mContext).asCustom(popupWindow).show();
        });
        mBirthdayTv.setOnClickListener(v -> {
            hideKeyboard();
            SelectTwoPopupWindow popupWindow = new SelectTwoPopupWindow(mContext, "出生年月",
                    DateUtils.createYears(18), DateUtils.createMonths());
            // The placeholder prompt or an empty label preselects 1993 and 01. Otherwise the shown
            // "year-month" text is split, so "1995-07" preselects "1995" and "07".
            if (mBirthdayTv.getText().toString().equals("请选择你的出生日期")
                    || mBirthdayTv.getText().toString().equals("")) {
                popupWindow.setCurrentText("1993", "01");
            } else {
                String[] birth = mBirthdayTv.getText().toString().trim().split("-");
                popupWindow.setCurrentText(birth[0], birth[1]);
            }
            popupWindow.setOnSelectedListener(new BirthdaySelectListener(this));
            new XPopup.Builder(mContext).asCustom(popupWindow).show();
        });
        mAddressEdit.setOnClickListener(v -> {
            hideKeyboard();
            // The chosen province and city come back through onActivityResult with
            // requestCodeCity.
            startActivityForResult(new Intent(mContext, CityWorkSelectActivity.class), requestCodeCity);
        });
        mSaveBtn.setOnClickListener(v -> {
            hideKeyboard();
            submitResume();
        });
        // Returning false leaves the touch unconsumed, so the ScrollView still scrolls while the
        // keyboard is hidden.
        mScrollView.setOnTouchListener((v, event) -> {
            hideKeyboard();
            return false;
        });
    }


    /**
     * 提交简历到服务器
     */
    private void submitResume() {
        // Checks run in a fixed order, and the first failure shows a toast and returns without
        // saving. Text fields also get focus so the user lands on the faulty field.
        if (StringUtils.isEmpty(mNameEdit.getText().toString())) {
            toast("请输入您的真实姓名");
            mNameEdit.requestFocus();
            return;
        }
        // Sex, birthday and province are checked on resumeDetail rather than on the labels,
        // because the popups and the city screen store their choices there. A sex number of -1
        // counts as not chosen.
        if (resumeDetail.getRealSexNumber() == -1) {
            toast("请选择您的性别");
            return;
        }
        if (StringUtils.isEmpty(resumeDetail.getBirthday())) {
            toast("请选择您的出生年月");
            return;
        }
        if (StringUtils.isEmpty(resumeDetail.getProvinceName())) {
            toast("请选择您所在的地区");
            return;
        }
        if (StringUtils.isEmpty(mPhoneEdit.getText().toString())) {
            toast("请输入您的联系方式");
            mPhoneEdit.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(mMailEdit.getText().toString())) {
            toast("请输入您的邮箱地址");
            mMailEdit.requestFocus();
            return;
        }
        // Format checks run only after both fields are non-empty, and the email is checked before
        // the phone. A user with both wrong therefore sees the email message first.
        if (!StringUtils.isEmail(mMailEdit.getText().toString())) {
            toast("请输入正确的邮箱地址");
            mMailEdit.requestFocus();
            return;
        }
        if (!StringUtils.isMobile(mPhoneEdit.getText().toString())) {
            toast("请输入正确的联系方式");
            mPhoneEdit.requestFocus();
            return;
        }

        // An avatar is required; userUrl is set only by onImageUploaded or by the loaded resume
        // data.
        if (StringUtils.isEmpty(resumeDetail.getUserUrl())) {
            toast("请上传您的个人头像");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The name is stored in resumeDetail as well, so that onSaveSuccess can copy it into
        // ConstantData.
        resumeDetail.setUserName(mNameEdit.getText().toString());
        map.put("userName", mNameEdit.getText().toString());
        // Numeric ids and sex are sent as strings by concatenation, for example sex 1 becomes "1"
        // and cityId 12 becomes "12".
        map.put("sex", "" + resumeDetail.getSex());
        map.put("birthday", resumeDetail.getBirthday());
        map.put("provinceId", "" + resumeDetail.getProvinceId());
        map.put("provinceName", resumeDetail.getProvinceName());

        map.put("cityId", resumeDetail.getCityId() + "");
        map.put("cityName", resumeDetail.getCityName());

        map.put("phone", mPhoneEdit.getText().toString());
        map.put("email", "" + mMailEdit.getText().toString());
        map.put("wxAccount", "" + mWxEdit.getText().toString());

        if (!StringUtils.isEmpty(resumeDetail.getUserUrl()))
            map.put("userUrl", resumeDetail.getUserUrl());
        // An id of 0 is treated as no stored resume, so the "id" key is left out of the request.
        if (resumeDetail.getId() != 0)
            map.put("id", resumeDetail.getId());

        map.put("source", 9);
        Integer userId = LocalDataUtils.getInstance().getUserId();
        // The outcome arrives through onSaveSuccess or showSaveError.
        mPresenter.saveResumeInfo(1, userId, map);
    }


    /**
     * 上传头像到图片服务器
     *
     * @param avatarPath 图片地址
     */
    private void uploadHeadImage(String avatarPath) {
        // An empty path is ignored, so the button keeps its normal state.
        if (StringUtils.isEmpty(avatarPath)) {
            return;
        }
        // Disabling save during the upload keeps submitResume from running with the old userUrl.
        // onImageUploaded or showUploadError restores the button.
        mSaveBtn.setText("图片上传中...");
        mSaveBtn.setEnabled(false);
        mPresenter.uploadImage(avatarPath);
    }

    /**
     * 保存失败
     *
     * @param msg  消息
     * @param code 码
     */
    @Override
    public void showSaveError(String msg, int code) {
        toast("保存失败:" + msg);
    }


    /**
     * 处理头像选择与地区选择的返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == requestCodeImage) {
            // requireNonNull throws if the picker gives back no list. Only the first entry is
            // read, since launchPhotoPicker allows at most one pick.
            List<MediaEntity> result = Objects.requireNonNull(com.guoxiaoxing.phoenix.picker.Phoenix.result(data));
            MediaEntity selectionMedia = result.get(0);
            String type = selectionMedia.getMimeType();
            String path;
            if (com.guoxiaoxing.phoenix.core.model.MimeType.getFileType(type) == 1) {
                // The compressed file is used when the picker produced one, since compression is
                // enabled; either path is previewed in the head image and then uploaded.
                if (selectionMedia.isCompressed()) {
                    // 压缩过
                    path = selectionMedia.getCompressPath();
                    GlideUtils.loadImage(mContext, path, mHeadImage);
                    uploadHeadImage(path);
                } else {
                    // 原图
                    path = selectionMedia.getLocalPath();
                    GlideUtils.loadImage(mContext, path, mHeadImage);
                    uploadHeadImage(path);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == requestCodeCity) {
            // A null result intent is ignored. Otherwise the "province" and "city" extras are cast
            // and both ids and names are copied into resumeDetail.
            if (null != data) {
                ProvinceAndCityBean provinceAndCityBean = (ProvinceAndCityBean) data.getSerializableExtra("province");
                ProvinceAndCityBean.ListBean cityBean = (ProvinceAndCityBean.ListBean) data.getSerializableExtra("city");
                resumeDetail.setProvinceId(provinceAndCityBean.getId());
                resumeDetail.setProvinceName(provinceAndCityBean.getAreaName());
                resumeDetail.setCityId(cityBean.getId());
                resumeDetail.setCityName(cityBean.getAreaName());
                // The label shows the province name, a space, then the city name.
                mAddressEdit.setText(provinceAndCityBean.getAreaName() + " " + cityBean.getAreaName());
            }
        }
    }

    /**
     * 上传头像失败
     *
     * @param msg  消息
     * @param code 码
     */
    @Override
    public void showUploadError(String msg, int code) {
        // The binding's unbind sets the view fields to null, so a callback arriving after that
        // changes nothing and shows no toast.
        if (mSaveBtn != null) {
            mSaveBtn.setText("保存");
            mSaveBtn.setEnabled(true);
            toast("图片上传失败:" + msg);
        }
    }

    /**
     * 打开图片选择器
     *
     * @param pickType 选择的方式
     */
    private void launchPhotoPicker(int pickType) {
        // The picker is set to images only, at most one pick, with compression on. Its result
        // returns to onActivityResult under requestCodeImage.
        com.guoxiaoxing.phoenix.picker.Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)
                .fileType(com.guoxiaoxing.phoenix.core.model.MimeType.ofImage())
                .maxPickNumber(1)
                .minPickNumber(0)
                .spanCount(4)
                .enablePreview(true)
                .enableCamera(true)
                .enableAnimation(true)
                .enableCompress(true)
                .compressPictureFilterSize(0)
                .compressVideoFilterSize(2018)
                .thumbnailHeight(160)
                .thumbnailWidth(160)
                .enableClickSound(false)
                .videoFilterTime(0)
                .mediaFilterSize(10000)
                .start(this, pickType, requestCodeImage);
    }

    /**
     * 拉起相册或相机
     *
     * @param pickType 选择的方式
     */
    @SuppressLint("CheckResult")
    final void openPhotoPicker(int pickType) {
        // Package-visible entry point for opening the picker with the given pick type.
        launchPhotoPicker(pickType);
    }

    @Override
    protected IntentionPresenter createPresenter() {
        return new IntentionPresenter(this);
    }

    /**
     * 加载基础数据
     *
     * @param savedInstanceState 页面保存
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Listeners are attached before any data is loaded, so the form reacts as soon as it
        // becomes visible.
        initListeners();
        isSingleTag = getIntent().getBooleanExtra("isSingleTag", false);
        resumeDetail = (ResumeDetailInfo) getIntent().getSerializableExtra("resumeDetail");
        loadService = LoadSir.getDefault().register(mScrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 重新加载回调接口
                mPresenter.loadResumeInfo(LocalDataUtils.getInstance().getUserId());
            }
        });

        // In single mode the form and save button stay hidden until showResumeInfo or showError
        // switches the state.
        if (isSingleTag) {
            loadService.showCallback(LoadingCallback.class);
            mScrollView.setVisibility(View.GONE);
            mSaveBtn.setVisibility(View.GONE);
            // 加载简历信息
            mPresenter.loadResumeInfo(LocalDataUtils.getInstance().getUserId());
        } else {
            loadService.showSuccess();
            mScrollView.setVisibility(View.VISIBLE);
            mSaveBtn.setVisibility(View.VISIBLE);
            // Fields are prefilled only for a stored resume with a nonzero id; otherwise an empty
            // ResumeDetailInfo is created to receive the user's choices.
            if (resumeDetail != null && resumeDetail.getId() != 0) {
                mNameEdit.setText(resumeDetail.getUserName());
                if (!StringUtils.isEmpty(resumeDetail.getBirthday())) {
                    // Only the year and month are shown, so a stored "1995-07-12" becomes
                    // "1995-07".
                    String[] birth = resumeDetail.getBirthday().split("-");
                    mBirthdayTv.setText(birth[0] + "-" + birth[1]);
                } else {
                    // Only the label shows 1993-01; resumeDetail's birthday stays empty, so
                    // submitResume still asks for a birth month.
                    mBirthdayTv.setText("1993-01");
                }
                mSexTv.setText(resumeDetail.getSexStr());

                mAddressEdit.setText(resumeDetail.getProvinceName() + " " + resumeDetail.getCityName());
                mPhoneEdit.setText(resumeDetail.getPhone());

                mMailEdit.setText(resumeDetail.getEmail());
                mWxEdit.setText(resumeDetail.getWxAccount());

                if (!StringUtils.isEmpty(resumeDetail.getUserUrl())) {
                    // The stored userUrl is a path, so the fixed upload base is put in front of it
                    // before the image is loaded.
                    GlideUtils.loadCircleImage(mContext, "https://upload.example/" + resumeDetail.getUserUrl(), mHeadImage);

                }
            } else {
                resumeDetail = new ResumeDetailInfo();
            }
        }
    }


    /**
     * 保存成功
     *
     * @param msg 消息
     */
    @Override
    public void onSaveSuccess(String msg) {
        toast("保存成功");
        // Other screens are told to refresh, and the shared ConstantData copy gets the new
        // name and avatar path before this screen closes.
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        if (ConstantData.userResumeInfo != null) {
            ConstantData.userResumeInfo.getResumeDetailInfo().setUserName(resumeDetail.getUserName());
            // The upload base is stripped so the cached copy keeps the bare path, in the same form
            // onImageUploaded stores.
            ConstantData.userResumeInfo.getResumeDetailInfo().setUserUrl(resumeDetail.getUserUrl().replace("https://upload.example/", ""));
        }
        finish();
    }


    /**
     * 展示数据
     *
     * @param resumeInfo 数据
     */
    @Override
    public void showResumeInfo(ResumeInfoBean resumeInfo) {
        loadService.showSuccess();
        mScrollView.setVisibility(View.VISIBLE);
        mSaveBtn.setVisibility(View.VISIBLE);
        // This replaces any resumeDetail taken from the intent with the server's copy.
        resumeDetail = resumeInfo.getResumeDetailInfo();
        if (resumeDetail != null && resumeDetail.getId() != 0) {
            mNameEdit.setText(resumeDetail.getUserName());
            if (!StringUtils.isEmpty(resumeDetail.getBirthday())) {
                String[] birth = resumeDetail.getBirthday().split("-");
                // Only a value with at least three dash-separated parts updates the label, for
                // example "1995-07-12" is shown as "1995-07".
                if (birth.length > 2) {
                    mBirthdayTv.setText(birth[0] + "-" + birth[1]);
                }
            } else {
                // As in initData, the default is shown in the label only and resumeDetail's
                // birthday stays empty.
                mBirthdayTv.setText("1993-01");
            }
            mSexTv.setText(resumeDetail.getSexStr());
            mAddressEdit.setText(resumeDetail.getProvinceName() + " " + resumeDetail.getCityName());
            mPhoneEdit.setText(resumeDetail.getPhone());

            mMailEdit.setText(resumeDetail.getEmail());

            mWxEdit.setText(resumeDetail.getWxAccount());

            if (!StringUtils.isEmpty(resumeDetail.getUserUrl())) {
                GlideUtils.loadCircleImage(mContext, "https://upload.example/" + resumeDetail.getUserUrl(), mHeadImage);
            }
        } else {
            resumeDetail = new ResumeDetailInfo();
        }
    }

    /**
     * 错误消息
     *
     * @param msg  消息
     * @param code 码
     */
    @Override
    public void showError(String msg, int code) {
        // The error state hides the form; tapping it triggers the reload callback registered in
        // initData.
        loadService.showCallback(ErrorCallback.class);
        mScrollView.setVisibility(View.GONE);
        mSaveBtn.setVisibility(View.GONE);
    }


    /**
     * 图片上传成功
     *
     * @param model 图片实体类
     */
    @Override
    public void onImageUploaded(ImageUploadBean model) {
        if (mSaveBtn != null) {
            mSaveBtn.setText("保存");
            mSaveBtn.setEnabled(true);
            // The path without host is stored, matching how initData and showResumeInfo prefix
            // userUrl before loading it.
            resumeDetail.setUserUrl(model.getPicNoLinkUrl());
        }
    }

    /**
     * 显示消息
     *
     * @param msg  消息
     * @param code 码
     */
    @Override
    public void showMessage(String msg, int code) {
        // The remaining view callbacks have no screen-specific handling here and are passed to
        // ResumeViewHelper with this activity.
        ResumeViewHelper.showMessage(this, msg, code);
    }

    /**
     * 显示警告
     *
     * @param msg  消息
     * @param code 码
     */
    @Override
    public void showWarning(String msg, int code) {
        ResumeViewHelper.showWarning(this, msg, code);
    }

    /**
     * 展示Toast
     *
     * @param text 文本
     */
    @Override
    public void showToast(String text) {
        ResumeViewHelper.showToast(this, text);
    }

    /**
     * 显示证书列表
     *
     * @param list 证书列表
     */
    @Override
    public void showCertificates(List<ResumeCertificateInfo> list) {
        ResumeViewHelper.showCertificates(this, list);
    }

    /**
     * 失败
     *
     * @param msg  消息
     * @param code 码
     */
    @Override
    public void showFailure(String msg, int code) {
        ResumeViewHelper.showFailure(this, msg, code);
    }

    @Override
    protected int getLayoutId() {
        // Layout whose view ids are the ones bound in the matching ViewBinding class.
        return R.layout.edit_personal_activity;
    }

    /**
     * 展示职位列表
     *
     * @param list 职位列表
     */
    @Override
    public void showPositionList(List<PositionListBean> list) {
        ResumeViewHelper.showPositionList(this, list);
    }

    /**
     * 展示通知
     *
     * @param msg   消息
     * @param nCode 码
     */
    @Override
    public void showNotice(String msg, int nCode) {
        ResumeViewHelper.showNotice(this, msg, nCode);
    }

    /**
     * 展示意向
     *
     * @param list 职位意向
     */
    @Override
    public void showIntentions(List<ResumeIntentionInfo> list) {
        ResumeViewHelper.showIntentions(this, list);
    }
}
