/*
 * Provides navigation actions from the feedback screen: a plain action to the send-feedback screen
 * and one that carries a string under the key data to the rate-app destination. ActionToRateApp
 * compares and hashes by that string alone, so two actions with the same value are equal.
 */
package com.jalderex.jobs.feature.feedback

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R

class FeedbackFragmentDirections private constructor() {

    companion object {
        fun toRateApp(data: String): NavDirections = ActionToRateApp(data)
        fun toSendFeedback(): NavDirections = ActionOnlyNavDirections(R.id.action_feedbackFragment_to_sendFeedbackFragment)
    }

    class ActionToRateApp(val data: String) : NavDirections {
        override val actionId: Int = R.id.action_feedbackFragment_to_rateApp
        /**
         * A fresh Bundle is built on each read.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("data", this.data)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToRateApp) return false
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int = data.hashCode()
        override fun toString(): String = "ActionFeedbackFragmentToRateApp(data=$data)"
    }
}
