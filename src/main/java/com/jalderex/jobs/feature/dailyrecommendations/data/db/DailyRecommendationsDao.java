/*
 * Stores the job ids chosen as daily recommendations in the daily_recommendations table and reads
 * them back through Room as full DailyRecommendationJob objects. observeJobs reads the id rows and
 * gathers their distinct ids into four sparse maps. It then fills those maps from the jobs,
 * jobsBrandedMedia, jobApplicationQuestions and job_skills tables with one IN query each, and
 * pairs every id row with its job and related lists. saveEntities upserts id rows, deleteAll
 * clears the table, and saveJobs runs the superclass's saveJobs inside one Room transaction. The
 * converter fields and the two prepared statements are created once per instance and shared by
 * every call.
 */
package com.jalderex.jobs.feature.dailyrecommendations.data.db;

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
import com.jalderex.jobs.feature.jobdetails.logjobview.LogJobViewState;
import com.jalderex.jobs.feature.jobdetails.logjobview.storage.LogJobStateConverter;
import com.jalderex.jobs.feature.jobs.data.ApplicationStatus;
import com.jalderex.jobs.feature.jobs.data.CoverLetterPreference;
import com.jalderex.jobs.feature.jobs.data.Job;
import com.jalderex.jobs.feature.jobs.data.JobStatus;
import com.jalderex.jobs.feature.jobs.data.JobType;
import com.jalderex.jobs.feature.jobs.data.RecruiterType;
import com.jalderex.jobs.feature.jobs.data.entity.BrandedJobEntity;
import com.jalderex.jobs.feature.jobs.data.entity.BrandedJobMediaEntity;
import com.jalderex.jobs.feature.jobs.data.entity.CoverLetterPreferenceConverter;
import com.jalderex.jobs.feature.jobs.data.entity.JobEntity;
import com.jalderex.jobs.feature.jobs.data.entity.JobLocation;
import com.jalderex.jobs.feature.jobs.data.entity.JobQuestionsEntity;
import com.jalderex.jobs.feature.jobs.data.entity.JobSkillEntity;
import com.jalderex.jobs.feature.jobs.data.entity.JobStateConverter;
import com.jalderex.jobs.feature.jobs.data.entity.JobTypeConverter;
import com.jalderex.jobs.feature.jobs.data.entity.JobTypeIndexer;
import com.jalderex.jobs.feature.jobs.data.entity.RecruiterTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the read and write methods of DailyRecommendationsRepository against the given
 * database; within this class the repository's own saveJobs is reached only through
 * upsertAllInternal.
 */
public final class DailyRecommendationsDao extends DailyRecommendationsRepository {
    /**
     * Column converters used only by fetchJobs. They turn stored ints, names, text and timestamps
     * back into JobType, JobStatus, LogJobViewState, CoverLetterPreference, ApplicationStatus,
     * Date and RecruiterType values.
     */
    public final JobTypeIndexer jobTypeIndexer = new JobTypeIndexer();
    public final JobStateConverter jobStateConverter = new JobStateConverter();
    public final LogJobStateConverter logJobStateConverter = new LogJobStateConverter();
    public final CoverLetterPreferenceConverter coverLetterPreferenceConverter = new CoverLetterPreferenceConverter();
    public final JobTypeConverter jobTypeConverter = new JobTypeConverter();
    public final DateConverter dateConverter = new DateConverter();
    public final RecruiterTypeConverter recruiterTypeConverter = new RecruiterTypeConverter();
    /**
     * The same database that is handed to the superclass; every query, transaction and statement
     * below runs on it.
     */
    public final RoomDatabase __db;
    /**
     * Writes one row per entity with INSERT OR REPLACE, so a row that conflicts with an existing
     * key replaces that row instead of failing.
     */
    public final EntityInsertionAdapter<DailyRecommendationsEntity> __upsertionAdapterOfDailyRecommendationsEntity;
    /**
     * Reusable DELETE statement; each use must pair acquire with release, as deleteAll does.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Calls the superclass's saveJobs directly and bypasses the override below. saveJobs passes
     * this method to withTransaction so the parent's work runs inside one transaction; calling
     * this.saveJobs here would make the override call itself.
     */
    public final Object upsertAllInternal(List<Job> list, Continuation continuation) {
        return super.saveJobs(list, continuation);
    }

