/*
 * Collects a feedback report: the user picks a category from a tag row, types text, and attaches
 * images or one video, then submits. On submit, attached images are uploaded one at a time through
 * the presenter. Each reply appends a URL to imageUrls and starts the next upload, and after the
 * last image the form is posted. A video is first compressed according to its size, then uploaded,
 * and its returned URL triggers the post. Replies arrive through the MineView callbacks, which
 * dismiss the shared loadingDialog; localMediaList is built with an empty-path placeholder at its
 * end, and the count checks subtract one for it.
 */
package com.bradador.eduol.ui.activity.mine;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.PhotoGridAdapter;
import com.bradador.eduol.presenter.MinePresenter;
import com.bradador.eduol.mvp.view.MineView;
import com.bradador.eduol.entity.other.UploadPhotoBean;
import com.bradador.eduol.ui.dialog.PremissionDialog;
import com.bradador.eduol.ui.dialog.SelectPhotoDialog;
import com.bradador.eduol.util.FileTool;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseActivity;
import com.vincent.videocompressor.VideoCompress;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackAct extends BaseActivity<MinePresenter> implements MineView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_type)
    TagFlowLayout tlType;
    @BindView(R.id.et_feed_back)
    EditText etFeedBack;
    @BindView(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private final String tag = FeedBackAct.class.getSimpleName();
    /**
     * Tag labels in display order; initTypeTags maps a tag's position to feedbackState, so
     * reordering this array changes the codes sent.
     */
    private String[] feedbackTypes = {"支付问题", "账号问题", "页面优化", "课程质量", "功能与意见", "其他"};
    /**
     * Category code sent as state by submitFeedback; an empty value blocks submit in
     * onViewClicked.
     */
    private String feedbackState = "5";
    private PhotoGridAdapter photoAdapter;
    /**
     * Picked images, newest first, followed by the placeholder item, so the real photo count is
     * size() - 1.
     */
    private LinkedList<LocalMedia> localMediaList;
    private LinkedList<MediaEntity> mediaEntities;
    /**
     * Checked only by the Phoenix branch of onActivityResult; openPictureSelector reports its
     * results under PictureConfig.CHOOSE_REQUEST.
     */
    private int mediaRequestCode = 10;
    private BasePopupView selectPhotoPopup;
    /**
     * Image limit passed to the picker; onEvent lowers it to the slots left out of nine.
     */
    private int maxPhotoCount = 9;
    private int errorType = 2;
    private String storagePermissionText = "1、乐知课堂想获取您的存储权限，为您提供打开本地相册的服务。";
    private SpotsDialog loadingDialog;
    /**
     * URL returned for the uploaded video; it is cleared before each upload and on delete, so an
     * earlier URL is not sent with a later report.
     */
    private String videoUrl = "";
    /**
     * Image URLs collected so far, in upload order; onViewClicked compares its size with the photo
     * count to decide between posting and resuming uploads.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Index in localMediaList of the next image to upload; it advances only after a successful
     * reply, so after a failure the same image is sent again on the next submit.
     */
    private int uploadIndex = 0;
    /**
     * File that uploadVideo sends: either the picked video itself or the compressed output.
     */
    private String videoPath = "";
    /**
     * Returns the primary locale (getLocales().get(0) on API 24 and above, the deprecated locale
     * field below), which formats the timestamp in the compressed video's file name.
     */
    private Locale getCurrentLocale() {
        Configuration configuration = getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? localeFromConfig(configuration)
                : localeFromConfigLegacy(configuration);
    }

    /**
     * 向服务器上传图片
     */
    private void uploadPhoto(int index) {


        // A new dialog is created for each image so its text shows the 1-based position, e.g.
        // index 2 is announced as the third image.
        loadingDialog = new SpotsDialog(this, "正在上传第" + (index + 1) + "张图片");
        loadingDialog.show();

        if (index < localMediaList.size()) {
            File file = null;
            try {
                // The compressed path is used when present; otherwise it falls back to the original path.
                if (localMediaList.get(index).getCompressPath() != null) {
                    file = new File(localMediaList.get(index).getCompressPath());
                } else {
                    file = new File(localMediaList.get(index).getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("图片压缩失败,请重试");
                loadingDialog.dismiss();
                return;
            }
            // Every image is sent as image/png under form field myFile; the reply goes to
            // showUploadResult, which chains the next index.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("myFile", file.getName(), requestFile);
            mPresenter.uploadPhoto(body);
        }

    }


    /**
     * 上传视频
     */
    private void uploadVideo() {
        // Cleared first so displayMineMessage only sees the URL returned for this upload.
        videoUrl = "";
        loadingDialog = new SpotsDialog(this, "正在上传视频");
        loadingDialog.show();

        File file = null;
        try {
            file = new File(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("视频压缩失败,请重试");
            loadingDialog.dismiss();
            return;
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("video/mp4"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // Sent under form field file through uploadData; the returned URL arrives in
        // displayMineMessage, which then posts the form.
        mPresenter.uploadData(body);


    }

    /**
     * Video picked through PictureSelector; when no photos are attached, a non-null value sends
     * submit through compressAndUploadVideo.
     */
    private LocalMedia selectedVideoMedia;
    /**
     * Set only by the Phoenix branch of onActivityResult and cleared on delete.
     */
    private MediaEntity selectedVideoEntity;

    /**
     * Chooses by size in whole megabytes: up to 10 MB the original is uploaded unchanged, under 50
     * MB it is compressed at medium quality, otherwise at low quality. Both compressions write a
     * new timestamped file under FileTool.getVideoPath() and run asynchronously, and their success
     * callback starts uploadVideo.
     */
    private void compressAndUploadVideo() {
        // Makes sure the output folder exists before compression writes into it.
        File file = new File(FileTool.getVideoPath());
        if (!file.mkdirs()) {
            file.mkdirs();
        }
        // The output path is built before the size check; the 10 MB branch replaces it with the
        // source path.
        videoPath = FileTool.getVideoPath() + "lzkt_fb_" + "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getCurrentLocale()).format(new Date()) + ".mp4";
        try {
            if (selectedVideoMedia.getPath() == null) {
                showMessage("视频错误,请重新选择视频");
                return;
            }
            // The cast applies to length() before the divisions, and integer division truncates. A
            // 10.9 MB file gives 10 and is uploaded as is, while a 15 MB file gives 15 and takes
            // the medium branch.
            int size = (int) new File(selectedVideoMedia.getPath()).length() / 1024 / 1024;
            if (size <= 10) {
                videoPath = selectedVideoMedia.getPath();
                uploadVideo();
                return;
            } else if (size < 50) {
                VideoCompress.compressVideoMedium(selectedVideoMedia.getPath(), videoPath, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        loadingDialog = new SpotsDialog(FeedBackAct.this, "正在压缩视频...");
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                        uploadVideo();
                    }

                    @Override
                    public void onProgress(float percent) {
                        Log.e(tag, "当前:" + percent);
                    }

                    @Override
                    public void onFail() {
                        loadingDialog.dismiss();
                        showToast("视频压缩失败,请重试");
                    }
                });
            } else {
                VideoCompress.compressVideoLow(selectedVideoMedia.getPath(), videoPath, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        loadingDialog = new SpotsDialog(FeedBackAct.this, "正在压缩视频..");
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                        uploadVideo();
                    }

                    @Override
                    public void onProgress(float percent) {
                        Log.e(tag, "当前:" + percent);
                    }

                    @Override
                    public void onFail() {
                        loadingDialog.dismiss();
                        showToast("视频压缩失败,请重试");
                    }
                });
            }
        } catch (Exception e) {
            // The field is still null if nothing in this activity has shown a dialog yet.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            showToast("视频压缩失败:" + e.getMessage());
        }
    }


    @TargetApi(Build.VERSION_CODES.N)
    public static Locale localeFromConfig(Configuration configuration) {
        return configuration.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    public static Locale localeFromConfigLegacy(Configuration configuration) {
        return configuration.locale;
    }

    /**
     * Fills the tag row from feedbackTypes with one TextView per label and turns tag taps into
     * feedbackState codes.
     */
    private void initTypeTags() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        TagAdapter<String> adapter = new TagAdapter<String>(feedbackTypes) {

            @Override
            public View getView(FlowLayout parent, int position, String type) {
                //加载布局
                //参数1：布局的资源ID
                //参数2：父布局，转化后的View需要它来生成layout_xxx属性
                //参数3：是否直接添加到根布局，这里设置为false，即由明确的调用系统去添加
                TextView tv = (TextView) mInflater.inflate(R.layout.feed_back_flowlayout_item, tlType, false);
                tv.setText(type);
                return tv;
            }
        };
        // Preselects index 4, so the highlighted tag matches the default feedbackState "5".
        adapter.setSelectedList(new int[]{4});
        tlType.setAdapter(adapter);
        tlType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // 最后一项“其他”对应状态 0
                feedbackState = String.valueOf(position + 1);
                // Tapping position 2 gives "3"; only position 5 produces "6", which is remapped.
                if (feedbackState.equals("6")) {
                    feedbackState = "0";
                }
                return true;
            }
        });
    }

    /**
     * Sets up a three-column grid over localMediaList with a cap of 9. It also builds the
     * photo-or-video popup without showing it; onEvent shows it.
     */
    private void initPhotoSelector() {
        rvSelectPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));

        // The Phoenix list gets its own placeholder but is not handed to the adapter.
        mediaEntities = new LinkedList<MediaEntity>();
        MediaEntity mediaEntity = new MediaEntity();
        mediaEntity.setLocalPath("");
        mediaEntities.add(mediaEntity);

        // 列表末尾保留一个空路径的占位项，选中的图片插到它前面
        localMediaList = new LinkedList<LocalMedia>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath("");
        localMediaList.add(localMedia);

        photoAdapter = new PhotoGridAdapter(R.layout.common_select_photo_item, localMediaList, 9);
        rvSelectPhoto.setAdapter(photoAdapter);
        // The popup's two choices call pickMedia with 1 for images and 2 for video.
        selectPhotoPopup = new XPopup.Builder(this)
                .asCustom(new SelectPhotoDialog(mContext, new SelectPhotoDialog.SelectPhotoListener() {
                    @Override
                    public void onSelectPhoto() {
                        pickMedia(1);
                    }

                    @Override
                    public void onSelectVideo() {
                        pickMedia(2);
                    }
                }));
    }

    /**
     * Opens the picker at once when write-storage permission is held. Otherwise it shows an
     * explanation dialog that back and outside taps cannot close, and the lambda passed to that
     * dialog opens the picker.
     */
    private void pickMedia(int type) {
        if (HaoOuBaUtils.hasPremission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openPictureSelector(type);
        } else {
            new XPopup.Builder(mContext)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(new PremissionDialog(mContext, storagePermissionText, () -> openPickerAfterPermission(type))).show();
        }
    }

    private void openPickerAfterPermission(final int type) {
        openPictureSelector(type);
    }

    /**
     * Type 1 opens images up to maxPhotoCount; any other value opens videos with a limit of one
     * and 30 seconds. Images are compressed with minimumCompressSize(1024), which is why
     * uploadPhoto checks getCompressPath first. Results come back to onActivityResult under
     * CHOOSE_REQUEST.
     */
    private void openPictureSelector(int type) {
        PictureSelector.create(this)
                .openGallery(type == 1 ? com.luck.picture.lib.config.PictureMimeType.ofImage() : com.luck.picture.lib.config.PictureMimeType.ofVideo())
                .imageEngine(new GlideImageEngine())
                .maxSelectNum(type == 1 ? maxPhotoCount : 1)
                .minSelectNum(1)
                .videoMaxSecond(30)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .recordVideoSecond(30)
                .isCompress(true)
                .minimumCompressSize(1024)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        // Posts the form through requestText once every attachment URL is known; the reply is
        // handled in displayMineTip.
        loadingDialog = new SpotsDialog(this, "正在提交数据");
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("errorType", "" + errorType);
        // The text is sent trimmed, while the five-character check in onViewClicked counts the
        // untrimmed text.
        map.put("errorContent", etFeedBack.getText().toString().trim());
        map.put("state", feedbackState);
        map.put("Phone", LocalDataUtils.getInstance().getAccount().getAccount());
        map.put("operatingSystem", "android");
        map.put("operatingModel", Build.MODEL);
        map.put("portType", "1");
        map.put("versionNumber", EduolGetUtil.getVersion(this));
        map.put("source", "4");
        map.put("sourceType", "3");
        // URLs are joined with commas and no trailing comma, e.g. [a, b, c] becomes "a,b,c"; a
        // single URL gets no comma.
        if (!StringUtils.isListEmpty(imageUrls)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int x = 0; x < imageUrls.size(); x++) {
                stringBuilder.append(imageUrls.get(x));
                if (x != imageUrls.size() - 1 && imageUrls.size() > 1) {
                    stringBuilder.append(",");
                }
            }
            map.put("errorIconUrl", stringBuilder.toString());
        }
        // The video URL key is added only after a successful video upload.
        if (!StringUtils.isEmpty(videoUrl))
            map.put("ErrorVideoUrl", videoUrl);
        mPresenter.requestText(map);
    }

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected int getResViewId() {
        return R.layout.feed_back_activity;
    }

    /**
     * Reply to submitFeedback: empty text, or any parsed code other than 1, keeps the screen open
     * with an error toast; code 1 closes the screen and thanks the user.
     */
    @Override
    public void displayMineTip(String tip) {
        if (StringUtils.isEmpty(tip)) {
            showToast("服务器或接口异常，请联系客服");
            loadingDialog.dismiss();
            return;
        }
        int code = EduolGetUtil.ReJsonStr(tip);
        if (code == 1) {
            loadingDialog.dismiss();
            finish();
            showToast("谢谢提交，您的反馈我们会尽快修改！");
        } else {
            showToast("服务器或接口异常，请联系客服");
            loadingDialog.dismiss();
        }
    }

    @Override
    public void displayMineError(String tip, int code) {
        showToast("服务器或接口异常，请联系客服");
        loadingDialog.dismiss();
    }

    /**
     * Only logs; the loading dialog stays as it is.
     */
    @Override
    public void displayMineFailure(String tip, int code) {
        Log.e("feedback", "onFailure: " + tip);
    }

    /**
     * Shows the presenter's own message instead of the generic error.
     */
    @Override
    public void displayMineRetry(String tip, int code) {
        showMessage(tip);
        loadingDialog.dismiss();
    }

    /**
     * Reply to uploadVideo: a non-empty URL is stored and the form is posted on the UI thread.
     * Otherwise the user is asked to retry, and the next submit compresses and uploads the video
     * again.
     */
    @Override
    public void displayMineMessage(String url) {
        if (url != null && !StringUtils.isEmpty(url)) {
            videoUrl = url;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    submitFeedback();
                }
            });
        } else {
            loadingDialog.dismiss();
            showMessage("上传失败,请重试");
        }
    }

    /**
     * Reply to each uploadPhoto call: a non-null response appends its big image URL, then either
     * posts the form after the last image or uploads the next one. A null response stops the chain
     * at uploadIndex.
     */
    @Override
    public void showUploadResult(UploadPhotoBean response) {
        if (response != null) {
            imageUrls.add(response.getBigImageUrl());
            // 末尾的占位项不参与上传
            int size = localMediaList.size() - 1;
            // With 3 photos the list holds 4 items, so size is 3; the reply for uploadIndex 2
            // gives 2 + 1 == 3, and the form is posted.
            if (uploadIndex + 1 == size) {
                loadingDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitFeedback();
                    }
                });
            } else {
                loadingDialog.dismiss();
                uploadPhoto(++uploadIndex);
            }
        } else {
            showMessage("第" + (uploadIndex + 1) + "张图片上传失败,请重试");
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs after the views are bound, so the tag row and grid exist when they are filled here.
        StatusBarCompat.setStatusBarColor(FeedBackAct.this, getResources().getColor(R.color.white));
        tvTitle.setText("意见反馈");
        initTypeTags();
        initPhotoSelector();

    }

    /**
     * If the toast call throws, for example on a thread with no Looper, a Looper is prepared on
     * the current thread, the toast is shown again, and that thread's message loop is run.
     */
    public void showMessage(String msg) {
        try {
            showToast(msg);
        } catch (Exception e) {
            Looper.prepare();
            showToast(msg);
            Looper.loop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mediaRequestCode && resultCode == RESULT_OK) {
            // Phoenix results: images are prepended to mediaEntities, and a video replaces the
            // grid with its preview.
            List<MediaEntity> list = com.guoxiaoxing.phoenix.picker.Phoenix.result(data);
            int mediaType = com.guoxiaoxing.phoenix.core.model.MimeType.getFileType(list.get(0).getMimeType());
            if (mediaType == 1) {
                for (MediaEntity entity : list) {
                    mediaEntities.addFirst(entity);
                }
                photoAdapter.notifyDataSetChanged();
            } else {
                selectedVideoEntity = list.get(0);
                rvSelectPhoto.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundCircleImage(mContext, selectedVideoEntity.getLocalPath(), imgVideo);
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // PictureSelector results: images are prepended one at a time, which reverses their
            // order and keeps the placeholder last. For example, picking [a, b] into [x,
            // placeholder] gives [b, a, x, placeholder].
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia != null && localMedia.size() > 0) {
                LocalMedia firstMedia = localMedia.get(0);
                if (firstMedia.getChooseModel() != PictureConfig.TYPE_VIDEO) {
                    for (int i = 0; i < localMedia.size(); i++) {
                        localMediaList.addFirst(localMedia.get(i));
                        Log.e(tag, localMedia.get(i).getCompressPath() + localMedia.get(i).getPath());
                    }
                    photoAdapter.notifyDataSetChanged();
                } else {
                    // For a video only the first item is kept, and the grid is swapped for a
                    // rounded preview.
                    selectedVideoMedia = firstMedia;
                    rvSelectPhoto.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);
                    GlideUtils.loadRoundCircleImage(mContext, selectedVideoMedia.getPath(), imgVideo);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Delivered on the main thread; only the "selectPhoto" string is handled, and any other string
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        switch (msg) {
            case "selectPhoto":
                // localMediaList holds the photos plus the placeholder, so the slots left out of
                // nine are 10 - size(). With 4 photos, size is 5 and 5 more can be picked.
                maxPhotoCount = 10 - localMediaList.size();
                // Once the adapter holds more than the placeholder, the photo-or-video popup is
                // skipped and the image picker opens directly, so the video choice is offered only
                // while no photo is attached.
                if (photoAdapter.getData().size() > 1) {
                    openPictureSelector(1);
                } else {
                    selectPhotoPopup.show();
                }
                break;
        }
    }

    @OnClick({R.id.img_finish, R.id.tv_submit, R.id.img_delect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_submit:
                if (StringUtils.isEmpty(feedbackState)) {
                    showToast("请选择意见反馈类型");
                    return;
                }
                if (StringUtils.isEmpty(etFeedBack.getText().toString())) {
                    showToast("请填写您的意见!");
                    return;
                }
                if (etFeedBack.getText().toString().length() < 5) {
                    showToast("请最少填写五个字");
                    return;
                }
                // With no photos and no video the form is posted at once. Photos are checked
                // before a video: if every photo already has a URL the form is posted again,
                // otherwise uploading resumes at uploadIndex. The remaining case is a selected
                // video, which is compressed first.
                if (localMediaList.size() == 1 && selectedVideoMedia == null)
                    submitFeedback();
                else if (localMediaList.size() > 1) {
                    if (imageUrls.size() == localMediaList.size() - 1) {
                        submitFeedback();
                    } else {
                        uploadPhoto(uploadIndex);
                    }
                } else compressAndUploadVideo();
                break;
            case R.id.img_delect:
                // Clears the video selection and its URL, then shows the grid again.
                selectedVideoEntity = null;
                selectedVideoMedia = null;
                videoUrl = "";
                rlVideo.setVisibility(View.GONE);
                rvSelectPhoto.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Preview container shown in place of the grid once a video is picked.
     */
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.img_video)
    ImageView imgVideo;

    /**
     * The picker's thumbnails through Glide (the served PictureSelector 2.7 needs an image engine).
     */
    static class GlideImageEngine implements com.luck.picture.lib.engine.ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            com.bumptech.glide.Glide.with(context).load(url).into(imageView);
        }

        /**
         * Ignores the long-image view and the callback, and loads into imageView through the
         * three-argument method.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView longImageView,
                              com.luck.picture.lib.listener.OnImageCompleteCallback callback) {
            loadImage(context, url, imageView);
        }

        /**
         * Folder covers and grid thumbnails load the same way as plain images.
         */
        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            loadImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            loadImage(context, url, imageView);
        }
    }
}
