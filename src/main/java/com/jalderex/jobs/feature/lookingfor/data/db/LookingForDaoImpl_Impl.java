/*
 * Stores and reads a job-preferences row and its preferred work locations in SQLite through Room.
 * The constructor builds reusable statements: two INSERT OR REPLACE adapters, an UPDATE adapter
 * for the salary fields, and fixed statements for the auto-update flag and for clearing each
 * table. Each write method hands a Callable to CoroutinesRoom.execute, which opens, commits and
 * ends its own transaction, while the two save methods run the interface's default logic inside
 * one Room transaction. observeLookingFor returns a Flow that re-queries whenever either table
 * changes, reading the row and then attaching its locations through loadPreferredLocations.
 */
package com.jalderex.jobs.feature.lookingfor.data.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod;
import com.jalderex.jobs.feature.lookingfor.data.api.LookingFor;
import com.jalderex.jobs.feature.lookingfor.domain.model.LookingForDomainModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every coroutine method returns the Object produced by CoroutinesRoom.execute or withTransaction,
 * with the Continuation supplied by the suspending caller.
 */
public final class LookingForDaoImpl_Impl implements LookingForDaoImpl {
    /**
     * Shared by every adapter, statement and query here; each write Callable begins and ends its
     * transaction on this instance.
     */
    public final RoomDatabase database;
    /**
     * Writes all 13 columns of a looking_for row through the typed bind(statement,
     * LookingForEntity) overload.
     */
    public final EntityInsertionAdapter insertLookingForAdapter;
    public final EntityInsertionAdapter insertPreferredLocationAdapter;
    /**
     * Changes only salaryType, minimumSalaryValue and preferredJobTitle of the row chosen by
     * entityId; the other columns keep their values.
     */
    public final EntityDeletionOrUpdateAdapter salaryUpdateAdapter;
    /**
     * These fixed statements are acquired before use and released afterwards, so one compiled
     * statement can be reused by later calls.
     */
    public final SharedSQLiteStatement updateShouldAutoUpdateStatement;
    public final SharedSQLiteStatement deleteLookingForStatement;
    public final SharedSQLiteStatement deletePreferredLocationsStatement;
    /**
     * One converter instance serves the insert bind, the salary update bind and the Flow read,
     * turning a SalaryPeriod into its stored string and back.
     */
    public final SalaryTypeConverter salaryTypeConverter = new SalaryTypeConverter();

