/*
 * Stores per-user, per-date learning records in the LEARN_RECORD table through greenDAO's
 * LearnRecordDao, and reads them back as chart and summary JSON. insertOrUpdate merges one session
 * into the row for the same user, course and date, accumulating counts, rates and time and
 * resetting upLoadState to 0. queryNotUploaded selects rows whose state isn't 1, and markUploaded
 * or markUploadedBySql set it to 1 afterwards. queryByDates and querySumData turn stored rows into
 * per-day lists and totals. The DAO comes from GreenDaoManager at construction and is null without
 * a session; each method catches Throwable and logs it instead of throwing.
 */
package app.dao;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import app.entity.LearnRecord;

import com.greendao.dao.GreenDaoManager;
import com.greendao.dao.LearnRecordDao;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.base.HaoOuBaUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 学习天记录
 */
public class LearnRecordRepository {
    private static final String TAG = LearnRecordRepository.class.getSimpleName();
    /**
     * With TYPE_ACCUMULATE, insertOrUpdate also merges question counts and correct rates. Any
     * other value, TYPE_OVERWRITE included, only adds learn time to an existing row.
     */
    public static final int TYPE_ACCUMULATE = 0;
    public static final int TYPE_OVERWRITE = 1;

    private LearnRecordDao learnRecordDao;

    public LearnRecordRepository() {
        if (GreenDaoManager.getDaoSession() != null) {
            this.learnRecordDao = GreenDaoManager.getDaoSession().getLearnRecordDao();
        }
    }

    public boolean hasRecords(Integer userId) {
        if (userId == null) return false;
        try {
            QueryBuilder<LearnRecord> qb = learnRecordDao.queryBuilder()
                    .where(LearnRecordDao.Properties.userId.eq(userId));
            // count() runs a COUNT query over this user's rows without loading entities.
            return qb.count() != 0;
        } catch (Throwable e) {
            Log.i(TAG, "queryAllCount LearnRecord error:" + e);
        }
        return false;
    }

    public void saveAll(final List<LearnRecord> records) {
        try {
            if (records == null || records.isEmpty()) {
                return;
            }
            // Queued on an AsyncSession, so the insert-or-replace transaction runs in the
            // background and failures inside it are not caught here.
            learnRecordDao.getSession().startAsyncSession().runInTx(
                    new Runnable() {
                        public void run() {
                            learnRecordDao.insertOrReplaceInTx(records);
                        }
                    }
            );
        } catch (Throwable e) {
            Log.i(TAG, "insert records error:" + e);
        }
    }

    public void insertIfAbsent(List<LearnRecord> records) {
        try {
            if (records == null || records.isEmpty()) return;
            for (LearnRecord rcd : records) {
                if (rcd == null) continue;
                // Records without a date are skipped because the date drives the duplicate check.
                if (TextUtils.isEmpty(rcd.getRecordDate())) continue;
                String date = rcd.getRecordDate();
                // A date with a time part is cut at the first space. Any stored row of the same
                // user whose date contains that day string then counts as present, whatever its
                // time or course.
                if (date.contains(" ")) {
                    date = date.substring(0, date.indexOf(" "));
                }
                List<LearnRecord> list = learnRecordDao.queryBuilder()
                        .where(LearnRecordDao.Properties.userId.eq(rcd.getUserId())
                                , LearnRecordDao.Properties.recordDate.like("%" + date + "%")).list();
                if (list == null || list.size() == 0) {
                    // Rows inserted here are marked with upLoadState 1, so queryNotUploaded skips
                    // them.
                    rcd.setUpLoadState(1);
                    learnRecordDao.insert(rcd);
                }
            }
        } catch (Throwable e) {
            Log.i(TAG, "insertOrNot records error:" + e);
        }
    }

