/*
 * Provides one lazily created instance that reports how much of a chapter video the current
 * account has watched, based on the last stored viewing record.
 */
package com.bradador.eduol.util;

import com.bradador.eduol.entity.User;
import com.bradador.eduol.util.data.LocalDataUtils;

import app.dao.ReadVideoRecordStore;
import app.entity.VideoReadRecord;

public class StudyUtils {

    private static StudyUtils mInstance;

    private StudyUtils() {
    }

    /**
     * The lock is taken only while no instance exists, and the second null check stops two racing
     * threads from both constructing one.
     */
    public static StudyUtils getInstance() {
        if (mInstance == null) {
            synchronized (StudyUtils.class) {
                if (mInstance == null) {
                    mInstance = new StudyUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns the watched time from the account's last record for this subject and chapter, or 0
     * when there is no record.
     */
    public int getVideoLearningTime(int subjectId, int chapterId) {
        ReadVideoRecordStore dao = new ReadVideoRecordStore();
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance();
        User mAccount = localDataUtils.getAccount();
        VideoReadRecord videoReadRecord = dao.findLastRecordByItem(mAccount, subjectId, chapterId);
        if (videoReadRecord == null) return 0;
        int readAllTime;
        // For example, 598000 watched of 600000 is about 99.67 percent, so 588000 is returned;
        // 500000 watched (about 83 percent) is returned unchanged. A total of zero makes the float
        // division give infinity, or NaN when nothing was watched, and NaN fails the 99 test.
        float watchedPercent = (videoReadRecord.getReadAllTime() / videoReadRecord.getAllTime().floatValue()) * 100;
        // 基本看完时回退 10000 再返回
        if (watchedPercent > 99) {
            readAllTime = videoReadRecord.getReadAllTime() - 10000;
        } else {
            readAllTime = videoReadRecord.getReadAllTime();
        }
        return readAllTime;
    }


}
