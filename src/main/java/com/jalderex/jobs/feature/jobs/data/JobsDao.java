/*
 * Reads and writes job rows and their linked rows (branded media, application questions, skills,
 * search links and similar-job links) in a Room-backed SQLite database, exposing each operation as
 * a suspend call or a Flow. Each multi-job read follows the same path: it runs the main query,
 * collects the distinct job ids in a first cursor pass, and fetches each kind of linked row for
 * those ids with one IN query per kind, split into chunks above 999 ids. It then rewinds and
 * builds one entity per row with the preloaded lists attached. Single writes go through shared
 * compiled statements or insertion adapters, each inside its own transaction, while several
 * inherited multi-step operations run inside RoomDatabaseKt.withTransaction so their steps commit
 * or roll back together. The converter fields are shared by the reading and binding code, so a
 * stored enum or date form must map back to the value it was written from.
 */
package com.jalderex.jobs.feature.jobs.data;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import com.jalderex.jobs.components.storage.database.converters.DateConverter;
import com.jalderex.jobs.feature.jobdetails.logjobview.LogJobViewState;
import com.jalderex.jobs.feature.jobdetails.logjobview.storage.LogJobStateConverter;
import com.jalderex.jobs.feature.jobdetails.similar.data.SimilarJobEntity;
import com.jalderex.jobs.feature.jobs.data.entity.BrandedJobEntity;
import com.jalderex.jobs.feature.jobs.data.entity.BrandedJobMediaEntity;
import com.jalderex.jobs.feature.jobs.data.entity.CoverLetterPreferenceConverter;
import com.jalderex.jobs.feature.jobs.data.entity.JobEntity;
import com.jalderex.jobs.feature.jobs.data.entity.JobLocation;
import com.jalderex.jobs.feature.jobs.data.entity.JobQuestionsEntity;
import com.jalderex.jobs.feature.jobs.data.entity.JobRelevanceConverter;
import com.jalderex.jobs.feature.jobs.data.entity.JobSearchPagesToJobs;
import com.jalderex.jobs.feature.jobs.data.entity.JobSkillEntity;
import com.jalderex.jobs.feature.jobs.data.entity.JobStateConverter;
import com.jalderex.jobs.feature.jobs.data.entity.JobTypeConverter;
import com.jalderex.jobs.feature.jobs.data.entity.JobTypeIndexer;
import com.jalderex.jobs.feature.jobs.data.entity.JobWithBrandedMedia;
import com.jalderex.jobs.feature.jobs.data.entity.RecruiterTypeConverter;
import com.jalderex.jobs.feature.jobs.data.entity.SearchedJobEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements the abstract query and write methods of AbstractJobsRepository and wraps several of
 * its concrete methods in transactions. Every statement in the class runs against the single
 * database passed to the constructor, and all adapters and shared statements are created there
 * once and reused for the lifetime of the instance.
 */
public final class JobsDao extends AbstractJobsRepository {
    /**
     * Stores jobType as an integer: jobTypeAt turns the stored number back into a JobType on read,
     * and indexOfJobType produces the number on write. Both directions go through this one
     * instance, so they must stay inverse to each other or rows will read back as a different
     * type.
     */
    public final JobTypeIndexer jobTypeConverter = new JobTypeIndexer();
    /**
     * Converts JobStatus to and from the text in the jobState column. It is used for query
     * arguments as well as for reading rows, so a state passed to a query matches a row only if
     * toName yields the same text that was bound when the row was written.
     */
    public final JobStateConverter jobStateConverter = new JobStateConverter();
    /**
     * Converts LogJobViewState to and from the text in jobViewedState; the readers call fromName
     * and the binders call toName, and the column is read without a null check.
     */
    public final LogJobStateConverter viewedStateConverter = new LogJobStateConverter();
    /**
     * Converts CoverLetterPreference to and from the coverLetterPreference column text through
     * textToPreference on read and preferenceToText on write.
     */
    public final CoverLetterPreferenceConverter coverLetterPreferenceConverter = new CoverLetterPreferenceConverter();
    /**
     * Handles the applicationStatus column through toJobType on read and fromJobType on write. A
     * NULL column is passed in as null on read, and a null result on write is bound as SQL NULL,
     * so a job with no status round-trips as null.
     */
    public final JobTypeConverter applicationStatusConverter = new JobTypeConverter();
    /**
     * Converts applicationStatusUpdatedOn between Date and a Long timestamp; a NULL column is
     * passed in as a null Long, and a null Long from dateToTimestamp is bound as SQL NULL.
     */
    public final DateConverter dateConverter = new DateConverter();
    /**
     * Converts the ouType column between RecruiterType and text; the readers pass null for a NULL
     * column, and the binders write NULL when fromRecruiterType returns null.
     */
    public final RecruiterTypeConverter recruiterTypeConverter = new RecruiterTypeConverter();
    /**
     * Converts matchRelevance on search_to_jobs: toRelevanceValue when a link is inserted and
     * fromRelevanceValue when getJobsForSearch reads it back.
     */
    public final JobRelevanceConverter matchRelevanceConverter = new JobRelevanceConverter();
    /**
     * Database that every query, adapter and shared statement is bound to; the write paths also
     * call its beginTransaction, setTransactionSuccessful and endTransaction directly.
     */
    public final RoomDatabase __db;
    /**
     * INSERT OR IGNORE into jobs: a row whose key already exists is left untouched, so changing a
     * stored job goes through jobUpdateAdapter or the shared UPDATE statements instead.
     */
    public final EntityInsertionAdapter<JobEntity> jobInsertAdapter;
    /**
     * INSERT OR IGNORE into search_to_jobs: a link colliding with an existing key is dropped, and
     * the stored orderHint and matchRelevance of the old link stay as they were.
     */
    public final EntityInsertionAdapter<JobSearchPagesToJobs> searchToJobInsertAdapter;
    /**
     * INSERT OR ABORT into jobsBrandedMedia; an id of 0 is turned into NULL by the SQL so the key
     * is generated, and a constraint conflict throws.
     */
    public final EntityInsertionAdapter<BrandedJobMediaEntity> brandedMediaInsertAdapter;
    /**
     * INSERT OR ABORT into jobApplicationQuestions with the caller's own jobId and id; a
     * conflicting row makes the insert throw rather than replace.
     */
    public final EntityInsertionAdapter<JobQuestionsEntity> applicationQuestionInsertAdapter;
    /**
     * INSERT OR REPLACE into job_skills: a conflicting row is deleted and the new one written, and
     * an id of 0 is turned into NULL so the key is generated.
     */
    public final EntityInsertionAdapter<JobSkillEntity> skillInsertAdapter;
    /**
     * INSERT OR ABORT into jobs_similar_to_other_jobs with a similarToJobId and similarJobId pair;
     * a conflicting pair throws.
     */
    public final EntityInsertionAdapter<SimilarJobEntity> similarJobInsertAdapter;
    /**
     * UPDATE OR ABORT that rewrites all stored columns of the jobs row matching the entity's
     * jobId.
     */
    public final EntityDeletionOrUpdateAdapter<JobEntity> jobUpdateAdapter;
    /**
     * Shared statements below are compiled once and handed out through acquire and release, so
     * each caller binds fresh arguments and gives the statement back in a finally block. This one
     * deletes every search_to_jobs link of one jobSearchId.
     */
    public final SharedSQLiteStatement deleteSearchJobsQuery;
    /**
     * Sets jobState and actionDate of one job; argument order is state, date, then jobId.
     */
    public final SharedSQLiteStatement updateJobStateQuery;
    /**
     * Sets only applicationStatus of one job; applicationStatusUpdatedOn is not touched by this
     * statement.
     */
    public final SharedSQLiteStatement updateApplicationStatusQuery;
    /**
     * Sets jobState, appliedOn, applicationStatus, applicationStatusUpdatedOn and insertTimestamp
     * of one job in a single UPDATE.
     */
    public final SharedSQLiteStatement updateAppliedJobQuery;
    /**
     * Deletes every jobsBrandedMedia row of one job id.
     */
    public final SharedSQLiteStatement deleteBrandedMediaQuery;
    /**
     * Deletes every job_skills row of one job id.
     */
    public final SharedSQLiteStatement deleteSkillsQuery;
    /**
     * Deletes every jobApplicationQuestions row of one job id.
     */
    public final SharedSQLiteStatement deleteApplicationQuestionsQuery;
    /**
     * Deletes every jobs_similar_to_other_jobs row whose similarToJobId matches; the rows naming
     * the job as similarJobId stay.
     */
    public final SharedSQLiteStatement deleteSimilarJobsQuery;

