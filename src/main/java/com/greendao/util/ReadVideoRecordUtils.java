/*
 * Saves and looks up video viewing records per user with greenDAO. insert stamps each record with
 * the current local time as yyyy-MM-dd HH:mm:ss text. The lookups order by that text to pick the
 * newest record, which works because this format sorts in time order. Both lookups swallow errors
 * and return null.
 */
package com.greendao.util;

import com.greendao.dao.DaoManager;
import com.greendao.dao.ReadVideoRecordDao;
import com.greendao.entity.ReadVideoRecord;
import com.bradador.eduol.entity.User;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReadVideoRecordUtils {
    private static final String TAG = ReadVideoRecordUtils.class.getSimpleName();
    private ReadVideoRecordDao readVideoRecordDao;

    /**
     * readVideoRecordDao stays null without a session, and later calls then fail inside their try
     * blocks.
     */
    public ReadVideoRecordUtils() {
        if (DaoManager.getDaoSession() != null) {
            readVideoRecordDao = DaoManager.getDaoSession().getReadVideoRecordDao();
        }

    }

    /**
     * 增
     */
    public void insert(ReadVideoRecord readVideoRecord) {
        try {
            if (readVideoRecord != null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                String str = String.valueOf(formatter.format(curDate));
                readVideoRecord.setRecordTime(str);
                // insertOrReplace overwrites an existing row with the same key, refreshing its
                // time.
                readVideoRecordDao.insertOrReplace(readVideoRecord);
            }
        } catch (Throwable e) {
            Log.e(TAG, "insert failed", e);
        }
    }

    /**
     * 根据视频id查；videoId 小于 0 时取该用户最近一条记录
     */
    public ReadVideoRecord SelectbyVideoId(User user, Integer videoId, Integer subId) {
        ReadVideoRecord readVideoRecord = null;
        try {
            if (user != null) {
                // A null videoId throws when unboxed, which is caught and gives null. videoId 0
                // drops the video filter; for example, videoId 0 and subId 7 return the user's
                // newest record with ItemId 7.
                if (videoId > -1) {
                    QueryBuilder builder = readVideoRecordDao.queryBuilder();
                    if (videoId != 0) builder.where(ReadVideoRecordDao.Properties.VideoId.eq(videoId));
                    // limit(1) after the descending order gives unique() at most one row, the
                    // newest.
                    readVideoRecord = (ReadVideoRecord) builder.where(ReadVideoRecordDao.Properties.UserId.eq(user.getId()),
                            ReadVideoRecordDao.Properties.ItemId.eq(subId))
                            .orderDesc(ReadVideoRecordDao.Properties.RecordTime)
                            .limit(1)
                            .unique();
                } else {
                    readVideoRecord = (ReadVideoRecord) readVideoRecordDao.queryBuilder()
                            .where(ReadVideoRecordDao.Properties.UserId.eq(user.getId()))
                            .orderDesc(ReadVideoRecordDao.Properties.RecordTime)
                            .limit(1)
                            .unique();
                }
            }
        } catch (Throwable e) {
        }
        // Null when there is no user, no match, or an error.
        return readVideoRecord;
    }
    /**
     * 根据子课程id查；videoId 小于 0 时取该用户最近一条记录
     */
    public ReadVideoRecord SelectbySubId(User user, Integer videoId, Integer subId) {
        ReadVideoRecord readVideoRecord = null;
        try {
            if (user != null) {
                // Same rules as SelectbyVideoId, except that subId is matched against SubcourseId
                // instead of ItemId.
                if (videoId > -1) {
                    QueryBuilder builder = readVideoRecordDao.queryBuilder();
                    if (videoId != 0) builder.where(ReadVideoRecordDao.Properties.VideoId.eq(videoId));
                    readVideoRecord = (ReadVideoRecord) builder.where(ReadVideoRecordDao.Properties.UserId.eq(user.getId()),
                            ReadVideoRecordDao.Properties.SubcourseId.eq(subId))
                            .orderDesc(ReadVideoRecordDao.Properties.RecordTime)
                            .limit(1)
                            .unique();
                } else {
                    readVideoRecord = (ReadVideoRecord) readVideoRecordDao.queryBuilder()
                            .where(ReadVideoRecordDao.Properties.UserId.eq(user.getId()))
                            .orderDesc(ReadVideoRecordDao.Properties.RecordTime)
                            .limit(1)
                            .unique();
                }
            }

        } catch (Throwable e) {
        }
        // Null when there is no user, no match, or an error.
        return readVideoRecord;
    }

}
