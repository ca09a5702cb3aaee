/*
 * Runs a yes/no screening questionnaire one question at a time and publishes its progress as a
 * StateFlow. The question list is fixed at construction, and only the first question is revealed
 * at the start. answerQuestion reveals the next question whenever a previously unanswered one gets
 * an answer. Once every question has an answer, a one-time LastQuestionAnswered event carrying all
 * the answers is posted on events. A journey state is kept alongside the answers and changes
 * without touching them.
 */
package com.jalderex.jobs.feature.application.questions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalderex.jobs.feature.application.SessionState
import com.jalderex.jobs.feature.application.SessionState.ActiveState
import com.jalderex.jobs.feature.application.SessionState.SuspendedState
import com.jalderex.jobs.feature.jobs.data.ScreeningQuestion
import com.jalderex.jobs.utils.extensions.OneTimeEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ApplicationQuestionsViewModel(
    private val allQuestions: List<ScreeningQuestion>
) : ViewModel() {

    /**
     * Starts with only the first question revealed, at index 0. With an empty list,
     * availableQuestions is empty and any answerQuestion call throws, because no id can match.
     */
    private val mutableState = MutableStateFlow(
        QuestionsState.Answering(
        availableQuestions = mapToViewObjects(allQuestions),
        totalQuestionsCount = allQuestions.size,
        currentQuestionIndex = 0,
        allQuestionAnswered = false,
        applicationJourneyState = ActiveState
    ))

    val state: StateFlow<QuestionsState> = mutableState

    private val mutableEvents = MutableLiveData<OneTimeEvent<QuestionsEvent>>()
    val events: LiveData<OneTimeEvent<QuestionsEvent>> = mutableEvents

    /**
     * onSheetHidden and closeSheet both set SuspendedState. Only restartJourney sets ActiveState again.
     */
    fun onSheetHidden() {
        suspendJourney()
    }

    fun restartJourney() {
        state.value.let {
            if(it is QuestionsState.Answering) {
                mutableState.value = it.copy(applicationJourneyState = ActiveState)
            }
        }
    }

    private fun mapToViewObjects(allQuestions: List<ScreeningQuestion>) =
        allQuestions
            .take(1) //only the first question is available at the start, the rest are added as questions get answered
            .mapIndexed { index, question ->
                toViewObject(question, index)
            }

    /**
     * questionNumber is the 1-based position, so index 2 is shown as question 3 of
     * allQuestions.size.
     */
    private fun toViewObject(question: ScreeningQuestion, index: Int) =
        QuestionViewObject(
            id = question.id,
            questionText = question.question,
            questionNumber = index + 1,
            totalQuestionsCount = allQuestions.size
        )

    /**
     * Records an answer for a revealed question and rebuilds the whole state. The id must belong
     * to a revealed question; otherwise first throws NoSuchElementException.
     */
    fun answerQuestion(questionId: Long, answer: Boolean) =
        state.value.let {
            if (it is QuestionsState.Answering) {
                val question = it.availableQuestions.first { q -> q.id == questionId }
                val updatedQuestions = it.availableQuestions.toMutableList()
                updatedQuestions[updatedQuestions.indexOf(question)] =
                    question.copy(answer = answer)

                // Only a first answer reveals the next question; changing an existing answer does
                // not. With 3 questions, answering question 1 appends question 2 at index 1,
                // answering question 2 appends question 3, and re-answering question 1 adds
                // nothing.
                if (question.answer == null) {
                    if(it.availableQuestions.size < allQuestions.size) {
                        updatedQuestions.add(
                            toViewObject(
                                allQuestions[it.availableQuestions.size],
                                it.availableQuestions.size
                            )
                        )
                    }
                }

                // This can only be true once every question is revealed, because each first answer
                // appends a new unanswered question until the list is full.
                val allAnswered = updatedQuestions.all { q -> q.answer != null }
                // The index advances by one on every call, re-answers included, and is capped at
                // the last question; with 3 questions, index 2 stays at 2.
                mutableState.value = QuestionsState.Answering(
                    updatedQuestions,
                    allQuestions.size,
                    minOf(it.currentQuestionIndex + 1, allQuestions.size - 1),
                    allQuestionAnswered = allAnswered,
                    applicationJourneyState = it.applicationJourneyState
                )

                // This stays true after later answer changes, so every such change posts the event
                // again. answer is non-null here because allAnswered was just checked.
                if (allAnswered) {
                    mutableEvents.value =
                        OneTimeEvent(
                    QuestionsEvent.LastQuestionAnswered(
                                updatedQuestions.map { q ->
                                    ScreeningQuestionAnswer(q.id, q.answer!!)
                                }
                            )
                        )
                }
            }
        }

    /**
     * Leaves the answers and the index as they are and changes only the journey state. Answering
     * is the only QuestionsState variant, so the cast always succeeds.
     */
    fun suspendJourney() {
        (state.value as? QuestionsState.Answering)?.let {
            mutableState.value = it.copy(applicationJourneyState = SuspendedState)
        }
    }

    /**
     * Takes the index as given, with no range check; answerQuestion later advances from this
     * value.
     */
    fun setCurrentQuestionIndex(index: Int) {
        state.value.let {
            if (it is QuestionsState.Answering) {
                mutableState.value = it.copy(currentQuestionIndex = index)
            }
        }
    }

    fun closeSheet() {
        suspendJourney()
    }

    /**
     * allQuestionAnswered tells whether every revealed question has an answer.
     */
    sealed class QuestionsState {
        data class Answering(
            val availableQuestions: List<QuestionViewObject>,
            val totalQuestionsCount: Int,
            val currentQuestionIndex: Int,
            val allQuestionAnswered: Boolean,
            val applicationJourneyState: SessionState
        ) : QuestionsState()
    }

    sealed class QuestionsEvent {
        data class LastQuestionAnswered(val answers: List<ScreeningQuestionAnswer>) : QuestionsEvent()
    }

    /**
     * answer is null until the question is answered; questionNumber is 1-based.
     */
    data class QuestionViewObject(
        val id: Long,
        val questionText: String,
        val questionNumber: Int,
        val totalQuestionsCount: Int,
        val answer: Boolean? = null
    )
}