    /**
     * 日期唯一键
     *
     * @return 返回主键
     */
    public long insertOrUpdate(LearnRecord learnRecord, int type) {
        // Null input returns -1 without touching the database or posting the event.
        if (learnRecord == null) return -1;
        long recordId = -1;
        try {
            // The lookup key is user, course and the exact recordDate string. unique() throws when
            // several rows match; that is caught and leaves recordId at -1.
            QueryBuilder<LearnRecord> qb = learnRecordDao.queryBuilder();
            qb.where(LearnRecordDao.Properties.userId.eq(learnRecord.getUserId())
                    , LearnRecordDao.Properties.courseId.eq(learnRecord.getCourseId())
                    , LearnRecordDao.Properties.recordDate.eq(learnRecord.getRecordDate()));
            LearnRecord rcd = qb.unique();
            if (rcd == null) {
                // A new row in accumulate mode starts with a count of 1 and an average equal to
                // its own correctRate. didQuestionNum and learnTime are stored as given.
                if (type == TYPE_ACCUMULATE) {
                    learnRecord.setDidQuestionCount(1);
                    learnRecord.setAvgCorrectRate(learnRecord.getCorrectRate());
                }
                recordId = learnRecordDao.insert(learnRecord);
            } else {
                recordId = rcd.getRecordId();
                if (type == TYPE_ACCUMULATE) {
                    Integer didNum = rcd.getDidQuestionNum();
                    Integer willNum = learnRecord.getDidQuestionNum();
                    // Counts and rates merge only when the incoming session reports a
                    // didQuestionNum; otherwise only learn time below is added.
                    if (willNum != null) {
                        if (didNum != null) {
                            // Example: a stored num of 20 with count 1, plus an incoming num of
                            // 10, gives num 30 and count 2.
                            rcd.setDidQuestionNum(didNum + willNum);
                        } else {
                            rcd.setDidQuestionNum(willNum);
                        }
                        Integer countNum = rcd.getDidQuestionCount();
                        if (countNum != null) {
                            rcd.setDidQuestionCount(countNum + 1);
                        } else {
                            rcd.setDidQuestionCount(1);
                        }

                        // correctRate is combined with the stored value through HaoOuBaUtils.add,
                        // and the average is then derived from it and didQuestionCount.
                        Float storedRate = rcd.getCorrectRate();
                        Float addedRate = learnRecord.getCorrectRate();
                        if (addedRate != null) {
                            if (storedRate != null) {
                                rcd.setCorrectRate(HaoOuBaUtils.add(storedRate, addedRate, 2));
                            } else {
                                rcd.setCorrectRate(addedRate);
                            }
                        }

                        // A missing or zero rate sets the average to 0 instead of dividing.
                        if (rcd.getCorrectRate() != null && rcd.getCorrectRate() != 0) {
                            rcd.setAvgCorrectRate(HaoOuBaUtils.divide(rcd.getCorrectRate(), rcd.getDidQuestionCount(), 2));
                        } else {
                            rcd.setAvgCorrectRate(0f);
                        }
                    }
                }

                // Learn time is added for either type whenever the incoming value is non-null.
                Integer spendTime = rcd.getLearnTime();
                Integer addTime = learnRecord.getLearnTime();

                if (addTime != null) {
                    if (spendTime != null) {
                        rcd.setLearnTime(spendTime + addTime);
                    } else {
                        rcd.setLearnTime(addTime);
                    }
                }
                // Every update resets upLoadState to 0, so queryNotUploaded picks up the merged
                // row again.
                rcd.setUpLoadState(0);
                learnRecordDao.update(rcd);
            }
        } catch (Throwable e) {
            Log.i(TAG, "insertOrUpdate LearnRecord error:" + e);
        }
        // Posted after every non-null call, whether the insert or update succeeded or threw.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
        // Returns the inserted id or the existing row's id, or -1 if the lookup or insert threw
        // first.
        return recordId;
    }

    public LearnRecord queryByDate(Integer userId, String date) {
        if (userId == null) return null;
        try {
            // detachAll clears the DAO's identity scope, so the query builds fresh entities from
            // the database rather than returning cached instances.
            learnRecordDao.detachAll();
            QueryBuilder<LearnRecord> qb = learnRecordDao.queryBuilder();
            qb.where(LearnRecordDao.Properties.userId.eq(userId)
                    , LearnRecordDao.Properties.recordDate.eq(date));
            // Returns null for no match; several matches throw, which is logged and also gives
            // null.
            return qb.unique();
        } catch (Throwable e) {
            Log.i(TAG, "queryByDate error:" + e);
        }
        return null;
    }