    public DailyRecommendationsDao(ApplicationDataBase __db) {
        super(__db);
        this.__db = __db;
        this.__upsertionAdapterOfDailyRecommendationsEntity = new EntityInsertionAdapter<DailyRecommendationsEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, DailyRecommendationsEntity entity) {
                // Binds the only column, jobId, to the single placeholder at index 1.
                statement.bindLong(1, entity.getJobId());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `daily_recommendations` (`jobId`) VALUES (?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM daily_recommendations";
            }
        };
    }

    /**
     * Returns the library's shared immutable empty list.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // This is a blocking method, so Room throws if it is called inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        try {
            // The delete runs in its own transaction. If executeUpdateDelete throws before
            // setTransactionSuccessful, endTransaction in the finally block rolls it back.
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            // The statement goes back to the shared statement even when the transaction fails, so
            // a later deleteAll can acquire it again.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Emits a fresh list whenever any of the five listed tables changes. Edits to a job, its
     * media, questions or skills re-emit the recommendations, not only changes to the id table.
     */
    @Override
    public Flow<List<DailyRecommendationJob>> observeJobs() {
        final String _sql = "SELECT * FROM daily_recommendations";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"jobs", "jobsBrandedMedia", "jobApplicationQuestions", "job_skills", "daily_recommendations"}, new Callable<List<DailyRecommendationJob>>() {
            @Override
            public void finalize() {
                // The flow reuses the one acquired query on every re-run of call(), so the query
                // is released only when the callable itself is finalized.
                _statement.release();
            }

            @Override
            public List<DailyRecommendationJob> call() {
                Cursor _cursor = DBUtil.query(DailyRecommendationsDao.this.__db, _statement, true, null);
                try {
                    int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
                    // One map per relation, keyed by jobId. The job map starts with null values
                    // and each collection map starts with an empty list, so ids with no related
                    // rows still end up with a null job or empty lists.
                    LongSparseArray<JobEntity> _jobMap = new LongSparseArray<>();
                    LongSparseArray<ArrayList<BrandedJobMediaEntity>> _brandedJobMediaCollectionMap = new LongSparseArray<>();
                    LongSparseArray<ArrayList<JobQuestionsEntity>> _jobQuestionsCollectionMap = new LongSparseArray<>();
                    LongSparseArray<ArrayList<JobSkillEntity>> _jobSkillsCollectionMap = new LongSparseArray<>();
                    // The first pass only gathers keys. A repeated id collapses to one map entry,
                    // so duplicate rows share the same job and lists.
                    while (_cursor.moveToNext()) {
                        long _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
                        _jobMap.put(_tmpKey, null);
                        long _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_brandedJobMediaCollectionMap.containsKey(_tmpKey_1)) {
                            _brandedJobMediaCollectionMap.put(_tmpKey_1, new ArrayList<>());
                        }
                        long _tmpKey_2 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_jobQuestionsCollectionMap.containsKey(_tmpKey_2)) {
                            _jobQuestionsCollectionMap.put(_tmpKey_2, new ArrayList<>());
                        }
                        long _tmpKey_3 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_jobSkillsCollectionMap.containsKey(_tmpKey_3)) {
                            _jobSkillsCollectionMap.put(_tmpKey_3, new ArrayList<>());
                        }
                    }
                    // Rewinds to before the first row so the second loop starts again at row one.
                    _cursor.moveToPosition(-1);
                    // Each fetch fills its map in place. All four must run before the second pass,
                    // which only reads the maps.
                    DailyRecommendationsDao.this.fetchJobs(_jobMap);
                    DailyRecommendationsDao.this.fetchBrandedMedia(_brandedJobMediaCollectionMap);
                    DailyRecommendationsDao.this.fetchJobQuestions(_jobQuestionsCollectionMap);
                    DailyRecommendationsDao.this.fetchJobSkills(_jobSkillsCollectionMap);
                    // The second pass builds one result per id row, in cursor order. For example,
                    // rows 5 and 7 where only job 5 exists in jobs give one entry with job 5 and
                    // one entry with a null job and empty media, question and skill lists.
                    List<DailyRecommendationJob> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
                        DailyRecommendationsEntity _tmpKey_4 = new DailyRecommendationsEntity(_tmpJobId);
                        JobEntity _tmpChildRelation = _jobMap.get(_cursor.getLong(_cursorIndexOfJobId));
                        ArrayList<BrandedJobMediaEntity> _tmpChildRelation_1 = _brandedJobMediaCollectionMap.get(_cursor.getLong(_cursorIndexOfJobId));
                        ArrayList<JobQuestionsEntity> _tmpChildRelation_2 = _jobQuestionsCollectionMap.get(_cursor.getLong(_cursorIndexOfJobId));
                        _result.add(new DailyRecommendationJob(_tmpKey_4, _tmpChildRelation, _tmpChildRelation_1, _tmpChildRelation_2, _jobSkillsCollectionMap.get(_cursor.getLong(_cursorIndexOfJobId))));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object count(Continuation<? super Integer> continuation) {
        // COUNT(1) returns one row; the moveToFirst check still falls back to 0 if no row comes
        // back.
        final String _sql = "SELECT COUNT(1) FROM daily_recommendations";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets Room stop the query if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(DailyRecommendationsDao.this.__db, _statement, false, _cancellationSignal);
                try {
                    Integer num = cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;
                    cursor.close();
                    // This one-shot statement is released right after the cursor closes, on both
                    // the normal path and the failure path.
                    _statement.release();
                    return num;
                } catch (Throwable th) {
                    cursor.close();
                    _statement.release();
                    throw th;
                }
            }
        }, continuation);
    }

    @Override
    public Object saveEntities(final List<DailyRecommendationsEntity> list, Continuation<? super Unit> continuation) {
        // The true flag has Room run this on its transaction context. The explicit begin and end
        // make the whole list commit together or not at all, and an empty list commits nothing.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DailyRecommendationsDao.this.__db.beginTransaction();
                try {
                    // Each entity becomes one INSERT OR REPLACE; if one insert throws,
                    // endTransaction rolls back the rows already written.
                    DailyRecommendationsDao.this.__upsertionAdapterOfDailyRecommendationsEntity.insert(list);
                    DailyRecommendationsDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DailyRecommendationsDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveJobs(List<Job> list, Continuation<? super Unit> continuation) {
        // withTransaction keeps the superclass's work, reached through upsertAllInternal, inside
        // one suspending transaction, so its writes commit together.
        return RoomDatabaseKt.withTransaction(this.__db, _continuation -> upsertAllInternal(list, _continuation), continuation);
    }

    /**
     * Fills each list in the map with the jobApplicationQuestions rows whose jobId equals that
     * key. Keys missing from that table keep the lists they came with, which are empty when called
     * from observeJobs.
     */
    public final void fetchJobQuestions(LongSparseArray<ArrayList<JobQuestionsEntity>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in chunks
        if (_map.size() > 999) {
            // 999 stays within SQLite's default cap on bound parameters. The true flag tells Room
            // the values are lists; each smaller map it makes is fetched through
            // fetchJobQuestionsBatch, and the results end up in this map's entries.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> fetchJobQuestionsBatch(_tmpMap));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The selected column order fixes the indexes read below: 0 jobId, 1 id, 2 question, 3
        // isExpectedAnswer, 4 isKiller.
        _stringBuilder.append("SELECT `jobId`,`id`,`question`,`isExpectedAnswer`,`isKiller` FROM `jobApplicationQuestions` WHERE `jobId` IN (");
        int _inputSize = _map.size();
        // Adds one ? per key, so three keys give IN (?,?,?), matching the bind loop below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        // SQLite parameters are 1-based, so the key at position i binds to index i + 1; keys 5 and
        // 7 bind as 1 to 5 and 2 to 7.
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            long _tmp = _map.keyAt(_item);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "jobId");
            // Without a jobId column no row can be matched to a key, so the map is left as it was.
            // The finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                ArrayList<JobQuestionsEntity> _tmpRelation = _map.get(_tmpKey);
                // Rows for keys not in this map are skipped, since the map may be a chunk that
                // holds only part of the ids.
                if (_tmpRelation != null) {
                    long _tmpJobId = _cursor.getLong(0);
                    long _tmpId = _cursor.getLong(1);
                    String _tmpQuestion = _cursor.getString(2);
                    int _tmp2 = _cursor.getInt(3);
                    // Booleans are stored as integers: any nonzero value reads as true, and 0
                    // reads as false.
                    boolean _tmpIsExpectedAnswer = _tmp2 != 0;
                    int _tmp3 = _cursor.getInt(4);
                    boolean _tmpIsKiller = _tmp3 != 0;
                    _tmpRelation.add(new JobQuestionsEntity(_tmpJobId, _tmpId, _tmpQuestion, _tmpIsExpectedAnswer, _tmpIsKiller));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Adapter with a Unit result so the recursive fetch can call fetchJobQuestions on each chunk;
     * a chunk of 999 keys or fewer goes straight to the single query.
     */
    public final Unit fetchJobQuestionsBatch(LongSparseArray<ArrayList<JobQuestionsEntity>> _tmpMap) {
        fetchJobQuestions(_tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Same two-step pattern as fetchJobQuestions, for job_skills: each matching row is appended to
     * the list stored under its jobId.
     */
    public final void fetchJobSkills(LongSparseArray<ArrayList<JobSkillEntity>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in chunks
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> fetchJobSkillsBatch(_tmpMap));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Fixed read order: 0 id, 1 remoteId, 2 jobId, 3 name, 4 isInCandidateSkills. The match
        // key is found by name through getColumnIndex instead of this fixed position.
        _stringBuilder.append("SELECT `id`,`remoteId`,`jobId`,`name`,`isInCandidateSkills` FROM `job_skills` WHERE `jobId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            long _tmp = _map.keyAt(_item);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "jobId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                ArrayList<JobSkillEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    // id and remoteId are read as int, unlike the long ids of the other relations.
                    int _tmpId = _cursor.getInt(0);
                    int _tmpRemoteId = _cursor.getInt(1);
                    long _tmpJobId = _cursor.getLong(2);
                    String _tmpName = _cursor.getString(3);
                    int _tmp2 = _cursor.getInt(4);
                    boolean _tmpIsInCandidateSkills = _tmp2 != 0;
                    _tmpRelation.add(new JobSkillEntity(_tmpId, _tmpRemoteId, _tmpJobId, _tmpName, _tmpIsInCandidateSkills));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Lets the chunked path call fetchJobSkills once per chunk.
     */
    public final Unit fetchJobSkillsBatch(LongSparseArray<ArrayList<JobSkillEntity>> _tmpMap) {
        fetchJobSkills(_tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Replaces the null placeholder for each key with the jobs row that has that id; a key without
     * a row in jobs keeps its null value.
     */
    public final void fetchJobs(LongSparseArray<JobEntity> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in chunks
        if (_map.size() > 999) {
            // The false flag marks single-valued entries, one JobEntity per key, unlike the list
            // maps of the other fetches.
            RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> fetchJobsBatch(_tmpMap));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Forty-one columns whose positions 0 to 40 are hard-coded in the reads below; adding or
        // reordering a column here means shifting those indexes.
        _stringBuilder.append("SELECT `jobId`,`jobTitle`,`shortDisplaySalary`,`displaySalary`,`displayLocation`,`description`,`companyName`,`logoUrl`,`jobTimeRelevanceTag`,`jobType`,`isPartTime`,`isFullTime`,`isWorkFromHome`,`isTrainingCourse`,`isExternal`,`eligibleUkOnly`,`postedOn`,`expiryOn`,`appliedOn`,`actionDate`,`jobLink`,`statuses`,`jobState`,`jobViewedState`,`coverLetterPreference`,`emailForApplications`,`applicationStatus`,`applicationStatusUpdatedOn`,`insertTimestamp`,`rank`,`queryId`,`ouTierId`,`ouType`,`recruiterId`,`ouId`,`externalLink`,`color`,`bannerImageUrl`,`emptyEntity`,`latitude`,`longitude` FROM `jobs` WHERE `jobId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            long _tmp = _map.keyAt(_item);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "jobId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Uses containsKey rather than a null check, because every wanted key already maps
                // to null.
                if (_map.containsKey(_tmpKey)) {
                    long _tmpJobId = _cursor.getLong(0);
                    String _tmpJobTitle = _cursor.getString(1);
                    String _tmpShortDisplaySalary = _cursor.getString(2);
                    String _tmpDisplaySalary = _cursor.getString(3);
                    String _tmpDisplayLocation = _cursor.getString(4);
                    String _tmpDescription = _cursor.getString(5);
                    String _tmpCompanyName = _cursor.getString(6);
                    // Nullable columns are checked with isNull before reading; the other columns
                    // are read directly.
                    String _tmpLogoUrl = _cursor.isNull(7) ? null : _cursor.getString(7);
                    String _tmpJobTimeRelevanceTag = _cursor.getString(8);
                    int _tmpJobTypeIndex = _cursor.getInt(9);
                    // jobType is stored as an int index, which jobTypeIndexer maps back to a
                    // JobType.
                    JobType _tmpJobType = this.jobTypeIndexer.jobTypeAt(_tmpJobTypeIndex);
                    int _tmp = _cursor.getInt(10);
                    boolean _tmpIsPartTime = _tmp != 0;
                    int _tmp2 = _cursor.getInt(11);
                    boolean _tmpIsFullTime = _tmp2 != 0;
                    int _tmp3 = _cursor.getInt(12);
                    boolean _tmpIsWorkFromHome = _tmp3 != 0;
                    Integer _tmp4 = _cursor.isNull(13) ? null : Integer.valueOf(_cursor.getInt(13));
                    // isTrainingCourse keeps three states: SQL NULL stays null, and otherwise
                    // nonzero means true.
                    Boolean _tmpIsTrainingCourse = _tmp4 == null ? null : Boolean.valueOf(_tmp4.intValue() != 0);
                    int _tmp5 = _cursor.getInt(14);
                    boolean _tmpIsExternal = _tmp5 != 0;
                    int _tmp6 = _cursor.getInt(15);
                    boolean _tmpEligibleUkOnly = _tmp6 != 0;
                    // Columns 16 to 19 stay raw Long values that are null when absent, while
                    // applicationStatusUpdatedOn at 27 goes through dateConverter into a Date.
                    Long _tmpPostedOn = _cursor.isNull(16) ? null : Long.valueOf(_cursor.getLong(16));
                    Long _tmpExpiryOn = _cursor.isNull(17) ? null : Long.valueOf(_cursor.getLong(17));
                    Long _tmpAppliedOn = _cursor.isNull(18) ? null : Long.valueOf(_cursor.getLong(18));
                    Long _tmpActionDate = _cursor.isNull(19) ? null : Long.valueOf(_cursor.getLong(19));
                    String _tmpJobLink = _cursor.getString(20);
                    String _tmpStatuses = _cursor.getString(21);
                    JobStatus _tmpJobState = this.jobStateConverter.fromName(_cursor.getString(22));
                    LogJobViewState _tmpJobViewedState = this.logJobStateConverter.fromName(_cursor.getString(23));
                    CoverLetterPreference _tmpCoverLetterPreference = this.coverLetterPreferenceConverter.textToPreference(_cursor.getString(24));
                    String _tmpEmailForApplications = _cursor.getString(25);
                    // The applicationStatus text, null when the column is NULL, is turned into an
                    // ApplicationStatus by jobTypeConverter.toJobType.
                    ApplicationStatus _tmpApplicationStatus = this.jobTypeConverter.toJobType(_cursor.isNull(26) ? null : _cursor.getString(26));
                    Date _tmpApplicationStatusUpdatedOn = this.dateConverter.timestampToDate(_cursor.isNull(27) ? null : Long.valueOf(_cursor.getLong(27)));
                    long _tmpInsertTimestamp = _cursor.getLong(28);
                    Integer _tmpRank = _cursor.isNull(29) ? null : Integer.valueOf(_cursor.getInt(29));
                    String _tmpQueryId = _cursor.isNull(30) ? null : _cursor.getString(30);
                    Integer _tmpOuTierId = _cursor.isNull(31) ? null : Integer.valueOf(_cursor.getInt(31));
                    RecruiterType _tmpOuType = this.recruiterTypeConverter.toRecruiterType(_cursor.isNull(32) ? null : _cursor.getString(32));
                    Integer _tmpRecruiterId = _cursor.isNull(33) ? null : Integer.valueOf(_cursor.getInt(33));
                    Integer _tmpOuId = _cursor.isNull(34) ? null : Integer.valueOf(_cursor.getInt(34));
                    String _tmpExternalLink = _cursor.isNull(35) ? null : _cursor.getString(35);
                    BrandedJobEntity _tmpBrandedJob;
                    // The branded block, columns 36 to 38, becomes a BrandedJobEntity if at least
                    // one of them is non-null, and otherwise null. For example, a row with only a
                    // color set yields a branded job with a null banner.
                    if (!_cursor.isNull(36) || !_cursor.isNull(37) || !_cursor.isNull(38)) {
                        Integer _tmpColor = _cursor.isNull(36) ? null : Integer.valueOf(_cursor.getInt(36));
                        String _tmpBannerImageUrl = _cursor.isNull(37) ? null : _cursor.getString(37);
                        int _tmp8 = _cursor.getInt(38);
                        boolean _tmpEmptyEntity = _tmp8 != 0;
                        _tmpBrandedJob = new BrandedJobEntity(_tmpColor, _tmpBannerImageUrl, _tmpEmptyEntity);
                    } else {
                        _tmpBrandedJob = null;
                    }
                    JobLocation _tmpLocation = null;
                    // A JobLocation is built when either latitude or longitude is non-null.
                    if (!_cursor.isNull(39) || !_cursor.isNull(40)) {
                        double _tmpLatitude = _cursor.getDouble(39);
                        double _tmpLongitude = _cursor.getDouble(40);
                        _tmpLocation = new JobLocation(_tmpLatitude, _tmpLongitude);
                    }
                    JobEntity job = new JobEntity(_tmpJobId, _tmpJobTitle, _tmpShortDisplaySalary, _tmpDisplaySalary, _tmpDisplayLocation, _tmpDescription, _tmpCompanyName, _tmpLogoUrl, _tmpJobTimeRelevanceTag, _tmpJobType, _tmpIsPartTime, _tmpIsFullTime, _tmpIsWorkFromHome, _tmpIsTrainingCourse, _tmpIsExternal, _tmpEligibleUkOnly, _tmpPostedOn, _tmpExpiryOn, _tmpAppliedOn, _tmpActionDate, _tmpJobLink, _tmpStatuses, _tmpBrandedJob, _tmpLocation, _tmpJobState, _tmpJobViewedState, _tmpCoverLetterPreference, _tmpEmailForApplications, _tmpApplicationStatus, _tmpApplicationStatusUpdatedOn, _tmpInsertTimestamp, _tmpRank, _tmpQueryId, _tmpOuTierId, _tmpOuType, _tmpRecruiterId, _tmpOuId, _tmpExternalLink);
                    // Overwrites the null placeholder stored under this key.
                    _map.put(_tmpKey, job);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Lets the chunked path call fetchJobs once per chunk.
     */
    public final Unit fetchJobsBatch(LongSparseArray<JobEntity> _tmpMap) {
        fetchJobs(_tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Same pattern for jobsBrandedMedia: each matching row is added to the list under its jobId,
     * and videoUrl may be null.
     */
    public final void fetchBrandedMedia(LongSparseArray<ArrayList<BrandedJobMediaEntity>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in chunks
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> fetchBrandedMediaBatch(_tmpMap));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`jobId`,`imageUrl`,`videoUrl` FROM `jobsBrandedMedia` WHERE `jobId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            long _tmp = _map.keyAt(_item);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "jobId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                ArrayList<BrandedJobMediaEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpJobId = _cursor.getLong(1);
                    String _tmpImageUrl = _cursor.getString(2);
                    String _tmpVideoUrl = _cursor.isNull(3) ? null : _cursor.getString(3);
                    _tmpRelation.add(new BrandedJobMediaEntity(_tmpId, _tmpJobId, _tmpImageUrl, _tmpVideoUrl));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Lets the chunked path call fetchBrandedMedia once per chunk.
     */
    public final Unit fetchBrandedMediaBatch(LongSparseArray<ArrayList<BrandedJobMediaEntity>> _tmpMap) {
        fetchBrandedMedia(_tmpMap);
        return Unit.INSTANCE;
    }
}
