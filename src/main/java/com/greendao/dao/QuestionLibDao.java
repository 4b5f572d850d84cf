/*
 * Maps QuestionLib entities to rows of the QUESTION_LIB SQLite table on top of greenDAO's
 * AbstractDao, keyed by the Long _id column. Writes go through the two bindValues overloads, which
 * copy each non-null field onto a numbered statement parameter. Reads go through the readEntity
 * methods, which pull the same fields back out of a cursor starting at a given column offset. All
 * of these share one index scheme: a field's Property ordinal, its position in the CREATE TABLE
 * statement and its cursor offset are the same number, and its bind index is that number plus one.
 * QuestionType and SituationData values pass through the two converter fields and are stored as
 * TEXT. createTable must have run on the database before any insert or query here can succeed.
 */
package com.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.QuestionType;
import com.bradador.eduol.entity.testbank.SituationData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION_LIB".
 */
public class QuestionLibDao extends AbstractDao<QuestionLib, Long> {

    /**
     * Table name for this DAO; the same name is also written literally inside the quoted SQL
     * strings below, so renaming it means editing those strings too.
     */
    public static final String TABLENAME = "QUESTION_LIB";

    /**
     * Properties of entity QuestionLib.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the cursor offset used by readEntity and one less than the bind
         * index in bindValues, so reordering these entries without also reordering the DDL and
         * both methods would shift every column. rowId is the only entry flagged as primary key.
         */
        public final static Property rowId = new Property(0, Long.class, "_id", true, "_id");
        /**
         * The question's own numeric id, kept apart from the row key _id; its column is NOT NULL
         * and covered by a unique index, so two rows cannot hold the same value.
         */
        public final static Property id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property chapterId = new Property(2, Integer.class, "chapterId", false, "CHAPTER_ID");
        /**
         * Declared as String because that is the stored TEXT form; the entity field itself is a
         * QuestionType, converted through questionTypeConverter on every read and write.
         */
        public final static Property questionType = new Property(3, String.class, "questionType", false, "QUESTION_TYPE");
        public final static Property questionTitle = new Property(4, String.class, "questionTitle", false, "QUESTION_TITLE");
        public final static Property score = new Property(5, Double.class, "score", false, "SCORE");
        /**
         * Same pattern as questionType: the column holds the TEXT form produced by
         * situationDataConverter, not a SituationData object.
         */
        public final static Property situationData = new Property(6, String.class, "situationData", false, "SITUATION_DATA");
        /**
         * The constant names optionA to optionJ differ from the property names a to j and the
         * columns A to J; a query built from Properties.optionA refers to column A.
         */
        public final static Property optionA = new Property(7, String.class, "a", false, "A");
        public final static Property optionB = new Property(8, String.class, "b", false, "B");
        public final static Property optionC = new Property(9, String.class, "c", false, "C");
        public final static Property optionD = new Property(10, String.class, "d", false, "D");
        public final static Property optionE = new Property(11, String.class, "e", false, "E");
        public final static Property optionF = new Property(12, String.class, "f", false, "F");
        public final static Property optionG = new Property(13, String.class, "g", false, "G");
        public final static Property optionH = new Property(14, String.class, "h", false, "H");
        public final static Property optionI = new Property(15, String.class, "i", false, "I");
        public final static Property optionJ = new Property(16, String.class, "j", false, "J");
        /**
         * Stored as TEXT like the answer fields rather than as an INTEGER flag, so query
         * conditions on it must compare against string values.
         */
        public final static Property isSituation = new Property(17, String.class, "isSituation", false, "IS_SITUATION");
        public final static Property obAnswer = new Property(18, String.class, "obAnswer", false, "OB_ANSWER");
        public final static Property subAnswer = new Property(19, String.class, "subAnswer", false, "SUB_ANSWER");
        public final static Property difficulty = new Property(20, Integer.class, "difficulty", false, "DIFFICULTY");
        public final static Property answeredCount = new Property(21, Integer.class, "answeredCount", false, "ANSWERED_COUNT");
        public final static Property correctRate = new Property(22, Integer.class, "correctRate", false, "CORRECT_RATE");
        public final static Property analyzeWord = new Property(23, String.class, "analyzeWord", false, "ANALYZE_WORD");
        public final static Property analyzeVideoUrl = new Property(24, String.class, "analyzeVideoUrl", false, "ANALYZE_VIDEO_URL");
        public final static Property isPublic = new Property(25, Integer.class, "isPublic", false, "IS_PUBLIC");
        public final static Property collectionCount = new Property(26, Integer.class, "collectionCount", false, "COLLECTION_COUNT");
        public final static Property recordTime = new Property(27, String.class, "recordTime", false, "RECORD_TIME");
        public final static Property state = new Property(28, Integer.class, "state", false, "STATE");
        public final static Property collectionState = new Property(29, Integer.class, "collectionState", false, "COLLECTION_STATE");
        public final static Property didWrongCount = new Property(30, Integer.class, "didWrongCount", false, "DID_WRONG_COUNT");
        public final static Property wrongTime = new Property(31, String.class, "wrongTime", false, "WRONG_TIME");
        public final static Property questionTypeId = new Property(32, Integer.class, "questionTypeId", false, "QUESTION_TYPE_ID");
        public final static Property questionTypeName = new Property(33, String.class, "questionTypeName", false, "QUESTION_TYPE_NAME");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * methods; the code here only ever passes it non-null values in either direction, because each
     * call sits behind a null check.
     */
    private final QuestionLib.QuestionTypeConverter questionTypeConverter = new QuestionLib.QuestionTypeConverter();
    /**
     * Serves the SITUATION_DATA column in the same way questionTypeConverter serves QUESTION_TYPE.
     */
    private final QuestionLib.SituationDataConverter situationDataConverter = new QuestionLib.SituationDataConverter();

