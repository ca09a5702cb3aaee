/*
 * Stores and reads one job seeker's profile and skills list in SQLite through Room, turning enums,
 * booleans, dates and answer values into column values and back. The constructor builds every SQL
 * statement once as insertion adapters, an update adapter and shared statements. The suspend write
 * methods then acquire those, bind them and run them inside a database transaction on Room's
 * coroutine executor. Read methods return either a single snapshot or a Flow that Room re-queries
 * whenever user_profile or user_profile_skills changes. Readers use only the first row, while the
 * partial updates have no WHERE clause and rewrite every row.
 */
package com.jalderex.jobs.feature.profile.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalderex.jobs.components.storage.database.ApplicationDataBase;
import com.jalderex.jobs.components.storage.database.converters.DateConverter;
import com.jalderex.jobs.feature.profile.UserProfile;
import com.jalderex.jobs.feature.profile.api.UserProfileDto;
import com.jalderex.jobs.feature.profile.EmploymentStatus;
import com.jalderex.jobs.feature.profile.NoticePeriod;
import com.jalderex.jobs.feature.profile.BooleanAnswer;
import com.jalderex.jobs.feature.profile.aboutyou.AboutYou;
import com.jalderex.jobs.feature.profile.cv.CVData;
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility;
import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every method here runs against __db, which is the same database the constructor hands to the
 * parent class.
 */
public final class UserProfileDao_Impl extends UserProfileDao {
    /**
     * Turns a Date into a nullable Long for cvUploadedOn and back again. Wherever it returns null,
     * the code binds or yields NULL instead.
     */
    public final DateConverter __dateConverter = new DateConverter();
    /**
     * Used in both directions for the eligibleToWorkInUk answer. toBooleanValue turns an answer
     * into a nullable Boolean for writing, and fromBooleanValue turns the stored Boolean back into
     * a BooleanAnswer. UserProfileEntity carries a plain Boolean and does not pass through it.
     */
    public final ProfileFlagConverter __eligibilityConverter = new ProfileFlagConverter();
    /**
     * Used for every transaction and query, and passed to each flow so that commits to the watched
     * tables trigger a re-query.
     */
    public final RoomDatabase __db;
    /**
     * Both insertion adapters use INSERT OR REPLACE. Saving an entity that clashes with an
     * existing key therefore deletes and replaces that row instead of failing.
     */
    public final EntityInsertionAdapter<SkillsEntity> __insertionAdapterOfSkillsEntity;
    public final EntityInsertionAdapter<UserProfileEntity> __insertionAdapterOfUserProfileEntity;
    /**
     * Maps ProfileVisibility to the boolean stored in cvVisible. toBoolean is used on write and
     * toProfileVisibility on read.
     */
    public final ProfileVisibilityConverter __profileVisibilityConverter = new ProfileVisibilityConverter();
    /**
     * Shared statements are handed out by acquire and must be given back with release. Each write
     * method does this in a finally block so that the next caller can reuse the statement.
     */
    public final SharedSQLiteStatement __preparedStmtOfSaveCvUpload;
    public final SharedSQLiteStatement __preparedStmtOfDeleteSkills;
    public final SharedSQLiteStatement __preparedStmtOfSaveProfileVisibility;
    public final SharedSQLiteStatement __preparedStmtOfSaveContactDetails;
    public final SharedSQLiteStatement __preparedStmtOfSaveProfileCoverLetter;
    public final SharedSQLiteStatement __preparedStmtOfSaveEmail;
    public final SharedSQLiteStatement __preparedStmtOfSaveStatusAndAvailability;
    /**
     * Runs UPDATE OR ABORT on a single row chosen by a WHERE clause whose value is bound from the
     * object being saved.
     */
    public final EntityDeletionOrUpdateAdapter<UpdateUserProfileAfterRegistration> __updateAdapterOfUpdateUserProfileAfterRegistration;

