/*
 * Keeps per-user, per-day learning records in the local database and derives summary figures from
 * them. insertOrUpdate writes records as question or video activity comes in and merges each one
 * into an existing row with the same user, course and record date. insert and insertOrNot write
 * records in bulk. UpLoadState tracks syncing: insertOrUpdate sets 0 on merged rows, while
 * insertOrNot and the two update methods set 1, which queryUpLoad excludes. The DAO comes from
 * DaoManager's shared session at construction, so a null session leaves it null and each later
 * call fails into its catch block.
 */
package com.greendao.util;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.greendao.dao.DaoManager;
import com.greendao.dao.LearnRecordDao;
import com.greendao.entity.LearnRecord;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.base.HaoOuBaUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * 学习记录的本地数据库操作
 */
public class LearnRecordDaoUtils {

    private static final String TAG = LearnRecordDaoUtils.class.getSimpleName();

    /**
     * Values for insertOrUpdate's type; only QUESTION_LEARN_RECORD changes question counts and
     * rates, and any other value merges learn time alone.
     */
    public static final int QUESTION_LEARN_RECORD = 0;
    public static final int VIDEO_LEARN_RECORD = 1;

    private LearnRecordDao learnRecordDao;

    public LearnRecordDaoUtils() {
        if (DaoManager.getDaoSession() != null) {
            learnRecordDao = DaoManager.getDaoSession().getLearnRecordDao();
        }
    }

    /**
     * 批量插入学习记录数据，数据主键存在时，会覆盖上一条记录
     * 使用session完成异步处理
     */
    public void insert(final List<LearnRecord> records) {
        try {
            if (records == null || records.isEmpty()) {
                return;
            }

            // The transaction is queued on an async session, so this returns before the rows are
            // written; rows with an existing key are replaced.
            AsyncSession session = learnRecordDao.getSession().startAsyncSession();
            session.runInTx(new Runnable() {
                @Override
                public void run() {
                    learnRecordDao.insertOrReplaceInTx(records);
                }
            });
        } catch (Throwable t) {
            Log.i(TAG, "insert records error:" + t);
        }
    }

    /**
     * 批量插入学习记录数据，数据存在时跳过
     */
    public void insertOrNot(final List<LearnRecord> records) {
        try {
            if (records == null) {
                return;
            }
            if (records.isEmpty()) {
                return;
            }
            for (LearnRecord lr : records) {
                if (lr == null) {
                    continue;
                }
                String recordDate = lr.getRecordDate();
                if (TextUtils.isEmpty(recordDate)) {
                    continue;
                }
                //只取日期部分作为联合搜索的关键字
                if (recordDate.contains(" ")) {
                    // A value made of a date part and a time part joined by a space keeps only the
                    // date part, and any stored record of the user whose date text contains it
                    // counts as a match.
                    recordDate = recordDate.substring(0, recordDate.indexOf(" "));
                }
                List<LearnRecord> list = learnRecordDao.queryBuilder()
                        .where(LearnRecordDao.Properties.UserId.eq(lr.getUserId())
                                , LearnRecordDao.Properties.RecordDate.like("%" 	+ recordDate + "%"))
                        .list();
                // A record for a day the user already has is skipped, not merged.
                if(list != null && list.size() != 0) continue;
                // Inserted rows are marked 1, so queryUpLoad does not return them.
                lr.setUpLoadState(1);
                learnRecordDao.insert(lr);
            }
        } catch (Throwable t) {
            Log.i(TAG, "insertOrNot records error:" + t);
        }
    }

