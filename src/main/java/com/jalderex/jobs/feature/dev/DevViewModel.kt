/*
 * Backs a developer screen by exposing repository values (push token, instance id, test records,
 * device reference, environment name, certificate-transparency switch) as LiveData, plus actions
 * that change the environment, insert test records and manage a log text. The token, instance id
 * and switch properties are lazy, so each starts its coroutine load only on first access. Until
 * that load finishes they show their initial value.
 */
package com.jalderex.jobs.feature.dev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.environment.Environment
import com.jalderex.jobs.utils.notifications.NotificationChecker
import com.jalderex.jobs.utils.notifications.NotificationStatus
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import timber.log.Timber

class DevViewModel(
    private val devModel: DevRepository,
    private val notificationChecker: NotificationChecker
) :
    BaseViewModel() {
    val logText = MutableLiveData("")
    private val pushToken = MutableLiveData("initializing")
    /**
     * Observers see "initializing" until getFirebaseToken returns; the launch runs once, on the
     * first read of this property.
     */
    val pushTokenLiveData: LiveData<String> by lazy {
        viewModelScope.launch {
            pushToken.value = devModel.getFirebaseToken()
        }
        pushToken
    }

    /**
     * While observed, "loading" is emitted first, then each record. A failure of the record flow
     * emits the fallback text instead and ends the stream.
     */
    val testRecordState: LiveData<String> = liveData {
        devModel
            .getTestRecords()
            .catch {
                emit("can't get test record")
            }
            .onStart { emit("loading") }
            .collect { emit(it) }
    }

    val deviceAppRef = liveData {
        devModel
            .getDeviceAppRefFlow()
            .collect { emit(it) }
    }

    private val notifications = MutableLiveData<NotificationStatus>()
    private val firebaseInstanceId = MutableLiveData("initializing")

    val firebaseInstanceIdLiveData: MutableLiveData<String> by lazy {
        viewModelScope.launch {
            firebaseInstanceId.value = devModel.getFirebaseInstanceId()
        }
        firebaseInstanceId
    }

    /**
     * The switch holds no value until the repository answers. The observer is attached only after
     * that first value is set, so observeForever immediately delivers the loaded state and writes
     * it back once.
     */
    val certificateTransparency: MutableLiveData<SwitchState> by lazy {
        MutableLiveData<SwitchState>().also { liveData ->
            viewModelScope.launch {
                liveData.value = SwitchState.from(devModel.isCertificateTransparencyEnabled())
                // Every later change of the value is written back to the model.
                liveData.observeForever {
                    viewModelScope.launch {
                        devModel.setCertificateTransparencyEnabled(liveData.value!!.isEnabled())
                    }
                }
            }
        }
    }

    /**
     * Maps each emitted environment to its display name; the when covers all three constants, so
     * no else branch is needed.
     */
    val environmentLabel = liveData {
        devModel.observeEnvironment().collect { environment ->
            emit(
                when (environment) {
                    Environment.PROD -> "Production"
                    Environment.STAGE -> "Staging"
                    Environment.DEV -> "Development"
                }
            )
        }
    }

    /**
     * The current text goes to the debug log before it is emptied, so a second flush logs an empty
     * string.
     */
    fun flushLog() {
        Timber.d(logText.value)
        logText.value = ""
    }

    /**
     * Inserts a test record with empty text through sendText; logText is left unchanged.
     */
    fun clearInput() {
        sendText("")
    }

    fun throwTestError() {
        throw TestError()
    }

    fun getCertificateTransparencyProperty(): MutableLiveData<SwitchState> = certificateTransparency

    fun getEnvironmentLabelProperty(): LiveData<String> = environmentLabel

    fun getDeviceAppRefProperty(): LiveData<String> = deviceAppRef

    fun getFirebaseInstanceIdLiveDataProperty(): MutableLiveData<String> = firebaseInstanceIdLiveData

    fun getPushTokenLiveDataProperty(): LiveData<String> = pushTokenLiveData

    /**
     * Each call builds a new mapped LiveData, which stays empty until
     * refreshJobAlertNotificationStatus sets a status.
     */
    fun getNotifications(): LiveData<String> = this.notifications.map {
        it.toString()
    }

    fun getTestRecordStateProperty(): LiveData<String> = testRecordState

    fun getLogTextProperty(): LiveData<String> = logText

    fun updateLogText(logText: String) {
        this.logText.value = logText
    }

    fun logTestError() {
        Timber.e(TestError())
    }

    fun selectEnvironment(selectedEnvironment: Environment) {
        devModel.setEnvironment(selectedEnvironment)
    }

    /**
     * Insert failures are logged as warnings and swallowed, so callers never see them.
     */
    fun sendText(text: String) {
        viewModelScope.launch {
            try {
                devModel.insertTestRecord(text)
            } catch (e: Throwable) {
                Timber.w(e)
            }
        }
    }

    fun refreshJobAlertNotificationStatus() {
        // Sets the value directly, so this must be called on the main thread.
        notifications.value = notificationChecker.checkStatus("job_alert")
    }
}
