/*
 * Reads and writes the user_profile_education table and the user_profile_education_subjects table
 * through Room. Every suspend method but replaceSubjects puts its SQL in a Callable that
 * CoroutinesRoom.execute runs, and the Continuation carries the result back to the caller. Inserts
 * use the two EntityInsertionAdapters and deletes use the two SharedSQLiteStatements. Reads turn
 * cursor rows into EducationEntity or SubjectEntity objects, with the two converters mapping
 * QualificationType and GradeType to and from stored text. observeEducations returns a Flow that
 * runs its query again after writes to the education table, and replaceSubjects hands its work to
 * the interface's default method inside one transaction.
 */
package com.jalderex.jobs.feature.education.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalderex.jobs.feature.profile.GradeType;
import com.jalderex.jobs.feature.profile.QualificationType;
import com.jalderex.jobs.feature.profile.storage.EducationEntity;
import com.jalderex.jobs.feature.profile.storage.ProfileStatusConverter;
import com.jalderex.jobs.feature.profile.storage.ProfileTypeConverter;
import com.jalderex.jobs.feature.profile.storage.SubjectEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for education rows and their subjects. Writes go through CoroutinesRoom.execute with
 * inTransaction set to true. Reads pass false plus a cancellation signal, so cancelling the
 * calling coroutine also cancels the running query.
 */
public final class EducationDaoImpl_Impl implements EducationDaoImpl {
    /**
     * Every callback reaches this one database through access$getDatabase$p, to begin and end
     * transactions and to run queries.
     */
    public final RoomDatabase database;
    /**
     * Used only by insertEducation, where insertAndReturnId binds one entity through the bind
     * method below and returns the new row id.
     */
    public final EntityInsertionAdapter<EducationEntity> educationInsertAdapter;
    /**
     * Used only by deleteAllEducations, and it takes no arguments.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Used only by deleteEducation, which binds the entity id into its single placeholder.
     */
    public final SharedSQLiteStatement deleteByIdStatement;
    /**
     * Used only by insertSubjects, which passes a whole list that insert binds and runs once per
     * subject, in list order.
     */
    public final EntityInsertionAdapter<SubjectEntity> subjectInsertAdapter;
    /**
     * Maps QualificationType to stored text in the education bind, and back again in getEducation
     * and observeEducations; a NULL column reaches fromDatabaseValue as null.
     */
    public final ProfileTypeConverter qualificationTypeConverter;
    /**
     * Maps GradeType in the same way for subjects, in the subject bind and in getSubjects.
     */
    public final ProfileStatusConverter gradeTypeConverter;