    /**
     * Builds the DAO from the config alone, with no session attached.
     */
    public QuestionLibDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands a DaoSession to the base class.
     */
    public QuestionLibDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index statement, so with ifNotExists true, calling
        // this on an existing schema changes nothing for either statement; with false, a second
        // call fails on the table that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a fresh
        // id that SQLite never reuses. ID is the only other NOT NULL column; every other column
        // accepts NULL, matching the null checks in bindValues and readEntity. The second
        // statement adds a unique index on ID in descending order, which speeds lookups by
        // question id and rejects a duplicate ID.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_LIB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rowId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"CHAPTER_ID\" INTEGER," + // 2: chapterId
                "\"QUESTION_TYPE\" TEXT," + // 3: questionType
                "\"QUESTION_TITLE\" TEXT," + // 4: questionTitle
                "\"SCORE\" REAL," + // 5: score
                "\"SITUATION_DATA\" TEXT," + // 6: situationData
                "\"A\" TEXT," + // 7: a
                "\"B\" TEXT," + // 8: b
                "\"C\" TEXT," + // 9: c
                "\"D\" TEXT," + // 10: d
                "\"E\" TEXT," + // 11: e
                "\"F\" TEXT," + // 12: f
                "\"G\" TEXT," + // 13: g
                "\"H\" TEXT," + // 14: h
                "\"I\" TEXT," + // 15: i
                "\"J\" TEXT," + // 16: j
                "\"IS_SITUATION\" TEXT," + // 17: isSituation
                "\"OB_ANSWER\" TEXT," + // 18: obAnswer
                "\"SUB_ANSWER\" TEXT," + // 19: subAnswer
                "\"DIFFICULTY\" INTEGER," + // 20: difficulty
                "\"ANSWERED_COUNT\" INTEGER," + // 21: answeredCount
                "\"CORRECT_RATE\" INTEGER," + // 22: correctRate
                "\"ANALYZE_WORD\" TEXT," + // 23: analyzeWord
                "\"ANALYZE_VIDEO_URL\" TEXT," + // 24: analyzeVideoUrl
                "\"IS_PUBLIC\" INTEGER," + // 25: isPublic
                "\"COLLECTION_COUNT\" INTEGER," + // 26: collectionCount
                "\"RECORD_TIME\" TEXT," + // 27: recordTime
                "\"STATE\" INTEGER," + // 28: state
                "\"COLLECTION_STATE\" INTEGER," + // 29: collectionState
                "\"DID_WRONG_COUNT\" INTEGER," + // 30: didWrongCount
                "\"WRONG_TIME\" TEXT," + // 31: wrongTime
                "\"QUESTION_TYPE_ID\" INTEGER," + // 32: questionTypeId
                "\"QUESTION_TYPE_NAME\" TEXT);"); // 33: questionTypeName
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_QUESTION_LIB_ID_DESC ON \"QUESTION_LIB\"" +
                " (\"ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is absent; SQLite drops the unique
        // index on ID together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_LIB\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement in column order. Bind indices are 1-based, so ordinal n
     * goes to index n + 1; for example, score at ordinal 5 binds to 6. The SQLiteStatement
     * overload below does the same work on Android's native statement type, and the two must be
     * changed together whenever a column changes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionLib entity) {
        // Null fields are skipped rather than bound, so they rely on this reset to become SQL
        // NULL; without it, a reused statement would keep the previous entity's value in that
        // slot.
        stmt.clearBindings();
 
        // A null rowId stays unbound, so the insert writes NULL into _id and SQLite picks the new
        // key, which updateKeyAfterInsert then copies back into the entity.
        Long rowId = entity.get_id();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        // Bound without a null check because ID is NOT NULL; a value already present in another
        // row breaks the unique index and makes a plain insert fail.
        stmt.bindLong(2, entity.getId());
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(3, chapterId);
        }
 
        // The QuestionType is stored as the TEXT returned by the converter; a null type leaves the
        // column NULL and the converter is not called.
        QuestionType questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(4, questionTypeConverter.convertToDatabaseValue(questionType));
        }
 
        String questionTitle = entity.getQuestionTitle();
        if (questionTitle != null) {
            stmt.bindString(5, questionTitle);
        }
 
        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(6, score);
        }
 
        // SituationData is flattened to TEXT the same way, and readEntity reverses it with
        // convertToEntityProperty.
        SituationData situationData = entity.getSituationData();
        if (situationData != null) {
            stmt.bindString(7, situationDataConverter.convertToDatabaseValue(situationData));
        }
 
        // Options a to j fill parameters 8 to 17 in order, one per column A to J; an option left
        // null stays NULL, so a question with only four options leaves E through J empty.
        String a = entity.getA();
        if (a != null) {
            stmt.bindString(8, a);
        }
 
        String b = entity.getB();
        if (b != null) {
            stmt.bindString(9, b);
        }
 
        String c = entity.getC();
        if (c != null) {
            stmt.bindString(10, c);
        }
 
        String d = entity.getD();
        if (d != null) {
            stmt.bindString(11, d);
        }
 
        String e = entity.getE();
        if (e != null) {
            stmt.bindString(12, e);
        }
 
        String f = entity.getF();
        if (f != null) {
            stmt.bindString(13, f);
        }
 
        String g = entity.getG();
        if (g != null) {
            stmt.bindString(14, g);
        }
 
        String h = entity.getH();
        if (h != null) {
            stmt.bindString(15, h);
        }
 
        String i = entity.getI();
        if (i != null) {
            stmt.bindString(16, i);
        }
 
        String j = entity.getJ();
        if (j != null) {
            stmt.bindString(17, j);
        }
 
        String isSituation = entity.getIsSituation();
        if (isSituation != null) {
            stmt.bindString(18, isSituation);
        }
 
        String obAnswer = entity.getObAnswer();
        if (obAnswer != null) {
            stmt.bindString(19, obAnswer);
        }
 
        String subAnswer = entity.getSubAnswer();
        if (subAnswer != null) {
            stmt.bindString(20, subAnswer);
        }
 
        // Integer fields are widened to long for bindLong; readEntity reads them back with getInt,
        // which restores any value that started as an Integer.
        Integer difficulty = entity.getDifficulty();
        if (difficulty != null) {
            stmt.bindLong(21, difficulty);
        }
 
        Integer answeredCount = entity.getAnsweredCount();
        if (answeredCount != null) {
            stmt.bindLong(22, answeredCount);
        }
 
        Integer correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindLong(23, correctRate);
        }
 
        String analyzeWord = entity.getAnalyzeWord();
        if (analyzeWord != null) {
            stmt.bindString(24, analyzeWord);
        }
 
        String analyzeVideoUrl = entity.getAnalyzeVideoUrl();
        if (analyzeVideoUrl != null) {
            stmt.bindString(25, analyzeVideoUrl);
        }
 
        Integer isPublic = entity.getIsPublic();
        if (isPublic != null) {
            stmt.bindLong(26, isPublic);
        }
 
        Integer collectionCount = entity.getCollectionCount();
        if (collectionCount != null) {
            stmt.bindLong(27, collectionCount);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(28, recordTime);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(29, state);
        }
 
        Integer collectionState = entity.getCollectionState();
        if (collectionState != null) {
            stmt.bindLong(30, collectionState);
        }
 
        Integer didWrongCount = entity.getDidWrongCount();
        if (didWrongCount != null) {
            stmt.bindLong(31, didWrongCount);
        }
 
        String wrongTime = entity.getWrongTime();
        if (wrongTime != null) {
            stmt.bindString(32, wrongTime);
        }
 
        Integer questionTypeId = entity.getQuestionTypeId();
        if (questionTypeId != null) {
            stmt.bindLong(33, questionTypeId);
        }
 
        // Last column at ordinal 33, so its parameter index of 34 equals the total column count.
        String questionTypeName = entity.getQuestionTypeName();
        if (questionTypeName != null) {
            stmt.bindString(34, questionTypeName);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for android.database.sqlite.SQLiteStatement, with
     * identical indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionLib entity) {
        // Needed here for the same reason: any field skipped below must end up as NULL, not as
        // whatever this statement held last.
        stmt.clearBindings();
 
        Long rowId = entity.get_id();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        stmt.bindLong(2, entity.getId());
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(3, chapterId);
        }
 
        QuestionType questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(4, questionTypeConverter.convertToDatabaseValue(questionType));
        }
 
        String questionTitle = entity.getQuestionTitle();
        if (questionTitle != null) {
            stmt.bindString(5, questionTitle);
        }
 
        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(6, score);
        }
 
        SituationData situationData = entity.getSituationData();
        if (situationData != null) {
            stmt.bindString(7, situationDataConverter.convertToDatabaseValue(situationData));
        }
 
        String a = entity.getA();
        if (a != null) {
            stmt.bindString(8, a);
        }
 
        String b = entity.getB();
        if (b != null) {
            stmt.bindString(9, b);
        }
 
        String c = entity.getC();
        if (c != null) {
            stmt.bindString(10, c);
        }
 
        String d = entity.getD();
        if (d != null) {
            stmt.bindString(11, d);
        }
 
        String e = entity.getE();
        if (e != null) {
            stmt.bindString(12, e);
        }
 
        String f = entity.getF();
        if (f != null) {
            stmt.bindString(13, f);
        }
 
        String g = entity.getG();
        if (g != null) {
            stmt.bindString(14, g);
        }
 
        String h = entity.getH();
        if (h != null) {
            stmt.bindString(15, h);
        }
 
        String i = entity.getI();
        if (i != null) {
            stmt.bindString(16, i);
        }
 
        String j = entity.getJ();
        if (j != null) {
            stmt.bindString(17, j);
        }
 
        String isSituation = entity.getIsSituation();
        if (isSituation != null) {
            stmt.bindString(18, isSituation);
        }
 
        String obAnswer = entity.getObAnswer();
        if (obAnswer != null) {
            stmt.bindString(19, obAnswer);
        }
 
        String subAnswer = entity.getSubAnswer();
        if (subAnswer != null) {
            stmt.bindString(20, subAnswer);
        }
 
        Integer difficulty = entity.getDifficulty();
        if (difficulty != null) {
            stmt.bindLong(21, difficulty);
        }
 
        Integer answeredCount = entity.getAnsweredCount();
        if (answeredCount != null) {
            stmt.bindLong(22, answeredCount);
        }
 
        Integer correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindLong(23, correctRate);
        }
 
        String analyzeWord = entity.getAnalyzeWord();
        if (analyzeWord != null) {
            stmt.bindString(24, analyzeWord);
        }
 
        String analyzeVideoUrl = entity.getAnalyzeVideoUrl();
        if (analyzeVideoUrl != null) {
            stmt.bindString(25, analyzeVideoUrl);
        }
 
        Integer isPublic = entity.getIsPublic();
        if (isPublic != null) {
            stmt.bindLong(26, isPublic);
        }
 
        Integer collectionCount = entity.getCollectionCount();
        if (collectionCount != null) {
            stmt.bindLong(27, collectionCount);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(28, recordTime);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(29, state);
        }
 
        Integer collectionState = entity.getCollectionState();
        if (collectionState != null) {
            stmt.bindLong(30, collectionState);
        }
 
        Integer didWrongCount = entity.getDidWrongCount();
        if (didWrongCount != null) {
            stmt.bindLong(31, didWrongCount);
        }
 
        String wrongTime = entity.getWrongTime();
        if (wrongTime != null) {
            stmt.bindString(32, wrongTime);
        }
 
        Integer questionTypeId = entity.getQuestionTypeId();
        if (questionTypeId != null) {
            stmt.bindLong(33, questionTypeId);
        }
 
        String questionTypeName = entity.getQuestionTypeName();
        if (questionTypeName != null) {
            stmt.bindString(34, questionTypeName);
        }
    }

    /**
     * Returns the row key, or null for a null entity or one that has not been inserted yet.
     */
    @Override
    public Long getKey(QuestionLib entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * This method reads from the entity directly, so it needs a non-null argument. It returns true
     * only once a key is set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(QuestionLib entity) {
        return entity.get_id() != null;
    }

    /**
     * Returns true unconditionally; the entity exposes the setters that updateKeyAfterInsert and
     * the in-place readEntity below rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Copies the rowid that SQLite returned from the insert into the entity and returns it as the
     * key. For example, an insert that produced row 7 leaves entity.get_id() equal to 7, so later
     * updates and deletes address that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(QuestionLib entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Builds a new entity from the current cursor row. offset is the index of this table's first
     * column within the row, so column n is read at offset + n. With offset 0, score comes from
     * column 5; with offset 10, as when other columns come first in a joined query, it comes from
     * column 15.
     */
    @Override
    public QuestionLib readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so a NULL cell becomes a Java null
        // instead of whatever getInt, getDouble or getString would return for it. Only id is read
        // without a check, relying on its NOT NULL column. The arguments follow the constructor's
        // parameter order, which must match the ordinals.
        QuestionLib entity = new QuestionLib(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // chapterId
            cursor.isNull(offset + 3) ? null : questionTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // questionType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // questionTitle
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // score
            cursor.isNull(offset + 6) ? null : situationDataConverter.convertToEntityProperty(cursor.getString(offset + 6)), // situationData
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // a
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // b
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // c
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // d
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // e
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // f
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // g
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // h
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // i
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // j
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // isSituation
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // obAnswer
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // subAnswer
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // difficulty
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // answeredCount
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // correctRate
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // analyzeWord
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // analyzeVideoUrl
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // isPublic
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // collectionCount
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // recordTime
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // state
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // collectionState
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // didWrongCount
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // wrongTime
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // questionTypeId
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // questionTypeName
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, using the same offset rule
     * and null checks as the constructor path. Every setter is always called, so a NULL column
     * clears a value the entity held before.
     */
    @Override
    public void readEntity(Cursor cursor, QuestionLib entity, int offset) {
        // The key is written too, so loading a different row into this entity changes which row it
        // refers to.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // setId takes the primitive result directly, because ID cannot be NULL.
        entity.setId(cursor.getInt(offset + 1));
        entity.setChapterId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        // The converter receives the stored string only when the column is non-null; otherwise the
        // field is set to null without calling it.
        entity.setQuestionType(cursor.isNull(offset + 3) ? null : questionTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setQuestionTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScore(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setSituationData(cursor.isNull(offset + 6) ? null : situationDataConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setA(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setB(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setC(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setD(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setE(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setF(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setG(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setH(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setI(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setJ(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsSituation(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setObAnswer(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSubAnswer(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDifficulty(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setAnsweredCount(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setCorrectRate(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setAnalyzeWord(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAnalyzeVideoUrl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsPublic(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setCollectionCount(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setRecordTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setState(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setCollectionState(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setDidWrongCount(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setWrongTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setQuestionTypeId(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setQuestionTypeName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /**
     * Reads only the _id at the given offset, giving the row's key without building an entity; a
     * NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
