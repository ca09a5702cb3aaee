package com.jalderex.jobs.components.di

import com.jalderex.jobs.components.analytics.AnalyticsModule
import com.jalderex.jobs.components.analytics.currentuser.CurrentUserModule
import com.jalderex.jobs.components.environment.EnvironmentModule
import com.jalderex.jobs.components.logging.di.LoggingModule
import com.jalderex.jobs.components.network.NetworkModuleKt
import com.jalderex.jobs.components.storage.database.DatabaseModuleKt
import com.jalderex.jobs.components.storage.device.DeviceStorageModule
import com.jalderex.jobs.components.sync.SyncModule
import com.jalderex.jobs.components.thirdparty.ThirdPartyModules
import com.jalderex.jobs.components.thirdparty.glide.GlideDiModule
import com.jalderex.jobs.components.thirdparty.glide.GlideServiceModule
import com.jalderex.jobs.components.ui.UiModule
import com.jalderex.jobs.components.validation.ValidationModule
import com.jalderex.jobs.feature.application.ApplicationModules
import com.jalderex.jobs.feature.application.profile.PostRegistrationProfileModuleKt
import com.jalderex.jobs.feature.applicationconfirmation.di.ApplicationConfirmationModules
import com.jalderex.jobs.feature.aboutyouself.di.AboutYourselfModules
import com.jalderex.jobs.feature.auth.AuthModuleKt
import com.jalderex.jobs.feature.cv.di.CvModule
import com.jalderex.jobs.feature.cvreview.di.CvReviewModules
import com.jalderex.jobs.feature.dailyrecommendations.di.DailyRecommendationsModuleHolder
import com.jalderex.jobs.feature.desiredsalary.di.DesiredSalaryModules
import com.jalderex.jobs.feature.dev.DevModuleKt
import com.jalderex.jobs.feature.dev.featureFlags.di.FeatureFlagsModule
import com.jalderex.jobs.feature.education.di.EducationModules
import com.jalderex.jobs.feature.feedback.review.ReviewModuleKt
import com.jalderex.jobs.feature.feedback.send.SendFeedbackModuleKt
import com.jalderex.jobs.feature.filters.di.FiltersModules
import com.jalderex.jobs.feature.jobs.JobsKoinModules
import com.jalderex.jobs.feature.landing.di.LandingModule
import com.jalderex.jobs.feature.lookingfor.di.LookingForModules
import com.jalderex.jobs.feature.main.MainModule
import com.jalderex.jobs.feature.main.bottomnav.di.BottomNavModuleKt
import com.jalderex.jobs.feature.main.deeplink.di.DeepLinkModule
import com.jalderex.jobs.feature.manage.ManageModulesKt
import com.jalderex.jobs.feature.postregistration.PostRegistrationModule
import com.jalderex.jobs.feature.profile.ProfileModuleKt
import com.jalderex.jobs.feature.registration.journey.di.JourneyModules
import com.jalderex.jobs.feature.settings.SettingsModuleKt
import com.jalderex.jobs.feature.workexperience.di.WorkExperienceDiModules
import com.jalderex.jobs.utils.activity.ActivityModuleKt
import com.jalderex.jobs.utils.clipboard.ClipboardModuleKt
import com.jalderex.jobs.utils.coroutines.CoroutineModulesKt
import com.jalderex.jobs.utils.device.DeviceInfoProvider
import com.jalderex.jobs.utils.location.LocationModuleKt
import com.jalderex.jobs.utils.notifications.NotificationsModuleKt
import com.jalderex.jobs.utils.time.TimeModule
import com.jalderex.jobs.utils.uuid.UuidModule
import org.koin.dsl.module

/**
 * Builds the module lists once, when this object is first touched. Later calls to getModules and
 * getKoinModule return the same instances.
 */
object AppModules {

    /**
     * Core modules. Koin only reads a definition when it is first requested, and overriding is
     * turned off, so order here does not change which binding wins. Every type must still be
     * defined only once across all lists.
     */
    private val modules = listOf(
        MainModule.getModule(),
        DeepLinkModule.getModule(),
        DevModuleKt.devModule(),
        CoroutineModulesKt.createDispatcherModule(),
        CoroutineModulesKt.getLifecycleModule(),
        AuthModuleKt.getAuthModule(),
        ThirdPartyModules.thirdPartyModule(),
        GlideDiModule.getGlideModule(),
        LocationModuleKt.locationModule(),
        UuidModule.getModule(),
        DatabaseModuleKt.getDatabaseModule(),
        DeviceStorageModule.module(),
        SendFeedbackModuleKt.feedbackSendModule(),
        DeviceInfoProvider.getDeviceModule(),
        SyncModule.syncModule(),
        PostRegistrationModule.postRegistrationModule(),
        PostRegistrationProfileModuleKt.postRegistrationProfileModule(),
        UiModule.uiModule(),
        EnvironmentModule.createEnvironmentModule(),
        ProfileModuleKt.getProfileModule(),
        TimeModule.getModule(),
        NotificationsModuleKt.notificationsModule(),
        CurrentUserModule.createModule(),
        ActivityModuleKt.createActivityModule(),
        ReviewModuleKt.createReviewModule(),
        BottomNavModuleKt.getBottomNavModule(),
        GlideServiceModule.getServiceModule(),
        ValidationModule.getModule(),
        ClipboardModuleKt.getClipboardModule(),
    )

    /**
     * Feature modules are kept separate so they can be added to allModules as one block. `+`
     * accepts either a single module or a list, so each getter may return either one.
     */
    private val featureModules = EducationModules.getModules() +
            WorkExperienceDiModules.getModules() +
            CvReviewModules.getModules() +
            FiltersModules.getModules() +
            ApplicationConfirmationModules.getModules() +
            LandingModule.getLandingModule() +
            LookingForModules.getModules() +
            DesiredSalaryModules.createModule() +
            DailyRecommendationsModuleHolder.getModule() +
            JourneyModules.getModules() +
            FeatureFlagsModule.getFeatureFlagsModule() +
            CvModule.getModule() +
            AboutYourselfModules.getModules()

    /**
     * This is everything except analyticsModule() and the hand-written factory module.
     * KoinStartLambda appends those two, so they must not also be added here, or startup fails on
     * duplicate definitions.
     */
    private val allModules = modules +
            JobsKoinModules.getModules() +
            NetworkModuleKt.getNetworkModules() +
            ManageModulesKt.getManageModules() +
            SettingsModuleKt.getSettingsModules() +
            ApplicationModules.getModules() +
            featureModules +
            AnalyticsModule.getModule() +
            ComponentsModule.getModule() +
            LoggingModule.getModule()

    /**
     * Holds the singles that use explicit factories from this package, including ConsentRefresher,
     * ConnectivityChecker and SyncController2.
     */
    private val koinModule = module { KoinModuleDefinitionHolder.koinModuleDefinition(this) }

    fun getModules() = allModules

    fun getKoinModule() = koinModule
}
