/*
 * Defines the Room database that backs the app's storage. It creates, drops, validates and clears
 * twenty-four SQLite tables for jobs, searches, alerts, user profile data and notification
 * settings, and returns one cached DAO per accessor. createOpenHelper wraps a RoomOpenHelper
 * delegate, which runs the CREATE statements on a new file, the DROP statements on a destructive
 * migration, and a table-by-table schema check. Schema version 68 and an identity hash tie the
 * file to this schema. onOpen turns on foreign keys and starts the invalidation tracker, whose
 * table list must match the tables created here. The DAO getters build each DAO lazily under one
 * shared lock and cache it in a volatile field, and clearAllTables empties every table in one
 * transaction.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalderex.jobs.components.storage.database.simple.TestRecordDao;
import com.jalderex.jobs.components.storage.database.simple.TestRecordDaoImpl;
import com.jalderex.jobs.feature.alerts.list.data.db.AlertSectorsStore;
import com.jalderex.jobs.feature.alerts.list.data.db.JobAlertDaoImpl;
import com.jalderex.jobs.feature.dailyrecommendations.data.db.DailyRecommendationsDao;
import com.jalderex.jobs.feature.education.data.db.EducationDaoImpl;
import com.jalderex.jobs.feature.education.data.db.EducationDaoImpl_Impl;
import com.jalderex.jobs.feature.filters.data.db.SectorDao;
import com.jalderex.jobs.feature.filters.data.db.SectorDaoImpl;
import com.jalderex.jobs.feature.jobdetails.logjobview.storage.RoomJobViewStateStore;
import com.jalderex.jobs.feature.jobs.actions.data.db.JobActionDao;
import com.jalderex.jobs.feature.jobs.actions.data.db.PendingJobActionDaoImpl;
import com.jalderex.jobs.feature.jobs.data.JobSearchDao;
import com.jalderex.jobs.feature.jobs.data.JobsDao;
import com.jalderex.jobs.feature.lookingfor.data.db.LookingForDaoImpl;
import com.jalderex.jobs.feature.lookingfor.data.db.LookingForDaoImpl_Impl;
import com.jalderex.jobs.feature.profile.storage.CvStatusDaoImpl;
import com.jalderex.jobs.feature.profile.storage.CvStatusDaoImpl_Impl;
import com.jalderex.jobs.feature.profile.storage.UserProfileDao;
import com.jalderex.jobs.feature.profile.storage.UserProfileDao_Impl;
import com.jalderex.jobs.feature.settings.notifications.storage.NotificationsConfigDao;
import com.jalderex.jobs.feature.settings.notifications.storage.NotificationsConfigDao_Impl;
import com.jalderex.jobs.feature.settings.notifications.storage.PushSignOutDao;
import com.jalderex.jobs.feature.settings.notifications.storage.PushSignOutDaoImpl_Impl;
import com.jalderex.jobs.feature.workexperience.data.db.WorkExperienceDao;
import com.jalderex.jobs.feature.workexperience.data.db.WorkExperienceDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends ApplicationDataBase by supplying what RoomDatabase asks its subclass for: the open
 * helper, the invalidation tracker, table clearing, the converter and migration lists, and the
 * cached DAO instances returned by the abstract accessors.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationDataBase_Impl extends ApplicationDataBase {
  // Each volatile DAO field below starts null and is assigned by its getter only while it is still
  // null, under the instance lock. Volatile makes a DAO written by one thread visible to the
  // unlocked null check that another thread runs in the same getter.
  public volatile TestRecordDao _testRecordDao;

  public volatile JobsDao _jobsDao;

  public volatile JobSearchDao _jobSearchDao;

  // Declared as JobActionDao, but jobActionsDao fills it with a PendingJobActionDaoImpl, so
  // callers of the field see only what the JobActionDao type offers.
  public volatile JobActionDao _pendingJobActionDao;

  public volatile RoomJobViewStateStore _roomJobViewStateStore;

  public volatile UserProfileDao _userProfileDao;

  public volatile NotificationsConfigDao _notificationsConfigDao;

  // Holds the JobAlertDaoImpl that alertsDao builds, typed as AlertSectorsStore.
  public volatile AlertSectorsStore _jobAlertDao;

  // Typed as EducationDaoImpl but filled with an EducationDaoImpl_Impl, which must therefore be a
  // subtype of EducationDaoImpl for the assignment to compile.
  public volatile EducationDaoImpl _educationDaoImpl;

  public volatile LookingForDaoImpl _lookingForDaoImpl;

  // Typed as PushSignOutDao and filled by notificationPreferencesDao with a
  // PushSignOutDaoImpl_Impl.
  public volatile PushSignOutDao _pushSignOutDaoImpl;

  public volatile WorkExperienceDao _workExperienceDao;

  // Typed as CvStatusDaoImpl and filled by profileDao with a CvStatusDaoImpl_Impl, not with the
  // user profile DAO.
  public volatile CvStatusDaoImpl _cvStatusDaoImpl;

  // Typed as SectorDao and filled with a SectorDaoImpl by sectorDao.
  public volatile SectorDao _sectorDaoImpl;

  public volatile DailyRecommendationsDao _dailyRecommendationsDao;

  // RoomDatabase calls this during initialisation with the builder's configuration. It wraps the
  // schema delegate in a RoomOpenHelper callback, then asks the configured factory for the
  // SupportSQLiteOpenHelper that opens the file. Every create, upgrade and open therefore passes
  // through the delegate methods below.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Version 68 is compared with the file's user_version to choose between create, upgrade and
    // downgrade. Of the two hashes passed after the delegate, the first is the identity hash and
    // matches the string that createAllTables writes into room_master_table. The second is a
    // legacy hash that RoomOpenHelper also accepts when it checks the stored identity on open; if
    // neither matches, the open fails.
    final RoomOpenHelper _helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(68) {
      // Runs on a brand-new file, and again after dropAllTables during a destructive migration.
      // Every statement uses IF NOT EXISTS, so a rerun skips tables that already exist instead of
      // failing. Column names, types, NOT NULL flags, defaults and foreign keys here must agree
      // with onValidateSchema, or validation rejects the table.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Key-value rows keyed by the key text. Both columns reject NULL, so an insert that lacks
        // either value fails with a constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `testRecords` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // Job rows keyed by jobId without AUTOINCREMENT, so the caller supplies ids and a second
        // insert with the same jobId collides on the primary key. isExternal and insertTimestamp
        // carry declared defaults, so a row inserted without those columns still satisfies their
        // NOT NULL rule. Flags such as isPartTime are INTEGER columns, and latitude and longitude
        // are nullable REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `jobs` (`jobId` INTEGER NOT NULL, `jobTitle` TEXT NOT NULL, `shortDisplaySalary` TEXT NOT NULL, `displaySalary` TEXT NOT NULL, `displayLocation` TEXT NOT NULL, `description` TEXT NOT NULL, `companyName` TEXT NOT NULL, `logoUrl` TEXT, `jobTimeRelevanceTag` TEXT NOT NULL, `jobType` INTEGER NOT NULL, `isPartTime` INTEGER NOT NULL, `isFullTime` INTEGER NOT NULL, `isWorkFromHome` INTEGER NOT NULL, `isTrainingCourse` INTEGER, `isExternal` INTEGER NOT NULL DEFAULT false, `eligibleUkOnly` INTEGER NOT NULL, `postedOn` INTEGER, `expiryOn` INTEGER, `appliedOn` INTEGER, `actionDate` INTEGER, `jobLink` TEXT NOT NULL, `statuses` TEXT NOT NULL, `jobState` TEXT NOT NULL, `jobViewedState` TEXT NOT NULL, `coverLetterPreference` TEXT NOT NULL, `emailForApplications` TEXT NOT NULL, `applicationStatus` TEXT, `applicationStatusUpdatedOn` INTEGER, `insertTimestamp` INTEGER NOT NULL DEFAULT 0, `rank` INTEGER, `queryId` TEXT, `ouTierId` INTEGER, `ouType` TEXT, `recruiterId` INTEGER, `ouId` INTEGER, `externalLink` TEXT, `color` INTEGER, `bannerImageUrl` TEXT, `emptyEntity` INTEGER, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`jobId`))");
        // Saved searches. uid is AUTOINCREMENT, so SQLite does not hand a deleted search's uid to
        // a later search. search_to_jobs and job_search_sectors both point at uid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `job_searches` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `job_title` TEXT NOT NULL, `job_location` TEXT NOT NULL, `job_location_type` INTEGER NOT NULL, `sort_by` INTEGER NOT NULL, `used_at` INTEGER, `server_side_id` INTEGER, `new_jobs_from_date` INTEGER, `distance` INTEGER, `jobTypes` TEXT, `workFromHome` INTEGER, `salaryType` INTEGER, `fromSalary` INTEGER, `toSalary` INTEGER, `postedBy` TEXT, `datePosted` INTEGER, `excludeTrainingJobs` INTEGER, `isEarlyBird` INTEGER, `isEasyApply` INTEGER, `isVisaSponsorship` INTEGER, `isSalaryOnlyJobs` INTEGER)");
        // Skills per job. ON DELETE CASCADE removes a job's skill rows when the job row is
        // deleted, but only on connections where foreign keys are switched on, which onOpen does.
        db.execSQL("CREATE TABLE IF NOT EXISTS `job_skills` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `jobId` INTEGER NOT NULL, `name` TEXT NOT NULL, `isInCandidateSkills` INTEGER NOT NULL, FOREIGN KEY(`jobId`) REFERENCES `jobs`(`jobId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Media rows carry a jobId but declare no foreign key. Nothing checks that the jobId
        // exists, and deleting a job leaves its media rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `jobsBrandedMedia` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jobId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `videoUrl` TEXT)");
        // Links search results to jobs with the composite key (jobId, jobSearchId), so a job
        // appears at most once per search, carrying its orderHint and matchRelevance. Deleting a
        // search cascades to its links. The jobs key is NO ACTION, so deleting a job that is still
        // linked fails at the end of the statement unless foreign keys are deferred.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_to_jobs` (`jobId` INTEGER NOT NULL, `jobSearchId` INTEGER NOT NULL, `matchRelevance` TEXT NOT NULL, `orderHint` INTEGER NOT NULL, PRIMARY KEY(`jobId`, `jobSearchId`), FOREIGN KEY(`jobId`) REFERENCES `jobs`(`jobId`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`jobSearchId`) REFERENCES `job_searches`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Pairs of jobs within the jobs table. Both columns reference jobs.jobId with cascade, so
        // deleting either job removes the pair, and the composite key stops the same ordered pair
        // from being stored twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS `jobs_similar_to_other_jobs` (`similarToJobId` INTEGER NOT NULL, `similarJobId` INTEGER NOT NULL, PRIMARY KEY(`similarToJobId`, `similarJobId`), FOREIGN KEY(`similarToJobId`) REFERENCES `jobs`(`jobId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`similarJobId`) REFERENCES `jobs`(`jobId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Queued actions per job. With ON DELETE RESTRICT, SQLite refuses to delete a job that
        // still has pending actions as soon as the delete runs, even when foreign keys are
        // deferred, so those action rows have to be removed before the job.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_job_actions` (`actionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jobId` INTEGER NOT NULL, `actionTime` INTEGER NOT NULL, `actionType` TEXT NOT NULL, FOREIGN KEY(`jobId`) REFERENCES `jobs`(`jobId`) ON UPDATE NO ACTION ON DELETE RESTRICT )");
        // Profile rows keyed by entityId, which the education, skills, CV status, work experience
        // and looking-for tables reference. isEligibleToEasyApply has a declared default, so
        // inserts that omit it still pass NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`entityId` INTEGER NOT NULL, `profileId` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `coverLetter` TEXT, `phone` TEXT, `cvName` TEXT, `cvUploadedOn` INTEGER, `cvVisible` INTEGER NOT NULL, `eligibleToWorkInUk` INTEGER, `country` TEXT, `email` TEXT, `currentPosition` TEXT, `locationName` TEXT, `employmentStatus` TEXT NOT NULL, `noticePeriod` TEXT NOT NULL, `isEligibleToEasyApply` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`entityId`))");
        // Questions keyed by id alone. jobId is a plain column with no foreign key, so ids must be
        // unique across all jobs, and deleting a job does not remove its questions.
        db.execSQL("CREATE TABLE IF NOT EXISTS `jobApplicationQuestions` (`jobId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `question` TEXT NOT NULL, `isExpectedAnswer` INTEGER NOT NULL, `isKiller` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Notification preferences keyed by entityId. Every preference column besides the key
        // accepts NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `email_notifications_config` (`entityId` INTEGER NOT NULL, `news` INTEGER, `careerAdvice` INTEGER, `courses` INTEGER, `university` INTEGER, `newJobsPush` INTEGER, PRIMARY KEY(`entityId`))");
        // Alerts repeat the filter columns of job_searches, but sort_by and the location type are
        // TEXT here while job_searches stores sort_by and job_location_type as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `job_alerts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `update_time` INTEGER, `job_title` TEXT NOT NULL, `sort_by` TEXT NOT NULL, `server_side_id` INTEGER, `jobLocationTitle` TEXT NOT NULL, `jobLocationType` TEXT NOT NULL, `distance` INTEGER, `jobTypes` TEXT, `workFromHome` INTEGER, `salaryType` INTEGER, `fromSalary` INTEGER, `toSalary` INTEGER, `postedBy` TEXT, `datePosted` INTEGER, `excludeTrainingJobs` INTEGER, `isEarlyBird` INTEGER, `isEasyApply` INTEGER, `isVisaSponsorship` INTEGER, `isSalaryOnlyJobs` INTEGER)");
        // Notification rows per alert. The id column is declared last but is still the
        // autoincrement primary key, and deleting an alert cascades to its notification rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `job_alert_notifications` (`type` TEXT NOT NULL, `alert_frequency` TEXT NOT NULL, `job_alert_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_alert_id`) REFERENCES `job_alerts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Education entries per profile, with an autoincrement entityId. Deleting the owning
        // user_profile row cascades here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_education` (`entityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userProfileId` INTEGER NOT NULL, `startedOn` INTEGER, `finishedOn` INTEGER, `qualificationType` TEXT, `qualificationDescription` TEXT, `institutionId` INTEGER, `institutionName` TEXT, FOREIGN KEY(`userProfileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Subjects per education entry. The cascade chains: deleting a user_profile row deletes
        // its education rows, and each of those deletes its subject rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_education_subjects` (`id` INTEGER NOT NULL, `educationId` INTEGER NOT NULL, `name` TEXT, `gradeType` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`educationId`) REFERENCES `user_profile_education`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Skills per profile; they cascade away with the user_profile row they reference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_skills` (`id` INTEGER NOT NULL, `userProfileId` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`userProfileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // CV state per profile. cvReview defaults to the text 'EMPTY'. The profile key is NO
        // ACTION, so a profile that still has a cv_status row cannot be deleted: the check fails
        // at statement end, or at commit when foreign keys are deferred.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cv_status` (`id` INTEGER NOT NULL, `userProfileId` INTEGER NOT NULL, `cvStatus` TEXT NOT NULL, `uploadCvReason` TEXT NOT NULL, `cvReview` TEXT NOT NULL DEFAULT 'EMPTY', PRIMARY KEY(`id`), FOREIGN KEY(`userProfileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // id is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting
        // NULL lets SQLite assign the next id. profileId defaults to 1, so a row inserted without
        // it must still find user_profile.entityId 1, or the foreign key check fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `work_experience` (`id` INTEGER, `companyName` TEXT, `jobTitle` TEXT, `startDate` INTEGER, `endDate` INTEGER, `responsibilities` TEXT, `profileId` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`), FOREIGN KEY(`profileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Sector filters per saved search. They cascade away with the job_searches row whose uid
        // they reference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `job_search_sectors` (`id` INTEGER NOT NULL, `jobSearchId` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`jobSearchId`) REFERENCES `job_searches`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Sector filters per alert. They cascade away with the job_alerts row they reference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `job_alert_sectors` (`id` INTEGER NOT NULL, `jobAlertId` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`jobAlertId`) REFERENCES `job_alerts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Work preferences keyed by entityId. profileId defaults to 1, with the same rule as
        // work_experience: a defaulted row needs profile 1 to exist. minimumSalaryValue is the
        // only REAL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `looking_for` (`entityId` INTEGER NOT NULL, `permanentWork` INTEGER, `tempWork` INTEGER, `contractWork` INTEGER, `fullTimeWork` INTEGER, `partTimeWork` INTEGER, `minimumSalaryValue` REAL, `salaryType` TEXT, `isGraduate` INTEGER, `preferredJobTitle` TEXT, `recommendationRelevancy` INTEGER, `shouldAutoUpdate` INTEGER, `profileId` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`entityId`), FOREIGN KEY(`profileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Holds only a jobId, which is both the primary key and a cascading reference to jobs. A
        // job can be recommended at most once, and the recommendation disappears with the job.
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_recommendations` (`jobId` INTEGER NOT NULL, PRIMARY KEY(`jobId`), FOREIGN KEY(`jobId`) REFERENCES `jobs`(`jobId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Sign-out push preference keyed by entityId, with a nullable opt-in flag and no foreign
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `push_notifications_sign_out` (`entityId` INTEGER NOT NULL, `optIntoNewJobs` INTEGER, PRIMARY KEY(`entityId`))");
        // Preferred locations per looking_for row. Two cascades chain: deleting the profile
        // removes its looking_for rows, and those remove their locations.
        db.execSQL("CREATE TABLE IF NOT EXISTS `looking_for_preferred_work_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lookingForId` INTEGER NOT NULL, `location` TEXT NOT NULL, FOREIGN KEY(`lookingForId`) REFERENCES `looking_for`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Room's bookkeeping table. It stores the identity hash that RoomOpenHelper compares with
        // the hash given to its constructor each time the file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, overwriting any earlier hash
        // rather than adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d56df6e3282682a17b0945a271dfe31')");
      }

      // Called for a destructive migration, before createAllTables rebuilds the schema, so every
      // row in these tables is lost. room_master_table is not in this drop list.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF EXISTS lets each drop succeed even when that table was never created in the current
        // file.
        db.execSQL("DROP TABLE IF EXISTS `testRecords`");
        db.execSQL("DROP TABLE IF EXISTS `jobs`");
        db.execSQL("DROP TABLE IF EXISTS `job_searches`");
        db.execSQL("DROP TABLE IF EXISTS `job_skills`");
        db.execSQL("DROP TABLE IF EXISTS `jobsBrandedMedia`");
        db.execSQL("DROP TABLE IF EXISTS `search_to_jobs`");
        db.execSQL("DROP TABLE IF EXISTS `jobs_similar_to_other_jobs`");
        db.execSQL("DROP TABLE IF EXISTS `pending_job_actions`");
        db.execSQL("DROP TABLE IF EXISTS `user_profile`");
        db.execSQL("DROP TABLE IF EXISTS `jobApplicationQuestions`");
        db.execSQL("DROP TABLE IF EXISTS `email_notifications_config`");
        db.execSQL("DROP TABLE IF EXISTS `job_alerts`");
        db.execSQL("DROP TABLE IF EXISTS `job_alert_notifications`");
        db.execSQL("DROP TABLE IF EXISTS `user_profile_education`");
        db.execSQL("DROP TABLE IF EXISTS `user_profile_education_subjects`");
        db.execSQL("DROP TABLE IF EXISTS `user_profile_skills`");
        db.execSQL("DROP TABLE IF EXISTS `cv_status`");
        db.execSQL("DROP TABLE IF EXISTS `work_experience`");
        db.execSQL("DROP TABLE IF EXISTS `job_search_sectors`");
        db.execSQL("DROP TABLE IF EXISTS `job_alert_sectors`");
        db.execSQL("DROP TABLE IF EXISTS `looking_for`");
        db.execSQL("DROP TABLE IF EXISTS `daily_recommendations`");
        db.execSQL("DROP TABLE IF EXISTS `push_notifications_sign_out`");
        db.execSQL("DROP TABLE IF EXISTS `looking_for_preferred_work_location`");
        // After the drops, each registered RoomDatabase.Callback gets onDestructiveMigration with
        // the same connection. mCallbacks is null-checked because it may be unset when no
        // callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file. It only forwards the connection to each
      // registered callback's onCreate.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration. The order matters: keep the connection,
      // enforce foreign keys, start invalidation tracking, and only then run the callbacks.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection on RoomDatabase first, so the tracker setup and callbacks
        // that follow can reach it through the database object.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares invalidation tracking on this connection, so observed queries are notified when
        // any table listed in createInvalidationTracker changes.
        internalInitInvalidationTracker(db);
        // Callbacks' onOpen runs last, so callback code already sees foreign keys enforced and
        // tracking active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migration steps. It removes any FTS content-sync triggers so that altering
      // tables does not fire them. The invalidation tracker declares no FTS shadow tables, so
      // there is normally nothing to drop.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is restored after migration, because onPreMigrate removed no triggers that this
      // schema needs.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected layout of each of the 24 tables and compares it with what the file
      // holds, returning at the first mismatch. The message names the table, its entity class, and
      // the expected and found layouts. RoomOpenHelper turns an invalid result into an
      // IllegalStateException, so a migration that leaves any column, foreign key or index
      // different stops the open.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map capacity equals the table's column count. The map is keyed by column name, so
        // the order of the puts does not have to follow the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTestRecords = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are: name, declared type, NOT NULL flag, primary key position, default
        // text and origin. The position is 0 for a column outside the key and 1-based inside it,
        // so key gets 1 and value gets 0.
        _columnsTestRecords.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestRecords.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean the stored table must have none either. An index
        // added by a migration, for example, would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestRecords = new HashSet<TableInfo.Index>(0);
        // Packs the expected columns, foreign keys and indices under the table name used in the
        // CREATE statement.
        final TableInfo _infoTestRecords = new TableInfo("testRecords", _columnsTestRecords, _foreignKeysTestRecords, _indicesTestRecords);
        // TableInfo.read takes the actual columns, foreign keys and indices of the named table
        // from the open file. A table that does not exist reads back without columns, so it fails
        // the comparison too.
        final TableInfo _existingTestRecords = TableInfo.read(db, "testRecords");
        // On a mismatch the method returns at once, so later tables are not checked until this one
        // is fixed. The entity class name in the message points to the model that defines the
        // table.
        if (!_infoTestRecords.equals(_existingTestRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "testRecords(com.jalderex.jobs.components.storage.database.simple.SimpleStorageRecord).\n"
                  + " Expected:\n" + _infoTestRecords + "\n"
                  + " Found:\n" + _existingTestRecords);
        }
        // Forty-one entries, one per column of the jobs CREATE statement. Nullable columns such as
        // isTrainingCourse, logoUrl or rank pass false for NOT NULL, matching the SQL.
        final HashMap<String, TableInfo.Column> _columnsJobs = new HashMap<String, TableInfo.Column>(41);
        _columnsJobs.put("jobId", new TableInfo.Column("jobId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("shortDisplaySalary", new TableInfo.Column("shortDisplaySalary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("displaySalary", new TableInfo.Column("displaySalary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("displayLocation", new TableInfo.Column("displayLocation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("jobTimeRelevanceTag", new TableInfo.Column("jobTimeRelevanceTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("jobType", new TableInfo.Column("jobType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("isPartTime", new TableInfo.Column("isPartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("isFullTime", new TableInfo.Column("isFullTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("isWorkFromHome", new TableInfo.Column("isWorkFromHome", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("isTrainingCourse", new TableInfo.Column("isTrainingCourse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default text false is compared as written in the CREATE statement, so changing the
        // default on only one side breaks validation.
        _columnsJobs.put("isExternal", new TableInfo.Column("isExternal", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("eligibleUkOnly", new TableInfo.Column("eligibleUkOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("postedOn", new TableInfo.Column("postedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("expiryOn", new TableInfo.Column("expiryOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("appliedOn", new TableInfo.Column("appliedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("actionDate", new TableInfo.Column("actionDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("jobLink", new TableInfo.Column("jobLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("statuses", new TableInfo.Column("statuses", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("jobState", new TableInfo.Column("jobState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("jobViewedState", new TableInfo.Column("jobViewedState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("coverLetterPreference", new TableInfo.Column("coverLetterPreference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("emailForApplications", new TableInfo.Column("emailForApplications", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("applicationStatus", new TableInfo.Column("applicationStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("applicationStatusUpdatedOn", new TableInfo.Column("applicationStatusUpdatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // insertTimestamp's default "0" must stay in step with DEFAULT 0 in createAllTables, just
        // as isExternal's default must.
        _columnsJobs.put("insertTimestamp", new TableInfo.Column("insertTimestamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("queryId", new TableInfo.Column("queryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("ouTierId", new TableInfo.Column("ouTierId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("ouType", new TableInfo.Column("ouType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("recruiterId", new TableInfo.Column("recruiterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("ouId", new TableInfo.Column("ouId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("externalLink", new TableInfo.Column("externalLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("color", new TableInfo.Column("color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("bannerImageUrl", new TableInfo.Column("bannerImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("emptyEntity", new TableInfo.Column("emptyEntity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // jobs declares no foreign keys and no indices. The tables that point at jobs carry the
        // foreign keys themselves.
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobs = new TableInfo("jobs", _columnsJobs, _foreignKeysJobs, _indicesJobs);
        final TableInfo _existingJobs = TableInfo.read(db, "jobs");
        if (!_infoJobs.equals(_existingJobs)) {
          return new RoomOpenHelper.ValidationResult(false, "jobs(com.jalderex.jobs.feature.jobs.data.entity.JobEntity).\n"
                  + " Expected:\n" + _infoJobs + "\n"
                  + " Found:\n" + _existingJobs);
        }
        // Twenty-one columns, one per column of the job_searches CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsJobSearches = new HashMap<String, TableInfo.Column>(21);
        // uid is marked NOT NULL with primary key position 1, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL. Dropping NOT NULL on either side would fail the comparison.
        _columnsJobSearches.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("job_title", new TableInfo.Column("job_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("job_location", new TableInfo.Column("job_location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("job_location_type", new TableInfo.Column("job_location_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("sort_by", new TableInfo.Column("sort_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("used_at", new TableInfo.Column("used_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("server_side_id", new TableInfo.Column("server_side_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("new_jobs_from_date", new TableInfo.Column("new_jobs_from_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("jobTypes", new TableInfo.Column("jobTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("workFromHome", new TableInfo.Column("workFromHome", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("salaryType", new TableInfo.Column("salaryType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("fromSalary", new TableInfo.Column("fromSalary", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("toSalary", new TableInfo.Column("toSalary", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("postedBy", new TableInfo.Column("postedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("datePosted", new TableInfo.Column("datePosted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("excludeTrainingJobs", new TableInfo.Column("excludeTrainingJobs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("isEarlyBird", new TableInfo.Column("isEarlyBird", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("isEasyApply", new TableInfo.Column("isEasyApply", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("isVisaSponsorship", new TableInfo.Column("isVisaSponsorship", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearches.put("isSalaryOnlyJobs", new TableInfo.Column("isSalaryOnlyJobs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobSearches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobSearches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobSearches = new TableInfo("job_searches", _columnsJobSearches, _foreignKeysJobSearches, _indicesJobSearches);
        final TableInfo _existingJobSearches = TableInfo.read(db, "job_searches");
        if (!_infoJobSearches.equals(_existingJobSearches)) {
          return new RoomOpenHelper.ValidationResult(false, "job_searches(com.jalderex.jobs.feature.jobs.data.entity.JobSearchEntity).\n"
                  + " Expected:\n" + _infoJobSearches + "\n"
                  + " Found:\n" + _existingJobSearches);
        }
        // Five columns. The autoincrement id is the key, and remoteId and jobId are plain NOT NULL
        // integers.
        final HashMap<String, TableInfo.Column> _columnsJobSkills = new HashMap<String, TableInfo.Column>(5);
        _columnsJobSkills.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSkills.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSkills.put("jobId", new TableInfo.Column("jobId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSkills.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSkills.put("isInCandidateSkills", new TableInfo.Column("isInCandidateSkills", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobSkills = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are: referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. This one reads job_skills.jobId to jobs.jobId, delete
        // CASCADE, update NO ACTION.
        _foreignKeysJobSkills.add(new TableInfo.ForeignKey("jobs", "CASCADE", "NO ACTION", Arrays.asList("jobId"), Arrays.asList("jobId")));
        final HashSet<TableInfo.Index> _indicesJobSkills = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobSkills = new TableInfo("job_skills", _columnsJobSkills, _foreignKeysJobSkills, _indicesJobSkills);
        final TableInfo _existingJobSkills = TableInfo.read(db, "job_skills");
        if (!_infoJobSkills.equals(_existingJobSkills)) {
          return new RoomOpenHelper.ValidationResult(false, "job_skills(com.jalderex.jobs.feature.jobs.data.entity.JobSkillEntity).\n"
                  + " Expected:\n" + _infoJobSkills + "\n"
                  + " Found:\n" + _existingJobSkills);
        }
        // Four columns. Only videoUrl is nullable, and the foreign key set below stays empty
        // because the CREATE statement declares none.
        final HashMap<String, TableInfo.Column> _columnsJobsBrandedMedia = new HashMap<String, TableInfo.Column>(4);
        _columnsJobsBrandedMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobsBrandedMedia.put("jobId", new TableInfo.Column("jobId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobsBrandedMedia.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobsBrandedMedia.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobsBrandedMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobsBrandedMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobsBrandedMedia = new TableInfo("jobsBrandedMedia", _columnsJobsBrandedMedia, _foreignKeysJobsBrandedMedia, _indicesJobsBrandedMedia);
        final TableInfo _existingJobsBrandedMedia = TableInfo.read(db, "jobsBrandedMedia");
        if (!_infoJobsBrandedMedia.equals(_existingJobsBrandedMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "jobsBrandedMedia(com.jalderex.jobs.feature.jobs.data.entity.BrandedJobMediaEntity).\n"
                  + " Expected:\n" + _infoJobsBrandedMedia + "\n"
                  + " Found:\n" + _existingJobsBrandedMedia);
        }
        // Four columns, two of which form the composite primary key.
        final HashMap<String, TableInfo.Column> _columnsSearchToJobs = new HashMap<String, TableInfo.Column>(4);
        // Positions 1 and 2 reproduce PRIMARY KEY(jobId, jobSearchId). Swapping them would
        // describe a different key order and fail validation.
        _columnsSearchToJobs.put("jobId", new TableInfo.Column("jobId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchToJobs.put("jobSearchId", new TableInfo.Column("jobSearchId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchToJobs.put("matchRelevance", new TableInfo.Column("matchRelevance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchToJobs.put("orderHint", new TableInfo.Column("orderHint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Two foreign keys are expected: one to jobs and one to job_searches.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchToJobs = new HashSet<TableInfo.ForeignKey>(2);
        // NO ACTION on delete for jobs, matching the CREATE statement. Only the job_searches key
        // below cascades.
        _foreignKeysSearchToJobs.add(new TableInfo.ForeignKey("jobs", "NO ACTION", "NO ACTION", Arrays.asList("jobId"), Arrays.asList("jobId")));
        // The local column jobSearchId maps to uid in job_searches, not to a column of the same
        // name.
        _foreignKeysSearchToJobs.add(new TableInfo.ForeignKey("job_searches", "CASCADE", "NO ACTION", Arrays.asList("jobSearchId"), Arrays.asList("uid")));
        final HashSet<TableInfo.Index> _indicesSearchToJobs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchToJobs = new TableInfo("search_to_jobs", _columnsSearchToJobs, _foreignKeysSearchToJobs, _indicesSearchToJobs);
        final TableInfo _existingSearchToJobs = TableInfo.read(db, "search_to_jobs");
        if (!_infoSearchToJobs.equals(_existingSearchToJobs)) {
          return new RoomOpenHelper.ValidationResult(false, "search_to_jobs(com.jalderex.jobs.feature.jobs.data.entity.JobSearchPagesToJobs).\n"
                  + " Expected:\n" + _infoSearchToJobs + "\n"
                  + " Found:\n" + _existingSearchToJobs);
        }
        // Two columns. Both form the key, in the order similarToJobId then similarJobId.
        final HashMap<String, TableInfo.Column> _columnsJobsSimilarToOtherJobs = new HashMap<String, TableInfo.Column>(2);
        _columnsJobsSimilarToOtherJobs.put("similarToJobId", new TableInfo.Column("similarToJobId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobsSimilarToOtherJobs.put("similarJobId", new TableInfo.Column("similarJobId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobsSimilarToOtherJobs = new HashSet<TableInfo.ForeignKey>(2);
        // Both foreign keys target jobs.jobId and differ only in their local column, so the set
        // keeps them as two entries.
        _foreignKeysJobsSimilarToOtherJobs.add(new TableInfo.ForeignKey("jobs", "CASCADE", "NO ACTION", Arrays.asList("similarToJobId"), Arrays.asList("jobId")));
        _foreignKeysJobsSimilarToOtherJobs.add(new TableInfo.ForeignKey("jobs", "CASCADE", "NO ACTION", Arrays.asList("similarJobId"), Arrays.asList("jobId")));
        final HashSet<TableInfo.Index> _indicesJobsSimilarToOtherJobs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobsSimilarToOtherJobs = new TableInfo("jobs_similar_to_other_jobs", _columnsJobsSimilarToOtherJobs, _foreignKeysJobsSimilarToOtherJobs, _indicesJobsSimilarToOtherJobs);
        final TableInfo _existingJobsSimilarToOtherJobs = TableInfo.read(db, "jobs_similar_to_other_jobs");
        if (!_infoJobsSimilarToOtherJobs.equals(_existingJobsSimilarToOtherJobs)) {
          return new RoomOpenHelper.ValidationResult(false, "jobs_similar_to_other_jobs(com.jalderex.jobs.feature.jobdetails.similar.data.JobsSimilarToOtherJobsEntity).\n"
                  + " Expected:\n" + _infoJobsSimilarToOtherJobs + "\n"
                  + " Found:\n" + _existingJobsSimilarToOtherJobs);
        }
        // Four columns, with the autoincrement actionId as the key.
        final HashMap<String, TableInfo.Column> _columnsPendingJobActions = new HashMap<String, TableInfo.Column>(4);
        _columnsPendingJobActions.put("actionId", new TableInfo.Column("actionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingJobActions.put("jobId", new TableInfo.Column("jobId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingJobActions.put("actionTime", new TableInfo.Column("actionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingJobActions.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingJobActions = new HashSet<TableInfo.ForeignKey>(1);
        // RESTRICT must match the CREATE statement exactly. Relaxing it to CASCADE in only one
        // place would fail validation.
        _foreignKeysPendingJobActions.add(new TableInfo.ForeignKey("jobs", "RESTRICT", "NO ACTION", Arrays.asList("jobId"), Arrays.asList("jobId")));
        final HashSet<TableInfo.Index> _indicesPendingJobActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingJobActions = new TableInfo("pending_job_actions", _columnsPendingJobActions, _foreignKeysPendingJobActions, _indicesPendingJobActions);
        final TableInfo _existingPendingJobActions = TableInfo.read(db, "pending_job_actions");
        if (!_infoPendingJobActions.equals(_existingPendingJobActions)) {
          return new RoomOpenHelper.ValidationResult(false, "pending_job_actions(com.jalderex.jobs.feature.jobs.actions.data.db.JobActionEntity).\n"
                  + " Expected:\n" + _infoPendingJobActions + "\n"
                  + " Found:\n" + _existingPendingJobActions);
        }
        // Seventeen columns. Only entityId, profileId, cvVisible, employmentStatus, noticePeriod
        // and isEligibleToEasyApply are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(17);
        _columnsUserProfile.put("entityId", new TableInfo.Column("entityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("coverLetter", new TableInfo.Column("coverLetter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("cvName", new TableInfo.Column("cvName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("cvUploadedOn", new TableInfo.Column("cvUploadedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("cvVisible", new TableInfo.Column("cvVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("eligibleToWorkInUk", new TableInfo.Column("eligibleToWorkInUk", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("currentPosition", new TableInfo.Column("currentPosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("employmentStatus", new TableInfo.Column("employmentStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("noticePeriod", new TableInfo.Column("noticePeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default text false has to match DEFAULT false in the user_profile CREATE statement.
        _columnsUserProfile.put("isEligibleToEasyApply", new TableInfo.Column("isEligibleToEasyApply", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(db, "user_profile");
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile(com.jalderex.jobs.feature.profile.storage.UserProfileEntity).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // Five columns. The puts list jobId first, even though id is the key.
        final HashMap<String, TableInfo.Column> _columnsJobApplicationQuestions = new HashMap<String, TableInfo.Column>(5);
        _columnsJobApplicationQuestions.put("jobId", new TableInfo.Column("jobId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id holds primary key position 1 while jobId holds 0, matching PRIMARY KEY(`id`) alone.
        _columnsJobApplicationQuestions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobApplicationQuestions.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobApplicationQuestions.put("isExpectedAnswer", new TableInfo.Column("isExpectedAnswer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobApplicationQuestions.put("isKiller", new TableInfo.Column("isKiller", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobApplicationQuestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobApplicationQuestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobApplicationQuestions = new TableInfo("jobApplicationQuestions", _columnsJobApplicationQuestions, _foreignKeysJobApplicationQuestions, _indicesJobApplicationQuestions);
        final TableInfo _existingJobApplicationQuestions = TableInfo.read(db, "jobApplicationQuestions");
        if (!_infoJobApplicationQuestions.equals(_existingJobApplicationQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "jobApplicationQuestions(com.jalderex.jobs.feature.jobs.data.entity.JobQuestionsEntity).\n"
                  + " Expected:\n" + _infoJobApplicationQuestions + "\n"
                  + " Found:\n" + _existingJobApplicationQuestions);
        }
        // Six columns. Only the entityId key is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsEmailNotificationsConfig = new HashMap<String, TableInfo.Column>(6);
        _columnsEmailNotificationsConfig.put("entityId", new TableInfo.Column("entityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailNotificationsConfig.put("news", new TableInfo.Column("news", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailNotificationsConfig.put("careerAdvice", new TableInfo.Column("careerAdvice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailNotificationsConfig.put("courses", new TableInfo.Column("courses", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailNotificationsConfig.put("university", new TableInfo.Column("university", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailNotificationsConfig.put("newJobsPush", new TableInfo.Column("newJobsPush", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmailNotificationsConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmailNotificationsConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmailNotificationsConfig = new TableInfo("email_notifications_config", _columnsEmailNotificationsConfig, _foreignKeysEmailNotificationsConfig, _indicesEmailNotificationsConfig);
        final TableInfo _existingEmailNotificationsConfig = TableInfo.read(db, "email_notifications_config");
        if (!_infoEmailNotificationsConfig.equals(_existingEmailNotificationsConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "email_notifications_config(com.jalderex.jobs.feature.settings.notifications.storage.NotificationsConfigEntity).\n"
                  + " Expected:\n" + _infoEmailNotificationsConfig + "\n"
                  + " Found:\n" + _existingEmailNotificationsConfig);
        }
        // Twenty columns. sort_by, jobLocationTitle and jobLocationType are TEXT NOT NULL, unlike
        // the INTEGER sort_by in job_searches.
        final HashMap<String, TableInfo.Column> _columnsJobAlerts = new HashMap<String, TableInfo.Column>(20);
        _columnsJobAlerts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("job_title", new TableInfo.Column("job_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("sort_by", new TableInfo.Column("sort_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("server_side_id", new TableInfo.Column("server_side_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("jobLocationTitle", new TableInfo.Column("jobLocationTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("jobLocationType", new TableInfo.Column("jobLocationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("jobTypes", new TableInfo.Column("jobTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("workFromHome", new TableInfo.Column("workFromHome", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("salaryType", new TableInfo.Column("salaryType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("fromSalary", new TableInfo.Column("fromSalary", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("toSalary", new TableInfo.Column("toSalary", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("postedBy", new TableInfo.Column("postedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("datePosted", new TableInfo.Column("datePosted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("excludeTrainingJobs", new TableInfo.Column("excludeTrainingJobs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("isEarlyBird", new TableInfo.Column("isEarlyBird", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("isEasyApply", new TableInfo.Column("isEasyApply", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("isVisaSponsorship", new TableInfo.Column("isVisaSponsorship", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlerts.put("isSalaryOnlyJobs", new TableInfo.Column("isSalaryOnlyJobs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobAlerts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobAlerts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobAlerts = new TableInfo("job_alerts", _columnsJobAlerts, _foreignKeysJobAlerts, _indicesJobAlerts);
        final TableInfo _existingJobAlerts = TableInfo.read(db, "job_alerts");
        if (!_infoJobAlerts.equals(_existingJobAlerts)) {
          return new RoomOpenHelper.ValidationResult(false, "job_alerts(com.jalderex.jobs.feature.alerts.list.data.db.model.JobAlertEntity).\n"
                  + " Expected:\n" + _infoJobAlerts + "\n"
                  + " Found:\n" + _existingJobAlerts);
        }
        // Four columns. type and alert_frequency are NOT NULL text.
        final HashMap<String, TableInfo.Column> _columnsJobAlertNotifications = new HashMap<String, TableInfo.Column>(4);
        _columnsJobAlertNotifications.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlertNotifications.put("alert_frequency", new TableInfo.Column("alert_frequency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlertNotifications.put("job_alert_id", new TableInfo.Column("job_alert_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is declared last yet carries primary key position 1. The key is found by position,
        // not by where the column is listed.
        _columnsJobAlertNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobAlertNotifications = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysJobAlertNotifications.add(new TableInfo.ForeignKey("job_alerts", "CASCADE", "NO ACTION", Arrays.asList("job_alert_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJobAlertNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobAlertNotifications = new TableInfo("job_alert_notifications", _columnsJobAlertNotifications, _foreignKeysJobAlertNotifications, _indicesJobAlertNotifications);
        final TableInfo _existingJobAlertNotifications = TableInfo.read(db, "job_alert_notifications");
        if (!_infoJobAlertNotifications.equals(_existingJobAlertNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "job_alert_notifications(com.jalderex.jobs.feature.alerts.list.data.db.model.JobAlertNotificationEntity).\n"
                  + " Expected:\n" + _infoJobAlertNotifications + "\n"
                  + " Found:\n" + _existingJobAlertNotifications);
        }
        // Eight columns. Everything but the key and userProfileId accepts NULL.
        final HashMap<String, TableInfo.Column> _columnsUserProfileEducation = new HashMap<String, TableInfo.Column>(8);
        _columnsUserProfileEducation.put("entityId", new TableInfo.Column("entityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEducation.put("userProfileId", new TableInfo.Column("userProfileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEducation.put("startedOn", new TableInfo.Column("startedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEducation.put("finishedOn", new TableInfo.Column("finishedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEducation.put("qualificationType", new TableInfo.Column("qualificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEducation.put("qualificationDescription", new TableInfo.Column("qualificationDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEducation.put("institutionId", new TableInfo.Column("institutionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEducation.put("institutionName", new TableInfo.Column("institutionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileEducation = new HashSet<TableInfo.ForeignKey>(1);
        // userProfileId refers to user_profile.entityId with cascade on delete.
        _foreignKeysUserProfileEducation.add(new TableInfo.ForeignKey("user_profile", "CASCADE", "NO ACTION", Arrays.asList("userProfileId"), Arrays.asList("entityId")));
        final HashSet<TableInfo.Index> _indicesUserProfileEducation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfileEducation = new TableInfo("user_profile_education", _columnsUserProfileEducation, _foreignKeysUserProfileEducation, _indicesUserProfileEducation);
        final TableInfo _existingUserProfileEducation = TableInfo.read(db, "user_profile_education");
        if (!_infoUserProfileEducation.equals(_existingUserProfileEducation)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile_education(com.jalderex.jobs.feature.profile.storage.EducationEntity).\n"
                  + " Expected:\n" + _infoUserProfileEducation + "\n"
                  + " Found:\n" + _existingUserProfileEducation);
        }
        // Four columns. The subject id is supplied rather than autoincremented.
        final HashMap<String, TableInfo.Column> _columnsUserProfileEducationSubjects = new HashMap<String, TableInfo.Column>(4);
        _columnsUserProfileEducationSubjects.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEducationSubjects.put("educationId", new TableInfo.Column("educationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEducationSubjects.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileEducationSubjects.put("gradeType", new TableInfo.Column("gradeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileEducationSubjects = new HashSet<TableInfo.ForeignKey>(1);
        // educationId refers to user_profile_education.entityId, the second link in the
        // profile-to-subject cascade chain.
        _foreignKeysUserProfileEducationSubjects.add(new TableInfo.ForeignKey("user_profile_education", "CASCADE", "NO ACTION", Arrays.asList("educationId"), Arrays.asList("entityId")));
        final HashSet<TableInfo.Index> _indicesUserProfileEducationSubjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfileEducationSubjects = new TableInfo("user_profile_education_subjects", _columnsUserProfileEducationSubjects, _foreignKeysUserProfileEducationSubjects, _indicesUserProfileEducationSubjects);
        final TableInfo _existingUserProfileEducationSubjects = TableInfo.read(db, "user_profile_education_subjects");
        if (!_infoUserProfileEducationSubjects.equals(_existingUserProfileEducationSubjects)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile_education_subjects(com.jalderex.jobs.feature.profile.storage.SubjectEntity).\n"
                  + " Expected:\n" + _infoUserProfileEducationSubjects + "\n"
                  + " Found:\n" + _existingUserProfileEducationSubjects);
        }
        // Three columns. The skill id is the key, and name is nullable.
        final HashMap<String, TableInfo.Column> _columnsUserProfileSkills = new HashMap<String, TableInfo.Column>(3);
        _columnsUserProfileSkills.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileSkills.put("userProfileId", new TableInfo.Column("userProfileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfileSkills.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileSkills = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserProfileSkills.add(new TableInfo.ForeignKey("user_profile", "CASCADE", "NO ACTION", Arrays.asList("userProfileId"), Arrays.asList("entityId")));
        final HashSet<TableInfo.Index> _indicesUserProfileSkills = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfileSkills = new TableInfo("user_profile_skills", _columnsUserProfileSkills, _foreignKeysUserProfileSkills, _indicesUserProfileSkills);
        final TableInfo _existingUserProfileSkills = TableInfo.read(db, "user_profile_skills");
        if (!_infoUserProfileSkills.equals(_existingUserProfileSkills)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile_skills(com.jalderex.jobs.feature.profile.storage.SkillsEntity).\n"
                  + " Expected:\n" + _infoUserProfileSkills + "\n"
                  + " Found:\n" + _existingUserProfileSkills);
        }
        // Five columns. Four are NOT NULL, and cvReview has a default.
        final HashMap<String, TableInfo.Column> _columnsCvStatus = new HashMap<String, TableInfo.Column>(5);
        _columnsCvStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCvStatus.put("userProfileId", new TableInfo.Column("userProfileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCvStatus.put("cvStatus", new TableInfo.Column("cvStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCvStatus.put("uploadCvReason", new TableInfo.Column("uploadCvReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is kept with its quotes, as 'EMPTY', because it must equal the default text
        // as declared in SQL.
        _columnsCvStatus.put("cvReview", new TableInfo.Column("cvReview", "TEXT", true, 0, "'EMPTY'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCvStatus = new HashSet<TableInfo.ForeignKey>(1);
        // NO ACTION for both delete and update. This is the only profile child table that does not
        // cascade.
        _foreignKeysCvStatus.add(new TableInfo.ForeignKey("user_profile", "NO ACTION", "NO ACTION", Arrays.asList("userProfileId"), Arrays.asList("entityId")));
        final HashSet<TableInfo.Index> _indicesCvStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCvStatus = new TableInfo("cv_status", _columnsCvStatus, _foreignKeysCvStatus, _indicesCvStatus);
        final TableInfo _existingCvStatus = TableInfo.read(db, "cv_status");
        if (!_infoCvStatus.equals(_existingCvStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "cv_status(com.jalderex.jobs.feature.profile.storage.CvStatusEntity).\n"
                  + " Expected:\n" + _infoCvStatus + "\n"
                  + " Found:\n" + _existingCvStatus);
        }
        // Seven columns. All but profileId accept NULL, including the key.
        final HashMap<String, TableInfo.Column> _columnsWorkExperience = new HashMap<String, TableInfo.Column>(7);
        // NOT NULL is false for the primary key here, matching the CREATE statement's nullable
        // INTEGER id.
        _columnsWorkExperience.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkExperience.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkExperience.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkExperience.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkExperience.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkExperience.put("responsibilities", new TableInfo.Column("responsibilities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "1" must match DEFAULT 1 in the CREATE statement.
        _columnsWorkExperience.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkExperience = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWorkExperience.add(new TableInfo.ForeignKey("user_profile", "CASCADE", "NO ACTION", Arrays.asList("profileId"), Arrays.asList("entityId")));
        final HashSet<TableInfo.Index> _indicesWorkExperience = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkExperience = new TableInfo("work_experience", _columnsWorkExperience, _foreignKeysWorkExperience, _indicesWorkExperience);
        final TableInfo _existingWorkExperience = TableInfo.read(db, "work_experience");
        if (!_infoWorkExperience.equals(_existingWorkExperience)) {
          return new RoomOpenHelper.ValidationResult(false, "work_experience(com.jalderex.jobs.feature.workexperience.data.db.WorkExperienceEntity).\n"
                  + " Expected:\n" + _infoWorkExperience + "\n"
                  + " Found:\n" + _existingWorkExperience);
        }
        // Three columns. The jobSearchId foreign key below points at job_searches.uid.
        final HashMap<String, TableInfo.Column> _columnsJobSearchSectors = new HashMap<String, TableInfo.Column>(3);
        _columnsJobSearchSectors.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearchSectors.put("jobSearchId", new TableInfo.Column("jobSearchId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobSearchSectors.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobSearchSectors = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysJobSearchSectors.add(new TableInfo.ForeignKey("job_searches", "CASCADE", "NO ACTION", Arrays.asList("jobSearchId"), Arrays.asList("uid")));
        final HashSet<TableInfo.Index> _indicesJobSearchSectors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobSearchSectors = new TableInfo("job_search_sectors", _columnsJobSearchSectors, _foreignKeysJobSearchSectors, _indicesJobSearchSectors);
        final TableInfo _existingJobSearchSectors = TableInfo.read(db, "job_search_sectors");
        if (!_infoJobSearchSectors.equals(_existingJobSearchSectors)) {
          return new RoomOpenHelper.ValidationResult(false, "job_search_sectors(com.jalderex.jobs.feature.filters.data.db.JobSearchSectorsEntity).\n"
                  + " Expected:\n" + _infoJobSearchSectors + "\n"
                  + " Found:\n" + _existingJobSearchSectors);
        }
        // Three columns. The jobAlertId foreign key below points at job_alerts.id.
        final HashMap<String, TableInfo.Column> _columnsJobAlertSectors = new HashMap<String, TableInfo.Column>(3);
        _columnsJobAlertSectors.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlertSectors.put("jobAlertId", new TableInfo.Column("jobAlertId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAlertSectors.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobAlertSectors = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysJobAlertSectors.add(new TableInfo.ForeignKey("job_alerts", "CASCADE", "NO ACTION", Arrays.asList("jobAlertId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJobAlertSectors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobAlertSectors = new TableInfo("job_alert_sectors", _columnsJobAlertSectors, _foreignKeysJobAlertSectors, _indicesJobAlertSectors);
        final TableInfo _existingJobAlertSectors = TableInfo.read(db, "job_alert_sectors");
        if (!_infoJobAlertSectors.equals(_existingJobAlertSectors)) {
          return new RoomOpenHelper.ValidationResult(false, "job_alert_sectors(com.jalderex.jobs.feature.filters.data.db.JobAlertSectorsEntity).\n"
                  + " Expected:\n" + _infoJobAlertSectors + "\n"
                  + " Found:\n" + _existingJobAlertSectors);
        }
        // Thirteen columns, one per column of the looking_for CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsLookingFor = new HashMap<String, TableInfo.Column>(13);
        _columnsLookingFor.put("entityId", new TableInfo.Column("entityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookingFor.put("permanentWork", new TableInfo.Column("permanentWork", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookingFor.put("tempWork", new TableInfo.Column("tempWork", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookingFor.put("contractWork", new TableInfo.Column("contractWork", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookingFor.put("fullTimeWork", new TableInfo.Column("fullTimeWork", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookingFor.put("partTimeWork", new TableInfo.Column("partTimeWork", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookingFor.put("minimumSalaryValue", new TableInfo.Column("minimumSalaryValue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookingFor.put("salaryType", new TableInfo.Column("salaryType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookingFor.put("isGraduate", new TableInfo.Column("isGraduate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookingFor.put("preferredJobTitle", new TableInfo.Column("preferredJobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookingFor.put("recommendationRelevancy", new TableInfo.Column("recommendationRelevancy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookingFor.put("shouldAutoUpdate", new TableInfo.Column("shouldAutoUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // profileId repeats work_experience's NOT NULL column with default "1".
        _columnsLookingFor.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLookingFor = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLookingFor.add(new TableInfo.ForeignKey("user_profile", "CASCADE", "NO ACTION", Arrays.asList("profileId"), Arrays.asList("entityId")));
        final HashSet<TableInfo.Index> _indicesLookingFor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLookingFor = new TableInfo("looking_for", _columnsLookingFor, _foreignKeysLookingFor, _indicesLookingFor);
        final TableInfo _existingLookingFor = TableInfo.read(db, "looking_for");
        if (!_infoLookingFor.equals(_existingLookingFor)) {
          return new RoomOpenHelper.ValidationResult(false, "looking_for(com.jalderex.jobs.feature.lookingfor.data.db.LookingForEntity).\n"
                  + " Expected:\n" + _infoLookingFor + "\n"
                  + " Found:\n" + _existingLookingFor);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyRecommendations = new HashMap<String, TableInfo.Column>(1);
        // The only column is both the whole primary key and, below, the foreign key to jobs.
        _columnsDailyRecommendations.put("jobId", new TableInfo.Column("jobId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyRecommendations = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDailyRecommendations.add(new TableInfo.ForeignKey("jobs", "CASCADE", "NO ACTION", Arrays.asList("jobId"), Arrays.asList("jobId")));
        final HashSet<TableInfo.Index> _indicesDailyRecommendations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyRecommendations = new TableInfo("daily_recommendations", _columnsDailyRecommendations, _foreignKeysDailyRecommendations, _indicesDailyRecommendations);
        final TableInfo _existingDailyRecommendations = TableInfo.read(db, "daily_recommendations");
        if (!_infoDailyRecommendations.equals(_existingDailyRecommendations)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_recommendations(com.jalderex.jobs.feature.dailyrecommendations.data.db.DailyRecommendationsEntity).\n"
                  + " Expected:\n" + _infoDailyRecommendations + "\n"
                  + " Found:\n" + _existingDailyRecommendations);
        }
        // Two columns. The key is NOT NULL and the opt-in flag is nullable.
        final HashMap<String, TableInfo.Column> _columnsPushNotificationsSignOut = new HashMap<String, TableInfo.Column>(2);
        _columnsPushNotificationsSignOut.put("entityId", new TableInfo.Column("entityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationsSignOut.put("optIntoNewJobs", new TableInfo.Column("optIntoNewJobs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushNotificationsSignOut = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushNotificationsSignOut = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushNotificationsSignOut = new TableInfo("push_notifications_sign_out", _columnsPushNotificationsSignOut, _foreignKeysPushNotificationsSignOut, _indicesPushNotificationsSignOut);
        final TableInfo _existingPushNotificationsSignOut = TableInfo.read(db, "push_notifications_sign_out");
        if (!_infoPushNotificationsSignOut.equals(_existingPushNotificationsSignOut)) {
          return new RoomOpenHelper.ValidationResult(false, "push_notifications_sign_out(com.jalderex.jobs.feature.settings.notifications.storage.NotificationsPushSignOutEntity).\n"
                  + " Expected:\n" + _infoPushNotificationsSignOut + "\n"
                  + " Found:\n" + _existingPushNotificationsSignOut);
        }
        // Three columns. location is NOT NULL text.
        final HashMap<String, TableInfo.Column> _columnsLookingForPreferredWorkLocation = new HashMap<String, TableInfo.Column>(3);
        _columnsLookingForPreferredWorkLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookingForPreferredWorkLocation.put("lookingForId", new TableInfo.Column("lookingForId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookingForPreferredWorkLocation.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLookingForPreferredWorkLocation = new HashSet<TableInfo.ForeignKey>(1);
        // lookingForId refers to looking_for.entityId with cascade, completing the chain from
        // user_profile.
        _foreignKeysLookingForPreferredWorkLocation.add(new TableInfo.ForeignKey("looking_for", "CASCADE", "NO ACTION", Arrays.asList("lookingForId"), Arrays.asList("entityId")));
        final HashSet<TableInfo.Index> _indicesLookingForPreferredWorkLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLookingForPreferredWorkLocation = new TableInfo("looking_for_preferred_work_location", _columnsLookingForPreferredWorkLocation, _foreignKeysLookingForPreferredWorkLocation, _indicesLookingForPreferredWorkLocation);
        final TableInfo _existingLookingForPreferredWorkLocation = TableInfo.read(db, "looking_for_preferred_work_location");
        if (!_infoLookingForPreferredWorkLocation.equals(_existingLookingForPreferredWorkLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "looking_for_preferred_work_location(com.jalderex.jobs.feature.lookingfor.data.db.PreferredWorkLocationEntity).\n"
                  + " Expected:\n" + _infoLookingForPreferredWorkLocation + "\n"
                  + " Found:\n" + _existingLookingForPreferredWorkLocation);
        }
        // Reached only after all 24 tables compared equal. The null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1d56df6e3282682a17b0945a271dfe31", "ba1dd3b8f1a3d7b1721ec7316de782a5");
    // The file name comes from the builder; SupportSQLiteOpenHelper treats a null name as an
    // in-memory database. Registering _helper as the callback sends create, upgrade, downgrade and
    // open events through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_helper).build();
    // The builder-supplied factory chooses the SQLite implementation. The helper it returns is
    // what getOpenHelper later yields, for example to clearAllTables.
    final SupportSQLiteOpenHelper _helper_1 = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper_1;
  }

  // Builds the tracker that watches writes to the listed tables and notifies observers of queries
  // that read them.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views that would need
    // mapping to base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These 24 names must match the created tables exactly. A table left off this list would never
    // trigger invalidation for queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "testRecords","jobs","job_searches","job_skills","jobsBrandedMedia","search_to_jobs","jobs_similar_to_other_jobs","pending_job_actions","user_profile","jobApplicationQuestions","email_notifications_config","job_alerts","job_alert_notifications","user_profile_education","user_profile_education_subjects","user_profile_skills","cv_status","work_experience","job_search_sectors","job_alert_sectors","looking_for","daily_recommendations","push_notifications_sign_out","looking_for_preferred_work_location");
  }

  // Deletes every row of all 24 tables in one transaction, then compacts the file. The schema, the
  // version and room_master_table are left untouched.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes,
    // checkpoint and VACUUM below block.
    super.assertNotMainThread();
    // Takes the writable connection from the open helper. If the file is not open yet, this opens
    // it first, running any pending create or migration.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // RoomDatabase's beginTransaction also syncs the invalidation tracker's triggers before the
      // transaction starts, so the deletes below are recorded for observers.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Tables are emptied in declaration order. CASCADE children such as job_skills may already
      // be empty by the time their own DELETE runs, which is harmless.
      _db.execSQL("DELETE FROM `testRecords`");
      _db.execSQL("DELETE FROM `jobs`");
      _db.execSQL("DELETE FROM `job_searches`");
      _db.execSQL("DELETE FROM `job_skills`");
      _db.execSQL("DELETE FROM `jobsBrandedMedia`");
      _db.execSQL("DELETE FROM `search_to_jobs`");
      _db.execSQL("DELETE FROM `jobs_similar_to_other_jobs`");
      _db.execSQL("DELETE FROM `pending_job_actions`");
      _db.execSQL("DELETE FROM `user_profile`");
      _db.execSQL("DELETE FROM `jobApplicationQuestions`");
      _db.execSQL("DELETE FROM `email_notifications_config`");
      _db.execSQL("DELETE FROM `job_alerts`");
      _db.execSQL("DELETE FROM `job_alert_notifications`");
      _db.execSQL("DELETE FROM `user_profile_education`");
      _db.execSQL("DELETE FROM `user_profile_education_subjects`");
      _db.execSQL("DELETE FROM `user_profile_skills`");
      _db.execSQL("DELETE FROM `cv_status`");
      _db.execSQL("DELETE FROM `work_experience`");
      _db.execSQL("DELETE FROM `job_search_sectors`");
      _db.execSQL("DELETE FROM `job_alert_sectors`");
      _db.execSQL("DELETE FROM `looking_for`");
      _db.execSQL("DELETE FROM `daily_recommendations`");
      _db.execSQL("DELETE FROM `push_notifications_sign_out`");
      _db.execSQL("DELETE FROM `looking_for_preferred_work_location`");
      // Only a full pass marks the transaction for commit. If any DELETE throws, endTransaction
      // rolls back every delete, and no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. When no outer transaction remains, RoomDatabase then refreshes the
      // tracker so observers re-query the emptied tables.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file. The cursor is closed
      // at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller still holds an
      // outer one. Otherwise it rebuilds the file to release the pages the deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // RoomDatabase reads this map during initialisation. It learns which converter classes each DAO
  // type needs and checks them against the converters given to the builder.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO class. Each value lists the converter classes that DAO needs, and an empty list
    // means it needs none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TestRecordDao.class, TestRecordDaoImpl.getRequiredConverters());
    // JobsDao, RoomJobViewStateStore, EducationDaoImpl, SectorDao and DailyRecommendationsDao map
    // to empty lists. The other DAOs report their needs through their own getRequiredConverters.
    _typeConvertersMap.put(JobsDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(JobSearchDao.class, JobSearchDao.getRequiredConverters());
    _typeConvertersMap.put(JobActionDao.class, PendingJobActionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RoomJobViewStateStore.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationsConfigDao.class, NotificationsConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlertSectorsStore.class, JobAlertDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EducationDaoImpl.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LookingForDaoImpl.class, LookingForDaoImpl_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushSignOutDao.class, PushSignOutDaoImpl_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkExperienceDao.class, WorkExperienceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CvStatusDaoImpl.class, CvStatusDaoImpl_Impl.getRequiredConverters());
    _typeConvertersMap.put(SectorDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DailyRecommendationsDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MigrationsContract.class, BaseMigrations.emptyMigrations());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the set is empty. None of the migrations below is
  // built from a spec.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A fresh, empty set. RoomDatabase would use it to check for spec instances given to the
    // builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Lists the migrations Room adds to its migration container when moving an older file up to
  // version 68. A step is added only if the builder has not already registered one for the same
  // version pair, and the autoMigrationSpecs argument is not read here.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Each class is named for its start and end versions. Room chains them, so a file at version
    // 58 reaches version 60 by running 58To59 and then 59To60.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Nineteen migration steps are added in ascending order of their start version, from 45To46
    // through 67To68.
    _autoMigrations.add(new Migration45To46());
    _autoMigrations.add(new Migration46To47());
    _autoMigrations.add(new Migration47To48());
    _autoMigrations.add(new Migration48To49());
    _autoMigrations.add(new Migration49To50());
    _autoMigrations.add(new Migration50To51());
    _autoMigrations.add(new Migration53To54());
    _autoMigrations.add(new Migration54To55());
    _autoMigrations.add(new Migration56To57());
    _autoMigrations.add(new Migration57To58());
    _autoMigrations.add(new Migration58To59());
    _autoMigrations.add(new Migration59To60());
    _autoMigrations.add(new Migration60To61());
    _autoMigrations.add(new Migration61To62());
    _autoMigrations.add(new Migration62To63());
    _autoMigrations.add(new Migration63To64());
    _autoMigrations.add(new Migration64To65());
    _autoMigrations.add(new Migration65To66());
    _autoMigrations.add(new Migration67To68());
    return _autoMigrations;
  }

  // Returns the key-value DAO over testRecords, building it on first call and reusing that single
  // instance afterwards.
  @Override
  public TestRecordDao simpleDao() {
    // Fast path without the lock once the DAO exists. The volatile read guarantees that a DAO
    // built on another thread is seen fully constructed.
    if (_testRecordDao != null) {
      return _testRecordDao;
    } else {
      // Locks on the database object, the same monitor every DAO getter here uses, so two threads
      // racing on first use build only one instance.
      synchronized(this) {
        // Second check inside the lock: a thread that waited may find that the DAO was already
        // built by the thread that held the lock.
        if(_testRecordDao == null) {
          _testRecordDao = new TestRecordDaoImpl(this);
        }
        // Returns from inside the lock, so both racing threads receive the same instance.
        return _testRecordDao;
      }
    }
  }

  // Same lazy pattern. JobsDao is constructed directly with this database rather than through a
  // separate implementation class.
  @Override
  public JobsDao jobsDao() {
    if (_jobsDao != null) {
      return _jobsDao;
    } else {
      synchronized(this) {
        if(_jobsDao == null) {
          _jobsDao = new JobsDao(this);
        }
        return _jobsDao;
      }
    }
  }

  // The accessor name differs from its type: it returns the cached JobSearchDao, built with this
  // database on first use.
  @Override
  public JobSearchDao jobListingDao() {
    if (_jobSearchDao != null) {
      return _jobSearchDao;
    } else {
      synchronized(this) {
        if(_jobSearchDao == null) {
          _jobSearchDao = new JobSearchDao(this);
        }
        return _jobSearchDao;
      }
    }
  }

  // Builds a PendingJobActionDaoImpl on first use and returns it as JobActionDao.
  @Override
  public JobActionDao jobActionsDao() {
    if (_pendingJobActionDao != null) {
      return _pendingJobActionDao;
    } else {
      synchronized(this) {
        if(_pendingJobActionDao == null) {
          _pendingJobActionDao = new PendingJobActionDaoImpl(this);
        }
        return _pendingJobActionDao;
      }
    }
  }

  // Despite the accessor's name, it returns the cached RoomJobViewStateStore, constructed directly
  // with this database.
  @Override
  public RoomJobViewStateStore logJobViewDao() {
    if (_roomJobViewStateStore != null) {
      return _roomJobViewStateStore;
    } else {
      synchronized(this) {
        if(_roomJobViewStateStore == null) {
          _roomJobViewStateStore = new RoomJobViewStateStore(this);
        }
        return _roomJobViewStateStore;
      }
    }
  }

  // Builds UserProfileDao_Impl once and returns it through the UserProfileDao type.
  @Override
  public UserProfileDao profileDetailsDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  // Builds NotificationsConfigDao_Impl once and returns it as NotificationsConfigDao.
  @Override
  public NotificationsConfigDao notificationSettingsDao() {
    if (_notificationsConfigDao != null) {
      return _notificationsConfigDao;
    } else {
      synchronized(this) {
        if(_notificationsConfigDao == null) {
          _notificationsConfigDao = new NotificationsConfigDao_Impl(this);
        }
        return _notificationsConfigDao;
      }
    }
  }

  // Builds JobAlertDaoImpl once and returns it as AlertSectorsStore.
  @Override
  public AlertSectorsStore alertsDao() {
    if (_jobAlertDao != null) {
      return _jobAlertDao;
    } else {
      synchronized(this) {
        if(_jobAlertDao == null) {
          _jobAlertDao = new JobAlertDaoImpl(this);
        }
        return _jobAlertDao;
      }
    }
  }

  // Builds EducationDaoImpl_Impl once and returns it as EducationDaoImpl.
  @Override
  public EducationDaoImpl educationDao() {
    if (_educationDaoImpl != null) {
      return _educationDaoImpl;
    } else {
      synchronized(this) {
        if(_educationDaoImpl == null) {
          _educationDaoImpl = new EducationDaoImpl_Impl(this);
        }
        return _educationDaoImpl;
      }
    }
  }

  // Builds LookingForDaoImpl_Impl once and returns it as LookingForDaoImpl.
  @Override
  public LookingForDaoImpl lookingForDao() {
    if (_lookingForDaoImpl != null) {
      return _lookingForDaoImpl;
    } else {
      synchronized(this) {
        if(_lookingForDaoImpl == null) {
          _lookingForDaoImpl = new LookingForDaoImpl_Impl(this);
        }
        return _lookingForDaoImpl;
      }
    }
  }

  // Returns the PushSignOutDaoImpl_Impl, built once, under the PushSignOutDao type.
  @Override
  public PushSignOutDao notificationPreferencesDao() {
    if (_pushSignOutDaoImpl != null) {
      return _pushSignOutDaoImpl;
    } else {
      synchronized(this) {
        if(_pushSignOutDaoImpl == null) {
          _pushSignOutDaoImpl = new PushSignOutDaoImpl_Impl(this);
        }
        return _pushSignOutDaoImpl;
      }
    }
  }

  // Builds WorkExperienceDao_Impl once and returns it as WorkExperienceDao.
  @Override
  public WorkExperienceDao workExperienceDao() {
    if (_workExperienceDao != null) {
      return _workExperienceDao;
    } else {
      synchronized(this) {
        if(_workExperienceDao == null) {
          _workExperienceDao = new WorkExperienceDao_Impl(this);
        }
        return _workExperienceDao;
      }
    }
  }

  // Despite its name, this returns the CV status DAO, a CvStatusDaoImpl_Impl, and not the
  // UserProfileDao from profileDetailsDao.
  @Override
  public CvStatusDaoImpl profileDao() {
    if (_cvStatusDaoImpl != null) {
      return _cvStatusDaoImpl;
    } else {
      synchronized(this) {
        if(_cvStatusDaoImpl == null) {
          _cvStatusDaoImpl = new CvStatusDaoImpl_Impl(this);
        }
        return _cvStatusDaoImpl;
      }
    }
  }

  // sectorDao returns the SectorDaoImpl instance, built once under the same locking as the other
  // getters.
  @Override
  public SectorDao sectorDao() {
    // Because every getter locks on this same object, creating the sector DAO for the first time
    // waits while another getter is building its own DAO.
    if (_sectorDaoImpl != null) {
      return _sectorDaoImpl;
    } else {
      synchronized(this) {
        if(_sectorDaoImpl == null) {
          _sectorDaoImpl = new SectorDaoImpl(this);
        }
        return _sectorDaoImpl;
      }
    }
  }

  // Constructs DailyRecommendationsDao directly with this database on first use, then returns the
  // cached instance through the same locked double check.
  @Override
  public DailyRecommendationsDao dailyRecommendationsDao() {
    if (_dailyRecommendationsDao != null) {
      return _dailyRecommendationsDao;
    } else {
      synchronized(this) {
        if(_dailyRecommendationsDao == null) {
          _dailyRecommendationsDao = new DailyRecommendationsDao(this);
        }
        return _dailyRecommendationsDao;
      }
    }
  }
}
