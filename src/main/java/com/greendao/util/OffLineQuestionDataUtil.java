/*
 * Downloads, stores and imports a per-pid question bank: a JSON list of CourseEntity kept on disk,
 * in the database and in memory. checkUpdate asks the server about the version saved for that pid,
 * and the returned type decides what happens next: prompt the user, download at once, or report
 * success without a path. A worker thread writes the file, resuming with a Range header when a
 * file is already there, and posts progress and outcome codes to mHandler. On DOWNLOAD_FINISH the
 * handler parses the file, fills cacheDatas, inserts the rows through CourseDaoUtils and renames
 * the file. Outcomes reach the caller through OnDownloadListener, and isChecking makes checkUpdate
 * refuse overlapping checks until a path clears it.
 */
package com.greendao.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.greendao.entity.CourseEntity;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.UpdateBean;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Used as one shared instance, so the context, pid, version and download state carry over from
 * call to call.
 */
public class OffLineQuestionDataUtil {


    /**
     * Version from the last server check; it is written to local storage for this pid once the
     * download answers with 200 or 206.
     */
    private String version;
    /**
     * Prefix of the local-storage key; the pid is appended so each question bank keeps its own
     * version.
     */
    private static final String SAVE_VERSION_KEY = "tiku_json_version";
    /**
     * Message codes that the download thread posts to mHandler, so that UI work and parsing run on
     * the handler's thread instead of the worker.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_NO_SDCARD = 3;
    private static final int DOWNLOAD_ERROR = 4;
    // 下载保存路径
    private String mSavePath;
    // 记录进度条数量
    private int progress;
    // 是否取消更新
    private boolean cancelUpdate = false;

    /**
     * Activity from the latest accepted checkUpdate, used for dialogs, strings and toasts.
     */
    private Activity mContext;
    // 更新进度条
    private ProgressBar mProgress;
    private Dialog mDownloadDialog;
    private TextView tViewpr;
    private OnDownloadListener listener;

    private String downLoadUrl;// 下载路径
    /**
     * Size of the file already on disk, used as the write offset when the server answers 206.
     */
    private long len;// 下载文件长度
    private File saveFile;// 保存文件

    /**
     * Set when a server check starts and cleared on the failure and completion paths; while it is
     * true, checkUpdate returns at once with onDownloadSuccess(null).
     */
    private boolean isChecking = false;
    /**
     * Whether dialogs are used; mHandler also checks it before touching the progress views.
     */
    private boolean showDialog = false;
    private String pid;

    /**
     * Parsed rows per pid, filled by initQuestionJsonData; they live as long as the singleton.
     */
    private Map<String, List<CourseEntity>> cacheDatas = new HashMap<>();

    /**
     * Returns null for an empty key or for a pid not parsed in this process.
     */
    public List<CourseEntity> getCacheDatas(String key) {
        if (TextUtils.isEmpty(key)) return null;
        return cacheDatas.get(key);
    }

    /**
     * Holder idiom: class initialisation creates the instance once, on the first getInstance call.
     */
    private static class OffLineQuestionDataUtilHolder {
        private static final OffLineQuestionDataUtil INSTANCE = new OffLineQuestionDataUtil();
    }

    public static final OffLineQuestionDataUtil getInstance() {
        return OffLineQuestionDataUtil.OffLineQuestionDataUtilHolder.INSTANCE;
    }