    /**
     * 插入或更新一条学习记录
     */
    public long insertOrUpdate(LearnRecord lr, int type) {
        long id = -1;
        if (lr == null) {
            return id;
        }
        try {
            QueryBuilder<LearnRecord> qb = learnRecordDao.queryBuilder();
            // A match needs equality on all three fields; unique() throws when more than one row
            // matches, which is logged and leaves id at -1.
            qb.where(LearnRecordDao.Properties.UserId.eq(lr.getUserId())
                    , LearnRecordDao.Properties.CourseId.eq(lr.getCourseId())
                    ,LearnRecordDao.Properties.RecordDate.eq(lr.getRecordDate()));
            LearnRecord localRecord = qb.unique();

            if (localRecord == null) {
                // A new question record starts with a session count of 1, so its average rate
                // equals its own rate.
                if (type == QUESTION_LEARN_RECORD) {
                    lr.setDidQuestionCount(1);
                    lr.setAvgCorrectRate(lr.getCorrectRate());
                }
                id = learnRecordDao.insert(lr);
            } else {
                id = localRecord.get_id();
                if (type == QUESTION_LEARN_RECORD) {
                    // Worked case: stored num 5, count 2, rate 150 plus incoming num 3, rate 90
                    // gives num 8, count 3, rate 240 and average 80; CorrectRate holds a running
                    // sum of session rates, and all of this is skipped when the incoming number is
                    // null.
                    Integer lrDNum = localRecord.getDidQuestionNum();
                    Integer rDNum = lr.getDidQuestionNum();
                    if (rDNum != null) {
                        if (lrDNum != null) {
                            localRecord.setDidQuestionNum(lrDNum + rDNum);
                        } else {
                            localRecord.setDidQuestionNum(rDNum);
                        }
                        Integer dQCount = localRecord.getDidQuestionCount();
                        if (dQCount != null) {
                            localRecord.setDidQuestionCount(dQCount + 1);
                        } else {
                            localRecord.setDidQuestionCount(1);
                        }
                        Float lcRate = localRecord.getCorrectRate();
                        Float crate = lr.getCorrectRate();
                        if (crate != null) {
                            if (lcRate != null) {
                                localRecord.setCorrectRate(HaoOuBaUtils.add(lcRate, crate, 2));
                            } else {
                                localRecord.setCorrectRate(crate);
                            }
                        }
                        // A zero or null sum sets the average to 0 instead of dividing.
                        if (localRecord.getCorrectRate() != null && localRecord.getCorrectRate() != 0) {
                            localRecord.setAvgCorrectRate(HaoOuBaUtils.divide(localRecord.getCorrectRate(), localRecord.getDidQuestionCount(), 2));
                        } else {
                            localRecord.setAvgCorrectRate((float) 0);
                        }
                    }
                }
                // Learn time is summed for every type, question records included.
                Integer lLTime = localRecord.getLearnTime();
                Integer lTime = lr.getLearnTime();
                if (lTime != null) {
                    if (lLTime != null) {
                        localRecord.setLearnTime(lLTime + lTime);
                    } else {
                        localRecord.setLearnTime(lTime);
                    }
                }
                // 0 marks the merged row as changed locally, so queryUpLoad returns it again.
                localRecord.setUpLoadState(0);
                learnRecordDao.update(localRecord);
            }

        } catch (Throwable t) {
            Log.i(TAG, "insertOrUpdate LearnRecord error:" + t);
        }
        // Posted for every non-null record, even after a logged failure.
        EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
        return id;
    }

