/*
 * Saves, reads and prunes stored job searches in a Room-backed SQLite database. Each job_searches
 * row maps to a JobSearchEntity with its flattened filter columns, plus the matching
 * job_search_sectors rows. Writes use one insertion adapter and a set of reusable prepared
 * statements built in the constructor; each is acquired, run inside a transaction and released.
 * Reads turn each row into an entity, column by column, through the converter fields, then call
 * attachSectors to fill a per-uid sector list with a second query. observeLatestSearches returns a
 * Flow that re-runs when either table changes; the other reads run once and yield null when
 * nothing matches.
 */
package com.jalderex.jobs.feature.jobs.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalderex.jobs.components.storage.database.ApplicationDataBase;
import com.jalderex.jobs.components.storage.database.converters.DateConverter;
import com.jalderex.jobs.feature.filters.data.db.JobSearchSectorsEntity;
import com.jalderex.jobs.feature.jobdetails.logjobview.LogJobViewState;
import com.jalderex.jobs.feature.jobdetails.logjobview.storage.LogJobStateConverter;
import com.jalderex.jobs.feature.jobs.data.entity.FiltersEntity;
import com.jalderex.jobs.feature.jobs.data.entity.JobLocationTypeMapper;
import com.jalderex.jobs.feature.jobs.data.entity.JobSearchEntity;
import com.jalderex.jobs.feature.jobs.data.entity.JobSearchWithSectorsEntity;
import com.jalderex.jobs.feature.jobs.data.entity.JobSortIndexer;
import com.jalderex.jobs.feature.jobs.data.entity.JobStateConverter;
import com.jalderex.jobs.feature.jobs.result.JobSearchParameters;
import com.jalderex.jobs.feature.jobs.result.SortOrder;
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Receives the same database as its superclass. Four of the superclass's concrete methods are
 * re-entered from here, wrapped in withTransaction, while the other overrides run SQL directly.
 */