    public LookingForDaoImpl_Impl(final RoomDatabase database) {
        this.database = database;
        // Placeholders are bound by position, so the order of getters in bind must match the
        // column list; a row that conflicts on a unique key is replaced instead of failing.
        this.insertLookingForAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `looking_for` (`entityId`,`permanentWork`,`tempWork`,`contractWork`,`fullTimeWork`,`partTimeWork`,`minimumSalaryValue`,`salaryType`,`isGraduate`,`preferredJobTitle`,`recommendationRelevancy`,`shouldAutoUpdate`,`profileId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Bridges the untyped adapter callback to the typed overload below; any argument
                // that is not a LookingForEntity fails with ClassCastException.
                bind(statement, (LookingForEntity) entity);
            }

            public void bind(SupportSQLiteStatement statement, LookingForEntity entity) {
                // Nullable booleans are stored as 1/0, or NULL when absent.
                Integer boolValue;
                // entityId, and profileId at the end, are bound without a null branch, unlike the
                // nullable columns between them.
                statement.bindLong(1, entity.getEntityId());
                if (entity.getPermanentWork() == null) {
                    boolValue = null;
                } else {
                    boolValue = entity.getPermanentWork() ? 1 : 0;
                }

                if (boolValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, boolValue);
                }

                if (entity.getTempWork() == null) {
                    boolValue = null;
                } else {
                    boolValue = entity.getTempWork() ? 1 : 0;
                }

                if (boolValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, boolValue);
                }

                if (entity.getContractWork() == null) {
                    boolValue = null;
                } else {
                    boolValue = entity.getContractWork() ? 1 : 0;
                }

                if (boolValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, boolValue);
                }

                if (entity.getFullTimeWork() == null) {
                    boolValue = null;
                } else {
                    boolValue = entity.getFullTimeWork() ? 1 : 0;
                }

                if (boolValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, boolValue);
                }

                if (entity.getPartTimeWork() == null) {
                    boolValue = null;
                } else {
                    boolValue = entity.getPartTimeWork() ? 1 : 0;
                }

                if (boolValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, boolValue);
                }

                // The minimum salary is stored as a REAL, or as SQL NULL when the entity has none.
                if (entity.getMinimumSalaryValue() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, entity.getMinimumSalaryValue());
                }

                // The converter is only called for a non-null salary type, so it never receives
                // null and a missing type stays NULL in the column.
                String salaryType;
                if (entity.getSalaryType() == null) {
                    salaryType = null;
                } else {
                    salaryType = salaryTypeConverter.fromSalaryPeriod(entity.getSalaryType());
                }

                if (salaryType == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, salaryType);
                }

                if (entity.isGraduate() == null) {
                    boolValue = null;
                } else {
                    boolValue = entity.isGraduate() ? 1 : 0;
                }

                if (boolValue == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, boolValue);
                }

                // A missing title or relevancy becomes SQL NULL rather than an empty string or
                // zero, so the read side can restore null.
                if (entity.getPreferredJobTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPreferredJobTitle());
                }

                if (entity.getRecommendationRelevancy() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getRecommendationRelevancy());
                }

                if (entity.getShouldAutoUpdate() == null) {
                    boolValue = null;
                } else {
                    boolValue = entity.getShouldAutoUpdate() ? 1 : 0;
                }

                if (boolValue == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, boolValue);
                }

                statement.bindLong(13, entity.getProfileId());
            }
        };
        this.insertPreferredLocationAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif writes an id of 0 as NULL rather than 0, so an unsaved location is stored
                // without an explicit id; a nonzero id is written as given, and OR REPLACE
                // replaces a row that clashes with it on a unique key.
                return "INSERT OR REPLACE INTO `looking_for_preferred_work_location` (`id`,`lookingForId`,`location`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (PreferredLocationEntity) entity);
            }

            public void bind(SupportSQLiteStatement statement, PreferredLocationEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getLookingForId());
                // location has no null branch, so every PreferredLocationEntity passed in must
                // carry a non-null location.
                statement.bindString(3, entity.getLocation());
            }
        };
        this.salaryUpdateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // OR ABORT reverses only this statement on a constraint error and reports the
                // failure; entityId appears in both the SET list and the WHERE clause.
                return "UPDATE OR ABORT `looking_for` SET `salaryType` = ?,`minimumSalaryValue` = ?,`preferredJobTitle` = ?,`entityId` = ? WHERE `entityId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (LookingForUpdateEntity) entity);
            }

