/*
 * Holds one DAO for each of the four tables, all bound to the same database and to this session.
 * The constructor copies each DAO's configuration from the map that DaoMaster built and gives each
 * copy its own identity scope of the requested type. It then builds the DAOs on those copies and
 * registers each one under its entity class, so generic session calls reach the right DAO.
 */
package com.greendao.dao;

import app.entity.CourseEntity;
import app.entity.LearnRecord;
import app.entity.VideoReadRecord;

import com.bradador.eduol.entity.testbank.QuestionLib;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig courseEntityDaoConfig;
    private final DaoConfig learnRecordDaoConfig;
    private final DaoConfig readVideoRecordDaoConfig;
    private final DaoConfig questionLibDaoConfig;
    private final CourseEntityDao courseEntityDao;
    private final LearnRecordDao learnRecordDao;
    private final ReadVideoRecordDao readVideoRecordDao;
    private final QuestionLibDao questionLibDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map, and a DAO class absent from the map throws NullPointerException here.
        courseEntityDaoConfig = daoConfigMap.get(CourseEntityDao.class).clone();
        courseEntityDaoConfig.initIdentityScope(type);

        learnRecordDaoConfig = daoConfigMap.get(LearnRecordDao.class).clone();
        learnRecordDaoConfig.initIdentityScope(type);

        readVideoRecordDaoConfig = daoConfigMap.get(ReadVideoRecordDao.class).clone();
        readVideoRecordDaoConfig.initIdentityScope(type);

        questionLibDaoConfig = daoConfigMap.get(QuestionLibDao.class).clone();
        questionLibDaoConfig.initIdentityScope(type);

        courseEntityDao = new CourseEntityDao(courseEntityDaoConfig, this);
        learnRecordDao = new LearnRecordDao(learnRecordDaoConfig, this);
        readVideoRecordDao = new ReadVideoRecordDao(readVideoRecordDaoConfig, this);
        questionLibDao = new QuestionLibDao(questionLibDaoConfig, this);

        // Entity classes are the keys that let session-wide calls find a DAO, and VideoReadRecord
        // maps to ReadVideoRecordDao although the names differ.
        registerDao(CourseEntity.class, courseEntityDao);
        registerDao(LearnRecord.class, learnRecordDao);
        registerDao(VideoReadRecord.class, readVideoRecordDao);
        registerDao(QuestionLib.class, questionLibDao);
    }
    
    /**
     * Clears each of the four caches, so later loads read rows from the database again instead of
     * returning objects already held.
     */
    public void clearAllIdentityScopes() {
        courseEntityDaoConfig.clearIdentityScope();
        learnRecordDaoConfig.clearIdentityScope();
        readVideoRecordDaoConfig.clearIdentityScope();
        questionLibDaoConfig.clearIdentityScope();
    }

    public CourseEntityDao getCourseEntityDao() {
        return courseEntityDao;
    }

    public LearnRecordDao getLearnRecordDao() {
        return learnRecordDao;
    }
    public QuestionLibDao getQuestionLibDao(){
        return questionLibDao;
    }

    public ReadVideoRecordDao getReadVideoRecordDao() {
        return readVideoRecordDao;
    }

}
