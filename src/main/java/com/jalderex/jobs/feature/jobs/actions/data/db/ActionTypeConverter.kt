/*
 * Maps ActionType values to and from their enum constant names.
 */
package com.jalderex.jobs.feature.jobs.actions.data.db

import com.jalderex.jobs.feature.jobs.actions.data.ActionType

class ActionTypeConverter {

    fun actionTypeToString(enum: ActionType): String {
        return enum.name
    }

    fun stringToActionType(name: String): ActionType {
        // Throws IllegalArgumentException when name matches no ActionType constant.
        return ActionType.valueOf(name)
    }
}
