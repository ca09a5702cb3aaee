package com.jalderex.jobs.feature.profile.storage

import com.jalderex.jobs.components.analytics.currentuser.tracker.CurrentUserObserver
import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.education.data.db.EducationDao
import com.jalderex.jobs.feature.lookingfor.data.api.LookingFor
import com.jalderex.jobs.feature.lookingfor.data.db.LookingForDao
import com.jalderex.jobs.feature.profile.UserProfile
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

abstract class UserProfileRepository(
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
        database.educationDao,
        database.lookingForDao,
        database.workExperienceDao
    )

    abstract suspend fun loadUserProfileEntity(): UserProfileEntity?

    abstract fun observeEducation(): Flow<List<EducationEntity>>

    abstract fun observeLookingFor(): Flow<LookingFor?>

    abstract fun observeWorkExperience(): Flow<UserProfileEntity?>

    abstract fun observeSkills(): Flow<List<SkillsEntity>>

    abstract fun observeLanguages(): Flow<List<LanguagesEntity>>

    abstract fun observeProfileVisibility(): Flow<ProfileVisibility?>


    abstract fun observeUserProfileChanges(): Flow<Unit>

    /**
     * Each stored entity is mapped to a UserProfile as it arrives, and a null entity is emitted as
     * null.
     */
    override fun observeCurrentUser(): Flow<UserProfile?> =
        ProfileEntityFlow(observeWorkExperience())


    /**
     * Retrieves the user profile by its email.
     * If the profile is not stored, it returns null.
     *
     * @param email of the profile to find
     * @return the user profile, or null
     */
    abstract suspend fun getUserProfileByEmail(email: String): UserProfileEntity?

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
        educationDao.insertEducations(dto.education)
        lookingForDao.saveLookingFor(dto.lookingFor)
        // Order matters here. This runs after the profile, education and looking-for writes and
        // before the new skills are saved.
        deleteUserProfileData()
        // A null skills list skips saveSkills entirely.
        dto.skills?.toStorageSkills()
            ?.let { savedSkills -> saveSkills(savedSkills) }
        // Work experience is always cleared first. When the DTO has no work experience, it stays
        // empty.
        workExperienceDao.deleteAll()
        dto.workExperience?.let { workExperienceDao.insertAll(it) }
    }

    abstract suspend fun insertUserProfileEntity(entity: UserProfileEntity)

    abstract suspend fun saveSkills(savedSkills: List<SkillsEntity>)

    /**
     * Saves profile cv info entity to the database
     *
     * @param cvName the name of the saved file
     * @param uploadDate the upload date of the CV
     */
    abstract suspend fun saveCvUpload(cvName: String, uploadDate: Date)

    /**
     * Deletes cv info by the name of the file
     *
     * @param cvName the name of the saved file
     */
    abstract suspend fun deleteCvUpload(cvName: String)

    abstract suspend fun deleteUserProfileData()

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
     * Saves contact details to the database
     *
     * @param email the email address to save
     * @param cvVisible whether the CV is visible
     * @param phone the phone number to save (optional)
     */
    abstract suspend fun saveContactDetails(email: String, cvVisible: Boolean, phone: String?)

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