public final class JobSearchDao extends JobSearchRepository {
    /**
     * Paired converters that turn enum-like values into stored integers on write and back on read.
     * The write and read mappings must stay in step, or rows saved earlier will decode to a
     * different value.
     */
    public final JobLocationTypeMapper locationTypeConverter = new JobLocationTypeMapper();
    public final JobSortIndexer sortOrderConverter = new JobSortIndexer();
    /**
     * Turns Date into a nullable epoch-style Long and back; it is used by the insert binding, by
     * every row read and by updateNewJobsFromDate.
     */
    public final DateConverter dateConverter = new DateConverter();
    /**
     * Used only by removeJobsNotConnectedToAnySearch, where the job status is bound as a string
     * name, not a number.
     */
    public final JobStateConverter filterConverter = new JobStateConverter();
    /**
     * Also used only by removeJobsNotConnectedToAnySearch; it turns the viewed state into the
     * string compared against jobViewedState.
     */
    public final LogJobStateConverter logJobViewConverter = new LogJobStateConverter();
    /**
     * Every statement, cursor and transaction in this class goes through this one database
     * instance.
     */
    public final RoomDatabase __db;
    /**
     * Shared insert helper. It compiles its SQL once, then binds each entity through the bind
     * method below.
     */
    public final EntityInsertionAdapter<JobSearchEntity> __insertAdapterOfJobSearchEntity;
    /**
     * Each prepared statement below is compiled once and reused. acquire hands out the statement
     * and release must return it, so every caller does the release in a finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateServerSideIdStatement;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;
    public final SharedSQLiteStatement __preparedStmtOfUpdateUsedAtStatement;
    public final SharedSQLiteStatement __preparedStmtOfDeleteExcessSearchesStatement;
    public final SharedSQLiteStatement __preparedStmtOfDeleteUnusedJobsStatement;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUidStatement;
    public final SharedSQLiteStatement __preparedStmtOfUpdateNewJobsFromDateStatement;

    /**
     * Builds the insertion adapter and all seven shared statements up front. No SQL runs here;
     * each query string is compiled the first time its statement is acquired.
     */
    public JobSearchDao(final ApplicationDataBase __db) {
        super(__db);
        this.__db = __db;
        this.__insertAdapterOfJobSearchEntity = new EntityInsertionAdapter<JobSearchEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means an insert whose uid, or any other unique column, matches an
                // existing row overwrites that row. nullif(?, 0) stores a uid of 0 as NULL, so for
                // an integer primary key SQLite assigns a fresh key instead of writing 0.
                return "INSERT OR REPLACE INTO `job_searches` (`uid`,`job_title`,`job_location`,`job_location_type`,`sort_by`,`used_at`,`server_side_id`,`new_jobs_from_date`,`distance`,`jobTypes`,`workFromHome`,`salaryType`,`fromSalary`,`toSalary`,`postedBy`,`datePosted`,`excludeTrainingJobs`,`isEarlyBird`,`isEasyApply`,`isVisaSponsorship`,`isSalaryOnlyJobs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final JobSearchEntity entity) {
                // Bind positions 1 to 21 follow the column list in createQuery exactly. Adding,
                // removing or reordering a column means changing both places together.
                statement.bindLong(1, entity.getUid());
                // Title and location are bound with bindString without a null branch, so these two
                // values are expected to be present on every entity.
                statement.bindString(2, entity.getJobTitle());
                statement.bindString(3, entity.getJobLocation());
                // The location type is always stored as its integer code. There is no null branch,
                // so the entity must always carry a location type.
                final int _tmp = locationTypeConverter.toCode(entity.getJobLocationType());
                statement.bindLong(4, _tmp);
                // The sort order is stored by its index in the indexer, so reordering the options
                // there would change the meaning of rows already saved.
                final int _tmp_1 = sortOrderConverter.indexOfSortOption(entity.getSortBy());
                statement.bindLong(5, _tmp_1);
                // Nullable Long columns get an explicit bindNull, because bindLong takes a
                // primitive and would fail on unboxing a null.
                if (entity.getUsedAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getUsedAt());
                }
                if (entity.getServerSideId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getServerSideId());
                }
                // The Date passes through the converter first. A null date, or a null result from
                // the converter, is stored as SQL NULL.
                final Long _tmp_2 = dateConverter.dateToTimestamp(entity.getNewJobsFromDate());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2);
                }
                // Filter fields are flattened into their own columns. getFilters is dereferenced
                // with no null check, so every entity must carry a FiltersEntity, even one whose
                // fields are all null.
                final FiltersEntity _tmpFilters = entity.getFilters();
                if (_tmpFilters.getDistance() == null) {
                    statement.bindNull(9);
                } else {
                    // Integer filter values are unboxed with intValue and widened to long for
                    // SQLite; a null stays NULL rather than becoming 0.
                    statement.bindLong(9, _tmpFilters.getDistance().intValue());
                }
                if (_tmpFilters.getJobTypes() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmpFilters.getJobTypes());
                }
                if (_tmpFilters.getWorkFromHome() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmpFilters.getWorkFromHome().intValue());
                }
                if (_tmpFilters.getSalaryType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmpFilters.getSalaryType().intValue());
                }
                if (_tmpFilters.getFromSalary() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmpFilters.getFromSalary().intValue());
                }
                if (_tmpFilters.getToSalary() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmpFilters.getToSalary().intValue());
                }
                if (_tmpFilters.getPostedBy() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmpFilters.getPostedBy());
                }
                if (_tmpFilters.getDatePosted() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmpFilters.getDatePosted().intValue());
                }
                // Boolean filters are stored as three states: null stays NULL, true becomes 1 and
                // false becomes 0. A stored NULL therefore means unset, which is different from
                // false.
                final Integer _tmp_3 = _tmpFilters.getExcludeTrainingJobs() == null ? null : (_tmpFilters.getExcludeTrainingJobs() ? 1 : 0);
                if (_tmp_3 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_3.intValue());
                }
                final Integer _tmp_4 = _tmpFilters.isEarlyBird() == null ? null : (_tmpFilters.isEarlyBird() ? 1 : 0);
                if (_tmp_4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_4.intValue());
                }
                final Integer _tmp_5 = _tmpFilters.isEasyApply() == null ? null : (_tmpFilters.isEasyApply() ? 1 : 0);
                if (_tmp_5 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_5.intValue());
                }
                final Integer _tmp_6 = _tmpFilters.isVisaSponsorship() == null ? null : (_tmpFilters.isVisaSponsorship() ? 1 : 0);
                if (_tmp_6 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, _tmp_6.intValue());
                }
                final Integer _tmp_7 = _tmpFilters.isSalaryOnlyJobs() == null ? null : (_tmpFilters.isSalaryOnlyJobs() ? 1 : 0);
                if (_tmp_7 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, _tmp_7.intValue());
                }
            }
        };
        // Binds the server id first and the uid second; a null server id clears the column.
        this.__preparedStmtOfUpdateServerSideIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE job_searches set server_side_id = ? where uid = ?";
            }
        };
        // Removes every stored search with no condition. Whether sector rows go too depends on how
        // job_search_sectors is declared, not on this statement.
        this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM job_searches";
            }
        };
        this.__preparedStmtOfUpdateUsedAtStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // used_at only moves forward. With a stored 1000, a call with 900 changes nothing
                // and a call with 1200 writes 1200. A NULL used_at is always filled. The new value
                // is bound twice, once to set and once to compare.
                return "update job_searches set used_at = ? where uid = ? and (used_at is null or used_at < ?)";
            }
        };
        this.__preparedStmtOfDeleteExcessSearchesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keeps the newest N non-blank searches and deletes the rest. LIMIT -1 means no
                // cap in SQLite, and the OFFSET skips the first N. With 12 rows and N = 10, the
                // two rows last in descending order are deleted, and NULL used_at values sort
                // there. Searches with both title and location empty are never deleted by this
                // statement.
                return "delete from job_searches where uid in (select uid from job_searches where not(job_title == '' and job_location == '') order by used_at desc limit -1 offset ?)";
            }
        };
        this.__preparedStmtOfDeleteUnusedJobsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes jobs in the given state that are not in the given viewed state and that
                // no search_to_jobs or daily_recommendations row still references. A job meeting
                // only some of these conditions is kept.
                return "\n            DELETE from jobs\n            WHERE jobState = ?\n            AND jobViewedState != ?\n            AND jobId NOT IN (SELECT jobId FROM search_to_jobs)\n            AND jobId NOT IN (SELECT jobId FROM daily_recommendations)\n        ";
            }
        };
        this.__preparedStmtOfDeleteByUidStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes one search by its key; an unknown uid deletes nothing and raises no
                // error.
                return "delete from job_searches where uid = ?";
            }
        };
        this.__preparedStmtOfUpdateNewJobsFromDateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Binds the new date first and the uid second, matching the order used in
                // updateNewJobsFromDate.
                return "UPDATE job_searches SET new_jobs_from_date =? WHERE uid = ?";
            }
        };
    }

    /**
     * Returns an empty list, so there are no converter classes to supply from outside; every
     * converter used here is created as a field of this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteExcessSearches(final int count, final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired and bound before the transaction opens, and the outer
                // finally returns it to the shared pool whether or not the delete succeeds.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExcessSearchesStatement.acquire();
                _stmt.bindLong(1, count);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // setTransactionSuccessful is reached only after the delete returns. If it
                        // throws, endTransaction rolls the change back and the exception reaches
                        // the suspended caller.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteExcessSearchesStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<JobSearchWithSectorsEntity>> observeLatestSearches(final int size) {
        // Blank searches, with both title and location empty, are left out. Newest used_at comes
        // first and rows with NULL used_at sort last. With 8 non-blank rows and size 5, the five
        // most recent are returned.
        final String _sql = "SELECT * FROM job_searches where not(job_title == '' and job_location == '') ORDER BY used_at DESC LIMIT ?";
        // Acquired once, outside the callable, because the flow may run the callable many times.
        // It is released only in finalize, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, size);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"job_search_sectors", "job_searches"}, new Callable<List<JobSearchWithSectorsEntity>>() {
            @Override
            public List<JobSearchWithSectorsEntity> call() {
                // maybeCopy is true, so the cursor may be read fully into memory before the rows
                // are walked. The cursor is closed in the finally block on every path.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    // Column positions are found by name, and a missing column throws at once
                    // instead of reading the wrong data later.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "job_title");
                    final int _cursorIndexOfJobLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "job_location");
                    final int _cursorIndexOfJobLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_location_type");
                    final int _cursorIndexOfSortBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_by");
                    final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "used_at");
                    final int _cursorIndexOfServerSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_side_id");
                    final int _cursorIndexOfNewJobsFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "new_jobs_from_date");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfJobTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypes");
                    final int _cursorIndexOfWorkFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "workFromHome");
                    final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "salaryType");
                    final int _cursorIndexOfFromSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSalary");
                    final int _cursorIndexOfToSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "toSalary");
                    final int _cursorIndexOfPostedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "postedBy");
                    final int _cursorIndexOfDatePosted = CursorUtil.getColumnIndexOrThrow(_cursor, "datePosted");
                    final int _cursorIndexOfExcludeTrainingJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeTrainingJobs");
                    final int _cursorIndexOfIsEarlyBird = CursorUtil.getColumnIndexOrThrow(_cursor, "isEarlyBird");
                    final int _cursorIndexOfIsEasyApply = CursorUtil.getColumnIndexOrThrow(_cursor, "isEasyApply");
                    final int _cursorIndexOfIsVisaSponsorship = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisaSponsorship");
                    final int _cursorIndexOfIsSalaryOnlyJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalaryOnlyJobs");
                    // First pass: one empty sector list per distinct uid, keyed by uid. This gives
                    // attachSectors the full key set for a single IN query instead of one query
                    // per row.
                    final LongSparseArray<ArrayList<JobSearchSectorsEntity>> _collectionSectors = new LongSparseArray<>();
                    while (_cursor.moveToNext()) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfUid);
                        if (!_collectionSectors.containsKey(_tmpKey)) {
                            _collectionSectors.put(_tmpKey, new ArrayList<JobSearchSectorsEntity>());
                        }
                    }
                    // Rewinds to before the first row so that the second loop's moveToNext starts
                    // again at row 0; without it the second pass would find no rows.
                    _cursor.moveToPosition(-1);
                    // Fills the lists in place, so the map entries already created are the same
                    // lists that are later attached to each result.
                    attachSectors(_collectionSectors);
                    // Sized to the row count, because exactly one result is added per cursor row.
                    final List<JobSearchWithSectorsEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        final String _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                        final String _tmpJobLocation = _cursor.getString(_cursorIndexOfJobLocation);
                        final int _tmp = _cursor.getInt(_cursorIndexOfJobLocationType);
                        // Reverses the write-side mapping: the stored integer code goes back
                        // through the same converter instances that toCode and indexOfSortOption
                        // used on insert.
                        final JobLocationType _tmpJobLocationType = locationTypeConverter.fromCode(_tmp);
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfSortBy);
                        final SortOrder _tmpSortBy = sortOrderConverter.sortOptionAt(_tmp_1);
                        // Each nullable column is checked with isNull first, because getLong and
                        // getInt return 0 for NULL, which would turn an unset value into a real
                        // zero.
                        final Long _tmpUsedAt = _cursor.isNull(_cursorIndexOfUsedAt)
                        ? null : _cursor.getLong(_cursorIndexOfUsedAt);
                        final Long _tmpServerSideId = _cursor.isNull(_cursorIndexOfServerSideId)
                        ? null : _cursor.getLong(_cursorIndexOfServerSideId);
                        final Long _tmp_2 = _cursor.isNull(_cursorIndexOfNewJobsFromDate)
                        ? null : _cursor.getLong(_cursorIndexOfNewJobsFromDate);
                        final Date _tmpNewJobsFromDate = dateConverter.timestampToDate(_tmp_2);
                        final Integer _tmpDistance = _cursor.isNull(_cursorIndexOfDistance)
                        ? null : _cursor.getInt(_cursorIndexOfDistance);
                        final String _tmpJobTypes = _cursor.isNull(_cursorIndexOfJobTypes)
                        ? null : _cursor.getString(_cursorIndexOfJobTypes);
                        final Integer _tmpWorkFromHome = _cursor.isNull(_cursorIndexOfWorkFromHome)
                        ? null : _cursor.getInt(_cursorIndexOfWorkFromHome);
                        final Integer _tmpSalaryType = _cursor.isNull(_cursorIndexOfSalaryType)
                        ? null : _cursor.getInt(_cursorIndexOfSalaryType);
                        final Integer _tmpFromSalary = _cursor.isNull(_cursorIndexOfFromSalary)
                        ? null : _cursor.getInt(_cursorIndexOfFromSalary);
                        final Integer _tmpToSalary = _cursor.isNull(_cursorIndexOfToSalary)
                        ? null : _cursor.getInt(_cursorIndexOfToSalary);
                        final String _tmpPostedBy = _cursor.isNull(_cursorIndexOfPostedBy)
                        ? null : _cursor.getString(_cursorIndexOfPostedBy);
                        final Integer _tmpDatePosted = _cursor.isNull(_cursorIndexOfDatePosted)
                        ? null : _cursor.getInt(_cursorIndexOfDatePosted);
                        final Integer _tmp_3 = _cursor.isNull(_cursorIndexOfExcludeTrainingJobs)
                        ? null : _cursor.getInt(_cursorIndexOfExcludeTrainingJobs);
                        // Any nonzero stored value reads as true and 0 as false; NULL stays null,
                        // so the three-state meaning written by the insert survives the round
                        // trip.
                        final Boolean _tmpExcludeTrainingJobs = _tmp_3 == null ? null : _tmp_3 != 0;
                        final Integer _tmp_4 = _cursor.isNull(_cursorIndexOfIsEarlyBird)
                        ? null : _cursor.getInt(_cursorIndexOfIsEarlyBird);
                        final Boolean _tmpIsEarlyBird = _tmp_4 == null ? null : _tmp_4 != 0;
                        final Integer _tmp_5 = _cursor.isNull(_cursorIndexOfIsEasyApply)
                        ? null : _cursor.getInt(_cursorIndexOfIsEasyApply);
                        final Boolean _tmpIsEasyApply = _tmp_5 == null ? null : _tmp_5 != 0;
                        final Integer _tmp_6 = _cursor.isNull(_cursorIndexOfIsVisaSponsorship)
                        ? null : _cursor.getInt(_cursorIndexOfIsVisaSponsorship);
                        final Boolean _tmpIsVisaSponsorship = _tmp_6 == null ? null : _tmp_6 != 0;
                        final Integer _tmp_7 = _cursor.isNull(_cursorIndexOfIsSalaryOnlyJobs)
                        ? null : _cursor.getInt(_cursorIndexOfIsSalaryOnlyJobs);
                        final Boolean _tmpIsSalaryOnlyJobs = _tmp_7 == null ? null : _tmp_7 != 0;
                        // Argument order has to match the FiltersEntity constructor, which is not
                        // the same as the column order in the table.
                        final FiltersEntity _tmpFilters = new FiltersEntity(_tmpDistance,
                                _tmpJobTypes, _tmpWorkFromHome, _tmpSalaryType, _tmpFromSalary, _tmpToSalary,
                                _tmpPostedBy, _tmpDatePosted, _tmpExcludeTrainingJobs, _tmpIsEarlyBird,
                                _tmpIsEasyApply, _tmpIsVisaSponsorship, _tmpIsSalaryOnlyJobs);
                        final JobSearchEntity _tmpJobSearchEntity = new JobSearchEntity(_tmpUid,
                                _tmpJobTitle, _tmpJobLocation, _tmpJobLocationType, _tmpSortBy, _tmpFilters,
                                _tmpUsedAt, _tmpServerSideId, _tmpNewJobsFromDate);
                        // The uid is read again to look up this row's list. Because every uid got
                        // a list in the first pass, the lookup does not return null for rows from
                        // this cursor.
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfUid);
                        final ArrayList<JobSearchSectorsEntity> _tmpSectorsCollection = _collectionSectors.get(_tmpKey_1);
                        final JobSearchWithSectorsEntity _item = new JobSearchWithSectorsEntity(_tmpJobSearchEntity, _tmpSectorsCollection);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the query object held for the flow's lifetime. Releasing it sooner would
            // break later re-runs of the callable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getSearchEntity(final long searchId, final Continuation $completion) {
        // IN with a single bound value acts as uid equality.
        final String _sql = "SELECT * FROM job_searches WHERE uid IN(?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, searchId);
        // The signal ties the query to the coroutine, so cancelling the caller can abort a query
        // that is still running.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<JobSearchWithSectorsEntity>() {
            @Override
            public JobSearchWithSectorsEntity call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "job_title");
                    final int _cursorIndexOfJobLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "job_location");
                    final int _cursorIndexOfJobLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_location_type");
                    final int _cursorIndexOfSortBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_by");
                    final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "used_at");
                    final int _cursorIndexOfServerSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_side_id");
                    final int _cursorIndexOfNewJobsFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "new_jobs_from_date");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfJobTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypes");
                    final int _cursorIndexOfWorkFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "workFromHome");
                    final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "salaryType");
                    final int _cursorIndexOfFromSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSalary");
                    final int _cursorIndexOfToSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "toSalary");
                    final int _cursorIndexOfPostedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "postedBy");
                    final int _cursorIndexOfDatePosted = CursorUtil.getColumnIndexOrThrow(_cursor, "datePosted");
                    final int _cursorIndexOfExcludeTrainingJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeTrainingJobs");
                    final int _cursorIndexOfIsEarlyBird = CursorUtil.getColumnIndexOrThrow(_cursor, "isEarlyBird");
                    final int _cursorIndexOfIsEasyApply = CursorUtil.getColumnIndexOrThrow(_cursor, "isEasyApply");
                    final int _cursorIndexOfIsVisaSponsorship = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisaSponsorship");
                    final int _cursorIndexOfIsSalaryOnlyJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalaryOnlyJobs");
                    final LongSparseArray<ArrayList<JobSearchSectorsEntity>> _collectionSectors = new LongSparseArray<>();
                    while (_cursor.moveToNext()) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfUid);
                        if (!_collectionSectors.containsKey(_tmpKey)) {
                            _collectionSectors.put(_tmpKey, new ArrayList<JobSearchSectorsEntity>());
                        }
                    }
                    _cursor.moveToPosition(-1);
                    attachSectors(_collectionSectors);
                    final JobSearchWithSectorsEntity _result;
                    // Only the first row is turned into a result; since uid identifies one row, a
                    // second row is not expected.
                    if (_cursor.moveToFirst()) {
                        final long _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        final String _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                        final String _tmpJobLocation = _cursor.getString(_cursorIndexOfJobLocation);
                        final int _tmp = _cursor.getInt(_cursorIndexOfJobLocationType);
                        final JobLocationType _tmpJobLocationType = locationTypeConverter.fromCode(_tmp);
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfSortBy);
                        final SortOrder _tmpSortBy = sortOrderConverter.sortOptionAt(_tmp_1);
                        final Long _tmpUsedAt = _cursor.isNull(_cursorIndexOfUsedAt)
                        ? null : _cursor.getLong(_cursorIndexOfUsedAt);
                        final Long _tmpServerSideId = _cursor.isNull(_cursorIndexOfServerSideId)
                        ? null : _cursor.getLong(_cursorIndexOfServerSideId);
                        final Long _tmp_2 = _cursor.isNull(_cursorIndexOfNewJobsFromDate)
                        ? null : _cursor.getLong(_cursorIndexOfNewJobsFromDate);
                        final Date _tmpNewJobsFromDate = dateConverter.timestampToDate(_tmp_2);
                        final Integer _tmpDistance = _cursor.isNull(_cursorIndexOfDistance)
                        ? null : _cursor.getInt(_cursorIndexOfDistance);
                        final String _tmpJobTypes = _cursor.isNull(_cursorIndexOfJobTypes)
                        ? null : _cursor.getString(_cursorIndexOfJobTypes);
                        final Integer _tmpWorkFromHome = _cursor.isNull(_cursorIndexOfWorkFromHome)
                        ? null : _cursor.getInt(_cursorIndexOfWorkFromHome);
                        final Integer _tmpSalaryType = _cursor.isNull(_cursorIndexOfSalaryType)
                        ? null : _cursor.getInt(_cursorIndexOfSalaryType);
                        final Integer _tmpFromSalary = _cursor.isNull(_cursorIndexOfFromSalary)
                        ? null : _cursor.getInt(_cursorIndexOfFromSalary);
                        final Integer _tmpToSalary = _cursor.isNull(_cursorIndexOfToSalary)
                        ? null : _cursor.getInt(_cursorIndexOfToSalary);
                        final String _tmpPostedBy = _cursor.isNull(_cursorIndexOfPostedBy)
                        ? null : _cursor.getString(_cursorIndexOfPostedBy);
                        final Integer _tmpDatePosted = _cursor.isNull(_cursorIndexOfDatePosted)
                        ? null : _cursor.getInt(_cursorIndexOfDatePosted);
                        final Integer _tmp_3 = _cursor.isNull(_cursorIndexOfExcludeTrainingJobs)
                        ? null : _cursor.getInt(_cursorIndexOfExcludeTrainingJobs);
                        final Boolean _tmpExcludeTrainingJobs = _tmp_3 == null ? null : _tmp_3 != 0;
                        final Integer _tmp_4 = _cursor.isNull(_cursorIndexOfIsEarlyBird)
                        ? null : _cursor.getInt(_cursorIndexOfIsEarlyBird);
                        final Boolean _tmpIsEarlyBird = _tmp_4 == null ? null : _tmp_4 != 0;
                        final Integer _tmp_5 = _cursor.isNull(_cursorIndexOfIsEasyApply)
                        ? null : _cursor.getInt(_cursorIndexOfIsEasyApply);
                        final Boolean _tmpIsEasyApply = _tmp_5 == null ? null : _tmp_5 != 0;
                        final Integer _tmp_6 = _cursor.isNull(_cursorIndexOfIsVisaSponsorship)
                        ? null : _cursor.getInt(_cursorIndexOfIsVisaSponsorship);
                        final Boolean _tmpIsVisaSponsorship = _tmp_6 == null ? null : _tmp_6 != 0;
                        final Integer _tmp_7 = _cursor.isNull(_cursorIndexOfIsSalaryOnlyJobs)
                        ? null : _cursor.getInt(_cursorIndexOfIsSalaryOnlyJobs);
                        final Boolean _tmpIsSalaryOnlyJobs = _tmp_7 == null ? null : _tmp_7 != 0;
                        final FiltersEntity _tmpFilters = new FiltersEntity(_tmpDistance,
                                _tmpJobTypes, _tmpWorkFromHome, _tmpSalaryType, _tmpFromSalary, _tmpToSalary,
                                _tmpPostedBy, _tmpDatePosted, _tmpExcludeTrainingJobs, _tmpIsEarlyBird,
                                _tmpIsEasyApply, _tmpIsVisaSponsorship, _tmpIsSalaryOnlyJobs);
                        final JobSearchEntity _tmpJobSearchEntity = new JobSearchEntity(_tmpUid,
                                _tmpJobTitle, _tmpJobLocation, _tmpJobLocationType, _tmpSortBy, _tmpFilters,
                                _tmpUsedAt, _tmpServerSideId, _tmpNewJobsFromDate);
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfUid);
                        final ArrayList<JobSearchSectorsEntity> _tmpSectorsCollection = _collectionSectors.get(_tmpKey_1);
                        _result = new JobSearchWithSectorsEntity(_tmpJobSearchEntity, _tmpSectorsCollection);
                    } else {
                        // No matching row gives a null result rather than an exception, so callers
                        // must handle absence.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released here, unlike in the flow, because this query runs exactly once.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateUsedAt(final long searchId, final long usedAt, final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUsedAtStatement.acquire();
                // usedAt fills both the SET value and the comparison bound, so positions 1 and 3
                // must always be the same value.
                _stmt.bindLong(1, usedAt);
                _stmt.bindLong(2, searchId);
                _stmt.bindLong(3, usedAt);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateUsedAtStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateNewJobsFromDate(final long searchId, final Date newJobsFromDate,
                                        final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNewJobsFromDateStatement.acquire();
                // Uses the same converter as the insert, so this column is stored the same way
                // whichever path writes it.
                final Long _tmp = dateConverter.dateToTimestamp(newJobsFromDate);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, _tmp);
                }
                _stmt.bindLong(2, searchId);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateNewJobsFromDateStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Fills each list in the map with the sector rows whose jobSearchId matches the list's key.
     * Keys with no sector rows keep an empty list, never null.
     */
    public final void attachSectors(final LongSparseArray<ArrayList<JobSearchSectorsEntity>> _map) {
        // An empty map means there are no rows to match, so the query is skipped; otherwise "IN
        // ()" would be built with no placeholders.
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks
        if (_map.size() > 999) {
            // Each chunk is passed back into this method, so every single query stays within 999
            // bound parameters, the traditional SQLite limit.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
                attachSectors(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The columns are named in a fixed order so that the positional reads 0, 1 and 2 further
        // down match id, jobSearchId and name.
        _stringBuilder.append("SELECT `id`,`jobSearchId`,`name` FROM `job_search_sectors` WHERE `jobSearchId` IN (");
        final int _inputSize = _map.size();
        // Adds one placeholder per key, so 3 keys produce "IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        // Binds keys in the map's index order, starting at parameter 1, so the bind count equals
        // the placeholder count.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // maybeCopy is false, so this cursor is read directly; it is closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // A missing jobSearchId column returns early, leaving every list as it was rather than
            // throwing.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "jobSearchId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose key has no list in the map are skipped, so only the requested
                // searches get sectors.
                final ArrayList<JobSearchSectorsEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    // Positional reads depend on the explicit column order in the SELECT built
                    // above.
                    final int _tmpId = _cursor.getInt(0);
                    final long _tmpJobSearchId = _cursor.getLong(1);
                    // Sector names may be NULL in storage and are passed on as null instead of an
                    // empty string.
                    final String _tmpName = _cursor.isNull(2) ? null : _cursor.getString(2);
                    _tmpRelation.add(new JobSearchSectorsEntity(_tmpId, _tmpJobSearchId, _tmpName));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public Object updateServerSideId(final long searchId, final Long serverSideId,
                                     final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServerSideIdStatement.acquire();
                // The boxed Long needs its own null branch, because bindLong would fail on
                // unboxing null.
                if (serverSideId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, serverSideId);
                }
                _stmt.bindLong(2, searchId);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateServerSideIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object trimSearches(final int limit, final Continuation $completion) {
        return RoomDatabaseKt.withTransaction(__db, (continuation) -> JobSearchDao.super.trimSearches(limit, continuation), $completion);
    }

    @Override
    public Object removeAllSearches(final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatement.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs once and returns the single row first in used_at descending order, with its sectors, or
     * null when the table is empty.
     */
    @Override
    public Object getLastSearch(final Continuation $completion) {
        // Unlike observeLatestSearches, this does not skip blank searches. The latest search may
        // be one with empty title and location. A row with a null used_at is returned only when no
        // row has a time set.
        final String _sql = "select * from job_searches order by used_at desc limit 1";
        // Acquired with zero arguments because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<JobSearchWithSectorsEntity>() {
            @Override
            public JobSearchWithSectorsEntity call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "job_title");
                    final int _cursorIndexOfJobLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "job_location");
                    final int _cursorIndexOfJobLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_location_type");
                    final int _cursorIndexOfSortBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_by");
                    final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "used_at");
                    final int _cursorIndexOfServerSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_side_id");
                    final int _cursorIndexOfNewJobsFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "new_jobs_from_date");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfJobTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypes");
                    final int _cursorIndexOfWorkFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "workFromHome");
                    final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "salaryType");
                    final int _cursorIndexOfFromSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSalary");
                    final int _cursorIndexOfToSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "toSalary");
                    final int _cursorIndexOfPostedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "postedBy");
                    final int _cursorIndexOfDatePosted = CursorUtil.getColumnIndexOrThrow(_cursor, "datePosted");
                    final int _cursorIndexOfExcludeTrainingJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeTrainingJobs");
                    final int _cursorIndexOfIsEarlyBird = CursorUtil.getColumnIndexOrThrow(_cursor, "isEarlyBird");
                    final int _cursorIndexOfIsEasyApply = CursorUtil.getColumnIndexOrThrow(_cursor, "isEasyApply");
                    final int _cursorIndexOfIsVisaSponsorship = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisaSponsorship");
                    final int _cursorIndexOfIsSalaryOnlyJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalaryOnlyJobs");
                    final LongSparseArray<ArrayList<JobSearchSectorsEntity>> _collectionSectors = new LongSparseArray<>();
                    while (_cursor.moveToNext()) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfUid);
                        if (!_collectionSectors.containsKey(_tmpKey)) {
                            _collectionSectors.put(_tmpKey, new ArrayList<JobSearchSectorsEntity>());
                        }
                    }
                    _cursor.moveToPosition(-1);
                    attachSectors(_collectionSectors);
                    final JobSearchWithSectorsEntity _result;
                    // The query limits results to one row, so only the first row is read here.
                    if (_cursor.moveToFirst()) {
                        final long _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        final String _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                        final String _tmpJobLocation = _cursor.getString(_cursorIndexOfJobLocation);
                        final int _tmp = _cursor.getInt(_cursorIndexOfJobLocationType);
                        final JobLocationType _tmpJobLocationType = locationTypeConverter.fromCode(_tmp);
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfSortBy);
                        final SortOrder _tmpSortBy = sortOrderConverter.sortOptionAt(_tmp_1);
                        final Long _tmpUsedAt = _cursor.isNull(_cursorIndexOfUsedAt)
                        ? null : _cursor.getLong(_cursorIndexOfUsedAt);
                        final Long _tmpServerSideId = _cursor.isNull(_cursorIndexOfServerSideId)
                        ? null : _cursor.getLong(_cursorIndexOfServerSideId);
                        final Long _tmp_2 = _cursor.isNull(_cursorIndexOfNewJobsFromDate)
                        ? null : _cursor.getLong(_cursorIndexOfNewJobsFromDate);
                        final Date _tmpNewJobsFromDate = dateConverter.timestampToDate(_tmp_2);
                        final Integer _tmpDistance = _cursor.isNull(_cursorIndexOfDistance)
                        ? null : _cursor.getInt(_cursorIndexOfDistance);
                        final String _tmpJobTypes = _cursor.isNull(_cursorIndexOfJobTypes)
                        ? null : _cursor.getString(_cursorIndexOfJobTypes);
                        final Integer _tmpWorkFromHome = _cursor.isNull(_cursorIndexOfWorkFromHome)
                        ? null : _cursor.getInt(_cursorIndexOfWorkFromHome);
                        final Integer _tmpSalaryType = _cursor.isNull(_cursorIndexOfSalaryType)
                        ? null : _cursor.getInt(_cursorIndexOfSalaryType);
                        final Integer _tmpFromSalary = _cursor.isNull(_cursorIndexOfFromSalary)
                        ? null : _cursor.getInt(_cursorIndexOfFromSalary);
                        final Integer _tmpToSalary = _cursor.isNull(_cursorIndexOfToSalary)
                        ? null : _cursor.getInt(_cursorIndexOfToSalary);
                        final String _tmpPostedBy = _cursor.isNull(_cursorIndexOfPostedBy)
                        ? null : _cursor.getString(_cursorIndexOfPostedBy);
                        final Integer _tmpDatePosted = _cursor.isNull(_cursorIndexOfDatePosted)
                        ? null : _cursor.getInt(_cursorIndexOfDatePosted);
                        final Integer _tmp_3 = _cursor.isNull(_cursorIndexOfExcludeTrainingJobs)
                        ? null : _cursor.getInt(_cursorIndexOfExcludeTrainingJobs);
                        final Boolean _tmpExcludeTrainingJobs = _tmp_3 == null ? null : _tmp_3 != 0;
                        final Integer _tmp_4 = _cursor.isNull(_cursorIndexOfIsEarlyBird)
                        ? null : _cursor.getInt(_cursorIndexOfIsEarlyBird);
                        final Boolean _tmpIsEarlyBird = _tmp_4 == null ? null : _tmp_4 != 0;
                        final Integer _tmp_5 = _cursor.isNull(_cursorIndexOfIsEasyApply)
                        ? null : _cursor.getInt(_cursorIndexOfIsEasyApply);
                        final Boolean _tmpIsEasyApply = _tmp_5 == null ? null : _tmp_5 != 0;
                        final Integer _tmp_6 = _cursor.isNull(_cursorIndexOfIsVisaSponsorship)
                        ? null : _cursor.getInt(_cursorIndexOfIsVisaSponsorship);
                        final Boolean _tmpIsVisaSponsorship = _tmp_6 == null ? null : _tmp_6 != 0;
                        final Integer _tmp_7 = _cursor.isNull(_cursorIndexOfIsSalaryOnlyJobs)
                        ? null : _cursor.getInt(_cursorIndexOfIsSalaryOnlyJobs);
                        final Boolean _tmpIsSalaryOnlyJobs = _tmp_7 == null ? null : _tmp_7 != 0;
                        final FiltersEntity _tmpFilters = new FiltersEntity(_tmpDistance,
                                _tmpJobTypes, _tmpWorkFromHome, _tmpSalaryType, _tmpFromSalary, _tmpToSalary,
                                _tmpPostedBy, _tmpDatePosted, _tmpExcludeTrainingJobs, _tmpIsEarlyBird,
                                _tmpIsEasyApply, _tmpIsVisaSponsorship, _tmpIsSalaryOnlyJobs);
                        final JobSearchEntity _tmpJobSearchEntity = new JobSearchEntity(_tmpUid,
                                _tmpJobTitle, _tmpJobLocation, _tmpJobLocationType, _tmpSortBy, _tmpFilters,
                                _tmpUsedAt, _tmpServerSideId, _tmpNewJobsFromDate);
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfUid);
                        final ArrayList<JobSearchSectorsEntity> _tmpSectorsCollection = _collectionSectors.get(_tmpKey_1);
                        _result = new JobSearchWithSectorsEntity(_tmpJobSearchEntity, _tmpSectorsCollection);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object findSearchByTitleAndLocation(final String jobTitle, final String jobLocation,
                                               final Continuation $completion) {
        // UPPER on both sides makes the match case-insensitive; by default SQLite's UPPER folds
        // only ASCII letters. IS instead of = also treats two NULLs as equal.
        final String _sql = "SELECT * from job_searches WHERE UPPER(job_title) is UPPER(?) and UPPER(job_location) is UPPER(?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, jobTitle);
        _statement.bindString(2, jobLocation);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<JobSearchWithSectorsEntity>() {
            @Override
            public JobSearchWithSectorsEntity call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "job_title");
                    final int _cursorIndexOfJobLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "job_location");
                    final int _cursorIndexOfJobLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_location_type");
                    final int _cursorIndexOfSortBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_by");
                    final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "used_at");
                    final int _cursorIndexOfServerSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_side_id");
                    final int _cursorIndexOfNewJobsFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "new_jobs_from_date");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfJobTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypes");
                    final int _cursorIndexOfWorkFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "workFromHome");
                    final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "salaryType");
                    final int _cursorIndexOfFromSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSalary");
                    final int _cursorIndexOfToSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "toSalary");
                    final int _cursorIndexOfPostedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "postedBy");
                    final int _cursorIndexOfDatePosted = CursorUtil.getColumnIndexOrThrow(_cursor, "datePosted");
                    final int _cursorIndexOfExcludeTrainingJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeTrainingJobs");
                    final int _cursorIndexOfIsEarlyBird = CursorUtil.getColumnIndexOrThrow(_cursor, "isEarlyBird");
                    final int _cursorIndexOfIsEasyApply = CursorUtil.getColumnIndexOrThrow(_cursor, "isEasyApply");
                    final int _cursorIndexOfIsVisaSponsorship = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisaSponsorship");
                    final int _cursorIndexOfIsSalaryOnlyJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalaryOnlyJobs");
                    final LongSparseArray<ArrayList<JobSearchSectorsEntity>> _collectionSectors = new LongSparseArray<>();
                    while (_cursor.moveToNext()) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfUid);
                        if (!_collectionSectors.containsKey(_tmpKey)) {
                            _collectionSectors.put(_tmpKey, new ArrayList<JobSearchSectorsEntity>());
                        }
                    }
                    _cursor.moveToPosition(-1);
                    attachSectors(_collectionSectors);
                    final JobSearchWithSectorsEntity _result;
                    // If several rows match, only the first one the cursor returns is used. No
                    // ORDER BY is given, so which row comes first is not fixed.
                    if (_cursor.moveToFirst()) {
                        final long _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        final String _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                        final String _tmpJobLocation = _cursor.getString(_cursorIndexOfJobLocation);
                        final int _tmp = _cursor.getInt(_cursorIndexOfJobLocationType);
                        final JobLocationType _tmpJobLocationType = locationTypeConverter.fromCode(_tmp);
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfSortBy);
                        final SortOrder _tmpSortBy = sortOrderConverter.sortOptionAt(_tmp_1);
                        final Long _tmpUsedAt = _cursor.isNull(_cursorIndexOfUsedAt)
                        ? null : _cursor.getLong(_cursorIndexOfUsedAt);
                        final Long _tmpServerSideId = _cursor.isNull(_cursorIndexOfServerSideId)
                        ? null : _cursor.getLong(_cursorIndexOfServerSideId);
                        final Long _tmp_2 = _cursor.isNull(_cursorIndexOfNewJobsFromDate)
                        ? null : _cursor.getLong(_cursorIndexOfNewJobsFromDate);
                        final Date _tmpNewJobsFromDate = dateConverter.timestampToDate(_tmp_2);
                        final Integer _tmpDistance = _cursor.isNull(_cursorIndexOfDistance)
                        ? null : _cursor.getInt(_cursorIndexOfDistance);
                        final String _tmpJobTypes = _cursor.isNull(_cursorIndexOfJobTypes)
                        ? null : _cursor.getString(_cursorIndexOfJobTypes);
                        final Integer _tmpWorkFromHome = _cursor.isNull(_cursorIndexOfWorkFromHome)
                        ? null : _cursor.getInt(_cursorIndexOfWorkFromHome);
                        final Integer _tmpSalaryType = _cursor.isNull(_cursorIndexOfSalaryType)
                        ? null : _cursor.getInt(_cursorIndexOfSalaryType);
                        final Integer _tmpFromSalary = _cursor.isNull(_cursorIndexOfFromSalary)
                        ? null : _cursor.getInt(_cursorIndexOfFromSalary);
                        final Integer _tmpToSalary = _cursor.isNull(_cursorIndexOfToSalary)
                        ? null : _cursor.getInt(_cursorIndexOfToSalary);
                        final String _tmpPostedBy = _cursor.isNull(_cursorIndexOfPostedBy)
                        ? null : _cursor.getString(_cursorIndexOfPostedBy);
                        final Integer _tmpDatePosted = _cursor.isNull(_cursorIndexOfDatePosted)
                        ? null : _cursor.getInt(_cursorIndexOfDatePosted);
                        final Integer _tmp_3 = _cursor.isNull(_cursorIndexOfExcludeTrainingJobs)
                        ? null : _cursor.getInt(_cursorIndexOfExcludeTrainingJobs);
                        final Boolean _tmpExcludeTrainingJobs = _tmp_3 == null ? null : _tmp_3 != 0;
                        final Integer _tmp_4 = _cursor.isNull(_cursorIndexOfIsEarlyBird)
                        ? null : _cursor.getInt(_cursorIndexOfIsEarlyBird);
                        final Boolean _tmpIsEarlyBird = _tmp_4 == null ? null : _tmp_4 != 0;
                        final Integer _tmp_5 = _cursor.isNull(_cursorIndexOfIsEasyApply)
                        ? null : _cursor.getInt(_cursorIndexOfIsEasyApply);
                        final Boolean _tmpIsEasyApply = _tmp_5 == null ? null : _tmp_5 != 0;
                        final Integer _tmp_6 = _cursor.isNull(_cursorIndexOfIsVisaSponsorship)
                        ? null : _cursor.getInt(_cursorIndexOfIsVisaSponsorship);
                        final Boolean _tmpIsVisaSponsorship = _tmp_6 == null ? null : _tmp_6 != 0;
                        final Integer _tmp_7 = _cursor.isNull(_cursorIndexOfIsSalaryOnlyJobs)
                        ? null : _cursor.getInt(_cursorIndexOfIsSalaryOnlyJobs);
                        final Boolean _tmpIsSalaryOnlyJobs = _tmp_7 == null ? null : _tmp_7 != 0;
                        final FiltersEntity _tmpFilters = new FiltersEntity(_tmpDistance,
                                _tmpJobTypes, _tmpWorkFromHome, _tmpSalaryType, _tmpFromSalary, _tmpToSalary,
                                _tmpPostedBy, _tmpDatePosted, _tmpExcludeTrainingJobs, _tmpIsEarlyBird,
                                _tmpIsEasyApply, _tmpIsVisaSponsorship, _tmpIsSalaryOnlyJobs);
                        final JobSearchEntity _tmpJobSearchEntity = new JobSearchEntity(_tmpUid,
                                _tmpJobTitle, _tmpJobLocation, _tmpJobLocationType, _tmpSortBy, _tmpFilters,
                                _tmpUsedAt, _tmpServerSideId, _tmpNewJobsFromDate);
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfUid);
                        final ArrayList<JobSearchSectorsEntity> _tmpSectorsCollection = _collectionSectors.get(_tmpKey_1);
                        _result = new JobSearchWithSectorsEntity(_tmpJobSearchEntity, _tmpSectorsCollection);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object storeJobSearch(final JobSearchParameters filters, final Continuation $completion) {
        return RoomDatabaseKt.withTransaction(__db, (continuation) -> JobSearchDao.super.storeJobSearch(filters, continuation), $completion);
    }

    @Override
    public Object insertSearchWithSectors(final JobSearchEntity jobSearch, final List sectors,
                                          final Continuation $completion) {
        return RoomDatabaseKt.withTransaction(__db, (continuation) -> JobSearchDao.super.insertSearchWithSectors(jobSearch, sectors, continuation), $completion);
    }

    @Override
    public Object insertSearchRecord(final JobSearchEntity jobSearch, final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                __db.beginTransaction();
                try {
                    // insertAndReturnId gives SQLite's rowid for the inserted row; with the nullif
                    // binding, a uid of 0 yields the key SQLite picked.
                    final Long _result = __insertAdapterOfJobSearchEntity.insertAndReturnId(jobSearch);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object removeJobsNotConnectedToAnySearch(final JobStatus jobState,
                                                    final LogJobViewState logJobViewedState,
                                                    final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnusedJobsStatement.acquire();
                // Both values are bound by their converted string names, so these converters must
                // produce the same strings that are stored in the jobs table.
                final String _tmp = filterConverter.toName(jobState);
                _stmt.bindString(1, _tmp);
                final String _tmp_1 = logJobViewConverter.toName(logJobViewedState);
                _stmt.bindString(2, _tmp_1);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteUnusedJobsStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteSearch(final long uid, final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUidStatement.acquire();
                _stmt.bindLong(1, uid);
                try {
                    __db.beginTransaction();
                    try {
                        // A uid with no row deletes nothing and still commits without error.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteByUidStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteSearchById(final long uid, final Continuation $completion) {
        return RoomDatabaseKt.withTransaction(__db, (continuation) -> JobSearchDao.super.deleteSearchById(uid, continuation), $completion);
    }
}
