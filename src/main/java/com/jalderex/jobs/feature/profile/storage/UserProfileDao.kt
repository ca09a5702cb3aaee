package com.jalderex.jobs.feature.profile.storage

import com.jalderex.jobs.components.analytics.currentuser.tracker.CurrentUserObserver
import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.education.data.db.EducationDao
import com.jalderex.jobs.feature.lookingfor.data.db.LookingForDao
import com.jalderex.jobs.feature.profile.UserProfile
import com.jalderex.jobs.feature.profile.aboutyou.AboutYou
import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability
import com.jalderex.jobs.feature.profile.cv.CVData
import com.jalderex.jobs.feature.profile.api.UserProfileDto
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import com.jalderex.jobs.feature.profile.toStorageProfile
import com.jalderex.jobs.feature.profile.toStorageSkills
import com.jalderex.jobs.feature.profile.toUserProfile
import com.jalderex.jobs.feature.profile.userprofile.toUserProfile
import com.jalderex.jobs.feature.workexperience.data.db.WorkExperienceDao
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class UserProfileDao(
    val educationDao: EducationDao,
    val lookingForDao: LookingForDao,
    val workExperienceDao: WorkExperienceDao,
) : CurrentUserObserver {

    /**
     * Convenience constructor that takes the three DAOs from the same database instance.
     */
    constructor(
        database: ApplicationDataBase
    ): this(
        database.educationDao(),
        database.lookingForDao(),
        database.workExperienceDao()
    )

    abstract suspend fun loadUserProfileEntity(): UserProfileEntity?

    /** The "about you" columns of the stored profile. */
    abstract fun observeAboutYou(): Flow<AboutYou?>

    /** The CV name and upload date of the stored profile. */
    abstract fun observeCvData(): Flow<CVData?>

    /** The whole stored profile row. */
    abstract fun observeUserProfileEntity(): Flow<UserProfileEntity?>

    abstract fun observeSkills(): Flow<List<SkillsEntity>>

    /** The CV visibility of the stored profile. */
    abstract fun observeCvVisibility(): Flow<ProfileVisibility?>

    /** Employment status, notice period and right to work of the stored profile. */
    abstract fun observeStatusAndAvailability(): Flow<StatusAndAvailability?>

    /** The stored cover letter. */
    abstract fun observeCoverLetter(): Flow<String?>

    /**
     * Each stored entity is mapped to a UserProfile as it arrives, and a null entity is emitted as
     * null.
     */
    override fun observeCurrentUser(): Flow<UserProfile?> =
        ProfileEntityFlow(observeUserProfileEntity())


    /**
     * Saves the cover letter of the stored profile.
     *
     * @param coverLetter the cover letter to store, or null to clear it
     */
    abstract suspend fun saveCoverLetter(coverLetter: String?)

    /**
     * Retrieves the existing user profile from the database.
     * If the profile is not stored, it returns null.
     *
     * @return the user profile, or null
     */
    open suspend fun getUserProfile(): UserProfile? =
        loadUserProfileEntity()?.toUserProfile()

    /**
     * Updates the user profile, keeping the stored CV name and upload date.
     *
     * @param profile the profile to update
     */
    open suspend fun updateUserProfile(profile: UserProfile) {
        // The CV name and upload date come from the stored row, not from profile. With no stored
        // row, both are saved as null.
        val currentProfile = loadUserProfileEntity()
        insertUserProfileEntity(
            profile.copy(
                cvName = currentProfile?.cvName,
                cvUploadedOn = currentProfile?.cvUploadedOn,
            ).toStorageProfile()
        )
    }

    open suspend fun saveUserProfileDto(
        dto: UserProfileDto,
    ) {
        // The DTO's CV fields are replaced by the stored ones, so saving server data keeps the
        // locally recorded CV name and upload date.
        val currentProfile = loadUserProfileEntity()
        insertUserProfileEntity(
            dto.toUserProfile().copy(
                cvName = currentProfile?.cvName,
                cvUploadedOn = currentProfile?.cvUploadedOn,
            ).toStorageProfile()
        )
        educationDao.replaceSubjects(dto.education)
        lookingForDao.saveLookingFor(dto.lookingFor)
        // Order matters here. This runs after the profile, education and looking-for writes and
        // before the new skills are saved.
        deleteSkills()
        // A null skills list skips saveSkills entirely.
        dto.skills?.toStorageSkills()
            ?.let { savedSkills -> saveSkills(savedSkills) }
        // Work experience is always cleared first. When the DTO has no work experience, it stays
        // empty.
        workExperienceDao.deleteAll()
        dto.workExperience?.let { workExperienceDao.insertAll(it) }
    }

    abstract suspend fun insertUserProfileEntity(entity: UserProfileEntity)

    /** Updates employment status, notice period and right to work in place, so no child row is deleted. */
    abstract suspend fun saveStatusAndAvailability(statusAndAvailability: StatusAndAvailability)

    abstract suspend fun saveSkills(savedSkills: List<SkillsEntity>)

    /**
     * Saves profile cv info entity to the database
     *
     * @param cvName the name of the saved file
     * @param uploadDate the upload date of the CV
     */
    abstract suspend fun saveCvUpload(cvName: String?, uploadDate: Date?)

    /**
     * Saves the email address of the stored profile
     *
     * @param email the email address to save
     */
    abstract suspend fun saveEmail(email: String)

    /** Deletes the stored skills. */
    abstract suspend fun deleteSkills()

    /**
     * saves user profile data used during registration
     *
     * @param [savedProfile] profile data to store
     */
    abstract suspend fun saveRegistrationProfile(savedProfile: UpdateUserProfileAfterRegistration)

    /**
     * saves user profile visibility
     *
     * @param [profileVisibility] profile visibility to store
     */
    abstract suspend fun saveProfileVisibility(profileVisibility: ProfileVisibility)

    /**
     * Saves the dashboard's contact details to the database
     *
     * @param firstName the first name to save
     * @param optInToCVSearch whether the CV is visible
     * @param cvName the CV file name to save (optional)
     */
    abstract suspend fun saveContactDetails(firstName: String?, optInToCVSearch: Boolean, cvName: String?)

    /**
     * Upstream is collected only when this flow is collected, once for each collector.
     */
    class ProfileEntityFlow(private val flow: Flow<UserProfileEntity?>) : Flow<UserProfile?> {

        class ProfileEntityCollector(
            private val collector: FlowCollector<UserProfile?>,
        ) : FlowCollector<UserProfileEntity?> {
            override suspend fun emit(value: UserProfileEntity?) {
                collector.emit(value?.toUserProfile())
            }
        }

        override suspend fun collect(collector: FlowCollector<UserProfile?>) {
            flow.collect(ProfileEntityCollector(collector))
        }
    }
}

/** The profile DAO as the other parts of the app name it. */
typealias UserProfileRepository = UserProfileDao

typealias ProfileDetailsDao = UserProfileDao
