/*
 * Draws a pound sign in front of the salary in a Compose text field while the edited text stays
 * unchanged. The offset mapping moves the cursor past the one-character prefix.
 */
package com.jalderex.jobs.feature.lookingfor.presentation.edit

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows a salary with a leading pound sign ("£") without putting it into the text itself.
 */
class PoundPrefixVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText =
        TransformedText(
            AnnotatedString(PREFIX) + text,
            object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int = offset + PREFIX.length

                // Offsets inside the prefix clamp to 0; for example, transformed 0 gives -1, which
                // becomes 0.
                override fun transformedToOriginal(offset: Int): Int =
                    (offset - PREFIX.length).coerceIn(0, text.length)
            },
        )

    private companion object {
        const val PREFIX = "\u00A3"
    }
}
