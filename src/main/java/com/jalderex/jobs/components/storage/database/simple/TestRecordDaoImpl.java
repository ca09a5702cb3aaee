/*
 * Room data access for key/value records stored in the testRecords table, with every operation
 * going through the RoomDatabase given to the constructor. Writes use one insertion adapter built
 * in the constructor and reused for each insert. insert is a suspending call that wraps the write
 * in a transaction. findByKey binds the key once, then returns a Flow that re-runs its query
 * whenever the testRecords table is invalidated.
 */
package com.jalderex.jobs.components.storage.database.simple;

import android.database.Cursor;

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

import kotlinx.coroutines.flow.Flow;

public final class TestRecordDaoImpl implements TestRecordDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<KeyValueRecord> __insertionAdapterOfKeyValueRecord;

    public TestRecordDaoImpl(final RoomDatabase database) {
        this.__db = database;
        // Built once per DAO and reused: its SQL comes from createQuery, and bind fills the
        // parameters for each record inserted.
        this.__insertionAdapterOfKeyValueRecord = new EntityInsertionAdapter<KeyValueRecord>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique or primary key is replaced
                // rather than causing a failure.
                return "INSERT OR REPLACE INTO `testRecords` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, KeyValueRecord value) {
                // Placeholders are 1-based, so key binds to the first ? and value to the second.
                statement.bindString(1, value.getKey());
                statement.bindString(2, value.getValue());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // No custom type converters are needed by this DAO.
        return Collections.emptyList();
    }

    @Override
    public Object insert(final KeyValueRecord keyValueRecord, Continuation<? super Unit> continuation) {
        // The true flag runs the callable in a transaction, and the call suspends until the
        // callable completes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                TestRecordDaoImpl.this.__db.beginTransaction();
                try {
                    TestRecordDaoImpl.this.__insertionAdapterOfKeyValueRecord.insert(keyValueRecord);
                    // Success is marked before endTransaction commits; if insert throws, this step
                    // is skipped and the finally block rolls the write back.
                    TestRecordDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TestRecordDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<KeyValueRecord> findByKey(String key) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from testRecords WHERE `key` = ?", 1);
        query.bindString(1, key);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"testRecords"}, new Callable<KeyValueRecord>() {
            @Override
            public KeyValueRecord call() {
                KeyValueRecord _result = null;
                Cursor _cursor = DBUtil.query(TestRecordDaoImpl.this.__db, query, false, null);
                try {
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    // Only the first matching row is read, and when nothing matches the Flow emits
                    // null.
                    if (_cursor.moveToFirst()) {
                        String _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        String _tmpValue = _cursor.getString(_cursorIndexOfValue);
                        _result = new KeyValueRecord(_tmpKey, _tmpValue);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
