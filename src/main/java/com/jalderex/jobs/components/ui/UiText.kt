package com.jalderex.jobs.components.ui

import android.content.Context
import androidx.annotation.StringRes
import java.text.NumberFormat

/**
 * Text for the UI that is resolved against a Context only when shown: a plain string, a string
 * resource (with arguments, which may be UiText themselves), or a number in the locale's format.
 */
sealed class UiText {
    data class PlainText(val value: String) : UiText()

    class ResourceText(@StringRes val resId: Int, vararg val args: Any) : UiText()

    data class NumberText(val number: Number) : UiText()

    fun asString(context: Context): String = when (this) {
        is PlainText -> value
        is ResourceText -> if (args.isEmpty()) {
            context.getString(resId)
        } else {
            context.getString(
                resId,
                *args.map { if (it is UiText) it.asString(context) else it }.toTypedArray()
            )
        }
        is NumberText -> NumberFormat.getIntegerInstance().format(number)
    }

    companion object {
        fun fromString(value: String): UiText = PlainText(value)

        fun resource(@StringRes resId: Int): UiText = ResourceText(resId)

        fun fromResource(@StringRes resId: Int): UiText = ResourceText(resId)

        fun resourceWithArgs(@StringRes resId: Int, vararg args: Any): UiText =
            ResourceText(resId, *args)

        fun formatNumber(number: Number): UiText = NumberText(number)
    }
}