    public JSONObject queryByDates(Integer userId, List<String> dates) {
        try {
            if (dates == null || dates.isEmpty()) return null;
            JSONObject datasObj = new JSONObject();
            List<String> dateList = new ArrayList<>();
            List<Float> crList = new ArrayList<>();
            List<Float> timeList = new ArrayList<>();
            // All three lists gain one entry per non-empty date, so their indexes line up.
            for (int i = 0; i < dates.size(); i++) {
                String date = dates.get(i);
                if (TextUtils.isEmpty(date)) continue;
                // The last date is labelled 今天 whatever its value, and if it is empty it is
                // skipped, so no entry gets that label. Earlier dates keep only the text after the
                // first dot, or the whole string if there is no dot.
                if (i == dates.size() - 1) {
                    dateList.add("今天");
                } else {
                    dateList.add(date.substring(date.indexOf(".") + 1, date.length()));
                }

                LearnRecord rcd = queryByDate(userId, date);
                if (rcd == null) {
                    // Each date is tried as given, then with dots replaced by dashes, so either
                    // stored format matches.
                    rcd = queryByDate(userId, date.replace(".", "-"));
                }
                if (rcd != null) {
                    if (rcd.getAvgCorrectRate() != null) {
                        // The average is rounded half-up to a whole number; for example 84.5
                        // becomes 85.0.
                        Float rateF = new BigDecimal(rcd.getAvgCorrectRate())
                                .setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
                        crList.add((float) rateF.intValue());
                    } else {
                        crList.add(0f);
                    }
                    if (rcd.getLearnTime() != null) {//算出小时
                        timeList.add(HaoOuBaUtils.divide(rcd.getLearnTime(), 3600, 1));
                    } else {
                        timeList.add(0f);
                    }
                } else {
                    // Days without a record contribute zeros, so every date still has a point.
                    crList.add(0f);
                    timeList.add(0f);
                }
            }
            datasObj.put("dateList", dateList);
            datasObj.put("crList", crList);
            datasObj.put("timeList", timeList);
            return datasObj;
        } catch (Throwable e) {
            Log.i(TAG, "queryByDates error:" + e);
        }
        return null;
    }

    public JSONObject querySumData(Integer userId, String courseId) {
        if (userId == null) return null;
        JSONObject datasObj = new JSONObject();
        try {
            QueryBuilder<LearnRecord> qb = learnRecordDao.queryBuilder();
            Property didNumPro = LearnRecordDao.Properties.didQuestionNum;
            // dayCount counts only rows with a non-zero didQuestionNum and is the divisor for the
            // average rate below. learnDayCount counts every row for the user and course, and that
            // is what is reported under the key dayCount.
            long dayCount = qb.where(didNumPro.isNotNull(), didNumPro.notEq(0),
                    LearnRecordDao.Properties.userId.eq(userId),
                    LearnRecordDao.Properties.courseId.eq(courseId)).count();

            long learnDayCount = learnRecordDao.queryBuilder().where(LearnRecordDao.Properties.userId.eq(userId),
                    LearnRecordDao.Properties.courseId.eq(courseId)).count();
            datasObj.put("dayCount", learnDayCount);

            // courseId 作为绑定参数传入
            String[] courseArgs = new String[]{String.valueOf(courseId)};

            // userId is already null-checked and concatenated into the text, while courseId goes
            // in as the single bound argument.
            String sqlStr = " SELECT SUM( " + didNumPro.columnName + " )" +
                    "FROM LEARN_RECORD" +
                    " WHERE " + LearnRecordDao.Properties.userId.columnName + " = " + userId +
                    " AND " + LearnRecordDao.Properties.courseId.columnName + " = ?";
            Cursor cursor = learnRecordDao.getDatabase().rawQuery(sqlStr, courseArgs);
            int didTotalNum = 0;
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    didTotalNum = cursor.getInt(0);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
            datasObj.put("didQuestionNum", didTotalNum);

            sqlStr = " SELECT SUM( " + LearnRecordDao.Properties.avgCorrectRate.columnName + " )" +
                    "FROM LEARN_RECORD" +
                    " WHERE " + LearnRecordDao.Properties.userId.columnName + " = " + userId +
                    " AND " + LearnRecordDao.Properties.courseId.columnName + " = ?";
            Cursor cursor1 = learnRecordDao.getDatabase().rawQuery(sqlStr, courseArgs);
            float allRate = 0;
            try {
                if (cursor1 != null && cursor1.moveToFirst()) {
                    allRate = cursor1.getFloat(0);
                }
            } finally {
                if (cursor1 != null) cursor1.close();
            }
            // The summed daily averages are divided by dayCount, the number of days with answered
            // questions, not by every recorded day.
            int rate = (int) HaoOuBaUtils.divide(allRate, (int) dayCount, 0);
            datasObj.put("allCorrectRate", rate);

            sqlStr = " SELECT SUM( " + LearnRecordDao.Properties.learnTime.columnName + " )" +
                    "FROM LEARN_RECORD" +
                    " WHERE " + LearnRecordDao.Properties.userId.columnName + " = " + userId +
                    " AND " + LearnRecordDao.Properties.courseId.columnName + " = ?";
            Cursor cursor2 = learnRecordDao.getDatabase().rawQuery(sqlStr, courseArgs);
            float learnTime = 0;
            try {
                if (cursor2 != null && cursor2.moveToFirst()) {
                    // The summed time is read as an int, divided by 3600 with argument 1, and
                    // stored as a string under allTime.
                    learnTime = cursor2.getInt(0);
                }
            } finally {
                if (cursor2 != null) cursor2.close();
            }
            datasObj.put("allTime", String.valueOf(HaoOuBaUtils.divide(learnTime, 3600, 1)));
        } catch (Throwable e) {
            Log.i(TAG, "querySumData error:" + e);
        }
        // After a failure the returned object keeps whatever keys were put before it.
        return datasObj;
    }

