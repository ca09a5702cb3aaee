/*
 * Stores and reads the settings row of the email_notifications_config table through Room, mapping
 * each nullable Boolean preference to an INTEGER column and back. The constructor builds one
 * insertion adapter whose SQL column list and bind indexes are fixed together. The upsert method
 * reuses that adapter inside a write transaction, and the read method acquires a fresh pooled
 * query on every call. Both public methods hand their work to CoroutinesRoom.execute as a Callable
 * and return its suspended result, so callers await them from a coroutine.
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

public final class NotificationsConfigDao_Impl extends NotificationsConfigDao {
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused by every upsert; it compiles the statement from
     * createQuery and fills it through bind for each entity.
     */
    private final EntityInsertionAdapter<NotificationsConfigEntity> insertionAdapter;

    public NotificationsConfigDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<NotificationsConfigEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE replaces a row that clashes on a key or unique column instead
                // of failing. That lets upsertNotificationsConfigEntity serve as both insert and update. The
                // column order here must match bind indexes 1 to 6 below.
                return "INSERT OR REPLACE INTO `email_notifications_config` (`entityId`,`news`,`careerAdvice`,`courses`,`university`,`newJobsPush`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationsConfigEntity entity) {
                // Index 1 is entityId, bound with bindLong and no NULL branch, unlike the five
                // flags that follow.
                statement.bindLong(1, entity.getEntityId());
                Integer _tmp;
                // Each flag goes through a three-way mapping: null binds SQL NULL, true binds 1
                // and false binds 0. For example, an entity with news = false and careerAdvice =
                // null binds 0 at index 2 and NULL at index 3.
                if (entity.getNews() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.getNews() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                Integer _tmp_1;
                if (entity.getCareerAdvice() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.getCareerAdvice() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp_1);
                }
                Integer _tmp_2;
                if (entity.getCourses() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.getCourses() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_2);
                }
                Integer _tmp_3;
                if (entity.getUniversity() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.getUniversity() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_3);
                }
                // Same mapping written as one expression; newJobsPush goes to index 6, the last
                // column in the INSERT list.
                Integer _tmp_4 = entity.getNewJobsPush() == null ? null : (entity.getNewJobsPush() ? 1 : 0);
                if (_tmp_4 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_4);
                }
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getNotificationsConfigEntity(Continuation<? super NotificationsConfigEntity> continuation) {
        // No WHERE clause and no arguments, so every row is selected, and only the first is read
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from email_notifications_config", 0);
        // The signal lets Room cancel the running query if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means this read is not run as a transaction, unlike the upsert below.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<NotificationsConfigEntity>() {
            @Override
            public NotificationsConfigEntity call() {
                final Cursor _cursor = DBUtil.query(NotificationsConfigDao_Impl.this.database, _statement, false, null);
                try {
                    // Indexes are looked up by name, so the table's physical column order does not
                    // matter; a missing column throws instead of yielding -1.
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
                    final int _cursorIndexOfNews = CursorUtil.getColumnIndexOrThrow(_cursor, "news");
                    final int _cursorIndexOfCareerAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "careerAdvice");
                    final int _cursorIndexOfCourses = CursorUtil.getColumnIndexOrThrow(_cursor, "courses");
                    final int _cursorIndexOfUniversity = CursorUtil.getColumnIndexOrThrow(_cursor, "university");
                    final int _cursorIndexOfNewJobsPush = CursorUtil.getColumnIndexOrThrow(_cursor, "newJobsPush");
                    final NotificationsConfigEntity _result;
                    // On an empty table moveToFirst is false and the method resolves to null; if
                    // several rows exist, only the first one the cursor yields is mapped.
                    if (_cursor.moveToFirst()) {
                        final int _tmpEntityId;
                        _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId);
                        final Boolean _tmpNews;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfNews)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfNews);
                        }
                        // Reverse of the bind mapping: NULL stays null, 0 becomes false, and any
                        // other stored integer becomes true, so a stored 2 also reads as true.
                        _tmpNews = _tmp == null ? null : _tmp != 0;
                        final Boolean _tmpCareerAdvice;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCareerAdvice)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfCareerAdvice);
                        }
                        _tmpCareerAdvice = _tmp_1 == null ? null : _tmp_1 != 0;
                        final Boolean _tmpCourses;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCourses)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfCourses);
                        }
                        _tmpCourses = _tmp_2 == null ? null : _tmp_2 != 0;
                        final Boolean _tmpUniversity;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUniversity)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfUniversity);
                        }
                        _tmpUniversity = _tmp_3 == null ? null : _tmp_3 != 0;
                        final Boolean _tmpNewJobsPush;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfNewJobsPush)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfNewJobsPush);
                        }
                        _tmpNewJobsPush = _tmp_4 == null ? null : _tmp_4 != 0;
                        // Arguments follow the column order used by the INSERT: entityId, news,
                        // careerAdvice, courses, university, newJobsPush.
                        _result = new NotificationsConfigEntity(_tmpEntityId, _tmpNews, _tmpCareerAdvice, _tmpCourses, _tmpUniversity, _tmpNewJobsPush);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs even when mapping throws; the pooled query must not be used after
                    // release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertNotificationsConfigEntity(final NotificationsConfigEntity entity,
            Continuation<? super Unit> continuation) {
        // true asks Room to run this callable as a transactional write rather than a plain read.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                NotificationsConfigDao_Impl.this.database.beginTransaction();
                // setTransactionSuccessful() is reached only if insert(entity) returns normally.
                // endTransaction() in finally runs on every path, including when the write throws.
                try {
                    NotificationsConfigDao_Impl.this.insertionAdapter.insert(entity);
                    NotificationsConfigDao_Impl.this.database.setTransactionSuccessful();
                    // Unit.INSTANCE is the value the Kotlin suspend signature expects from a
                    // method with no result.
                    return Unit.INSTANCE;
                } finally {
                    NotificationsConfigDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