    /**
     * Returns the shared immutable empty list from Collections, so no list is allocated and any
     * attempt to add to the result throws UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Loads every job whose jobState matches, newest actionDate first, each paired with its
     * branded media, questions and skills. SQLite orders NULL below every value, so with DESC the
     * jobs that have no actionDate come last.
     */
    @Override
    public Object loadJobsByState(JobStatus jobState, Continuation continuation) {
        final String _sql = "SELECT * FROM jobs WHERE jobState = ? ORDER BY actionDate DESC";
        // Takes a pooled query object sized for one argument; it is released in the finally block
        // once the cursor is closed, and reusing it after release is not allowed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The state is bound as its converter text, so only rows written through the same
        // converter text match; an unknown state yields an empty list, not an error.
        _statement.bindString(_argIndex, jobStateConverter.toName(jobState));
        // A fresh cancellation signal is created per call and handed to CoroutinesRoom.execute
        // with the Callable.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read is not moved onto the transaction executor; the Callable runs off
        // the caller's thread and the suspend call resumes with the returned list.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<JobWithBrandedMedia>>() {
            @Override
            public List<JobWithBrandedMedia> call() {
                // maybeCopy is true because the cursor is walked twice: when the rows span more
                // than one cursor window Room copies them into memory first, so both passes see
                // the same rows in the same order.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    // Column positions are resolved once by name before any row is read; a missing
                    // column throws IllegalArgumentException here instead of failing partway
                    // through the rows.
                    final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
                    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
                    final int _cursorIndexOfShortDisplaySalary = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDisplaySalary");
                    final int _cursorIndexOfDisplaySalary = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySalary");
                    final int _cursorIndexOfDisplayLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayLocation");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
                    final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
                    final int _cursorIndexOfJobTimeRelevanceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTimeRelevanceTag");
                    final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
                    final int _cursorIndexOfIsPartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartTime");
                    final int _cursorIndexOfIsFullTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullTime");
                    final int _cursorIndexOfIsWorkFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkFromHome");
                    final int _cursorIndexOfIsTrainingCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrainingCourse");
                    final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
                    final int _cursorIndexOfEligibleUkOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibleUkOnly");
                    final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
                    final int _cursorIndexOfExpiryOn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryOn");
                    final int _cursorIndexOfAppliedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedOn");
                    final int _cursorIndexOfActionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actionDate");
                    final int _cursorIndexOfJobLink = CursorUtil.getColumnIndexOrThrow(_cursor, "jobLink");
                    final int _cursorIndexOfStatuses = CursorUtil.getColumnIndexOrThrow(_cursor, "statuses");
                    final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
                    final int _cursorIndexOfJobViewedState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobViewedState");
                    final int _cursorIndexOfCoverLetterPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "coverLetterPreference");
                    final int _cursorIndexOfEmailForApplications = CursorUtil.getColumnIndexOrThrow(_cursor, "emailForApplications");
                    final int _cursorIndexOfApplicationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStatus");
                    final int _cursorIndexOfApplicationStatusUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStatusUpdatedOn");
                    final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(_cursor, "queryId");
                    final int _cursorIndexOfOuTierId = CursorUtil.getColumnIndexOrThrow(_cursor, "ouTierId");
                    final int _cursorIndexOfOuType = CursorUtil.getColumnIndexOrThrow(_cursor, "ouType");
                    final int _cursorIndexOfRecruiterId = CursorUtil.getColumnIndexOrThrow(_cursor, "recruiterId");
                    final int _cursorIndexOfOuId = CursorUtil.getColumnIndexOrThrow(_cursor, "ouId");
                    final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfBannerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageUrl");
                    // color, bannerImageUrl and emptyEntity together hold the embedded
                    // BrandedJobEntity, and latitude with longitude hold the embedded JobLocation;
                    // both objects are rebuilt from these columns below.
                    final int _cursorIndexOfEmptyEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyEntity");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    // One map per related table, keyed by job id. Each value is the very list that
                    // the loaders fill and that is later handed to JobWithBrandedMedia, so no
                    // copying happens between loading and building.
                    final LongSparseArray<ArrayList<BrandedJobMediaEntity>> _collectionBrandedMedia = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<JobQuestionsEntity>> _collectionApplicationQuestions = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<JobSkillEntity>> _collectionJobSkills = new LongSparseArray<>();
                    // Collect the job ids first so that the related rows are loaded in bulk
                    while (_cursor.moveToNext()) {
                        // The key is read three times, once per map, because each map is filled
                        // independently; all three reads return the same jobId of the current row.
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
                        // containsKey keeps a single list per id: if job 7 appears on two rows,
                        // the second row does not replace the list, and both results share it.
                        if (!_collectionBrandedMedia.containsKey(_tmpKey)) {
                            _collectionBrandedMedia.put(_tmpKey, new ArrayList<BrandedJobMediaEntity>());
                        }
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionApplicationQuestions.containsKey(_tmpKey_1)) {
                            _collectionApplicationQuestions.put(_tmpKey_1, new ArrayList<JobQuestionsEntity>());
                        }
                        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionJobSkills.containsKey(_tmpKey_2)) {
                            _collectionJobSkills.put(_tmpKey_2, new ArrayList<JobSkillEntity>());
                        }
                    }
                    // Rewinds to before the first row; without it the second loop would start past
                    // the last row and the method would return an empty list.
                    _cursor.moveToPosition(-1);
                    // Each loader runs one IN query over all collected ids and appends the
                    // matching rows into these lists, so building the results below issues no
                    // further queries.
                    loadBrandedMedia(_collectionBrandedMedia);
                    loadApplicationQuestions(_collectionApplicationQuestions);
                    loadSkills(_collectionJobSkills);
                    // Sized to the cursor's row count, so the list holds one entry per row,
                    // duplicates included.
                    final List<JobWithBrandedMedia> _result = new ArrayList<JobWithBrandedMedia>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final JobEntity _tmpJob;
                        final long _tmpJobId;
                        _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
                        final String _tmpJobTitle;
                        // Text columns read without an isNull check are treated as required; the
                        // nullable ones such as logoUrl are checked first so a NULL reaches the
                        // entity as null.
                        _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                        final String _tmpShortDisplaySalary;
                        _tmpShortDisplaySalary = _cursor.getString(_cursorIndexOfShortDisplaySalary);
                        final String _tmpDisplaySalary;
                        _tmpDisplaySalary = _cursor.getString(_cursorIndexOfDisplaySalary);
                        final String _tmpDisplayLocation;
                        _tmpDisplayLocation = _cursor.getString(_cursorIndexOfDisplayLocation);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpCompanyName;
                        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        final String _tmpLogoUrl;
                        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                            _tmpLogoUrl = null;
                        } else {
                            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                        }
                        final String _tmpJobTimeRelevanceTag;
                        _tmpJobTimeRelevanceTag = _cursor.getString(_cursorIndexOfJobTimeRelevanceTag);
                        final JobType _tmpJobType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfJobType);
                        // The stored integer is turned back into a JobType by the indexer; this
                        // must be the inverse of indexOfJobType used when binding, or a job reads
                        // back as another type.
                        _tmpJobType = jobTypeConverter.jobTypeAt(_tmp);
                        final boolean _tmpIsPartTime;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPartTime);
                        // Booleans are stored as integers; any non-zero value reads as true, so 1
                        // and 2 both give true and only 0 gives false.
                        _tmpIsPartTime = _tmp_1 != 0;
                        final boolean _tmpIsFullTime;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFullTime);
                        _tmpIsFullTime = _tmp_2 != 0;
                        final boolean _tmpIsWorkFromHome;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWorkFromHome);
                        _tmpIsWorkFromHome = _tmp_3 != 0;
                        final Boolean _tmpIsTrainingCourse;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfIsTrainingCourse)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTrainingCourse);
                        }
                        // isTrainingCourse is three-valued: NULL stays null, 0 becomes false and
                        // any other number becomes true, mirroring how the binders write null, 0
                        // or 1.
                        _tmpIsTrainingCourse = _tmp_4 == null ? null : _tmp_4 != 0;
                        final boolean _tmpIsExternal;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsExternal);
                        _tmpIsExternal = _tmp_5 != 0;
                        final boolean _tmpEligibleUkOnly;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfEligibleUkOnly);
                        _tmpEligibleUkOnly = _tmp_6 != 0;
                        final Long _tmpPostedOn;
                        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
                            _tmpPostedOn = null;
                        } else {
                            // postedOn, expiryOn, appliedOn and actionDate stay as nullable Long
                            // values here; unlike applicationStatusUpdatedOn they are not turned
                            // into Date objects.
                            _tmpPostedOn = _cursor.getLong(_cursorIndexOfPostedOn);
                        }
                        final Long _tmpExpiryOn;
                        if (_cursor.isNull(_cursorIndexOfExpiryOn)) {
                            _tmpExpiryOn = null;
                        } else {
                            _tmpExpiryOn = _cursor.getLong(_cursorIndexOfExpiryOn);
                        }
                        final Long _tmpAppliedOn;
                        if (_cursor.isNull(_cursorIndexOfAppliedOn)) {
                            _tmpAppliedOn = null;
                        } else {
                            _tmpAppliedOn = _cursor.getLong(_cursorIndexOfAppliedOn);
                        }
                        final Long _tmpActionDate;
                        if (_cursor.isNull(_cursorIndexOfActionDate)) {
                            _tmpActionDate = null;
                        } else {
                            _tmpActionDate = _cursor.getLong(_cursorIndexOfActionDate);
                        }
                        final String _tmpJobLink;
                        _tmpJobLink = _cursor.getString(_cursorIndexOfJobLink);
                        final String _tmpStatuses;
                        _tmpStatuses = _cursor.getString(_cursorIndexOfStatuses);
                        final JobStatus _tmpJobState;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfJobState);
                        // jobState and jobViewedState are read without an isNull check and handed
                        // to their converters directly.
                        _tmpJobState = jobStateConverter.fromName(_tmp_7);
                        final LogJobViewState _tmpJobViewedState;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfJobViewedState);
                        _tmpJobViewedState = viewedStateConverter.fromName(_tmp_8);
                        final CoverLetterPreference _tmpCoverLetterPreference;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfCoverLetterPreference);
                        _tmpCoverLetterPreference = coverLetterPreferenceConverter.textToPreference(_tmp_9);
                        final String _tmpEmailForApplications;
                        _tmpEmailForApplications = _cursor.getString(_cursorIndexOfEmailForApplications);
                        final ApplicationStatus _tmpApplicationStatus;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfApplicationStatus)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfApplicationStatus);
                        }
                        // A NULL applicationStatus is passed to the converter as null, giving a
                        // job without a status.
                        _tmpApplicationStatus = applicationStatusConverter.toJobType(_tmp_10);
                        final Date _tmpApplicationStatusUpdatedOn;
                        final Long _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfApplicationStatusUpdatedOn)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getLong(_cursorIndexOfApplicationStatusUpdatedOn);
                        }
                        // timestampToDate receives null for a NULL column, so
                        // applicationStatusUpdatedOn can come back as a null Date.
                        _tmpApplicationStatusUpdatedOn = dateConverter.timestampToDate(_tmp_11);
                        final long _tmpInsertTimestamp;
                        _tmpInsertTimestamp = _cursor.getLong(_cursorIndexOfInsertTimestamp);
                        final Integer _tmpRank;
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        }
                        final String _tmpQueryId;
                        if (_cursor.isNull(_cursorIndexOfQueryId)) {
                            _tmpQueryId = null;
                        } else {
                            _tmpQueryId = _cursor.getString(_cursorIndexOfQueryId);
                        }
                        final Integer _tmpOuTierId;
                        if (_cursor.isNull(_cursorIndexOfOuTierId)) {
                            _tmpOuTierId = null;
                        } else {
                            _tmpOuTierId = _cursor.getInt(_cursorIndexOfOuTierId);
                        }
                        final RecruiterType _tmpOuType;
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfOuType)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfOuType);
                        }
                        // ouType may be NULL; the converter receives null in that case, and
                        // ouTierId, recruiterId and ouId likewise stay null when their columns are
                        // NULL.
                        _tmpOuType = recruiterTypeConverter.toRecruiterType(_tmp_12);
                        final Integer _tmpRecruiterId;
                        if (_cursor.isNull(_cursorIndexOfRecruiterId)) {
                            _tmpRecruiterId = null;
                        } else {
                            _tmpRecruiterId = _cursor.getInt(_cursorIndexOfRecruiterId);
                        }
                        final Integer _tmpOuId;
                        if (_cursor.isNull(_cursorIndexOfOuId)) {
                            _tmpOuId = null;
                        } else {
                            _tmpOuId = _cursor.getInt(_cursorIndexOfOuId);
                        }
                        final String _tmpExternalLink;
                        if (_cursor.isNull(_cursorIndexOfExternalLink)) {
                            _tmpExternalLink = null;
                        } else {
                            _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
                        }
                        final BrandedJobEntity _tmpBrandedDetails;
                        final boolean _tmp_13;
                        // The embedded branded details exist when any one of the three columns is
                        // non-NULL. The binders write emptyEntity as 0 or 1 whenever details are
                        // present, so a job saved with details but null color and banner still
                        // reads back with a non-null BrandedJobEntity.
                        if (!_cursor.isNull(_cursorIndexOfColor) || !_cursor.isNull(_cursorIndexOfBannerImageUrl) || !_cursor.isNull(_cursorIndexOfEmptyEntity)) {
                            _tmp_13 = true;
                        } else {
                            _tmp_13 = false;
                        }
                        if (_tmp_13) {
                            final Integer _tmpColor;
                            if (_cursor.isNull(_cursorIndexOfColor)) {
                                _tmpColor = null;
                            } else {
                                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                            }
                            final String _tmpBannerImageUrl;
                            if (_cursor.isNull(_cursorIndexOfBannerImageUrl)) {
                                _tmpBannerImageUrl = null;
                            } else {
                                _tmpBannerImageUrl = _cursor.getString(_cursorIndexOfBannerImageUrl);
                            }
                            final boolean _tmpEmptyEntity;
                            final int _tmp_14;
                            // Reached only when at least one of the three branded columns is set;
                            // emptyEntity is then read as 0/1 like the other booleans.
                            _tmp_14 = _cursor.getInt(_cursorIndexOfEmptyEntity);
                            _tmpEmptyEntity = _tmp_14 != 0;
                            _tmpBrandedDetails = new BrandedJobEntity(_tmpColor, _tmpBannerImageUrl, _tmpEmptyEntity);
                        } else {
                            _tmpBrandedDetails = null;
                        }
                        final JobLocation _tmpLocation;
                        // A JobLocation is built when either coordinate is non-NULL; both NULL
                        // gives a null location, which is what the binders write when the entity
                        // has no location.
                        if (!_cursor.isNull(_cursorIndexOfLatitude) || !_cursor.isNull(_cursorIndexOfLongitude)) {
                            final double _tmpLatitude;
                            final double _tmpLongitude;
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                            _tmpLocation = new JobLocation(_tmpLatitude, _tmpLongitude);
                        } else {
                            _tmpLocation = null;
                        }
                        // Argument order differs from column order: branded details and location
                        // come right after statuses, before jobState, so this call must follow
                        // JobEntity's constructor, not the SELECT column list.
                        _tmpJob = new JobEntity(_tmpJobId, _tmpJobTitle, _tmpShortDisplaySalary, _tmpDisplaySalary, _tmpDisplayLocation, _tmpDescription, _tmpCompanyName, _tmpLogoUrl, _tmpJobTimeRelevanceTag, _tmpJobType, _tmpIsPartTime, _tmpIsFullTime, _tmpIsWorkFromHome, _tmpIsTrainingCourse, _tmpIsExternal, _tmpEligibleUkOnly, _tmpPostedOn, _tmpExpiryOn, _tmpAppliedOn, _tmpActionDate, _tmpJobLink, _tmpStatuses, _tmpBrandedDetails, _tmpLocation, _tmpJobState, _tmpJobViewedState, _tmpCoverLetterPreference, _tmpEmailForApplications, _tmpApplicationStatus, _tmpApplicationStatusUpdatedOn, _tmpInsertTimestamp, _tmpRank, _tmpQueryId, _tmpOuTierId, _tmpOuType, _tmpRecruiterId, _tmpOuId, _tmpExternalLink);
                        final ArrayList<BrandedJobMediaEntity> _tmpBrandedMediaCollection;
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
                        // Lists are looked up by job id rather than row position; every id of this
                        // cursor was seeded in the first pass, so each lookup finds the list the
                        // loaders filled.
                        _tmpBrandedMediaCollection = _collectionBrandedMedia.get(_tmpKey);
                        final ArrayList<JobQuestionsEntity> _tmpApplicationQuestionsCollection;
                        final long _tmpKey_1;
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpApplicationQuestionsCollection = _collectionApplicationQuestions.get(_tmpKey_1);
                        final ArrayList<JobSkillEntity> _tmpSkillsCollection;
                        final long _tmpKey_2;
                        _tmpKey_2 = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpSkillsCollection = _collectionJobSkills.get(_tmpKey_2);
                        // Wraps the job with its three related lists; duplicate rows for one job
                        // share the same list objects.
                        final JobWithBrandedMedia _item = new JobWithBrandedMedia(_tmpJob, _tmpBrandedMediaCollection, _tmpApplicationQuestionsCollection, _tmpSkillsCollection);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query happen even when building
                    // a row throws, so the pooled object is returned on every path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Loads the jobs linked to one search whose state equals either of the two given states,
     * ordered by the link's orderHint, and pairs each job with the matchRelevance stored on its
     * link row.
     */
    @Override
    public Object getJobsForSearch(long jobSearchId, JobStatus jobState1, JobStatus jobState2, Continuation continuation) {
        // The search id sits in the join condition and the two states in WHERE, so the OR only
        // chooses between the states; the search filter is already applied by the join. Passing
        // the same state twice acts as a single-state filter.
        final String _sql = "select * from search_to_jobs inner join jobs on jobSearchId = ? and jobs.jobId = search_to_jobs.jobId WHERE jobs.jobState == ? OR jobs.jobState == ? order by orderHint";
        // Three arguments: position 1 is the search id, positions 2 and 3 are the two state texts,
        // matching the order of the placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, jobSearchId);
        _argIndex = 2;
        _statement.bindString(_argIndex, jobStateConverter.toName(jobState1));
        _argIndex = 3;
        _statement.bindString(_argIndex, jobStateConverter.toName(jobState2));
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchedJobEntity>>() {
            @Override
            public List<SearchedJobEntity> call() {
                // maybeCopy is true for the same reason as in loadJobsByState: the cursor is read
                // twice and both passes must see identical rows.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    // Both joined tables have a jobId column; the join makes them equal, so
                    // whichever one the name lookup picks gives the same value.
                    final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
                    // matchRelevance belongs to the search_to_jobs link row, not to jobs, so the
                    // same job can carry a different relevance in each search.
                    final int _cursorIndexOfMatchRelevance = CursorUtil.getColumnIndexOrThrow(_cursor, "matchRelevance");
                    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
                    final int _cursorIndexOfShortDisplaySalary = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDisplaySalary");
                    final int _cursorIndexOfDisplaySalary = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySalary");
                    final int _cursorIndexOfDisplayLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayLocation");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
                    final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
                    final int _cursorIndexOfJobTimeRelevanceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTimeRelevanceTag");
                    final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
                    final int _cursorIndexOfIsPartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartTime");
                    final int _cursorIndexOfIsFullTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullTime");
                    final int _cursorIndexOfIsWorkFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkFromHome");
                    final int _cursorIndexOfIsTrainingCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrainingCourse");
                    final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
                    final int _cursorIndexOfEligibleUkOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibleUkOnly");
                    final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
                    final int _cursorIndexOfExpiryOn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryOn");
                    final int _cursorIndexOfAppliedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedOn");
                    final int _cursorIndexOfActionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actionDate");
                    final int _cursorIndexOfJobLink = CursorUtil.getColumnIndexOrThrow(_cursor, "jobLink");
                    final int _cursorIndexOfStatuses = CursorUtil.getColumnIndexOrThrow(_cursor, "statuses");
                    final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
                    final int _cursorIndexOfJobViewedState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobViewedState");
                    final int _cursorIndexOfCoverLetterPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "coverLetterPreference");
                    final int _cursorIndexOfEmailForApplications = CursorUtil.getColumnIndexOrThrow(_cursor, "emailForApplications");
                    final int _cursorIndexOfApplicationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStatus");
                    final int _cursorIndexOfApplicationStatusUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStatusUpdatedOn");
                    final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(_cursor, "queryId");
                    final int _cursorIndexOfOuTierId = CursorUtil.getColumnIndexOrThrow(_cursor, "ouTierId");
                    final int _cursorIndexOfOuType = CursorUtil.getColumnIndexOrThrow(_cursor, "ouType");
                    final int _cursorIndexOfRecruiterId = CursorUtil.getColumnIndexOrThrow(_cursor, "recruiterId");
                    final int _cursorIndexOfOuId = CursorUtil.getColumnIndexOrThrow(_cursor, "ouId");
                    final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfBannerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageUrl");
                    final int _cursorIndexOfEmptyEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyEntity");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final LongSparseArray<ArrayList<BrandedJobMediaEntity>> _collectionBrandedMedia = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<JobQuestionsEntity>> _collectionApplicationQuestions = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<JobSkillEntity>> _collectionJobSkills = new LongSparseArray<>();
                    // First pass, as in loadJobsByState: seed one empty list per distinct job id
                    // in each of the three maps before any related rows are fetched.
                    while (_cursor.moveToNext()) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionBrandedMedia.containsKey(_tmpKey)) {
                            _collectionBrandedMedia.put(_tmpKey, new ArrayList<BrandedJobMediaEntity>());
                        }
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionApplicationQuestions.containsKey(_tmpKey_1)) {
                            _collectionApplicationQuestions.put(_tmpKey_1, new ArrayList<JobQuestionsEntity>());
                        }
                        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionJobSkills.containsKey(_tmpKey_2)) {
                            _collectionJobSkills.put(_tmpKey_2, new ArrayList<JobSkillEntity>());
                        }
                    }
                    // Rewind so the building loop starts again at the first joined row.
                    _cursor.moveToPosition(-1);
                    // One IN query per related table over every job id in this search result; with
                    // more than 999 ids the loaders split the work into chunks.
                    loadBrandedMedia(_collectionBrandedMedia);
                    loadApplicationQuestions(_collectionApplicationQuestions);
                    loadSkills(_collectionJobSkills);
                    // One SearchedJobEntity per joined row, in orderHint order as returned by
                    // SQLite.
                    final List<SearchedJobEntity> _result = new ArrayList<SearchedJobEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final JobWithBrandedMedia _tmpJob;
                        final SearchedJobType _tmpMatchRelevance;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfMatchRelevance);
                        // matchRelevance is read without an isNull check and passed straight to
                        // fromRelevanceValue.
                        _tmpMatchRelevance = matchRelevanceConverter.fromRelevanceValue(_tmp);
                        final JobEntity _tmpJobEntity;
                        final long _tmpJobId;
                        _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
                        final String _tmpJobTitle;
                        _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                        final String _tmpShortDisplaySalary;
                        _tmpShortDisplaySalary = _cursor.getString(_cursorIndexOfShortDisplaySalary);
                        final String _tmpDisplaySalary;
                        _tmpDisplaySalary = _cursor.getString(_cursorIndexOfDisplaySalary);
                        final String _tmpDisplayLocation;
                        _tmpDisplayLocation = _cursor.getString(_cursorIndexOfDisplayLocation);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpCompanyName;
                        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        final String _tmpLogoUrl;
                        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                            _tmpLogoUrl = null;
                        } else {
                            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                        }
                        final String _tmpJobTimeRelevanceTag;
                        _tmpJobTimeRelevanceTag = _cursor.getString(_cursorIndexOfJobTimeRelevanceTag);
                        final JobType _tmpJobType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfJobType);
                        // Same integer-to-JobType mapping as the other readers, so all readers
                        // agree on the stored index.
                        _tmpJobType = jobTypeConverter.jobTypeAt(_tmp_1);
                        final boolean _tmpIsPartTime;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPartTime);
                        _tmpIsPartTime = _tmp_2 != 0;
                        final boolean _tmpIsFullTime;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFullTime);
                        _tmpIsFullTime = _tmp_3 != 0;
                        final boolean _tmpIsWorkFromHome;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsWorkFromHome);
                        _tmpIsWorkFromHome = _tmp_4 != 0;
                        final Boolean _tmpIsTrainingCourse;
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfIsTrainingCourse)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsTrainingCourse);
                        }
                        // Three-valued isTrainingCourse again: NULL gives null, 0 false, anything
                        // else true.
                        _tmpIsTrainingCourse = _tmp_5 == null ? null : _tmp_5 != 0;
                        final boolean _tmpIsExternal;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsExternal);
                        _tmpIsExternal = _tmp_6 != 0;
                        final boolean _tmpEligibleUkOnly;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfEligibleUkOnly);
                        _tmpEligibleUkOnly = _tmp_7 != 0;
                        final Long _tmpPostedOn;
                        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
                            _tmpPostedOn = null;
                        } else {
                            _tmpPostedOn = _cursor.getLong(_cursorIndexOfPostedOn);
                        }
                        final Long _tmpExpiryOn;
                        if (_cursor.isNull(_cursorIndexOfExpiryOn)) {
                            _tmpExpiryOn = null;
                        } else {
                            _tmpExpiryOn = _cursor.getLong(_cursorIndexOfExpiryOn);
                        }
                        final Long _tmpAppliedOn;
                        if (_cursor.isNull(_cursorIndexOfAppliedOn)) {
                            _tmpAppliedOn = null;
                        } else {
                            _tmpAppliedOn = _cursor.getLong(_cursorIndexOfAppliedOn);
                        }
                        final Long _tmpActionDate;
                        if (_cursor.isNull(_cursorIndexOfActionDate)) {
                            _tmpActionDate = null;
                        } else {
                            _tmpActionDate = _cursor.getLong(_cursorIndexOfActionDate);
                        }
                        final String _tmpJobLink;
                        _tmpJobLink = _cursor.getString(_cursorIndexOfJobLink);
                        final String _tmpStatuses;
                        _tmpStatuses = _cursor.getString(_cursorIndexOfStatuses);
                        final JobStatus _tmpJobState;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfJobState);
                        _tmpJobState = jobStateConverter.fromName(_tmp_8);
                        final LogJobViewState _tmpJobViewedState;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfJobViewedState);
                        _tmpJobViewedState = viewedStateConverter.fromName(_tmp_9);
                        final CoverLetterPreference _tmpCoverLetterPreference;
                        final String _tmp_10;
                        _tmp_10 = _cursor.getString(_cursorIndexOfCoverLetterPreference);
                        _tmpCoverLetterPreference = coverLetterPreferenceConverter.textToPreference(_tmp_10);
                        final String _tmpEmailForApplications;
                        _tmpEmailForApplications = _cursor.getString(_cursorIndexOfEmailForApplications);
                        final ApplicationStatus _tmpApplicationStatus;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfApplicationStatus)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfApplicationStatus);
                        }
                        // A NULL applicationStatus reaches the converter as null, so jobs never
                        // applied to read back without a status.
                        _tmpApplicationStatus = applicationStatusConverter.toJobType(_tmp_11);
                        final Date _tmpApplicationStatusUpdatedOn;
                        final Long _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfApplicationStatusUpdatedOn)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getLong(_cursorIndexOfApplicationStatusUpdatedOn);
                        }
                        _tmpApplicationStatusUpdatedOn = dateConverter.timestampToDate(_tmp_12);
                        final long _tmpInsertTimestamp;
                        _tmpInsertTimestamp = _cursor.getLong(_cursorIndexOfInsertTimestamp);
                        final Integer _tmpRank;
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        }
                        final String _tmpQueryId;
                        if (_cursor.isNull(_cursorIndexOfQueryId)) {
                            _tmpQueryId = null;
                        } else {
                            _tmpQueryId = _cursor.getString(_cursorIndexOfQueryId);
                        }
                        final Integer _tmpOuTierId;
                        if (_cursor.isNull(_cursorIndexOfOuTierId)) {
                            _tmpOuTierId = null;
                        } else {
                            _tmpOuTierId = _cursor.getInt(_cursorIndexOfOuTierId);
                        }
                        final RecruiterType _tmpOuType;
                        final String _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfOuType)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getString(_cursorIndexOfOuType);
                        }
                        _tmpOuType = recruiterTypeConverter.toRecruiterType(_tmp_13);
                        final Integer _tmpRecruiterId;
                        if (_cursor.isNull(_cursorIndexOfRecruiterId)) {
                            _tmpRecruiterId = null;
                        } else {
                            _tmpRecruiterId = _cursor.getInt(_cursorIndexOfRecruiterId);
                        }
                        final Integer _tmpOuId;
                        if (_cursor.isNull(_cursorIndexOfOuId)) {
                            _tmpOuId = null;
                        } else {
                            _tmpOuId = _cursor.getInt(_cursorIndexOfOuId);
                        }
                        final String _tmpExternalLink;
                        if (_cursor.isNull(_cursorIndexOfExternalLink)) {
                            _tmpExternalLink = null;
                        } else {
                            _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
                        }
                        final BrandedJobEntity _tmpBrandedDetails;
                        final boolean _tmp_14;
                        // Branded details are rebuilt only when one of the three embedded columns
                        // is set; all three NULL gives a null BrandedJobEntity.
                        if (!_cursor.isNull(_cursorIndexOfColor) || !_cursor.isNull(_cursorIndexOfBannerImageUrl) || !_cursor.isNull(_cursorIndexOfEmptyEntity)) {
                            _tmp_14 = true;
                        } else {
                            _tmp_14 = false;
                        }
                        if (_tmp_14) {
                            final Integer _tmpColor;
                            if (_cursor.isNull(_cursorIndexOfColor)) {
                                _tmpColor = null;
                            } else {
                                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                            }
                            final String _tmpBannerImageUrl;
                            if (_cursor.isNull(_cursorIndexOfBannerImageUrl)) {
                                _tmpBannerImageUrl = null;
                            } else {
                                _tmpBannerImageUrl = _cursor.getString(_cursorIndexOfBannerImageUrl);
                            }
                            final boolean _tmpEmptyEntity;
                            final int _tmp_15;
                            _tmp_15 = _cursor.getInt(_cursorIndexOfEmptyEntity);
                            _tmpEmptyEntity = _tmp_15 != 0;
                            _tmpBrandedDetails = new BrandedJobEntity(_tmpColor, _tmpBannerImageUrl, _tmpEmptyEntity);
                        } else {
                            _tmpBrandedDetails = null;
                        }
                        final JobLocation _tmpLocation;
                        // Coordinates follow the same rule: either one set gives a JobLocation,
                        // both NULL give null.
                        if (!_cursor.isNull(_cursorIndexOfLatitude) || !_cursor.isNull(_cursorIndexOfLongitude)) {
                            final double _tmpLatitude;
                            final double _tmpLongitude;
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                            _tmpLocation = new JobLocation(_tmpLatitude, _tmpLongitude);
                        } else {
                            _tmpLocation = null;
                        }
                        // Same constructor order as in loadJobsByState: branded details and
                        // location sit between statuses and jobState.
                        _tmpJobEntity = new JobEntity(_tmpJobId, _tmpJobTitle, _tmpShortDisplaySalary, _tmpDisplaySalary, _tmpDisplayLocation, _tmpDescription, _tmpCompanyName, _tmpLogoUrl, _tmpJobTimeRelevanceTag, _tmpJobType, _tmpIsPartTime, _tmpIsFullTime, _tmpIsWorkFromHome, _tmpIsTrainingCourse, _tmpIsExternal, _tmpEligibleUkOnly, _tmpPostedOn, _tmpExpiryOn, _tmpAppliedOn, _tmpActionDate, _tmpJobLink, _tmpStatuses, _tmpBrandedDetails, _tmpLocation, _tmpJobState, _tmpJobViewedState, _tmpCoverLetterPreference, _tmpEmailForApplications, _tmpApplicationStatus, _tmpApplicationStatusUpdatedOn, _tmpInsertTimestamp, _tmpRank, _tmpQueryId, _tmpOuTierId, _tmpOuType, _tmpRecruiterId, _tmpOuId, _tmpExternalLink);
                        final ArrayList<BrandedJobMediaEntity> _tmpBrandedMediaCollection_1;
                        final long _tmpKey_1;
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
                        // The related lists are fetched by the row's job id from the maps filled
                        // before the rewind.
                        _tmpBrandedMediaCollection_1 = _collectionBrandedMedia.get(_tmpKey_1);
                        final ArrayList<JobQuestionsEntity> _tmpApplicationQuestionsCollection;
                        final long _tmpKey_2;
                        _tmpKey_2 = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpApplicationQuestionsCollection = _collectionApplicationQuestions.get(_tmpKey_2);
                        final ArrayList<JobSkillEntity> _tmpSkillsCollection;
                        final long _tmpKey_3;
                        _tmpKey_3 = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpSkillsCollection = _collectionJobSkills.get(_tmpKey_3);
                        // The job and its related lists are wrapped first, then paired with the
                        // link's relevance in SearchedJobEntity.
                        _tmpJob = new JobWithBrandedMedia(_tmpJobEntity, _tmpBrandedMediaCollection_1, _tmpApplicationQuestionsCollection, _tmpSkillsCollection);
                        final SearchedJobEntity _item_1 = new SearchedJobEntity(_tmpMatchRelevance, _tmpJob);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released even if mapping a row
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns a Flow that emits the jobs whose ids are in ids, with their related rows, and emits
     * again whenever any of the four tables it reads is written.
     */
    @Override
    public Flow observeJobsByIds(List ids) {
        // Builds the IN list at call time; for example ids [3, 8, 8] gives "jobId in (?,?,?)" with
        // 3, 8 and 8 bound at positions 1, 2 and 3, and job 8 still comes back once because IN
        // only tests membership.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM jobs WHERE jobId in (");
        // An empty ids list produces "in ()", which SQLite evaluates as false, so the Flow emits
        // empty lists.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Sized to the number of ids, since each id takes one placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        // The raw list is cast to List<Long> and each element unboxed for bindLong, so a null
        // element throws NullPointerException and a non-Long element throws ClassCastException
        // before any query runs.
        for (Long _item : (List<Long>) ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Room's invalidation tracker watches these four tables; a write to any of them, even only
        // to a related table such as a new skill row, reruns call() and emits a fresh list. The
        // SQL has no ORDER BY, so emitted jobs follow SQLite's scan order, not the order of ids.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"jobsBrandedMedia", "jobApplicationQuestions", "job_skills", "jobs"}, new Callable<List<JobWithBrandedMedia>>() {
            @Override
            public List<JobWithBrandedMedia> call() {
                // The same bound statement is queried on every rerun, so each emission reflects
                // the current table contents for the ids fixed at creation.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
                    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
                    final int _cursorIndexOfShortDisplaySalary = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDisplaySalary");
                    final int _cursorIndexOfDisplaySalary = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySalary");
                    final int _cursorIndexOfDisplayLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayLocation");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
                    final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
                    final int _cursorIndexOfJobTimeRelevanceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTimeRelevanceTag");
                    final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
                    final int _cursorIndexOfIsPartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartTime");
                    final int _cursorIndexOfIsFullTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullTime");
                    final int _cursorIndexOfIsWorkFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkFromHome");
                    final int _cursorIndexOfIsTrainingCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrainingCourse");
                    final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
                    final int _cursorIndexOfEligibleUkOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibleUkOnly");
                    final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
                    final int _cursorIndexOfExpiryOn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryOn");
                    final int _cursorIndexOfAppliedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedOn");
                    final int _cursorIndexOfActionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actionDate");
                    final int _cursorIndexOfJobLink = CursorUtil.getColumnIndexOrThrow(_cursor, "jobLink");
                    final int _cursorIndexOfStatuses = CursorUtil.getColumnIndexOrThrow(_cursor, "statuses");
                    final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
                    final int _cursorIndexOfJobViewedState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobViewedState");
                    final int _cursorIndexOfCoverLetterPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "coverLetterPreference");
                    final int _cursorIndexOfEmailForApplications = CursorUtil.getColumnIndexOrThrow(_cursor, "emailForApplications");
                    final int _cursorIndexOfApplicationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStatus");
                    final int _cursorIndexOfApplicationStatusUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStatusUpdatedOn");
                    final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(_cursor, "queryId");
                    final int _cursorIndexOfOuTierId = CursorUtil.getColumnIndexOrThrow(_cursor, "ouTierId");
                    final int _cursorIndexOfOuType = CursorUtil.getColumnIndexOrThrow(_cursor, "ouType");
                    final int _cursorIndexOfRecruiterId = CursorUtil.getColumnIndexOrThrow(_cursor, "recruiterId");
                    final int _cursorIndexOfOuId = CursorUtil.getColumnIndexOrThrow(_cursor, "ouId");
                    final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfBannerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageUrl");
                    final int _cursorIndexOfEmptyEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyEntity");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final LongSparseArray<ArrayList<BrandedJobMediaEntity>> _collectionBrandedMedia = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<JobQuestionsEntity>> _collectionApplicationQuestions = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<JobSkillEntity>> _collectionJobSkills = new LongSparseArray<>();
                    // First pass seeds the three related-row maps with every job id returned.
                    while (_cursor.moveToNext()) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionBrandedMedia.containsKey(_tmpKey)) {
                            _collectionBrandedMedia.put(_tmpKey, new ArrayList<BrandedJobMediaEntity>());
                        }
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionApplicationQuestions.containsKey(_tmpKey_1)) {
                            _collectionApplicationQuestions.put(_tmpKey_1, new ArrayList<JobQuestionsEntity>());
                        }
                        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionJobSkills.containsKey(_tmpKey_2)) {
                            _collectionJobSkills.put(_tmpKey_2, new ArrayList<JobSkillEntity>());
                        }
                    }
                    // Rewind before building, as in the other readers.
                    _cursor.moveToPosition(-1);
                    // Related rows are reloaded on every emission, so a changed skill or question
                    // shows up in the next list.
                    loadBrandedMedia(_collectionBrandedMedia);
                    loadApplicationQuestions(_collectionApplicationQuestions);
                    loadSkills(_collectionJobSkills);
                    // A new result list is built on each emission; earlier emitted lists are not
                    // modified.
                    final List<JobWithBrandedMedia> _result = new ArrayList<JobWithBrandedMedia>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final JobEntity _tmpJob;
                        final long _tmpJobId;
                        _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
                        final String _tmpJobTitle;
                        _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                        final String _tmpShortDisplaySalary;
                        _tmpShortDisplaySalary = _cursor.getString(_cursorIndexOfShortDisplaySalary);
                        final String _tmpDisplaySalary;
                        _tmpDisplaySalary = _cursor.getString(_cursorIndexOfDisplaySalary);
                        final String _tmpDisplayLocation;
                        _tmpDisplayLocation = _cursor.getString(_cursorIndexOfDisplayLocation);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpCompanyName;
                        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        final String _tmpLogoUrl;
                        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                            _tmpLogoUrl = null;
                        } else {
                            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                        }
                        final String _tmpJobTimeRelevanceTag;
                        _tmpJobTimeRelevanceTag = _cursor.getString(_cursorIndexOfJobTimeRelevanceTag);
                        final JobType _tmpJobType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfJobType);
                        // Same integer-to-JobType mapping used by every reader in this class.
                        _tmpJobType = jobTypeConverter.jobTypeAt(_tmp);
                        final boolean _tmpIsPartTime;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPartTime);
                        _tmpIsPartTime = _tmp_1 != 0;
                        final boolean _tmpIsFullTime;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFullTime);
                        _tmpIsFullTime = _tmp_2 != 0;
                        final boolean _tmpIsWorkFromHome;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWorkFromHome);
                        _tmpIsWorkFromHome = _tmp_3 != 0;
                        final Boolean _tmpIsTrainingCourse;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfIsTrainingCourse)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTrainingCourse);
                        }
                        // NULL isTrainingCourse stays null; 0 gives false and any other value
                        // gives true.
                        _tmpIsTrainingCourse = _tmp_4 == null ? null : _tmp_4 != 0;
                        final boolean _tmpIsExternal;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsExternal);
                        _tmpIsExternal = _tmp_5 != 0;
                        final boolean _tmpEligibleUkOnly;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfEligibleUkOnly);
                        _tmpEligibleUkOnly = _tmp_6 != 0;
                        final Long _tmpPostedOn;
                        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
                            _tmpPostedOn = null;
                        } else {
                            _tmpPostedOn = _cursor.getLong(_cursorIndexOfPostedOn);
                        }
                        final Long _tmpExpiryOn;
                        if (_cursor.isNull(_cursorIndexOfExpiryOn)) {
                            _tmpExpiryOn = null;
                        } else {
                            _tmpExpiryOn = _cursor.getLong(_cursorIndexOfExpiryOn);
                        }
                        final Long _tmpAppliedOn;
                        if (_cursor.isNull(_cursorIndexOfAppliedOn)) {
                            _tmpAppliedOn = null;
                        } else {
                            _tmpAppliedOn = _cursor.getLong(_cursorIndexOfAppliedOn);
                        }
                        final Long _tmpActionDate;
                        if (_cursor.isNull(_cursorIndexOfActionDate)) {
                            _tmpActionDate = null;
                        } else {
                            _tmpActionDate = _cursor.getLong(_cursorIndexOfActionDate);
                        }
                        final String _tmpJobLink;
                        _tmpJobLink = _cursor.getString(_cursorIndexOfJobLink);
                        final String _tmpStatuses;
                        _tmpStatuses = _cursor.getString(_cursorIndexOfStatuses);
                        final JobStatus _tmpJobState;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfJobState);
                        _tmpJobState = jobStateConverter.fromName(_tmp_7);
                        final LogJobViewState _tmpJobViewedState;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfJobViewedState);
                        _tmpJobViewedState = viewedStateConverter.fromName(_tmp_8);
                        final CoverLetterPreference _tmpCoverLetterPreference;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfCoverLetterPreference);
                        _tmpCoverLetterPreference = coverLetterPreferenceConverter.textToPreference(_tmp_9);
                        final String _tmpEmailForApplications;
                        _tmpEmailForApplications = _cursor.getString(_cursorIndexOfEmailForApplications);
                        final ApplicationStatus _tmpApplicationStatus;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfApplicationStatus)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfApplicationStatus);
                        }
                        // NULL applicationStatus reaches the converter as null.
                        _tmpApplicationStatus = applicationStatusConverter.toJobType(_tmp_10);
                        final Date _tmpApplicationStatusUpdatedOn;
                        final Long _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfApplicationStatusUpdatedOn)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getLong(_cursorIndexOfApplicationStatusUpdatedOn);
                        }
                        _tmpApplicationStatusUpdatedOn = dateConverter.timestampToDate(_tmp_11);
                        final long _tmpInsertTimestamp;
                        _tmpInsertTimestamp = _cursor.getLong(_cursorIndexOfInsertTimestamp);
                        final Integer _tmpRank;
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        }
                        final String _tmpQueryId;
                        if (_cursor.isNull(_cursorIndexOfQueryId)) {
                            _tmpQueryId = null;
                        } else {
                            _tmpQueryId = _cursor.getString(_cursorIndexOfQueryId);
                        }
                        final Integer _tmpOuTierId;
                        if (_cursor.isNull(_cursorIndexOfOuTierId)) {
                            _tmpOuTierId = null;
                        } else {
                            _tmpOuTierId = _cursor.getInt(_cursorIndexOfOuTierId);
                        }
                        final RecruiterType _tmpOuType;
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfOuType)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfOuType);
                        }
                        _tmpOuType = recruiterTypeConverter.toRecruiterType(_tmp_12);
                        final Integer _tmpRecruiterId;
                        if (_cursor.isNull(_cursorIndexOfRecruiterId)) {
                            _tmpRecruiterId = null;
                        } else {
                            _tmpRecruiterId = _cursor.getInt(_cursorIndexOfRecruiterId);
                        }
                        final Integer _tmpOuId;
                        if (_cursor.isNull(_cursorIndexOfOuId)) {
                            _tmpOuId = null;
                        } else {
                            _tmpOuId = _cursor.getInt(_cursorIndexOfOuId);
                        }
                        final String _tmpExternalLink;
                        if (_cursor.isNull(_cursorIndexOfExternalLink)) {
                            _tmpExternalLink = null;
                        } else {
                            _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
                        }
                        final BrandedJobEntity _tmpBrandedDetails;
                        final boolean _tmp_13;
                        // Any non-NULL branded column means the embedded details exist, as in the
                        // other readers.
                        if (!_cursor.isNull(_cursorIndexOfColor) || !_cursor.isNull(_cursorIndexOfBannerImageUrl) || !_cursor.isNull(_cursorIndexOfEmptyEntity)) {
                            _tmp_13 = true;
                        } else {
                            _tmp_13 = false;
                        }
                        if (_tmp_13) {
                            final Integer _tmpColor;
                            if (_cursor.isNull(_cursorIndexOfColor)) {
                                _tmpColor = null;
                            } else {
                                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                            }
                            final String _tmpBannerImageUrl;
                            if (_cursor.isNull(_cursorIndexOfBannerImageUrl)) {
                                _tmpBannerImageUrl = null;
                            } else {
                                _tmpBannerImageUrl = _cursor.getString(_cursorIndexOfBannerImageUrl);
                            }
                            final boolean _tmpEmptyEntity;
                            final int _tmp_14;
                            _tmp_14 = _cursor.getInt(_cursorIndexOfEmptyEntity);
                            _tmpEmptyEntity = _tmp_14 != 0;
                            _tmpBrandedDetails = new BrandedJobEntity(_tmpColor, _tmpBannerImageUrl, _tmpEmptyEntity);
                        } else {
                            _tmpBrandedDetails = null;
                        }
                        final JobLocation _tmpLocation;
                        // A location is built when either coordinate is set.
                        if (!_cursor.isNull(_cursorIndexOfLatitude) || !_cursor.isNull(_cursorIndexOfLongitude)) {
                            final double _tmpLatitude;
                            final double _tmpLongitude;
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                            _tmpLocation = new JobLocation(_tmpLatitude, _tmpLongitude);
                        } else {
                            _tmpLocation = null;
                        }
                        // Constructor order as elsewhere: branded details and location precede
                        // jobState.
                        _tmpJob = new JobEntity(_tmpJobId, _tmpJobTitle, _tmpShortDisplaySalary, _tmpDisplaySalary, _tmpDisplayLocation, _tmpDescription, _tmpCompanyName, _tmpLogoUrl, _tmpJobTimeRelevanceTag, _tmpJobType, _tmpIsPartTime, _tmpIsFullTime, _tmpIsWorkFromHome, _tmpIsTrainingCourse, _tmpIsExternal, _tmpEligibleUkOnly, _tmpPostedOn, _tmpExpiryOn, _tmpAppliedOn, _tmpActionDate, _tmpJobLink, _tmpStatuses, _tmpBrandedDetails, _tmpLocation, _tmpJobState, _tmpJobViewedState, _tmpCoverLetterPreference, _tmpEmailForApplications, _tmpApplicationStatus, _tmpApplicationStatusUpdatedOn, _tmpInsertTimestamp, _tmpRank, _tmpQueryId, _tmpOuTierId, _tmpOuType, _tmpRecruiterId, _tmpOuId, _tmpExternalLink);
                        final ArrayList<BrandedJobMediaEntity> _tmpBrandedMediaCollection;
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpBrandedMediaCollection = _collectionBrandedMedia.get(_tmpKey);
                        final ArrayList<JobQuestionsEntity> _tmpApplicationQuestionsCollection;
                        final long _tmpKey_1;
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpApplicationQuestionsCollection = _collectionApplicationQuestions.get(_tmpKey_1);
                        final ArrayList<JobSkillEntity> _tmpSkillsCollection;
                        final long _tmpKey_2;
                        _tmpKey_2 = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpSkillsCollection = _collectionJobSkills.get(_tmpKey_2);
                        // Each emitted item holds the job and its three related lists.
                        final JobWithBrandedMedia _item = new JobWithBrandedMedia(_tmpJob, _tmpBrandedMediaCollection, _tmpApplicationQuestionsCollection, _tmpSkillsCollection);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays alive because the Flow
                    // reruns this same Callable for every emission.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Loads the jobs recorded as similar to similarToJobId that are currently in the given state,
     * each with its related rows.
     */
    @Override
    public Object getSimilarJobsEntities(long similarToJobId, JobStatus state, Continuation continuation) {
        // All three conditions sit in the ON clause of an inner join, which filters the same way
        // WHERE would. There is no ORDER BY, so the order is whatever SQLite returns; select *
        // also returns the link table's columns, which the name lookups ignore.
        final String _sql = "select * from jobs inner join jobs_similar_to_other_jobs on similarToJobId = ? and jobs.jobState = ? and jobs_similar_to_other_jobs.similarJobId = jobs.jobId";
        // Two arguments: the job the results are similar to, then the state text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, similarToJobId);
        _argIndex = 2;
        // The state goes through the same converter as the stored rows, so only an exact text
        // match is returned.
        _statement.bindString(_argIndex, jobStateConverter.toName(state));
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<JobWithBrandedMedia>>() {
            @Override
            public List<JobWithBrandedMedia> call() {
                // maybeCopy is true because this cursor is also read twice.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
                    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
                    final int _cursorIndexOfShortDisplaySalary = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDisplaySalary");
                    final int _cursorIndexOfDisplaySalary = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySalary");
                    final int _cursorIndexOfDisplayLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayLocation");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
                    final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
                    final int _cursorIndexOfJobTimeRelevanceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTimeRelevanceTag");
                    final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
                    final int _cursorIndexOfIsPartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartTime");
                    final int _cursorIndexOfIsFullTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullTime");
                    final int _cursorIndexOfIsWorkFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkFromHome");
                    final int _cursorIndexOfIsTrainingCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrainingCourse");
                    final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
                    final int _cursorIndexOfEligibleUkOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibleUkOnly");
                    final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
                    final int _cursorIndexOfExpiryOn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryOn");
                    final int _cursorIndexOfAppliedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedOn");
                    final int _cursorIndexOfActionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actionDate");
                    final int _cursorIndexOfJobLink = CursorUtil.getColumnIndexOrThrow(_cursor, "jobLink");
                    final int _cursorIndexOfStatuses = CursorUtil.getColumnIndexOrThrow(_cursor, "statuses");
                    final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
                    final int _cursorIndexOfJobViewedState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobViewedState");
                    final int _cursorIndexOfCoverLetterPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "coverLetterPreference");
                    final int _cursorIndexOfEmailForApplications = CursorUtil.getColumnIndexOrThrow(_cursor, "emailForApplications");
                    final int _cursorIndexOfApplicationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStatus");
                    final int _cursorIndexOfApplicationStatusUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStatusUpdatedOn");
                    final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(_cursor, "queryId");
                    final int _cursorIndexOfOuTierId = CursorUtil.getColumnIndexOrThrow(_cursor, "ouTierId");
                    final int _cursorIndexOfOuType = CursorUtil.getColumnIndexOrThrow(_cursor, "ouType");
                    final int _cursorIndexOfRecruiterId = CursorUtil.getColumnIndexOrThrow(_cursor, "recruiterId");
                    final int _cursorIndexOfOuId = CursorUtil.getColumnIndexOrThrow(_cursor, "ouId");
                    final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfBannerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageUrl");
                    final int _cursorIndexOfEmptyEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyEntity");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final LongSparseArray<ArrayList<BrandedJobMediaEntity>> _collectionBrandedMedia = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<JobQuestionsEntity>> _collectionApplicationQuestions = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<JobSkillEntity>> _collectionJobSkills = new LongSparseArray<>();
                    // First pass: one empty list per distinct similar job in each related-row map.
                    while (_cursor.moveToNext()) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionBrandedMedia.containsKey(_tmpKey)) {
                            _collectionBrandedMedia.put(_tmpKey, new ArrayList<BrandedJobMediaEntity>());
                        }
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionApplicationQuestions.containsKey(_tmpKey_1)) {
                            _collectionApplicationQuestions.put(_tmpKey_1, new ArrayList<JobQuestionsEntity>());
                        }
                        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionJobSkills.containsKey(_tmpKey_2)) {
                            _collectionJobSkills.put(_tmpKey_2, new ArrayList<JobSkillEntity>());
                        }
                    }
                    // Rewind so the second loop sees every row again.
                    _cursor.moveToPosition(-1);
                    // Related rows are fetched in bulk for all similar jobs before any result is
                    // built.
                    loadBrandedMedia(_collectionBrandedMedia);
                    loadApplicationQuestions(_collectionApplicationQuestions);
                    loadSkills(_collectionJobSkills);
                    // One result per joined row; a job listed twice as similar would appear twice,
                    // sharing its related lists.
                    final List<JobWithBrandedMedia> _result = new ArrayList<JobWithBrandedMedia>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final JobEntity _tmpJob;
                        final long _tmpJobId;
                        _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
                        final String _tmpJobTitle;
                        _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                        final String _tmpShortDisplaySalary;
                        _tmpShortDisplaySalary = _cursor.getString(_cursorIndexOfShortDisplaySalary);
                        final String _tmpDisplaySalary;
                        _tmpDisplaySalary = _cursor.getString(_cursorIndexOfDisplaySalary);
                        final String _tmpDisplayLocation;
                        _tmpDisplayLocation = _cursor.getString(_cursorIndexOfDisplayLocation);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpCompanyName;
                        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        final String _tmpLogoUrl;
                        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                            _tmpLogoUrl = null;
                        } else {
                            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                        }
                        final String _tmpJobTimeRelevanceTag;
                        _tmpJobTimeRelevanceTag = _cursor.getString(_cursorIndexOfJobTimeRelevanceTag);
                        final JobType _tmpJobType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfJobType);
                        // Integer jobType mapped back through the indexer as in the other readers.
                        _tmpJobType = jobTypeConverter.jobTypeAt(_tmp);
                        final boolean _tmpIsPartTime;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPartTime);
                        _tmpIsPartTime = _tmp_1 != 0;
                        final boolean _tmpIsFullTime;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFullTime);
                        _tmpIsFullTime = _tmp_2 != 0;
                        final boolean _tmpIsWorkFromHome;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWorkFromHome);
                        _tmpIsWorkFromHome = _tmp_3 != 0;
                        final Boolean _tmpIsTrainingCourse;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfIsTrainingCourse)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTrainingCourse);
                        }
                        // Three-valued isTrainingCourse: null, false or true.
                        _tmpIsTrainingCourse = _tmp_4 == null ? null : _tmp_4 != 0;
                        final boolean _tmpIsExternal;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsExternal);
                        _tmpIsExternal = _tmp_5 != 0;
                        final boolean _tmpEligibleUkOnly;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfEligibleUkOnly);
                        _tmpEligibleUkOnly = _tmp_6 != 0;
                        final Long _tmpPostedOn;
                        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
                            _tmpPostedOn = null;
                        } else {
                            _tmpPostedOn = _cursor.getLong(_cursorIndexOfPostedOn);
                        }
                        final Long _tmpExpiryOn;
                        if (_cursor.isNull(_cursorIndexOfExpiryOn)) {
                            _tmpExpiryOn = null;
                        } else {
                            _tmpExpiryOn = _cursor.getLong(_cursorIndexOfExpiryOn);
                        }
                        final Long _tmpAppliedOn;
                        if (_cursor.isNull(_cursorIndexOfAppliedOn)) {
                            _tmpAppliedOn = null;
                        } else {
                            _tmpAppliedOn = _cursor.getLong(_cursorIndexOfAppliedOn);
                        }
                        final Long _tmpActionDate;
                        if (_cursor.isNull(_cursorIndexOfActionDate)) {
                            _tmpActionDate = null;
                        } else {
                            _tmpActionDate = _cursor.getLong(_cursorIndexOfActionDate);
                        }
                        final String _tmpJobLink;
                        _tmpJobLink = _cursor.getString(_cursorIndexOfJobLink);
                        final String _tmpStatuses;
                        _tmpStatuses = _cursor.getString(_cursorIndexOfStatuses);
                        final JobStatus _tmpJobState;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfJobState);
                        _tmpJobState = jobStateConverter.fromName(_tmp_7);
                        final LogJobViewState _tmpJobViewedState;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfJobViewedState);
                        _tmpJobViewedState = viewedStateConverter.fromName(_tmp_8);
                        final CoverLetterPreference _tmpCoverLetterPreference;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfCoverLetterPreference);
                        _tmpCoverLetterPreference = coverLetterPreferenceConverter.textToPreference(_tmp_9);
                        final String _tmpEmailForApplications;
                        _tmpEmailForApplications = _cursor.getString(_cursorIndexOfEmailForApplications);
                        final ApplicationStatus _tmpApplicationStatus;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfApplicationStatus)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfApplicationStatus);
                        }
                        // A NULL status reaches the converter as null.
                        _tmpApplicationStatus = applicationStatusConverter.toJobType(_tmp_10);
                        final Date _tmpApplicationStatusUpdatedOn;
                        final Long _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfApplicationStatusUpdatedOn)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getLong(_cursorIndexOfApplicationStatusUpdatedOn);
                        }
                        _tmpApplicationStatusUpdatedOn = dateConverter.timestampToDate(_tmp_11);
                        final long _tmpInsertTimestamp;
                        _tmpInsertTimestamp = _cursor.getLong(_cursorIndexOfInsertTimestamp);
                        final Integer _tmpRank;
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        }
                        final String _tmpQueryId;
                        if (_cursor.isNull(_cursorIndexOfQueryId)) {
                            _tmpQueryId = null;
                        } else {
                            _tmpQueryId = _cursor.getString(_cursorIndexOfQueryId);
                        }
                        final Integer _tmpOuTierId;
                        if (_cursor.isNull(_cursorIndexOfOuTierId)) {
                            _tmpOuTierId = null;
                        } else {
                            _tmpOuTierId = _cursor.getInt(_cursorIndexOfOuTierId);
                        }
                        final RecruiterType _tmpOuType;
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfOuType)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfOuType);
                        }
                        _tmpOuType = recruiterTypeConverter.toRecruiterType(_tmp_12);
                        final Integer _tmpRecruiterId;
                        if (_cursor.isNull(_cursorIndexOfRecruiterId)) {
                            _tmpRecruiterId = null;
                        } else {
                            _tmpRecruiterId = _cursor.getInt(_cursorIndexOfRecruiterId);
                        }
                        final Integer _tmpOuId;
                        if (_cursor.isNull(_cursorIndexOfOuId)) {
                            _tmpOuId = null;
                        } else {
                            _tmpOuId = _cursor.getInt(_cursorIndexOfOuId);
                        }
                        final String _tmpExternalLink;
                        if (_cursor.isNull(_cursorIndexOfExternalLink)) {
                            _tmpExternalLink = null;
                        } else {
                            _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
                        }
                        final BrandedJobEntity _tmpBrandedDetails;
                        final boolean _tmp_13;
                        // Branded details exist when any of the three embedded columns is
                        // non-NULL.
                        if (!_cursor.isNull(_cursorIndexOfColor) || !_cursor.isNull(_cursorIndexOfBannerImageUrl) || !_cursor.isNull(_cursorIndexOfEmptyEntity)) {
                            _tmp_13 = true;
                        } else {
                            _tmp_13 = false;
                        }
                        if (_tmp_13) {
                            final Integer _tmpColor;
                            if (_cursor.isNull(_cursorIndexOfColor)) {
                                _tmpColor = null;
                            } else {
                                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                            }
                            final String _tmpBannerImageUrl;
                            if (_cursor.isNull(_cursorIndexOfBannerImageUrl)) {
                                _tmpBannerImageUrl = null;
                            } else {
                                _tmpBannerImageUrl = _cursor.getString(_cursorIndexOfBannerImageUrl);
                            }
                            final boolean _tmpEmptyEntity;
                            final int _tmp_14;
                            _tmp_14 = _cursor.getInt(_cursorIndexOfEmptyEntity);
                            _tmpEmptyEntity = _tmp_14 != 0;
                            _tmpBrandedDetails = new BrandedJobEntity(_tmpColor, _tmpBannerImageUrl, _tmpEmptyEntity);
                        } else {
                            _tmpBrandedDetails = null;
                        }
                        final JobLocation _tmpLocation;
                        // Location is built when either coordinate is non-NULL.
                        if (!_cursor.isNull(_cursorIndexOfLatitude) || !_cursor.isNull(_cursorIndexOfLongitude)) {
                            final double _tmpLatitude;
                            final double _tmpLongitude;
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                            _tmpLocation = new JobLocation(_tmpLatitude, _tmpLongitude);
                        } else {
                            _tmpLocation = null;
                        }
                        // Same constructor argument order as in loadJobsByState.
                        _tmpJob = new JobEntity(_tmpJobId, _tmpJobTitle, _tmpShortDisplaySalary, _tmpDisplaySalary, _tmpDisplayLocation, _tmpDescription, _tmpCompanyName, _tmpLogoUrl, _tmpJobTimeRelevanceTag, _tmpJobType, _tmpIsPartTime, _tmpIsFullTime, _tmpIsWorkFromHome, _tmpIsTrainingCourse, _tmpIsExternal, _tmpEligibleUkOnly, _tmpPostedOn, _tmpExpiryOn, _tmpAppliedOn, _tmpActionDate, _tmpJobLink, _tmpStatuses, _tmpBrandedDetails, _tmpLocation, _tmpJobState, _tmpJobViewedState, _tmpCoverLetterPreference, _tmpEmailForApplications, _tmpApplicationStatus, _tmpApplicationStatusUpdatedOn, _tmpInsertTimestamp, _tmpRank, _tmpQueryId, _tmpOuTierId, _tmpOuType, _tmpRecruiterId, _tmpOuId, _tmpExternalLink);
                        final ArrayList<BrandedJobMediaEntity> _tmpBrandedMediaCollection;
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpBrandedMediaCollection = _collectionBrandedMedia.get(_tmpKey);
                        final ArrayList<JobQuestionsEntity> _tmpApplicationQuestionsCollection;
                        final long _tmpKey_1;
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpApplicationQuestionsCollection = _collectionApplicationQuestions.get(_tmpKey_1);
                        final ArrayList<JobSkillEntity> _tmpSkillsCollection;
                        final long _tmpKey_2;
                        _tmpKey_2 = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpSkillsCollection = _collectionJobSkills.get(_tmpKey_2);
                        // The related lists come from the maps filled before the rewind.
                        final JobWithBrandedMedia _item = new JobWithBrandedMedia(_tmpJob, _tmpBrandedMediaCollection, _tmpApplicationQuestionsCollection, _tmpSkillsCollection);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cursor closed and pooled query released on every path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the largest orderHint among the links of one search, or null when the search has no
     * links.
     */
    @Override
    public Object getLastOrderHint(long jobSearchId, Continuation continuation) {
        // MAX over no rows still yields one row whose value is NULL: a search with hints 0, 1 and
        // 2 gives 2, and an unknown search id gives null.
        final String _sql = "select MAX(orderHint) from search_to_jobs where jobSearchId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, jobSearchId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                // A single aggregate row is read once, so no copy is needed and maybeCopy is
                // false.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // The isNull check separates the no-links NULL from a real hint of 0, which is
                    // a valid result.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Removes every similar-job link whose similarToJobId matches; the jobs rows themselves are
     * kept.
     */
    @Override
    public Object deleteSimilarJobs(long similarToJobId, Continuation continuation) {
        // true runs the Callable on Room's transaction executor, matching the explicit transaction
        // opened inside it.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Borrows the shared compiled DELETE; binding happens before the try because the
                // statement must be released in the outer finally whatever happens inside.
                final SupportSQLiteStatement _stmt = deleteSimilarJobsQuery.acquire();
                _stmt.bindLong(1, similarToJobId);
                try {
                    // The explicit transaction makes the single DELETE atomic and lets observers
                    // see one change.
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Without this call endTransaction rolls back; an exception from
                        // executeUpdateDelete skips it, so a failed delete leaves no partial
                        // change.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Returns the compiled statement to the shared pool even when the delete
                    // throws.
                    deleteSimilarJobsQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Inserts one branded media row in its own transaction; an id of 0 lets the key be generated,
     * and a constraint conflict throws and rolls the transaction back.
     */
    @Override
    public Object insertBrandedJobMedia(BrandedJobMediaEntity brandedJobMediaEntity, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // insert discards any generated id; callers that need it must read it back.
                    brandedMediaInsertAdapter.insert(brandedJobMediaEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts a job only if its key is new and returns the new row id. With OR IGNORE, an existing
     * row is kept unchanged and the returned id is -1, which callers can test for.
     */
    @Override
    public Object insertJobEntity(JobEntity jobEntity, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                __db.beginTransaction();
                try {
                    // insertAndReturnId gives the row id of this insert, or -1 when the row was
                    // ignored.
                    final Long _result = jobInsertAdapter.insertAndReturnId(jobEntity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts one application question in its own transaction; a conflicting key aborts and
     * throws.
     */
    @Override
    public Object insertJobQuestion(JobQuestionsEntity jobQuestionsEntity, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    applicationQuestionInsertAdapter.insert(jobQuestionsEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the inherited saveJobIfNeeded inside one transaction; any DAO call it makes joins that
     * transaction, and an exception rolls all of them back.
     */
    @Override
    public Object saveJobIfNeeded(Job job, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(__db, transactionContinuation -> super.saveJobIfNeeded(job, transactionContinuation), continuation);
    }

    /**
     * Adds one search-to-job link in its own transaction; a link colliding with an existing key is
     * ignored without error.
     */
    @Override
    public Object insertJobSearchPagesToJob(JobSearchPagesToJobs jobSearchPagesToJobs, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    searchToJobInsertAdapter.insert(jobSearchPagesToJobs);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the inherited saveJobsList inside one transaction, so either every write it makes for
     * the list is committed or none is.
     */
    @Override
    public Object saveJobsList(List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(__db, transactionContinuation -> super.saveJobsList(list, transactionContinuation), continuation);
    }

    /**
     * Runs the inherited saveJobsWithDetails inside one transaction, so a failure part way through
     * leaves no job saved without its details.
     */
    @Override
    public Object saveJobsWithDetails(List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(__db, transactionContinuation -> super.saveJobsWithDetails(list, transactionContinuation), continuation);
    }

    /**
     * Runs the inherited getJobsByIdsResult inside one transaction, so all reads it combines see
     * the same database state.
     */
    @Override
    public Object getJobsByIdsResult(List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(__db, transactionContinuation -> super.getJobsByIdsResult(list, transactionContinuation), continuation);
    }

    /**
     * Loads one job with its related rows by id, or returns null when no row has that id.
     */
    @Override
    public Object getJobById2(long jobId, Continuation continuation) {
        // "?=jobId" is the same test as "jobId=?"; only the first matching row, if any, becomes
        // the result.
        final String _sql = "select * from jobs where ?=jobId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, jobId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<JobWithBrandedMedia>() {
            @Override
            public JobWithBrandedMedia call() {
                // maybeCopy is true because the cursor is read in a first pass and then again from
                // the start.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
                    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
                    final int _cursorIndexOfShortDisplaySalary = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDisplaySalary");
                    final int _cursorIndexOfDisplaySalary = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySalary");
                    final int _cursorIndexOfDisplayLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayLocation");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
                    final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
                    final int _cursorIndexOfJobTimeRelevanceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTimeRelevanceTag");
                    final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
                    final int _cursorIndexOfIsPartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartTime");
                    final int _cursorIndexOfIsFullTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullTime");
                    final int _cursorIndexOfIsWorkFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkFromHome");
                    final int _cursorIndexOfIsTrainingCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrainingCourse");
                    final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
                    final int _cursorIndexOfEligibleUkOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibleUkOnly");
                    final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
                    final int _cursorIndexOfExpiryOn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryOn");
                    final int _cursorIndexOfAppliedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedOn");
                    final int _cursorIndexOfActionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actionDate");
                    final int _cursorIndexOfJobLink = CursorUtil.getColumnIndexOrThrow(_cursor, "jobLink");
                    final int _cursorIndexOfStatuses = CursorUtil.getColumnIndexOrThrow(_cursor, "statuses");
                    final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
                    final int _cursorIndexOfJobViewedState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobViewedState");
                    final int _cursorIndexOfCoverLetterPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "coverLetterPreference");
                    final int _cursorIndexOfEmailForApplications = CursorUtil.getColumnIndexOrThrow(_cursor, "emailForApplications");
                    final int _cursorIndexOfApplicationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStatus");
                    final int _cursorIndexOfApplicationStatusUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStatusUpdatedOn");
                    final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(_cursor, "queryId");
                    final int _cursorIndexOfOuTierId = CursorUtil.getColumnIndexOrThrow(_cursor, "ouTierId");
                    final int _cursorIndexOfOuType = CursorUtil.getColumnIndexOrThrow(_cursor, "ouType");
                    final int _cursorIndexOfRecruiterId = CursorUtil.getColumnIndexOrThrow(_cursor, "recruiterId");
                    final int _cursorIndexOfOuId = CursorUtil.getColumnIndexOrThrow(_cursor, "ouId");
                    final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfBannerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageUrl");
                    final int _cursorIndexOfEmptyEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyEntity");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final LongSparseArray<ArrayList<BrandedJobMediaEntity>> _collectionBrandedMedia = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<JobQuestionsEntity>> _collectionApplicationQuestions = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<JobSkillEntity>> _collectionJobSkills = new LongSparseArray<>();
                    // The first pass still seeds the related maps, so the single job's lists are
                    // loaded with one query per table.
                    while (_cursor.moveToNext()) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionBrandedMedia.containsKey(_tmpKey)) {
                            _collectionBrandedMedia.put(_tmpKey, new ArrayList<BrandedJobMediaEntity>());
                        }
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionApplicationQuestions.containsKey(_tmpKey_1)) {
                            _collectionApplicationQuestions.put(_tmpKey_1, new ArrayList<JobQuestionsEntity>());
                        }
                        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionJobSkills.containsKey(_tmpKey_2)) {
                            _collectionJobSkills.put(_tmpKey_2, new ArrayList<JobSkillEntity>());
                        }
                    }
                    // Rewind before reading the single result row.
                    _cursor.moveToPosition(-1);
                    loadBrandedMedia(_collectionBrandedMedia);
                    loadApplicationQuestions(_collectionApplicationQuestions);
                    loadSkills(_collectionJobSkills);
                    final JobWithBrandedMedia _result;
                    // moveToFirst returns false on an empty cursor, which leads to the null result
                    // below; otherwise it positions on the first row.
                    if (_cursor.moveToFirst()) {
                        final JobEntity _tmpJob;
                        final long _tmpJobId;
                        _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
                        final String _tmpJobTitle;
                        _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                        final String _tmpShortDisplaySalary;
                        _tmpShortDisplaySalary = _cursor.getString(_cursorIndexOfShortDisplaySalary);
                        final String _tmpDisplaySalary;
                        _tmpDisplaySalary = _cursor.getString(_cursorIndexOfDisplaySalary);
                        final String _tmpDisplayLocation;
                        _tmpDisplayLocation = _cursor.getString(_cursorIndexOfDisplayLocation);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpCompanyName;
                        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        final String _tmpLogoUrl;
                        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                            _tmpLogoUrl = null;
                        } else {
                            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                        }
                        final String _tmpJobTimeRelevanceTag;
                        _tmpJobTimeRelevanceTag = _cursor.getString(_cursorIndexOfJobTimeRelevanceTag);
                        final JobType _tmpJobType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfJobType);
                        // Same integer-to-JobType mapping as the list readers.
                        _tmpJobType = jobTypeConverter.jobTypeAt(_tmp);
                        final boolean _tmpIsPartTime;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPartTime);
                        _tmpIsPartTime = _tmp_1 != 0;
                        final boolean _tmpIsFullTime;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFullTime);
                        _tmpIsFullTime = _tmp_2 != 0;
                        final boolean _tmpIsWorkFromHome;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWorkFromHome);
                        _tmpIsWorkFromHome = _tmp_3 != 0;
                        final Boolean _tmpIsTrainingCourse;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfIsTrainingCourse)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTrainingCourse);
                        }
                        // NULL isTrainingCourse stays null, 0 gives false, anything else true.
                        _tmpIsTrainingCourse = _tmp_4 == null ? null : _tmp_4 != 0;
                        final boolean _tmpIsExternal;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsExternal);
                        _tmpIsExternal = _tmp_5 != 0;
                        final boolean _tmpEligibleUkOnly;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfEligibleUkOnly);
                        _tmpEligibleUkOnly = _tmp_6 != 0;
                        final Long _tmpPostedOn;
                        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
                            _tmpPostedOn = null;
                        } else {
                            _tmpPostedOn = _cursor.getLong(_cursorIndexOfPostedOn);
                        }
                        final Long _tmpExpiryOn;
                        if (_cursor.isNull(_cursorIndexOfExpiryOn)) {
                            _tmpExpiryOn = null;
                        } else {
                            _tmpExpiryOn = _cursor.getLong(_cursorIndexOfExpiryOn);
                        }
                        final Long _tmpAppliedOn;
                        if (_cursor.isNull(_cursorIndexOfAppliedOn)) {
                            _tmpAppliedOn = null;
                        } else {
                            _tmpAppliedOn = _cursor.getLong(_cursorIndexOfAppliedOn);
                        }
                        final Long _tmpActionDate;
                        if (_cursor.isNull(_cursorIndexOfActionDate)) {
                            _tmpActionDate = null;
                        } else {
                            _tmpActionDate = _cursor.getLong(_cursorIndexOfActionDate);
                        }
                        final String _tmpJobLink;
                        _tmpJobLink = _cursor.getString(_cursorIndexOfJobLink);
                        final String _tmpStatuses;
                        _tmpStatuses = _cursor.getString(_cursorIndexOfStatuses);
                        final JobStatus _tmpJobState;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfJobState);
                        _tmpJobState = jobStateConverter.fromName(_tmp_7);
                        final LogJobViewState _tmpJobViewedState;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfJobViewedState);
                        _tmpJobViewedState = viewedStateConverter.fromName(_tmp_8);
                        final CoverLetterPreference _tmpCoverLetterPreference;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfCoverLetterPreference);
                        _tmpCoverLetterPreference = coverLetterPreferenceConverter.textToPreference(_tmp_9);
                        final String _tmpEmailForApplications;
                        _tmpEmailForApplications = _cursor.getString(_cursorIndexOfEmailForApplications);
                        final ApplicationStatus _tmpApplicationStatus;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfApplicationStatus)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfApplicationStatus);
                        }
                        // A NULL status reaches the converter as null.
                        _tmpApplicationStatus = applicationStatusConverter.toJobType(_tmp_10);
                        final Date _tmpApplicationStatusUpdatedOn;
                        final Long _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfApplicationStatusUpdatedOn)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getLong(_cursorIndexOfApplicationStatusUpdatedOn);
                        }
                        _tmpApplicationStatusUpdatedOn = dateConverter.timestampToDate(_tmp_11);
                        final long _tmpInsertTimestamp;
                        _tmpInsertTimestamp = _cursor.getLong(_cursorIndexOfInsertTimestamp);
                        final Integer _tmpRank;
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        }
                        final String _tmpQueryId;
                        if (_cursor.isNull(_cursorIndexOfQueryId)) {
                            _tmpQueryId = null;
                        } else {
                            _tmpQueryId = _cursor.getString(_cursorIndexOfQueryId);
                        }
                        final Integer _tmpOuTierId;
                        if (_cursor.isNull(_cursorIndexOfOuTierId)) {
                            _tmpOuTierId = null;
                        } else {
                            _tmpOuTierId = _cursor.getInt(_cursorIndexOfOuTierId);
                        }
                        final RecruiterType _tmpOuType;
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfOuType)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfOuType);
                        }
                        _tmpOuType = recruiterTypeConverter.toRecruiterType(_tmp_12);
                        final Integer _tmpRecruiterId;
                        if (_cursor.isNull(_cursorIndexOfRecruiterId)) {
                            _tmpRecruiterId = null;
                        } else {
                            _tmpRecruiterId = _cursor.getInt(_cursorIndexOfRecruiterId);
                        }
                        final Integer _tmpOuId;
                        if (_cursor.isNull(_cursorIndexOfOuId)) {
                            _tmpOuId = null;
                        } else {
                            _tmpOuId = _cursor.getInt(_cursorIndexOfOuId);
                        }
                        final String _tmpExternalLink;
                        if (_cursor.isNull(_cursorIndexOfExternalLink)) {
                            _tmpExternalLink = null;
                        } else {
                            _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
                        }
                        final BrandedJobEntity _tmpBrandedDetails;
                        // This reader tests the three branded columns inline; the rule is the same
                        // as elsewhere: any non-NULL column means the details exist.
                        if (!_cursor.isNull(_cursorIndexOfColor) || !_cursor.isNull(_cursorIndexOfBannerImageUrl) || !_cursor.isNull(_cursorIndexOfEmptyEntity)) {
                            final Integer _tmpColor;
                            if (_cursor.isNull(_cursorIndexOfColor)) {
                                _tmpColor = null;
                            } else {
                                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                            }
                            final String _tmpBannerImageUrl;
                            if (_cursor.isNull(_cursorIndexOfBannerImageUrl)) {
                                _tmpBannerImageUrl = null;
                            } else {
                                _tmpBannerImageUrl = _cursor.getString(_cursorIndexOfBannerImageUrl);
                            }
                            final boolean _tmpEmptyEntity;
                            final int _tmp_13;
                            _tmp_13 = _cursor.getInt(_cursorIndexOfEmptyEntity);
                            _tmpEmptyEntity = _tmp_13 != 0;
                            _tmpBrandedDetails = new BrandedJobEntity(_tmpColor, _tmpBannerImageUrl, _tmpEmptyEntity);
                        } else {
                            _tmpBrandedDetails = null;
                        }
                        final JobLocation _tmpLocation;
                        // Location exists when either coordinate is set.
                        if (!_cursor.isNull(_cursorIndexOfLatitude) || !_cursor.isNull(_cursorIndexOfLongitude)) {
                            final double _tmpLatitude;
                            final double _tmpLongitude;
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                            _tmpLocation = new JobLocation(_tmpLatitude, _tmpLongitude);
                        } else {
                            _tmpLocation = null;
                        }
                        // Constructor order as in the other readers: branded details and location
                        // sit before jobState.
                        _tmpJob = new JobEntity(_tmpJobId, _tmpJobTitle, _tmpShortDisplaySalary, _tmpDisplaySalary, _tmpDisplayLocation, _tmpDescription, _tmpCompanyName, _tmpLogoUrl, _tmpJobTimeRelevanceTag, _tmpJobType, _tmpIsPartTime, _tmpIsFullTime, _tmpIsWorkFromHome, _tmpIsTrainingCourse, _tmpIsExternal, _tmpEligibleUkOnly, _tmpPostedOn, _tmpExpiryOn, _tmpAppliedOn, _tmpActionDate, _tmpJobLink, _tmpStatuses, _tmpBrandedDetails, _tmpLocation, _tmpJobState, _tmpJobViewedState, _tmpCoverLetterPreference, _tmpEmailForApplications, _tmpApplicationStatus, _tmpApplicationStatusUpdatedOn, _tmpInsertTimestamp, _tmpRank, _tmpQueryId, _tmpOuTierId, _tmpOuType, _tmpRecruiterId, _tmpOuId, _tmpExternalLink);
                        final ArrayList<BrandedJobMediaEntity> _tmpBrandedMediaCollection;
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpBrandedMediaCollection = _collectionBrandedMedia.get(_tmpKey);
                        final ArrayList<JobQuestionsEntity> _tmpApplicationQuestionsCollection;
                        final long _tmpKey_1;
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpApplicationQuestionsCollection = _collectionApplicationQuestions.get(_tmpKey_1);
                        final ArrayList<JobSkillEntity> _tmpSkillsCollection;
                        final long _tmpKey_2;
                        _tmpKey_2 = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpSkillsCollection = _collectionJobSkills.get(_tmpKey_2);
                        // The single job is wrapped with the lists filled by the bulk loaders.
                        _result = new JobWithBrandedMedia(_tmpJob, _tmpBrandedMediaCollection, _tmpApplicationQuestionsCollection, _tmpSkillsCollection);
                    } else {
                        // No row with that id: the suspend call resumes with null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cursor and pooled query are released whether or not a row was found.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * The inherited findJobsInSearch runs in one transaction, so it reads the search's links as
     * one snapshot.
     */
    @Override
    public Object findJobsInSearch(long jobSearchId, List jobIds, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(__db, transactionContinuation -> super.findJobsInSearch(jobSearchId, jobIds, transactionContinuation), continuation);
    }

    @Override
    public Object appendJobsForSearch(List list, long jobSearchId, Continuation continuation) {
        // Runs the inherited appendJobsForSearch inside one transaction, so all writes it makes
        // for the batch are committed together or not at all.
        return RoomDatabaseKt.withTransaction(__db, transactionContinuation -> super.appendJobsForSearch(list, jobSearchId, transactionContinuation), continuation);
    }

    /**
     * Inserts or replaces one skill row; id 0 gets a generated key, while a conflicting row is
     * deleted and replaced by this one.
     */
    @Override
    public Object insertJobSkill(JobSkillEntity jobSkillEntity, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    skillInsertAdapter.insert(jobSkillEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes every search_to_jobs link of one search; the linked jobs rows stay.
     */
    @Override
    public Object deleteJobsForSearch(long jobSearchId, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Borrows the shared DELETE and binds the search id before entering the try, so
                // release in the outer finally always has a statement to return.
                final SupportSQLiteStatement _stmt = deleteSearchJobsQuery.acquire();
                _stmt.bindLong(1, jobSearchId);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Marks the transaction successful only after the delete ran; an exception
                        // leaves it unmarked and endTransaction rolls back.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Returns the compiled statement to the pool on every path.
                    deleteSearchJobsQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns which of ids are linked to jobSearchId, as a list of job ids in SQLite's scan order.
     */
    @Override
    public Object findJobIdsInSearch(long jobSearchId, List ids, Continuation continuation) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Example: jobSearchId 3 and ids [5, 9] give "... where jobSearchId = ? and jobId in
        // (?,?)", with 3 bound at position 1, 5 at position 2 and 9 at position 3.
        _stringBuilder.append("select jobId from search_to_jobs where jobSearchId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and jobId in (");
        final int _inputSize = ids.size();
        // An empty ids list yields "in ()", which SQLite evaluates as false, so the result is
        // empty.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument for the search id plus one per id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 1);
        _statement.bindLong(1, jobSearchId);
        int _argIndex = 2;
        // Each element is unboxed for bindLong, so a null id throws NullPointerException.
        for (Long _item : (List<Long>) ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                // Only one column is read once per row, so no cursor copy is needed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Column 0 is the only selected column, jobId.
                        _result.add(_cursor.getLong(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Inserts the whole list inside one transaction; a failure on any element rolls back the
     * elements already inserted in this call.
     */
    @Override
    public Object insertJobSkills(List list, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // The adapter loops over the list and reuses one compiled INSERT OR REPLACE
                    // for every element.
                    skillInsertAdapter.insert(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the inherited withdrawJob as one transaction, so the job's state and application status
     * are changed together or not at all.
     */
    @Override
    public Object withdrawJob(long id, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(__db, transactionContinuation -> super.withdrawJob(id, transactionContinuation), continuation);
    }

    /**
     * Counts search_to_jobs links across every stored search whose title and location match query
     * and location, ignoring letter case.
     */
    @Override
    public Object getLocalJobCount(String query, String location, Continuation continuation) {
        // IS compares like = but treats two NULLs as equal. Example: a stored search titled "Chef"
        // in "Leeds" matches query "chef" and location "LEEDS". COUNT counts link rows, so a job
        // linked to two matching searches counts twice, and SQLite's UPPER folds only ASCII
        // letters.
        final String _sql = "select COUNT(search_to_jobs.jobId) from search_to_jobs inner join job_searches on job_searches.uid = search_to_jobs.jobSearchId and UPPER(job_title) is UPPER(?) and UPPER(job_location) is UPPER(?)";
        // Two arguments: position 1 is the title, position 2 the location.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, query);
        _statement.bindString(2, location);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // COUNT returns one row even when nothing matches, giving 0; the fallback 0
                    // covers a cursor with no row at all.
                    return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Overwrites only applicationStatus of one job; applicationStatusUpdatedOn keeps its old
     * value.
     */
    @Override
    public Object updateApplicationStatus(long jobId, ApplicationStatus applicationStatus, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = updateApplicationStatusQuery.acquire();
                // The status is bound as its constant name; a null status makes
                // applicationStatusToString throw NullPointerException before the transaction
                // starts, and the statement is then never released.
                _stmt.bindString(1, applicationStatusToString(applicationStatus));
                // jobId is argument 2, matching the WHERE clause after the SET.
                _stmt.bindLong(2, jobId);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Marks success after the update; an update matching no row still commits,
                        // with nothing changed.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Returns the compiled UPDATE to the pool.
                    updateApplicationStatusQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Fills the lists in _map with the question rows of each key's job, using one IN query; the
     * lists are changed in place and nothing is returned.
     */
    public final void loadApplicationQuestions(final LongSparseArray<ArrayList<JobQuestionsEntity>> _map) {
        // No keys means no query at all, so callers with an empty result skip this step.
        if (_map.isEmpty()) {
            return;
        }
        // Fetch in chunks when there are too many keys for a single query
        if (_map.size() > 999) {
            // Over 999 keys, the map is split into chunks of at most 999, for example 2500 keys
            // become 999, 999 and 502. Each chunk comes back into this method through
            // loadApplicationQuestionsChunk and takes the single-query path below, and because the
            // chunks hold the caller's lists, filling a chunk fills _map.
            final JobsDao this_ = this;
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _chunk -> this_.loadApplicationQuestionsChunk(_chunk));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column list is explicit so the positions 0 to 4 used below are fixed regardless of
        // the table's own column order.
        _stringBuilder.append("SELECT `jobId`,`id`,`question`,`isExpectedAnswer`,`isKiller` FROM `jobApplicationQuestions` WHERE `jobId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per key; keys are bound in the map's own key order.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            // keyAt walks the map by index, giving every key exactly once.
            final long _item_1 = _map.keyAt(_item);
            _stmt.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        // The question cursor is read in one pass, so maybeCopy is false.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // jobId is looked up by name to match rows to lists; if the column were missing, the
            // loader returns and leaves every list empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "jobId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These constants mirror the SELECT list order; changing that list means changing
            // these numbers.
            final int _cursorIndexOfJobId = 0;
            final int _cursorIndexOfId = 1;
            final int _cursorIndexOfQuestion = 2;
            final int _cursorIndexOfIsExpectedAnswer = 3;
            final int _cursorIndexOfIsKiller = 4;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<JobQuestionsEntity> _tmpRelation = _map.get(_tmpKey);
                // Rows whose job id is not a key in the map are skipped instead of creating new
                // entries.
                if (_tmpRelation != null) {
                    final JobQuestionsEntity _item_2;
                    final long _tmpJobId;
                    _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final String _tmpQuestion;
                    _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                    final boolean _tmpIsExpectedAnswer;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsExpectedAnswer);
                    _tmpIsExpectedAnswer = _tmp != 0;
                    final boolean _tmpIsKiller;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsKiller);
                    _tmpIsKiller = _tmp_1 != 0;
                    _item_2 = new JobQuestionsEntity(_tmpJobId, _tmpId, _tmpQuestion, _tmpIsExpectedAnswer, _tmpIsKiller);
                    // Appending to the shared list makes the question visible to every result row
                    // holding that job.
                    _tmpRelation.add(_item_2);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Rewrites every column of the row whose jobId matches the entity; if no such row exists
     * nothing changes and no error is raised.
     */
    @Override
    public Object updateJobEntity(JobEntity jobEntity, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handle binds the entity and runs the UPDATE; its affected-row count is
                    // discarded.
                    jobUpdateAdapter.handle(jobEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Fills the lists in _map with skill rows for each job id key, in place, with one IN query per
     * call.
     */
    public final void loadSkills(final LongSparseArray<ArrayList<JobSkillEntity>> _map) {
        // An empty key set returns at once without querying.
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Over 999 keys the fetch is chunked as in loadApplicationQuestions, each chunk coming
            // back through loadSkillsChunk.
            final JobsDao this_ = this;
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _chunk -> this_.loadSkillsChunk(_chunk));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Here jobId is the third selected column, so the fixed positions below differ from the
        // question loader; the key column is still found by name.
        _stringBuilder.append("SELECT `id`,`remoteId`,`jobId`,`name`,`isInCandidateSkills` FROM `job_skills` WHERE `jobId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per key, bound from position 1.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            final long _item_1 = _map.keyAt(_item);
            _stmt.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Key column lookup by name; a missing column leaves every list empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "jobId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions follow the SELECT list: id 0, remoteId 1, jobId 2, name 3,
            // isInCandidateSkills 4.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfRemoteId = 1;
            final int _cursorIndexOfJobId = 2;
            final int _cursorIndexOfName = 3;
            final int _cursorIndexOfIsInCandidateSkills = 4;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Skill rows are matched to the list of their job; rows for keys outside the map
                // are ignored.
                final ArrayList<JobSkillEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final JobSkillEntity _item_2;
                    final int _tmpId;
                    // id and remoteId are read as int, while jobId is read as long.
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final int _tmpRemoteId;
                    _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
                    final long _tmpJobId;
                    _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final boolean _tmpIsInCandidateSkills;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsInCandidateSkills);
                    // Stored as 0/1; any non-zero value reads as true.
                    _tmpIsInCandidateSkills = _tmp != 0;
                    _item_2 = new JobSkillEntity(_tmpId, _tmpRemoteId, _tmpJobId, _tmpName, _tmpIsInCandidateSkills);
                    _tmpRelation.add(_item_2);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Sets one job's state and actionDate in a single UPDATE inside its own transaction.
     */
    @Override
    public Object updateJobState(long jobId, JobStatus jobState, long actionDate, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = updateJobStateQuery.acquire();
                // Bind order follows the SQL: state text at 1, actionDate at 2, jobId at 3.
                _stmt.bindString(1, jobStateConverter.toName(jobState));
                _stmt.bindLong(2, actionDate);
                _stmt.bindLong(3, jobId);
                try {
                    __db.beginTransaction();
                    try {
                        // A jobId with no row updates nothing and still commits.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Returns the compiled UPDATE to the pool.
                    updateJobStateQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Fills the lists in _map with branded media rows for each job id key, in place, with one IN
     * query per call.
     */
    public final void loadBrandedMedia(final LongSparseArray<ArrayList<BrandedJobMediaEntity>> _map) {
        // No keys, no query.
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Over 999 keys the fetch is chunked, each chunk coming back through
            // loadBrandedMediaChunk and taking the single-query path.
            final JobsDao this_ = this;
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _chunk -> this_.loadBrandedMediaChunk(_chunk));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Explicit columns give fixed positions: id 0, jobId 1, imageUrl 2, videoUrl 3.
        _stringBuilder.append("SELECT `id`,`jobId`,`imageUrl`,`videoUrl` FROM `jobsBrandedMedia` WHERE `jobId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            final long _item_1 = _map.keyAt(_item);
            _stmt.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        // One pass over the media rows, so no copy is needed.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // A missing jobId column makes the loader return with every list left empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "jobId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfJobId = 1;
            final int _cursorIndexOfImageUrl = 2;
            final int _cursorIndexOfVideoUrl = 3;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows are routed to the list of their job; unknown keys are skipped.
                final ArrayList<BrandedJobMediaEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final BrandedJobMediaEntity _item_2;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpJobId;
                    _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
                    final String _tmpImageUrl;
                    // imageUrl is read as required text; only videoUrl is checked for NULL.
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                    final String _tmpVideoUrl;
                    if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                        _tmpVideoUrl = null;
                    } else {
                        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                    }
                    _item_2 = new BrandedJobMediaEntity(_tmpId, _tmpJobId, _tmpImageUrl, _tmpVideoUrl);
                    _tmpRelation.add(_item_2);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public Object updateJobStates(JobStatus jobState, Continuation continuation) {
        // Runs the inherited updateJobStates inside one transaction, so every row it changes is
        // committed together or not at all.
        return RoomDatabaseKt.withTransaction(__db, transactionContinuation -> super.updateJobStates(jobState, transactionContinuation), continuation);
    }

    @Override
    public Object getJobsByStateResult(JobStatus jobState, Continuation continuation) {
        // Runs the inherited getJobsByStateResult inside one transaction, so all reads it performs
        // see one database state.
        return RoomDatabaseKt.withTransaction(__db, transactionContinuation -> super.getJobsByStateResult(jobState, transactionContinuation), continuation);
    }

    /**
     * The inherited markJobApplied runs in one transaction, so the job's state and application
     * status change as one.
     */
    @Override
    public Object markJobApplied(long id, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(__db, transactionContinuation -> super.markJobApplied(id, transactionContinuation), continuation);
    }

    /**
     * Inserts one similar-job pair in its own transaction; a conflicting pair aborts and throws.
     */
    @Override
    public Object insertSimilarJob(SimilarJobEntity similarJob, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    similarJobInsertAdapter.insert(similarJob);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Sets the state, applied time, application status, status update time and insert timestamp of
     * one job in a single UPDATE.
     */
    @Override
    public Object changeJobStateAndAppliedOnTime(long jobId, long appliedOn, JobStatus jobState, ApplicationStatus applicationStatus, long insertTimestamp, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = updateAppliedJobQuery.acquire();
                // Arguments follow the SET order: state 1, appliedOn 2, status 3, status update
                // time 4, insertTimestamp 5, jobId 6.
                _stmt.bindString(1, jobStateConverter.toName(jobState));
                _stmt.bindLong(2, appliedOn);
                // A null applicationStatus throws NullPointerException here, before any
                // transaction is opened.
                _stmt.bindString(3, applicationStatusToString(applicationStatus));
                // The applied time is also used as the application status update time
                _stmt.bindLong(4, appliedOn);
                // insertTimestamp is rewritten too; getJobsByApplicationStatus orders by this
                // column, so the job moves to the end of that ordering.
                _stmt.bindLong(5, insertTimestamp);
                _stmt.bindLong(6, jobId);
                try {
                    __db.beginTransaction();
                    try {
                        // One statement changes all five columns, so they never appear
                        // half-updated to readers.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Returns the compiled UPDATE to the pool on every path.
                    updateAppliedJobQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Removes every branded media row of one job in its own transaction; the job row keeps its
     * embedded branded columns.
     */
    @Override
    public Object deleteBrandedJobMedia(long jobId, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = deleteBrandedMediaQuery.acquire();
                // Bound before the try so release in the outer finally always has the statement.
                _stmt.bindLong(1, jobId);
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
                    // Returns the shared DELETE to the pool.
                    deleteBrandedMediaQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Removes every application question of one job in its own transaction.
     */
    @Override
    public Object deleteJobQuestions(long jobId, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = deleteApplicationQuestionsQuery.acquire();
                _stmt.bindLong(1, jobId);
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
                    // Returns the shared DELETE to the pool.
                    deleteApplicationQuestionsQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Removes every skill row of one job in its own transaction.
     */
    @Override
    public Object deleteJobSkills(long jobId, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = deleteSkillsQuery.acquire();
                _stmt.bindLong(1, jobId);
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
                    // Returns the shared DELETE to the pool.
                    deleteSkillsQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns the ids, among ids, of stored jobs whose state is neither of the two excluded
     * states; ids without a jobs row are dropped.
     */
    @Override
    public Object findNotOrdinaryAndSavedJobsInListInternal(List ids, JobStatus excludedState, JobStatus otherExcludedState, Continuation continuation) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Two fixed placeholders for the excluded states come before the variable IN list, so
        // argument numbering for ids starts at 3.
        _stringBuilder.append("SELECT jobId FROM jobs WHERE jobState NOT IN (");
        _stringBuilder.append("?");
        _stringBuilder.append(", ");
        _stringBuilder.append("?");
        _stringBuilder.append(") AND jobId IN (");
        final int _inputSize = ids.size();
        // Example: ids [4, 6] gives "... NOT IN (?, ?) AND jobId IN (?,?)" with four arguments; an
        // empty ids list gives "IN ()", which is false, so the result is empty.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Two state arguments plus one per id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 2);
        // Both states are bound as converter text, so they exclude only rows stored with that
        // exact text.
        _statement.bindString(1, jobStateConverter.toName(excludedState));
        _statement.bindString(2, jobStateConverter.toName(otherExcludedState));
        int _argIndex = 3;
        // Each id is unboxed for bindLong; a null element throws NullPointerException.
        for (Long _item : (List<Long>) ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Column 0 is the only selected column, jobId.
                        _result.add(_cursor.getLong(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Loads jobs whose applicationStatus is one of statuses, oldest insertTimestamp first, with
     * their related rows. A NULL status never matches, because NULL IN (...) is not true.
     */
    @Override
    public Object getJobsByApplicationStatus(List statuses, Continuation continuation) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM jobs WHERE applicationStatus in (");
        // An empty statuses list gives "in ()", which SQLite evaluates as false, so nothing is
        // returned.
        final int _inputSize = statuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY insertTimestamp ASC");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (ApplicationStatus _item : (List<ApplicationStatus>) statuses) {
            // Each status is bound as its constant name through applicationStatusToString, e.g.
            // APPLIED binds "APPLIED"; rows match only if the stored text is the same, and a null
            // element throws NullPointerException.
            _statement.bindString(_argIndex, applicationStatusToString(_item));
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<JobWithBrandedMedia>>() {
            @Override
            public List<JobWithBrandedMedia> call() {
                // maybeCopy is true because the cursor is read twice.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
                    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
                    final int _cursorIndexOfShortDisplaySalary = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDisplaySalary");
                    final int _cursorIndexOfDisplaySalary = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySalary");
                    final int _cursorIndexOfDisplayLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "displayLocation");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
                    final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
                    final int _cursorIndexOfJobTimeRelevanceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTimeRelevanceTag");
                    final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
                    final int _cursorIndexOfIsPartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartTime");
                    final int _cursorIndexOfIsFullTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullTime");
                    final int _cursorIndexOfIsWorkFromHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkFromHome");
                    final int _cursorIndexOfIsTrainingCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrainingCourse");
                    final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
                    final int _cursorIndexOfEligibleUkOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibleUkOnly");
                    final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
                    final int _cursorIndexOfExpiryOn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryOn");
                    final int _cursorIndexOfAppliedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedOn");
                    final int _cursorIndexOfActionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actionDate");
                    final int _cursorIndexOfJobLink = CursorUtil.getColumnIndexOrThrow(_cursor, "jobLink");
                    final int _cursorIndexOfStatuses = CursorUtil.getColumnIndexOrThrow(_cursor, "statuses");
                    final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
                    final int _cursorIndexOfJobViewedState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobViewedState");
                    final int _cursorIndexOfCoverLetterPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "coverLetterPreference");
                    final int _cursorIndexOfEmailForApplications = CursorUtil.getColumnIndexOrThrow(_cursor, "emailForApplications");
                    final int _cursorIndexOfApplicationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStatus");
                    final int _cursorIndexOfApplicationStatusUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStatusUpdatedOn");
                    final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(_cursor, "queryId");
                    final int _cursorIndexOfOuTierId = CursorUtil.getColumnIndexOrThrow(_cursor, "ouTierId");
                    final int _cursorIndexOfOuType = CursorUtil.getColumnIndexOrThrow(_cursor, "ouType");
                    final int _cursorIndexOfRecruiterId = CursorUtil.getColumnIndexOrThrow(_cursor, "recruiterId");
                    final int _cursorIndexOfOuId = CursorUtil.getColumnIndexOrThrow(_cursor, "ouId");
                    final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfBannerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageUrl");
                    final int _cursorIndexOfEmptyEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyEntity");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final LongSparseArray<ArrayList<BrandedJobMediaEntity>> _collectionBrandedMedia = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<JobQuestionsEntity>> _collectionApplicationQuestions = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<JobSkillEntity>> _collectionJobSkills = new LongSparseArray<>();
                    // First pass seeds one list per job id in each related-row map.
                    while (_cursor.moveToNext()) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionBrandedMedia.containsKey(_tmpKey)) {
                            _collectionBrandedMedia.put(_tmpKey, new ArrayList<BrandedJobMediaEntity>());
                        }
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionApplicationQuestions.containsKey(_tmpKey_1)) {
                            _collectionApplicationQuestions.put(_tmpKey_1, new ArrayList<JobQuestionsEntity>());
                        }
                        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfJobId);
                        if (!_collectionJobSkills.containsKey(_tmpKey_2)) {
                            _collectionJobSkills.put(_tmpKey_2, new ArrayList<JobSkillEntity>());
                        }
                    }
                    // Rewind before building results.
                    _cursor.moveToPosition(-1);
                    // Related rows for every job found are loaded with one query per table,
                    // chunked above 999 ids.
                    loadBrandedMedia(_collectionBrandedMedia);
                    loadApplicationQuestions(_collectionApplicationQuestions);
                    loadSkills(_collectionJobSkills);
                    // One result per row, in ascending insertTimestamp order.
                    final List<JobWithBrandedMedia> _result = new ArrayList<JobWithBrandedMedia>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final JobEntity _tmpJob;
                        final long _tmpJobId;
                        _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
                        final String _tmpJobTitle;
                        _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                        final String _tmpShortDisplaySalary;
                        _tmpShortDisplaySalary = _cursor.getString(_cursorIndexOfShortDisplaySalary);
                        final String _tmpDisplaySalary;
                        _tmpDisplaySalary = _cursor.getString(_cursorIndexOfDisplaySalary);
                        final String _tmpDisplayLocation;
                        _tmpDisplayLocation = _cursor.getString(_cursorIndexOfDisplayLocation);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpCompanyName;
                        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        final String _tmpLogoUrl;
                        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                            _tmpLogoUrl = null;
                        } else {
                            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                        }
                        final String _tmpJobTimeRelevanceTag;
                        _tmpJobTimeRelevanceTag = _cursor.getString(_cursorIndexOfJobTimeRelevanceTag);
                        final JobType _tmpJobType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfJobType);
                        // Integer jobType mapped back through the indexer.
                        _tmpJobType = jobTypeConverter.jobTypeAt(_tmp);
                        final boolean _tmpIsPartTime;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPartTime);
                        _tmpIsPartTime = _tmp_1 != 0;
                        final boolean _tmpIsFullTime;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFullTime);
                        _tmpIsFullTime = _tmp_2 != 0;
                        final boolean _tmpIsWorkFromHome;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWorkFromHome);
                        _tmpIsWorkFromHome = _tmp_3 != 0;
                        final Boolean _tmpIsTrainingCourse;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfIsTrainingCourse)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTrainingCourse);
                        }
                        // Three-valued isTrainingCourse, as in the other readers.
                        _tmpIsTrainingCourse = _tmp_4 == null ? null : _tmp_4 != 0;
                        final boolean _tmpIsExternal;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsExternal);
                        _tmpIsExternal = _tmp_5 != 0;
                        final boolean _tmpEligibleUkOnly;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfEligibleUkOnly);
                        _tmpEligibleUkOnly = _tmp_6 != 0;
                        final Long _tmpPostedOn;
                        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
                            _tmpPostedOn = null;
                        } else {
                            _tmpPostedOn = _cursor.getLong(_cursorIndexOfPostedOn);
                        }
                        final Long _tmpExpiryOn;
                        if (_cursor.isNull(_cursorIndexOfExpiryOn)) {
                            _tmpExpiryOn = null;
                        } else {
                            _tmpExpiryOn = _cursor.getLong(_cursorIndexOfExpiryOn);
                        }
                        final Long _tmpAppliedOn;
                        if (_cursor.isNull(_cursorIndexOfAppliedOn)) {
                            _tmpAppliedOn = null;
                        } else {
                            _tmpAppliedOn = _cursor.getLong(_cursorIndexOfAppliedOn);
                        }
                        final Long _tmpActionDate;
                        if (_cursor.isNull(_cursorIndexOfActionDate)) {
                            _tmpActionDate = null;
                        } else {
                            _tmpActionDate = _cursor.getLong(_cursorIndexOfActionDate);
                        }
                        final String _tmpJobLink;
                        _tmpJobLink = _cursor.getString(_cursorIndexOfJobLink);
                        final String _tmpStatuses;
                        _tmpStatuses = _cursor.getString(_cursorIndexOfStatuses);
                        final JobStatus _tmpJobState;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfJobState);
                        _tmpJobState = jobStateConverter.fromName(_tmp_7);
                        final LogJobViewState _tmpJobViewedState;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfJobViewedState);
                        _tmpJobViewedState = viewedStateConverter.fromName(_tmp_8);
                        final CoverLetterPreference _tmpCoverLetterPreference;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfCoverLetterPreference);
                        _tmpCoverLetterPreference = coverLetterPreferenceConverter.textToPreference(_tmp_9);
                        final String _tmpEmailForApplications;
                        _tmpEmailForApplications = _cursor.getString(_cursorIndexOfEmailForApplications);
                        final ApplicationStatus _tmpApplicationStatus;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfApplicationStatus)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfApplicationStatus);
                        }
                        // applicationStatus is non-NULL for every row here because the IN test
                        // filtered NULLs out, but the read still passes null through for a NULL
                        // column.
                        _tmpApplicationStatus = applicationStatusConverter.toJobType(_tmp_10);
                        final Date _tmpApplicationStatusUpdatedOn;
                        final Long _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfApplicationStatusUpdatedOn)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getLong(_cursorIndexOfApplicationStatusUpdatedOn);
                        }
                        _tmpApplicationStatusUpdatedOn = dateConverter.timestampToDate(_tmp_11);
                        final long _tmpInsertTimestamp;
                        _tmpInsertTimestamp = _cursor.getLong(_cursorIndexOfInsertTimestamp);
                        final Integer _tmpRank;
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        }
                        final String _tmpQueryId;
                        if (_cursor.isNull(_cursorIndexOfQueryId)) {
                            _tmpQueryId = null;
                        } else {
                            _tmpQueryId = _cursor.getString(_cursorIndexOfQueryId);
                        }
                        final Integer _tmpOuTierId;
                        if (_cursor.isNull(_cursorIndexOfOuTierId)) {
                            _tmpOuTierId = null;
                        } else {
                            _tmpOuTierId = _cursor.getInt(_cursorIndexOfOuTierId);
                        }
                        final RecruiterType _tmpOuType;
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfOuType)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfOuType);
                        }
                        _tmpOuType = recruiterTypeConverter.toRecruiterType(_tmp_12);
                        final Integer _tmpRecruiterId;
                        if (_cursor.isNull(_cursorIndexOfRecruiterId)) {
                            _tmpRecruiterId = null;
                        } else {
                            _tmpRecruiterId = _cursor.getInt(_cursorIndexOfRecruiterId);
                        }
                        final Integer _tmpOuId;
                        if (_cursor.isNull(_cursorIndexOfOuId)) {
                            _tmpOuId = null;
                        } else {
                            _tmpOuId = _cursor.getInt(_cursorIndexOfOuId);
                        }
                        final String _tmpExternalLink;
                        if (_cursor.isNull(_cursorIndexOfExternalLink)) {
                            _tmpExternalLink = null;
                        } else {
                            _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
                        }
                        final BrandedJobEntity _tmpBrandedDetails;
                        final boolean _tmp_13;
                        // Branded details exist when any of their three columns is non-NULL.
                        if (!_cursor.isNull(_cursorIndexOfColor) || !_cursor.isNull(_cursorIndexOfBannerImageUrl) || !_cursor.isNull(_cursorIndexOfEmptyEntity)) {
                            _tmp_13 = true;
                        } else {
                            _tmp_13 = false;
                        }
                        if (_tmp_13) {
                            final Integer _tmpColor;
                            if (_cursor.isNull(_cursorIndexOfColor)) {
                                _tmpColor = null;
                            } else {
                                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                            }
                            final String _tmpBannerImageUrl;
                            if (_cursor.isNull(_cursorIndexOfBannerImageUrl)) {
                                _tmpBannerImageUrl = null;
                            } else {
                                _tmpBannerImageUrl = _cursor.getString(_cursorIndexOfBannerImageUrl);
                            }
                            final boolean _tmpEmptyEntity;
                            final int _tmp_14;
                            _tmp_14 = _cursor.getInt(_cursorIndexOfEmptyEntity);
                            _tmpEmptyEntity = _tmp_14 != 0;
                            _tmpBrandedDetails = new BrandedJobEntity(_tmpColor, _tmpBannerImageUrl, _tmpEmptyEntity);
                        } else {
                            _tmpBrandedDetails = null;
                        }
                        final JobLocation _tmpLocation;
                        // A location is built when either coordinate is set.
                        if (!_cursor.isNull(_cursorIndexOfLatitude) || !_cursor.isNull(_cursorIndexOfLongitude)) {
                            final double _tmpLatitude;
                            final double _tmpLongitude;
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                            _tmpLocation = new JobLocation(_tmpLatitude, _tmpLongitude);
                        } else {
                            _tmpLocation = null;
                        }
                        // Same constructor order as the other readers: branded details and
                        // location before jobState.
                        _tmpJob = new JobEntity(_tmpJobId, _tmpJobTitle, _tmpShortDisplaySalary, _tmpDisplaySalary, _tmpDisplayLocation, _tmpDescription, _tmpCompanyName, _tmpLogoUrl, _tmpJobTimeRelevanceTag, _tmpJobType, _tmpIsPartTime, _tmpIsFullTime, _tmpIsWorkFromHome, _tmpIsTrainingCourse, _tmpIsExternal, _tmpEligibleUkOnly, _tmpPostedOn, _tmpExpiryOn, _tmpAppliedOn, _tmpActionDate, _tmpJobLink, _tmpStatuses, _tmpBrandedDetails, _tmpLocation, _tmpJobState, _tmpJobViewedState, _tmpCoverLetterPreference, _tmpEmailForApplications, _tmpApplicationStatus, _tmpApplicationStatusUpdatedOn, _tmpInsertTimestamp, _tmpRank, _tmpQueryId, _tmpOuTierId, _tmpOuType, _tmpRecruiterId, _tmpOuId, _tmpExternalLink);
                        final ArrayList<BrandedJobMediaEntity> _tmpBrandedMediaCollection;
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpBrandedMediaCollection = _collectionBrandedMedia.get(_tmpKey);
                        final ArrayList<JobQuestionsEntity> _tmpApplicationQuestionsCollection;
                        final long _tmpKey_1;
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpApplicationQuestionsCollection = _collectionApplicationQuestions.get(_tmpKey_1);
                        final ArrayList<JobSkillEntity> _tmpSkillsCollection;
                        final long _tmpKey_2;
                        _tmpKey_2 = _cursor.getLong(_cursorIndexOfJobId);
                        _tmpSkillsCollection = _collectionJobSkills.get(_tmpKey_2);
                        // Wraps the job with its loaded related lists.
                        final JobWithBrandedMedia _item = new JobWithBrandedMedia(_tmpJob, _tmpBrandedMediaCollection, _tmpApplicationQuestionsCollection, _tmpSkillsCollection);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Cursor closed and pooled query released on every path.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts the jobs that have any application status set.
     */
    @Override
    public Object countJobsWithApplicationStatus(Continuation continuation) {
        // NOT NULL here is SQLite's postfix form of IS NOT NULL, so every row with a stored status
        // counts, whatever its value.
        final String _sql = "SELECT COUNT(jobId) FROM jobs WHERE applicationStatus NOT NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // COUNT yields a single row; the 0 fallback covers a cursor with no row.
                    return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Maps each ApplicationStatus to its constant name, e.g. SEEN becomes "SEEN". A null status
     * makes the switch throw NullPointerException, and a constant not listed reaches the default
     * and throws IllegalArgumentException. Writes through this method store names, while reads go
     * through applicationStatusConverter, so both must use the same text for a value to
     * round-trip.
     */
    public final String applicationStatusToString(ApplicationStatus status) {
        final String _field;
        switch (status) {
            case APPLIED:
                _field = "APPLIED";
                break;
            case SEEN:
                _field = "SEEN";
                break;
            case UNSUCCESSFUL:
                _field = "UNSUCCESSFUL";
                break;
            case WITHDRAWN:
                _field = "WITHDRAWN";
                break;
            case EXPIRED:
                _field = "EXPIRED";
                break;
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
        }
        return _field;
    }

    /**
     * Adapts one chunk of the chunked fetch to a function returning Unit; it loads the chunk's
     * questions through the single-query path.
     */
    public final Unit loadApplicationQuestionsChunk(final LongSparseArray<ArrayList<JobQuestionsEntity>> _chunk) {
        loadApplicationQuestions(_chunk);
        return Unit.INSTANCE;
    }

    /**
     * Loads one chunk of skills through the single-query path and returns Unit for RelationUtil's
     * callback.
     */
    public final Unit loadSkillsChunk(final LongSparseArray<ArrayList<JobSkillEntity>> _chunk) {
        loadSkills(_chunk);
        return Unit.INSTANCE;
    }

    /**
     * Loads one chunk of branded media through the single-query path and returns Unit for
     * RelationUtil's callback.
     */
    public final Unit loadBrandedMediaChunk(final LongSparseArray<ArrayList<BrandedJobMediaEntity>> _chunk) {
        loadBrandedMedia(_chunk);
        return Unit.INSTANCE;
    }

    /**
     * Builds every insertion adapter, the update adapter and every shared statement against __db
     * up front; each statement's SQL is prepared when it is first acquired, not here.
     */
    public JobsDao(final RoomDatabase __db) {
        super();
        this.__db = __db;
        this.jobInsertAdapter = new EntityInsertionAdapter<JobEntity>(__db) {
            @Override
            public String createQuery() {
                // Writes 41 columns; the bind method below fills parameters 1 to 41 in the same
                // order, so adding a column means changing both the list and the numbering.
                return "INSERT OR IGNORE INTO `jobs` (`jobId`,`jobTitle`,`shortDisplaySalary`,`displaySalary`,`displayLocation`,`description`,`companyName`,`logoUrl`,`jobTimeRelevanceTag`,`jobType`,`isPartTime`,`isFullTime`,`isWorkFromHome`,`isTrainingCourse`,`isExternal`,`eligibleUkOnly`,`postedOn`,`expiryOn`,`appliedOn`,`actionDate`,`jobLink`,`statuses`,`jobState`,`jobViewedState`,`coverLetterPreference`,`emailForApplications`,`applicationStatus`,`applicationStatusUpdatedOn`,`insertTimestamp`,`rank`,`queryId`,`ouTierId`,`ouType`,`recruiterId`,`ouId`,`externalLink`,`color`,`bannerImageUrl`,`emptyEntity`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt, JobEntity __entity) {
                __stmt.bindLong(1, __entity.getJobId());
                // Required text fields are bound with bindString without a null check, unlike the
                // nullable ones such as logoUrl.
                __stmt.bindString(2, __entity.getJobTitle());
                __stmt.bindString(3, __entity.getShortDisplaySalary());
                __stmt.bindString(4, __entity.getDisplaySalary());
                __stmt.bindString(5, __entity.getDisplayLocation());
                __stmt.bindString(6, __entity.getDescription());
                __stmt.bindString(7, __entity.getCompanyName());
                if (__entity.getLogoUrl() == null) {
                    __stmt.bindNull(8);
                } else {
                    __stmt.bindString(8, __entity.getLogoUrl());
                }
                __stmt.bindString(9, __entity.getJobTimeRelevanceTag());
                // jobType is stored as the indexer's integer for the type, the inverse of
                // jobTypeAt used by the readers.
                __stmt.bindLong(10, jobTypeConverter.indexOfJobType(__entity.getJobType()));
                // Booleans are written as 1 or 0, which the readers turn back with a non-zero
                // test.
                final int _tmp = __entity.isPartTime() ? 1 : 0;
                __stmt.bindLong(11, _tmp);
                final int _tmp_1 = __entity.isFullTime() ? 1 : 0;
                __stmt.bindLong(12, _tmp_1);
                final int _tmp_2 = __entity.isWorkFromHome() ? 1 : 0;
                __stmt.bindLong(13, _tmp_2);
                final Integer _tmp_3;
                // Three-valued isTrainingCourse: null is written as SQL NULL, true as 1 and false
                // as 0.
                if (__entity.isTrainingCourse() == null) {
                    _tmp_3 = null;
                } else {
                    final int _tmp_4 = __entity.isTrainingCourse() ? 1 : 0;
                    _tmp_3 = Integer.valueOf(_tmp_4);
                }
                if (_tmp_3 == null) {
                    __stmt.bindNull(14);
                } else {
                    __stmt.bindLong(14, _tmp_3.intValue());
                }
                final int _tmp_5 = __entity.isExternal() ? 1 : 0;
                __stmt.bindLong(15, _tmp_5);
                final int _tmp_6 = __entity.getEligibleUkOnly() ? 1 : 0;
                __stmt.bindLong(16, _tmp_6);
                // Nullable timestamps become SQL NULL when absent, which the readers turn back
                // into null.
                if (__entity.getPostedOn() == null) {
                    __stmt.bindNull(17);
                } else {
                    __stmt.bindLong(17, __entity.getPostedOn());
                }
                if (__entity.getExpiryOn() == null) {
                    __stmt.bindNull(18);
                } else {
                    __stmt.bindLong(18, __entity.getExpiryOn());
                }
                if (__entity.getAppliedOn() == null) {
                    __stmt.bindNull(19);
                } else {
                    __stmt.bindLong(19, __entity.getAppliedOn());
                }
                if (__entity.getActionDate() == null) {
                    __stmt.bindNull(20);
                } else {
                    __stmt.bindLong(20, __entity.getActionDate());
                }
                __stmt.bindString(21, __entity.getJobLink());
                __stmt.bindString(22, __entity.getStatuses());
                // jobState and jobViewedState are written as converter text; the readers use
                // fromName on the same text.
                __stmt.bindString(23, jobStateConverter.toName(__entity.getJobState()));
                __stmt.bindString(24, viewedStateConverter.toName(__entity.getJobViewedState()));
                __stmt.bindString(25, coverLetterPreferenceConverter.preferenceToText(__entity.getCoverLetterPreference()));
                __stmt.bindString(26, __entity.getEmailForApplications());
                // A null from fromJobType, such as for a job without status, is written as SQL
                // NULL.
                final String _tmp_7 = applicationStatusConverter.fromJobType(__entity.getApplicationStatus());
                if (_tmp_7 == null) {
                    __stmt.bindNull(27);
                } else {
                    __stmt.bindString(27, _tmp_7);
                }
                // The Date is turned into a Long timestamp; a null result is written as SQL NULL.
                final Long _tmp_8 = dateConverter.dateToTimestamp(__entity.getApplicationStatusUpdatedOn());
                if (_tmp_8 == null) {
                    __stmt.bindNull(28);
                } else {
                    __stmt.bindLong(28, _tmp_8);
                }
                __stmt.bindLong(29, __entity.getInsertTimestamp());
                if (__entity.getRank() == null) {
                    __stmt.bindNull(30);
                } else {
                    __stmt.bindLong(30, __entity.getRank());
                }
                if (__entity.getQueryId() == null) {
                    __stmt.bindNull(31);
                } else {
                    __stmt.bindString(31, __entity.getQueryId());
                }
                if (__entity.getOuTierId() == null) {
                    __stmt.bindNull(32);
                } else {
                    __stmt.bindLong(32, __entity.getOuTierId());
                }
                // A null recruiter type text is written as SQL NULL.
                final String _tmp_9 = recruiterTypeConverter.fromRecruiterType(__entity.getOuType());
                if (_tmp_9 == null) {
                    __stmt.bindNull(33);
                } else {
                    __stmt.bindString(33, _tmp_9);
                }
                if (__entity.getRecruiterId() == null) {
                    __stmt.bindNull(34);
                } else {
                    __stmt.bindLong(34, __entity.getRecruiterId());
                }
                if (__entity.getOuId() == null) {
                    __stmt.bindNull(35);
                } else {
                    __stmt.bindLong(35, __entity.getOuId());
                }
                if (__entity.getExternalLink() == null) {
                    __stmt.bindNull(36);
                } else {
                    __stmt.bindString(36, __entity.getExternalLink());
                }
                // Null branded details write NULL to all three columns, which the readers test to
                // rebuild a null BrandedJobEntity; non-null details write 0 or 1 into emptyEntity,
                // so they are rebuilt even when color and banner are null.
                final BrandedJobEntity _tmp_10 = __entity.getBrandedDetails();
                if (_tmp_10 != null) {
                    if (_tmp_10.getColor() == null) {
                        __stmt.bindNull(37);
                    } else {
                        __stmt.bindLong(37, _tmp_10.getColor());
                    }
                    if (_tmp_10.getBannerImageUrl() == null) {
                        __stmt.bindNull(38);
                    } else {
                        __stmt.bindString(38, _tmp_10.getBannerImageUrl());
                    }
                    final int _tmp_11 = _tmp_10.getEmptyEntity() ? 1 : 0;
                    __stmt.bindLong(39, _tmp_11);
                } else {
                    __stmt.bindNull(37);
                    __stmt.bindNull(38);
                    __stmt.bindNull(39);
                }
                // No location writes NULL to both coordinates; a location writes both as doubles.
                final JobLocation _tmp_12 = __entity.getLocation();
                if (_tmp_12 != null) {
                    __stmt.bindDouble(40, _tmp_12.getLatitude());
                    __stmt.bindDouble(41, _tmp_12.getLongitude());
                } else {
                    __stmt.bindNull(40);
                    __stmt.bindNull(41);
                }
            }
        };
        this.searchToJobInsertAdapter = new EntityInsertionAdapter<JobSearchPagesToJobs>(__db) {
            @Override
            public String createQuery() {
                // Four columns per link; a link whose key already exists is dropped, leaving the
                // stored orderHint and matchRelevance.
                return "INSERT OR IGNORE INTO `search_to_jobs` (`jobId`,`jobSearchId`,`matchRelevance`,`orderHint`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt, JobSearchPagesToJobs __entity) {
                __stmt.bindLong(1, __entity.getJobId());
                __stmt.bindLong(2, __entity.getJobSearchId());
                // matchRelevance is stored as converter text, the form getJobsForSearch reads
                // back.
                __stmt.bindString(3, matchRelevanceConverter.toRelevanceValue(__entity.getMatchRelevance()));
                __stmt.bindLong(4, __entity.getOrderHint());
            }
        };
        this.brandedMediaInsertAdapter = new EntityInsertionAdapter<BrandedJobMediaEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL so the key is generated; for
                // example id 0 gets a new key, while id 12 is stored as 12.
                return "INSERT OR ABORT INTO `jobsBrandedMedia` (`id`,`jobId`,`imageUrl`,`videoUrl`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt, BrandedJobMediaEntity __entity) {
                __stmt.bindLong(1, __entity.getId());
                __stmt.bindLong(2, __entity.getJobId());
                // imageUrl is bound as required text; only videoUrl may be NULL.
                __stmt.bindString(3, __entity.getImageUrl());
                if (__entity.getVideoUrl() == null) {
                    __stmt.bindNull(4);
                } else {
                    __stmt.bindString(4, __entity.getVideoUrl());
                }
            }
        };
        this.applicationQuestionInsertAdapter = new EntityInsertionAdapter<JobQuestionsEntity>(__db) {
            @Override
            public String createQuery() {
                // The question's id comes from the caller as is, with no nullif, so the caller
                // supplies the key.
                return "INSERT OR ABORT INTO `jobApplicationQuestions` (`jobId`,`id`,`question`,`isExpectedAnswer`,`isKiller`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt, JobQuestionsEntity __entity) {
                __stmt.bindLong(1, __entity.getJobId());
                __stmt.bindLong(2, __entity.getId());
                __stmt.bindString(3, __entity.getQuestion());
                final int _tmp = __entity.isExpectedAnswer() ? 1 : 0;
                __stmt.bindLong(4, _tmp);
                final int _tmp_1 = __entity.isKiller() ? 1 : 0;
                __stmt.bindLong(5, _tmp_1);
            }
        };
        this.skillInsertAdapter = new EntityInsertionAdapter<JobSkillEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE plus nullif: id 0 gets a generated key, while a non-zero id that
                // already exists has its row replaced.
                return "INSERT OR REPLACE INTO `job_skills` (`id`,`remoteId`,`jobId`,`name`,`isInCandidateSkills`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt, JobSkillEntity __entity) {
                __stmt.bindLong(1, __entity.getId());
                __stmt.bindLong(2, __entity.getRemoteId());
                __stmt.bindLong(3, __entity.getJobId());
                __stmt.bindString(4, __entity.getName());
                final int _tmp = __entity.isInCandidateSkills() ? 1 : 0;
                __stmt.bindLong(5, _tmp);
            }
        };
        this.similarJobInsertAdapter = new EntityInsertionAdapter<SimilarJobEntity>(__db) {
            @Override
            public String createQuery() {
                // Two columns, both supplied by the caller; a conflicting pair aborts the insert.
                return "INSERT OR ABORT INTO `jobs_similar_to_other_jobs` (`similarToJobId`,`similarJobId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt, SimilarJobEntity __entity) {
                __stmt.bindLong(1, __entity.getSimilarToJobId());
                __stmt.bindLong(2, __entity.getSimilarJobId());
            }
        };
        this.jobUpdateAdapter = new EntityDeletionOrUpdateAdapter<JobEntity>(__db) {
            @Override
            public String createQuery() {
                // Sets all 41 columns, jobId included, for the row matched by jobId; OR ABORT
                // makes a constraint conflict throw instead of being skipped.
                return "UPDATE OR ABORT `jobs` SET `jobId` = ?,`jobTitle` = ?,`shortDisplaySalary` = ?,`displaySalary` = ?,`displayLocation` = ?,`description` = ?,`companyName` = ?,`logoUrl` = ?,`jobTimeRelevanceTag` = ?,`jobType` = ?,`isPartTime` = ?,`isFullTime` = ?,`isWorkFromHome` = ?,`isTrainingCourse` = ?,`isExternal` = ?,`eligibleUkOnly` = ?,`postedOn` = ?,`expiryOn` = ?,`appliedOn` = ?,`actionDate` = ?,`jobLink` = ?,`statuses` = ?,`jobState` = ?,`jobViewedState` = ?,`coverLetterPreference` = ?,`emailForApplications` = ?,`applicationStatus` = ?,`applicationStatusUpdatedOn` = ?,`insertTimestamp` = ?,`rank` = ?,`queryId` = ?,`ouTierId` = ?,`ouType` = ?,`recruiterId` = ?,`ouId` = ?,`externalLink` = ?,`color` = ?,`bannerImageUrl` = ?,`emptyEntity` = ?,`latitude` = ?,`longitude` = ? WHERE `jobId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement __stmt, JobEntity __entity) {
                __stmt.bindLong(1, __entity.getJobId());
                __stmt.bindString(2, __entity.getJobTitle());
                __stmt.bindString(3, __entity.getShortDisplaySalary());
                __stmt.bindString(4, __entity.getDisplaySalary());
                __stmt.bindString(5, __entity.getDisplayLocation());
                __stmt.bindString(6, __entity.getDescription());
                __stmt.bindString(7, __entity.getCompanyName());
                if (__entity.getLogoUrl() == null) {
                    __stmt.bindNull(8);
                } else {
                    __stmt.bindString(8, __entity.getLogoUrl());
                }
                __stmt.bindString(9, __entity.getJobTimeRelevanceTag());
                // Same integer index as the insert adapter, so updated rows read back the same
                // way.
                __stmt.bindLong(10, jobTypeConverter.indexOfJobType(__entity.getJobType()));
                final int _tmp = __entity.isPartTime() ? 1 : 0;
                __stmt.bindLong(11, _tmp);
                final int _tmp_1 = __entity.isFullTime() ? 1 : 0;
                __stmt.bindLong(12, _tmp_1);
                final int _tmp_2 = __entity.isWorkFromHome() ? 1 : 0;
                __stmt.bindLong(13, _tmp_2);
                final Integer _tmp_3;
                // Null isTrainingCourse is written as SQL NULL, otherwise as 1 or 0.
                if (__entity.isTrainingCourse() == null) {
                    _tmp_3 = null;
                } else {
                    final int _tmp_4 = __entity.isTrainingCourse() ? 1 : 0;
                    _tmp_3 = Integer.valueOf(_tmp_4);
                }
                if (_tmp_3 == null) {
                    __stmt.bindNull(14);
                } else {
                    __stmt.bindLong(14, _tmp_3.intValue());
                }
                final int _tmp_5 = __entity.isExternal() ? 1 : 0;
                __stmt.bindLong(15, _tmp_5);
                final int _tmp_6 = __entity.getEligibleUkOnly() ? 1 : 0;
                __stmt.bindLong(16, _tmp_6);
                if (__entity.getPostedOn() == null) {
                    __stmt.bindNull(17);
                } else {
                    __stmt.bindLong(17, __entity.getPostedOn());
                }
                if (__entity.getExpiryOn() == null) {
                    __stmt.bindNull(18);
                } else {
                    __stmt.bindLong(18, __entity.getExpiryOn());
                }
                if (__entity.getAppliedOn() == null) {
                    __stmt.bindNull(19);
                } else {
                    __stmt.bindLong(19, __entity.getAppliedOn());
                }
                if (__entity.getActionDate() == null) {
                    __stmt.bindNull(20);
                } else {
                    __stmt.bindLong(20, __entity.getActionDate());
                }
                __stmt.bindString(21, __entity.getJobLink());
                __stmt.bindString(22, __entity.getStatuses());
                __stmt.bindString(23, jobStateConverter.toName(__entity.getJobState()));
                __stmt.bindString(24, viewedStateConverter.toName(__entity.getJobViewedState()));
                __stmt.bindString(25, coverLetterPreferenceConverter.preferenceToText(__entity.getCoverLetterPreference()));
                __stmt.bindString(26, __entity.getEmailForApplications());
                // A null application status text is written as SQL NULL.
                final String _tmp_7 = applicationStatusConverter.fromJobType(__entity.getApplicationStatus());
                if (_tmp_7 == null) {
                    __stmt.bindNull(27);
                } else {
                    __stmt.bindString(27, _tmp_7);
                }
                final Long _tmp_8 = dateConverter.dateToTimestamp(__entity.getApplicationStatusUpdatedOn());
                if (_tmp_8 == null) {
                    __stmt.bindNull(28);
                } else {
                    __stmt.bindLong(28, _tmp_8);
                }
                __stmt.bindLong(29, __entity.getInsertTimestamp());
                if (__entity.getRank() == null) {
                    __stmt.bindNull(30);
                } else {
                    __stmt.bindLong(30, __entity.getRank());
                }
                if (__entity.getQueryId() == null) {
                    __stmt.bindNull(31);
                } else {
                    __stmt.bindString(31, __entity.getQueryId());
                }
                if (__entity.getOuTierId() == null) {
                    __stmt.bindNull(32);
                } else {
                    __stmt.bindLong(32, __entity.getOuTierId());
                }
                final String _tmp_9 = recruiterTypeConverter.fromRecruiterType(__entity.getOuType());
                if (_tmp_9 == null) {
                    __stmt.bindNull(33);
                } else {
                    __stmt.bindString(33, _tmp_9);
                }
                if (__entity.getRecruiterId() == null) {
                    __stmt.bindNull(34);
                } else {
                    __stmt.bindLong(34, __entity.getRecruiterId());
                }
                if (__entity.getOuId() == null) {
                    __stmt.bindNull(35);
                } else {
                    __stmt.bindLong(35, __entity.getOuId());
                }
                if (__entity.getExternalLink() == null) {
                    __stmt.bindNull(36);
                } else {
                    __stmt.bindString(36, __entity.getExternalLink());
                }
                // Branded details follow the same rule as on insert: null details write NULL to
                // all three columns, present details write 0 or 1 into emptyEntity.
                final BrandedJobEntity _tmp_10 = __entity.getBrandedDetails();
                if (_tmp_10 != null) {
                    if (_tmp_10.getColor() == null) {
                        __stmt.bindNull(37);
                    } else {
                        __stmt.bindLong(37, _tmp_10.getColor());
                    }
                    if (_tmp_10.getBannerImageUrl() == null) {
                        __stmt.bindNull(38);
                    } else {
                        __stmt.bindString(38, _tmp_10.getBannerImageUrl());
                    }
                    final int _tmp_11 = _tmp_10.getEmptyEntity() ? 1 : 0;
                    __stmt.bindLong(39, _tmp_11);
                } else {
                    __stmt.bindNull(37);
                    __stmt.bindNull(38);
                    __stmt.bindNull(39);
                }
                // No location writes NULL to both coordinates.
                final JobLocation _tmp_12 = __entity.getLocation();
                if (_tmp_12 != null) {
                    __stmt.bindDouble(40, _tmp_12.getLatitude());
                    __stmt.bindDouble(41, _tmp_12.getLongitude());
                } else {
                    __stmt.bindNull(40);
                    __stmt.bindNull(41);
                }
                // Parameter 42 is the WHERE jobId; parameter 1 sets jobId to the same value, so
                // the key does not change.
                __stmt.bindLong(42, __entity.getJobId());
            }
        };
        this.deleteSearchJobsQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One argument, the search id.
                return "Delete from search_to_jobs where jobSearchId = ?";
            }
        };
        this.updateJobStateQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Three arguments in order: state text, actionDate, jobId.
                return "update jobs set jobState = ?, actionDate = ? where jobId = ?";
            }
        };
        this.updateApplicationStatusQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Two arguments: status text, then jobId.
                return "UPDATE jobs SET applicationStatus = ? WHERE jobId = ?";
            }
        };
        this.updateAppliedJobQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Six arguments: the five SET values in order, then jobId.
                return "UPDATE jobs SET jobState = ?, appliedOn = ?, applicationStatus = ?, applicationStatusUpdatedOn = ?,  insertTimestamp = ? WHERE jobId = ?";
            }
        };
        this.deleteBrandedMediaQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One argument, the job id whose media rows are deleted.
                return "delete from jobsBrandedMedia where jobId = ?";
            }
        };
        this.deleteSkillsQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One argument, the job id whose skill rows are deleted.
                return "DELETE from job_skills where jobId = ?";
            }
        };
        this.deleteApplicationQuestionsQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One argument, the job id whose questions are deleted.
                return "delete from jobApplicationQuestions where jobId = ?";
            }
        };
        this.deleteSimilarJobsQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One argument, matched against similarToJobId only.
                return "delete from jobs_similar_to_other_jobs where jobs_similar_to_other_jobs.similarToJobId = ?";
            }
        };
    }
}
