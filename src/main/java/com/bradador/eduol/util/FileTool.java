/*
 * Builds paths under a fixed folder on external storage, and creates, reads, copies and deletes
 * files there. A path is the storage root, then the ROOT folder, then a subfolder name, each
 * followed by a separator. When storage is not mounted, getSDRootPath returns an empty string.
 * That empty value passes up through getRootPath and getPath4Name, so createNameFile4Path can
 * detect it. The class has only static members and a private constructor.
 */
package com.bradador.eduol.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileTool {
	private FileTool() {
	}

	private static final String ROOT = "xkw";// 根目录
	private static final String LOG = "log";// 日志目录
	private static final String IMAGE = "image";
	private static final String CRASH = "crash";// 奔溃日志目录
	private static final String APK = "apk";
	private static final String VIDEO = "video";// 视屏目录

	/**
	 * 
	 * 在指定目录下 创建一个文件
	 * 
	 * @param parentPath
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public static File createNameFile4Path(String parentPath, String fileName) throws IOException {
		File result;
		// 检查sd卡是否存在
		String path = getPath4Name(parentPath);
		// An empty path means storage is unmounted or parentPath is empty. Both cases, and a blank
		// file name, throw IOException before anything is created. Failures inside the try block
		// are only logged and yield null.
		if (path.trim().equals("")) {
			throw new IOException("sd no found");
		}
		// 检查文件名
		if (fileName == null || fileName.trim().equals("")) {
			throw new IOException("file name is null");
		}
		try {
			// Missing parent folders are made first, because a file cannot be created inside a
			// folder that does not exist. An existing file is returned as it is and not truncated.
			File f = new File(path);
			if (!f.exists()) {
				f.mkdirs();
			}
			File file = new File(f, fileName);
			if (!file.exists()) {
				file.createNewFile();
			}
			result = file;
		} catch (Exception e) {
			// 创建文件时发生异常
			Log.e(FileTool.class.getSimpleName(), "createNameFile4Path: e=" + e.toString());
			result = null;
		}
		return result;
	}

	/***
	 * 
	 * 文件删除
	 * 
	 * @param strFilePath
	 *            dele file
	 */
	public static void deleFile(String strFilePath) {
		File file = new File(strFilePath);
		deleFile(file);
	}

	/**
	 * Deletes depth-first, removing each child before its folder, since only an empty folder can
	 * be deleted. A null or missing path does nothing.
	 */
	public static void deleFile(File file) {
		if (null == file) {
			return;
		}
		if (file.exists()) { // 判断文件是否存在
			if (file.isFile()) { // 判断是否是文件
				file.delete(); // 删除文件
			} else if (file.isDirectory()) { // 否则如果它是一个目录
				File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
				for (File child : files) { // 遍历目录下所有的文件
					deleFile(child); // 把每个文件用这个方法进行迭代
				}
				file.delete(); // 删除目录本身
			}
		}
	}

	/**
	 * 
	 * 根据文件路径读取文件内容
	 * 
	 * @param fileName
	 * @return 文件内容
	 * @throws IOException
	 */
	public static String read(String fileName) throws IOException {
		StringBuilder sb = new StringBuilder();
		@SuppressWarnings("resource")
		BufferedReader reader = new BufferedReader(new FileReader(fileName));
		String line;
		// readLine strips line endings, so each line is re-terminated with "\n". The text
		// therefore ends with a newline unless the file is empty.
		while ((line = reader.readLine()) != null) {
			sb.append(line).append("\n");
		}
		reader.close();
		return sb.toString();
	}

	/**
	 * 
	 * 判断sd卡是否存在
	 * 
	 * @return true:存在;false：不存在
	 */
	public static boolean sdCardIsUsed() {
		// Only the mounted read-write state counts; read-only or removed media give false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 
	 * 得到sd卡根路径 <br>
	 * 比如： /mnt/sdcard/
	 * 
	 * @return 返回sd卡根路径
	 * 
	 */
	public static String getSDRootPath() {
		String result = "";
		if (sdCardIsUsed()) {
			result = Environment.getExternalStorageDirectory().getPath();
		}
		return result;
	}

	public static File createApkFile(String apkUrl) throws IOException {
		// apkUrl is used directly as the file name inside the APK subfolder, so a blank value
		// makes this throw IOException.
		return createNameFile4Path(APK, apkUrl);
	}

	/**
	 * 
	 * 根据根据文件名得到一个sd卡的路径<br>
	 * 比如传入name为log，则返回 /mnt/sdcard/xkw/log/;sd卡不存在时返回""
	 * 
	 * @param name
	 *            文件名
	 * @return
	 */
	public static String getPath4Name(String name) {
		if (TextUtils.isEmpty(name)) {
			return "";
		}
		String rootPath = getRootPath();
		if (TextUtils.isEmpty(rootPath)) {
			return "";
		}
		// A storage root R and the name "log" give R/xkw/log/, always with a trailing separator.
		return rootPath + name + File.separator;
	}

	private static String getRootPath() {
		String sdRootPath = getSDRootPath();
		if (!TextUtils.isEmpty(sdRootPath)) {
			return sdRootPath + File.separator + ROOT + File.separator;
		}
		return "";
	}

	/**
	 * 
	 * 用户目录路径 <br>
	 * 比如： /mnt/sdcard/xkw/xkw/;
	 * 
	 * @return 用户目录路径
	 */
	public static String getUserIdPath() {
		// ROOT is appended after getRootPath, which already ends in ROOT, so a storage root R
		// gives R/xkw/xkw/.
		return getRootPath() + ROOT + File.separator;
	}

	/**
	 * 
	 * 日志应该存在的路径<br>
	 * 
	 * @return path/log/
	 */
	public static String getLogPath() {
		return getPath4Name(LOG);
	}

	/**
	 * 
	 * 图片路径
	 * 
	 * @return /mnt/sdcard/xkw/image/;sd卡不存在时返回""
	 */
	public static String getImagePath() {
		return getPath4Name(IMAGE);
	}

	/**
	 * 
	 * 崩溃日志路径
	 * 
	 * @return "/mnt/sdcard/xkw/crash/";sd卡不存在时返回""
	 */
	public static String getCrashPath() {
		return getPath4Name(CRASH);
	}

	/**
	 * 
	 * 缓存apk保存路径
	 * 
	 * @return "/mnt/sdcard/xkw/apk/";sd卡不存在时返回""
	 */
	public static String getApkPath() {
		return getPath4Name(APK);
	}

	/**
	 * 
	 * 根据name得到用户目录下的路径<br>
	 * 比如：name为cache，得到的路径如下：
	 * /mnt/sdcard/xkw/xkw/cache/;
	 * 
	 * @param name
	 * @return String
	 */
	public static String getUserid4NamePath(String name) {
		if (TextUtils.isEmpty(name)) {
			return "";
		}
		return getUserIdPath() + name + File.separator;
	}

	/**
	 * 
	 * 视频缓存路径
	 * 
	 * @return 如："/mnt/sdcard/xkw/video/";sd卡不存在时返回""
	 */
	public static String getVideoPath() {
		return getPath4Name(VIDEO);
	}

    /**
     * 拷贝文件
     * 
     * @param sourceFile
     *            源文件
     * @param targetFile
     *            目标文件
     * @throws IOException
     */
    public static void copyFile(File sourceFile, File targetFile) throws IOException {
        BufferedInputStream inBuff = null;
        BufferedOutputStream outBuff = null;
        // Data is copied through a 5 KB buffer until read returns -1. The finally block closes
        // both streams even when a read or write fails.
        try {
            // 新建文件输入流并对它进行缓冲
            inBuff = new BufferedInputStream(new FileInputStream(sourceFile));

            // 新建文件输出流并对它进行缓冲
            outBuff = new BufferedOutputStream(new FileOutputStream(targetFile));

            // 缓冲数组
            byte[] b = new byte[1024 * 5];
            int len;
            while ((len = inBuff.read(b)) != -1) {
                outBuff.write(b, 0, len);
            }
            // 刷新此缓冲的输出流
            outBuff.flush();
        } finally {
            if (inBuff != null) {
                inBuff.close();
            }
            if (outBuff != null) {
                outBuff.close();
            }
        }
    }

}
