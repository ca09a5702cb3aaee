/*
 * Keeps the typed feedback and a view state for the screen to observe. submitFeedback sends the
 * current text through FeedbackSender and maps the result to a state, tracking an analytics event
 * only on success. resetState sets the state back to idle.
 */
package com.jalderex.jobs.feature.feedback.send

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class SendFeedbackViewModel(
    private val sendFeedbackUseCase: FeedbackSender,
    private val ga4EventProvider: AnalyticsTracker,
    private val analyticsEventsTracker: AnalyticsEventHandler,
) : BaseViewModel() {

    private val state = MutableLiveData<ViewState>(ViewState.ViewStateIdle)
    private val inputText = MutableLiveData("")

    val inputTextLive: LiveData<String> = inputText
    /**
     * Read once, when the view model is created.
     */
    val maxLength = sendFeedbackUseCase.maxLength

    sealed class ViewState {
        object ViewStateIdle : ViewState()
        object ViewStateLoading : ViewState()
        object ViewStateSuccess : ViewState()
        object ViewStateFailure : ViewState()
        data class ValidationError(val error: SendFeedbackResult.ValidationError) : ViewState()
    }

    fun resetState() {
        this.state.value = ViewState.ViewStateIdle
    }

    fun setInputText(text: String) {
        inputText.value = text
    }

    fun getState(): LiveData<ViewState> {
        return state
    }

    fun submitFeedback() {
        viewModelScope.launch {
            // Loading is set before the suspending send, so observers see it while the request
            // runs. viewModelScope runs on the main thread, where setting value is allowed.
            state.value = ViewState.ViewStateLoading
            // A null text becomes an empty string, which validation reports as Empty.
            state.value = when (val result = sendFeedbackUseCase.send(inputText.value.orEmpty())) {
                is SendFeedbackResult.ResultSuccess -> {
                    analyticsEventsTracker.trackEvent(ga4EventProvider.sendFeedbackEvent())
                    ViewState.ViewStateSuccess
                }
                is SendFeedbackResult.ValidationError -> ViewState.ValidationError(result)
                is SendFeedbackResult.ResultFailure -> ViewState.ViewStateFailure
            }
        }
    }
}
