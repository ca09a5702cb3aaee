/*
 * Binds one revealed screening question to a list row: a numbered title, the question text, and a
 * yes button and a no button. The selected state of the buttons shows the current answer, and taps
 * are reported through the callback given to bind.
 */
package com.jalderex.jobs.feature.application.questions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.application.questions.ApplicationQuestionsViewModel.QuestionViewObject

class QuestionViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val context = itemView.context

    private val titleText: TextView =
        itemView.findViewById(R.id.applicationQuestionsTitleText)

    private val questionText: TextView =
        itemView.findViewById(R.id.applicationQuestionText)

    private val positiveButton: View =
        itemView.findViewById(R.id.applicationQuestionsPositiveButton)

    private val negativeButton: View =
        itemView.findViewById(R.id.applicationQuestionsNegativeButton)

    fun bind(question: QuestionViewObject, answered: (Boolean) -> Unit) {
        titleText.text = context.getString(
            R.string.applicationQuestionsTitleText,
            question.questionNumber,
            question.totalQuestionsCount
        )
        questionText.text = question.questionText
        // A null answer leaves both buttons unselected.
        positiveButton.isSelected = question.answer == true
        negativeButton.isSelected = question.answer == false

        // Listeners are set again on every bind and replace the previous ones, so a recycled row
        // reports to the latest callback.
        positiveButton.setOnClickListener {
            answered(true)
        }

        negativeButton.setOnClickListener {
            answered(false)
        }
    }
}
