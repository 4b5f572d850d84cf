/*
 * Reports free and total byte counts for the external storage volume and for the app data
 * partition, by querying StatFs on each root path, and formats byte counts for display. The
 * external queries first check that the volume is mounted.
 */
package com.bradador.eduol.util.data;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class Calculatespace {




	/**
	 * 格式化单位
	 */
	public static String FormatSize(Context c, long size) {

		// Formatter picks the unit from the size and formats it for the context's locale.
		return Formatter.formatFileSize(c, size);
	}

	// 判断是否有外部存储设备sdcard
	public static boolean externalMemoryAvailable() {
		// Only the mounted state counts as available; any other state, such as read-only, makes
		// the external queries return -1.
		return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	// 获取SD卡可用空间
	public static long getAvailableExternalMemorySize() {
		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Bytes are block count times block size, e.g. 1000 free blocks of 4096 bytes give
			// 4096000.
			return availableBlocks * blockSize;
		} else {
			// -1 marks an unmounted volume, so callers must test for it before formatting.
			return -1;
		}
	}

	// 获取手机机身可用空间
	public static long getAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	// 获取SD卡总空间
	public static long getTotalExternalMemorySize() {
		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			return totalBlocks * blockSize;
		} else {
			return -1;
		}
	}

	// 获取手机总空间
	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}

}
