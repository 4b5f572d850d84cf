/*
 * Reads and writes video viewing records in greenDAO, scoped to one user. The two finders return
 * that user's most recent record by recordTime, narrowed to a sub-course or an item and optionally
 * to one video. saveRecord stamps the current time before inserting, and that stamp is the value
 * the finders order by. Each method swallows any Throwable, and the finders then return null.
 */
package app.dao;

import com.greendao.dao.GreenDaoManager;
import com.greendao.dao.ReadVideoRecordDao;
import com.bradador.eduol.entity.User;
import app.entity.VideoReadRecord;

import android.util.Log;

import java.text.SimpleDateFormat;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReadVideoRecordStore {

    private static final String TAG = ReadVideoRecordStore.class.getSimpleName();

    private ReadVideoRecordDao dao;

    public ReadVideoRecordStore() {
        if (GreenDaoManager.getDaoSession() != null) {
            this.dao = GreenDaoManager.getDaoSession().getReadVideoRecordDao();
        }
    }

    /**
     * videoId 0 means any video, and a positive id restricts the search to that video. With
     * videoId below 0 the sub-course filter is dropped too, and the user's latest record of any
     * kind is returned. For example, videoId 0 with subId 5 yields the newest row of that user
     * with subcourseId 5.
     */
    public VideoReadRecord findLastRecordBySub(User user, Integer videoId, Integer subId) {
        VideoReadRecord entity = null;
        try {
            if (user != null && videoId > -1) {
                QueryBuilder<VideoReadRecord> queryBuilder = dao.queryBuilder();
                if (videoId != 0)
                    queryBuilder.where(ReadVideoRecordDao.Properties.videoId.eq(videoId));
                entity = queryBuilder.where(ReadVideoRecordDao.Properties.userId.eq(user.getId()), ReadVideoRecordDao.Properties.subcourseId.eq(subId))
                        .orderDesc(ReadVideoRecordDao.Properties.recordTime)
                        .limit(1)
                        .unique();
            } else {
                entity = dao.queryBuilder().where(ReadVideoRecordDao.Properties.userId.eq(user.getId()))
                        .orderDesc(ReadVideoRecordDao.Properties.recordTime)
                        .limit(1)
                        .unique();
            }
        } catch (Throwable e) {
        }
        return entity;
    }

    /**
     * Same selection as findLastRecordBySub, but it filters by itemId instead of subcourseId.
     */
    public VideoReadRecord findLastRecordByItem(User user, Integer videoId, Integer itemId) {
        VideoReadRecord entity = null;
        try {
            if (user != null && videoId > -1) {
                QueryBuilder<VideoReadRecord> queryBuilder = dao.queryBuilder();
                if (videoId != 0)
                    queryBuilder.where(ReadVideoRecordDao.Properties.videoId.eq(videoId));
                entity = queryBuilder.where(ReadVideoRecordDao.Properties.userId.eq(user.getId()), ReadVideoRecordDao.Properties.itemId.eq(itemId))
                        .orderDesc(ReadVideoRecordDao.Properties.recordTime)
                        .limit(1)
                        .unique();
            } else {
                entity = dao.queryBuilder().where(ReadVideoRecordDao.Properties.userId.eq(user.getId()))
                        .orderDesc(ReadVideoRecordDao.Properties.recordTime)
                        .limit(1)
                        .unique();
            }
        } catch (Throwable e) {
        }
        return entity;
    }

    public void saveRecord(VideoReadRecord readVideoRecord) {
        try {
            if (readVideoRecord != null) {
                // recordTime is stored as text, and the finders sort on it; the zero-padded,
                // year-first layout makes that text order chronological to the second.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                readVideoRecord.setRecordTime(sdf.format(System.currentTimeMillis()));
                dao.insert(readVideoRecord);
            }
        } catch (Throwable e) {
            Log.e(TAG, "saveRecord failed", e);
        }
    }
}
