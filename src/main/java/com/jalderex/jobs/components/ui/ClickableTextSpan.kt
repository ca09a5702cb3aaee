/*
 * Builds a SpannableString with one ClickableSpan per requested substring, each in its own colour
 * without underline, and sets it on a TextView; the three wrappers below all forward to
 * setTextWithClickableSpans.
 */
package com.jalderex.jobs.components.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * A part of a text (its first occurrence) shown in colorRef that runs onClickListener when tapped.
 */
class ClickableTextSpan(
    val text: String,
    @ColorInt val colorRef: Int,
    val onClickListener: () -> Unit,
)

/**
 * Sets text on textView with the given parts clickable. A part not found in text is skipped.
 */
fun setTextWithClickableSpans(
    textView: TextView,
    text: String,
    clickableSpans: Array<ClickableTextSpan>,
) {
    val spannable = SpannableString(text)
    clickableSpans.forEach { span ->
        val start = text.indexOf(span.text)
        // indexOf marks only the first occurrence, so in "Terms or Terms" the part "Terms" covers
        // 0 to 5 and the second one stays plain.
        if (start < 0) return@forEach
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) = span.onClickListener()

                override fun updateDrawState(ds: TextPaint) {
                    // Calling super first keeps the default link paint before the colour is set
                    // and the underline cleared.
                    super.updateDrawState(ds)
                    ds.color = span.colorRef
                    ds.isUnderlineText = false
                }
            },
            start,
            start + span.text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    textView.text = spannable
    /**
     * LinkMovementMethod passes taps on the text to the spans; without it onClick never fires.
     */
    textView.movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setSpannableText(text: String, vararg spans: ClickableTextSpan) =
    setTextWithClickableSpans(this, text, arrayOf(*spans))

fun TextView.applySpans(text: String, vararg spans: ClickableTextSpan) =
    setTextWithClickableSpans(this, text, arrayOf(*spans))

object SpannableTextHelper {
    fun applySpans(textView: TextView, text: String, spans: Array<ClickableTextSpan>) =
        setTextWithClickableSpans(textView, text, spans)
}