            public void bind(SupportSQLiteStatement statement, LookingForUpdateEntity entity) {
                // None of these values is null-checked, so the update entity must carry a salary
                // type and a title.
                statement.bindString(1, salaryTypeConverter.fromSalaryPeriod(entity.getSalaryType()));
                statement.bindDouble(2, entity.getMinimumSalaryValue());
                statement.bindString(3, entity.getPreferredJobTitle());
                // The same entityId fills both slots, so the key is rewritten to itself while
                // WHERE picks the row; with no matching row nothing changes and no error is
                // raised.
                statement.bindLong(4, entity.getEntityId());
                statement.bindLong(5, entity.getEntityId());
            }
        };
        this.updateShouldAutoUpdateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Touches only the row whose entityId is 1; if that row is absent the update
                // affects zero rows and nothing signals it.
                return "update looking_for set shouldAutoUpdate = ? WHERE entityId = 1";
            }
        };
        // Both delete statements have no WHERE clause, so each removes every row of its table.
        this.deleteLookingForStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM looking_for";
            }
        };
        this.deletePreferredLocationsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM looking_for_preferred_work_location";
            }
        };
    }

    /**
     * Returns an immutable empty list.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object updateShouldAutoUpdate(final boolean isEnabled, Continuation completion) {
        // The true flag asks Room to run the Callable in its transaction context; the Callable
        // still opens its own transaction on the database.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = updateShouldAutoUpdateStatement.acquire();
                // true is stored as 1 and false as 0, matching how the insert adapter writes
                // booleans.
                _stmt.bindLong(1, (long) (isEnabled ? 1 : 0));

                Unit result;
                // The statement is released in the outer finally, after endTransaction, so it goes
                // back for reuse even when the update throws; a throw also skips
                // setTransactionSuccessful, which makes endTransaction roll back.
                try {
                    database.beginTransaction();

                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateShouldAutoUpdateStatement.release(_stmt);
                }

                return result;
            }
        }, completion);
    }

    @Override
    public Object insertLookingForEntity(final LookingForEntity entity, Continuation completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Long call() {
                Long id;
                database.beginTransaction();

                try {
                    // insertAndReturnId yields the inserted row's rowid; with OR REPLACE a
                    // clashing row is removed first, so the id belongs to the newly written row.
                    id = insertLookingForAdapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                // The id is set only on the success path, so a failed insert propagates its
                // exception instead of returning a value.
                return id;
            }
        }, completion);
    }

    @Override
    public Object deletePreferredWorkLocations(Continuation completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                // Same acquire, transaction and release order as updateShouldAutoUpdate; the count
                // of deleted rows is dropped and Unit is returned.
                SupportSQLiteStatement _stmt = deletePreferredLocationsStatement.acquire();

                Unit result;
                try {
                    database.beginTransaction();

                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deletePreferredLocationsStatement.release(_stmt);
                }

                return result;
            }
        }, completion);
    }

    @Override
    public Object deleteLookingFor(Continuation completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                // Clears the looking_for table only; this statement does not itself touch
                // looking_for_preferred_work_location.
                SupportSQLiteStatement _stmt = deleteLookingForStatement.acquire();

                Unit result;
                try {
                    database.beginTransaction();

                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteLookingForStatement.release(_stmt);
                }

                return result;
            }
        }, completion);
    }

    @Override
    public Object saveLookingFor(LookingFor lookingFor, Continuation completion) {
        // withTransaction runs the interface's default saveLookingFor against this DAO inside one
        // transaction, so every DAO call it makes commits or rolls back together.
        return RoomDatabaseKt.withTransaction(this.database,
                transactionCompletion -> LookingForDao.DefaultImpls.saveLookingFor(this, lookingFor, transactionCompletion),
                completion);
    }

    @Override
    public Object updateLookingForUpdate(final LookingForUpdateEntity lookingForUpdateEntity, Continuation completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();

                try {
                    // handle runs the UPDATE for this one entity; its affected-row count is
                    // dropped, so an update that matched no row is not reported.
                    salaryUpdateAdapter.handle(lookingForUpdateEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, completion);
    }

    @Override
    public Object saveLookingForModel(LookingForDomainModel lookingForModel, Continuation completion) {
        // As with saveLookingFor, the default saveLookingForModel runs with this DAO inside a
        // single transaction, so its writes succeed or fail as a unit.
        return RoomDatabaseKt.withTransaction(this.database,
                transactionCompletion -> LookingForDao.DefaultImpls.saveLookingForModel(this, lookingForModel, transactionCompletion),
                completion);
    }

    @Override
    public Flow observeLookingFor() {
        // The query is acquired once per Flow and reused on every re-run; it is released only when
        // the Callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM looking_for WHERE entityId = 1", 0);
        // Naming both tables makes Room re-run the Callable, and the Flow emit again, whenever the
        // preferences row or any location row changes; false means the read itself is not wrapped
        // in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"looking_for_preferred_work_location", "looking_for"}, new Callable() {
            @Override
            public LookingForJoinLocationsEntity call() {
                Cursor _copyQueryResult = DBUtil.query(database, _statement, true, null);

                LookingForJoinLocationsEntity result;
                try {
                    int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_copyQueryResult, "entityId");
                    int _cursorIndexOfPermanentWork_ = CursorUtil.getColumnIndexOrThrow(_copyQueryResult, "permanentWork");
                    int _cursorIndexOfTempWork_ = CursorUtil.getColumnIndexOrThrow(_copyQueryResult, "tempWork");
                    int _cursorIndexOfContractWork_ = CursorUtil.getColumnIndexOrThrow(_copyQueryResult, "contractWork");
                    int _cursorIndexOfFullTimeWork_ = CursorUtil.getColumnIndexOrThrow(_copyQueryResult, "fullTimeWork");
                    int _cursorIndexOfPartTimeWork_ = CursorUtil.getColumnIndexOrThrow(_copyQueryResult, "partTimeWork");
                    int _cursorIndexOfMinimumSalaryValue_ = CursorUtil.getColumnIndexOrThrow(_copyQueryResult, "minimumSalaryValue");
                    int _cursorIndexOfSalaryType_ = CursorUtil.getColumnIndexOrThrow(_copyQueryResult, "salaryType");
                    int _cursorIndexOfIsGraduate_ = CursorUtil.getColumnIndexOrThrow(_copyQueryResult, "isGraduate");
                    int _cursorIndexOfPreferredJobTitle_ = CursorUtil.getColumnIndexOrThrow(_copyQueryResult, "preferredJobTitle");
                    int _cursorIndexOfRecommendationRelevancy_ = CursorUtil.getColumnIndexOrThrow(_copyQueryResult, "recommendationRelevancy");
                    int _cursorIndexOfShouldAutoUpdate_ = CursorUtil.getColumnIndexOrThrow(_copyQueryResult, "shouldAutoUpdate");
                    int _cursorIndexOfProfileId_ = CursorUtil.getColumnIndexOrThrow(_copyQueryResult, "profileId");
                    // Maps each entityId found in the result to the list its location rows will be
                    // added to.
                    LongSparseArray _collectionPreferredLocations = new LongSparseArray();

                    long _tmpKey;
                    // The first pass gives every entityId in the result its own empty list;
                    // containsKey stops a repeated id from replacing a list already created.
                    while (_copyQueryResult.moveToNext()) {
                        _tmpKey = _copyQueryResult.getLong(_cursorIndexOfEntityId);
                        if (!_collectionPreferredLocations.containsKey(_tmpKey)) {
                            _collectionPreferredLocations.put(_tmpKey, new ArrayList());
                        }
                    }

                    // Rewinds the cursor after the first pass; the mapping below starts again with
                    // moveToFirst.
                    _copyQueryResult.moveToPosition(-1);
                    // Fills the lists in place: for entityId 1 with location rows A and B whose
                    // lookingForId is 1, the map ends as {1: [A, B]}.
                    loadPreferredLocations(_collectionPreferredLocations);

                    LookingForEntity _tmpValue;
                    ArrayList _tmpPreferredLocations;
                    Integer _tmp;
                    Boolean _tmpPermanentWork;
                    Boolean _tmpTempWork;
                    Boolean _tmpContractWork;
                    Boolean _tmpFullTimeWork;
                    Boolean _tmpPartTimeWork;
                    Double _tmpMinimumSalaryValue;
                    SalaryPeriod _tmpSalaryType;
                    Boolean _tmpIsGraduate;
                    String _tmpPreferredJobTitle;
                    Integer _tmpRecommendationRelevancy;
                    Boolean _tmpShouldAutoUpdate;
                    // Only the first row becomes a result; when the row is absent the Flow emits
                    // null.
                    if (_copyQueryResult.moveToFirst()) {
                        long _tmpEntityId = _copyQueryResult.getLong(_cursorIndexOfEntityId);
                        // Each nullable boolean column is read as an int, with SQL NULL giving
                        // null and any nonzero value giving true, the reverse of the insert bind.
                        if (_copyQueryResult.isNull(_cursorIndexOfPermanentWork_)) {
                            _tmp = null;
                        } else {
                            _tmp = _copyQueryResult.getInt(_cursorIndexOfPermanentWork_);
                        }

                        if (_tmp == null) {
                            _tmpPermanentWork = null;
                        } else {
                            _tmpPermanentWork = _tmp != 0;
                        }

                        if (_copyQueryResult.isNull(_cursorIndexOfTempWork_)) {
                            _tmp = null;
                        } else {
                            _tmp = _copyQueryResult.getInt(_cursorIndexOfTempWork_);
                        }

                        if (_tmp == null) {
                            _tmpTempWork = null;
                        } else {
                            _tmpTempWork = _tmp != 0;
                        }

                        if (_copyQueryResult.isNull(_cursorIndexOfContractWork_)) {
                            _tmp = null;
                        } else {
                            _tmp = _copyQueryResult.getInt(_cursorIndexOfContractWork_);
                        }

                        if (_tmp == null) {
                            _tmpContractWork = null;
                        } else {
                            _tmpContractWork = _tmp != 0;
                        }

                        if (_copyQueryResult.isNull(_cursorIndexOfFullTimeWork_)) {
                            _tmp = null;
                        } else {
                            _tmp = _copyQueryResult.getInt(_cursorIndexOfFullTimeWork_);
                        }

                        if (_tmp == null) {
                            _tmpFullTimeWork = null;
                        } else {
                            _tmpFullTimeWork = _tmp != 0;
                        }

                        if (_copyQueryResult.isNull(_cursorIndexOfPartTimeWork_)) {
                            _tmp = null;
                        } else {
                            _tmp = _copyQueryResult.getInt(_cursorIndexOfPartTimeWork_);
                        }

                        if (_tmp == null) {
                            _tmpPartTimeWork = null;
                        } else {
                            _tmpPartTimeWork = _tmp != 0;
                        }

                        if (_copyQueryResult.isNull(_cursorIndexOfMinimumSalaryValue_)) {
                            _tmpMinimumSalaryValue = null;
                        } else {
                            _tmpMinimumSalaryValue = _copyQueryResult.getDouble(_cursorIndexOfMinimumSalaryValue_);
                        }

                        String _tmpSalaryTypeString;
                        if (_copyQueryResult.isNull(_cursorIndexOfSalaryType_)) {
                            _tmpSalaryTypeString = null;
                        } else {
                            _tmpSalaryTypeString = _copyQueryResult.getString(_cursorIndexOfSalaryType_);
                        }

                        if (_tmpSalaryTypeString == null) {
                            _tmpSalaryType = null;
                        } else {
                            // The converter runs only for a non-null stored string, so a NULL
                            // column yields a null salary type.
                            _tmpSalaryType = salaryTypeConverter.toSalaryPeriod(_tmpSalaryTypeString);
                        }

                        if (_copyQueryResult.isNull(_cursorIndexOfIsGraduate_)) {
                            _tmp = null;
                        } else {
                            _tmp = _copyQueryResult.getInt(_cursorIndexOfIsGraduate_);
                        }

                        if (_tmp == null) {
                            _tmpIsGraduate = null;
                        } else {
                            _tmpIsGraduate = _tmp != 0;
                        }

                        if (_copyQueryResult.isNull(_cursorIndexOfPreferredJobTitle_)) {
                            _tmpPreferredJobTitle = null;
                        } else {
                            _tmpPreferredJobTitle = _copyQueryResult.getString(_cursorIndexOfPreferredJobTitle_);
                        }

                        if (_copyQueryResult.isNull(_cursorIndexOfRecommendationRelevancy_)) {
                            _tmpRecommendationRelevancy = null;
                        } else {
                            _tmpRecommendationRelevancy = _copyQueryResult.getInt(_cursorIndexOfRecommendationRelevancy_);
                        }

                        if (_copyQueryResult.isNull(_cursorIndexOfShouldAutoUpdate_)) {
                            _tmp = null;
                        } else {
                            _tmp = _copyQueryResult.getInt(_cursorIndexOfShouldAutoUpdate_);
                        }

                        if (_tmp == null) {
                            _tmpShouldAutoUpdate = null;
                        } else {
                            _tmpShouldAutoUpdate = _tmp != 0;
                        }

                        // profileId is read with getInt, so it is held as an int although the
                        // insert binds it with bindLong.
                        int _tmpProfileId = _copyQueryResult.getInt(_cursorIndexOfProfileId_);
                        _tmpValue = new LookingForEntity(_tmpEntityId, _tmpPermanentWork, _tmpTempWork, _tmpContractWork, _tmpFullTimeWork, _tmpPartTimeWork, _tmpMinimumSalaryValue, _tmpSalaryType, _tmpIsGraduate, _tmpPreferredJobTitle, _tmpRecommendationRelevancy, _tmpShouldAutoUpdate, _tmpProfileId);
                        // The key is read again from the current row; since the first pass gave
                        // this id a list, the lookup returns a list, empty when the row has no
                        // locations.
                        _tmpPreferredLocations = (ArrayList) _collectionPreferredLocations.get(_copyQueryResult.getLong(_cursorIndexOfEntityId));
                        result = new LookingForJoinLocationsEntity(_tmpValue, _tmpPreferredLocations);
                    } else {
                        result = null;
                    }
                } finally {
                    // Closed in finally so the cursor is freed even when mapping a column throws.
                    _copyQueryResult.close();
                }

                return result;
            }

            @Override
            public void finalize() {
                // Frees the query acquired for this Flow once the Callable is no longer reachable.
                _statement.release();
            }
        });
    }

    @Override
    public Object updatePreferredLocations(final List locations, Continuation completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();

                try {
                    // All locations are inserted with INSERT OR REPLACE in one transaction, so a
                    // failure rolls back the whole list; rows missing from the list stay, and only
                    // deletePreferredWorkLocations removes them.
                    insertPreferredLocationAdapter.insert(locations);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, completion);
    }

    /**
     * Takes a map from entityId to an empty list and fills each list with that id's rows from the
     * location table; nothing is returned, as results go into the lists the caller supplied.
     */
    public final void loadPreferredLocations(LongSparseArray _map) {
        // With no keys there is nothing to look up, so no query is run.
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are fetched in batches of at most 999 bound variables.
        if (_map.size() > 999) {
            // recursiveFetchLongSparseArray splits the keys into batches of at most 999 and calls
            // back once per batch; the true flag puts the map's own lists into each batch, so
            // filling a batch fills _map. 999 matches SQLite's long-standing default cap on bound
            // parameters.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, batch -> {
                loadPreferredLocations(batch);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`lookingForId`,`location` FROM `looking_for_preferred_work_location` WHERE `lookingForId` IN (");
        int _argCount = _map.size();
        // One placeholder per key: three keys give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _argCount);
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _argCount);
        int _argIndex = 1;

        // Keys are bound from index 1 in the map's ascending key order, one per placeholder.
        for (int index = 0; index < _map.size(); index++) {
            _stmt.bindLong(_argIndex, _map.keyAt(index));
            _argIndex++;
        }

        // The cursor is read straight through once and closed in the finally below.
        Cursor _cursor = DBUtil.query(database, _stmt, false, null);

        try {
            // getColumnIndex returns -1 for a missing column; the early return still closes the
            // cursor through finally.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "lookingForId");
            if (_itemKeyIndex == -1) {
                return;
            }

            while (_cursor.moveToNext()) {
                // Rows whose lookingForId has no list in the map are skipped.
                ArrayList _values = (ArrayList) _map.get(_cursor.getLong(_itemKeyIndex));
                if (_values != null) {
                    // Columns are read by position 0, 1 and 2, which follows the SELECT column
                    // order rather than the name lookup above.
                    long _tmpId = _cursor.getLong(0);
                    long _tmpLookingForId = _cursor.getLong(1);
                    String _tmpLocation = _cursor.getString(2);
                    _values.add(new PreferredLocationEntity(_tmpId, _tmpLookingForId, _tmpLocation));
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
