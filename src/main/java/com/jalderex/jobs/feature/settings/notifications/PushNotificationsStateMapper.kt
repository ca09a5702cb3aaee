/*
 * Converts between the notification screen's Ready state and two stored models: a push-only domain
 * model and the full NotificationsConfig. Both builders set push to PushEnabled and the loading
 * modal to ToggleOn, and differ in whether the email section is shown. The two readers turn a
 * Ready state back into a model, replacing disabled or hidden sections with nulls or defaults.
 */
package com.jalderex.jobs.feature.settings.notifications

import com.jalderex.jobs.feature.settings.notifications.api.NotificationsConfig
import com.jalderex.jobs.feature.settings.notifications.domain.model.NotificationsPushSignOutDomainModel

object PushNotificationsStateMapper {

    /**
     * The domain model carries only the new-jobs push flag, so the email section is always Hidden
     * here.
     */
    fun fromDomainModel(
        domainModel: NotificationsPushSignOutDomainModel,
        pushNotificationAlertMessageState: PushAlertState
    ): NotificationsViewState =
        NotificationsViewState.Ready(
            pushNotificationsState = PushState.PushEnabled(
                newJobsPush = domainModel.optIntoNewJobs,
                showPushNotificationsOffAlert = pushNotificationAlertMessageState
            ),
            emailNotificationsState = EmailNotificationsState.Hidden,
            loadingModalState = ToggleState.ToggleOn
        )


    /**
     * Each nullable field falls back to false; for example news = null and courses = true show
     * news off and courses on.
     */
    fun fromConfig(
        config: NotificationsConfig,
        pushNotificationAlertMessageState: PushAlertState
    ): NotificationsViewState = NotificationsViewState.Ready(
        pushNotificationsState = PushState.PushEnabled(
            newJobsPush = config.newJobsPush ?: false,
            showPushNotificationsOffAlert = pushNotificationAlertMessageState
        ),
        emailNotificationsState = EmailNotificationsState.Visible(
            news = config.news ?: false,
            careerAdvice = config.careerAdvice ?: false,
            courses = config.courses ?: false,
            university = config.university ?: false
        ),
        loadingModalState = ToggleState.ToggleOn
    )


    /**
     * The four branches cover every pairing of email and push states: Hidden email nulls all four
     * email fields and PushDisabled nulls newJobsPush. For example, Hidden email with
     * PushEnabled(newJobsPush = true) gives NotificationsConfig(null, null, null, null, true).
     * Because fromConfig turns nulls into false, a null field that goes through fromConfig and
     * back here comes out false, not null.
     */
    fun toConfig(state: NotificationsViewState.Ready): NotificationsConfig =
        when (state.emailNotificationsState) {
            is EmailNotificationsState.Visible -> when (state.pushNotificationsState) {
                is PushState.PushEnabled -> NotificationsConfig(
                    news = state.emailNotificationsState.news,
                    careerAdvice = state.emailNotificationsState.careerAdvice,
                    courses = state.emailNotificationsState.courses,
                    university = state.emailNotificationsState.university,
                    newJobsPush = state.pushNotificationsState.newJobsPush
                )
                is PushState.PushDisabled -> NotificationsConfig(
                    news = state.emailNotificationsState.news,
                    careerAdvice = state.emailNotificationsState.careerAdvice,
                    courses = state.emailNotificationsState.courses,
                    university = state.emailNotificationsState.university,
                    newJobsPush = null
                )
            }
            is EmailNotificationsState.Hidden -> when (state.pushNotificationsState) {
                is PushState.PushEnabled -> NotificationsConfig(
                    news = null,
                    careerAdvice = null,
                    courses = null,
                    university = null,
                    newJobsPush = state.pushNotificationsState.newJobsPush
                )
                is PushState.PushDisabled -> NotificationsConfig(
                    news = null,
                    careerAdvice = null,
                    courses = null,
                    university = null,
                    newJobsPush = null
                )
            }
        }

    /**
     * The email section is ignored; PushDisabled gives the no-argument model with whatever default
     * it holds.
     */
    fun toDomainModel(state: NotificationsViewState.Ready): NotificationsPushSignOutDomainModel =
        when (state.pushNotificationsState) {
            is PushState.PushEnabled -> NotificationsPushSignOutDomainModel(state.pushNotificationsState.newJobsPush)
            is PushState.PushDisabled -> NotificationsPushSignOutDomainModel()
        }

}
