/*
 * Stores and reads QuestionLib rows through the greenDAO DAO taken from GreenDaoManager's session
 * at construction. Each method catches any Throwable, logs it and returns a neutral value instead
 * of throwing.
 */
package app.dao;

import android.util.Log;

import com.greendao.dao.GreenDaoManager;
import com.greendao.dao.QuestionLibDao;
import com.bradador.eduol.entity.testbank.QuestionLib;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class QuestionLibStore {
    private static final String TAG = QuestionLibStore.class.getSimpleName();

    private QuestionLibDao dao;

    public QuestionLibStore() {
        if (GreenDaoManager.getDaoSession() != null) {
            this.dao = GreenDaoManager.getDaoSession().getQuestionLibDao();
        }
    }

    /**
     * The batch is queued on greenDAO's async executor inside a transaction, so this returns
     * before the rows are written, and the catch only sees errors raised while queueing.
     */
    public void saveAll(final List<QuestionLib> questions) {
        try {
            if (questions != null && !questions.isEmpty()) {
                dao.getSession().startAsyncSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        dao.insertOrReplaceInTx(questions);
                    }
                });
            }
        } catch (Throwable e) {
            Log.i(TAG, "insertOrReplace questions error:" + e);
        }
    }

    public boolean save(QuestionLib question) {
        boolean isSuccess = false;
        try {
            // insertOrReplace yields the row id; -1 or any exception leaves the result false.
            isSuccess = dao.insertOrReplace(question) != -1;
            Log.i(TAG, "insertOrReplace question :" + isSuccess + "-->" + question.toString());
        } catch (Throwable e) {
            Log.i(TAG, "insertOrReplace question error:" + e);
        }
        return isSuccess;
    }

    public List<QuestionLib> queryByIds(List<Long> ids) {
        try {
            // A null result means either no ids were given or the query failed; ids without a row
            // are simply absent from the list.
            if (ids == null || ids.isEmpty()) return null;
            QueryBuilder<QuestionLib> queryBuilder = dao.queryBuilder();
            return queryBuilder.where(QuestionLibDao.Properties.id.in(ids)).list();
        } catch (Throwable e) {
            Log.i(TAG, "query question error:" + e);
        }
        return null;
    }
}
