/*
 * Collects every Koin module the app loads into one flat list, and builds one more module holding
 * the definitions from KoinModuleDefinition. KoinStartLambda reads both through getModules and
 * getKoinModule and passes them to Koin together. The lists are plain vals of an object, so they
 * are built top to bottom on first access: modules, then featureModules, then allModules, which
 * joins them, then koinModule. Calls inside the lists, such as devModule(), run only at that
 * moment, once per process.
 */
package com.jalderex.jobs.components.di

import com.jalderex.jobs.components.analytics.analyticsModule
import com.jalderex.jobs.components.analytics.currentuser.createModule as createCurrentUserModule
import com.jalderex.jobs.components.environment.createEnvironmentModule
import com.jalderex.jobs.components.network.getNetworkModules
import com.jalderex.jobs.components.storage.database.getDatabaseModule
import com.jalderex.jobs.components.storage.device.deviceStorageModule
import com.jalderex.jobs.components.sync.SyncModule
import com.jalderex.jobs.components.thirdparty.thirdPartyModule
import com.jalderex.jobs.components.thirdparty.glide.glideModule
import com.jalderex.jobs.components.thirdparty.glide.serviceModule as glideServiceModule
import com.jalderex.jobs.components.ui.UiModule
import com.jalderex.jobs.components.validation.getModule as validationModule
import com.jalderex.jobs.feature.dev.devModule
import com.jalderex.jobs.feature.dev.featureFlags.di.featureFlagsModule
import com.jalderex.jobs.feature.jobs.JobsKoinModules
import com.jalderex.jobs.feature.main.MainModule
import com.jalderex.jobs.feature.manage.manageModules
import com.jalderex.jobs.feature.settings.getModules as getSettingsModules
import com.jalderex.jobs.feature.main.bottomnav.di.bottomNavModule
import com.jalderex.jobs.feature.main.deeplink.di.deepLinkModule
import com.jalderex.jobs.utils.activity.createActivityModule
import com.jalderex.jobs.utils.clipboard.getClipboardModule
import com.jalderex.jobs.utils.coroutines.createDispatcherModule
import com.jalderex.jobs.utils.coroutines.lifecycleModule
import com.jalderex.jobs.utils.device.getDeviceModule
import com.jalderex.jobs.utils.location.locationModule
import com.jalderex.jobs.utils.notifications.notificationsModule
import com.jalderex.jobs.utils.time.TimeModule
import com.jalderex.jobs.utils.uuid.UuidModule
import com.jalderex.jobs.feature.application.ApplicationModules
import com.jalderex.jobs.feature.cv.di.CvModule
import com.jalderex.jobs.feature.auth.authModule
import com.jalderex.jobs.feature.cv.preview.previewCvModule
import com.jalderex.jobs.feature.cvreview.di.modules as cvReviewModules
import com.jalderex.jobs.feature.cv.upload.createCvUploadModule
import com.jalderex.jobs.feature.cv.visibility.cvVisibilityModule
import com.jalderex.jobs.feature.aboutyouself.di.AboutYourselfModules
import com.jalderex.jobs.feature.desiredsalary.di.DesiredSalaryModules
import com.jalderex.jobs.feature.education.di.educationModules
import com.jalderex.jobs.feature.feedback.review.createReviewModule
import com.jalderex.jobs.feature.feedback.send.feedbackSendModule
import com.jalderex.jobs.feature.filters.di.filtersModules
import com.jalderex.jobs.feature.jobdetails.jobDetailsModule
import com.jalderex.jobs.feature.jobdetails.logjobview.logJobViewModule
import com.jalderex.jobs.feature.jobdetails.similar.createModule as createSimilarJobsModule
import com.jalderex.jobs.feature.alerts.list.alertsListModule
import com.jalderex.jobs.feature.appliedjobs.appliedJobsModule
import com.jalderex.jobs.feature.landing.di.landingModule
import com.jalderex.jobs.feature.postregistration.postRegistrationModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Builds the module lists once, when this object is first touched. Later calls to getModules and
 * getKoinModule return the same instances.
 *
 * Feature modules whose files are not in the build yet are named in comments at their place in
 * the lists; their areas add them back.
 */
