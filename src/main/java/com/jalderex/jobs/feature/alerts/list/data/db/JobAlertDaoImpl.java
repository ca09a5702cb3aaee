/*
 * Stores saved job alerts in SQLite through Room and reads them back together with their
 * notification settings and sectors. Writes go through two insert adapters and two reusable delete
 * statements. One adapter flattens an alert's nested search details and filters into a single
 * job_alerts row, and the other writes each notification as a job_alert_notifications row. Reads
 * either count alert rows or stream every alert as a Flow. Each emission queries job_alerts,
 * batch-loads the related notification and sector rows keyed by alert id, and builds one
 * JobAlertDTO per row. replaceAlertFor and saveAlertList run the inherited AlertSectorsStore logic
 * inside one transaction, so its database work commits or rolls back as a whole.
 */
package com.jalderex.jobs.feature.alerts.list.data.db;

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
import com.jalderex.jobs.feature.alerts.AlertFrequency;
import com.jalderex.jobs.feature.alerts.AlertChannel;
import com.jalderex.jobs.feature.alerts.list.data.db.convertors.JobAlertFrequencyConvertor;
import com.jalderex.jobs.feature.alerts.list.data.db.convertors.JobAlertTypeConvertor;
import com.jalderex.jobs.feature.alerts.list.data.db.convertors.JobLocationTypeConvertor;
import com.jalderex.jobs.feature.alerts.list.data.db.convertors.SortByConvertor;
import com.jalderex.jobs.feature.alerts.list.data.db.model.JobAlertDTO;
import com.jalderex.jobs.feature.alerts.list.data.db.model.JobAlertEntity;
import com.jalderex.jobs.feature.alerts.list.data.db.model.JobAlertNotificationEntity;
import com.jalderex.jobs.feature.alerts.list.data.db.model.SearchDetailsEntity;
import com.jalderex.jobs.feature.alerts.setup.api.JobAlert;
import com.jalderex.jobs.feature.filters.data.db.FilterSectorEntity;
import com.jalderex.jobs.feature.jobs.LocationWithType;
import com.jalderex.jobs.feature.jobs.data.entity.FiltersEntity;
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
 * Implements the alert DAO on top of AlertSectorsStore, which gets the same database in its
 * constructor. The converter fields are instance state shared by the insert adapters and the read
 * path, so a value written through toDbValue is read back through the same converter's
 * fromDbValue.
 */
public final class JobAlertDaoImpl extends AlertSectorsStore {

    /**
     * Converts between Date and a nullable Long timestamp for the update_time column, both when
     * binding an insert and when reading rows in observeAlerts.
     */
    private final DateConverter dateConverter = new DateConverter();

    /**
     * The enum converters map sort order, location type, notification channel and frequency to
     * stored strings and back. Each pairs toDbValue on insert with fromDbValue on read, so
     * changing the stored text on one side must be matched on the other for existing rows to read
     * back.
     */
    private final SortByConvertor sortByConverter = new SortByConvertor();

    private final JobLocationTypeConvertor locationTypeConverter = new JobLocationTypeConvertor();

    private final JobAlertTypeConvertor notificationTypeConverter = new JobAlertTypeConvertor();

    private final JobAlertFrequencyConvertor frequencyConverter = new JobAlertFrequencyConvertor();

    /**
     * Database handle used for every query and transaction here; the same instance is handed to
     * the superclass.
     */
    private final RoomDatabase __db;

    /**
     * Prepared insert for job_alerts, reused across calls; its bind indexes must follow the column
     * list in createQuery.
     */
    private final EntityInsertionAdapter jobAlertInsertionAdapter;

    /**
     * Prepared insert for job_alert_notifications, reused across calls; bind indexes follow its
     * column list, where id comes last.
     */
    private final EntityInsertionAdapter notificationInsertionAdapter;

    /**
     * Reusable delete statements. Each use acquires the statement, binds, runs it and releases it
     * in a finally block so the next caller can reuse it.
     */
    private final SharedSQLiteStatement deleteByServerSideIdQuery;

    private final SharedSQLiteStatement deleteAllQuery;