    /**
     * 查询某个用户下的某门课程的总有效学习天数 + 总做题量 + 平均正确率 + 总学习时长
     */
    public JSONObject querySumData(Integer userId, String courseId) {
        if (userId == null) {
            return null;
        }
        JSONObject obj = new JSONObject();
        try {
            // Counts rows with a non-zero question number; it divides the summed rates below.
            long allDNCount = learnRecordDao.queryBuilder()
                    .where(LearnRecordDao.Properties.DidQuestionNum.isNotNull(), LearnRecordDao.Properties.DidQuestionNum.notEq(0)
                            ,LearnRecordDao.Properties.UserId.eq(userId)
                            ,LearnRecordDao.Properties.CourseId.eq(courseId))
                    .count();
            // Each row is one user, course and date record, so the row count is reported as the
            // day count.
            obj.put("dayCount", learnRecordDao.queryBuilder()
                    .where(LearnRecordDao.Properties.UserId.eq(userId), LearnRecordDao.Properties.CourseId.eq(courseId))
                    .count());
            // courseId is bound as an argument, while userId is an Integer written into the SQL
            // text as a number.
            Cursor cursor = learnRecordDao.getDatabase().rawQuery
                    (" SELECT SUM( "
                            + LearnRecordDao.Properties.DidQuestionNum.columnName
                            + " )FROM LEARN_RECORD WHERE "
                            + LearnRecordDao.Properties.UserId.columnName + " = "
                            + userId
                            +  " AND "
                            + LearnRecordDao.Properties.CourseId.columnName + " = ?"
                        ,new String[]{courseId});
            int didQuestions;
            try {
                didQuestions = cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            obj.put("didQuestionNum", didQuestions);

            Cursor cursor2 = learnRecordDao.getDatabase().rawQuery
                    (" SELECT SUM( "
                            + LearnRecordDao.Properties.AvgCorrectRate.columnName
                            + " )FROM LEARN_RECORD WHERE "
                            + LearnRecordDao.Properties.UserId.columnName + " = "
                            + userId
                            +  " AND "
                            + LearnRecordDao.Properties.CourseId.columnName + " = ?"
                            ,new String[]{courseId});
            // Adds every row's average rate; divided by allDNCount below, averages 80 and 60 over
            // two question days give 70.
            float sumRate;
            try {
                sumRate = cursor2 != null && cursor2.moveToFirst() ? cursor2.getFloat(0) : 0.0F;
            } finally {
                if (cursor2 != null) {
                    cursor2.close();
                }
            }
            //计算平均正确率
            obj.put("allCorrectRate",
                    (int) HaoOuBaUtils.divide(sumRate, (int) allDNCount, 0));

            Cursor cursor3 = learnRecordDao.getDatabase().rawQuery
                    (" SELECT SUM( "
                            + LearnRecordDao.Properties.LearnTime.columnName
                            + " )FROM LEARN_RECORD WHERE "
                            + LearnRecordDao.Properties.UserId.columnName + " = "
                            + userId
                            +  " AND "
                            + LearnRecordDao.Properties.CourseId.columnName + " = ?"
                            ,new String[]{courseId});
            // Summed learn time is divided by 3600 to one decimal, so 5400 becomes 1.5.
            float sumTime;
            try {
                sumTime = cursor3 != null && cursor3.moveToFirst() ? cursor3.getInt(0) : 0.0F;
            } finally {
                if (cursor3 != null) {
                    cursor3.close();
                }
            }
            //转换为小时,保留一位小数
            obj.put("allTime", String.valueOf(HaoOuBaUtils.divide(sumTime, 3600, 1)));
        } catch (Throwable t) {
            Log.i(TAG, "querySumData error:" + t);
        }
        // Returned even after a failure, holding only the keys put before it.
        return obj;
    }

    /**
     * 查询多个日期的学习数据，列表最后一项作为今天
     */
    public JSONObject queryByDates(Integer userId, List<String> datelist) {
        try {
            if (datelist == null || datelist.isEmpty()) {
                return null;
            }
            // Builds three parallel lists with one entry per non-empty date: a label, the rounded
            // average rate and the hours learned.
            JSONObject obj = new JSONObject();
            List<String> dateList = new ArrayList<>();
            List<Float> crList = new ArrayList<>();
            List<Float> timeList = new ArrayList<>();

            for (int i=0; i<datelist.size(); i++) {
                String d = datelist.get(i);
                if (TextUtils.isEmpty(d)) {
                    continue;
                }
                // The last position is labelled 今天 by index, even if an earlier entry was skipped;
                // other labels keep the text after the first '.', or the whole string when there
                // is no '.'.
                if(i==datelist.size()-1){
                    dateList.add("今天");
                }else {
                    dateList.add(d.substring((d.indexOf(".") + 1), d.length()));
                }
                LearnRecord lr = queryByDate(userId, d);
                if (lr == null) {
                    // Retries with '-' separators, so records stored in either form are found.
                    d = d.replace(".", "-");
                    lr = queryByDate(userId, d);
                }
                if (lr != null) {
                    if (lr.getAvgCorrectRate() != null) {
                        BigDecimal b = new BigDecimal(lr.getAvgCorrectRate());
                        // Rounds half up to a whole number, so 79.5 becomes 80.0.
                        crList.add((float) (int) b.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue());
                    } else {
                        crList.add((float) 0);
                    }
                    if (lr.getLearnTime() != null) {
                        timeList.add((float)HaoOuBaUtils.divide(lr.getLearnTime(), 3600, 1));
                    } else {
                        timeList.add((float) 0);
                    }
                } else {
                    crList.add((float) 0);
                    timeList.add((float) 0);
                }
            }

            obj.put("dateList", dateList);
            obj.put("crList", crList);
            obj.put("timeList", timeList);
            return obj;
        } catch (Throwable t) {
            Log.i(TAG, "queryByDates error:" + t);
        }
        return null;
    }


    /**
     * 查询某个日期的学习记录
     */
    public LearnRecord queryByDate(Integer userId, String date) {
        if (userId == null) {
            return null;
        }
        try {
            // Drops any entities this DAO has attached before the query runs.
            learnRecordDao.detachAll();
            QueryBuilder<LearnRecord> qb = learnRecordDao.queryBuilder();
            qb.where(LearnRecordDao.Properties.UserId.eq(userId), LearnRecordDao.Properties.RecordDate.eq(date));
            // unique() throws when several rows share the user and date; that is logged and null
            // returned.
            return qb.unique();

        } catch (Throwable t) {
            Log.i(TAG, "queryByDate error:" + t);
        }
        return null;
    }

    /**
     * 查询用户未上传到云端的学习记录
     *
     * @param userId 用户id
     */
    public List<LearnRecord> queryUpLoad(Integer userId, String date) {
        if (userId == null) {
            return null;
        }
        try {
            QueryBuilder<LearnRecord> qb = learnRecordDao.queryBuilder();
            // Rows whose UpLoadState is NULL do not satisfy notEq(1) in SQL and are not returned.
            qb.where(LearnRecordDao.Properties.UserId.eq(userId)
                    , LearnRecordDao.Properties.UpLoadState.notEq(1));
            // An empty date or the literal default means no date bound; otherwise only rows with
            // RecordDate greater than or equal to it are kept.
            if(!TextUtils.isEmpty(date) && !"default".equals(date)) {
                qb.where(LearnRecordDao.Properties.RecordDate.ge(date));
            }
            return qb.list();

        } catch (Throwable t) {
            Log.i(TAG, "queryUpLoad LearnRecord error:" + t);
        }
        return null;
    }

    /**
     * 对已传到云端的数据进行适当的标记
     *
     * @param userId 用户id
     */
    public void updateState(Integer userId) {
        if (userId == null) {
            return;
        }
        try {
            // Loads each pending row and updates it one at a time; updateAllState does this in one
            // statement and also rewrites rows already at 1.
            QueryBuilder<LearnRecord> qb = learnRecordDao.queryBuilder();
            qb.where(LearnRecordDao.Properties.UserId.eq(userId)
                    , LearnRecordDao.Properties.UpLoadState.notEq(1));
            List<LearnRecord> list = qb.list();
            if (list == null || list.isEmpty()) {
                return;
            }
            for (LearnRecord lr : list) {
                if (lr == null) {
                    continue;
                }
                lr.setUpLoadState(1);
                learnRecordDao.update(lr);
            }

        } catch (Throwable t) {
            Log.i(TAG, "updateState LearnRecord error:" + t);
        }
    }

    /**
     * 修改状态，由对象方式，改为执行语句的方式，不继续对每个对象进行序列化与反序列化等操作
     */
    public void updateAllState(Integer userId) {
        if (userId == null) {
            return;
        }
        try {
            // Sets every row of the user to 1 whatever its current state, NULL included.
            learnRecordDao.getDatabase().execSQL(" UPDATE LEARN_RECORD SET " + LearnRecordDao.Properties.UpLoadState.columnName + " = 1 " +
                    " WHERE " + LearnRecordDao.Properties.UserId.columnName + " = " + userId);

        } catch (Throwable t) {
            Log.i(TAG, "updateState LearnRecord error:" + t);
        }
    }

    /**
     * 查询用户是否含有本地数据
     */
    public boolean hasUserData(Integer userId) {
        if (userId == null) {
            return false;
        }
        try {
            // True when the user has at least one record for any course.
            long count = learnRecordDao.queryBuilder().where(LearnRecordDao.Properties.UserId.eq(userId)).count();
            return count != 0;

        } catch (Throwable t) {
            Log.i(TAG, "queryAllCount LearnRecord error:" + t);
            return false;
        }
    }
    
    
}
