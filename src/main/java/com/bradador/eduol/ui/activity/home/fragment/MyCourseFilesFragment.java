/*
 * Shows a course document inside the fragment, downloading a remote file into a cache under
 * external storage and offering a share button for the cached copy. loadCourseFile records the url
 * and name, tears down any current viewer, and then calls showPptView. showPptView builds a
 * PPTFileViewBase in the container, and displayPpt either opens a local path or goes through
 * loadAndDisplayFile, which reads from the cache or downloads first. The flag needsRender and the
 * field pptFileView are shared: onPause, onDestroy and a "SHOWTBS" event each tear the viewer down
 * and reset the flag, so onResume can rebuild it. shareToWechat sets sharing so that the pause and
 * resume around its share intent skip that teardown and reload.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.sms.Md5Tool;
import com.bradador.eduol.widget.group.PPTFileViewBase;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.PptEmptyCallback;
import com.taltevan.base.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PPT 文件浏览
 */
public class MyCourseFilesFragment extends BaseFragment2 {

    /**
     * Created lazily by showPptView and set back to null by each teardown path; while it is
     * non-null it has been added to mSuperFileViewLay.
     */
    PPTFileViewBase pptFileView;
    @BindView(R.id.mSuperFileViewLay)
    FrameLayout mSuperFileViewLay;
    @BindView(R.id.main_top)
    LinearLayout main_top;
    @BindView(R.id.course_share_ppt)
    ImageView course_share_ppt;
    private LoadService loadService;
    /**
     * When non-empty, this value is used as the cache file name in place of the hash-based name.
     */
    private String urlName;
    /**
     * Either an address containing "http", which is downloaded and cached, or a local path that is
     * opened directly.
     */
    private String fileUrl = "";
    /**
     * Lets showPptView build the viewer once per load; each teardown sets it back to true.
     */
    private Boolean needsRender = true;
    /**
     * 是否分享中
     */
    private boolean sharing = false;

    public boolean isCache = false;
    /**
     * 本地缓存文件
     */
    private File downloadedFile = null;

    private void showPptView() {
        // Returns before view binding, when there is no container, and after the current load has
        // already been rendered.
        if (fileUrl == null || mSuperFileViewLay == null || !needsRender) {
            return;
        }
        if (pptFileView == null) {
            // The viewer is constructed with attributes parsed from this fragment's own layout
            // resource.
            AttributeSet attributeSet = Xml.asAttributeSet(getResources().getXml(R.layout.course_files_browse_fragment));
            pptFileView = new PPTFileViewBase(getActivity(), attributeSet);
        }
        if (pptFileView != null) {
            mSuperFileViewLay.removeAllViews();
            mSuperFileViewLay.addView(pptFileView);
            displayPpt(pptFileView);
        }
        // Reached only after the viewer was attached, so later calls do nothing until a teardown
        // resets the flag.
        needsRender = false;
    }