    public JobAlertDaoImpl(final ApplicationDataBase __db) {
        super(__db);
        this.__db = __db;
        this.jobAlertInsertionAdapter = new EntityInsertionAdapter<JobAlertEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that collides with an existing one on a unique key
                // replaces it instead of failing. nullif(?, 0) turns an id of 0 into NULL, so
                // SQLite assigns a fresh rowid. Example: id 0 inserts a new alert, while id 7
                // overwrites alert 7.
                return "INSERT OR REPLACE INTO `job_alerts` (`id`,`update_time`,`job_title`,`sort_by`,`server_side_id`,`jobLocationTitle`,`jobLocationType`,`distance`,`jobTypes`,`workFromHome`,`salaryType`,`fromSalary`,`toSalary`,`postedBy`,`datePosted`,`excludeTrainingJobs`,`isEarlyBird`,`isEasyApply`,`isVisaSponsorship`,`isSalaryOnlyJobs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final JobAlertEntity entity) {
                // Binding the entity id at index 1 feeds the nullif above, so an unsaved entity is
                // expected to carry id 0.
                statement.bindLong(1, entity.getId());
                // A null timestamp from the converter is stored as SQL NULL rather than as 0.
                final Long _tmp = JobAlertDaoImpl.this.dateConverter.dateToTimestamp(entity.getUpdateTime());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                // The nested search details, their location and their filters are read without
                // null checks, so each must be present. Job title, sort value, location title and
                // location type go through bindString and must be non-null too.
                final SearchDetailsEntity _tmpB = entity.getSearchDetails();
                statement.bindString(3, _tmpB.getJobTitle());
                statement.bindString(4, JobAlertDaoImpl.this.sortByConverter.toDbValue(_tmpB.getSortBy()));
                // The server-side id is optional and stored as NULL when absent. A row with NULL
                // here is never matched by deleteAlertsById, because NULL = ? is never true in
                // SQL.
                if (_tmpB.getServerSideId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmpB.getServerSideId());
                }
                final LocationWithType _tmpC = _tmpB.getJobLocation();
                statement.bindString(6, _tmpC.getLocationTitle());
                statement.bindString(7, JobAlertDaoImpl.this.locationTypeConverter.toDbValue(_tmpC.getLocationType()));
                // Each numeric filter is nullable and written as NULL when absent, which keeps "no
                // filter" distinct from a value of 0.
                final FiltersEntity _tmpD = _tmpB.getFilters();
                if (_tmpD.getDistance() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmpD.getDistance().intValue());
                }
                if (_tmpD.getJobTypes() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmpD.getJobTypes());
                }
                if (_tmpD.getWorkFromHome() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmpD.getWorkFromHome().intValue());
                }
                if (_tmpD.getSalaryType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmpD.getSalaryType().intValue());
                }
                if (_tmpD.getFromSalary() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmpD.getFromSalary().intValue());
                }
                if (_tmpD.getToSalary() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmpD.getToSalary().intValue());
                }
                if (_tmpD.getPostedBy() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmpD.getPostedBy());
                }
                if (_tmpD.getDatePosted() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmpD.getDatePosted().intValue());
                }
                // Nullable Booleans become 1, 0 or NULL, so all three states survive.
                // observeAlerts reads them back with != 0, so true becomes 1 and reads back as
                // true, and false becomes 0 and reads back as false.
                final Integer _tmp_1 = _tmpD.getExcludeTrainingJobs() == null ? null : ((_tmpD.getExcludeTrainingJobs()) ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_1.intValue());
                }
                final Integer _tmp_2 = _tmpD.isEarlyBird() == null ? null : ((_tmpD.isEarlyBird()) ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_2.intValue());
                }
                final Integer _tmp_3 = _tmpD.isEasyApply() == null ? null : ((_tmpD.isEasyApply()) ? 1 : 0);
                if (_tmp_3 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_3.intValue());
                }
                final Integer _tmp_4 = _tmpD.isVisaSponsorship() == null ? null : ((_tmpD.isVisaSponsorship()) ? 1 : 0);
                if (_tmp_4 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_4.intValue());
                }
                final Integer _tmp_5 = _tmpD.isSalaryOnlyJobs() == null ? null : ((_tmpD.isSalaryOnlyJobs()) ? 1 : 0);
                if (_tmp_5 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, _tmp_5.intValue());
                }
            }
        };
        this.notificationInsertionAdapter = new EntityInsertionAdapter<JobAlertNotificationEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order puts id last, so bind index 4 is the id. An id of 0 again
                // becomes NULL and gets a new rowid, while an existing id replaces that
                // notification row.
                return "INSERT OR REPLACE INTO `job_alert_notifications` (`type`,`alert_frequency`,`job_alert_id`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final JobAlertNotificationEntity entity) {
                statement.bindString(1, JobAlertDaoImpl.this.notificationTypeConverter.toDbValue(entity.getType()));
                statement.bindString(2, JobAlertDaoImpl.this.frequencyConverter.toDbValue(entity.getAlertFrequency()));
                // job_alert_id links the notification to its alert row and is the key
                // fetchNotifications groups by.
                statement.bindLong(3, entity.getJobAlertId());
                statement.bindLong(4, entity.getId());
            }
        };
        // Deletes alerts by their server_side_id column, not by the local id column.
        this.deleteByServerSideIdQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM job_alerts WHERE server_side_id = ?";
                return _query;
            }
        };
        // Deletes every alert row. Used by deleteAllAlerts.
        this.deleteAllQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM job_alerts";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list: no converter objects have to be supplied from outside, since every
     * converter this class uses is created in its own fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Loads the notifications of every alert whose id is a key of the map into that key's list.
    private void fetchNotifications(final LongSparseArray<ArrayList<JobAlertNotificationEntity>> _map) {
        // An empty map means there are no alert ids to look up, so no query runs.
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one query's bound parameters: fetch in chunks.
        if (_map.size() > 999) {
            // 999 is SQLite's well-known default limit on bound parameters per statement.
            // RelationUtil splits the keys into parts of at most 999 and runs this method on each
            // part, and the rows end up in the lists of the caller's map. Example: 2,500 keys are
            // fetched as three parts.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
                fetchNotifications(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Builds SELECT ... IN (?,?,...) with one placeholder per key; for 3 keys the tail reads
        // IN (?,?,?).
        _stringBuilder.append("SELECT `type`,`alert_frequency`,`job_alert_id`,`id` FROM `job_alert_notifications` WHERE `job_alert_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The query is acquired with exactly as many arguments as there are placeholders, so
        // argument count and SQL stay in step.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
        int _argIndex = 1;
        // Binds each key once, starting at argument 1 and following the map's own order; IN does
        // not depend on that order.
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        // Runs with no cancellation signal. The cursor is closed in the finally below even if
        // reading or converting a row throws.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "job_alert_id");
            // If the result has no job_alert_id column, rows cannot be matched to alerts, so the
            // method returns and every list stays as the caller left it; the finally still closes
            // the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                // Rows are grouped by job_alert_id; a row whose id is not a key has no list and is
                // skipped.
                final ArrayList<JobAlertNotificationEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    // Columns are read by position, which relies on the SELECT order: type,
                    // alert_frequency, job_alert_id, id.
                    final String _tmpTypeValue = _cursor.getString(0);
                    final AlertChannel _tmpType = notificationTypeConverter.fromDbValue(_tmpTypeValue);
                    final String _tmpFrequencyValue = _cursor.getString(1);
                    final AlertFrequency _tmpFrequency = frequencyConverter.fromDbValue(_tmpFrequencyValue);
                    final long _tmpJobAlertId = _cursor.getLong(2);
                    final long _tmpId = _cursor.getLong(3);
                    _tmpRelation.add(new JobAlertNotificationEntity(_tmpType, _tmpFrequency, _tmpJobAlertId, _tmpId));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Loads the sectors of every alert whose id is a key of the map into that key's list.
    private void fetchSectors(final LongSparseArray<ArrayList<FilterSectorEntity>> _map) {
        // Same flow as fetchNotifications, applied to job_alert_sectors and keyed by jobAlertId.
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one query's bound parameters: fetch in chunks.
        if (_map.size() > 999) {
            // Splits into parts of at most 999 keys and recurses on each part, so no single IN
            // list exceeds the parameter limit.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
                fetchSectors(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Positions 0, 1 and 2 read below are id, jobAlertId and name, in this SELECT's order.
        _stringBuilder.append("SELECT `id`,`jobAlertId`,`name` FROM `job_alert_sectors` WHERE `jobAlertId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "jobAlertId");
            // Without a jobAlertId column no row can be matched, so the lists are left untouched
            // and the cursor is closed in the finally.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final ArrayList<FilterSectorEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    // The sector id is read as an int, while the alert key is read as a long.
                    final int _tmpId = _cursor.getInt(0);
                    final long _tmpJobAlertId = _cursor.getLong(1);
                    // name may be NULL in the table and is passed on as null.
                    final String _tmpName = _cursor.isNull(2) ? null : _cursor.getString(2);
                    _tmpRelation.add(new FilterSectorEntity(_tmpId, _tmpJobAlertId, _tmpName));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public Object deleteAlertsById(final long serverSideId,
            final Continuation<? super Unit> continuation) {
        // The flag true marks this as a write run through Room's transaction path. The callable
        // runs off the caller's thread and resumes the continuation when done.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before binding; releasing it in the outer finally
                // returns it even when the delete throws.
                final SupportSQLiteStatement _stmt = JobAlertDaoImpl.this.deleteByServerSideIdQuery.acquire();
                int _argIndex = 1;
                // The single argument is compared with server_side_id. Example: 42 removes every
                // alert whose server_side_id is 42, whatever its local id.
                _stmt.bindLong(_argIndex, serverSideId);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Marking success before endTransaction commits the delete. If
                        // executeUpdateDelete throws, endTransaction runs without the mark and the
                        // delete is rolled back. The count of deleted rows is discarded.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    deleteByServerSideIdQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllAlerts(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same acquire, transaction and release order as deleteAlertsById, with no
                // argument to bind.
                final SupportSQLiteStatement _stmt = JobAlertDaoImpl.this.deleteAllQuery.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Success is marked only after the delete ran, so a failure leaves the
                        // table as it was.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    deleteAllQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object countAlerts(final Continuation<? super Integer> continuation) {
        final String _sql = "SELECT COUNT (*) FROM job_alerts";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cancellation signal lets a cancelled coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The flag false marks a read that needs no transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final Integer _result;
                    // COUNT(*) yields one row; the 0 branch covers only a cursor with no rows.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This query is used once, so it is released together with the cursor after
                    // the single read.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<JobAlertDTO>> observeAlerts() {
        final String _sql = "SELECT * FROM job_alerts";
        // One statement serves every emission of the Flow, so it is released only in finalize, not
        // after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Flow reruns the callable whenever any of the three listed tables changes, so edits
        // to notifications or sectors also emit a fresh list.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"job_alert_notifications","job_alert_sectors","job_alerts"}, new Callable<List<JobAlertDTO>>() {
            @Override
            public List<JobAlertDTO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    // getColumnIndexOrThrow makes a missing alert column throw here, unlike the
                    // relation helpers, which return quietly.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "job_title");
                    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_by");
                    final int _cursorIndexOfServerSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_side_id");
                    final int _cursorIndexOfLocationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobLocationTitle");
                    final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobLocationType");
                    final int _cursorIndexOfRangeInMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfJobTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypes");
                    final int _cursorIndexOfWorkFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "workFromHome");
                    final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "salaryType");
                    final int _cursorIndexOfSalaryFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSalary");
                    final int _cursorIndexOfSalaryTo = CursorUtil.getColumnIndexOrThrow(_cursor, "toSalary");
                    final int _cursorIndexOfPostedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "postedBy");
                    final int _cursorIndexOfDatePosted = CursorUtil.getColumnIndexOrThrow(_cursor, "datePosted");
                    final int _cursorIndexOfJostTrainingExcluded = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeTrainingJobs");
                    final int _cursorIndexOfIsEarlyBird = CursorUtil.getColumnIndexOrThrow(_cursor, "isEarlyBird");
                    final int _cursorIndexOfIsEasyApply = CursorUtil.getColumnIndexOrThrow(_cursor, "isEasyApply");
                    final int _cursorIndexOfIsVisaSponsorship = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisaSponsorship");
                    final int _cursorIndexOfIsSalaryOnlyJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalaryOnlyJobs");
                    // Two maps keyed by alert id collect the related rows, and every alert gets
                    // its own list before anything is fetched.
                    final LongSparseArray<ArrayList<JobAlertNotificationEntity>> _collectionNotifications = new LongSparseArray<ArrayList<JobAlertNotificationEntity>>();
                    final LongSparseArray<ArrayList<FilterSectorEntity>> _collectionSectors = new LongSparseArray<ArrayList<FilterSectorEntity>>();
                    // The first pass only registers ids; containsKey keeps a single list per id
                    // even if an id were seen twice.
                    while (_cursor.moveToNext()) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                        if (!_collectionNotifications.containsKey(_tmpKey)) {
                            _collectionNotifications.put(_tmpKey, new ArrayList<JobAlertNotificationEntity>());
                        }
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        if (!_collectionSectors.containsKey(_tmpKey_1)) {
                            _collectionSectors.put(_tmpKey_1, new ArrayList<FilterSectorEntity>());
                        }
                    }
                    // Rewinds to before the first row, so the second loop's moveToNext starts
                    // again at row 0.
                    _cursor.moveToPosition(-1);
                    // Both relation fetches must finish before the second pass, which reads the
                    // filled lists.
                    fetchNotifications(_collectionNotifications);
                    fetchSectors(_collectionSectors);
                    // The capacity is the number of alert rows; the result holds one DTO per row,
                    // in cursor order.
                    final List<JobAlertDTO> _result = new ArrayList<JobAlertDTO>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final JobAlertEntity _tmpJobAlert;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Long _tmpUpdateTime;
                        // update_time may be NULL, and the nullable Long is handed to the
                        // converter unchanged.
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        final Date _tmpUpdateTime_1;
                        _tmpUpdateTime_1 = dateConverter.timestampToDate(_tmpUpdateTime);
                        final SearchDetailsEntity _tmpCriteria;
                        final String _tmpTitle;
                        // Title, sort value, location title and location type are read without
                        // NULL checks, matching the non-null binds on insert.
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final SortOrder _tmpSortOrder;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfSortOrder);
                        _tmpSortOrder = sortByConverter.fromDbValue(_tmp);
                        final Long _tmpServerSideId;
                        // The server-side id keeps NULL as null, so alerts without a server id
                        // read back unchanged.
                        if (_cursor.isNull(_cursorIndexOfServerSideId)) {
                            _tmpServerSideId = null;
                        } else {
                            _tmpServerSideId = _cursor.getLong(_cursorIndexOfServerSideId);
                        }
                        final LocationWithType _tmpLocation;
                        final String _tmpTitle_1;
                        _tmpTitle_1 = _cursor.getString(_cursorIndexOfLocationTitle);
                        final JobLocationType _tmpType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfLocationType);
                        _tmpType = JobAlertDaoImpl.this.locationTypeConverter.fromDbValue(_tmp_1);
                        _tmpLocation = new LocationWithType(_tmpTitle_1, _tmpType);
                        final FiltersEntity _tmpFilters;
                        final Integer _tmpRangeInMiles;
                        // Each nullable filter column maps NULL to null and any stored number to
                        // an Integer.
                        if (_cursor.isNull(_cursorIndexOfRangeInMiles)) {
                            _tmpRangeInMiles = null;
                        } else {
                            _tmpRangeInMiles = _cursor.getInt(_cursorIndexOfRangeInMiles);
                        }
                        final String _tmpJobTypes;
                        if (_cursor.isNull(_cursorIndexOfJobTypes)) {
                            _tmpJobTypes = null;
                        } else {
                            _tmpJobTypes = _cursor.getString(_cursorIndexOfJobTypes);
                        }
                        final Integer _tmpWorkFromHome;
                        if (_cursor.isNull(_cursorIndexOfWorkFromHome)) {
                            _tmpWorkFromHome = null;
                        } else {
                            _tmpWorkFromHome = _cursor.getInt(_cursorIndexOfWorkFromHome);
                        }
                        final Integer _tmpSalaryType;
                        if (_cursor.isNull(_cursorIndexOfSalaryType)) {
                            _tmpSalaryType = null;
                        } else {
                            _tmpSalaryType = _cursor.getInt(_cursorIndexOfSalaryType);
                        }
                        final Integer _tmpSalaryFrom;
                        if (_cursor.isNull(_cursorIndexOfSalaryFrom)) {
                            _tmpSalaryFrom = null;
                        } else {
                            _tmpSalaryFrom = _cursor.getInt(_cursorIndexOfSalaryFrom);
                        }
                        final Integer _tmpSalaryTo;
                        if (_cursor.isNull(_cursorIndexOfSalaryTo)) {
                            _tmpSalaryTo = null;
                        } else {
                            _tmpSalaryTo = _cursor.getInt(_cursorIndexOfSalaryTo);
                        }
                        final String _tmpPostedBy;
                        if (_cursor.isNull(_cursorIndexOfPostedBy)) {
                            _tmpPostedBy = null;
                        } else {
                            _tmpPostedBy = _cursor.getString(_cursorIndexOfPostedBy);
                        }
                        final Integer _tmpDatePosted;
                        if (_cursor.isNull(_cursorIndexOfDatePosted)) {
                            _tmpDatePosted = null;
                        } else {
                            _tmpDatePosted = _cursor.getInt(_cursorIndexOfDatePosted);
                        }
                        final Integer _tmpJobTrainingExcluded;
                        if (_cursor.isNull(_cursorIndexOfJostTrainingExcluded)) {
                            _tmpJobTrainingExcluded = null;
                        } else {
                            _tmpJobTrainingExcluded = _cursor.getInt(_cursorIndexOfJostTrainingExcluded);
                        }
                        // Stored integers become Booleans through != 0, so 1 gives true, 0 gives
                        // false, and NULL stays null.
                        final Boolean _tmpExcludeTrainingJobs;
                        if (_tmpJobTrainingExcluded == null) {
                            _tmpExcludeTrainingJobs = null;
                        } else {
                            _tmpExcludeTrainingJobs = _tmpJobTrainingExcluded != 0;
                        }
                        final Integer _tmpIsEarlyBird;
                        if (_cursor.isNull(_cursorIndexOfIsEarlyBird)) {
                            _tmpIsEarlyBird = null;
                        } else {
                            _tmpIsEarlyBird = _cursor.getInt(_cursorIndexOfIsEarlyBird);
                        }
                        final Boolean _tmpIsEarlyBird_1;
                        if (_tmpIsEarlyBird == null) {
                            _tmpIsEarlyBird_1 = null;
                        } else {
                            _tmpIsEarlyBird_1 = _tmpIsEarlyBird != 0;
                        }
                        final Integer _tmpIsEasyApply;
                        if (_cursor.isNull(_cursorIndexOfIsEasyApply)) {
                            _tmpIsEasyApply = null;
                        } else {
                            _tmpIsEasyApply = _cursor.getInt(_cursorIndexOfIsEasyApply);
                        }
                        final Boolean _tmpIsEasyApply_1;
                        if (_tmpIsEasyApply == null) {
                            _tmpIsEasyApply_1 = null;
                        } else {
                            _tmpIsEasyApply_1 = _tmpIsEasyApply != 0;
                        }
                        final Integer _tmpIsVisaSponsorship;
                        if (_cursor.isNull(_cursorIndexOfIsVisaSponsorship)) {
                            _tmpIsVisaSponsorship = null;
                        } else {
                            _tmpIsVisaSponsorship = _cursor.getInt(_cursorIndexOfIsVisaSponsorship);
                        }
                        final Boolean _tmpIsVisaSponsorship_1;
                        if (_tmpIsVisaSponsorship == null) {
                            _tmpIsVisaSponsorship_1 = null;
                        } else {
                            _tmpIsVisaSponsorship_1 = _tmpIsVisaSponsorship != 0;
                        }
                        final Integer _tmpIsSalaryOnlyJobs;
                        if (_cursor.isNull(_cursorIndexOfIsSalaryOnlyJobs)) {
                            _tmpIsSalaryOnlyJobs = null;
                        } else {
                            _tmpIsSalaryOnlyJobs = _cursor.getInt(_cursorIndexOfIsSalaryOnlyJobs);
                        }
                        final Boolean _tmpIsSalaryOnlyJobs_1;
                        if (_tmpIsSalaryOnlyJobs == null) {
                            _tmpIsSalaryOnlyJobs_1 = null;
                        } else {
                            _tmpIsSalaryOnlyJobs_1 = _tmpIsSalaryOnlyJobs != 0;
                        }
                        // The arguments are positional and must follow FiltersEntity's constructor
                        // order. Swapping two Integer fields would still compile but put values
                        // into the wrong filter.
                        _tmpFilters = new FiltersEntity(_tmpRangeInMiles, _tmpJobTypes, _tmpWorkFromHome, _tmpSalaryType, _tmpSalaryFrom, _tmpSalaryTo, _tmpPostedBy, _tmpDatePosted, _tmpExcludeTrainingJobs, _tmpIsEarlyBird_1, _tmpIsEasyApply_1, _tmpIsVisaSponsorship_1, _tmpIsSalaryOnlyJobs_1);
                        _tmpCriteria = new SearchDetailsEntity(_tmpTitle, _tmpLocation, _tmpSortOrder, _tmpServerSideId, _tmpFilters);
                        // Nests the alert as JobAlertEntity(id, search details, update time), the
                        // same shape the insert adapter flattens.
                        _tmpJobAlert = new JobAlertEntity(_tmpId, _tmpCriteria, _tmpUpdateTime_1);
                        // These lists are never null here, because the first pass created one for
                        // every id in the cursor. An alert with no related rows gets empty lists.
                        final ArrayList<JobAlertNotificationEntity> _tmpNotificationsCollection = _collectionNotifications.get(_cursor.getLong(_cursorIndexOfId));
                        final ArrayList<FilterSectorEntity> _tmpSectorsCollection = _collectionSectors.get(_cursor.getLong(_cursorIndexOfId));
                        _result.add(new JobAlertDTO(_tmpJobAlert, _tmpNotificationsCollection, _tmpSectorsCollection));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the shared statement only when the callable itself is finalized, since
            // every Flow emission reuses it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object replaceAlertFor(final JobAlert search, final Continuation<? super Unit> p) {
        // Runs the inherited replacement logic inside one Room transaction. Database work it does
        // through this DAO commits together or, on an exception, is rolled back together.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            return JobAlertDaoImpl.super.replaceAlertFor(search, __cont);
        }, p);
    }

    @Override
    public Object saveAlertList(final List<JobAlert> criteria,
            final Continuation<? super Unit> p) {
        // Saves the whole list through the inherited logic in a single transaction, so a failure
        // on one alert leaves none of the list's writes applied.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            return JobAlertDaoImpl.super.saveAlertList(criteria, __cont);
        }, p);
    }

    @Override
    public Object insertCriteria(final JobAlertEntity entity,
            final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The insert runs in its own transaction. The result is returned after
                // setTransactionSuccessful, and endTransaction in the finally then commits.
                __db.beginTransaction();
                try {
                    // Returns the rowid of the inserted or replacing row. With id 0 that is the
                    // newly assigned id, which can serve as job_alert_id for notification rows.
                    final Long _result = jobAlertInsertionAdapter.insertAndReturnId(entity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertNotifications(final List<JobAlertNotificationEntity> filters,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Inserts every notification in the list within one transaction, so a failure
                    // part-way rolls back all of them; an empty list inserts nothing.
                    notificationInsertionAdapter.insert(filters);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
