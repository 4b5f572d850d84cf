/*
 * Keeps one course's question bank on the device current. It asks the server whether the stored
 * version is stale, downloads the question json into the external cache (resuming a partial file
 * with an HTTP Range request), then parses it, caches it in memory and saves it through
 * CourseEntityRepository. checkUpdate drives the decision, DownloadThread does the network and
 * file work, and the Handler carries progress, completion and errors back to the thread that built
 * the singleton, where parseAndSave runs. courseId, activity, version, jsonFile and the
 * downloading flag live in the one shared instance, and outcomes go to the single registered
 * UpdateListener.
 */
package app.dao;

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
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.UpdateBean;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.ServerSetting;
import app.entity.CourseEntity;

import java.io.ByteArrayOutputStream;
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
 * Downloads the question bank json of a course and saves its questions
 */
public class TikuDownloader {
    private String url;
    private ProgressBar progressBar;// download progress
    private TextView progressText;// download progress text
    private int progress;
    private Dialog progressDialog;
    private String version;//检测题库接口返回的下载版本
    private Activity activity;
    private File jsonFile;//可以断点续传的文件
    private String courseId;//下载的课程ID
    private String saveDir;//保存文件目录

    /**
     * Lazily created singleton using the holder idiom; every caller shares the fields of one
     * instance, including the listener.
     */
    public static final TikuDownloader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final TikuDownloader INSTANCE = new TikuDownloader();
    }

    /**
     * Builds the relative version-check path, and an empty courseId gives "". A missing or
     * "default" stored version is sent as 0: for example, courseId "12" with no stored value gives
     * /Export/json/VersionCheckNoLogin.do?pid=12&version=0.
     */
    private String buildVersionCheckUrl(String courseId, String date) {
        if (TextUtils.isEmpty(courseId)) {
            return "";
        }
        return new StringBuilder().append("/Export/json/VersionCheckNoLogin.do?")
                .append("pid=").append(courseId)
                .append("&version=").append((TextUtils.isEmpty(date) || "default".equals(date)) ? "0" : date).toString();
    }

    /**
     * downloading
     */
    private static final int MSG_PROGRESS = 1;
    /**
     * download was completed, then parse it
     */
    private static final int MSG_DOWNLOAD_DONE = 2;
    /**
     * Without SDCard
     */
    private static final int MSG_NO_STORAGE = 3;
    /**
     * connect wrong, prompt message
     */
    private static final int MSG_CONNECT_FAILED = 4;

    /**
     * Prefix of the per-course key under which the downloaded version is kept in LocalDataUtils,
     * e.g. tiku_json_version12 for course 12.
     */
    private static final String VERSION_KEY = "tiku_json_version";
    /**
     * Set by the progress dialog's cancel button and cleared by the download loop once it stops.
     */
    private boolean cancelRequested = false;
    /**
     * True while a check or download is in flight; checkUpdate then returns at once with
     * onDownloadSuccess(null).
     */
    private boolean downloading = false;


    /**
     * The no-argument constructor binds this handler to the looper of the thread that first built
     * the singleton. The download thread posts here to update views, show toasts and run
     * parseAndSave off its own thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:// download
                    // The progress views are created only by showProgressDialog, which is reached
                    // only when showDialog is true.
                    if (showDialog) {
                        progressBar.setProgress(progress);
                        progressText.setText(activity.getString(R.string.main_updata_loading) + progress + "%");
                    }
                    break;
                case MSG_DOWNLOAD_DONE:// download was over
                    parseAndSave();
                    break;
                case MSG_NO_STORAGE:
                    ToastUtil.t(activity.getString(R.string.main_updata_select_sd));
                    downloading = false;
                    if (listener != null) {
                        listener.onFailure();
                    }
                    break;
                case MSG_CONNECT_FAILED:// connect wrong
                    ToastUtil.t(activity.getString(R.string.connect_error));
                    downloading = false;
                    if (listener != null) {
                        listener.onFailure();
                    }
                    break;
            }
        }
    };
    /**
     * Length of the partial json found before the request; it is used as the write position only
     * when the server answers 206.
     */
    private long resumeOffset;

    /**
     * Returns the absolute path of dirName under the app's external cache directory, creating the
     * directories when they are missing.
     */
    private String createCacheDir(String dirName) throws IOException {
        File cacheFile = new File(BaseApplication.getInstance().getExternalCacheDir(), dirName);
        if (!cacheFile.mkdirs()) {
            cacheFile.createNewFile();
        }
        return cacheFile.getAbsolutePath();
    }

    /**
     * Returns the whole file as one String decoded with the platform default charset, or an empty
     * string when external storage is not mounted.
     */
    public static String readFileToString(Context context, File filename) throws IOException {
        StringBuilder sb = new StringBuilder("");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))//如果sd卡可用的话
        {
            FileInputStream fin = new FileInputStream(filename);//打开要读取的文件
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = fin.read(buffer);               //读取文件内容
            while (len > 0) {

                out.write(buffer, 0, len);
                len = fin.read(buffer);
            }
            fin.close();
            // decode once so multi-byte characters split between reads stay intact
            sb.append(new String(out.toByteArray()));
        }
        return sb.toString();
    }

    /**
     * config to DownLoad
     */
    private void showProgressDialog(String version) {
        // The dialog cannot be dismissed by the back key. Its only exit is the cancel button,
        // which asks the running download loop to stop after its current chunk and reports
        // failure.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.main_updata_top) + version);
        builder.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(
                R.layout.softupdate_progress_item, null);
        progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        progressText = (TextView) view.findViewById(R.id.txt_progress);
        builder.setView(view);
        builder.setNegativeButton(activity.getString(R.string.main_updata_cancel_up),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cancelRequested = true;
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                });
        progressDialog = builder.create();
        if (activity != null && !activity.isFinishing()) {
            progressDialog.show();
        }
        // The download starts even if the activity is finishing and the dialog was not shown.
        startDownload();
    }

    /**
     * update question data
     */
    private void showUpdateConfirm(final String version) {
        // Shown on the confirm-first path. Accepting opens the progress dialog, which starts the
        // download; declining reports onFailure without downloading.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.main_updata_now) + version);
        builder.setMessage(activity.getString(R.string.main_updata_now_sure));
        builder.setPositiveButton(activity.getString(R.string.main_updata_now_up),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 显示下载对话框
                        dialog.dismiss();
                        showProgressDialog(version);
                    }
                });
        builder.setNegativeButton(activity.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                });
        Dialog dialog = builder.create();
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Decides whether the user is asked before downloading and sees progress. It is set on each
     * checkUpdate call and forced off when a partial file is resumed.
     */
    private boolean showDialog = false;

    /**
     * check whether the question bank of a course needs an update
     */
    public void checkUpdate(final Activity mContext, Integer cid, boolean showDialog) {
        // A busy instance or missing input is reported as success with a null path rather than as
        // failure, so callers carry on without new data.
        if (downloading || mContext == null || cid == null) {
            if (listener != null) {
                listener.onDownloadSuccess(null);
            }
            return;
        }
        activity = mContext;
        courseId = String.valueOf(cid);
        this.showDialog = showDialog;
        if (EduolGetUtil.isNetWorkConnected(mContext)) {
            downloading = true;
            // The stored version for this course goes into the request. The answer's type picks
            // the action: -1 downloads (after confirmation when showDialog is set), 1 downloads
            // only if a json file for the course is still on disk, and any other value ends with
            // onDownloadSuccess(null).
            EduolGetUtil.checkUpdate(buildVersionCheckUrl(courseId, LocalDataUtils.getInstance().getValueForApplication(VERSION_KEY + courseId)), new ResponseCallback<UpdateBean>() {
                @Override
                protected void onSuccess(UpdateBean updateBean) {
                    String isUpdate = updateBean.getType();
                    version = updateBean.getVersion();
                    if ("-1".equals(isUpdate)) {
                        if (TikuDownloader.this.showDialog) {
                            showUpdateConfirm(version);
                        } else {
                            startDownload();
                        }
                    } else if ("1".equals(isUpdate)) {
                        try {
                            // A json file still present here is one that a successful parseAndSave
                            // did not rename, such as an interrupted download, and it is resumed
                            // without the dialog.
                            String dir = createCacheDir("tiku" + File.separator + courseId);
                            File file = new File(dir, File.separator + courseId + ".json");
                            if (!file.exists()) {
                                if (listener != null) {
                                    downloading = false;
                                    listener.onDownloadSuccess(null);
                                }
                            } else {
                                TikuDownloader.this.showDialog = false;
                                startDownload();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            downloading = false;
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }
                    } else {
                        if (listener != null) {
                            downloading = false;
                            listener.onDownloadSuccess(null);
                        }
                    }
                }

                @Override
                protected void onFail(String msg, int code, boolean isNetError) {
                    if (listener != null) {
                        downloading = false;
                        listener.onFailure();
                    }
                }
            });
        } else {
            // With no network the downloading flag is never set, so a later call can retry.
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    /**
     * start downloading the question json
     */
    public void startDownload() {
        // Runs on a new thread, which relies on courseId and version already set by checkUpdate.
        new DownloadThread().start();
    }

    /**
     * get question data
     */
    public List<CourseEntity> getQuestions(String courseId) {
        // Only courses parsed in this process are present, because the in-memory cache is filled
        // by parseAndSave. null therefore means the course is not loaded or the id is empty.
        if (TextUtils.isEmpty(courseId)) {
            return null;
        }
        return questionCache.get(courseId);
    }

    private Map<String, List<CourseEntity>> questionCache = new HashMap<>();

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                // Judge whether SDCard is existed
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // The json lives at <external cache>/tiku/<courseId>/<courseId>.json.
                    saveDir = createCacheDir("tiku" + File.separator + courseId);
                    jsonFile = new File(saveDir, File.separator + courseId + ".json");
                    url = "http://tk.questionbank.example//Export/json/ExportJsonNewNoLogin.do?pid=" + courseId;
                    HttpURLConnection conn = (HttpURLConnection) new URL(ServerSetting.rewrite(url)).openConnection();
                    // Identity encoding keeps the content length equal to the bytes written, which
                    // both the progress percentage and the byte-range resume rely on.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    // An existing file is treated as a partial download, and only the bytes after
                    // its current length are requested; for example, a 5000-byte file sends Range:
                    // bytes=5000-.
                    if (jsonFile.exists()) {
                        conn.setRequestProperty("Range", "bytes=" + jsonFile.length() + "-");
                        resumeOffset = jsonFile.length();
                    } else {
                        jsonFile.createNewFile();
                    }
                    conn.setConnectTimeout(25000);
                    conn.setReadTimeout(25000);
                    conn.connect();
                    if (conn.getResponseCode() == 200 || conn.getResponseCode() == 206) {
                        // The new version is recorded as soon as the server answers, before any
                        // data is written.
                        LocalDataUtils.getInstance().setValueForApplication(VERSION_KEY + courseId, version);
                        int length = conn.getContentLength();
                        InputStream is = conn.getInputStream();
                        RandomAccessFile raf = null;
                        try {

                        File file = new File(saveDir);
                        if (!file.exists()) {
                            //如果目录不存在，则创建目录
                            file.mkdir();
                        }
                        // rwd mode writes each chunk's content through to storage synchronously.
                        raf = new RandomAccessFile(jsonFile, "rwd");
                        // A 206 means the server honoured the range, so writing continues at the
                        // old end of the file; a 200 carries the full body and is written from the
                        // start.
                        raf.seek(conn.getResponseCode() == 206 ? resumeOffset : 0);
                        //设置缓存
                        byte[] buf = new byte[1024];
                        //写入到文件中
                        int len = 0;
                        int count = 0;
                        while (true) {
                            len = is.read(buf);
                            count += len;
                            // 计算当前下载百分比
                            progress = (int) ((float) count / length * 100);
                            // 更新进度
                            if (listener != null) {
                                handler.sendEmptyMessage(MSG_PROGRESS);
                            }

                            // End of stream is the only path that triggers parsing; a cancel or an
                            // exception leaves the partial file for a later resume.
                            if (len <= 0) {
                                handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
                                break;
                            }
                            raf.write(buf, 0, len);
                            // Cancellation is checked after each chunk is written, and the loop
                            // leaves without posting MSG_DOWNLOAD_DONE, so nothing is parsed.
                            if (cancelRequested) {
                                cancelRequested = false;
                                downloading = false;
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
                        // connect wrong
                        handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                    }
                } else {
				/*
                 * Without SDCard, then send the message
				 */
                    handler.sendEmptyMessage(MSG_NO_STORAGE);
                }
            } catch (Throwable e) {
                // Any failure, including file or network errors, ends the attempt with onFailure,
                // and the partial file stays on disk.
                downloading = false;
                if (listener != null) {
                    listener.onFailure();
                }
            }

            // Runs after success, failure and cancel alike.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Runs on the handler's thread once the stream ends. It turns the finished json into
     * CourseEntity objects, caches them under courseId and saves them; the listener hears
     * onDownloadSuccess(saveDir) only when the repository save returns true.
     */
    public void parseAndSave() {
        try {
            String response = readFileToString(activity, jsonFile);
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CourseEntity>>() {
            }.getType();
            // questions starts empty and is passed to setDataToDB of each non-null parsed entry;
            // the list that gets cached and saved is whatever those calls leave in it.
            List<CourseEntity> questions = new ArrayList<>();
            List<CourseEntity> tmpQuestions = gson.fromJson(response, listType);
            if (tmpQuestions != null && tmpQuestions.size() > 0) {
                for (CourseEntity question : tmpQuestions) {
                    if (question != null) {
                        question.setDataToDB(questions);
                    }
                }
            }
            questionCache.put(courseId, questions);
            CourseEntityRepository dao = new CourseEntityRepository();
            // On a successful save the json is renamed to cache<courseId>.json in the same
            // directory. The next download then finds no partial file and requests the full body
            // instead of a range.
            if (dao.saveAllInTx(questions)) {
                if (jsonFile != null && jsonFile.exists()) {
                    File cache = new File(jsonFile.getParent() + File.separator + "cache" + courseId + ".json");
                    jsonFile.renameTo(cache);
                    jsonFile.delete();
                }
                if (listener != null) {
                    listener.onDownloadSuccess(saveDir);
                }
            } else {
                if (listener != null) {
                    listener.onFailure();
                }
            }
            // Cleared on both outcomes so that checkUpdate accepts the next request.
            downloading = false;
        } catch (Throwable e) {
            downloading = false;
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    /**
     * download callback
     */
    public interface UpdateListener {
        /**
         * Called with saveDir after a saved download, and with null when no download took place.
         */
        void onDownloadSuccess(String path);

        /**
         * Called on a failed check, download, parse or save, on cancel, and when storage or
         * network is missing.
         */
        void onFailure();
    }

    private UpdateListener listener;

    /**
     * Only one listener is held, and setting another replaces it for every in-flight and later
     * callback.
     */
    public void setDownloadListener(UpdateListener listener) {
        this.listener = listener;
    }

}