    public void setDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * A rejected call (check already running, null context or null pid) still reports
     * onDownloadSuccess(null), so the caller can go on with existing data. With no network only
     * onDownloadFailed is sent.
     */
    public void checkUpdate(Activity context, Integer pid, boolean showDialog) {

        if (isChecking || context == null || pid == null) {
            if (listener != null) {
                listener.onDownloadSuccess(null);
            }
            return;
        }
        mContext = context;
        this.pid = String.valueOf(pid);
        this.showDialog = showDialog;
        if (EduolGetUtil.isNetWorkConnected(context)) {
            isChecking = true;
            // Sends the stored version for this pid; for example, pid 12 with nothing stored gives
            // pid=12&version=0.
            EduolGetUtil.checkUpdate(getUrl(this.pid, LocalDataUtils.getInstance().getValueForApplication(SAVE_VERSION_KEY + this.pid)), new CommonSubscriber<UpdateBean>() {
                @Override
                protected void onFail(String e, int type, boolean isNet) {
                    if (listener != null) {
                        isChecking = false;
                        listener.onDownloadFailed();
                    }
                }

                @Override
                protected void onSuccess(UpdateBean date) {
                    String type = date.getType();
                    version = date.getVersion();
                    // Type "-1" starts a download, through the notice dialog when showDialog is
                    // set and directly otherwise.
                    if ("-1".equals(type)) {
                        if (OffLineQuestionDataUtil.this.showDialog) {
                            showNoticeDialog(version);
                        } else {
                            downloadNewJson();
                        }
                    } else if ("1".equals(type)) {
                        try {

                            // Type "1" downloads quietly only when tiku/<pid>/<pid>.json is still
                            // present; initQuestionJsonData renames that file away after a
                            // successful import. Without the file, success is reported with no
                            // path.
                            File file = new File(isExistDir("tiku" + File.separator + OffLineQuestionDataUtil.this.pid), File.separator + OffLineQuestionDataUtil.this.pid + ".json");
                            if (file.exists()) {
                                // No progress views are built on this path, so showDialog is
                                // turned off to keep mHandler from updating them.
                                OffLineQuestionDataUtil.this.showDialog = false;
                                downloadNewJson();
                            } else {
                                if (listener != null) {
                                    isChecking = false;
                                    listener.onDownloadSuccess(null);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            isChecking = false;
                            if (listener != null) {
                                listener.onDownloadFailed();
                            }
                        }
                    } else {
                        // Any other type needs no download, and success is reported with no path.
                        if (listener != null) {
                            isChecking = false;
                            listener.onDownloadSuccess(null);
                        }
                    }


                }
            });
        } else {
            if (listener != null) {
                listener.onDownloadFailed();
            }
        }

    }

    private String getUrl(String pid, String version) {
        // An empty pid gives an empty string. A missing or "default" version is sent as 0.
        if (TextUtils.isEmpty(pid)) return "";
        StringBuilder builder = new StringBuilder();
        builder.append("/Export/json/VersionCheckNoLogin.do?")
                .append("pid=")
                .append(pid)
                .append("&version=")
                .append(TextUtils.isEmpty(version) || "default".equals(version) ? "0" : version);
        return builder.toString();
    }

    /**
     * onDownloadSuccess gets the save directory after an import, or null when nothing was
     * downloaded.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(String savePath);

        void onDownloadFailed();
    }

    /**
     * 显示提示版本更新的 dialog
     */
    private void showNoticeDialog(final String vstr) {
        // Confirming moves on to the progress dialog and the download; cancelling reports failure.
        // The dialog is shown only while the activity is not finishing.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.main_updata_now) + vstr);
        builder.setMessage(mContext.getString(R.string.main_updata_now_sure));
        builder.setPositiveButton(mContext.getString(R.string.main_updata_now_up), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadDialog(vstr);
            }
        });
        builder.setNegativeButton(mContext.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDownloadFailed();
                        }
                    }
                });
        Dialog noticeDialog = builder.create();
        if (mContext != null && !mContext.isFinishing()) {
            noticeDialog.show();
        }
    }

    /**
     * 显示正在下载的 dialog，并开始下载
     */
    private void showDownloadDialog(String vstr) {
        // The dialog cannot be cancelled by back or an outside touch, so the cancel button is the
        // only way out. That button reports failure at once and sets cancelUpdate, which the
        // worker checks after its next chunk.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.main_updata_top) + vstr);
        builder.setCancelable(false);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.softupdate_progress_item, null);
        mProgress = v.findViewById(R.id.update_progress);
        tViewpr = v.findViewById(R.id.txt_progress);
        builder.setView(v);
        builder.setNegativeButton(mContext.getString(R.string.main_updata_cancel_up),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cancelUpdate = true;
                        if (listener != null) {
                            listener.onDownloadFailed();
                        }
                    }
                });
        mDownloadDialog = builder.create();
        if (mContext != null && !mContext.isFinishing()) {
            mDownloadDialog.show();
        }
        // The download starts even when the dialog could not be shown.
        downloadNewJson();
    }


    /**
     * Receives the worker's codes; DOWNLOAD_FINISH runs parsing and the database import on this
     * handler's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    // 设置进度条位置
                    if (showDialog) {
                        // progress is the shared field the worker keeps writing, so the value
                        // shown may be newer than the one current when the message was sent.
                        mProgress.setProgress(progress);
                        tViewpr.setText(mContext.getString(R.string.main_updata_loading) + progress + "%");
                    }
                    break;
                case DOWNLOAD_FINISH:
                    initQuestionJsonData();
                    break;
                case DOWNLOAD_NO_SDCARD:
                    ToastUtils.showShort(mContext.getString(R.string.main_updata_select_sd));
                    isChecking = false;
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }

                    break;
                case DOWNLOAD_ERROR:
                    ToastUtils.showShort(mContext.getString(R.string.connect_error));
                    isChecking = false;
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }
                    break;

            }
        }

    };

    /**
     * Each call starts its own thread, which works through this instance's shared fields.
     */
    public void downloadNewJson() {
        downloadThread thread = new downloadThread();
        thread.start();
    }

    /**
     * 下载线程
     */
    private class downloadThread extends Thread {
        @Override
        public void run() {
            try {
                // Files go under the app's external cache directory, so mounted external storage
                // is required.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    mSavePath = isExistDir("tiku" + File.separator + pid);
                    saveFile = new File(mSavePath, File.separator + pid + ".json");
                    downLoadUrl = "http://tk.example//Export/json/ExportJsonNewNoLogin.do?pid=" + pid;
                    URL url = new URL(downLoadUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Identity encoding keeps the content length equal to the bytes actually read,
                    // which the percentage relies on.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    if (saveFile.exists()) {
                        // An existing file is treated as a partial download; for example, 4096
                        // bytes on disk sends Range: bytes=4096- to ask for the rest.
                        conn.setRequestProperty("Range", "bytes=" + saveFile.length() + "-");
                        len = saveFile.length();
                    } else {
                        saveFile.createNewFile();
                    }
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(20000);
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK || conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                        // The version is saved as soon as the server answers, before the body has
                        // been read.
                        LocalDataUtils.getInstance().setValueForApplication(SAVE_VERSION_KEY + pid, version);
                        int length = conn.getContentLength();
                        // 获得文件输入流
                        InputStream is = conn.getInputStream();
                        RandomAccessFile raf = null;
                        try {
                        File file = new File(mSavePath);
                        // 判断文件目录是否存在
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        raf = new RandomAccessFile(saveFile, "rwd");
                        // On 206, writing continues after the existing bytes; on 200 the whole
                        // body is written from offset 0 over the old contents.
                        raf.seek(conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL ? len : 0);// 设置开始写文件的位置
                        int count = 0;
                        byte[] buf = new byte[1024 * 1];// 缓存
                        while (true) {
                            int numread = is.read(buf);
                            count += numread;
                            // 计算进度条位置
                            progress = (int) (((float) count / length) * 100);
                            if (listener != null) {
                                mHandler.sendEmptyMessage(DOWNLOAD);
                            }

                            // read returns -1 at the end of the stream, which posts
                            // DOWNLOAD_FINISH and ends the loop.
                            if (numread <= 0) {
                                // 下载完成
                                mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                break;
                            }
                            raf.write(buf, 0, numread);
                            // Cancellation leaves the partial file for a later Range resume and
                            // posts no finish message.
                            if (cancelUpdate) {
                                cancelUpdate = false;
                                isChecking = false;
                                break;
                            }

                        }
                        } finally {
                            if (raf != null) {
                                raf.close();
                            }
                            is.close();
                            conn.disconnect();
                        }


                    } else {
                        // Any other status posts DOWNLOAD_ERROR, and the body is not read.
                        mHandler.sendEmptyMessage(DOWNLOAD_ERROR);

                    }

                } else {
                    mHandler.sendEmptyMessage(DOWNLOAD_NO_SDCARD);
                }
            } catch (Throwable e) {
                // An exception reports failure straight from this worker thread, not through
                // mHandler.
                isChecking = false;
                if (listener != null) {
                    listener.onDownloadFailed();
                }
            }
            // The progress dialog is dismissed from the worker thread whether or not the download
            // succeeded.
            if (mDownloadDialog != null) {
                mDownloadDialog.dismiss();
            }
        }
    }

    /**
     * Resolves saveDir under the external cache directory and tries to create it; when mkdirs
     * returns false, as it does for an existing directory, createNewFile is tried. Returns the
     * absolute path.
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(BaseApplication.getInstance().getExternalCacheDir(), saveDir);

        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();

        return savePath;
    }

    /**
     * Reads the saved file and flattens each non-null CourseEntity into rows through setDataToDB.
     * The rows are then cached under the pid and inserted.
     */
    public void initQuestionJsonData() {
        try {
            Gson gson = new Gson();
            String values = readExternal(mContext, saveFile);
            Type ts = new TypeToken<List<CourseEntity>>() {
            }.getType();
            ArrayList<CourseEntity> datas = new ArrayList<>();
            List<CourseEntity> entities = gson.fromJson(values, ts);
            // Null or empty JSON leaves datas empty, and that empty list is still cached and
            // inserted.
            if (entities != null && entities.size() > 0) {
                for (CourseEntity entitie : entities) {
                    if (entitie == null) continue;
                    entitie.setDataToDB(datas);
                }
            }
            cacheDatas.put(pid, datas);
            CourseDaoUtils util = new CourseDaoUtils();
            boolean result = util.insert(datas);
            if (result) {
                // After a successful insert the file becomes cache<pid>.json in the same
                // directory. The next download then starts a fresh file instead of a Range resume,
                // and a type "1" check finds no <pid>.json.
                if (saveFile != null && saveFile.exists()) {
                    File file = new File(saveFile.getParent() + File.separator + "cache" + pid + ".json");
                    saveFile.renameTo(file);
                    saveFile.delete();
                }
                if (listener != null) {
                    listener.onDownloadSuccess(mSavePath);
                }


            } else {
                if (listener != null) {
                    listener.onDownloadFailed();
                }

            }
            isChecking = false;
        } catch (Throwable e) {
            isChecking = false;
            if (listener != null) {
                listener.onDownloadFailed();
            }
        }
    }

    /**
     * Returns an empty string when external storage is not mounted; otherwise each chunk of up to
     * 1024 bytes is decoded with the platform default charset.
     */
    public static String readExternal(Context mContext, File file) throws IOException {
        String message = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            FileInputStream fis = new FileInputStream(file);

            int length = 1024;
            byte[] buffer = new byte[length];

            StringBuilder sb = new StringBuilder("");
            while ((length = fis.read(buffer)) > 0) {
                sb.append(new String(buffer, 0, length));
            }

            fis.close();

            message = sb.toString();
        }
        return message;
    }
}
