/*
 * Implements the state primitives with Room over the jobs table, turning each LogJobViewState into
 * its stored name through the converter before binding. Reads select jobId by state, either once
 * under a cancellation signal or as a Flow that Room re-runs when the jobs table changes. The
 * single-job update is a compare-and-set through a precompiled shared statement that is acquired
 * and released on each call. The bulk update compiles a fresh statement sized to the id list. Both
 * writes run inside an explicit transaction within CoroutinesRoom.execute.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import com.jalderex.jobs.feature.jobdetails.logjobview.LogJobViewState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room store over the jobViewedState column of the jobs table. States pass through
 * LogJobStateConverter before binding.
 */
public final class RoomJobViewStateStore extends JobViewStateStore {
    public final RoomDatabase database;
    public final LogJobStateConverter converter;
    /**
     * Compiled once per store and shared across calls, so every acquire must be paired with a
     * release before the statement can be handed out again.
     */
    public final SharedSQLiteStatement updateStatement;

    public class UpdateViewedStateStatement extends SharedSQLiteStatement {
        UpdateViewedStateStatement(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            // The last placeholder makes the write conditional: a row changes only while its
            // current state equals the expected one. For example, marking a job viewed that is
            // already VIEWED_SYNCED matches zero rows.
            return "update jobs set jobViewedState = ? where jobId = ? and jobViewedState = ?";
        }
    }

    public RoomJobViewStateStore(RoomDatabase database) {
        this.database = database;
        this.converter = new LogJobStateConverter();
        this.updateStatement = new UpdateViewedStateStatement(this.database);
    }

    // No type converter classes are needed by this store.
    public static List getTypeConverterClasses() {
        return Collections.emptyList();
    }

    public class JobIdsQueryCallable implements Callable<List<Long>> {
        final RoomSQLiteQuery _statement;

        JobIdsQueryCallable(RoomSQLiteQuery statement) {
            this._statement = statement;
        }

        // The query may run many times for the flow, so it is released only once this callable is collected.
        @Override
        public void finalize() {
            this._statement.release();
        }

        @Override
        public List<Long> call() {
            Cursor _cursor = DBUtil.query(RoomJobViewStateStore.this.database, this._statement, false, null);
            try {
                // Column 0 is the selected jobId, and the row count presizes the list.
                List<Long> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(Long.valueOf(_cursor.getLong(0)));
                }
                return _result;
            } finally {
                _cursor.close();
            }
        }
    }

    @Override
    public Flow<List<Long>> observeJobIdsByState(LogJobViewState state) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select jobId from jobs where jobViewedState = ?", 1);
        _statement.bindString(1, this.converter.toName(state));
        // Room re-runs the callable whenever the jobs table is invalidated, so one bound statement
        // serves every emission. The false flag means the query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"jobs"}, new JobIdsQueryCallable(_statement));
    }

    @Override
    public Object getJobIdsByState(LogJobViewState state, Continuation<? super List<Long>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select jobId from jobs where jobViewedState = ?", 1);
        _statement.bindString(1, this.converter.toName(state));
        // Lets Room abort the running query if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                Cursor _cursor = DBUtil.query(RoomJobViewStateStore.this.database, _statement, false, _cancellationSignal);
                try {
                    List<Long> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(Long.valueOf(_cursor.getLong(0)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released immediately because this statement serves exactly one query, unlike
                    // the one held by the flow callable.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateJobState(long jobId, LogJobViewState newState, LogJobViewState expectedState, Continuation<? super Unit> continuation) {
        // The true flag tells Room this work belongs to a transaction, and the callable also opens
        // its own transaction around the write.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = RoomJobViewStateStore.this.updateStatement.acquire();
                // Bind indexes follow the SQL: 1 is the new state, 2 the job id and 3 the expected
                // state.
                _stmt.bindString(1, RoomJobViewStateStore.this.converter.toName(newState));
                _stmt.bindLong(2, jobId);
                _stmt.bindString(3, RoomJobViewStateStore.this.converter.toName(expectedState));
                try {
                    RoomJobViewStateStore.this.database.beginTransaction();
                    try {
                        // The affected-row count is not returned, so a caller sees the same result
                        // whether or not the expected state matched.
                        _stmt.executeUpdateDelete();
                        RoomJobViewStateStore.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        RoomJobViewStateStore.this.database.endTransaction();
                    }
                } finally {
                    // Kept in the outer finally so the shared statement is released even when
                    // beginning or running the transaction throws.
                    RoomJobViewStateStore.this.updateStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateJobsState(List<Long> jobIds, LogJobViewState state, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("update jobs set jobViewedState = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" where jobId in (");
                // Adds one placeholder per id; for example, three ids give "in (?,?,?)". The
                // placeholder count always equals the list size, so an empty list adds none.
                StringUtil.appendPlaceholders(_stringBuilder, jobIds.size());
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                // Compiled on every call because the SQL text changes with the number of ids, so
                // the shared precompiled statement cannot be used here.
                SupportSQLiteStatement _stmt = RoomJobViewStateStore.this.database.compileStatement(_sql);
                _stmt.bindString(1, RoomJobViewStateStore.this.converter.toName(state));
                // Index 1 already holds the state, so ids are bound from index 2 in list order.
                int _argIndex = 2;
                for (Long _item : jobIds) {
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                // All listed rows are updated in one transaction, so either every row changes or
                // none does.
                RoomJobViewStateStore.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    RoomJobViewStateStore.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RoomJobViewStateStore.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