object AppModules {

    /**
     * Core and shared modules, 29 entries. Entries written with parentheses are built by calling a
     * function here; the rest are existing values. With overriding turned off at start, a type
     * defined in two modules across any of these lists stops Koin from starting, so a definition
     * must live in exactly one of them.
     */
    private val modules: List<Module> = listOf(
        MainModule.module,
        deepLinkModule,
        devModule(),
        createDispatcherModule(),
        lifecycleModule,
        authModule,
        thirdPartyModule(),
        glideModule,
        locationModule(),
        UuidModule.module,
        getDatabaseModule(),
        deviceStorageModule(),
        feedbackSendModule(),
        getDeviceModule(),
        SyncModule.syncModule(),
        postRegistrationModule(),
        com.jalderex.jobs.feature.application.profile.postRegistrationProfileModule(),
        UiModule.uiModule(),
        createEnvironmentModule(),
        com.jalderex.jobs.feature.profile.profileModule,
        TimeModule.module,
        notificationsModule(),
        createCurrentUserModule(),
        createActivityModule(),
        createReviewModule(),
        bottomNavModule,
        glideServiceModule,
        validationModule(),
        getClipboardModule(),
    )

    /**
     * Feature modules are kept separate so they can be added to allModules as one block.
     */
    private val featureModules: List<Module> = listOf(
        *educationModules.toTypedArray(),
        *com.jalderex.jobs.feature.workexperience.di.modules.toTypedArray(),
        *cvReviewModules.toTypedArray(),
        *filtersModules.toTypedArray(),
        *com.jalderex.jobs.feature.applicationconfirmation.di.modules.toTypedArray(),
        landingModule,
        *com.jalderex.jobs.feature.lookingfor.di.modules.toTypedArray(),
        DesiredSalaryModules.createModule(),
        com.jalderex.jobs.feature.dailyrecommendations.di.DailyRecommendationsModuleHolder.module,
        *com.jalderex.jobs.feature.registration.journey.di.journeyModules.toTypedArray(),
        featureFlagsModule,
        CvModule,
        createCvUploadModule(),
        previewCvModule(),
        cvVisibilityModule(),
        com.jalderex.jobs.feature.cv.status.createModule(),
        *AboutYourselfModules.modules.toTypedArray(),
    )

    /**
     * Must stay declared below modules and featureModules, because object properties are
     * initialised in declaration order. Each + returns a new list, so the result is flat: lists
     * from other areas are appended whole, and single modules are first wrapped with listOf. The
     * trailing listOf() adds nothing.
     */
    private val allModules: List<Module> = modules +
            // Holds the job details, log-job-view and similar-jobs modules too.
            JobsKoinModules.modules() +
            getNetworkModules() +
            manageModules +
            listOf(alertsListModule, appliedJobsModule()) +
            getSettingsModules() +
            ApplicationModules.modules() +
            featureModules +
            analyticsModule +
            providersModule +
            listOf(com.jalderex.jobs.components.logging.di.LoggingModule.module()) +
            listOf()

    /**
     * Koin's module builder runs this lambda at once with the new Module as receiver, so the
     * Module goes to KoinModuleDefinition.defineModule, which adds the factory-backed singles. The
     * dev-build check in there is therefore made when this object is first touched.
     */
    private val koinModule = module { KoinModuleDefinitionHolder.koinModuleDefinition(this) }

    /**
     * Returns the same list object on every call; combining it with + gives a new list and leaves
     * this one unchanged.
     */
    fun getModules() = allModules

    /**
     * Not part of getModules, so callers must load it separately, as KoinStartLambda does, or the
     * singles from KoinModuleDefinition are never defined.
     */
    fun getKoinModule() = koinModule
}