    public List<LearnRecord> queryNotUploaded(Integer userId, String time) {
        if (userId == null) return null;
        try {
            QueryBuilder<LearnRecord> qb = learnRecordDao.queryBuilder();
            qb.where(LearnRecordDao.Properties.userId.eq(userId)
                    , LearnRecordDao.Properties.upLoadState.notEq(1));
            // An empty time or "default" means no date bound. Otherwise only rows with recordDate
            // at or after time, compared as text, are returned.
            if (!TextUtils.isEmpty(time) && !"default".equals(time)) {
                qb.where(LearnRecordDao.Properties.recordDate.ge(time));
            }
            return qb.list();
        } catch (Throwable e) {
            Log.i(TAG, "queryUpLoad LearnRecord error:" + e);
        }
        return null;
    }

    /**
     * Marks every row of the user in one UPDATE statement without loading entities, including rows
     * already at 1.
     */
    public void markUploadedBySql(Integer userId) {
        if (userId == null) return;
        try {
            String sqlStr = " UPDATE LEARN_RECORD SET " +
                    LearnRecordDao.Properties.upLoadState.columnName + " = 1 " +
                    " WHERE " + LearnRecordDao.Properties.userId.columnName + " = " + userId;
            learnRecordDao.getDatabase().execSQL(sqlStr);
        } catch (Throwable e) {
            Log.i(TAG, "updateState LearnRecord error:" + e);
        }
    }

    /**
     * Loads only the user's rows whose state isn't 1 and updates each one through the DAO, so the
     * loaded entity objects also carry the new state.
     */
    public void markUploaded(Integer userId) {
        if (userId == null) return;
        try {
            QueryBuilder<LearnRecord> qb = learnRecordDao.queryBuilder();
            qb.where(LearnRecordDao.Properties.userId.eq(userId)
                    , LearnRecordDao.Properties.upLoadState.notEq(1));
            List<LearnRecord> list = qb.list();
            if (list == null || list.isEmpty()) return;
            for (int i = 0; i < list.size(); i++) {
                LearnRecord rcd = list.get(i);
                if (rcd == null) continue;
                rcd.setUpLoadState(1);
                learnRecordDao.update(rcd);
            }
        } catch (Throwable e) {
            Log.i(TAG, "updateState LearnRecord error:" + e);
        }
    }
}
