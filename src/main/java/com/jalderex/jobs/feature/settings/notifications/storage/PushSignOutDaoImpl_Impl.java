/*
 * Persists and reads the push sign-out preference through Room: a row holding an id and a nullable
 * opt-in flag stored as INTEGER. The insert method writes through an INSERT OR REPLACE adapter
 * inside a transaction, so a row that clashes on a key or unique column replaces the old one
 * instead of failing. The read method selects every row and maps only the first. Both run their
 * work as a Callable through CoroutinesRoom.execute and resume the caller's coroutine with the
 * result.
 */
package com.jalderex.jobs.feature.settings.notifications.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PushSignOutDaoImpl_Impl implements PushSignOutDao {
    private final RoomDatabase database;

    /**
     * Created once per DAO; insertPushSignOut reuses it for every write.
     */
    private final EntityInsertionAdapter<NotificationsPushSignOutEntity> insertionAdapter;

    public PushSignOutDaoImpl_Impl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<NotificationsPushSignOutEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `push_notifications_sign_out` (`entityId`,`optIntoNewJobs`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationsPushSignOutEntity entity) {
                // entityId is bound unconditionally at index 1 and optIntoNewJobs at index 2,
                // matching the column list in createQuery.
                statement.bindLong(1, entity.getEntityId());
                // null binds NULL, true binds 1 and false binds 0, so an entity with
                // optIntoNewJobs = true stores 1.
                Integer _tmp = entity.getOptIntoNewJobs() == null ? null : (entity.getOptIntoNewJobs() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getPushSignOut(Continuation<? super NotificationsPushSignOutEntity> continuation) {
        // No WHERE clause: the whole table is selected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from push_notifications_sign_out", 0);
        // Lets Room cancel the query if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<NotificationsPushSignOutEntity>() {
            @Override
            public NotificationsPushSignOutEntity call() {
                final Cursor _cursor = DBUtil.query(PushSignOutDaoImpl_Impl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
                    final int _cursorIndexOfOptIntoNewJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "optIntoNewJobs");
                    final NotificationsPushSignOutEntity _result;
                    // An empty table resolves to null; with more than one row only the first is
                    // returned.
                    if (_cursor.moveToFirst()) {
                        final int _tmpEntityId;
                        _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId);
                        final Boolean _tmpOptIntoNewJobs;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfOptIntoNewJobs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfOptIntoNewJobs);
                        }
                        // NULL reads back as null, 0 as false and any other integer as true,
                        // mirroring bind.
                        _tmpOptIntoNewJobs = _tmp == null ? null : _tmp != 0;
                        _result = new NotificationsPushSignOutEntity(_tmpEntityId, _tmpOptIntoNewJobs);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs whether mapping succeeds or throws, returning the pooled query for
                    // reuse.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertPushSignOut(final NotificationsPushSignOutEntity entity,
            Continuation<? super Unit> continuation) {
        // true runs the write on Room's transactional path, unlike the false used by
        // getPushSignOut.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                PushSignOutDaoImpl_Impl.this.database.beginTransaction();
                // setTransactionSuccessful() is reached only after insert(entity) returns normally;
                // endTransaction() runs on every path.
                try {
                    PushSignOutDaoImpl_Impl.this.insertionAdapter.insert(entity);
                    PushSignOutDaoImpl_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PushSignOutDaoImpl_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