    /**
     * The anonymous classes only supply SQL text and binding rules. Statements are prepared and
     * run later, when a DAO method uses them.
     */
    public UserProfileDao_Impl(ApplicationDataBase database) {
        super(database);
        this.__db = database;
        // The placeholder order in this INSERT must match the bind indexes below: column N is
        // bound at index N, from entityId at 1 to isEligibleToEasyApply at 17. Inserting a column
        // means renumbering every later bind.
        this.__insertionAdapterOfUserProfileEntity = new EntityInsertionAdapter<UserProfileEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_profile` (`entityId`,`profileId`,`firstName`,`lastName`,`coverLetter`,`phone`,`cvName`,`cvUploadedOn`,`cvVisible`,`eligibleToWorkInUk`,`country`,`email`,`currentPosition`,`locationName`,`employmentStatus`,`noticePeriod`,`isEligibleToEasyApply`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserProfileEntity userProfileEntity) {
                // Holds eligibleToWorkInUk as 1, 0 or null before it is bound.
                Integer num;
                stmt.bindLong(1, userProfileEntity.getEntityId());
                stmt.bindLong(2, userProfileEntity.getProfileId());
                // Nullable text columns get bindNull rather than a string. For example, an entity
                // with no first name leaves index 3 as NULL.
                if (userProfileEntity.getFirstName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, userProfileEntity.getFirstName());
                }
                if (userProfileEntity.getLastName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, userProfileEntity.getLastName());
                }
                if (userProfileEntity.getCoverLetter() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, userProfileEntity.getCoverLetter());
                }
                if (userProfileEntity.getPhone() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, userProfileEntity.getPhone());
                }
                if (userProfileEntity.getCvName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, userProfileEntity.getCvName());
                }
                // The Date goes through the converter first. A null result, for instance for a
                // profile with no CV upload, stores NULL at index 8.
                Long dateToTimestamp = UserProfileDao_Impl.this.__dateConverter.dateToTimestamp(userProfileEntity.getCvUploadedOn());
                if (dateToTimestamp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, dateToTimestamp.longValue());
                }
                // SQLite has no boolean type, so cvVisible is stored as 1 for true and 0 for
                // false.
                stmt.bindLong(9, userProfileEntity.getCvVisible() ? 1 : 0);
                // Three states are kept: null stays NULL, true becomes 1 and false becomes 0. The
                // read paths turn NULL back into null and any non-zero number into true.
                if (userProfileEntity.getEligibleToWorkInUk() == null) {
                    num = null;
                } else {
                    num = Integer.valueOf(userProfileEntity.getEligibleToWorkInUk().booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, (long) num.intValue());
                }
                if (userProfileEntity.getCountry() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, userProfileEntity.getCountry());
                }
                if (userProfileEntity.getEmail() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, userProfileEntity.getEmail());
                }
                if (userProfileEntity.getCurrentPosition() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, userProfileEntity.getCurrentPosition());
                }
                if (userProfileEntity.getLocationName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, userProfileEntity.getLocationName());
                }
                // Enums are stored as their constant names through the helpers below. There is no
                // null branch, and switching on a null enum throws NullPointerException, so both
                // fields must be set before inserting.
                stmt.bindString(15, UserProfileDao_Impl.this.__EmploymentStatus_enumToString(userProfileEntity.getEmploymentStatus()));
                stmt.bindString(16, UserProfileDao_Impl.this.__NoticePeriod_enumToString(userProfileEntity.getNoticePeriod()));
                // Stored as 1 or 0 like cvVisible.
                stmt.bindLong(17, userProfileEntity.isEligibleToEasyApply() ? 1 : 0);
            }
        };
        // Skill rows follow the same replace-on-conflict rule, and a null name is stored as NULL.
        this.__insertionAdapterOfSkillsEntity = new EntityInsertionAdapter<SkillsEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_profile_skills` (`id`,`userProfileId`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SkillsEntity skillsEntity) {
                stmt.bindLong(1, skillsEntity.getId());
                stmt.bindLong(2, skillsEntity.getUserProfileId());
                if (skillsEntity.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, skillsEntity.getName());
                }
            }
        };
        this.__updateAdapterOfUpdateUserProfileAfterRegistration = new EntityDeletionOrUpdateAdapter<UpdateUserProfileAfterRegistration>(database) {
            @Override
            public String createQuery() {
                // The SET list writes nine columns. Bind index 9 sets entityId and index 10
                // selects the row, and both receive getVersion(). The row updated is the one whose
                // entityId equals that value, and its entityId is left unchanged.
                return "UPDATE OR ABORT `user_profile` SET `cvVisible` = ?,`currentPosition` = ?,`firstName` = ?,`lastName` = ?,`phone` = ?,`eligibleToWorkInUk` = ?,`country` = ?,`locationName` = ?,`entityId` = ? WHERE `entityId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UpdateUserProfileAfterRegistration updateUserProfileAfterRegistration) {
                Integer num;
                // i is the value 1 that is bound when the converted answer is true.
                int i = 1;
                stmt.bindLong(1, updateUserProfileAfterRegistration.getCvVisible() ? 1 : 0);
                // These text columns use bindString without the null branch used by the insertion
                // adapter, so the getters are expected to return values.
                stmt.bindString(2, updateUserProfileAfterRegistration.getCurrentPosition());
                stmt.bindString(3, updateUserProfileAfterRegistration.getFirstName());
                stmt.bindString(4, updateUserProfileAfterRegistration.getLastName());
                stmt.bindString(5, updateUserProfileAfterRegistration.getPhone());
                // The answer passes through the eligibility converter first. A null Boolean stores
                // NULL; otherwise true stores 1 and false stores 0.
                Boolean fromBooleanValue = UserProfileDao_Impl.this.__eligibilityConverter.toBooleanValue(updateUserProfileAfterRegistration.getEligibleToWorkInUk());
                if (fromBooleanValue == null) {
                    num = null;
                } else {
                    num = Integer.valueOf(!fromBooleanValue.booleanValue() ? 0 : i);
                }
                if (num == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, (long) num.intValue());
                }
                stmt.bindString(7, updateUserProfileAfterRegistration.getCountry());
                stmt.bindString(8, updateUserProfileAfterRegistration.getLocationName());
                // Index 9 is the new entityId value, and index 10, bound just below, is the WHERE
                // match.
                stmt.bindLong(9, updateUserProfileAfterRegistration.getVersion());
                stmt.bindLong(10, updateUserProfileAfterRegistration.getVersion());
            }
        };
        // None of these shared updates has a WHERE clause, so each one overwrites its columns on
        // every user_profile row.
        this.__preparedStmtOfSaveProfileCoverLetter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update user_profile set coverLetter = ?";
            }
        };
        // Sets three columns together in one statement. saveContactDetails binds them in the order
        // firstName, cvVisible, cvName.
        this.__preparedStmtOfSaveContactDetails = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update user_profile set firstName = ?, cvVisible = ?, cvName = ?";
            }
        };
        // cvVisible receives 1 or 0 from saveProfileVisibility.
        this.__preparedStmtOfSaveProfileVisibility = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user_profile SET cvVisible = ?";
            }
        };
        this.__preparedStmtOfSaveEmail = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user_profile SET email = ?";
            }
        };
        // The CV name and its upload time are replaced together by saveCvUpload.
        this.__preparedStmtOfSaveCvUpload = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update user_profile set cvName = ?, cvUploadedOn = ?";
            }
        };
        // The three placeholders take an employment status name, a notice period name and a
        // nullable 1/0 eligibility value.
        this.__preparedStmtOfSaveStatusAndAvailability = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user_profile SET employmentStatus = ?, noticePeriod = ?, eligibleToWorkInUk = ?";
            }
        };
        // Empties the whole skills table. Running it before saveSkills replaces the list instead
        // of merging into it.
        this.__preparedStmtOfDeleteSkills = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_profile_skills";
            }
        };
    }

    // No type converters need to be supplied from outside for this DAO.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Maps each constant to its exact name, which is the text stored in employmentStatus. A
     * constant without a case here reaches the default and throws IllegalArgumentException, and a
     * null argument makes the switch throw NullPointerException.
     */
    public final String __EmploymentStatus_enumToString(EmploymentStatus employmentStatus) {
        switch (employmentStatus) {
            case UNKNOWN:
                return "UNKNOWN";
            case FULL_TIME:
                return "FULL_TIME";
            case PART_TIME:
                return "PART_TIME";
            case TEMP_OR_CONTRACT:
                return "TEMP_OR_CONTRACT";
            case FULL_TIME_EDUCATION:
                return "FULL_TIME_EDUCATION";
            case UNEMPLOYED:
                return "UNEMPLOYED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + employmentStatus);
        }
    }

    /**
     * The reverse mapping needs the stored text to match a case exactly, including letter case.
     * For example, "Full_Time" throws IllegalArgumentException, and a null string makes the switch
     * throw NullPointerException before any case is checked.
     */
    public final EmploymentStatus __EmploymentStatus_stringToEnum(String value) {
        switch (value) {
            case "UNKNOWN":
                return EmploymentStatus.UNKNOWN;
            case "FULL_TIME":
                return EmploymentStatus.FULL_TIME;
            case "PART_TIME":
                return EmploymentStatus.PART_TIME;
            case "TEMP_OR_CONTRACT":
                return EmploymentStatus.TEMP_OR_CONTRACT;
            case "FULL_TIME_EDUCATION":
                return EmploymentStatus.FULL_TIME_EDUCATION;
            case "UNEMPLOYED":
                return EmploymentStatus.UNEMPLOYED;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Stores the constant name in noticePeriod. TWO_WEEKS and TWO_MONTH are different spellings,
     * and each must round-trip through the matching case below.
     */
    public final String __NoticePeriod_enumToString(NoticePeriod noticePeriod) {
        switch (noticePeriod) {
            case UNKNOWN:
                return "UNKNOWN";
            case NO_NOTICE:
                return "NO_NOTICE";
            case ONE_WEEK:
                return "ONE_WEEK";
            case TWO_WEEKS:
                return "TWO_WEEKS";
            case THREE_WEEKS:
                return "THREE_WEEKS";
            case ONE_MONTH:
                return "ONE_MONTH";
            case TWO_MONTH:
                return "TWO_MONTH";
            case THREE_MONTH:
                return "THREE_MONTH";
            case SIX_MONTH:
                return "SIX_MONTH";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + noticePeriod);
        }
    }

    /**
     * Any text not listed here, for example one written under a different spelling, throws
     * IllegalArgumentException and fails the whole read that called it.
     */
    public final NoticePeriod __NoticePeriod_stringToEnum(String value) {
        switch (value) {
            case "UNKNOWN":
                return NoticePeriod.UNKNOWN;
            case "NO_NOTICE":
                return NoticePeriod.NO_NOTICE;
            case "ONE_WEEK":
                return NoticePeriod.ONE_WEEK;
            case "TWO_WEEKS":
                return NoticePeriod.TWO_WEEKS;
            case "THREE_WEEKS":
                return NoticePeriod.THREE_WEEKS;
            case "ONE_MONTH":
                return NoticePeriod.ONE_MONTH;
            case "TWO_MONTH":
                return NoticePeriod.TWO_MONTH;
            case "THREE_MONTH":
                return NoticePeriod.THREE_MONTH;
            case "SIX_MONTH":
                return NoticePeriod.SIX_MONTH;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Passing true asks Room to run the callable on its transaction executor, and the explicit
     * transaction then wraps the delete. After the commit, observers of user_profile_skills
     * re-run, so observeSkills emits an empty list.
     */
    @Override
    public Object deleteSkills(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the outer try so that the finally below always
                // has a statement to release.
                SupportSQLiteStatement stmt = UserProfileDao_Impl.this.__preparedStmtOfDeleteSkills.acquire();
                try {
                    // beginTransaction sits inside the outer try so the statement is still
                    // released if starting the transaction fails.
                    UserProfileDao_Impl.this.__db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        // If setTransactionSuccessful is not reached before endTransaction, the
                        // delete is rolled back. An exception from executeUpdateDelete therefore
                        // leaves the table untouched.
                        UserProfileDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UserProfileDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    UserProfileDao_Impl.this.__preparedStmtOfDeleteSkills.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<String> observeCoverLetter() {
        // The query object is created once and reused by every re-run of the flow, so it is
        // released in finalize rather than after each call.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select coverLetter from user_profile", 0);
        // The table array lists what Room watches. Each commit that touches user_profile re-runs
        // call() and emits the new value.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"user_profile"}, new Callable<String>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public String call() throws Exception {
                Cursor cursor = DBUtil.query(UserProfileDao_Impl.this.__db, statement, false, null);
                try {
                    // Returns null in two cases: the table is empty, or the row's coverLetter is
                    // NULL. Collectors cannot tell these apart.
                    return cursor.moveToFirst() ? cursor.isNull(0) ? null : cursor.getString(0) : null;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Object loadUserProfileEntity(Continuation<? super UserProfileEntity> continuation) {
        // This is a one-shot read: the statement is released in the finally below as soon as the
        // single call finishes, unlike the flow readers.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from user_profile", 0);
        // The signal is handed to CoroutinesRoom.execute along with the callable.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<UserProfileEntity>() {
            @Override
            public UserProfileEntity call() throws Exception {
                Cursor cursor = DBUtil.query(UserProfileDao_Impl.this.__db, statement, false, null);
                UserProfileEntity userProfileEntity;
                try {
                    // Column positions are looked up by name once, before reading, so the code
                    // does not rely on the column order of select *. A column missing from the
                    // table makes the lookup throw before any row is read.
                    int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entityId");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                    int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                    int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                    int coverLetterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverLetter");
                    int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int cvNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cvName");
                    int cvUploadedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cvUploadedOn");
                    int cvVisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cvVisible");
                    int eligibleToWorkInUkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eligibleToWorkInUk");
                    int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int currentPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentPosition");
                    int locationNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationName");
                    int employmentStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "employmentStatus");
                    int noticePeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticePeriod");
                    int easyApplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEligibleToEasyApply");
                    // Only the first row is used. An empty table yields null, and any further rows
                    // are ignored.
                    if (cursor.moveToFirst()) {
                        // entityId is read as an int and profileId as a long, matching the
                        // parameter types of the UserProfileEntity constructor.
                        int entityId = cursor.getInt(entityIdIndex);
                        long profileId = cursor.getLong(profileIdIndex);
                        String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                        String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                        String coverLetter = cursor.isNull(coverLetterIndex) ? null : cursor.getString(coverLetterIndex);
                        String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                        String cvName = cursor.isNull(cvNameIndex) ? null : cursor.getString(cvNameIndex);
                        Long cvUploadedOnTimestamp = cursor.isNull(cvUploadedOnIndex) ? null : Long.valueOf(cursor.getLong(cvUploadedOnIndex));
                        Date cvUploadedOn = UserProfileDao_Impl.this.__dateConverter.timestampToDate(cvUploadedOnTimestamp);
                        // Any non-zero value reads as true and 0 reads as false, mirroring the 1/0
                        // written by the insertion adapter.
                        boolean cvVisible = cursor.getInt(cvVisibleIndex) != 0;
                        Integer eligibleValue;
                        // isNull is checked first so that an unanswered eligibility question stays
                        // null instead of being read as a number.
                        if (cursor.isNull(eligibleToWorkInUkIndex)) {
                            eligibleValue = null;
                        } else {
                            eligibleValue = cursor.getInt(eligibleToWorkInUkIndex);
                        }
                        Boolean eligibleToWorkInUk = eligibleValue == null ? null : Boolean.valueOf(eligibleValue.intValue() != 0);
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String currentPosition;
                        if (cursor.isNull(currentPositionIndex)) {
                            currentPosition = null;
                        } else {
                            currentPosition = cursor.getString(currentPositionIndex);
                        }
                        String locationName = cursor.isNull(locationNameIndex) ? null : cursor.getString(locationNameIndex);
                        // These two columns get no null check. The text goes straight to the
                        // string-to-enum helpers, which throw on any value they do not list.
                        EmploymentStatus employmentStatus = UserProfileDao_Impl.this.__EmploymentStatus_stringToEnum(cursor.getString(employmentStatusIndex));
                        NoticePeriod noticePeriod = UserProfileDao_Impl.this.__NoticePeriod_stringToEnum(cursor.getString(noticePeriodIndex));
                        boolean easyApply = cursor.getInt(easyApplyIndex) != 0;
                        userProfileEntity = new UserProfileEntity(entityId, profileId, firstName, lastName, coverLetter, phone, cvName, cvUploadedOn, cvVisible, eligibleToWorkInUk, country, email, currentPosition, locationName, employmentStatus, noticePeriod, easyApply);
                    } else {
                        userProfileEntity = null;
                    }
                } finally {
                    // Both the cursor and the one-shot statement are released here, whether or not
                    // building the entity threw.
                    cursor.close();
                    statement.release();
                }
                return userProfileEntity;
            }
        }, continuation);
    }

    @Override
    public Flow<AboutYou> observeAboutYou() {
        // Columns are read by position 0 to 6 in the order of this SELECT. Reordering the list
        // would shift values into the wrong AboutYou fields.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT firstName, lastName, email, currentPosition, country, locationName, phone FROM user_profile", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"user_profile"}, new Callable<AboutYou>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public AboutYou call() throws Exception {
                AboutYou aboutYou;
                Cursor cursor = DBUtil.query(UserProfileDao_Impl.this.__db, statement, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        // str ends up holding the phone value: it stays null unless column 6 has
                        // text.
                        String str = null;
                        String string = cursor.isNull(0) ? null : cursor.getString(0);
                        String string2 = cursor.isNull(1) ? null : cursor.getString(1);
                        String string3 = cursor.isNull(2) ? null : cursor.getString(2);
                        String string4 = cursor.isNull(3) ? null : cursor.getString(3);
                        String string5 = cursor.isNull(4) ? null : cursor.getString(4);
                        String string6 = cursor.isNull(5) ? null : cursor.getString(5);
                        if (!cursor.isNull(6)) {
                            str = cursor.getString(6);
                        }
                        // The constructor arguments follow the SELECT order: firstName, lastName,
                        // email, currentPosition, country, locationName, phone.
                        aboutYou = new AboutYou(string, string2, string3, string4, string5, string6, str);
                    } else {
                        aboutYou = null;
                    }
                    return aboutYou;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<CVData> observeCvData() {
        // Room re-runs this query after every write to user_profile, including writes that touch
        // only other columns such as email. Collectors can therefore receive the same CVData more
        // than once.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT cvName, cvUploadedOn FROM user_profile", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"user_profile"}, new Callable<CVData>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public CVData call() throws Exception {
                CVData cvData;
                // l stays null unless cvUploadedOn holds a value, and in that case the date
                // converter receives null.
                Long l = null;
                Cursor cursor = DBUtil.query(UserProfileDao_Impl.this.__db, statement, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        String str = cursor.isNull(0) ? null : cursor.getString(0);
                        if (!cursor.isNull(1)) {
                            l = Long.valueOf(cursor.getLong(1));
                        }
                        // A row with no CV still produces a CVData with null fields. Null is
                        // emitted only when the table is empty.
                        cvData = new CVData(str, UserProfileDao_Impl.this.__dateConverter.timestampToDate(l));
                    } else {
                        cvData = null;
                    }
                    return cvData;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<UserProfileEntity> observeUserProfileEntity() {
        // Uses the same column mapping as loadUserProfileEntity, but re-runs on every change to
        // user_profile. The statement is kept alive until finalize instead of being released after
        // each call.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from user_profile", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"user_profile"}, new Callable<UserProfileEntity>() {
            @Override
            public UserProfileEntity call() throws Exception {
                Cursor cursor = DBUtil.query(UserProfileDao_Impl.this.__db, statement, false, null);
                UserProfileEntity userProfileEntity;
                try {
                    int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entityId");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                    int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                    int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                    int coverLetterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverLetter");
                    int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int cvNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cvName");
                    int cvUploadedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cvUploadedOn");
                    int cvVisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cvVisible");
                    int eligibleToWorkInUkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eligibleToWorkInUk");
                    int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int currentPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentPosition");
                    int locationNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationName");
                    int employmentStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "employmentStatus");
                    int noticePeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noticePeriod");
                    int easyApplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEligibleToEasyApply");
                    // As in the one-shot read, an empty table emits null and only the first row
                    // becomes an entity.
                    if (cursor.moveToFirst()) {
                        int entityId = cursor.getInt(entityIdIndex);
                        long profileId = cursor.getLong(profileIdIndex);
                        String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                        String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                        String coverLetter = cursor.isNull(coverLetterIndex) ? null : cursor.getString(coverLetterIndex);
                        String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                        String cvName = cursor.isNull(cvNameIndex) ? null : cursor.getString(cvNameIndex);
                        Long cvUploadedOnTimestamp = cursor.isNull(cvUploadedOnIndex) ? null : Long.valueOf(cursor.getLong(cvUploadedOnIndex));
                        Date cvUploadedOn = UserProfileDao_Impl.this.__dateConverter.timestampToDate(cvUploadedOnTimestamp);
                        boolean cvVisible = cursor.getInt(cvVisibleIndex) != 0;
                        Integer eligibleValue;
                        if (cursor.isNull(eligibleToWorkInUkIndex)) {
                            eligibleValue = null;
                        } else {
                            eligibleValue = cursor.getInt(eligibleToWorkInUkIndex);
                        }
                        Boolean eligibleToWorkInUk = eligibleValue == null ? null : Boolean.valueOf(eligibleValue.intValue() != 0);
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String currentPosition;
                        if (cursor.isNull(currentPositionIndex)) {
                            currentPosition = null;
                        } else {
                            currentPosition = cursor.getString(currentPositionIndex);
                        }
                        String locationName = cursor.isNull(locationNameIndex) ? null : cursor.getString(locationNameIndex);
                        EmploymentStatus employmentStatus = UserProfileDao_Impl.this.__EmploymentStatus_stringToEnum(cursor.getString(employmentStatusIndex));
                        NoticePeriod noticePeriod = UserProfileDao_Impl.this.__NoticePeriod_stringToEnum(cursor.getString(noticePeriodIndex));
                        boolean easyApply = cursor.getInt(easyApplyIndex) != 0;
                        userProfileEntity = new UserProfileEntity(entityId, profileId, firstName, lastName, coverLetter, phone, cvName, cvUploadedOn, cvVisible, eligibleToWorkInUk, country, email, currentPosition, locationName, employmentStatus, noticePeriod, easyApply);
                    } else {
                        userProfileEntity = null;
                    }
                } finally {
                    cursor.close();
                }
                return userProfileEntity;
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Flow<List<SkillsEntity>> observeSkills() {
        // Only user_profile_skills is watched, so writes to user_profile alone do not re-query the
        // skills.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from user_profile_skills", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"user_profile_skills"}, new Callable<List<SkillsEntity>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<SkillsEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(UserProfileDao_Impl.this.__db, statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int userProfileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userProfileId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    // The list is presized to the row count. An empty table gives an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row
                    // exactly once in cursor order.
                    while (cursor.moveToNext()) {
                        arrayList.add(new SkillsEntity(cursor.getInt(idIndex), cursor.getInt(userProfileIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<ProfileVisibility> observeCvVisibility() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT cvVisible FROM user_profile", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"user_profile"}, new Callable<ProfileVisibility>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public ProfileVisibility call() throws Exception {
                ProfileVisibility profileVisibility;
                // visible starts as true and is cleared only when the stored value is 0, so any
                // non-zero value counts as visible. For example, both 1 and 2 give true.
                boolean visible = true;
                Cursor cursor = DBUtil.query(UserProfileDao_Impl.this.__db, statement, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        if (cursor.getInt(0) == 0) {
                            visible = false;
                        }
                        // The converter turns the boolean into a ProfileVisibility, and
                        // saveProfileVisibility uses the same converter's toBoolean for the
                        // reverse direction.
                        profileVisibility = UserProfileDao_Impl.this.__profileVisibilityConverter.toProfileVisibility(visible);
                    } else {
                        profileVisibility = null;
                    }
                    return profileVisibility;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<StatusAndAvailability> observeStatusAndAvailability() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT employmentStatus, noticePeriod, eligibleToWorkInUk FROM user_profile", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"user_profile"}, new Callable<StatusAndAvailability>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public StatusAndAvailability call() throws Exception {
                // Starts as null so that an empty table emits null without needing an else branch.
                StatusAndAvailability statusAndAvailability = null;
                Cursor cursor = DBUtil.query(UserProfileDao_Impl.this.__db, statement, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        // Positions 0, 1 and 2 follow the SELECT order. Unknown or NULL enum text
                        // makes the helpers throw inside the flow.
                        EmploymentStatus employmentStatus = UserProfileDao_Impl.this.__EmploymentStatus_stringToEnum(cursor.getString(0));
                        NoticePeriod noticePeriod = UserProfileDao_Impl.this.__NoticePeriod_stringToEnum(cursor.getString(1));
                        Integer eligibleValue;
                        if (cursor.isNull(2)) {
                            eligibleValue = null;
                        } else {
                            eligibleValue = cursor.getInt(2);
                        }
                        // NULL becomes a null Boolean, 0 becomes false and any other number
                        // becomes true. fromBooleanValue then maps that Boolean to a
                        // BooleanAnswer.
                        Boolean eligible = eligibleValue != null ? Boolean.valueOf(eligibleValue.intValue() != 0) : null;
                        BooleanAnswer eligibleToWorkInUk = UserProfileDao_Impl.this.__eligibilityConverter.fromBooleanValue(eligible);
                        statusAndAvailability = new StatusAndAvailability(employmentStatus, noticePeriod, eligibleToWorkInUk);
                    }
                } finally {
                    cursor.close();
                }
                return statusAndAvailability;
            }
        });
    }

    /**
     * Writes coverLetter on every user_profile row. A null
     * argument stores NULL and clears the cover letter.
     */
    @Override
    public Object saveCoverLetter(final String coverLetter, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = UserProfileDao_Impl.this.__preparedStmtOfSaveProfileCoverLetter.acquire();
                // The cover letter is bound before the transaction opens. Only the UPDATE itself
                // runs inside the transaction.
                if (coverLetter == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, coverLetter);
                }
                try {
                    UserProfileDao_Impl.this.__db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        UserProfileDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UserProfileDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    UserProfileDao_Impl.this.__preparedStmtOfSaveProfileCoverLetter.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateUserProfile(final UserProfile userProfile, Continuation<? super Unit> continuation) {
        // The parent's updateUserProfile runs with a continuation tied to one transaction. Every
        // DAO call it makes either commits together or, if one throws, rolls back together.
        return RoomDatabaseKt.withTransaction(this.__db, transactionContinuation -> UserProfileDao_Impl.super.updateUserProfile(userProfile, transactionContinuation), continuation);
    }

    @Override
    public Object saveUserProfileDto(final UserProfileDto userProfileDto, Continuation<? super Unit> continuation) {
        // Runs the parent's saveUserProfileDto inside a single withTransaction block, so its
        // database writes succeed or fail as one unit.
        return RoomDatabaseKt.withTransaction(this.__db, transactionContinuation -> UserProfileDao_Impl.super.saveUserProfileDto(userProfileDto, transactionContinuation), continuation);
    }

    @Override
    public Object insertUserProfileEntity(final UserProfileEntity userProfileEntity, Continuation<? super Unit> continuation) {
        // Uses the insertion adapter, which prepares and binds its own statement, so there is no
        // acquire/release pair here. A row whose key already exists is replaced.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                UserProfileDao_Impl.this.__db.beginTransaction();
                try {
                    UserProfileDao_Impl.this.__insertionAdapterOfUserProfileEntity.insert(userProfileEntity);
                    UserProfileDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserProfileDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveStatusAndAvailability(final StatusAndAvailability statusAndAvailability, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Writes employmentStatus, noticePeriod and eligibleToWorkInUk on every row in one
                // statement. A null enum throws from the helpers before any SQL runs.
                SupportSQLiteStatement stmt = UserProfileDao_Impl.this.__preparedStmtOfSaveStatusAndAvailability.acquire();
                stmt.bindString(1, UserProfileDao_Impl.this.__EmploymentStatus_enumToString(statusAndAvailability.getEmploymentStatus()));
                stmt.bindString(2, UserProfileDao_Impl.this.__NoticePeriod_enumToString(statusAndAvailability.getNoticePeriod()));
                // The answer goes through toBooleanValue, and a null result stores NULL.
                // observeStatusAndAvailability later passes that NULL back to fromBooleanValue as
                // a null Boolean.
                Boolean eligibleToWorkInUk = UserProfileDao_Impl.this.__eligibilityConverter.toBooleanValue(statusAndAvailability.getEligibleToWorkInUk());
                if (eligibleToWorkInUk == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, eligibleToWorkInUk ? 1 : 0);
                }
                try {
                    UserProfileDao_Impl.this.__db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        UserProfileDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UserProfileDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    UserProfileDao_Impl.this.__preparedStmtOfSaveStatusAndAvailability.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object saveSkills(final List<SkillsEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                UserProfileDao_Impl.this.__db.beginTransaction();
                try {
                    // All skills are inserted in one transaction, so a failure on any item rolls
                    // back the whole list. Items that clash with an existing key replace that row,
                    // and existing rows not in the list are kept.
                    UserProfileDao_Impl.this.__insertionAdapterOfSkillsEntity.insert(list);
                    UserProfileDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserProfileDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveCvUpload(final String cvName, final Date date, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Both CV columns are replaced by one statement. Passing null for the name or the
                // date stores NULL in that column.
                SupportSQLiteStatement stmt = UserProfileDao_Impl.this.__preparedStmtOfSaveCvUpload.acquire();
                if (cvName == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, cvName);
                }
                Long dateToTimestamp = UserProfileDao_Impl.this.__dateConverter.dateToTimestamp(date);
                if (dateToTimestamp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, dateToTimestamp.longValue());
                }
                try {
                    UserProfileDao_Impl.this.__db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        UserProfileDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UserProfileDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    UserProfileDao_Impl.this.__preparedStmtOfSaveCvUpload.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object saveEmail(final String email, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = UserProfileDao_Impl.this.__preparedStmtOfSaveEmail.acquire();
                // email has no null branch, unlike the other text parameters in these setters, so
                // a value is required here.
                stmt.bindString(1, email);
                try {
                    UserProfileDao_Impl.this.__db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        UserProfileDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UserProfileDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    UserProfileDao_Impl.this.__preparedStmtOfSaveEmail.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object saveRegistrationProfile(final UpdateUserProfileAfterRegistration updateUserProfileAfterRegistration, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                UserProfileDao_Impl.this.__db.beginTransaction();
                try {
                    // handle binds the object and runs the UPDATE OR ABORT. If no row's entityId
                    // matches the bound value, nothing changes and no error is raised.
                    UserProfileDao_Impl.this.__updateAdapterOfUpdateUserProfileAfterRegistration.handle(updateUserProfileAfterRegistration);
                    UserProfileDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserProfileDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveProfileVisibility(final ProfileVisibility profileVisibility, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = UserProfileDao_Impl.this.__preparedStmtOfSaveProfileVisibility.acquire();
                // The ProfileVisibility is reduced to a boolean and stored as 1 or 0 on every row.
                // observeCvVisibility reads it back as visible for any non-zero value.
                stmt.bindLong(1, UserProfileDao_Impl.this.__profileVisibilityConverter.toBoolean(profileVisibility) ? 1 : 0);
                try {
                    UserProfileDao_Impl.this.__db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        UserProfileDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UserProfileDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    UserProfileDao_Impl.this.__preparedStmtOfSaveProfileVisibility.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object saveContactDetails(final String firstName, final boolean cvVisible, final String cvName, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Updates firstName, cvVisible and cvName together on every row. A null firstName
                // or cvName stores NULL, while cvVisible is a primitive and is always stored as 1
                // or 0.
                SupportSQLiteStatement stmt = UserProfileDao_Impl.this.__preparedStmtOfSaveContactDetails.acquire();
                if (firstName == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, firstName);
                }
                stmt.bindLong(2, cvVisible ? 1 : 0);
                if (cvName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, cvName);
                }
                try {
                    UserProfileDao_Impl.this.__db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        UserProfileDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        UserProfileDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    UserProfileDao_Impl.this.__preparedStmtOfSaveContactDetails.release(stmt);
                }
            }
        }, continuation);
    }
}
