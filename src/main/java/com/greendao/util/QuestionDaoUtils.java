/*
 * Wraps greenDAO access to QuestionLib rows, taking the DAO from DaoManager's session when the
 * object is built. Each method catches errors and logs them instead of throwing.
 */
package com.greendao.util;

import android.util.Log;

import com.greendao.dao.DaoManager;
import com.greendao.dao.QuestionLibDao;
import com.bradador.eduol.entity.testbank.QuestionLib;

import java.util.List;

public class QuestionDaoUtils {
    private static final String TAG = QuestionDaoUtils.class.getSimpleName();
    private QuestionLibDao questionLibDao;

    /**
     * questionLibDao stays null when there is no session; the methods then fail inside their try
     * blocks and only log.
     */
    public QuestionDaoUtils() {
        if (DaoManager.getDaoSession() != null) {
            questionLibDao = DaoManager.getDaoSession().getQuestionLibDao();
        }

    }

    /**
     * Null or empty lists do nothing. Otherwise the insert-or-replace runs in a transaction on
     * greenDAO's async session, so this returns before the rows are written.
     */
    public void insert(final List<QuestionLib> questions) {
        try {
            if (questions != null && !questions.isEmpty()) {
                questionLibDao.getSession().startAsyncSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        questionLibDao.insertOrReplaceInTx(questions);
                    }
                });

            }

        } catch (Throwable e) {
            Log.i(TAG, "insertOrReplace questions error:" + e);
        }


    }

    /**
     * True when the DAO returns a row id other than -1; false on any thrown error.
     */
    public boolean insertOrReplace(QuestionLib question) {
        boolean result = false;
        try {
            long id = questionLibDao.insertOrReplace(question);
            result = id != -1;
            Log.i(TAG, "insertOrReplace question :"+result + "-->" + question.toString());
        } catch (Throwable e) {
            Log.i(TAG, "insertOrReplace question error:" + e);
        }
        return result;
    }

    /**
     * Null for null or empty ids and on error; otherwise the rows whose Id is in ids.
     */
    public List<QuestionLib> queryByIds(List<Long> ids) {
        List<QuestionLib> datas = null;
        try {
            if (ids != null && !ids.isEmpty()) {
                datas = questionLibDao.queryBuilder()
                        .where(QuestionLibDao.Properties.Id.in(ids)).list();
            }

        } catch (Throwable e) {
            Log.i(TAG, "query question error:" + e);
        }
        return datas;
    }


}
