package com.jalderex.jobs.feature.jobdetails.logjobview.storage;

import android.database.Cursor;

import androidx.room.a0;
import androidx.room.d0;
import androidx.room.util.e;
import androidx.room.w;
import androidx.sqlite.db.k;

import com.jalderex.jobs.feature.jobdetails.logjobview.LogJobViewState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.d;

import kotlinx.coroutines.flow.f;

/**
 * Room store over the jobViewedState column of the jobs table. States pass through
 * JobViewStateConverter before binding.
 */
public final class RoomJobViewStateStore extends JobViewStateStore {
    public final w database;
    public final JobViewStateConverter converter;
    public final d0 updateStatement;

    public class UpdateViewedStateStatement extends d0 {
        UpdateViewedStateStatement(w database) {
            super(database);
        }

        @Override
        public String e() {
            // Placeholder order is new state, job id, expected state, and updateJobState binds in
            // that order. A row whose state differs from the expected one is left unchanged.
            return "update jobs set jobViewedState = ? where jobId = ? and jobViewedState = ?";
        }
    }

    public RoomJobViewStateStore(w database) {
        this.database = database;
        this.converter = new JobViewStateConverter();
        this.updateStatement = new UpdateViewedStateStatement(this.database);
    }

    // No type converter classes are needed by this store.
    public static List getTypeConverterClasses() {
        return Collections.emptyList();
    }

    public class JobIdsQueryCallable implements Callable<List<Long>> {
        final a0 _statement;

        JobIdsQueryCallable(a0 statement) {
            this._statement = statement;
        }

        // The query may run many times for the flow, so it is released only once this callable is collected.
        @Override
        public void finalize() {
            this._statement.release();
        }

        @Override
        public List<Long> call() {
            Cursor _cursor = androidx.room.util.b.c(RoomJobViewStateStore.this.database, this._statement, false, null);
            try {
                List<Long> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // Column 0 is jobId, the only selected column.
                    _result.add(Long.valueOf(_cursor.getLong(0)));
                }
                return _result;
            } finally {
                _cursor.close();
            }
        }
    }

    @Override
    public f<List<Long>> observeJobIdsByState(LogJobViewState state) {
        a0 _statement = a0.c("select jobId from jobs where jobViewedState = ?", 1);
        _statement.x(1, this.converter.toDatabaseValue(state));
        return androidx.room.f.a(this.database, false, new String[]{"jobs"}, new JobIdsQueryCallable(_statement));
    }

    @Override
    public Object getJobIdsByState(LogJobViewState state, d<? super List<Long>> continuation) {
        final a0 _statement = a0.c("select jobId from jobs where jobViewedState = ?", 1);
        _statement.x(1, this.converter.toDatabaseValue(state));
        return androidx.room.f.b(this.database, false, androidx.room.util.b.a(), new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                Cursor _cursor = androidx.room.util.b.c(RoomJobViewStateStore.this.database, _statement, false, null);
                try {
                    List<Long> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(Long.valueOf(_cursor.getLong(0)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This statement serves a single query, so it is released once the cursor is
                    // closed.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateJobState(long jobId, LogJobViewState newState, LogJobViewState expectedState, d<? super Unit> continuation) {
        return androidx.room.f.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Parameters are 1-based and must follow the placeholder order of the UPDATE text.
                k _stmt = RoomJobViewStateStore.this.updateStatement.b();
                _stmt.x(1, RoomJobViewStateStore.this.converter.toDatabaseValue(newState));
                _stmt.W(2, jobId);
                _stmt.x(3, RoomJobViewStateStore.this.converter.toDatabaseValue(expectedState));
                // The outer finally gives _stmt back to updateStatement whether or not execution
                // throws.
                try {
                    RoomJobViewStateStore.this.database.e();
                    try {
                        _stmt.B();
                        // This is reached only when the statement ran without throwing.
                        RoomJobViewStateStore.this.database.E();
                        return Unit.a;
                    } finally {
                        RoomJobViewStateStore.this.database.j();
                    }
                } finally {
                    RoomJobViewStateStore.this.updateStatement.h(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateJobsState(List<Long> jobIds, LogJobViewState state, d<? super Unit> continuation) {
        return androidx.room.f.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StringBuilder _stringBuilder = e.b();
                _stringBuilder.append("update jobs set jobViewedState = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" where jobId in (");
                // The binding loop below needs exactly one placeholder per id, after the state
                // placeholder.
                e.a(_stringBuilder, jobIds.size());
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                // The SQL text depends on the list size, so it is compiled on each call instead of
                // being held like updateStatement.
                k _stmt = RoomJobViewStateStore.this.database.g(_sql);
                _stmt.x(1, RoomJobViewStateStore.this.converter.toDatabaseValue(state));
                // Index 1 holds the state, so ids start at 2. For ids [10, 20, 30] they bind at 2,
                // 3 and 4.
                int _argIndex = 2;
                for (Long _item : jobIds) {
                    _stmt.W(_argIndex, _item);
                    _argIndex++;
                }
                RoomJobViewStateStore.this.database.e();
                try {
                    _stmt.B();
                    RoomJobViewStateStore.this.database.E();
                    return Unit.a;
                } finally {
                    RoomJobViewStateStore.this.database.j();
                }
            }
        }, continuation);
    }
}
