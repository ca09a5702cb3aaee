/*
 * Checks profile-area validation rules and view-model behaviour under Robolectric, reading every
 * rule's limits from the app's bundled remote-config defaults XML instead of hard-coding them. A
 * lazily built RemoteConfig parses that XML into a key-to-string map, and each validator test
 * builds its config object on top of it, so changing a default value changes what these tests
 * expect. The view-model tests replace each dependency with an anonymous object or a reflective
 * proxy, drive the view model, then run queued main-looper work with shadowOf(...).idle() before
 * asserting. Mutable locals captured by the stubs let a test switch connectivity, salary or save
 * results between calls.
 */
package com.jalderex.jobs.feature.profile

import android.content.res.XmlResourceParser
import androidx.test.core.app.ApplicationProvider
import com.jalderex.jobs.R
import com.jalderex.jobs.components.thirdparty.RemoteConfig
import com.jalderex.jobs.feature.auth.AuthEvent
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthResult
import com.jalderex.jobs.feature.auth.AuthResult2
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.auth.AuthenticationSignInType
import com.jalderex.jobs.feature.auth.SignInOutcome
import com.jalderex.jobs.feature.desiredsalary.domain.DesiredSalaryStorage
import com.jalderex.jobs.feature.education.data.config.GradeDescriptionLengthConfig
import com.jalderex.jobs.feature.education.data.config.InstitutionLengthConfig
import com.jalderex.jobs.feature.education.data.config.QualificationTitleLengthConfig
import com.jalderex.jobs.feature.education.domain.usecase.validation.GradeDescriptionValidationResult
import com.jalderex.jobs.feature.education.domain.usecase.validation.GradeDescriptionValidatorImpl
import com.jalderex.jobs.feature.education.domain.usecase.validation.InstitutionValidationResult
import com.jalderex.jobs.feature.education.domain.usecase.validation.InstitutionValidatorImpl
import com.jalderex.jobs.feature.education.domain.usecase.validation.SubjectValidationResult
import com.jalderex.jobs.feature.education.domain.usecase.validation.SubjectValidatorImpl
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryUpdateOutcome
import com.jalderex.jobs.feature.desiredsalary.domain.ShouldShowDrawerUseCaseImpl
import com.jalderex.jobs.feature.lookingfor.data.AutoUpdateResult
import com.jalderex.jobs.feature.lookingfor.data.LookingForRepository
import com.jalderex.jobs.feature.lookingfor.data.LookingForState
import com.jalderex.jobs.feature.lookingfor.data.LookingForUpdateResult
import com.jalderex.jobs.feature.lookingfor.domain.model.LookingForDomainModel
import com.jalderex.jobs.feature.profile.skills.SkillNameValidationResult
import com.jalderex.jobs.feature.profile.skills.SkillsCountValidationResult
import com.jalderex.jobs.feature.profile.skills.SkillsValidationConfigImpl
import com.jalderex.jobs.feature.profile.skills.SkillsValidator
import com.squareup.moshi.Moshi
import com.jalderex.jobs.feature.manage.ManageViewModel
import com.jalderex.jobs.feature.manage.ManageViewModel.ManageState
import com.jalderex.jobs.feature.manage.ManageViewModel.ProfileVisibilityState
import com.jalderex.jobs.feature.manage.ManageViewModel.UiEvent
import com.jalderex.jobs.feature.manage.domain.Dashboard
import com.jalderex.jobs.feature.manage.domain.DashboardOperationResult
import com.jalderex.jobs.feature.manage.domain.ManageSyncUseCases
import com.jalderex.jobs.feature.auth.AuthSignInSource
import com.jalderex.jobs.feature.profile.cv.CvUploadState
import com.jalderex.jobs.feature.education.data.EducationResult
import com.jalderex.jobs.feature.education.data.EducationStorage
import com.jalderex.jobs.feature.education.domain.model.EducationDomainModel
import com.jalderex.jobs.feature.education.presentation.card.EducationCardViewModel
import com.jalderex.jobs.feature.profile.skills.SkillsRepository
import com.jalderex.jobs.feature.profile.skills.SkillsStatus
import com.jalderex.jobs.feature.profile.skills.edit.SkillsEditViewModel
import com.jalderex.jobs.feature.profile.skills.edit.SkillsEditViewModel.SkillsEditState
import com.jalderex.jobs.feature.profile.skills.related.RelatedSkillsFetcher
import com.jalderex.jobs.feature.profile.userprofile.SkillsResult
import com.jalderex.jobs.feature.profile.userprofile.SkillsUpdateResult
import com.jalderex.jobs.feature.workexperience.domain.usecase.GetEditWorkExperienceByIdUseCase
import com.jalderex.jobs.feature.workexperience.domain.usecase.WorkExperienceResult
import com.jalderex.jobs.feature.workexperience.presentation.edit.EditWorkExperienceResult
import com.jalderex.jobs.feature.workexperience.presentation.edit.EditWorkExperienceState
import com.jalderex.jobs.feature.workexperience.presentation.edit.EditWorkExperienceViewModel
import kotlinx.coroutines.CompletableDeferred
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityRepository
import com.jalderex.jobs.feature.profile.profilevisibility.ProfileVisibilityViewModel
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityResult
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilitySource
import com.jalderex.jobs.feature.profile.userprofile.ProfileFetchResult
import com.jalderex.jobs.feature.profile.userprofile.UserProfileStateHolder
import com.jalderex.jobs.feature.profile.userprofile.ProfileUpdateResult
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the profile jobs rest on, with the limits the app ships in R.xml.remote_config_defaults.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileRulesTest {

    /**
     * Runs after every test and stops Koin's global context, so a context started during one test
     * is not still registered when the next test begins.
     */
    @After
    fun stopApp() = org.koin.core.context.stopKoin()

    /** Remote Config answering from the app's own defaults file, as Firebase does before a fetch. */
    private val config: RemoteConfig by lazy {
        // Flat map from each key element's text to the text of the value element that follows it;
        // every getter below reads only from this map.
        val values = mutableMapOf<String, String>()
        val parser: XmlResourceParser = ApplicationProvider.getApplicationContext<android.app.Application>()
            .resources.getXml(R.xml.remote_config_defaults)
        // Both variables live outside the loop because one map entry spans several parser events:
        // key keeps the last key text seen, and tag names the element currently open.
        var key: String? = null
        var tag: String? = null
        // next() advances before the event type is read, so the start-of-document event is passed
        // over and the loop stops once the end of the document is reached.
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                // A value is stored under whichever key came last, so the file must give each key
                // before its value; a value arriving first makes key!! throw. Text inside any
                // other element is ignored.
                XmlResourceParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") values[key!!] = parser.text
                // Clearing tag at every end tag means text that sits outside a key or value
                // element is never taken as one.
                XmlResourceParser.END_TAG -> tag = null
            }
        }
        // A missing or unparseable entry falls back to false, 0.0, 0L or an empty string, so a
        // misspelt key gives a zero limit rather than an exception.
        object : RemoteConfig {
            /**
             * toBoolean is true only for the text "true" in any letter case; any other value reads
             * as false.
             */
            override fun getBoolean(key: String) = values[key]?.toBoolean() ?: false
            override fun getDouble(key: String) = values[key]?.toDoubleOrNull() ?: 0.0
            override fun getLong(key: String) = values[key]?.toLongOrNull() ?: 0L
            override fun getString(key: String) = values[key] ?: ""
        }
    }

    @Test
    fun `country, town and postcode rules`() = runBlocking {
        // The country rules sit on a ProfileRepositoryImpl built from the defaults-backed config
        // and a Moshi instance with no added adapters.
        val rules = CountryItemsRepository(ProfileRepositoryImpl(config, Moshi.Builder().build()))

        assertTrue(rules.fetchCountries().contains(CountryItem("United Kingdom")))
        // The test expects a United Kingdom location to be checked as a postcode and a French one
        // as a city name.
        assertEquals(LocationType.POSTCODE, rules.locationTypeOf(CountryItem("United Kingdom")))
        assertEquals(LocationType.CITY, rules.locationTypeOf(CountryItem("France")))

        assertEquals(CityValidationResult.PostcodeEmpty, rules.validatePostcode(""))
        assertEquals(CityValidationResult.PostcodeInvalid, rules.validatePostcode("not a postcode"))
        assertEquals(CityValidationResult.Valid, rules.validatePostcode("SW1A 1AA"))

        assertEquals(CityValidationResult.CityEmpty, rules.validateCity(""))
        assertEquals(CityValidationResult.Valid, rules.validateCity("Leeds"))
        // Fifty-one characters is one over the limit, and the result carries the limit itself, 50,
        // taken from the defaults file.
        assertEquals(CityValidationResult.CityNameTooLong(50), rules.validateCity("x".repeat(51)))
    }

    @Test
    fun `first and last name rules`() {
        val names = DefaultNameValidator(NameValidationConfigImpl(config))

        assertEquals(NameValidationResult.Empty, names.validateFirstName(""))
        assertEquals(NameValidationResult.ContainsDigits, names.validateFirstName("J0hn"))
        // One letter is below the minimum of 2, and the 51 letters on the next line are one above
        // the maximum of 50; each result carries the limit that was broken.
        assertEquals(NameValidationResult.TooShort(2), names.validateFirstName("J"))
        assertEquals(NameValidationResult.TooLong(50), names.validateLastName("a".repeat(51)))
        assertEquals(NameValidationResult.InvalidCharacters, names.validateLastName("J@ne"))
        // The change variants take two values: a different pair is judged by the normal rules and
        // passes, while an identical pair reports Unchanged.
        assertEquals(NameValidationResult.Valid, names.validateFirstNameChange("Anna", "Ann"))
        assertEquals(NameValidationResult.Unchanged, names.validateLastNameChange("Smith", "Smith"))
    }

    @Test
    fun `phone, current position and education field rules`() {
        val phone = PhoneNumberValidatorImpl(PhoneNumberRemoteConfigImpl(config))
        assertEquals("no error while the field is empty", ProfileFormState.CityInputState, phone.validatePhoneNumberAsTyped(""))
        assertEquals("empty error on save", ProfileFormState.ValidState, phone.validatePhoneNumber(""))
        assertEquals("invalid", ProfileFormState.PostcodeInputState, phone.validatePhoneNumber("0770 abc"))
        assertEquals(ProfileFormState.CityInputState, phone.validatePhoneNumber("+447700900123"))

        // With the first constructor argument true, 151 characters break a limit of 150; the next
        // line passes the same text with false and expects Valid, so the length check applies only
        // when that flag is set.
        assertEquals(CurrentPositionValidationResult.TooLong(150), CurrentPositionValidator(true, CurrentPositionConfigImpl(config)).validate("p".repeat(151)))
        assertEquals(CurrentPositionValidationResult.Valid, CurrentPositionValidator(false, CurrentPositionConfigImpl(config)).validate("p".repeat(151)))

        // Education fields: a field that held a value may not be emptied; each has its length limit.
        val institution = InstitutionValidatorImpl(InstitutionLengthConfig(config))
        // The first argument is the new text and the second the previous one: clearing "Leeds
        // College" gives Blank, a field that stays empty is Valid, and 151 new characters break
        // the limit of 150.
        assertEquals(InstitutionValidationResult.Blank, institution.validateInstitution(null, "Leeds College"))
        assertEquals(InstitutionValidationResult.Valid, institution.validateInstitution(null, null))
        assertEquals(InstitutionValidationResult.TooManyCharacters(150), institution.validateInstitution("i".repeat(151), null))
        // A lone space counts as blank, so whitespace-only input cannot replace a subject that
        // held a value.
        assertEquals(SubjectValidationResult.Blank, SubjectValidatorImpl(QualificationTitleLengthConfig(config)).validateSubject(" ", "Maths"))
        assertEquals(GradeDescriptionValidationResult.TooManyCharacters(150),
            GradeDescriptionValidatorImpl(GradeDescriptionLengthConfig(config)).validateGradeDescription("g".repeat(151)))
    }

    @Test
    fun `skill name and skill count rules`() {
        val skills = SkillsValidator(SkillsValidationConfigImpl(config))

        // The whole list is judged together: a single all-digit entry makes the result
        // InvalidCharacters even though "Kotlin" passes on its own.
        assertEquals(SkillNameValidationResult.Valid, skills.validateSkillNames(listOf("Kotlin", "SQL")))
        assertEquals(SkillNameValidationResult.InvalidCharacters, skills.validateSkillNames(listOf("Kotlin", "12345")))
        assertEquals(SkillNameValidationResult.TooManyCharacters(150), skills.validateSkillNames(listOf("k".repeat(150))))
        // Fifty skills are within the limit, and 53 report TooManySkills(3), which is the number
        // of skills above 50.
        assertEquals(SkillsCountValidationResult.WithinLimit, skills.validateSkillsCount(50))
        assertEquals(SkillsCountValidationResult.TooManySkills(3), skills.validateSkillsCount(53))
    }

    @Test
    fun `desired salary drawer is offered once, to a signed-in user with no salary`() = runBlocking {
        // signIn is a MutableStateFlow, so setting its value later changes what getSignInState
        // hands the use case without rebuilding it.
        val signIn = MutableStateFlow(AuthState.SIGNED_IN)
        var salary = 0.0
        var shown = false
        val drawer = ShouldShowDrawerUseCaseImpl(
            authentication = object : AuthRepository {
                override fun getSignInState(): StateFlow<AuthState> = signIn
                // error() throws IllegalStateException, so any call the drawer check was not
                // expected to make fails the test.
                override suspend fun logOut(): AuthResult = error("not used")
                override suspend fun signIn(
                    type: AuthenticationSignInType,
                    signInOutcome: suspend () -> SignInOutcome
                ): AuthResult2 = error("not used")
                override suspend fun finishPostRegistration(refreshToken: String): AuthEvent = error("not used")
            },
            lookingForRepository = object : LookingForRepository {
                // A new flowOf is built on every call from the current salary variable, so each
                // shouldShowDrawer call that asks for the flow sees the salary as it stands at
                // that moment.
                override fun observeLookingFor(): Flow<LookingForState> =
                    flowOf(LookingForState.LookingForSuccess(LookingForDomainModel.DEFAULT.copy(minimumSalaryValue = salary)))
                override suspend fun saveLookingFor(model: LookingForDomainModel): LookingForUpdateResult = error("not used")
                override suspend fun updateMinimumSalary(salaryPeriod: SalaryPeriod, minimumSalaryValue: Double): SalaryUpdateOutcome = error("not used")
                override suspend fun setShouldAutoUpdate(shouldAutoUpdate: Boolean): AutoUpdateResult = error("not used")
            },
            desiredSalaryDrawerShownUseCase = object : DesiredSalaryStorage {
                // The storage is backed by the local shown flag, so the test can set or clear
                // "already shown" directly between checks.
                override suspend fun markDrawerShown() { shown = true }
                override suspend fun clearDrawerShown() { shown = false }
                override suspend fun isDrawerShown(): Boolean = shown
            },
        )

        assertTrue(drawer.shouldShowDrawer())
        shown = true
        assertFalse("shown once already", drawer.shouldShowDrawer())
        shown = false
        salary = 30_000.0
        assertFalse("salary already set", drawer.shouldShowDrawer())
        salary = 0.0
        // Salary is back to zero and the flag is cleared, so being signed out is the only
        // condition left unmet.
        signIn.value = AuthState.SIGNED_OUT
        assertFalse("signed out", drawer.shouldShowDrawer())
    }

    /** Interfaces the dashboard's switch never calls: any call fails the test. */
    private inline fun <reified T> unused(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> if (method.returnType == Void.TYPE) null else error("unexpected ${method.name}") } as T

    /**
     * The toggle must show the new visibility while the save is running. After a failed save it
     * must go back to the old visibility and raise an error event. When offline it must refuse to
     * change at all.
     */
    @Test
    fun `dashboard CV-visibility switch shows the new value at once and rolls back when the save fails`() {
        // The stubs read online and saveResult each time they are called, so later assignments
        // change connectivity and the save answer partway through the test.
        var online: ConnectivityState = ConnectivityState.Available
        var saveResult: ProfileUpdateResult = ProfileUpdateResult.Failure.ProfileUpdateNetworkError
        val saved = mutableListOf<ProfileVisibility>()
        val seen = mutableListOf<ProfileVisibilityState>()
        lateinit var vm: ManageViewModel
        // Casts the LiveData value to DataReady, so it throws if called before the dashboard has
        // loaded.
        fun visibility() = (vm.dataStateLiveData.value as ManageState.DataReady).profileVisibilityState
        // Work the view model posts to the main looper runs only when that looper is idled under
        // Robolectric, so each step calls this before asserting.
        fun settle() = shadowOf(Looper.getMainLooper()).idle()
        vm = ManageViewModel(
            authenticationUseCase = object : AuthSignInSource {
                override fun observeSignInEvents(): Flow<AuthState> = flowOf(AuthState.SIGNED_IN)
                override fun observeSignInLoading(): Flow<Boolean> = flowOf(true)
                override suspend fun signIn(signInType: AuthenticationSignInType): AuthResult2 = error("not used")
            },
            connectivity = object : ConnectivityChecker {
                override fun currentState() = online
                override fun observeState(): Flow<ConnectivityState> = flowOf(online)
            },
            dashboardUseCase = object : ManageSyncUseCases {
                override suspend fun updateStoredDashboard() = Unit
                // The dashboard arrives once, with visibility Hidden, which the view model is
                // expected to show as Invisible.
                override suspend fun refresh(): Flow<Dashboard> = flowOf(
                    Dashboard("Ann", 3, 1, CvUploadState.Empty, "Ann Lee",
                        ProfileVisibilityResult.Success(ProfileVisibility.Hidden), 2, 5)
                )
                override suspend fun sync(): DashboardOperationResult = error("not used")
            },
            uploadCvUseCase = unused(),
            saveProfileVisibilityUseCase = object : ProfileVisibilityRepository {
                // Records both the requested visibility and what the screen showed at the moment
                // of saving, so the test can tell the optimistic value from the final one.
                override suspend fun saveVisibility(profileVisibility: ProfileVisibility, visible: Boolean): ProfileUpdateResult {
                    saved += profileVisibility
                    seen += visibility()
                    return saveResult
                }
            },
            previewCvUseCase = unused(),
            cachedJobAlertsUseCase = unused(),
            analyticsEventsTracker = unused(),
            ga4EventProvider = unused(),
        )

        // Registers an active observer so the LiveData stays active for the whole test; LiveData
        // delivers values and runs its sources only while it is observed.
        vm.dataStateLiveData.observeForever { }
        settle()
        assertEquals(ProfileVisibilityState.Invisible, visibility())

        vm.onProfileVisibilityToggled(true)
        settle()
        assertEquals(listOf(ProfileVisibility.Visible), saved)
        assertEquals("optimistic while saving", listOf(ProfileVisibilityState.Visible), seen)
        assertEquals("rolled back", ProfileVisibilityState.Invisible, visibility())
        // consume() takes the pending one-off event, which should match the network failure that
        // saveResult returned.
        assertEquals(UiEvent.UpdatingCvVisibilityNetworkError, vm.uiEventsLiveData.value?.consume())

        // The switch to Lost reaches currentState() only; the flow that observeState() already
        // returned still carries Available.
        online = ConnectivityState.Lost
        vm.onProfileVisibilityToggled(true)
        settle()
        // The count is still one because the offline toggle never reached saveVisibility.
        assertEquals("nothing saved offline", 1, saved.size)
        assertEquals(ProfileVisibilityState.Invisible, visibility())
        assertEquals(UiEvent.DeviceOfflineError, vm.uiEventsLiveData.value?.consume())
    }

    /**
     * The profile visibility card follows the same pattern as the dashboard switch. It shows the
     * new value while the save runs, reverts when the save fails, and leaves the value untouched
     * when offline.
     */
    @Test
    fun `profile visibility card switch shows the new value at once and rolls back when the save fails`() {
        var online: ConnectivityState = ConnectivityState.Available
        val seen = mutableListOf<ProfileVisibility>()
        lateinit var vm: ProfileVisibilityViewModel
        // Blocks for the first value of vm.state and casts it to Ready, so it throws while the
        // card is in any other state.
        fun shown() = (runBlocking { vm.state.first() } as ProfileVisibilityViewModel.ViewState.Ready).profileVisibility
        vm = ProfileVisibilityViewModel(
            getProfileVisibilityUseCase = object : ProfileVisibilitySource {
                override fun observeVisibility() = flowOf(ProfileVisibilityResult.Success(ProfileVisibility.Hidden))
            },
            saveProfileVisibilityUseCase = object : ProfileVisibilityRepository {
                override suspend fun saveVisibility(profileVisibility: ProfileVisibility, visible: Boolean): ProfileUpdateResult {
                    // This runs inside the save, so seen records what the card displayed while the
                    // save was still pending.
                    seen += shown()
                    return ProfileUpdateResult.Failure.ProfileUpdateNetworkError
                }
            },
            invalidateUserProfileStatus = object : UserProfileStateHolder {
                override suspend fun setState(profileFetchResult: ProfileFetchResult) = Unit
                override fun observeState(): Flow<ProfileFetchResult> = flowOf(ProfileFetchResult.GuestProfile)
            },
            connectivity = object : ConnectivityChecker {
                override fun currentState() = online
                override fun observeState(): Flow<ConnectivityState> = flowOf(online)
            },
            analyticsEventsTracker = unused(),
        )
        // vm.state is read once before the looper is idled, so loading it can be run by that idle.
        vm.state
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProfileVisibility.Hidden, shown())

        vm.changeVisibility(ProfileVisibility.Visible)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("optimistic while saving", listOf(ProfileVisibility.Visible), seen)
        assertEquals("rolled back", ProfileVisibility.Hidden, shown())

        online = ConnectivityState.Lost
        vm.changeVisibility(ProfileVisibility.Visible)
        // No idle comes before these checks: the test expects the offline path to leave the value
        // unchanged without calling the save.
        assertEquals("nothing saved offline", 1, seen.size)
        assertEquals(ProfileVisibility.Hidden, shown())
    }

    @Test
    fun `education card shows its empty section once the last education is gone`() {
        val leeds = EducationDomainModel(1, null, null, "Leeds College", null, null, emptyList())
        val educations = MutableStateFlow<EducationResult>(EducationResult.Success(listOf(leeds)))
        // A reflective EducationStorage that answers only observeEducation, returning the same
        // MutableStateFlow on every call; every other method, void ones included, throws.
        val storage = java.lang.reflect.Proxy.newProxyInstance(
            EducationStorage::class.java.classLoader, arrayOf(EducationStorage::class.java)
        ) { _, method, _ -> if (method.name == "observeEducation") educations else error("unexpected ${method.name}") } as EducationStorage
        val vm = EducationCardViewModel(
            educationRepository = storage,
            invalidateUserProfileStatus = object : UserProfileStateHolder {
                override suspend fun setState(profileFetchResult: ProfileFetchResult) = Unit
                override fun observeState(): Flow<ProfileFetchResult> = flowOf(ProfileFetchResult.GuestProfile)
            },
            connectivity = unused(),
            analyticsEventsTracker = unused(),
            ga4EventProvider = unused(),
        )
        fun shown() = runBlocking { vm.educations.first() }
        // This first read comes before the looper is idled; its value is discarded, and the
        // assertion reads again after the idle.
        shown()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EducationCardViewModel.UiState.Ready(listOf(leeds)), shown())

        // Setting the StateFlow value emits an empty success list, which the card is expected to
        // show as Empty rather than as Ready with no items.
        educations.value = EducationResult.Success(emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EducationCardViewModel.UiState.Empty, shown())
    }

    @Test
    fun `skills edited while the related skills load are kept when they arrive`() {
        val kotlin = Skill(1, "Kotlin")
        val java = Skill(2, "Java")
        // The related-skills fetch suspends on this deferred until the test completes it, which
        // keeps that load open while a skill is removed.
        val related = CompletableDeferred<SkillsResult>()
        val vm = SkillsEditViewModel(
            skillsUseCase = object : SkillsRepository {
                override suspend fun saveSkills(skills: List<String>) = error("not used")
                override suspend fun loadSkills() = flowOf(SkillsUpdateResult.SkillsUpdateSuccess(listOf(kotlin, java)))
            },
            relatedSkillsUseCase = object : RelatedSkillsFetcher {
                override suspend fun fetchRelatedSkills() = related.await()
            },
            skillsValidationUseCase = unused(),
            skillsFeaturesConfiguration = object : SkillsStatus {
                override fun isSkillsFeatureEnabled() = true
                override fun isSuggestionsFeatureEnabled() = false
                override fun isRelatedSkillsFeatureEnabled() = true
            },
            analyticsEventsTracker = unused(),
            ga4EventProvider = unused(),
        )
        vm.uiState
        shadowOf(Looper.getMainLooper()).idle()
        // Java is removed while the related skills are still pending.
        vm.onSkillRemoved(java)
        // Completing the deferred resumes the suspended fetch, and the idle that follows delivers
        // its result to the view model.
        related.complete(SkillsResult.SkillsSuccess(listOf(Skill(3, "SQL"))))
        shadowOf(Looper.getMainLooper()).idle()

        val state = vm.uiState.value as SkillsEditState.Ready
        // Only Kotlin remains, so the removal survived the late related-skills result, and the
        // edit leaves the save button enabled.
        assertEquals(SkillsEditState.SkillsState.Ready(setOf(kotlin)), state.skillsState)
        assertEquals(SkillsEditState.SaveButtonState.Enabled, state.saveButtonState)
        assertEquals(SkillsEditState.RelatedSkillsState.Ready(setOf(Skill(3, "SQL"))), state.relatedSkillsState)
    }

    @Test
    fun `work experience editor goes back when the record it opens cannot be loaded`() {
        val vm = EditWorkExperienceViewModel(
            editWorkExperienceState = EditWorkExperienceState.EditWorkExperience(7),
            saveWorkExperienceUseCase = unused(),
            deleteWorkExperienceUseCase = unused(),
            getEditWorkExperienceById = object : GetEditWorkExperienceByIdUseCase {
                // The load fails for every id, including the 7 the editor opened with.
                override suspend fun execute(id: Int) = WorkExperienceResult.Failure
            },
            validatorFactory = unused(),
            defaultDropdownItems = emptyList(),
            analyticsEventsTracker = unused(),
            ga4EventProvider = unused(),
        )
        vm.uiState
        shadowOf(Looper.getMainLooper()).idle()
        vm.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // tryReceive does not suspend, and getOrNull gives null when no effect is queued, so the
        // back press must already have queued GoBack carrying Empty.
        assertEquals(
            EditWorkExperienceViewModel.ScreenEffect.GoBack(EditWorkExperienceResult.Empty),
            vm.effects.tryReceive().getOrNull(),
        )
    }
}
