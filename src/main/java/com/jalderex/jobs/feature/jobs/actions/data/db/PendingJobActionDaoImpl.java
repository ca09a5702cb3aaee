/*
 * Reads and writes rows of the pending_job_actions table through Room, mapping each row to a
 * JobActionEntity. Action times are stored as timestamps and action types as strings, using the
 * two converter objects. observeActionIds returns a Flow that runs its query again whenever the
 * table changes. fetchAll, insertEntity, saveAction and waitUntil each run once as a suspending
 * call. insert and deleteByIds run the inherited superclass logic inside a Room transaction, so
 * every call it makes is committed or rolled back together.
 */
package com.jalderex.jobs.feature.jobs.actions.data.db;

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

import com.jalderex.jobs.components.storage.database.converters.DateConverter;
import com.jalderex.jobs.feature.jobs.actions.data.ActionType;
import com.jalderex.jobs.feature.jobs.actions.data.UserAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class PendingJobActionDaoImpl extends JobActionDao {
   /**
    * Every query, transaction and shared statement below runs against this database.
    */
   public final RoomDatabase __db;
   public final DateConverter dateConverter;
   public final EntityInsertionAdapter<JobActionEntity> __insertAdapterOfJobActionEntity;
   public final ActionTypeConverter actionTypeConverter;
   /**
    * Shared statements are compiled once and reused. Each use must acquire, bind, run, and then
    * release in a finally block so that later calls can reuse the statement.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteByJobAndType;
   public final SharedSQLiteStatement __preparedStmtOfDeleteByJob;

   public PendingJobActionDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.dateConverter = new DateConverter();
      this.actionTypeConverter = new ActionTypeConverter();
      this.__insertAdapterOfJobActionEntity = new EntityInsertionAdapter<JobActionEntity>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) stores an actionId of 0 as NULL, while any other id, such as 7, is
            // written as given. OR ABORT makes a constraint conflict fail the insert with an
            // exception.
            return "INSERT OR ABORT INTO `pending_job_actions` (`actionId`,`jobId`,`actionTime`,`actionType`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, JobActionEntity entity) {
            statement.bindLong(1, entity.getActionId());
            statement.bindLong(2, entity.getJobId());
            // The converter can return null. That case is bound as SQL NULL, because passing a
            // null Long to bindLong would fail on unboxing.
            Long l = PendingJobActionDaoImpl.this.dateConverter.dateToTimestamp(entity.getActionTime());
            if (l == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, l);
            }

            statement.bindString(4, PendingJobActionDaoImpl.this.actionTypeConverter.actionTypeToString(entity.getActionType()));
         }
      };
      this.__preparedStmtOfDeleteByJobAndType = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "delete from pending_job_actions where jobId = ? and actionType = ?";
         }
      };
      this.__preparedStmtOfDeleteByJob = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "delete from pending_job_actions where jobId = ?";
         }
      };
   }

   @Override
   public Flow observeActionIds() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select actionId from pending_job_actions", 0);
      // Passing pending_job_actions as the observed table makes Room run the callable again after
      // each change to that table, emitting a fresh list every time.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"pending_job_actions"}, new Callable<List<Long>>() {
         @Override
         public List<Long> call() {
            Cursor cursor = DBUtil.query(PendingJobActionDaoImpl.this.__db, _statement, false, (CancellationSignal) null);

            List<Long> result;
            try {
               result = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  // Index 0 is safe because the query selects only the actionId column.
                  result.add(cursor.getLong(0));
               }
            } finally {
               cursor.close();
            }

            return result;
         }

         @Override
         public void finalize() {
            // The Flow can run the callable many times, so the query is released only when the
            // callable object is finalized, not after each run.
            _statement.release();
         }
      });
   }

   @Override
   public Object deleteByIds(final List ids, Continuation $completion) {
      return RoomDatabaseKt.withTransaction(this.__db, continuation -> deleteByIdsInTransaction(ids, continuation), $completion);
   }

   @Override
   public Object fetchAll(Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from pending_job_actions", 0);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<JobActionEntity>>() {
         @Override
         public List<JobActionEntity> call() {
            Cursor cursor = DBUtil.query(PendingJobActionDaoImpl.this.__db, _statement, false, (CancellationSignal) null);

            List<JobActionEntity> result;
            try {
               // Column positions are looked up once by name before the loop. A missing column
               // throws instead of reading the wrong data.
               int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(cursor, "actionId");
               int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(cursor, "jobId");
               int _cursorIndexOfActionTime = CursorUtil.getColumnIndexOrThrow(cursor, "actionTime");
               int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(cursor, "actionType");
               result = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  long _tmpActionId = cursor.getLong(_cursorIndexOfActionId);
                  long _tmpJobId = cursor.getLong(_cursorIndexOfJobId);
                  Long _tmp;
                  // A NULL column is kept as a null Long so the converter receives null rather
                  // than 0.
                  if (cursor.isNull(_cursorIndexOfActionTime)) {
                     _tmp = null;
                  } else {
                     _tmp = cursor.getLong(_cursorIndexOfActionTime);
                  }

                  Date _tmpActionTime = PendingJobActionDaoImpl.this.dateConverter.timestampToDate(_tmp);
                  // JobActionEntity needs a non-null time. One row with a NULL or unconvertible
                  // timestamp makes the whole fetch throw.
                  if (_tmpActionTime == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                  }

                  String actionTypeValue = cursor.getString(_cursorIndexOfActionType);
                  ActionType _tmpActionType = PendingJobActionDaoImpl.this.actionTypeConverter.stringToActionType(actionTypeValue);
                  result.add(new JobActionEntity(_tmpActionId, _tmpJobId, _tmpActionTime, _tmpActionType));
               }
            } finally {
               cursor.close();
               // This query runs only once, so it is released right after the cursor is closed.
               _statement.release();
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public Object insertEntity(final JobActionEntity entity, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back.
            PendingJobActionDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               PendingJobActionDaoImpl.this.__insertAdapterOfJobActionEntity.insert(entity);
               PendingJobActionDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               PendingJobActionDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public Object insert(final UserAction userAction, Continuation $completion) {
      // withTransaction wraps the inherited insert, so all database calls it makes succeed or fail
      // as one unit.
      return RoomDatabaseKt.withTransaction(this.__db, continuation -> saveActionInTransaction(userAction, continuation), $completion);
   }

   @Override
   public Object saveAction(final long jobId, final ActionType actionType, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // This call inserts nothing. It only deletes rows that match both values. For example,
            // jobId 5 with one action type removes job 5's rows of that type and leaves its other
            // types in place.
            SupportSQLiteStatement _stmt = PendingJobActionDaoImpl.this.__preparedStmtOfDeleteByJobAndType.acquire();
            _stmt.bindLong(1, jobId);
            _stmt.bindString(2, PendingJobActionDaoImpl.this.actionTypeConverter.actionTypeToString(actionType));

            Unit result;
            try {
               PendingJobActionDaoImpl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  PendingJobActionDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  PendingJobActionDaoImpl.this.__db.endTransaction();
               }
            } finally {
               // Releasing in the outer finally returns the statement even when beginning the
               // transaction or running the delete throws.
               PendingJobActionDaoImpl.this.__preparedStmtOfDeleteByJobAndType.release(_stmt);
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public Object waitUntil(final long jobId, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // Deletes every pending action for this job, whatever its type.
            SupportSQLiteStatement _stmt = PendingJobActionDaoImpl.this.__preparedStmtOfDeleteByJob.acquire();
            _stmt.bindLong(1, jobId);

            Unit result;
            try {
               PendingJobActionDaoImpl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  PendingJobActionDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  PendingJobActionDaoImpl.this.__db.endTransaction();
               }
            } finally {
               PendingJobActionDaoImpl.this.__preparedStmtOfDeleteByJob.release(_stmt);
            }

            return result;
         }
      }, $completion);
   }

   // Runs the inherited implementation; called inside the Room transaction.
   private Object saveActionInTransaction(UserAction userAction, Continuation continuation) {
      return super.insert(userAction, continuation);
   }

   // Runs the inherited implementation; called inside the Room transaction.
   private Object deleteByIdsInTransaction(List ids, Continuation continuation) {
      return super.deleteByIds(ids, continuation);
   }

   /**
    * Returns an empty list because no converters are registered at database level; this class
    * creates its own converter instances in the constructor.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