    private void loadAndDisplayFile(final String fileUrl, final PPTFileViewBase mSuperFileView) {
        // On a non-empty cache hit this call shows it and returns. A zero-length file is deleted
        // and downloaded again.
        File cacheFile = getCachedFile(fileUrl);
        if (cacheFile.exists()) {
            if (cacheFile.length() <= 0) {
                cacheFile.delete();
            } else {
                mSuperFileView.displayFile(cacheFile);
                return;
            }
        }


        // Streams the body in 2048-byte chunks into the cache file and then shows it. Any
        // exception is logged and a partly written cache file is deleted.
        HaoOuBaUtils.loadPdfFile(fileUrl, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    response.body().contentLength();

                    File file = getCourseCacheDir(fileUrl);
                    // Creates the cache directory under external storage before the file inside it
                    // is created.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // 下载
                    downloadedFile = getCachedFile(fileUrl);
                    // Any existing content is overwritten, because FileOutputStream truncates the
                    // file on open.
                    if (!downloadedFile.exists()) {
                        downloadedFile.createNewFile();
                    }
                    fos = new FileOutputStream(downloadedFile);
                    // Copies until read returns -1. For example, a 5000-byte body read in full
                    // chunks is written as 2048, 2048 and 904 bytes.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // The file is whole now, so a failure while showing it does not delete it.
                    fos.close();
                    // Setting fos to null marks the copy as finished: the catch deletes the file
                    // only while fos is set, and finally skips a second close.
                    fos = null;
                    Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。" + downloadedFile);
                    mSuperFileView.displayFile(downloadedFile);
                } catch (Exception e) {
                    Log.e("FileDisplayActivity", "文件下载异常 = " + e.toString());
                    // A non-null fos means the output was opened but not completed; an exception
                    // before that point leaves any existing file in place.
                    if (fos != null && downloadedFile != null) {
                        downloadedFile.delete();
                    }
                } finally {
                    // Each close is wrapped separately, so a failure closing the input does not
                    // skip closing the output.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                File cacheFile1 = getCachedFile(fileUrl);
                if (!cacheFile1.exists()) {
                    cacheFile1.delete();
                }
            }
        });
    }

    private File getCourseCacheDir(String url) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.CourseVideoPPT/");
    }

    /**
     * Uses urlName when it is non-empty and buildCacheFileName(url) otherwise, so loads that share
     * a urlName share one cache path.
     */
    private File getCachedFile(String url) {
        if (!StringUtils.isEmpty(urlName))
            return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.CourseVideoPPT/" + urlName);
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.CourseVideoPPT/" + buildCacheFileName(url));
    }

    /**
     * For a url ending in "/notes/lesson.pptx", the name is Md5Tool.hashKey of the whole url
     * followed by ".pptx".
     */
    private String buildCacheFileName(String url) {
        return Md5Tool.hashKey(url) + "." + getFileExtension(url);
    }

    private String getFileUrl() {
        return fileUrl;
    }


    /**
     * 加载并显示文件
     *
     * @param fileView the view that shows the file
     */
    private void displayPpt(PPTFileViewBase fileView) {
        // Any url containing "http" anywhere is treated as remote; anything else is opened as a
        // local file path.
        if (getFileUrl().contains("http")) {
            loadAndDisplayFile(getFileUrl(), fileView);

        } else {
            fileView.displayFile(new File(getFileUrl()));
        }
    }

    /**
     * 获取网络文件扩展名
     */
    private String getFileExtension(String url) {
        // Returns "" for null or empty input; otherwise it returns the text after the last dot, so
        // "dir/lesson.ppt" gives "ppt".
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int i = url.lastIndexOf('.');
        if (i > -1) {
            return url.substring(i + 1);
        } else {
            return "";
        }
    }

    private void shareFileWithProvider() {
        // Builds a content URI for the cached file through the FileProvider authority (package
        // name plus ".provider"). If the file is absent, the stream extra is null.
        File cachedFile = getCachedFile(getFileUrl());
        Uri content_uri = null;
        if (cachedFile.exists()) {
            content_uri = FileProvider.getUriForFile
                    (getActivity(), getActivity().getPackageName() + ".provider", cachedFile);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setAction replaces the ACTION_MAIN given to the constructor, so the intent is sent as
        // ACTION_SEND to the explicit component below.
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("*/*");
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.putExtra("Kdescription", "示例应用");
        intent.putExtra(Intent.EXTRA_STREAM, content_uri);
        startActivity(intent);
    }

    /**
     * Records only the flag; the url and name arrive later through setFileUrl or loadCourseFile.
     */
    public static MyCourseFilesFragment newInstance(boolean isFromCacheEntity) {
        MyCourseFilesFragment myCourseFilesFragment = new MyCourseFilesFragment();
        myCourseFilesFragment.isCache = isFromCacheEntity;
        return myCourseFilesFragment;
    }

    /**
     * Must run after finishCreateView, since loadService and course_share_ppt are used without
     * null checks. An empty url hides the share icon and shows the empty-document state.
     */
    public void loadCourseFile(String url, String urlName) {
        this.urlName = urlName;
        if (pptFileView != null) {
            needsRender = true;
            pptFileView.onStopDisplay();
            if (mSuperFileViewLay != null) {
                mSuperFileViewLay.removeAllViews();
            }
            pptFileView = null;
        }
        if (!TextUtils.isEmpty(url)) {
            setFileUrl(url);
            loadService.showCallback(LoadingCallback.class);


            // Skips building the viewer while the fragment is detached or its activity is
            // finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                needsRender = true;
                course_share_ppt.setVisibility(View.VISIBLE);
                showPptView();
            }
            // showSuccess runs right after the viewer is started, not when a download completes.
            loadService.showSuccess();

        } else {
            course_share_ppt.setVisibility(View.GONE);
            loadService.showCallback(PptEmptyCallback.class);
        }


    }

    @Override
    protected BasePresenter2 getPresenter() {
        // No presenter; the fragment drives its own loading.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_files_browse_fragment;
    }

    @Override
    public void finishCreateView(Bundle state) {
        main_top.setVisibility(View.GONE);
        // LoadSir wraps mSuperFileViewLay so loading and empty states can replace it; a reload
        // only shows the loading state again.
        loadService = LoadSir.getDefault().register(mSuperFileViewLay, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
            }
        });
        loadService.showCallback(LoadingCallback.class);
        // Before any url is set, fileUrl is "", so this shows the empty state until loadCourseFile
        // receives a url.
        loadCourseFile(fileUrl, urlName);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same teardown as in loadCourseFile: stop display, detach the view, drop the reference,
        // and mark the viewer for a rebuild.
        if (pptFileView != null) {
            needsRender = true;
            pptFileView.onStopDisplay();
            if (mSuperFileViewLay != null) {
                mSuperFileViewLay.removeAllViews();
            }
            pptFileView = null;
        }
    }

    /**
     * 收到 SHOWTBS 事件时停止显示文件
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

        // Delivered on the main thread; resetting needsRender lets the next onResume or
        // loadCourseFile rebuild the viewer.
        if ("SHOWTBS".equals(messageEvent.getEventType())) {
            if (pptFileView != null) {
                needsRender = true;
                pptFileView.onStopDisplay();
                mSuperFileViewLay.removeAllViews();
                pptFileView = null;
            }
        }


    }

    @Override
    public void onPause() {
        super.onPause();

        // While a share started by shareToWechat is in progress, the viewer is kept so it survives
        // the pause caused by the share intent.
        if (!sharing) {
            if (pptFileView != null) {
                needsRender = true;
                pptFileView.onStopDisplay();
                if (mSuperFileViewLay != null) {
                    mSuperFileViewLay.removeAllViews();
                }
                pptFileView = null;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the viewer from the saved url and name after a pause teardown. After a share,
        // the flag is cleared here so the next pause tears down normally.
        if (!sharing) {
            loadCourseFile(fileUrl, urlName);
        }
        sharing = false;
    }


    @OnClick({R.id.course_share_ppt})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.course_share_ppt:
                try {
                    // This path uses the SDK request in sendToWechat, which does nothing when the
                    // file is not cached yet.
                    if (StaticUtils.isWeixinAvilible()) {
                        sendToWechat();
                    } else {
                        ToastUtil.showToast(getString(R.string.toast_insert_wechat));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public void setFileUrl(String url) {
        fileUrl = url;
    }


    /**
     * 通过系统分享把缓存文件发送到微信
     */
    public void shareToWechat() {
        try {
            if (StaticUtils.isWeixinAvilible()) {
                // Set before the intent starts, so the onPause it triggers keeps the viewer.
                sharing = true;
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(getFileUrl()) && getCachedFile(getFileUrl()).exists()) {
                    File cachedFile = getCachedFile(getFileUrl());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0 使用 content://  方式读写文件
                        shareFileWithProvider();
                    } else {
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setPackage("com.tencent.mm");
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(cachedFile));
                        startActivity(intent);
                    }

                }

            } else {
                ToastUtil.showToast(getString(R.string.toast_insert_wechat));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void sendToWechat() {
        // Sends only an existing cached file, as a file message titled with urlName to a chat
        // session.
        File cacheFile = getCachedFile(getFileUrl());
        if (cacheFile.exists()) {
            WXFileObject fileObj = new WXFileObject();
            fileObj.filePath = cacheFile.getPath();
            WXMediaMessage msg = new WXMediaMessage(fileObj);
            msg.title = urlName;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // 调用api接口，发送数据到微信
            BaseApplication.wxApi.sendReq(req);
        }
    }
}
