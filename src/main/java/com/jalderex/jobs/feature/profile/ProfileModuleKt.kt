/*
 * Wires the profile feature into Koin dependency injection. It builds Retrofit service interfaces
 * on the authenticated HTTP client, exposes the profile DAO from the app database, and assembles
 * repositories and a service on top of them. Definitions marked single are created once on first
 * request and then reused, while factory definitions build a new object on every injection.
 * UserProfileServiceImpl gathers the APIs, the DAO, the CV status and saved-count repositories and
 * the app-wide coroutine scope, and is published under several interfaces.
 */
package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.profile.api.EmploymentStatusApi
import com.jalderex.jobs.feature.profile.api.ProfileApi
import com.jalderex.jobs.feature.profile.api.SkillSuggestionsApi
import com.jalderex.jobs.feature.profile.skills.SkillsApi
import com.jalderex.jobs.feature.profile.storage.CvStatusRepository
import com.jalderex.jobs.feature.profile.storage.ProfileDetailsDao
import com.jalderex.jobs.feature.profile.userprofile.ProfileVisibilityRepository
import com.jalderex.jobs.feature.profile.userprofile.ProfileVisibilityRepository2
import com.jalderex.jobs.feature.profile.userprofile.AvailabilityRepository
import com.jalderex.jobs.feature.profile.userprofile.ProfileSkillsStore
import com.jalderex.jobs.feature.profile.userprofile.UserProfileLoader
import com.jalderex.jobs.feature.profile.userprofile.UserProfileLoaderImpl
import com.jalderex.jobs.feature.profile.userprofile.UserProfileService
import com.jalderex.jobs.feature.profile.userprofile.UserProfileServiceImpl
import com.jalderex.jobs.feature.profile.userprofile.UserProfileStateHolder
import com.jalderex.jobs.feature.profile.userprofile.UserProfileStateHolderImpl
import com.jalderex.jobs.feature.profile.userprofile.UserEmailRepository
import com.jalderex.jobs.feature.profile.userprofile.UserProfileSyncer
import com.jalderex.jobs.feature.registration.journey.data.remote.UserProfileApi
import com.jalderex.jobs.feature.saved.count.SavedCountRepository
import com.jalderex.jobs.feature.settings.account.changeemail.api.ChangeEmailApi
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit

val profileModule: Module = module {
    // A factory, so each consumer gets its own UserProfileRepository, with its three dependencies
    // resolved from this graph at that moment.
    factory<ProfileDetailsRepository> { UserProfileRepository(get(), get(), get()) }
    // Factory: every injection of ProfileApi configures and builds a fresh Retrofit instance and
    // service proxy, unlike SkillsApi below, which is built only once.
    factory { Retrofit.Builder().configureRetrofit(this)
        .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
        .build()
        .create(ProfileApi::class.java) }
    factory { Retrofit.Builder().configureRetrofit(this)
        .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
        .build()
        .create(EmploymentStatusApi::class.java) }
    // Single, so one SkillsApi proxy is shared by all consumers for the lifetime of the Koin
    // container.
    single { Retrofit.Builder().configureRetrofit(this)
        .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
        .build()
        .create(SkillsApi::class.java) }
    // The DAO comes from the ApplicationDataBase definition, which must be registered in another
    // loaded module or resolution fails when the DAO is injected.
    factory<ProfileDetailsDao> { get<ApplicationDataBase>().profileDetailsDao() }
    // Because this is a factory, injecting ProfileStatusLoader and ProfileRefresher creates two
    // separate UserProfileRepository2 instances, not one shared one.
    factory { UserProfileRepository2(get(), get(), get(), get()) } binds arrayOf(ProfileStatusLoader::class, ProfileRefresher::class, UpdateProfileUseCase::class)
    // Koin resolves these get calls when the service is first requested, not when the module
    // loads, so SkillSuggestionsApi being declared further down still works. The
    // UserProfileRepository in the binds list is the one from the userprofile package, a different
    // type from the UserProfileRepository built by the first factory here.
    single {
        val profileApi = get<ProfileApi>()
        val userProfileApi = get<UserProfileApi>()
        val employmentStatusApi = get<EmploymentStatusApi>()
        val profileDetailsDao = get<ProfileDetailsDao>()
        val skillsApi = get<SkillsApi>()
        val changeEmailApi = get<ChangeEmailApi>()
        val skillSuggestionsApi = get<SkillSuggestionsApi>()
        val cvStatusRepository = get<CvStatusRepository>()
        // Scope that lives as long as the application process
        val appLifecycleScope = get<CoroutineScope>(named("APP_LIFECYCLE_COROUTINE_SCOPE"))
        val savedCountRepository = get<SavedCountRepository>()
        // One instance is shared through all six interfaces below, so the profile, its availability,
        // skills, CV and email all act on the same object and its state.
        UserProfileServiceImpl(
            profileApi,
            userProfileApi,
            employmentStatusApi,
            changeEmailApi,
            profileDetailsDao,
            skillsApi,
            skillSuggestionsApi,
            cvStatusRepository,
            savedCountRepository,
            appLifecycleScope
        )
    } binds arrayOf(
        UserProfileService::class,
        UserProfileSyncer::class,
        AvailabilityRepository::class,
        ProfileSkillsStore::class,
        com.jalderex.jobs.feature.profile.userprofile.UserProfileRepository::class,
        UserEmailRepository::class
    )
    // Single: one ProfileVisibilityRepository2 is shared by everyone who injects
    // ProfileVisibilityRepository.
    single<ProfileVisibilityRepository>{ ProfileVisibilityRepository2(get(), get()) }
    // Single with no dependencies, so every consumer of UserProfileStateHolder reads and writes
    // the same holder.
    single<UserProfileStateHolder> { UserProfileStateHolderImpl() }
    // Factory: each injection gets a new UserProfileLoaderImpl, with its four dependencies
    // resolved at that moment.
    factory<UserProfileLoader>{ UserProfileLoaderImpl(get(), get(), get(), get()) }
    // Single, so this one proxy on the authenticated client is the instance UserProfileServiceImpl
    // receives and keeps.
    single { Retrofit.Builder().configureRetrofit(this)
        .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
        .build()
        .create(SkillSuggestionsApi::class.java) }
}
