/*
 * Keeps CV status rows in the Room table cv_status and lets callers observe them as a Flow. Its
 * three enum columns are stored as the exact constant names, converted by the switch methods in
 * this class, and reading an unknown name throws IllegalArgumentException. saveCvStatusEntity
 * writes one entity with insert-or-replace inside an explicit transaction. saveCvState and
 * saveCvReview run the repository's default implementations inside withTransaction, which pass
 * this DAO back in. observeCvStatus re-runs its SELECT each time cv_status changes and emits the
 * first row, or null when there is none.
 */
package com.jalderex.jobs.feature.profile.storage;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalderex.jobs.feature.profile.cv.CvStatusData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class CvStatusDaoImpl_Impl
implements CvStatusDaoImpl {
    /**
     * Shared by every write, the observing query and the static accessors used from the anonymous
     * callables.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor, so each insert reuses the same statement text and binding
     * logic.
     */
    public final EntityInsertionAdapter<CvStatusEntity> insertionAdapter;

    public CvStatusDaoImpl_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CvStatusEntity>(database) { 

            @Override
            public String createQuery() {
                // If the new row conflicts with an existing row's key, the old row is replaced
                // rather than the insert failing, so saving again for the same key overwrites it.
                return "INSERT OR REPLACE INTO `cv_status` (`id`,`userProfileId`,`cvStatus`,`uploadCvReason`,`cvReview`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CvStatusEntity cvStatusEntity) {
                // The bind indexes 1 to 5 follow the column order in the query above, so
                // reordering either one means reordering the other.
                statement.bindLong(1, cvStatusEntity.getId());
                statement.bindLong(2, cvStatusEntity.getUserProfileId());
                // Each enum is stored as its constant name, for example UPLOADING becomes
                // "UPLOADING"; a null enum makes the switch in the converter throw
                // NullPointerException.
                statement.bindString(3, CvStatusDaoImpl_Impl.processingStateToDbValue(CvStatusDaoImpl_Impl.this, cvStatusEntity.getCvStatus()));
                statement.bindString(4, CvStatusDaoImpl_Impl.replaceStateToDbValue(CvStatusDaoImpl_Impl.this, cvStatusEntity.getUploadCvReason()));
                statement.bindString(5, CvStatusDaoImpl_Impl.uploadStatusToDbValue(CvStatusDaoImpl_Impl.this, cvStatusEntity.getCvReview()));
            }
        };
    }

    /**
     * Static bridges like this one let the anonymous inner classes reach the instance's fields and
     * converters.
     */
    public static RoomDatabase getDatabase(CvStatusDaoImpl_Impl cvStatusDaoImpl) {
        return cvStatusDaoImpl.database;
    }

    public static EntityInsertionAdapter<CvStatusEntity> getInsertionAdapter(CvStatusDaoImpl_Impl cvStatusDaoImpl) {
        return cvStatusDaoImpl.insertionAdapter;
    }

    /**
     * Room needs no external type converters here, because the enum columns go through the switch
     * methods of this class.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    // Delegates to the interface's default implementation; called inside a transaction.
    public final Object updateCvDirect(CvStatusData cvStatusData, Continuation continuation) {
        return CvStatusRepository.DefaultImpls.saveCvState(this, cvStatusData, continuation);
    }

    // Delegates to the interface's default implementation; called inside a transaction.
    public final Object updateUploadStatusDirect(CvReview cvReview, Continuation continuation) {
        return CvStatusRepository.DefaultImpls.saveCvReview(this, cvReview, continuation);
    }

    public static CvProcessingState processingStateFromDbValue(CvStatusDaoImpl_Impl cvStatusDaoImpl, String string) {
        return cvStatusDaoImpl.processingStateFromString(string);
    }

    public static String processingStateToDbValue(CvStatusDaoImpl_Impl cvStatusDaoImpl, CvProcessingState cvProcessingState) {
        return cvStatusDaoImpl.processingStateToString(cvProcessingState);
    }

    /**
     * Each constant maps to its own name, and a constant later added to CvProcessingState but not
     * to this switch falls through to the throw.
     */
    public final String processingStateToString(CvProcessingState cvProcessingState) {
        switch (cvProcessingState) {
            case EMPTY: {
                return "EMPTY";
            }
            case UPLOADING: {
                return "UPLOADING";
            }
            case PROCESSING: {
                return "PROCESSING";
            }
        }
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + cvProcessingState);
    }

    /**
     * The match is exact and case-sensitive, so "uploading" throws; a null string makes the String
     * switch throw NullPointerException before any case is tried.
     */
    public final CvProcessingState processingStateFromString(String string) {
        switch (string) {
            case "UPLOADING": {
                return CvProcessingState.UPLOADING;
            }
            case "EMPTY": {
                return CvProcessingState.EMPTY;
            }
            case "PROCESSING": {
                return CvProcessingState.PROCESSING;
            }
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + string);
    }

    /**
     * Its column shares the strings "UPLOADING" and "EMPTY" with the processing-state column, yet
     * they decode to CvUploadReason constants, because each column goes through its own converter.
     */
    public final CvUploadReason replaceStateFromString(String string) {
        switch (string) {
            case "REPLACING": {
                return CvUploadReason.REPLACING;
            }
            case "UPLOADING": {
                return CvUploadReason.UPLOADING;
            }
            case "EMPTY": {
                return CvUploadReason.EMPTY;
            }
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + string);
    }

    public static CvUploadReason replaceStateFromDbValue(CvStatusDaoImpl_Impl cvStatusDaoImpl, String string) {
        return cvStatusDaoImpl.replaceStateFromString(string);
    }

    public static String replaceStateToDbValue(CvStatusDaoImpl_Impl cvStatusDaoImpl, CvUploadReason cvUploadReason) {
        return cvStatusDaoImpl.replaceStateToString(cvUploadReason);
    }

    public final String replaceStateToString(CvUploadReason cvUploadReason) {
        switch (cvUploadReason) {
            case EMPTY: {
                return "EMPTY";
            }
            case UPLOADING: {
                return "UPLOADING";
            }
            case REPLACING: {
                return "REPLACING";
            }
        }
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + cvUploadReason);
    }

    public static CvReview uploadStatusFromDbValue(CvStatusDaoImpl_Impl cvStatusDaoImpl, String string) {
        return cvStatusDaoImpl.uploadStatusFromString(string);
    }

    public static String uploadStatusToDbValue(CvStatusDaoImpl_Impl cvStatusDaoImpl, CvReview cvReview) {
        return cvStatusDaoImpl.uploadStatusToString(cvReview);
    }

    /**
     * Decodes the cvReview column; any value other than these three names throws, so a bad stored
     * value fails the whole row read.
     */
    public final CvReview uploadStatusFromString(String string) {
        switch (string) {
            case "REQUESTED": {
                return CvReview.REQUESTED;
            }
            case "EMPTY": {
                return CvReview.EMPTY;
            }
            case "NOT_REQUESTED": {
                return CvReview.NOT_REQUESTED;
            }
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + string);
    }

    public final String uploadStatusToString(CvReview cvReview) {
        switch (cvReview) {
            case EMPTY: {
                return "EMPTY";
            }
            case REQUESTED: {
                return "REQUESTED";
            }
            case NOT_REQUESTED: {
                return "NOT_REQUESTED";
            }
        }
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + cvReview);
    }

    @Override
    public Object saveCvState(CvStatusData cvStatusData, Continuation continuation) {
        // The lambda receives the transaction's continuation, so the database calls made by the
        // default implementation join this one transaction and commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> this.updateCvDirect(cvStatusData, transactionContinuation), continuation);
    }

    /**
     * Passing true to CoroutinesRoom.execute marks the work as transactional for Room's
     * dispatching, and the callable still opens and ends its own transaction.
     */
    @Override
    public Object saveCvStatusEntity(CvStatusEntity cvStatusEntity, Continuation continuation) {
        // The insert sits between beginTransaction() and setTransactionSuccessful().
        // endTransaction() is in finally, so it runs even when the insert throws, and in that case
        // setTransactionSuccessful() is skipped.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>(){

            @Override
            public Unit call() {
                CvStatusDaoImpl_Impl.getDatabase(CvStatusDaoImpl_Impl.this).beginTransaction();
                try {
                    CvStatusDaoImpl_Impl.getInsertionAdapter(CvStatusDaoImpl_Impl.this).insert(cvStatusEntity);
                    CvStatusDaoImpl_Impl.getDatabase(CvStatusDaoImpl_Impl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    CvStatusDaoImpl_Impl.getDatabase(CvStatusDaoImpl_Impl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveCvReview(CvReview cvReview, Continuation continuation) {
        // Same pattern as saveCvState: the default saveCvReview runs inside a single
        // withTransaction block.
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> this.updateUploadStatusDirect(cvReview, transactionContinuation), continuation);
    }

    @Override
    public Flow observeCvStatus() {
        // The query has no bind arguments and is acquired once per Flow, so every re-run of the
        // callable reuses it until finalize releases it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cv_status", 0);
        // Listing cv_status as the observed table makes the Flow re-run the callable after each
        // change to that table; false means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"cv_status"}, new Callable<CvStatusEntity>(){

            @Override
            public CvStatusEntity call() {
                Cursor cursor = DBUtil.query(CvStatusDaoImpl_Impl.getDatabase(CvStatusDaoImpl_Impl.this), query, false, null);
                try {
                    CvStatusEntity cvStatusEntity;
                    // Columns are looked up by name rather than position, and
                    // getColumnIndexOrThrow throws if the table has no such column.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int userProfileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userProfileId");
                    int cvStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cvStatus");
                    int uploadCvReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadCvReason");
                    int cvReviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cvReview");
                    // Only the first row is read, so any further rows are ignored, and an empty
                    // table makes the Flow emit null.
                    if (cursor.moveToFirst()) {
                        // For example, a row (1, 5, "UPLOADING", "REPLACING", "NOT_REQUESTED")
                        // becomes CvStatusEntity(1, 5, UPLOADING, REPLACING, NOT_REQUESTED); the
                        // ids are read with getInt even though they were bound with bindLong.
                        cvStatusEntity = new CvStatusEntity(cursor.getInt(idIndex), cursor.getInt(userProfileIdIndex), CvStatusDaoImpl_Impl.processingStateFromDbValue(CvStatusDaoImpl_Impl.this, cursor.getString(cvStatusIndex)), CvStatusDaoImpl_Impl.replaceStateFromDbValue(CvStatusDaoImpl_Impl.this, cursor.getString(uploadCvReasonIndex)), CvStatusDaoImpl_Impl.uploadStatusFromDbValue(CvStatusDaoImpl_Impl.this, cursor.getString(cvReviewIndex)));
                        return cvStatusEntity;
                    }
                    cvStatusEntity = null;
                    return cvStatusEntity;
                }
                finally {
                    // The cursor is closed in finally, so it is freed even when a converter throws
                    // on a bad stored value.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is returned to Room only when the garbage collector finalizes
                // this callable, not when collection of the Flow ends.
                query.release();
            }
        });
    }
}
