/*
 * Reads and writes work-history rows in the work_experience table through Room, storing dates as
 * numbers through DateConverter. The constructor prepares three reusable statements, an INSERT OR
 * REPLACE adapter and two shared DELETE statements, which the suspend write methods run inside
 * explicit transactions. Reads acquire a pooled query, map each cursor row into a
 * WorkExperienceDomainModel rather than the WorkExperience entity that is written, and turn stored
 * timestamps back into Date through the same converter instance. getAll differs from the other
 * reads: it returns a Flow that re-runs its query whenever Room reports a change to
 * work_experience.
 */
package com.jalderex.jobs.feature.workexperience.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalderex.jobs.components.storage.database.converters.DateConverter;
import com.jalderex.jobs.feature.workexperience.data.model.WorkExperience;
import com.jalderex.jobs.feature.workexperience.domain.model.WorkExperienceDomainModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class WorkExperienceDao_Impl implements WorkExperienceDao {
    /**
     * One converter instance per DAO, shared by bind when writing dates and by both read paths
     * when reading them.
     */
    private final DateConverter dateConverter = new DateConverter();

    private final RoomDatabase database;

    private final EntityInsertionAdapter<WorkExperience> insertionAdapter;

    /**
     * Shared statements are compiled once and handed out through acquire and release, so each
     * caller must release what it acquires.
     */
    private final SharedSQLiteStatement deleteAllAdapter;

    private final SharedSQLiteStatement deleteByIdAdapter;

    public WorkExperienceDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<WorkExperience>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `work_experience` (`id`,`companyName`,`jobTitle`,`startDate`,`endDate`,`responsibilities`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WorkExperience entity) {
                // A null id binds SQL NULL at index 1 instead of a number; the string columns
                // follow the same null-to-NULL rule through bindString.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getCompanyName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCompanyName());
                }
                if (entity.getJobTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getJobTitle());
                }
                // Dates go through DateConverter.dateToTimestamp first. Whenever it returns null, the
                // column is bound to NULL.
                final Long _tmp = WorkExperienceDao_Impl.this.dateConverter.dateToTimestamp(entity.getStartDate());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                final Long _tmp_1 = WorkExperienceDao_Impl.this.dateConverter.dateToTimestamp(entity.getEndDate());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
                if (entity.getResponsibilities() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getResponsibilities());
                }
            }
        };
        // DELETE with no WHERE clause: running it removes every row in the table.
        this.deleteAllAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM work_experience";
            }
        };
        // The single placeholder is filled with the id by deleteById before each run.
        this.deleteByIdAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM work_experience WHERE id = ?";
            }
        };
    }

    // This DAO declares no type converters of its own.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteById(final int id, Continuation<? super Unit> continuation) {
        // true runs each write on Room's transactional path; reads below pass false.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The id is bound before the transaction opens, and the statement is released in
                // the outer finally only after endTransaction has run in the inner one, so it
                // never returns to the pool while the transaction is open.
                final SupportSQLiteStatement _stmt = deleteByIdAdapter.acquire();
                _stmt.bindLong(1, id);
                try {
                    WorkExperienceDao_Impl.this.database.beginTransaction();
                    try {
                        // The affected-row count is discarded: deleting an id that no row has
                        // changes nothing and still commits.
                        _stmt.executeUpdateDelete();
                        WorkExperienceDao_Impl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        WorkExperienceDao_Impl.this.database.endTransaction();
                    }
                } finally {
                    deleteByIdAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
                try {
                    WorkExperienceDao_Impl.this.database.beginTransaction();
                    try {
                        // The row count is discarded; running this on an already empty table is
                        // not an error.
                        _stmt.executeUpdateDelete();
                        WorkExperienceDao_Impl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        WorkExperienceDao_Impl.this.database.endTransaction();
                    }
                } finally {
                    deleteAllAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final WorkExperience workExperience, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                WorkExperienceDao_Impl.this.database.beginTransaction();
                try {
                    // Uses the same INSERT OR REPLACE adapter as insertAll, so a row that clashes
                    // on a key or unique column is replaced rather than rejected.
                    WorkExperienceDao_Impl.this.insertionAdapter.insert(workExperience);
                    WorkExperienceDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WorkExperienceDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(int id,
            Continuation<? super WorkExperienceDomainModel> continuation) {
        // One bind argument: the id is bound here, before the callable runs on Room's executor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM work_experience WHERE id = ?", 1);
        _statement.bindLong(1, id);
        // Lets Room cancel the query if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<WorkExperienceDomainModel>() {
            @Override
            public WorkExperienceDomainModel call() {
                final Cursor _cursor = DBUtil.query(WorkExperienceDao_Impl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
                    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfResponsibilities = CursorUtil.getColumnIndexOrThrow(_cursor, "responsibilities");
                    final WorkExperienceDomainModel _result;
                    // No matching row gives null; only the first row is read even if the query
                    // returned more.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpId;
                        // Each column keeps SQL NULL as Java null instead of reading it as 0 or an
                        // empty string.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpCompanyName;
                        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                            _tmpCompanyName = null;
                        } else {
                            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        }
                        final String _tmpJobTitle;
                        if (_cursor.isNull(_cursorIndexOfJobTitle)) {
                            _tmpJobTitle = null;
                        } else {
                            _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                        }
                        final Date _tmpStartDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        // A NULL column becomes a null Long before it reaches
                        // DateConverter.timestampToDate.
                        _tmpStartDate = WorkExperienceDao_Impl.this.dateConverter.timestampToDate(_tmp);
                        final Date _tmpEndDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = WorkExperienceDao_Impl.this.dateConverter.timestampToDate(_tmp_1);
                        final String _tmpResponsibilities;
                        if (_cursor.isNull(_cursorIndexOfResponsibilities)) {
                            _tmpResponsibilities = null;
                        } else {
                            _tmpResponsibilities = _cursor.getString(_cursorIndexOfResponsibilities);
                        }
                        // The domain constructor takes jobTitle before companyName, the reverse of
                        // the table column order, so the arguments are swapped relative to the
                        // cursor reads above.
                        _result = new WorkExperienceDomainModel(_tmpId, _tmpJobTitle, _tmpCompanyName, _tmpStartDate, _tmpEndDate, _tmpResponsibilities);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Runs even when mapping throws; the pooled query must not be reused after
                    // release.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<WorkExperience> workExperiences,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                WorkExperienceDao_Impl.this.database.beginTransaction();
                try {
                    // The whole list is written in one insert call inside one transaction, not
                    // one bracket per row.
                    WorkExperienceDao_Impl.this.insertionAdapter.insert(workExperiences);
                    // If any row throws, this line is skipped and endTransaction rolls back every
                    // row already written from the same list; an empty list commits without
                    // writing anything.
                    WorkExperienceDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WorkExperienceDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow getAll() {
        // Acquired once for the whole life of the Flow and reused on every re-query, unlike the
        // per-call query in getById.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM work_experience", 0);
        // Room watches these tables; any committed change to work_experience makes the flow run
        // call() again and emit a new list.
        final String[] _tables = {"work_experience"};
        return CoroutinesRoom.createFlow(this.database, false, _tables, new Callable<List<WorkExperienceDomainModel>>() {
            @Override
            public List<WorkExperienceDomainModel> call() {
                final Cursor _cursor = DBUtil.query(WorkExperienceDao_Impl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
                    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfResponsibilities = CursorUtil.getColumnIndexOrThrow(_cursor, "responsibilities");
                    // Sized from the row count; an empty table yields an empty list, never null.
                    final List<WorkExperienceDomainModel> _result = new ArrayList<WorkExperienceDomainModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpCompanyName;
                        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                            _tmpCompanyName = null;
                        } else {
                            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        }
                        final String _tmpJobTitle;
                        if (_cursor.isNull(_cursorIndexOfJobTitle)) {
                            _tmpJobTitle = null;
                        } else {
                            _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                        }
                        final Date _tmpStartDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        _tmpStartDate = WorkExperienceDao_Impl.this.dateConverter.timestampToDate(_tmp);
                        final Date _tmpEndDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = WorkExperienceDao_Impl.this.dateConverter.timestampToDate(_tmp_1);
                        final String _tmpResponsibilities;
                        if (_cursor.isNull(_cursorIndexOfResponsibilities)) {
                            _tmpResponsibilities = null;
                        } else {
                            _tmpResponsibilities = _cursor.getString(_cursorIndexOfResponsibilities);
                        }
                        // Rows are mapped in cursor order, with the same
                        // jobTitle-before-companyName argument order as getById.
                        _result.add(new WorkExperienceDomainModel(_tmpId, _tmpJobTitle, _tmpCompanyName, _tmpStartDate, _tmpEndDate, _tmpResponsibilities));
                    }
                    return _result;
                } finally {
                    // Each run opens and closes its own cursor over the one shared query.
                    _cursor.close();
                }
            }

            // The query is kept for every re-run of the flow and released only when the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