    /**
     * Each statement holder is built once here and reused by every later call on this DAO
     * instance.
     */
    public EducationDaoImpl_Impl(RoomDatabase database) {
        this.database = database;
        this.qualificationTypeConverter = new ProfileTypeConverter();
        this.gradeTypeConverter = new ProfileStatusConverter();
        // INSERT OR REPLACE overwrites an existing row with the same key instead of failing.
        // nullif(?, 0) binds an entityId of 0 as NULL, which lets the table generate the key, and
        // insertAndReturnId then returns that row id.
        this.educationInsertAdapter = new EntityInsertionAdapter<EducationEntity>(database) {
            @Override
            public String createQuery() {
                // Eight columns and eight placeholders match indexes 1 to 8 in bind. Only the
                // first placeholder is wrapped in nullif, so a userProfileId of 0 is stored as 0.
                return "INSERT OR REPLACE INTO `user_profile_education` (`entityId`,`userProfileId`,`startedOn`,`finishedOn`,`qualificationType`,`qualificationDescription`,`institutionId`,`institutionName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EducationEntity educationEntity) {
                // Placeholder indexes start at 1 and follow the column order in createQuery.
                // Reordering either side silently shifts values into the wrong columns.
                statement.bindLong(1, educationEntity.getEntityId());
                // userProfileId has no null branch, so the entity must always supply it;
                // getEducation reads it back with getInt.
                statement.bindLong(2, educationEntity.getUserProfileId());
                // Each nullable field gets an explicit bindNull. Binding a null String through
                // bindString would throw.
                if (educationEntity.getStartedOn() == null) {
                    statement.bindNull(3);
                } else {
                    // A null startedOn is stored as NULL and read back as null, while 0 is stored
                    // as a real 0. finishedOn below works the same way.
                    statement.bindLong(3, educationEntity.getStartedOn().longValue());
                }
                if (educationEntity.getFinishedOn() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, educationEntity.getFinishedOn().longValue());
                }
                // The converter turns the enum into its stored text. A null result is written as
                // NULL.
                String qualificationType = EducationDaoImpl_Impl.access$getQualificationTypeConverter$p(EducationDaoImpl_Impl.this).toDatabaseValue(educationEntity.getQualificationType());
                if (qualificationType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, qualificationType);
                }
                if (educationEntity.getQualificationDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, educationEntity.getQualificationDescription());
                }
                if (educationEntity.getInstitutionId() == null) {
                    statement.bindNull(7);
                } else {
                    // institutionId is an Integer widened to long for binding, and reads bring it
                    // back with getInt.
                    statement.bindLong(7, (long) educationEntity.getInstitutionId().intValue());
                }
                if (educationEntity.getInstitutionName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, educationEntity.getInstitutionName());
                }
            }
        };
        // Subject ids are bound literally, with no nullif. A subject whose id already exists
        // replaces that row.
        this.subjectInsertAdapter = new EntityInsertionAdapter<SubjectEntity>(database) {
            @Override
            public String createQuery() {
                // Four columns are bound to indexes 1 to 4 below. Since insert works through a
                // list in order, a repeated id within one list leaves the later subject's values.
                return "INSERT OR REPLACE INTO `user_profile_education_subjects` (`id`,`educationId`,`name`,`gradeType`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SubjectEntity subjectEntity) {
                // The int id is widened to long for binding, and getSubjects reads it back with
                // getInt.
                statement.bindLong(1, (long) subjectEntity.getId());
                // getSubjects and getSubjectIds both filter on this column, so a subject is only
                // found under the educationId bound here.
                statement.bindLong(2, subjectEntity.getEducationId());
                if (subjectEntity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, subjectEntity.getName());
                }
                // A grade type that the converter turns into null is written as NULL, and it is
                // read back as whatever fromDatabaseValue returns for null.
                String gradeType = EducationDaoImpl_Impl.access$getGradeTypeConverter$p(EducationDaoImpl_Impl.this).toDatabaseValue(subjectEntity.getGradeType());
                if (gradeType == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, gradeType);
                }
            }
        };
        // Shared statements compile once and are reused. Every acquire must be matched by a
        // release, or the statement can't be handed out again.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every education row is deleted; this statement does not
                // touch rows in user_profile_education_subjects.
                return "DELETE FROM user_profile_education";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // An entityId with no matching row deletes nothing and still completes without an
                // error.
                return "DELETE FROM user_profile_education WHERE entityId = ?";
            }
        };
    }

    /**
     * Static accessors through which the anonymous callbacks reach the DAO's fields.
     */
    public static final RoomDatabase access$getDatabase$p(EducationDaoImpl_Impl educationRoomDao) {
        return educationRoomDao.database;
    }

    public static final EntityInsertionAdapter<EducationEntity> access$getEducationInsertAdapter$p(EducationDaoImpl_Impl educationRoomDao) {
        return educationRoomDao.educationInsertAdapter;
    }

    public static final EntityInsertionAdapter<SubjectEntity> access$getSubjectInsertAdapter$p(EducationDaoImpl_Impl educationRoomDao) {
        return educationRoomDao.subjectInsertAdapter;
    }

    public static final SharedSQLiteStatement access$getDeleteAllStatement$p(EducationDaoImpl_Impl educationRoomDao) {
        return educationRoomDao.deleteAllStatement;
    }

    public static final SharedSQLiteStatement access$getDeleteByIdStatement$p(EducationDaoImpl_Impl educationRoomDao) {
        return educationRoomDao.deleteByIdStatement;
    }

    public static final ProfileStatusConverter access$getGradeTypeConverter$p(EducationDaoImpl_Impl educationRoomDao) {
        return educationRoomDao.gradeTypeConverter;
    }

    public static final ProfileTypeConverter access$getQualificationTypeConverter$p(EducationDaoImpl_Impl educationRoomDao) {
        return educationRoomDao.qualificationTypeConverter;
    }

    /**
     * Deletes one education row in its own transaction; this statement touches only the education
     * table.
     */
    @Override
    public Object deleteEducation(long entityId, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = access$getDeleteByIdStatement$p(EducationDaoImpl_Impl.this).acquire();
                // The id fills the statement's only placeholder before the transaction opens.
                statement.bindLong(1, entityId);
                Unit result;
                try {
                    // The transaction begins inside the outer try, so the statement is released
                    // even if beginning the transaction throws.
                    access$getDatabase$p(EducationDaoImpl_Impl.this).beginTransaction();
                    try {
                        // The count of deleted rows is dropped, so a caller can't tell an existing
                        // id from a missing one.
                        statement.executeUpdateDelete();
                        // This line is reached only if the delete didn't throw; without it,
                        // endTransaction rolls the delete back.
                        access$getDatabase$p(EducationDaoImpl_Impl.this).setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        access$getDatabase$p(EducationDaoImpl_Impl.this).endTransaction();
                    }
                } finally {
                    access$getDeleteByIdStatement$p(EducationDaoImpl_Impl.this).release(statement);
                }
                // result is set only on the success path; on failure the exception propagates
                // instead of a value.
                return result;
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one education in its own transaction and resumes the caller with the row
     * id as a Long. Subjects are not written here.
     */
    @Override
    public Object insertEducation(EducationEntity educationEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                // The transaction opens before the insert, so a failing insert leaves the table as
                // it was.
                access$getDatabase$p(EducationDaoImpl_Impl.this).beginTransaction();
                Long id;
                try {
                    id = access$getEducationInsertAdapter$p(EducationDaoImpl_Impl.this).insertAndReturnId(educationEntity);
                    // Commit is marked only after insertAndReturnId has returned. If that call
                    // throws, endTransaction rolls back and no id is returned.
                    access$getDatabase$p(EducationDaoImpl_Impl.this).setTransactionSuccessful();
                } finally {
                    access$getDatabase$p(EducationDaoImpl_Impl.this).endTransaction();
                }
                return id;
            }
        }, continuation);
    }

    /**
     * withTransaction wraps the default method in one suspending transaction, so all of its
     * database work commits together or none of it does.
     */
    @Override
    public Object replaceSubjects(List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> defaultReplaceSubjects(list, transactionContinuation), continuation);
    }

    // Runs the interface's default implementation of replaceSubjects.
    public final Object defaultReplaceSubjects(List list, Continuation continuation) {
        // Passes this DAO as the receiver, so the default body's calls run on this class's
        // methods; when replaceSubjects calls it, that work runs inside its transaction.
        return EducationDao.DefaultImpls.replaceSubjects(this, list, continuation);
    }

    /**
     * Returns the EducationEntity with that entityId, or null when no row matches; only the first
     * row of the cursor is read.
     */
    @Override
    public Object getEducation(long entityId, Continuation continuation) {
        // The pooled query is acquired with one argument slot, and the finally below releases it
        // after the cursor is closed, on success or failure.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_profile_education WHERE entityId = ?", 1);
        query.bindLong(1, entityId);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<EducationEntity>() {
            @Override
            public EducationEntity call() {
                EducationEntity educationEntity = null;
                Cursor cursor = DBUtil.query(access$getDatabase$p(EducationDaoImpl_Impl.this), query, false, null);
                try {
                    // getColumnIndexOrThrow fails fast if the table lacks a column this mapping
                    // expects.
                    int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entityId");
                    int userProfileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userProfileId");
                    int startedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startedOn");
                    int finishedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finishedOn");
                    int qualificationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qualificationType");
                    int qualificationDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qualificationDescription");
                    int institutionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "institutionId");
                    int institutionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "institutionName");
                    // moveToFirst is false for an empty result, which leaves educationEntity null.
                    if (cursor.moveToFirst()) {
                        long rowEntityId = cursor.getLong(entityIdIndex);
                        int userProfileId = cursor.getInt(userProfileIdIndex);
                        // isNull is checked first because getLong alone can't tell a NULL column
                        // from a stored number.
                        Long startedOn = cursor.isNull(startedOnIndex) ? null : Long.valueOf(cursor.getLong(startedOnIndex));
                        Long finishedOn = cursor.isNull(finishedOnIndex) ? null : Long.valueOf(cursor.getLong(finishedOnIndex));
                        String qualificationTypeValue = cursor.isNull(qualificationTypeIndex) ? null : cursor.getString(qualificationTypeIndex);
                        // The converter runs even when the column was NULL, and then it receives
                        // null.
                        QualificationType qualificationType = access$getQualificationTypeConverter$p(EducationDaoImpl_Impl.this).fromDatabaseValue(qualificationTypeValue);
                        String qualificationDescription = cursor.isNull(qualificationDescriptionIndex) ? null : cursor.getString(qualificationDescriptionIndex);
                        Integer institutionId = cursor.isNull(institutionIdIndex) ? null : Integer.valueOf(cursor.getInt(institutionIdIndex));
                        String institutionName = cursor.isNull(institutionNameIndex) ? null : cursor.getString(institutionNameIndex);
                        // The arguments follow the same column order as the education insert
                        // query.
                        educationEntity = new EducationEntity(rowEntityId, userProfileId, startedOn, finishedOn, qualificationType, qualificationDescription, institutionId, institutionName);
                    }
                } finally {
                    cursor.close();
                    // Release follows close inside finally, so the pooled query is returned even
                    // when mapping a row throws.
                    query.release();
                }
                return educationEntity;
            }
        }, continuation);
    }

    /**
     * Returns every subject linked to the education id, in cursor order; an id with no subjects
     * yields an empty list, never null.
     */
    @Override
    public Object getSubjects(long educationId, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_profile_education_subjects WHERE educationId = ?", 1);
        query.bindLong(1, educationId);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<SubjectEntity>>() {
            @Override
            public List<SubjectEntity> call() {
                Cursor cursor = DBUtil.query(access$getDatabase$p(EducationDaoImpl_Impl.this), query, false, null);
                List<SubjectEntity> subjects;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int educationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "educationId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int gradeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gradeType");
                    // getCount presizes the list to the number of rows the query returned.
                    subjects = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id and educationId have no null checks, unlike name and gradeType.
                        int id = cursor.getInt(idIndex);
                        long rowEducationId = cursor.getLong(educationIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String gradeTypeValue = cursor.isNull(gradeTypeIndex) ? null : cursor.getString(gradeTypeIndex);
                        GradeType gradeType = access$getGradeTypeConverter$p(EducationDaoImpl_Impl.this).fromDatabaseValue(gradeTypeValue);
                        // Each subject keeps the educationId read from its row, which equals the
                        // id bound in the query.
                        subjects.add(new SubjectEntity(id, rowEducationId, name, gradeType));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return subjects;
            }
        }, continuation);
    }

    @Override
    public Object getSubjectIds(long educationId, Continuation continuation) {
        // Reads column 0 because the query selects only id.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM user_profile_education_subjects WHERE educationId = ?", 1);
        // One placeholder is bound to the education id; no matching rows give an empty list.
        query.bindLong(1, educationId);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                Cursor cursor = DBUtil.query(access$getDatabase$p(EducationDaoImpl_Impl.this), query, false, null);
                List<Integer> ids;
                try {
                    ids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each id is boxed into an Integer for the list.
                        ids.add(Integer.valueOf(cursor.getInt(0)));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return ids;
            }
        }, continuation);
    }

    /**
     * Clears the whole education table in one transaction and releases the shared statement in the
     * outer finally, whatever happens.
     */
    @Override
    public Object deleteAllEducations(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = access$getDeleteAllStatement$p(EducationDaoImpl_Impl.this).acquire();
                Unit result;
                try {
                    access$getDatabase$p(EducationDaoImpl_Impl.this).beginTransaction();
                    try {
                        // The row count is ignored here too, so an already empty table completes
                        // the same way.
                        statement.executeUpdateDelete();
                        access$getDatabase$p(EducationDaoImpl_Impl.this).setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        access$getDatabase$p(EducationDaoImpl_Impl.this).endTransaction();
                    }
                } finally {
                    access$getDeleteAllStatement$p(EducationDaoImpl_Impl.this).release(statement);
                }
                return result;
            }
        }, continuation);
    }

    /**
     * createFlow runs the callable when the Flow is collected and again after each write that
     * invalidates user_profile_education, emitting a fresh list each time. Writes only to the
     * subjects table don't trigger a re-run.
     */
    @Override
    public Flow observeEducations() {
        // The query is acquired once, outside the callable and with no arguments, so every re-run
        // reuses this same query object.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user_profile_education", 0);
        // false means no transaction wraps the read; the table name array is what Room's
        // invalidation tracker watches.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"user_profile_education"}, new Callable<List<EducationEntity>>() {
            @Override
            public List<EducationEntity> call() {
                Cursor cursor = DBUtil.query(access$getDatabase$p(EducationDaoImpl_Impl.this), query, false, null);
                List<EducationEntity> educations;
                try {
                    int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entityId");
                    int userProfileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userProfileId");
                    int startedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startedOn");
                    int finishedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finishedOn");
                    int qualificationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qualificationType");
                    int qualificationDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qualificationDescription");
                    int institutionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "institutionId");
                    int institutionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "institutionName");
                    // An empty table gives an empty list, which is still emitted to collectors.
                    educations = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long entityId = cursor.getLong(entityIdIndex);
                        int userProfileId = cursor.getInt(userProfileIdIndex);
                        Long startedOn = cursor.isNull(startedOnIndex) ? null : Long.valueOf(cursor.getLong(startedOnIndex));
                        Long finishedOn = cursor.isNull(finishedOnIndex) ? null : Long.valueOf(cursor.getLong(finishedOnIndex));
                        String qualificationTypeValue = cursor.isNull(qualificationTypeIndex) ? null : cursor.getString(qualificationTypeIndex);
                        QualificationType qualificationType = access$getQualificationTypeConverter$p(EducationDaoImpl_Impl.this).fromDatabaseValue(qualificationTypeValue);
                        String qualificationDescription = cursor.isNull(qualificationDescriptionIndex) ? null : cursor.getString(qualificationDescriptionIndex);
                        Integer institutionId = cursor.isNull(institutionIdIndex) ? null : Integer.valueOf(cursor.getInt(institutionIdIndex));
                        String institutionName = cursor.isNull(institutionNameIndex) ? null : cursor.getString(institutionNameIndex);
                        // Rows map exactly as in getEducation, one entity per row.
                        educations.add(new EducationEntity(entityId, userProfileId, startedOn, finishedOn, qualificationType, qualificationDescription, institutionId, institutionName));
                    }
                } finally {
                    // Only the cursor is closed here, because every emission reuses the same
                    // query. The query is released in finalize once the callable is discarded.
                    cursor.close();
                }
                return educations;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Inserts the whole list in one transaction, so if any subject fails to bind or insert, none
     * of the list is kept. An empty list commits with nothing written.
     */
    @Override
    public Object insertSubjects(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                access$getDatabase$p(EducationDaoImpl_Impl.this).beginTransaction();
                try {
                    access$getSubjectInsertAdapter$p(EducationDaoImpl_Impl.this).insert(list);
                    access$getDatabase$p(EducationDaoImpl_Impl.this).setTransactionSuccessful();
                    // Returning here still runs the finally, and endTransaction then commits
                    // because success was marked just above.
                    return Unit.INSTANCE;
                } finally {
                    access$getDatabase$p(EducationDaoImpl_Impl.this).endTransaction();
                }
            }
        }, continuation);
    }

    public static List access$emptyEducationList() {
        return Collections.emptyList();
    }
}
