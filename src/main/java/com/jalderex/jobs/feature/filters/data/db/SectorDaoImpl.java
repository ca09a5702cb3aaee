/*
 * Writes sector rows for job searches and job alerts through Room. The constructor builds two
 * insertion adapters, one per table, and each holds a SQL statement and a bind step that fills id,
 * parent id and name. Each insert method hands a Callable to CoroutinesRoom.execute, which opens a
 * transaction, runs the matching adapter over the whole list, then commits. Its Object return is
 * the suspend result Room gives back for the continuation.
 */
package com.jalderex.jobs.feature.filters.data.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SectorDaoImpl implements SectorDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<FilterSectorEntity> jobAlertSectorInsertAdapter;
    public final EntityInsertionAdapter<JobSearchSectorsEntity> jobSearchSectorInsertAdapter;

    public SectorDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // INSERT OR REPLACE makes a row whose id already exists overwrite the old row instead of
        // failing on the key. The placeholders are bound by 1-based position, in the order id,
        // jobSearchId, name.
        this.jobSearchSectorInsertAdapter = new EntityInsertionAdapter<JobSearchSectorsEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `job_search_sectors` (`id`,`jobSearchId`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, JobSearchSectorsEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getJobSearchId());
                // A null name is stored as SQL NULL through bindNull rather than passed to
                // bindString.
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
            }
        };
        // Same pattern as the job search adapter, but it targets job_alert_sectors and puts
        // jobAlertId in the second column.
        this.jobAlertSectorInsertAdapter = new EntityInsertionAdapter<FilterSectorEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `job_alert_sectors` (`id`,`jobAlertId`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FilterSectorEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getJobAlertId());
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
            }
        };
    }

    public static List getEmptyList() {
        return Collections.emptyList();
    }

    @Override
    public Object insertJobSearchSectors(final List<JobSearchSectorsEntity> list, Continuation<? super Unit> continuation) {
        // The true flag runs the work on Room's transaction dispatcher, and the callable then
        // wraps the entire list in one transaction, so either all rows land or none do.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SectorDaoImpl.this.database.beginTransaction();
                try {
                    jobSearchSectorInsertAdapter.insert(list);
                    // Success is marked only after every row is inserted, so if insert throws,
                    // endTransaction in the finally block rolls the batch back.
                    SectorDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SectorDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertJobAlertSectors(final List<FilterSectorEntity> list, Continuation<? super Unit> continuation) {
        // Mirrors insertJobSearchSectors with the job alert adapter; an empty list commits a
        // transaction that writes nothing.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SectorDaoImpl.this.database.beginTransaction();
                try {
                    jobAlertSectorInsertAdapter.insert(list);
                    SectorDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SectorDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
